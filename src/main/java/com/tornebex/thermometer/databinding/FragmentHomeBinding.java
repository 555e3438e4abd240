/*
 * Declares the home screen's binding: ten final view references that a subclass fills in through
 * the constructor, plus static factories that either bind an already inflated view or inflate
 * R.layout.fragment_home. The short overloads pass DataBindingUtil's default component to the
 * longer ones. Those cast the result of the base class's bind or inflateInternal to this type.
 * Constructor arguments are positional, so a caller must pass each view in the declared parameter
 * order.
 */
package com.tornebex.thermometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.common.ui.views.TitleBarLayout;
import com.tornebex.thermometer.R;
import com.tornebex.thermometer.common.ui.view.ThermometerView;
import com.tornebex.topon.views.BannerAdLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final BannerAdLayout homeFlAd;

    @NonNull
    public final AppCompatImageView ivAdd;

    @NonNull
    public final AppCompatImageView homeIvSetting;

    @NonNull
    public final AppCompatImageView homeIvShare;

    @NonNull
    public final NestedScrollView homeNsv;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TitleBarLayout titleBar;

    @NonNull
    public final AppCompatTextView tvCity;

    @NonNull
    public final View homeViewAddWeather;

    @NonNull
    public final ThermometerView viewThermometer;

    /**
     * Several parameters are stored under different field names: flAd in homeFlAd, scrollView in
     * homeNsv and viewAddWeather in homeViewAddWeather. The three AppCompatImageView arguments
     * share a type, so passing them in the wrong order compiles and runs but swaps ivAdd,
     * homeIvSetting and homeIvShare.
     */
    public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BannerAdLayout flAd, AppCompatImageView ivAdd, AppCompatImageView ivSetting,
            AppCompatImageView ivShare, NestedScrollView scrollView,
            SmartRefreshLayout refreshLayout, TitleBarLayout titleBar, AppCompatTextView tvCity,
            View viewAddWeather, ThermometerView viewThermometer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeFlAd = flAd;
        this.ivAdd = ivAdd;
        this.homeIvSetting = ivSetting;
        this.homeIvShare = ivShare;
        this.homeNsv = scrollView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.tvCity = tvCity;
        this.homeViewAddWeather = viewAddWeather;
        this.viewThermometer = viewThermometer;
    }

    public static FragmentHomeBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeBinding bind(@NonNull View root,
            @Nullable Object bindingComponent) {
        // Passes the fragment_home layout id so the base class can build the matching binding for
        // root; the cast relies on that binding being a FragmentHomeBinding.
        return (FragmentHomeBinding)bind(bindingComponent, root, R.layout.fragment_home);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        // Every inflate overload ends here or at the two-argument variant below, and both call
        // inflateInternal with fragment_home.
        return (FragmentHomeBinding)inflateInternal(inflater, R.layout.fragment_home, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent with attachToParent false inflates the layout detached, so the layout
        // parameters on its XML root are not applied.
        return (FragmentHomeBinding)inflateInternal(inflater, R.layout.fragment_home, null, false, bindingComponent);
    }
}
