package talriro.com.login.type;

/**
 * Result of the checks that WYLoginManger runs on the bound input views before it sends a
 * request. Only WYCheckCode_Success means that the request went out; its outcome then reaches the
 * registered WYLoginDelegates.
 */
public enum CheckCodeResult {
    WYCheckCode_Success("成功"),
    WYCheckCode_missAccount("请输入用户名"),
    WYCheckCode_missPhoneNum("请输入手机号"),
    WYCheckCode_wrongPhoneNumFormat("手机号格式不正确"),
    WYCheckCode_missPassword("请输入密码"),
    WYCheckCode_missVerificationCode("请输入验证码");

    private final String msg;

    CheckCodeResult(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
