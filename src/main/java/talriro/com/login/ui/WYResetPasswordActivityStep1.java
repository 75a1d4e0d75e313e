/*
 * Binds three input views to the shared manager and runs the reset in two steps. The code button
 * asks for an SMS code through the listener form. The OK button runs the Activity form of
 * resetPassword, whose outcome arrives later through the registered delegate. Before either call
 * the views are bound again, since the manager is shared and reads whichever views were bound
 * last. The delegate is added in onCreate and removed in onDestroy, so results reach this screen
 * only while it exists.
 */
package talriro.com.login.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import talriro.com.login.R;
import talriro.com.login.delegate.WYLoginDelegate;
import talriro.com.login.inputview.WYInputPasswordView;
import talriro.com.login.inputview.WYInputPhoneNumView;
import talriro.com.login.inputview.WYInputVerificationCodeCusConfigView;
import talriro.com.login.listener.VerificationListener;
import talriro.com.login.manager.WYLoginManger;
import talriro.com.login.open.bean.WYErrorInfo;
import talriro.com.login.open.callback.WYGetVerificationCodeCallBackListener;
import talriro.com.login.type.CheckCodeResult;
import talriro.com.login.type.WYLoginResultType;

/**
 * Password reset, opened from WYLoginActivity: the phone number, the SMS code asked for it, and the
 * new password; the screen closes once the server has taken the new password.
 */
public class WYResetPasswordActivityStep1 extends AppCompatActivity implements View.OnClickListener {

    private WYInputPhoneNumView phoneNumInput;
    private WYInputVerificationCodeCusConfigView codeInput;
    private WYInputPasswordView passwordInput;

    /**
     * One final instance, so onDestroy removes exactly the object added in onCreate. It shows the
     * result's message and closes only on success, leaving the fields filled for another try after
     * a failure.
     */
    private final WYLoginDelegate loginDelegate = new WYLoginDelegate() {
        @Override
        public void resetPasswordDone(WYLoginResultType resultType) {
            Toast.makeText(WYResetPasswordActivityStep1.this, resultType.getMsg(), Toast.LENGTH_SHORT).show();
            if (resultType == WYLoginResultType.WYLoginErrorCode_success) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window, which shows a password, out of screenshots and non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.gh_reset_password_step1_activity);
        phoneNumInput = (WYInputPhoneNumView) findViewById(R.id.reset_phonenum_input);
        codeInput = (WYInputVerificationCodeCusConfigView) findViewById(R.id.reset_code_input);
        passwordInput = (WYInputPasswordView) findViewById(R.id.reset_password_input);
        Button okButton = (Button) findViewById(R.id.reset_btn_ok);
        okButton.setOnClickListener(this);
        codeInput.setClickListener(new VerificationListener() {
            @Override
            public void onVerificationBtnClick() {
                // Bound before asking, since the manager reads the number from the views bound
                // last. The countdown starts only once the server has accepted the request.
                bindInputs();
                WYLoginManger.getInstance().getVerificationCodeWhenResetPwd(new WYGetVerificationCodeCallBackListener() {
                    @Override
                    public void onGetVerificationCodeRequestSuccess() {
                        codeInput.startCountDown();
                        Toast.makeText(WYResetPasswordActivityStep1.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onOperationFailed(WYErrorInfo errorInfo) {
                        Toast.makeText(WYResetPasswordActivityStep1.this, errorInfo.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        WYLoginManger.getInstance().addWYLoginDelegate(loginDelegate);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without removal, the shared manager would keep this destroyed screen in its delegate
        // list and call it on later results.
        WYLoginManger.getInstance().removeWYLoginDelegate(loginDelegate);
    }

    @Override
    public void onClick(View v) {
        bindInputs();
        CheckCodeResult result = WYLoginManger.getInstance().resetPassword(this);
        // A non-success value is a local check failure, and nothing was sent. Success means only
        // that the request went out; its outcome arrives through loginDelegate.
        if (result != CheckCodeResult.WYCheckCode_Success) {
            Toast.makeText(this, result.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    private void bindInputs() {
        WYLoginManger.getInstance().setWYInputPhoneNumView(phoneNumInput);
        WYLoginManger.getInstance().setWYInputVerificationCodeCusConfigView(codeInput);
        WYLoginManger.getInstance().setWYInputPasswordView(passwordInput);
    }
}
