/*
 * Typed access to the fragment_rank_child layout. Every static inflate or bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_rank_child and returns the result
 * as this type. The overloads without a component first fill one in from
 * DataBindingUtil.getDefaultComponent().
 */
package com.tornebex.thermometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tornebex.thermometer.R;

public abstract class FragmentRankChildBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor from the view a subclass looked up, so it names the same
   * RecyclerView for the binding's whole life.
   */
  @NonNull
  public final RecyclerView rankChildRv;

  public FragmentRankChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rankChildRv) {
    // The base class sizes its observer slots from _localFieldCount; the Impl passes 0 because it
    // observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.rankChildRv = rankChildRv;
  }

  @NonNull
  public static FragmentRankChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRankChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRankChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated view is not added to root, and root, if given, only
    // supplies its layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rank_child, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRankChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRankChildBinding>inflateInternal(inflater, R.layout.fragment_rank_child, null, false, component);
  }

  public static FragmentRankChildBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRankChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_rank_child layout for the base bind to yield this
    // type.
    return (FragmentRankChildBinding)bind(component, view, R.layout.fragment_rank_child);
  }
}
