/*
 * Plays one audio path at a time through a single shared MediaPlayer and reports each state change
 * to one registered VoicePlayerCallback. A status field (idle, playing, pausing) gates every
 * operation: playVoice first cancels whatever is current, pause acts only from playing, and resume
 * acts only from pausing. cancelVoice and stopVoice tear the player down the same way but fire
 * onCancel versus onCompleted. Because that teardown releases and nulls the MediaPlayer, playVoice
 * rebuilds it, listeners included, on next use, and clear() drops the singleton so the next
 * getInstance() starts fresh.
 */
package com.ixverel.bhc.im.voice;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.im.module.ModuleConstants;

/**
 * 语音播放器（单例）
 */
public class VoicePlayer {


    //语音播放状态（idle播放中播放暂停
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_PLAYING = 1;
    private static final int STATUS_PAUSING = 2;

    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully constructed
     * player.
     */
    private static volatile VoicePlayer mInstance = null;
    private MediaPlayer mMediaPlayer;
    /**
     * Holds only 0, 1 or 2; the public methods read it instead of querying the MediaPlayer, so it
     * must change alongside each player call.
     */
    private int mVoiceStatus = STATUS_IDLE;//默认空闲
    private VoicePlayerCallback mVoicePlayerCallback;

    private static final String TAG = ModuleConstants.getClassLogTag(VoicePlayer.class);

    public static VoicePlayer getInstance() {
        if (mInstance == null) {
            synchronized (VoicePlayer.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a player.
                if (mInstance == null) {
                    mInstance = new VoicePlayer();
                }
            }
        }
        return mInstance;
    }

    // 把构造方法设置为私有类型
    private VoicePlayer() {
        initVoicePlayer();
    }

    /**
     * 播放器初始化
     */
    private void initVoicePlayer() {
        // 创建MediaPlayer实例
        mMediaPlayer = new MediaPlayer();
        //不循环播放
        mMediaPlayer.setLooping(false);
        //设置为扬声器播放
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        // Returning false from onError makes the MediaPlayer also call the completion listener, so
        // an error resets the status and fires onError followed by onCompleted.
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mVoiceStatus = STATUS_IDLE;
                dispatchError();
                return false;
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mVoiceStatus = STATUS_IDLE;
                dispatchComplete();
            }
        });
    }

    /**
     * status是否为暂停
     */
    public boolean isPauseStatus() {
        return mVoiceStatus == STATUS_PAUSING;
    }

    public void playVoice(String path) {
        // Cancelling first releases any playing or paused clip and fires onCancel for it, leaving
        // the status idle and mMediaPlayer null, which the check below then rebuilds.
        cancelVoice();

        if (mMediaPlayer == null) {
            initVoicePlayer();
        }
        try {
            // reset puts the player back in its idle state so setDataSource is allowed even on a
            // reused instance.
            mMediaPlayer.reset();
            //指定音响源
            mMediaPlayer.setDataSource(path);
            // prepare blocks until the source is ready; a bad path throws into the catch, the
            // status stays idle and only onError is sent.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            mVoiceStatus = STATUS_PLAYING;
            dispatchStart();
        } catch (Exception e) {
            ElvoNiaLog.e("WDChatManager", TAG + "playVoice Exception:" + e.getMessage());
            dispatchError();
        }
    }

    public void pauseVoice() {
        // Does nothing unless playing; the status still moves to pausing and onPause fires even if
        // the player had already stopped or pause threw.
        if (mVoiceStatus == STATUS_PLAYING) {
            try {
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                }

            } catch (Exception e) {
                ElvoNiaLog.e("WDChatManager", TAG + "pauseVoice Exception:" + e.getMessage());
            }
            mVoiceStatus = STATUS_PAUSING;
            dispatchPause();
        }
    }

    public boolean resumeVoice() {
        // Returns true whenever the status was pausing, even if start was skipped because the
        // player reports playing, or if start threw; false means nothing was paused.
        if (mVoiceStatus == STATUS_PAUSING) {
            try {
                if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
                    mMediaPlayer.start();
                    mVoiceStatus = STATUS_PLAYING;
                    dispatchStart();
                }
            } catch (Exception e) {
                ElvoNiaLog.e("WDChatManager", TAG + "resumeVoice Exception:" + e.getMessage());
            }
            return true;
        }
        return false;
    }

    public void cancelVoice() {
        if (mVoiceStatus == STATUS_IDLE) {
            return;
        }
        // Here the status is playing or pausing, so the player is stopped if needed, then released
        // and nulled; the next playVoice creates a new one.
        if ((mVoiceStatus == STATUS_PLAYING || mVoiceStatus == STATUS_PAUSING) && mMediaPlayer != null) {
            try {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }

            } catch (Exception e) {
                ElvoNiaLog.e("WDChatManager", TAG + "cancelVoice Exception:" + e.getMessage());
            }

            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // The old status is kept so the callback fires only for a clip that was actually active.
        int tmpStatus = mVoiceStatus;
        mVoiceStatus = STATUS_IDLE;
        if (tmpStatus == STATUS_PLAYING || tmpStatus == STATUS_PAUSING) {
            dispatchCancel();
        }
    }

    public void stopVoice() {
        if (mVoiceStatus == STATUS_IDLE) {
            return;
        }
        // Same teardown as cancelVoice, but the clip is reported as completed rather than
        // cancelled.
        if ((mVoiceStatus == STATUS_PLAYING || mVoiceStatus == STATUS_PAUSING) && mMediaPlayer != null) {
            try {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }

            } catch (Exception e) {
                ElvoNiaLog.e("WDChatManager", TAG + "stopVoice Exception:" + e.getMessage());
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        int tmpStatus = mVoiceStatus;
        mVoiceStatus = STATUS_IDLE;
        if (tmpStatus == STATUS_PLAYING || tmpStatus == STATUS_PAUSING) {
            dispatchComplete();
        }
    }

    public void clear() {
        // Setting idle first makes stopVoice return at once, so no callback fires; the player is
        // released directly below instead.
        mVoiceStatus = STATUS_IDLE;
        stopVoice();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // Dropping the reference makes the next getInstance() build a new player that has no
        // callback registered.
        mInstance = null;
    }

    /**
     * 开始播放
     */
    protected void dispatchStart() {
        if (mVoicePlayerCallback != null) {
            ElvoNiaLog.e("WDChatManager", TAG + "onStart");
            mVoicePlayerCallback.onStart();
        }
    }

    /**
     * 暂停播放
     */
    protected void dispatchPause() {
        if (mVoicePlayerCallback != null) {
            ElvoNiaLog.e("WDChatManager", TAG + "onPause");
            mVoicePlayerCallback.onPause();
        }
    }

    /**
     * 播放完成
     */
    protected void dispatchComplete() {
        if (mVoicePlayerCallback != null) {
            ElvoNiaLog.e("WDChatManager", TAG + "onCompleted");
            mVoicePlayerCallback.onCompleted();
        }
    }

    /**
     * 播放取消
     */
    protected void dispatchCancel() {
        if (mVoicePlayerCallback != null) {
            ElvoNiaLog.e("WDChatManager", TAG + "onCancel");
            mVoicePlayerCallback.onCancel();

        }
    }

    /**
     * 播放出错
     */
    protected void dispatchError() {
        if (mVoicePlayerCallback != null) {
            ElvoNiaLog.e("WDChatManager", TAG + "onError");
            mVoicePlayerCallback.onError();
        }

    }

    /**
     * Only one callback is held: a new one replaces the old, and null turns off all dispatches.
     */
    public void setVoicePlayerCallback(VoicePlayerCallback voicePlayerCallback) {
        mVoicePlayerCallback = voicePlayerCallback;
    }

    public interface VoicePlayerCallback {
        void onStart();

        void onPause();

        void onCompleted();

        void onCancel();

        void onError();
    }
}
