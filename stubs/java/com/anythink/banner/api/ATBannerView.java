package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the AnyThink banner view (the SDK is not on Maven Central and needs the network): a
 * plain empty FrameLayout whose loads answer "no fill" on the main looper.
 */
public class ATBannerView extends FrameLayout {
    private ATBannerListener listener;
    /** Loads asked of this view, kept so a run can be looked at (nothing in the app reads it). */
    private int loadCount;

    public ATBannerView(Context context) {
        super(context);
    }

    /**
     * The id is ignored here, while the real view loads ads for the placement it is given.
     */
    public void setPlacementId(String placementId) {
    }

    /**
     * Extras are dropped as well.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(false, false);
    }

    public void loadAd() {
        loadCount++;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onBannerFailed(AdError.noFill());
        });
    }

    public void destroy() {
        listener = null;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public List<ATAdInfo> checkValidAdCaches() {
        return new ArrayList<>();
    }
}
