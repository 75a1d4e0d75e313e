/*
 * Checks that a string is exactly 11 digits starting with 1, with no other characters.
 */
package com.ixverel.bhc.base.utils;

import java.util.regex.Pattern;

/**
 *  手机号格式验证
 */
public class BHCPhoneUtils {

    private static Pattern pTel = Pattern.compile("^1\\d{10}$");

    /**
     * 校验手机号是否正确
     */
    public static boolean checkPhone(String phone) {
        return pTel.matcher(phone).matches();
    }

}
