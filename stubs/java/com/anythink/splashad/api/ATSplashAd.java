package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the AnyThink splash ad (the SDK is not on Maven Central and needs the network):
 * every load answers "no fill" on the main looper, nothing is ever cached or shown.
 */
public class ATSplashAd {
    private final ATSplashAdListener listener;

    /**
     * Only the listener is kept; the placement, request info and fetch timeout, which the real
     * splash ad loads with, are ignored.
     */
    public ATSplashAd(Context context, String placementId, ATMediationRequestInfo requestInfo,
            ATSplashAdListener listener, int fetchAdTimeout) {
        this.listener = listener;
    }

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener,
            int fetchAdTimeout, String defaultAdSourceConfig) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(false, false);
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onNoAdError(AdError.noFill());
        });
    }

    public void show(Activity activity, ViewGroup container) {
    }

    public void onDestory() {
    }

    public List<ATAdInfo> checkValidAdCaches() {
        return new ArrayList<>();
    }
}
