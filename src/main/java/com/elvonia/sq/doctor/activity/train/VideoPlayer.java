/*
 * Provides an abstract activity base that plays one video in a VideoView and drives its overlays:
 * a loading tip, a bottom control bar with a MarkSeekBar, a top bar and a load-failed panel.
 * onCreate binds the views, registers the media listeners and measures the screen; a subclass sets
 * mCurrentPlayVideoPath and calls playVideo, which loads the saved position so onPrepared can seek
 * there and start. Progress then flows through handler message 1002, and buffering percentages
 * feed mSecondaryPos. Orientation toggles through setScreenOrientation and onConfigurationChanged,
 * which resize the views and the video scale; onPause saves the position per path, and onDestroy
 * drops all pending handler work.
 */
package com.elvonia.sq.doctor.activity.train;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;

public abstract class VideoPlayer extends BaseFragmentActivity {
    protected VideoView mVideoView;
    protected MarkSeekBar mSeekBar;
    protected FrameLayout mFrameLayout; //整体布局
    protected LinearLayout mLlayoutTop; //顶部布局
    protected ImageButton mImageButtonBack; //顶部返回按钮
    protected TextView mTvTitle; //顶部标题
    protected LinearLayout mLlayoutLoading; //加载和缓冲显示
    protected LinearLayout mLlayoutControl; //底部控制条
    protected LinearLayout mLlayoutContent;
    protected LinearLayout mPdfContainer;
    protected ImageButton mBtnPlayOrPause; //播放或暂停按钮
    protected ImageButton mBtnSwitch; //横竖屏切换按钮
    protected RelativeLayout mRelativeLayoutLoadFailed;
    protected LinearLayout mLinearLayoutLoadRefresh;
    protected Button mBtnStartStudy;
    protected TextView mTvTotalTime; //播放总时间
    protected ImageView mImgFrameVideo;
    protected FrameLayout mFrameBgContainer;
    /**
     * Delay in milliseconds, as passed to postDelayed, before showViewRunnable toggles the
     * overlays again; after they are shown, that toggle hides them.
     */
    public final int DEFAULT_SHOW_TIME = 5000;
    /**
     * Holds the VideoView's own layout params object, taken once in initView, so getTitlebarHeight
     * and onConfigurationChanged change its height in place and then reapply it.
     */
    protected ViewGroup.LayoutParams mLayoutParams; //mVideoView宽高参数
    protected int mScreenWidth; //屏幕宽度
    protected int mScreenHeight; //屏幕高度
    /**
     * Height of the video area, set by getScreenSize; the control frame is sized to this minus
     * mTopY.
     */
    protected int mVideoHeight; //mVideoView高度
    protected boolean isFullScreen = false;
    protected TextView mTvCurrentTime;  //当前播放时间
    protected TextView mTvFileTypeFailed;
    protected TextView mTvResponse;  //加载、下载失败显示
    protected int mTotalTime; //播放总时间
    protected boolean mIsComplete = false;
    protected boolean mIsPlay = true;
    protected String mCurrentPlayVideoPath;
    /**
     * Amount buffered beyond the current position, in the same units as the seek bar; it is reset
     * to 0 when buffering starts.
     */
    protected int mSecondaryPos = 0; //缓冲条
    /**
     * Position read from the saved MovieInfo in playVideo and sought to in onPrepared; onDestroy
     * resets it to 0.
     */
    protected int mLastExitPos = 0; //上次退出的位置
    protected PreferencesUtil mPreference; //记忆播放信息偏好文件
    protected GestureDetector mGestureDetector; //单击手势
    /**
     * Stays false until playVideo finds a non-empty path; while false, showOrHideView does
     * nothing, so taps and the delayed runnable leave the overlays alone.
     */
    protected boolean isPlayVideo = false; //获取多媒体文件路径，开始播放
    /**
     * Top of the window's visible display frame, found in getTitlebarHeight; it is forced to 0 in
     * landscape and read back from the "TOPY" preference in portrait.
     */
    protected int mTopY;

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dispatches on the message code only; messages with any other code are ignored.
            switch (msg.what) {
                case 1001: //视频加载完成
                    // Hides the loading tip and the frame image together, and only if the tip is
                    // still showing.
                    if (mLlayoutLoading.getVisibility() == View.VISIBLE) {
                        mLlayoutLoading.setVisibility(View.GONE);
                        mImgFrameVideo.setVisibility(View.GONE);
                    }
                    break;
                case 1002: //控制播放进度
                    progressChanged();
                    break;
                case 1006: //关闭页面
                    finish();
                    break;
            }
        }

        // Each 1002 message updates the seek bar and at once queues another 1002 with no delay, so
        // updates keep coming until onDestroy removes all messages.
        private void progressChanged() {
            setCurrentPos(mVideoView.getCurrentPosition(), mSecondaryPos);
            this.sendEmptyMessage(1002);
            return;
        }
    };

    //控制底部条，顶部条显示和隐藏
    private Runnable showViewRunnable = new Runnable() {
        // Runs DEFAULT_SHOW_TIME after the overlays are shown and toggles them, which hides them;
        // it is skipped while the load-failed panel is visible.
        public void run() {
            //加载失败界面未显示时
            if (mRelativeLayoutLoadFailed.getVisibility() == View.GONE) {
                showOrHideView();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen window flags are applied here only when isFullScreen is already true at
        // creation; later switches use setVideoScale.
        if (isFullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.mplayer_layout);
        mPreference = new PreferencesUtil(VideoPlayer.this);
        // initVideoData must follow initView because it registers listeners on mVideoView. The
        // runnable it posts runs on a later turn of the main thread, after onCreate returns, so it
        // reads the mVideoHeight that getScreenSize sets below.
        initView();
        initVideoData();
        getScreenSize();
    }

    protected abstract void addVideoFromExtral();

    protected abstract void playerfinish();

    /**
     * 设置播放信息到mVideoView上
     */
    public void playVideo() {
        // Shows the loading tip and hides the control bar and failure panel before anything is
        // known; if the path is empty, the method stops here and the tip stays visible.
        mLlayoutLoading.setVisibility(View.VISIBLE);
        mLlayoutControl.setVisibility(View.GONE);
        mRelativeLayoutLoadFailed.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mCurrentPlayVideoPath)) {
            isPlayVideo = true;
            // The saved MovieInfo for this path gives both the file to load and the last exit
            // position; a missing record or an empty path inside it goes to mediaPlayError with
            // the no-video string.
            MovieInfo info = mPreference.getMovieInfo(mCurrentPlayVideoPath);

            if (info != null) {
                // The position is stored in mLastExitPos now and only applied when onPrepared
                // seeks to it.
                mLastExitPos = info.getCurrentPosition();
                if (!TextUtils.isEmpty(info.getPath())) {
                    mVideoView.setVideoPath(info.getPath()); //加载视频
                    mTvTitle.setText(info.getDisplayName());
                } else {
                    mTvTitle.setText("");
                    mediaPlayError(BHCContextCompat.getString(R.string.no_video_play));
                }
            } else {
                mediaPlayError(BHCContextCompat.getString(R.string.no_video_play));
            }
        }
    }

    protected abstract void mediaPlayError(String error);

    private void initControlView(FrameLayout frameLayout) {
        // This local variable hides the field of the same name, so only the frame's params change
        // here, not the VideoView's.
        ViewGroup.LayoutParams mLayoutParams = frameLayout.getLayoutParams();
        // The frame height subtracts the top offset; for example mVideoHeight 677 and mTopY 63
        // give a frame 614 high.
        mLayoutParams.height = mVideoHeight - mTopY;
        frameLayout.setLayoutParams(mLayoutParams);

        //设置监听器
        mBtnPlayOrPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogFile.logWrite("Demo playorpause onClick");
                playOrPause();
            }
        });

        mSeekBar.setHandler(handler);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ElvoNiaLog.i("Demo", "onStopTrackingTouch hide");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek; progress set by setCurrentPos arrives with fromUser
                // false and is ignored here.
                if (fromUser) {
                    mVideoView.seekTo(progress);
                }
            }
        });

        mBtnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setScreenOrientation();

            }
        });
    }

    private void videoOnInfoSwitch(int flag) {
        ElvoNiaLog.i("Demo", " videoOnInfoSwitch : " + flag);
        switch (flag) {
            case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                break;

            // While buffering, the secondary offset restarts from 0; the loading tip is not shown
            // after playback has completed.
            case MediaPlayer.MEDIA_INFO_BUFFERING_START://开始缓冲
                mSecondaryPos = 0;
                if (!mIsComplete) {
                    mLlayoutLoading.setVisibility(View.VISIBLE);
                    mLlayoutControl.setVisibility(View.GONE);
                }
                break;

            case MediaPlayer.MEDIA_INFO_BUFFERING_END://缓冲结束
            // Buffering end and render start share one branch that hides both the loading tip and
            // the control bar.
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START://开始播放
                mLlayoutLoading.setVisibility(View.GONE);
                mLlayoutControl.setVisibility(View.GONE);
                break;
            // Any other info code also hides the loading tip and control bar; only track lagging
            // leaves the views unchanged.
            default:
                mLlayoutLoading.setVisibility(View.GONE);
                mLlayoutControl.setVisibility(View.GONE);
                break;
        }
    }

    private void initVideoData() {
        // Posting defers these steps until the VideoView has been attached and laid out, so
        // getWindowVisibleDisplayFrame and the layout params reflect the real window.
        mVideoView.post(new Runnable() {    //Post当前View,即VideoView
            @Override
            public void run() {
                getTitlebarHeight(mVideoHeight);    //获取顶部TitleBar高度
                initControlView(mFrameLayout);        //初始化播放控制层按钮
            }
        });

        /**
         * 准备完成监听
         */
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Seeks to the position restored in playVideo, which is 0 after onCompletion saved
                // 0 or onDestroy reset it.
                int pos = mLastExitPos;
                mVideoView.seekTo(pos);

                handler.sendEmptyMessage(1001);
                // Removing any pending runnable before posting keeps a single hide timer, so the
                // overlays are hidden exactly DEFAULT_SHOW_TIME after preparation.
                handler.removeCallbacks(showViewRunnable);
                handler.postDelayed(showViewRunnable, DEFAULT_SHOW_TIME); //延迟隐藏
                //设置视频播放的时间
                setDuration(mVideoView.getDuration());
                setPausePlay(false);
                mVideoView.start();
                mIsComplete = false;
                // Starts the 1002 progress loop that keeps the seek bar in step with playback.
                handler.sendEmptyMessage(1002);
            }
        });

        /**
         * 视频宽和高发生改变监听
         */
        mVideoView.setMySizeChangeLinstener(new VideoView.MySizeChangeListener() {
            @Override
            public void doMyThings() {
                // Case 2 fills the whole screen; case 1 fits the video to the portrait area while
                // keeping its aspect ratio.
                if (isFullScreen) {
                    setVideoScale(2);
                } else {
                    setVideoScale(1);
                }
            }
        });

        /**
         * 播放完毕监听
         */
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
           @Override
           public void onCompletion(MediaPlayer mp) {
               ElvoNiaLog.d("Demo", " onCompletion ");
               // When the video ends in landscape, setScreenOrientation switches back to portrait
               // and clears isFullScreen.
               if (isFullScreen) {
                   setScreenOrientation();
               }

               // Saving 0 makes the next playVideo for this path start from the beginning.
               mPreference.saveCurrPos(0, mCurrentPlayVideoPath);
               mVideoView.seekTo(0);
               // mIsComplete stops videoOnInfoSwitch from showing the loading tip for buffering
               // after the end.
               mIsComplete = true;
               mBtnPlayOrPause.setImageResource(R.drawable.icon_play);
           }
       }
        );


        /**
         * 播放信息监听
         */
        mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                LogFile.logWrite("Demo onInfo:" + what + "," + extra);
                videoOnInfoSwitch(what);

                // Returning true reports the info event as handled.
                return true;
            }
        });

        /**
         * 缓冲更新
         */
        mVideoView.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, final int percent) {
                // The long cast keeps the product from overflowing int. Example: mTotalTime 600000
                // at 50 percent gives 300000; with the current position at 120000, mSecondaryPos
                // becomes 180000.
                mSecondaryPos = (int) ((long) mTotalTime * percent / 100) - mVideoView.getCurrentPosition();
            }
        });

        /**
         * 播放出错监听
         */
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer player, int what, int extra) {
                ElvoNiaLog.d("Demo", " onError:" + what + "," + extra);
                boolean isVideoFile = false;
                // The check is a case-sensitive suffix match, so a path ending in ".MP4" gets the
                // file-type message rather than the video-load message.
                if (mCurrentPlayVideoPath.endsWith(".mp4") || mCurrentPlayVideoPath.endsWith(".avi")) {
                    isVideoFile = true;
                }

                if (!isVideoFile) {

                    mTvFileTypeFailed.setText(BHCContextCompat
                            .getString(R.string.load_failed_file_type));
                } else {
                    mTvFileTypeFailed.setText(BHCContextCompat
                            .getString(R.string.video_load_failed));
                }
                // The player is reset before the subclass is told of the error, which receives the
                // what and extra codes in one string.
                player.reset();

                mediaPlayError("error:" + what + "(extra:" + extra + ")");

                return false;
            }
        });

        mGestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                ElvoNiaLog.d("Demo", "onDoubleTap");
                // Double taps are consumed so they do not toggle the overlays.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                ElvoNiaLog.d("Demo",
                        "onSingleTapConfirmed height:" + mVideoHeight + ",Y:" + e.getY());
                //当点击到视频时
                if (e.getY() < mVideoHeight) {
                    if (mRelativeLayoutLoadFailed.getVisibility() == View.GONE) {
                        showOrHideView();
                    }
                }
                return true;
            }
        });
    }

    /**
     * 获取播放时间并设置进度条
     *
     * @param t
     */
    private void setDuration(int t) {
        // The seek bar's maximum equals the duration, so progress values are positions in the same
        // units as getCurrentPosition.
        mSeekBar.setMax(t);
        mTotalTime = t;
        mTvCurrentTime.setText("00:00:00 ");
        mTvTotalTime.setText(TimeUtil.getTimeStr(t));
    }

    /**
     * 根据时间设置进度
     *
     * @param progress
     */
    public void setCurrentPos(int progress, int secondPos) {
        mSeekBar.setProgress(progress);
        mSeekBar.setPosition(progress);
        // The buffered mark is the current position plus the buffered offset, clamped to the
        // total. Example: 120000 + 180000 = 300000 under a total of 600000 is used as is; 550000 +
        // 100000 would be clamped to 600000.
        int secondaryProgress = progress + secondPos;
        if (secondaryProgress >= mTotalTime) {
            mSeekBar.setSecondaryProgress(mTotalTime);
            mSeekBar.setSecondaryPosition(mTotalTime);
        } else {
            mSeekBar.setSecondaryProgress(secondaryProgress);
            mSeekBar.setSecondaryPosition(secondaryProgress);
        }
        mTvCurrentTime.setText(TimeUtil.getTimeStr(progress));
        mTvTotalTime.setText(TimeUtil.getTimeStr(mTotalTime));
    }

    /**
     * 切换播放状态
     *
     * @param pause
     */
    private void setPausePlay(boolean pause) {
        // true shows the play icon (paused state); false shows the pause icon.
        mBtnPlayOrPause.setImageResource(pause ? R.drawable.icon_play : R.drawable.icon_pause);
    }

    protected abstract void playOrPause();

    /**
     * 获取状态栏高度和标题栏高度
     */
    private void getTitlebarHeight(final int videoHight) {
        Rect rect = new Rect();
        mVideoView.getWindowVisibleDisplayFrame(rect);
        // rect.top is the top of the visible display frame; it is saved under "TOPY" so the
        // portrait branch of onConfigurationChanged can restore it after landscape sets mTopY to
        // 0.
        mTopY = rect.top;

        mPreference.saveIntParams("TOPY", mTopY);

        // The VideoView grows by mTopY while the control frame in initControlView shrinks by it,
        // e.g. 677 + 63 = 740 versus 677 - 63 = 614.
        mLayoutParams.height = (videoHight + mTopY);
        mVideoView.setLayoutParams(mLayoutParams);
    }

    private void initView() {
        mLlayoutTop = (LinearLayout) findViewById(R.id.llayout_top); //顶部布局
        mImageButtonBack = (ImageButton) findViewById(R.id.imgbtn_back_top);
        mTvTitle = (TextView) findViewById(R.id.tv_title_top);
        mVideoView = (VideoView) findViewById(R.id.vv_surface);
        mLayoutParams = mVideoView.getLayoutParams();
        mFrameLayout = (FrameLayout) findViewById(R.id.flayout_video);
        mLlayoutLoading = (LinearLayout) findViewById(R.id.llayout_tip);
        mLlayoutControl = (LinearLayout) findViewById(R.id.llayout_control); //底部控制条
        mBtnPlayOrPause = (ImageButton) findViewById(R.id.imgbtn_playorpause);
        mSeekBar = (MarkSeekBar) findViewById(R.id.seekbar);
        mTvCurrentTime = (TextView) findViewById(R.id.tv_current_time);
        mTvTotalTime = (TextView) findViewById(R.id.tv_player_time);
        mBtnSwitch = (ImageButton) findViewById(R.id.imgbtn_switch);
        mLlayoutContent = (LinearLayout) findViewById(R.id.llayout_content);
        mRelativeLayoutLoadFailed = (RelativeLayout) findViewById(R.id.layout_load_failed);
        mLinearLayoutLoadRefresh = (LinearLayout) findViewById(R.id.load_failed_refresh_container);
        mTvResponse = (TextView) findViewById(R.id.load_failed_reponse);
        mPdfContainer = (LinearLayout) findViewById(R.id.player_pdf_container);
        mBtnStartStudy = (Button) findViewById(R.id.player_btn_start_study);
        mFrameBgContainer = (FrameLayout) findViewById(R.id.fl_player_frame_bg);
        mImgFrameVideo = (ImageView) findViewById(R.id.player_layout_frameImg);
        mTvFileTypeFailed = (TextView) findViewById(R.id.load_failed_tv_file_type);

        // Starts with only the video visible; the background frame, document container and failure
        // panel are hidden.
        mFrameBgContainer.setVisibility(View.GONE);
        mPdfContainer.setVisibility(View.GONE);
        mRelativeLayoutLoadFailed.setVisibility(View.GONE);
        mVideoView.setVisibility(View.VISIBLE);

    }

    private void getScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        // 获取屏幕信息
        dm = getResources().getDisplayMetrics();
        // The scaled density is only logged.
        float density = dm.scaledDensity;
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        // Width is the display width times 1.1, truncated; a 1080-wide display gives 1188.
        mScreenWidth = (int) (display.getWidth() * 1.1);
        mScreenHeight = display.getHeight();
        ElvoNiaLog.d("Demo", "Density:" + density + "," + mScreenWidth + "*" + mScreenHeight);
        if (isFullScreen) {
            mVideoHeight = mScreenHeight;
        } else {
            // In portrait the video height is 0.57 of that width, e.g. (int)(1188 * 0.57) = 677; a
            // third of the screen height is used when the product truncates to 0.
            mVideoHeight = (int) (mScreenWidth * 0.57f);
            if (mVideoHeight == 0) {
                mVideoHeight = mScreenHeight / 3;
            }
        }
    }

    /**
     * 底部条，顶部条显示和隐藏
     */
    private void showOrHideView() {
        ElvoNiaLog.d("Demo", "showOrHideView");
        // Nothing toggles before playVideo has started a video.
        if (!isPlayVideo) {
            return;
        }

        // The control bar's visibility decides the direction. During the out-animation it still
        // reports VISIBLE, because GONE is set only when the animation ends.
        if (mLlayoutControl.getVisibility() == View.VISIBLE) {
            // Hiding cancels the pending auto-hide; showing schedules a new one, so shown overlays
            // always hide again after DEFAULT_SHOW_TIME unless toggled first.
            handler.removeCallbacks(showViewRunnable);
            // The top bar is toggled only when landscape has been requested; in portrait only the
            // bottom bar moves.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                hideTopView();
            }
            hideBottomView();
        } else {
            //横屏才会显示顶部条
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                showTopView();
            }
            showBottomView();
            handler.postDelayed(showViewRunnable, DEFAULT_SHOW_TIME);
        }
    }

    private void showBottomView() {
        // Visibility is set before the in-animation so the bar is drawn while it slides in;
        // clearAnimation stops any out-animation whose end callback would hide it.
        mLlayoutControl.setVisibility(View.VISIBLE);
        mLlayoutControl.clearAnimation();
        Animation mBottomIn = AnimationUtils.loadAnimation(this, R.anim.mplayer_bottom_in);
        mLlayoutControl.startAnimation(mBottomIn);
    }

    private void hideBottomView() {
        mLlayoutControl.clearAnimation();
        Animation mBottomOut = AnimationUtils.loadAnimation(this, R.anim.mplayer_bottom_out);
        mBottomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility changes only after the out-animation finishes, so the bar stays
                // visible while it slides away.
                mLlayoutControl.setVisibility(View.GONE);
            }
        });

        mLlayoutControl.startAnimation(mBottomOut);
    }

    private void showTopView() {
        // Same order as showBottomView: make the top bar visible first, then stop any running
        // animation and animate it in.
        mLlayoutTop.setVisibility(View.VISIBLE);
        mLlayoutTop.clearAnimation();
        Animation topIn = AnimationUtils.loadAnimation(this, R.anim.mplayer_top_in);
        mLlayoutTop.startAnimation(topIn);
    }

    private void hideTopView() {
        mLlayoutTop.clearAnimation();
        Animation mTopOut = AnimationUtils.loadAnimation(this, R.anim.mplayer_top_out);
        mTopOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // As with the bottom bar, the top bar is hidden only when its out-animation ends.
                mLlayoutTop.setVisibility(View.GONE);
            }
        });

        mLlayoutTop.startAnimation(mTopOut);
    }

    /**
     * 设置手机的横竖屏显示
     */
    public void setScreenOrientation() {
        // The branch follows the state before the switch: leaving full screen restores portrait
        // visuals and requests portrait, entering shows the title and landscape back icon and
        // requests landscape. The flag flips at the end, and onConfigurationChanged resizes the
        // views when the new orientation is reported.
        if (isFullScreen) {
            mBtnSwitch.setVisibility(View.VISIBLE);
            mLlayoutTop.setBackgroundColor(BHCContextCompat.getColor(R.color.color_00000000));
            mTvTitle.setVisibility(View.GONE);
            mImageButtonBack.setImageDrawable
                    (BHCContextCompat.getDrawable(R.drawable.back_portrait));
            mBtnSwitch.setImageResource(R.drawable.icon_videozoom);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mBtnSwitch.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.VISIBLE);
            mLlayoutTop.setBackgroundColor(BHCContextCompat.getColor(R.color.color_99000000));
            mImageButtonBack.setImageDrawable
                    (BHCContextCompat.getDrawable(R.drawable.back_landscape));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        isFullScreen = !isFullScreen;
    }

    /**
     * Flag 1 fits the video inside the portrait area; flag 2 stretches it to the whole screen and
     * hides the status bar.
     */
    private void setVideoScale(int flag) {
        switch (flag) {
            case 1: //竖屏：按视频比例适配
                int videoWidth = mVideoView.getVideoWidth();
                int videoHeight = mVideoView.getVideoHeight();
                int surfaceWidth = mScreenWidth;
                int surfaceHeight = mVideoHeight - mTopY;
                if (videoWidth > 0 && videoHeight > 0) {
                    // Compares aspect ratios by cross-multiplying. Example: a 1920x1080 video in a
                    // 1188x614 area gives 1178880 < 1283040, so the height stays 614 and the width
                    // becomes 614 * 1920 / 1080 = 1091. Zero video sizes skip the fit and keep the
                    // full area.
                    if (videoWidth * surfaceHeight > surfaceWidth * videoHeight) {
                        surfaceHeight = surfaceWidth * videoHeight / videoWidth;
                    } else if (videoWidth * surfaceHeight < surfaceWidth * videoHeight) {
                        surfaceWidth = surfaceHeight * videoWidth / videoHeight;
                    }
                }
                LogFile.logWrite(
                        "Demo videoSize:" + videoWidth + "X" + videoHeight + ",surfaceSize:"
                                + surfaceWidth + "X" + surfaceHeight);
                mVideoView.setVideoScale(surfaceWidth, surfaceHeight);
                //显示状态栏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case 2: //横屏：全屏
                // Uses the screen size measured by getScreenSize, which onConfigurationChanged
                // calls before this.
                mVideoView.setVideoScale(mScreenWidth, mScreenHeight);
                //全屏要隐藏状态栏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(mCurrentPlayVideoPath) && mVideoView != null) {
            // The position is read before pausing and saved under the current path, which is what
            // playVideo reads back to resume; playOrPause is called only when the video is
            // playing.
            int currpos = mVideoView.getCurrentPosition();
            if (mVideoView.isPlaying()) {
                playOrPause();
            }
            ElvoNiaLog.d("Demo", "onPause:" + currpos);
            //save current position
            mPreference.saveCurrPos(currpos, mCurrentPlayVideoPath);


        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Screen size is measured again first so the layout and scale below use the new
        // orientation's width and height.
        getScreenSize();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) //切换成横屏
        {
            // In landscape the top offset is dropped, and the video and its frame both fill the
            // parent.
            mTopY = 0;
            mLayoutParams.height = ViewGroup.LayoutParams.FILL_PARENT;
            mVideoView.setLayoutParams(mLayoutParams);
            ViewGroup.LayoutParams lp = mFrameLayout.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.FILL_PARENT;
            mFrameLayout.setLayoutParams(lp);
            // Landscape shows the control bar and hides the content below the video.
            landscapeVisibility();
            mSeekBar.fullScreenFlag(true);

            setVideoScale(2);
        } else //切换成竖屏
        {
            ElvoNiaLog.i("Demo", " onConfigurationChanged:竖屏" + newConfig.orientation);
            // Portrait restores the offset saved by getTitlebarHeight and gives the frame the same
            // height formula as initControlView.
            mTopY = mPreference.readIntParams("TOPY");
            ViewGroup.LayoutParams lp = mFrameLayout.getLayoutParams();
            lp.height = mVideoHeight - mTopY;
            mFrameLayout.setLayoutParams(lp);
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
        if (isFullScreen) //全屏，则先返回竖屏
        {
            // When full screen, portrait is requested and the flag cleared before the activity
            // finishes.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isFullScreen = !isFullScreen;
        }
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector sees every touch; only events it does not consume go on to the
        // default handling.
        boolean bflag = mGestureDetector.onTouchEvent(event);
        if (!bflag) {
            event.getAction();

            return super.onTouchEvent(event);
        }

        return bflag;
    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks and messages ends the 1002 progress loop and any pending
        // auto-hide before the activity is torn down.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        mLastExitPos = 0;
        // Runs after onPause has already saved the playback position for the current path.
        mPreference.clear(); //清除
    }
}
