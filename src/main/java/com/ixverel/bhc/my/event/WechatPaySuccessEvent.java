/*
 * Payment-success event that carries the related order id.
 */
package com.ixverel.bhc.my.event;

/**
 * 微信支付成功事件
 */
public class WechatPaySuccessEvent {
    public String orderId;
}
