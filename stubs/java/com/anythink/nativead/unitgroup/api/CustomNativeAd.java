package com.anythink.nativead.unitgroup.api;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Stand-in for the AnyThink native ad material (the SDK is not on Maven Central). The stand-in SDK
 * never fills, so no instance carries material; the getters answer empty.
 */
public class CustomNativeAd {
    private ExtraInfo extraInfo;

    public void setExtraInfo(ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public View getAdMediaView(Object... args) {
        return null;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public String getMainImageUrl() {
        return null;
    }

    public View getAdIconView() {
        return null;
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public String getDescriptionText() {
        return null;
    }

    public String getCallToActionText() {
        return null;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public static class ExtraInfo {
        private final View closeView;

        ExtraInfo(View closeView) {
            this.closeView = closeView;
        }

        public View getCloseView() {
            return closeView;
        }

        public static class Builder {
            private View closeView;

            public Builder setCloseView(View closeView) {
                this.closeView = closeView;
                return this;
            }

            public ExtraInfo build() {
                return new ExtraInfo(closeView);
            }
        }
    }
}
