/*
 * Typed access to the fragment_weather layout, holding a title bar, add, theme-switch and share
 * icons, a city label, an indicator row, a ViewPager2, a plain View and a SmartRefreshLayout in
 * final fields set once by the constructor. When no component is given, the static inflate and
 * bind overloads fill in DataBindingUtil's default component. They then inflate or bind
 * R.layout.fragment_weather through ViewDataBinding and return the result as this type.
 */
package com.tornebex.thermometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tornebex.common.ui.views.TitleBarLayout;
import com.tornebex.thermometer.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentWeatherBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView addIcon;

  @NonNull
  public final AppCompatImageView weatherIvShare;

  @NonNull
  public final AppCompatImageView weatherIvThemeSwitch;

  @NonNull
  public final LinearLayoutCompat weatherLlIndicator;

  /**
   * In the Impl this is bindings[0], the layout's root view, rather than a child.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final AppCompatTextView cityText;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View weatherViewAddWeather;

  @NonNull
  public final ViewPager2 weatherVp;

  /**
   * Arguments are matched by position: the Impl passes bindings[2], [6], [5], [7], [0], [1], [3],
   * [4], [8] in this order. The three icons share AppCompatImageView, so swapping addIcon,
   * shareIcon or themeSwitchIcon here would compile and bind the wrong icon. Several fields are
   * renamed from their parameters, such as shareIcon stored in weatherIvShare.
   */
  public FragmentWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView addIcon, AppCompatImageView shareIcon,
      AppCompatImageView themeSwitchIcon, LinearLayoutCompat indicatorLayout,
      SmartRefreshLayout refreshLayout, TitleBarLayout titleBar, AppCompatTextView cityText,
      View addWeatherView, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addIcon = addIcon;
    this.weatherIvShare = shareIcon;
    this.weatherIvThemeSwitch = themeSwitchIcon;
    this.weatherLlIndicator = indicatorLayout;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.cityText = cityText;
    this.weatherViewAddWeather = addWeatherView;
    this.weatherVp = viewPager;
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All overloads use R.layout.fragment_weather, so any of them yields the same nine views.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_weather, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWeatherBinding>inflateInternal(inflater, R.layout.fragment_weather, null, false, component);
  }

  public static FragmentWeatherBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWeatherBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWeatherBinding)bind(component, view, R.layout.fragment_weather);
  }
}
