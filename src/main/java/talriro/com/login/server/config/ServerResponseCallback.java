/*
 * Implements ResponseCallback with an onResponse that does nothing with the received JSON, and
 * keeps the given Context in a field.
 */
package talriro.com.login.server.config;

import android.content.Context;

import talriro.com.login.callback.ResponseCallback;

import org.json.JSONObject;

public class ServerResponseCallback implements ResponseCallback {
    private Context context;
    public ServerResponseCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(JSONObject data) {
    }
}
