/*
 * Delivers a user status query's code and CertificationInfo answer.
 */
package com.soldador.sdk.certify;

/**
 * 查询用户实名状态的结果，statusCode 为 0 表示成功
 */
public interface GetCertificationInfoHandler {
    void onResult(int statusCode, CertificationInfo certificationInfo);
}
