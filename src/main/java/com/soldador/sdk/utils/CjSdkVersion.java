/*
 * Holds the SDK version string as a mutable static field.
 */
package com.soldador.sdk.utils;

public class CjSdkVersion {
    public static String version = "1.2.4";
}
