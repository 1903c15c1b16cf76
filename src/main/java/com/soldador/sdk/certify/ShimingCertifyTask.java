/*
 * Background task that submits a name and ID number for real-name verification through
 * CertificateSDK. doInBackground parses the server reply into a CertificateResult holding the
 * code, the message and, on success, the user type. It returns null when the inputs are empty, the
 * reply is empty or the JSON is malformed. onPostExecute turns a null into a code -1 result with
 * the message "网络异常". Otherwise it passes the server code and the result to the handler.
 */
package com.soldador.sdk.certify;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.soldador.sdk.verify.UToken;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("StaticFieldLeak")
class ShimingCertifyTask extends AsyncTask<String, Integer, CertificateResult> {
    private PostCertificationInfoHandler callBack;
    private String name;
    private String number;
    private UToken uToken;

    public ShimingCertifyTask(PostCertificationInfoHandler handler, String name, String number, UToken uToken) {
        this.callBack = handler;
        this.name = name;
        this.number = number;
        this.uToken = uToken;
    }

    @Override
    protected CertificateResult doInBackground(String... strings) {
        // An empty name or number skips the request. The null it returns is reported to the
        // handler as code -1.
        if (TextUtils.isEmpty(this.name) || TextUtils.isEmpty(this.number)) return null;

        String response = CertificateSDK.getInstance().postCertificateInfo(uToken.getUserID(), uToken.getSdkUserID(), number, name);
        CertificateResult result = new CertificateResult();

        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                int code = json.getInt("code");
                String msg = json.getString("message");
                com.soldador.sdk.certify.Status status = new com.soldador.sdk.certify.Status();
                status.setCode(code);
                status.setMessage(msg);
                // The status is stored before the success check, so a rejected submission still
                // carries the server's code and message.
                result.setStatus(status);

                if (code == 0 && msg.equalsIgnoreCase("SUCCESS")) {
                    JSONObject jsonReslult = json.getJSONObject("result");
                    String userType = jsonReslult.getString("user_type");
                    result.setUserType(userType);
                }else
                {
                    // A non-success reply leaves the user type null; the caller has to go by the
                    // status code.
                    result.setUserType(null);
                }
            } catch (JSONException e) {
                // A reply with bad JSON is reported the same way as no reply.
                result = null;
            }
        } else {
            result = null;
        }

        return result;
    }

    @Override
    protected void onPostExecute(final CertificateResult certificateResult) {
        if (certificateResult == null) {
            CertificateResult result = new CertificateResult();
            com.soldador.sdk.certify.Status status = new com.soldador.sdk.certify.Status();
            status.setCode(-1);
            status.setMessage("网络异常");
            result.setStatus(status);
            // This branch sends a built result with code -1, whereas the missing-status branch
            // below sends null.
            callBack.onResult(-1, result);
        } else {
            com.soldador.sdk.certify.Status resultStatus = certificateResult.getStatus();
            if (resultStatus == null) {
                CertificateResult result = new CertificateResult();
                com.soldador.sdk.certify.Status status = new com.soldador.sdk.certify.Status();
                status.setCode(-1);
                status.setMessage("网络异常");
                result.setStatus(status);
                callBack.onResult(-1, null);
                return;
            }
            int code = resultStatus.getCode();

            // The server's own code is passed through, for example 0 on success.
            callBack.onResult(code, certificateResult);
        }
    }
}
