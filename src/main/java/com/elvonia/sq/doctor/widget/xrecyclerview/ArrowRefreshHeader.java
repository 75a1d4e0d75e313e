/*
 * Tracks the pull-to-refresh gesture for XRecyclerView as a small state machine. onMove grows or
 * shrinks the header by the pulled distance and, while pulling, switches between NORMAL and
 * RELEASE_TO_REFRESH at refreshingHeight. On finger up, releaseAction either starts REFRESHING,
 * held at refreshingHeight, or collapses the header. refreshComplete shows the DONE text for a
 * moment and then collapses back to NORMAL. The height is applied through an overridden
 * setLayoutParams, so any params the parent sets are forced to the current visible height.
 */
package com.elvonia.sq.doctor.widget.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;

/**
 * 下拉刷新的头部：row 0 of an XRecyclerView. It is as tall as the user has pulled it; released
 * past its refreshing height it refreshes and stays at that height until refreshComplete().
 */
public class ArrowRefreshHeader extends LinearLayout {
    /**
     * The order matters: onMove uses state <= STATE_RELEASE_TO_REFRESH to mean the pull phase,
     * NORMAL or RELEASE_TO_REFRESH.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;
    /** How long the "done" text stays before the header closes. */
    private static final int DONE_DELAY_MS = 200;

    private final TextView statusView;
    /**
     * Height in px of the status text and of the header while refreshing, taken from the
     * header-height dimension; a pull must go past it to trigger a refresh.
     */
    private final int refreshingHeight;
    private int state = STATE_NORMAL;
    /**
     * The header's current height in px, kept at 0 or more by setVisibleHeight; 0 collapses the
     * header.
     */
    private int visibleHeight;
    private String pullText;
    private String pullReleaseText;
    private String releaseText;
    private String loadFinishText;

    public ArrowRefreshHeader(Context context) {
        this(context, null);
    }

    public ArrowRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With bottom gravity the status row is anchored to the lower edge, so its lower part
        // shows first as the header grows.
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        pullText = context.getString(R.string.pull_to_refresh_pull_label);
        pullReleaseText = context.getString(R.string.pull_to_refresh_release_label);
        // releaseText holds the refreshing label and is the text shown in STATE_REFRESHING.
        releaseText = context.getString(R.string.pull_to_refresh_refreshing_label);
        loadFinishText = context.getString(R.string.pull_to_refresh_done_label);
        refreshingHeight = getResources().getDimensionPixelSize(R.dimen.xrecyclerview_header_height);
        statusView = new TextView(context);
        statusView.setGravity(Gravity.CENTER);
        addView(statusView, new LayoutParams(LayoutParams.WRAP_CONTENT, refreshingHeight));
        setVisibleHeight(0);
        setState(STATE_NORMAL);
    }

    /**
     * Each text setter reapplies the current state so the new text shows at once.
     */
    public void setHeaderPullText(String text) {
        pullText = text;
        setState(state);
    }

    public void setHeaderPullReleaseText(String text) {
        pullReleaseText = text;
        setState(state);
    }

    public void setHeaderReleaseText(String text) {
        releaseText = text;
        setState(state);
    }

    public void setHeaderLoadFinishText(String text) {
        loadFinishText = text;
        setState(state);
    }

    public int getState() {
        return state;
    }

    void setState(int state) {
        this.state = state;
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                statusView.setText(pullReleaseText);
                break;
            case STATE_REFRESHING:
                statusView.setText(releaseText);
                break;
            case STATE_DONE:
                statusView.setText(loadFinishText);
                break;
            default:
                statusView.setText(pullText);
                break;
        }
    }

    public int getVisibleHeight() {
        return visibleHeight;
    }

    private void setVisibleHeight(int height) {
        visibleHeight = Math.max(0, height);
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Before the header is attached there are no params to update; the stored height is
        // applied when the parent first sets them.
        if (lp != null) {
            setLayoutParams(lp);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Every params object passed in, the parent's included, has its height replaced by
        // visibleHeight; this is how the header's height follows the pull.
        params.height = visibleHeight;
        super.setLayoutParams(params);
    }

    /** Follows a finger move while the list is at its top. */
    void onMove(float delta) {
        // A downward move (delta > 0) opens a collapsed header. Once it is open, moves in either
        // direction resize it. An upward move on a collapsed header is ignored.
        if (visibleHeight > 0 || delta > 0) {
            setVisibleHeight(visibleHeight + (int) delta);
            // In REFRESHING or DONE the height still follows the finger but the state is left as
            // it is.
            if (state <= STATE_RELEASE_TO_REFRESH) {
                // With a 60px refreshing height, 61px visible shows the release text and 60px the
                // pull text.
                setState(visibleHeight > refreshingHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /** On finger up: true when the pull went far enough to start a refresh. */
    boolean releaseAction() {
        boolean refresh = false;
        // Starts a refresh only if the last move left the header in RELEASE_TO_REFRESH and still
        // taller than refreshingHeight.
        if (state == STATE_RELEASE_TO_REFRESH && visibleHeight > refreshingHeight) {
            setState(STATE_REFRESHING);
            refresh = true;
        }
        // A refresh already running returns false here, so the caller does not start a second one,
        // and its header snaps back to refreshingHeight. Any other state, DONE included, collapses
        // to 0 and NORMAL.
        if (state == STATE_REFRESHING) {
            setVisibleHeight(refreshingHeight);
        } else {
            reset();
        }
        return refresh;
    }

    void refreshComplete() {
        // Ignored unless a refresh is running, so a call after the header has collapsed changes
        // nothing.
        if (state != STATE_REFRESHING) {
            return;
        }
        setState(STATE_DONE);
        // The collapse waits DONE_DELAY_MS so that the done text can be seen.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                reset();
            }
        }, DONE_DELAY_MS);
    }

    private void reset() {
        setVisibleHeight(0);
        setState(STATE_NORMAL);
    }
}
