/*
 * Stand-in for the iFlytek speech SDK's recognition dialog (com.iflytek.cloud.ui), a speech
 * service that is not rebuilt. Init reports success once SpeechUtility was set up (21001, "not
 * installed", before). There is no microphone or recogniser here: the dialog shows a short note
 * and reports a recording error to its listener.
 */
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;

import java.util.HashMap;
import java.util.Map;

public class RecognizerDialog extends Dialog {
    private static final int ERROR_AUDIO_RECORD = 20006;
    private static final int ERROR_COMPONENT_NOT_INSTALLED = 21001;

    private final Map<String, String> mParameters = new HashMap<>();
    private RecognizerDialogListener mListener;

    public RecognizerDialog(Context context, final InitListener initListener) {
        super(context);
        TextView note = new TextView(context);
        note.setText("语音输入不可用");
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        note.setPadding(padding, padding, padding, padding);
        setContentView(note);
        if (initListener != null) {
            final int code = SpeechUtility.getUtility() != null ? 0 : ERROR_COMPONENT_NOT_INSTALLED;
            new Handler(Looper.getMainLooper()).post(() -> initListener.onInit(code));
        }
    }

    public boolean setParameter(String key, String value) {
        mParameters.put(key, value);
        return true;
    }

    public void setListener(RecognizerDialogListener listener) {
        mListener = listener;
    }

    @Override
    public void show() {
        super.show();
        if (mListener != null) {
            mListener.onError(new SpeechError(ERROR_AUDIO_RECORD, "录音失败"));
        }
    }
}
