/*
 * Connects RankFragment's four view fields to the views found by id under a source view, and
 * disconnects them again. The constructor fills every field in one pass. unbind may run only once
 * after that, and it clears the same four fields.
 */
package com.tornebex.thermometer.main.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornebex.thermometer.R;

public class RankFragment_ViewBinding implements Unbinder {
  private RankFragment target;

  @UiThread
  public RankFragment_ViewBinding(RankFragment target, View source) {
    this.target = target;

    // Each lookup throws with the field name in the message if the id is missing under source or
    // the view is of another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRankGroup = Utils.findRequiredViewAsType(source, R.id.main_rank_group, "field 'mRankGroup'", RadioGroup.class);
    target.mRankUp = Utils.findRequiredViewAsType(source, R.id.tab_rank_up, "field 'mRankUp'", RadioButton.class);
    target.mRankDown = Utils.findRequiredViewAsType(source, R.id.tab_rank_down, "field 'mRankDown'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again on stale
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views, so the views are not kept
    // after unbinding.
    target.mTitle = null;
    target.mRankGroup = null;
    target.mRankUp = null;
    target.mRankDown = null;
  }
}
