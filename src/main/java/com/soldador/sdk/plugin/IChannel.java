/*
 * Contract for the class named by ChannelPlugin. It needs a public no-argument constructor and
 * must also implement IUser and IPay, because SoldaDorSDK casts one instance to all three.
 */
package com.soldador.sdk.plugin;

import android.app.Activity;
import android.content.Intent;

/**
 * 渠道插件：SoldaDorSDK 按配置创建它，初始化后把 Activity 的生命周期转给它。
 * 初始化结果由渠道通过 SoldaDorSDK.onResult 返回。
 */
public interface IChannel {
    void init(Activity activity);

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);
}
