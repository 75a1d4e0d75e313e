/*
 * Persists one OkHttp cookie as a JSON string under the key "cookie" in the store from
 * BHCStoreUtils.cookieStore(), and rebuilds it on demand. The cookie saved is the first whose name
 * matches a configurable tag. saveCookie writes the JSON, getCookieRaw parses it back into a
 * Cookie, getCookie turns that into text, and clearCookie empties the store. The process-wide
 * instance is shared, so a tag set through setCookieTag applies to every later save.
 */
package com.ixverel.bhc.base.ahcookie;

import android.text.TextUtils;

import com.ixverel.bhc.base.store.BHCStoreUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;

import org.json.JSONObject;

/**
 * 储存Cookie
 */
public class ElvoniaCookieStore {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-constructed instance.
     */
    private static volatile ElvoniaCookieStore mInstance;
    /**
     * Only filters saveCookie; changing it leaves an already stored cookie in place, and
     * getCookieRaw returns that cookie whatever its name.
     */
    private String cookieTag = "elvonia_user_auth";

    public static ElvoniaCookieStore getInstance() {
        if (mInstance == null) {
            synchronized (ElvoniaCookieStore.class) {
                if (mInstance == null) {
                    mInstance = new ElvoniaCookieStore();
                }
            }
        }
        return mInstance;
    }

    /**
     * 设置Cookie TAG
     */
    public void setCookieTag(String cookieTag) {
        this.cookieTag = cookieTag;
    }

    /**
     * 获取Cookie TAG
     */
    public String getCookieTag() {
        return cookieTag;
    }

    /**
     * 保存登录信息
     */
    public void saveCookie(List<Cookie> cookies) {
        try {
            // Only the first cookie named cookieTag is written, then the loop stops; an empty list
            // or no match leaves the stored value as it was. A null list or a null tag throws
            // inside the try and is only logged.
            for (Cookie cookie : cookies) {
                if (cookieTag.equals(cookie.name())) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("name", cookie.name());
                    jsonObject.put("value", cookie.value());
                    jsonObject.put("expiresAt", cookie.expiresAt());
                    jsonObject.put("domain", cookie.domain());
                    jsonObject.put("path", cookie.path());
                    jsonObject.put("secure", cookie.secure());
                    jsonObject.put("httpOnly", cookie.httpOnly());
                    jsonObject.put("persistent", cookie.persistent());
                    jsonObject.put("hostOnly", cookie.hostOnly());
                    // There is a single key, so each save replaces the previous cookie.
                    BHCStoreUtils.cookieStore().put("cookie", jsonObject.toString());
                    break;
                }
            }
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
    }

    /**
     * 获取Cookie（okHttp Cookie）
     */
    public Cookie getCookieRaw() {
        try {
            final String cookie = BHCStoreUtils.cookieStore().getString("cookie");
            // isEmpty covers both a missing entry and an empty string, and both fall through to
            // return null.
            if (!TextUtils.isEmpty(cookie)) {
                //重新生成cookie
                JSONObject reqJson = new JSONObject(cookie);
                Cookie.Builder builder = new Cookie.Builder()
                        .name(reqJson.optString("name"))
                        .value(reqJson.optString("value"))
                        .expiresAt(reqJson.optLong("expiresAt"))
                        .domain(reqJson.optString("domain"))
                        .path(reqJson.optString("path"));
                if (reqJson.optBoolean("secure")) {
                    builder.secure();
                }
                if (reqJson.optBoolean("httpOnly")) {
                    builder.httpOnly();
                }
                // hostOnlyDomain replaces the domain set above with the same value and marks the
                // rebuilt cookie host-only.
                if (reqJson.optBoolean("hostOnly")) {
                    builder.hostOnlyDomain(reqJson.optString("domain"));
                }
                return builder.build();
            }
        } catch (Exception e) {
            // Malformed JSON, or a value that Cookie.Builder rejects, lands here; the error is
            // logged and null is returned.
            ElvoNiaLog.logException(e);
        }
        return null;
    }

    /**
     * 获取Cookie（String）
     */
    public String getCookie() {
        final Cookie cookie = getCookieRaw();
        if (cookie == null) {
            // Callers get "" rather than null when nothing is stored or the cookie could not be
            // rebuilt.
            return "";
        }
        return cookie.toString();
    }

    /**
     * 清空Cookie
     */
    public void clearCookie() {
        // Clears the whole cookie store, not just the "cookie" key.
        BHCStoreUtils.cookieStore().clear();
    }
}
