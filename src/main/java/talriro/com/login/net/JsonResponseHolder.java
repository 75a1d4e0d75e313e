/*
 * Accepts a JSON response in its constructor but keeps no state from it.
 */
package talriro.com.login.net;

import org.json.JSONObject;

public class JsonResponseHolder {

    public JsonResponseHolder(JSONObject resp) {
    }
}
