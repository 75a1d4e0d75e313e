/*
 * Maps three states to what the footer shows. LOADING shows the spinner and the loading hint;
 * NOMORE shows only the no-more hint; COMPLETE, like any other value, hides the whole footer.
 * XRecyclerView calls setState as pages start and finish loading, and each hint setter reapplies
 * the current state so a new text shows at once. It starts in COMPLETE, so it stays hidden until a
 * load begins.
 */
package com.elvonia.sq.doctor.widget.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;

/**
 * 加载更多的底部：the last row of an XRecyclerView while loading more is enabled. It shows while a
 * page loads and when there is no more, and hides once a page has come.
 */
public class LoadingMoreFooter extends LinearLayout {
    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;

    private final ProgressBar progressBar;
    private final TextView textView;
    private String loadingHint;
    private String loadingDoneHint;
    private String noMoreHint;
    private int state = STATE_COMPLETE;

    public LoadingMoreFooter(Context context) {
        this(context, null);
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // The minimum height uses the same dimension as the refresh header's refreshing height.
        int height = getResources().getDimensionPixelSize(R.dimen.xrecyclerview_header_height);
        setMinimumHeight(height);
        loadingHint = context.getString(R.string.loading_more);
        loadingDoneHint = context.getString(R.string.loading_done);
        noMoreHint = context.getString(R.string.no_more_data);
        // A small spinner, visible only while loading.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        textView = new TextView(context);
        addView(textView);
        setState(STATE_COMPLETE);
    }

    public void setLoadingHint(String hint) {
        loadingHint = hint;
        setState(state);
    }

    public void setLoadingDoneHint(String hint) {
        loadingDoneHint = hint;
        setState(state);
    }

    public void setNoMoreHint(String hint) {
        noMoreHint = hint;
        setState(state);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        switch (state) {
            case STATE_LOADING:
                progressBar.setVisibility(View.VISIBLE);
                textView.setText(loadingHint);
                setVisibility(View.VISIBLE);
                break;
            case STATE_NOMORE:
                progressBar.setVisibility(View.GONE);
                textView.setText(noMoreHint);
                setVisibility(View.VISIBLE);
                break;
            default:
                progressBar.setVisibility(View.GONE);
                textView.setText(loadingDoneHint);
                // GONE also takes the footer out of layout, so its row in the list has no height.
                setVisibility(View.GONE);
                break;
        }
    }
}
