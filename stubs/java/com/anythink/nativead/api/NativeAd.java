package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Stand-in for the AnyThink filled native ad (the SDK is not on Maven Central). The stand-in
 * {@link ATNative} never returns one; the members exist for the app's render path.
 */
public class NativeAd {
    public void setNativeEventListener(ATNativeEventListener listener) {
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer renderer) {
    }

    public void prepare(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
    }

    public void destory() {
    }
}
