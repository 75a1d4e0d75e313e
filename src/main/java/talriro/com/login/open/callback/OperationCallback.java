/*
 * Failure path shared by the operation callbacks, receiving the mapped WYErrorInfo.
 */
package talriro.com.login.open.callback;

import talriro.com.login.open.bean.WYErrorInfo;

public interface OperationCallback {

    void onOperationFailed(WYErrorInfo errorInfo);
}
