/*
 * Stand-in for com.alibaba.android.patronus.Patrons, which is not on Maven Central (JitPack only).
 * The real library enlarges the ART heap on old Android devices through native code. Under
 * Robolectric there is no ART heap to tune, so init does nothing that matters here.
 */
package com.alibaba.android.patronus;

import android.content.Context;

public final class Patrons {

    private Patrons() {
    }

    /** Does nothing and returns 0 (success); the config argument is ignored. */
    public static int init(Context context, Object config) {
        return 0;
    }
}
