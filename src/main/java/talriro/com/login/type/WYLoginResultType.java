/*
 * Result codes of the login flow, each with a number and a user-facing Chinese message. The login
 * screen shows the message as a toast. getDefaultErrorInfoByCode turns a server error into a
 * constant, and before storing the server message it decodes any escapes of the form backslash, u,
 * four hex digits into real characters.
 */
package talriro.com.login.type;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public enum WYLoginResultType {

    WYLoginErrorCode_success(0, "成功"),
    WYLoginErrorCode_missAccount(1, "缺少用户名"),
    WYLoginErrorCode_missPhoneNum(2, "缺少手机号"),
    WYLoginErrorCode_missPassword(3, "缺少密码"),
    WYLoginErrorCode_missVerificationCode(4, "缺少验证码"),
    WYLoginErrorCode_wrongAccountPasswod(5, "账号或密码错误，请重新输入"),
    WYLoginErrorCode_wrongPhoneNumFormat(6, "手机号格式错误"),
    WYLoginErrorCode_wrongVerificationCode(7, "验证码错误"),
    WYLoginErrorCode_phoneNumHasRegistered(8, "手机号已注册"),
    WYLoginErrorCode_netFailed(9, "网络异常"),
    WYLoginErrorCode_verificationCodeOutOfTime(10, "验证码过期，请返回并重新验证!"),
    WYLoginErrorCode_pwdIsNotLegal(11, "密码必须是6-20位数字和字母的组合"),
    WYLoginErrorCode_serverAbnormal(12, "服务异常"),
    WYLoginErrorCode_failed(13, "操作失败"),
    WYLoginErrorCode_accountIsNotRegister(14, "该账号未注册，请先注册"),
    WYLoginErrorCode_inputErrorPwdOutOfTimes(15, "密码错误次数过多"),
    WYLoginErrorCode_pleaseInputRightPhoneNum(16, "请输入正确的手机号"),
    WYLoginErrorCode_loginVerificationCodeOutOfTime(17, "验证码过期!"),
    WYLoginErrorCode_invalidToken(18, "无效的令牌!"),
    WYLoginErrorCode_geeNotOk(18, "极验失败"),
    WYLoginErrorCode_default(199, "未知错误"),
    WYLoginErrorCode_none(100, "未知错误");

    private int value;
    /**
     * Not final, because getDefaultErrorInfoByCode rewrites it on the default constant.
     */
    private String msg;

    WYLoginResultType(int value, String msg) {
        this.value = value;
        this.msg = msg;
    }

    /**
     * Both strings must be non-empty, but the code's content is never inspected: any such pair
     * yields WYLoginErrorCode_default with value 199, otherwise WYLoginErrorCode_none with value
     * 100. The decoded message is written into the shared default constant, so every holder of
     * that constant sees the most recent server message until the next call overwrites it.
     */
    public static WYLoginResultType getDefaultErrorInfoByCode(String errorCode, String errorMsg) {
        if (!TextUtils.isEmpty(errorCode) && !TextUtils.isEmpty(errorMsg)) {
            WYLoginResultType.WYLoginErrorCode_default.msg = unicodeToCn(errorMsg);
            return WYLoginErrorCode_default;
        } else {
            return WYLoginErrorCode_none;
        }
    }

    private static String unicodeToCn(String unicode) {
        /** 以 \ u 分割，因为java注释也能识别unicode，因此中间加了一个空格*/
        String string = unicode;
        // Group 1 is the whole escape, and group 2 is its four hex digits. For example, the escape
        // with digits 0041 is parsed as 0x41 and becomes the character A.
        Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
        Matcher matcher = pattern.matcher(string);
        char ch;
        while (matcher.find()) {
            ch = (char) Integer.parseInt(matcher.group(2), 16);
            // replace swaps every copy of this escape in one step, while the matcher keeps
            // scanning the text it started with. A repeated escape found later is then no longer
            // present, so that replace changes nothing.
            string = string.replace(matcher.group(1), ch + "");
        }
        return string;
    }

    public String getMsg() {
        return msg;
    }

    public int getValue() {
        return value;
    }
}
