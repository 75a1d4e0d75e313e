/*
 * Shows a looping image banner: a FrameLayout that holds a ViewPager and, when enabled, a row of
 * indicator dots. The caller passes items to setBannerImages and then calls start, which installs
 * an adapter with one padding page at each end and builds one dot per item. Page callbacks map
 * pager positions to item indices, update the dots, and jump without animation from a padding page
 * to its matching real page once scrolling settles. A Handler reposts one message that advances
 * the pager every mRollInterval ms; touches and detaching pause it. Reflection swaps in a scroller
 * with a fixed slide duration and hides the overscroll glow.
 */
package com.elvonia.sq.doctor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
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

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * E is the caller's item type; it reaches the pager only through BannerImageLoader.convertUrl, or
 * as a String cast when no loader is set.
 */
public class ElvoniaBannerView<E> extends FrameLayout implements ViewPager.OnPageChangeListener {
    private Context mContext;
    private ViewPager mViewPager;
    private List<E> mUrls = new ArrayList<>();
    private List<ImageView> mIndicatorView = new ArrayList<>();
    private LinearLayout mIndicatorGroup;
    /**
     * Read by initIndicator, where 0 is top, 1 is vertical center and 2 is bottom; any other value
     * leaves the gravity of the new LayoutParams unchanged.
     */
    private int mIndicatorContainerGravity = 2;//adjust whole indicator group location
    private int mSingleIndicatorGravity = 1;//adjust whole indicator object location
    /**
     * In pixels. Both branches of init overwrite this initial value with 2 dp, as they also do for
     * the ratio, interval and duration below.
     */
    private int mIndicatorMargin = 20;
    private float mWHRatio = 2.0f;
    /**
     * Pager positions, which count the padding pages, not item indices; mLastSelectPosition is the
     * base the roll handler adds one to.
     */
    private int mSelectPosition = 0;
    private int mLastSelectPosition = 0;
    private int mLastIndicatorPosition = 0;
    private int mRollInterval = 3000;
    private int mScrollDuration = 800;
    private int mIndicatorSelectResId;
    private int mIndicatorUnSelectResId;
    private boolean mShowIndicator = true;
    private boolean mIsAutoScroller = true;
    /**
     * Set on detach when a roll message was pending, so onAttachedToWindow can resume rolling
     * exactly once.
     */
    private boolean mRollOnAttach = false;
    private CustomScroller mScroller;
    private BannerImageLoader<E> mBannerImageLoader;
    private OnBannerItemClickListener mBannerItemClickListener;

    /**
     * Taken from the pager by reflection in init; both stay null if that lookup fails, and
     * onPageScrolled then does nothing.
     */
    private EdgeEffect leftEdge;
    private EdgeEffect rightEdge;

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

    /**
     * Both branches set the same defaults, so a view built in code behaves like one inflated from
     * XML without attributes.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        if (attrs != null) {
            TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ElvoniaBannerView);
            mIndicatorContainerGravity = mTypedArray.getInt(R.styleable.ElvoniaBannerView_indicator_container_gravity, 2);
            mSingleIndicatorGravity = mTypedArray.getInt(R.styleable.ElvoniaBannerView_single_indicator_gravity, 1);
            mIndicatorMargin = mTypedArray.getDimensionPixelSize(R.styleable.ElvoniaBannerView_indicator_margin, (int) SysUtils.convertDpToPixel(2));
            mWHRatio = mTypedArray.getFloat(R.styleable.ElvoniaBannerView_view_wh_ratio, 2.0f);
            mRollInterval = mTypedArray.getInt(R.styleable.ElvoniaBannerView_roll_interval, 2500);
            mScrollDuration = mTypedArray.getInt(R.styleable.ElvoniaBannerView_scroll_duration, 800);
            mIndicatorSelectResId = mTypedArray.getResourceId(R.styleable.ElvoniaBannerView_indicator_select_background, R.drawable.shape_viewpager_indicator_selected);
            mIndicatorUnSelectResId = mTypedArray.getResourceId(R.styleable.ElvoniaBannerView_indicator_unselect_background, R.drawable.shape_viewpager_indicator_unselected);
            mShowIndicator = mTypedArray.getBoolean(R.styleable.ElvoniaBannerView_show_indicator, true);
            mIsAutoScroller = mTypedArray.getBoolean(R.styleable.ElvoniaBannerView_is_auto_scrolled, true);
            // The TypedArray must be recycled after reading so that it can be reused.
            mTypedArray.recycle();
        } else {
            mIndicatorContainerGravity = 2;//adjust whole indicator group location
            mSingleIndicatorGravity = 1;//adjust whole indicator object location
            mIndicatorMargin = (int) SysUtils.convertDpToPixel(2);
            mWHRatio = 2.0f;
            mRollInterval = 2500;
            mScrollDuration = 800;
            mIndicatorSelectResId = R.drawable.shape_viewpager_indicator_selected;
            mIndicatorUnSelectResId = R.drawable.shape_viewpager_indicator_unselected;
            mShowIndicator = true;
            mIsAutoScroller = true;
        }
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;

        mViewPager = new ViewPager(mContext);
        mViewPager.setLayoutParams(lp);
        addView(mViewPager);

        // grab the pager's edge effects so the overscroll glow can be suppressed
        try {
            // getDeclaredField throws when the field is absent; the catch below then leaves both
            // edge effects null.
            Field mLeftEdge = mViewPager.getClass().getDeclaredField("mLeftEdge");
            Field mRightEdge = mViewPager.getClass().getDeclaredField("mRightEdge");
            if (mLeftEdge != null && mRightEdge != null) {
                mLeftEdge.setAccessible(true);
                mRightEdge.setAccessible(true);
                leftEdge = (EdgeEffect) mLeftEdge.get(mViewPager);
                rightEdge = (EdgeEffect) mRightEdge.get(mViewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The duration must be set before installation; setScrollDuration repeats both steps for
        // later changes.
        mScroller = new CustomScroller(context);
        mScroller.setScrollDuration(mScrollDuration);
        mScroller.initViewPagerScroll(mViewPager);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        // With no exact width the banner takes the full screen width; with no exact height it
        // derives the height from the ratio, e.g. width 1080 and ratio 2.0 give 540.
        if (specModeWidth == MeasureSpec.AT_MOST || specModeWidth == MeasureSpec.UNSPECIFIED) {
            specSizeWidth = SysUtils.getScreenSize(mContext)[0];
        }
        if (specModeHeight == MeasureSpec.AT_MOST || specModeHeight == MeasureSpec.UNSPECIFIED) {
            specSizeHeight = (int) (specSizeWidth / mWHRatio);
        }
        // The pager's layout params are kept equal to the banner's measured size.
        mViewPager.getLayoutParams().width = specSizeWidth;
        mViewPager.getLayoutParams().height = specSizeHeight;
        setMeasuredDimension(specSizeWidth, specSizeHeight);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only while auto-scrolling is on: a press cancels the pending roll so the page does not
        // move under the finger, and lifting or cancelling restarts a full interval.
        if (mIsAutoScroller) {
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mHandler.removeCallbacksAndMessages(null);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_UP:
                    startRoll();
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Used at the next measure pass; this setter does not request a layout.
     */
    public void setWHRatio(float ratio) {
        mWHRatio = ratio;
    }

    public void setBannerImageLoader(BannerImageLoader<E> imageLoader) {
        mBannerImageLoader = imageLoader;
    }

    public void setBannerItemClickListener(OnBannerItemClickListener itemClickListener) {
        mBannerItemClickListener = itemClickListener;
    }

    /**
     * The adapter is detached before the list changes so the pager never sees the page count
     * change without a notification. A null or empty list leaves the banner empty, and start must
     * be called to show the new items.
     */
    public void setBannerImages(List<E> urls) {
        mViewPager.setAdapter(null);
        mUrls.clear();
        if (urls == null || urls.isEmpty()) {
            return;
        }
        mUrls.addAll(urls);
        // Keeps every page alive so none are rebuilt and reloaded while the banner loops.
        mViewPager.setOffscreenPageLimit(urls.size());
    }

    public boolean isEmpty() {
        return mUrls == null || mUrls.isEmpty();
    }

    public void setIndicatorDrawables(int selectResId, int unSelectResId) {
        mIndicatorSelectResId = selectResId;
        mIndicatorUnSelectResId = unSelectResId;
    }

    public void setShowIndicator(boolean isShow) {
        mShowIndicator = isShow;
    }

    /**
     * Turning this on posts nothing; startRoll is what begins rolling.
     */
    public void setAutoScroller(boolean isAuto) {
        mIsAutoScroller = isAuto;
        if (!mIsAutoScroller) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Applies from the next posted roll message.
     */
    public void setRollInterval(int ms) {
        mRollInterval = ms;
    }

    public void setScrollDuration(int ms) {
        mScrollDuration = ms;
        mScroller.setScrollDuration(mScrollDuration);
        mScroller.initViewPagerScroll(mViewPager);
    }

    /**
     * Rebuilds the pages and dots from the current list. It does not begin rolling; call startRoll
     * afterwards.
     */
    public void start(){
        if (mUrls.size() == 0) {
            mViewPager.setAdapter(null);
            mViewPager.setVisibility(INVISIBLE);
        }else {
            mViewPager.setVisibility(VISIBLE);
            mViewPager.setAdapter(new MyPageAdapter());
            mViewPager.addOnPageChangeListener(this);
            // Position 1 is the first real item, because position 0 is the padding copy of the
            // last item.
            mViewPager.setCurrentItem(1, false);
        }
        mIndicatorView.clear();
        if (mIndicatorGroup != null) {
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
     * The first dot is marked selected to match the pager's start at position 1, which maps to
     * item 0.
     */
    private void initIndicator() {
        if (mShowIndicator) {
            LayoutParams lp = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);

            switch (mIndicatorContainerGravity) {
                case 0://top
                    lp.gravity = Gravity.TOP;
                    break;
                case 1://middle
                    lp.gravity = Gravity.CENTER_VERTICAL;
                    break;
                case 2://bottom
                    lp.gravity = Gravity.BOTTOM;
                    break;
            }
            // The same 6 dp value is applied as both the top and bottom margin of the dot row.
            int bottomMargin = (int) SysUtils.convertDpToPixel(6);
            lp.setMargins(0, bottomMargin, 0, bottomMargin);
            mIndicatorGroup = new LinearLayout(mContext);
            mIndicatorGroup.setLayoutParams(lp);
            switch (mSingleIndicatorGravity) {
                case 0://left
                    mIndicatorGroup.setGravity(Gravity.LEFT);
                    break;
                case 1://middle
                    mIndicatorGroup.setGravity(Gravity.CENTER);
                    break;
                case 2://right
                    mIndicatorGroup.setGravity(Gravity.RIGHT);
                    break;
            }
            mIndicatorGroup.setOrientation(LinearLayout.HORIZONTAL);
            addView(mIndicatorGroup);
            for (int i = 0; i < mUrls.size(); i++) {
                ImageView iv = new ImageView(mContext);
                LinearLayout.LayoutParams ivp = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                ivp.setMargins(mIndicatorMargin, mIndicatorMargin, mIndicatorMargin, mIndicatorMargin);
                iv.setLayoutParams(ivp);
                if (i == 0) {
                    iv.setImageResource(mIndicatorSelectResId);
                } else {
                    iv.setImageResource(mIndicatorUnSelectResId);
                }
                mIndicatorView.add(iv);
                mIndicatorGroup.addView(iv);
            }
        } else {
            if (mIndicatorGroup != null) {
                int index = indexOfChild(mIndicatorGroup);
                if (index != -1) {
                    removeView(mIndicatorGroup);
                }
            }
        }
    }

    /**
     * For N items there are N + 2 pages: page 0 repeats the last item and page N + 1 repeats the
     * first.
     */
    private class MyPageAdapter extends PagerAdapter {

        // one extra page on each side for the endless loop
        @Override
        public int getCount() {
            // E.g. 3 items give 5 pages: 0 shows item 2, pages 1 to 3 show items 0 to 2, and page
            // 4 shows item 0.
            return mUrls.size() + 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A padding page builds the same content as the real page it mirrors.
            int realPosition = convertRealPosition(position);
            final ImageView iv;
            if (mBannerImageLoader != null) {
                iv = mBannerImageLoader.createImageView(mContext);
                String url = mBannerImageLoader.convertUrl(mUrls.get(realPosition));
                mBannerImageLoader.loadImage(url, iv);
            } else {
                iv = null;
            }
            ImageView imageView = iv;
            // Fallback when no loader is set or the loader returned null; it casts the item to
            // String, so without a loader the items must be Strings or the cast fails.
            if (imageView == null) {
                imageView = new ImageView(mContext);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                ImageLoader.getInstance().displayImage((String) mUrls.get(realPosition),
                        imageView, ImageLoaderUtils.getInstance().getADSAvatarDisplatOption());
            }
            // FIT_XY stretches the image to fill the page and ignores its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The listener keeps the real index, so a click on a padding page reports the same
            // item and position as the real page.
            imageView.setOnClickListener(new BannerItemClickListener<>(imageView,
                    mUrls.get(realPosition), realPosition));
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Clearing pending messages first keeps a single roll loop no matter how often this is called.
     * With no items nothing is posted.
     */
    public void startRoll() {
        if (mUrls.size() > 0) {
            mIsAutoScroller = true;
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(256, mRollInterval);
        }
    }

    /**
     * mIsAutoScroller stays unchanged, so the next touch release restarts rolling if it is still
     * on.
     */
    public void stopRoll() {
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRollOnAttach) {
            mRollOnAttach = false;
            startRoll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Records whether rolling was active before the messages are cleared, so that state
        // survives detach and reattach.
        mRollOnAttach = mHandler.hasMessages(256);
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs on every scroll frame, finishing the edge effects and shrinking them to zero so no
        // overscroll glow is drawn.
        if (leftEdge != null && rightEdge != null) {
            leftEdge.finish();
            rightEdge.finish();
            leftEdge.setSize(0, 0);
            rightEdge.setSize(0, 0);
        }
    }

    /**
     * Uses the looper of the thread that builds the view. Message 256 is the only one handled, and
     * each one reposts itself.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 256:
                    if (mViewPager != null) {
                        // Next page with wraparound, e.g. 3 items: a last position of 4 gives 5,
                        // which wraps to 0. The idle jump normally keeps the position between 1
                        // and N, so the wrap is rarely reached.
                        int value = mLastSelectPosition + 1;
                        if (value >= mUrls.size() + 2) {
                            value = value % (mUrls.size() + 2);
                        }
                        // Animated, so the slide takes the duration that CustomScroller enforces.
                        mViewPager.setCurrentItem(value);
                    }
                    mHandler.sendEmptyMessageDelayed(256, mRollInterval);
                    break;
            }
        }
    };

    @Override
    public void onPageSelected(int position) {
        mSelectPosition = position;
        int realPosition = convertRealPosition(position);
        // The size check skips the dot update when no dots exist, e.g. when indicators are hidden,
        // so indexing never goes past the list.
        if (mIndicatorView != null && mIndicatorView.size() > realPosition) {
            for (int i = 0; i < mIndicatorView.size(); i++) {
                if (i == realPosition) {
                    mIndicatorView.get(realPosition).setImageResource(mIndicatorSelectResId);
                } else {
                    mIndicatorView.get(i).setImageResource(mIndicatorUnSelectResId);
                }
            }
            mLastIndicatorPosition = realPosition;
        }
        // Saved even without dots, because the roll handler steps from it.
        mLastSelectPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Once a swipe or roll settles on a padding page, the pager jumps without animation to the
        // real page showing the same item: with 3 items, page 4 becomes 1 and page 0 becomes 3.
        // That jump fires onPageSelected again with the real position.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (mSelectPosition == mUrls.size() + 1) {
                mViewPager.setCurrentItem(1, false);
            } else if (mSelectPosition == 0) {
                mViewPager.setCurrentItem(mUrls.size(), false);
            }
        }
    }

    /**
     * E.g. 3 items: 0 maps to 2, 4 maps to 0, and 2 maps to 1.
     */
    private int convertRealPosition(int position) {
        int realPosition;
        if (position == 0) {
            realPosition = mUrls.size() - 1;
        } else if (position == mUrls.size() + 1) {
            realPosition = 0;
        } else {
            realPosition = position - 1;
        }
        return realPosition;
    }

    /**
     * Installed in place of the pager's own scroller so every page slide takes the same configured
     * time.
     */
    private class CustomScroller extends Scroller {
        /**
         * Overwritten in init with the banner's duration before the scroller is installed.
         */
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

        public void setScrollDuration(int mScrollDuration) {
            this.mScrollDuration = mScrollDuration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }

        /**
         * Replaces ViewPager's private scroller field; if reflection fails the trace is printed
         * and the pager keeps its default scroller.
         */
        public void initViewPagerScroll(ViewPager viewPager) {
            try {
                Field mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                mScroller.set(viewPager, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * instantiateItem calls these in order: createImageView, then convertUrl on the item, then
     * loadImage with the result.
     */
    public interface BannerImageLoader<E> {
        ImageView createImageView(Context context);

        void loadImage(String url, ImageView imageView);

        String convertUrl(E url);
    }

    /**
     * position is the item's index in the list passed to setBannerImages, never a pager position.
     */
    public interface OnBannerItemClickListener<E> {
        void onBannerItemClick(ImageView imageView, E url, int position);
    }

    /**
     * One per page, holding the view, item and real index captured when the page was built, and
     * forwarding clicks only if a listener is set.
     */
    private class BannerItemClickListener<E> implements View.OnClickListener {
        private ImageView imageView;
        private E urlObject;
        private int position;

        public BannerItemClickListener(ImageView imageView, E urlObject, int position) {
            this.imageView = imageView;
            this.urlObject = urlObject;
            this.position = position;
        }

        @Override
        public void onClick(View view){
            if (mBannerItemClickListener != null) {
                mBannerItemClickListener.onBannerItemClick(imageView, urlObject, position);
            }

        }
    }

}
