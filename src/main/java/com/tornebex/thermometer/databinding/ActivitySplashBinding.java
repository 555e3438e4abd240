/*
 * Declares the typed view of activity_splash that callers use, holding the bindings of its two
 * included panels rather than plain views. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with R.layout.activity_splash, and the bind overloads attach to
 * a view already inflated from that layout. The concrete subclass is what these calls return at
 * runtime.
 */
package com.tornebex.thermometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.thermometer.R;

/**
 * Binding for R.layout.activity_splash, the splash screen: the privacy panel and the splash ad
 * panel, both included layouts.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  /**
   * This is the binding of the included ad panel, not a View, so its views are reached through its
   * own fields.
   */
  @NonNull
  public final LayoutSplashAdBinding includeAd;

  @NonNull
  public final LayoutSplashPrivacyBinding splashIncludePrivacy;

  /**
   * The subclass passes in the included bindings it pulled from the mapped slots; _localFieldCount
   * is the number of observed fields, which that subclass passes as 0.
   */
  public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutSplashAdBinding includeAd,
      LayoutSplashPrivacyBinding splashIncludePrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeAd = includeAd;
    this.splashIncludePrivacy = splashIncludePrivacy;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default component, which is null unless one was registered with
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's XML layout params are not resolved against a container, and the
    // view is returned unattached.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  public static ActivitySplashBinding bind(@NonNull View view) {
    // Applies the same default-component fallback as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_splash; the result is cast to this type.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
