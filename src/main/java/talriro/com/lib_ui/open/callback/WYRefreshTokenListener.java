package talriro.com.lib_ui.open.callback;

/**
 * @description: 刷新token回调
 */
public interface WYRefreshTokenListener extends WYBaseListener {

    /**
     * 刷新token成功回调
     */
    void onRefreshTokenSuccess();

}
