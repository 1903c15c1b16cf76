/*
 * Outcome of submitting a user's name and ID number.
 */
package com.soldador.sdk.certify;

/**
 * 提交实名信息的结果
 */
public interface CertifyCallback {
    void onFailure(String errMsg);

    void onSuccess();
}
