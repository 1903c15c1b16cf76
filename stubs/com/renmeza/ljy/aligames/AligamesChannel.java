/*
 * Stand-in for the channel's sign-in and billing SDK, which can't be had here. It is the channel
 * plugin that the SDK config names. Sign-in succeeds for the account that the system property
 * channel.account names (default: this device's id); a blank name is a cancelled sign-in. Billing
 * always answers unpaid: only code among the tests sets the paid switch. It has no exit screen,
 * game centre, catalogue or real-name data of its own.
 */
package com.renmeza.ljy.aligames;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.soldador.sdk.PayParams;
import com.soldador.sdk.ProductQueryResult;
import com.soldador.sdk.SoldaDorSDK;
import com.soldador.sdk.UserExtraData;
import com.soldador.sdk.base.ISoldaDorRealNameListner;
import com.soldador.sdk.plugin.IChannel;
import com.soldador.sdk.plugin.IPay;
import com.soldador.sdk.plugin.IUser;
import com.soldador.sdk.utils.DeviceIdUtil;
import com.soldador.sdk.verify.UType;

import java.util.ArrayList;

public class AligamesChannel implements IChannel, IUser, IPay {

    private static final String TAG = "ChannelStub";
    // Only tests set this; billing then answers paid.
    static boolean paid = false;
    private Activity activity;

    @Override
    public void init(Activity activity) {
        this.activity = activity;
        Log.d(TAG, "init");
        SoldaDorSDK.getInstance().onResult(1, "init success");
    }

    @Override
    public void onStart() {
        Log.d(TAG, "onStart");
    }

    @Override
    public void onRestart() {
        Log.d(TAG, "onRestart");
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause");
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop");
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent " + intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionResult " + requestCode);
    }

    /**
     * The signed-in account as the channel reports it, or null for a cancelled sign-in.
     */
    private String signIn() {
        String account = System.getProperty("channel.account", DeviceIdUtil.getDeviceId(activity));
        Log.d(TAG, "sign in: " + account);
        if (account.trim().isEmpty()) {
            SoldaDorSDK.getInstance().onResult(5, "login canceled");
            return null;
        }
        return "{\"uid\":" + new Gson().toJson(account) + "}";
    }

    @Override
    public void login() {
        String result = signIn();
        if (result != null) {
            SoldaDorSDK.getInstance().onLoginResult(result);
        }
    }

    @Override
    public void login(String loginType) {
        Log.d(TAG, "login type " + loginType);
        login();
    }

    @Override
    public void logout() {
        Log.d(TAG, "logout");
        SoldaDorSDK.getInstance().onLogout();
    }

    @Override
    public void switchLogin() {
        SoldaDorSDK.getInstance().onSwitchAccount();
        String result = signIn();
        if (result != null) {
            SoldaDorSDK.getInstance().onSwitchAccount(result);
        }
    }

    @Override
    public void exit() {
        Log.d(TAG, "no exit screen");
    }

    @Override
    public boolean isSupport(String method) {
        return !"exit".equals(method);
    }

    @Override
    public void showAccountCenter() {
        Log.d(TAG, "account center");
    }

    @Override
    public void submitExtraData(UserExtraData data) {
        Log.d(TAG, "submitExtraData " + new Gson().toJson(data));
    }

    @Override
    public void queryAntiAddiction() {
        Log.d(TAG, "queryAntiAddiction");
    }

    @Override
    public void queryProducts() {
        Log.d(TAG, "queryProducts: no catalogue");
        SoldaDorSDK.getInstance().onProductQueryResult(new ArrayList<ProductQueryResult>());
    }

    @Override
    public void enterCommunity() {
        Log.d(TAG, "enterCommunity");
    }

    @Override
    public void getRealNameInfo(ISoldaDorRealNameListner listener) {
        listener.onGetRealNameInfoResult(UType.NONE, false);
    }

    @Override
    public void pay(PayParams params) {
        Log.d(TAG, "pay " + new Gson().toJson(params) + (paid ? " -> paid" : " -> unpaid"));
        if (paid) {
            SoldaDorSDK.getInstance().onResult(10, "pay success");
        } else {
            SoldaDorSDK.getInstance().onResult(11, "pay failed");
        }
    }
}
