/*
 * Defines the three string codes the loginType setting can take, which select the login views
 * offered; WYUnifileLoginConfig defaults to code "2".
 */
package talriro.com.lib_ui.config;

public interface ConfigConstants {
    /**
     * 登录界面展示的登录类别：0 令牌登录界面<br />
     */
    public static String LOGIN_TYPER_ONLY_PHONE_AUTH = "0";

    /**
     * 登录界面展示的登录类别：1 账号密码登录界面<br />
     */
    public static String LOGIN_TYPER_ONLY_ACCOUNT_AND_PWD = "1";

    /**
     * 登录界面展示的登录类别：2 令牌和账号密码都展示<br />
     */
    public static String LOGIN_TYPER_PHONE_AND_ACCOUNT = "2";

}
