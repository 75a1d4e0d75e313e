/*
 * Reasons a verification code is sent, each carrying the numeric string that getValue returns.
 */
package talriro.com.login.type;

public enum WYVerificationCodeType {
    REGISTER_ACCOUNT_WITH_PHONE("1"),   //使用手机号注册用户
    LOGIN_WITH_PHONENUM("2"), //使用手机号登录（发送验证码）
    RESET_PASSWORD("3");    //重置登录密码

    private final String value;

    WYVerificationCodeType(String value){
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
