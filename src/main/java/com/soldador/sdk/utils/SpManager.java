/*
 * The SDK's saved settings, in the application's SharedPreferences.
 */
package com.soldador.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.soldador.sdk.SoldaDorSDK;

/**
 * Every call below goes through the SDK singleton, so it must already hold its application. A key
 * that was never saved yields the default.
 */
public class SpManager {

    private static SharedPreferences sp() {
        return SoldaDorSDK.getInstance().getApplication().getSharedPreferences("soldador_sdk", Context.MODE_PRIVATE);
    }

    public static String get(String key) {
        return get(key, "");
    }

    public static String get(String key, String def) {
        return sp().getString(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    /**
     * apply puts the value in memory at once, so the next get in this process already reads it;
     * the disk write happens afterwards.
     */
    public static void save(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void save(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
