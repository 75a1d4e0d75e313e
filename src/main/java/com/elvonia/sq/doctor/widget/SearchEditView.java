/*
 * Builds a search bar from an inflated layout holding a text field, a voice button and a cancel
 * view, and passes query text to a single SearchListener. Text edits, keyboard search actions and
 * voice results each reach listener.onSearch under their own rule, which depends on searchViewType
 * and isNeedDelay. With the delay on, onDelaySearch debounces calls through one RxJava timer held
 * in mdDisposable, and that timer is disposed when the view leaves the window. The two click
 * listeners read et_search and activity directly, so those fields are package-private.
 */
package com.elvonia.sq.doctor.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.contants.SearchViewType;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.ixverel.bhc.base.widget.dialog.VoiceInputDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SearchEditView extends LinearLayout {

    private static final String TAG = "SearchEditView";
    /**
     * The same EditText is returned by getEditText and cleared by ClearClickListener.
     */
    EditText et_search;
    private ImageView iv_voice;
    private TextView search_cancle;
    private String lastText;
    /**
     * When true, text-change searches go through the 800 ms debounce in onDelaySearch. Keyboard
     * actions and voice results ignore this flag.
     */
    private boolean isNeedDelay;

    public SearchEditView(Context context) {
        super(context);
        initView();
    }

    public SearchEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Defaults to LOCAL_SEARCH, where every non-blank edit searches. NETWORK_SEARCH leaves
     * searching to keyboard actions and voice results, apart from the empty-text call.
     */
    private SearchViewType searchViewType = SearchViewType.LOCAL_SEARCH;

    private void initView() {
        View inflate = View.inflate(getContext(), R.layout.layout_activityheadview_search, null);
        et_search = (EditText) inflate.findViewById(R.id.et_search);
        iv_voice = (ImageView) inflate.findViewById(R.id.iv_voice);
        search_cancle = (TextView) inflate.findViewById(R.id.search_cancle);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                String etStr = et_search.getText().toString();
                // Empty text notifies the listener for every search type, so a cleared field
                // always reaches the caller.
                if(TextUtils.isEmpty(etStr))
                {
                    if (listener != null)
                    {
                        if(!isNeedDelay)
                        {
                            listener.onSearch(etStr);
                        }else{
                            onDelaySearch(etStr);
                        }
                    }
                    search_cancle.setVisibility(GONE);
                } else
                {
                    // Non-empty text searches only when it is not all whitespace and the type is
                    // LOCAL_SEARCH. The cancel view shows either way, so two spaces show it
                    // without any search.
                    if (!TextUtils.isEmpty(etStr.trim())&&listener != null&&searchViewType==SearchViewType.LOCAL_SEARCH)
                    {
                        if(!isNeedDelay)
                        {
                            listener.onSearch(etStr);
                        }else{
                            onDelaySearch(etStr);
                        }
                    }
                    search_cancle.setVisibility(VISIBLE);
                }
            }

        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Search, Done and Go submit the trimmed text for any search type. The action is
                // reported as handled even when the text is blank; other actions return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO)
                {
                    String etStr = et_search.getText().toString().trim();
                    if (!TextUtils.isEmpty(etStr))
                    {
                        if (listener != null)
                        {
                            listener.onSearch(etStr);
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        iv_voice.setOnClickListener(new VoiceClickListener(this));
        search_cancle.setOnClickListener(new ClearClickListener(this));

        addView(inflate, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setEditTextHint(String etHint) {
        et_search.setHint(etHint);
    }

    public void setEditTextHint(int resid) {
        et_search.setHint(resid);
    }
    /**
     * Both overloads set the field's own text size, which the hint shares. The int overload widens
     * to the same float call, read as sp.
     */
    public void setEditTextHintSize(float size) {
        et_search.setTextSize(size);
    }
    public void setEditTextHintSize(int sp) {
        et_search.setTextSize(sp);
    }

    public String getEditTextStr() {
        return et_search.getText().toString();
    }

    public void recordAudioDelegate(View componentsView, View focusView)
    {
        openIflyDialog(focusView);
    }
    public void setEditTextStr(String text) {
        et_search.setText(text);
    }

    public interface SearchListener {
        void onSearch(String etStr);
    }

    /**
     * addSearchListener replaces any earlier listener rather than adding another.
     */
    private SearchListener listener;

    public void addSearchListener(SearchListener searchClick) {
        this.listener = searchClick;
    }

    /**
     * Used by the voice dialog callbacks, which post to its UI thread, and by VoiceClickListener,
     * which acts only when this is a BaseFragmentActivity.
     */
    Activity activity;

    public void setActivity(Activity activity)
    {
        this.activity = activity;
    }

    public EditText getEditText()
    {
        return et_search;
    }

    /**
     * 打开语音识别弹窗
     */
    private void openIflyDialog(View v)
    {
        final VoiceInputDialog dialog = new VoiceInputDialog(getContext(),
                new VoiceInputDialog.RecognizerCallback()
        {

            @Override
            public void onResult(String text) {
                // Appending fires afterTextChanged, which already searches for LOCAL_SEARCH. The
                // explicit call below covers NETWORK_SEARCH, so one result does not call the
                // listener twice.
                et_search.append(text);

                if ( !TextUtils.isEmpty(et_search.getText().toString()) && listener != null&&searchViewType==SearchViewType.NETWORK_SEARCH )
                {
                    listener.onSearch(et_search.getText().toString());
                }


            }

            @Override
            public void onInit(int code)
            {
                // Code 0 makes the view passed to openIflyDialog clickable, and any other code
                // makes it unclickable. Both changes are posted through activity, so setActivity
                // must have run first.
                if (code == 0)
                {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            v.setClickable(true);
                        }
                    });
                } else
                {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            v.setClickable(false);
                        }
                    });
                }
            }

            @Override
            public void onError(String error)
            {
                activity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        ToastUtils.popUpToast(error);
                    }
                });
            }
        });
        dialog.show();
    }

    public void setSearchViewType(SearchViewType searchViewType)
    {
        this.searchViewType = searchViewType;
    }

    private final int initialDelay = 800;
    private Disposable mdDisposable;
    @SuppressLint("CheckResult")
    private void onDelaySearch(final String text) {

        // Disposing the pending timer keeps only the latest text. For example, edits at 0 ms ("a")
        // and 300 ms ("ab") give a single onSearch("ab") at about 1100 ms.
        if (mdDisposable != null && !mdDisposable.isDisposed())
        {
            mdDisposable.dispose();
        }
        // intervalRange(0, 1, 800, 0) emits a single 0 after 800 ms and then completes. observeOn
        // moves both callbacks to the main thread, and the search runs on completion rather than
        // on the emitted value.
        mdDisposable = Flowable.intervalRange(0, 1, initialDelay,0, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        ElvoNiaLog.i(TAG, "aLong=" + aLong + "--->accept()");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        ElvoNiaLog.i(TAG, "--->run()--->doOnComplete()");
                        listener.onSearch(text);
                    }
                })
                .subscribe();

    }

    public void setNeedDelay(boolean needDelay)
    {
        isNeedDelay = needDelay;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing here drops a debounced search that would otherwise reach the listener after
        // the view has left the window.
        if (mdDisposable != null && !mdDisposable.isDisposed())
        {
            mdDisposable.dispose();
        }
    }
}
