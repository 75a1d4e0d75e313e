/*
 * Lists the login module's error kinds, each pairing a numeric value with a user-facing message,
 * and turns server error codes into them. getErrorInfoByCode compares a code against fixed
 * strings, and several codes can lead to the same constant. A code it does not know falls back to
 * WYErrorInfo_default carrying the server's own message, or to WYErrorInfo_none when there is no
 * message. Because msg is not final, that fallback message is written onto the single shared
 * default constant, so getMsg on it returns whatever the latest unmatched call stored.
 */
package talriro.com.login.open.bean;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The value numbers are not the ordinals: 41 sits among 24 to 26, and the fallbacks use 100 and
 * 199, so compare or store getValue() rather than ordinal().
 */
public enum  WYErrorInfo {
    WYErrorInfo_missAccount(1, "请输入用户名"),//未填写账号
    WYErrorInfo_missPhoneNum(2, "请输入手机号"),//未取得手机号码
    WYErrorInfo_missPassword(3, "请输入密码"),//未填写密码
    WYErrorInfo_missVerificationCode(4, "请输入验证码"),//未取得验证码
    WYErrorInfo_wrongAccountPasswod(5, "账号或密码错误，请重新输入"),//账号或密码错误
    WYErrorInfo_wrongPhoneNumFormat(6, "手机号格式不正确"),//手机号格式不正确
    WYErrorInfo_wrongVerificationCode(7, "验证码错误"),//验证码错误
    WYErrorInfo_phoneNumHasRegistered(8, "该手机号已注册"),//该手机号已注册
    WYErrorInfo_netFailed(9, "网络异常"),//网络异常
    WYErrorInfo_verificationCodeOutOfTime(10, "验证码已过期"),//验证码已过期
    WYErrorInfo_pwdIsNotLegal(11, "密码必须是6-20位数字和字母的组合"),//密码不合法
    WYErrorInfo_serverAbnormal(12, "服务异常"),//服务异常
    WYErrorInfo_failed(13, "操作失败"),//操作失败
    WYErrorInfo_accountIsNotRegister(14, "该账号未注册，请先注册"),//该账号未注册，请先注册
    WYErrorInfo_inputErrorPwdOutOfTimes(15, "密码错误次数过多"),//密码错误次数过多
    WYErrorInfo_pleaseInputRightPhoneNum(16, "请输入正确的手机号"),//请输入正确的手机号
    WYErrorInfo_loginVerificationCodeOutOfTime(17, "验证码过期!"),//验证码过期!

    WYErrorInfo_invalidToken(18, "无效的令牌"),
    WYErrorInfo_missActivity(19, "缺少activity"),

    WYErrorInfo_GeeNotInit(20, "极验未进行初始化"),
    WYErrorInfo_GeeNotOK(21, "极验失败"),//极验失败
    WYErrorInfo_missToken(22, "缺少token"),
    WYErrorInfo_NoPermission(23, "没有该服务的访问权限"),

    WYErrorInfo_MissAccountView(24, "缺少输入用户名的控件"),  // 缺少控件
    WYErrorInfo_MissPasswordView(25, "缺少输入密码的控件"),
    WYErrorInfo_MissVCodeCusConfigView(26, "缺少自定义设置验证码的控件"),
    WYErrorInfo_MissPhoneNoView(41, "缺少输入手机号码的控件"),

    WYErrorInfo_SendVCodeFailed(27,"发送短信失败"),
    WYErrorInfo_RefreshTokenIsEmpty(28,"refreshToken为空"),
    WYErrorInfo_OperateOutOfTimes(29,"调用过于频繁"),
    WYErrorInfo_PasswordIsInvalid(30,"密码失效，请重新登录"),
    WYErrorInfo_SystemError(31,"系统异常，请稍后重试"),
    WYErrorInfo_SignError(32,"签名错误"),
    WYErrorInfo_AppKeyError(33,"appkey错误，找不到记录"),
    WYErrorInfo_MethodIsEmpty(34,"method为空"),
    WYErrorInfo_ServiceInterfaceError(35,"业务接口调用错误"),
    WYErrorInfo_SendVCodeOutOfTimes(36,"获取短信验证码过于频繁"),
    WYErrorInfo_VerifyErrorAndTry(37,"校验失败，请重新验证"),
    WYErrorInfo_AccountRegistered(38,"该用户名已注册"),
    WYErrorInfo_PhoneNumNotRegistered(39,"该手机号未注册"),
    WYErrorInfo_AccountIsNotExist(40,"该账号不存在"),
    WYErrorInfo_MissNewPasswordView(42, "缺少新密码控件"),
    WYErrorInfo_MissCheckNewPasswordView(43, "缺少确认新密码控件"),
    WYErrorInfo_MissNewPassword(44, "请输入新密码"),
    WYErrorInfo_DifferentNewPassword(45, "确认密码和新密码不一致"),

    WYErrorInfo_none(100, "服务异常，请重试"),
    WYErrorInfo_default(199, "服务异常，请重试");


    WYErrorInfo(int value,String msg) {
        this.value = value;
        this.msg = msg;
    }

    /**
     * Matching uses equals against literals, so it is exact and case-sensitive, and a code with
     * extra spaces falls through. Example: "AC_5140" reaches the seven-code branch and returns
     * WYErrorInfo_wrongAccountPasswod, whose getValue() is 5.
     */
    public static WYErrorInfo getErrorInfoByCode(String errorCode,String errMsg){
        // A null or empty errorCode skips every comparison and ends at the final return of
        // WYErrorInfo_none, even when errMsg has text.
        if (!TextUtils.isEmpty(errorCode)) {
            if ("1".equals(errorCode)) {
                return WYErrorInfo_none;
            } else if ("AC_API_5143".equals(errorCode)) {
                return WYErrorInfo_SystemError;
            } else if ("200051".equals(errorCode)) {
                return WYErrorInfo_SignError;
            } else if ("200002".equals(errorCode)) {
                return WYErrorInfo_AppKeyError;
            } else if ("202103".equals(errorCode)) {
                return WYErrorInfo_MethodIsEmpty;
            } else if ("AC_5134".equals(errorCode)) {
                return WYErrorInfo_pwdIsNotLegal;
            } else if ("AC_5136".equals(errorCode)) {
                return WYErrorInfo_SendVCodeOutOfTimes;
            } else if ("AC_5142".equals(errorCode)) {
                return WYErrorInfo_VerifyErrorAndTry;
            } else if ("AC_201001".equals(errorCode)) {
                return WYErrorInfo_AccountRegistered;
            } else if ("AC_201004".equals(errorCode)) {
                return WYErrorInfo_PhoneNumNotRegistered;
            } else if ("AC_200010".equals(errorCode)) {
                return WYErrorInfo_AccountIsNotExist;
            } else if ("AC_510003".equals(errorCode)) {
                return WYErrorInfo_accountIsNotRegister;
            } else if ("AC_201003".equals(errorCode)) {
                return WYErrorInfo_phoneNumHasRegistered;
            } else if ("AC_200007".equals(errorCode)
                    ||"AC_5129".equals(errorCode)) {
                return WYErrorInfo_wrongVerificationCode;
            } else if ("AC_200002".equals(errorCode)
                    ||"AC_200001".equals(errorCode)
                    ||"AC_290001".equals(errorCode)
                    ||"AC_290011".equals(errorCode)
                    ||"AC_290012".equals(errorCode)
                    ||"AC_201006".equals(errorCode)
                    ||"AC_5140".equals(errorCode)) {
                return WYErrorInfo_wrongAccountPasswod;
            } else if ("AC_100001".equals(errorCode)) {
                return WYErrorInfo_inputErrorPwdOutOfTimes;
            } else if ("AC_5137".equals(errorCode)) {
                return WYErrorInfo_pleaseInputRightPhoneNum;
            } else if ("AC_5130".equals(errorCode)) {
                return WYErrorInfo_ServiceInterfaceError;
            } else if ("200006".equals(errorCode)) {
                return WYErrorInfo_invalidToken;
            } else if ("AC_300002".equals(errorCode)) {
                return WYErrorInfo_verificationCodeOutOfTime;
            } else if ("202108".equals(errorCode)) {
                return WYErrorInfo_NoPermission;
            } else if ("AC_5145".equals(errorCode)) {
                return WYErrorInfo_SendVCodeFailed;
            } else if ("100000".equals(errorCode)) {
                return WYErrorInfo_OperateOutOfTimes;
            } else if(!TextUtils.isEmpty(errMsg)) {
                // The server message may contain literal backslash-u escapes, which are turned
                // into characters before they are stored.
                WYErrorInfo_default.msg = unicodeToCn(errMsg);
                return WYErrorInfo_default;
            }
        }
        return WYErrorInfo_none;
    }

    private static String unicodeToCn(String unicode) {
        Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
        Matcher matcher = pattern.matcher(unicode);
        char ch;
        // The matcher scans the original text while unicode is rebuilt; String.replace swaps every
        // copy of a matched escape at once, so a later match of the same escape finds nothing left
        // and changes nothing.
        while (matcher.find()) {
            // Four hex digits give at most 0xFFFF, so the cast to char never truncates; a
            // character above that range needs two escapes, one per surrogate half.
            ch = (char) Integer.parseInt(matcher.group(2), 16);
            unicode = unicode.replace(matcher.group(1), ch + "");
        }
        return unicode;
    }

    private int value;

    /**
     * Not final, so getErrorInfoByCode can overwrite it on the default constant.
     */
    private String msg;

    public String getMsg() {
        return msg;
    }

    public int getValue(){
        return this.value;
    }

}
