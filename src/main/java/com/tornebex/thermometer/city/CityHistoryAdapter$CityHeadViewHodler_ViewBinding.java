/*
 * Connects the three text views of the location header row to the CityHeadViewHodler fields by id,
 * and clears them on unbind. Binding must happen on the UI thread after the row is inflated; a
 * missing id or a view of another type fails at once with the field name in the message.
 */
package com.tornebex.thermometer.city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornebex.thermometer.R;

public class CityHistoryAdapter$CityHeadViewHodler_ViewBinding implements Unbinder {
  private CityHistoryAdapter.CityHeadViewHodler target;

  @UiThread
  public CityHistoryAdapter$CityHeadViewHodler_ViewBinding(CityHistoryAdapter.CityHeadViewHodler target,
      View source) {
    this.target = target;

    target.mProvince = Utils.findRequiredViewAsType(source, R.id.locaiton_province, "field 'mProvince'", TextView.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.locaiton_city, "field 'mCity'", TextView.class);
    target.mTem = Utils.findRequiredViewAsType(source, R.id.location_tem, "field 'mTem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityHistoryAdapter.CityHeadViewHodler target = this.target;
    // Unbind works only once: the first call nulls target before clearing the views, so a second
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProvince = null;
    target.mCity = null;
    target.mTem = null;
  }
}
