/*
 * The game's permission calls, joined to the SDK's PermmisonUtil: it requests what is not held
 * through PermmisonUtil's PermissionActivity and runs the matching Runnable once.
 */
package com.velnelor.dameiren;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.soldador.sdk.utils.PermmisonUtil;

public class PermissionHelper {

    public static boolean isPermissionGranted(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void runOnPermissionGranted(Activity activity, final Runnable granted, final Runnable denied, String... permissions) {
        PermmisonUtil.applyPermission(activity, permissions, new PermmisonUtil.permmisonCallBack() {
            @Override
            public void onPermissionGranted() {
                granted.run();
            }

            @Override
            public void onPermissionDenied() {
                denied.run();
            }
        });
    }

    /**
     * The requests go out from PermmisonUtil's PermissionActivity, which gets their results itself;
     * none of them reaches the game's activity.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
