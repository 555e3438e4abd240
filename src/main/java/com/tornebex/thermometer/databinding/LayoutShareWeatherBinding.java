/*
 * Holds fifteen views of the share weather layout as final fields. These are the text views for
 * the city name, day, month, week, lunar and tem values, plus the detail and describe texts.
 * Alongside them sit the aqi and warning icons and texts, the shareWeatherLlAqi and
 * shareWeatherLlWarning layouts, and rootLayout. The fields are set only here, from views a
 * subclass has found, and rootLayout is the root of the layout itself rather than a child.
 */
package com.tornebex.thermometer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for R.layout.layout_share_weather; the field names are the ones the callers read.
 */
public abstract class LayoutShareWeatherBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView aqiIcon;

  @NonNull
  public final AppCompatTextView aqiText;

  @NonNull
  public final AppCompatTextView cityNameText;

  @NonNull
  public final AppCompatTextView dayText;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatTextView lunarText;

  @NonNull
  public final AppCompatTextView monthText;

  /**
   * rootLayout differs from the other fields: the subclass fills it from slot 0, the root of the
   * inflated tree, and no R.id entry maps to it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout shareWeatherLlAqi;

  @NonNull
  public final LinearLayout shareWeatherLlWarning;

  @NonNull
  public final AppCompatTextView shareWeatherTvDescribe;

  @NonNull
  public final AppCompatTextView temText;

  @NonNull
  public final AppCompatImageView warningIcon;

  @NonNull
  public final AppCompatTextView warningText;

  @NonNull
  public final AppCompatTextView weekText;

  public LayoutShareWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView aqiIcon, AppCompatTextView aqiText, AppCompatTextView cityNameText,
      AppCompatTextView dayText, AppCompatTextView detailText, AppCompatTextView lunarText,
      AppCompatTextView monthText, LinearLayout rootLayout, LinearLayout shareWeatherLlAqi,
      LinearLayout shareWeatherLlWarning, AppCompatTextView shareWeatherTvDescribe,
      AppCompatTextView temText, AppCompatImageView warningIcon, AppCompatTextView warningText,
      AppCompatTextView weekText) {
    // The parameters follow alphabetical field order, which places rootLayout eighth even though
    // its view comes from slot 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.aqiIcon = aqiIcon;
    this.aqiText = aqiText;
    this.cityNameText = cityNameText;
    this.dayText = dayText;
    this.detailText = detailText;
    this.lunarText = lunarText;
    this.monthText = monthText;
    this.rootLayout = rootLayout;
    this.shareWeatherLlAqi = shareWeatherLlAqi;
    this.shareWeatherLlWarning = shareWeatherLlWarning;
    this.shareWeatherTvDescribe = shareWeatherTvDescribe;
    this.temText = temText;
    this.warningIcon = warningIcon;
    this.warningText = warningText;
    this.weekText = weekText;
  }
}
