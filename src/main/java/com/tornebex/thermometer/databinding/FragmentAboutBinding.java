/*
 * Holds typed references to the four views of fragment_about that a caller reads or fills, such as
 * the version text. Every inflate overload ends in ViewDataBinding.inflateInternal for
 * R.layout.fragment_about, with the shorter ones supplying DataBindingUtil's default component.
 * bind wraps a view already inflated from the layout, and both paths return the subclass that
 * assigned these fields.
 */
package com.tornebex.thermometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.common.ui.views.TitleBarLayout;
import com.tornebex.thermometer.R;

/**
 * Binding for R.layout.fragment_about, the about page: icon, version and the privacy link.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView aboutIvIcon;

  @NonNull
  public final TitleBarLayout aboutTitleBar;

  @NonNull
  public final AppCompatTextView aboutTvPrivacy;

  /**
   * Its id lacks the about_ prefix of the other three, so searching by that prefix misses it.
   */
  @NonNull
  public final AppCompatTextView tvVersionValue;

  /**
   * The parameters are in alphabetical field order and are filled from slots 1 to 4 by the
   * subclass.
   */
  public FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView aboutIvIcon,
      TitleBarLayout aboutTitleBar,
      AppCompatTextView aboutTvPrivacy,
      AppCompatTextView tvVersionValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutIvIcon = aboutIvIcon;
    this.aboutTitleBar = aboutTitleBar;
    this.aboutTvPrivacy = aboutTvPrivacy;
    this.tvVersionValue = tvVersionValue;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the inflated view to it; the binding still wraps
    // the layout's own root.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, null, false, component);
  }

  public static FragmentAboutBinding bind(@NonNull View view) {
    // Falls back to the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_about; the result is cast to this type.
    return (FragmentAboutBinding)bind(component, view, R.layout.fragment_about);
  }
}
