/*
 * Builds signed requests to the real-name service and returns the raw response text. Each request
 * map starts with client_id and channel_id, read from SoldaDorSDK when the singleton is first
 * built. format sorts and URL-encodes the map into a query string, and the secret sign_s is
 * appended before MD5 hashing. The resulting hex digest is added as the "signature" parameter
 * before the map goes to SoldaDorHttpUtils. Parsing the response is left to the callers.
 */
package com.soldador.sdk.certify;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.soldador.sdk.SoldaDorSDK;
import com.soldador.sdk.utils.SoldaDorHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class CertificateSDK {

    /**
     * This is only the initial value; the constructor replaces it with the anti-addiction URL
     * configured in SoldaDorSDK.
     */
    private static String baseUrl = "http://203.0.113.7:81/";

    private static String client_id;
    private static String channel_id;

    private static String sign_s;

    private static CertificateSDK instance;

    public static CertificateSDK getInstance() {
        if (instance == null) {
            instance = new CertificateSDK();
        }

        return instance;
    }

    /**
     * client_id, channel_id, sign_s and baseUrl are static and are read only here, so values
     * changed in SoldaDorSDK after the first getInstance are not picked up.
     */
    private CertificateSDK()
    {
        client_id = SoldaDorSDK.getInstance().getAppName();
        channel_id = SoldaDorSDK.getInstance().getCurrChannelName();
        sign_s = SoldaDorSDK.getInstance().getSoldaDor_AntiAddictionSign();
        Log.d("SoldaDorSDK", "client_id: "+client_id);
        Log.d("SoldaDorSDK", "channel_id: "+channel_id);
        baseUrl =  SoldaDorSDK.getInstance().getSoldaDor_AntiAddictionUrl();
    }

    // MD5加密
    public static String MD5(String sourceStr) {
        // Returns null, not an empty string, if MD5 or UTF-8 is unavailable.
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(sourceStr.getBytes("UTF-8"));
            byte b[] = md.digest();
            int i;
            StringBuffer buffer = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Each signed byte is shifted into the range 0–255, then padded to two lowercase
                // hex digits, which gives 32 characters in total. For example, byte -1 becomes
                // 255, written "ff", and byte 10 becomes "0a".
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buffer.append("0");
                buffer.append(Integer.toHexString(i));
            }
            result = buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

        return result;
    }


    //将map转换为用&拼接的string
    public static String format(Map<String, String> source) {
        StringBuffer buf = new StringBuffer();
        // sort the keys firstly.
        Map<String, String> parameters = new TreeMap<String, String>(source);
        // Removing "signature" keeps an already signed map from including its own signature in the
        // string that gets hashed.
        parameters.remove("signature");
        try {
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (buf.length() > 0) {
                    buf.append("&");
                }
                // Only the values are URL-encoded; keys are written as they are.
                buf.append(key).append("=").append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

            Log.e("CertificateSDK", "Encode parameters failed.");
        }

        return buf.toString();
    }

    /**
     * Expects a Base64 PKCS#8 RSA private key. Returns a URL-safe, unwrapped Base64 SHA256withRSA
     * signature, or "" on any failure.
     */
    public static String sign(String content, String privateKey) {
        try {
            byte[] encoded = Base64.decode(privateKey,Base64.DEFAULT);
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(encoded);
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(priKey);
            signature.update(content.getBytes("UTF-8"));
            byte[] signed = signature.sign();
            return Base64.encodeToString(signed,Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("CertificateSDK", "RsaSignUtil.sign() failed: ");
            return "";
        }
    }

    /**
     * 查询用户的实名认证状态，返回服务器的原始响应
     */
    public String getCertificateInfo(String userID, String openToken) {
        Map<String,String> params = new HashMap<>();
        params.put("client_id",client_id);
        params.put("channel_id",channel_id);
        params.put("user_id",userID);

        // When the token is empty, channel_user_id is left out of both the signed string and the
        // request.
        if (!TextUtils.isEmpty(openToken)) {
            params.put("channel_user_id",openToken);
        }

        String source = format(params);
        //参数排序后通过&连接，与加密使用的secret，生成签名
        String signstr = source + sign_s;
        String md5String = MD5(signstr);
        params.put("signature", md5String);

        String response = SoldaDorHttpUtils.httpGet(baseUrl + "/realnamecenter/realname/user/status", params);

        Log.d("CertificateSDK", "getCertificateInfo sign is " + md5String + " The http post result is " + response);
        return response;
    }

    public String getCertificateSetting() {
        Map<String,String> params = new HashMap<>();
        params.put("client_id",client_id);
        params.put("channel_id",channel_id);

        String source = format(params);
        //参数排序后通过&连接，与加密使用的secret，生成签名
        String signstr = source + sign_s;
        String md5String = MD5(signstr);
        params.put("signature", md5String);

        // Any failure comes back to CertificateAgent as the response from SoldaDorHttpUtils. Only
        // a non-empty string is parsed there.
        return SoldaDorHttpUtils.httpGet(baseUrl + "/realnamecenter/realname/config", params);
    }

    /**
     * 提交用户的身份证信息进行实名认证，返回服务器的原始响应
     */
    public String postCertificateInfo(String userID, String openToken, String idCardNum, String idCardName) {
        Map<String,String> params = new HashMap<>();
        params.put("client_id",client_id);
        params.put("channel_id",channel_id);
        params.put("user_id",userID);
        if (!TextUtils.isEmpty(openToken)) {
            params.put("channel_user_id",openToken);
        }

        params.put("id_card_num",idCardNum);
        params.put("id_card_name",idCardName);

        String source = format(params);
        String signstr = source + sign_s;
        String md5String = MD5(signstr);
        params.put("signature", md5String);

        String response = SoldaDorHttpUtils.httpPost(baseUrl + "/realnamecenter/realname/user/auth", params);

        Log.d("CertificateSDK", "postCertificateInfo sign is " + md5String + " The http post result is " + response);
        return response;
    }
}
