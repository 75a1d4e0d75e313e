/*
 * Helpers for identity numbers: a format check, two masking styles, reading the birth date, age
 * and gender from fixed positions, and widening a 15-digit number to 18 digits. Widening inserts
 * "19" and appends a check character from calculateVerifyCode, which takes a weighted digit sum
 * modulo 11. The other methods work by position only.
 */
package com.ixverel.bhc.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 身份证相关工具类
 */
public class BHCIdCardUtils {

    /**
     * 系数数组
     */
    private static final int[] COEFFICIENT_ARRAY = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * 验证码字符数组
     */
    private static final char[] VALID_CODE_ARRAY = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 身份证验证正则表达式
     */
    private static final Pattern P_ID_CARD = Pattern.compile("^$|" +
            "(^[0-9]{18})|" +
            "([0-9]{17}X)");

    /**
     * 验证身份证号正确性（只进行位数和字符校验，不进行生成规则校验）
     *
     * @param idCode 待验身份证号
     * @return true:正确；false:错误
     */
    public static boolean checkIdCard(String idCode) {
        // matches() needs the whole string to fit one branch. Empty text passes, as do 18 digits
        // or 17 digits followed by an uppercase X; a lowercase x or a 15-digit number fails.
        Matcher matcher = P_ID_CARD.matcher(idCode);
        return matcher.matches();
    }

    /**
     * 第5到第14位显示*
     *
     * @return
     */
    public static String getIdentityDisplayStr(String text) {
        if (BHCStringUtils.isBlank(text)) {
            return text;
        }

        // Indexes 4 to 13 are masked, so an 18-character number keeps its first and last four
        // characters. Shorter text is masked from index 4 to its end, so "12345678" gives
        // "1234****".
        final int hideStartIndex = 4;
        final int hideEndIndex = 13;

        StringBuilder fullText = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if ((i >= hideStartIndex) && (i <= hideEndIndex)) {
                fullText.append('*');
            } else {
                fullText.append(text.charAt(i));
            }
        }
        return fullText.toString();
    }

    /**
     * 显示前3位和后4位
     */
    public static String getIdentityDisplayStr2(String text) {
        // Null text, or text shorter than 8 or longer than 30 characters, comes back unchanged.
        if (text == null || text.length() <= 7 || text.length() > 30) {
            return text;
        }

        final int length = text.length();
        StringBuilder sb = new StringBuilder();
        sb.append(text.substring(0, 3));
        // Every branch appends length minus 7 stars, so the result keeps the input length. For 18
        // characters that is 3 kept, 11 stars, then the last 4.
        switch (length) {
            case 10:
                sb.append("***");
                break;
            case 15:
                sb.append("********");
                break;
            case 18:
                sb.append("***********");
                break;
            case 21:
                sb.append("**************");
                break;
            case 24:
                sb.append("*****************");
                break;
            default:
                for (int i = 0; i < (length - 7); i++) {
                    sb.append("*");
                }
        }

        text = sb.append(text.substring(length - 4, length)).toString();
        return text;
    }

    /**
     * 根据身份证号获得病人年龄
     */
    public static int getAgeByIdCard(String idNum) {

        // Birth date is read from indexes 6–13 as yyyyMMdd. Input shorter than 14 throws. The age
        // counts one year less while this year's birthday has not yet come. A parse failure
        // returns 0.
        String tDate = idNum.substring(6, 14);

        Date d;
        try {
            d = new SimpleDateFormat("yyyyMMdd").parse(tDate);
            GregorianCalendar gc = new GregorianCalendar();
            gc.setTime(d);

            int bY = gc.get(Calendar.YEAR);

            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - bY;
            // For a birth date of 20000615 and today being June 14, 2024, the age is 24 minus 1,
            // that is 23.
            if (now.get(Calendar.MONTH) < gc.get(Calendar.MONTH)
                    || (now.get(Calendar.MONTH) == gc.get(Calendar.MONTH)
                    && now.get(Calendar.DAY_OF_MONTH) < gc.get(Calendar.DAY_OF_MONTH))) {
                age--;
            }
            return age;
        } catch (ParseException e) {
            ElvoNiaLog.logException(e);
        }

        return 0;
    }

    public static String checkIdCard15To18(String idCard) {
        String newCardId = "";
        if (null != idCard) {
            idCard = idCard.trim();
            if (15 == idCard.length()) {
                // 15位身份证号，补全18位
                StringBuilder sbCardId = new StringBuilder(18);
                // The first six digits, then "19", then the remaining nine make 17 digits before
                // the check character is added. Null or any other length gives "".
                sbCardId.append(idCard.substring(0, 6));
                sbCardId.append("19");
                sbCardId.append(idCard.substring(6));
                sbCardId.append(calculateVerifyCode(sbCardId));
                newCardId = sbCardId.toString();
            }
        }
        return newCardId;
    }

    /**
     * 根据身份证号获取性别
     *
     * @param id
     * @return
     */
    public static String getGenderByIdCard(String id) {
        String sex = "1";
        try {
            // The character at index 16 decides by parity: even gives "2", odd gives "1". Input
            // that is too short throws, is logged, and keeps the default "1".
            int sexInt = BHCNumberConvertUtils.String2Int(id.substring(16, 17));

            sex = (sexInt % 2) == 0 ? "2" : "1";


        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
        return sex;
    }
    /**
     * 根据身份证号获取出生年月日
     * @param id
     * @return
     */
    public static String getMonthByIdCard(String id){
        try {
            // Returns the yyyyMMdd characters at indexes 6 to 13 as they are. Null or too-short
            // input is logged and gives "".
            return id.substring(6, 14);
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
            return "";
        }
    }
    /**
     * 计算验证码
     *
     * @param idCode 不含验证码的前17位
     * @return 验证码
     */
    private static char calculateVerifyCode(CharSequence idCode) {
        int codeSum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 characters is taken as a digit and multiplied by its weight.
            // The sum modulo 11 picks the character, so a remainder of 2 gives 'X'.
            codeSum += (idCode.charAt(i) - '0') * COEFFICIENT_ARRAY[i];
        }
        return VALID_CODE_ARRAY[codeSum % 11];
    }

}
