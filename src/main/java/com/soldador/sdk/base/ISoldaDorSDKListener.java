/*
 * Receives what SoldaDorSDK forwards: raw channel login or switch strings, the guest flag and user
 * type parsed from them, the UToken after server auth, logout, product lists, and numeric result
 * codes such as 2, 5, 10 and 11.
 */
package com.soldador.sdk.base;

import com.soldador.sdk.ProductQueryResult;
import com.soldador.sdk.SoldaDorOrder;
import com.soldador.sdk.verify.UToken;

import java.util.List;

/**
 * SoldaDorSDK 把渠道和服务器的结果交给监听者
 */
public interface ISoldaDorSDKListener {
    void onAuthResult(UToken token, boolean isGuest);

    void onCertificationInfo(String userType, boolean isGuest);

    void onLoginResult(String result);

    void onLogout();

    void onProductQueryResult(List<ProductQueryResult> productQueryResultList);

    void onResult(int code, String msg);

    void onSinglePayResult(int code, SoldaDorOrder soldaDorOrder);

    void onSwitchAccount();

    void onSwitchAccount(String result);
}
