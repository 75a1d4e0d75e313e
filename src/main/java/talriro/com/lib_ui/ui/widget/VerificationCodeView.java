/*
 * A horizontal row of CODE_LENGTH single-character text fields that act as one code entry. Each
 * field's watcher calls onItemFilled when the field becomes non-empty. That moves focus to the
 * next field, or, on the last field, joins the text of every field and passes it on. clearCode
 * empties every field and puts focus back on the first.
 */
package talriro.com.lib_ui.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A row of one-character boxes for the picture captcha code. Each typed character moves on to the
 * next box; once every box holds one, the whole code goes to the finish listener.
 */
public class VerificationCodeView extends LinearLayout {

    /**
     * Sets both how many boxes are built and the length a finished code must have.
     */
    private static final int CODE_LENGTH = 4;

    public interface OnCodeFinishListener {
        void onFinish(String code);
    }

    private OnCodeFinishListener listener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            final EditText item = new EditText(context);
            item.setGravity(Gravity.CENTER);
            item.setInputType(InputType.TYPE_CLASS_TEXT);
            // Caps each box at one character, so a pasted longer text keeps only its first
            // character.
            item.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            item.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Emptying a box, by deleting or by clearCode, also fires the watcher; this
                    // check stops that from moving focus or reporting a code.
                    if (s.length() > 0) {
                        onItemFilled(item);
                    }
                }
            });
            // Width 0 with weight 1 gives each box an equal share of the row.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    private void onItemFilled(EditText item) {
        // The box's position comes from the view tree, so the watcher needs no stored index.
        int next = indexOfChild(item) + 1;
        if (next < getChildCount()) {
            getChildAt(next).requestFocus();
            return;
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            code.append(((EditText) getChildAt(i)).getText());
        }
        // Filling the last box while an earlier one is empty, for example a, empty, c, d, joins to
        // acd of length 3, which is not 4, so nothing is reported.
        if (code.length() == CODE_LENGTH && listener != null) {
            listener.onFinish(code.toString());
        }
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.listener = listener;
    }

    public void clearCode() {
        for (int i = 0; i < getChildCount(); i++) {
            ((EditText) getChildAt(i)).setText("");
        }
        // Focus goes back to the first box, so typing starts the code again from the beginning.
        getChildAt(0).requestFocus();
    }

    public void setItemBackground(int resId) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(resId);
        }
    }
}
