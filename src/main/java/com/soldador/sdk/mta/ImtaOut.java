/*
 * Declares the analytics events a game reports over its life: application and SDK start-up,
 * account registration, login and logout, real-name and anti-addiction checks, pages shown to the
 * player, the payment flow from request to purchase, resource downloads and updates, server and
 * role activity, and free-form custom events. Every method except getOaid returns void, so
 * reporting an event gives the caller no result or error back. The event set spans the whole
 * player journey, from opening the app through choosing a server, creating and logging in a role,
 * levelling up and paying.
 */
package com.soldador.sdk.mta;

import android.app.Application;

import java.util.Map;

/**
 * Apart from the Application passed to init, every argument is a String except currencyType, which
 * is an int, and the isReal flags, which are booleans. Amounts, prices, levels and versions
 * therefore arrive as text that the caller has already formatted. No method takes a GameData, so
 * role, server or level context reaches an implementation only through the individual arguments
 * each event carries.
 */
public interface ImtaOut {

    /**
     * Reports a custom event by its name alone. The overload below takes the same name plus a map
     * from string keys to string values, for events that need to carry extra detail alongside the
     * name.
     */
    void customizedEvent(String event);

    /**
     * 自定义事件，在游戏运行过程中可以在需要监听的地方随时调用该接口
     *
     * @param event
     * @param params
     */
    void customizedEvent(String event, Map<String, String> params);


    /**
     * 获取OAID
     */
    String getOaid();

    /**
     * 应用初始化事件，必须在应用Application的初始化接口中调用
     *
     * @param application
     */
    void init(Application application);

    /**
     * 玩家注销账号事件
     */
    void onAccountLogoutEvent();

    /**
     * 当游戏点击检查游戏版本号按钮时请调用此接口
     *
     * @param path
     */
    void onAppVersionCheckRequested(String path);

    /**
     * 当游戏切换到后台运行时请调用此接口
     */
    void onGameBackgroundSwitched();

    /**
     * 当游戏切换到前台运行时请调用此接口
     */
    void onGameForegroundSwitched();

    /**
     * 当游戏角色升级时请调用此接口
     *
     * @param level
     */
    void onGameLevelChanged(String level);

    /**
     * 当游戏点击服务器列表请调用此接口
     *
     * @param serverId
     */
    void onGameServerListed(String serverId);

    /**
     * 当玩家登入游戏所有者指定的服务器时请调用此接口
     *
     * @param serverId
     */
    void onGameServerLoggedin(String serverId);

    /**
     * 当游戏角色发生转职操作后请调用此接口
     *
     * @param taskId
     */
    void onGameTaskMoved(String taskId);

    /**
     * 当游戏公会建立并招募玩家加入时请调用此接口
     */
    void onGameUnionUserJoined();

    /**
     * 当玩家完成防沉迷检测时请调用此接口
     */
    void onGravitationCheckedEvent();

    /**
     * 玩家登录账号事件
     *
     * @param accountId
     * @param way
     */
    void onLoggedinEvent(String accountId, String way);

    /**
     * 当玩家在应用内弹出账号登录页面时请调用此接口
     */
    void onLoginPageDisplayRequestedEvent();

    /**
     * 当游戏点击某个登录方式进入游戏时请调用此接口
     *
     * @param way
     */
    void onLoginPageDisplayedEvent(String way);

    /**
     * 当玩家登录SDK时，需要进行实名验证时请调用此接口
     *
     * @param state
     * @param isReal
     */
    void onLoginRealNamePageDisplayedEvent(String state, boolean isReal);

    /**
     * 当在SDK中弹出公告页面时请调用此接口
     *
     * @param bu
     * @param noticeName
     */
    void onNoticePageDisplayedEvent(String bu, String noticeName);

    /**
     * 当SDK 支付用户充值成功事件
     * 如果支付方式是转账或人工客服充值，虽然用户已经支付，但需要业务服务器人工核实后发放物品。这种情况需要形成充值订单并将返回的订单号传送给业务服务器，最后业务服务器在发放物品时调用
     * onPurchaseEvent 接口通知 MTA统计
     *
     * @param paymentMethodId
     * @param currencyType
     * @param productId
     * @param productName
     * @param price
     */
    void onPayMethodConfirmedEvent(String paymentMethodId, int currencyType, String productId, String productName, String price);

    /**
     * 当在应用内弹出支付页面时请调用此接口
     */
    void onPayPageDisplayRequestedEvent();

    /**
     * 当在支付页面点击支付方式时请调用此接口
     *
     * @param paymentMethodName
     */
    void onPayPageDisplayedEvent(String paymentMethodName);

    /**
     * 当玩家充值时需要进行实名验证时请调用此接口
     * @param state
     * @param isReal
     */
    void onPayRealNamePageDisplayedEvent(String state, boolean isReal);

    /**
     * 当游戏在弹出支付页面前请调用此接口
     *
     * @param channel
     * @param payType
     * @param payAmount
     * @param orderId
     * @param payIdentification
     * @param transactionId
     * @param payState
     */
    void onPayRequestedEvent(String channel, String payType, String payAmount, String orderId, String payIdentification, String transactionId, String payState);

    /**
     * 玩家购买道具事件
     *
     * @param paymentMethodId
     * @param currencyType
     * @param productId
     * @param productName
     * @param price
     */
    void onPurchaseEvent(String paymentMethodId, int currencyType, String productId, String productName, String price);

    /**
     * 当玩家在应用内弹出注册页面时请调用此接口
     */
    void onRegisterPageDisplayRequestedEvent();

    /**
     * 当游戏点击某个注册方式进入游戏时请调用此接口
     *  @param way
     */
    void onRegisterPageDisplayedEvent(String way);

    /**
     * 当玩家注册账号成功事件
     *  @param accountId
     * @param way
     */
    void onRegisteredEvent(String accountId, String way);

    /**
     * 当游戏请求下载资源时请调用此接口
     */
    void onResourceLoadingRequested(String assetName);

    /**
     * 当游戏负责人指定某个服务器获取游戏资源时请调用此接口
     *
     *  @param assetName
     * @param version
     */
    void onResourceServerVisitRequested(String assetName, String version);

    /**
     * 当游戏触发资源更新流程时请调用此接口
     */
    void onResourceUpdateStarted(String assetName);

    /**
     * 当游戏更新资源完毕、进入游戏时请调用此接口
     *
     * @param assetName
     * @param version
     */
    void onResourceUpdated(String assetName, String version);

    /**
     * 当游戏角色创建成功时请调用此接口
     *  @param roleAccount
     */
    void onRoleCreated(String roleAccount);

    /**
     * 当游戏角色登入游戏时请调用此接口
     */
    void onRoleLoggedin(String roleAccount);

    /**
     * 当游戏触发角色登入流程时请调用此接口
     */
    void onRoleLoginRequested();

    /**
     * 当玩家在游戏内切换游戏角色时请调用此接口
     *
     * @param roleId
     */
    void onRoleLogout(String roleId);

    /**
     * 当激活SDK事件执行完毕时请调用此接口
     */
    void onSDKActivatedAfterEvent();

    /**
     * 当玩家打开应用时请调用此接口
     */
    void onSDKActivatedEvent();

    /**
     *初始化sdk结束
     *  @param version
     */
    void onSDKLoadedEvent(String version);

    /**
     * 当游戏开始请求弹出广告时请调用此接口
     *
     * @param ad
     */
    void onSplashStartRequested(String ad);

    /**
     * 当SDK弹出用户协议页面时请调用此接口
     *
     * @param str
     */
    void onUserAgreementPageDisplayedEvent(String str);
}
