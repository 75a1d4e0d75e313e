/*
 * Process-wide MediaPlayer wrapper that plays a local file path and reports completion or setup
 * errors to a single callback. getInstance creates the instance lazily. play prepares
 * synchronously and starts playback in the prepared listener, and stop releases the MediaPlayer. A
 * later play recovers through its IllegalStateException catch, which creates a new MediaPlayer.
 */
package com.elvonia.sq.doctor.widget.voiceplayview;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;

import java.io.IOException;

/**
 * 语音播放控制器，播放路径为本地文件路径
 */
public class VoicePlayer {

    private static VoicePlayer instance;
    private MediaPlayer player;
    private VoicePlayerCallback callback;
    /**
     * Resolved once from the application and formatted with a short reason when setup fails.
     */
    private final String ERROR = DoctorApplication.getApp().getString(R.string.play_voice_error);

    private VoicePlayer() {
        init();
    }

    private void init() {
        player = new MediaPlayer();
        player.setLooping(false);
        player.setAudioStreamType(AudioManager.STREAM_RING);
    }

    public static VoicePlayer getInstance() {
        if (instance == null) {
            instance = new VoicePlayer();
        }
        return instance;
    }

    /**
     * @param filename 文件的路径
     */
    public void play(String filename) {
        try {
            // A player still playing is stopped and released, and a released player cannot be
            // reused, so init runs again.
            if (player.isPlaying()) {
                player.stop();
                player.release();
                // a released player cannot be reused
                init();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            init();
        }
        // Listeners are set on every call because init may have replaced the MediaPlayer.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (callback == null) {
                    return;
                }
                callback.onStop();
            }
        });
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                player.start();
            }
        });
        //播放出错
        boolean isError = false;
        String errorInfo = "";
        try {
            // reset brings the player back to idle, so setDataSource is allowed after an earlier
            // file.
            player.reset();
            player.setDataSource(filename);
            player.prepare();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            isError = true;
            errorInfo = String.format(ERROR, "声音播放参数非法!");
        } catch (IllegalStateException e) {
            e.printStackTrace();
            isError = true;
            errorInfo = String.format(ERROR, "声音状态异常!");
        } catch (IOException e) {
            e.printStackTrace();
            isError = true;
            errorInfo = String.format(ERROR, "读取声音文件失败!");
        }
        // All three failure kinds become one RequestException with ERROR_UNKNOWN. With no callback
        // set, the failure is only printed.
        if (isError && callback != null) {
            callback.onError(new RequestException(ErrorCode.ERROR_UNKNOWN, errorInfo));
        }
    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        // A player in an illegal state, such as after release, reports not playing.
        boolean isPlaying = false;
        try {
            isPlaying = player.isPlaying();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return isPlaying;
    }

    /**
     * Always releases the player. force true suppresses onStop; VoicePlayView.stopPlay passes
     * true.
     */
    public void stop(boolean force) {
        if (isPlaying()) {
            player.stop();
        }
        player.release();
        if (!force && callback != null) {
            callback.onStop();
            return;
        }
    }

    /**
     * Replaces any earlier callback, so only one receiver gets events.
     */
    public void setCallback(VoicePlayerCallback callbackk) {
        this.callback = callbackk;
    }

    public interface VoicePlayerCallback {
        void onStop();

        void onError(RequestException ex);
    }
}
