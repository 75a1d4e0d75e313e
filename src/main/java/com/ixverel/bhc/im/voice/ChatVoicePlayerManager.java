/*
 * Plays the voice message a user taps, one at a time, through the shared VoicePlayer, and animates
 * the tapped bubble's compound drawable while it plays. A tap on the current voice toggles pause
 * and resume. A tap on another voice cancels the current one and loads the new one through
 * ChatVoiceDownloadManager, which may show a progress bar. The static mCurrentPlayingVoiceUri
 * records which voice is current: set before loading, checked when the load returns, and cleared
 * on completion, cancel, error, a failed load of that voice, or clear.
 */
package com.ixverel.bhc.im.voice;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCKanoUrlUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.utils.BHCUIExecutor;
import com.ixverel.bhc.im.module.ModuleConstants;

import java.io.File;
import java.lang.ref.WeakReference;

public class ChatVoicePlayerManager {
    private static final String TAG = ModuleConstants.getClassLogTag(ChatVoicePlayerManager.class);
    /**
     * Bubble whose drawable animation is switched; held weakly so the manager does not keep the
     * view alive, and read only by switchPlayAnim.
     */
    private WeakReference<TextView> mViewWeakReference;
    /**
     * Url of the voice being loaded or played, exactly as passed to playVoice; null means nothing
     * is current and makes a finished load skip playback.
     */
    private static String mCurrentPlayingVoiceUri;
    private static volatile ChatVoicePlayerManager mInstance;
    /**
     * Set when a tap pauses the current voice; while it is set, resumeVoice does nothing.
     */
    private boolean mUsePause;

    public static ChatVoicePlayerManager getInstance() {
        if (mInstance == null) {
            synchronized (ChatVoicePlayerManager.class) {
                if (mInstance == null) {
                    mInstance = new ChatVoicePlayerManager();
                }
            }
        }
        return mInstance;
    }

    private ChatVoicePlayerManager() {

    }

    public void playVoice(final boolean self, TextView textView, final ProgressBar progressBar, final String voiceUrl, final String kanoId) {
        // Reset first so the resumeVoice call below is not blocked by an earlier tap's pause.
        mUsePause = false;
        //如果正在播放的不为空
        if (!TextUtils.isEmpty(mCurrentPlayingVoiceUri)) {
            //判断如果是同一个资源，根据当前播放的状态，进行暂停或继续
            if (TextUtils.equals(mCurrentPlayingVoiceUri, voiceUrl)) {
                if (VoicePlayer.getInstance().isPauseStatus()) {
                    ElvoNiaLog.e("WDChatManager", TAG + "playVoice-->暂停播放");
                    resumeVoice();
                } else {
                    ElvoNiaLog.e("WDChatManager", TAG + "playVoice-->继续播放");
                    mUsePause = true;
                    pauseVoice();
                }
                return;
            } else { //否则进行切换
                ElvoNiaLog.e("WDChatManager", TAG + "playVoice-->切换播放其他的");
                // The old voice is cancelled and its uri and view dropped before the new ones are
                // stored, so the steps that follow see only the new voice.
                cancelVoice();
                mCurrentPlayingVoiceUri = null;
                if (mViewWeakReference != null) {
                    mViewWeakReference.clear();
                }
            }
        }
        mViewWeakReference = new WeakReference<TextView>(textView);
        mCurrentPlayingVoiceUri = voiceUrl;
        // Each callback posts its view work to the UI executor and uses the captured voiceUrl to
        // tell whether its load is still the current one.
        ChatVoiceDownloadManager.getInstance().asyncLoadVoiceFile(voiceUrl, kanoId, new VoiceLoadListener() {
            @Override
            public void onNetLoadStart() {
                BHCUIExecutor.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final String localUrl, final String localVoiceUrl) {
                BHCUIExecutor.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        //播放已被取消或结束时不再播放
                        if (mCurrentPlayingVoiceUri == null) {
                            return;
                        }
                        // A local path that exists plays when this load was started for it.
                        // Otherwise the token-free urls must match, so a result from a
                        // refreshed-token download still plays while a late result for a voice
                        // no longer current is dropped.
                        File file = new File(mCurrentPlayingVoiceUri);
                        if (!file.exists() || !TextUtils.equals(mCurrentPlayingVoiceUri, voiceUrl)) {
                            if (!TextUtils.equals(BHCKanoUrlUtils.removeTokenParam(mCurrentPlayingVoiceUri),
                                    BHCKanoUrlUtils.removeTokenParam(localVoiceUrl))) {
                                return;
                            }
                        }
                        playVoice(self, localUrl, localVoiceUrl);
                    }
                });
            }

            @Override
            public void onFailed(NetResponseInfo info) {
                // Taken at failure time so only the failing voice is reset; if the user already
                // tapped another voice, that voice's uri and view are left alone.
                final boolean isCurrent = TextUtils.equals(mCurrentPlayingVoiceUri, voiceUrl);
                if (isCurrent) {
                    mCurrentPlayingVoiceUri = null;
                }
                BHCToastUtils.popUpToast(info.getMessage());
                BHCUIExecutor.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        if (isCurrent && mViewWeakReference != null) {
                            mViewWeakReference.clear();
                        }
                    }
                });

            }


        });
    }


    private void playVoice(final boolean self, final String localUrl, final String localVoiceUrl) {
        VoicePlayer voicePlayer = VoicePlayer.getInstance();
        // The callback keeps the animation in step with the player: start runs it, pause stops it,
        // and completion, cancel or error also clear the current uri and the view so the next tap
        // starts fresh.
        voicePlayer.setVoicePlayerCallback(new VoicePlayer.VoicePlayerCallback() {
            @Override
            public void onStart() {
                switchPlayAnim(self, true);
            }

            @Override
            public void onPause() {
                switchPlayAnim(self, false);
            }

            @Override
            public void onCompleted() {
                mCurrentPlayingVoiceUri = null;
                switchPlayAnim(self, false);
                if (mViewWeakReference != null) {
                    mViewWeakReference.clear();
                }
            }

            @Override
            public void onCancel() {
                mCurrentPlayingVoiceUri = null;
                switchPlayAnim(self, false);
                if (mViewWeakReference != null) {
                    mViewWeakReference.clear();
                }
            }

            @Override
            public void onError() {
                mCurrentPlayingVoiceUri = null;
                switchPlayAnim(self, false);
                if (mViewWeakReference != null) {
                    mViewWeakReference.clear();
                }
            }
        });
        voicePlayer.playVoice(localUrl);
    }

    public void pauseVoice() {
        VoicePlayer.getInstance().pauseVoice();
    }

    public void resumeVoice() {
        // Ignored after a tap-pause, so only another tap through playVoice, which resets the flag
        // first, can resume that voice.
        if (mUsePause) {
            return;
        }
        VoicePlayer.getInstance().resumeVoice();
    }

    public void cancelVoice() {
        VoicePlayer.getInstance().cancelVoice();
    }

    public void stopVoice() {
        VoicePlayer.getInstance().stopVoice();
    }

    /**
     * Releases the player and forgets the current voice and view, so the next playVoice loads from
     * scratch.
     */
    public void clear() {
        VoicePlayer.getInstance().clear();
        mCurrentPlayingVoiceUri = null;
        if (mViewWeakReference != null) {
            mViewWeakReference.clear();
        }
    }

    /**
     * The own side's bubble animates its right drawable, index 2, and the other side's its left,
     * index 0, following the left, top, right, bottom order of getCompoundDrawables.
     */
    private void switchPlayAnim(boolean self, boolean isPlay) {
        try { //防止mViewWeakReference内部的对象为空的情况，以及get的时候为空的情况
            if (mViewWeakReference == null) {
                return;
            }
            TextView textView = mViewWeakReference.get();
            if (textView == null) {
                return;
            }
            Drawable[] compoundDrawables = textView.getCompoundDrawables();
            AnimationDrawable anim;
            if (self) {
                anim = ((AnimationDrawable) compoundDrawables[2]);
            } else {
                anim = ((AnimationDrawable) compoundDrawables[0]);
            }
            // Frame 0 is selected before both start and stop, so a stopped bubble shows its first
            // frame.
            anim.selectDrawable(0); //重置
            if (isPlay) {
                anim.start();
            } else {
                anim.stop();
            }
        } catch (Exception e) {
            ElvoNiaLog.e("WDChatManager", TAG + "switchPlayAnim Exception:" + e.getMessage());
        }
    }
}
