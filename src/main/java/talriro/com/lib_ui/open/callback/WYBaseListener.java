package talriro.com.lib_ui.open.callback;

/**
 * @description: 回调基类
 */
public interface WYBaseListener {

    /**
     * 对不起，你的操作有误
     * @param errorCode  错误码
     * @param errorMsg 错误信息
     */
    void onOperateFailed(int errorCode, String errorMsg);

}
