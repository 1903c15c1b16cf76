/*
 * The real-name centre's answer to a submitted name and ID number.
 */
package com.soldador.sdk.certify;

public class CertificateResult {
    private Status status;
    private String userType;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
