/*
 * Singleton the game calls for account actions. Each method passes its arguments and any return
 * value straight through to the IUser that SoldaDorSDK.onCreate installs through init. There is no
 * null check, so a call made before onCreate, or after plugin creation failed, throws
 * NullPointerException. Results do not come back through these methods; they arrive later through
 * SoldaDorSDK's callbacks.
 */
package com.soldador.sdk.plugin;

import com.soldador.sdk.UserExtraData;
import com.soldador.sdk.base.ISoldaDorRealNameListner;

/**
 * 用户接口，转给渠道的用户插件
 */
public class SoldaDorUser {

    private static SoldaDorUser instance;
    /**
     * Replaced on each init, so the latest plugin passed in receives all later calls.
     */
    private IUser userPlugin;

    public static SoldaDorUser getInstance() {
        if (instance == null) {
            instance = new SoldaDorUser();
        }
        return instance;
    }

    public void init(IUser plugin) {
        this.userPlugin = plugin;
    }

    public void login() {
        userPlugin.login();
    }

    public void login(String loginType) {
        userPlugin.login(loginType);
    }

    public void logout() {
        userPlugin.logout();
    }

    public void switchLogin() {
        userPlugin.switchLogin();
    }

    public void exit() {
        userPlugin.exit();
    }

    public boolean isSupport(String method) {
        return userPlugin.isSupport(method);
    }

    public void showAccountCenter() {
        userPlugin.showAccountCenter();
    }

    public void submitExtraData(UserExtraData data) {
        userPlugin.submitExtraData(data);
    }

    public void queryAntiAddiction() {
        userPlugin.queryAntiAddiction();
    }

    public void queryProducts() {
        userPlugin.queryProducts();
    }

    public void enterCommunity() {
        userPlugin.enterCommunity();
    }

    public void getRealNameInfo(ISoldaDorRealNameListner listener) {
        userPlugin.getRealNameInfo(listener);
    }
}
