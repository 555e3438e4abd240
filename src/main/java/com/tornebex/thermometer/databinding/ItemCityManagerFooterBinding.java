/*
 * Binding type for the item_city_manager_footer layout, which has no view fields. It only provides
 * the bind and inflate entry points, and each one passes R.layout.item_city_manager_footer to the
 * androidx ViewDataBinding base. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ItemCityManagerFooterBinding extends ViewDataBinding {
  /**
   * Only the component, root and local field count are forwarded; with no views to store, callers
   * reach the layout through getRoot() alone.
   */
  public ItemCityManagerFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemCityManagerFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCityManagerFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the id is this layout's own.
    return (ItemCityManagerFooterBinding)bind(component, view, R.layout.item_city_manager_footer);
  }

  @NonNull
  @Deprecated
  public static ItemCityManagerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the inflater unchanged.
    return ViewDataBinding.<ItemCityManagerFooterBinding>inflateInternal(inflater, R.layout.item_city_manager_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCityManagerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCityManagerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCityManagerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ItemCityManagerFooterBinding>inflateInternal(inflater, R.layout.item_city_manager_footer, null, false, component);
  }
}
