/*
 * Callbacks the game implements: init, login and switch with a UToken, logout, pay and
 * single-purchase results, product lists, general result codes, the user type as a UType with a
 * guest flag, and destroy.
 */
package com.soldador.sdk.platform;

import com.soldador.sdk.ProductQueryResult;
import com.soldador.sdk.SoldaDorOrder;
import com.soldador.sdk.verify.UToken;
import com.soldador.sdk.verify.UType;

import java.util.List;

/**
 * SoldaDorPlatform 通知游戏的结果
 */
public interface SoldaDorInitListener {
    void onInitResult(int code, String msg);

    void onLoginResult(int code, UToken token);

    void onSwitchAccount(UToken token);

    void onLogout();

    void onPayResult(int code, String msg);

    void onProductQueryResult(List<ProductQueryResult> list);

    void onResult(int code, String msg);

    void onSinglePayResult(int code, SoldaDorOrder soldaDorOrder);

    void onCertificationInfo(UType usertype, boolean isGuest);

    void onDestroy();
}
