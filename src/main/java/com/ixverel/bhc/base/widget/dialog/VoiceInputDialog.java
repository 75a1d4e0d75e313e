/*
 * A speech recognition dialog built on the iFlytek SDK's RecognizerDialog, set up in the
 * constructor for Mandarin Chinese. Each partial result is parsed from JSON and buffered. On the
 * last segment the joined text, minus one trailing full stop, goes to the callback. show and
 * dismiss add this dialog to the shared dialog manager and remove it again.
 */
package com.ixverel.bhc.base.widget.dialog;

import android.content.Context;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.ixverel.bhc.base.ahnet.utils.ElvoniaStorageUtils;
import com.ixverel.bhc.base.ahwidget.dialog.ElvoNiaDialogManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class VoiceInputDialog extends RecognizerDialog {
    private RecognizerCallback callback;
    private boolean needRemoveFromManager = true;

    public VoiceInputDialog(Context context, RecognizerCallback callback) {
        // The callback parameter is captured here because the field cannot be assigned before
        // super returns.
        super(context, new InitListener() {
            @Override
            public void onInit(int code) {
                callback.onInit(code);
            }
        });
        this.callback = callback;
        setParameter("language", "zh_cn");
        setParameter("accent", "mandarin");
        // The SDK's leading and trailing silence limits, in milliseconds.
        setParameter("vad_bos", "4000");
        setParameter("vad_eos", "1000");
        // Punctuation is requested, which is why onResult strips a trailing full stop.
        setParameter("asr_ptt", "1");
        // Every session records to the same file name in the voice cache directory.
        setParameter("asr_audio_path", ElvoniaStorageUtils.getDiskCachePath_Voice(context) + "/wavaudio.pcm");
        setListener(recognizerDialogListener);
    }

    /**
     * Field initializers run before the constructor body, so this is non-null when setListener is
     * called.
     */
    private RecognizerDialogListener recognizerDialogListener = new RecognizerDialogListener() {
        private StringBuffer buffer;
        private String text;

        /**
         * 识别结果回调，分段结果拼接后在说话结束时一并返回
         *
         * @param recognizerResult 识别结果
         * @param isLast           是否说话结束
         */
        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            // The buffer is nulled after the last segment or an error, so each session starts
            // empty.
            if (buffer == null) {
                buffer = new StringBuffer();
            }
            text = parseIatResult(recognizerResult.getResultString());
            buffer.append(text);
            if (isLast) {// 是否有说完的结果
                text = buffer.toString();
                // Only one full-width stop is removed: segments "ab" and "c。" give "abc".
                if (text.endsWith("。")) {
                    text = text.substring(0, text.length() - 1);
                }
                callback.onResult(text);
                buffer = null;
            }
        }


        /**
         * 识别错误回调
         *
         * @param speechError 错误信息
         */
        @Override
        public void onError(SpeechError speechError) {
            // Partial text from a failed session is discarded.
            buffer = null;
            callback.onError(speechError.getPlainDescription(true));
        }
    };

    /**
     * Expects a "ws" array whose items each hold a "cw" array; only the first candidate's "w" is
     * used. On a parse error the exception is logged and whatever was appended before it is
     * returned, possibly empty.
     */
    public String parseIatResult(String json) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONObject wsItem = words.getJSONObject(i);
                JSONArray items = wsItem.getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
        return ret.toString();
    }

    public interface RecognizerCallback {
        void onResult(String result);

        void onInit(int errorCode);

        void onError(String errorDescription);
    }

    /**
     * Passing false makes dismiss skip removal from the manager.
     */
    public void setNeedRemoveFromManager(boolean needRemoveFromManager) {
        this.needRemoveFromManager = needRemoveFromManager;
    }

    @Override
    public void show() {
        super.show();
        // Registration happens after the dialog is shown.
        ElvoNiaDialogManager.getInstance().addDialog(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removal from the manager runs at most once per show: the manager's addDialog sets the
        // flag again on every show.
        if (needRemoveFromManager) {
            needRemoveFromManager = false;
            ElvoNiaDialogManager.getInstance().removeDialog(this);
        }
    }
}
