package com.ixverel.bhc.health.event;

/**
 * 签名成功
 */
public class ExaminationSignatureEvent {
}
