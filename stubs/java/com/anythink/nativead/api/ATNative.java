package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the AnyThink native ad loader (the SDK is not on Maven Central and needs the
 * network): every request answers "no fill" on the main looper, so there is never a NativeAd.
 */
public class ATNative {
    /** Requests per listener (the caller's loader), kept so a run can be looked at (nothing in the app reads it). */
    private static final Map<ATNativeNetworkListener, Integer> REQUESTS = new WeakHashMap<>();

    private final ATNativeNetworkListener listener;

    /**
     * Only the listener is kept; the real loader requests ads for the placement id.
     */
    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        REQUESTS.merge(listener, 1, Integer::sum);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onNativeAdLoadFail(AdError.noFill());
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(false, false);
    }

    public List<ATAdInfo> checkValidAdCaches() {
        return new ArrayList<>();
    }

    public static int requestCount(ATNativeNetworkListener listener) {
        return REQUESTS.getOrDefault(listener, 0);
    }

    public NativeAd getNativeAd() {
        return null;
    }
}
