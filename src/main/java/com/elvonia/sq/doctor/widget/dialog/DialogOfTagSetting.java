/*
 * Shows a dialog with a title, an editable tag field and two buttons, and reports the outcome to
 * the hosting context when that context implements TagSettingListener. Chainable setters fill the
 * texts and store a tid and an index, which are passed back unchanged in both callbacks. Button
 * clicks go through the same repeat-click filter as the list dialogs. The positive button accepts
 * only text that validTag passes; otherwise it shows the error as a toast and the dialog stays
 * open.
 */
package com.elvonia.sq.doctor.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

@SuppressWarnings("ALL")
public class DialogOfTagSetting extends BaseDialog implements View.OnClickListener {
    /**
     * Descriptor for onClick, built once so that each click can be packed with its view and read
     * back by the filter.
     */
    private static final JoinPoint.StaticPart ON_CLICK_PART;
    public TextView tvTitle;
    public EditText etMessage;
    public Button btnPositive;
    public Button btnNegative;
    private TagSettingListener listener;
    public String tid;
    public int index;

    static {
        Factory factory = new Factory("DialogOfTagSetting.java", DialogOfTagSetting.class);
        ON_CLICK_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.widget.dialog.DialogOfTagSetting",
                "android.view.View", "v", "", "void"), 94);
    }

    public DialogOfTagSetting setTitle(String title) {
        this.tvTitle.setText(title);
        return this;
    }

    public DialogOfTagSetting setMessage(String message) {
        this.etMessage.setText(message);
        // Moves the cursor to the end of the new text.
        this.etMessage.setSelection(message.length());
        return this;
    }

    public DialogOfTagSetting setPositiveBtn(String text) {
        this.btnPositive.setText(text);
        return this;
    }

    public DialogOfTagSetting setNegativeBtn(String text) {
        this.btnNegative.setText(text);
        return this;
    }

    /**
     * Stores tid for the callbacks and returns this, so it chains with the setters.
     */
    public DialogOfTagSetting getTid(String tid) {
        this.tid = tid;
        return this;
    }

    public DialogOfTagSetting getIndex(int index) {
        this.index = index;
        return this;
    }

    public DialogOfTagSetting(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_label_edit, null);
        // setContentView runs before the findViewById lookups, because those search the dialog's
        // content and would find nothing earlier.
        setContentView(view);
        tvTitle = (TextView) findViewById(R.id.tv1);
        etMessage = (EditText) findViewById(R.id.edit);
        btnPositive = (Button) findViewById(R.id.btn_1);
        btnNegative = (Button) findViewById(R.id.btn_2);
        btnPositive.setOnClickListener(this);
        btnNegative.setOnClickListener(this);
        // listener is only assigned when the context implements TagSettingListener.
        if (context instanceof TagSettingListener) {
            listener = (TagSettingListener) context;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(final View v) {
        JoinPoint point = Factory.makeJP(ON_CLICK_PART, this, this, v);
        filterClick(v, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }

    // Drops repeated clicks on the same view that come too fast; the main tab views always pass.
    private void filterClick(View v, ClickFilterHook hook, ProceedingJoinPoint joinPoint) {
        // As in the list dialogs, proceeded stops handleClick from running twice when it throws,
        // and any failure before that point still lets the click through.
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            View view = ClickFilterHook.getViewFromArgs(hook,
                    args);
            if (view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                handleClick(v);
                return;
            }
            switch (view.getId()) {
                case R.id.layout_ablum_gridview_item:
                case R.id.layout_energize:
                case R.id.layout_message:
                case R.id.layout_patient:
                case R.id.layout_peer:
                case R.id.main_rb_energize:
                case R.id.main_rb_message:
                case R.id.main_rb_patient:
                case R.id.main_rb_peer:
                    proceeded = true;
                    handleClick(v);
                    return;
                default:
                    // Holds the elapsedRealtime of the last accepted click on this view; rejected
                    // clicks leave it unchanged.
                    Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        handleClick(v);
                        return;
                    }
                    if (ClickFilterHook.canClick(hook,
                            lastClickTime)) {
                        Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        handleClick(v);
                        return;
                    }
                    Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!proceeded) {
                handleClick(v);
            }
        }
    }

    private void handleClick(View v) {
        switch (v.getId()) {
            case R.id.btn_1:
                // The text is trimmed, so leading and trailing spaces never count toward the
                // length and never reach the listener.
                String content = etMessage.getText().toString().trim();
                String errorMessage = validTag(content);
                // Passes only when the trimmed text is non-empty and validTag returned the empty
                // string. The listener is called before the dialog is dismissed.
                if (stringIsNotNull(content) && "".equals(errorMessage)) {
                    listener.doPositive(etMessage, content, tid, index);
                    dismiss();
                } else {
                    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_2:
                // The negative button also reports, with the stored tid and index, before closing.
                listener.doNegative(tid, index);
                dismiss();
                break;
            default:
                break;
        }
    }

    public String validTag(String tag) {
        String message = "";
        // Text made only of spaces counts as empty and gets the second message. Otherwise the
        // whole text must be 0 to 10 characters of \w, which without flags means ASCII letters,
        // digits and underscore: "tag_01" passes, while "my tag" fails on the inner space and an
        // 11-letter word fails on length.
        if (stringIsNotNull(tag.replace(" ", ""))) {
            String regex = "^\\w{0,10}$";
            Pattern pattern = Pattern.compile(regex);
            Matcher ma = pattern.matcher(tag);
            if (!ma.matches()) {
                message = "请输入1-10个字的标签！";
            }
        } else {
            message = "请输入标签！";
        }
        return message;
    }

    public boolean stringIsNotNull(String str) {
        // Null, empty and whitespace-only strings are all treated as absent.
        return str != null && str.trim().length() > 0;
    }

    public interface TagSettingListener {
        void doPositive(EditText editText, String editContent, String tid, int index);

        void doNegative(String tid, int index);
    }

}
