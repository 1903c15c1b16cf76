/*
 * The SDK's log, over android.util.Log.
 */
package com.soldador.sdk.log;

/**
 * Each method passes the tag, message and throwable straight to android.util.Log; every call shown
 * in the SDK uses the tag SoldaDorSDK.
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        android.util.Log.e(tag, msg, e);
    }
}
