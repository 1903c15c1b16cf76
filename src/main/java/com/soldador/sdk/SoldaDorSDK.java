/*
 * The SDK core. It reads its config once from assets, creates the game's proxy application and the
 * channel plugin that the config names, forwards the application and activity lifecycles to them,
 * and turns the channel's answers into ISoldaDorSDKListener calls. A channel sign-in goes on to the
 * auth server, whose UToken is kept before the listener hears of it.
 */
package com.soldador.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.soldador.sdk.base.ISoldaDorSDKListener;
import com.soldador.sdk.certify.CertificateAgent;
import com.soldador.sdk.certify.CertificationConfig;
import com.soldador.sdk.certify.CertifySettingCallback;
import com.soldador.sdk.log.Log;
import com.soldador.sdk.mta.GameData;
import com.soldador.sdk.plugin.IChannel;
import com.soldador.sdk.plugin.IPay;
import com.soldador.sdk.plugin.IUser;
import com.soldador.sdk.plugin.SoldaDorPay;
import com.soldador.sdk.plugin.SoldaDorUser;
import com.soldador.sdk.utils.CjSdkVersion;
import com.soldador.sdk.utils.SoldaDorHttpUtils;
import com.soldador.sdk.utils.SpManager;
import com.soldador.sdk.verify.UToken;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class SoldaDorSDK {

    /**
     * Asset read by onAppAttachBaseContext. Every getter below looks up its key here, such as
     * AppID, ProxyApplication, ChannelPlugin, AuthURL and OrderURL.
     */
    private static final String CONFIG_FILE = "soldador_config.properties";
    private static SoldaDorSDK instance;

    /**
     * Stays empty until onAppAttachBaseContext loads the asset, so getters called earlier return
     * their defaults or null.
     */
    private final Properties config = new Properties();
    private final GameData gameData = new GameData();
    private Application application;
    private IApplicationListener proxyApplication;
    /**
     * The activity passed to init or setContext; onCreate hands it to channel.init, so init has to
     * run before onCreate.
     */
    private Activity context;
    /**
     * Used without a null check by every channel callback below, so setSDKListener must come
     * before onCreate, whose plugin failure already reports through it.
     */
    private ISoldaDorSDKListener listener;
    /**
     * Null when plugin creation fails or before onCreate; the activity lifecycle forwards check
     * for this and then do nothing.
     */
    private IChannel channel;
    /**
     * Written only on the main thread after a successful auth and cleared by onLogout. SoldaDorPay
     * reads it to decide whether it may request an order.
     */
    private UToken uToken;

    public static SoldaDorSDK getInstance() {
        if (instance == null) {
            instance = new SoldaDorSDK();
        }
        return instance;
    }

    public int getAppID() {
        // A missing key falls back to "0", so the result is 0. A non-numeric value throws
        // NumberFormatException to the caller; the other integer getters behave the same way.
        return Integer.parseInt(config.getProperty("AppID", "0"));
    }

    public String getAppKey() {
        return config.getProperty("AppKey");
    }

    public String getAppName() {
        return config.getProperty("AppName");
    }

    public int getCurrChannel() {
        return Integer.parseInt(config.getProperty("CurrChannel", "0"));
    }

    public String getCurrChannelName() {
        return config.getProperty("CurrChannelName");
    }

    public int getSubChannel() {
        return Integer.parseInt(config.getProperty("SubChannel", "0"));
    }

    public int getSDKVersionCode() {
        return Integer.parseInt(config.getProperty("SDKVersionCode", "0"));
    }

    public String getSDKVersionName() {
        // Comes from the CjSdkVersion constant, not from the config, unlike getSDKVersionCode.
        return CjSdkVersion.version;
    }

    public String getAuthURL() {
        return config.getProperty("AuthURL");
    }

    public String getOrderURL() {
        return config.getProperty("OrderURL");
    }

    public String getSoldaDorServerURL() {
        return config.getProperty("SoldaDorServerURL");
    }

    public String getAnalyticsURL() {
        return config.getProperty("AnalyticsURL");
    }

    public String getSoldaDor_AntiAddictionUrl() {
        return config.getProperty("SoldaDor_AntiAddictionUrl");
    }

    public String getSoldaDor_AntiAddictionSign() {
        return config.getProperty("SoldaDor_AntiAddictionSign");
    }

    public Application getApplication() {
        return application;
    }

    public GameData getGameData() {
        return gameData;
    }

    public UToken getUToken() {
        return uToken;
    }

    public String getSDKUserID() {
        // Null before the first successful auth and again after a logout.
        return uToken == null ? null : uToken.getSdkUserID();
    }

    /**
     * 读取配置，创建游戏的代理 Application
     */
    public void onAppAttachBaseContext(Application app, Context base) {
        // Loads the config only while it is empty, so a second attach keeps the loaded values. If
        // the asset is missing, the failure is only logged and the config stays empty for the next
        // call.
        if (config.isEmpty()) {
            try {
                InputStream in = base.getAssets().open(CONFIG_FILE);
                config.load(new InputStreamReader(in, "UTF-8"));
                in.close();
            } catch (Exception e) {
                Log.e("SoldaDorSDK", "read " + CONFIG_FILE + " failed.", e);
            }
        }
        // With no config loaded this name is null, Class.forName throws, and the catch below logs
        // it. proxyApplication then keeps its earlier value, null at first, so the later
        // application forwards do nothing.
        String proxyName = config.getProperty("ProxyApplication");
        try {
            // The named class needs a public no-argument constructor and must implement
            // IApplicationListener; otherwise the exception is caught and logged.
            proxyApplication = (IApplicationListener) Class.forName(proxyName).getDeclaredConstructor().newInstance();
            Log.d("SoldaDorSDK", "proxy application created: " + proxyName);
            proxyApplication.onProxyAttachBaseContext(base);
        } catch (Exception e) {
            Log.e("SoldaDorSDK", "create proxy application " + proxyName + " failed.", e);
        }
    }

    /**
     * 每个进程都会调用
     */
    public void onAppCreateAll(Application app) {
        // The proxy's onProxyCreate runs in every process, but onAppCreate stores the application
        // only in the main process.
        if (proxyApplication != null) {
            proxyApplication.onProxyCreate();
        }
    }

    /**
     * 只在主进程调用
     */
    public void onAppCreate(Application app) {
        // getApplication therefore returns null in any process where only onAppCreateAll ran.
        this.application = app;
    }

    public void onAppConfigurationChanged(Application app, Configuration newConfig) {
        if (proxyApplication != null) {
            proxyApplication.onProxyConfigurationChanged(newConfig);
        }
    }

    public void onTerminate() {
        if (proxyApplication != null) {
            proxyApplication.onProxyTerminate();
        }
    }

    public void init(Activity activity) {
        this.context = activity;
    }

    public void setContext(Activity activity) {
        this.context = activity;
    }

    public Activity getContext() {
        return context;
    }

    public void runOnMainThread(Runnable runnable) {
        // A new main-looper Handler is made on each call, so the runnable is always queued and
        // runs later, even when the caller is already on the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void setSDKListener(ISoldaDorSDKListener listener) {
        this.listener = listener;
    }

    /**
     * 创建并初始化配置里的渠道插件；创建失败时初始化失败（2）
     */
    public void onCreate() {
        // A missing key or a class that cannot be built ends in onResult with code 2 and leaves
        // channel null.
        String pluginName = config.getProperty("ChannelPlugin");
        try {
            channel = (IChannel) Class.forName(pluginName).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            Log.e("SoldaDorSDK", "create channel plugin " + pluginName + " failed.", e);
            channel = null;
            onResult(2, "create channel plugin " + pluginName + " failed.");
            return;
        }
        // The same plugin instance is cast to IUser and IPay outside the try, so a plugin lacking
        // either type throws ClassCastException here and is not reported as code 2.
        SoldaDorUser.getInstance().init((IUser) channel);
        SoldaDorPay.getInstance().init((IPay) channel);
        // The channel reports its init outcome later through onResult, not through a return value.
        channel.init(context);
    }

    /**
     * 获取实名制配置并保存，登录时 SoldaDorPlatform 读取
     */
    public void getCertificateSetting() {
        // Runs asynchronously. A failure only logs, so values saved earlier in SpManager stay in
        // place.
        CertificateAgent.getInstance().getCertificateSetting(new CertifySettingCallback() {
            @Override
            public void onFailure() {
                Log.e("SoldaDorSDK", "get certificate setting failed.");
            }

            @Override
            public void onResult(CertificationConfig certificationConfig) {
                saveCertificateSetting(certificationConfig);
                // The flag is written after all nine values, so a reader that checks it finds a
                // complete set.
                SpManager.save("certificate_setting_is_save", true);
            }
        });
    }

    /**
     * 保存实名制配置
     */
    public void saveCertificateSetting(CertificationConfig certificationConfig) {
        // The key strings must match the ones the login-time reader uses; renaming one here leaves
        // the reader with its stored default.
        SpManager.save("young_default_user_type", certificationConfig.getYoungDefaultUserType());
        SpManager.save("login_realname_enabled", certificationConfig.isLoginRealnameEnabled());
        SpManager.save("login_force_realname_enabled", certificationConfig.isLoginForceRealnameEnabled());
        SpManager.save("realname_rule_title", certificationConfig.getRealname_rule_title());
        SpManager.save("realname_rule_msg", certificationConfig.getRealname_rule_msg());

        SpManager.save("old_user_limit_enabled", certificationConfig.isOld_user_limit_enabled());
        SpManager.save("old_user_end_date", certificationConfig.getOld_user_end_date());

        SpManager.save("pay_realname_enabled", certificationConfig.isPay_realname_enabled());
        SpManager.save("pay_force_realname_enabled", certificationConfig.isPay_force_realname_enabled());
    }

    // 以下由渠道插件回调

    public void onResult(int code, String msg) {
        listener.onResult(code, msg);
    }

    public void onLoginResult(String result) {
        // Login and account switch share channelLogin and differ only in which listener method
        // hears the raw channel string.
        channelLogin(result, false);
    }

    public void onSwitchAccount(String result) {
        channelLogin(result, true);
    }

    /**
     * This variant only notifies the listener; unlike onSwitchAccount(String), it starts no server
     * auth.
     */
    public void onSwitchAccount() {
        listener.onSwitchAccount();
    }

    public void onLogout() {
        // Clearing the token first means a pay call after logout fails with code 11 without
        // contacting the order server.
        uToken = null;
        listener.onLogout();
    }

    public void onProductQueryResult(List<ProductQueryResult> list) {
        listener.onProductQueryResult(list);
    }

    /**
     * 渠道登录成功：渠道结果里可带游客标记和渠道的实名类型；再向认证服务器换取 UToken
     */
    private void channelLogin(final String result, boolean isSwitch) {
        // The listener hears the raw channel result before auth starts, so onLoginResult does not
        // mean the user holds a UToken yet.
        if (isSwitch) {
            listener.onSwitchAccount(result);
        } else {
            listener.onLoginResult(result);
        }
        // Starts as an empty object so a non-JSON result still yields guest false and user type
        // "NONE"; for example, {"guest":true} gives onCertificationInfo("NONE", true).
        JSONObject channelResult = new JSONObject();
        try {
            channelResult = new JSONObject(result);
        } catch (Exception e) {
            Log.e("SoldaDorSDK", "channel login result is not json: " + result);
        }
        final boolean isGuest = channelResult.optBoolean("guest", false);
        listener.onCertificationInfo(channelResult.optString("userType", "NONE"), isGuest);
        // The HTTP call blocks, so it runs on the background pool. The answer is posted back to
        // the main thread, so uToken and the listener are only touched there.
        TaskExecutor.getInstance().executeOnThread(new Runnable() {
            @Override
            public void run() {
                final UToken token = auth(result);
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the listener gets code 5 and uToken keeps its previous value.
                        if (token == null) {
                            onResult(5, "auth failed.");
                            return;
                        }
                        // Stored before onAuthResult so that listener code can already call
                        // getUToken or getSDKUserID.
                        uToken = token;
                        listener.onAuthResult(token, isGuest);
                    }
                });
            }
        });
    }

    private UToken auth(String extension) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appID", String.valueOf(getAppID()));
        params.put("channelID", String.valueOf(getCurrChannel()));
        // The whole raw channel result string goes to the auth server unchanged as extension.
        params.put("extension", extension);
        String response = SoldaDorHttpUtils.httpPost(getAuthURL(), params);
        Log.d("SoldaDorSDK", "auth result: " + response);
        try {
            JSONObject json = new JSONObject(response);
            // A null or non-JSON response fails to parse and is caught, and any state other than 1
            // falls through. All six data fields are read with getString, so a missing one throws,
            // is caught, and also yields null.
            if (json.getInt("state") == 1) {
                JSONObject data = json.getJSONObject("data");
                return new UToken(data.getString("userID"), data.getString("sdkUserID"), data.getString("token"),
                        data.getString("createtime"), data.getString("registered"), data.getString("userType"));
            }
        } catch (Exception e) {
            Log.e("SoldaDorSDK", "auth failed.", e);
        }
        return null;
    }

    // Activity 生命周期，转给渠道插件

    public void onStart() {
        // The forwards below all skip silently while channel is null.
        if (channel != null) {
            channel.onStart();
        }
    }

    public void onRestart() {
        if (channel != null) {
            channel.onRestart();
        }
    }

    public void onResume() {
        if (channel != null) {
            channel.onResume();
        }
    }

    public void onPause() {
        if (channel != null) {
            channel.onPause();
        }
    }

    public void onStop() {
        if (channel != null) {
            channel.onStop();
        }
    }

    public void onDestroy() {
        if (channel != null) {
            channel.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        if (channel != null) {
            channel.onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (channel != null) {
            channel.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (channel != null) {
            channel.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }
}
