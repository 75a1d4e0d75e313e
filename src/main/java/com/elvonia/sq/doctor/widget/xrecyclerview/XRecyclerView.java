/*
 * Shows the caller's adapter through WrapAdapter, which puts the refresh header at position 0, the
 * added header views after it and, while loading more is enabled, the footer at the end; the
 * caller's change notices are relayed through dataObserver. onTouchEvent turns vertical drags at
 * the top of the list into height changes of ArrowRefreshHeader and, on release, starts a refresh
 * through the LoadingListener. onScrollStateChanged asks for the next page when scrolling stops
 * with the last row in view. The caller ends a page with loadMoreComplete or setNoMore and a
 * refresh with refreshComplete. No page is requested while a refresh runs, and starting a refresh
 * clears the no-more flag.
 */
package com.elvonia.sq.doctor.widget.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.callback.InputMethodEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新、上拉加载更多的列表。
 * Row 0 is the pull-to-refresh header, then the views given to addHeaderView, then the adapter's
 * items, then the load-more footer (only while loading more is enabled).
 */
public class XRecyclerView extends RecyclerView {
    /**
     * Negative types mark the rows this class adds; header view i uses TYPE_HEADER_BASE - i, so
     * the third one (i = 2) is -20002.
     */
    private static final int TYPE_REFRESH_HEADER = -10000;
    private static final int TYPE_FOOTER = -10001;
    private static final int TYPE_HEADER_BASE = -20000;
    /** A finger move of 2px pulls the header down 1px. */
    private static final float DRAG_RATE = 2f;

    private final ArrowRefreshHeader refreshHeader;
    private final LoadingMoreFooter footerView;
    private final List<View> headerViews = new ArrayList<>();
    /**
     * One wrapper lasts as long as the view and is installed on each setAdapter call; only the
     * adapter it delegates to changes.
     */
    private final WrapAdapter wrapAdapter = new WrapAdapter();
    private Adapter adapter;
    private LoadingListener loadingListener;
    private InputMethodEventListener inputMethodEventListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * True from a load-more request until loadMoreComplete or setNoMore; while set, no further
     * page is requested.
     */
    private boolean loadingData;
    /**
     * Set by setNoMore; cleared by setNoMore(false), which a pull-to-refresh calls when it starts.
     */
    private boolean noMore;
    /**
     * Raw screen y of the previous event; -1 means no gesture is being tracked, so the next event
     * sets it.
     */
    private float lastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new ArrowRefreshHeader(context);
        footerView = new LoadingMoreFooter(context);
        // Starts hidden.
        footerView.setState(LoadingMoreFooter.STATE_COMPLETE);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setInputMethodEventListener(InputMethodEventListener listener) {
        inputMethodEventListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled == enabled) {
            return;
        }
        loadingMoreEnabled = enabled;
        if (!enabled) {
            footerView.setState(LoadingMoreFooter.STATE_COMPLETE);
        }
        // Adds or removes the footer row, since getItemCount counts it only while loading more is
        // enabled.
        wrapAdapter.notifyDataSetChanged();
    }

    public ArrowRefreshHeader getArrowRefreshHeader() {
        return refreshHeader;
    }

    public <T extends View> T getLoadingMoreFooterView(Class<T> type) {
        // Throws ClassCastException unless the type is LoadingMoreFooter or one of its supertypes.
        return type.cast(footerView);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        // Header views follow the refresh header in the order added; each new one moves every
        // inner position down by one, so the whole wrapper is refreshed.
        wrapAdapter.notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        if (headerViews.remove(view)) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** Ends a load-more; the footer keeps showing "no more" while setNoMore(true) holds. */
    public void loadMoreComplete() {
        loadingData = false;
        footerView.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    /** While true, scrolling to the end asks for no more pages. A new pull-to-refresh clears it. */
    public void setNoMore(boolean noMore) {
        // Also ends a load in progress, so setNoMore(true) can answer onLoadMore on its own.
        loadingData = false;
        this.noMore = noMore;
        footerView.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    public void refreshComplete() {
        // The header ignores this unless a refresh is running.
        refreshHeader.refreshComplete();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        // The RecyclerView is given the wrapper even for a null adapter, which then shows only the
        // refresh header and the footer.
        super.setAdapter(wrapAdapter);
        // Brings notifiedCount and the layout in line with the new adapter's count.
        wrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Requests a page only when scrolling has stopped and nothing blocks it: a listener
        // exists, loading more is on, no page is loading, more pages exist and no refresh is
        // running.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || loadingData
                || noMore || refreshHeader.getState() == ArrowRefreshHeader.STATE_REFRESHING) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // Only a LinearLayoutManager (GridLayoutManager extends it) can report the last visible
        // row; with any other layout manager no page is requested.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // The last wrapped position is the footer when it is enabled: with no header views, 20
        // items and the footer there are 22 rows, and seeing position 21 triggers the request.
        if (last >= wrapAdapter.getItemCount() - 1) {
            loadingData = true;
            // The footer is shown before the listener runs, so a listener that calls
            // loadMoreComplete at once leaves the footer in the right state.
            footerView.setState(LoadingMoreFooter.STATE_LOADING);
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // When no down reached this method (lastY is still -1), the first event sets it, so that
        // event's delta is zero.
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down.
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                // While a refresh runs, drags scroll the list normally and the header keeps its
                // refreshing height.
                if (pullRefreshEnabled && isOnTop() && refreshHeader.getState() != ArrowRefreshHeader.STATE_REFRESHING) {
                    // DRAG_RATE halves the pull: a 40px finger move grows the header by 20px.
                    refreshHeader.onMove(deltaY / DRAG_RATE);
                    if (refreshHeader.getVisibleHeight() > 0) {
                        // While the header is open the move skips super.onTouchEvent, so the list
                        // does not scroll as well.
                        return false;
                    }
                }
                break;
            default:
                // Up, cancel and every other action end the gesture.
                lastY = -1;
                // releaseAction also snaps or collapses the header; a refresh starts only when it
                // returns true, after setNoMore(false) clears the no-more flag and any load in
                // progress.
                if (pullRefreshEnabled && isOnTop() && refreshHeader.releaseAction() && loadingListener != null) {
                    setNoMore(false);
                    loadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    /** The refresh header is laid out only while the list is scrolled to its top. */
    private boolean isOnTop() {
        return refreshHeader.getParent() != null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (inputMethodEventListener != null) {
            // Passed on after RecyclerView has handled the size change itself.
            inputMethodEventListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            // A full change refreshes the whole wrapper, which also reads the count again into
            // notifiedCount.
            wrapAdapter.notifyDataSetChanged();
        }

        // A changed row comes with its place in this list (its index plus the refresh header, as the
        // chat screens count it), so it is passed on as given. Inserts keep the offset: the chats'
        // older history comes in at list indices.
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Inserts and removals are moved by offset(): with two header views, an insert at
            // adapter index 0 is reported at wrapped position 3.
            wrapAdapter.notifyItemRangeInserted(positionStart + wrapAdapter.offset(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + wrapAdapter.offset(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyItemMoved(fromPosition + wrapAdapter.offset(), toPosition + wrapAdapter.offset());
        }
    };

    /** Puts the refresh header, the header views and the footer around the caller's adapter. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        /**
         * The adapter's count as of its last notice: a list refilled before its notice comes (a
         * screen refills it on the network thread) is laid out as it was until then.
         */
        private int notifiedCount;

        WrapAdapter() {
            // The wrapper watches its own notices so that notifiedCount is updated whenever a
            // count change is announced, including the shifted inserts and removals relayed by
            // dataObserver; range changes keep the count and are not tracked.
            registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifiedCount = innerCount();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifiedCount = innerCount();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifiedCount = innerCount();
                }
            });
        }

        int offset() {
            // The refresh header plus the added header views, which is the wrapped position of the
            // caller's index 0.
            return 1 + headerViews.size();
        }

        private int innerCount() {
            return adapter == null ? 0 : adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            // For example, 2 header views, 10 items and the footer on give 1 + 2 + 10 + 1 = 14
            // rows.
            return offset() + notifiedCount + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < offset()) {
                // Position 1 gives TYPE_HEADER_BASE and position 2 gives -20001.
                return TYPE_HEADER_BASE - (position - 1);
            }
            int inner = position - offset();
            if (inner < notifiedCount) {
                return adapter.getItemViewType(inner);
            }
            // Any position past the notified items is the footer.
            return TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            int inner = position - offset();
            // Only the caller's rows have ids; the rows this class adds report NO_ID.
            if (position >= offset() && inner < innerCount()) {
                return adapter.getItemId(inner);
            }
            return NO_ID;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_REFRESH_HEADER) {
                view = refreshHeader;
            } else if (viewType == TYPE_FOOTER) {
                view = footerView;
            } else if (viewType <= TYPE_HEADER_BASE && TYPE_HEADER_BASE - viewType < headerViews.size()) {
                // Turns a header type back into its index: -20001 gives index 1.
                view = headerViews.get(TYPE_HEADER_BASE - viewType);
            } else {
                return adapter.onCreateViewHolder(parent, viewType);
            }
            // The same header, footer or header view object is used for every new holder of its
            // type, so it is first taken out of any parent still holding it, since a view can have
            // only one parent.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // For the refresh header, its setLayoutParams override replaces this height with the
            // pulled height.
            view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // An empty anonymous subclass, because ViewHolder is abstract.
            return new ViewHolder(view) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int inner = position - offset();
            // The added rows are fixed views with nothing to bind, so only the caller's rows are
            // bound.
            if (position >= offset() && inner < innerCount()) {
                adapter.onBindViewHolder(holder, inner);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            int inner = position - offset();
            if (position >= offset() && inner < innerCount()) {
                // Payload binds go to the caller's payload overload so that partial updates reach
                // it.
                adapter.onBindViewHolder(holder, inner, payloads);
            }
        }
    }
}
