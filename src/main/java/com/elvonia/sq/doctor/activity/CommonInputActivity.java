/*
 * Single-field text editor driven by intent extras: a title, a hint, starting content, a header
 * button label, whether to submit, what kind of submission, and a category id. The header's right
 * button validates the trimmed text and either returns it as resultString with RESULT_OK or posts
 * it to the server. Profile fields go to the profile endpoint, and feedback goes to the feedback
 * endpoint with the category. The shared request callback then closes the screen when the server
 * reports success.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.contants.ButtonType;
import com.elvonia.sq.doctor.contants.SubmitType;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonInputActivity extends BaseFragmentActivity {

    private String mStrTitle;
    private String mStrHint;
    private String mStrContent;
    /**
     * The starting text, kept so that an unchanged submission can be refused.
     */
    private String mOldstrContent;
    private EditText mEtContent;
    private ButtonType mButtonType;
    private SubmitType mSubmitType;
    /**
     * Read from the extras; stays false when the needSubmit key is absent.
     */
    private boolean mNeedSubmit = false;
    /**
     * Stays 0 when the catgoryid extra is absent.
     */
    private int mCatgoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_input);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Extras must be present and must carry buttonType, since initView reads both.
        Bundle bundle = getIntent().getExtras();
        mStrTitle = bundle.getString("activity_title");
        mStrHint = bundle.getString("activity_hint");
        mButtonType = (ButtonType) bundle.getSerializable("buttonType");

        if (bundle.containsKey("activity_content")) {
            mOldstrContent = bundle.getString("activity_content");
            mStrContent = bundle.getString("activity_content");
        } else {
            mOldstrContent = "";
            mStrContent = "";
        }
        mNeedSubmit = bundle.containsKey("needSubmit") && bundle.getBoolean("needSubmit");
        if (bundle.containsKey("submitType")) {
            mSubmitType = (SubmitType) bundle.getSerializable("submitType");
        } else {
            // Without submitType, the submission kind defaults to feedback.
            mSubmitType = SubmitType.Submit_Suggestion;
        }
        if (bundle.containsKey("catgoryid")) {
            mCatgoryId = bundle.getInt("catgoryid");
        }
        initView();

    }

    private void initView() {
        mHeaderView = (ActivityHeaderView) findViewById(R.id.headerview_activity_commmom_input);
        mHeaderView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
        if (!TextUtils.isEmpty(mStrTitle)) {
            mHeaderView.setText(ActivityHeaderView.Component.TITLE, mStrTitle);
        }
        switch (mButtonType) {
            case BTN_TYPE_FINISH:
                mHeaderView.setText(ActivityHeaderView.Component.RIGHT, R.string.finish);
                break;
            case BTN_TYPE_CONFIRM:
                mHeaderView.setText(ActivityHeaderView.Component.RIGHT, R.string.confirm);
                break;
            case BTN_TYPE_SEND:
                mHeaderView.setText(ActivityHeaderView.Component.RIGHT, R.string.send);
                break;
            case BTN_TYPE_SUBMIT:
                mHeaderView.setText(ActivityHeaderView.Component.RIGHT, R.string.submit);
                break;
            case BTN_TYPE_CANCLE:
                mHeaderView.setText(ActivityHeaderView.Component.RIGHT, R.string.cancel);
                break;
            default:
                break;
        }

        mHeaderView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... param) {
                switch (component) {
                    case RIGHT:
                        // The text is trimmed before checking, so input made only of spaces counts
                        // as empty.
                        mStrContent = mEtContent.getText().toString().trim();
                        if (TextUtils.isEmpty(mStrContent)) {
                            BHCToastUtils.popUpToast(R.string.text_null);
                        } else {
                            if (BHCKeyboardUtils.isSoftKeyboardShow()) {
                                BHCKeyboardUtils.hideSoftKeyboard(mHeaderView);
                            }
                            if (mNeedSubmit) {
                                // Compared after trimming, so content that differs from the
                                // original only by surrounding spaces counts as unchanged.
                                if (mOldstrContent.equals(mStrContent)) {
                                    BHCToastUtils.popUpToast(R.string.text_no_change);
                                } else {
                                    submitData();
                                }
                            } else {
                                // Without submission, the edited text goes straight back to the
                                // caller.
                                Intent intent = new Intent();
                                intent.putExtra("resultString", mStrContent);
                                setResult(RESULT_OK, intent);
                                closeSoftKeyboard(mEtContent);
                                finish();
                            }
                        }
                        break;
                }
            }
        });

        mEtContent = (EditText) findViewById(R.id.et_activity_commmom_input_content);
        // Existing content is put into the field; the hint shows only when there is none.
        if (!TextUtils.isEmpty(mStrContent)) {
            mEtContent.append(mStrContent);
        } else {
            mEtContent.setHint(mStrHint);
        }

    }

    private void submitData() {
        String strUrl = "";
        switch (mSubmitType) {
            case Submit_Specialty:
            case Submit_Intro:
            case Submit_Achivement:
                // The three profile kinds share one endpoint and differ only in the parameter name
                // set below.
                strUrl = "/doctoruser/modifyProfile/";
                break;
            case Submit_Suggestion:
                strUrl = "/feedback/index/";
            default:

                break;
        }

        // The loading dialog stays up until onSuccess or onError closes it.
        showLoadingDialog(R.string.submit_ing);

        BaseRequest requestBuilder = OkHttpController.getJsonObjectRequest().post().url(UrlManager.getGeneralUrl(strUrl));
        switch (mSubmitType) {
            case Submit_Specialty:
                requestBuilder.addParams("specialty", mStrContent);
                break;
            case Submit_Intro:
                requestBuilder.addParams("intro", mStrContent);
                break;
            case Submit_Achivement:
                requestBuilder.addParams("achievement", mStrContent);
                break;
            case Submit_Suggestion:
                // The category id is sent as text; with an id of 5, type is "5", and without the
                // extra it is "0".
                requestBuilder.addParams("type", mCatgoryId + "");
                requestBuilder.addParams("description", mStrContent);
                requestBuilder.addParams("people","3");
            default:
                break;
        }
        // The shared callback routes the response back to this activity's onSuccess or onError.
        mCall = requestBuilder.builder().enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] param, JSONObject result) {
        super.onSuccess(url, flag, param, result);
        dismissLoadingDialog();
        try {
            switch (mSubmitType) {
                case Submit_Intro:
                case Submit_Achivement:
                case Submit_Specialty:
                    // getInt throws when status is missing, which ends in the catch below with a
                    // toast; any status other than 1 leaves the screen open with no message.
                    if (result.getInt("status") == 1) {
                        // Result and closing run on the UI thread because this callback can arrive
                        // on another thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                intent.putExtra("resultString", mStrContent);
                                setResult(RESULT_OK, intent);
                                closeSoftKeyboard(mEtContent);
                                finish();
                            }
                        });
                    }
                    break;
                case Submit_Suggestion:
                    // Feedback shows the server's message and closes only on status 1, so a
                    // refused feedback stays in the form.
                    postToast(result.optString("msg"));
                    if (result.optInt("status") != 1) {
                        break;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeSoftKeyboard(mEtContent);
                            finish();
                        }
                    });

                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            // Logged and shown as a toast; the screen stays open.
            ElvoNiaLog.logException(e);
            postToast(e.getMessage());
        }

    }

    @Override
    protected void onError(String url, String flag, Object[] param, RequestException exception) {
        super.onError(url, flag, param, exception);
        // Closes the loading dialog and shows the failure as a toast, leaving the text in place
        // for another try.
        dismissLoadingDialog();
        postToast(exception.getMessage());
    }
}
