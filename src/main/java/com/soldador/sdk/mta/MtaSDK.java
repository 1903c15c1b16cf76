/*
 * Acts as the single entry point for analytics calls through a lazily created singleton. On init
 * it tries to build the implementation named by MTAIMPLCLASS by reflection and keeps it in imta,
 * falling back to MtaImplAdapter when that class is missing or cannot be constructed. Every other
 * method forwards its arguments unchanged to imta, so the real module and the fallback are handled
 * the same way. Calls made before init find imta null and are dropped silently, and getOaid
 * returns an empty string, so init must run first; running init again replaces the delegate with a
 * fresh instance.
 */
package com.soldador.sdk.mta;

import android.app.Application;

import java.util.Map;

public class MtaSDK implements ImtaOut{

    /**
     * Read each time initPlugin runs and not final, so assigning another fully qualified class
     * name before init changes which class is loaded. That class needs a no-argument constructor
     * and must implement ImtaOut, or the cast in init throws.
     */
    public static String MTAIMPLCLASS = "com.soldador.sdk.juhemta.MtaImpl";
    /**
     * volatile makes the fully constructed singleton visible to other threads once it is
     * published, which the double-checked lookup in getInstance depends on.
     */
    private static volatile MtaSDK instance;
    /**
     * Null until init runs; afterwards it always holds either the reflected implementation or the
     * fallback adapter.
     */
    private ImtaOut imta = null;

    /**
     * Checks once without locking for the common case, then checks again inside the class lock, so
     * two threads racing on first use still create only one instance.
     */
    public static MtaSDK getInstance() {
        if (instance == null) {
            synchronized (MtaSDK.class) {
                if (instance == null) {
                    instance = new MtaSDK();
                }
            }
        }
        return instance;
    }


    /**
     * Like all the event methods below, does nothing when init has not run, so early events are
     * lost rather than queued.
     */
    @Override
    public void customizedEvent(String name) {
        if(imta != null){
            imta.customizedEvent(name);
        }
    }

    @Override
    public void customizedEvent(String eventId, Map<String, String> params) {
        if(imta != null){
            imta.customizedEvent(eventId,params);
        }
    }

    /**
     * Returns an empty string, not null, before init; after init the delegate's value is returned
     * as it is.
     */
    @Override
    public String getOaid() {
        if(imta != null){
            return imta.getOaid();
        }
        return "";
    }

    @Override
    public void init(Application application) {
        // The cast is checked only at runtime: an object from MTAIMPLCLASS that does not implement
        // ImtaOut throws ClassCastException here, and init ends without installing the fallback.
        imta = (ImtaOut)initPlugin();
        if(imta == null){
            // Falling back keeps imta non-null, so forwarded calls reach MtaImplAdapter, which
            // logs the missing module instead of silently dropping events.
            imta = new MtaImplAdapter();
        }
        if(imta !=null){
            // The chosen delegate receives the Application before any event is forwarded to it
            // through this object.
            imta.init(application);
        }
    }

    // Loads the implementation module by reflection; null when it isn't bundled.
    public Object initPlugin(){
        Class mtaClazz ;
        try {
            // Class.forName uses the name exactly as given. A ClassNotFoundException means the
            // module is not on the classpath; it is printed and reported as null.
            mtaClazz = Class.forName(MTAIMPLCLASS);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        Object imta = null;
        try {
            // Needs an accessible no-argument constructor. Any failure, such as a missing
            // constructor or an exception thrown inside it, is printed and turned into null, so
            // init falls back to the adapter.
            imta = mtaClazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return imta;
    }

    @Override
    public void onAccountLogoutEvent() {
        if(imta != null){
            imta.onAccountLogoutEvent();
        }
    }

    @Override
    public void onAppVersionCheckRequested(String newVersionCode) {
        if(imta != null){
            imta.onAppVersionCheckRequested(newVersionCode);
        }
    }

    @Override
    public void onGameBackgroundSwitched() {
        if(imta != null){
            imta.onGameBackgroundSwitched();
        }
    }

    @Override
    public void onGameForegroundSwitched() {
        if(imta != null){
            imta.onGameForegroundSwitched();
        }
    }

    @Override
    public void onGameLevelChanged(String level) {
        if(imta != null){
            imta.onGameLevelChanged(level);
        }
    }

    @Override
    public void onGameServerListed(String serverId) {
        if(imta != null){
            imta.onGameServerListed(serverId);
        }
    }

    @Override
    public void onGameServerLoggedin(String serviceid) {
        if(imta != null){
            imta.onGameServerLoggedin(serviceid);
        }
    }

    @Override
    public void onGameTaskMoved(String taskid) {
        if(imta != null){
            imta.onGameTaskMoved(taskid);
        }
    }

    @Override
    public void onGameUnionUserJoined() {
        if(imta != null){
            imta.onGameUnionUserJoined();
        }
    }

    @Override
    public void onGravitationCheckedEvent() {
        if(imta != null){
            imta.onGravitationCheckedEvent();
        }
    }

    @Override
    public void onLoggedinEvent(String channelName, String accountId) {
        if(imta != null){
            imta.onLoggedinEvent(channelName,accountId);
        }
    }

    @Override
    public void onLoginPageDisplayRequestedEvent() {
        if(imta != null){
            imta.onLoginPageDisplayRequestedEvent();
        }
    }

    @Override
    public void onLoginPageDisplayedEvent(String channelName) {
        if(imta != null){
            imta.onLoginPageDisplayedEvent(channelName);
        }
    }

    @Override
    public void onLoginRealNamePageDisplayedEvent(String channelName, boolean isRequired) {
        if(imta != null){
            imta.onLoginRealNamePageDisplayedEvent(channelName,isRequired);
        }
    }

    @Override
    public void onNoticePageDisplayedEvent(String noticeSource, String noticeId) {
        if(imta != null){
            imta.onNoticePageDisplayedEvent(noticeSource,noticeId);
        }
    }

    /**
     * Arguments pass through by position without checks, so null values reach the delegate as they
     * are.
     */
    @Override
    public void onPayMethodConfirmedEvent(String channel, int payType, String accountId, String noticeId, String orderCurrency) {
        if(imta != null){
            imta.onPayMethodConfirmedEvent(channel, payType, accountId, noticeId, orderCurrency);
        }
    }

    @Override
    public void onPayPageDisplayRequestedEvent() {
        if(imta != null){
            imta.onPayPageDisplayRequestedEvent();
        }
    }

    @Override
    public void onPayPageDisplayedEvent(String channelName) {
        if(imta != null){
            imta.onPayPageDisplayedEvent(channelName);
        }
    }

    @Override
    public void onPayRealNamePageDisplayedEvent(String channelName, boolean isRequired) {
        if(imta != null){
            imta.onPayRealNamePageDisplayedEvent(channelName,isRequired);
        }
    }

    @Override
    public void onPayRequestedEvent(String channel, String bizType, String accountId, String orderId, String orderAmount, String orderCurrency, String orderName) {
        if(imta != null){
            imta.onPayRequestedEvent(channel, bizType, accountId, orderId, orderAmount, orderCurrency, orderName);
        }
    }

    /**
     * amount is an int passed on unchanged; no conversion or validation happens at this layer.
     */
    @Override
    public void onPurchaseEvent(String purchaseId, int amount, String channelName, String orderId, String type) {
        if(imta != null){
            imta.onPurchaseEvent(purchaseId,amount,channelName,orderId,type);
        }
    }

    @Override
    public void onRegisterPageDisplayRequestedEvent() {
        if(imta != null){
            imta.onRegisterPageDisplayRequestedEvent();
        }
    }

    @Override
    public void onRegisterPageDisplayedEvent(String channelName) {
        if(imta != null){
            imta.onRegisterPageDisplayedEvent(channelName);
        }
    }

    @Override
    public void onRegisteredEvent(String channelId, String mode) {
        if(imta != null){
            imta.onRegisteredEvent(channelId, mode);
        }
    }

    @Override
    public void onResourceLoadingRequested(String projectCode) {
        if(imta != null){
            imta.onResourceLoadingRequested(projectCode);
        }
    }

    @Override
    public void onResourceServerVisitRequested(String projectCode, String assetsUrl) {
        if(imta != null){
            imta.onResourceServerVisitRequested(projectCode, assetsUrl);
        }
    }

    @Override
    public void onResourceUpdateStarted(String projectCode) {
        if(imta != null){
            imta.onResourceUpdateStarted(projectCode);
        }
    }

    @Override
    public void onResourceUpdated(String hotPatch, String projectCode) {
        if(imta != null){
            imta.onResourceUpdated(hotPatch, projectCode);
        }
    }

    @Override
    public void onRoleCreated(String roleId) {
        if(imta != null){
            imta.onRoleCreated(roleId);
        }
    }

    @Override
    public void onRoleLoggedin(String roleId) {
        if(imta != null){
            imta.onRoleLoggedin(roleId);
        }
    }

    @Override
    public void onRoleLoginRequested() {
        if(imta != null){
            imta.onRoleLoginRequested();
        }
    }

    @Override
    public void onRoleLogout(String taskParams) {
        if(imta != null){
            imta.onRoleLogout(taskParams);
        }
    }

    @Override
    public void onSDKActivatedAfterEvent() {
        if(imta != null){
            imta.onSDKActivatedAfterEvent();
        }
    }

    @Override
    public void onSDKActivatedEvent() {
        if(imta != null){
            imta.onSDKActivatedEvent();
        }
    }

    @Override
    public void onSDKLoadedEvent(String channelName) {
        if(imta != null){
            imta.onSDKLoadedEvent(channelName);
        }
    }

    @Override
    public void onSplashStartRequested(String projectCode) {
        if(imta != null){
            imta.onSplashStartRequested(projectCode);
        }
    }

    /**
     * Follows the same pattern as every event method: a null check on imta, then a direct call
     * with unchanged arguments, so any exception thrown by the delegate propagates to the caller.
     */
    @Override
    public void onUserAgreementPageDisplayedEvent(String channelName) {
        if(imta != null){
            imta.onUserAgreementPageDisplayedEvent(channelName);
        }
    }
}
