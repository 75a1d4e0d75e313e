/*
 * Records microphone audio to an AMR-NB file in the app's voice cache directory and tracks how
 * long the recording runs. start builds a fresh MediaRecorder, names the file from fileName or the
 * current milliseconds, and starts a one-second tick that calls onVoiceBeyondLimit once
 * voiceTimeLimit seconds are reached. stop cancels the tick, stops and releases the recorder, and
 * returns the whole seconds since start. getAmplitude scales the recorder's peak level for the
 * dialog's volume icon and reads 0 when no recorder is active.
 */
package com.ixverel.bhc.im.widget.dialog;

import android.media.MediaRecorder;
import android.os.Handler;
import android.text.TextUtils;

import com.ixverel.bhc.base.ahnet.utils.ElvoniaStorageUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.im.widget.ChatWidgetCallback;

import java.io.File;
import java.io.IOException;

/**
 * 录音工具助手
 */
public class SoundMeter {
    /**
     * Weight given to the newest sample in getAmplitudeEMA: 0.6 for the new reading and 0.4 for
     * the previous average.
     */
    private static final double EMA_FILTER = 0.6;
    private MediaRecorder mRecorder = null;
    private double mEMA = 0.0;
    /**
     * When a name is set, every recording uses the same path; when it is empty, each start gets a
     * new file name from the current milliseconds.
     */
    private String fileName = ""; // 如果为空,则文件名称按时间戳
    private String filePath;
    private File parent; // 缓存音频目录
    private ChatWidgetCallback mChatWidgetCallback;
    private long startVoiceT, endVoiceT; //开始录音时间，停止录音时间
    private int seconds; //录音时长
    private int currentSecond; //当前录音时长
    private int voiceTimeLimit = 60;
    private Handler mHandler = new Handler();
    private Runnable mTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // The first tick runs one second after start; with the default limit of 60, the 60th
            // tick fires the callback and stops reposting, so it fires once per recording. This
            // runnable does not stop the recorder itself.
            currentSecond ++;
            //超过限制
            if (currentSecond >= voiceTimeLimit) {
                if (mChatWidgetCallback != null) {
                    mChatWidgetCallback.onVoiceBeyondLimit();
                }
            } else {
                //一秒后再回调
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public void setVoiceTimeLimit(int voiceTimeLimit) {
        this.voiceTimeLimit = voiceTimeLimit;
    }

    public void setChatWidgetCallback(ChatWidgetCallback chatWidgetCallback) {
        mChatWidgetCallback = chatWidgetCallback;
    }

    public SoundMeter() {
        parent = new File(ElvoniaStorageUtils.getDiskCachePath_Voice(BHCAppHolder.getApp()));
    }

    /**
     * 开始录音
     */
    public void start() {
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // Creates the cache directory on first use so setOutputFile points to an existing folder.
        if (!parent.exists()) {
            parent.mkdirs();
        }
        // 给录音生成一个文件名称
        if (!TextUtils.isEmpty(fileName)) {
            this.filePath = parent.getAbsolutePath() + File.separator + this.fileName + ".amr";
        } else {
            this.filePath = parent.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".amr";
        }
        // The output file has to be set before prepare in MediaRecorder's required call order.
        mRecorder.setOutputFile(this.filePath);
        try {
            mRecorder.prepare();
            mRecorder.start();
            mEMA = 0.0;
            currentSecond = 0;
            mHandler.postDelayed(mTimeRunnable, 1000);
        } catch (RuntimeException | IOException e) {
            ElvoNiaLog.logException(e);
            releaseRecorder();
        } finally {
            // The start time is recorded even when starting fails, so stop still returns the time
            // elapsed since this call.
            startVoiceT = System.currentTimeMillis();
        }
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }
    /**
     * 停止录音
     * @return 录音时长（秒）
     */
    public int stop() {
        try {
            // The tick is cancelled first so the limit callback cannot fire after recording ends.
            mHandler.removeCallbacks(mTimeRunnable);
            if (mRecorder != null) {
                // MediaRecorder.stop throws a RuntimeException when too little was recorded, for
                // example on an immediate release; it is logged, and the finally block still
                // releases the recorder.
                mRecorder.stop();
            }
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        } finally {
            releaseRecorder();
            endVoiceT = System.currentTimeMillis();
        }
        //录音时长
        seconds = (int)((endVoiceT - startVoiceT) / 1000);
        // Integer division truncates: 1999 ms gives 1 and 999 ms gives 0, which the dialog treats
        // as a failed recording.
        return seconds;
    }

    public double getAmplitude() {
        // getMaxAmplitude returns the peak since the previous call, from 0 to 32767, so dividing
        // by 2700 yields roughly 0 to 12.
        if (mRecorder != null)
            return (mRecorder.getMaxAmplitude() / 2700.0);
        else
            return 0;
    }

    /**
     * start resets mEMA to 0, so the average rises from zero at the beginning of each recording.
     */
    public double getAmplitudeEMA() {
        double amp = getAmplitude();
        mEMA = EMA_FILTER * amp + (1.0 - EMA_FILTER) * mEMA;
        return mEMA;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

}
