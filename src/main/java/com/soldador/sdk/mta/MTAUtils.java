/*
 * Gives games a static entry point for analytics. The event methods look up MtaSDK.getInstance()
 * on every call and pass their arguments, unchanged, to the method of the same name. The set
 * methods store player context on the GameData returned by SoldaDorSDK.getInstance().getGameData().
 * The class keeps no state of its own, so what a call reaches depends entirely on those two
 * singletons at that moment. The set methods only record values and send nothing themselves, and
 * getUmid is the one lookup that bypasses MtaSDK.
 */
package com.soldador.sdk.mta;

import android.content.Context;

import com.soldador.sdk.SoldaDorSDK;
import com.soldador.sdk.utils.DeviceIdUtil;

import java.util.Map;

/**
 * All members are static and nothing here keeps fields, so the class is used without ever creating
 * an instance.
 */
public class MTAUtils {

    /**
     * 自定义事件，在游戏运行过程中可以在需要监听的地方随时调用该接口
     */
    public static void customizedEvent(String event) {
        // The instance is fetched on every call rather than cached here, so an event always goes
        // to whatever instance getInstance returns at that moment.
        MtaSDK.getInstance().customizedEvent(event);
    }

    /**
     * 自定义事件，在游戏运行过程中可以在需要监听的地方随时调用该接口
     */
    public static void customizedEvent(String event, Map<String, String> params) {
        MtaSDK.getInstance().customizedEvent(event, params);
    }


    /**
     * 获取应用唯一标识码 oaid
     */
    public static String getOaid() {
        // Returns MtaSDK's value exactly as it comes back, null included, without storing it.
        return MtaSDK.getInstance().getOaid();
    }

    /**
     * 获取应用唯一标识码 umid
     */
    public static String getUmid(Context context) {
        // Unlike getOaid, this needs a Context and takes its value from DeviceIdUtil rather than
        // from MtaSDK, so it does not depend on the analytics instance.
        return DeviceIdUtil.getDeviceId(context);
    }

    /**
     * 当游戏点击检查游戏版本号按钮时请调用此接口
     */
    public static void onAppVersionCheckRequested(String gameVersion) {
        MtaSDK.getInstance().onAppVersionCheckRequested(gameVersion);
    }

    /**
     * 当游戏切换到后台运行时请调用此接口
     */
    public static void onGameBackgroundSwitched() {
        MtaSDK.getInstance().onGameBackgroundSwitched();
    }

    /**
     * 当游戏切换到前台运行时请调用此接口
     */
    public static void onGameForegroundSwitched() {
        MtaSDK.getInstance().onGameForegroundSwitched();
    }

    /**
     * 当游戏角色升级时请调用此接口
     */
    public static void onGameLevelChanged(String roleLevel) {
        MtaSDK.getInstance().onGameLevelChanged(roleLevel);
    }

    /**
     * 当游戏点击服务器列表请调用此接口
     */
    public static void onGameServerListed(String serverId) {
        MtaSDK.getInstance().onGameServerListed(serverId);
    }


    /**
     * 当玩家登入游戏所有者指定的服务器时请调用此接口
     */
    public static void onGameServerLoggedin(String serverId) {
        MtaSDK.getInstance().onGameServerLoggedin(serverId);
    }


    /**
     * 当游戏角色发生转职操作后请调用此接口
     */
    public static void onGameTaskMoved(String roleTaskId) {
        MtaSDK.getInstance().onGameTaskMoved(roleTaskId);
    }


    /**
     * 当游戏公会建立并招募玩家加入时请调用此接口
     */
    public static void onGameUnionUserJoined() {
        MtaSDK.getInstance().onGameUnionUserJoined();
    }


    /**
     * 当游戏请求下载资源时请调用此接口
     */
    public static void onResourceLoadingRequested(String version) {
        MtaSDK.getInstance().onResourceLoadingRequested(version);
    }

    /**
     * 当游戏负责人指定某个服务器获取游戏资源时请调用此接口
     */
    public static void onResourceServerVisitRequested(String version, String resourceServerId) {
        // Arguments keep their order, version first and then resourceServerId, so swapping them
        // here would swap them for MtaSDK as well.
        MtaSDK.getInstance().onResourceServerVisitRequested(version, resourceServerId);
    }


    /**
     * 当游戏触发资源更新流程时请调用此接口
     */
    public static void onResourceUpdateStarted(String version) {
        MtaSDK.getInstance().onResourceUpdateStarted(version);
    }

    /**
     * 当游戏更新资源完毕、进入游戏时请调用此接口
     */
    public static void onResourceUpdated(String version, String resourceServerId) {
        MtaSDK.getInstance().onResourceUpdated(version, resourceServerId);
    }


    /**
     * 当游戏角色创建成功时请调用此接口
     */
    public static void onRoleCreated(String roleId) {
        MtaSDK.getInstance().onRoleCreated(roleId);
    }


    /**
     * 当游戏角色登入游戏时请调用此接口
     */
    public static void onRoleLoggedin(String roleId) {
        MtaSDK.getInstance().onRoleLoggedin(roleId);
    }


    /**
     * 当游戏触发角色登入流程时请调用此接口
     */
    public static void onRoleLoginRequested() {
        MtaSDK.getInstance().onRoleLoginRequested();
    }


    /**
     * 当玩家在游戏内切换游戏角色时请调用此接口
     */
    public static void onRoleLogout(String roleId) {
        MtaSDK.getInstance().onRoleLogout(roleId);
    }


    /**
     * 当激活SDK事件执行完毕时请调用此接口
     */
    public static void onSDKActivatedAfterEvent() {
        MtaSDK.getInstance().onSDKActivatedAfterEvent();
    }


    /**
     * 当游戏开始请求弹出广告时请调用此接口
     */
    public static void onSplashStartRequested(String splashVersion) {
        MtaSDK.getInstance().onSplashStartRequested(splashVersion);
    }


    /**
     * 设置客户端版本号
     */
    public static void setClientVersion(String clinetVersion) {
        // Forwards to setClinetVersion, the spelling GameData uses; the value is read back through
        // getClinetVersion.
        SoldaDorSDK.getInstance().getGameData().setClinetVersion(clinetVersion);
    }

    /**
     * 设置游戏平台 ID
     */
    public static void setGamePlatformId(String platformId) {
        // The platform id lands in the field that GameData exposes through getGameplatform.
        SoldaDorSDK.getInstance().getGameData().setGameplatform(platformId);
    }


    /**
     * 设置游戏服务器 ID
     */
    public static void setGameServerId(String serverId) {
        SoldaDorSDK.getInstance().getGameData().setGameServerId(serverId);
    }


    /**
     * 设置游戏内的帮派编号
     */
    public static void setGang(String gangId) {
        SoldaDorSDK.getInstance().getGameData().setGang(gangId);
    }


    /**
     * 设置游戏内的公会编号
     */
    public static void setGuild(String guildId) {
        SoldaDorSDK.getInstance().getGameData().setGuild(guildId);
    }

    /**
     * 设置游戏相关等级信息
     */
    public static void setLevel(String levelId) {
        // Stored as the given string; a later call overwrites it, so only the most recent level is
        // held.
        SoldaDorSDK.getInstance().getGameData().setLevel(levelId);
    }

    /**
     * 设置游戏内账号唯一标识
     */
    public static void setRoleId(String roleId) {
        SoldaDorSDK.getInstance().getGameData().setRoleId(roleId);
    }

    /**
     * 设置游戏内用户名
     */
    public static void setRoleName(String roleName) {
        SoldaDorSDK.getInstance().getGameData().setRoleName(roleName);
    }

    /**
     * 设置用户所处的VIP级别
     */
    public static void setVip(String vipLevel) {
        // Writes the VIP level field through setVipLevel, whose name differs from this method's.
        SoldaDorSDK.getInstance().getGameData().setVipLevel(vipLevel);
    }

}
