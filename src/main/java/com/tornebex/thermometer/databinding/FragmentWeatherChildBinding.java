/*
 * Holds typed references to the views of the fragment_weather_child layout and offers static ways
 * to get them, either by inflating that layout or by binding a view already inflated from it.
 * Every bind and inflate overload ends in a call on the androidx ViewDataBinding base with
 * R.layout.fragment_weather_child. The concrete subclass looks up the views and passes them into
 * the constructor. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(), so callers only choose whether to attach to a parent. The
 * view fields are final and set once, so one instance describes one inflated view tree for its
 * whole life.
 */
package com.tornebex.thermometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.common.ui.views.AutoScrollTextView;
import com.tornebex.common.ui.views.MarqueeTextView;
import com.tornebex.common.ui.views.MyNestedScrollView;
import com.tornebex.thermometer.R;
import com.tornebex.thermometer.ui.view.DailyWeatherView;
import com.tornebex.thermometer.ui.view.HourlyWeatherView;
import com.tornebex.thermometer.ui.view.LifeWeatherView;
import com.tornebex.thermometer.ui.view.PressureWeatherView;
import com.tornebex.topon.views.NativeAdLayout;

/**
 * Abstract so that finding the views stays in FragmentWeatherChildBindingImpl; this type only
 * stores what it is handed and offers the static entry points.
 */
public abstract class FragmentWeatherChildBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout weatherChildCl;

  /**
   * weatherChildFlAd1 to weatherChildFlAd3 and the two hover fields share the NativeAdLayout type;
   * the subclass fills them from slots 31, 35, 39, 16 and 40 of its lookup array.
   */
  @NonNull
  public final NativeAdLayout weatherChildFlAd1;

  @NonNull
  public final NativeAdLayout weatherChildFlAd2;

  @NonNull
  public final NativeAdLayout weatherChildFlAd3;

  @NonNull
  public final NativeAdLayout weatherChildFlHoverIconAd;

  @NonNull
  public final NativeAdLayout weatherChildFlHoverTextAd;

  @NonNull
  public final AppCompatImageView weatherChildIvAqi;

  @NonNull
  public final AppCompatImageView weatherChildIvRainDesIcon;

  @NonNull
  public final AppCompatImageView weatherChildIvTodayStatusIcon;

  @NonNull
  public final AppCompatImageView weatherChildIvTomorrowStatusIcon;

  @NonNull
  public final AppCompatImageView weatherChildIvWarning;

  @NonNull
  public final LinearLayoutCompat weatherChildLlAqi;

  @NonNull
  public final LinearLayoutCompat weatherChildLlRainDes;

  @NonNull
  public final LinearLayoutCompat weatherChildLlWarning;

  /**
   * Declared with its own custom type so its methods are reachable directly; the subclass casts
   * slot 1 to it, and a different view type at that id would throw ClassCastException while
   * binding.
   */
  @NonNull
  public final MyNestedScrollView weatherChildNsv;

  @NonNull
  public final AppCompatTextView weatherChildTvAqi;

  @NonNull
  public final AppCompatTextView weatherChildTvAqi2;

  @NonNull
  public final AppCompatTextView weatherChildTvDetail;

  @NonNull
  public final MarqueeTextView weatherChildTvRainDes;

  @NonNull
  public final AppCompatTextView weatherChildTvTem;

  @NonNull
  public final AppCompatTextView weatherChildTvToday;

  @NonNull
  public final AppCompatTextView weatherChildTvTodayStatus;

  @NonNull
  public final AppCompatTextView weatherChildTvTodayTem;

  @NonNull
  public final AppCompatTextView weatherChildTvTomorrow;

  @NonNull
  public final AppCompatTextView weatherChildTvTomorrowStatus;

  @NonNull
  public final AppCompatTextView weatherChildTvTomorrowTem;

  @NonNull
  public final AutoScrollTextView weatherChildTvWarning;

  /**
   * Many of the remaining fields are typed only as View, so any methods of a narrower type need a
   * cast at the call site.
   */
  @NonNull
  public final View weatherChildViewBot;

  @NonNull
  public final DailyWeatherView weatherChildViewDailyWeather;

  @NonNull
  public final HourlyWeatherView weatherChildViewHourlyWeather;

  @NonNull
  public final LifeWeatherView weatherChildViewLife;

  @NonNull
  public final View weatherChildViewLineAd1;

  @NonNull
  public final View weatherChildViewLineAd2;

  @NonNull
  public final View weatherChildViewLineAd3;

  @NonNull
  public final View weatherChildViewLineTAndM;

  @NonNull
  public final PressureWeatherView weatherChildViewPressure;

  @NonNull
  public final View weatherChildViewTAndM;

  @NonNull
  public final View weatherChildViewToday;

  @NonNull
  public final View weatherChildViewTomorrow;

  @NonNull
  public final View weatherChildViewTop;

  @NonNull
  public final View weatherChildViewBg;

  /**
   * Parameters arrive in the same order as the fields and are stored unchanged; the subclass
   * decides which looked-up view goes to which parameter, so reordering parameters here means
   * reordering its casts too. _localFieldCount goes to the base, which sizes its table of observed
   * fields from it.
   */
  public FragmentWeatherChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cl, NativeAdLayout flAd1, NativeAdLayout flAd2, NativeAdLayout flAd3,
      NativeAdLayout flHoverIconAd, NativeAdLayout flHoverTextAd, AppCompatImageView ivAqi,
      AppCompatImageView ivRainDesIcon, AppCompatImageView ivTodayStatusIcon,
      AppCompatImageView ivTomorrowStatusIcon, AppCompatImageView ivWarning,
      LinearLayoutCompat llAqi, LinearLayoutCompat llRainDes, LinearLayoutCompat llWarning,
      MyNestedScrollView nsv, AppCompatTextView tvAqi, AppCompatTextView tvAqi2,
      AppCompatTextView tvDetail, MarqueeTextView tvRainDes, AppCompatTextView tvTem,
      AppCompatTextView tvToday, AppCompatTextView tvTodayStatus, AppCompatTextView tvTodayTem,
      AppCompatTextView tvTomorrow, AppCompatTextView tvTomorrowStatus,
      AppCompatTextView tvTomorrowTem, AutoScrollTextView tvWarning, View viewBot,
      DailyWeatherView viewDailyWeather, HourlyWeatherView viewHourlyWeather,
      LifeWeatherView viewLife, View viewLineAd1, View viewLineAd2, View viewLineAd3,
      View viewLineTAndM, PressureWeatherView viewPressure, View viewTAndM, View viewToday,
      View viewTomorrow, View viewTop, View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.weatherChildCl = cl;
    this.weatherChildFlAd1 = flAd1;
    this.weatherChildFlAd2 = flAd2;
    this.weatherChildFlAd3 = flAd3;
    this.weatherChildFlHoverIconAd = flHoverIconAd;
    this.weatherChildFlHoverTextAd = flHoverTextAd;
    this.weatherChildIvAqi = ivAqi;
    this.weatherChildIvRainDesIcon = ivRainDesIcon;
    this.weatherChildIvTodayStatusIcon = ivTodayStatusIcon;
    this.weatherChildIvTomorrowStatusIcon = ivTomorrowStatusIcon;
    this.weatherChildIvWarning = ivWarning;
    this.weatherChildLlAqi = llAqi;
    this.weatherChildLlRainDes = llRainDes;
    this.weatherChildLlWarning = llWarning;
    this.weatherChildNsv = nsv;
    this.weatherChildTvAqi = tvAqi;
    this.weatherChildTvAqi2 = tvAqi2;
    this.weatherChildTvDetail = tvDetail;
    this.weatherChildTvRainDes = tvRainDes;
    this.weatherChildTvTem = tvTem;
    this.weatherChildTvToday = tvToday;
    this.weatherChildTvTodayStatus = tvTodayStatus;
    this.weatherChildTvTodayTem = tvTodayTem;
    this.weatherChildTvTomorrow = tvTomorrow;
    this.weatherChildTvTomorrowStatus = tvTomorrowStatus;
    this.weatherChildTvTomorrowTem = tvTomorrowTem;
    this.weatherChildTvWarning = tvWarning;
    this.weatherChildViewBot = viewBot;
    this.weatherChildViewDailyWeather = viewDailyWeather;
    this.weatherChildViewHourlyWeather = viewHourlyWeather;
    this.weatherChildViewLife = viewLife;
    this.weatherChildViewLineAd1 = viewLineAd1;
    this.weatherChildViewLineAd2 = viewLineAd2;
    this.weatherChildViewLineAd3 = viewLineAd3;
    this.weatherChildViewLineTAndM = viewLineTAndM;
    this.weatherChildViewPressure = viewPressure;
    this.weatherChildViewTAndM = viewTAndM;
    this.weatherChildViewToday = viewToday;
    this.weatherChildViewTomorrow = viewTomorrow;
    this.weatherChildViewTop = viewTop;
    this.weatherChildViewBg = viewBg;
  }

  /**
   * Binds a view already inflated from fragment_weather_child using the default binding component;
   * the two-argument overload does the lookup.
   */
  public static FragmentWeatherChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWeatherChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding chosen by the layout id, and the cast holds because
    // that id is this class's own layout.
    return (FragmentWeatherChildBinding)bind(component, view, R.layout.fragment_weather_child);
  }

  @NonNull
  @Deprecated
  public static FragmentWeatherChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and creates the binding in one step; root and attachToRoot are passed on
    // to the inflater unchanged, so with attachToRoot false the root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentWeatherChildBinding>inflateInternal(inflater, R.layout.fragment_weather_child, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWeatherChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and reuses the four-argument path, so both overloads inflate
    // the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWeatherChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and without attaching,
    // so the returned root view gets no layout parameters from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeatherChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentWeatherChildBinding>inflateInternal(inflater, R.layout.fragment_weather_child, null, false, component);
  }
}
