package talriro.com.login.delegate;

import talriro.com.login.listener.VerificationListener;

/** The older name of VerificationListener, which the code view takes. */
public interface WYInputVerificationCusClickListener extends VerificationListener {
    /**
     * Callback for a click on the verification-code button.
     */
    void onVerificationBtnClick();
}
