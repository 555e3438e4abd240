/*
 * Gives callers the three views of dialog_splash_ad as typed final fields, set once by the
 * concrete subclass after it maps the inflated tree. All inflate overloads funnel into
 * ViewDataBinding.inflateInternal with this layout id, using DataBindingUtil's default component
 * when none is passed. bind wraps a view inflated elsewhere from the same layout.
 */
package com.tornebex.thermometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.thermometer.R;
import com.tornebex.topon.views.SplashAdLayout;

/**
 * Binding for R.layout.dialog_splash_ad, the splash ad dialog: the ad container and the app icon
 * under it; the root is bound too.
 */
public abstract class DialogSplashAdBinding extends ViewDataBinding {
  @NonNull
  public final SplashAdLayout splashAdFlAd;

  @NonNull
  public final AppCompatImageView splashAdIvIcon;

  /**
   * This is the same object as getRoot(), typed as LinearLayoutCompat so callers can use it
   * without a cast.
   */
  @NonNull
  public final LinearLayoutCompat splashAdRoot;

  /**
   * The third view argument is the root, taken from slot 0, unlike the other two, which come from
   * id slots.
   */
  public DialogSplashAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SplashAdLayout splashAdFlAd,
      AppCompatImageView splashAdIvIcon,
      LinearLayoutCompat splashAdRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashAdFlAd = splashAdFlAd;
    this.splashAdIvIcon = splashAdIvIcon;
    this.splashAdRoot = splashAdRoot;
  }

  @NonNull
  public static DialogSplashAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent may be null, in which case LayoutInflater ignores attachToRoot.
    return ViewDataBinding.<DialogSplashAdBinding>inflateInternal(inflater, R.layout.dialog_splash_ad, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogSplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSplashAdBinding>inflateInternal(inflater, R.layout.dialog_splash_ad, null, false, component);
  }

  public static DialogSplashAdBinding bind(@NonNull View view) {
    // Falls back to the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSplashAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated dialog_splash_ad; the result is cast to this type.
    return (DialogSplashAdBinding)bind(component, view, R.layout.dialog_splash_ad);
  }
}
