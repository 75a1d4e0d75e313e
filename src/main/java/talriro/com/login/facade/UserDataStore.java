/*
 * Keeps the signed-in user's token data as one JSON string in shared preferences, under a single
 * key, through the application that LoginSdk holds. save writes six fields, get rebuilds a
 * UserData from them, and getAccessToken reads only the token. clear removes the key, after which
 * both readers return null. A stored string that does not parse as JSON is treated as no user.
 */
package talriro.com.login.facade;

import org.json.JSONException;
import org.json.JSONObject;

import talriro.com.lib_ui.util.SharedPrefsUtil;
import talriro.com.login.server.entity.UserData;

/**
 * The token data of the signed-in user, kept on the device until logout or account deletion.
 */
public class UserDataStore {

    private static final String USER_DATA_KEY = "wy_user_data";

    private static final UserDataStore instance = new UserDataStore();

    public static UserDataStore getInstance() {
        return instance;
    }

    public void save(UserData data) {
        JSONObject json = new JSONObject();
        // A failing put is only logged; the JSON is still saved, without that field and the ones
        // after it.
        try {
            json.put("phoneNo", data.getPhoneNo());
            json.put("accessToken", data.getAccessToken());
            json.put("expiresIn", data.getExpiresIn());
            json.put("refreshToken", data.getRefreshToken());
            json.put("openId", data.getOpenId());
            json.put("tokenType", data.getTokenType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each save replaces the whole stored record.
        SharedPrefsUtil.putString(LoginSdk.getInstance().getApplication(), USER_DATA_KEY, json.toString());
    }

    /** The access token, or null when nobody is signed in. */
    public String getAccessToken() {
        String stored = SharedPrefsUtil.getString(LoginSdk.getInstance().getApplication(), USER_DATA_KEY);
        if (stored == null) {
            return null;
        }
        try {
            // JSONObject.put drops a null value, so a token saved as null has no key and reads
            // back as null here, not as an empty string.
            return new JSONObject(stored).optString("accessToken", null);
        } catch (JSONException e) {
            return null;
        }
    }

    /** The stored token data, or null when nobody is signed in. */
    public UserData get() {
        String stored = SharedPrefsUtil.getString(LoginSdk.getInstance().getApplication(), USER_DATA_KEY);
        if (stored == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(stored);
            // A missing expiresIn reads back as 0, and missing strings read back as null.
            return new UserData(json.optString("phoneNo", null), json.optString("accessToken", null), json.optLong("expiresIn"),
                    json.optString("refreshToken", null), json.optString("openId", null), json.optString("tokenType", null));
        } catch (JSONException e) {
            return null;
        }
    }

    public void clear() {
        SharedPrefsUtil.remove(LoginSdk.getInstance().getApplication(), USER_DATA_KEY);
    }
}
