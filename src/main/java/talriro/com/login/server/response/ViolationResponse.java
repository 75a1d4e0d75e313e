/*
 * Parses a reply that carries a list of violations. Code and message come from the top level, and
 * each element of the violationItems array becomes an ApiError appended to violations. The list
 * starts empty and is never replaced, so callers can iterate it even when the array is absent.
 */
package talriro.com.login.server.response;

import java.util.ArrayList;
import java.util.List;

import talriro.com.login.net.JsonResponseHolder;
import talriro.com.login.server.entity.ApiError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViolationResponse extends JsonResponseHolder {
    public String code;
    public String message;
    public List<ApiError> violations = new ArrayList<>();

    public ViolationResponse(JSONObject obj) {
        super(obj);
        parse(obj);
    }

    private void parse(JSONObject obj) {
        this.code = obj.optString("code");
        this.message = obj.optString("message");
        // isNull is true both for a missing key and for a JSON null, so neither case reaches
        // getJSONArray.
        if (!obj.isNull("violationItems")) {
            try {
                // getJSONArray throws if violationItems is not an array, and getJSONObject throws
                // on a non-object element. The exception ends the loop, and items added before it
                // stay in the list.
                JSONArray array = obj.getJSONArray("violationItems");
                for (int i = 0; i < array.length(); i++) {
                    violations.add(new ApiError(array.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isSuccess() {
        if ("0".equals(code)) {
            return true;
        }
        return false;
    }


    @Override
    public String toString() {
        return "[" + "code:" + code + "    " + "message:" + message +
                "]";
    }
}
