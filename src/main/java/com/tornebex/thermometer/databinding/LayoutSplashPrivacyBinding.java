/*
 * Declares the typed view holder for the privacy panel: the container, the agree and disagree
 * texts, and the prompt and welcome texts, each a final public field. The static inflate and bind
 * overloads all load R.layout.layout_splash_privacy through ViewDataBinding, using
 * DataBindingUtil's default component when none is given. LayoutSplashPrivacyBindingImpl supplies
 * the views to the constructor in slot order.
 */
package com.tornebex.thermometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.thermometer.R;

/**
 * Binding for R.layout.layout_splash_privacy, the first-run privacy panel included by
 * activity_splash.
 */
public abstract class LayoutSplashPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat splashPrivacyCl;

  /**
   * Filled from slot 2; the disagree text comes from slot 3.
   */
  @NonNull
  public final AppCompatTextView splashPrivacyTvAgree;

  @NonNull
  public final AppCompatTextView splashPrivacyTvDisAgree;

  /**
   * tvPrompt and tvWelcome come from slots 4 and 5; their ids carry no splashPrivacy_ prefix.
   */
  @NonNull
  public final AppCompatTextView tvPrompt;

  @NonNull
  public final AppCompatTextView tvWelcome;

  /**
   * The view arguments must follow the order of sViewsWithIds in LayoutSplashPrivacyBindingImpl,
   * because that class passes bindings[1] to bindings[5] by position.
   */
  public LayoutSplashPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat splashPrivacyCl,
      AppCompatTextView splashPrivacyTvAgree,
      AppCompatTextView splashPrivacyTvDisAgree,
      AppCompatTextView tvPrompt,
      AppCompatTextView tvWelcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashPrivacyCl = splashPrivacyCl;
    this.splashPrivacyTvAgree = splashPrivacyTvAgree;
    this.splashPrivacyTvDisAgree = splashPrivacyTvDisAgree;
    this.tvPrompt = tvPrompt;
    this.tvWelcome = tvWelcome;
  }

  @NonNull
  public static LayoutSplashPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSplashPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSplashPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated root to root; false uses root only for layout params.
    return ViewDataBinding.<LayoutSplashPrivacyBinding>inflateInternal(inflater, R.layout.layout_splash_privacy, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutSplashPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the caller must add the root view to a parent itself.
    return ViewDataBinding.<LayoutSplashPrivacyBinding>inflateInternal(inflater, R.layout.layout_splash_privacy, null, false, component);
  }

  public static LayoutSplashPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSplashPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_splash_privacy; the result is cast to this type.
    return (LayoutSplashPrivacyBinding)bind(component, view, R.layout.layout_splash_privacy);
  }
}
