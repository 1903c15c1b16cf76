/*
 * Delivers a submission's status code and the centre's CertificateResult.
 */
package com.soldador.sdk.certify;

/**
 * 提交实名信息的结果，statusCode 为 0 表示成功
 */
public interface PostCertificationInfoHandler {
    void onResult(int statusCode, CertificateResult certificateResult);
}
