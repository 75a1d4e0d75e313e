/*
 * Parses a raw payment result string into three text fields. The string is split on semicolons,
 * and each segment that starts with resultStatus, result= or memo keeps the text between that
 * key's "={" and the segment's last closing brace. Getters and setters expose the fields, and
 * toString prints all three.
 */
package com.ixverel.bhc.base.utils.pay;

import android.text.TextUtils;

public class BHCAliPayResultUtil {

    private String resultStatus;
    private String result;
    private String memo;

    /**
     * For null or empty input all three fields stay null. If a key appears in more than one
     * segment, the later segment overwrites the earlier one.
     */
    public BHCAliPayResultUtil(String rawResult) {
        if (TextUtils.isEmpty(rawResult))
            return;
        String[] resultParams = rawResult.split(";");
        for (String resultParam : resultParams) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = gatValue(resultParam, "resultStatus");
            }
            // The equals sign stops resultStatus segments from matching here, because
            // "resultStatus" does not start with "result=".
            if (resultParam.startsWith("result=")) {
                result = gatValue(resultParam, "result");
            }
            if (resultParam.startsWith("memo")) {
                memo = gatValue(resultParam, "memo");
            }
        }
    }

    /**
     * The value runs from the end of the prefix to the last "}" in the segment. Example: content
     * memo={ok} with key memo gives the prefix memo={, which ends at index 6, and the last brace
     * is at index 8, so the value is ok.
     */
    private String gatValue(String content, String key) {
        String prefix = key + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(),
                content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Description : toString()方法
     *
     * @return the string object
     */
    @Override
    public String toString() {
        return "AliPayResultUtil{" +
                "resultStatus='" + resultStatus + '\'' +
                ", result='" + result + '\'' +
                ", memo='" + memo + '\'' +
                '}';
    }
}
