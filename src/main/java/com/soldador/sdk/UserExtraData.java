/*
 * Role data that the game submits (Gson maps Unity's JSON into it) and that goes on to the channel.
 */
package com.soldador.sdk;

/**
 * Gson fills these private fields by name, so the incoming JSON keys must match them, e.g. roleID
 * and serverID. serverID and moneyNum are ints, while roleLevel is a string.
 */
public class UserExtraData {
    private int dataType;
    private String roleID;
    private String roleName;
    private String roleLevel;
    private int serverID;
    private String serverName;
    private int moneyNum;
    private String vip;
    /**
     * orderId and duration have only setters here; the object carries them on to
     * IUser.submitExtraData.
     */
    private String orderId;
    // 从启动到加载完成的秒数（类型 101）
    private long duration;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getRoleID() {
        return roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public int getServerID() {
        return serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public int getMoneyNum() {
        return moneyNum;
    }

    public String getVip() {
        return vip;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
