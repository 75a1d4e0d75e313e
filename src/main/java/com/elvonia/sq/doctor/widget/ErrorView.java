/*
 * A state panel laid over content that shows one of loading, no network, error, no data, or a text
 * or image placeholder, and hides itself in normal mode. init inflates the layout once and keeps
 * references to each panel and retry button. setMode runs setModeView on the UI thread, posting to
 * the view's queue when called from another thread, and setModeView toggles visibility so that one
 * panel is visible at a time. All three retry buttons report to a single listener. While in any
 * mode other than normal the view consumes every touch, blocking the views beneath it.
 */
package com.elvonia.sq.doctor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.SysUtils;

/***
 * 用户交互的空视图容器，包含正常视图，加载中，无网络，错误视图和空数据等视图
 */
public class ErrorView extends LinearLayout implements View.OnClickListener {

    /**
     * Called for a click on any of the retry buttons.
     */
    public interface ErrorViewEventListener {
        void onRetryRequest();
    }

    ;

    private View loadView;// 加载视图

    private View noNetworkView;// 无网络视图

    private View errorView;// 错误视图

    private View noDataiew;// 空数据视图

    /**
     * Shared placeholder: MODE_NO_DATA_TEXT sets its text, and the image modes set its background
     * drawable.
     */
    private TextView layout_no_data_specital;

    /**
     * Only one listener is held; while null, retry clicks are ignored.
     */
    private ErrorViewEventListener listener;

    private Button noDataRetry;// 空时重试按钮

    private Button noNetworkRetry;// 无网络时重试按钮

    private Button errorRetry;// 错误时的重试按钮

    private TextView errorMsg;// 错误消息文字

    /**
     * Updated by setModeView, so after an off-thread setMode it keeps the old value until the
     * posted task runs.
     */
    private ErrorMode mode;

    public ErrorView(Context context) {
        super(context);
        init(context);
    }

    public ErrorView(Context context, AttributeSet attrs) {

        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflated without a parent and added with MATCH_PARENT in both directions, so the layout
        // root's own size settings are replaced.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_errorview, null);
        // 加载中
        loadView = root.findViewById(R.id.layout_exception_loading);
        // 无网络
        noNetworkView = root.findViewById(R.id.layout_exception_no_network);
        errorView = root.findViewById(R.id.layout_exception_error);
        // 空数据
        noDataiew = root.findViewById(R.id.layout_exception_no_data);
        // 空视图特殊view
        layout_no_data_specital = (TextView) root.findViewById(R.id.layout_no_data_specital);
        noDataRetry = (Button) root.findViewById(R.id.layout_no_data_retry);
        noDataRetry.setOnClickListener(this);
        noNetworkRetry = (Button) root.findViewById(R.id.layout_exception_no_network_retry);
        errorRetry = (Button) root.findViewById(R.id.layout_exception_error_retry);
        errorMsg = (TextView) root.findViewById(R.id.layout_exception_error_msg);
        noNetworkRetry.setOnClickListener(this);
        errorRetry.setOnClickListener(this);
        addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Starts in normal mode, which leaves the whole container GONE.
        setMode(ErrorMode.MODE_NORMAL);

    }

    // 点击事件由ClickFilterHook切面过滤快速重复点击
    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // Each of the three buttons leads to the same callback; the listener cannot tell which was
        // pressed.
        switch (v.getId()) {
            case R.id.layout_exception_error_retry:
                listener.onRetryRequest();
                break;
            case R.id.layout_exception_no_network_retry:
                listener.onRetryRequest();
                break;
            case R.id.layout_no_data_retry:
                listener.onRetryRequest();
                break;
        }
    }

    /**
     * Only the first msg element is used, by MODE_ERROR and MODE_NO_DATA_TEXT; the other modes
     * ignore it.
     */
    public void setMode(final ErrorMode mode, final String... msg) {

        // Off the UI thread the change is posted, so a getMode call right after may still return
        // the previous mode.
        if (SysUtils.isUIThread()) {
            setModeView(mode, msg);
        } else {
            post(new Runnable() {
                public void run() {
                    setModeView(mode, msg);
                }
            });
        }
    }

    public void setModeView(ErrorMode mode, final String... msg) {
        this.mode = mode;
        switch (mode) {
            case MODE_NORMAL:
                // Only the container is hidden; the child panels keep their last visibility, which
                // is why each visible mode below sets every panel again.
                setVisibility(View.GONE);
                break;
            case MODE_ERROR:
                setVisibility(View.VISIBLE);
                loadView.setVisibility(View.GONE);
                noNetworkView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                // Without a message the error text keeps whatever an earlier call set.
                if (msg != null && msg.length > 0) {
                    errorMsg.setText(msg[0]);
                }
                noDataiew.setVisibility(View.GONE);
                layout_no_data_specital.setVisibility(View.GONE);
                break;
            case MODE_LOADING:
                setVisibility(View.VISIBLE);
                loadView.setVisibility(View.VISIBLE);
                noNetworkView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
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
                // msg[0] is read directly, so this mode needs at least one message or an
                // ArrayIndexOutOfBoundsException is thrown.
                layout_no_data_specital.setText(msg[0]);
                break;
            case MODE_NO_NETWORK:
                setVisibility(View.VISIBLE);
                loadView.setVisibility(View.GONE);
                noNetworkView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                noDataiew.setVisibility(View.GONE);
                layout_no_data_specital.setVisibility(View.GONE);
                break;
            case MODE_NO_DATA_PATIENT_FANS:
                // The image modes differ only in the drawable passed to setNoDataResource.
                setNoDataResource(R.drawable.no_data_patient_fans);
                break;
            case MODE_NO_DATA_PEER_ADD:
                setNoDataResource(R.drawable.no_data_perr_add_request);
                break;
            case MODE_NO_DATA_PHONE_CONTACTS:
                setNoDataResource(R.drawable.no_data_photo_contacts);
                break;
            case MODE_NO_DATA_NEERBY_PEER:
                setNoDataResource(R.drawable.no_data_nearby_peer);
                break;
            case MODE_NO_DATA_INCOME:
                setNoDataResource(R.drawable.no_data_income);
                break;
            case MODE_NO_DATA_BACK_CARD:
                setNoDataResource(R.drawable.no_data_bank_card);
                break;
            case MODE_NO_DATA_PICTURE:
                setNoDataResource(R.drawable.no_data_common);
                break;
            case MODE_QR_CODE_ERROR:
                setNoDataResource(R.drawable.qr_code_error);
                break;
            case MODE_NO_DATA_PATIENT_CASE:
                setNoDataResource(R.drawable.no_data_patient_case);
                break;
            case MODE_NO_DATA_CASE_TEMPLATE:
                setNoDataResource(R.drawable.no_data_case_template);
                break;
            case MODE_NO_DATA_NOT_HAVE_UNREPLY_QUESTION:
                setNoDataResource(R.drawable.no_data_not_have_unreply_question);
                break;
            case MODE_NO_DATA_SEARCH_RESULT:
                setNoDataResource(R.drawable.no_data_search_result);
                break;
            // Every current ErrorMode has a case, so only a newly added constant lands here,
            // changing nothing but the stored mode.
            default:
                break;
        }
    }

    /**
     * Shows only the placeholder and sets its background to rid; its text is left as it was.
     */
    private void setNoDataResource(int rid) {
        setVisibility(View.VISIBLE);
        loadView.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        noDataiew.setVisibility(View.GONE);
        layout_no_data_specital.setVisibility(View.VISIBLE);
        layout_no_data_specital.setBackgroundResource(rid);
    }

    public ErrorMode getMode() {
        return mode;
    }

    /**
     * Replaces any earlier listener.
     */
    public void addErrorViewEventListener(ErrorViewEventListener listener) {
        this.listener = listener;
    }

    public enum ErrorMode {
        MODE_NORMAL,
        MODE_LOADING,
        MODE_NO_NETWORK,
        MODE_ERROR,
        MODE_NO_DATA,
        MODE_NO_DATA_TEXT,
        MODE_NO_DATA_PATIENT_FANS,
        MODE_NO_DATA_PEER_ADD,
        MODE_NO_DATA_PHONE_CONTACTS,
        MODE_NO_DATA_NEERBY_PEER,
        MODE_NO_DATA_INCOME,
        MODE_NO_DATA_BACK_CARD,
        MODE_NO_DATA_PICTURE,
        MODE_NO_DATA_PATIENT_CASE,
        MODE_NO_DATA_CASE_TEMPLATE,
        MODE_NO_DATA_NOT_HAVE_UNREPLY_QUESTION,
        MODE_NO_DATA_SEARCH_RESULT,
        MODE_QR_CODE_ERROR
    }

    ;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // 正常状态下让下层视图传递点击事件，否则拦截
        if (mode == ErrorMode.MODE_NORMAL) {
            return super.onTouchEvent(event);
        } else {
            return true;
        }
    }
}
