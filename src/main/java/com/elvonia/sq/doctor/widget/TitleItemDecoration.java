/*
 * Draws group header bands in a RecyclerView, one above each item whose title flag differs from
 * the previous item's flag, and keeps the current group's header pinned at the top of the list.
 * getItemOffsets reserves mTitleHeight pixels above each group start, onDraw paints a band into
 * that gap, and onDrawOver paints the pinned copy over the content, pushing it upward as the next
 * group's first item reaches it. Each list row at layout position p is looked up in mData at index
 * p + positionOffset. mPaint and mBounds are shared by every draw, so text measured in one call
 * sets the vertical centring used by the next.
 */
package com.elvonia.sq.doctor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

public class TitleItemDecoration<Wrap> extends RecyclerView.ItemDecoration {

    /**
     * The list is held by reference, so changes to it are seen at the next layout or draw pass.
     */
    private List<TitleItem<Wrap>> mData;
    private Paint mPaint;
    /**
     * Reused by drawText; the height of the last string measured there sets the baseline used by
     * drawTitle and onDrawOver.
     */
    private Rect mBounds;

    /**
     * Added to every layout position before indexing mData; with -1, layout position 1 maps to
     * mData[0] and layout position 0 maps to -1, which gets no header.
     */
    private int positionOffset = 0;
    private int mTitleHeight;
    private int mTitleTextSize;
    private int mTitleTextColor;
    private int mTitleBackgroundColor;
    private int mTitlePaddingLeft;
    private int mTitlePaddingRight;

    private int mTitlePaddingTop;
    private int mTitlePaddingBottom;

    public TitleItemDecoration(Context context, List<TitleItem<Wrap>> data) {
        this.mData = data;
        mPaint = new Paint();
        mBounds = new Rect();

        // 16sp is converted to pixels, and the cast truncates any fraction.
        mTitleTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());
        mTitleTextColor = Color.parseColor("#FF000000");
        mTitleBackgroundColor = Color.parseColor("#FFDFDFDF");

        // Paddings are in sp, so they grow with the user's font scale as well as screen density.
        mTitlePaddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics());
        mTitlePaddingBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics());
        mTitlePaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics());
        mTitlePaddingRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics());

        // For example, at a scaled density of 2 this gives 24 + 32 + 24 = 80 px.
        mTitleHeight = mTitlePaddingTop + mTitleTextSize + mTitlePaddingBottom;

        mPaint.setTextSize(mTitleTextSize);
        mPaint.setAntiAlias(true);
    }

    /**
     * Only colours change; the header height and reserved gaps stay as they were.
     */
    public void setTitleAttr(@ColorInt int titleTextColor, @ColorInt int titleBackgroundColor) {
        this.mTitleTextColor = titleTextColor;
        this.mTitleBackgroundColor = titleBackgroundColor;
    }

    /**
     * Values are taken as pixels without conversion, and the height is recomputed from them;
     * existing gaps change only when RecyclerView next asks for item offsets.
     */
    public void setTitleAttr(int titleTextSize, @ColorInt int titleTextColor, @ColorInt int titleBackgroundColor, int titlePaddingTop, int titlePaddingBottom, int titlePaddingLeft, int titlePaddingRight) {
        this.mTitleTextSize = titleTextSize;
        this.mTitleTextColor = titleTextColor;
        this.mTitleBackgroundColor = titleBackgroundColor;
        this.mTitlePaddingTop = titlePaddingTop;
        this.mTitlePaddingBottom = titlePaddingBottom;
        this.mTitlePaddingLeft = titlePaddingLeft;
        this.mTitlePaddingRight = titlePaddingRight;
        this.mTitleHeight = titleTextSize + titlePaddingTop + titlePaddingBottom;
        mPaint.setTextSize(titleTextSize);
    }

    /**
     * This padding is used only for items whose own left padding is zero.
     */
    public void setTitlePaddingLeft(int mTitlePaddingLeft) {
        this.mTitlePaddingLeft = mTitlePaddingLeft;
    }

    public void setPositionOffset(int positionOffset) {
        this.positionOffset = positionOffset;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition() + positionOffset;
            if (position > -1) {
                if (position == 0) {
                    drawTitle(c, left, right, child, params, position);
                } else {
                    //多条数据的
                    if (position < mData.size() && mData.get(position).getTitleFlag() != null && !mData.get(position).getTitleFlag().equals(mData.get(position - 1).getTitleFlag())) {
                        drawTitle(c, left, right, child, params, position);
                    }
                }
            }
        }
    }

    private void drawTitle(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int position) {
        mPaint.setColor(mTitleBackgroundColor);
        /**
         * child.getTop() - params.topMargin 获取不包含ItemDecoration的top值
         */
        c.drawRect(left, child.getTop() - params.topMargin - mTitleHeight, right, child.getTop() - params.topMargin, mPaint);
        mPaint.setColor(mTitleTextColor);
        // The baseline sits half the spare height above the band's bottom; with an 80 px band and
        // 30 px text bounds it is 25 px above the bottom.
        int baseLineY = child.getTop() - params.topMargin - (mTitleHeight - mBounds.height()) / 2;
        drawText(c, position, child, baseLineY);
    }


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The cast throws ClassCastException unless the layout manager is a LinearLayoutManager.
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition() + positionOffset;
        if (position < 0) {
            return;
        }
        // Past the end of mData the tag is empty, so the push-up check below is skipped.
        String tag = position < mData.size() ? mData.get(position).getTitleFlag() : "";
        // The offset is removed again because RecyclerView looks holders up by raw layout
        // position.
        RecyclerView.ViewHolder viewHolder = parent.findViewHolderForLayoutPosition(position - positionOffset);
        if (viewHolder == null) {
            return;
        }
        View view = viewHolder.itemView;
        boolean canvasSaved = false;
        if (position + 1 < mData.size()) {
            if (tag != null && !tag.equals(mData.get(position + 1).getTitleFlag())) {
                // The first visible item is the last of its group and its bottom edge has risen
                // above the header's height, so the pinned header is pushed up; with an 80 px
                // header, top -50 and height 100, the bottom is at 50 and the canvas shifts by
                // -30.
                if (view.getHeight() + view.getTop() < mTitleHeight) {
                    c.save();
                    canvasSaved = true;
                    c.translate(0, view.getHeight() + view.getTop() - mTitleHeight);
                }
            }
        }
        mPaint.setColor(mTitleBackgroundColor);
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + mTitleHeight, mPaint);
        mPaint.setColor(mTitleTextColor);
        int baseLineY = parent.getPaddingTop() + mTitleHeight - (mTitleHeight - mBounds.height()) / 2;
        drawText(c, position, view, baseLineY);
        // Restoring only after a matching save keeps the canvas save count balanced.
        if (canvasSaved) {
            c.restore();
        }
    }

    /**
     * Each getTextBounds call overwrites mBounds, so after this call it holds the bounds of the
     * last non-empty string drawn.
     */
    private void drawText(Canvas c, int position, View view, int baseLineY) {
        TitleItem item = position < mData.size() ? mData.get(position) : null;
        if (item == null) {
            return;
        }
        //left
        String textLeft = item.getTitleLeft();
        if (!TextUtils.isEmpty(textLeft)) {
            mPaint.getTextBounds(textLeft, 0, textLeft.length(), mBounds);
            if (view.getPaddingLeft() == 0) {
                // With no item padding the configured left padding is used as the x position,
                // counted from the canvas's left edge.
                c.drawText(textLeft, mTitlePaddingLeft, baseLineY, mPaint);
            } else {
                c.drawText(textLeft, view.getPaddingLeft(), baseLineY, mPaint);
            }
        }

        //middle
        String textMiddle = item.getTitleMiddle();
        if (!TextUtils.isEmpty(textMiddle)) {
            mPaint.getTextBounds(textMiddle, 0, textMiddle.length(), mBounds);
            // The x position centres the text across the item's width; for example, a 1080 px item
            // and 200 px of text give x = 440.
            c.drawText(textMiddle, (view.getRight() - view.getLeft() - mBounds.width()) / 2, baseLineY, mPaint);
        }

        //right
        String textRight = item.getTitleRight();
        if (!TextUtils.isEmpty(textRight)) {
            mPaint.getTextBounds(textRight, 0, textRight.length(), mBounds);
            // The right text ends at the item's right edge minus its right padding.
            c.drawText(textRight, view.getRight() - mBounds.width() - view.getPaddingRight(), baseLineY, mPaint);
        }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = params.getViewLayoutPosition() + positionOffset;
        if (position > -1) {
            if (position == 0) {
                // The first row always gets a gap, matching the band onDraw paints there.
                outRect.set(0, mTitleHeight, 0, 0);
            } else {
                if (position < mData.size()) {
                    //多条数据
                    if (mData.get(position).getTitleFlag() != null && !mData.get(position).getTitleFlag().equals(mData.get(position - 1).getTitleFlag())) {
                        //item之间是否是同一条数据的条件
                        outRect.set(0, mTitleHeight, 0, 0);
                    } else {
                        outRect.set(0, 0, 0, 0);
                    }
                }
            }
        }
    }


    /**
     * Holds one row's header texts, the flag that groups rows, and an arbitrary wrapped value.
     */
    public static class TitleItem<Wrap> {
        private String titleFlag;//同一条数据的标志,是否独立一条数据
        private String titleLeft;
        private String titleMiddle;
        private String titleRight;
        private Wrap wrap;

        public TitleItem(String flag, String titleLeft, String titleMiddle, String titleRight, Wrap wrap) {
            this.titleFlag = flag;
            this.titleLeft = titleLeft;
            this.titleMiddle = titleMiddle;
            this.titleRight = titleRight;
            this.wrap = wrap;
        }

        /**
         * Uses the left text as the flag, so adjacent rows with equal left text share one header.
         */
        public TitleItem(String titleLeft, String titleMiddle, String titleRight, Wrap wrap) {
            this.titleFlag = titleLeft;
            this.titleLeft = titleLeft;
            this.titleMiddle = titleMiddle;
            this.titleRight = titleRight;
            this.wrap = wrap;
        }

        public String getTitleFlag() {
            return titleFlag;
        }

        public void setTitleFlag(String titleFlag) {
            this.titleFlag = titleFlag;
        }

        public String getTitleLeft() {
            // Null becomes "", so drawText's isEmpty checks skip absent texts.
            return titleLeft == null ? "" : titleLeft;
        }

        public void setTitleLeft(String titleLeft) {
            this.titleLeft = titleLeft;
        }

        public String getTitleMiddle() {
            return titleMiddle == null ? "" : titleMiddle;
        }

        public void setTitleMiddle(String titleMiddle) {
            this.titleMiddle = titleMiddle;
        }

        public String getTitleRight() {
            return titleRight == null ? "" : titleRight;
        }

        public void setTitleRight(String titleRight) {
            this.titleRight = titleRight;
        }

        public Wrap getWrap() {
            return wrap;
        }

        public void setWrap(Wrap wrap) {
            this.wrap = wrap;
        }
    }
}
