/*
 * Stand-in for XXPermissions (com.hjq.permissions), which is only on JitPack and not on Maven
 * Central. It asks the platform: permissions already granted (checkSelfPermission) are reported
 * at once; the others are requested through the activity's result registry and the answer is
 * delivered as onGranted (the granted ones) and then onDenied (the refused ones).
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class XXPermissions {

    private static final AtomicInteger REQUEST_KEYS = new AtomicInteger();

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(List<String> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    public static boolean isGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void request(OnPermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        if (!(context instanceof ComponentActivity)) {
            deliver(callback, denied, false);
            return;
        }
        ComponentActivity activity = (ComponentActivity) context;
        String key = "xxpermissions_" + REQUEST_KEYS.incrementAndGet();
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register(key,
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher.get().unregister();
                    List<String> refused = new ArrayList<>();
                    boolean doNotAskAgain = false;
                    for (String permission : denied) {
                        if (!Boolean.TRUE.equals(result.get(permission))) {
                            refused.add(permission);
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                                doNotAskAgain = true;
                            }
                        }
                    }
                    deliver(callback, refused, doNotAskAgain);
                }));
        launcher.get().launch(denied.toArray(new String[0]));
    }

    private void deliver(OnPermissionCallback callback, List<String> refused, boolean doNotAskAgain) {
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(refused);
        if (refused.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
        callback.onDenied(refused, doNotAskAgain);
    }

    /**
     * The permission list is ignored. This stub always opens the app's details settings page,
     * whereas XXPermissions picks the settings page that fits the permissions it is given.
     */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        activity.startActivity(settingsIntent(activity));
    }

    /**
     * As above, the list is ignored and the app details page is always opened.
     */
    public static void startPermissionActivity(Fragment fragment, List<String> permissions) {
        fragment.startActivity(settingsIntent(fragment.requireContext()));
    }

    private static Intent settingsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }
}
