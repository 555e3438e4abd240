/*
 * Declares the typed view holder for the splash ad layout: two public view fields plus static
 * entry points that inflate or bind that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.layout_splash_ad, and the overloads without a
 * component pass DataBindingUtil's default component. The fields are filled once by the
 * constructor, which LayoutSplashAdBindingImpl calls with views it has looked up by id.
 */
package com.tornebex.thermometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.thermometer.R;
import com.tornebex.topon.views.SplashAdLayout;

/**
 * Binding for R.layout.layout_splash_ad, the splash ad panel included by activity_splash.
 */
public abstract class LayoutSplashAdBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat splashAdCl;

  /**
   * The ad container that the showSplashAd and showSplashAdOnly extensions load into.
   */
  @NonNull
  public final SplashAdLayout splashAdFlAd;

  /**
   * LayoutSplashAdBindingImpl passes 0 for _localFieldCount, since this layout observes no fields.
   */
  public LayoutSplashAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat splashAdCl,
      SplashAdLayout splashAdFlAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashAdCl = splashAdCl;
    this.splashAdFlAd = splashAdFlAd;
  }

  @NonNull
  public static LayoutSplashAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params; with true the inflated root
    // is also added to it.
    return ViewDataBinding.<LayoutSplashAdBinding>inflateInternal(inflater, R.layout.layout_splash_ad, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutSplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root gets no layout params from one and is not attached anywhere.
    return ViewDataBinding.<LayoutSplashAdBinding>inflateInternal(inflater, R.layout.layout_splash_ad, null, false, component);
  }

  public static LayoutSplashAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSplashAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_splash_ad; the result is cast to this type.
    return (LayoutSplashAdBinding)bind(component, view, R.layout.layout_splash_ad);
  }
}
