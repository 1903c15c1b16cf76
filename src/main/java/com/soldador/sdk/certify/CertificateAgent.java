/*
 * Entry point the game calls for real-name checks, reached through a lazily created singleton. The
 * settings query runs on a TaskExecutor worker thread: it fetches the raw response from
 * CertificateSDK, parses it into a CertificationConfig, and hands either onResult or onFailure to
 * SoldaDorSDK.runOnMainThread. The user-status query and the identity submission each build a
 * fresh AsyncTask (ShimingCheckTask or ShimingCertifyTask) and start it. Those tasks report to the
 * caller's handler from onPostExecute.
 */
package com.soldador.sdk.certify;

import android.text.TextUtils;

import com.soldador.sdk.SoldaDorSDK;
import com.soldador.sdk.TaskExecutor;
import com.soldador.sdk.verify.UToken;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificateAgent {

    private static CertificateAgent instance;

    private CertificateAgent() {
    }

    /**
     * The instance is created on the first call, and every later call returns that same object.
     */
    public static CertificateAgent getInstance() {
        if (instance == null) {
            instance = new CertificateAgent();
        }

        return instance;
    }

    /**
     * 获取实名制标准检查配置
     *
     * @param callback SDK将检查结果返回给游戏
     */
    public void getCertificateSetting(final CertifySettingCallback callback) {
        // The HTTP request and the JSON parsing run on the executor thread so the caller is not
        // blocked. Only the final callback is moved back through runOnMainThread.
        TaskExecutor.getInstance().executeOnThread(new Runnable() {
            @Override
            public void run() {
                String response = CertificateSDK.getInstance().getCertificateSetting();
                CertificationConfig config = new CertificationConfig();
                // 只有解析成功时才有配置，否则回调 onFailure
                CertificationConfig loaded = null;

                // The config is discarded and onFailure fires in each of these cases: an empty
                // response, a code other than 0, a message other than SUCCESS (compared ignoring
                // case), or any JSONException from a missing key or wrong type.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject json = new JSONObject(response);
                        int code = json.getInt("code");
                        String msg = json.getString("message");
                        if (code == 0 && msg.equalsIgnoreCase("SUCCESS")) {
                            JSONObject jsonReslult = json.getJSONObject("result");

                            //转换逻辑
                            String realname_rule_title = jsonReslult.getString("realname_rule_title");
                            String realname_rule_msg = jsonReslult.getString("realname_rule_msg");
                            // These three flags are read as strings and are true only for the
                            // exact text "true". For example, "True" or "1" gives false.
                            boolean login_realname_enabled = "true".equals(jsonReslult.getString("login_realname_enabled"));
                            boolean login_force_realname_enabled = "true".equals(jsonReslult.getString("login_force_realname_enabled"));
                            boolean old_user_limit_enabled = "true".equals(jsonReslult.getString("old_user_limit_enabled"));
                            String young_default_user_type = jsonReslult.getString("young_default_user_type");
                            String old_user_end_date = jsonReslult.getString("old_user_end_date");
                            // The pay flags use getBoolean, which accepts a boolean or the string
                            // "true"/"false" in any case. Any other value throws, which drops the
                            // whole config.
                            boolean pay_realname_enabled = jsonReslult.getBoolean("pay_realname_enabled");
                            boolean pay_force_realname_enabled = jsonReslult.getBoolean("pay_force_realname_enabled");

                            config.setLoginRealnameEnabled(login_realname_enabled);
                            config.setLoginForceRealnameEnabled(login_force_realname_enabled);
                            config.setYoungDefaultUserType(young_default_user_type);
                            config.setOld_user_limit_enabled(old_user_limit_enabled);
                            config.setRealname_rule_msg(realname_rule_msg);
                            config.setRealname_rule_title(realname_rule_title);
                            config.setOld_user_end_date(old_user_end_date);
                            config.setPay_realname_enabled(pay_realname_enabled);
                            config.setPay_force_realname_enabled(pay_force_realname_enabled);
                            // loaded is assigned only after every setter has run, so a half-filled
                            // config never reaches the callback.
                            loaded = config;
                        }
                    } catch (JSONException e) {
                    }
                }

                // The anonymous Runnable can capture only a final local, so the possibly null
                // config is copied here.
                final CertificationConfig result = loaded;
                SoldaDorSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            callback.onFailure();
                        } else {
                            callback.onResult(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * 查询用户检查结果
     *
     * @param userID    用户 ID
     * @param sdkUserID 渠道用户 ID（如有）
     * @param handler   SDK将检查结果返回给游戏
     */
    public void getCertificateInfo(String userID, String sdkUserID, GetCertificationInfoHandler handler) {
        // sdkUserID becomes the task's channel user id. The handler receives the server code and
        // the parsed info when the task finishes.
        ShimingCheckTask task = new ShimingCheckTask(userID, sdkUserID, handler);
        task.execute();
    }


    /**
     * 提交检查认证的结果
     *
     * @param name      要检查的用户名
     * @param number    要检查的用户身份ID
     * @param uToken    用户 token
     * @param handler   SDK将检查结果返回给游戏
     */
    public void postCertificateInfo(String name, String number, UToken uToken, PostCertificationInfoHandler handler) {
        // The handler comes first here, unlike in the public signature. The task sends uToken's
        // user ids along with the name and number.
        ShimingCertifyTask task = new ShimingCertifyTask(handler, name, number, uToken);
        task.execute();
    }
}
