/*
 * Holds one field-level error parsed from a JSON object; a missing "field" or "message" key
 * becomes an empty string through optString.
 */
package talriro.com.login.server.entity;

import org.json.JSONObject;

public class ApiError {
    public String fieldName;
    public String message;

    public ApiError(JSONObject errorObject){
        fieldName = errorObject.optString("field");
        message = errorObject.optString("message");
    }

    @Override
    public String toString() {
        return "field:" + fieldName + "  message:" + message;
    }
}
