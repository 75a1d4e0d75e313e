package com.elvonia.sq.doctor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.SoundMeter;

/**
 * 录音提示框：shown while a voice message is recorded. startRecord starts the recording,
 * stopRecord ends it and gives its length in whole seconds; getFileName is the recorded file.
 */
public class RecordVoiceDialog extends Dialog {
    public enum Mode {
        MODE_RECORD,  //录音
        MODE_ERROR,   //小于一秒
        MODE_CANCEL,  //取消状态
        MODE_RESET,   //重置状态
    }

    private final SoundMeter soundMeter = new SoundMeter();
    private final TextView hint;
    private Mode mode = Mode.MODE_RESET;

    public RecordVoiceDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        hint = new TextView(context);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        hint.setPadding(padding, padding, padding, padding);
        hint.setGravity(Gravity.CENTER);
        setContentView(hint);
        setMode(Mode.MODE_RESET);
    }

    public void startRecord() {
        setMode(Mode.MODE_RECORD);
        show();
        soundMeter.start();
    }

    /** Stops the recording and closes the dialog; the recording's length in whole seconds. */
    public int stopRecord() {
        soundMeter.stop();
        dismiss();
        setMode(Mode.MODE_RESET);
        return soundMeter.getSeconds();
    }

    /** The path of the last recording. */
    public String getFileName() {
        return soundMeter.getFilePath();
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        switch (mode) {
            case MODE_RECORD:
                hint.setText(R.string.record_voice_slide_up_cancel);
                break;
            case MODE_CANCEL:
                hint.setText(R.string.record_voice_release_cancel);
                break;
            case MODE_ERROR:
                hint.setText(R.string.record_voice_too_short);
                break;
            default:
                hint.setText("");
                break;
        }
    }
}
