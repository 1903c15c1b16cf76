/*
 * Callback contract that hands its listener a UType result together with a guest flag.
 */
package com.soldador.sdk.base;

import com.soldador.sdk.verify.UType;

public interface ISoldaDorRealNameListner {
    /*
    checkResult表示用户的实名类型，NONE 表示未查询到实名信息
    用户信息
     */
    void onGetRealNameInfoResult(UType checkResult,boolean isGuest);
}
