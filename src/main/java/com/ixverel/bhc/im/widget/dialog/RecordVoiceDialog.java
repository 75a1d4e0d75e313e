/*
 * Shows the overlay used while a voice message records: one of three panels (recording, too short,
 * cancel) and a volume icon. startRecord clears pending handler work, switches to the recording
 * panel, shows the dialog, starts the SoundMeter, and then polls itself as a Runnable every 300 ms
 * to map the meter's amplitude onto nine icon levels. stopRecord ends polling and stops the meter.
 * A zero-second result shows the error panel for two seconds before dismissing; any other result
 * dismisses at once. show and dismiss also add the dialog to, and remove it from,
 * ElvoNiaDialogManager.
 */
package com.ixverel.bhc.im.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.ixverel.bhc.base.ahwidget.dialog.ElvoNiaDialogManager;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.widget.ChatWidgetCallback;

/**
 * 录音时的Dialog
 */
public class RecordVoiceDialog extends Dialog implements Runnable {
    /**
     * Milliseconds between volume-icon refreshes in run.
     */
    private static final int POLL_INTERVAL = 300;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the dialog must be
     * created on a thread that has one, such as the main thread.
     */
    private Handler handler = new Handler();
    private ImageView volume;
    private View recordContainer, errorContainer, cancelContainer;
    /**
     * Cleared on dismiss; the manager sets it again on each show, so removal runs once per show.
     */
    private boolean needRemoveFromManager = true;
    public enum Mode {
        MODE_RECORD,  //录音
        MODE_ERROR,   //小于一秒
        MODE_CANCEL,  //取消状态
        MODE_RESET,   //重置状态
    }
    /**
     * Null until the first setMode call, and only setMode writes it; stopRecord's failure branch
     * toggles the panels directly, so getMode keeps reporting the previous mode until the delayed
     * reset.
     */
    private Mode mode;
    private SoundMeter soundMeter = new SoundMeter();

    /**
     * 设置点击消失的时候，要不要从DialogManager中删除掉。一般情况下，这个参数使用默认就好了
     */
    public void setNeedRemoveFromManager(boolean needRemoveFromManager) {
        this.needRemoveFromManager = needRemoveFromManager;
    }

    public RecordVoiceDialog(Context context) {
        super(context, R.style.RecordVoiceDialog);
        initView();
    }

    private void initView() {
        View view = getLayoutInflater().inflate(R.layout.im_dialog_record_voice, null);
        volume = (ImageView) view.findViewById(R.id.im_dialog_record_voice_volume);
        recordContainer = view.findViewById(R.id.im_dialog_record_voice_record);
        errorContainer = view.findViewById(R.id.im_dialog_record_voice_error);
        cancelContainer = view.findViewById(R.id.im_dialog_record_voice_cancel);
        setContentView(view);
    }

    /**
     * 设置录音事件回调
     */
    public void setChatWidgetCallback(ChatWidgetCallback chatWidgetCallback) {
        // Passes the callback to the meter, which is what reports the recording time limit.
        if (soundMeter != null) {
            soundMeter.setChatWidgetCallback(chatWidgetCallback);
        }
    }

    /**
     * 开始录音
     */
    public void startRecord() {
        // Clearing with null cancels both the polling loop and any delayed dismiss left by an
        // earlier failed stopRecord; otherwise that dismiss could close the new recording two
        // seconds in.
        handler.removeCallbacksAndMessages(null);
        setMode(Mode.MODE_RECORD);
        show();
        soundMeter.start();
        // The first level refresh runs 300 ms after recording starts; run then reposts itself.
        handler.postDelayed(this, POLL_INTERVAL);
    }

    /**
     * 设置模式
     */
    public void setMode(Mode mode) {
        this.mode = mode;
        switch (mode) {
            case MODE_RECORD: {
                recordContainer.setVisibility(View.VISIBLE);
                errorContainer.setVisibility(View.GONE);
                cancelContainer.setVisibility(View.GONE);
            }
            break;
            case MODE_ERROR: {
                recordContainer.setVisibility(View.GONE);
                errorContainer.setVisibility(View.VISIBLE);
                cancelContainer.setVisibility(View.GONE);
            }
            break;
            case MODE_CANCEL: {
                recordContainer.setVisibility(View.GONE);
                errorContainer.setVisibility(View.GONE);
                cancelContainer.setVisibility(View.VISIBLE);
            }
            break;
            // Hides all three panels, unlike the other modes, which each show exactly one.
            case MODE_RESET: {
                recordContainer.setVisibility(View.GONE);
                errorContainer.setVisibility(View.GONE);
                cancelContainer.setVisibility(View.GONE);
            }
            break;
            default:
                break;
        }
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * 停止录音
     * @return 录音时长（秒），0 表示录音失败
     */
    public int stopRecord() {
        // Resets the icon to the lowest level so the next show does not flash the last measured
        // volume.
        volume.setImageResource(R.mipmap.im_icon_record_voice_status0);
        // Removes only this polling Runnable; the delayed dismiss posted below is a separate
        // object and is not affected.
        handler.removeCallbacks(this);
        int seconds = soundMeter.stop();
        //录取失败
        if (seconds == 0) {
            recordContainer.setVisibility(View.GONE);
            errorContainer.setVisibility(View.VISIBLE);
            // After two seconds the dialog closes and is switched back to record mode, so the next
            // show starts from the recording panel.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    setMode(Mode.MODE_RECORD);
                }
            }, 2000);
        } else {
            dismiss();
        }
        return seconds;
    }

    /**
     * 更新显示
     */
    private void updateDisplay(double ratio) {
        // The ratio is truncated: amplitude 13500 / 2700 = 5.0 gives icon 5, 0.9 gives icon 0, and
        // anything 8 or above uses the last icon.
        switch ((int) ratio) {
            case 0:
                volume.setImageResource(R.mipmap.im_icon_record_voice_status0);
                break;
            case 1:
                volume.setImageResource(R.mipmap.im_icon_record_voice_status1);
                break;
            case 2:
                volume.setImageResource(R.mipmap.im_icon_record_voice_status2);
                break;
            case 3:
                volume.setImageResource(R.mipmap.im_icon_record_voice_status3);
                break;
            case 4:
                volume.setImageResource(R.mipmap.im_icon_record_voice_status4);
                break;
            case 5:
                volume.setImageResource(R.mipmap.im_icon_record_voice_status5);
                break;
            case 6:
                volume.setImageResource(R.mipmap.im_icon_record_voice_status6);
                break;
            case 7:
                volume.setImageResource(R.mipmap.im_icon_record_voice_status7);
                break;
            default:
                volume.setImageResource(R.mipmap.im_icon_record_voice_status8);
                break;
        }
    }

    @Override
    public void run() {
        // Polling loop: each pass refreshes the icon and schedules the next one until stopRecord
        // removes it.
        updateDisplay(soundMeter.getAmplitude());
        handler.postDelayed(this, POLL_INTERVAL);
    }

    /**
     * 录音文件路径
     */
    public String getFilePath() {
        // Path chosen by the meter's most recent start, read after stopRecord to get the recorded
        // file.
        return soundMeter.getFilePath();
    }

    @Override
    public void show() {
        super.show();
        // Registered only after the platform show succeeds.
        ElvoNiaDialogManager.getInstance().addDialog(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The flag is cleared after the first removal, so later dismiss calls skip the manager
        // unless setNeedRemoveFromManager sets it true again.
        if (needRemoveFromManager) {
            needRemoveFromManager = false;
            ElvoNiaDialogManager.getInstance().removeDialog(this);
        }
    }
}
