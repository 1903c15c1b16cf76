/*
 * Acts as the single entry point the game calls for init, login, pay, logout and account actions.
 * Most calls are posted to the main thread through SoldaDorSDK.runOnMainThread and handed to
 * SoldaDorUser or SoldaDorPay. init must run first: it stores the game's SoldaDorInitListener and
 * registers an ISoldaDorSDKListener. That listener's onAuthResult settles the user's age class
 * (SDKUserType) from a cached value, the token, a remote lookup or a real-name dialog, and only
 * then does loginResult report the login to the game. SDKUserType also gates pay through
 * payAntiAddiction, and the feature flags in both paths are read from SpManager keys.
 */
package com.soldador.sdk.platform;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.soldador.sdk.SoldaDorOrder;
import com.soldador.sdk.SoldaDorSDK;
import com.soldador.sdk.PayParams;
import com.soldador.sdk.ProductQueryResult;
import com.soldador.sdk.UserExtraData;
import com.soldador.sdk.base.ISoldaDorRealNameListner;
import com.soldador.sdk.base.ISoldaDorSDKListener;
import com.soldador.sdk.certify.CertificateAgent;
import com.soldador.sdk.certify.CertificateResult;
import com.soldador.sdk.certify.CertificationConfig;
import com.soldador.sdk.certify.CertificationInfo;
import com.soldador.sdk.certify.CertifyCallback;
import com.soldador.sdk.certify.CertifySettingCallback;
import com.soldador.sdk.certify.GetCertificationInfoHandler;
import com.soldador.sdk.certify.PostCertificationInfoHandler;
import com.soldador.sdk.log.Log;
import com.soldador.sdk.mta.MtaSDK;
import com.soldador.sdk.plugin.SoldaDorPay;
import com.soldador.sdk.plugin.SoldaDorUser;
import com.soldador.sdk.utils.SpManager;
import com.soldador.sdk.verify.UToken;
import com.soldador.sdk.verify.UType;
import com.soldador.sdk.view.RealNameDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoldaDorPlatform {

    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static SoldaDorPlatform instance;
    /**
     * The game listener stored by init. Most callbacks below call it without a null check, so init
     * must have completed with a non-null listener before any login, pay or result event arrives.
     */
    private SoldaDorInitListener callback;
    // 切换帐号是否成功
    private boolean isSwitchAccount = false;
    // 最近一次onLoginResult的参数
    private String extension = "";
    /**
     * The current user's age class, where NONE means not yet known. It is written by onAuthResult,
     * onCertificationInfo(String), the certificate submit and lookup callbacks, and the dialog
     * close path. It is read by payAntiAddiction and getRealNameInfo.
     */
    private UType SDKUserType = UType.NONE;
    /**
     * The token from the most recent onAuthResult. The login dialog, the account-age checks, the
     * certification lookup and loginResult all read it.
     */
    private UToken uToken;

    private SoldaDorPlatform() {
    }

    public static SoldaDorPlatform getInstance() {
        // There is no locking, so the first call is expected to come from a single thread,
        // typically the main one.
        if (instance == null) {
            instance = new SoldaDorPlatform();
        }
        return instance;
    }

    /**
     * 登录成功，检查用户信息
     */
    private void loginResult(final UToken authResult) {
        // Runs on the main thread. A switch-account login sends success to onSwitchAccount and
        // only logs failure. A normal login sends code 4 with the token on success and code 5 with
        // null on failure. For stats, a non-empty registered value other than "true" records only
        // a logged-in event. An empty value or "true" also records a registered event, using the
        // user ID from SoldaDorSDK's own token rather than authResult.
        SoldaDorSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Set by onSwitchAccount(String) and cleared by onLoginResult(String), so it
                    // reflects whichever of the two the channel reported last.
                    if (isSwitchAccount) {
                        if (authResult.isSuc()) {
                            callback.onSwitchAccount(authResult);
                            if ((!TextUtils.isEmpty(authResult.getRegistered())) && (!authResult.getRegistered().equalsIgnoreCase("true"))) {
                                MtaSDK.getInstance().onLoggedinEvent(SoldaDorSDK.getInstance().getCurrChannelName(), "succ");
                            } else {
                                // 用户ID
                                MtaSDK.getInstance().onRegisteredEvent("" + SoldaDorSDK.getInstance().getUToken().getUserID(), SoldaDorSDK.getInstance().getCurrChannelName());
                                MtaSDK.getInstance().onLoggedinEvent(SoldaDorSDK.getInstance().getCurrChannelName(), "succ");
                            }
                        } else {
                            MtaSDK.getInstance().onLoggedinEvent(SoldaDorSDK.getInstance().getCurrChannelName(), "fail");
                            Log.e("SoldaDorSDK",
                                    "switch account auth failed.");
                        }

                    } else {
                        if (!authResult.isSuc()) {
                            callback.onLoginResult(5, null);
                            MtaSDK.getInstance().onLoggedinEvent(SoldaDorSDK.getInstance().getCurrChannelName(), "fail");
                            return;
                        } else {

                            callback.onLoginResult(4, authResult);
                            // Example: a registered value of "false" gives only onLoggedinEvent
                            // with "succ". A value of "TRUE" matches ignoring case and also fires
                            // onRegisteredEvent.
                            if ((!TextUtils.isEmpty(authResult.getRegistered())) && (!authResult.getRegistered().equalsIgnoreCase("true"))) {
                                MtaSDK.getInstance().onLoggedinEvent(SoldaDorSDK.getInstance().getCurrChannelName(), "succ");
                            } else {
                                // 用户ID
                                MtaSDK.getInstance().onRegisteredEvent("" + SoldaDorSDK.getInstance().getUToken().getUserID(), SoldaDorSDK.getInstance().getCurrChannelName());
                                MtaSDK.getInstance().onLoggedinEvent(SoldaDorSDK.getInstance().getCurrChannelName(), "succ");
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception thrown anywhere above, including inside the game's listener or
                    // the stats calls, is reported as login code 5. This can happen even after
                    // code 4 was already delivered.
                    callback.onLoginResult(5, null);
                    MtaSDK.getInstance().onLoggedinEvent(SoldaDorSDK.getInstance().getCurrChannelName(), "fail");
                }
            }
        });
    }

    /**
     * 支付前按配置检查实名，必要时弹出实名窗口
     */
    private void payAntiAddiction(Runnable runnable) {
        // Decides whether pay runs now, after the real-name dialog, or not at all. A known age
        // class, meaning any value other than NONE, skips every check and runs the pay runnable on
        // the main thread right away.
        if (SDKUserType != null && SDKUserType != UType.NONE) {
            SoldaDorSDK.getInstance().runOnMainThread(runnable);
        } else {
            // The default is false, so when no certificate setting has been saved, pay runs with
            // no dialog.
            boolean payRealnameEnabled = SpManager.getBoolean("pay_realname_enabled", false);
            Log.d("SoldaDorSDK", "pay_realname_enabled: " + payRealnameEnabled);
            if (payRealnameEnabled) {
                boolean oldUserLimitEnabled = SpManager.getBoolean("old_user_limit_enabled", false);
                Log.d("SoldaDorSDK", "old_user_limit_enabled: " + oldUserLimitEnabled);
                // With the old-user limit enabled, every user whose age class is still unknown
                // must pass the dialog, whatever the account's age.
                if (oldUserLimitEnabled) {
                    Log.d("SoldaDorSDK", "SoldaDorUserType: " + SDKUserType);
                    if (SDKUserType == UType.NONE) {
                        boolean loginForceRealname = SpManager.getBoolean("login_force_realname_enabled", true);
                        Log.d("SoldaDorSDK", "login_force_realname_enabled: " + loginForceRealname);
                        // canClose is the inverse of the force flag, so with the default force
                        // value of true the dialog cannot be closed. isLogin is false, so both
                        // closing and a successful confirm run the pay runnable.
                        showDialog(!loginForceRealname, false, runnable);
                    } else {
                        SoldaDorSDK.getInstance().runOnMainThread(runnable);
                    }
                } else {
                    // Both the saved end date and the token's creation time are parsed as three
                    // dash-separated integers: year, month, day. For the creation time, only the
                    // part before the first space is used, so any time of day is dropped.
                    String old_user_end_date = SpManager.get("old_user_end_date");
                    String[] strings = old_user_end_date.split("-");
                    int oldYear = Integer.parseInt(strings[0]);
                    int oldMonth = Integer.parseInt(strings[1]);
                    int oldDay = Integer.parseInt(strings[2]);

                    String createtimeStr = uToken.getCreatetime().split(" ")[0];

                    String[] strings1 = createtimeStr.split("-");
                    int createYear = Integer.parseInt(strings1[0]);
                    int createMonth = Integer.parseInt(strings1[1]);
                    int createDay = Integer.parseInt(strings1[2]);

                    boolean isOldUser = false;
                    // Compares year, then month, then day. Every comparison is strict, so an
                    // account created on the end date itself is not an old user. Only accounts
                    // created strictly earlier count as old.
                    if (createYear < oldYear
                            || (createYear == oldYear && createMonth < oldMonth)
                            || (createYear == oldYear && createMonth == oldMonth && createDay < oldDay)) {
                        isOldUser = true;
                    }
                    Log.d("SoldaDorSDK", "isOldUser: " + isOldUser);
                    // New accounts must pass the real-name dialog before paying, while old
                    // accounts pay directly. The pay path never changes SDKUserType on close, so a
                    // closed dialog shows again at the next pay.
                    if (!isOldUser) {
                        boolean payForceRealname = SpManager.getBoolean("pay_force_realname_enabled", true);
                        Log.d("SoldaDorSDK", "pay_force_realname_enabled: " + payForceRealname);
                        showDialog(!payForceRealname, false, runnable);
                    } else {
                        SoldaDorSDK.getInstance().runOnMainThread(runnable);
                    }
                }
            } else {
                SoldaDorSDK.getInstance().runOnMainThread(runnable);
            }
        }
    }

    /**
     * 提交防沉迷信息
     */
    private void postCertificate(String realname, String id_no, UToken uToken, final CertifyCallback listner) {
        // Submits the name and ID number. On status 0, the returned type is mapped to UType the
        // same way switchUserType does. The game is notified with isGuest false before the
        // caller's onSuccess runs. An unrecognized type becomes NONE but still counts as success.
        // Any other status passes the status message to onFailure and leaves SDKUserType
        // unchanged.
        CertificateAgent.getInstance().postCertificateInfo(realname, id_no, uToken, new PostCertificationInfoHandler() {
            @Override
            public void onResult(int statusCode, CertificateResult certificateResult) {
                // 当statusCode返回0，即提交实名信息成功
                if (statusCode == 0) {
                    // 获取用户类型
                    String userType = certificateResult.getUserType();
                    switch (userType) {
                        case "Y0816":
                            SDKUserType = UType.Y0816;
                            callback.onCertificationInfo(SDKUserType, false);
                            // 用户8-16岁
                            break;
                        case "Y1618":
                            SDKUserType = UType.Y1618;
                            callback.onCertificationInfo(SDKUserType, false);
                            // 用户16-18岁
                            break;
                        case "ADULT":
                            SDKUserType = UType.ADULT;
                            callback.onCertificationInfo(SDKUserType, false);
                            // 用户成人
                            break;
                        // Unlike onAuthResult and upsUserTypeSearch, this path keeps NOT_ADULT
                        // as-is instead of replacing it with young_default_user_type.
                        case "NOT_ADULT":
                            SDKUserType = UType.NOT_ADULT;
                            callback.onCertificationInfo(SDKUserType, false);
                            // 未成年
                            break;
                        case "Y08":
                            SDKUserType = UType.Y08;
                            callback.onCertificationInfo(SDKUserType, false);
                            // 用户8岁以下
                            break;
                        default:
                            SDKUserType = UType.NONE;
                            callback.onCertificationInfo(SDKUserType, false);
                            break;
                    }
                    listner.onSuccess();
                } else {
                    listner.onFailure(certificateResult.getStatus().getMessage());
                }
            }
        });
    }

    /**
     * canClose is handed to RealNameDialog. isLogin chooses how the flow continues: the login path
     * finishes through loginResult(uToken), and the pay path runs the given runnable, which is
     * null on the login path.
     */
    private void showDialog(final boolean canClose, final boolean isLogin, final Runnable runnable) {
        RealNameDialog dialog = new RealNameDialog(canClose);
        dialog.show();
        dialog.setClickListener(new RealNameDialog.ClickListenerInterface() {
            @Override
            public void doBack() {
                // Back only dismisses the dialog. Neither the login result nor the pay runnable
                // runs, so the pending flow stops here.
                dialog.dismiss();
            }

            @Override
            public void doClose() {
                dialog.dismiss();
                if (isLogin) {
                    // Closing during login treats the user as ADULT, notifies the game and
                    // completes the login.
                    SDKUserType = UType.ADULT;
                    callback.onCertificationInfo(SDKUserType, false);
                    loginResult(uToken);
                } else {
                    SoldaDorSDK.getInstance().runOnMainThread(runnable);
                }
            }

            @Override
            public void doConfirm(String realName, String IDNo) {
                postCertificate(realName, IDNo, uToken, new CertifyCallback() {
                    @Override
                    public void onFailure(String errMsg) {
                        // On failure the dialog stays open so the user can correct the entry and
                        // confirm again. Only a toast shows the error message.
                        Toast.makeText(SoldaDorSDK.getInstance().getContext(), errMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess() {
                        // On success, postCertificate has already stored the new age class and
                        // notified the game, so this only dismisses the dialog and resumes the
                        // pending login or pay.
                        dialog.dismiss();
                        if (isLogin) {
                            loginResult(uToken);
                        } else {
                            SoldaDorSDK.getInstance().runOnMainThread(runnable);
                        }
                    }
                });
            }
        });
    }

    /**
     * Maps the five exact, case-sensitive type codes to UType, and any other string to NONE. A
     * null argument throws NullPointerException, as any switch on a String does.
     */
    public static UType switchUserType(String type) {
        UType userType = UType.NONE;
        switch (type) {
            case "Y0816":
                userType = UType.Y0816;
                break;
            case "Y1618":
                userType = UType.Y1618;
                break;
            case "ADULT":
                userType = UType.ADULT;
                break;
            case "NOT_ADULT":
                userType = UType.NOT_ADULT;
                break;
            case "Y08":
                userType = UType.Y08;
                break;
            default:
                userType = UType.NONE;
                break;
        }
        return userType;
    }

    /**
     * 是否开启防沉迷登录验证
     */
    private void upsAntiAddiction() {
        // Runs from onAuthResult when neither the cache nor the token gave a usable age class. If
        // login real-name checks are disabled, the user is treated as ADULT and login completes
        // immediately.
        boolean loginRealnameEnabled = SpManager.getBoolean("login_realname_enabled", false);
        Log.d("SoldaDorSDK", "upsAntiAddiction login_realname_enabled: " + loginRealnameEnabled);
        if (loginRealnameEnabled) {
            // 是否开启老玩家验证
            boolean oldUserLimitEnabled = SpManager.getBoolean("old_user_limit_enabled", false);
            Log.d("SoldaDorSDK", "upsAntiAddiction old_user_limit_enabled: " + oldUserLimitEnabled);
            // With the old-user limit enabled, every account goes through the remote type lookup.
            if (oldUserLimitEnabled) {
                // 老玩家需要验证
                upsUserTypeSearch();
            } else {
                // 老玩家需要判断是否在指定时间内注册，如果是，放开防沉迷
                String old_user_end_date = SpManager.get("old_user_end_date");
                String[] strings = old_user_end_date.split("-");
                int oldYear = Integer.parseInt(strings[0]);
                int oldMonth = Integer.parseInt(strings[1]);
                int oldDay = Integer.parseInt(strings[2]);

                String createtimeStr = uToken.getCreatetime().split(" ")[0];
                String[] strings1 = createtimeStr.split("-");
                int createYear = Integer.parseInt(strings1[0]);
                int createMonth = Integer.parseInt(strings1[1]);
                int createDay = Integer.parseInt(strings1[2]);

                boolean isOldUser = false;
                if (createYear < oldYear
                        || (createYear == oldYear && createMonth < oldMonth)
                        || (createYear == oldYear && createMonth == oldMonth && createDay < oldDay)) {
                    isOldUser = true;
                }
                Log.d("SoldaDorSDK", "isOldUser: " + isOldUser);
                // Accounts created strictly before old_user_end_date skip verification as ADULT,
                // while newer accounts go to the remote lookup. The date comparison is the same
                // one used in payAntiAddiction.
                if (isOldUser) {
                    SDKUserType = UType.ADULT;
                    callback.onCertificationInfo(SDKUserType, false);
                    loginResult(uToken);
                } else {
                    upsUserTypeSearch();
                }
            }
        } else {
            SDKUserType = UType.ADULT;
            callback.onCertificationInfo(SDKUserType, false);
            loginResult(uToken);
        }
    }

    /**
     * 获取用户类型
     */
    private void upsUserTypeSearch() {
        // Queries the stored certification by both user IDs. On status 0, NOT_ADULT is first
        // replaced by young_default_user_type (default "Y1618"), so this path never stores
        // NOT_ADULT. A definite type notifies the game and finishes the login. NONE opens the
        // login dialog and defers loginResult until the dialog is closed or confirmed.
        CertificateAgent.getInstance().getCertificateInfo(uToken.getUserID(), uToken.getSdkUserID(), new GetCertificationInfoHandler() {
            @Override
            public void onResult(int statusCode, CertificationInfo certificationInfo) {
                if (statusCode == 0) {
                    String type = certificationInfo.getUserType().toString();
                    if ("NOT_ADULT".equals(type)) {
                        type = SpManager.get("young_default_user_type", "Y1618");
                    }
                    UType uType = switchUserType(type);
                    SDKUserType = uType;
                    Log.d("SoldaDorSDK", "upsUserTypeSearch SoldaDorUserType: " + SDKUserType.toString());
                    if (uType == UType.NONE) {
                        // 是否强制弹窗实名
                        boolean loginForceRealname = SpManager.getBoolean("login_force_realname_enabled", true);
                        Log.d("SoldaDorSDK", "login_force_realname_enabled: " + loginForceRealname);
                        // A null runnable is passed because isLogin is true, and every login
                        // continuation calls loginResult instead.
                        showDialog(!loginForceRealname, true, null);
                    } else {

                        callback.onCertificationInfo(SDKUserType, false);
                        loginResult(uToken);
                    }
                    // 表示接口调用成功
                } else {
                    // 表示接口调用失败
                    callback.onLoginResult(5, null);
                }
            }
        });
    }

    /**
     * 进入社区
     */
    public void enterCommunity(final Activity activity) {
        // Only posts the call to the main thread; the activity argument is not forwarded.
        SoldaDorSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SoldaDorUser.getInstance().enterCommunity();
            }
        });
    }

    /**
     * 退出SDK。
     */
    public void exitSDK(final SoldaDorExitListener callback) {
        // The parameter shadows the callback field, so the game's onGameExit is reached only
        // through the listener passed here. If the channel supports "exit", it handles exiting
        // itself and this listener is not called.
        SoldaDorSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (SoldaDorUser.getInstance().isSupport("exit")) {
                    SoldaDorUser.getInstance().exit();
                } else {
                    // SDK没有退出界面，直接调用游戏退出界面。
                    if (callback != null) {
                        callback.onGameExit();
                    }
                }
            }
        });
    }

    /**
     * 根据用户实名信息决定是否是成人
     */
    public void getRealNameInfo(final ISoldaDorRealNameListner iSoldaDorRealNameListner) {
        // Asks the channel for real-name info. If the channel reports NONE or NOT_ADULT, the reply
        // falls back to SDKUserType when that is a definite class, and otherwise to NONE, so
        // NOT_ADULT is never forwarded. Example: channel NOT_ADULT with SDKUserType Y1618 gives
        // Y1618. A definite channel result overwrites SDKUserType before it is forwarded.
        SoldaDorUser.getInstance().getRealNameInfo(new ISoldaDorRealNameListner() {
            @Override
            public void onGetRealNameInfoResult(UType uType, boolean isGuest) {
                Log.i("SoldaDorSDK", "onGetRealNameInfoResult  uType : " + uType.toString());
                if (uType == UType.NONE || uType == UType.NOT_ADULT) {
                    Log.i("SoldaDorSDK", "onGetRealNameInfoResult  SDKUserType : " + SDKUserType.toString());
                    if (SDKUserType == UType.NONE || SDKUserType == UType.NOT_ADULT) {
                        Log.i("SoldaDorSDK", "onGetRealNameInfoResult  return none");
                        iSoldaDorRealNameListner.onGetRealNameInfoResult(UType.NONE, isGuest);
                    } else {
                        iSoldaDorRealNameListner.onGetRealNameInfoResult(SDKUserType, isGuest);
                    }
                } else {
                    SDKUserType = uType;
                    iSoldaDorRealNameListner.onGetRealNameInfoResult(uType, isGuest);
                }
            }
        });
    }

    /*
     * SDK初始化
     */
    public void init(final Activity activity, final SoldaDorInitListener callback) {
        // A null listener only logs and returns before anything is initialized or registered.
        if (callback == null) {
            Log.d("SoldaDorSDK", "SoldaDorInitListener must be not null.");
            return;
        }
        Log.d("SoldaDorSDK", "SoldaDorSDK VERSION = 1.2.6");
        // SoldaDorSDK.init runs before getCertificateSetting and the listener setup. The callback
        // field is assigned before setSDKListener, so the listener's events can use it.
        SoldaDorSDK.getInstance().init(activity);
        SoldaDorSDK.getInstance().getCertificateSetting();
        this.callback = callback;
        try {
            SoldaDorSDK.getInstance().setSDKListener(new ISoldaDorSDKListener() {
                @Override
                public void onAuthResult(UToken token, boolean isGuest) {
                    // Stores the token, then settles the age class in order: cached SDKUserType,
                    // then the token's user type, then the certificate setting flow. At each stage
                    // a definite class notifies the game and finishes the login, and NOT_ADULT is
                    // replaced by young_default_user_type first. Example: an earlier
                    // onCertificationInfo("ADULT") makes the game get ADULT with no lookup.
                    uToken = token;

                    if (SDKUserType != UType.NONE && SDKUserType != UType.NOT_ADULT) {
                        callback.onCertificationInfo(SDKUserType, isGuest);
                        loginResult(uToken);
                    } else if (SDKUserType == UType.NOT_ADULT) {
                        String type = SpManager.get("young_default_user_type", "Y1618");
                        SDKUserType = switchUserType(type);
                        callback.onCertificationInfo(SDKUserType, isGuest);
                        loginResult(uToken);
                    } else {
                        SDKUserType = switchUserType(token.getUserType());
                        if (SDKUserType != UType.NONE && SDKUserType != UType.NOT_ADULT) {
                            callback.onCertificationInfo(SDKUserType, isGuest);
                            loginResult(uToken);
                        } else if (SDKUserType == UType.NOT_ADULT) {
                            String type = SpManager.get("young_default_user_type", "Y1618");
                            SDKUserType = switchUserType(type);
                            callback.onCertificationInfo(SDKUserType, isGuest);
                            loginResult(uToken);
                        } else {
                            // 检测是否保存过状态
                            boolean certificate_setting_is_save = SpManager.getBoolean("certificate_setting_is_save", false);
                            Log.d("SoldaDorSDK", "certificate_setting_is_save: " + certificate_setting_is_save);
                            if (!certificate_setting_is_save) {
                                // 获取防沉迷信息
                                CertificateAgent.getInstance().getCertificateSetting(new CertifySettingCallback() {
                                    @Override
                                    public void onFailure() {
                                        // If the setting cannot be fetched, the user is treated as
                                        // ADULT so login is not blocked.
                                        SDKUserType = UType.ADULT;
                                        callback.onCertificationInfo(SDKUserType, isGuest);
                                        loginResult(uToken);
                                    }

                                    @Override
                                    public void onResult(CertificationConfig certificationConfig) {
                                        SoldaDorSDK.getInstance().saveCertificateSetting(certificationConfig);

                                        upsAntiAddiction();
                                    }
                                });
                            } else {
                                upsAntiAddiction();
                            }
                        }
                    }
                }

                @Override
                public void onCertificationInfo(String userType, boolean isGuest) {
                    // Only caches the type for the next onAuthResult. Nothing reaches the game
                    // here.
                    SDKUserType = switchUserType(userType);
                }

                @Override
                public void onLoginResult(String result) {
                    // Keeps the raw login result and clears isSwitchAccount, so the next
                    // onAuthResult is reported as a normal login. It also sends the
                    // SDKLoggedinEvent custom event with sts set to success.
                    extension = result;
                    Log.d("SoldaDorSDK",
                            "SDK 登录成功,不用做处理，在onAuthResult中处理登录成功, 参数如下:");
                    Log.d("SoldaDorSDK", result);
                    isSwitchAccount = false;
                    Map<String, String> params = new HashMap<String, String>();
                    // 状态：成功
                    params.put("sts", "success");
                    // 发送SDK登录事件，标识SDK内部流程登录成功
                    MtaSDK.getInstance().customizedEvent("SDKLoggedinEvent", params);
                }

                @Override
                public void onLogout() {
                    // Channel logout is forwarded on the main thread, followed by the
                    // account-logout stats event.
                    SoldaDorSDK.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLogout();
                            // 游戏账号退出登录
                            MtaSDK.getInstance().onAccountLogoutEvent();
                        }
                    });
                }

                @Override
                public void onProductQueryResult(
                        List<ProductQueryResult> productQueryResultList) {
                    // A null list is logged and dropped, and the game's listener is not called.
                    if (productQueryResultList == null) {
                        Log.e("SoldaDorSDK",
                                "product query result with null. ");
                        return;
                    }

                    Log.d("SoldaDorSDK",
                            "product query result:"
                                    + productQueryResultList.size());
                    callback.onProductQueryResult(productQueryResultList);
                }

                @Override
                public void onResult(final int code, final String msg) {
                    // Routes channel codes on the main thread. Codes 1 and 2 go to onInitResult, 5
                    // to onLoginResult with a fail stats event, 40 to onDestroy, and 10, 11, 33,
                    // 34 and 35 to onPayResult. Any other code passes through to the game's
                    // onResult unchanged.
                    SoldaDorSDK.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            switch (code) {
                                case 1: {
                                    // SDK初始化成功，通知游戏
                                    callback.onInitResult(1, msg);
                                    break;
                                }

                                case 2: {
                                    callback.onInitResult(2, msg);
                                    break;
                                }

                                case 5: {
                                    callback.onLoginResult(5, null);
                                    MtaSDK.getInstance().onLoggedinEvent(SoldaDorSDK.getInstance().getCurrChannelName(), "fail");
                                    break;
                                }
                                case 40: {
                                    callback.onDestroy(); // 销毁了Activity
                                    break;
                                }
                                case 10: {
                                    callback.onPayResult(10, msg);
                                    break;
                                }
                                case 11: {
                                    callback.onPayResult(11, msg);
                                    break;
                                }
                                case 33: {
                                    callback.onPayResult(33, msg);
                                    break;
                                }
                                case 34: {
                                    callback.onPayResult(34, msg);
                                    break;
                                }
                                case 35: {
                                    callback.onPayResult(35, msg);
                                    break;
                                }
                                default:
                                    callback.onResult(code, msg);
                                    break;
                            }
                        }
                    });
                }

                @Override
                public void onSinglePayResult(int code, SoldaDorOrder soldaDorOrder) {
                    // Not posted to the main thread, so the game's listener runs on whichever
                    // thread the channel calls from.
                    callback.onSinglePayResult(code, soldaDorOrder);
                }

                @Override
                public void onSwitchAccount() {
                    // The no-argument form reaches the game as a logout plus the account-logout
                    // stats event.
                    SoldaDorSDK.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLogout();
                            // 角色帐号退出登录
                            MtaSDK.getInstance().onAccountLogoutEvent();
                        }
                    });
                }

                @Override
                public void onSwitchAccount(String result) {
                    Log.d("SoldaDorSDK",
                            "SDK 切换帐号并登录成功,不用做处理，在onAuthResult中处理登录成功, 参数如下:");
                    Log.d("SoldaDorSDK", result);
                    // Only sets the flag. If the channel follows with onAuthResult, loginResult
                    // routes that success to onSwitchAccount instead of onLoginResult.
                    isSwitchAccount = true;
                }
            });
            // Called only after the listener is registered.
            SoldaDorSDK.getInstance().onCreate();
        } catch (final Exception e) {
            // Any exception from registering the listener or from onCreate becomes init code 2
            // carrying the exception message. The callback field is already set at this point.
            callback.onInitResult(2, e.getMessage());
            Log.e("SoldaDorSDK", "init failed.", e);
            e.printStackTrace();
        }
    }

    /*
     * SDK登录.运营商将唤起SDK登陆界面
     */
    public void login(final Activity activity) {
        // The game's activity becomes the SDK context before the login UI opens. The result
        // arrives later through onAuthResult.
        SoldaDorSDK.getInstance().setContext(activity);
        SoldaDorSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // 游戏-进入注册页面
                MtaSDK.getInstance().onRegisterPageDisplayRequestedEvent();
                // 游戏-进入登录页面
                MtaSDK.getInstance().onLoginPageDisplayRequestedEvent();
                SoldaDorUser.getInstance().login();
            }
        });
    }

    public void loginCustom(final Activity activity, final String loginType) {

        SoldaDorSDK.getInstance().setContext(activity);
        SoldaDorSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // loginType is used only when the channel supports "loginCustom", otherwise a
                // plain login runs. Unlike login, no page-display stats events are sent.
                if (SoldaDorUser.getInstance().isSupport("loginCustom")) {
                    SoldaDorUser.getInstance().login(loginType);
                } else {
                    SoldaDorUser.getInstance().login();
                }
            }
        });
    }

    /*
     * SDK登出
     */
    public void logout() {
        SoldaDorSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing when the channel does not support "logout".
                if (SoldaDorUser.getInstance().isSupport("logout")) {
                    SoldaDorUser.getInstance().logout();
                }
            }

        });
    }

    /**
     * The context is set first so any dialog or pay UI uses the game's activity. payAntiAddiction
     * then decides whether SoldaDorPay.pay runs now, after the dialog, or not at all.
     */
    public void pay(final Activity activity,
                    final PayParams data) {
        // 支付界面传入游戏侧Activity，便于SDK显示支付UI
        SoldaDorSDK.getInstance().setContext(activity);
        payAntiAddiction(new Runnable() {
            @Override
            public void run() {
                SoldaDorPay.getInstance().pay(data);
            }
        });

    }

    public void queryAntiAddiction() {
        // The support check runs on the calling thread, and only the channel call itself is posted
        // to the main thread.
        if (SoldaDorUser.getInstance().isSupport("queryAntiAddiction")) {
            SoldaDorSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // 调用SDK的防沉迷接口。
                    SoldaDorUser.getInstance().queryAntiAddiction();
                }
            });
        }
    }

    /*
     * 商品查询
     */
    public void queryProducts(final Activity activity) {
        // 传入游戏侧Activity
        SoldaDorSDK.getInstance().setContext(activity);
        // Products come back through the listener's onProductQueryResult.
        SoldaDorSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SoldaDorUser.getInstance().queryProducts();
            }
        });
    }

    public void showAccountCenter() {
        SoldaDorSDK.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                // Does nothing when the channel does not support "showAccountCenter".
                if (SoldaDorUser.getInstance().isSupport("showAccountCenter")) {
                    SoldaDorUser.getInstance().showAccountCenter();
                }
            }
        });

    }

    /*
     * 提交角色信息.
     */
    public void submitExtraData(final UserExtraData data) {
        SoldaDorSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Empty role ID, role name, server name or role level values are only logged. The
                // data is submitted regardless.
                if (TextUtils.isEmpty(data.getRoleID()) ||
                        TextUtils.isEmpty(data.getRoleName()) ||
                        TextUtils.isEmpty(data.getServerName()) ||
                        TextUtils.isEmpty(data.getRoleLevel())) {
                    Log.e("SoldaDorSDK",
                            "roleID, roleName, roleLevel, serverID, serverName cannot be null");
                }
                SoldaDorUser.getInstance().submitExtraData(data);
            }
        });

    }

    /**
     * 切换帐号
     */
    public void switchAccount() {
        SoldaDorSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Starts the channel's switch login; the outcome arrives through the listener's
                // onSwitchAccount callbacks and onAuthResult.
                SoldaDorUser.getInstance().switchLogin();
            }
        });
    }
}
