/*
 * Holds the hourly weather layout's title, its RecyclerView and the dividers above and below it as
 * final fields. The constructor sets them once from views a subclass has found in the inflated
 * tree.
 */
package com.tornebex.thermometer.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract binding for R.layout.layout_hourly_weather; the field names are the ones the callers read.
 */
public abstract class LayoutHourlyWeatherBinding extends ViewDataBinding {
  @NonNull
  public final View hourlyDividerBottom;

  @NonNull
  public final View hourlyDividerTop;

  @NonNull
  public final AppCompatTextView hourlyTitle;

  @NonNull
  public final RecyclerView hourlyWeatherRv;

  public LayoutHourlyWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View hourlyDividerBottom, View hourlyDividerTop, AppCompatTextView hourlyTitle,
      RecyclerView hourlyWeatherRv) {
    // LayoutHourlyWeatherBindingImpl passes a local field count of 0, so ViewDataBinding watches
    // no observable fields for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.hourlyDividerBottom = hourlyDividerBottom;
    this.hourlyDividerTop = hourlyDividerTop;
    this.hourlyTitle = hourlyTitle;
    this.hourlyWeatherRv = hourlyWeatherRv;
  }
}
