/*
 * Switches a page between its content, a loading spinner, an empty view and a fail view, all
 * children of this frame. ensureViews builds the three state views once, either on finishing
 * inflation or on the first public call, and records every child present at that moment as
 * content. show then makes one state visible and hides the rest. Reload taps on the fail view go
 * to whatever OnReloadListener is set at the time of the tap.
 */
package com.ixverel.bhc.base.ahbase.mvvm.holder_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.api.IFailView;
import com.ixverel.bhc.base.net.NetResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a page's content and shows one of four states in its place: the content, loading, empty
 * or failed. The content is the view's own children from the layout, or the view that a subclass
 * returns from {@link #getRealContentView()}.
 */
public class HolderView extends FrameLayout implements IFailView {
    /**
     * Holds every child present when ensureViews ran, including any getRealContentView result;
     * views added later are not toggled by show.
     */
    private final List<View> mContentViews = new ArrayList<>();
    private ProgressBar mLoadingView;
    private EmptyView mEmptyView;
    private FailView mFailView;
    private OnReloadListener mOnReloadListener;
    /**
     * Keeps the state views from being added twice. A HolderView made in code gets no
     * onFinishInflate, so it builds them on the first show or setError call.
     */
    private boolean mInitialized;

    public HolderView(@NonNull Context context) {
        this(context, null);
    }

    public HolderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HolderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Subclasses that build their content in code return it here; by default the children given
     * in the layout are the content.
     */
    protected View getRealContentView() {
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureViews();
    }

    private void ensureViews() {
        if (mInitialized) {
            return;
        }
        mInitialized = true;
        View realContentView = getRealContentView();
        if (realContentView != null) {
            addView(realContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Runs before the spinner, empty and fail views are added, so only content views are
        // collected here.
        for (int i = 0; i < getChildCount(); i++) {
            mContentViews.add(getChildAt(i));
        }
        mLoadingView = new ProgressBar(getContext());
        // The spinner is centred at its own size, while the empty and fail views fill the frame.
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mEmptyView = new EmptyView(getContext());
        addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFailView = new FailView(getContext());
        addView(mFailView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The listener field is read on each tap, so setOnReloadListener works whether it is
        // called before or after the views exist.
        mFailView.setOnReloadListener(() -> {
            if (mOnReloadListener != null) {
                mOnReloadListener.onReload();
            }
        });
        // Starts in the content state.
        show(null);
    }

    private void show(View stateView) {
        for (View view : mContentViews) {
            // A null argument means the content state; e.g. show(mEmptyView) hides the content,
            // spinner and fail view and shows only the empty view.
            view.setVisibility(stateView == null ? VISIBLE : GONE);
        }
        mLoadingView.setVisibility(stateView == mLoadingView ? VISIBLE : GONE);
        mEmptyView.setVisibility(stateView == mEmptyView ? VISIBLE : GONE);
        mFailView.setVisibility(stateView == mFailView ? VISIBLE : GONE);
    }

    public void showRealContentView() {
        ensureViews();
        show(null);
    }

    public void showLoadingView() {
        ensureViews();
        show(mLoadingView);
    }

    public void showEmptyView() {
        ensureViews();
        show(mEmptyView);
    }

    public void showFailView() {
        ensureViews();
        show(mFailView);
    }

    public void showFailView(NetResponseInfo info) {
        // The message is set before the fail view is shown, so it appears with its text already in
        // place.
        setErrorMsg(info);
        showFailView();
    }

    public void showFailView(String errorMsg) {
        setErrorMsg(errorMsg);
        showFailView();
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        mOnReloadListener = onReloadListener;
    }

    @Override
    public void setErrorMsg(NetResponseInfo info) {
        ensureViews();
        mFailView.setErrorMsg(info);
    }

    @Override
    public void setErrorMsg(String errorMsg) {
        ensureViews();
        mFailView.setErrorMsg(errorMsg);
    }

    @Override
    public void setErrorImg(int errorImgId) {
        ensureViews();
        mFailView.setErrorImg(errorImgId);
    }
}
