/*
 * An okhttp CookieJar kept as a single instance, holding cookies in a list in memory and writing
 * each accepted batch to ElvoniaCookieStore. The list is seeded from the store's raw cookie. It is
 * reloaded from the store when it is empty while logged in, or when its first entry is not the
 * login cookie. Incoming cookies either reset the list at the login cookie or are merged by name,
 * domain and path, and outgoing cookies are filtered by host; changes to the list happen only
 * inside synchronized methods.
 */
package com.ixverel.bhc.base.net.interceptor;

import com.ixverel.bhc.base.ahcookie.ElvoniaCookieStore;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.exception.CookieThrowable;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Process-wide jar keeping an in-memory cookie list alongside ElvoniaCookieStore. When the first
 * entry is named after the store's cookie tag, the list is treated as holding the login cookie.
 */
public class ElvoniaCookieJar implements CookieJar {

    private static final String TAG = "ElvoniaCookieJar";

    /**
     * In-memory cookies; whether index 0 is named after getCookieTag decides between a full save
     * and a merge in saveFromResponse.
     */
    private List<Cookie> cookieList = new ArrayList<>(1);
    private static volatile ElvoniaCookieJar instance;
    private ElvoniaCookieStore cookieStore = ElvoniaCookieStore.getInstance();


    /**
     * Double-checked locking; instance is volatile, so a thread that sees it non-null also sees a
     * fully built jar.
     */
    public static ElvoniaCookieJar getInstance() {
        if (instance == null) {
            synchronized (ElvoniaCookieJar.class) {
                if (instance == null) {
                    instance = new ElvoniaCookieJar();
                }
            }
        }

        return instance;
    }

    private ElvoniaCookieJar() {
        // Seeds memory with the stored cookie before first use.
        extractCookie();
    }

    /**
     * 提取数据
     */
    private synchronized void extractCookie() {
        try {
            // Appended only when no equal cookie is already held, so repeated reloads do not
            // duplicate it; it is appended, not placed first.
            Cookie cookie = cookieStore.getCookieRaw();
            if (cookie != null && !cookieList.contains(cookie)) {
                cookieList.add(cookie);
            }
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
            ElvoNiaLog.logAndUploadException("ElvoniaCookieJar", "本地提取cookie失败", CookieThrowable.getThrowable("本地提取cookie失败", e));
        }
    }

    /**
     * 清除
     */
    public synchronized void clearCookie() {
        // Clears memory and the persisted copy together.
        cookieList.clear();
        ElvoniaCookieStore.getInstance().clearCookie();
    }

    /**
     * 保存Cookies方法
     */
    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // A null or empty batch changes nothing in memory or in the store.
        if (cookies == null || cookies.size() <= 0) {
            return;
        }

        if (cookieList.isEmpty()) {
            saveCookie(cookies);
        }
        // 首个Cookie不是登录Cookie时，完整保存
        else if (!cookieStore.getCookieTag().equals(cookieList.get(0).name())) {
            saveCookie(cookies);
        }
        // 存储差异Cookies
        else {
            saveDiffCookie(cookies);
        }
    }

    /**
     * 保存完整Cookie
     */
    public synchronized void saveCookie(List<Cookie> cookieList) {
        // The parameter shadows the field, so this.cookieList is memory. Cookies are merged in
        // order until the login cookie, which replaces the whole list and ends the walk: [a,
        // LOGIN, b] leaves memory as [LOGIN], since a is merged then cleared and b is never
        // reached. The whole given list still goes to the store.
        try {
            // 还原对象内存里面的Cookie
            for (Cookie cookie : cookieList) {
                if (cookieStore.getCookieTag().equals(cookie.name())) {
                    this.cookieList.clear();
                    this.cookieList.add(cookie);
                    break;
                }
                putCookie(cookie);
            }

            // 存储进本地
            cookieStore.saveCookie(cookieList);
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
            ElvoNiaLog.logAndUploadException("ElvoniaCookieJar", "saveCookie失败", CookieThrowable.getThrowable("saveCookie失败", e));
        }
    }


    /**
     * 保存差异Cookies，增量存储
     */
    private synchronized void saveDiffCookie(List<Cookie> cookieList) {
        try {
            // 还原进内存：名称、域名、路径相同的Cookie替换内存中的旧值，其余的追加
            for (Cookie cookie : cookieList) {
                putCookie(cookie);
            }
            // 存储进本地
            cookieStore.saveCookie(cookieList);
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
            ElvoNiaLog.logAndUploadException("ElvoniaCookieJar", "saveDiffCookie失败", CookieThrowable.getThrowable("saveDiffCookie失败", e));
        }
    }

    /**
     * A cookie with the same name, domain and path replaces the old one in place; any other
     * cookie is added.
     */
    private void putCookie(Cookie cookie) {
        // Linear scan over memory; it is not synchronized itself and is called only from
        // synchronized savers.
        for (int i = 0; i < this.cookieList.size(); i++) {
            Cookie old = this.cookieList.get(i);
            if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                    && old.path().equals(cookie.path())) {
                this.cookieList.set(i, cookie);
                return;
            }
        }
        this.cookieList.add(cookie);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        try {
            if (cookieList.isEmpty()) {
                if (AccountServiceManager.getInstance().isLogin()) {
                    extractCookie();
                }
                return cookiesFor(cookieList, url);
            }

            if (!cookieStore.getCookieTag().equals(cookieList.get(0).name())) {
                extractCookie();
            }

            return cookiesFor(cookieList, url);
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }

        return cookiesFor(cookieList, url);
    }

    /**
     * The cookies that the url may carry: its host is their domain, or under it unless they are
     * host-only.
     */
    public static List<Cookie> cookiesFor(List<Cookie> cookieList, HttpUrl url) {
        // Matches on host only; path, secure and expiry are not checked. A cookie for site.test
        // that is not host-only goes to site.test and a.site.test, while a host-only one goes to
        // site.test alone.
        List<Cookie> cookies = new ArrayList<>();
        for (Cookie cookie : cookieList) {
            if (url.host().equals(cookie.domain()) || !cookie.hostOnly() && url.host().endsWith("." + cookie.domain())) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
