/*
 * The real-name centre's answer to a user status query.
 */
package com.soldador.sdk.certify;

import com.soldador.sdk.verify.UType;

public class CertificationInfo {
    /**
     * Carries the code and message of this answer.
     */
    private Status status;
    // 是否需要提示用户实名
    private boolean shounldTip;
    /**
     * Typed as UType here, whereas CertificateResult keeps the user type as a plain string.
     */
    private UType userType;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Only a setter exists here, so the tip flag cannot be read back from this class.
     */
    public void setShounldTip(boolean shounldTip) {
        this.shounldTip = shounldTip;
    }

    public UType getUserType() {
        return userType;
    }

    public void setUserType(UType userType) {
        this.userType = userType;
    }
}
