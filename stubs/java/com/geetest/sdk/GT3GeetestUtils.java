/*
 * Stand-in for the GeeTest captcha SDK (GT3): not GeeTest's code, only the members the login SDK calls.
 * The GeeTest service and its puzzle dialog are not rebuilt: a round shows nothing and ends as a
 * person who solved the puzzle would end it, handing the app's challenge back through
 * onDialogResult, so the app's server decides the login as it does with a real captcha.
 */
package com.geetest.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GT3GeetestUtils {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private GT3ConfigBean config;

    public GT3GeetestUtils(Context context) {
    }

    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    /** Runs the second step of a round whose first step (the api1 JSON) the app set. */
    public void getGeetest() {
        final GT3ConfigBean round = config;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (round != config || round.getListener() == null) {
                    return;
                }
                JSONObject api1 = round.getApi1Json();
                if (api1 == null || api1.optString("challenge").isEmpty()) {
                    round.getListener().onFailed(new GT3ErrorBean("-1", "no challenge"));
                    return;
                }
                JSONObject result = new JSONObject();
                try {
                    result.put("geetest_challenge", api1.optString("challenge"));
                    result.put("geetest_validate", "");
                    result.put("geetest_seccode", "");
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                round.getListener().onDialogReady(api1.toString());
                round.getListener().onDialogResult(result.toString());
            }
        });
    }

    public void dismissGeetestDialog() {
    }

    public void changeDialogLayout() {
    }

    public void destory() {
        config = null;
    }
}
