/*
 * Holds the ten views of a daily forecast row as final fields: day and night icons and texts, the
 * date, air level, wind texts and a divider line. There are no inflate or bind helpers, so
 * instances exist only through a subclass that finds the views and passes them to the constructor.
 */
package com.tornebex.thermometer.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for R.layout.item_daily_weather; the field names are the ones the callers read.
 */
public abstract class ItemDailyWeatherBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView dailyWeatherIvDayWeather;

  @NonNull
  public final AppCompatImageView dailyWeatherIvNightWeather;

  @NonNull
  public final AppCompatTextView dailyWeatherTvAirLevel;

  @NonNull
  public final AppCompatTextView dailyWeatherTvDate;

  @NonNull
  public final AppCompatTextView dailyWeatherTvDay;

  @NonNull
  public final AppCompatTextView dailyWeatherTvDayWeather;

  @NonNull
  public final AppCompatTextView dailyWeatherTvNightWeather;

  @NonNull
  public final AppCompatTextView dailyWeatherTvWindDirection;

  @NonNull
  public final AppCompatTextView dailyWeatherTvWindSpeed;

  /**
   * Typed as a plain View, so only View methods such as visibility are available on the divider.
   */
  @NonNull
  public final View dailyWeatherViewLine;

  /**
   * Views are matched to fields by position only. Two text views swapped in a call would still
   * compile and land in each other's fields.
   */
  public ItemDailyWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView dailyWeatherIvDayWeather, AppCompatImageView dailyWeatherIvNightWeather,
      AppCompatTextView dailyWeatherTvAirLevel, AppCompatTextView dailyWeatherTvDate,
      AppCompatTextView dailyWeatherTvDay, AppCompatTextView dailyWeatherTvDayWeather,
      AppCompatTextView dailyWeatherTvNightWeather, AppCompatTextView dailyWeatherTvWindDirection,
      AppCompatTextView dailyWeatherTvWindSpeed, View dailyWeatherViewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dailyWeatherIvDayWeather = dailyWeatherIvDayWeather;
    this.dailyWeatherIvNightWeather = dailyWeatherIvNightWeather;
    this.dailyWeatherTvAirLevel = dailyWeatherTvAirLevel;
    this.dailyWeatherTvDate = dailyWeatherTvDate;
    this.dailyWeatherTvDay = dailyWeatherTvDay;
    this.dailyWeatherTvDayWeather = dailyWeatherTvDayWeather;
    this.dailyWeatherTvNightWeather = dailyWeatherTvNightWeather;
    this.dailyWeatherTvWindDirection = dailyWeatherTvWindDirection;
    this.dailyWeatherTvWindSpeed = dailyWeatherTvWindSpeed;
    this.dailyWeatherViewLine = dailyWeatherViewLine;
  }
}
