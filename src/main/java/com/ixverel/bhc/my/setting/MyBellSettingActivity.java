/*
 * Lets the user pick one of four ringtones and previews each choice. initData loads four raw
 * sounds into a SoundPool keyed "0" to "3", matching the stored ringtone index, and ticks the
 * saved choice. Each click handler follows the same order: play the preview, move the tick,
 * persist the index, set the activity result to the chosen name, then post a ringtone-change
 * PoolEvent. The pool is released in onDestroy.
 */
package com.ixverel.bhc.my.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.widget.TextView;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahstore.params.ParamsServiceManager;
import com.ixverel.bhc.base.event.PoolEvent;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.databinding.MyActivityBellSettingBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * activity-铃声设置
 */
public class MyBellSettingActivity extends BaseBindingActivity<MyActivityBellSettingBinding> {

    /**
     * 铃声播放器
     */
    private SoundPool mSoundPool;
    /**
     * 铃声播放id
     */
    private Map<String, Integer> mSoundMap;

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_bell_setting;
    }

    @Override
    public void initData() {
        mBinding.setBellSettingActivity(this);

        // Hardware volume keys adjust the ring stream while this screen is in front, the same
        // stream the previews play on.
        setVolumeControlStream(AudioManager.STREAM_RING);
        // Allows up to four simultaneous streams on the ring stream.
        mSoundPool = new SoundPool(4, AudioManager.STREAM_RING, 0);
        mSoundMap = new HashMap<>();
        // load returns the sound id used by play later. The last argument is load priority, set
        // here to the item's index.
        mSoundMap.put("0", mSoundPool.load(this, R.raw.my_bell_echo, 0));
        mSoundMap.put("1", mSoundPool.load(this, R.raw.my_bell_chord, 1));
        mSoundMap.put("2", mSoundPool.load(this, R.raw.my_bell_twinkle, 2));
        mSoundMap.put("3", mSoundPool.load(this, R.raw.my_bell_tinkle, 3));

        // A stored index outside 0 to 3 falls to the default branch and leaves every row unticked.
        setSelection(ParamsServiceManager.getInstance().getRingtone());
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onReload() {

    }

    /**
     * 设置铃声选中
     *
     * @param position 铃声
     */
    private void setSelection(int position) {
        // Each case ticks exactly one row and clears the other three.
        switch (position) {
            case 0:
                selectChange(mBinding.tvBellEcho, true);
                selectChange(mBinding.tvBellChord, false);
                selectChange(mBinding.tvBellTwinkle, false);
                selectChange(mBinding.tvBellTinkle, false);
                break;
            case 1:
                selectChange(mBinding.tvBellEcho, false);
                selectChange(mBinding.tvBellChord, true);
                selectChange(mBinding.tvBellTwinkle, false);
                selectChange(mBinding.tvBellTinkle, false);
                break;
            case 2:
                selectChange(mBinding.tvBellEcho, false);
                selectChange(mBinding.tvBellChord, false);
                selectChange(mBinding.tvBellTwinkle, true);
                selectChange(mBinding.tvBellTinkle, false);
                break;
            case 3:
                selectChange(mBinding.tvBellEcho, false);
                selectChange(mBinding.tvBellChord, false);
                selectChange(mBinding.tvBellTwinkle, false);
                selectChange(mBinding.tvBellTinkle, true);
                break;
            default:
                break;
        }
    }

    /**
     * 改变textView选择状态
     *
     * @param tvBell     tvBell
     * @param isSelected 是否选择
     */
    private void selectChange(TextView tvBell, boolean isSelected) {
        Drawable drawableRight;
        if (isSelected) {
            drawableRight = BHCContextCompat.getDrawable(R.mipmap.my_icon_setting_bell_press);
        } else {
            drawableRight = BHCContextCompat.getDrawable(R.mipmap.my_icon_setting_bell_normal);
        }
        // setCompoundDrawables draws nothing useful without explicit bounds, so they are set from
        // the drawable's minimum size.
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        tvBell.setCompoundDrawables(null, null, drawableRight, null);
    }

    /**
     * 回声
     */
    public void onEchoClick() {
        // Arguments are the sound id, left and right volume 1, priority 0, loop 0 (play once) and
        // rate 1 (normal speed).
        mSoundPool.play(mSoundMap.get("0"), 1, 1, 0, 0, 1);
        setSelection(0);
        ParamsServiceManager.getInstance().saveRingtone(0);
        // The result is overwritten on every click, so the caller receives the name of the last
        // choice when this screen finishes.
        setBackActivityResult(BHCContextCompat.getString(R.string.setting_bell_echo));
        //通知铃声变更
        RxBus.getInstance().post(new PoolEvent(PoolEvent.RINGTONE_SETTING_CHANGE_EVENT));
    }

    /**
     * 琴弦
     */
    public void onChordClick() {
        // Same sequence as onEchoClick, using index 1.
        mSoundPool.play(mSoundMap.get("1"), 1, 1, 0, 0, 1);
        setSelection(1);
        ParamsServiceManager.getInstance().saveRingtone(1);
        setBackActivityResult(BHCContextCompat.getString(R.string.setting_bell_chord));
        //通知铃声变更
        RxBus.getInstance().post(new PoolEvent(PoolEvent.RINGTONE_SETTING_CHANGE_EVENT));

    }

    /**
     * 星光
     */
    public void onTwinkleClick() {
        // Same sequence as onEchoClick, using index 2.
        mSoundPool.play(mSoundMap.get("2"), 1, 1, 0, 0, 1);
        setSelection(2);
        ParamsServiceManager.getInstance().saveRingtone(2);
        setBackActivityResult(BHCContextCompat.getString(R.string.setting_bell_twinkle));
        //通知铃声变更
        RxBus.getInstance().post(new PoolEvent(PoolEvent.RINGTONE_SETTING_CHANGE_EVENT));
    }

    /**
     * 清脆
     */
    public void onTinkleClick() {
        // Same sequence as onEchoClick, using index 3.
        mSoundPool.play(mSoundMap.get("3"), 1, 1, 0, 0, 1);
        setSelection(3);
        ParamsServiceManager.getInstance().saveRingtone(3);
        setBackActivityResult(BHCContextCompat.getString(R.string.setting_bell_tinkle));
        //通知铃声变更
        RxBus.getInstance().post(new PoolEvent(PoolEvent.RINGTONE_SETTING_CHANGE_EVENT));
    }

    /**
     * Returns RESULT_OK with the display name under "bellName". The saved index lives in
     * ParamsServiceManager.
     */
    private void setBackActivityResult(String ringToneName) {
        Intent data = new Intent();
        data.putExtra("bellName", ringToneName);
        setResult(Activity.RESULT_OK, data);
    }

    @Override
    protected void onDestroy() {
        // Releases the pool's native resources. The null check covers the case where initData
        // never created it.
        if (null != mSoundPool) {
            mSoundPool.release();
        }
        super.onDestroy();
    }
}
