/*
 * Collects exit feedback from five toggle rows and a free-text field, and sends them when the
 * toolbar's right text is tapped. Each toggle handler flips its flag, keeps the row's label while
 * the row is selected or null otherwise, and redraws the row's right-hand icon through
 * selectChange. Submitting joins the five labels into one comma-separated string and sends it
 * together with the typed text. The screen closes only when the request succeeds.
 */
package com.ixverel.bhc.my.setting;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixverel.bhc.base.ahbase.business.cm_input.request.FeedBackRequest;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.databinding.MyActivityThrowExitBinding;

public class MyThrowExitActivity extends BaseBindingActivity<MyActivityThrowExitBinding> {
    /**
     * Selection flags for the five options; each is paired with the label field of the same
     * number.
     */
    private boolean mIsOne;
    private boolean mIsTwo;
    private boolean mIsThree;
    private boolean mIsFour;
    private boolean mIsFive;
    /**
     * Reused on every submit and cleared with setLength(0) first, so text from earlier attempts
     * does not pile up.
     */
    private StringBuilder mSb = new StringBuilder();
    private String mStringOne;
    private String mStringTwo;
    private String mStringThree;
    private String mStringFour;
    private String mStringFive;


    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_throw_exit;
    }

    @Override
    public void initData() {
        // The window resizes for the keyboard, and the keyboard stays hidden when the screen
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mBinding.setThrowExitActivity(this);
    }

    @Override
    public void initViews() {
        mBinding.BHCToolbar.setBHCRightText(R.string.bhc_cm_submit);
        // The submit text is enabled from the start; the input is checked only when it is tapped.
        mBinding.BHCToolbar.getBHCRightTextView().setEnabled(true);
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void onToolbarRightTextClick() {
        super.onToolbarRightTextClick();
        mSb.setLength(0);
        // Unselected labels are null, and StringBuilder appends them as "null", so the result
        // always has four commas; selecting only rows A and C gives "A,null,C,null,null".
        mSb.append(mStringOne).append(",").append(mStringTwo).append(",").append(mStringThree)
                .append(",").append(mStringFour).append(",").append(mStringFive);
        // The request is sent if any option is selected or the typed text is non-empty; otherwise
        // a toast appears and nothing is sent.
        if (mIsOne || mIsTwo || mIsThree || mIsFour || mIsFive || mBinding.etInput.getText().toString().length() > 0) {
            sendSuggestion();
        } else {
            postToast(R.string.my_suggestion_no_can_empty);
        }
    }

    @Override
    public void onReload() {
    }

    public void onPrintWordClick() {
        // Selecting stores the row's current label text, and deselecting sets it back to null; the
        // other four handlers follow the same pattern.
        if (!mIsOne) {
            mIsOne = true;
            mStringOne = mBinding.tvThrowPrintWord.getText().toString();
        } else {
            mIsOne = false;
            mStringOne = null;
        }
        selectChange(mBinding.ivThrowPrintWord, mIsOne);
    }

    public void onConsultDocClick() {
        if (!mIsTwo) {
            mIsTwo = true;
            mStringTwo = mBinding.tvConsultDoc.getText().toString();
        } else {
            mIsTwo = false;
            mStringTwo = null;
        }
        selectChange(mBinding.ivConsultDoc, mIsTwo);

    }

    public void onUpPhotoClick() {
        if (!mIsThree) {
            mIsThree = true;
            mStringThree = mBinding.tvUpPhoto.getText().toString();
        } else {
            mIsThree = false;
            mStringThree = null;
        }
        selectChange(mBinding.ivUpPhoto, mIsThree);

    }

    public void onStartPhotoSendClick() {
        if (!mIsFour) {
            mIsFour = true;
            mStringFour = mBinding.tvStartPhotoSend.getText().toString();
        } else {
            mIsFour = false;
            mStringFour = null;
        }
        selectChange(mBinding.ivStartPhotoSend, mIsFour);

    }

    public void onSendVoiceClick() {
        if (!mIsFive) {
            mIsFive = true;
            mStringFive = mBinding.tvSendVoice.getText().toString();
        } else {
            mIsFive = false;
            mStringFive = null;
        }
        selectChange(mBinding.ivSendVoice, mIsFive);
    }

    /**
     * 选择状态切换
     *
     * @param view       选择对象
     * @param isPressed  true：选中    false：未选中
     */
    private void selectChange(TextView view, boolean isPressed) {
        Drawable drawable;
        if (isPressed) {
            drawable = BHCContextCompat.getDrawable(R.mipmap.my_icon_setting_bell_press);
        } else {
            drawable = BHCContextCompat.getDrawable(R.mipmap.my_icon_setting_bell_normal);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without them the icon would have empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The icon goes in the right-hand slot, and the other three slots are cleared.
        view.setCompoundDrawables(null, null, drawable, null);
    }

    private void sendSuggestion() {
        // Sends the typed text, a fixed "1" and the joined option string.
        BHCJSONRequest<BHCBaseResponse> request = new FeedBackRequest(mBinding.etInput.getText().toString(), "1",mSb.toString());

        request.loading(this);
        request.schedule(new BHCNetResponseListener<BHCBaseResponse>() {
            @Override
            public void onSuccess(BHCBaseResponse bhcBaseResponse) {
                // No toast is shown when the message is empty, but the screen still closes after
                // success.
                if (!TextUtils.isEmpty(bhcBaseResponse.getMessage())) {
                    postToast(bhcBaseResponse.getMessage());
                }
                finish();
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                // On failure the screen stays open with all choices and typed text kept, so the
                // user can submit again.
                postToast(netResponseInfo.getMessage());
            }
        });
    }
}
