/*
 * Places a purchase in two steps. On the background pool it posts the PayParams and the user id to
 * the order URL; back on the main thread it stores the returned order id and calls the channel's
 * IPay. The UToken is read when pay is called, so paying before auth or after logout ends in code
 * 11 without sending any request.
 */
package com.soldador.sdk.plugin;

import com.soldador.sdk.PayParams;
import com.soldador.sdk.SoldaDorSDK;
import com.soldador.sdk.TaskExecutor;
import com.soldador.sdk.log.Log;
import com.soldador.sdk.utils.InnerConstants;
import com.soldador.sdk.utils.SoldaDorHttpUtils;
import com.soldador.sdk.verify.UToken;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付接口：先向订单服务器申请订单号，再交给渠道的支付插件
 */
public class SoldaDorPay {

    private static SoldaDorPay instance;
    /**
     * Set by SoldaDorSDK.onCreate from the channel plugin; a successful order before that finds no
     * plugin to call.
     */
    private IPay payPlugin;

    public static SoldaDorPay getInstance() {
        if (instance == null) {
            instance = new SoldaDorPay();
        }
        return instance;
    }

    public void init(IPay plugin) {
        this.payPlugin = plugin;
    }

    public void pay(final PayParams data) {
        final UToken token = SoldaDorSDK.getInstance().getUToken();
        TaskExecutor.getInstance().executeOnThread(new Runnable() {
            @Override
            public void run() {
                final String orderID = token == null ? null : getOrderID(token, data);
                SoldaDorSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (orderID == null) {
                            // 没有订单号，支付失败
                            SoldaDorSDK.getInstance().onResult(11, "get order id failed.");
                            return;
                        }
                        // A global copy of the latest order id, written before the channel is
                        // called.
                        InnerConstants.orderid = orderID;
                        data.setOrderID(orderID);
                        payPlugin.pay(data);
                    }
                });
            }
        });
    }

    private String getOrderID(UToken token, PayParams data) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userID", token.getUserID());
        params.put("productID", data.getProductId());
        params.put("productName", data.getProductName());
        params.put("price", String.valueOf(data.getPrice()));
        params.put("buyNum", String.valueOf(data.getBuyNum()));
        params.put("serverID", data.getServerId());
        params.put("roleID", data.getRoleId());
        params.put("notifyUrl", data.getPayNotifyUrl());
        params.put("extension", data.getExtension());
        // httpPost answers null on failure. That, a parse error, or any state other than 1 makes
        // this return null, which pay reports as code 11.
        String response = SoldaDorHttpUtils.httpPost(SoldaDorSDK.getInstance().getOrderURL(), params);
        Log.d("SoldaDorSDK", "order result: " + response);
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("state") == 1) {
                return json.getJSONObject("data").getString("orderID");
            }
        } catch (Exception e) {
            Log.e("SoldaDorSDK", "get order id failed.", e);
        }
        return null;
    }
}
