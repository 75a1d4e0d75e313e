/*
 * Shows a stored banner image as a splash screen and then hands navigation to AccountStatusHelper,
 * which decides the next screen from the local account status. If there is no banner path, or the
 * image file fails to decode, it hands off at once. Otherwise a 2-second countdown starts, and
 * when it finishes it hands off unless the user has already pressed skip. Every click passes
 * through a rapid-click filter before handleClick runs. Tapping the image opens the banner's web
 * page and saves the remaining countdown time, and onResume later restarts a new timer from that
 * saved time.
 */
package com.elvonia.sq.doctor.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.banner.BannerInfo;
import com.elvonia.sq.doctor.banner.store.BannerStore;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.ahstore.account.AccountStatusHelper;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCBitmapUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @Description: 启动页加入跳转页
 */

public class BannerSplashActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Total wait before automatic hand-off; ticks every 500 ms only record how much time remains.
     */
    private static final long INIT_MILLIS_IN_FUTURE = 2000L;
    private static final long COUNT_DOWN_INTERVAL = 500L;

    /**
     * Created with the field but started only once a banner bitmap decodes; onResume replaces it
     * with a new timer when a paused countdown resumes.
     */
    private MyCount mCount = new MyCount(INIT_MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL);

    private ImageView mImageBanner;
    private Button mButtonSkip;
    /**
     * Set by the skip button so that a countdown finishing later does not hand off a second time.
     */
    private boolean isSkip = false;
    /**
     * Remaining milliseconds saved when the banner image is tapped; a value above zero tells
     * onResume to restart the countdown, and it is reset to 0 once used.
     */
    private long millisUntilFinished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_splash);
        initView();
        // Runs after initView because it sets the bitmap on mImageBanner, which must already be
        // bound.
        decodeBannerAndSkip();
    }

    private void initView() {
        mImageBanner = findViewById(R.id.splash_banner_img);
        mButtonSkip = findViewById(R.id.splash_banner_btn_skip);
        mButtonSkip.setOnClickListener(this);
        mImageBanner.setOnClickListener(this);
    }

    private void decodeBannerAndSkip() {
        // A null or empty stored path means there is no banner to show.
        if (TextUtils.isEmpty(BannerStore.getInstance().getBannerImagePath())) {
            controlTranslate();
        } else {
            Bitmap bitmap = BHCBitmapUtils.getBitmapFromFile(this, BannerStore.getInstance().getBannerImagePath());
            if (bitmap != null) {
                mImageBanner.setImageBitmap(bitmap);
                mCount.start();
            } else {
                // A file that cannot be decoded is treated the same as having no banner.
                controlTranslate();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Builds a join point from the static onClick descriptor, this activity and the clicked
        // view; the filter reads the view back from its arguments.
        JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
        handleClickWithFilter(this, v, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }

    private void controlTranslate() {
        AccountStatusHelper.skipByLocalAccountStatus(this);
    }

    /**
     * Countdown that keeps the remaining time from its latest tick so the countdown can be paused
     * and resumed.
     */
    class MyCount extends CountDownTimer {
        private long millisUntilFinished;

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // Seeded with the full duration so pause() before the first tick still returns a
            // usable value, such as 2000.
            millisUntilFinished = millisInFuture;
        }

        @Override
        public void onFinish() {
            // Example: skip pressed at 1.2 s cancels the timer, and isSkip still guards any
            // onFinish that arrives.
            if (!isSkip) {
                controlTranslate();
            }
        }

        @Override
        public void onTick(long millisUnitlFinished) {
            this.millisUntilFinished = millisUnitlFinished;
        }

        /**
         * Cancels the activity's current timer and returns the remaining time from the last tick;
         * if the last tick reported 1500, it returns 1500.
         */
        public long pause() {
            if (mCount != null) {
                mCount.cancel();
            }
            return millisUntilFinished;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume after onCreate the value is 0, so the timer already started by
        // decodeBannerAndSkip is not started twice. Example: 1500 saved starts new MyCount(1500,
        // 500).
        if (millisUntilFinished > 0) {
            mCount = new MyCount(millisUntilFinished, COUNT_DOWN_INTERVAL);
            millisUntilFinished = 0;
            mCount.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from handing off after the activity is gone.
        if (mCount != null) {
            mCount.cancel();
        }
    }

    /**
     * Filled in once by the static initializer, before any onClick can run.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    /**
     * Click handling once the filter lets the click through. The skip button disables itself,
     * stops the timer and hands off; the image opens the banner page.
     */
    private static void handleClick(BannerSplashActivity activity, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.splash_banner_btn_skip:
                activity.isSkip = true;
                activity.mButtonSkip.setEnabled(false);
                if (activity.mCount != null) {
                    activity.mCount.cancel();
                }
                activity.controlTranslate();
                break;
            case R.id.splash_banner_img:
                BannerInfo info = BannerStore.getInstance().getBannerInfo();
                // With no banner info the tap is ignored and the countdown keeps running.
                if (info == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("loading_weburl", info.getUrl());
                bundle.putString("activity_title", info.getTitle());
                activity.goActivity(bundle, WebActivity.class);
                // Pausing after the web page opens keeps the remaining time, so returning to this
                // screen resumes the countdown.
                if (activity.mCount != null) {
                    activity.millisUntilFinished = activity.mCount.pause();
                }
                break;
            default:
        }
    }

    // 过滤快速重复点击后再执行点击处理
    private static final void handleClickWithFilter(BannerSplashActivity activity, View v, JoinPoint point, ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
        // Records whether handleClick has already run, so the catch block does not run it a second
        // time.
        boolean proceeded = false;
        try {
            View view = ClickFilterHook.getViewFromArgs(aspect,
                    joinPoint.getArgs());
            // When no view can be found among the arguments, the click goes through without any
            // interval check.
            if (view == null) {
                ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                handleClick(activity, v, joinPoint);
                return;
            }
            switch (view.getId()) {
                // Clicks on these ids go straight through, with no interval check.
                case R.id.rl_resident_label_group:
                case R.id.iv_accept_register_protocol:
                case R.id.flowTagId:
                case R.id.iv_keyDelete:
                case R.id.my_iv_land_line_input_delete:
                case R.id.my_tv_land_line_input_zero:
                case R.id.my_tv_land_line_input_one:
                case R.id.my_tv_land_line_input_two:
                case R.id.my_tv_land_line_input_three:
                case R.id.my_tv_land_line_input_four:
                case R.id.my_tv_land_line_input_five:
                case R.id.my_tv_land_line_input_six:
                case R.id.my_tv_land_line_input_seven:
                case R.id.my_tv_land_line_input_eight:
                case R.id.my_tv_land_line_input_nine:
                case R.id.layout_ablum_gridview_item:
                    proceeded = true;
                    handleClick(activity, v, joinPoint);
                    return;

                case R.id.tv_key0:
                case R.id.tv_key1:
                case R.id.tv_key2:
                case R.id.tv_key3:
                case R.id.tv_key4:
                case R.id.tv_key5:
                case R.id.tv_key6:
                case R.id.tv_key7:
                case R.id.tv_key8:
                case R.id.tv_key9:
                    proceeded = true;
                    handleClick(activity, v, joinPoint);
                    return;
                default:
                    // The time of the last accepted click is stored as a tag on the view itself,
                    // in elapsedRealtime, which wall-clock changes do not affect.
                    Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                    if (lastClickTime == null) {
                        ElvoNiaLog.d("ClickFilterHook", "第一次点击该view,直接执行");
                        view.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        handleClick(activity, v, joinPoint);
                        return;
                    }
                    // ClickFilterHook decides from the stored time whether enough time has passed.
                    // A blocked click does not update the tag, so the interval is always measured
                    // from the last accepted click.
                    if (ClickFilterHook.canClick(aspect,
                            lastClickTime)) {
                        ElvoNiaLog.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        view.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        handleClick(activity, v, joinPoint);
                    } else {
                        ElvoNiaLog.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
                    }
            }
        } catch (Throwable throwable) {
            ElvoNiaLog.logException(throwable);
            ElvoNiaLog.d("ClickFilterHook", throwable.getMessage());
            // Any exception in the filter still lets the click through, unless the click was
            // already handled.
            if (!proceeded) {
                handleClick(activity, v, joinPoint);
            }
        }
    }

    static {
        // Ensures onClickJoinPoint is set before the class is used.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Describes the public void onClick(View v) method of this class, for the join point built
        // in onClick.
        Factory factory = new Factory("BannerSplashActivity.java", BannerSplashActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.BannerSplashActivity", "android.view.View", "v", "", "void"), 66);
    }


}
