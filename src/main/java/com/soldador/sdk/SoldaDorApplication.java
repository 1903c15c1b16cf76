/*
 * Forwards Android application lifecycle callbacks to the SoldaDorSDK singleton and, on creation,
 * initializes MtaSDK and reports an activation event one second later on the main thread. Each
 * forward is gated by isMainProcess.
 */
package com.soldador.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.soldador.sdk.log.Log;
import com.soldador.sdk.mta.MtaSDK;

public class SoldaDorApplication extends Application {

	/**
	 * Always returns true, so every gated branch runs and the sub-process log in onCreate is never
	 * reached.
	 */
	private boolean isMainProcess(Context context){
		return true;
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);

		if(isMainProcess(base)) {
			SoldaDorSDK.getInstance().onAppAttachBaseContext(this,base);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (isMainProcess(this)) {
			SoldaDorSDK.getInstance().onAppConfigurationChanged(this,newConfig);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Called before the process check, so it runs whatever that check returns.
		SoldaDorSDK.getInstance().onAppCreateAll(this);
		if (isMainProcess(this)) {
			SoldaDorSDK.getInstance().onAppCreate(this);

			// MtaSDK is initialized before the activation report is queued; the report fires 1000
			// ms later on the main looper, so onCreate does not wait for it.
			MtaSDK.getInstance().init(this);

			//延迟1秒后，上报一下“SDK激活”事件。
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					MtaSDK.getInstance().onSDKActivatedEvent();
				}
			},1000);
		} else {
			Log.d("SoldaDorSDK","application oncreate called in sub process. do not init again...");
		}
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		if (isMainProcess(this)) {
			SoldaDorSDK.getInstance().onTerminate();
		}
	}

}
