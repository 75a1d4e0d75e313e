/*
 * Builds a toolbar whose content is a layout of left, center and right slots, inflated once and
 * added as a child, with the left icon defaulting to a back drawable when none is given.
 * Attributes read at construction and the later setBHC calls both write the same six content
 * fields, and each setter then calls refreshToolbar, which rebuilds visibility, text and click
 * listeners for every slot from those fields. Every click on a filled slot goes to onClick, which
 * reflectively calls an onToolbarClick(View) method on the host context and caches the Method
 * after its first lookup. When the host is an AppCompatActivity, the toolbar registers itself as
 * its support action bar during construction.
 */
package com.ixverel.bhc.base.ahwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.lang.reflect.Method;

/**
 * ToolBar
 * <br/>
 * 使用setBHCxxx方法时不需要写ID，Id是写死的
 */
public class BHCToolbar extends Toolbar implements View.OnClickListener {

    /**
     * Name of the public method looked up on the host context's class; it must take exactly one
     * View parameter, since getMethod matches on the View.class signature.
     */
    private final String CLICK_METHOD_NAME = "onToolbarClick";

    private RelativeLayout mTitleLayout;
    private TextView mTitleTv;
    private TextView mSubtitleTv;
    private RelativeLayout mLeftLayout;
    private ImageView mLeftIv;
    private TextView mLeftTv;
    private RelativeLayout mRightLayout;
    private ImageView mRightIv;
    private TextView mRightTv;

    private Context mContext;

    /**
     * Content state that refreshToolbar renders; a null drawable or empty text hides that element
     * and detaches its click listener, so setting a field back to null clears it.
     */
    private Drawable mLeftDrawable;
    private CharSequence mLeftText;
    private Drawable mRightDrawable;
    private CharSequence mRightText;
    private CharSequence mTitle;
    private CharSequence mSubtitle;

    /**
     * Cached reflective handle to the host's onToolbarClick, filled by the first click that finds
     * it and bound to the context class seen then.
     */
    private Method method;

    public BHCToolbar(Context context) {
        super(context, null);
        init(context, null);
    }

    public BHCToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BHCToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;

        if (attrs != null) {
            // Reads the values from the attribute set without resolving the theme; the array is
            // recycled right after the six reads.
            TypedArray typedArray = getResources().obtainAttributes(attrs,
                    R.styleable.BHCToolbar);
            mLeftDrawable = typedArray.getDrawable(R.styleable.BHCToolbar_toolbar_leftDrawable);
            mLeftText = typedArray.getString(R.styleable.BHCToolbar_toolbar_leftText);
            mTitle = typedArray.getString(R.styleable.BHCToolbar_toolbar_title);
            mSubtitle = typedArray.getString(R.styleable.BHCToolbar_toolbar_subtitle);
            mRightDrawable = typedArray.getDrawable(R.styleable.BHCToolbar_toolbar_rightDrawable);
            mRightText = typedArray.getString(R.styleable.BHCToolbar_toolbar_rightText);
            typedArray.recycle();
        }

        // A missing left drawable falls back to the back icon, so the left slot shows it unless a
        // caller later sets the left drawable to null.
        if (mLeftDrawable == null) {
            mLeftDrawable = ContextCompat.getDrawable(mContext, R.drawable.bhc_cm_activity_back);
        }

        // Inflated with no parent, so its root layout params are dropped; addView below supplies
        // match-parent width and wrap-content height instead.
        Toolbar view = (Toolbar) LayoutInflater.from(context).inflate(R.layout.bhc_cm_toolbar_custom, null);

        // All nine lookups must find their views, because refreshToolbar and the posted margin
        // task dereference each of them without null checks.
        mTitleLayout = (RelativeLayout) view.findViewById(R.id.bhc_cm_toolbar_title_layout);
        mTitleTv = (TextView) view.findViewById(R.id.bhc_cm_toolbar_title_tv);
        mSubtitleTv = (TextView) view.findViewById(R.id.bhc_cm_toolbar_subtitle_tv);
        mLeftLayout = (RelativeLayout) view.findViewById(R.id.bhc_cm_toolbar_left_layout);
        mLeftIv = (ImageView) view.findViewById(R.id.bhc_cm_toolbar_left_iv);
        mLeftTv = (TextView) view.findViewById(R.id.bhc_cm_toolbar_left_tv);
        mRightLayout = (RelativeLayout) view.findViewById(R.id.bhc_cm_toolbar_right_layout);
        mRightIv = (ImageView) view.findViewById(R.id.bhc_cm_toolbar_right_iv);
        mRightTv = (TextView) view.findViewById(R.id.bhc_cm_toolbar_right_tv);

        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Registration happens before the first refresh; a context that is not itself an
        // AppCompatActivity skips this step.
        if (mContext != null) {
            if (mContext instanceof AppCompatActivity) {
                ((AppCompatActivity) mContext).setSupportActionBar(this);
            }
        }

        // The first refresh renders the XML values, or the defaulted back icon, into the inflated
        // views.
        refreshToolbar();
    }

    /**
     * Each setter overwrites one field and re-renders the whole toolbar, so a run of setters calls
     * refreshToolbar, and posts a margin update, once per call.
     */
    public void setBHCLeftDrawable(Drawable drawable) {
        mLeftDrawable = drawable;
        refreshToolbar();
    }

    /**
     * Drawable resources resolve through the context captured at construction.
     */
    public void setBHCLeftDrawable(@DrawableRes int drawableRes) {
        mLeftDrawable = ContextCompat.getDrawable(mContext, drawableRes);
        refreshToolbar();
    }

    public void setBHCLeftText(CharSequence charSequence) {
        mLeftText = charSequence;
        refreshToolbar();
    }

    public void setBHCLeftText(@StringRes int stringRes) {
        // Text resources resolve through BHCContextCompat rather than this view's context.
        mLeftText = BHCContextCompat.getString(stringRes);
        refreshToolbar();
    }

    public void setBHCTitle(CharSequence charSequence) {
        mTitle = charSequence;
        refreshToolbar();
    }

    public void setBHCTitle(@StringRes int stringRes) {
        mTitle = BHCContextCompat.getString(stringRes);
        refreshToolbar();
    }

    public void setBHCSubtitle(CharSequence charSequence) {
        mSubtitle = charSequence;
        refreshToolbar();
    }

    public void setBHCSubtitle(@StringRes int stringRes) {
        mSubtitle = BHCContextCompat.getString(stringRes);
        refreshToolbar();
    }

    public void setBHCRightDrawable(Drawable drawable) {
        mRightDrawable = drawable;
        refreshToolbar();
    }

    public void setBHCRightDrawable(@DrawableRes int drawableRes) {
        mRightDrawable = ContextCompat.getDrawable(mContext, drawableRes);
        refreshToolbar();
    }

    public void setBHCRightText(CharSequence charSequence) {
        mRightText = charSequence;
        refreshToolbar();
    }

    public void setBHCRightText(@StringRes int stringRes) {
        mRightText = BHCContextCompat.getString(stringRes);
        refreshToolbar();
    }

    /**
     * The getters expose the inflated views directly; changes made through them to text, image,
     * visibility or click listener are overwritten by the next refreshToolbar.
     */
    public TextView getBHCTitleTextView() {
        return mTitleTv;
    }

    public TextView getBHCSubTitleTextView() {
        return mSubtitleTv;
    }

    public TextView getBHCRightTextView() {
        return mRightTv;
    }

    public ImageView getBHCRightImageView() {
        return mRightIv;
    }

    public ViewGroup getBHCRightViewGroup() {
        return mRightLayout;
    }

    public ImageView getBHCLeftImageView() {
        return mLeftIv;
    }

    public TextView getBHCLeftTextView() {
        return mLeftTv;
    }

    public ViewGroup getBHCLeftViewGroup() {
        return mLeftLayout;
    }

    /**
     * A part with content is shown and made clickable, otherwise it is hidden and unclickable; a
     * slot's container is clickable when at least one of its two parts has content. Example: left
     * drawable set and left text empty gives a visible clickable icon, an invisible blank text
     * view and a clickable left layout.
     */
    private void refreshToolbar() {
        boolean leftFlag = false;    // 设置了左边按钮
        boolean centerFlag = false;  // 设置了title
        boolean rightFlag = false;   // 设置了右边按钮

        // INVISIBLE rather than GONE keeps an empty element's space in the layout.
        if (mLeftDrawable == null) {
            mLeftIv.setVisibility(View.INVISIBLE);
            mLeftIv.setImageDrawable(null);
            mLeftIv.setOnClickListener(null);
        } else {
            leftFlag = true;
            mLeftIv.setVisibility(View.VISIBLE);
            mLeftIv.setImageDrawable(mLeftDrawable);
            mLeftIv.setOnClickListener(this);
        }
        if (TextUtils.isEmpty(mLeftText)) {
            mLeftTv.setVisibility(View.INVISIBLE);
            mLeftTv.setText("");
            mLeftTv.setOnClickListener(null);
        } else {
            leftFlag = true;
            mLeftTv.setVisibility(View.VISIBLE);
            mLeftTv.setText(mLeftText);
            mLeftTv.setOnClickListener(this);
        }
        if (!leftFlag) {
            mLeftLayout.setOnClickListener(null);
        } else {
            mLeftLayout.setOnClickListener(this);
        }

        // The title view itself is never hidden; an empty title only clears its text and listener,
        // whereas an empty subtitle becomes GONE and takes no space.
        if (!TextUtils.isEmpty(mTitle)) {
            centerFlag = true;
            mTitleTv.setText(mTitle);
            mTitleTv.setOnClickListener(this);
        } else {
            mTitleTv.setText("");
            mTitleTv.setOnClickListener(null);
        }
        if (TextUtils.isEmpty(mSubtitle)) {
            mSubtitleTv.setVisibility(View.GONE);
            mSubtitleTv.setText("");
            mSubtitleTv.setOnClickListener(null);
        } else {
            centerFlag = true;
            mSubtitleTv.setVisibility(View.VISIBLE);
            mSubtitleTv.setText(mSubtitle);
            mSubtitleTv.setOnClickListener(this);
        }
        if (!centerFlag) {
            mTitleLayout.setOnClickListener(null);
        } else {
            mTitleLayout.setOnClickListener(this);
        }

        if (mRightDrawable == null) {
            mRightIv.setVisibility(View.INVISIBLE);
            mRightIv.setImageDrawable(null);
            mRightIv.setOnClickListener(null);
        } else {
            rightFlag = true;
            mRightIv.setVisibility(View.VISIBLE);
            mRightIv.setImageDrawable(mRightDrawable);
            mRightIv.setOnClickListener(this);
        }
        if (TextUtils.isEmpty(mRightText)) {
            mRightTv.setVisibility(View.INVISIBLE);
            mRightTv.setText("");
            mRightTv.setOnClickListener(null);
        } else {
            rightFlag = true;
            mRightTv.setVisibility(View.VISIBLE);
            mRightTv.setText(mRightText);
            mRightTv.setOnClickListener(this);
        }
        if (!rightFlag) {
            mRightLayout.setOnClickListener(null);
        } else {
            mRightLayout.setOnClickListener(this);
        }

        // 标题左右留出相同边距，保证标题居中
        mTitleLayout.post(new Runnable() {

            @Override
            public void run() {
                // Posted so it runs later on the UI thread, once the slots have been measured;
                // both margins take the wider side. Example: left 120 px and right 48 px give 120
                // px on each side, so the title stays centred.
                int maxMargin = Math.max(mLeftLayout.getMeasuredWidth(), mRightLayout.getMeasuredWidth());
                // The cast needs the title layout's parent to give it MarginLayoutParams;
                // setLayoutParams then requests a new layout with the margins.
                ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) mTitleLayout
                        .getLayoutParams();
                layoutParams.leftMargin = maxMargin;
                layoutParams.rightMargin = maxMargin;

                mTitleLayout.setLayoutParams(layoutParams);
            }
        });

    }

    /**
     * 通过反射调用所在Context的onToolbarClick(View)方法
     */
    @Override
    public void onClick(View v) {
        // When the host class has no public onToolbarClick(View), the click is dropped and nothing
        // is cached, so the lookup repeats on every later click.
        if (method == null) {
            try {
                method = getContext().getClass().getMethod(CLICK_METHOD_NAME, View.class);
            } catch (NoSuchMethodException e) {
                return;
            }
        }

        // The clicked view is passed through, so the handler can tell slots apart by id, for
        // example the left icon versus the right text.
        try {
            // Any exception from the host's handler, including one thrown inside it, is caught
            // and logged here and does not propagate.
            method.invoke(getContext(), v);
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
    }
    
    
    /**
     * 供外部获取标题TextView
     */
    public TextView getTitleTv() {
    	// Returns the same title view as getBHCTitleTextView.
    	return mTitleTv;
    }
}
