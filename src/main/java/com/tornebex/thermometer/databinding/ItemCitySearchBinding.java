/*
 * Gives access to a city search result row through inflate and bind overloads that all end in
 * inflateInternal or bind with R.layout.item_city_search. The row's only bound view is
 * citySearchTvCity. The overloads without a component supply DataBindingUtil's default and forward
 * to the deprecated ones.
 */
package com.tornebex.thermometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.thermometer.R;

/**
 * Binding for R.layout.item_city_search, a city search result row.
 */
public abstract class ItemCitySearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView citySearchTvCity;

  /**
   * A subclass passes the text view it found for the layout's only id, and the field stays fixed
   * from then on.
   */
  public ItemCitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView citySearchTvCity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.citySearchTvCity = citySearchTvCity;
  }

  @NonNull
  public static ItemCitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Giving the RecyclerView as root with attachToRoot false applies the row's XML size, while
    // the RecyclerView attaches the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCitySearchBinding>inflateInternal(inflater, R.layout.item_city_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCitySearchBinding>inflateInternal(inflater, R.layout.item_city_search, null, false, component);
  }

  public static ItemCitySearchBinding bind(@NonNull View view) {
    // Wraps a row already inflated from item_city_search, filling in the default component before
    // the cast below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_city_search; the result is cast to this type.
    return (ItemCitySearchBinding)bind(component, view, R.layout.item_city_search);
  }
}
