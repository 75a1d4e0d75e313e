/*
 * Plays one video inside a fragment activity and draws its controls. onCreate finds the views,
 * installs the player callbacks and measures the screen. A subclass sets mCurrentPlayVideoPath and
 * calls playVideo, which loads the saved record for that path. From there the player callbacks
 * drive the loading tip, a self-repeating progress loop through the shared handler, and
 * auto-hiding controls. Portrait and landscape share isFullScreen, mTopY and the saved "TOPY"
 * value: setScreenOrientation and onConfigurationChanged resize the views and rescale the surface,
 * and onPause saves the position so a later playVideo can resume.
 */
package com.elvonia.sq.doctor.activity;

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
import com.elvonia.sq.doctor.okhttputils.image.NetworkImageView;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class VideoPlayer extends BaseFragmentActivity {
    /**
     * Delay in ms before showViewRunnable toggles the controls; it is armed when playback becomes
     * ready and each time the controls are shown.
     */
    public final int DEFAULT_SHOW_TIME = 5000;//显示时间
    protected VideoView mVideoView;
    protected GestureDetector mGestureDetector;
    /**
     * Flipped by setScreenOrientation and onBackPressed. When true, the completion path leaves
     * landscape, size changes scale to the full screen, and onCreate sets the full-screen window
     * flag.
     */
    protected boolean isFullScreen = false;//初始为非全屏,竖排。
    /**
     * Set true in onCompletion and false in onPrepared; while it is true, a BUFFERING_START event
     * does not bring back the loading tip.
     */
    protected boolean mIsComplete = false;//记录播放是否完成
    protected boolean mIsPlay = true;
    /**
     * Buffered time ahead of the playback position in ms, from onBufferingUpdate. It is reset to 0
     * when buffering starts.
     */
    protected int mSecondaryPos = 0;//缓冲进度
    /**
     * Loaded from the saved MovieInfo in playVideo and sought to in onPrepared, so it stays 0 when
     * no record was read; onDestroy resets it.
     */
    protected int mLastExitPos = 0; //记录上次退出时候进度条的位置
    /**
     * Set in playVideo only once a non-empty path is known; until then showOrHideView returns
     * without touching the controls.
     */
    protected boolean isPlayVideo = false;
    /**
     * mVideoHeight is the portrait height of the video area from getScreenSize; the two screen
     * sizes come from the default display.
     */
    protected int mVideoHeight, mScreenWidth, mScreenHeight;
    protected LinearLayout mLlayoutTop, mLlayoutLoading, mLlayoutControl, mLlayoutContent, mPdfContainer;//标题栏
    protected ImageButton mImageButtonBack;
    protected TextView mTvTitle, mTvCurrentTime, mTvTotalTime, mTvResponse;
    protected MarkSeekBar mSeekBar;//播放进度条
    protected FrameLayout mFrameLayout;
    protected RelativeLayout mRelativeLayoutLoadFailed;
    protected LinearLayout mLinearLayoutLoadRefresh;
    protected ImageButton mBtnPlayOrPause, mBtnSwitch;

    /**
     * Status bar height in portrait, 0 in landscape; subtracted from mVideoHeight to size the
     * frame layout and the default video box.
     */
    protected int mTopY;
    /**
     * The video view's own params object, captured in initView; its height is changed in place and
     * then reapplied with setLayoutParams.
     */
    protected ViewGroup.LayoutParams mLayoutParams;
    protected PreferencesUtil mPreference;//保存相关数据

    private static final int PLAY_VIDEO_OK = 1001;
    private static final int PROGRESS_CHANGE = 1002;
    private static final int VIDEO_PLAY_EXIT = 1006;

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PROGRESS_CHANGE:
                    progressChanged();
                    break;
                case PLAY_VIDEO_OK://播放就绪
                    // Acts only while the tip is showing, so a repeated ready message changes
                    // nothing; the frame image is hidden along with the tip.
                    if (mLlayoutLoading.getVisibility() == View.VISIBLE) {
                        mLlayoutLoading.setVisibility(View.GONE);
                        mImgFrameVideo.setVisibility(View.GONE);
                    }
                    break;
                case VIDEO_PLAY_EXIT:
                    finish();
                    break;
            }
        }

        // Pushes the current position and buffered lead to the seek bar, then re-sends
        // PROGRESS_CHANGE with no delay, so updates repeat until onDestroy clears the handler's
        // messages.
        private void progressChanged() {
            setCurrentPos(mVideoView.getCurrentPosition(), mSecondaryPos);
            handler.sendEmptyMessage(PROGRESS_CHANGE);
        }
    };

    /**
     * Fires DEFAULT_SHOW_TIME ms after being posted and toggles the controls, which hides them if
     * they are showing; it leaves them alone while the load-failed panel is visible.
     */
    private Runnable showViewRunnable = new Runnable() {
        @Override
        public void run() {
            if (mRelativeLayoutLoadFailed.getVisibility() == View.GONE) {
                showOrHideView();
            }


        }
    };

    /**
     * 视频帧图片
     */
    protected NetworkImageView mImgFrameVideo;
    /**
     * 开始学习
     */
    protected Button mBtnStartStudy;
    /**
     * 视频帧图片
     */
    protected FrameLayout mFrameBgContainer;

    /**
     * 当前播放的视频路径
     */
    protected String mCurrentPlayVideoPath;
    /**
     * 视频总长度
     */
    protected int mTotalTime;
    /**
     * 提示文字
     */
    protected TextView mTvFileTypeFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before initView looks up the views it uses.
        super.onCreate(savedInstanceState);
        // isFullScreen starts false, so the window gets the full-screen flag here only if the flag
        // was set before onCreate runs.
        if (isFullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.mplayer_layout);
        mPreference = new PreferencesUtil(this);

        // initView must come first because initVideoData uses its fields. The work initVideoData
        // posts runs after onCreate returns, by which time getScreenSize has set mVideoHeight.
        initView();//初始化控件
        initVideoData();//视频数据
        getScreenSize();
    }

    /**
     * Shows the loading tip and hides the control bar and failure panel before anything else, so a
     * failure still leaves a defined screen. The saved record for mCurrentPlayVideoPath supplies
     * the path handed to the view and the resume offset that onPrepared later seeks to.
     */
    public void playVideo() {
        mLlayoutLoading.setVisibility(View.VISIBLE);
        mLlayoutControl.setVisibility(View.GONE);
        mRelativeLayoutLoadFailed.setVisibility(View.GONE);
        // With no path, the loading tip stays up and isPlayVideo stays false, so taps do not
        // toggle the controls.
        if (TextUtils.isEmpty(mCurrentPlayVideoPath))
            return;
        isPlayVideo = true;
        MovieInfo mi = mPreference.getMovieInfo(mCurrentPlayVideoPath);//从文件读取记录
        if (mi != null) {
            mLastExitPos = mi.getCurrentPosition();
            if (!TextUtils.isEmpty(mi.getPath())) {
                mVideoView.setVideoPath(mi.getPath());//播放
                mTvTitle.setText(mi.getDisplayName());
            } else {
                mTvTitle.setText("");
                mediaPlayError(getString(R.string.no_video_play));
            }
        } else {
            // No saved record for this path is reported the same way as a record with an empty
            // path, except that the title is left unchanged.
            mediaPlayError(getString(R.string.no_video_play));
        }

    }


    /**
     * Subclass hook for failures; it receives a resource string when no playable record exists,
     * and "error:what(extra:extra)" from onError.
     */
    protected abstract void mediaPlayError(String msg);


    /**
     * Runs from the post in initVideoData after mTopY is known, so the container becomes
     * mVideoHeight - mTopY tall; for example 677 - 75 gives 602 px.
     */
    private void initControlView(FrameLayout flayout_video) {
        ViewGroup.LayoutParams fParams = flayout_video.getLayoutParams();
        fParams.height = mVideoHeight - mTopY;
        flayout_video.setLayoutParams(fParams);

        mBtnPlayOrPause.setOnClickListener(new PlayPauseClickListener(this));
        // The seek bar is given the same handler that runs the progress loop.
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
                // setCurrentPos calls setProgress on every tick, which also reaches this callback
                // with fromUser false. Without this check, each progress update would seek the
                // player.
                if (fromUser) {
                    mVideoView.seekTo(progress);
                }
            }
        });

        // Both buttons pass through the same click throttling before reaching playOrPause or
        // setScreenOrientation.
        mBtnSwitch.setOnClickListener(new OrientationClickListener(this));

    }


    /**
     * 根据播放器信息状态显示或隐藏提示信息
     */
    private void videoOnInfoSwitch(int what) {
        ElvoNiaLog.i("Demo", " videoOnInfoSwitch : " + what);

        // Only BUFFERING_START shows the loading tip, and TRACK_LAGGING changes nothing. Every
        // other code, the default case included, hides both the tip and the control bar.
        switch (what) {
            case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                break;

            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                // Clearing the buffered lead drops the secondary mark back to the play position
                // until onBufferingUpdate reports again.
                mSecondaryPos = 0;
                // After completion the player has been sought to 0, and a buffering event there
                // would otherwise cover the finished screen with the loading tip.
                if (!mIsComplete) {
                    mLlayoutLoading.setVisibility(View.VISIBLE);
                    mLlayoutControl.setVisibility(View.GONE);
                }
                break;

            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                mLlayoutLoading.setVisibility(View.GONE);
                mLlayoutControl.setVisibility(View.GONE);
                break;

            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                mLlayoutLoading.setVisibility(View.GONE);
                mLlayoutControl.setVisibility(View.GONE);
                break;

            default:
                mLlayoutLoading.setVisibility(View.GONE);
                mLlayoutControl.setVisibility(View.GONE);
                break;
        }
    }

    private void initVideoData() {
        // Posted so it runs after the first layout pass, when getWindowVisibleDisplayFrame can
        // report the status bar and mVideoHeight already holds its value.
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
                // Resumes at the saved offset, or at 0 if no record was read. It then clears the
                // tip through PLAY_VIDEO_OK, restarts the auto-hide timer, sets the duration,
                // shows the pause icon, starts playback and begins the progress loop.
                int currPos = mLastExitPos;//恢复最后一次的播放位置
                mVideoView.seekTo(currPos);
                handler.sendEmptyMessage(PLAY_VIDEO_OK);//就绪了则取消提示
                // Removing before posting leaves only one pending auto-hide, even if onPrepared
                // runs again.
                handler.removeCallbacks(showViewRunnable);
                handler.postDelayed(showViewRunnable, DEFAULT_SHOW_TIME);
                // Must run before the progress loop starts, because setCurrentPos caps the
                // buffered mark at mTotalTime.
                setDuration(mVideoView.getDuration());

                setPausePlay(false);
                mVideoView.start();
                mIsComplete = false;
                handler.sendEmptyMessage(PROGRESS_CHANGE);
            }
        });

        mVideoView.setMySizeChangeLinstener(new VideoView.MySizeChangeListener() {
            @Override
            public void doMyThings() {
                // Rescales the surface for the current mode whenever the video view reports a size
                // change.
                if (isFullScreen) {
                    setVideoScale(SCREEN_FULL);
                } else {
                    setVideoScale(SCREEN_DEFAULT);
                }
            }
        });

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ElvoNiaLog.d("Demo", " onCompletion ");
                if (isFullScreen) {
                    // Returns to portrait at the end of playback; setScreenOrientation also flips
                    // isFullScreen back to false.
                    setScreenOrientation();//设置屏幕方向
                }

                // Saving 0 makes the next playVideo start from the beginning instead of the offset
                // saved in onPause.
                mPreference.saveCurrPos(0, mCurrentPlayVideoPath);//记录播放位置

                mVideoView.seekTo(0);

                mIsComplete = true;
                mBtnPlayOrPause.setImageResource(R.drawable.icon_play);
            }
        });

        mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                LogFile.logWrite("Demo" + " onInfo:" + what + "," + extra);
                videoOnInfoSwitch(what);
                // Returning true reports the info event as handled.
                return true;
            }
        });
        mVideoView.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // Buffered time ahead of the play head. For example, a 600000 ms total at 50
                // percent gives 300000, and minus a position of 120000 that is 180000. The long
                // cast stops mTotalTime * percent from overflowing int on very long durations.
                mSecondaryPos = (int) ((long) mTotalTime * percent / 100) - mVideoView.getCurrentPosition();
            }
        });

        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ElvoNiaLog.d("Demo", " onError:" + what + "," + extra);
                // Only paths ending in .mp4 or .avi get the general load-failure text; any other
                // ending gets the file-type message.
                boolean isVideoFile =
                        mCurrentPlayVideoPath.endsWith(".mp4")
                                || mCurrentPlayVideoPath.endsWith(".avi");
                if (!isVideoFile) {
                    mTvFileTypeFailed.setText(getString(R.string.load_failed_file_type));
                } else {
                    mTvFileTypeFailed.setText(getString(R.string.video_load_failed));
                }
                // The player is reset before the subclass is told about the error.
                mp.reset();
                mediaPlayError("error:" + what + "(extra:" + extra + ")");
                return false;
            }
        });
        // Fed from onTouchEvent. Double taps are consumed with no action, so a single tap acts
        // only once it is confirmed not to be the start of a double tap.
        mGestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                ElvoNiaLog.d("Demo", "onDoubleTap");
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                ElvoNiaLog.d("Demo", "onSingleTapConfirmed height:" + mVideoHeight + ",Y:" + e.getY());
                // Only taps above mVideoHeight, which is the video area, toggle the controls, and
                // not while the load-failed panel is visible.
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
     * The duration in ms becomes the seek bar maximum and mTotalTime; setCurrentPos and
     * onBufferingUpdate both rely on it.
     */
    private void setDuration(int duration) {
        mSeekBar.setMax(duration);
        mTotalTime = duration;
        mTvCurrentTime.setText("00:00:00 ");
        mTvTotalTime.setText(TimeUtil.getTimeStr(duration));
    }

    /**
     * pos is the play position and pos2 the buffered lead; the secondary mark is their sum, capped
     * at the total. For example, with a total of 600000, pos 550000 and pos2 80000, the sum 630000
     * is at least the total, so 600000 is used.
     */
    public void setCurrentPos(int pos, int pos2) {
        mSeekBar.setProgress(pos);
        mSeekBar.setPosition(pos);
        if (pos + pos2 >= mTotalTime) {
            mSeekBar.setSecondaryProgress(mTotalTime);
            mSeekBar.setSecondaryPosition(mTotalTime);
        } else {
            mSeekBar.setSecondaryProgress(pos + pos2);
            mSeekBar.setSecondaryPosition(pos + pos2);
        }
        mTvCurrentTime.setText(TimeUtil.getTimeStr(pos));
        mTvTotalTime.setText(TimeUtil.getTimeStr(mTotalTime));
    }

    protected abstract void playOrPause();

    /**
     * true shows icon_play and false shows icon_pause; onPrepared passes false when playback
     * starts.
     */
    private void setPausePlay(boolean isStart) {
        mBtnPlayOrPause.setImageResource(isStart ? R.drawable.icon_play : R.drawable.icon_pause);
    }

    /**
     * rect.top of the visible frame is taken as the status bar height. It is stored under "TOPY"
     * so onConfigurationChanged can restore it in portrait after landscape sets mTopY to 0. The
     * video view becomes mVideoHeight plus that height.
     */
    private void getTitlebarHeight(int h) {
        Rect rect = new Rect();
        mVideoView.getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;// 状态条高度

        mTopY = statusBarHeight;
        mPreference.saveIntParams("TOPY", mTopY);

        mLayoutParams.height = mVideoHeight + statusBarHeight;
        mVideoView.setLayoutParams(mLayoutParams);
    }

    private void initView() {
        mLlayoutTop = (LinearLayout) findViewById(R.id.llayout_top);
        mImageButtonBack = (ImageButton) findViewById(R.id.imgbtn_back_top);
        mTvTitle = (TextView) findViewById(R.id.tv_title_top);

        mVideoView = (VideoView) findViewById(R.id.vv_surface);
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

        mPdfContainer = (LinearLayout) findViewById(R.id.player_pdf_container);
        mBtnStartStudy = (Button) findViewById(R.id.player_btn_start_study);
        mFrameBgContainer = (FrameLayout) findViewById(R.id.fl_player_frame_bg);
        mImgFrameVideo = (NetworkImageView) findViewById(R.id.player_layout_frameImg);

        mTvFileTypeFailed = (TextView) findViewById(R.id.load_failed_tv_file_type);

        // Starts with only the video surface showing; the frame image container, the document
        // container and the failure panel are hidden.
        mFrameBgContainer.setVisibility(View.GONE);
        mPdfContainer.setVisibility(View.GONE);
        mRelativeLayoutLoadFailed.setVisibility(View.GONE);
        mVideoView.setVisibility(View.VISIBLE);


    }

    private void getScreenSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.scaledDensity;
        Display display = getWindowManager().getDefaultDisplay();

        // The width is scaled by 1.1, and the portrait video height is 0.57 of that scaled width.
        // For example, a 1080 px display gives 1188 and 677; a result of 0 falls back to a third
        // of the screen height.
        mScreenWidth = (int) (display.getWidth() * 1.1);
        mScreenHeight = display.getHeight();
        ElvoNiaLog.d("Demo", "Density:" + density + "," + mScreenWidth + "*" + mScreenHeight);
        if (isFullScreen) {
            mVideoHeight = mScreenHeight;
        } else {
            mVideoHeight = (int) (mScreenWidth * 0.57f);
            if (mVideoHeight == 0)
                mVideoHeight = mScreenHeight / 3;
        }
    }

    /**
     * Visible controls are hidden and the auto-hide timer is cancelled; hidden controls are shown
     * and the timer is restarted. The top bar is toggled only when the requested orientation is
     * landscape, so in portrait it stays as it is.
     */
    private void showOrHideView() {
        ElvoNiaLog.d("Demo", "showOrHideView");

        if (!isPlayVideo)
            return;
        if (mLlayoutControl.getVisibility() == View.VISIBLE) {
            handler.removeCallbacks(showViewRunnable);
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
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.mplayer_bottom_in);
        mLlayoutControl.startAnimation(anim);
    }

    private void hideBottomView() {
        mLlayoutControl.clearAnimation();
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.mplayer_bottom_out);
        // GONE is set only when the slide-out ends; setting it earlier would cut the animation
        // short.
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mLlayoutControl.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        mLlayoutControl.startAnimation(anim);
    }

    private void showTopView() {
        // Made visible before animating in, so the slide-in is drawn.
        mLlayoutTop.setVisibility(View.VISIBLE);
        mLlayoutTop.clearAnimation();
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.mplayer_top_in);
        mLlayoutTop.startAnimation(anim);
    }

    private void hideTopView() {
        mLlayoutTop.clearAnimation();
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.mplayer_top_out);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mLlayoutTop.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        mLlayoutTop.startAnimation(anim);
    }

    /**
     * Acts on the current mode and then inverts it. From full screen it requests portrait and
     * shows the zoom button; otherwise it hides that button, shows the title and requests
     * landscape. Resizing the layout is done separately in onConfigurationChanged.
     */
    public void setScreenOrientation() {
        if (isFullScreen) {
            mBtnSwitch.setVisibility(View.VISIBLE);//只是显示切换按钮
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
        // Flipped last, so the branch above sees the mode being left.
        isFullScreen = !isFullScreen;
    }


    /**
     * Mode flags understood by setVideoScale.
     */
    private static final int SCREEN_DEFAULT = 1;
    private static final int SCREEN_FULL = 2;

    /**
     * The default mode fits the video's aspect ratio into a box of mScreenWidth by mVideoHeight -
     * mTopY. For example, a 1280x720 video in a 1188x602 box compares 1280*602=770560 with
     * 720*1188=855360, so the width shrinks to 1280*602/720=1070. Full mode stretches to the
     * screen size without keeping the aspect ratio.
     */
    private void setVideoScale(int flag) {

        switch (flag) {
            case SCREEN_DEFAULT:
                int videoW = mVideoView.getVideoWidth();
                int videoH = mVideoView.getVideoHeight();
                int width = mScreenWidth;
                int height = mVideoHeight - mTopY;//默认高度改变

                // When the video size is still unknown (0), the whole box is used.
                if (videoW > 0 && videoH > 0) {
                    // Cross-multiplying compares the two aspect ratios without any float division.
                    if (videoW * height > videoH * width) {
                        height = videoH * width / videoW;
                    } else if (videoW * height < videoH * width) {
                        width = videoW * height / videoH;
                    }
                }
                LogFile.logWrite("Demo videoSize:" + videoW + "X" + videoH + ",surfaceSize:" + width + "X" + height);

                mVideoView.setVideoScale(width, height);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;

            case SCREEN_FULL:
                mVideoView.setVideoScale(mScreenWidth, mScreenHeight);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        int onPausePos = 0;
        // Nothing is saved when no video path was set or the view is missing.
        if (TextUtils.isEmpty(mCurrentPlayVideoPath) || mVideoView == null)
            return;
        onPausePos = mVideoView.getCurrentPosition();
        // Pauses through the subclass only if playback is running, so a paused video is not
        // toggled back on.
        if (mVideoView.isPlaying()) {
            playOrPause();
        }
        ElvoNiaLog.d("Demo", "onPause:" + onPausePos);
        // Saved under the current path, together with the reset to 0 done in onCompletion.
        mPreference.saveCurrPos(onPausePos, mCurrentPlayVideoPath);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sizes are recomputed for the new orientation before any layout uses them.
        getScreenSize();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape drops the status bar offset and makes both the view and the frame fill
            // their parent (-1). It shows the control bar, hides the content and stretches the
            // video to the full screen.
            mTopY = 0;
            mLayoutParams.height = -1;
            mVideoView.setLayoutParams(mLayoutParams);
            ViewGroup.LayoutParams fParams = mFrameLayout.getLayoutParams();
            fParams.height = -1;
            mFrameLayout.setLayoutParams(fParams);
            landscapeVisibility();
            mSeekBar.fullScreenFlag(true);
            setVideoScale(SCREEN_FULL);
        } else {
            ElvoNiaLog.i("Demo", " onConfigurationChanged:竖屏" + newConfig.orientation);
            // Portrait restores the offset saved by getTitlebarHeight, so the frame goes back to
            // mVideoHeight - mTopY before the aspect-fit scaling runs.
            mTopY = mPreference.readIntParams("TOPY");
            ViewGroup.LayoutParams fParams = mFrameLayout.getLayoutParams();
            fParams.height = mVideoHeight - mTopY;
            mFrameLayout.setLayoutParams(fParams);
            mSeekBar.fullScreenFlag(false);
            setVideoScale(SCREEN_DEFAULT);
            portraitVisibility();
        }
    }


    private void portraitVisibility() {
        this.mLlayoutContent.setVisibility(View.VISIBLE);

    }

    private void landscapeVisibility() {
        this.mLlayoutControl.setVisibility(View.VISIBLE);
        this.mLlayoutContent.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {   // 拦截系统返回键
        // In full screen, portrait is requested and the flag cleared before the activity finishes.
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isFullScreen = !isFullScreen;
        }
        finish();
        super.onBackPressed();
    }

    protected abstract void playerfinish();

    protected abstract void addVideoFromExtral();

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean isSuc = false;
        if (mGestureDetector.onTouchEvent(event))
            isSuc = true;
        else {
            isSuc = super.onTouchEvent(event);
        }
        return isSuc;
    }

    @Override
    protected void onDestroy() {
        // Stops the progress loop and any pending auto-hide before teardown, so neither runs
        // against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();


        mLastExitPos = 0;
        mPreference.clear();

    }

    /**
     * Holds the activity and sends each click through the throttling in onClickAdvice, which ends
     * in playOrPause.
     */
    static class PlayPauseClickListener implements View.OnClickListener {
        final VideoPlayer videoPlayer;

        PlayPauseClickListener(VideoPlayer videoPlayer) {
            this.videoPlayer = videoPlayer;
        }

        private static JoinPoint.StaticPart clickJoinPoint;

        static {
            initJoinPoints();
        }

        /**
         * Builds the static description of onClick once, when the class loads; every click's join
         * point reuses it.
         */
        private static void initJoinPoints() {
            org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("VideoPlayer.java", PlayPauseClickListener.class);
            clickJoinPoint =
                    factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                            "com.elvonia.sq.doctor.activity.VideoPlayer$PlayPauseClickListener", "android.view.View", "v", "", "void"), 170);
        }

        @Override
        public void onClick(View v) {
            // A fresh join point per click carries this listener and the clicked view, and is
            // passed both as a plain join point and as a proceeding one.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            PlayPauseClickListener.onClickAdvice(this, v, joinPoint,
                    ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
        }

        /**
         * Checks run in order. With no view in the arguments, or one of the listed ids, the click
         * runs. A first click records its time and runs. After that it runs only if canClick
         * allows it, and otherwise it is dropped with an error log.
         */
        private static final void onClickAdvice(final PlayPauseClickListener owner, View v, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
            boolean proceeded = false;
            try {
                Object[] objects = proceedingJoinPoint.getArgs();
                View targetView = ClickFilterHook.getViewFromArgs(clickFilterHook,objects);
                if (targetView == null) {
                    android.util.Log.d("ClickFilterHook", "unknown type method, so proceed it");
                    proceeded = true;
                    performClick(owner, v, proceedingJoinPoint);
                    return;
                }

                int viewId = targetView.getId();
                // Views with the ids below skip throttling and never get a time tag.
                switch (viewId) {
                    // 不拦截的View, id写在这里
                    case R.id.main_rb_message:
                    case R.id.main_rb_peer:
                    case R.id.main_rb_patient:
                    case R.id.main_rb_energize:
                    case R.id.layout_message:
                    case R.id.layout_peer:
                    case R.id.layout_patient:
                    case R.id.layout_energize:
                    case R.id.layout_ablum_gridview_item: {
                        proceeded = true;
                        performClick(owner, v, proceedingJoinPoint);
                        return;
                    }
                }

                // The last accepted click time is kept on the view itself under single_click_key,
                // as elapsedRealtime ms, so throttling applies per view.
                Long lastClickTime = (Long) targetView.getTag(R.string.single_click_key);
                if (lastClickTime == null) {
                    android.util.Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                    targetView.setTag(R.string.single_click_key, android.os.SystemClock.elapsedRealtime());
                    proceeded = true;
                    performClick(owner, v, proceedingJoinPoint);
                    return;
                }

                // canClick decides from the stored time whether enough time has passed; the
                // interval is set in ClickFilterHook.
                if (ClickFilterHook.canClick(clickFilterHook,lastClickTime)) {
                    android.util.Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                    targetView.setTag(R.string.single_click_key, android.os.SystemClock.elapsedRealtime());
                    proceeded = true;
                    performClick(owner, v, proceedingJoinPoint);
                    return;
                }

                android.util.Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + targetView.getId());
                return;
            } catch (Throwable e) {
                e.printStackTrace();
                android.util.Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
                if (!proceeded) {
                    performClick(owner, v, proceedingJoinPoint);
                }
            }
        }

        /**
         * The join point is not read; the click logs and then toggles playback through the
         * subclass.
         */
        private static final void performClick(final PlayPauseClickListener owner, View v, JoinPoint joinPoint) {
            LogFile.logWrite("Demo playorpause" + " onClick");
            owner.videoPlayer.playOrPause();
        }
    }

    /**
     * Same throttled route as PlayPauseClickListener, ending in setScreenOrientation.
     */
    static class OrientationClickListener implements View.OnClickListener {
        final VideoPlayer videoPlayer;

        OrientationClickListener(VideoPlayer videoPlayer) {
            this.videoPlayer = videoPlayer;
        }

        private static JoinPoint.StaticPart clickJoinPoint;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("VideoPlayer.java", OrientationClickListener.class);
            clickJoinPoint =
                    factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                            "com.elvonia.sq.doctor.activity.VideoPlayer$OrientationClickListener", "android.view.View", "v", "", "void"), 195);
        }

        @Override
        public void onClick(View v) {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            OrientationClickListener.onClickAdvice(this, v,
            		joinPoint, ClickFilterHook.aspectOf(),
            		(ProceedingJoinPoint)joinPoint);
        }

        /**
         * Matches PlayPauseClickListener.onClickAdvice step for step, so a change to the filter
         * rules has to be made in both.
         */
        private static final void onClickAdvice(final OrientationClickListener owner, View v, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
            boolean proceeded = false;
            try {
                Object[] objects = proceedingJoinPoint.getArgs();
                View targetView = ClickFilterHook.getViewFromArgs(clickFilterHook,
    					objects);
                if (targetView == null) {
                    android.util.Log.d("ClickFilterHook", "unknown type method, so proceed it");
                    proceeded = true;
                    performClick(owner, v, proceedingJoinPoint);
                    return;
                }

                int viewId = targetView.getId();
                switch (viewId) {
                    // 不拦截的View, id写在这里
                    case R.id.main_rb_message:
                    case R.id.main_rb_peer:
                    case R.id.main_rb_patient:
                    case R.id.main_rb_energize:
                    case R.id.layout_message:
                    case R.id.layout_peer:
                    case R.id.layout_patient:
                    case R.id.layout_energize:
                    case R.id.layout_ablum_gridview_item: {
                        proceeded = true;
                        performClick(owner, v, proceedingJoinPoint);
                        return;
                    }
                }

                Long lastClickTime = (Long) targetView.getTag(R.string.single_click_key);
                if (lastClickTime == null) {
                    android.util.Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                    targetView.setTag(R.string.single_click_key, android.os.SystemClock.elapsedRealtime());
                    proceeded = true;
                    performClick(owner, v, proceedingJoinPoint);
                    return;
                }

                if (ClickFilterHook.canClick(clickFilterHook, lastClickTime)) {
                    android.util.Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                    targetView.setTag(R.string.single_click_key, android.os.SystemClock.elapsedRealtime());
                    proceeded = true;
                    performClick(owner, v, proceedingJoinPoint);
                    return;
                }

                android.util.Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + targetView.getId());
                return;
            } catch (Throwable e) {
                e.printStackTrace();
                android.util.Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
                if (!proceeded) {
                    performClick(owner, v, proceedingJoinPoint);
                }
            }
        }

        private static final void performClick(final OrientationClickListener owner, View v, JoinPoint joinPoint) {
            owner.videoPlayer.setScreenOrientation();// 设置屏幕方向
        }
    }
}
