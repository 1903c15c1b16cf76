/*
 * Stands in for the reflectively loaded analytics implementation when that class cannot be
 * created. MtaSDK.init installs an instance of this class whenever initPlugin returns null, so
 * every later forwarded call lands here. No event is recorded: each event method only passes its
 * own method name to tip, which writes an info-level log line saying the call failed and the
 * juhemta module is required. The class holds no state, so calls can arrive in any order, and
 * repeated calls simply log again.
 */
package com.soldador.sdk.mta;

import android.app.Application;
import android.util.Log;

import java.util.Map;

/**
 * Implements every ImtaOut method, so MtaSDK can keep forwarding to a non-null delegate without
 * knowing whether the real module exists.
 */
public class MtaImplAdapter implements ImtaOut{

    /**
     * Builds the message by placing the tag between fixed text. The log tag is a constant, so all
     * fallback messages can be filtered together in logcat.
     */
    private void tip(String tag) {
        Log.i("SoldaDorSDK", "调用mta接口" + tag + "失败，需要依赖juhemta 模块");
    }


    /**
     * Both customizedEvent overloads pass the same tag, so the log line does not show whether
     * params were supplied; the eventId and the map are ignored.
     */
    @Override
    public void customizedEvent(String eventId) {
        tip("customizedEvent");
    }

    @Override
    public void customizedEvent(String eventId, Map<String, String> params) {
        tip("customizedEvent");
    }

    /**
     * Returns an empty string rather than null, matching MtaSDK.getOaid's own result before init,
     * so callers see the same value whether the module is missing or not yet initialised.
     */
    @Override
    public String getOaid() {
        return "";
    }

    /**
     * Left empty, so nothing is logged at init; a missing module first shows up in the log at the
     * first event call, not during startup.
     */
    @Override
    public void init(Application application) {

    }

    @Override
    public void onAccountLogoutEvent() {
        tip("onAccountLogoutEvent");
    }

    @Override
    public void onAppVersionCheckRequested(String version) {
        tip("onAppVersionCheckRequested");
    }

    @Override
    public void onGameBackgroundSwitched() {
        tip("onGameBackgroundSwitched");
    }

    @Override
    public void onGameForegroundSwitched() {
        tip("onGameForegroundSwitched");
    }

    @Override
    public void onGameLevelChanged(String level) {
        tip("onGameLevelChanged");
    }

    @Override
    public void onGameServerListed(String serverId) {
        tip("onGameServerListed");
    }

    @Override
    public void onGameServerLoggedin(String serverId) {
        tip("onGameServerLoggedin");
    }

    @Override
    public void onGameTaskMoved(String taskid) {
        tip("onGameTaskMoved");
    }

    @Override
    public void onGameUnionUserJoined() {
        tip("onGameUnionUserJoined");
    }

    @Override
    public void onGravitationCheckedEvent() {
        tip("onGravitationCheckedEvent");
    }

    @Override
    public void onLoggedinEvent(String channel_name, String accountid) {
        tip("onLoggedinEvent");
    }

    @Override
    public void onLoginPageDisplayRequestedEvent() {
        tip("onLoginPageDisplayRequestedEvent");
    }

    @Override
    public void onLoginPageDisplayedEvent(String channel_name) {
        tip("onLoginPageDisplayedEvent");
    }

    @Override
    public void onLoginRealNamePageDisplayedEvent(String channel_name, boolean success) {
        tip("onLoginRealNamePageDisplayedEvent");
    }

    @Override
    public void onNoticePageDisplayedEvent(String source, String type) {
        tip("onNoticePageDisplayedEvent");
    }

    /**
     * All arguments, including the int amount, are discarded; only the method name reaches the
     * log, so payment details never appear in this output.
     */
    @Override
    public void onPayMethodConfirmedEvent(String orderNo, int amount, String furno, String bizno, String channel) {
        tip("onPayMethodConfirmedEvent");
    }

    @Override
    public void onPayPageDisplayRequestedEvent() {
        tip("onPayPageDisplayRequestedEvent");
    }

    @Override
    public void onPayPageDisplayedEvent(String channel_name) {
        tip("onPayPageDisplayedEvent");
    }

    @Override
    public void onPayRealNamePageDisplayedEvent(String channel_name, boolean success) {
        tip("onPayRealNamePageDisplayedEvent");
    }

    /**
     * Ignores all seven arguments, so no order or account data is written to the log.
     */
    @Override
    public void onPayRequestedEvent(String channel_order_no, String order_no, String orderid, String amount, String good_no, String good_name, String accountid) {
        tip("onPayRequestedEvent");
    }

    @Override
    public void onPurchaseEvent(String taskid, int result, String channel_name, String orderid, String userid) {
        tip("onPurchaseEvent");
    }

    @Override
    public void onRegisterPageDisplayRequestedEvent() {
        tip("onRegisterPageDisplayRequestedEvent");
    }

    @Override
    public void onRegisterPageDisplayedEvent(String channel_name) {
        tip("onRegisterPageDisplayedEvent");
    }

    @Override
    public void onRegisteredEvent(String account_id, String username) {
        tip("onRegisteredEvent");
    }

    @Override
    public void onResourceLoadingRequested(String project) {
        tip("onResourceLoadingRequested");
    }

    @Override
    public void onResourceServerVisitRequested(String projectCode, String svrUrl) {
        tip("onResourceServerVisitRequested");
    }

    @Override
    public void onResourceUpdateStarted(String svrUrl) {
        tip("onResourceUpdateStarted");
    }

    @Override
    public void onResourceUpdated(String project, String result) {
        tip("onResourceUpdated");
    }

    @Override
    public void onRoleCreated(String roleid) {
        tip("onRoleCreated");
    }

    @Override
    public void onRoleLoggedin(String roleid) {
        tip("onRoleLoggedin");
    }

    @Override
    public void onRoleLoginRequested() {
        tip("onRoleLoginRequested");
    }

    @Override
    public void onRoleLogout(String roleid) {
        tip("onRoleLogout");
    }

    /**
     * onSDKActivatedAfterEvent and onSDKActivatedEvent log distinct tags, so the log shows which
     * of the two activation calls was made.
     */
    @Override
    public void onSDKActivatedAfterEvent() {
        tip("onSDKActivatedAfterEvent");
    }

    @Override
    public void onSDKActivatedEvent() {
        tip("onSDKActivatedEvent");
    }

    @Override
    public void onSDKLoadedEvent(String channel_name) {
        tip("onSDKLoadedEvent");
    }

    @Override
    public void onSplashStartRequested(String projectCode) {
        tip("onSplashStartRequested");
    }

    @Override
    public void onUserAgreementPageDisplayedEvent(String channel_name) {
        tip("onUserAgreementPageDisplayedEvent");
    }
}
