package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the AnyThink interstitial ad (the SDK is not on Maven Central and needs the
 * network): every load answers "no fill" on the main looper, nothing is ever cached or shown.
 */
public class ATInterstitial {
    /** When each load was asked (ms, real clock), kept so a run can be looked at (nothing in the app reads it). */
    private static final List<Long> LOAD_TIMES = new ArrayList<>();

    private ATInterstitialListener listener;

    /**
     * Context and placement id are ignored here; the real ad loads for that placement.
     */
    public ATInterstitial(Context context, String placementId) {
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(false, false);
    }

    public void load() {
        LOAD_TIMES.add(System.currentTimeMillis());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onInterstitialAdLoadFail(AdError.noFill());
        });
    }

    public void show(Activity activity) {
    }

    public static List<Long> loadTimes() {
        return new ArrayList<>(LOAD_TIMES);
    }

    public List<ATAdInfo> checkValidAdCaches() {
        return new ArrayList<>();
    }
}
