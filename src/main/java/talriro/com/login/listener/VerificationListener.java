/*
 * A single callback for a click on a verification button.
 */
package talriro.com.login.listener;

public interface VerificationListener {
    void onVerificationBtnClick();
}
