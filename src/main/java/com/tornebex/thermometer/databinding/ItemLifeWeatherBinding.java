/*
 * Holds the views of a life index tile as final fields: an icon, a title, a tip, and two divider
 * lines on the bottom and right. A subclass must find them and pass them to the constructor.
 */
package com.tornebex.thermometer.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for R.layout.item_life_weather; the field names are the ones the callers read.
 */
public abstract class ItemLifeWeatherBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView lifeWeatherIvIcon;

  @NonNull
  public final AppCompatTextView lifeWeatherTvTip;

  @NonNull
  public final AppCompatTextView lifeWeatherTvTitle;

  @NonNull
  public final View lifeWeatherViewLineBottom;

  @NonNull
  public final View lifeWeatherViewLineRight;

  /**
   * Both dividers are plain View, so swapping the last two arguments would compile and put each
   * line in the other's field.
   */
  public ItemLifeWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView lifeWeatherIvIcon, AppCompatTextView lifeWeatherTvTip,
      AppCompatTextView lifeWeatherTvTitle, View lifeWeatherViewLineBottom,
      View lifeWeatherViewLineRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lifeWeatherIvIcon = lifeWeatherIvIcon;
    this.lifeWeatherTvTip = lifeWeatherTvTip;
    this.lifeWeatherTvTitle = lifeWeatherTvTitle;
    this.lifeWeatherViewLineBottom = lifeWeatherViewLineBottom;
    this.lifeWeatherViewLineRight = lifeWeatherViewLineRight;
  }
}
