/*
 * Looks up the tab RadioGroup and its three RadioButtons in the source view by id and stores them
 * in MainActivity's fields; findRequiredViewAsType fails if a view is missing or of another type.
 * unbind nulls those fields, and MainActivity's TherEntity handler checks for that before
 * restyling the tabs.
 */
package com.tornebex.thermometer.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornebex.thermometer.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mMainGroup = Utils.findRequiredViewAsType(source, R.id.tabs_main, "field 'mMainGroup'", RadioGroup.class);
    target.mHomeButton = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'mHomeButton'", RadioButton.class);
    target.mMapButton = Utils.findRequiredViewAsType(source, R.id.tab_map, "field 'mMapButton'", RadioButton.class);
    target.mRankButton = Utils.findRequiredViewAsType(source, R.id.tab_rank, "field 'mRankButton'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainGroup = null;
    target.mHomeButton = null;
    target.mMapButton = null;
    target.mRankButton = null;
  }
}
