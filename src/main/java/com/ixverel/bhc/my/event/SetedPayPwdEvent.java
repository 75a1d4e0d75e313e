package com.ixverel.bhc.my.event;

/**
 * 设置了支付密码时添加事件
 */
public class SetedPayPwdEvent {
}
