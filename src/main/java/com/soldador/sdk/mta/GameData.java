/*
 * Holds one snapshot of player and game context as nine mutable String fields, each written by its
 * own setter and read back by its matching getter, with no validation or conversion in between.
 */
package com.soldador.sdk.mta;

public class GameData {
    /**
     * Fields are package-private, so other classes in com.soldador.sdk.mta can read or overwrite
     * them directly without going through the setters; each stays null until something sets it.
     */
    String mClinetVersion;
    String mGameServerId;
    String mGameplatform;
    String mGang;
    String mGuild;
    String mLevel;
    String mRoleId;
    String mRoleName;
    String mVipLevel;

    public String getClinetVersion() {
        return this.mClinetVersion;
    }

    public String getGameServerId() {
        return this.mGameServerId;
    }

    public String getGameplatform() {
        return this.mGameplatform;
    }

    public String getGang() {
        return this.mGang;
    }

    public String getGuild() {
        return this.mGuild;
    }

    public String getLevel() {
        return this.mLevel;
    }

    public String getRoleId() {
        return this.mRoleId;
    }

    public String getRoleName() {
        return this.mRoleName;
    }

    public String getVipLevel() {
        return this.mVipLevel;
    }

    public void setClinetVersion(String str) {
        this.mClinetVersion = str;
    }

    public void setGameServerId(String str) {
        this.mGameServerId = str;
    }

    public void setGameplatform(String str) {
        this.mGameplatform = str;
    }

    public void setGang(String str) {
        this.mGang = str;
    }

    public void setGuild(String str) {
        this.mGuild = str;
    }

    /**
     * Level is kept as a string, so a value such as "12" is stored and returned exactly as given
     * and is never compared numerically here; the VIP level field works the same way.
     */
    public void setLevel(String str) {
        this.mLevel = str;
    }

    public void setRoleId(String str) {
        this.mRoleId = str;
    }

    public void setRoleName(String str) {
        this.mRoleName = str;
    }

    public void setVipLevel(String str) {
        this.mVipLevel = str;
    }
}
