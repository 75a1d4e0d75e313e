/*
 * Authentication actions, each paired with the numeric string code that getCode returns.
 */
package talriro.com.login.server.entity;

public enum AuthAction {
    REGISTER("1"), PASSWORD_LOGIN("2"), VCODE_LOGIN("3"), FIND_PWD("4");

    private String code;

    AuthAction(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
