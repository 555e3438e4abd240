/*
 * Defines the typed handle for layout_thermometer: final fields for its nine id-bearing views,
 * plus static factories that inflate or bind the layout. Every factory funnels into
 * inflateInternal or the inherited bind with the layout's resource id. A null component falls back
 * to DataBindingUtil's default. The concrete subclass for that layout fills the fields through
 * this constructor.
 */
package com.tornebex.thermometer.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.tornebex.thermometer.common.R;

/**
 * Holds the id-bearing views of layout_thermometer, which ThermometerView fills in setData.
 */
public abstract class LayoutThermometerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout thermometerFlBar;

  @NonNull
  public final AppCompatImageView thermometerIvBottom;

  @NonNull
  public final AppCompatImageView thermometerIvUnitC;

  @NonNull
  public final AppCompatImageView thermometerIvUnitF;

  @NonNull
  public final LinearLayoutCompat thermometerLlTip;

  @NonNull
  public final AppCompatTextView thermometerTvFeel;

  @NonNull
  public final AppCompatTextView thermometerTvHumidity;

  @NonNull
  public final AppCompatTextView thermometerTvTem;

  @NonNull
  public final AppCompatTextView thermometerTvUnit;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the views are stored
   * exactly as passed, in declaration order.
   */
  public LayoutThermometerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout thermometerFlBar, AppCompatImageView thermometerIvBottom,
      AppCompatImageView thermometerIvUnitC, AppCompatImageView thermometerIvUnitF,
      LinearLayoutCompat thermometerLlTip, AppCompatTextView thermometerTvFeel,
      AppCompatTextView thermometerTvHumidity, AppCompatTextView thermometerTvTem,
      AppCompatTextView thermometerTvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thermometerFlBar = thermometerFlBar;
    this.thermometerIvBottom = thermometerIvBottom;
    this.thermometerIvUnitC = thermometerIvUnitC;
    this.thermometerIvUnitF = thermometerIvUnitF;
    this.thermometerLlTip = thermometerLlTip;
    this.thermometerTvFeel = thermometerTvFeel;
    this.thermometerTvHumidity = thermometerTvHumidity;
    this.thermometerTvTem = thermometerTvTem;
    this.thermometerTvUnit = thermometerTvUnit;
  }

  @NonNull
  public static LayoutThermometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutThermometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, when attachToRoot is false the root only supplies layout parameters
    // and the view is not added to it.
    return ViewDataBinding.<LayoutThermometerBinding>inflateInternal(inflater, R.layout.layout_thermometer, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutThermometerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root view gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  public static LayoutThermometerBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutThermometerBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates with layout_thermometer's id, so the view must be that layout's root with the tag
    // layout/layout_thermometer_0, or the mapper throws.
    return (LayoutThermometerBinding)bind(component, view, R.layout.layout_thermometer);
  }
}
