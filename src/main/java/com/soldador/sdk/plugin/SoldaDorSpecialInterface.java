/*
 * Lazily created singleton whose two entry points ignore their Activity argument: isFromGameCenter
 * answers false for any input, and showGameCenter writes a debug log only.
 */
package com.soldador.sdk.plugin;

import android.app.Activity;

import com.soldador.sdk.log.Log;

/**
 * 渠道特有的接口。本渠道没有游戏中心：从游戏中心启动的判断总是 false，打开游戏中心只记一行日志。
 */
public class SoldaDorSpecialInterface {

    private static SoldaDorSpecialInterface instance;

    public static SoldaDorSpecialInterface getInstance() {
        if (instance == null) {
            instance = new SoldaDorSpecialInterface();
        }
        return instance;
    }

    public boolean isFromGameCenter(Activity activity) {
        return false;
    }

    public void showGameCenter(Activity activity) {
        Log.d("SoldaDorSDK", "this channel has no game center.");
    }
}
