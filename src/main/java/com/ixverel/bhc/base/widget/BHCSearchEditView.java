/*
 * A search bar that inflates an edit box, a voice button and a cancel label into this
 * LinearLayout, and turns edits, keyboard actions and voice results into onSearch calls on the one
 * registered SearchListener. Text edits search either at once or, after setNeedDelay(true),
 * through an 800 ms timer. That timer's single pending subscription lives in mdDisposable and is
 * disposed when re-armed and on detach. In NETWORK_SEARCH mode typing only toggles the cancel
 * label, and searches come from the keyboard action key or a voice result. The voice path hands
 * the activity from setActivity to the keyboard and permission helpers and calls runOnUiThread on
 * it, so setActivity must come before voice use.
 */
package com.ixverel.bhc.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.contants.SearchViewType;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCPermissionUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.dialog.VoiceInputDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class BHCSearchEditView extends LinearLayout {

    private EditText et_search;
    private ImageView iv_voice;
    private TextView search_cancle;
    private SearchListener listener;
    private FragmentActivity activity;
    /**
     * Defaults to local mode, so every text edit fires a search until setSearchViewType changes
     * it.
     */
    private SearchViewType searchViewType = SearchViewType.LOCAL_SEARCH;
    private SearchCancelListener searchClickListener;
    private String lastText; //上次输入内容
    private final int initialDelay = 800;
    private boolean isNeedDelay;
    /**
     * Holds the one pending delayed search; each onDelaySearch call replaces it.
     */
    private Disposable mdDisposable;

    public BHCSearchEditView(Context context) {
        super(context);
        initView();
    }


    public BHCSearchEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 初始化xml
     */
    private void initView() {
        // Inflated with a null parent, so the root's XML layout params are dropped; addView at the
        // end of this method supplies MATCH_PARENT by WRAP_CONTENT instead.
        @SuppressLint("InflateParams")
        View view = inflate(getContext(), R.layout.bhc_cm_layout_activityheadview_search, null);
        et_search = (EditText) view.findViewById(R.id.et_search);
        iv_voice = (ImageView) view.findViewById(R.id.iv_voice);
        search_cancle = (TextView) view.findViewById(R.id.search_cancle);
        //文本框输入内容
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = et_search.getText().toString();
                // Clearing the box fires onSearch with an empty string in either search mode,
                // unlike non-empty text, which only searches in local mode.
                if (TextUtils.isEmpty(text)) {
                    if (listener != null) {
                        if (!isNeedDelay) {
                            listener.onSearch(text);
                        } else {
                            onDelaySearch(text);
                        }
                    }
                    search_cancle.setVisibility(View.GONE);
                } else {
                    // Whitespace-only text such as "  " fires no search but still shows the cancel
                    // label.
                    if (!TextUtils.isEmpty(text.trim())) {
                        if (listener != null) { //如果是网络搜索方式，不在文本输入框变化时搜索
                            if (searchViewType == SearchViewType.LOCAL_SEARCH) {
                                if (!isNeedDelay) {
                                    listener.onSearch(text);
                                } else {
                                    onDelaySearch(text);
                                }
                            }
                        }
                    }

                    search_cancle.setVisibility(View.VISIBLE);
                }
            }
        });
        //软件盘搜索功能
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search, Done and Go are handled alike and consumed by returning true; any other
                // action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                    // Trimmed here, unlike the text watcher, which passes text untrimmed, so " abc
                    // " searches as "abc"; blank input is consumed without a search.
                    String searchText = et_search.getText().toString().trim();
                    if (TextUtils.isEmpty(searchText)) {
                        return true;
                    }
                    if (listener != null) {
                        listener.onSearch(searchText);
                    }
                    return true;
                }
                return false;
            }
        });
        //语音录入
        iv_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏软件盘
                BHCKeyboardUtils.hideSoftKeyboardForce(activity);
                // recordAudioDelegate runs only when the permission is granted; a denial does
                // nothing here.
                BHCPermissionUtils.requestMicroPhonePermission(activity, new BHCPermissionUtils.AbsSimpleRequestPermissionSameGroupCallback() {
                    @Override
                    public void onRequestPermissionFinish(boolean grant) {
                        if (grant) {
                            recordAudioDelegate();
                        }
                    }
                });
            }
        });
        search_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text triggers the text watcher, which fires the empty search and
                // hides this label before the cancel listener is told.
                et_search.setText("");
                if (BHCKeyboardUtils.isSoftKeyboardShow()) {
                    BHCKeyboardUtils.hideSoftKeyboard(BHCSearchEditView.this);
                }
                if (searchClickListener != null) {
                    searchClickListener.onSearchCancel();
                }
            }
        });

        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));


    }


    /**
     * 设置hint
     */
    public void setEditTextHint(String str) {
        et_search.setHint(str);
    }

    public void setEditTextHint(int resId) {
        et_search.setHint(resId);
    }

    //设置hint大小
    public void setEditTextHintSize(float textSize) {
        // setTextSize resizes the entered text as well as the hint; the int overload below widens
        // to this same float call.
        et_search.setTextSize(textSize);
    }

    //设置hint大小
    public void setEditTextHintSize(int textSize) {
        et_search.setTextSize(textSize);
    }

    /**
     * 获取编辑框中的内容
     */
    public String getEditTextStr() {
        return et_search.getText().toString();
    }

    /**
     * Public, so a caller can open the voice dialog directly, without the microphone permission
     * request the voice button makes.
     */
    public void recordAudioDelegate() {
        openIflyDialog();
    }


    //设置编辑框中的内容
    public void setEditTextStr(String str) {
        et_search.setText(str);
    }


    /**
     * 注册对外的搜索内容获取接口
     */
    public void addSearchListener(SearchListener listener) {
        this.listener = listener;
    }


    /**
     * 对外提供点击取消按钮的监听器
     *
     * @param searchClickListener 监听器
     */

    public void setSearchClickListener(SearchCancelListener searchClickListener) {
        this.searchClickListener = searchClickListener;
    }


    /**
     * 设置当前控件在activity上
     */
    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取输入框控件
     */
    public EditText getEditText() {
        return et_search;
    }


    /**
     * 获取录入按钮
     */
    public ImageView getImageViewVoice() {
        return iv_voice;
    }


    /**
     * 讯飞语音输入对话框
     */
    private void openIflyDialog() {
        VoiceInputDialog iflyDialog = new VoiceInputDialog(getContext(), new VoiceInputDialog.RecognizerCallback() {
            @Override
            public void onResult(String text) {
                // Appends rather than replaces, and the append itself runs the text watcher. In
                // local mode the watcher searches, possibly delayed. In network mode only the
                // check below searches, so each non-empty result gives one search in either mode.
                et_search.append(text);
                if (!TextUtils.isEmpty(et_search.getText().toString())) {
                    if (listener != null && searchViewType == SearchViewType.NETWORK_SEARCH) {
                        listener.onSearch(et_search.getText().toString());
                    }
                }
            }

            @Override
            public void onInit(int errno) {
                // An errno of zero enables the voice button and any other value disables it. The
                // change is posted through runOnUiThread, so the view is touched on the main
                // thread whichever thread calls back.
                if (errno == 0) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iv_voice.setClickable(true);
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iv_voice.setClickable(false);
                        }
                    });
                }
            }

            @Override
            public void onError(final String errorMsg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BHCToastUtils.popUpToast(errorMsg);
                    }
                });
            }
        });
        iflyDialog.show();
        // Blanks and disables the dialog view tagged "textlink". If no view carries that tag,
        // findViewWithTag returns null and the resulting exception is only logged, leaving the
        // dialog shown.
        try {
            TextView textflag = (TextView) iflyDialog.getWindow().getDecorView().findViewWithTag("textlink");
            textflag.setText("");
            textflag.setEnabled(false);
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
    }


    public interface SearchListener {
        void onSearch(String content);
    }

    public interface SearchCancelListener {
        void onSearchCancel();
    }


    /**
     * Switching the type changes the text-watcher and voice-result paths; keyboard-action searches
     * run in both modes.
     */
    public void setSearchViewType(SearchViewType searchViewType) {
        this.searchViewType = searchViewType;
    }

    /**
     * 延时搜索
     */
    @SuppressLint("CheckResult")
    private void onDelaySearch(final String text) {
        // Disposes the previous timer so only the latest text is searched. For example, typing
        // "a", "ab", "abc" within 800 ms of each other searches only "abc", 800 ms after the last
        // keystroke.
        if (mdDisposable != null && !mdDisposable.isDisposed()) {
            mdDisposable.dispose();
        }

        // 800毫秒后在主线程发射一次，完成时执行搜索
        mdDisposable = Flowable.intervalRange(0L, 1L, 800L,
                0L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        listener.onSearch(text);
                    }
                }).subscribe();

    }

    /**
     * 是否需要延时
     *
     * @param needDelay true 延时
     */
    public void setNeedDelay(boolean needDelay) {
        // Affects only searches fired by the text watcher; keyboard-action and network-mode voice
        // searches stay immediate.
        isNeedDelay = needDelay;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a pending delayed search from reaching the listener after the view has left the
        // window.
        if (mdDisposable != null && !mdDisposable.isDisposed()) {
            mdDisposable.dispose();
        }
    }

}
