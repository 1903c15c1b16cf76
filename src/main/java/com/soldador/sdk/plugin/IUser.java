/*
 * Per-channel account operations. Login outcomes come back through SoldaDorSDK.onLoginResult or
 * onSwitchAccount, which go on to server auth.
 */
package com.soldador.sdk.plugin;

import com.soldador.sdk.UserExtraData;
import com.soldador.sdk.base.ISoldaDorRealNameListner;

/**
 * 渠道的用户插件，SoldaDorUser 的调用都转给它；登录结果由渠道通过 SoldaDorSDK 返回
 */
public interface IUser {
    void login();

    void login(String loginType);

    void logout();

    void switchLogin();

    void exit();

    boolean isSupport(String method);

    void showAccountCenter();

    void submitExtraData(UserExtraData data);

    void queryAntiAddiction();

    void queryProducts();

    void enterCommunity();

    void getRealNameInfo(ISoldaDorRealNameListner listener);
}
