/*
 * Masks strings by keeping a prefix and a suffix and replacing the middle with asterisks, and
 * checks for 11-digit numbers that start with 1.
 */
package talriro.com.login.util;

import androidx.annotation.NonNull;

import java.util.regex.Pattern;

public class PhoneUtils {

    /**
     * 保留首尾字符，中间用*补位
     */
    public static String maskMiddle(String str, int frontlength, int strlength) {
        // Strings no longer than the kept prefix plus suffix come back unmasked; otherwise, for
        // example, "abcdefgh" with 3 and 2 becomes "abc***gh".
        if (str.length() <= (frontlength + strlength)) {
            return str;
        } else {
            int length = str.length() - frontlength - strlength;
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < length; i++) {
                stringBuffer.append("*");
            }
            return str.substring(0, frontlength) + stringBuffer.toString() + str.substring(str.length() - strlength, str.length());
        }
    }

    public static boolean isMobileNumber(@NonNull String mobile) {
        return Pattern.matches("^1[\\d]{10}", mobile);
    }

    /**
     * 对电话号码脱敏展示
     */
    public static String maskPhoneNumber(String phone) {

        if (phone == null) {
            return "13000000000";
        } else {
            if (phone.length() == 11) {
                return PhoneUtils.maskMiddle(phone, 3, 2);
            } else {
                // Other lengths keep about a third at each end, rounding the front up; for
                // example, length 8 keeps 3 and 2 and masks 3 characters.
                return maskMiddle(phone, phone.length() % 3 == 0 ? phone.length() / 3 : phone.length() / 3 + 1, phone.length() / 3);
            }
        }

    }

}
