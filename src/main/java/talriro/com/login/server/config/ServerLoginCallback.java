/*
 * Reports login progress to the user. onLoginRequired shows a spinner dialog and counts each call
 * made while a dialog is set, and onLogout lowers that count and dismisses the dialog once it
 * reaches zero. onLoginError shows a single reused Toast placed a third of the way down the
 * screen.
 */
package talriro.com.login.server.config;

import android.app.AlertDialog;
import android.app.Application;
import android.view.Gravity;
import android.widget.Toast;

import talriro.com.login.R;
import talriro.com.login.callback.LoginCallback;
import talriro.com.login.server.util.ScreenUtil;

/**
 * 用户登录回调，显示登录相应提示
 */
public class ServerLoginCallback implements LoginCallback {

    private Application application;

    public ServerLoginCallback(Application application) {
        this.application = application;
        this.counter = 0;
    }

    /**
     * Counts onLoginRequired calls not yet matched by onLogout, raised only while loadingDialog is
     * set. The dialog closes only when this drops back to 0: two onLoginRequired calls need two
     * onLogout calls.
     */
    private int counter;
    protected AlertDialog loadingDialog;
    protected Toast toast;

    @Override
    public void onLoginRequired() {
        // With no dialog assigned, nothing is shown and the counter is not raised.
        if (loadingDialog == null) {
            return;
        }
        if (!loadingDialog.isShowing()) {
            try {
                loadingDialog.show();
                loadingDialog.getWindow().setContentView(R.layout.gh_login_spinner_progress_bar_dialog);
            } catch (Exception e) {
                // 对话框显示失败时忽略
            }
        }
        // Raised even when the dialog was already showing, so nested callers each need their own
        // onLogout.
        counter++;
    }

    @Override
    public void onLoginError(String message) {
        int heightPixels = ScreenUtil.getScreenHeight(application);
        // Example: a screen 1920 pixels tall gives an offset of 640 pixels from the top.
        int yOffset = heightPixels / 3;
        // One Toast is reused, so a new message replaces the text of the visible one instead of
        // stacking. Gravity is set only when the Toast is first created.
        if (toast == null) {
            toast = Toast.makeText(application, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, yOffset);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    @Override
    public void onLogout() {
        try {
            // Stops the counter from going below zero when onLogout is called more often than
            // onLoginRequired.
            if (counter <= 0 || loadingDialog == null) return;
            counter--;
            if (counter == 0 && loadingDialog != null) {
                loadingDialog.dismiss();
                // Clearing the field makes later onLoginRequired calls return early until a new
                // dialog is assigned.
                loadingDialog = null;
            }
        } catch (Exception e) {
            // 关闭对话框失败时忽略
        }
    }

}
