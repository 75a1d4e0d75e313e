package com.ixverel.bhc.my.event;

/**
 * 删除银行卡事件
 */
public class DeleteBankCardEvent {
}
