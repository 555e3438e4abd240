/*
 * Fills HomeFragment's view fields with views found by id under the given root, and routes clicks
 * on the settings view to gotoSettingsActivity through a debouncing listener. unbind reverses this
 * by clearing those fields and that listener, and it may run only once.
 */
package com.tornebex.thermometer.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornebex.thermometer.R;
import com.tornebex.thermometer.view.ThermometerView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private HomeFragment target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View settingsView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has the wrong type; the message names the field.
    target.mHomeLayout = Utils.findRequiredViewAsType(source, R.id.main_home_layout, "field 'mHomeLayout'", LinearLayout.class);
    // Looked up once and then cast, so the same view serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.main_home_settings, "field 'mSettings' and method 'gotoSettingsActivity'");
    target.mSettings = Utils.castView(view, R.id.main_home_settings, "field 'mSettings'", RelativeLayout.class);
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoSettingsActivity();
      }
    });
    target.mCity = Utils.findRequiredViewAsType(source, R.id.main_home_city, "field 'mCity'", TextView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.main_home_share, "field 'mShare'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mThermometerView = Utils.findRequiredViewAsType(source, R.id.main_ther, "field 'mThermometerView'", ThermometerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target null and throws, rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeLayout = null;
    target.mSettings = null;
    target.mCity = null;
    target.mShare = null;
    target.mRefreshLayout = null;
    target.mThermometerView = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    settingsView.setOnClickListener(null);
    settingsView = null;
  }
}
