/*
 * Reads the login UI settings from an XML file in the app's asset root and turns them into a
 * WYUnifileLoginConfig. parseLoginConfiguration lazily creates one parser object and runs a new
 * pull parse on every call, so nothing is cached between calls. The asset lookup goes through the
 * Application stored in WYLoginSDK, so that must be set first. Each recognised start tag carries
 * its setting in an attribute. Tags that are unknown, or whose attributes are empty, leave the
 * config defaults in place. XML format errors and IO failures surface as the unchecked
 * ParseConfigurationFileException.
 */
package talriro.com.lib_ui.config;

import android.content.res.AssetManager;
import android.text.TextUtils;

import talriro.com.lib_ui.WYLoginSDK;
import talriro.com.lib_ui.exceptions.ParseConfigurationFileException;
import talriro.com.login.manager.WYLoginManger;
import talriro.com.login.utils.ResourceUtils;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class LoginConfigParser {
    private static LoginConfigParser parser;

    /**
     * 配置文件解析入口，可由其他地方直接调用，单例模式
     *
     * @return 解析XML后得到的配置文文件
     */
    public static WYUnifileLoginConfig parseLoginConfiguration() {
        // Created once and reused, but each call still parses the file again and returns a new
        // config object.
        if (parser == null) {
            parser = new LoginConfigParser();
        }
        return parser.usePullParse();
    }

    // 配置文件名
    public static final String CONFIGURATION_FILE_NAME = "WYUnifileLoginConfig.xml";

    // 标签名
    static final String NODE_IS_SHOW_BACK_BTN = "isShowBackBtn";
    static final String NODE_NEGOTIATION = "negotiation";
    static final String NODE_BACKGROUND_IMG = "backgroundImg";
    static final String NODE_LOGO = "logo";
    static final String NODE_IS_AUTO_REGISTER = "isAutoRegister";
    static final String NODE_IS_USE_PAD = "isUsePad";
    static final String NODE_PROTOCOL_POPUP_COPYWRITING = "protocolPopupCopywriting";
    static final String NODE_IS_PHONE_AUTH_LOGIN_VIEW_FIRST = "isPhoneAuthLoginViewFirst";
    static final String NODE_LOGIN_TYPE = "loginType";
    static final String NODE_IS_HIDE_REGISTER = "isHideRegister";
    static final String NODE_IS_HIDE_FORGET_PWD = "isHideForgetPwd";
    static final String NODE_VIEW_SHOW_WHEN_LOGIN_FINISHED = "viewShowWhenLoginFinished";
    static final String NODE_IS_FINISHED_WHEN_REGISTER_SUCCESS = "isFinishedWhenRegisterSuccess";

    // 协议的名字与链接
    static final String ATTR_NAME = "name";
    /**
     * Both attributes are read from each negotiation tag, and both must be non-empty for the entry
     * to be kept.
     */
    static final String ATTR_URL = "url";
    // 小标签对应的内容
    static final String ATTR_VALUE = "value";

    /**
     * 获取配置文件的输入流
     *
     * @return 输入流
     * @throws IOException IO异常会上抛
     */
    private InputStream getConfigInputStream() throws IOException {
        // 获取WYLoginSDK的实例中的Application的AssetManager
        AssetManager assetManager = WYLoginSDK.getInstance().getApplication().getAssets();
        // 获取asset目录下所有的文件
        String[] files = assetManager.list("");
        // 如果存在需要的配置文件，就返回对应的输入流，否则返回null
        if (files != null && files.length > 0) {
            // A null or empty listing falls through to null, which usePullParse treats as no
            // config file.
            for (String filePath : files) {
                // Example: an asset named wyunifileloginconfig.xml matches, and the first match in
                // listing order is the one opened.
                if (CONFIGURATION_FILE_NAME.equalsIgnoreCase(filePath)) {
                    return assetManager.open(filePath, AssetManager.ACCESS_BUFFER);
                }
            }
        }
        return null;
    }

    /**
     * 使用 pull 解析器解析配置文件
     */
    private WYUnifileLoginConfig usePullParse() {
        // Declared outside the try so the finally block can close it on every exit path.
        InputStream input = null;
        try {
            // 创建配置文件凭证实体
            WYUnifileLoginConfig config = new WYUnifileLoginConfig();
            // 获取一个xml/pull解析器工厂实例
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // 获取一个解析器
            XmlPullParser pullParser = factory.newPullParser();
            // 获取配置文件的输入流
            input = getConfigInputStream();
            // 如果配置文件不存在直接返回默认的实体
            if(input == null){
                // Returns before the default agreement entries are added further down, so with no
                // file the agreement list is empty and every field keeps its declared default.
                return config;
            }
            // 设置xml解析器输入流
            pullParser.setInput(input, "UTF-8");
            // 循环解析配置
            // 获取当前事件类型
            int eventType = pullParser.getEventType();
            // Walks every event but inspects only START_TAG events, so text and end tags are
            // ignored and tags are matched in any order and at any depth.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // 获取标签名
                String name = pullParser.getName();
                // 开始解析到这个标签
                if (eventType == XmlPullParser.START_TAG) {
                    // When a scalar tag appears more than once, the last occurrence wins, since
                    // each one calls the setter again.
                    if (NODE_IS_SHOW_BACK_BTN.equals(name)) {
                        String isShowBackBtn = pullParser.getAttributeValue("", ATTR_VALUE);
                        if (!TextUtils.isEmpty(isShowBackBtn)) {
                            // parseBoolean gives true only for the text true in any letter case,
                            // so value="yes" or "1" sets false rather than keeping the default.
                            config.setShowBackBtn(Boolean.parseBoolean(isShowBackBtn));
                        }
                    } else if (NODE_NEGOTIATION.equals(name)) {
                        // The live list is filled directly, bypassing setNegotiationList, so the
                        // cap of two is enforced here and a third negotiation tag is skipped.
                        if (config.getNegotiationList().size() < WYUnifileLoginConfig.NEGOTIATION_LIST_MAX_SIZE) {
                            String negotiationName = pullParser.getAttributeValue("", ATTR_NAME);
                            String negotiationUrl = pullParser.getAttributeValue("", ATTR_URL);

                            // Incomplete entries are dropped and do not count toward the cap, so a
                            // later complete tag can still take the slot.
                            if (!TextUtils.isEmpty(negotiationName) && !TextUtils.isEmpty(negotiationUrl)) {
                                Negotiation negotiation = new Negotiation(negotiationName, negotiationUrl);
                                config.getNegotiationList().add(negotiation);
                            }
                        }
                    }else if (NODE_IS_USE_PAD.equals(name)) {
                        String isPad = pullParser.getAttributeValue("", ATTR_VALUE);
                        if (!TextUtils.isEmpty(isPad)) {
                            config.setUsePad(Boolean.parseBoolean(isPad));
                        }
                    }else if (NODE_BACKGROUND_IMG.equals(name)) {
                        String backgroundImg = pullParser.getAttributeValue("", ATTR_VALUE);
                        if (!TextUtils.isEmpty(backgroundImg)) {
                            // The attribute is a drawable resource name that is resolved to an id
                            // through the manager's context, and whatever getDrawableId returns is
                            // stored.
                            config.setBackgroundImg(ResourceUtils.getDrawableId(
                                    WYLoginManger.getInstance().getmContext(),
                                    backgroundImg));
                        }
                    } else if (NODE_LOGO.equals(name)) {
                        String logo = pullParser.getAttributeValue("", ATTR_VALUE);
                        if (!TextUtils.isEmpty(logo)) {
                            config.setLogo(ResourceUtils.getDrawableId(
                                    WYLoginManger.getInstance().getmContext(),
                                    logo));
                        }
                    } else if (NODE_IS_AUTO_REGISTER.equals(name)) {
                        String isAutoRegister = pullParser.getAttributeValue("", ATTR_VALUE);
                        if (!TextUtils.isEmpty(isAutoRegister)) {
                            config.setAutoRegister(Boolean.parseBoolean(isAutoRegister));
                        }
                    }
                    else if (NODE_IS_PHONE_AUTH_LOGIN_VIEW_FIRST.equals(name)) {
                        String isPhoneAuthLoginViewFirst = pullParser.getAttributeValue("", ATTR_VALUE);
                        if (!TextUtils.isEmpty(isPhoneAuthLoginViewFirst)) {
                            config.setPhoneAuthLoginViewFirst(Boolean.parseBoolean(isPhoneAuthLoginViewFirst));
                        }
                    }
                    else if (NODE_LOGIN_TYPE.equals(name)) {
                        String loginType = pullParser.getAttributeValue("", ATTR_VALUE);
                        if (!TextUtils.isEmpty(loginType)) {
                            // Stored as given, without checking it against the ConfigConstants
                            // codes.
                            config.setLoginType(loginType);
                        }
                    }
                    else if (NODE_IS_HIDE_REGISTER.equals(name)) {
                        String isHideRegister = pullParser.getAttributeValue("", ATTR_VALUE);
                        if (!TextUtils.isEmpty(isHideRegister)) {
                            config.setHideRegister(Boolean.parseBoolean(isHideRegister));
                        }
                    }
                    else if (NODE_IS_HIDE_FORGET_PWD.equals(name)) {
                        String isHideForgetPwd = pullParser.getAttributeValue("", ATTR_VALUE);
                        if (!TextUtils.isEmpty(isHideForgetPwd)) {
                            config.setHideForgetPwd(Boolean.parseBoolean(isHideForgetPwd));
                        }
                    }
                    else if (NODE_VIEW_SHOW_WHEN_LOGIN_FINISHED.equals(name)) {
                        String viewShowWhenLoginFinished = pullParser.getAttributeValue("", ATTR_VALUE);
                        if (!TextUtils.isEmpty(viewShowWhenLoginFinished)) {
                            // Kept as a raw string; nothing here interprets it.
                            config.setViewShowWhenLoginFinished(viewShowWhenLoginFinished);
                        }
                    }
                    else if (NODE_IS_FINISHED_WHEN_REGISTER_SUCCESS.equals(name)) {
                        String isFinishedWhenRegisterSuccess = pullParser.getAttributeValue("", ATTR_VALUE);
                        if (!TextUtils.isEmpty(isFinishedWhenRegisterSuccess)) {
                            config.setFinishedWhenRegisterSuccess(Boolean.parseBoolean(isFinishedWhenRegisterSuccess));
                        }
                    }
                    else if (NODE_PROTOCOL_POPUP_COPYWRITING.equals(name)) {
                        String protocolPopupCopywriting = pullParser.getAttributeValue("", ATTR_VALUE);
                        if (!TextUtils.isEmpty(protocolPopupCopywriting)) {
                            config.setProtocolPopupCopywriting(protocolPopupCopywriting);
                        }
                    }

                }
                // 指向下一个事件点
                eventType = pullParser.next();
            }
            // 处理协议列表为空的情况
            if (config.getNegotiationList().isEmpty()) {
                // The two built-in agreement entries are used when the file declared no usable
                // entry, which includes a file whose negotiation tags all lack a name or url.
                config.getNegotiationList().add(new Negotiation("《示例网站服务协议》", "https://account.example/ac/service.html"));
                config.getNegotiationList().add(new Negotiation("《法律声明及隐私权政策》", "https://account.example/ac/law.html"));
            }
            return config;
        } catch (XmlPullParserException e) {
            // Both failures become the unchecked ParseConfigurationFileException, so a malformed
            // file makes WYLoginSDK.init throw instead of falling back to defaults.
            throw new ParseConfigurationFileException("can not parse the " + CONFIGURATION_FILE_NAME
                    + ", check if it's in correct format");
        } catch (IOException e) {
            throw new ParseConfigurationFileException("IO exception happened");
        } finally {
            // Close errors are swallowed so they never replace the returned result or an exception
            // already in flight.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
