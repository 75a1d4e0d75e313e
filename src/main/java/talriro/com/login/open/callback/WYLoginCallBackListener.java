/*
 * Login callback: success delivers a WYLoginResultInfo, and failure goes through
 * onOperationFailed.
 */
package talriro.com.login.open.callback;

import talriro.com.login.open.bean.WYLoginResultInfo;

public interface WYLoginCallBackListener extends WYBaseCallBackListener {
    void onLoginSuccess(WYLoginResultInfo loginResultInfo);
}
