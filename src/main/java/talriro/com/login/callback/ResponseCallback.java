/*
 * Receives a response as JSON and may reject it by throwing; LoginRetryHandler treats a thrown
 * ApiException as a signal that the request may be retried.
 */
package talriro.com.login.callback;

import talriro.com.login.error.ApiException;
import talriro.com.login.error.ServerException;
import talriro.com.login.error.TokenExpiredException;

import org.json.JSONObject;

public interface ResponseCallback {
    void onResponse(JSONObject response) throws ServerException, ApiException, TokenExpiredException;
}
