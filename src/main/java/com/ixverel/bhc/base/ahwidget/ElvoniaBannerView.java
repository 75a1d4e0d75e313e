/*
 * Shows a list of images as an endlessly looping, self-advancing banner built on a ViewPager, with
 * a row of indicator dots overlaid on it. Callers give it items with setBannerImages, then call
 * start() to build the adapter and dots, and startRoll() to begin auto-advance. The adapter adds a
 * copy of the last item before the first and a copy of the first after the last; when scrolling
 * settles on a copy, the pager jumps without animation to the real page. A Handler message drives
 * auto-advance. Touches, detaching from the window and stopRoll pause it, and reattaching resumes
 * it.
 */
package com.ixverel.bhc.base.ahwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.EdgeEffect;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.annotation.DrawableRes;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.callback.ViewAttachStateChangeListener;
import com.ixverel.bhc.base.glide.BHCImageUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCScreenUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Banner视图
 *
 * @param <E> 图片地址对象
 */
public class ElvoniaBannerView<E> extends FrameLayout implements ViewPager.OnPageChangeListener, Runnable {
    /**
     * Items backing the pages. Page positions are offset by one from indexes here because of the
     * copy page added at each end.
     */
    private List<E> mUrls = new ArrayList<>();
    private Context mContext;
    /**
     * One dot per item, in item order. onPageSelected indexes this list by real item position.
     */
    private List<ImageView> mIndicatorView = new ArrayList<>();
    private OnBannerItemClickListener mBannerItemClickListener;
    private BannerImageLoader<E> mBannerImageLoader;

    public void setBannerItemClickListener(OnBannerItemClickListener mBannerItemClickListener) {
        this.mBannerItemClickListener = mBannerItemClickListener;
    }

    /**
     * Posted from onAttachedToWindow, this re-posts itself every ATTACH_DELAY_CALLBACK_INTERNAL ms
     * until an attach listener is set, then reports the attach once. onDetachedFromWindow removes
     * it.
     */
    @Override
    public void run() {
        if (mAttachStateChangeListener != null) {
            mAttachStateChangeListener.onAttachedToWindow();
        } else {
            postDelayed(this, ATTACH_DELAY_CALLBACK_INTERNAL);
        }
    }

    /**
     * Scroller that ignores the duration ViewPager asks for and always uses mScrollDuration, so
     * every animated page change, including auto-advance, takes the same time.
     */
    private class CustomScroller extends Scroller {
        private int mScrollDuration = 1000;

        public CustomScroller(Context context) {
            super(context);
        }

        public CustomScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public CustomScroller(Context context, Interpolator interpolator, boolean flywheel) {
            super(context, interpolator, flywheel);
        }

        public void setScrollDuration(int scrollDuration) {
            this.mScrollDuration = scrollDuration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The duration argument is dropped on purpose. With mScrollDuration 800, each animated
            // scroll lasts 800 ms whatever the distance.
            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }

        /**
         * Uses reflection to replace the ViewPager's private mScroller with this instance. If the
         * field lookup fails, the exception is logged and the pager keeps its own scroller and
         * default timing.
         */
        public void initViewPagerScroll(ViewPager viewPager) {
            try {
                Field mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                mScroller.set(viewPager, this);
            } catch (Exception e) {
                ElvoNiaLog.logException(e);
            }
        }
    }

    /**
     * Click handler for one page view. It holds the real item and its real index, not the adapter
     * position, so a click on a copy page reports the item it shows.
     */
    private class BannerItemClickListener<E> implements View.OnClickListener {
        private ImageView imageView;
        private E urlObject;
        private int position;

        public BannerItemClickListener(ImageView imageView, E urlObject, int position) {
            super();
            this.imageView = imageView;
            this.urlObject = urlObject;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (mBannerItemClickListener != null) {
                mBannerItemClickListener.onBannerItemClick(imageView, urlObject, position);
            }
        }
    }

    /**
     * Layout codes for the dot row, read by initIndicator: for the container 0 top, 1 vertically
     * centred, 2 bottom; for the dots inside it 0 left, 1 centre, 2 right.
     */
    private int mIndicatorContainerGravity = 2;
    private int mSingleIndicatorGravity = 1;
    private int mIndicatorMargin = 20;
    private int mIndicatorTBMargin = 20;
    private int mIndicatorLRMargin = 20;
    /**
     * Width divided by height, used by onMeasure when the height is not fixed by the parent.
     */
    private float mWHRatio = 2;
    private Drawable mIndicatorSelectDrawable;
    private Drawable mIndicatorUnSelectDrawable;
    /**
     * Last adapter position passed to onPageSelected. onPageScrollStateChanged checks it to detect
     * that a copy page has been reached.
     */
    private int mSelectPosition = 0;
    /**
     * Auto-advance steps forward from this position.
     */
    private int mLastSelectPosition = 0;
    private int mLastIndicatorPosition = 0;
    private LinearLayout mIndicatorGroup;
    /**
     * The ViewPager's own overscroll glows, taken by reflection so onPageScrolled can cancel them.
     * They stay null if the reflection fails.
     */
    private EdgeEffect mLeftEdge, mRightEdge;
    private CustomScroller mScroller;
    private ViewPager mViewPager;

    private ViewAttachStateChangeListener mAttachStateChangeListener;

    public interface BannerImageLoader<E> {
        ImageView createImageView(Context context);

        String convertUrl(E e);

        void loadImage(String url, ImageView imageView);
    }

    public interface OnBannerItemClickListener<E> {
        void onBannerItemClick(ImageView imageView, E e, int position);
    }

    /**
     * Reads styled attributes when present, otherwise applies code defaults. It then creates the
     * ViewPager, grabs its edge effects and installs the custom scroller. It must run before any
     * other method, since they all use mViewPager.
     */
    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        if (attrs != null) {
            // Any attribute left unset in XML falls back to the default given in each call below.
            // A missing indicator drawable falls back to the bundled selected or unselected shape.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ElvoniaBannerView);
            mIndicatorContainerGravity = array.getInt(R.styleable.ElvoniaBannerView_mIndicatorContainerGravity, 2);
            mSingleIndicatorGravity = array.getInt(R.styleable.ElvoniaBannerView_mSingleIndicatorGravity, 1);
            mIndicatorMargin = array.getDimensionPixelSize(R.styleable.ElvoniaBannerView_mIndicatorMargin, BHCDensityUtils.dip2px(2));
            mIndicatorTBMargin = array.getDimensionPixelSize(R.styleable.ElvoniaBannerView_mIndicatorTBMargin, BHCDensityUtils.dip2px(2));
            mIndicatorLRMargin = array.getDimensionPixelSize(R.styleable.ElvoniaBannerView_mIndicatorLRMargin, BHCDensityUtils.dip2px(2));
            mWHRatio = array.getFloat(R.styleable.ElvoniaBannerView_mWHRatio, 2.0f);
            mRollInterval = array.getInt(R.styleable.ElvoniaBannerView_mRollInterval, 2500);
            mScrollDuration = array.getInt(R.styleable.ElvoniaBannerView_mScrollDuration, 800);
            mIndicatorSelectDrawable = array.getDrawable(R.styleable.ElvoniaBannerView_mIndicatorSelectDrawable);
            if (null == mIndicatorSelectDrawable) {
                mIndicatorSelectDrawable = BHCContextCompat.getDrawable(R.drawable.bhc_cm_shape_viewpager_indicator_selected);
            }
            mIndicatorUnSelectDrawable = array.getDrawable(R.styleable.ElvoniaBannerView_mIndicatorUnSelectDrawable);
            if (null == mIndicatorUnSelectDrawable) {
                mIndicatorUnSelectDrawable = BHCContextCompat.getDrawable(R.drawable.bhc_cm_shape_viewpager_indicator_unselected);
            }
            mShowIndicator = array.getBoolean(R.styleable.ElvoniaBannerView_mShowIndicator, true);
            mIsAutoScroller = array.getBoolean(R.styleable.ElvoniaBannerView_mIsAutoScroller, true);
            array.recycle();
        } else {
            // Without attributes, mIndicatorTBMargin and mIndicatorLRMargin are not set here and
            // keep their field values of 20 pixels.
            mIndicatorContainerGravity = 2;
            mSingleIndicatorGravity = 1;
            mIndicatorMargin = BHCDensityUtils.dip2px(2);
            mWHRatio = 2.0f;
            // This overrides the field initializer of 3000, so a freshly built view rolls every
            // 2500 ms unless the XML or setRollInterval says otherwise.
            mRollInterval = 2500;
            mScrollDuration = 800;
            mIndicatorSelectDrawable = BHCContextCompat.getDrawable(R.drawable.bhc_cm_shape_viewpager_indicator_selected);
            mIndicatorUnSelectDrawable = BHCContextCompat.getDrawable(R.drawable.bhc_cm_shape_viewpager_indicator_unselected);
            mShowIndicator = true;
            mIsAutoScroller = true;
        }
        // 创建ViewPager实例
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        mViewPager = new ViewPager(mContext);
        mViewPager.setLayoutParams(params);
        this.addView(mViewPager);
        try {
            // Private EdgeEffect fields of ViewPager are read by reflection. Any failure is logged
            // and leaves mLeftEdge and mRightEdge null, which turns off the glow suppression in
            // onPageScrolled.
            Field mLeftEdgeField = mViewPager.getClass().getDeclaredField("mLeftEdge");
            Field mRightEdgeField = mViewPager.getClass().getDeclaredField("mRightEdge");
            if (mLeftEdgeField != null && mRightEdgeField != null) {
                mLeftEdgeField.setAccessible(true);
                mRightEdgeField.setAccessible(true);
                mLeftEdge = (EdgeEffect) mLeftEdgeField.get(mViewPager);
                mRightEdge = (EdgeEffect) mRightEdgeField.get(mViewPager);
            }
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
        // The scroller must be installed after mScrollDuration is final, since it copies the value
        // instead of reading the field.
        mScroller = new CustomScroller(mContext);
        mScroller.setScrollDuration(mScrollDuration);
        mScroller.initViewPagerScroll(mViewPager);
    }

    public ElvoniaBannerView(Context context) {
        super(context);
        init(context, null);
    }

    public ElvoniaBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ElvoniaBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width;
        int height;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            width = BHCScreenUtils.getScreenWidth();
        } else {
            width = widthSize;
        }
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            height = (int) (width / mWHRatio);
        } else {
            height = heightSize;
        }

        mViewPager.getLayoutParams().width = width;
        mViewPager.getLayoutParams().height = height;
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mIsAutoScroller) {
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mHandler.removeCallbacksAndMessages(null);
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    startRoll();
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Takes effect the next time the view is measured. No new layout is requested here.
     */
    public void setWHRatio(float WHRatio) {
        this.mWHRatio = WHRatio;
    }

    public void setBannerImageLoader(BannerImageLoader<E> bannerImageLoader) {
        this.mBannerImageLoader = bannerImageLoader;
    }

    /**
     * Detaches the adapter first so the pager does not read the list while it changes. The pager
     * stays empty until start() is called again. The offscreen limit equal to the item count keeps
     * every page alive once it has been created.
     */
    public void setBannerImages(List<E> urls) {
        mViewPager.setAdapter(null);
        mUrls.clear();
        if (urls != null && !urls.isEmpty()) {
            mUrls.addAll(urls);
            mViewPager.setOffscreenPageLimit(urls.size());
        }
    }

    /**
     * True when there are no items. mUrls is created at construction, so in practice only the
     * empty check matters.
     */
    public boolean isEmpty() {
        return null == mUrls || mUrls.isEmpty();
    }

    /**
     * 设置选中Drawable
     *
     * @param resId  信息点选中时的Drawable
     * @param resId2 信息点未选中时的Drawable
     */
    public void setIndicatorDrawables(@DrawableRes int resId, @DrawableRes int resId2) {
        // A resource that yields no drawable leaves the current one in place. Dots already on
        // screen get the new drawables at the next page change or start().
        Drawable selectDrawable = BHCContextCompat.getDrawable(resId);
        if (null != selectDrawable) {
            this.mIndicatorSelectDrawable = selectDrawable;
        }
        Drawable unselectDrawable = BHCContextCompat.getDrawable(resId2);
        if (null != unselectDrawable) {
            this.mIndicatorUnSelectDrawable = unselectDrawable;
        }
    }

    private boolean mShowIndicator = true;

    /**
     * Read only by initIndicator, so a change shows after the next start().
     */
    public void setShowIndicator(boolean showIndicator) {
        this.mShowIndicator = showIndicator;
    }

    private boolean mIsAutoScroller = true;

    /**
     * Turning it off cancels any pending advance. Turning it on does not schedule one; startRoll
     * does that.
     */
    public void setAutoScroller(boolean autoScroller) {
        this.mIsAutoScroller = autoScroller;
        if (!autoScroller) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private int mRollInterval = 3000;

    /**
     * 设置循环间隔
     *
     * @param rollInterval 循环间隔
     */
    public void setRollInterval(int rollInterval) {
        // Used when the next advance message is scheduled. An interval already queued keeps its
        // old delay.
        mRollInterval = rollInterval;
    }

    /**
     * 设置ViewPager 动画的时间
     */
    private int mScrollDuration = 800;

    /**
     * The custom scroller is updated and installed into the pager again, so the new duration
     * applies to the next animated scroll.
     */
    public void setScrollDuration(int durationMillis) {
        mScrollDuration = durationMillis;
        mScroller.setScrollDuration(durationMillis);
        mScroller.initViewPagerScroll(mViewPager);
    }

    /**
     * Rebuilds the pager and the dots from the current items. With no items the pager is hidden
     * and no dots are made. Otherwise a new adapter is set and the page-change listener is removed
     * before it is added, so repeated calls do not register it twice.
     */
    public void start() {
        if (mUrls.size() == 0) {
            mViewPager.setAdapter(null);
            mViewPager.setVisibility(View.INVISIBLE);
        } else {
            mViewPager.setVisibility(View.VISIBLE);
            mViewPager.setAdapter(new MyPageAdapter());
            mViewPager.removeOnPageChangeListener(this);
            mViewPager.addOnPageChangeListener(this);
            // Position 1 is the first real item. Position 0 is the copy of the last item, so
            // starting here allows an immediate swipe backwards.
            mViewPager.setCurrentItem(1, false);
        }

        // 移除指示容器
        mIndicatorView.clear();
        if (null != mIndicatorGroup) {
            mIndicatorGroup.removeAllViews();
            if (indexOfChild(mIndicatorGroup) != -1) {
                removeView(mIndicatorGroup);
            }
        }
        if (mUrls.size() != 0) {
            initIndicator();
        }
    }

    /**
     * 加载指示小点
     */
    private void initIndicator() {
        // Builds a horizontal row of dots over the pager, placed by the two gravity codes, with
        // the first dot selected to match page 1. An unknown gravity code leaves that gravity at
        // its default. With indicators turned off, any row still attached is removed.
        if (mShowIndicator) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // 0:顶部 1:垂直居中 2:底部
            switch (mIndicatorContainerGravity) {
                case 0:
                    params.gravity = Gravity.TOP;
                    break;
                case 1:
                    params.gravity = Gravity.CENTER_VERTICAL;
                    break;
                case 2:
                    params.gravity = Gravity.BOTTOM;
                    break;
            }
            params.setMargins(mIndicatorLRMargin, mIndicatorTBMargin, mIndicatorLRMargin, mIndicatorTBMargin);
            // 指示器容器
            mIndicatorGroup = new LinearLayout(mContext);
            mIndicatorGroup.setLayoutParams(params);
            // 0:居左 1:居中 2:居右
            switch (mSingleIndicatorGravity) {
                case 0:
                    mIndicatorGroup.setGravity(Gravity.LEFT);
                    break;
                case 1:
                    mIndicatorGroup.setGravity(Gravity.CENTER);
                    break;
                case 2:
                    mIndicatorGroup.setGravity(Gravity.RIGHT);
                    break;
            }
            mIndicatorGroup.setOrientation(LinearLayout.HORIZONTAL);
            addView(mIndicatorGroup);

            // 初始信息点
            for (int i = 0; i < mUrls.size(); i++) {
                ImageView imageView = new ImageView(mContext);

                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                p.setMargins(mIndicatorMargin, mIndicatorMargin, mIndicatorMargin, mIndicatorMargin);
                imageView.setLayoutParams(p);
                if (i == 0) {
                    imageView.setImageDrawable(mIndicatorSelectDrawable);
                } else {
                    imageView.setImageDrawable(mIndicatorUnSelectDrawable);
                }
                mIndicatorView.add(imageView);
                mIndicatorGroup.addView(imageView);
            }
        } else if (null != mIndicatorGroup && indexOfChild(mIndicatorGroup) != -1) {
            removeView(mIndicatorGroup);
        }
    }

    /**
     * Does nothing when there are no items. Otherwise it marks auto-advance as on and replaces any
     * pending message with one that fires after mRollInterval. Each one that fires schedules the
     * next, so the cycle continues until stopRoll.
     */
    public void startRoll() {
        if (mUrls.size() > 0) {
            mIsAutoScroller = true;
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(256, mRollInterval);
        }
    }

    /**
     * Cancels every pending message and callback on the handler, which stops auto-advance.
     * mIsAutoScroller is left as it is, so a later touch release will restart rolling.
     */
    public void stopRoll() {
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 消除边界回弹的动画
        if (mLeftEdge != null && mRightEdge != null) {
            mLeftEdge.finish();
            mRightEdge.finish();
            mLeftEdge.setSize(0, 0);
            mRightEdge.setSize(0, 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        this.mSelectPosition = position;
        int convertPosition = convertRealPosition(position);
        if (null != mIndicatorView && mIndicatorView.size() > convertPosition) {
            for (int i = 0; i < mIndicatorView.size(); i++) {
                if (i == convertPosition) {
                    mIndicatorView.get(convertPosition).setImageDrawable(mIndicatorSelectDrawable);
                } else {
                    mIndicatorView.get(i).setImageDrawable(mIndicatorUnSelectDrawable);
                }
            }
            mLastIndicatorPosition = convertPosition;
        }
        mLastSelectPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only once scrolling has settled does the pager jump off a copy page without animation.
        // With 3 items, resting on 4 jumps to 1, and resting on 0 jumps to 3. The user then sees
        // the same image and can keep looping.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (mSelectPosition == mUrls.size() + 1) {
                mViewPager.setCurrentItem(1, false);
            } else if (mSelectPosition == 0) {
                mViewPager.setCurrentItem(mUrls.size(), false);
            }
        }
    }

    /**
     * Exposes two pages more than there are items. Each position is mapped to its real item, so
     * both copy pages show real content.
     */
    private class MyPageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mUrls.size() + 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int convertPosition = convertRealPosition(position);
            ImageView view = null;
            // With a loader set, it makes the view and loads the converted URL. Without one, or if
            // it returns no view, a plain full-size ImageView is used, and the item is cast to
            // String. That path needs E to be String.
            if (null != mBannerImageLoader) {
                view = mBannerImageLoader.createImageView(mContext);
                mBannerImageLoader.loadImage(mBannerImageLoader.convertUrl(mUrls.get(convertPosition)), view);
            }
            if (null == view) {
                view = new ImageView(mContext);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(params);
                BHCImageUtils.showADSAvatar(view, (String) mUrls.get(convertPosition));
            }
            // FIT_XY stretches each image to fill the page, so the image's shape is not kept. The
            // banner's own ratio decides how it looks.
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            // 设置点击监听
            view.setOnClickListener(new BannerItemClickListener<E>(view, mUrls.get(convertPosition), convertPosition));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * 将ViewPager位置(首尾各多一页)转换为数据位置
     */
    private int convertRealPosition(int position) {
        int innerPosition = 0;
        if (position == 0) {
            innerPosition = mUrls.size() - 1;
        } else if (position == mUrls.size() + 1) {
            innerPosition = 0;
        } else {
            innerPosition = position - 1;
        }
        return innerPosition;
    }

    /**
     * Created with no Looper argument, so it runs on the looper of the thread that builds the
     * view. Message 256 advances one page with animation and then schedules itself again.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 256:
                    if (mViewPager != null) {
                        int nextPosition = mLastSelectPosition + 1;
                        // Wraps around the padded count. With 3 items the count is 5, so a next
                        // position of 5 becomes 5 % 5 = 0. Usually the idle jump has already moved
                        // mLastSelectPosition back onto a real page first.
                        if (nextPosition >= mUrls.size() + 2) {
                            nextPosition %= mUrls.size() + 2;
                        }
                        mViewPager.setCurrentItem(nextPosition);
                    }
                    mHandler.sendEmptyMessageDelayed(256, mRollInterval);
                    break;
            }
        }
    };

    private static final int ATTACH_DELAY_CALLBACK_INTERNAL = 50;

    /**
     * Records whether an advance was pending at detach, so reattaching resumes rolling only if it
     * was running.
     */
    private boolean mRollPausedOnDetach = false;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRollPausedOnDetach) {
            mRollPausedOnDetach = false;
            startRoll();
        }
        if (mAttachStateChangeListener != null) {
            mAttachStateChangeListener.onAttachedToWindow();
        } else {
            postDelayed(this, ATTACH_DELAY_CALLBACK_INTERNAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(this);
        mRollPausedOnDetach = mHandler.hasMessages(256);
        stopRoll();
        if (mAttachStateChangeListener != null) {
            mAttachStateChangeListener.onDetachedFromWindow();
        }
    }

    public void setAttachStateChangeListener(ViewAttachStateChangeListener attachStateChangeListener) {
        this.mAttachStateChangeListener = attachStateChangeListener;
    }
}
