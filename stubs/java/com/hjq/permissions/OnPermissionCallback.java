/*
 * Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions). XXPermissions is only on
 * JitPack, not on Maven Central, so the app's calls go to this small replacement.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
