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
 * Typed holder for the views of the fragment_weather_child layout. Each field is assigned once in
 * the constructor and never reassigned; the subclass supplies the actual view instances.
 */
public abstract class FragmentWeatherChildBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final NativeAdLayout flAd1;

  @NonNull
  public final NativeAdLayout flAd2;

  @NonNull
  public final NativeAdLayout flAd3;

  @NonNull
  public final NativeAdLayout flHoverIconAd;

  @NonNull
  public final NativeAdLayout flHoverTextAd;

  @NonNull
  public final AppCompatImageView ivAqi;

  @NonNull
  public final AppCompatImageView ivRainDesIcon;

  @NonNull
  public final AppCompatImageView ivTodayStatusIcon;

  @NonNull
  public final AppCompatImageView ivTomorrowStatusIcon;

  @NonNull
  public final AppCompatImageView ivWarning;

  @NonNull
  public final LinearLayoutCompat llAqi;

  @NonNull
  public final LinearLayoutCompat llRainDes;

  @NonNull
  public final LinearLayoutCompat llWarning;

  @NonNull
  public final MyNestedScrollView nsv;

  @NonNull
  public final AppCompatTextView tvAqi;

  @NonNull
  public final AppCompatTextView tvAqi2;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final MarqueeTextView tvRainDes;

  @NonNull
  public final AppCompatTextView tvTem;

  @NonNull
  public final AppCompatTextView tvToday;

  @NonNull
  public final AppCompatTextView tvTodayStatus;

  @NonNull
  public final AppCompatTextView tvTodayTem;

  @NonNull
  public final AppCompatTextView tvTomorrow;

  @NonNull
  public final AppCompatTextView tvTomorrowStatus;

  @NonNull
  public final AppCompatTextView tvTomorrowTem;

  @NonNull
  public final AutoScrollTextView tvWarning;

  @NonNull
  public final View viewBot;

  @NonNull
  public final DailyWeatherView viewDailyWeather;

  @NonNull
  public final HourlyWeatherView viewHourlyWeather;

  @NonNull
  public final LifeWeatherView viewLife;

  @NonNull
  public final View viewLineAd1;

  @NonNull
  public final View viewLineAd2;

  @NonNull
  public final View viewLineAd3;

  @NonNull
  public final View viewLineTAndM;

  @NonNull
  public final PressureWeatherView viewPressure;

  @NonNull
  public final View viewTAndM;

  @NonNull
  public final View viewToday;

  @NonNull
  public final View viewTomorrow;

  @NonNull
  public final View viewTop;

  /**
   * Parameter order must match the order in which the subclass passes its casted array slots.
   * Swapping two parameters of the same type, for example flAd1 and flAd2, would still compile but
   * wire the wrong view to the field. _localFieldCount is the number of observed local fields that
   * ViewDataBinding tracks.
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
      View viewTomorrow, View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.flAd1 = flAd1;
    this.flAd2 = flAd2;
    this.flAd3 = flAd3;
    this.flHoverIconAd = flHoverIconAd;
    this.flHoverTextAd = flHoverTextAd;
    this.ivAqi = ivAqi;
    this.ivRainDesIcon = ivRainDesIcon;
    this.ivTodayStatusIcon = ivTodayStatusIcon;
    this.ivTomorrowStatusIcon = ivTomorrowStatusIcon;
    this.ivWarning = ivWarning;
    this.llAqi = llAqi;
    this.llRainDes = llRainDes;
    this.llWarning = llWarning;
    this.nsv = nsv;
    this.tvAqi = tvAqi;
    this.tvAqi2 = tvAqi2;
    this.tvDetail = tvDetail;
    this.tvRainDes = tvRainDes;
    this.tvTem = tvTem;
    this.tvToday = tvToday;
    this.tvTodayStatus = tvTodayStatus;
    this.tvTodayTem = tvTodayTem;
    this.tvTomorrow = tvTomorrow;
    this.tvTomorrowStatus = tvTomorrowStatus;
    this.tvTomorrowTem = tvTomorrowTem;
    this.tvWarning = tvWarning;
    this.viewBot = viewBot;
    this.viewDailyWeather = viewDailyWeather;
    this.viewHourlyWeather = viewHourlyWeather;
    this.viewLife = viewLife;
    this.viewLineAd1 = viewLineAd1;
    this.viewLineAd2 = viewLineAd2;
    this.viewLineAd3 = viewLineAd3;
    this.viewLineTAndM = viewLineTAndM;
    this.viewPressure = viewPressure;
    this.viewTAndM = viewTAndM;
    this.viewToday = viewToday;
    this.viewTomorrow = viewTomorrow;
    this.viewTop = viewTop;
  }

  /**
   * Binds a view that is already inflated, using the default binding component.
   */
  public static FragmentWeatherChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWeatherChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells DataBindingUtil which binding to build. The cast holds only for views
    // inflated from fragment_weather_child.
    return (FragmentWeatherChildBinding)bind(component, view, R.layout.fragment_weather_child);
  }

  @NonNull
  @Deprecated
  public static FragmentWeatherChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. Otherwise root only supplies
    // layout params.
    return ViewDataBinding.<FragmentWeatherChildBinding>inflateInternal(inflater, R.layout.fragment_weather_child, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWeatherChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWeatherChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeatherChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and attachToRoot false. The view gets no parent layout params and
    // stays detached, so the caller must add it to a parent.
    return ViewDataBinding.<FragmentWeatherChildBinding>inflateInternal(inflater, R.layout.fragment_weather_child, null, false, component);
  }
}
