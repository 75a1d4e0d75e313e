/*
 * Pairs an identity card number string with a resident pid string.
 */
package com.ixverel.bhc.resident.bean;

public class PrefectIdCardBean {
    //身份证号
    public String identityCard;
    //居民身份证
    public String pid;
}
