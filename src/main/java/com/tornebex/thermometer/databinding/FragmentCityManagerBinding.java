/*
 * Gives callers typed final references to the six views of fragment_city_manager, set once by the
 * concrete subclass from the mapped slots. Inflate overloads without a component fill in
 * DataBindingUtil's default and end in ViewDataBinding.inflateInternal with
 * R.layout.fragment_city_manager. bind wraps an already inflated tree of the same layout. Because
 * the fields are final, a caller that changes the list or the two buttons works on the same view
 * objects for the binding's lifetime.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tornebex.common.ui.views.TitleBarLayout;
import com.tornebex.thermometer.R;
import com.tornebex.topon.views.BannerAdLayout;

/**
 * Binding for R.layout.fragment_city_manager, the city manager: title bar, edit/complete buttons,
 * search entry, city list and banner.
 */
public abstract class FragmentCityManagerBinding extends ViewDataBinding {
  @NonNull
  public final BannerAdLayout cityManagerFlAd;

  @NonNull
  public final AppCompatTextView cityManagerIvEdit;

  /**
   * Its adapter and layout manager are not set by this binding and must be supplied by the caller.
   */
  @NonNull
  public final RecyclerView cityManagerRv;

  @NonNull
  public final TitleBarLayout cityManagerTitleBar;

  @NonNull
  public final AppCompatTextView cityManagerTvComplete;

  @NonNull
  public final AppCompatTextView cityManagerViewSearch;

  /**
   * The parameters follow alphabetical field order, matching slots 1 to 6 in the subclass.
   */
  public FragmentCityManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerAdLayout cityManagerFlAd,
      AppCompatTextView cityManagerIvEdit,
      RecyclerView cityManagerRv,
      TitleBarLayout cityManagerTitleBar,
      AppCompatTextView cityManagerTvComplete,
      AppCompatTextView cityManagerViewSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityManagerFlAd = cityManagerFlAd;
    this.cityManagerIvEdit = cityManagerIvEdit;
    this.cityManagerRv = cityManagerRv;
    this.cityManagerTitleBar = cityManagerTitleBar;
    this.cityManagerTvComplete = cityManagerTvComplete;
    this.cityManagerViewSearch = cityManagerViewSearch;
  }

  @NonNull
  public static FragmentCityManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCityManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form resolves to the four-argument one with DataBindingUtil's default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCityManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCityManagerBinding>inflateInternal(inflater, R.layout.fragment_city_manager, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCityManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is returned detached, and its XML layout params are
    // ignored.
    return ViewDataBinding.<FragmentCityManagerBinding>inflateInternal(inflater, R.layout.fragment_city_manager, null, false, component);
  }

  public static FragmentCityManagerBinding bind(@NonNull View view) {
    // Falls back to the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCityManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_city_manager; the result is cast to this type.
    return (FragmentCityManagerBinding)bind(component, view, R.layout.fragment_city_manager);
  }
}
