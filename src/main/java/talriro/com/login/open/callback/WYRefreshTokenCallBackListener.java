/*
 * Token refresh callback: success hands over the refreshed UserData, and failure goes through
 * onOperationFailed.
 */
package talriro.com.login.open.callback;

import talriro.com.login.server.entity.UserData;

public interface WYRefreshTokenCallBackListener extends WYBaseCallBackListener{
    void onRefreshTokenSuccess(UserData userData);
}
