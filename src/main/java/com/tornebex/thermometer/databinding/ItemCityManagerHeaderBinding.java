/*
 * Lets callers create or wrap the city manager header row through inflate and bind, all of which
 * end in inflateInternal or bind with R.layout.item_city_manager_header. The class declares no
 * view fields, so callers can reach the row only through the binding's root.
 */
package com.tornebex.thermometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.thermometer.R;

/**
 * Binding for R.layout.item_city_manager_header, the "locate the current city" row of the city
 * manager; no view is bound by id.
 */
public abstract class ItemCityManagerHeaderBinding extends ViewDataBinding {
  /**
   * There are no views to hand over, so a subclass passes only what ViewDataBinding itself needs.
   */
  public ItemCityManagerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemCityManagerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCityManagerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For an adapter row, passing the RecyclerView as root with attachToRoot false gives the row
    // layout parameters from its XML. Attaching the view is then left to the RecyclerView.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCityManagerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCityManagerHeaderBinding>inflateInternal(inflater, R.layout.item_city_manager_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCityManagerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root's XML width and height are not applied, so a row created this way
    // is sized by whatever container later receives it.
    return ViewDataBinding.<ItemCityManagerHeaderBinding>inflateInternal(inflater, R.layout.item_city_manager_header, null, false, component);
  }

  public static ItemCityManagerHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCityManagerHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_city_manager_header; the result is cast to this type.
    return (ItemCityManagerHeaderBinding)bind(component, view, R.layout.item_city_manager_header);
  }
}
