/*
 * Plays the ringtone and vibrates when a chat message arrives, unless the settings, the quiet
 * hours or the chat page now open rule it out. init copies the tips, sound, vibrate and
 * quiet-hours flags from ParamsServiceManager, creates a one-stream SoundPool and loads the chosen
 * ringtone. The setters keep those flags in step with later setting changes.
 * triggerSoundAndVibrateTips decides for each message, checking it against the ReceiveInfo that
 * ReceiveInfoManager holds for the open chat page, and calls soundAndVibrate. onDestroy releases
 * the pool.
 */
package com.ixverel.bhc.im.global_listener.remider;

import android.app.Application;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.TextUtils;

import com.ixverel.bhc.base.ahstore.params.ParamsServiceManager;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.router.router_service.IAppStateService;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.base.utils.BHCVibratorUtils;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.bean.ReceiveInfo;

import java.util.Calendar;
import java.util.Locale;

/**
 * 声音和震动提醒
 */
public class SoundAndVibrateReminder {
    // 创建单例

    private static volatile SoundAndVibrateReminder mInstance;

    /**
     * The volatile field with the check repeated inside the lock makes sure only one instance is
     * created and that other threads see it fully built.
     */
    public static SoundAndVibrateReminder getInstance() {
        if (mInstance == null) {
            synchronized (SoundAndVibrateReminder.class) {
                if (mInstance == null) {
                    mInstance = new SoundAndVibrateReminder();
                }
            }
        }
        return mInstance;
    }

    private SoundAndVibrateReminder() {
    }

    /**
     * All flags start false, so until init runs mIsTips is false and triggerSoundAndVibrateTips
     * returns at once.
     */
    private boolean mIsTips;
    private boolean mIsPlaySound;
    private boolean mIsVibrate;

    private boolean mIsAvoid;

    public void init() {
        mIsTips = ParamsServiceManager.getInstance().isNewMsgTips();
        mIsPlaySound = ParamsServiceManager.getInstance().isOpenSound();
        mIsVibrate = ParamsServiceManager.getInstance().isOpenVibration();
        mIsAvoid = ParamsServiceManager.getInstance().isAvoid();

        mSoundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
        //参数1，为最多同时能播放几首
        //参数2，指定播放的流的类型STREAM_RING
        //参数3，指定SoundPool会根据该参数对音频进行采样，0为默认值，也不会对音频质量有任何影响
        loadRingtone();
    }

    /**
     * 提示音
     */
    public void loadRingtone() {
        // The pool exists only after init, so a call made before init loads nothing.
        if (mSoundPool == null) {
            return;
        }
        //修改声音要释放当前声音, reload
        if (mSoundID != -1) {
            mSoundPool.unload(mSoundID);
        }
        Application application = BHCAppHolder.getApp();
        // Ringtone settings 0 to 3 each map to one raw resource. Any other value matches no case
        // and loads no new sound.
        int type = ParamsServiceManager.getInstance().getRingtone();
        switch (type) {
            case 0:
                mSoundID = mSoundPool.load(application, R.raw.bhc_cm_new_msg1, 1);
                break;
            case 1:
                mSoundID = mSoundPool.load(application, R.raw.bhc_cm_new_msg2, 1);
                break;
            case 2:
                mSoundID = mSoundPool.load(application, R.raw.bhc_cm_new_msg3, 1);
                break;
            case 3:
                mSoundID = mSoundPool.load(application, R.raw.bhc_cm_new_msg0, 1);
                break;
        }
    }

    /**
     * 声音
     */
    private SoundPool mSoundPool;
    /**
     * -1 means no sound has been loaded yet, so loadRingtone skips the unload on its first run.
     */
    private int mSoundID = -1;

    /**
     * 震动
     */
    private final long[] PATTERN = {0, 500};

    /**
     * Turning tips off also clears sound and vibrate. Turning tips back on reads the stored sound
     * and vibrate settings again instead of restoring the earlier in-memory values.
     */
    public void setNewMsgTips(boolean isTips) {
        mIsTips = isTips;
        if (mIsTips) {
            mIsPlaySound = ParamsServiceManager.getInstance().isOpenSound();
            mIsVibrate = ParamsServiceManager.getInstance().isOpenVibration();
        } else {
            mIsPlaySound = false;
            mIsVibrate = false;
        }
    }

    public void setPlaySound(boolean open) {
        mIsPlaySound = open;
    }

    public void setVibrate(boolean open) {
        mIsVibrate = open;
    }

    public void setAvoid(boolean open) {
        mIsAvoid = open;
    }

    public void triggerSoundAndVibrateTips(ChatMessage wdChatMsg) {
        if (!mIsTips) {
            return;
        }
        // The service is looked up on every message, so the foreground/background check reflects
        // the current app state.
        IAppStateService appStateService = (IAppStateService) RouterUtils.getInstance().navigationService("/app/AppStateService");
        // In the background the open chat page is not compared, so any message reminds unless
        // quiet hours apply.
        if (appStateService.isRunOnBackground()) {
            if (mIsAvoid && isInAvoidTime()) {
                return;
            }
            //收到消息震动和声音提示
            soundAndVibrate();
            return;
        }
        if (mIsAvoid && isInAvoidTime()) {
            //勿扰
            return;
        }
        ReceiveInfo receiveInfo = ReceiveInfoManager.getInstance().getReceiveInfo();
        if (receiveInfo == null) {
            //消息列表收到消息震动和声音提示
            soundAndVibrate();
            return;
        }
        //和当前界面进行比较
        if (wdChatMsg == null) {
            return;
        }
        // Chat type 1 reminds unless the sender's type and id both match the open page's peer. For
        // example, with the page open on peer "a", a message from "b" reminds. Chat type 2 reminds
        // unless the group ids match. Other chat types never remind while a chat page is open.
        if (wdChatMsg.getChatType() == 1) {
            //单聊消息  判断账号是不是同一个账号
            if (receiveInfo.getToType() != wdChatMsg.getFromType() ||
                    !TextUtils.equals(receiveInfo.getToId(), wdChatMsg.getFromId())
            ) {
                //收到消息震动和声音提示
                soundAndVibrate();
            }
        } else if (wdChatMsg.getChatType() == 2) {
            //群组消息  判断群组账号是不是同一个账号
            if (receiveInfo.getGroupId() != wdChatMsg.getGroupId()) {
                soundAndVibrate();
            }
        }
    }

    private void soundAndVibrate() {
        // The play arguments are full left and right volume, priority 0, loop 0 (play once) and
        // normal rate 1.
        if (mIsPlaySound && mSoundPool != null) {
            mSoundPool.play(mSoundID, 1, 1, 0, 0, 1);
        }
        if (mIsVibrate) {
            // PATTERN waits 0 ms and then vibrates for 500 ms.
            BHCVibratorUtils.vibrate(PATTERN, false);
        }
    }

    /**
     * True for hours 22 through 8 inclusive. At 9:00 or 21:59 it is false, so reminders are not
     * suppressed then.
     */
    private boolean isInAvoidTime() {
        Calendar instance = Calendar.getInstance(Locale.getDefault());
        // HOUR_OF_DAY runs from 0 to 23 in the default time zone, so hours 22, 23 and 0 to 8
        // match, eleven hours in all.
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        return hour >= 22 || hour <= 8;
    }

    public void onDestroy() {
        if (mSoundPool != null) {
            mSoundPool.release();
        }
    }

}
