/*
 * Six share targets as plain constants with no attached values, so anything that stores them
 * depends on their names or their declared order.
 */
package com.elvonia.sq.doctor.contants;

/**
 * 分享的去处
 */
public enum SHARETYPE {
    Share_WX,
    Share_WXCricle,
    Share_QQ,
    Share_QQZone,
    Share_SinaWeibo,
    Share_Sms
}
