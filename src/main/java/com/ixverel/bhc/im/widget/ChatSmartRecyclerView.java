/*
 * Keeps a chat message list, built on SmartRecyclerView, pinned to its newest message. It installs
 * a stack-from-end layout manager and one layout-change listener on both the inner RecyclerView
 * and the pull header. A change in the list's height re-runs the bottom correction. A change in
 * the header's height records the new height and scrolls the list by it. scrollToBottom jumps to
 * the last adapter position and then applies the same correction, so attachmentAdapter must be
 * called before it. onDestroy detaches the listener from both views.
 */
package com.ixverel.bhc.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseMultiAdapter;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.SmartRecyclerView;
import com.ixverel.bhc.base.ahwidget.WrapContentLinearLayoutManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.im.module.ModuleConstants;

/**
 * 聊天页面的RecyclerView
 */
public class ChatSmartRecyclerView extends SmartRecyclerView {

    private static final String TAG = ModuleConstants.getClassLogTag(ChatSmartRecyclerView.class);
    private WrapContentLinearLayoutManager mLayoutManager;
    /**
     * Last non-zero header height seen by the listener; it stays 0 until the header reports a
     * height, and it is added to every bottom correction.
     */
    private int headerViewHeight;
    private BaseMultiAdapter mBaseMultiAdapter;
    private View.OnLayoutChangeListener mOnLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // The same listener instance is registered on two views, so the view's identity picks
            // the branch.
            if (view == getRecyclerView()) {
                //recyclerView高度未改变时不处理
                if ((oldBottom - oldTop) == (bottom - top)) {
                    return;
                }
                ElvoNiaLog.e("WDChatManager", TAG + "OnLayoutChangeListener RecyclerView onLayoutChange height:" + getRecyclerView().getHeight() + " top:" + top + " bottom:" + bottom);
                correctBottomOffset();
            } else if (view == getIxveRelClassicsHeader()) {
                //Header高度发生改变
                ElvoNiaLog.e("WDChatManager", TAG + "OnLayoutChangeListener Header onLayoutChange height:" + getIxveRelClassicsHeader().getHeight() + " top:" + top + " bottom:" + bottom);
                int height = bottom - top;
                // A zero height is ignored so a header that collapses does not wipe the stored
                // height used by correctBottomOffset.
                if (height != 0 && height != (oldBottom - oldTop)) {
                    headerViewHeight = height;
                    //按Header高度滑动列表
                    getRecyclerView().scrollBy(0, headerViewHeight);
                }
            }
        }
    };

    public ChatSmartRecyclerView(Context context) {
        this(context, null);
    }

    public ChatSmartRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, true);
    }

    public ChatSmartRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, boolean enableRefresh) {
        super(context, attrs, defStyleAttr, enableRefresh);
        init(context);
    }

    private void init(Context context) {
        mLayoutManager = new WrapContentLinearLayoutManager(context);
        // Stacking from the end lays items out from the bottom, so a short conversation sits next
        // to the input area instead of at the top.
        mLayoutManager.setStackFromEnd(true);
        getRecyclerView().setLayoutManager(mLayoutManager);
        //监听SmartRecyclerView的RecyclerView和WeDoctorClassicsHeader的高度变化
        getRecyclerView().addOnLayoutChangeListener(mOnLayoutChangeListener);
        getIxveRelClassicsHeader().addOnLayoutChangeListener(mOnLayoutChangeListener);
    }

    public void attachmentAdapter(BaseMultiAdapter baseMultiAdapter) {
        mBaseMultiAdapter = baseMultiAdapter;
    }

    /**
     * 滑动到最底部
     */
    public void scrollToBottom() {
        // With no adapter attached, or an empty list, there is no last position to scroll to.
        if (mBaseMultiAdapter == null || mBaseMultiAdapter.getDatas() == null || mBaseMultiAdapter.getDatas().size() == 0) {
            return;
        }
        int lastPosition = mBaseMultiAdapter.getDatas().size() - 1;
        getRecyclerView().scrollToPosition(lastPosition);
        // scrollToPosition only brings the last item into view; the correction then scrolls on by
        // that item's height plus headerViewHeight so an item shown only in part is brought fully
        // into view.
        correctBottomOffset();
    }

    /**
     * 校正底部滚轮的位置
     */
    private void correctBottomOffset() {
        // This returns -1 when no item has been laid out yet, for example before the first layout
        // pass.
        int findLastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
        if (findLastVisibleItemPosition == -1) {
            return;
        }
        // The view can still be null if that position is not currently attached.
        View view = mLayoutManager.findViewByPosition(findLastVisibleItemPosition);
        if (view == null) {
            return;
        }
        getRecyclerView().scrollBy(0, view.getHeight() + headerViewHeight);
    }

    /**
     * The listener is an inner object holding this view, so it must be removed from both views at
     * teardown.
     */
    public void onDestroy() {
        getRecyclerView().removeOnLayoutChangeListener(mOnLayoutChangeListener);
        getIxveRelClassicsHeader().removeOnLayoutChangeListener(mOnLayoutChangeListener);
    }
}
