/*
 * Background task that asks CertificateSDK for a user's real-name status and maps the server's
 * user_type string onto UType. Every path in doInBackground returns a CertificationInfo, never
 * null. Unknown types, an empty reply and bad JSON all become UType.NONE with the tip flag set.
 * onPostExecute sends the handler the status code and the info, or -1 with null when no status was
 * recorded.
 */
package com.soldador.sdk.certify;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.soldador.sdk.verify.UType;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("StaticFieldLeak")
/**
 * 查询用户实名制认证结果的任务
 */
class ShimingCheckTask extends AsyncTask<String, Integer, CertificationInfo> {
    private GetCertificationInfoHandler callBack;
    private String userId;
    private String channelUserId;

    public ShimingCheckTask(String userId, String channelUserId, GetCertificationInfoHandler handler) {
        this.callBack = handler;
        this.userId = userId;
        this.channelUserId = channelUserId;
    }

    @Override
    protected CertificationInfo doInBackground(String... strings) {
        //返回查询结果
        CertificationInfo info = new CertificationInfo();
        // channelUserId is sent as channel_user_id only when it is not empty.
        String response = CertificateSDK.getInstance().getCertificateInfo(userId, channelUserId);
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                int code = json.getInt("code");
                String msg = json.getString("message");
                com.soldador.sdk.certify.Status status = new com.soldador.sdk.certify.Status();
                status.setCode(code);
                status.setMessage(msg);
                // The status is recorded as soon as code and message parse. A later failure, such
                // as a missing result object, still reports the server code.
                info.setStatus(status);
                if (code == 0 && msg.equalsIgnoreCase("SUCCESS")) {
                    JSONObject jsonReslult = json.getJSONObject("result");
                    String usertype = jsonReslult.getString("user_type");
                    if (usertype == null) {
                        info.setShounldTip(true);
                        info.setUserType(UType.NONE);
                        return info;
                    }
                    // Known types clear the tip flag. Any other string, such as "CHILD", falls to
                    // the default branch and becomes NONE with a tip.
                    switch (usertype) {
                        case "ADULT":
                            info.setShounldTip(false);
                            info.setUserType(UType.ADULT);
                            break;
                        case "NOT_ADULT":
                            info.setShounldTip(false);
                            info.setUserType(UType.NOT_ADULT);
                            break;
                        case "Y08":
                            info.setShounldTip(false);
                            info.setUserType(UType.Y08);
                            break;
                        case "Y0816":
                            info.setShounldTip(false);
                            info.setUserType(UType.Y0816);
                            break;
                        case "Y1618":
                            info.setShounldTip(false);
                            info.setUserType(UType.Y1618);
                            break;
                        default:
                            info.setShounldTip(true);
                            info.setUserType(UType.NONE);
                    }
                }
            } catch (JSONException e) {
                // If the exception comes before the status is set (for example, no "code" key),
                // onPostExecute reports -1 with null info.
                info.setShounldTip(true);
                info.setUserType(UType.NONE);
            }
        } else {
            info.setShounldTip(true);
            info.setUserType(UType.NONE);
        }

        return info;
    }

    @Override
    protected void onPostExecute(CertificationInfo certificationInfo) {
        if (certificationInfo == null) {
            callBack.onResult(-1, null);
        } else {
            com.soldador.sdk.certify.Status resultStatus = certificationInfo.getStatus();
            // A nonzero server code leaves the user type and tip flag untouched. The handler still
            // receives that code along with the info.
            if (resultStatus == null) {
                callBack.onResult(-1, null);
                return;
            }
            int code = resultStatus.getCode();
            callBack.onResult(code, certificationInfo);
        }
    }
}
