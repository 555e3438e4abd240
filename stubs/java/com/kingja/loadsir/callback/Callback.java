/*
 * Stand-in for LoadSir's Callback (com.kingja.loadsir). LoadSir is not served by Maven Central,
 * so this small replacement keeps the members the app calls: a state page inflated from
 * onCreateView() and the reload listener handed to it on registration.
 */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    private View rootView;
    private Context context;
    private OnReloadListener onReloadListener;

    /** The layout of this state page. */
    protected abstract int onCreateView();

    /** Called by LoadService when it takes this callback over for a target. */
    public void setCallback(Context context, OnReloadListener onReloadListener) {
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    /** The state page, inflated into the LoadService's layout on first use. */
    public View getRootView(FrameLayout parent) {
        // Unlike LoadSir, no click listener is set on the page, so tapping it never calls the
        // reload listener.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
        }
        return rootView;
    }

    public View getRootView() {
        return rootView;
    }

    public OnReloadListener obtainReloadListener() {
        return onReloadListener;
    }
}
