/*
 * Binds the row's city_name TextView into the holder's mCity field when constructed and clears it
 * in unbind, so the holder's view reference is valid only between those two calls.
 */
package com.tornebex.thermometer.city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornebex.thermometer.R;

public class CitySearchAdapter$CitySearchViewHodler_ViewBinding implements Unbinder {
  private CitySearchAdapter.CitySearchViewHodler target;

  @UiThread
  public CitySearchAdapter$CitySearchViewHodler_ViewBinding(CitySearchAdapter.CitySearchViewHodler target,
      View source) {
    this.target = target;

    target.mCity = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'mCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySearchAdapter.CitySearchViewHodler target = this.target;
    // A second unbind throws instead of passing silently, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCity = null;
  }
}
