/*
 * Unchecked exception that carries one of the fixed message strings below. The messages cover SDK
 * setup errors (missing key, secret or application, or use before init) and a configured
 * finish-screen class that cannot be found. Because it is a RuntimeException, callers need not
 * declare it.
 */
package talriro.com.lib_ui.exceptions;

public class WYLoginException extends RuntimeException {
    /**
     * appKey不能为空
     */
    public static final String APPKEY_IS_NULL = "the appkey can not be null or empty when init sdk";

    /**
     * appSecret不能为空
     */
    public static final String APPSECRET_IS_NULL = "the appSecret can not be null or empty when init sdk";

    /**
     * context不能null
     */
    public static final String CONTEXT_IS_NULL = "the application can not be null when init sdk";

    /**
     * sdk还没有初始化
     */
    public static final String INIT_FAILED = "before operator this method please init sdk";

    /**
     * 配置xml中的viewShowWhenLoginFinished字段配置的控件在项目中找不到
     */
    public static final String CONFIG_VIEW_SHOW_WHEN_LOGIN_FINISHED_CAN_NOT_FOUND = "the field viewShowWhenLoginFinished where input in WYUnifileLoginConfig.xml can not find in project";

    public WYLoginException(String message) {
        super(message);
    }
}
