package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the AnyThink native renderer interface (the SDK is not on Maven Central).
 */
public interface ATNativeAdRenderer<T> {
    View createView(Context context, int networkType);

    void renderAdView(View view, T ad);
}
