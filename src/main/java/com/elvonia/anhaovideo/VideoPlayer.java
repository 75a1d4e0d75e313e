/*
 * Base video-player screen that subclasses finish by supplying playOrPause, error display and
 * related hooks. onCreate binds the views, registers MediaPlayer callbacks on the VideoView and
 * measures the screen. playVideo looks up a saved MovieInfo by path, and onPrepared resumes from
 * its stored position before starting playback. A Handler runs a self-reposting progress loop that
 * feeds the seek bar and time labels. Taps and a delayed runnable show or hide the control
 * overlay, while the orientation toggle and onConfigurationChanged resize the video area between
 * the portrait box and full screen.
 */
package com.elvonia.anhaovideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elvonia.anhaovideo.model.MovieInfo;
import com.elvonia.anhaovideo.util.LogFile;
import com.elvonia.anhaovideo.util.PreferencesUtil;
import com.elvonia.anhaovideo.util.TimeUtil;
import com.elvonia.anhaovideo.view.VideoView;
import com.elvonia.anhaovideo.widget.MarkSeekBar;

public abstract class VideoPlayer extends Activity {


    protected static final String TAG = "VideoPlayer";

    /**
     * Delay in milliseconds passed to postDelayed before showViewRunnable toggles the control
     * overlay.
     */
    public static final int DEFAULT_SHOW_TIME = 5000;
    protected VideoView mVideoView;//视频视图

    protected FrameLayout mFrameLayout;
    protected LinearLayout mLlayoutTop;
    protected LinearLayout mLlayoutLoading;
    protected LinearLayout mLlayoutControl;

    protected ImageButton mBtnPlayOrPause;
    protected MarkSeekBar mSeekBar;
    protected TextView mTvCurrentTime, mTvTotalTime;//当前播放时间，总时间
    protected ImageButton mBtnSwitch;//切换全屏按钮
    protected LinearLayout mLlayoutContent;
    protected RelativeLayout mRelativeLayoutLoadFailed;
    protected LinearLayout mLinearLayoutMoreVideo;
    protected LinearLayout mLinearLayoutLoadRefresh;
    protected ImageButton mImageButtonBack;
    protected TextView mTvResponse;
    protected TextView mTvTitle;

    /**
     * Set by getScreenSize to 1.1 times the display width, so it can exceed the real display
     * width.
     */
    protected int mScreenWidth;
    /**
     * Height of the portrait video box; the VideoView gets this plus mTopY, the control frame gets
     * this minus mTopY, and taps at or below it are ignored.
     */
    protected int mVideoHeight;
    protected int mScreenHeight;
    protected ViewGroup.LayoutParams mLayoutParams;
    /**
     * Top of the window's visible frame (status bar offset); set to 0 in landscape and restored
     * from the "TOPY" preference in portrait.
     */
    protected int mTopY;
    /**
     * Flipped by setScreenOrientation and onBackPressed; it chooses the scale type in doMyThings
     * and the height rule in getScreenSize.
     */
    protected boolean isFullScreen = false;
    /**
     * True from onCompletion until the next onPrepared; while it is set, buffering start does not
     * bring back the loading tip.
     */
    protected boolean mIsComplete = false;

    protected String mCurrentPlayVideoPath;

    //视频时长
    protected int mTotalTime;

    protected PreferencesUtil mPreference;

    protected boolean mIsPlay = true;

    /**
     * Milliseconds buffered ahead of the current position; setCurrentPos adds it to the position
     * to draw the secondary progress.
     */
    protected int mSecondaryPos = 0; // 缓存的时间

    /**
     * Resume position taken from the saved MovieInfo; onPrepared seeks to it, and onDestroy resets
     * it to 0.
     */
    protected int mLastExitPos = 0;//上次播放结束的位置

    protected GestureDetector mGestureDetector;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isFullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.mplayer_layout);

        mPreference = new PreferencesUtil(this);

        // initView must run first because everything after it dereferences the bound views.
        // initVideoData only posts the sizing runnable, which runs after onCreate returns, so
        // getScreenSize has already set mVideoHeight when that runnable reads it.
        initView();
        initVideoData();
        getScreenSize();

    }


    /**
     * 播放视频
     */
    public void playVideo() {
        // The loading tip is shown before the path check, so an empty path returns with the tip
        // still visible and no error reported.
        mLlayoutLoading.setVisibility(View.VISIBLE);
        mLlayoutControl.setVisibility(View.GONE);
        mRelativeLayoutLoadFailed.setVisibility(View.GONE);

        if (TextUtils.isEmpty(mCurrentPlayVideoPath)) {
            return;
        }

        // The saved entry is keyed by the requested path; its stored position becomes the seek
        // target used in onPrepared.
        MovieInfo info = mPreference.getMovieInfo(mCurrentPlayVideoPath);
        if (info != null) {
            mLastExitPos = info.getCurrentPosition();

            // An entry with an empty path counts as unplayable: the title is cleared and the
            // subclass shows the error.
            if (!TextUtils.isEmpty(info.getPath())) {
                mVideoView.setVideoPath(info.getPath());
                mTvTitle.setText(info.getDisplayName());
            } else {
                mTvTitle.setText("");
                mediaPlayError(getString(R.string.no_video_play));
            }
        } else {

            mediaPlayError(getString(R.string.no_video_play));
        }
    }

    /**
     * Runs from the posted runnable after getScreenSize. Example: a 1080 px display gives
     * mScreenWidth 1188 and mVideoHeight 677; with mTopY 63 the frame becomes 614 px tall.
     */
    private void initControlView(FrameLayout frameLayout) {
        ViewGroup.LayoutParams frameLayoutParams = frameLayout.getLayoutParams();
        frameLayoutParams.height = mVideoHeight - mTopY;

        frameLayout.setLayoutParams(frameLayoutParams);

        mBtnPlayOrPause.setOnClickListener(new PlayPauseClickListener(this));

        mSeekBar.setHandler(handler);

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStopTrackingTouch hide");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player; the progress loop's setProgress arrives with
                // fromUser false, so it causes no seek.
                if (fromUser) {
                    mVideoView.seekTo(progress);
                }
            }
        });

        mBtnSwitch.setOnClickListener(new OrientationClickListener(this));
    }

    /**
     * BUFFERING_END falls through to default, so any info code not listed also hides both the
     * loading tip and the control bar; only VIDEO_TRACK_LAGGING leaves visibility untouched.
     */
    private void videoOnInfoSwitch(int what) {
        Log.i("Demo", " videoOnInfoSwitch : " + what);
        switch (what) {
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                mLlayoutLoading.setVisibility(View.GONE);
                mLlayoutControl.setVisibility(View.GONE);
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                // On buffering start the buffered amount is reset. The loading tip stays hidden
                // once playback has completed.
                mSecondaryPos = 0;
                if (!mIsComplete) {
                    mLlayoutLoading.setVisibility(View.VISIBLE);
                    mLlayoutControl.setVisibility(View.GONE);
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
            default:
                mLlayoutLoading.setVisibility(View.GONE);
                mLlayoutControl.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 初始化视频视图
     */
    private void initVideoData() {

        // Posting defers sizing until after onCreate, when the window's visible frame and
        // mVideoHeight are both available.
        mVideoView.post(new Runnable() {

            @Override
            public void run() {
                getTitlebarHeight(mVideoHeight);
                initControlView(mFrameLayout);
            }
        });

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // The saved position is applied before start, so playback resumes there instead of
                // at 0.
                int curPos = mLastExitPos;
                LogFile.logWrite(TAG + " onPrepared:" + curPos);
                mVideoView.seekTo(curPos);

                // 隐藏加载提示
                handler.sendEmptyMessage(1001);
                // Removing any pending toggle first keeps one auto-toggle queued. Trace: the
                // controls are hidden here, so after 5000 ms showOrHideView shows them and queues
                // another toggle, which hides them 5000 ms later.
                handler.removeCallbacks(showViewRunnable);
                handler.postDelayed(showViewRunnable, DEFAULT_SHOW_TIME);
                // 设置时间
                setDuration(mVideoView.getDuration());
                setPausePlay(false);
                mVideoView.start();
                mIsComplete = false;
                //启动进度改变
                handler.sendEmptyMessage(1002);
            }
        });

        // 设置显示视频显示区域大小
        mVideoView.setMySizeChangeLinstener(new VideoView.MySizeChangeListener() {

            @Override
            public void doMyThings() {
                Log.d(TAG, "doMyThings");
                LogFile.logWrite(TAG + " doMyThings");
                // Type 2 fills the whole screen; type 1 fits the video's aspect ratio inside the
                // portrait box.
                if (isFullScreen) {
                    setVideoScale(2);
                } else {
                    setVideoScale(1);
                }
            }
        });

        /*
         * 播放完成监听
         */
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.d(TAG, " onCompletion ");
                // Full screen is left first, so the finished video returns to the portrait layout.
                if (isFullScreen) {
                    setScreenOrientation();
                }
                // Storing 0 for this path makes the next playVideo start from the beginning
                // instead of the end.
                mPreference.saveCurrPos(0, mCurrentPlayVideoPath);

                mVideoView.seekTo(0);
                handler.sendEmptyMessage(1003);

                mIsComplete = true;
                mBtnPlayOrPause.setImageResource(R.drawable.icon_play);
            }
        });
        mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {// 播放信息监听，用于状态显示

            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                LogFile.logWrite(TAG + " onInfo:" + what + "," + extra);

                videoOnInfoSwitch(what);
                // Returning true reports the info event as handled by this listener.
                return true;
            }
        });
        /**
         * 缓冲更新
         */
        mVideoView.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // Converts the buffered percentage to milliseconds of buffer ahead; the long cast
                // keeps mTotalTime * percent from overflowing int. Example: total 200000 ms at 40%
                // is 80000 ms, minus a position of 50000 ms gives 30000.
                mSecondaryPos = (int) ((long) mTotalTime * percent / 100) - mVideoView.getCurrentPosition();
            }
        });

        /**
         * 出错或播放失败
         */
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.d(TAG, " onError:" + what + "," + extra);
                // Resetting returns the MediaPlayer to its idle state before the subclass shows
                // the error text.
                mp.reset();
                mediaPlayError("error:" + what + "(extra:" + extra + ")");
                return false;
            }
        });

        //单击手势隐藏播放控制器
        mGestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Log.d(TAG, "onSingleTapConfirmed height:" + mVideoHeight + ",Y:" + e.getY());

                // Taps below the video box, or while the load-failed panel is showing, leave the
                // overlay alone.
                if (e.getY() < mVideoHeight) {
                    if (mRelativeLayoutLoadFailed.getVisibility() == View.GONE) {
                        showOrHideView();
                    }
                }

                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Log.d(TAG, "onDoubleTap");
                return true;
            }
        });
    }

    private void setDuration(int duration) {
        // Seek bar max and positions share the player's millisecond unit, so progress maps one to
        // one with getCurrentPosition.
        mSeekBar.setMax(duration);
        mTotalTime = duration;
        mTvCurrentTime.setText("00:00:00 ");
        mTvTotalTime.setText(TimeUtil.getTimeStr(duration));
    }

    public void setCurrentPos(int currentTime, int cachedTime) {
        mSeekBar.setProgress(currentTime);
        mSeekBar.setPosition(currentTime);
        // Secondary progress is capped at the total. Example: total 100000, position 90000 and
        // cache 20000 give 110000, which is drawn as 100000.
        if ((cachedTime + currentTime) >= mTotalTime) {
            mSeekBar.setSecondaryProgress(mTotalTime);
            mSeekBar.setSecondaryPosition(mTotalTime);
        } else {
            mSeekBar.setSecondaryProgress(cachedTime + currentTime);
            mSeekBar.setSecondaryPosition(cachedTime + currentTime);
        }


        mTvCurrentTime.setText(TimeUtil.getTimeStr(currentTime));
        mTvTotalTime.setText(TimeUtil.getTimeStr(mTotalTime));

    }


    /**
     * 设置播放/暂停和播放
     *
     * @param isPausePlay
     */
    private void setPausePlay(boolean isPausePlay) {

        // true shows the play icon (the paused state); false shows the pause icon.
        mBtnPlayOrPause.setImageResource(isPausePlay ? R.drawable.icon_play : R.drawable.icon_pause);

    }

    private void getTitlebarHeight(int videoHeight) {

        Rect statusBar = new Rect();
        mVideoView.getWindowVisibleDisplayFrame(statusBar);
        mTopY = statusBar.top;// 获取顶部状态栏高度
        mPreference.saveIntParams("TOPY", mTopY);
        // The VideoView's height includes the status-bar offset; the value is saved under "TOPY"
        // so the portrait branch of onConfigurationChanged can restore it after landscape sets
        // mTopY to 0.
        mLayoutParams.height = videoHeight + mTopY;
        mVideoView.setLayoutParams(mLayoutParams);

    }

    private void initView() {

        mLlayoutTop = (LinearLayout) findViewById(R.id.llayout_top);
        mImageButtonBack = (ImageButton) findViewById(R.id.imgbtn_back_top);
        mTvTitle = (TextView) findViewById(R.id.tv_title_top);
        mVideoView = (VideoView) findViewById(R.id.vv_surface);
        // This is the VideoView's own params object; later code changes its height and sets it
        // back on the view.
        mLayoutParams = mVideoView.getLayoutParams();
        mFrameLayout = (FrameLayout) findViewById(R.id.flayout_video);
        mLlayoutLoading = (LinearLayout) findViewById(R.id.llayout_tip);

        mLlayoutControl = (LinearLayout) findViewById(R.id.llayout_control);
        mBtnPlayOrPause = (ImageButton) findViewById(R.id.imgbtn_playorpause);
        mSeekBar = (MarkSeekBar) findViewById(R.id.seekbar);
        mTvCurrentTime = (TextView) findViewById(R.id.tv_current_time);
        mTvTotalTime = (TextView) findViewById(R.id.tv_player_time);
        mBtnSwitch = (ImageButton) findViewById(R.id.imgbtn_switch);
        mLlayoutContent = (LinearLayout) findViewById(R.id.llayout_content);

        mRelativeLayoutLoadFailed = (RelativeLayout) findViewById(R.id.layout_load_failed);
        mLinearLayoutLoadRefresh = (LinearLayout) findViewById(R.id.load_failed_refresh_container);
        mTvResponse = (TextView) findViewById(R.id.load_failed_reponse);

        mRelativeLayoutLoadFailed.setVisibility(View.GONE);
        mVideoView.setVisibility(View.VISIBLE);

    }

    private void getScreenSize() {

        float scaldeDensity = getResources().getDisplayMetrics().scaledDensity;

        Display display = getWindowManager().getDefaultDisplay();

        // The 1.1 factor makes the stored width 10% wider than the display; the 0.57 ratio below
        // is taken from this widened value.
        mScreenWidth = (int) (display.getWidth() * 1.1);// 获取屏幕宽度

        mScreenHeight = display.getHeight();
        Log.d(TAG, "Density:" + scaldeDensity + "," + mScreenWidth + "*" + mScreenHeight);
        if (isFullScreen) {
            mVideoHeight = mScreenHeight;
        } else {
            mVideoHeight = (int) (mScreenWidth * 0.57f);// 获取预定高度（需屏幕宽度*0.57）；
            // Falls back to a third of the screen height when the computed width is 0.
            if (mVideoHeight == 0) {
                mVideoHeight = mScreenHeight / 3;
            }
        }
    }

    private void showOrHideView() {
        Log.d(TAG, "showOrHideView");
        // Controls count as visible until the hide animation ends, so a tap during that animation
        // runs the hide branch again.
        if (mLlayoutControl.getVisibility() == View.VISIBLE) {
            // Hiding cancels the pending auto-toggle; the show branch below queues one so the
            // controls hide themselves after DEFAULT_SHOW_TIME.
            handler.removeCallbacks(showViewRunnable);

            // The top bar is animated only while landscape is requested; in portrait just the
            // bottom bar toggles.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                hideTopView();
            }
            hideBottomView();
        } else {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                showTopView();
            }
            showBottomView();

            handler.postDelayed(showViewRunnable, DEFAULT_SHOW_TIME);
        }

    }

    private void showBottomView() {
        mLlayoutControl.setVisibility(View.VISIBLE);
        mLlayoutControl.clearAnimation();
        Animation myAnimation_pop = AnimationUtils.loadAnimation(this, R.anim.mplayer_bottom_in);
        mLlayoutControl.startAnimation(myAnimation_pop);
    }

    private void hideBottomView() {
        mLlayoutControl.clearAnimation();
        Animation myAnimation_pop = AnimationUtils.loadAnimation(this, R.anim.mplayer_bottom_out);
        myAnimation_pop.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility becomes GONE only when the out animation ends, so the bar stays on
                // screen while it slides out.
                mLlayoutControl.setVisibility(View.GONE);
            }
        });
        mLlayoutControl.startAnimation(myAnimation_pop);
    }

    /**
     * 显示浮层控制器
     */
    private void showTopView() {
        mLlayoutTop.setVisibility(View.VISIBLE);
        mLlayoutTop.clearAnimation();
        Animation myAnimation_pop = AnimationUtils.loadAnimation(this, R.anim.mplayer_top_in);
        mLlayoutTop.startAnimation(myAnimation_pop);

    }

    /**
     * 隐藏浮层控制器
     */
    private void hideTopView() {
        mLlayoutTop.clearAnimation();

        Animation myAnimation_pop = AnimationUtils.loadAnimation(this, R.anim.mplayer_top_out);
        myAnimation_pop.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mLlayoutTop.setVisibility(View.GONE);
            }
        });

        mLlayoutTop.startAnimation(myAnimation_pop);
    }

    /**
     * 横竖屏切换
     */
    public void setScreenOrientation() {
        // The branches set up the button, title and back icon for the target orientation. The flag
        // is flipped after the request, so the layout work in onConfigurationChanged sees the new
        // value.
        if (isFullScreen) {
            mBtnSwitch.setVisibility(View.VISIBLE);
            mLlayoutTop.setBackgroundColor(getResources().getColor(R.color.transparent));
            mTvTitle.setVisibility(View.GONE);
            mImageButtonBack.setImageDrawable(getResources().getDrawable(R.drawable.back_portrait));
            mBtnSwitch.setImageResource(R.drawable.icon_videozoom);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mBtnSwitch.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.VISIBLE);
            mLlayoutTop.setBackgroundColor(getResources().getColor(R.color.half_transparent));
            mImageButtonBack.setImageDrawable(getResources().getDrawable(R.drawable.back_landscape));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        isFullScreen = !isFullScreen;

    }

    /**
     * 设置显示视频显示区域大小
     *
     * @param type 2 为全屏，1 为默认大小
     */
    private void setVideoScale(int type) {

        // Values other than 1 and 2 change nothing.
        switch (type) {
            case 2:
                mVideoView.setVideoScale(mScreenWidth, mScreenHeight);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case 1: {
                int videoWidth = mVideoView.getVideoWidth();
                int videoHeight = mVideoView.getVideoHeight();
                int curScreenW = mScreenWidth;
                int curScreenH = mVideoHeight - mTopY;
                // Unknown video dimensions (0) keep the full box. Example: a 1188x614 box with a
                // 2560x1080 video has the wider ratio, so its height becomes 1188*1080/2560 = 501.
                if (videoWidth > 0 && videoHeight > 0) {
                    if (videoWidth * curScreenH > curScreenW * videoHeight) {
                        //用宽来计算高
                        curScreenH = curScreenW * videoHeight / videoWidth;
                    } else if (videoWidth * curScreenH < curScreenW * videoHeight) {
                        //用高来计算宽
                        curScreenW = curScreenH * videoWidth / videoHeight;
                    }
                }

                LogFile.logWrite(TAG + " videoSize:" + videoWidth + "X" + videoHeight + ",surfaceSize:" + curScreenW + "X" + curScreenH);

                mVideoView.setVideoScale(curScreenW, curScreenH);
                // Clearing the full-screen flag shows the status bar again, which mTopY accounts
                // for.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            }
            break;
        }

    }

    /** 当播放时发生错误 */
    protected abstract void mediaPlayError(String desc);

    /**
     * 从外部获取视频
     */
    protected abstract void addVideoFromExtral();

    /**
     * 播放或者暂停
     */
    protected abstract void playOrPause();

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 1001: // 隐藏加载提示
                    // Hides the loading tip only when it is visible; 1006 finishes the activity.
                    if (mLlayoutLoading.getVisibility() == View.VISIBLE) {
                        mLlayoutLoading.setVisibility(View.GONE);
                    }
                    break;
                case 1006: // 结束播放
                    finish();
                    break;
                case 1002: // 更新进度
                    progressChanged();
                    break;

                default:
                    break;
            }

        }

        private void progressChanged() {

            // Re-sending 1002 without delay keeps this loop running as fast as the queue drains;
            // only removeCallbacksAndMessages in onDestroy stops it.
            setCurrentPos(mVideoView.getCurrentPosition(), mSecondaryPos);
            // 每执行一次，发送消息更新时间及进度
            sendEmptyMessage(1002);
        }
    };

    protected abstract void playerfinish();

    @Override
    protected void onPause() {
        super.onPause();
        // The position is read before pausing and saved under the current path, so playVideo can
        // resume from it.
        if (!TextUtils.isEmpty(mCurrentPlayVideoPath) && mVideoView != null) {
            int curPos = mVideoView.getCurrentPosition();
            if (mVideoView.isPlaying()) {
                playOrPause();
            }
            Log.d(TAG, "onPause:" + curPos);
            mPreference.saveCurrPos(curPos, mCurrentPlayVideoPath);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-measures with the already flipped isFullScreen, so mVideoHeight matches the new
        // orientation before the heights below use it.
        getScreenSize();

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
            // Landscape drops the status-bar offset and stretches both the video and the control
            // frame to the parent.
            mTopY = 0;//顶部高度为0
            mLayoutParams.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;

            mVideoView.setLayoutParams(mLayoutParams);

            ViewGroup.LayoutParams pm = mFrameLayout.getLayoutParams();
            pm.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mFrameLayout.setLayoutParams(pm);

            landscapeVisibility();

            mSeekBar.fullScreenFlag(true);
            setVideoScale(2);
        } else {
            Log.i("Demo", " onConfigurationChanged:竖屏" + newConfig.orientation);
            // Restores the offset saved by getTitlebarHeight, because the landscape branch set
            // mTopY to 0.
            mTopY = mPreference.readIntParams("TOPY");
            ViewGroup.LayoutParams pm = mFrameLayout.getLayoutParams();
            pm.height = mVideoHeight - mTopY;
            mFrameLayout.setLayoutParams(pm);
            mSeekBar.fullScreenFlag(false);
            setVideoScale(1);

            portraitVisibility();
        }
    }

    private void portraitVisibility() {
        mLlayoutContent.setVisibility(View.VISIBLE);
    }

    private void landscapeVisibility() {
        mLlayoutControl.setVisibility(View.VISIBLE);
        mLlayoutContent.setVisibility(View.GONE);
    }


    @Override
    public void onBackPressed() {
        // Leaves full screen first so the activity finishes in portrait.
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isFullScreen = !isFullScreen;
        }
        finish();
        super.onBackPressed();
    }

    private Runnable showViewRunnable = new Runnable() {

        @Override
        public void run() {
            // The auto-toggle is skipped while the load-failed panel is showing.
            if (mRelativeLayoutLoadFailed.getVisibility() == View.GONE) {
                showOrHideView();
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches reach the gesture detector only through this method; events it does not consume
        // go to the Activity's default handling.
        boolean flag = mGestureDetector.onTouchEvent(event);
        //除了控制器就是videoview
        if (!flag) { // 当前不是tap手势事件 屏蔽播放控制显示/隐藏
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                default:
                    break;
            }
            flag = super.onTouchEvent(event);
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        // Clears queued messages first, which ends the 1002 progress loop and any pending
        // showViewRunnable before teardown.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        mLastExitPos = 0;
        mPreference.clear();
    }


}
