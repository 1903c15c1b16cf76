/*
 * Static holder; SoldaDorPay writes orderid before each channel payment.
 */
package com.soldador.sdk.utils;

public class InnerConstants {
    // 最近一次下单得到的订单号
    public static String orderid;
}
