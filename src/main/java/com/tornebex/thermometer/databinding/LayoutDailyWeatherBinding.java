/*
 * Keeps typed references to the six id-bearing views of the daily weather layout: the top and
 * bottom lines, the chart container, the DailyChartHorizontalScrollView, the daily RecyclerView
 * and the title text. A subclass finds those views in the inflated tree and passes them in once.
 * The fields are final, so callers read the same views for the binding's whole life.
 */
package com.tornebex.thermometer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.tornebex.thermometer.ui.view.DailyChartHorizontalScrollView;

/**
 * Abstract binding for R.layout.layout_daily_weather; the field names are the ones the callers read.
 */
public abstract class LayoutDailyWeatherBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLine;

  @NonNull
  public final FrameLayout chartContainer;

  @NonNull
  public final DailyChartHorizontalScrollView chartScroll;

  @NonNull
  public final RecyclerView dailyWeatherRv;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View topLine;

  public LayoutDailyWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine, FrameLayout chartContainer, DailyChartHorizontalScrollView chartScroll,
      RecyclerView dailyWeatherRv, AppCompatTextView titleText, View topLine) {
    // The local field count goes to ViewDataBinding first; LayoutDailyWeatherBindingImpl passes 0
    // because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.chartContainer = chartContainer;
    this.chartScroll = chartScroll;
    this.dailyWeatherRv = dailyWeatherRv;
    this.titleText = titleText;
    this.topLine = topLine;
  }
}
