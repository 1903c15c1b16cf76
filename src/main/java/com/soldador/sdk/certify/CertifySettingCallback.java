/*
 * Delivers fetched real-name rules; SoldaDorSDK saves them on success.
 */
package com.soldador.sdk.certify;

/**
 * 获取实名制配置的结果
 */
public interface CertifySettingCallback {
    void onFailure();

    void onResult(CertificationConfig certificationConfig);
}
