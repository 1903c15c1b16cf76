/*
 * The account that the auth server answers for a channel sign-in. Gson sends it whole to Unity.
 */
package com.soldador.sdk.verify;

/**
 * There are no setters and token has no getter. Gson reads the fields themselves, so their names
 * become the JSON keys Unity gets, such as "suc" and "sdkUserID".
 */
public class UToken {
    private boolean suc;
    private String userID;
    private String sdkUserID;
    private String token;
    private String createtime;
    private String registered;
    private String userType;

    public UToken(String userID, String sdkUserID, String token, String createtime, String registered, String userType) {
        // Only this constructor is shown, and it sets suc to true; nothing in this class turns it
        // false.
        this.suc = true;
        this.userID = userID;
        this.sdkUserID = sdkUserID;
        this.token = token;
        this.createtime = createtime;
        this.registered = registered;
        this.userType = userType;
    }

    public boolean isSuc() {
        return suc;
    }

    public String getUserID() {
        return userID;
    }

    public String getSdkUserID() {
        return sdkUserID;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getRegistered() {
        return registered;
    }

    public String getUserType() {
        return userType;
    }
}
