/*
 * A stable id for this install: made once and kept in the application's SharedPreferences.
 */
package com.soldador.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceIdUtil {

    public static String getDeviceId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("soldador_device", Context.MODE_PRIVATE);
        String id = sp.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
