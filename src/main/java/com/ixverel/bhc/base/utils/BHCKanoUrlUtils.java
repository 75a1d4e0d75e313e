/*
 * Edits the token and resize query parameters of a url by plain string replacement on the raw url
 * text. Uri parsing is used only to learn whether a parameter exists and to read its raw value
 * through getEncodedQueryValue, so the replaced text matches what appears in the url. The public
 * methods swallow any exception: removal and update then return the input unchanged, and the token
 * reader returns null.
 */
package com.ixverel.bhc.base.utils;

import android.net.Uri;

import java.util.Set;

/**
 * 用于处理kano地址中的token、resize等请求参数
 */
public class BHCKanoUrlUtils {

    public static final String KANO_TOKEN_TAG = "kano_token_tag";

    private static final String TOKEN_KEY = "token";

    private static final String RESIZE_KEY = "resize";

    public static String removeResizeParam(String urlString) {
        return removeKanoUrlParam(urlString, RESIZE_KEY);
    }

    public static String removeTokenParam(String urlString) {
        return removeKanoUrlParam(urlString, TOKEN_KEY);
    }

    /**
     * 去除url中指定的请求参数，根据参数所在位置分别处理
     *
     * @param urlString
     * @param key
     * @return
     */
    public static String removeKanoUrlParam(String urlString, String key) {
        try {
            Uri uri = Uri.parse(urlString);
            // Set<String>包括该url的所有请求参数
            Set<String> queryKeyParameters = uri.getQueryParameterNames();
            // The value is matched as it stands in the url, percent-encoded or not.
            if (queryKeyParameters != null && queryKeyParameters.contains(key)) {
                // 先判断要去掉的是第几个请求参数
                String value = getEncodedQueryValue(uri, key);

                // The order matters because "?k=v" is a prefix of "?k=v&". So "x?token=a&b=1"
                // first loses "token=a&" and keeps its '?', giving "x?b=1". Then "x?token=a" gives
                // "x", and "x?b=1&token=a" gives "x?b=1".
                if (urlString.contains(String.format("?%s=%s&", key, value))) {
                    // 第一个参数，后面还有其他参数
                    urlString = urlString.replace(String.format("%s=%s&", key, value), "");
                } else if (urlString.contains(String.format("?%s=%s", key, value))) {
                    // 唯一的参数
                    urlString = urlString.replace(String.format("?%s=%s", key, value), "");
                } else if (urlString.contains(String.format("&%s=%s", key, value))) {
                    // 非第一个参数
                    urlString = urlString.replace(String.format("&%s=%s", key, value), "");
                }
            }
        } catch (Exception e) {
        }

        return urlString;
    }

    public static String getTokenParamValue(String urlString) {
        try {
            Uri uri = Uri.parse(urlString);
            // Set<String>包括该url的所有请求参数
            Set<String> queryKeyParameters = uri.getQueryParameterNames();
            if (queryKeyParameters != null && queryKeyParameters.contains(TOKEN_KEY)) {
                // getQueryParameter returns the decoded value. A url without a token, or an opaque
                // one such as "mailto:a" whose parameter names throw, gives null.
                return uri.getQueryParameter(TOKEN_KEY);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static String updateTokenValue(String urlString, String newTokenValue) {
        return updateKanoUrlValue(urlString, TOKEN_KEY, newTokenValue);
    }

    public static String updateResizeValue(String urlString, String newValue) {
        return updateKanoUrlValue(urlString, RESIZE_KEY, newValue);
    }

    public static String updateKanoUrlValue(String urlString, String keyName, String newValue) {
        try {
            Uri uri = Uri.parse(urlString);
            // Set<String>包括该url的所有请求参数
            Set<String> queryKeyParameters = uri.getQueryParameterNames();
            if (queryKeyParameters == null) {
                urlString = new StringBuffer(urlString).append("?").append(keyName).append("=").append(newValue).toString();
            } else if (queryKeyParameters.contains(keyName)) {
                // The raw "key=old" text is swapped for "key=" plus newValue, and newValue is
                // inserted without encoding.
                urlString = urlString.replace(keyName + "=" + getEncodedQueryValue(uri, keyName), keyName + "=" + newValue);
            } else {
                // For example, "x?a=1" with resize "200" becomes "x?a=1&resize=200", while "x"
                // becomes "x?resize=200".
                if (queryKeyParameters.size() > 0) {
                    urlString = new StringBuffer(urlString).append("&").append(keyName).append("=").append(newValue).toString();
                } else {
                    urlString = new StringBuffer(urlString).append("?").append(keyName).append("=").append(newValue).toString();
                }
            }
        } catch (Exception e) {

        }
        return urlString;
    }

    /**
     * 返回请求参数在url中的原始（未解码）值
     */
    private static String getEncodedQueryValue(Uri uri, String key) {
        String query = uri.getEncodedQuery();
        if (query != null) {
            // Names are decoded before comparison, but the value after the first '=' is returned
            // raw. For the query "a%20b=c%2Fd" and key "a b" the result is "c%2Fd". A pair without
            // '=' gives "", and the first matching pair wins.
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq >= 0 ? pair.substring(0, eq) : pair;
                if (key.equals(Uri.decode(name))) {
                    return eq >= 0 ? pair.substring(eq + 1) : "";
                }
            }
        }
        // Reached only when no pair matched, and falls back to the decoded value.
        return uri.getQueryParameter(key);
    }

}
