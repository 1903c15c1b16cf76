/*
 * Stand-in for the support library's MultiDex, which no registry here serves. On API 21 and later
 * the platform loads every dex file itself, so install has nothing to do.
 */
package android.support.multidex;

import android.content.Context;

public class MultiDex {

    public static void install(Context context) {
    }
}
