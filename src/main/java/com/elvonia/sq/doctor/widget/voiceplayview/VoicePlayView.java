/*
 * Chat voice bubble that shows a duration label and a play icon, downloads remote audio into a
 * disk cache and plays it through the one shared VoicePlayer. startPlay picks between a cached
 * file, a download and a local file. The download callback only posts messages to handler, which
 * either shows a toast and resets the view or calls play. play records this bubble in the static
 * current reference, resets the previous bubble, starts the frame animation and hands the path to
 * the player with itself as callback. The role, OTHER unless setRole is called, decides which
 * label and drawables every later method uses.
 */
package com.elvonia.sq.doctor.widget.voiceplayview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.callback.WrapsRequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.utils.ElvoniaStorageUtils;
import com.elvonia.sq.doctor.utils.FileUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Serves as the VoicePlayer callback. Because the player is shared and setCallback replaces the
 * receiver, only the bubble that last called play gets onStop and onError.
 */
public class VoicePlayView extends LinearLayout implements VoicePlayer.VoicePlayerCallback {

    private String url;
    /**
     * 语音播放模块
     */
    private VoicePlayer player;

    /**
     * 播放语音的声音特效
     */
    private SoundPool soundPool;

    /**
     * Id of the end-of-playback cue loaded in initView and played in onStop.
     */
    private int soundId;

    /**
     * OTHER and VOICE_FILE show, write and colour otherLen; SELF uses selfLen.
     */
    private TextView otherLen, selfLen;

    /**
     * 语音播放形象ImageView
     */
    private ImageView playView;

    /**
     * 语音下载加载控件
     */
    private ProgressBar loadView;

    public enum ChatRole {
        /**
         * 聊天对象
         */
        OTHER,
        /**
         * 聊天对象自己
         */
        SELF,
        /**
         * 语音文件
         */
        VOICE_FILE
    }

    private ChatRole role = ChatRole.OTHER;

    private View root;

    /**
     * Directory in which both downloaded and local voice files are looked up by their cache name.
     */
    private String voiceCache;

    public VoicePlayView(Context context) {
        super(context);
        initView(context);
    }

    public VoicePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Format pattern filled with an exception message when a download fails.
     */
    private String errorInfo;

    private void initView(Context context) {
        errorInfo = context.getString(R.string.play_voice_error);
        // At most one cue at a time, on the ring stream, the same stream type VoicePlayer plays
        // on.
        soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
        soundId = soundPool.load(context, R.raw.voice_play_over, 0);
        voiceCache = ElvoniaStorageUtils.getDiskCachePath_Voice(DoctorApplication.getApp());
        // Every bubble gets the same VoicePlayer instance, so only one voice plays at a time.
        player = VoicePlayer.getInstance();
        // Inflated without a parent and then added explicitly with wrap-content size at the end of
        // initView.
        root = LayoutInflater.from(context).inflate(R.layout.layout_voice_record, null);
        otherLen = (TextView) root.findViewById(R.id.layout_voice_record_other_voice_length);
        selfLen = (TextView) root.findViewById(R.id.layout_voice_record_self_voice_length);
        playView = (ImageView) root.findViewById(R.id.layout_voice_record_voice_play);
        loadView = (ProgressBar) root.findViewById(R.id.layout_voice_record_voice_load);
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(root, lp);
    }

    /**
     * Updates which label is visible and sets the idle icon for the role. Text already set on the
     * other label is left as it is.
     */
    public void setRole(ChatRole role) {
        this.role = role;
        switch (role) {
            case OTHER:
                otherLen.setVisibility(VISIBLE);
                selfLen.setVisibility(GONE);
                playView.setImageResource(R.drawable.other_voice_1);
                break;
            case SELF:
                otherLen.setVisibility(GONE);
                selfLen.setVisibility(VISIBLE);
                playView.setImageResource(R.drawable.me_voice_1);
                break;
            case VOICE_FILE:
                otherLen.setVisibility(VISIBLE);
                selfLen.setVisibility(GONE);
                playView.setImageResource(R.drawable.voice_file_player_1);
                break;
        }
    }

    /**
     * 设置语音文件的长度
     */
    public void setText(String length) {
        switch (role) {
            case OTHER:
                otherLen.setText(length);
                break;
            case SELF:
                selfLen.setText(length);
                break;
            case VOICE_FILE:
                otherLen.setText(length);
                break;
        }
    }

    /**
     * 设置语音文件的长度
     */
    public void setText(int length) {
        // length is a string resource id, not a duration value.
        setText(getContext().getString(length));
    }

    /**
     * 设置语音文件的长度文本的颜色
     */
    public void setTextColor(int color) {
        switch (role) {
            case OTHER:
                otherLen.setTextColor(color);
                break;
            case SELF:
                selfLen.setTextColor(color);
                break;
            case VOICE_FILE:
                otherLen.setTextColor(color);
                break;
        }
    }

    /**
     * 设置语音文件的URL地址
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Pending download, kept so that stopPlay and onDestory can cancel it.
     */
    private Call call;

    /**
     * Returns the bubble to idle: hides the progress bar, shows the icon, stops any animation and
     * restores the role's first frame. Used on errors, by stopPlay and when another bubble starts
     * playing.
     */
    private void resetView() {
        loadView.setVisibility(GONE);
        playView.setVisibility(VISIBLE);
        Drawable drawable = playView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable anim = (AnimationDrawable) drawable;
            anim.stop();
        }
        switch (role) {
            case OTHER:
                playView.setImageResource(R.drawable.other_voice_1);
                break;
            case SELF:
                playView.setImageResource(R.drawable.me_voice_1);
                break;
            case VOICE_FILE:
                playView.setImageResource(R.drawable.voice_file_player_1);
                break;
        }
    }

    /**
     * View changes happen here rather than in the download callback. what 0 carries an error
     * String to show as a toast before resetting; what 1 carries the written File to play.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String error = (String) msg.obj;
                    ToastUtils.popUpToast(error);
                    resetView();
                    break;
                case 1:
                    loadView.setVisibility(GONE);
                    playView.setVisibility(VISIBLE);
                    play((File) msg.obj);
                    break;
            }
        }
    };

    /**
     * 播放语音文件
     */
    public void startPlay() {
        // Remote voice: the cache name comes from the URL, so a copy already downloaded plays at
        // once without any network call.
        if (url.startsWith("http://") || url.startsWith("https://")) {//服务器语音
            String tag = FileUtils.getCacheFileName(url);
            File file = new File(voiceCache, tag);
            if (file.exists()) {
                play(file);
            } else {
                loadView.setVisibility(VISIBLE);
                playView.setVisibility(GONE);
                // While downloading, the progress bar replaces the icon. onSuccess expects
                // postObject[0] to be the File passed to wraps here.
                call = OkHttpController.getBytesRequest().get()
                        .appendPlatformAndVersion(false).url
                                (url).wraps(file).builder().enqueue(wrapsRequestCallback);
            }
        } else {//本地语音文件
            // A non-http url is not opened directly. It is looked up in voiceCache under a name
            // from getLocalPathTag, and if that file is missing a toast is shown and nothing
            // plays.
            String tag = FileUtils.getLocalPathTag(url);
            File file = new File(voiceCache, tag);
            if (file.exists()) {
                play(file);
            } else {
                ToastUtils.popUpToast(R.string.voice_file_error);
            }
        }
    }

    /**
     * Asks the shared player, so this is true while any bubble is playing.
     */
    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * 停止播放语音
     */
    public void stopPlay() {
        // Resets this view and stops whatever the shared player is playing, even if another bubble
        // started it.
        resetView();
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        if (isPlaying()) {
            // force true skips onStop, so no cue sound plays and the listener is not told. The
            // player is released here, and the next play rebuilds it.
            player.stop(true);
        }
    }

    /**
     * 释放资源
     */
    public void onDestory() {
        // Cancels a pending download and releases the cue sound. The shared player is not stopped
        // or released here.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        soundPool.release();
        // Cleared only if the reference still points to this view, so destroying an older bubble
        // keeps a newer bubble's entry.
        if (current.get() == this) {
            current.clear();
        }
    }

    /**
     * Only onError, onSuccess and onNetworkError act; the other hooks are left empty.
     */
    private WrapsRequestCallback wrapsRequestCallback = new WrapsRequestCallback<byte[]>() {
        @Override
        public void onBefore(String url, Call call) {

        }

        @Override
        public void onProgress(double currentProgress, long networkSpend, long totalSize, boolean done) {

        }

        @Override
        public void onVerifyFail(String url, RequestException verifyEx) {

        }

        @Override
        public void onCheckNewVersion(String url, JSONObject response) {

        }

        @Override
        public void onError(String url, String
                event, Object[] postObject, RequestException exception) {
            sendMessage(0, String.format(errorInfo,
                    exception.getMessage()));
        }

        @Override
        public void onSuccess(String url, String event, Object[] postObject, byte[] responseBean) {
            // An empty response body counts as a missing voice file.
            if (responseBean.length <= 0) {
                sendMessage(0, getContext().getString(R.string.voice_file_error));
                return;
            }
            File audioFile = null;
            OutputStream writer = null;
            try {
                // Parent directories are created before the file itself.
                audioFile = (File) postObject[0];
                if (!audioFile.exists()) {
                    if (!audioFile.getParentFile().exists()) {
                        audioFile.getParentFile().mkdirs();
                    }
                    audioFile.createNewFile();
                }
                // Writes the whole body over the cache file, then posts what 1 so playback starts
                // on the handler's thread.
                writer = new BufferedOutputStream(new FileOutputStream(audioFile));
                writer.write(responseBean);
                writer.flush();
                sendMessage(1, audioFile);
            } catch (IOException e) {
                e.printStackTrace();
                // Deletes a partly written file so that a later startPlay does not find and play a
                // truncated cache entry.
                if (audioFile.exists()) {
                    audioFile.delete();
                }
                final String ERROR = DoctorApplication.getApp().getString(R.string.play_voice_error);
                sendMessage(0, String.format(ERROR, e.getMessage()));
            } finally {
                // The stream is closed in finally, whether or not the write succeeded.
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onNetworkError(String url, String
                event, Object[] postObject) {
            // Connection failures show the offline warning instead of the formatted play error.
            sendMessage(0, getContext().getString(R.string.offline_warn));
        }
    };

    /**
     * The bubble that most recently started playback through the shared player. Held weakly so
     * that a closed screen's bubble is not kept.
     */
    private static WeakReference<VoicePlayView> current = new WeakReference<>(null);

    /**
     * 播放语音
     */
    public void play(File file) {
        // The shared player is about to switch to this file, so the bubble that was playing goes
        // back to idle. It gets no more callbacks once setCallback below replaces it.
        VoicePlayView previous = current.get();
        if (previous != null && previous != this) {
            previous.resetView();
        }
        current = new WeakReference<>(this);
        switch (role) {
            case OTHER:
                playView.setImageResource(R.drawable.other_voice_play);
                break;
            case SELF:
                playView.setImageResource(R.drawable.me_voice_play);
                break;
            case VOICE_FILE:
                playView.setImageResource(R.drawable.voice_file_player);
                break;
        }
        // The cast relies on the play drawables being AnimationDrawable. The animation runs until
        // onStop, onError or resetView stops it.
        AnimationDrawable anim = (AnimationDrawable) playView.getDrawable();
        anim.start();
        // Set before play so that errors raised inside play reach this view.
        player.setCallback(VoicePlayView.this);
        player.play(file.getAbsolutePath());
    }

    @Override
    public void onStop() {
        // Runs when playback completes, or on stop(false). It restores the idle frame, plays the
        // cue and notifies the registered listener.
        Drawable drawable = playView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable anim = (AnimationDrawable) drawable;
            anim.stop();
        }
        switch (role) {
            case OTHER:
                playView.setImageResource(R.drawable.other_voice_1);
                break;
            case SELF:
                playView.setImageResource(R.drawable.me_voice_1);
                break;
            case VOICE_FILE:
                playView.setImageResource(R.drawable.voice_file_player_1);
                break;
        }
        // Cue at full left and right volume, priority 0, no loop, normal rate.
        soundPool.play(soundId, 1, 1, 0, 0, 1);
        if (listener != null) {
            listener.onStop();
        }
    }

    /**
     * Receives setup failures from VoicePlayer.play, shows the message and resets the view.
     */
    @Override
    public void onError(RequestException ex) {
        ToastUtils.popUpToast(ex.getMessage());
        System.out.println(ex.getMessage());
        resetView();
    }

    /**
     * Only one listener is kept; registeListener replaces it and unregisteListener drops it.
     */
    private VoicePlayerListener listener;

    public interface VoicePlayerListener {
        void onStop();
    }

    public void registeListener(VoicePlayerListener listener) {
        this.listener = listener;
    }

    public void unregisteListener() {
        listener = null;
    }

    /**
     * Wraps what and obj into a Message for handler: 0 means error text, 1 means a file to play.
     */
    private void sendMessage(int
                                     what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }
}
