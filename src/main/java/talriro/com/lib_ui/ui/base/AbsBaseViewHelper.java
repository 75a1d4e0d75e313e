/*
 * Base for page helpers: each subclass builds its view in initHelper, and getLoginConfig reads the
 * shared config from the WYLoginSDK singleton.
 */
package talriro.com.lib_ui.ui.base;

import talriro.com.lib_ui.WYLoginSDK;
import talriro.com.lib_ui.config.WYUnifileLoginConfig;

/**
 * @description: 实现登录区Presenter的accountHelper
 */
public abstract class AbsBaseViewHelper {

    public abstract void initHelper();

    public WYUnifileLoginConfig getLoginConfig(){
        return WYLoginSDK.getInstance().getLoginConfig();
    }
}
