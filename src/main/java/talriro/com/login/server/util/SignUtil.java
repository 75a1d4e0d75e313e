/*
 * Builds a request signature. The map entries are joined as key then value with no separators,
 * placed between a fixed prefix and the app key from LoginSdk, hashed by HashUtil and upper-cased.
 * If hashing throws NoSuchAlgorithmException, the trace is printed and sign returns null.
 */
package talriro.com.login.server.util;

import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;

import talriro.com.login.facade.LoginSdk;

public class SignUtil {

    public static String sign(Map<String, String> params) {
        LogUtil.error("loginDebugInfo", "signMap:" + params.toString());
        String mString = joinEntries(params);
        String appKey = LoginSdk.getInstance().getAppKey();
        String maxString = "appsecret" + mString + appKey;
        LogUtil.debug("loginDebugInfo", "maxString length = " + maxString.length());
        String sign = null;
        try {
            sign = HashUtil.hash(maxString);
            sign = sign.toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        LogUtil.error("loginDebugInfo", "sign:" + sign);
        return sign;
    }

    /**
     * Entries follow the map's own iteration order, so the caller's map type decides the result.
     * For {a=1, b=2} in that order the output is a1b2, and a null value is appended as "null".
     */
    private static String joinEntries(Map<String, String> obj) {
        String result = "";
        Iterator iterator = obj.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            result += key + value;
        }
        LogUtil.error("loginDebugInfo", "jointMapForString:" + result);
        return result;
    }
}
