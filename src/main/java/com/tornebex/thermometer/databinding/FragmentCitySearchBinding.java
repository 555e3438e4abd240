/*
 * Holds the views of the city search screen as final fields and offers two ways to get them:
 * inflate overloads that build R.layout.fragment_city_search, and bind overloads that wrap a root
 * already inflated from it. Each overload without a component fills in DataBindingUtil's default
 * component and forwards to the deprecated form that takes one. So every path ends in
 * inflateInternal or bind with the same layout id. The fields are set once in the constructor and
 * never change after that.
 */
package com.tornebex.thermometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tornebex.common.ui.views.TitleBarLayout;
import com.tornebex.thermometer.R;
import com.tornebex.topon.views.BannerAdLayout;

/**
 * Binding for R.layout.fragment_city_search: the search box, the hot list, the result list and
 * the banner. The parameters follow FragmentCitySearchBindingImpl's casts.
 */
public abstract class FragmentCitySearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText citySearchEtSearch;

  @NonNull
  public final BannerAdLayout citySearchFlAd;

  @NonNull
  public final AppCompatImageView citySearchIvClear;

  @NonNull
  public final AppCompatImageView citySearchIvSearch;

  @NonNull
  public final RecyclerView citySearchRvHistory;

  @NonNull
  public final RecyclerView citySearchRvSearch;

  @NonNull
  public final TitleBarLayout citySearchTitleBar;

  @NonNull
  public final AppCompatTextView citySearchTvCancel;

  @NonNull
  public final View citySearchViewSearch;

  /**
   * Views are assigned to fields purely by position, so they must arrive in the parameter order
   * shown. The first three values go to ViewDataBinding unchanged.
   */
  public FragmentCitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText citySearchEtSearch, BannerAdLayout citySearchFlAd,
      AppCompatImageView citySearchIvClear, AppCompatImageView citySearchIvSearch,
      RecyclerView citySearchRvHistory, RecyclerView citySearchRvSearch,
      TitleBarLayout citySearchTitleBar, AppCompatTextView citySearchTvCancel,
      View citySearchViewSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.citySearchEtSearch = citySearchEtSearch;
    this.citySearchFlAd = citySearchFlAd;
    this.citySearchIvClear = citySearchIvClear;
    this.citySearchIvSearch = citySearchIvSearch;
    this.citySearchRvHistory = citySearchRvHistory;
    this.citySearchRvSearch = citySearchRvSearch;
    this.citySearchTitleBar = citySearchTitleBar;
    this.citySearchTvCancel = citySearchTvCancel;
    this.citySearchViewSearch = citySearchViewSearch;
  }

  @NonNull
  public static FragmentCitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload with the default component, so the root is inflated with
    // no parent and is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the intended parent with attachToRoot false lets LayoutInflater build the root's
    // layout parameters from that parent. It still leaves adding the view to the caller, which a
    // fragment's onCreateView needs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCitySearchBinding>inflateInternal(inflater, R.layout.fragment_city_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's XML width and height are not turned into layout parameters,
    // so whatever container it is later added to supplies its own defaults.
    return ViewDataBinding.<FragmentCitySearchBinding>inflateInternal(inflater, R.layout.fragment_city_search, null, false, component);
  }

  public static FragmentCitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_city_search; the result is cast to this type.
    return (FragmentCitySearchBinding)bind(component, view, R.layout.fragment_city_search);
  }
}
