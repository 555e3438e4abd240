/*
 * Fills SplashActivity's four @BindView fields from a view tree and clears them on unbind.
 */
package com.tornebex.thermometer.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornebex.thermometer.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // Each view is looked up by id in source; a missing view or one of the wrong type makes
        // the lookup fail.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.splash_title, "field 'mTitle'", TextView.class);
        target.mTip = Utils.findRequiredViewAsType(source, R.id.splash_tip, "field 'mTip'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'container'", ViewGroup.class);
        target.skipView = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'skipView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind throws, so unbind must be called at most once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTitle = null;
        target.mTip = null;
        target.container = null;
        target.skipView = null;
    }
}
