/*
 * Connects SettingsActivity's five view fields to the inflated layout and releases them again: the
 * constructor looks each view up by id in source and assigns it, and unbind sets every field back
 * to null.
 */
package com.tornebex.thermometer.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornebex.thermometer.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from source or the
    // view has another type.
    target.mUnitGroup = Utils.findRequiredViewAsType(source, R.id.settings_unit, "field 'mUnitGroup'", RadioGroup.class);
    target.mTemC = Utils.findRequiredViewAsType(source, R.id.settings_unit_c, "field 'mTemC'", RadioButton.class);
    target.mTemF = Utils.findRequiredViewAsType(source, R.id.settings_unit_f, "field 'mTemF'", RadioButton.class);
    target.mAbout = Utils.findRequiredViewAsType(source, R.id.settings_about, "field 'mAbout'", RelativeLayout.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnitGroup = null;
    target.mTemC = null;
    target.mTemF = null;
    target.mAbout = null;
    // Once unbind runs, mAdContainer is null, which the activity's TT ad callbacks check for
    // before touching it.
    target.mAdContainer = null;
  }
}
