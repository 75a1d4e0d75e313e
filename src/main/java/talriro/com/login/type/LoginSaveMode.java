/*
 * Ways to save login details, each holding a string code set at construction.
 */
package talriro.com.login.type;

public enum LoginSaveMode {
    GENERAL("1"), KEEP_ACCOUNT("2"), KEEP_PWD("3");

    private final String value;

    private LoginSaveMode(String value) {
        this.value = value;
    }
}
