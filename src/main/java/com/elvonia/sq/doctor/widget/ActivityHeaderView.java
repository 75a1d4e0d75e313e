/*
 * A reusable header bar that inflates one layout and keeps handles to its parts: a back text or
 * avatar on the left, a title or a two- or three-tab radio group in the middle, a right text or
 * icon, and small tip dots. Callers pick a part with the Component enum, and the setters switch on
 * it to change text, images, visibility, tags or enabled state. Clicks and tab changes are turned
 * into Component events for a single HeaderEventListener. By default the left text hides the soft
 * keyboard and finishes the Activity given to setActivity. Passing overload=true to
 * setOnHeaderListener sends left clicks to the listener instead.
 */
package com.elvonia.sq.doctor.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 泛型header表示自定义header
 * 
 */
public class ActivityHeaderView extends LinearLayout implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {
	
	/**
	 * Shared image loader instance, used only by setLeftImage to fetch the avatar.
	 */
	private ImageLoader loader;
    //标题栏
	private CircleImageView left_image;
	/**
	 * Shown after init and tied to the finish-activity handler; setLeftImage hides it in favour of
	 * left_image.
	 */
	private TextView left;
	/**
	 * Tip dot beside the left side; init leaves its visibility as the layout defines it, and only
	 * setLeftMissMark or getView changes it.
	 */
	private ImageView left_image_tips;
	//标题栏
	private TextView right;
	private ImageView right_image;
	private ImageView right_image_tips;
	//标题栏
	private TextView title;
	//标题栏
	private RadioGroup tab_container;
	/**
	 * Tab buttons live inside tab_container, so their checks reach the listener through
	 * onCheckedChanged, not onClick.
	 */
	private RadioButton tab_left,tab_right,tab_middle;
	//整个内容线性布局
    private LinearLayout linearLayout;
	
    /**组件名列表*/
	public enum Component{LEFT,LEFT_IMAGE,LEFT_TIPS,TITLE,TAB_CONTAINER,TAB_LEFT,TAB_MIDDLE,TAB_RIGHT,RIGHT,RIGHT_IMAGE}
	
	/**事件通知*/
	public interface HeaderEventListener {
		/**
		 * Every call in this class passes no extra data, so data arrives as an empty array.
		 */
		public void onEvent(Component c, String... data);
	}
	//listener
	private HeaderEventListener listener;
	
	/**
	 * Stays null until setActivity is called; while null, the default left handler neither hides
	 * the keyboard nor finishes anything.
	 */
	Activity activity;	
	
	public ActivityHeaderView(Context context) {
		super(context);
		init(context, null);
	}
	
	public ActivityHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * 初始化控件
	 * @param c
	 * @param attrs
	 */
	private void init(Context c, AttributeSet attrs) {
		loader = ImageLoader.getInstance();
		String mTitle = null;
		if (attrs != null) {
			Resources r = getResources();
			// Reads attribute index 0 of the styleable as the title text; if the attribute is
			// absent, getString returns null and the layout's own title text stays.
			TypedArray a = r.obtainAttributes(attrs, R.styleable.ActivityHeaderView);
			mTitle = a.getString(0);
			// The TypedArray must be recycled once read; mTitle already holds the string.
			a.recycle();
		}
		LayoutInflater inflater = LayoutInflater.from(c);
		// Inflated with a null root, so the layout root's own layout params are dropped; addView
		// below gives it full width and wrap-content height.
		View v = inflater.inflate(R.layout.layout_actvitiy_headview, null);
		linearLayout = (LinearLayout) v.findViewById(R.id.ll_content);
		left = (TextView) v.findViewById(R.id.layout_activity_headview_left);
		left_image = (CircleImageView) v.findViewById(R.id.layout_activity_headview_left_image);
		title = (TextView) v.findViewById(R.id.layout_activity_headview_title);
		tab_container = (RadioGroup) v.findViewById(R.id.layout_activity_headview_tab_container);
		tab_left = (RadioButton) v.findViewById(R.id.layout_activity_headview_tab_left);
		tab_right = (RadioButton) v.findViewById(R.id.layout_activity_headview_tab_right);
		tab_middle = (RadioButton) v.findViewById(R.id.layout_activity_headview_tab_middle);
		right = (TextView) v.findViewById(R.id.layout_activity_headview_right);
		right_image = (ImageView) v.findViewById(R.id.layout_activity_headview_right_image);
		right_image_tips = (ImageView) v.findViewById(R.id.layout_activity_headview_right_image_tips);
		left_image_tips = (ImageView) v.findViewById(R.id.layout_activity_headview_left_image_tips);
		// Start state: left text and title shown; avatar, tabs, right text and right image hidden.
		// Tip dots are not touched here.
		left.setVisibility(VISIBLE);
		left_image.setVisibility(GONE);
		title.setVisibility(VISIBLE);
		tab_container.setVisibility(GONE);
		right.setVisibility(GONE);
		right_image.setVisibility(GONE);
		if (mTitle != null) {
			title.setText(mTitle);
		}
		title.setOnClickListener(this);
		// Default left handler: it never calls the listener. setOnHeaderListener(l, true) replaces
		// it, and nothing in this class restores it afterwards.
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // The activity check comes before getWindow so a header with no activity set does
                // not throw on click.
                if(SysUtils.isSoftKeyboardShow() && activity != null){
                    SysUtils.showSoftKeyboard(activity.getWindow().getDecorView(), false);
                }
                if (activity != null) {
                    activity.finish();
                }
			}
		});
		left_image.setOnClickListener(this);
		right.setOnClickListener(this);
		right_image.setOnClickListener(this);
		tab_container.setOnCheckedChangeListener(this);
		// The inflated tree becomes this view's only child; getRootView returns its ll_content
		// layout rather than this view.
		this.addView(v, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
	}	
	
    public void setTitleSingleLine(boolean singleLine){
    	title.setSingleLine(singleLine);
    }
    
    /**
     * 设置Title描述
     * @param text
     */
    public void setTitle(CharSequence text){
    	// Unlike setTitle(String) and setTitle(int), this one also leaves tab mode. A plain String
    	// argument binds to setTitle(String), so only a non-String CharSequence reaches this
    	// overload.
    	title.setVisibility(VISIBLE);
    	tab_container.setVisibility(GONE);
        title.setText(text);
    }


	/**
	 * button 点击触发事件(由 ClickFilterHook 切面过滤快速重复点击)
	 * @param v
	 */
	@Override
	public void onClick(View v) {
        // With no listener every click is dropped. This includes left clicks after an
        // overload=true registration, because the finish handler has been replaced.
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
        // Reached only after setOnHeaderListener(l, true). The keyboard is hidden before LEFT is
        // reported, matching the default handler.
        case R.id.layout_activity_headview_left:
            if(SysUtils.isSoftKeyboardShow() && activity != null){
                SysUtils.showSoftKeyboard(activity.getWindow().getDecorView(), false);
            }
            listener.onEvent(Component.LEFT);
            break;
        case R.id.layout_activity_headview_left_image:
            listener.onEvent(Component.LEFT_IMAGE);
            break;
        case R.id.layout_activity_headview_right:
            listener.onEvent(Component.RIGHT);
            break;
        case R.id.layout_activity_headview_right_image:
            listener.onEvent(Component.RIGHT_IMAGE);
            break;
        case R.id.layout_activity_headview_title:
            listener.onEvent(Component.TITLE);
            break;
        }
	}

    /**
     * tab radiogroup 点击触发事件
     * @param group
     * @param checkedId
     */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
        // RadioGroup reports only real changes, including programmatic ones. If left was
        // unchecked, setTabNavigation and setTabLeftChecked fire TAB_LEFT to a listener that is
        // already registered.
        if(listener==null){
            return;
        }
		switch (checkedId){
		case R.id.layout_activity_headview_tab_left:
			listener.onEvent(Component.TAB_LEFT);
			break;
		case R.id.layout_activity_headview_tab_middle:
			listener.onEvent(Component.TAB_MIDDLE);
			break;
		case R.id.layout_activity_headview_tab_right:
			listener.onEvent(Component.TAB_RIGHT);
			break;
		}
	}

	/**
	 * 获取组件
	 * @param c
	 */
	public View getView(Component c) {
		// All ten Component values are handled, so a non-null argument always yields a view. This
		// is the only way to reach the tabs or tip dots for changes that have no setter here.
		View v = null;
		switch (c) {
		case LEFT:
			v = left;
			break;
        case LEFT_IMAGE:
            v = left_image;
            break;
        case LEFT_TIPS:
        	v= left_image_tips;
        	break;
		case RIGHT:
			v = right;
			break;
		case RIGHT_IMAGE:
			v = right_image;
			break;
		case TITLE:
			v = title;
			break;
		case TAB_CONTAINER:
			v = tab_container;
			break;
		case TAB_LEFT:
			v = tab_left;
			break;
		case TAB_RIGHT:
			v = tab_right;
			break;
		case TAB_MIDDLE:
			v = tab_middle;
			break;
		}
		return v;
	}

	public void setActivity(Activity activity){
		this.activity=activity;
	}
	
    /**
     * Only LEFT, RIGHT and TITLE hold text; any other component is ignored silently.
     */
    public void setText(Component c, String text) {
        switch (c) {
        case LEFT:
            left.setText(text);
            break;
        case RIGHT:
            right.setText(text);
            break;
        case TITLE:
            title.setText(text);
            break;
        }
    }

    public void setText(Component c, int resid) {
        switch (c) {
        case LEFT:
            left.setText(resid);
            break;
        case RIGHT:
            right.setText(resid);
            break;
        case TITLE:
            title.setText(resid);
            break;
        }
    }
	
  /**
   * The tab buttons have no case, so their enabled state is reached only through getView.
   */
  public void setEnabled(Component c, boolean enabled) {
		switch (c) {
		case LEFT:
			left.setEnabled(enabled);
			break;
		case LEFT_IMAGE:
			left_image.setEnabled(enabled);
			break;
		case LEFT_TIPS:
			left_image_tips.setEnabled(enabled);
			break;
		case RIGHT:
			right.setEnabled(enabled);
			break;
		case RIGHT_IMAGE:
			right_image.setEnabled(enabled);
			break;
		case TITLE:
			title.setEnabled(enabled);
			break;
		case TAB_CONTAINER:
			tab_container.setEnabled(enabled);
			break;
		}
	}
  
	public void setImage(Component c, Drawable drawable) {
		switch (c) {
		case LEFT:
			// On the text parts the drawable replaces the whole background; only the image parts
			// get it as image content.
			left.setBackgroundDrawable(drawable);
			break;
		case LEFT_IMAGE:
			left_image.setImageDrawable(drawable);
			break;
		case RIGHT:
			right.setBackgroundDrawable(drawable);
			break;
		case RIGHT_IMAGE:
			right_image.setImageDrawable(drawable);
			break;
		case TITLE:
			title.setBackgroundDrawable(drawable);
			break;
		}
	}

	public void setImage(Component c, int resid) {
		switch (c) {
		case LEFT:
			left.setBackgroundResource(resid);
			break;
		case LEFT_IMAGE:
			left_image.setImageResource(resid);
			break;
		case RIGHT:
			right.setBackgroundResource(resid);
			break;
		case RIGHT_IMAGE:
			right_image.setImageResource(resid);
			break;
		case TITLE:
			title.setBackgroundResource(resid);
			break;
		}
	}
	
	public void setLeftImage(String imgUrl){
		// A null or empty URL returns with nothing changed, so the left text stays. Otherwise the
		// text is swapped for the avatar and the image loads asynchronously with the peer-avatar
		// options.
		if( TextUtils.isEmpty(imgUrl)){
			return ;
		}
        left.setVisibility(GONE);
        left_image.setVisibility(VISIBLE);
        loader.displayImage(imgUrl,left_image, ImageLoaderUtils.getInstance().getPeerAvatarDisplatOption());
	}
	
	public void setDrawRight(Component c,int resId){
		switch (c) {
		case LEFT:
			// Resource id 0 on the other sides clears any left, top or bottom drawables; passing
			// resId 0 clears the right one too.
			left.setCompoundDrawablesWithIntrinsicBounds(0,0, resId, 0);
			break;
		case RIGHT:
			right.setCompoundDrawablesWithIntrinsicBounds(0,0, resId, 0);
			break;
		case TITLE:
			title.setCompoundDrawablesWithIntrinsicBounds(0,0, resId, 0);
			break;		
		}
	}
	
	public void setDrawRight(Component c,Drawable drawableRight){
		switch (c) {
		case LEFT:
			// Unlike the int overload, the drawable's current bounds are used as they are, so the
			// caller must set them. Nulls on the other sides clear them.
			left.setCompoundDrawables(null,null, drawableRight, null);
			break;
		case RIGHT:
			right.setCompoundDrawables(null,null, drawableRight, null);
			break;
		case TITLE:
			title.setCompoundDrawables(null,null, drawableRight, null);
			break;
		}
	}

	/**
	 * Leaves the tip dots and the individual tab buttons unchanged.
	 */
	public void setAllEnabled(boolean enabled) {
		left.setEnabled(enabled);
		left_image.setEnabled(enabled);
		right.setEnabled(enabled);
		right_image.setEnabled(enabled);
		title.setEnabled(enabled);
		tab_container.setEnabled(enabled);
	}
    /**
     * Tabs and tip dots have no case here; use the tab setters, setLeftMissMark, setRightMissMark
     * or getView.
     */
    public void setVisibility(Component c, int visibility) {
        switch (c) {
        case LEFT:
            left.setVisibility(visibility);
            break;
        case LEFT_IMAGE:
            left_image.setVisibility(visibility);
            break;
        case RIGHT:
            right.setVisibility(visibility);
            break;
        case RIGHT_IMAGE:
            right_image.setVisibility(visibility);
            break;
        case TITLE:
            title.setVisibility(visibility);
            break;
        }
    }

    public void setTag(Component c, Object tag) {
        switch (c) {
        case LEFT:
            left.setTag(tag);
            break;
        case LEFT_IMAGE:
            left_image.setTag(tag);
            break;
        case RIGHT:
            right.setTag(tag);
            break;
        case RIGHT_IMAGE:
            right_image.setTag(tag);
            break;
        case TITLE:
            title.setTag(tag);
            break;
        case TAB_CONTAINER:
        	tab_container.setTag(tag);
        	break;
        case TAB_LEFT:
        	tab_left.setTag(tag);
        	break;
        case TAB_RIGHT:
        	tab_right.setTag(tag);
        	break;
        case TAB_MIDDLE:
        	tab_middle.setTag(tag);
        	break;
        }
    }

    public Object getTag(Component c) {
        Object tag = null;
        switch (c) {
        case LEFT:
            tag = left.getTag();
            break;
        case LEFT_IMAGE:
            tag = left_image.getTag();
            break;
        case RIGHT:
            tag = right.getTag();
            break;
        case RIGHT_IMAGE:
            tag = right_image.getTag();
            break;
        case TITLE:
            tag =title.getTag();
            break;
        case TAB_CONTAINER:
            tag=tab_container.getTag();
           break;	
        case TAB_LEFT:
            tag = tab_left.getTag();
            break;
        case TAB_RIGHT:
            tag = tab_right.getTag();
            break;
        case TAB_MIDDLE:
            tag = tab_middle.getTag();
            break;
        }
        return tag;
    }
    public void setTitle(String title) {
		// Sets text only; if tab mode is on, the title stays hidden.
		this.title.setText(title);
	}
	
	public void setTitle(int resid) {
		this.title.setText(resid);
	}

    /**
     * tab_container and the tip dots are not included, so tab mode survives this call.
     */
    public void setAllVisibility(int visibility){
        left.setVisibility(visibility);
        left_image.setVisibility(visibility);
        right.setVisibility(visibility);
        right_image.setVisibility(visibility);
        title.setVisibility(visibility);
    }
    
	public void setTabNavigation(String leftText ,String rightText){
		// Two-tab mode hides the middle tab. The three-tab overloads never set it visible again,
		// so after this call it stays GONE until getView changes it.
		title.setVisibility(GONE);
		tab_container.setVisibility(VISIBLE);
		tab_middle.setVisibility(GONE);
		// Left is checked first, so the group's checked id is the left tab and a change fires
		// TAB_LEFT.
		tab_left.setChecked(true);
		tab_right.setChecked(false);
		tab_left.setText(leftText);
		tab_right.setText(rightText);
	}	

	public void setTabNavigation(String leftText,String rightText,String middleText){
		title.setVisibility(GONE);
		tab_container.setVisibility(VISIBLE);
		// Three-tab mode uses the middle tab's current visibility as it is; it is not made visible
		// here.
		tab_left.setChecked(true);
		tab_middle.setChecked(false);
		tab_right.setChecked(false);
		tab_left.setText(leftText);
		tab_right.setText(rightText);
		tab_middle.setText(middleText);
	}
	
	public void setTabNavigation(int leftResId ,int rightResId,int middleResId){
		// Resource-id version of the three-tab setup; the check order and visibility rules are the
		// same as in the String version.
		title.setVisibility(GONE);
		tab_container.setVisibility(VISIBLE);
		tab_left.setChecked(true);
		tab_middle.setChecked(false);
		tab_right.setChecked(false);
		tab_left.setText(leftResId);
		tab_right.setText(rightResId);
		tab_middle.setText(middleResId);
	}
	
	public void setTabNavigation(int leftResId,int rightResId){
		// Resource-id version of the two-tab setup; the middle tab is hidden here as well.
		title.setVisibility(GONE);
		tab_container.setVisibility(VISIBLE);
		tab_middle.setVisibility(GONE);
		tab_left.setChecked(true);
		tab_right.setChecked(false);
		tab_left.setText(leftResId);
		tab_right.setText(rightResId);
	}
	
	public void setTabLeftChecked(boolean checked){
		// Forces tab mode and checks left whatever the argument is; the right and middle tabs are
		// cleared.
		title.setVisibility(GONE);
		tab_container.setVisibility(VISIBLE);
		tab_left.setChecked(true);
		tab_right.setChecked(false);
		tab_middle.setChecked(false);
	}
	
	public void setTabRightChecked(boolean checked){
		// Same as setTabLeftChecked but checks right, which fires TAB_RIGHT if right was not
		// already checked.
		title.setVisibility(GONE);
		tab_container.setVisibility(VISIBLE);
		tab_left.setChecked(false);
		tab_right.setChecked(true);
		tab_middle.setChecked(false);
	}
	
	public void setTabMiddleChecked(boolean checked){
		// Checks middle even when two-tab mode has hidden it.
		title.setVisibility(GONE);
		tab_container.setVisibility(VISIBLE);
		tab_left.setChecked(false);
		tab_right.setChecked(false);
		tab_middle.setChecked(true);
	}
	
	/**
	 * 设置标题栏上组件属性,能够点击
	 * @param c
	 * @param clickable
	 */
	 public void setHeaderClickable(Component c, boolean clickable) {
	        // Android's setOnClickListener makes a view clickable again. A later
	        // setOnHeaderListener(l, true) therefore undoes setHeaderClickable(LEFT, false).
	        switch (c) {
	        case LEFT:
	            left.setClickable(clickable);
	            break;
	        case LEFT_IMAGE:
	            left_image.setClickable(clickable);
	            break;
	        case RIGHT:
	            right.setClickable(clickable);
	            break;
	        case RIGHT_IMAGE:
	            right_image.setClickable(clickable);
	            break;
	        case TITLE:
	            title.setClickable(clickable);
	            break;
	        case TAB_CONTAINER:
	            tab_container.setClickable(clickable);
	            break;
	        }
	    }

	public void setRightTextLayoutParams(LinearLayout.LayoutParams layoutParams) {
        // Replaces the right text's whole layout params, including any margins or weight from the
        // layout.
        right.setLayoutParams(layoutParams);
	}

	public void setOnHeaderListener(HeaderEventListener listener){
		// Keeps the current left handler, which is the finish handler unless an overload=true call
		// has replaced it.
		setOnHeaderListener(listener, false);
	}
	
	public void setOnHeaderListener(HeaderEventListener l ,boolean overload){
		// The listener is replaced, not added; one listener receives all events.
		listener = l;
		if (overload) {
			// Routes left clicks to onClick, so the listener gets LEFT in place of finishing the
			// activity. Passing false later does not bring back the finish handler.
			left.setOnClickListener(this);			
		}
	}

	/**
	 * 设置右边小红点提示是否显示
	 * @param visable
	 */
	public void setRightMissMark(int visable){
		// Takes a View visibility constant such as VISIBLE or GONE.
		right_image_tips.setVisibility(visable);
	}
	/**
	 * 设置左边小红点提示是否显示
	 * @param visable
	 */
	public void setLeftMissMark(int visable){
		left_image_tips.setVisibility(visable);
	}
	
	/**
	 * Overrides View.getRootView to return the inner ll_content layout, so callers get that layout
	 * instead of the window's root view.
	 */
	@Override
	public LinearLayout getRootView(){
		return linearLayout;
	}
	
}
