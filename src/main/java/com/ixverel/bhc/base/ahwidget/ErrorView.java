/*
 * Overlays one of several states, namely loading, no network, an error with a message, no data,
 * custom text, or a no-data image, by inflating one layout and toggling its sections. setMode
 * routes every change onto the UI thread, calling setModeView directly there or posting it
 * otherwise; setModeView stores the mode and shows one section, or hides the whole view for normal
 * mode. The stored mode also drives onTouchEvent, which consumes touches in any state other than
 * normal so views behind get none. The three retry buttons report to a single listener through
 * onRetryRequest.
 */
package com.ixverel.bhc.base.ahwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.utils.BHCThreadUtils;

/**
 * 显示加载中、无网络、错误、无数据等状态的视图
 */
public class ErrorView extends LinearLayout implements View.OnClickListener {

    /**
     * loading cases
     */
    private View loadView;
    /**
     * The no-data text view doubles as an image holder: the image-based no-data modes set its
     * background instead of its text.
     */
    private View noNetworkView;
    private Button noNetworkRetry;
    private TextView layout_no_data_specital;

    /**
     * no data cases
     */
    private View noDataiew;

    /**
     * 通用错误
     */
    private View errorView;
    private TextView errorMsg;
    private Button noDataRetry;
    private Button errorRetry;


    /**
     * 接口
     */
    private ErrorViewEventListener listener;
    /**
     * Last mode applied by setModeView; null until the first setModeView runs, which for a view
     * built off the UI thread is only after the posted Runnable.
     */
    private ErrorMode mode;

    public ErrorView(Context paramContext) {
        super(paramContext);
        init(paramContext);
    }

    public ErrorView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        init(paramContext);
    }

    private void init(Context paramContext) {
        // Inflated without a parent, so its root layout params are replaced by those passed to
        // addView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bhc_cm_layout_errorview, null);
        this.loadView = view.findViewById(R.id.layout_exception_loading);
        this.noNetworkView = view.findViewById(R.id.layout_exception_no_network);
        this.errorView = view.findViewById(R.id.layout_exception_error);
        this.noDataiew = view.findViewById(R.id.layout_exception_no_data);
        this.layout_no_data_specital = (TextView) view.findViewById(R.id.layout_no_data_specital);
        this.noDataRetry = ((Button) view.findViewById(R.id.layout_no_data_retry));
        // All three retry buttons share this view as listener; onClick tells them apart by id.
        this.noDataRetry.setOnClickListener(this);

        this.noNetworkRetry = ((Button) view.findViewById(R.id.layout_exception_no_network_retry));

        this.errorRetry = ((Button) view.findViewById(R.id.layout_exception_error_retry));

        this.errorMsg = (TextView) view.findViewById(R.id.layout_exception_error_msg);


        this.noNetworkRetry.setOnClickListener(this);
        this.errorRetry.setOnClickListener(this);
        // The state layout fills this view in width and height.
        addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Starts hidden; on the UI thread the mode is applied at once, otherwise the change is
        // posted.
        setMode(ErrorMode.MODE_NORMAL);
    }

    @Override
    public void onClick(View view) {
        // Clicks before a listener is registered are ignored. All three retry ids fire the same
        // callback, so the listener learns which state the retry came from only by checking
        // getMode.
        if (listener == null)
            return;

        if (view.getId() == R.id.layout_exception_no_network_retry) {
            listener.onRetryRequest();

        } else if (view.getId() == R.id.layout_exception_error_retry) {
            listener.onRetryRequest();

        } else if (view.getId() == R.id.layout_no_data_retry) {
            listener.onRetryRequest();
        }
    }

    /**
     * Only the first element of params is read, and only by MODE_ERROR and MODE_NO_DATA_TEXT;
     * other modes ignore it.
     */
    public void setMode(final ErrorMode mode, final String... params) {

        // Off the UI thread the mode and params are captured by the Runnable and applied later, so
        // getMode still returns the old value until it runs.
        if (BHCThreadUtils.isUIThread()) {
            setModeView(mode, params);
        } else {
            post(new Runnable() {

                @Override
                public void run() {
                    setModeView(mode, params);
                }
            });
        }
    }

    /**
     * Changes view visibility directly, so it must run on the UI thread; setMode is the entry
     * point that guarantees this.
     */
    public void setModeView(ErrorMode mode, String... params) {
        this.mode = mode;
        // The mode is stored before the switch, so a null mode is recorded and then throws
        // NullPointerException at the switch.
        switch (mode) {
            // Only the whole view is hidden; section visibilities stay as the previous mode left
            // them, and every non-normal case sets all five again.
            case MODE_NORMAL:
                setVisibility(View.GONE);
                break;
            case MODE_LOADING:
                setVisibility(View.VISIBLE);
                loadView.setVisibility(View.VISIBLE);
                noNetworkView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                noDataiew.setVisibility(View.GONE);
                layout_no_data_specital.setVisibility(View.GONE);
                break;

            case MODE_NO_NETWORK:
                setVisibility(View.VISIBLE);
                loadView.setVisibility(View.GONE);
                noNetworkView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                noDataiew.setVisibility(View.GONE);
                layout_no_data_specital.setVisibility(View.GONE);
                break;
            case MODE_ERROR:
                setVisibility(View.VISIBLE);
                loadView.setVisibility(View.GONE);
                noNetworkView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                // Without a message the error text keeps whatever was shown before. Example:
                // setMode(MODE_ERROR, "Timeout") shows the error section with that text.
                if (params != null && params.length > 0) {
                    this.errorMsg.setText(params[0]);
                }
                noDataiew.setVisibility(View.GONE);
                layout_no_data_specital.setVisibility(View.GONE);
                break;


            case MODE_NO_DATA:
                setVisibility(View.VISIBLE);
                loadView.setVisibility(View.GONE);
                noNetworkView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                noDataiew.setVisibility(View.VISIBLE);
                layout_no_data_specital.setVisibility(View.GONE);
                break;
            case MODE_NO_DATA_TEXT:
                setVisibility(View.VISIBLE);
                loadView.setVisibility(View.GONE);
                noNetworkView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                noDataiew.setVisibility(View.GONE);
                layout_no_data_specital.setVisibility(View.VISIBLE);
                if (params != null && params.length > 0) {
                    layout_no_data_specital.setText(params[0]);
                }
                break;
            // Image-based no-data modes share setNoDataResource, which shows the text view with
            // the mode's drawable as background instead of the generic no-data section.
            case MODE_NO_DATA_PATIENT_FANS:
                setNoDataResource(R.drawable.bhc_cm_no_data_patient_fans);
                break;
            case MODE_NO_DATA_PEER_ADD:
                setNoDataResource(R.drawable.bhc_cm_no_data_perr_add_request);
                break;
            case MODE_NO_DATA_PHONE_CONTACTS:
                setNoDataResource(R.drawable.bhc_cm_no_data_photo_contacts);
                break;
            case MODE_NO_DATA_NEERBY_PEER:
                setNoDataResource(R.drawable.bhc_cm_no_data_nearby_peer);
                break;
            case MODE_NO_DATA_INCOME:
                setNoDataResource(R.drawable.bhc_cm_no_data_income);
                break;
            case MODE_NO_DATA_BACK_CARD:
                setNoDataResource(R.drawable.bhc_cm_no_data_bank_card);
                break;
            case MODE_NO_DATA_PICTURE:
                setNoDataResource(R.drawable.bhc_cm_no_data_common);
                break;
            case MODE_QR_CODE_ERROR:
                setNoDataResource(R.drawable.bhc_cm_qr_code_error);
                break;
            case MODE_NO_DATA_PATIENT_CASE:
                setNoDataResource(R.drawable.bhc_cm_no_data_patient_case);
                break;
            case MODE_NO_DATA_CASE_TEMPLATE:
                setNoDataResource(R.drawable.bhc_cm_no_data_case_template);
                break;
            case MODE_NO_DATA_NOT_HAVE_UNREPLY_QUESTION:
                setNoDataResource(R.drawable.bhc_cm_no_data_not_have_unreply_question);
                break;
            case MODE_NO_DATA_SEARCH_RESULT:
                setNoDataResource(R.drawable.bhc_cm_no_data_search_result);
                break;
            // Every current constant has its own case, so this is reached by none of them; a
            // constant added later without a case would record the mode but leave the display
            // unchanged.
            default:
                break;
        }


    }

    /**
     * Hides the four other sections before showing the text view with the given drawable as its
     * background.
     */
    private void setNoDataResource(int resId) {
        setVisibility(View.VISIBLE);
        loadView.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        noDataiew.setVisibility(View.GONE);
        layout_no_data_specital.setVisibility(View.VISIBLE);
        layout_no_data_specital.setBackgroundResource(resId);
    }

    public ErrorMode getMode() {
        return this.mode;
    }

    /**
     * Replaces any previous listener; passing null disables retry callbacks because onClick
     * returns early.
     */
    public void addErrorViewEventListener(ErrorViewEventListener listener) {
        this.listener = listener;
    }

    /**
     * 当ErrorMode不是正常状态时，拦截底层的手势
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the whole gesture, so while a state is shown taps do not reach
        // views beneath; a still-null mode also takes this branch.
        if (mode == ErrorMode.MODE_NORMAL) {
            // 正常模式　不拦截手势
            return super.onTouchEvent(event);
        } else {
            // 非正常模式 拦截手势事件
            return true;
        }
    }

    /**
     * Called on the UI thread from onClick for any of the three retry buttons.
     */
    public interface ErrorViewEventListener {

        void onRetryRequest();
    }

    /**
     * Each constant needs a matching case in setModeView to change what is displayed.
     */
    public enum ErrorMode {
        /**
         * 普通模式
         */
        MODE_NORMAL,

        /**
         * LOADING状态
         */
        MODE_LOADING,

        /**
         * 网络错误
         */
        MODE_NO_NETWORK,

        /**
         * 接口错误
         */
        MODE_ERROR,

        /**
         * 无数据
         */
        MODE_NO_DATA,

        /**
         * 无数据文本
         */
        MODE_NO_DATA_TEXT,
        /**
         * 没有粉丝
         */
        MODE_NO_DATA_PATIENT_FANS,
        /**
         * 没有好友请求
         */
        MODE_NO_DATA_PEER_ADD,
        /**
         * 没有通讯录
         */
        MODE_NO_DATA_PHONE_CONTACTS,
        /**
         * 没有附近的同行
         */
        MODE_NO_DATA_NEERBY_PEER,
        /**
         * 没有收益记录
         */
        MODE_NO_DATA_INCOME,
        /**
         * 没有银行卡
         */
        MODE_NO_DATA_BACK_CARD,
        /**
         * 没有图片
         */
        MODE_NO_DATA_PICTURE,

        /**
         * 没有病例
         */
        MODE_NO_DATA_PATIENT_CASE,

        /**
         * 没有模板
         */
        MODE_NO_DATA_CASE_TEMPLATE,

        /**
         * 没有未回复问题
         */

        MODE_NO_DATA_NOT_HAVE_UNREPLY_QUESTION,

        /**
         * 无搜索结果
         */
        MODE_NO_DATA_SEARCH_RESULT,

        /**
         * 二维码错误
         */
        MODE_QR_CODE_ERROR
    }


}
