/*
 * Typed access to the fragment_unit layout: a title bar and seven StripCardView fields, two for
 * temperature units and five for wind units, each set once by the constructor. When no component
 * is given, the static inflate and bind overloads fill in DataBindingUtil's default component.
 * They then inflate or bind R.layout.fragment_unit through ViewDataBinding and return the result
 * as this type.
 */
package com.tornebex.thermometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tornebex.common.ui.views.StripCardView;
import com.tornebex.common.ui.views.TitleBarLayout;
import com.tornebex.thermometer.R;

public abstract class FragmentUnitBinding extends ViewDataBinding {
  @NonNull
  public final StripCardView tempCCard;

  @NonNull
  public final StripCardView tempFCard;

  @NonNull
  public final StripCardView beaufortCard;

  @NonNull
  public final StripCardView windKmCard;

  @NonNull
  public final StripCardView windKtCard;

  @NonNull
  public final StripCardView windMCard;

  @NonNull
  public final StripCardView windMileCard;

  @NonNull
  public final TitleBarLayout unitTitleBar;

  /**
   * All seven cards share one type, so argument order alone decides which field gets which view.
   * The Impl passes bindings[2], [3], [4], [5], [8], [7], [6], [1], meaning slot 8
   * (unit_scvWindKt) lands in windKtCard and slot 6 (unit_scvWindMile) in windMileCard. Swapping
   * two card parameters here would still compile.
   */
  public FragmentUnitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StripCardView tempCCard, StripCardView tempFCard, StripCardView beaufortCard,
      StripCardView windKmCard, StripCardView windKtCard, StripCardView windMCard,
      StripCardView windMileCard, TitleBarLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tempCCard = tempCCard;
    this.tempFCard = tempFCard;
    this.beaufortCard = beaufortCard;
    this.windKmCard = windKmCard;
    this.windKtCard = windKtCard;
    this.windMCard = windMCard;
    this.windMileCard = windMileCard;
    // Named unitTitleBar although the parameter is titleBar.
    this.unitTitleBar = titleBar;
  }

  @NonNull
  public static FragmentUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every overload targets R.layout.fragment_unit, so a binding made by any of them holds the
    // same eight views.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_unit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUnitBinding>inflateInternal(inflater, R.layout.fragment_unit, null, false, component);
  }

  public static FragmentUnitBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUnitBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUnitBinding)bind(component, view, R.layout.fragment_unit);
  }
}
