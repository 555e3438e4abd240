/*
 * Wires the six view fields of CitySearchActivity by id and routes taps on the clear and cancel
 * views to onClearClick and onCancelClick, then undoes all of it on unbind. Each view must exist
 * in the inflated layout with the expected type, or the constructor throws naming the field.
 */
package com.tornebex.thermometer.city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornebex.thermometer.R;

public class CitySearchActivity_ViewBinding implements Unbinder {
  private CitySearchActivity target;

  /**
   * Kept so unbind can detach the click listeners set here.
   */
  private View clearButton;
  private View cancelButton;

  @UiThread
  public CitySearchActivity_ViewBinding(final CitySearchActivity target, View source) {
    this.target = target;

    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.city_title_layout, "field 'mTitleLayout'", LinearLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.et_city_search, "field 'mSearchView'", EditText.class);
    View view;
    // Looked up once as a plain View, so the same reference serves as the field, the click target
    // and clearButton.
    view = Utils.findRequiredView(source, R.id.iv_city_clear, "field 'mClearView' and method 'onClearClick'");
    target.mClearView = Utils.castView(view, R.id.iv_city_clear, "field 'mClearView'", ImageView.class);
    clearButton = view;
    // Wrapped in the ButterKnife debouncing listener, which ignores repeated clicks in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city_cancel, "field 'mCancelView' and method 'onCancelClick'");
    target.mCancelView = Utils.castView(view, R.id.tv_city_cancel, "field 'mCancelView'", TextView.class);
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.mCityListView = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'mCityListView'", RecyclerView.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySearchActivity target = this.target;
    // A second unbind throws here, because the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.mSearchView = null;
    target.mClearView = null;
    target.mCancelView = null;
    target.mCityListView = null;
    target.mBannerContainer = null;

    // Listeners are removed so the views no longer call into the activity after unbind.
    clearButton.setOnClickListener(null);
    clearButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
