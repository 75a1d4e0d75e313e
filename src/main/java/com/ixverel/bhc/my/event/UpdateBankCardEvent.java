package com.ixverel.bhc.my.event;

/**
 * 修改银行卡事件
 */
public class UpdateBankCardEvent {
}
