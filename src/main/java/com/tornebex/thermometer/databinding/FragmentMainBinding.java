/*
 * Declares the main screen's binding, with six final view references and static factories that
 * bind an existing view or inflate R.layout.fragment_main. The references include the root
 * ConstraintLayout, held in mainRoot. Overloads without a component pass DataBindingUtil's default
 * one to the versions that take a component, which cast the base class's result to this type. The
 * subclass supplies views to the constructor by position.
 */
package com.tornebex.thermometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tornebex.common.ui.views.tabview.TabBarLayout;
import com.tornebex.thermometer.R;

public abstract class FragmentMainBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView mainIvBg;

    @NonNull
    public final ConstraintLayout mainRoot;

    @NonNull
    public final TabBarLayout mainTabBarLayout;

    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewMask;

    @NonNull
    public final ViewPager2 mainViewPager;

    /**
     * The root parameter is stored as mainRoot, apart from _root, which goes to the base class;
     * the subclass passes the same top view for both. viewLine and viewMask are both plain View,
     * so swapping their order would go unnoticed by the compiler.
     */
    public FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView ivBg, ConstraintLayout root, TabBarLayout tabBarLayout,
            View viewLine, View viewMask, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainIvBg = ivBg;
        this.mainRoot = root;
        this.mainTabBarLayout = tabBarLayout;
        this.viewLine = viewLine;
        this.viewMask = viewMask;
        this.mainViewPager = viewPager;
    }

    public static FragmentMainBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMainBinding bind(@NonNull View root,
            @Nullable Object bindingComponent) {
        // Asks the base class for the binding tied to fragment_main on root and casts it. The
        // inflate paths below end in inflateInternal with the same layout id.
        return (FragmentMainBinding)bind(bindingComponent, root, R.layout.fragment_main);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        return (FragmentMainBinding)inflateInternal(inflater, R.layout.fragment_main, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (FragmentMainBinding)inflateInternal(inflater, R.layout.fragment_main, null, false, bindingComponent);
    }
}
