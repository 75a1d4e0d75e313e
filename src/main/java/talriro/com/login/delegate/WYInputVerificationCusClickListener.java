package talriro.com.login.delegate;

public interface WYInputVerificationCusClickListener {
    /**
     * Callback for a click on the verification-code button.
     */
    void onVerificationBtnClick();
}
