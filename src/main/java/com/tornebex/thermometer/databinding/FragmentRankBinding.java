/*
 * Declares the rank screen's binding: final references to a banner ad, a radio group and two radio
 * buttons, a refresh layout, a title bar and a view pager. It also has static factories for
 * R.layout.fragment_rank. Overloads without a component pass DataBindingUtil's default one on. The
 * versions that take a component cast the result of bind or inflateInternal to this type.
 */
package com.tornebex.thermometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tornebex.common.ui.views.TitleBarLayout;
import com.tornebex.thermometer.R;
import com.tornebex.topon.views.BannerAdLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentRankBinding extends ViewDataBinding {
    @NonNull
    public final BannerAdLayout homeFlAd;

    @NonNull
    public final AppCompatRadioButton rbDown;

    @NonNull
    public final AppCompatRadioButton rbUp;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RadioGroup rgTabs;

    @NonNull
    public final TitleBarLayout titleBar;

    @NonNull
    public final ViewPager2 rankVp;

    /**
     * The subclass fills these by position. rbDown and rbUp share a type, so reversing them would
     * compile and silently swap the two buttons; viewPager is stored under the name rankVp.
     */
    public FragmentRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BannerAdLayout flAd, AppCompatRadioButton rbDown, AppCompatRadioButton rbUp,
            SmartRefreshLayout refreshLayout, RadioGroup rgTabs, TitleBarLayout titleBar,
            ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeFlAd = flAd;
        this.rbDown = rbDown;
        this.rbUp = rbUp;
        this.refreshLayout = refreshLayout;
        this.rgTabs = rgTabs;
        this.titleBar = titleBar;
        this.rankVp = viewPager;
    }

    public static FragmentRankBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRankBinding bind(@NonNull View root,
            @Nullable Object bindingComponent) {
        // Resolves the binding for fragment_rank on an already inflated root.
        return (FragmentRankBinding)bind(bindingComponent, root, R.layout.fragment_rank);
    }

    @NonNull
    public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent given, attachToParent decides whether the inflated root is added to it or
        // only takes its layout parameters from it.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        return (FragmentRankBinding)inflateInternal(inflater, R.layout.fragment_rank, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates detached with no parent; the single-inflater overload reaches this through the
        // default component.
        return (FragmentRankBinding)inflateInternal(inflater, R.layout.fragment_rank, null, false, bindingComponent);
    }
}
