/*
 * The game's proxy application, named in the SDK config: SoldaDorSDK creates it and hands it the
 * application lifecycle.
 */
package com.soldador.sdk;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {
    void onProxyAttachBaseContext(Context base);

    void onProxyCreate();

    void onProxyConfigurationChanged(Configuration newConfig);

    void onProxyTerminate();
}
