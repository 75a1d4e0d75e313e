/*
 * Login methods, each mapped to the string that getValue returns for it.
 */
package talriro.com.login.type;

public enum WYLoginType {
    MOBILE("mobile"),   //使用手机号登录
    PASSWORD("password"),   //使用账号密码登录
    PASSWORD_NO_VCODE("no_vcode");  //使用账号密码登录，无验证码

    private final String value;

    WYLoginType(String type) {
        this.value = type;
    }

    public String getValue() {
        return value;
    }
}
