package com.anythink.core.api;

/**
 * Stand-in for the AnyThink SDK's ad status (the SDK is not on Maven Central). The stand-in ads are
 * never ready and never loading.
 */
public class ATAdStatusInfo {
    private final boolean loading;
    private final boolean ready;

    public ATAdStatusInfo(boolean loading, boolean ready) {
        this.loading = loading;
        this.ready = ready;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isReady() {
        return ready;
    }
}
