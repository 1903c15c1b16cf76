/*
 * The real-name rules that the real-name centre answers for this game and channel.
 */
package com.soldador.sdk.certify;

/**
 * SoldaDorSDK.saveCertificateSetting copies each of the nine fields into SpManager under its own
 * key. A new field also needs a save line there, or its value is never stored.
 */
public class CertificationConfig {
    /**
     * Saved as login_realname_enabled; the next field is saved as login_force_realname_enabled.
     */
    private boolean loginRealnameEnabled;
    private boolean loginForceRealnameEnabled;
    /**
     * Saved as young_default_user_type exactly as received; nothing here checks it against the
     * UType values.
     */
    private String youngDefaultUserType;
    /**
     * Saved as old_user_limit_enabled, alongside old_user_end_date below.
     */
    private boolean old_user_limit_enabled;
    /**
     * The rule title and message are saved as realname_rule_title and realname_rule_msg, text
     * only, with no parsing.
     */
    private String realname_rule_title;
    private String realname_rule_msg;
    /**
     * Kept as the raw string the real-name centre sends; no date parsing happens in this class.
     */
    private String old_user_end_date;
    /**
     * Saved as pay_realname_enabled and, for the next field, pay_force_realname_enabled.
     */
    private boolean pay_realname_enabled;
    private boolean pay_force_realname_enabled;

    public boolean isLoginRealnameEnabled() {
        return loginRealnameEnabled;
    }

    public void setLoginRealnameEnabled(boolean loginRealnameEnabled) {
        this.loginRealnameEnabled = loginRealnameEnabled;
    }

    public boolean isLoginForceRealnameEnabled() {
        return loginForceRealnameEnabled;
    }

    public void setLoginForceRealnameEnabled(boolean loginForceRealnameEnabled) {
        this.loginForceRealnameEnabled = loginForceRealnameEnabled;
    }

    public String getYoungDefaultUserType() {
        return youngDefaultUserType;
    }

    public void setYoungDefaultUserType(String youngDefaultUserType) {
        this.youngDefaultUserType = youngDefaultUserType;
    }

    public boolean isOld_user_limit_enabled() {
        return old_user_limit_enabled;
    }

    public void setOld_user_limit_enabled(boolean old_user_limit_enabled) {
        this.old_user_limit_enabled = old_user_limit_enabled;
    }

    public String getRealname_rule_title() {
        return realname_rule_title;
    }

    public void setRealname_rule_title(String realname_rule_title) {
        this.realname_rule_title = realname_rule_title;
    }

    public String getRealname_rule_msg() {
        return realname_rule_msg;
    }

    public void setRealname_rule_msg(String realname_rule_msg) {
        this.realname_rule_msg = realname_rule_msg;
    }

    public String getOld_user_end_date() {
        return old_user_end_date;
    }

    public void setOld_user_end_date(String old_user_end_date) {
        this.old_user_end_date = old_user_end_date;
    }

    public boolean isPay_realname_enabled() {
        return pay_realname_enabled;
    }

    public void setPay_realname_enabled(boolean pay_realname_enabled) {
        this.pay_realname_enabled = pay_realname_enabled;
    }

    public boolean isPay_force_realname_enabled() {
        return pay_force_realname_enabled;
    }

    public void setPay_force_realname_enabled(boolean pay_force_realname_enabled) {
        this.pay_force_realname_enabled = pay_force_realname_enabled;
    }
}
