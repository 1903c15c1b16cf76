/*
 * Requests the Android runtime permissions that are not yet held and reports one granted-or-denied
 * outcome to a caller-supplied callback. applyPermission collects the missing names into the
 * shared static mPermissionsRequest list and, if any remain, launches PermissionActivity. That
 * activity asks the system for them and then sorts them into granted and denied lists. All state
 * is static, so a new call replaces the callback of any earlier pending request.
 */
package com.soldador.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class PermmisonUtil {

    /**
     * Callback from the most recent applyPermission call, read by the activity once the system
     * answers.
     */
    static permmisonCallBack scallBack;
    static List<String> mPermissionsRequest = new ArrayList<>();
    private static List<String> mPermissionsGranted = new ArrayList<>();
    private static List<String> mPermissionsDenied = new ArrayList<>();

    public static void applyPermission(Activity context, String[] permis, permmisonCallBack callBack) {
        scallBack = callBack;
        // Below API 23 permissions are granted at install, so the callback fires without any
        // request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callBack.onPermissionGranted();
            return;
        }

        // Cleared first so names left from an earlier call are not requested again.
        mPermissionsRequest.clear();
        for (int i = 0; i < permis.length; i++) {
            if (context.checkSelfPermission(permis[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionsRequest.add(permis[i]);
            }
        }
        // Example: asking for CAMERA and RECORD_AUDIO with only CAMERA held leaves one entry, so
        // the activity starts; with both held the callback fires at once.
        if (mPermissionsRequest.size() > 0) {
            PermissionActivity.start(context);
        } else {
            callBack.onPermissionGranted();
        }
    }

    /**
     * Re-checks each requested permission against the current system state rather than the
     * grantResults array, rebuilding both lists from scratch.
     */
    private static void getPermissionsStatus(Activity context) {
        mPermissionsGranted.clear();
        mPermissionsDenied.clear();

        for (String p : mPermissionsRequest) {
            if (isGranted(p, context)) {
                mPermissionsGranted.add(p);
            } else {
                mPermissionsDenied.add(p);
            }
        }
    }

    private static boolean isGranted(String permission, Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    // Helper activity that requests the pending permissions and reports the result to the callback.
    public static class PermissionActivity extends Activity {


        public PermissionActivity() {
        }

        public static void start(Context context) {
            Intent intent = new Intent(context, PermissionActivity.class);
            context.startActivity(intent);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            String[] permis = mPermissionsRequest.toArray(new String[mPermissionsRequest.size()]);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permis, 1);
            } else {
                scallBack.onPermissionGranted();
                finish();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                               int[] grantResults) {
            getPermissionsStatus(this);
            finish();
            // A single refused permission is enough to report denial.
            if (mPermissionsDenied.size() > 0) {
                scallBack.onPermissionDenied();
            } else {
                scallBack.onPermissionGranted();
            }
        }


    }

    public interface permmisonCallBack {
        void onPermissionGranted();

        void onPermissionDenied();
    }
}
