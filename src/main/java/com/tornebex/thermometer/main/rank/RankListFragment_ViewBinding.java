/*
 * Connects RankListFragment's RecyclerView field to the R.id.rank_list view under a source view,
 * and nulls it again in unbind. unbind may be called only once per binding.
 */
package com.tornebex.thermometer.main.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornebex.thermometer.R;

public class RankListFragment_ViewBinding implements Unbinder {
  private RankListFragment target;

  @UiThread
  public RankListFragment_ViewBinding(RankListFragment target, View source) {
    this.target = target;

    // Throws with the field name in the message if the layout has no rank_list view or it is not a
    // RecyclerView.
    target.mRankListView = Utils.findRequiredViewAsType(source, R.id.rank_list, "field 'mRankListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankListFragment target = this.target;
    // Clearing target first turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankListView = null;
  }
}
