/*
 * Builds the request that exchanges third-party login tokens for a doctor account, then persists
 * the session. body() packs a device ID, coordinates and the tokens into JSON, encrypts that text
 * with 3DES and URL-encodes it as a single user field. result() checks the base response, maps the
 * data object onto an Account, stores the returned cookie for this request's own URL, and saves
 * the account, last user and tokens through the account and params managers. The constructor
 * fields feed both steps: the tokens go into the body and are stored again on success, while
 * userId only reaches the account.
 */
package com.ixverel.bhc.user.uc.request;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.tencent.bugly.crashreport.CrashReport;
import com.ixverel.bhc.base.ahstore.account.Account;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.ahstore.params.ParamsServiceManager;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.feature.BHCRuntimeHelper;
import com.ixverel.bhc.base.net.interceptor.ElvoniaCookieJar;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.base.utils.BHCDeviceUtils;
import com.ixverel.bhc.base.utils.BHCNumberConvertUtils;
import com.ixverel.bhc.encryption.Encryption;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据access_token重新获取用户信息
 */

public class LoginRequest extends BHCJSONRequest<Account> {
    /**
     * The token fields are sent in the body and, when non-empty or non-zero, stored again after a
     * successful response.
     */
    private String accessToken;
    private String refreshToken;
    private long expiresIn;
    private String openId;
    /**
     * Not sent to the server; copied to the account's ucUserId, with null or empty becoming an
     * empty string.
     */
    private String userId;
    private BDLocation bdLocation;// 《实时定位：非必须， 推荐传入》经纬度

    public LoginRequest(BDLocation bdLocation, String accessToken, String refreshToken, long expiresIn, String openId, String userId) {
        this.bdLocation = bdLocation;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
        this.openId = openId;
        this.userId = userId;
    }

    @Override
    protected String url() {
        // Also the path joined to the runtime domain to build the URL that the returned cookie is
        // bound to.
        return "/doctor/get_info";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject user = new JSONObject();
            String uuid = BHCDeviceUtils.getUniquePsuedoID();
            user.put("deviceid", uuid);

            // 添加经纬度信息：非必须， 推荐传入
            if (bdLocation != null && bdLocation.getLatitude() != 0d && bdLocation.getLongitude() != 0d) {
                // Coordinates are sent only when both are non-zero; otherwise both fall back to
                // "0", so latitude 39.9 with longitude 0 still sends "0" and "0". They go as
                // strings, while expiresIn stays a number.
                user.put("lat", bdLocation.getLatitude() + "");
                user.put("lng", bdLocation.getLongitude() + "");
            } else {
                user.put("lat", "0");
                user.put("lng", "0");
            }
            user.put("accessToken", accessToken);
            user.put("refreshToken", refreshToken);
            user.put("expiresIn", expiresIn);
            user.put("openId", openId);
            // The JSON text is encrypted first and the cipher text is then URL-encoded, so the
            // user field holds the URL-encoded form of the 3DES output.
            String result = user.toString();
            result = Encryption.encrypt3DES(result);
            result = URLEncoder.encode(result, "UTF-8");
            jsonObject.put("user", result);
        } catch (Exception e) {
            // If any step throws, the error is only logged and the returned body has no user
            // field, for example "{}".
            ElvoNiaLog.logException(e);
        }

        return jsonObject.toString();

    }

    @Override
    protected Account result(JSONObject originalObject) throws Exception {
        BHCBaseResponse response = new BHCBaseResponse(originalObject);
        // A failed response raises BHCServiceException with the server message, and nothing below
        // is stored.
        if (!response.isSuccess()) {
            throw new BHCServiceException(response.getMessage());
        } else {
            Account account = new Account();
            JSONObject dataBody = new JSONObject(response.getData());
            account.doctoruid = dataBody.optInt("uid");
            account.specialSigned = dataBody.optInt("specialSigned");
            account.doctorname = dataBody.optString("userName");
            account.authenticationStatus = dataBody.optInt("authenticationStatus");
            account.modifyAuthenticationStatus = dataBody.optInt("modifyAuthenticationStatus");
            account.avatar = dataBody.optString("avatar");
            account.bankName = dataBody.optString("bankName");
            account.mobile = dataBody.optString("mobile");
            // isPerfect is read as a string and then converted, unlike the neighbouring numeric
            // fields read with optInt.
            account.isperfect = BHCNumberConvertUtils.String2Int(dataBody.optString("isPerfect"));
            account.ID_identification = dataBody.optInt("isCommunityDoctor");
            account.recipe_check_status = dataBody.optString("recipeCheckStatus");
            account.hospital_name = dataBody.optString("hospitalName");
            account.department_name = dataBody.optString("departmentName");
            // A missing frozenStatus defaults to 1, while the other missing ints default to 0.
            account.frozenStatus = dataBody.optInt("frozenStatus", 1);
            account.doctor_level = dataBody.optInt("doctorLevel");
            account.inspectStatus = dataBody.optInt("inspectStatus");
            account.doctorAuthority = dataBody.optString("doctorAuthority");
            account.doctorAreaId = dataBody.optString("doctorAreaId");
            account.authRangeCode = dataBody.optString("authRangeCode");
            account.authRangeType = dataBody.optString("authRangeType");
            account.registerDate = dataBody.optString("registerDate");
            account.globalId = dataBody.optString("globalId", "");
            account.ucUserId = TextUtils.isEmpty(userId) ? "" : userId;

            List<Cookie> cookies = new ArrayList<>(1);
            // getString throws when the data has no cookie, which stops before any of the saves
            // below run, so a partial login is not persisted.
            Cookie cookie = Cookie.parse(HttpUrl.parse(BHCRuntimeHelper.DOMAIN + url()), dataBody.getString("cookie"));
            cookies.add(cookie);
            ElvoniaCookieJar.getInstance().saveCookie(cookies);
            ParamsServiceManager.getInstance().saveLastUser(account.doctoruid);
            // Stored preferences are initialised before the account is written.
            AccountServiceManager.getInstance().initPref();
            AccountServiceManager.getInstance().saveAccount(account);
            // Stored tokens are replaced only by non-empty values and expiresIn only by a non-zero
            // one, so earlier values survive an empty argument.
            if (!TextUtils.isEmpty(accessToken)) {
                AccountServiceManager.getInstance().setToken(accessToken);
            }
            if (!TextUtils.isEmpty(refreshToken)) {
                AccountServiceManager.getInstance().setRefreshToken(refreshToken);
            }
            if (expiresIn != 0) {
                AccountServiceManager.getInstance().setExpiresIn(expiresIn);
            }
            // 更新access_token的时间
            AccountServiceManager.getInstance().setTokenTime(System.currentTimeMillis());
            // 登录成功后，设置bugly账号信息
            CrashReport.setUserId(BHCAppHolder.getApp(), AccountServiceManager.getInstance().getAccountUidStr());
            // The crash report user ID is read from the account manager after saveAccount, and the
            // mobile number is attached only when present.
            if (!TextUtils.isEmpty(account.mobile)) {
                CrashReport.putUserData(BHCAppHolder.getApp(), "mobile", account.mobile);
            }
            return account;
        }
    }
}
