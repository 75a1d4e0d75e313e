/*
 * Wraps the caller's ListAdapter so that each row becomes a horizontally scrolling SwipeRow: the
 * caller's row view, then a strip of buttons built from the SwipeMenu that the menu creator fills
 * when the row is constructed. The row handles its own touches. A drag scrolls it, and on release
 * it snaps fully open or shut at the halfway point of the button strip. An unmoved tap on a closed
 * row is passed on as a list item click, and a held press as a long click. Button clicks reach the
 * menu listener with the position the row was last bound to. The creator is asked only in a
 * SwipeRow's constructor, so it must be set before rows are built.
 */
package com.elvonia.sq.doctor.widget.swipelist;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * 侧滑菜单列表：a ListView whose rows slide left to show the buttons that the menu creator puts in
 * each row's SwipeMenu. A button tells the listener the row's place in the adapter and the
 * button's index; a tap or long press on the row itself reaches the list's item listeners.
 */
public class SwipeMenuListView extends ListView {
    /**
     * Consulted only when a SwipeRow is constructed; a reused row keeps the buttons it was built
     * with, so changing the creator later does not rebuild existing rows.
     */
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnMenuItemClickListener {
        /** Returning false closes the row's menu. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The list is given the MenuAdapter wrapper, not the caller's adapter; a null adapter is
        // passed through unwrapped.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** Wraps each row of the caller's adapter in a SwipeRow. */
    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers are registered on the inner adapter itself, so its notifyDataSetChanged
            // reaches the ListView without the wrapper relaying anything.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A reused SwipeRow offers its current content view to the inner adapter as
            // convertView; a convertView that is not a SwipeRow is not passed on.
            SwipeRow row = convertView instanceof SwipeRow ? (SwipeRow) convertView : null;
            View content = adapter.getView(position, row == null ? null : row.content, parent);
            // If the inner adapter returned a view other than the one the row holds, a new
            // SwipeRow is built, because content is final and the old row cannot take in the new
            // view.
            if (row == null || row.content != content) {
                row = new SwipeRow(content);
            }
            // Read by the menu buttons' click callback to report which row was used.
            row.position = position;
            // Closes any menu left open while this row was showing another item.
            row.scrollTo(0, 0);
            return row;
        }
    }

    /**
     * One list row: a HorizontalScrollView with a single horizontal LinearLayout child, holding
     * the content (sized to the row width in onMeasure) and then the button strip, so scrolling by
     * up to the strip's width reveals the buttons.
     */
    private class SwipeRow extends HorizontalScrollView {
        final View content;
        final SwipeMenu menu = new SwipeMenu(getContext());
        final LinearLayout menuView;
        int position;
        private float downX;
        private float downY;
        private boolean moved;
        /**
         * Movement beyond this many pixels on either axis counts as a drag, which cancels both the
         * long press and the click.
         */
        private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        /**
         * Posted on down and removed on a move beyond the slop, on up or on cancel; when it runs
         * it sets moved, so the following up snaps the row instead of also reporting a click.
         */
        private final Runnable longPress = new Runnable() {
            @Override
            public void run() {
                moved = true;
                if (getOnItemLongClickListener() != null) {
                    int position = getPositionForView(SwipeRow.this);
                    getOnItemLongClickListener().onItemLongClick(SwipeMenuListView.this, SwipeRow.this, position, getItemIdAtPosition(position));
                }
            }
        };

        SwipeRow(View content) {
            super(SwipeMenuListView.this.getContext());
            this.content = content;
            setHorizontalScrollBarEnabled(false);
            if (menuCreator != null) {
                // Each row's creator call fills that row's own SwipeMenu; with no creator the menu
                // stays empty and the row has nothing to reveal.
                menuCreator.create(menu);
            }
            LinearLayout inner = new LinearLayout(getContext());
            inner.addView(content);
            menuView = new LinearLayout(getContext());
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                menuView.addView(button(items.get(i), i));
            }
            // Each button has its own fixed width, so the strip is as wide as their sum, which is
            // how far the row can be swiped.
            inner.addView(menuView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            addView(inner);
        }

        private View button(SwipeMenuItem item, final int index) {
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            // The width is used as px and the title size as sp, exactly as given in the
            // SwipeMenuItem.
            button.setBackground(item.background);
            button.setText(item.title);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
            button.setTextColor(item.titleColor);
            button.setLayoutParams(new LinearLayout.LayoutParams(item.width, LinearLayout.LayoutParams.MATCH_PARENT));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A missing listener or a false return closes the row; a true return leaves it
                    // open. position is the field set by getView.
                    if (onMenuItemClickListener == null || !onMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                        smoothScrollTo(0, 0);
                    }
                }
            });
            return button;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The content gets exactly the width the row is measured at, so it fills the visible
            // row and the button strip lies past the right edge. The params are replaced only when
            // the width differs, because setLayoutParams requests another layout.
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            int width = MeasureSpec.getSize(widthMeasureSpec);
            if (lp == null || lp.width != width) {
                content.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    moved = false;
                    // The long press fires unless a move beyond the slop, an up or a cancel
                    // arrives within the system long-press timeout.
                    postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                        moved = true;
                        removeCallbacks(longPress);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    removeCallbacks(longPress);
                    // The scroll view handles the up first, ending its own drag, and only then
                    // does the row choose between click and snap.
                    boolean result = super.onTouchEvent(ev);
                    int menuWidth = menuView.getWidth();
                    // A click needs no drag, a real up rather than a cancel, and a closed row; a
                    // tap on an open row closes it instead.
                    if (!moved && ev.getAction() == MotionEvent.ACTION_UP && getScrollX() == 0) {
                        int position = getPositionForView(this);
                        performItemClick(this, position, getItemIdAtPosition(position));
                    } else {
                        // Snaps to the nearer end: with a 300px strip, a release at scrollX 160
                        // opens it to 300, and at 140 closes it to 0.
                        smoothScrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
                    }
                    return result;
                default:
                    break;
            }
            return super.onTouchEvent(ev);
        }
    }
}
