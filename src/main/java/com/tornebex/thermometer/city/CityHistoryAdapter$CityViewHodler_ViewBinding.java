/*
 * Connects the three text views of a history city row to the CityViewHodler fields by id and nulls
 * them on unbind; it differs from the header binding only in the ids it looks up.
 */
package com.tornebex.thermometer.city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornebex.thermometer.R;

public class CityHistoryAdapter$CityViewHodler_ViewBinding implements Unbinder {
  private CityHistoryAdapter.CityViewHodler target;

  @UiThread
  public CityHistoryAdapter$CityViewHodler_ViewBinding(CityHistoryAdapter.CityViewHodler target,
      View source) {
    this.target = target;

    target.mProvince = Utils.findRequiredViewAsType(source, R.id.city_hot_province, "field 'mProvince'", TextView.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.city_hot_city, "field 'mCity'", TextView.class);
    target.mTem = Utils.findRequiredViewAsType(source, R.id.city_hot_tem, "field 'mTem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityHistoryAdapter.CityViewHodler target = this.target;
    // A second unbind finds target already null and throws, since the first call cleared it before
    // nulling the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProvince = null;
    target.mCity = null;
    target.mTem = null;
  }
}
