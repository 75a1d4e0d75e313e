/*
 * Builds a reusable activity title bar by inflating a layout with a left text button, a left
 * image, a centre title or tab group, right text and image buttons, and two marker images. Clicks
 * and tab changes are routed through onClick and onCheckedChanged to one HeaderEventListener as
 * Component values. The setters use the same enum to pick the child to change. The left text
 * button finishes the Activity given to setActivity unless setOnHeaderListener passes defaultClick
 * true, which hands it to the listener instead. Title and tabs share the centre: title setters
 * show the title, tab setters hide it.
 */
package com.ixverel.bhc.base.ahwidget;

import android.app.Activity;
import android.content.Context;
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

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.glide.BHCImageUtils;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;

/**
 * The class listens to its own children, so every click and tab change goes through the two
 * overrides below. Both overrides return at once while no HeaderEventListener is set.
 */
public class ActivityHeaderView extends LinearLayout implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private LinearLayout linearLayout;
    private TextView left, title, right;
    private ImageView left_image, right_image, rightMissMark,leftMissMark;
    private RadioGroup tab_container;
    private RadioButton tab_left, tab_right,tab_middle;
    /**
     * Receives every routed event. It stays null until setOnHeaderListener, and while it is null
     * all tab changes and every click except the default left handler are dropped.
     */
    private HeaderEventListener listener;

    /**
     * The default left handler needs this to hide the keyboard and finish. It stays null until
     * setActivity, and until then that handler does nothing.
     */
    private Activity activity;

    private void init(Context context, AttributeSet attrs) {
        String titleText = null;
        if (attrs != null) {
            // obtainAttributes reads the raw attribute values without applying theme styles. Only
            // the m_title string is read, and the array is recycled right after.
            TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.ActivityHeaderView);
            titleText = typedArray.getString(R.styleable.ActivityHeaderView_m_title);
            typedArray.recycle();
        }

        // Inflating with a null parent drops the root's own layout params, which is why the
        // addView at the end supplies match-parent width and wrap-content height.
        View layout = LayoutInflater.from(context).inflate(R.layout.bhc_cm_layout_actvitiy_headview, null);
        linearLayout = (LinearLayout) layout.findViewById(R.id.ll_content);
        left = (TextView) layout.findViewById(R.id.layout_activity_headview_left);
        left_image = (ImageView) layout.findViewById(R.id.layout_activity_headview_left_image);
        title = (TextView) layout.findViewById(R.id.layout_activity_headview_title);
        tab_container = (RadioGroup) layout.findViewById(R.id.layout_activity_headview_tab_container);
        tab_left = (RadioButton) layout.findViewById(R.id.layout_activity_headview_tab_left);
        tab_right = (RadioButton) layout.findViewById(R.id.layout_activity_headview_tab_right);
        tab_middle = (RadioButton) layout.findViewById(R.id.layout_activity_headview_tab_middle);
        right = (TextView) layout.findViewById(R.id.layout_activity_headview_right);
        right_image = (ImageView) layout.findViewById(R.id.layout_activity_headview_right_image);
        rightMissMark = (ImageView) layout.findViewById(R.id.layout_activity_headview_right_image_tips);
        leftMissMark = (ImageView) layout.findViewById(R.id.layout_activity_headview_left_image_tips);
        // Starts with the text back button and the title visible, and the image button, tab group
        // and right-side controls hidden until a setter shows them. The two marker images keep
        // whatever visibility the layout gives them.
        left.setVisibility(View.VISIBLE);
        left_image.setVisibility(View.GONE);
        title.setVisibility(View.VISIBLE);
        tab_container.setVisibility(View.GONE);
        right.setVisibility(View.GONE);
        right_image.setVisibility(View.GONE);
        if (titleText != null) {
            title.setText(titleText);
        }
        // Only the left text button gets its own anonymous handler. The others route to onClick,
        // so their events reach nothing but the listener.
        title.setOnClickListener(this);
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard first, then finishes the Activity; without setActivity
                // neither step runs.
                if (BHCKeyboardUtils.isSoftKeyboardShow() && activity!=null) {
                    BHCKeyboardUtils.hideSoftKeyboardForce(activity);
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
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public ActivityHeaderView(Context context) {
        super(context);
        init(context, null);
    }

    public ActivityHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void setTitleSingleLine(boolean singleLine) {
        title.setSingleLine(singleLine);
    }

    /**
     * Switches the centre from tabs back to the title. A String argument selects the
     * setTitle(String) overload below instead, which only changes the text. This version is chosen
     * for other CharSequence types or with a cast.
     */
    public void setTitle(CharSequence text) {
        title.setVisibility(View.VISIBLE);
        tab_container.setVisibility(View.GONE);
        title.setText(text);
    }

    @Override
    public void onClick(View v) {
        // The left text button reaches this branch only after setOnHeaderListener(listener, true)
        // has replaced its default handler. The keyboard is hidden before LEFT is reported.
        if (listener == null) return;
        if (v.getId() == R.id.layout_activity_headview_left) {
            if (BHCKeyboardUtils.isSoftKeyboardShow()) {
                BHCKeyboardUtils.hideSoftKeyboardForce(activity);
            }
            listener.onEvent(Component.LEFT);
        } else if (v.getId() == R.id.layout_activity_headview_left_image) {
            listener.onEvent(Component.LEFT_IMAGE);
        } else if (v.getId() == R.id.layout_activity_headview_title) {
            listener.onEvent(Component.TITLE);
        } else if (v.getId() == R.id.layout_activity_headview_right) {
            listener.onEvent(Component.RIGHT);
        } else if (v.getId() == R.id.layout_activity_headview_right_image) {
            listener.onEvent(Component.RIGHT_IMAGE);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (listener == null) return;

        // Maps the checked button id to a tab Component. Any other id, such as -1 when the group
        // is cleared, reports nothing.
        if (checkedId == R.id.layout_activity_headview_tab_left) {
            listener.onEvent(Component.TAB_LEFT);
        } else if (checkedId == R.id.layout_activity_headview_tab_right) {
            listener.onEvent(Component.TAB_RIGHT);
        } else if (checkedId == R.id.layout_activity_headview_tab_middle) {
            listener.onEvent(Component.TAB_MIDDLE);
        }
    }

    /**
     * Gives direct access to any child for changes no setter covers; every Component value has a
     * case here.
     */
    public View getView(Component component) {
        switch (component) {
            case LEFT:return left;
            case LEFT_IMAGE: return left_image;
            case LEFT_TIPS:return leftMissMark;
            case RIGHT:return right;
            case RIGHT_IMAGE:return right_image;
            case TITLE:return title;
            case TAB_CONTAINER:return tab_container;
            case TAB_LEFT: return tab_left;
            case TAB_RIGHT: return tab_right;
            case TAB_MIDDLE: return tab_middle;
        }
        return null;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only LEFT, RIGHT and TITLE take text. Any other Component value is ignored without error.
     */
    public void setText(Component component, String text) {
        switch (component) {
            case LEFT:left.setText(text);
                break;
            case RIGHT:right.setText(text);
                break;
            case TITLE:title.setText(text);
                break;
        }
    }

    /**
     * Same three targets as the String version, with the text taken from a string resource id.
     */
    public void setText(Component component, int res) {
        switch (component) {
            case LEFT:left.setText(res);
                break;
            case RIGHT:right.setText(res);
                break;
            case TITLE:title.setText(res);
                break;
        }
    }

    /**
     * Covers every component except the three tab buttons, which keep their own enabled state.
     */
    public void setEnabled(Component component, boolean enabled) {
        switch (component) {
            case LEFT:left.setEnabled(enabled);
                break;
            case LEFT_IMAGE: left_image.setEnabled(enabled);
                break;
            case LEFT_TIPS:leftMissMark.setEnabled(enabled);
                break;
            case RIGHT:right.setEnabled(enabled);
                break;
            case RIGHT_IMAGE:right_image.setEnabled(enabled);
                break;
            case TITLE:title.setEnabled(enabled);
                break;
            case TAB_CONTAINER:tab_container.setEnabled(enabled);
                break;
        }
    }

    /**
     * For LEFT, RIGHT and TITLE the drawable becomes the view background, while for LEFT_IMAGE and
     * RIGHT_IMAGE it becomes the shown image. Other components are ignored.
     */
    public void setImage(Component component, Drawable drawable) {
        switch (component) {
            case LEFT:left.setBackgroundDrawable(drawable);
                break;
            case LEFT_IMAGE: left_image.setImageDrawable(drawable);
                break;
            case RIGHT:right.setBackgroundDrawable(drawable);
                break;
            case RIGHT_IMAGE:right_image.setImageDrawable(drawable);
                break;
            case TITLE:title.setBackgroundDrawable(drawable);
                break;
        }
    }

    /**
     * Resource-id version of setImage above, with the same background-versus-image split.
     */
    public void setImage(Component component, int res) {
        switch (component) {
            case LEFT:left.setBackgroundResource(res);
                break;
            case LEFT_IMAGE: left_image.setImageResource(res);
                break;
            case RIGHT:right.setBackgroundResource(res);
                break;
            case RIGHT_IMAGE:right_image.setImageResource(res);
                break;
            case TITLE:title.setBackgroundResource(res);
                break;
        }
    }

    /**
     * A null or empty url leaves the header unchanged. Otherwise the text button is hidden, and
     * the image button is shown and handed the url through BHCImageUtils.showDoctorAvatar40.
     */
    public void setLeftImage(String url){
        if (TextUtils.isEmpty(url)){
            return;
        }
        left.setVisibility(View.GONE);
        left_image.setVisibility(View.VISIBLE);
        BHCImageUtils.showDoctorAvatar40(left_image,url);
    }

    /**
     * Puts the resource on the right side at its intrinsic size and clears the other three sides;
     * a res of 0 removes all compound drawables.
     */
    public void setDrawRight(Component component, int res) {
        switch (component) {
            case LEFT:left.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
                break;
            case RIGHT:right.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
                break;
            case TITLE:title.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
                break;
        }
    }

    /**
     * setCompoundDrawables uses the drawable's existing bounds, unlike the resource version.
     * Callers must set the bounds first, or the drawable is drawn at zero size.
     */
    public void setDrawRight(Component component, Drawable drawable) {
        switch (component) {
            case LEFT:left.setCompoundDrawables(null, null, drawable, null);
                break;
            case RIGHT:right.setCompoundDrawables(null, null, drawable, null);
                break;
            case TITLE:title.setCompoundDrawables(null, null, drawable, null);
                break;
        }
    }

    /**
     * Changes only the listed parts; the two marker images and the individual tab buttons keep
     * their state.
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
     * Handles only the five non-tab components. Tab visibility follows setTitle and
     * setTabNavigation, and the markers follow setLeftMissMark and setRightMissMark.
     */
    public void setVisibility(Component component, int visibility) {
        switch (component) {
            case LEFT:left.setVisibility(visibility);
                break;
            case LEFT_IMAGE: left_image.setVisibility(visibility);
                break;
            case RIGHT:right.setVisibility(visibility);
                break;
            case RIGHT_IMAGE:right_image.setVisibility(visibility);
                break;
            case TITLE:title.setVisibility(visibility);
                break;
        }
    }

    /**
     * Lets callers attach data to a child. LEFT_TIPS has no case here or in getTag, so its tag is
     * neither set nor read through these methods.
     */
    public void setTag(Component component, Object tag) {
        switch (component) {
            case LEFT:left.setTag(tag);
                break;
            case LEFT_IMAGE: left_image.setTag(tag);
                break;
            case RIGHT:right.setTag(tag);
                break;
            case RIGHT_IMAGE:right_image.setTag(tag);
                break;
            case TITLE:title.setTag(tag);
                break;
            case TAB_CONTAINER:tab_container.setTag(tag);
                break;
            case TAB_LEFT: tab_left.setTag(tag);
                break;
            case TAB_RIGHT: tab_right.setTag(tag);
                break;
            case TAB_MIDDLE: tab_middle.setTag(tag);
                break;
        }
    }

    /**
     * Returns null when the component's tag was never set or when the component has no case below.
     */
    public Object getTag(Component component) {
        Object res = null;
        switch (component) {
            case LEFT:res = left.getTag();
                break;
            case LEFT_IMAGE: res = left_image.getTag();
                break;
            case RIGHT:res = right.getTag();
                break;
            case RIGHT_IMAGE:res = right_image.getTag();
                break;
            case TITLE:res = title.getTag();
                break;
            case TAB_CONTAINER:res = tab_container.getTag();
                break;
            case TAB_LEFT:res = tab_left.getTag();
                break;
            case TAB_RIGHT:res = tab_right.getTag();
                break;
            case TAB_MIDDLE:res = tab_middle.getTag();
                break;
        }
        return res;
    }

    /**
     * Changes only the text; title and tab visibility stay as they are, unlike
     * setTitle(CharSequence).
     */
    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setTitle(int textId) {
        title.setText(textId);
    }

    /**
     * Leaves the tab group and the markers alone, so tabs already shown stay visible.
     */
    public void setAllVisibility(int visibility) {
        left.setVisibility(visibility);
        left_image.setVisibility(visibility);
        right.setVisibility(visibility);
        right_image.setVisibility(visibility);
        title.setVisibility(visibility);
    }

    /**
     * Two-tab mode replaces the title with the tab group, hides the middle tab and checks the left
     * one. When the buttons sit in tab_container, checking can raise onCheckedChanged, so a
     * listener set earlier may hear TAB_LEFT.
     */
    public void setTabNavigation(String left, String right) {
        this.title.setVisibility(GONE);
        this.tab_container.setVisibility(VISIBLE);
        tab_middle.setVisibility(GONE);
        this.tab_left.setChecked(true);
        this.tab_right.setChecked(false);
        this.tab_left.setText(left);
        this.tab_right.setText(right);
    }

    /**
     * Three-tab mode checks the left tab and unchecks the others. It leaves the middle tab's
     * visibility unchanged, so after a two-tab call has hidden it, it stays hidden until shown
     * through getView(TAB_MIDDLE).
     */
    public void setTabNavigation(String left, String right, String middle) {
        this.title.setVisibility(GONE);
        this.tab_container.setVisibility(VISIBLE);
        this.tab_left.setChecked(true);
        this.tab_middle.setChecked(false);
        this.tab_right.setChecked(false);
        this.tab_left.setText(left);
        this.tab_right.setText(right);
        this.tab_middle.setText(middle);
    }

    /**
     * Resource-id version of the three-tab setup, with the same checking and visibility behaviour.
     */
    public void setTabNavigation(int leftRes, int rightRes,int middleRes) {
        this.title.setVisibility(GONE);
        this.tab_container.setVisibility(VISIBLE);
        this.tab_left.setChecked(true);
        this.tab_middle.setChecked(false);
        this.tab_right.setChecked(false);
        this.tab_left.setText(leftRes);
        this.tab_right.setText(rightRes);
        this.tab_middle.setText(middleRes);
    }

    /**
     * Resource-id version of the two-tab setup, which also hides the middle tab.
     */
    public void setTabNavigation(int leftRes, int rightRes) {
        this.title.setVisibility(GONE);
        this.tab_container.setVisibility(VISIBLE);
        tab_middle.setVisibility(GONE);
        this.tab_left.setChecked(true);
        this.tab_right.setChecked(false);
        this.tab_left.setText(leftRes);
        this.tab_right.setText(rightRes);
    }

    /**
     * Shows the tab group and checks the left tab for any argument value; the two methods below do
     * the same for the right and middle tabs.
     */
    public void setTabLeftChecked(boolean checked) {
        this.title.setVisibility(GONE);
        this.tab_container.setVisibility(VISIBLE);
        this.tab_left.setChecked(true);
        this.tab_right.setChecked(false);
        this.tab_middle.setChecked(false);
    }

    public void setTabRightChecked(boolean checked) {
        this.title.setVisibility(GONE);
        this.tab_container.setVisibility(VISIBLE);
        this.tab_left.setChecked(false);
        this.tab_right.setChecked(true);
        this.tab_middle.setChecked(false);
    }

    public void setTabMiddleChecked(boolean checked) {
        this.title.setVisibility(GONE);
        this.tab_container.setVisibility(VISIBLE);
        this.tab_left.setChecked(false);
        this.tab_right.setChecked(false);
        this.tab_middle.setChecked(true);
    }

    /**
     * Changes only clickability. A clickable component still reports events only while a listener
     * is set and its clicks route through onClick.
     */
    public void setHeaderClickable(Component component, boolean isClickable) {
        switch (component) {
            case LEFT:left.setClickable(isClickable);
                break;
            case LEFT_IMAGE: left_image.setClickable(isClickable);
                break;
            case RIGHT:right.setClickable(isClickable);
                break;
            case RIGHT_IMAGE:right_image.setClickable(isClickable);
                break;
            case TITLE:title.setClickable(isClickable);
                break;
            case TAB_CONTAINER:tab_container.setClickable(isClickable);
                break;
        }
    }

    /**
     * Replaces the right text view's layout params outright, so the width, height and margins from
     * the layout are lost.
     */
    public void setRightTextLayoutParams(LayoutParams layoutParams) {
        right.setLayoutParams(layoutParams);
    }

    public void setOnHeaderListener(HeaderEventListener listener) {
        setOnHeaderListener(listener, false);
    }

    /**
     * Passing true swaps the left button's finishing handler for onClick, after which it reports
     * LEFT instead of finishing. A later call with false does not restore the finishing handler.
     */
    public void setOnHeaderListener(HeaderEventListener listener, boolean defaultClick) {
        this.listener = listener;
        if (defaultClick) {
            left.setOnClickListener(this);
        }
    }
    /**
     * The marker images are shown or hidden only through these two methods or getView, using a
     * View visibility constant.
     */
    public void setRightMissMark(int visibility) {
        rightMissMark.setVisibility(visibility);
    }

    public void setLeftMissMark(int visibility) {
        leftMissMark.setVisibility(visibility);
    }
    /**
     * Overrides View.getRootView to return the inflated inner content layout instead of the top of
     * the view hierarchy.
     */
    @Override
    public LinearLayout getRootView() {
        return linearLayout;
    }

    /**
     * Names each header part in both directions: as the event sent to the listener and as the
     * target chosen by each setter.
     */
    public enum Component {LEFT, LEFT_IMAGE,LEFT_TIPS, TITLE, TAB_CONTAINER, TAB_LEFT,TAB_MIDDLE, TAB_RIGHT, RIGHT, RIGHT_IMAGE}

    /**
     * Each call in this class sends only a Component, so the varargs arrive as an empty array.
     */
    public interface HeaderEventListener {
        void onEvent(Component event, String... attrs);
    }
}
