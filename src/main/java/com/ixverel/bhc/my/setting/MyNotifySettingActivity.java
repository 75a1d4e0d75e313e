/*
 * Shows and edits the user's notification preferences: new-message tips, sound, vibration,
 * message-content detail and night do-not-disturb. initData fills the switches from the local
 * params store. initViews asks the view model for the server's copy and applies its night "avoid"
 * value. Each switch change is saved to the store and posted as a PoolEvent on RxBus. The detail
 * and night flags are also kept as "1"/"0" strings and passed to setNotifySetting when the screen
 * is left by the back key or the toolbar, and a success seen by the observe1 observer saves their
 * boolean copies. initViews and initListener use the view model created in initData, so initData
 * has to run first.
 */
package com.ixverel.bhc.my.setting;

import androidx.lifecycle.ViewModelProviders;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahstore.params.IParamsStore;
import com.ixverel.bhc.base.ahstore.params.ParamsServiceManager;
import com.ixverel.bhc.base.event.PoolEvent;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.widget.SwitchButton;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.databinding.MyActivityNotifySettingBinding;
import com.ixverel.bhc.my.setting.viewmodel.MyNotifySettingViewModel;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNotifySettingActivity extends BaseBindingActivity<MyActivityNotifySettingBinding> {


    /**
     * Passed unchanged as the third argument of every setNotifySetting call in this class.
     */
    private String mActive = "1";
    private MyNotifySettingViewModel mMyNotifySettingViewModel;

    /**
     * Set to "1" or "0" by setShowDetail and passed as the first argument of setNotifySetting.
     */
    private String mNotifyShowDetail;//详情信息
    /**
     * Holds the server's "avoid" value as text, or "1"/"0" after the night switch changes, and
     * stays null until one of those happens.
     */
    private String mNightAvoid;//夜间
    private IParamsStore mParamsStore;
    /**
     * Guards the save in onBackPressed and onToolbarLeftImageClick, and is not reassigned anywhere
     * in this class.
     */
    private boolean isClickToggled = true;
    /**
     * Read from the store in initData and written back by the observe1 success handler.
     */
    private boolean mShowMsgContent;
    private boolean mNightSet;
    private boolean mNotifyTipsOpen;
    private boolean mOpenSound;
    private boolean mOpenVibration;

    public static final String NOTIFY_SHOW_DETAIL_OPEN = "1";
    public static final String NOTIFY_SHOW_DETAIL_CLOSE = "0";

    public static final String NIGHT_AVOID_OPEN = "1";
    public static final String NIGHT_AVOID_CLOSE = "0";


    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_notify_setting;
    }

    @Override
    public void initData() {
        showLoadingDialog();
        mMyNotifySettingViewModel = ViewModelProviders.of(this).get(MyNotifySettingViewModel.class);
        mParamsStore = ParamsServiceManager.getInstance();

        // Stored values are shown at once while the loading dialog covers the server request.
        mNotifyTipsOpen = mParamsStore.isNewMsgTips();
        mOpenSound = mParamsStore.isOpenSound();
        mOpenVibration = mParamsStore.isOpenVibration();
        mShowMsgContent = mParamsStore.isShowMsgContent();
        mNightSet = mParamsStore.isNightSet();


        mBinding.sbNotifyTips.setChecked(mNotifyTipsOpen);
        mBinding.sbNotifySound.setChecked(mOpenSound);
        mBinding.sbNotifyShock.setChecked(mOpenVibration);
        mBinding.sbNotifyNightSet.setChecked(mNightSet);
        setShowDetail(mShowMsgContent);


        // Sound and vibration can only be toggled while new-message tips are on.
        mBinding.sbNotifySound.setEnabled(mNotifyTipsOpen);
        mBinding.sbNotifyShock.setEnabled(mNotifyTipsOpen);

    }

    @Override
    public void initViews() {
        // Success hands the response to receiveOpenStatus, and failure falls back to the stored
        // night flag.
        mMyNotifySettingViewModel.getNotifySetting();
        mMyNotifySettingViewModel.observe2(this, new BaseObserver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                receiveOpenStatus(jsonObject);
            }

            @Override
            public void onFail(NetResponseInfo error) {
                failStatus();
            }
        });
    }

    @Override
    public void initListener() {
        mBinding.sbNotifyTips.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // onNotifyTipsClick ignores isChecked and flips mNotifyTipsOpen itself.
                onNotifyTipsClick(isChecked);
            }
        });


        mBinding.sbNotifySound.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Sound and vibration are stored and posted on the bus only, because they are not
                // among the values passed to setNotifySetting.
                mParamsStore.saveOpenSound(isChecked);
                setNotifySocket(PoolEvent.SOUND_REMINDER, isChecked);
            }
        });

        mBinding.sbNotifyShock.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                mParamsStore.saveOpenVibration(isChecked);
                setNotifySocket(PoolEvent.VIBRATION_REMINDER, isChecked);
            }
        });

        setAcceptAction();

        mBinding.sbNotifyNightSet.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                setNotifyNight(isChecked);
            }
        });

        mMyNotifySettingViewModel.observe1(this, new BaseObserver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // The returned value is discarded. The call only throws when "code" is missing
                    // or not an int, and then nothing is saved and the exception text is toasted.
                    jsonObject.getInt("code");
                    mParamsStore.saveShowMsgContent(mShowMsgContent);
                    mParamsStore.saveNightSet(mNightSet);
                } catch (JSONException e) {
                    ElvoNiaLog.logException(e);
                    postToast(e.getMessage());
                }
                // Reached on both the normal path and the exception path.
                dismissLoadingDialog();
            }

            @Override
            public void onFail(NetResponseInfo error) {
                dismissLoadingDialog();
                showToast(error.getMessage());
            }
        });
    }

    @Override
    public void onReload() {

    }

    /**
     * Expects {"data":{"avoid":n}}. For avoid 1 the night flag becomes true and mNightAvoid
     * becomes "1". For 0 or any other integer the flag is false and mNightAvoid keeps that number
     * as text, for example "2". The flag is then stored, shown and posted. A missing field skips
     * all of this, but the dialog still closes.
     */
    private void receiveOpenStatus(JSONObject jsonObject) {
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            mNightAvoid = String.valueOf(data.getInt("avoid"));
            mNightSet = 1 == data.getInt("avoid");
            mParamsStore.saveNightSet(mNightSet);
            mBinding.sbNotifyNightSet.setChecked(mNightSet);
            setNotifySocket(PoolEvent.DO_NOT_DISTURB_AT_NIGHT, mNightSet);
        } catch (JSONException e) {
            ElvoNiaLog.logException(e);
        }
        dismissLoadingDialog();
    }

    /**
     * Keeps the switch on the locally stored night flag when the request fails.
     */
    private void failStatus() {
        mBinding.sbNotifyNightSet.setChecked(mParamsStore.isNightSet());
        dismissLoadingDialog();
    }

    /**
     * 是否显示通知详情
     */
    private void setShowDetail(boolean isChecked) {
        // Keeps the switch, the store and the "1"/"0" string for setNotifySetting in step, and is
        // called only from initData with the stored value.
        mBinding.sbNotifyShowDetail.setChecked(isChecked);
        mParamsStore.saveShowMsgContent(isChecked);
        mNotifyShowDetail = isChecked ? NOTIFY_SHOW_DETAIL_OPEN : NOTIFY_SHOW_DETAIL_CLOSE;
    }

    /**
     * 是否开启夜间免打扰
     */
    private void setNotifyNight(boolean isChecked) {
        // Switch, store, field and the exit string are updated together before the night event is
        // posted.
        mBinding.sbNotifyNightSet.setChecked(isChecked);
        mParamsStore.saveNightSet(isChecked);
        mNightSet = isChecked;
        mNightAvoid = isChecked ? NIGHT_AVOID_OPEN : NIGHT_AVOID_CLOSE;
        setNotifySocket(PoolEvent.DO_NOT_DISTURB_AT_NIGHT, isChecked);
    }

    /**
     * 接收通知
     * 声音 振动跟随 接收通知 变更
     */
    private void onNotifyTipsClick(boolean isChecked) {
        // Works as a toggle on the field. When it was off, the sound and vibration switches are
        // enabled and checked from the store. When it was on, both are unchecked, saved as false
        // and disabled. Because turning off saves false, a later turn-on shows both as off unless
        // they were changed elsewhere.
        if (!mNotifyTipsOpen) {
            mBinding.sbNotifySound.setChecked(mParamsStore.isOpenSound());
            mBinding.sbNotifyShock.setChecked(mParamsStore.isOpenVibration());
            mBinding.sbNotifyTips.setChecked(true);
            mBinding.sbNotifySound.setEnabled(true);
            mBinding.sbNotifyShock.setEnabled(true);
            mNotifyTipsOpen = true;
        } else {
            mBinding.sbNotifySound.setChecked(false);
            mBinding.sbNotifyShock.setChecked(false);
            mBinding.sbNotifyTips.setChecked(false);
            mParamsStore.saveOpenSound(false);
            mParamsStore.saveOpenVibration(false);
            mBinding.sbNotifySound.setEnabled(false);
            mBinding.sbNotifyShock.setEnabled(false);
            mNotifyTipsOpen = false;
        }
        // Saved and posted with the new field value, whichever branch ran.
        mParamsStore.saveNewMsgTips(mNotifyTipsOpen);
        setNotifySocket(PoolEvent.RECEIVE_REMINDERS_FOR_NEW_MESSAGES, mNotifyTipsOpen);
    }

    /**
     * 配置发送通知
     *
     * @param notifyType
     * @param open
     */
    private void setNotifySocket(int notifyType, boolean open) {
        // Each event carries one notification type and its on/off flag, and nothing here waits for
        // the subscribers.
        PoolEvent poolEvent = new PoolEvent(notifyType);
        poolEvent.setNotifyCheckStatus(open);
        RxBus.getInstance().post(poolEvent);
    }

    private void setAcceptAction() {

    }

    @Override
    protected boolean interceptToolbarBack() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (isClickToggled) {
            // Passes the detail string, the night value and mActive. mNightAvoid is still null
            // here if the fetch failed and the night switch was never changed.
            mMyNotifySettingViewModel.setNotifySetting(mNotifyShowDetail, mNightAvoid, mActive);
        }
        super.onBackPressed();
    }

    @Override
    protected void onToolbarLeftImageClick() {
        // Does the same save as onBackPressed, then closes the screen with finish.
        super.onToolbarLeftImageClick();
        if (isClickToggled) {
            mMyNotifySettingViewModel.setNotifySetting(mNotifyShowDetail, mNightAvoid, mActive);
        }
        finish();
    }
}
