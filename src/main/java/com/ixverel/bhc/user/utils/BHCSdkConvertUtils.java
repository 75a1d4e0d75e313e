/*
 * Turns SDK objects and ad hoc key-value pairs into readable JSON-like strings. Keys are
 * double-quoted but values are wrapped in single quotes, so the output is not strict JSON.
 */
package com.ixverel.bhc.user.utils;

import talriro.com.login.open.bean.WYErrorInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * sdk数据模型相关转换类
 */

public class BHCSdkConvertUtils {

    /**
     * Returns the literal text "wyErrorInfo=null" for null; otherwise a value of 5 and a msg of
     * "bad" give WYErrorInfo{"value":'5', "msg":'bad'}.
     */
    public static String convertWYErrorInfo2Json(WYErrorInfo wyErrorInfo) {
        if (wyErrorInfo == null) {
            return "wyErrorInfo=null";
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("WYErrorInfo");
            stringBuilder.append("{");
            stringBuilder.append("\"");
            stringBuilder.append("value");
            stringBuilder.append("\"");
            stringBuilder.append(":'");
            stringBuilder.append(wyErrorInfo.getValue());
            stringBuilder.append("'");
            stringBuilder.append(", ");
            stringBuilder.append("\"");
            stringBuilder.append("msg");
            stringBuilder.append("\"");
            stringBuilder.append(":'");
            stringBuilder.append(wyErrorInfo.getMsg());
            stringBuilder.append("'");
            stringBuilder.append("}");
            return stringBuilder.toString();
        }
    }

    public static class JSONBeanBuilder {
        /**
         * A HashMap, so builder() emits entries in no fixed order and a repeated key keeps only
         * its last value.
         */
        private Map<String, Object> mMap = new HashMap<>();

        public JSONBeanBuilder put(String key, Object value) {
            // Null keys or values are dropped without notice, so put("a",1).put("b",null) builds
            // {"a":'1'}.
            if (key != null && value != null) {
                mMap.put(key, value);
            }
            return this;
        }

        public String builder() {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("{");
            Set<String> keySet = mMap.keySet();
            for (String key : keySet) {
                // Before the first entry only the opening brace is written, at length 1, so the
                // separator starts from the second entry; an empty map yields {}.
                if (stringBuffer.length() > 1) {
                    stringBuffer.append(", ");
                }
                stringBuffer.append("\"");
                stringBuffer.append(key);
                stringBuffer.append("\"");
                stringBuffer.append(":'");
                stringBuffer.append(mMap.get(key));
                stringBuffer.append("'");
            }
            stringBuffer.append('}');
            return stringBuffer.toString();
        }
    }
}
