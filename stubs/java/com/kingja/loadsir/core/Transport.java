/*
 * Stand-in for LoadSir's Transport (com.kingja.loadsir; not served by Maven Central): a hook that
 * LoadService runs on a state page, with the callback that owns the page.
 */
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;

public interface Transport {
    void order(Context context, View view, Callback callback);
}
