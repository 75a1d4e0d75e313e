/*
 * Checked exception with only a message; ErrorUtils counts it as retryable.
 */
package talriro.com.login.error;

public class TokenExpiredException extends Exception {
    public TokenExpiredException(String message) {
        super(message);
    }
}
