/*
 * Stores the life weather layout's divider, title text and RecyclerView as final fields, so
 * callers use them instead of looking views up by id. A subclass that has located these views in
 * the inflated tree passes them in once.
 */
package com.tornebex.thermometer.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract binding for R.layout.layout_life_weather; the field names are the ones the callers read.
 */
public abstract class LayoutLifeWeatherBinding extends ViewDataBinding {
  @NonNull
  public final View lifeDivider;

  @NonNull
  public final AppCompatTextView lifeTitle;

  @NonNull
  public final RecyclerView lifeWeatherRv;

  public LayoutLifeWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View lifeDivider, AppCompatTextView lifeTitle, RecyclerView lifeWeatherRv) {
    // LayoutLifeWeatherBindingImpl gives 0 as the local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.lifeDivider = lifeDivider;
    this.lifeTitle = lifeTitle;
    this.lifeWeatherRv = lifeWeatherRv;
  }
}
