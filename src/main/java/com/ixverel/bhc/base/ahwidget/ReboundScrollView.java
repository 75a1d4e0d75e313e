/*
 * A ScrollView whose single child can be dragged past the top or bottom edge at half the finger
 * distance, then slides back when the finger lifts. dispatchTouchEvent moves the child with
 * layout() before passing every event on to the ScrollView. originalRect, filled in onLayout,
 * holds the child's home position, and the edge flags sampled at touch-down decide when the extra
 * drag is allowed. The view can also switch its background color by drag direction and exposes the
 * last direction through getUpDownStatus.
 */
package com.ixverel.bhc.base.ahwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.utils.BHCContextCompat;

public class ReboundScrollView extends ScrollView {


	private View contentView;
	private float startY;
	private Rect originalRect = new Rect();
	private boolean canPullDown = false;
	private boolean canPullUp = false;
	private boolean isMoved = false;
	private static final float MOVE_FACTOR = 0.5f;
	private static final int ANIM_TIME = 300;
	/**
	 * 1 while the finger has moved up from startY, 2 while it has moved down, and 0 with no
	 * movement or after release.
	 */
	private int upDownStatus = 0;

	/**
	 * 滑动时背景颜色随即变化功能开关
	 */
	private boolean scrollFollowColorUsefull = false;
    private GestureDetector detector;
    private int appColor;
    private int bgColor;

    public ReboundScrollView(Context context) {
		this(context, null);
	}

	
	@SuppressLint("NewApi")
	public ReboundScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

        setOverScrollMode(OVER_SCROLL_NEVER);
        detector = new GestureDetector(context, new GestureListener());

        appColor = BHCContextCompat.getColor(R.color.app_color);
        bgColor = BHCContextCompat.getColor(R.color.color_f3f3f3);

        if(attrs!=null){
			TypedArray typedArray = getResources().obtainAttributes(attrs,R.styleable.ReboundScrollView);
			scrollFollowColorUsefull = typedArray.getBoolean(R.styleable.ReboundScrollView_scrollFollowColorUsefull,false);
			typedArray.recycle();
		}
	}



	@SuppressLint("MissingSuperCall")
	@Override
	protected void onFinishInflate() {
		// Only the first child is used as the moved content; with no child, touch handling passes
		// to ScrollView unchanged.
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (contentView == null){
			return;
		}

		originalRect.set(contentView.getLeft(), contentView.getTop(),
				contentView.getRight(), contentView.getBottom());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		if (contentView == null){
			return super.dispatchTouchEvent(ev);
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			canPullDown = isCanPullDown();
			canPullUp = isCanPullUp();
			startY = ev.getY();
			break;
		case MotionEvent.ACTION_CANCEL:
		// The animation's start is read from the child's dragged top before layout puts the child
		// back, so the slide begins where the drag left it; nothing happens unless a drag actually
		// moved the child.
		case MotionEvent.ACTION_UP:
			// 手指松开
			if (isMoved) {
				// 开启动画效果
				// 回到原来位置的动画
				TranslateAnimation anim = new TranslateAnimation(0, 0,
						contentView.getTop(), originalRect.top);
				anim.setDuration(ANIM_TIME);
				contentView.startAnimation(anim);
				// 设置回到正常的布局位置
				contentView.layout(originalRect.left, originalRect.top,
						originalRect.right, originalRect.bottom);

				canPullDown = false;
				canPullUp = false;
				isMoved = false;
				upDownStatus = 0;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// While neither edge is reached, the start point and flags are sampled again on each
			// move, so if the list scrolls to an edge mid-gesture the pull is measured from that
			// point.
			if (!canPullDown && !canPullUp) {
				startY = ev.getY();
				canPullDown = isCanPullDown();
				canPullUp = isCanPullUp();
			} else {
				// 布局的上下移动
				int deltaY = (int) (ev.getY() - startY);
				if (deltaY < 0) {
					upDownStatus = 1;
				} else if (deltaY > 0) {
					upDownStatus = 2;
				} else {
					upDownStatus = 0;
				}
				// 对实际滑动距离作缩小，造成用力拉的感觉
				int offset = (int) (deltaY * MOVE_FACTOR);
				// With MOVE_FACTOR 0.5, a drag of 80 px moves the child 40 px. The child moves
				// when pulling down at the top, when pulling up at the bottom, or in either
				// direction when the content fits the view, since both flags are then true.
				boolean status = (canPullDown && deltaY > 0)
						|| (canPullUp && deltaY < 0) || (canPullUp && canPullDown);
				if (status) {
					// 根据偏移量来对布局进行重新定位
					contentView.layout(originalRect.left, originalRect.top
							+ offset, originalRect.right, originalRect.bottom
							+ offset);
					if(scrollFollowColorUsefull){
						if (offset > 0){
							setBackgroundColor(appColor);
						}else {
							setBackgroundColor(bgColor);
						}
					}
					isMoved = true; // 记录移动了布局
				}
			}
			break;
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Because of the &&, the detector receives only events that ScrollView would intercept,
		// and the gesture is taken from the children only when the movement is more vertical than
		// horizontal.
		return super.onInterceptTouchEvent(ev) && detector.onTouchEvent(ev);
	}

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// distanceX x轴的滑动距离
			// distanceY y轴的滑动距离
			// 当x轴滑动的距离 < y轴滑动的距离 的时候才会触发滑动事件
			return Math.abs(distanceX) < Math.abs(distanceY);
		}
	}

	/**
	 * 判断是否可以下拉
	 */
	public boolean isCanPullDown() {
		return getScrollY() == 0
				|| contentView.getHeight() < getHeight() + getScrollY();
	}

	/**
	 * 判断是否可以上拉
	 */
	public boolean isCanPullUp() {
		// True once the visible bottom reaches the content's bottom; for example, content 500 tall
		// in a 600 view gives true at scroll 0, and isCanPullDown is true there as well.
		return contentView.getHeight() <= getHeight() + getScrollY();
	}


	public int getUpDownStatus(){
		return upDownStatus;
	}

    public void setScrollFollowColorUsefull(boolean scrollFollowColorUsefull) {
        this.scrollFollowColorUsefull = scrollFollowColorUsefull;
    }

    public boolean getScrollFollowColorUsefull() {
        return scrollFollowColorUsefull;
    }
}
