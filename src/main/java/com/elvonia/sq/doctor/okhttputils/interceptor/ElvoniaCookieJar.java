/*
 * Keeps the login cookie for OkHttp in one list shared through getInstance. At construction it
 * loads the cookie from the encrypted record in preferences. If that record is missing or holds
 * another name, it falls back to the older cookie string from getParamManager().getSwordCookie(),
 * which is parsed and saved in the new form. saveFromResponse writes an incoming cookie named
 * cookieTag only while no cookie of that name is held. loadForRequest rereads storage when the
 * list is empty and the user is logged in, or when the held cookie has another name, then passes
 * the list through cookiesFor. clearCookie empties both list and file, and the public entry points
 * synchronize on the instance.
 */
package com.elvonia.sq.doctor.okhttputils.interceptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elvonia.sq.doctor.DoctorApplication;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.encryption.Encryption;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import org.json.JSONObject;

import static com.ixverel.bhc.base.net.interceptor.ElvoniaCookieJar.cookiesFor;

/**
 * Holds at most one cookie in memory, the one named by cookieTag, and persists it as
 * 3DES-encrypted JSON under the "cookie" key of the "ElvoniaCookie" preferences file.
 */
public class ElvoniaCookieJar implements CookieJar {
    /**
     * Only a cookie with exactly this name is stored, kept without reload, or rebuilt from
     * storage; every other cookie from a response is dropped.
     */
    private String cookieTag = "elvonia_user_auth";
    private List<Cookie> cookieList;
    private SharedPreferences preferences;
     public static final String CookieToken = "cookie";
     public static final String CookieFile = "ElvoniaCookie";

    /**
     * Created lazily by getInstance with the application context, so every caller shares one
     * cookie list and one preferences file.
     */
    private static ElvoniaCookieJar instance;
    public static ElvoniaCookieJar getInstance() {
        if (instance == null) {
            synchronized (ElvoniaCookieJar.class) {
                if (instance == null) {
                    instance = new ElvoniaCookieJar(DoctorApplication.getApp());
                }
            }
        }
        return instance;
    }

    /**
     * Changing the tag affects later saves and loads: a held cookie under the old name no longer
     * matches, so the next loadForRequest reads storage again.
     */
    public void setCookieTag(String cookieTag) {
        this.cookieTag = cookieTag;
    }


    /**
     * Starts with an empty list and fills it at once from storage, so the first request after the
     * process starts can already carry the login cookie.
     */
    private ElvoniaCookieJar(Context context) {
        cookieList = new ArrayList<>(1);
        preferences = context.getSharedPreferences(CookieFile, Context.MODE_PRIVATE);
        extractConvertCookie();
    }

    /**
     * 从保存在App里的Cookie中 解析出用户登录信息
     */
    private void extractConvertCookie() {
        try {
            // Null when nothing was ever saved or after clearCookie emptied the file; that case,
            // like an empty string, goes to the older cookie source.
            String encryptionCookie = preferences.getString(CookieToken, null);

            if (!TextUtils.isEmpty(encryptionCookie)) {
                // Any failure in decrypting, JSON parsing or building the cookie lands in the
                // catch below, which prints it and leaves the list as it was.
                String jsonCookie = Encryption.decrypt3DES(encryptionCookie);
                JSONObject jsonObject = new JSONObject(jsonCookie);
                String cookieName = jsonObject.optString("name");
                // A stored record under another name is not used: the older source is tried
                // instead.
                if (!cookieTag.equals(cookieName)) {//获取到历史版本的 Cookie
                    extractCookieFromSword();
                } else {
                    Cookie.Builder builder = new Cookie.Builder().name(cookieName)
                            .value(jsonObject.optString("value"))
                            .expiresAt(jsonObject.optLong("expiresAt"))
                            .domain(jsonObject.optString("domain"))
                            .path(jsonObject.optString("path"));
                    if (jsonObject.optBoolean("secure")) {
                        builder.secure();
                    }
                    if (jsonObject.optBoolean("httpOnly")) {
                        builder.httpOnly();
                    }
                    // hostOnlyDomain sets the same domain again but marks the cookie host-only,
                    // matching the hostOnly flag that saveCookie wrote.
                    if (jsonObject.optBoolean("hostOnly")) {
                        builder.hostOnlyDomain(jsonObject.optString("domain"));
                    }
                    Cookie cookie = builder.build();
                    cookieList.add(cookie);
                }

            } else {
                extractCookieFromSword();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从历史版本中的Cookie中取出Cookie数据并转换成我这边识别的Cookie结构
     *
     * @throws Exception SimpleDateFormat 解析可能会抛出异常
     */
    private void extractCookieFromSword() throws Exception {
        // If the older string is empty, nothing is built or saved and the list keeps whatever it
        // already held.
        String olderCookie = DoctorApplication.getApp().getParamManager().getSwordCookie();
        if (!TextUtils.isEmpty(olderCookie)) {
            Cookie swordCookie = extractCookieFromCookieString(olderCookie);
            cookieList.clear();
            cookieList.add(swordCookie);
            // Writing it back through saveCookie stores it in the JSON form only when its name
            // equals cookieTag, so the next start can read it directly instead of converting
            // again.
            saveCookie(cookieList);
        }

        if (!cookieList.isEmpty()) {
            ElvoNiaLog.e("cookie", " load cookie from old version!");
        }
    }

    /**
     * 从String解析出Cookie对象
     *
     * @param cookieString 历史版本的 cookie字符串
     * @return cookie 对象
     * @throws Exception SimpleDateFormat 解析可能会抛 错
     */
    private Cookie extractCookieFromCookieString(String cookieString) throws Exception {
        // The string must contain '=' and ';': the name is everything before the first '=', and
        // the value runs up to the first ';'. For "k=v; path=/; secure" this gives name k, value
        // v, path / and secure.
        String[] eachValue = cookieString.split(";");
        String domain = DoctorApplication.getApp().getConfiguration().getServerUrl().replace("http://", "");
        //Cookie 时间转换
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss 'GMT'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        // If no segment contains "expires", getCookieValue returns an empty string and parse
        // throws, so the load ends in the caller's catch.
        long expiresAt = sdf.parse(getCookieValue(eachValue, "expires")).getTime();
        //转换Cookie value 和 key
        Cookie.Builder builder = new Cookie.Builder().name(cookieString.substring(0, cookieString.indexOf("=")))
                .value(cookieString.substring(cookieString.indexOf("=") + 1, cookieString.indexOf(";")))
                .expiresAt(expiresAt).domain(domain)
                .path(getCookieValue(eachValue, "path"));
        if (getCookieBoolean(eachValue, "secure")) {
            builder.secure();
        }
        // HttpOnly and host-only are always set here, whatever the string says.
        builder.httpOnly();
        builder.hostOnlyDomain(domain);

        return builder.build();
    }

    /**
     * 获取Cookie字符串中的[各项] 字段的详细值
     *
     * @param arrays 待提取的字符串
     * @param value  要获取的 关键字
     * @return 关键字对应的value值
     */
    private String getCookieValue(String[] arrays, String value) {
        String target = "";

        // Every segment is checked by case-sensitive substring match, and the last match wins; its
        // value is everything after that segment's first '=', so " path=/" yields "/".
        for (int i = 0; i < arrays.length; i++) {
            String json = arrays[i];
            if (arrays[i].contains(value)) {
                target = json.substring(json.indexOf("=") + 1);
            }
        }
        return target;
    }

    /**
     * Presence alone counts, so a segment " secure" yields true; the match is case-sensitive.
     */
    private boolean getCookieBoolean(String[] arrays, String value) {
        boolean target = false;

        for (int i = 0; i < arrays.length; i++) {
            if (arrays[i].contains(value)) {
                target = true;
            }
        }
        return target;
    }


    /**
     * 当接收到Cookie时
     *
     * @param url     url
     * @param cookies cookies
     */
    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {

        // Null or empty lists change nothing. Once a cookie named cookieTag is held, later
        // responses do not replace it until clearCookie empties the list.
        if (cookies != null && cookies.size() > 0) {
            if (cookieList.isEmpty()) {
                saveCookie(cookies);
            } else if (!cookieTag.equals(cookieList.get(0).name())) {
                saveCookie(cookies);
            }

        }
    }

    private void saveCookie(List<Cookie> cookies) {
        try {
            for (Cookie cookie : cookies) {
                // Only the first cookie whose name equals cookieTag is used: it replaces the held
                // cookie and the stored record, and break ends the loop. A list without such a
                // cookie changes nothing.
                if (cookieTag.equals(cookie.name())) {
                    //仅保存自己设定的Cookie
                    cookieList.clear();
                    cookieList.add(cookie);
                    JSONObject object = new JSONObject();
                    object.put("name", cookie.name());
                    object.put("value", cookie.value());
                    object.put("expiresAt", cookie.expiresAt());
                    object.put("domain", cookie.domain());
                    object.put("path", cookie.path());
                    object.put("secure", cookie.secure());
                    object.put("httpOnly", cookie.httpOnly());
                    // extractConvertCookie reads back every key written here except persistent.
                    object.put("persistent", cookie.persistent());
                    object.put("hostOnly", cookie.hostOnly());
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString(CookieToken, Encryption.encrypt3DES(object.toString()));
                    editor.commit();
                    editor.apply();
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * editor.clear removes every key in the ElvoniaCookie file, not only the cookie entry, so a
     * later reload falls back to the older cookie source.
     */
    public synchronized void clearCookie() {
        cookieList.clear();
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
        editor.apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        try {
            // An empty list is reloaded from storage only while the user is logged in. Only the
            // cookies for the URL's host are returned.
            if (cookieList.isEmpty()) {
                if (DoctorApplication.getApp().isLogin()) {
                    extractConvertCookie();
                }
                 return cookiesFor(cookieList, url);
            } else {
                // A held cookie under another name, for example after setCookieTag, makes storage
                // be reread before the list is returned.
                if (!cookieTag.equals(cookieList.get(0).name())) {
                    extractConvertCookie();
                }
                return cookiesFor(cookieList, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the current list is still offered, so the request goes out with whatever
            // cookie is held.
            return cookiesFor(cookieList, url);
        }
    }
}
