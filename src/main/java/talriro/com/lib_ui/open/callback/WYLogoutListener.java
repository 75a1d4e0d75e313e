package talriro.com.lib_ui.open.callback;

/**
 * @description: 退出统计回调
 */
public interface WYLogoutListener extends WYBaseListener {

    /**
     * 退出成功回调
     */
    void onLogoutSuccess();
}
