/*
 * Typed access to the fragment_setting layout, holding its title bar, the unit, appraise, about
 * and ad-push cards, the ad-push checkbox and the native ad container as final fields. When no
 * component is given, the static inflate and bind overloads fill in DataBindingUtil's default
 * component. They then inflate or bind R.layout.fragment_setting through ViewDataBinding and
 * return the result as this type.
 */
package com.tornebex.thermometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.tornebex.common.ui.views.StripCardView;
import com.tornebex.common.ui.views.TitleBarLayout;
import com.tornebex.thermometer.R;
import com.tornebex.topon.views.NativeAdLayout;

public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox adPushCheckBox;

  /**
   * Filled from the adContainer constructor argument, so the field and parameter names differ.
   */
  @NonNull
  public final NativeAdLayout settingFlAd;

  @NonNull
  public final StripCardView settingScvAbout;

  @NonNull
  public final StripCardView adPushCard;

  @NonNull
  public final StripCardView settingScvAppraise;

  @NonNull
  public final StripCardView settingScvUnit;

  @NonNull
  public final TitleBarLayout settingTitleBar;

  /**
   * Arguments are matched by position only: the Impl passes bindings[6], [7], [4], [5], [3], [2],
   * [1] in this order. Four parameters are all StripCardView, so swapping two of them compiles and
   * runs but stores, for example, the appraise card in settingScvUnit.
   */
  public FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox adPushCheckBox, NativeAdLayout adContainer, StripCardView aboutCard,
      StripCardView adPushCard, StripCardView appraiseCard, StripCardView unitCard,
      TitleBarLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adPushCheckBox = adPushCheckBox;
    this.settingFlAd = adContainer;
    this.settingScvAbout = aboutCard;
    this.adPushCard = adPushCard;
    this.settingScvAppraise = appraiseCard;
    this.settingScvUnit = unitCard;
    this.settingTitleBar = titleBar;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves to the same fragment_setting layout id as the other overloads, so all of them yield
    // bindings over one view tree shape.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  public static FragmentSettingBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }
}
