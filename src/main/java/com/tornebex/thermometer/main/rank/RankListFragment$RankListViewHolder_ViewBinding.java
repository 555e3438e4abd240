/*
 * Connects the four TextView fields of one RankListViewHolder row to the views found by id in that
 * row's layout. The constructor fills them all at once. unbind, allowed only once, nulls them
 * again.
 */
package com.tornebex.thermometer.main.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornebex.thermometer.R;

public class RankListFragment$RankListViewHolder_ViewBinding implements Unbinder {
  private RankListFragment.RankListViewHolder target;

  @UiThread
  public RankListFragment$RankListViewHolder_ViewBinding(RankListFragment.RankListViewHolder target,
      View source) {
    this.target = target;

    // Throws with the field name in the message if the row layout lacks this id or the view is not
    // a TextView.
    target.mPostion = Utils.findRequiredViewAsType(source, R.id.rank_postion, "field 'mPostion'", TextView.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.rank_city, "field 'mCity'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.rank_state, "field 'mState'", TextView.class);
    target.mTem = Utils.findRequiredViewAsType(source, R.id.rank_tem, "field 'mTem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankListFragment.RankListViewHolder target = this.target;
    // target is cleared before the fields, so any later unbind call throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every field lets the row views be collected once the holder lets go of them.
    target.mPostion = null;
    target.mCity = null;
    target.mState = null;
    target.mTem = null;
  }
}
