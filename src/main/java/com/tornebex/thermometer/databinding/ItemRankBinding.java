/*
 * Gives access to a ranking row's four text views through inflate and bind overloads that all end
 * in inflateInternal or bind with R.layout.item_rank. The overloads without a component supply
 * DataBindingUtil's default and forward to the deprecated ones. The fields stay fixed once the
 * constructor sets them.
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
 * Binding for R.layout.item_rank, a ranking row: serial number, place, detail and temperature.
 */
public abstract class ItemRankBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvDetailLocation;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvSerialValue;

  @NonNull
  public final AppCompatTextView tvTem;

  /**
   * All four views are AppCompatTextView, so the compiler cannot catch arguments passed out of
   * order. The order must be detail location, location, serial value, temperature.
   */
  public ItemRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvDetailLocation,
      AppCompatTextView tvLocation,
      AppCompatTextView tvSerialValue,
      AppCompatTextView tvTem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDetailLocation = tvDetailLocation;
    this.tvLocation = tvLocation;
    this.tvSerialValue = tvSerialValue;
    this.tvTem = tvTem;
  }

  @NonNull
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Giving the list as root with attachToRoot false applies the row's XML width and height,
    // while attaching the view is left to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRankBinding>inflateInternal(inflater, R.layout.item_rank, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRankBinding>inflateInternal(inflater, R.layout.item_rank, null, false, component);
  }

  public static ItemRankBinding bind(@NonNull View view) {
    // Forwards to the overload below with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRankBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_rank; the result is cast to this type.
    return (ItemRankBinding)bind(component, view, R.layout.item_rank);
  }
}
