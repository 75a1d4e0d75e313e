/*
 * Failure callback shared by all the SDK listener interfaces below, delivering a WYErrorInfo.
 */
package talriro.com.login.open.callback;

import talriro.com.login.open.bean.WYErrorInfo;

public interface WYBaseCallBackListener {

    void onOperationFailed(WYErrorInfo wyErrorInfo);
}
