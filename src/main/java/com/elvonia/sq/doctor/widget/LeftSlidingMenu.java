/*
 * Turns a horizontal scroll view into a left drawer: its single LinearLayout child holds a menu
 * pane and a content pane side by side, and the scroll offset decides how much of the menu shows.
 * The first measure pass fixes the pane widths, and every layout change scrolls back to the hidden
 * position. Finger releases and the open/close/toggle calls snap the offset to 0 (open) or
 * menuWidth (closed), keeping isOpen in step. Every scroll change rescales and fades both panes
 * and reports the scroll fraction to an optional listener.
 */
package com.elvonia.sq.doctor.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.elvonia.sq.doctor.R;
import com.nineoldandroids.view.ViewHelper;

public class LeftSlidingMenu extends HorizontalScrollView {
	private boolean isInited = false;
	private boolean isOpen = false;
	private boolean isDraged = true; //是否是可拖动的
	private int screenWidth;
	/**
	 * Only filled from XML attributes; a view built with the one-argument constructor keeps 0
	 * here, so the menu takes the full screen width.
	 */
	private int menuRightMargin;
	/**
	 * Set on the first measure; it is also the scrollX at which the menu is fully hidden.
	 */
	private int menuWidth;
	private LinearLayout root;
	
	private View menu;
	private View content;
	
	/**
	 * scrollPercent runs from 0 with the menu fully open to 1 with it fully hidden.
	 */
	public interface SlidingMenuScrollListener{
		public void onScroll(float scrollPercent);
	}
	
	private SlidingMenuScrollListener listener;
	
	public LeftSlidingMenu(Context context) {
		super(context);
		initParams(context , null);
	}
	
	public LeftSlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		initParams(context , attrs);
	}

	public LeftSlidingMenu(Context context, AttributeSet attrs , int defStyle) {
		super(context, attrs, defStyle);
		initParams(context , attrs);
	}
	
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private void initParams(Context context, AttributeSet attrs) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		
		if(attrs != null){  //获取自定义属性
			TypedArray mTypedArray = context.getResources().obtainAttributes(attrs, R.styleable.LeftSlidingMenu);
			// Default margin is 150dp; on a 1080 px wide screen at density 3 that is 450 px,
			// leaving a 630 px menu.
			int defaultMenuRightMargin = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 150, dm);
			menuRightMargin = mTypedArray.getDimensionPixelSize(
					0,
					defaultMenuRightMargin);
			mTypedArray.recycle();
		}
		
    	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) { //设置overScroll
    		setOverScrollMode(OVER_SCROLL_NEVER);
    	}
		setHorizontalScrollBarEnabled(false);  //不显示水平滚动条
		setHorizontalFadingEdgeEnabled(false);   //取消左右边框滑动效果
	}
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		/**
		 * 只在第一次测量时设置，
		 * 菜单宽度为屏幕宽度 - menuRightMargin，内容宽度为屏幕宽度
		 */
		if (!isInited) {
			// Requires the only child to be a LinearLayout with the menu at index 0 and the
			// content at index 1.
			root=(LinearLayout) getChildAt(0);
			menu = root.getChildAt(0);
			content = root.getChildAt(1);
			menuWidth = screenWidth - menuRightMargin;
			menu.getLayoutParams().width = menuWidth;
			content.getLayoutParams().width = screenWidth;
			isInited = true;
		}
	}
	
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			if(!isDraged()){
				return true;
			}else{
				int currentX = getScrollX();
				// Snaps to the nearer side: with menuWidth 600, a release at scrollX 300 closes
				// the menu and one at 299 opens it.
				if (currentX >= menuWidth / 2) {
					isOpen = false;
					this.smoothScrollTo(menuWidth, 0);
				} else {
					isOpen = true;
					this.smoothScrollTo(0, 0);
				}
			}
			return true ;
		case MotionEvent.ACTION_MOVE:
	        // With dragging disabled, moves are swallowed so the view never scrolls, while DOWN
	        // still reaches the scroll view.
	        if(!isDraged()){ 
	            return true; 
	        }
			break;
        default:
			break;
		}
		return super.onTouchEvent(ev);
	}
	/**
	 * 是否可以拖拽滑动
	 * @return 可以拖拽返回true 
	 */
	private boolean isDraged(){
		return isDraged ;
	}
	/**
	 * 设置是否可滑动(禁止将会导致onTouch事件无法传递下去)
	 * @param isDraged 是否可滑动
	 */
	public void setEnableDraged(boolean isDraged){
		this.isDraged = isDraged ;
	}
	
	/**
	 * 打开菜单
	 */
	public void smoothOpenMenu() {
		if(isOpen){
			return ;
		}
		// The flag flips before the scroll starts, so isOpen reports the target state during the
		// animation.
		isOpen = true;
		this.smoothScrollTo(0, 0);
	}

	/**
	 * 关闭菜单
	 */
	public void smoothCloseMenu() {
		if(!isOpen){
			return ;
		}
		isOpen = false;
		this.smoothScrollTo(menuWidth, 0);
	}

	/**
	 * 打开关闭菜单
	 */
	public void toggle() {
		if (isOpen) {
			smoothCloseMenu();
		} else {
			smoothOpenMenu();
		}
	}
	
	public void closeMenu(){
		if(!isOpen){
			return ;
		}
		isOpen = false;  //引发scrollChanged
		// Jumps without animation; the jump still runs onScrollChanged, so scaling and the
		// listener update.
		this.scrollTo(menuWidth, 0);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed) {
			// 将菜单隐藏
			this.scrollTo(menuWidth, 0);
		}
	}
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		
		// With menuWidth 600 and l = 300 the fraction is 0.5, giving menu scale 0.85, menu alpha
		// 0.8 and content scale 0.9; at 0 these are 1, 1 and 0.8, and at 1 they are 0.7, 0.6 and
		// 1.
		float scrollPercent = l * 1.0f / menuWidth;
		
		float menuScale = 1 - 0.3f * scrollPercent;
		float menuAlpha =  0.6f + 0.4f * (1 - scrollPercent);
		float contentScale = 0.8f + 0.2f * scrollPercent;
		 
		
		// Shifts the menu by 80% of the scrolled distance (240 px in the example), so it trails
		// behind the content as it hides.
		ViewHelper.setTranslationX(menu, menuWidth * scrollPercent * 0.8f);
		ViewHelper.setScaleX(menu, menuScale);
		ViewHelper.setScaleY(menu, menuScale);
		ViewHelper.setAlpha(menu, menuAlpha);
		//contentView缩放
		
		ViewHelper.setPivotX(content, 0);
		ViewHelper.setPivotY(content, content.getHeight() / 2);
		
		ViewHelper.setScaleX(content, contentScale);
		ViewHelper.setScaleY(content, contentScale);
		
		if(listener == null){
			return ;
		}
		listener.onScroll(scrollPercent);
	}
	/**
	 * 设置左滑菜单的监听
	 */
	public void setSlidingMenuScrollListener(SlidingMenuScrollListener listener){
		this.listener = listener;
	}
	
	
	public boolean isOpen(){
		return isOpen ;
	}
}
