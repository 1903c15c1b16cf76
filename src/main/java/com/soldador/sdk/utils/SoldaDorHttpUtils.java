/*
 * Form-encoded HTTP GET and POST to the SDK's servers. Each answers the response body, or null when
 * the request fails.
 */
package com.soldador.sdk.utils;

import com.soldador.sdk.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class SoldaDorHttpUtils {

    public static String httpGet(String url, Map<String, String> params) {
        // The encoded params follow "?" even when the map is empty, so an empty map gives "url?".
        return request("GET", url + "?" + encode(params), null);
    }

    public static String httpPost(String url, Map<String, String> params) {
        return request("POST", url, encode(params));
    }

    /**
     * Joins key=value pairs with "&" and URL-encodes only the values, so {"a":"x y"} becomes
     * "a=x+y". Pair order follows the map's iteration order, which a HashMap does not fix.
     */
    private static String encode(Map<String, String> params) {
        StringBuilder buf = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (buf.length() > 0) {
                    buf.append("&");
                }
                buf.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (Exception e) {
            Log.e("SoldaDorSDK", "encode params failed.", e);
        }
        return buf.toString();
    }

    private static String request(String method, String url, String body) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            // The connect timeout and the read timeout are each 10 seconds.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Only GET passes a null body; POST sends the form-encoded text with a matching
            // Content-Type.
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            // HttpURLConnection throws here for error statuses, so an error response's body is
            // never returned and the caller gets null.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                result.write(buffer, 0, n);
            }
            in.close();
            conn.disconnect();
            // The body is decoded as UTF-8 whatever charset the response declares.
            return result.toString("UTF-8");
        } catch (Exception e) {
            Log.e("SoldaDorSDK", method + " " + url + " failed.", e);
            return null;
        }
    }
}
