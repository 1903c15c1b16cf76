/*
 * Bridges a Unity game to the SoldaDor SDK. The activity initialises the SDK, forwards lifecycle
 * events, activity results and permission results to it, and turns its callbacks into JSON
 * messages for the Unity object JuHeSdkProxy. Public methods such as login, Pay, submitExtraData
 * and GetAppInfo call into the platform, and results come back through the listener overrides.
 * Startup tracking begins only after the readme is accepted. From then on, the shared step field
 * drives two polling loops: one reports progress every 5 seconds, and one offers a restart every
 * 30 seconds. Both loops stop once step reaches 2, or when the activity is destroyed.
 */
package com.velnelor.dameiren;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.soldador.sdk.SoldaDorOrder;
import com.soldador.sdk.SoldaDorSDK;
import com.soldador.sdk.PayParams;
import com.soldador.sdk.ProductQueryResult;
import com.soldador.sdk.UserExtraData;
import com.soldador.sdk.base.ISoldaDorRealNameListner;
import com.soldador.sdk.platform.SoldaDorExitListener;
import com.soldador.sdk.platform.SoldaDorInitListener;
import com.soldador.sdk.platform.SoldaDorPlatform;
import com.soldador.sdk.plugin.SoldaDorSpecialInterface;
import com.soldador.sdk.utils.InnerConstants;
import com.soldador.sdk.verify.UToken;
import com.soldador.sdk.verify.UType;
import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends UnityPlayerActivity implements SoldaDorInitListener, SoldaDorExitListener {
    /**
     * Set once per process, on the first onCreate, so a recreated activity keeps the original
     * start time. Only killing the process, as restart does, clears it.
     */
    private static long initTime = 0;
    /**
     * Time of the first type-101 submitExtraData call. It stays fixed afterwards, so later 101
     * calls report the same duration.
     */
    private static long onLoadedTime = 0;
    /**
     * Substep sent by StartTimeCheck, raised by 5 on each 5-second tick: 1005 after 5 s, 1010
     * after 10 s, and so on.
     */
    int StartTime_substep = 1000;
    /**
     * Drives only the StartTimeCheck loop; handler drives the slow-load check separately.
     */
    final Handler handler2 = new Handler();
    final Handler handler = new Handler();
    /**
     * Built on the first slow tick and reused afterwards, so later ticks show the same dialog
     * again instead of stacking new ones.
     */
    AlertDialog SlowAlertDialog = null;
    /**
     * Startup stage. Both polling loops keep rescheduling while it is below 2, so raising it to 2
     * or more through step(...) stops them.
     */
    int step = 1;

    /**
     * Runs only after the readme is accepted. It reports data type 100 with an empty
     * UserExtraData, marks stage 1, and then starts the 30-second slow-load check and the 5-second
     * progress loop.
     */
    private void init() {
        submitExtraData(100, new UserExtraData());
        step(1);
        CheckSlow(30000);
        StartTimeCheck();
    }

    /**
     * Polls every delay milliseconds on the main thread while step is below 2. With 30000, the
     * dialog appears at 30 s, 60 s, 90 s and so on until loading moves past stage 1.
     */
    public void CheckSlow(int delay) {
        Runnable task = new Runnable() {
            public void run() {
                if (step < 2) {
                    // Reschedules before showing the dialog, so the loop continues even if the
                    // user picks the keep-waiting button.
                    handler.postDelayed(this, delay);
                    if (SlowAlertDialog == null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setTitle("提示");
                        builder.setMessage("加载时间过长,是否重启游戏");
                        // Back presses and outside taps do not close the dialog; the user must
                        // pick one of the two buttons.
                        builder.setCancelable(false);
                        builder.setPositiveButton("重启", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Checked again at click time, because loading may have finished
                                // while the dialog was open; in that case the button only
                                // dismisses it.
                                if (step < 2) {
                                    restart();
                                }
                                dialog.dismiss();
                            }
                        });

                        builder.setNegativeButton("继续等待", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        SlowAlertDialog = builder.create();
                    }
                    SlowAlertDialog.show();
                }
            }
        };

        handler.postDelayed(task, delay);
    }

    /**
     * Callable from any thread, because the toast is posted to the UI thread.
     */
    public void CreateToast(String strContent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MainActivity.this, strContent, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Collects the SDK singleton's ids, channels, token, versions and server URLs into a HashMap
     * and returns them as one JSON object string. Key order follows the map, not insertion order.
     */
    public String GetAppInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("AppID", SoldaDorSDK.getInstance().getAppID());
        map.put("AppKey", SoldaDorSDK.getInstance().getAppKey());
        map.put("CurrChannel", SoldaDorSDK.getInstance().getCurrChannel());
        map.put("SubChannel", SoldaDorSDK.getInstance().getSubChannel());
        map.put("UToken", SoldaDorSDK.getInstance().getUToken());
        map.put("SDKVersionCode", SoldaDorSDK.getInstance().getSDKVersionCode());
        map.put("SDKVersionName", SoldaDorSDK.getInstance().getSDKVersionName());
        map.put("SDKUserID", SoldaDorSDK.getInstance().getSDKUserID());
        map.put("AnalyticsURL", SoldaDorSDK.getInstance().getAnalyticsURL());
        map.put("AuthURL", SoldaDorSDK.getInstance().getAuthURL());
        map.put("SoldaDorServerURL", SoldaDorSDK.getInstance().getSoldaDorServerURL());
        map.put("OrderURL", SoldaDorSDK.getInstance().getOrderURL());

        Gson gson = new Gson();
        return gson.toJson(map);
    }

    public boolean IsFromOPPOGameCenter() {
        return SoldaDorSpecialInterface.getInstance().isFromGameCenter(this);
    }

    public void MakeDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // The OK button has no listener, so tapping it only closes the dialog.
        builder.setTitle(title).setMessage(message).setCancelable(false).setPositiveButton("OK", null).show();
    }

    public void OPPO_doGetForumUrl() {
    }

    public void OPPO_doReportUserGameInfoData(String serverId, String roleId, int roleLevel, String roleName, String balance, String vipLevel, String partyName) {
    }

    /**
     * Builds PayParams from the purchase arguments plus role details parsed from extraJson, which
     * must hold UserExtraData JSON. The product name doubles as the description. A role level that
     * is not an integer string makes Integer.parseInt throw NumberFormatException before pay is
     * reached.
     */
    public void Pay(String productName, String productId, int count, int price, String payNotifyUrl, String extension, String extraJson) {
        Gson gson = new Gson();
        UserExtraData roleInfo = gson.fromJson(extraJson, UserExtraData.class);

        PayParams params = new PayParams();
        params.setBuyNum(count);
        params.setCoinNum(roleInfo.getMoneyNum());
        params.setPrice(price);
        params.setProductId(productId);
        params.setProductName(productName);
        params.setProductDesc(productName);
        params.setRoleId(roleInfo.getRoleID());
        params.setRoleLevel(Integer.parseInt(roleInfo.getRoleLevel()));
        params.setRoleName(roleInfo.getRoleName());
        params.setServerId(String.valueOf(roleInfo.getServerID()));
        params.setServerName(roleInfo.getServerName());
        params.setVip(roleInfo.getVip());
        params.setPayNotifyUrl(payNotifyUrl);
        params.setExtension(extension);

        SoldaDorPlatform.getInstance().pay(MainActivity.this, params);
    }

    /**
     * Sends a two-element JSON array, [code, value], to the OnSdkMessage method of the Unity
     * object JuHeSdkProxy. For example, code 1006 with a map arrives as [1006,{...}].
     */
    public void SendMessageToUnity(int code, Object value) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(new Object[]{code, value});
        UnityPlayer.UnitySendMessage("JuHeSdkProxy", "OnSdkMessage", jsonStr);
    }

    /**
     * Wraps the code and the string in a JsonParam and sends it under code 2001. Java picks this
     * overload for a literal null argument, because String is more specific than Object. So
     * SendMessageToUnity(1003, null) reaches Unity as [2001,{"code":1003}], with the null string
     * dropped by Gson's default settings.
     */
    public void SendMessageToUnity(int code, String jsonStr2) {
        JsonParam param = new JsonParam();
        param.code = code;
        param.jsonStr = jsonStr2;

        SendMessageToUnity(2001, param);
    }

    /**
     * Reports the current step and the growing substep to StepUtils every 5 seconds while step is
     * below 2. The first report comes 5 s after the call, at substep 1005.
     */
    public void StartTimeCheck() {
        Runnable task2 = new Runnable() {
            public void run() {
                if (step < 2) {
                    StartTime_substep += 5;
                    handler2.postDelayed(this, 5000);
                    StepUtils.Step(MainActivity.this, step, StartTime_substep);
                }
            }
        };

        handler2.postDelayed(task2, 5000);
    }

    /**
     * Asks for microphone permission through runOnPermissionGranted, which returns at once if it
     * is already held.
     */
    public void checkRecordPermission() {
        runOnPermissionGranted(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * The result arrives through the listener and goes on to onCertificationInfo, which sends it
     * to Unity as code 1006.
     */
    public void getRealnameInfo() {
        SoldaDorPlatform.getInstance().getRealNameInfo(new ISoldaDorRealNameListner() {
            @Override
            public void onGetRealNameInfoResult(UType usertype, boolean isGuest) {
                MainActivity.this.onCertificationInfo(usertype, isGuest);
            }
        });
    }

    public void login() { SoldaDorPlatform.getInstance().login(this); }

    public void logout() { SoldaDorPlatform.getInstance().logout(); }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SDK sees each result before the Unity activity does. The lifecycle forwarders below
        // keep the same SDK-then-super order.
        SoldaDorSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCertificationInfo(UType usertype, boolean isGuest) {
        // FcmType holds the enum constant's name, and isGuest carries the SDK's boolean exactly as
        // passed. Both go to Unity through the Object overload.
        SimpleMap simpleMap = new SimpleMap();
        simpleMap.put("FcmType", usertype.name());
        simpleMap.put("isGuest", isGuest);

        SendMessageToUnity(1006, simpleMap);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Taken before the readme is shown, so the load duration reported with type 101 includes
        // the time spent reading it.
        if (initTime == 0){
            initTime = System.currentTimeMillis();
        }

        // Registers this activity as the listener for both SDK interfaces it implements.
        SoldaDorPlatform.getInstance().init(MainActivity.this, MainActivity.this);
        //readme
        new Readme(this).Show(new IReadmeCallback() {
            @Override
            public void OnAccept() {
                // Startup reporting and both timers begin only here.
                MainActivity.this.init();
            }
        });
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        handler2.removeCallbacksAndMessages(null);
        SoldaDorSDK.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onGameExit() { SendMessageToUnity(1003, null); }

    @Override
    public void onInitResult(int code, String msg) {
        Log.d("SoldaDorSDK", "init result." + "code:" + code + ";msg:" + msg);
        // A null value selects the String overload, so Unity receives code 2001 with the init code
        // inside.
        SendMessageToUnity(code, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and handed to the SDK's exit flow. Returning true stops the
        // default back handling from finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SoldaDorPlatform.getInstance().exitSDK(this);

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoginResult(int code, UToken token) {
        // UToken is not a String, so this uses the Object overload and Unity gets [code, token].
        SendMessageToUnity(code, token);
    }

    @Override
    public void onLogout() {
        // Arrives in Unity as code 2001 wrapping code 8, because null selects the String overload.
        SendMessageToUnity(8, null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        SoldaDorSDK.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        SoldaDorSDK.getInstance().onPause();
        super.onPause();
    }

    @Override
    public void onPayResult(int code, String msg) {
        Log.d("SoldaDorSDK", "pay result." + "code:" + code + ";msg:" + msg);
        // Wrapped the same way as the init result: code 2001 with the pay code inside.
        SendMessageToUnity(code, null);
    }

    @Override
    public void onProductQueryResult(List<ProductQueryResult> list) {}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SoldaDorSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionHelper receives the result last, after the SDK and the superclass. It is the
        // helper that runOnPermissionGranted requests through.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        SoldaDorSDK.getInstance().onRestart();
        super.onRestart();
    }

    @Override
    public void onResult(int i, String s) {

    }

    @Override
    public void onResume() {
        SoldaDorSDK.getInstance().onResume();
        super.onResume();
    }

    @Override
    public void onSinglePayResult(int code, SoldaDorOrder soldaDorOrder) {}

    @Override
    public void onStart() {
        SoldaDorSDK.getInstance().onStart();
        super.onStart();
    }

    @Override
    public void onStop() {
        SoldaDorSDK.getInstance().onStop();
        super.onStop();
    }

    @Override
    public void onSwitchAccount(UToken token) { SendMessageToUnity(1001, token); }

    /**
     * Because the process is killed after the alarm is set, the static timestamps, step and both
     * loops all start fresh on relaunch.
     */
    public void restart() {
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName()); // this is the intent which is used to lauch your application

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, launchIntent, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // relaunch the application 2 seconds from now
        AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 2000, pendingIntent);
        // close running instance
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Returns immediately when the permission is already granted; otherwise it asks
     * PermissionHelper to request it.
     */
    public void runOnPermissionGranted(String permission) {
        String[] permissions = {
                permission
        };

        // 检查权限
        if (PermissionHelper.isPermissionGranted(this, permissions)) {
            return;
        }

// 权限申请
        PermissionHelper.runOnPermissionGranted(this, new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // 申请权限成功时
                                                    }
                                                }, new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        // 申请权限失败时
                                                    }
                                                }

                , permissions);
    }

    public void startOppoGameCenter() {
        SoldaDorSpecialInterface.getInstance().showGameCenter(this);
    }

    /**
     * Setting the field here is what ends both polling loops once the value reaches 2. The stage
     * is also reported through StepUtils.
     */
    public void step(int step) {
        this.step = step;
        StepUtils.Step(this, step);
    }

    /**
     * Same as step(int), but reports an explicit substep; the StartTime_substep counter is not
     * touched.
     */
    public void step(int step, int substep) {
        this.step = step;
        StepUtils.Step(this, step, substep);
    }

    /**
     * Stamps the data type, then adds type-specific fields. Type 104 gets the SDK's stored order
     * id when one exists. Type 101 gets the load duration in whole seconds: initTime 1000000 with
     * a first 101 call at 1045500 gives 45500 / 1000 = 45.
     */
    public void submitExtraData(int datatype, UserExtraData info) {
        info.setDataType(datatype);

        if (info.getDataType() == 104) {
            if (InnerConstants.orderid != null) {
                info.setOrderId(InnerConstants.orderid);
            }
        }
        if (info.getDataType() == 101) {
            if (onLoadedTime == 0){
                onLoadedTime = System.currentTimeMillis();
            }
            info.setDuration((onLoadedTime - initTime) / 1000);
        }
        SoldaDorPlatform.getInstance().submitExtraData(info);
    }

    public void submitExtraData(int datatype, String infoJson) {
        Gson gson = new Gson();
        // The JSON must match the field layout of UserExtraData, since Gson maps it straight into
        // that class.
        UserExtraData roleInfo = gson.fromJson(infoJson, UserExtraData.class);

        submitExtraData(datatype,roleInfo);
    }

}
