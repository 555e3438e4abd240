/*
 * Holds the five views of an hourly forecast row as final fields: an icon, the forecast,
 * temperature and time texts, and a divider. There are no factory methods, so a subclass must find
 * the views and pass them in.
 */
package com.tornebex.thermometer.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for R.layout.item_hourly_weather; the field names are the ones the callers read.
 */
public abstract class ItemHourlyWeatherBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView hourlyWeatherIvIcon;

  @NonNull
  public final AppCompatTextView hourlyWeatherTvForecast;

  @NonNull
  public final AppCompatTextView hourlyWeatherTvTem;

  @NonNull
  public final AppCompatTextView hourlyWeatherTvTime;

  @NonNull
  public final View hourlyWeatherViewLine;

  /**
   * Arguments are assigned by position, so the three text views must come in forecast,
   * temperature, time order.
   */
  public ItemHourlyWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView hourlyWeatherIvIcon, AppCompatTextView hourlyWeatherTvForecast,
      AppCompatTextView hourlyWeatherTvTem, AppCompatTextView hourlyWeatherTvTime,
      View hourlyWeatherViewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hourlyWeatherIvIcon = hourlyWeatherIvIcon;
    this.hourlyWeatherTvForecast = hourlyWeatherTvForecast;
    this.hourlyWeatherTvTem = hourlyWeatherTvTem;
    this.hourlyWeatherTvTime = hourlyWeatherTvTime;
    this.hourlyWeatherViewLine = hourlyWeatherViewLine;
  }
}
