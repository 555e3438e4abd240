/*
 * Carries the eight views of the pressure weather layout that have ids, among them texts for air
 * pressure, wind, sun up and sun down, a background image and the custom SunView. The constructor
 * is the only place these final fields are set. The subclass passes the views in alphabetical
 * field order, airPressureText first and windText last.
 */
package com.tornebex.thermometer.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.tornebex.thermometer.ui.view.SunView;

/**
 * Abstract binding for R.layout.layout_pressure_weather; the field names are the ones the callers read.
 */
public abstract class LayoutPressureWeatherBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView airPressureText;

  @NonNull
  public final View lineView;

  @NonNull
  public final AppCompatImageView pressureWeatherIvBg;

  @NonNull
  public final AppCompatTextView sunDownText;

  @NonNull
  public final AppCompatTextView sunUpText;

  @NonNull
  public final SunView sunView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView windText;

  public LayoutPressureWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView airPressureText, View lineView, AppCompatImageView pressureWeatherIvBg,
      AppCompatTextView sunDownText, AppCompatTextView sunUpText, SunView sunView,
      AppCompatTextView titleText, AppCompatTextView windText) {
    // The local field count given here sizes ViewDataBinding's list of field observers;
    // LayoutPressureWeatherBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.airPressureText = airPressureText;
    this.lineView = lineView;
    this.pressureWeatherIvBg = pressureWeatherIvBg;
    this.sunDownText = sunDownText;
    this.sunUpText = sunUpText;
    this.sunView = sunView;
    this.titleText = titleText;
    this.windText = windText;
  }
}
