package com.anythink.network.toutiao;

/**
 * Stand-in for the AnyThink Pangle (toutiao) adapter's init manager (not on Maven Central): there
 * is no Pangle network behind it, so the direct-download switch changes nothing.
 */
public class TTATInitManager {
    private static final TTATInitManager INSTANCE = new TTATInitManager();

    public static TTATInitManager getInstance() {
        return INSTANCE;
    }

    public void setIsOpenDirectDownload(boolean openDirectDownload) {
    }
}
