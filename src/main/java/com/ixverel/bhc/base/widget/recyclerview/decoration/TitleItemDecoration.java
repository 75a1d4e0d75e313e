/*
 * Draws group header bars for a RecyclerView whose rows are grouped by runs of equal flags in a
 * list of TitleItem entries. getItemOffsets reserves a strip mTitleHeight pixels tall above each
 * group's first item. onDraw paints that group's title into the strip, and onDrawOver paints a
 * pinned copy of the current group's title at the top, pushing it up as the next group arrives.
 * All three turn a view's layout position into an index into mData by adding positionOffset. They
 * share one Paint and one scratch Rect, and drawText places the left, middle and right strings of
 * an item on every bar.
 */
package com.ixverel.bhc.base.widget.recyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 分组标题装饰器
 */
public class TitleItemDecoration<Wrap> extends RecyclerView.ItemDecoration {

    /**
     * Shared by every draw call. Its colour is switched between background and text right before
     * each fill, so each drawing step must set the colour it needs first.
     */
    private Paint mPaint;
    /**
     * Scratch rectangle that each getTextBounds call in drawText overwrites. The baseline maths in
     * drawTitle and onDrawOver reads its height, which is the height of whatever text was measured
     * last.
     */
    private Rect mBounds;

    private int mTitleTextSize;
    private int mTitleTextColor;
    private int mTitleBackgroundColor;
    private int mTitlePaddingTop;
    private int mTitlePaddingBottom;
    private int mTitlePaddingLeft;
    private int mTitlePaddingRight;
    /**
     * Height in pixels of the strip reserved above a group's first item: text size plus top and
     * bottom padding. Only the constructor and the seven-argument setTitleAttr recompute it.
     */
    private int mTitleHeight;

    /**
     * 外部传入的数据列表
     */
    private List<TitleItem<Wrap>> mData;
    /**
     * 用于自定义sticky的位置偏移
     */
    private int positionOffset = 0;

    /**
     * 设置标题文字颜色、背景颜色
     * 使用默认值：
     * textSize: 16sp
     * padding: 12sp
     */
    public void setTitleAttr(@ColorInt int titleTextColor, @ColorInt int titleBackgroundColor) {
        // Only the colours change; text size, padding and mTitleHeight keep their current values.
        this.mTitleTextColor = titleTextColor;
        this.mTitleBackgroundColor = titleBackgroundColor;
    }

    /**
     * 设置标题文字尺寸、颜色、背景色、四边边距
     *
     * @param titleTextSize        单位px
     * @param titleTextColor       文字颜色
     * @param titleBackgroundColor 背景色
     * @param titlePaddingTop      top padding
     * @param titlePaddingBottom   bottom padding
     * @param titlePaddingLeft     left padding
     * @param titlePaddingRight    right padding
     */
    public void setTitleAttr(int titleTextSize, @ColorInt int titleTextColor, @ColorInt int titleBackgroundColor,
                             int titlePaddingTop, int titlePaddingBottom, int titlePaddingLeft, int titlePaddingRight) {
        this.mTitleTextSize = titleTextSize;
        this.mTitleTextColor = titleTextColor;
        this.mTitleBackgroundColor = titleBackgroundColor;
        this.mTitlePaddingTop = titlePaddingTop;
        this.mTitlePaddingBottom = titlePaddingBottom;
        this.mTitlePaddingLeft = titlePaddingLeft;
        this.mTitlePaddingRight = titlePaddingRight;

        // Example: size 48, top 36 and bottom 36 give a 120 px strip. Left and right padding play
        // no part in the height.
        this.mTitleHeight = mTitleTextSize + mTitlePaddingTop + mTitlePaddingBottom;
        // The paint must take the new size, or measured bounds and drawn text would still use the
        // old one.
        mPaint.setTextSize(mTitleTextSize);
    }

    /**
     * 设置标题文字左侧padding
     *
     * @param mTitlePaddingLeft padding
     */
    public void setTitlePaddingLeft(int mTitlePaddingLeft) {
        // Used only for items whose view has no left padding of its own; mTitleHeight stays
        // unchanged.
        this.mTitlePaddingLeft = mTitlePaddingLeft;
    }

    /**
     * 设置数据位置相对于布局位置的偏移
     *
     * @param positionOffset 偏移量
     */
    public void setPositionOffset(int positionOffset) {
        // Added to each layout position to get an index into mData. Example: with one header row
        // at layout 0 and an offset of -1, layout 1 maps to data 0 and the header maps to -1,
        // which every method skips.
        this.positionOffset = positionOffset;
    }

    /**
     * 分组标题分割线装饰器
     *
     * @param context
     * @param data    数据集合 必须要先分好组
     */
    public TitleItemDecoration(Context context, List<TitleItem<Wrap>> data) {
        // The list is stored as given, not copied. Rows of one group must sit next to each other,
        // because a group starts wherever a flag differs from the one before it.
        this.mData = data;
        mPaint = new Paint();
        mBounds = new Rect();
        //默认 16sp
        mTitleTextSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics());
        //默认黑色
        mTitleTextColor = Color.parseColor("#ff000000");
        //默认灰色分割线颜色
        mTitleBackgroundColor = Color.parseColor("#ffdfdfdf");
        //默认padding
        mTitlePaddingTop = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics());
        mTitlePaddingBottom = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics());
        mTitlePaddingLeft = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics());
        mTitlePaddingRight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics());
        //默认高度
        mTitleHeight = mTitleTextSize + mTitlePaddingTop + mTitlePaddingBottom;

        // SP values are scaled by the display's text scale and truncated to int. With a scale of 3
        // the defaults are 48 px text and 36 px padding, which gives mTitleHeight 120.
        mPaint.setTextSize(mTitleTextSize);
        mPaint.setAntiAlias(true);
    }

    /**
     * 在每组第一个item的上方绘制该组的标题
     *
     * @param c      Canvas
     * @param parent 父布局
     * @param state  item的状态
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Bars span only the parent's width inside its horizontal padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++) {
            final View view = parent.getChildAt(index);
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) view.getLayoutParams();
            // Negative results belong to views outside mData, such as headers shifted out by
            // positionOffset, and get no title.
            final int dataPosition = params.getViewLayoutPosition() + positionOffset;
            if (dataPosition > -1) {
                if (dataPosition == 0) {//第一项总是绘制标题
                    drawTitle(c, left, right, view, params, dataPosition);
                } else {
                    // Positions past the end of mData get no title. A group starts where the flag
                    // differs, by equals, from the previous item's flag. A null flag never starts
                    // a group, but a non-null flag after a null one does. This test must match
                    // getItemOffsets, or a title would be drawn over an item with no gap reserved
                    // for it.
                    if (dataPosition < mData.size()) {
                        //如果组Flag标识改变，则绘制标题
                        if (mData.get(dataPosition).getTitleFlag() != null
                                && !mData.get(dataPosition).getTitleFlag()
                                .equals(mData.get(dataPosition - 1).getTitleFlag())) {
                            drawTitle(c, left, right, view, params, dataPosition);
                        }
                    }
                }
            }
        }
    }

    /**
     * 绘制标题内容
     *
     * @param c
     * @param left
     * @param right
     * @param view
     * @param params
     * @param position
     */
    private void drawTitle(Canvas c, int left, int right, View view, RecyclerView.LayoutParams params, int position) {
        mPaint.setColor(mTitleBackgroundColor);
        // Fills the strip that getItemOffsets reserved, from mTitleHeight above the view's top
        // margin down to the margin edge.
        c.drawRect(left, view.getTop() - params.topMargin - mTitleHeight, right, view.getTop() - params.topMargin, mPaint);
        mPaint.setColor(mTitleTextColor);
        // The baseline sits (mTitleHeight - text height) / 2 above the strip's bottom; height 120
        // with text height 40 puts it 40 px up. The text height is taken from mBounds as the
        // previous measurement left it.
        drawText(c, position, view, view.getTop() - params.topMargin - (mTitleHeight - mBounds.height()) / 2);
    }

    /**
     * 在所有item绘制完成后，在顶部绘制当前组的悬浮标题；
     * 当前组最后一个item即将滑出时，平移画布让标题被下一组顶上去。
     *
     * @param c      Canvas
     * @param parent 父布局
     * @param state  item的状态
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //第一个可见的position
        final int position = ((LinearLayoutManager) parent.getLayoutManager())
                .findFirstVisibleItemPosition() + positionOffset;
        // findFirstVisibleItemPosition gives -1 when nothing is visible. That case, or a negative
        // result after the offset, skips the pinned title. The cast above needs a
        // LinearLayoutManager or a subclass, or it throws ClassCastException.
        if (position < 0) {
            return;
        }
        // Past the end of mData the name is empty, and drawText later draws no text for that
        // position.
        String curGroupName = position < mData.size() ? mData.get(position).getTitleFlag() : "";
        boolean flag = false;//Canvas是否位移过，默认false
        // The offset is taken off again because the lookup expects a layout position.
        final RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(position - positionOffset);
        // When no holder is found for the first visible position, nothing is pinned in this frame.
        if (holder == null) {
            return;
        }
        final View view = holder.itemView;
        // The bar is pushed only when the next item belongs to another group by flag; a null
        // current name never pushes.
        if ((position + 1) < mData.size() //下一个和当前不一样移动当前
                && curGroupName != null
                && !curGroupName.equals(mData.get(position + 1).getTitleFlag())) {
            //view.getHeight()+view.getTop() 距离顶部的距离<title高度
            if (view.getHeight() + view.getTop() < mTitleHeight) {
                // This save is paired with the restore at the end through flag, so the translation
                // does not carry over into later drawing on this canvas.
                c.save();//保存画布状态
                // Example: a 120 px title and an item bottom at 80 give translate(0, -40), which
                // moves the bar 40 px up so the next group's header seems to push it out.
                flag = true;
                //此时position是第一个可见item,并且它的尾已经进入title高度内，即将和title重叠
                c.translate(0, view.getHeight() + view.getTop() - mTitleHeight);//标题跟随item移动
            }
        }
        // Because this runs after all items are drawn, the bar is painted over them at the
        // parent's top padding.
        mPaint.setColor(mTitleBackgroundColor);
        c.drawRect(parent.getPaddingLeft(),
                parent.getPaddingTop(),
                parent.getRight() - parent.getPaddingRight(),
                parent.getPaddingTop() + mTitleHeight,
                mPaint);

        mPaint.setColor(mTitleTextColor);
        // Same baseline rule as drawTitle, counted up from the bar's bottom edge at paddingTop +
        // mTitleHeight.
        drawText(c, position, view, parent.getPaddingTop() + mTitleHeight - (mTitleHeight - mBounds.height()) / 2);

        if (flag) {
            //恢复画布状态
            c.restore();
        }
    }

    /**
     * 绘制title文字
     *
     * @param c
     * @param position
     * @param view
     * @param y
     */
    private void drawText(Canvas c, int position, View view, int y) {
        // Indices past the end of mData draw nothing. Position is never negative here, because
        // both callers filter that case out first.
        TitleItem<Wrap> item = position < mData.size() ? mData.get(position) : null;

        if (item == null) {
            return;
        }
        String titleLeft = item.getTitleLeft();
        // The getters turn null into "", so this check skips both null and empty strings.
        if (!TextUtils.isEmpty(titleLeft)) {
            // Each measurement overwrites mBounds, and what is left there feeds the next baseline
            // calculation.
            mPaint.getTextBounds(titleLeft, 0, titleLeft.length(), mBounds);
            // x is the view's own left padding, or mTitlePaddingLeft when that padding is zero.
            c.drawText(titleLeft, view.getPaddingLeft() == 0 ? mTitlePaddingLeft : view.getPaddingLeft(), y, mPaint);
        }

        String titleMiddle = item.getTitleMiddle();
        if (!TextUtils.isEmpty(titleMiddle)) {
            mPaint.getTextBounds(titleMiddle, 0, titleMiddle.length(), mBounds);
            // Centres the text within a span as wide as the view, measured from canvas x 0 rather
            // than from the view's left edge.
            c.drawText(titleMiddle, (view.getRight() - view.getLeft() - mBounds.width()) / 2, y, mPaint);
        }

        String titleRight = item.getTitleRight();
        if (!TextUtils.isEmpty(titleRight)) {
            mPaint.getTextBounds(titleRight, 0, titleRight.length(), mBounds);
            // Right-aligned so the text ends at the view's right edge minus its right padding.
            c.drawText(titleRight, view.getRight() - mBounds.width() - view.getPaddingRight(), y, mPaint);
        }
    }

    /**
     * Reserves mTitleHeight at the top of item views that start a group, using the same rule as
     * onDraw: data index 0, or a non-null flag that differs from the previous item's. Other items
     * inside mData get a zero offset. Views that map outside mData keep whatever
     * super.getItemOffsets set.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final RecyclerView.LayoutParams params =
                (RecyclerView.LayoutParams) view.getLayoutParams();
        final int position = params.getViewLayoutPosition() + positionOffset;
        if (position > -1) {
            if (position == 0) {
                outRect.set(0, mTitleHeight, 0, 0);
            } else {
                //每组第一个item需要预留标题的空间
                if (position < mData.size()) {
                    if (mData.get(position).getTitleFlag() != null && !mData.get(position).getTitleFlag().equals(mData.get(position - 1).getTitleFlag())) {
                        outRect.set(0, mTitleHeight, 0, 0);
                    } else {
                        outRect.set(0, 0, 0, 0);
                    }
                }
            }
        }
    }

    /**
     * 数据类
     */
    public static class TitleItem<Wrap> {
        /**
         * Grouping key, compared with equals against the neighbouring item. Unlike the text
         * getters, getTitleFlag returns null as it is, and a null flag never opens a new group
         * after index 0.
         */
        private String titleFlag;//标识
        private String titleLeft;
        private String titleMiddle;
        private String titleRight;

        /**
         * Payload the caller keeps next to the titles; the decoration itself never reads it.
         */
        private Wrap wrap;

        /**
         * 分组标题数据，左侧标题使用titleFlag
         *
         * @param titleFlag   Flag 必填，用于分组判断唯一性
         * @param titleMiddle 中部标题，居中
         * @param titleRight  右侧标题，居右
         * @param wrap        数据对象自行包装
         */
        public TitleItem(String titleFlag, String titleMiddle, String titleRight, Wrap wrap) {
            this.titleFlag = titleFlag;
            // The left title starts as a copy of the flag. setTitleLeft later changes only the
            // shown text, not the grouping.
            this.titleLeft = titleFlag;
            this.titleMiddle = titleMiddle;
            this.titleRight = titleRight;
            this.wrap = wrap;
        }

        /**
         * 分组标题数据
         *
         * @param titleFlag   Flag 必填，用于分组判断唯一性
         * @param titleLeft   左侧标题，居左
         * @param titleMiddle 中部标题，居中
         * @param titleRight  右侧标题，居右
         * @param wrap        数据对象自行包装
         */
        public TitleItem(String titleFlag, String titleLeft, String titleMiddle, String titleRight, Wrap wrap) {
            this.titleFlag = titleFlag;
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
            // Null maps to "" so that drawText's empty check skips it.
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


        @Override
        public String toString() {
            // Prints the raw fields, so unset titles show as null here even though their getters
            // return "".
            return "TitleItem{" +
                    "titleFlag='" + titleFlag + '\'' +
                    ", titleLeft='" + titleLeft + '\'' +
                    ", titleMiddle='" + titleMiddle + '\'' +
                    ", titleRight='" + titleRight + '\'' +
                    ", wrap=" + wrap +
                    '}';
        }
    }
}
