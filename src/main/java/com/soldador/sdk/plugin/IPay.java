package com.soldador.sdk.plugin;

import com.soldador.sdk.PayParams;

/**
 * 渠道的支付插件；支付结果由渠道通过 SoldaDorSDK.onResult 返回（10 成功，11 失败）
 */
public interface IPay {
    void pay(PayParams params);
}
