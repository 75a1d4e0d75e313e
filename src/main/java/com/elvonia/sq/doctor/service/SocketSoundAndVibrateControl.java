/*
 * Decides whether a newly received message should make a sound or vibrate, and tracks the bound
 * chatter so missed-message counts and read flags can be set. The constructor reads the tip,
 * sound, vibration and avoid-period switches from the parameter manager. It then loads the chosen
 * ringtone into a one-stream SoundPool. The setters change those switches later, and bindChatter
 * and unbindChatter set the chatter that dealSoundAndVibrate, computeMissCountIncrease and
 * computeSecretaryReadStatus read.
 */
package com.elvonia.sq.doctor.service;

import android.media.AudioManager;
import android.media.SoundPool;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.ParameterManager;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.dao.bean.ElvoniaSecretaryRebuild;
import com.elvonia.sq.doctor.dao.bean.IMessageSnapshotRebuild;
import com.elvonia.sq.doctor.utils.SysUtils;

public class SocketSoundAndVibrateControl
{
    private SoundPool pool;
    private boolean isTips;
    private boolean isPlaySound;
    private boolean isVibrate;
    private boolean isAvoid;
    /**
     * -1 marks that no sound has been loaded yet, so loadRingtone has nothing to unload on its
     * first call.
     */
    private int soundID = -1;
    private Chatter chatter;
    /**
     * Two-entry timing array handed to SysUtils.vibrate on every alert; it is final and shared by
     * both the foreground and background branches.
     */
    private final long[] PATTERN = new long[]{0, 500};

    public SocketSoundAndVibrateControl()
    {
        ParameterManager manager = DoctorApplication.getApp().getParamManager();
        isTips = manager.getNewMsgTips();
        isPlaySound = manager.isOpenSound();
        isVibrate = manager.isOpenVibration();
        isAvoid = manager.getAvoid();

        // With a maximum of one stream, SoundPool stops the playing alert when a new one starts,
        // so rapid messages never overlap. The ring stream makes the volume follow the ringer
        // setting.
        pool = new SoundPool(1, AudioManager.STREAM_RING, 0);
        loadRingtone();
    }

    /**
     * 加载声音
     */
    public void loadRingtone()
    {
        // The previous sample is unloaded before the new load, so switching ringtones repeatedly
        // does not pile samples up in the pool.
        if (soundID != -1)
        {
            pool.unload(soundID);
        }

        DoctorApplication app = DoctorApplication.getApp();
        int which = app.getParamManager().getRingtone();
        // Ringtone settings 0 to 3 pick a raw sound. Any other value loads nothing, and soundID
        // keeps the value it had before this call.
        switch (which)
        {
            case 0:
                soundID = pool.load(app, R.raw.new_msg0, 1);
                break;
            case 1:
                soundID = pool.load(app, R.raw.new_msg1, 1);
                break;
            case 2:
                soundID = pool.load(app, R.raw.new_msg2, 1);
                break;
            case 3:
                soundID = pool.load(app, R.raw.new_msg3, 1);
                break;
            default:
                break;
        }
    }

    /**
     * A non-null chatter changes three decisions below: whether sound plays when shouleCheckBind
     * is true, whether missCount grows, and what isRead is set to.
     */
    public void bindChatter(Chatter otherChatter)
    {
        chatter = otherChatter;
    }

    /**
     * 设置是否弹出新消息提示
     *
     * @param isTips
     */
    public void setNewMsgTips(boolean isTips)
    {
        this.isTips = isTips;
    }

    /**
     * 设置是否播放提示音
     *
     * @param isPlay
     */
    public void setPlaySound(boolean isPlay)
    {
        isPlaySound = isPlay;
    }

    /**
     * 设置是否震动提示
     *
     * @param isVib
     */
    public void setVibration(boolean isVib)
    {
        isVibrate = isVib;
    }

    /**
     * 屏蔽时间段
     *
     * @param avoid
     */
    public void setAvoid(boolean avoid)
    {
        isAvoid = avoid;
    }

    public Chatter getChatter()
    {
        return chatter;
    }

    public boolean isChatterBinded()
    {
        return chatter != null;
    }

    public void unbindChatter()
    {
        chatter = null;
    }

    /**
     * Releases the SoundPool together with its loaded sample.
     */
    public void onDestory()
    {
        pool.release();
    }

    /**
     * 处理声音和震动
     */
    public void dealSoundAndVibrate(boolean newMessageReceive, boolean shouleCheckBind)
    {
        // 若不需要提示
        if (!newMessageReceive)
        {
            return;
        }
        // Both a new message and the tips switch must be true; if either is false, neither sound
        // nor vibration happens.
        if (!isTips)
        {
            return;
        }
        //如果程序运行在前台
        if (DoctorApplication.getApp().getAppActLifecycleCallbacks().isRunOnForeGround())
        {
            // Inside the avoid period, with the avoid switch on, sound and vibration are both
            // skipped. The background branch repeats the same check.
            if (isAvoid && SysUtils.isInAvoidTime()) // 屏蔽时间内
            {
                return;
            }

            // With shouleCheckBind true, sound plays only while no chatter is bound, but vibration
            // still follows isVibrate alone. For example: foreground, check true, chatter bound,
            // sound and vibration on gives a vibration with no sound.
            if (shouleCheckBind)
            {
                if (chatter == null && isPlaySound)
                {
                    pool.play(soundID, 1, 1, 0, 0, 1);
                }
            }
            else if (isPlaySound)
            {
                pool.play(soundID, 1, 1, 0, 0, 1);
            }

            if (isVibrate)
            {
                SysUtils.vibrate(DoctorApplication.getApp(), PATTERN, false);
            }
        }
        // 后台运行模式(不提示弹出)
        else
        {

            // The background branch ignores shouleCheckBind and the bound chatter, so outside the
            // avoid period sound and vibration follow their switches alone.
            if (isAvoid && SysUtils.isInAvoidTime())
            {
                return;
            }
            if (isPlaySound)
            {
                pool.play(soundID, 1, 1, 0, 0, 1);
            }

            if (isVibrate)
            {
                SysUtils.vibrate(DoctorApplication.getApp(), PATTERN, false);
            }
        }
    }

    /**
     * 标记消息快照缺失数量
     *
     * @param imsr
     */
    public void computeMissCountIncrease(IMessageSnapshotRebuild imsr)
    {
        // missCount grows by one unless a bound chatter matches the snapshot on all three fields:
        // otherType against msgType, qid, and otherId against uidSnapshoot. With no chatter bound,
        // every snapshot counts. For example, a chatter with the same type and qid but a different
        // user id still adds one.
        if (getChatter() == null)
        {
            imsr.missCount += 1;
        }
        else
        {
            if (getChatter().otherType != imsr.msgType)
            {
                imsr.missCount += 1;
            }
            else
            {
                if (getChatter().qid != imsr.qid)
                {
                    imsr.missCount += 1;
                }
                else
                {
                    if (getChatter().otherId != imsr.uidSnapshoot)
                    {
                        imsr.missCount += 1;
                    }
                }
            }
        }
    }

    /**
     * 计算安好小秘书的未读
     *
     * @param isReceive
     * @param as
     */
    public void computeSecretaryReadStatus(boolean isReceive, ElvoniaSecretaryRebuild as)
    {
        // A message that was not received sets isRead to 0. A received one gets 1, except when the
        // bound chatter has otherType -1 and an otherId other than -1, which gives 0. For example,
        // a chatter of type -1 and id 5 gives 0; no chatter gives 1.
        if (!isReceive)
        {
            as.isRead = 0;
        }
        else
        {
            if (getChatter() != null)
            {
                if (getChatter().otherType == -1)
                {
                    if (getChatter().otherId != -1)
                    {
                        as.isRead = 0;
                    }
                    else
                    {
                        as.isRead = 1;
                    }
                }
                else
                {
                    as.isRead = 1;
                }
            }
            else
            {
                as.isRead = 1;
            }
        }
    }
}
