/*
 * Lets the user edit a health publicity title and hands it back as the activity result. initData
 * forces the soft keyboard open and preloads any "title" extra with the cursor at the end. The
 * text watcher keeps the character counter current. The toolbar's right button returns the trimmed
 * title with RESULT_OK, or shows a toast when it is blank.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.databinding.ActivityInputTitleBinding;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;

public class InputTitleActivity extends BaseBindingActivity<ActivityInputTitleBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_title;
    }

    @Override
    public void initData() {
        Window window = getWindow();
        //弹出软键盘
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mBinding.edtHealthPublicityTitle.setText(bundle.getString("title"));
            // Moves the cursor after the preloaded text so typing continues at the end.
            mBinding.edtHealthPublicityTitle.setSelection(mBinding.edtHealthPublicityTitle.length());
        }
    }

    @Override
    protected void onToolbarRightTextClick() {
        super.onToolbarRightTextClick();
        // Whitespace-only input counts as empty, so "   " is rejected with a toast and the screen
        // stays open.
        if (!TextUtils.isEmpty(mBinding.edtHealthPublicityTitle.getText().toString().trim())) {
            Intent intent = new Intent();
            // The trimmed text goes back under the same "title" key that initData reads from the
            // incoming extras.
            intent.putExtra("title", mBinding.edtHealthPublicityTitle.getText().toString().trim());
            setResult(RESULT_OK, intent);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden here before finishing; onPause also force-hides it.
            imm.hideSoftInputFromWindow(mBinding.edtHealthPublicityTitle.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            finish();
        } else {
            postToast(BHCContextCompat.getString(R.string.health_publicity_input_title_null));
        }

    }

    @Override
    public void initListener() {
        mBinding.edtHealthPublicityTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter uses the raw length including spaces, so "  ab" shows 4 even though
                // only "ab" would be returned.
                mBinding.tvLimitTitle.setText(BHCContextCompat.getString(R.string.health_publicity_title_limit, String.valueOf(s.length())));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onReload() {

    }

    @Override
    public void initViews() {
        mBinding.BHCToolbar.setBHCRightText(R.string.sure);
        mBinding.BHCToolbar.getBHCRightTextView().setEnabled(true);
        // Fills the counter for the starting text; the watcher only updates it on later edits.
        mBinding.tvLimitTitle.setText(BHCContextCompat.getString(R.string.health_publicity_title_limit, String.valueOf(mBinding.edtHealthPublicityTitle.getText().toString().length())));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the keyboard whenever the screen leaves the foreground, since initData asked for
        // it to stay visible.
        BHCKeyboardUtils.hideSoftKeyboardForce(this);
    }
}
