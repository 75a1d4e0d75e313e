package com.talriro.wypermitsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.talriro.wypermitsdk.permit.bean.UserFpInfo;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * What the SDK keeps on the device: when the user agreed to the privacy policy (the release time
 * of the policy agreed to, -1 before any), and the user's operations not yet uploaded.
 */
public class DateUtils {

    private static final String PREFS = "wypermit_sdk";
    private static final String KEY_AGREE_TIME = "agree_time";
    private static final String KEY_OPERATES = "user_operates";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static long getAgreeTime(Context context) {
        return prefs(context).getLong(KEY_AGREE_TIME, -1);
    }

    public static void saveAgreeTime(Context context, long time) {
        prefs(context).edit().putLong(KEY_AGREE_TIME, time).apply();
    }

    /**
     * The release time of the policy that the user agreed to, sent to the server, which answers
     * whether a newer one is to be shown.
     */
    public static long getLocalReleaseTime(Context context) {
        return getAgreeTime(context);
    }

    /**
     * The operations recorded and not uploaded yet.
     */
    public static List<UserFpInfo> getUserOperates(Context context) {
        List<UserFpInfo> operates = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs(context).getString(KEY_OPERATES, "[]"));
            for (int i = 0; i < array.length(); i++) {
                operates.add(UserFpInfo.parseJson(array.optJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return operates;
    }

    public static void saveUserOperate(Context context, UserFpInfo operate) {
        List<UserFpInfo> operates = getUserOperates(context);
        operates.add(operate);
        store(context, operates);
    }

    /**
     * Saves the given operations as uploaded: they leave the list of those to upload.
     */
    public static void saveUserOperates(Context context, List<UserFpInfo> uploaded) {
        List<UserFpInfo> left = new ArrayList<>();
        for (UserFpInfo operate : getUserOperates(context)) {
            boolean sent = false;
            for (UserFpInfo done : uploaded) {
                sent |= done.toJson().toString().equals(operate.toJson().toString());
            }
            if (!sent) {
                left.add(operate);
            }
        }
        store(context, left);
    }

    private static void store(Context context, List<UserFpInfo> operates) {
        JSONArray array = new JSONArray();
        for (UserFpInfo operate : operates) {
            array.put(operate.toJson());
        }
        prefs(context).edit().putString(KEY_OPERATES, array.toString()).apply();
    }
}
