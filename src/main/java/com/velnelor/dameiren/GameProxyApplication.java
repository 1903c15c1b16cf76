/*
 * Application subclass that receives the SDK's proxy lifecycle callbacks. Only onProxyCreate does
 * anything: it installs MultiDex so that classes in secondary dex files can load. The other
 * callbacks are empty.
 */
package com.velnelor.dameiren;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;

import com.soldador.sdk.IApplicationListener;

public class GameProxyApplication extends Application implements IApplicationListener {

    public GameProxyApplication() {

    }

    @Override
    public void onProxyAttachBaseContext(Context base) {

    }

    @Override
    public void onProxyCreate() {
        MultiDex.install(this);
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onProxyTerminate() {

    }

}
