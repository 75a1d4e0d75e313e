/*
 * Collects one short line of text for the calling screen: the title and any prefilled text come
 * from the intent extras, and the user types into a box capped at 40 characters while a counter
 * shows how many characters are left. Tapping the add button returns the trimmed text as an OK
 * result and closes the screen; if the trimmed text is empty, a toast is shown and the screen
 * stays open.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

public class PrescriptionInputActivity extends BaseFragmentActivity {
    /**
     * Title text from the "vipServiceInfo" extra, shown in the header and after the fixed prefix
     * on the add button.
     */
    private String mStrBtnContent;
    private Button mAdd;
    private TextView mWordLimit;
    EditText mEtContent;
    String mStrContent;
    /**
     * Prefill text from the "activity_content" extra; it may be absent.
     */
    private String mContent;
    private String mStrTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_input);
        Bundle bundle = getIntent().getExtras();
        mStrBtnContent = bundle.getString("vipServiceInfo");
        mContent = bundle.getString("activity_content");
        initView();
        initListener();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.headerview_activity_prescription_input);
        headerView.setText(ActivityHeaderView.Component.TITLE, mStrBtnContent);
        mEtContent = (EditText) findViewById(R.id.et_activity_prescription_input_content);
        mWordLimit = (TextView) findViewById(R.id.prescription_input_word);
        // The 40 here must match the 40 used by the counter below and in onTextChanged, or the
        // remaining count will be wrong.
        mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        if (!TextUtils.isEmpty(mContent)) {
            // The text watcher is attached later, in initListener, so this append does not update
            // the counter; the next line sets it by hand, e.g. a 15-character prefill shows 25.
            mEtContent.append(mContent);
            mWordLimit.setText(String.valueOf(40 - mContent.length()));
        } else {
            mWordLimit.setText("40");
        }
        mAdd = (Button) findViewById(R.id.prescription_add);
        mAdd.setText("添加" + mStrBtnContent);
    }

    private void initListener() {
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input made only of spaces counts as empty and is rejected.
                mStrContent = mEtContent.getText().toString().trim();
                if (TextUtils.isEmpty(mStrContent)) {
                    ToastUtils.popUpToast(R.string.text_null);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("resultString", mStrContent);
                // Callers receive the text under "resultString" and a fixed tag of 1 alongside
                // RESULT_OK.
                intent.putExtra("tag", 1);
                setResult(RESULT_OK, intent);
                // The keyboard is closed before finish so it does not stay open over the previous
                // screen.
                closeSoftKeyboard(mEtContent);
                PrescriptionInputActivity.this.finish();
            }
        });
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    // Counts the raw, untrimmed text, spaces included: 12 typed characters show 28
                    // left.
                    int wordNum = 40 - s.toString().length();
                    mWordLimit.setText(String.valueOf(wordNum));
                } else {
                    mWordLimit.setText("40");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

}
