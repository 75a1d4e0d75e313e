/*
 * Loads a training course's credit-application details from the server, shows them, and lets the
 * doctor submit a credit application with a card number and a star rating. onCreate reads the
 * train id and caller code from the intent, binds views, posts the init request, then wires
 * listeners; both server replies arrive in onSuccess and onError and are told apart by their flag
 * string. The card number and rating are kept in fields that the separate click listener fills and
 * reads before it calls submitApply. Once a submit succeeds, isApplySuccess changes what back
 * does: the screen leaves according to the caller code instead of asking for confirmation.
 */
package com.elvonia.sq.doctor.activity.train;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.activity.main.HomeActivity;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import com.ixverel.bhc.base.ahbase.ActivityStack;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Info:申请学分界面，提交申请
 */
public class TrainApplyForCreditActivity extends BaseFragmentActivity {
    /**
     * Sent as train_id by both requests; it starts as the intent extra, or 0 when there are no
     * extras, and is replaced by the train_id the init reply returns.
     */
    private int trainId;
    /**
     * Caller code from the intent; after a successful apply, handlerBack acts only on 1 or 2.
     */
    private int from;
    private String trainName;
    private String doctorName;
    private String creditScore;
    private String creditLevel;
    private String tips;
    /**
     * Package-private so the click listener can overwrite it with the trimmed text of the card
     * field just before submitApply sends it as credit_card.
     */
    String creditCard;
    /**
     * Sent as star_num; it stays "5" unless the rating bar reports a change, after which it holds
     * the float as text, so a rating of 4 is sent as "4.0".
     */
    private String starNum = "5";
    /**
     * Set only on the UI thread after an applyScore reply with status 1 or 0; it switches
     * handlerBack from the exit dialog to leaving directly.
     */
    private boolean isApplySuccess = false;

    private TextView tvTrainName;
    private TextView trainTypeName;
    private TextView tvCreditScore;
    private TextView tvdoctorName;
    private TextView tvTips;
    /**
     * Package-private so the click listener can read the typed card number.
     */
    EditText tvCreditCard;
    private RatingBar ratingBar;
    private Button trainSubmit;
    private LinearLayout trainCreditContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_apply_for_credit);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            trainId = bundle.getInt("trainId");
            from = bundle.getInt("from");
        }
        initView();
        // Runs after initView because requestData touches trainCreditContent and mErrorview, which
        // are null until they are found.
        requestData();
        // Also has to follow initView, since it attaches listeners to mHeaderView, ratingBar and
        // trainSubmit.
        setListener();
    }

    public void initView() {
        mHeaderView = (ActivityHeaderView) findViewById(R.id.train_apply_for_credit_title);
        mHeaderView.setTitle(R.string.train_apply_for_credit_title);
        mErrorview = (ErrorView) findViewById(R.id.train_apply_for_credit_errorView);
        trainCreditContent = (LinearLayout) findViewById(R.id.train_apply_for_credit_content);
        tvTrainName = (TextView) findViewById(R.id.train_course_name_value);
        trainTypeName = (TextView) findViewById(R.id.train_type_value);
        tvCreditScore = (TextView) findViewById(R.id.train_course_value);
        tvdoctorName = (TextView) findViewById(R.id.train_name_value);
        tvTips = (TextView) findViewById(R.id.tips);

        tvCreditCard = (EditText) findViewById(R.id.train_number_value);
        ratingBar = (RatingBar) findViewById(R.id.rb_star);
        trainSubmit = (Button) findViewById(R.id.train_apply_submit);
    }

    private void requestData() {
        // While isInited is set, the content is hidden behind the loading view; parseJsonData
        // clears the flag, so only a load before the first successful parse shows the spinner.
        if (isInited) {
            trainCreditContent.setVisibility(View.GONE);
            mErrorview.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        // The "applyInit" flag is how onSuccess and onError route this reply.
        mCall = OkHttpController.getJsonObjectRequest().post()
                .url(UrlManager.getGeneralUrl("/train/applyinit"))
                .flag("applyInit")
                .addParams("train_id", String.valueOf(trainId))
                .builder().enqueue(simpleWrapsRequestCallback);
        addCall(mCall);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] params, JSONObject jsonObject) {
        super.onSuccess(url, flag, params, jsonObject);
        // Replies that carry no flag are ignored here.
        if (flag != null) {
            switch (flag) {
                case "applyInit":
                    try {
                        // Only status 1 fills the screen; getJSONObject throws if data is absent
                        // or not an object, and the catch then shows the error view.
                        if (jsonObject.optInt("status") == 1) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            parseJsonData(data);
                        }
                    } catch (JSONException e) {
                        ElvoNiaLog.logException(e);
                        mErrorview.setMode(ErrorView.ErrorMode.MODE_ERROR);
                    }
                    break;
                case "applyScore":
                    try {
                        // Both status 1 and status 0 lock the form: the button shows the
                        // in-progress text, the button and the card field are disabled, and the
                        // button turns grey, so a second submit cannot be sent.
                        if (jsonObject.optInt("status") == 1 ||
                                jsonObject.optInt("status") == 0) {
                            final String toast = jsonObject.getString("msg");
                            runOnUiThread(new Runnable() {
                                // View.setBackground(Drawable) exists only from API 16 on, which
                                // this annotation declares.
                                @TargetApi(16)
                                @Override
                                public void run() {
                                    BHCToastUtils.popUpToast(toast);
                                    isApplySuccess = true;
                                    trainSubmit.setText(BHCContextCompat.getString(R.string.train_apply_doing_btn));
                                    trainSubmit.setEnabled(false);
                                    tvCreditCard.setEnabled(false);
                                    trainSubmit.setBackground(BHCContextCompat.getDrawable(R.drawable.bhc_cm_bg_common_rounded_rectangle_app_color_gary));
                                }
                            });

                        } else {
                            // Any other status only shows the server's msg and leaves the form
                            // open for another try.
                            BHCToastUtils.popUpToast(jsonObject.getString("msg"));
                        }
                    } catch (Exception e) {
                        // A missing msg, or anything else thrown above, is only logged; the user
                        // sees nothing.
                        ElvoNiaLog.logException(e);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] params, RequestException e) {
        super.onError(url, flag, params, e);
        if (flag != null) {
            switch (flag) {
                case "applyInit":
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mErrorview.setMode(ErrorView.ErrorMode.MODE_ERROR);
                        }
                    });
                    break;

                case "applyScore":
                    // A failed submit shows the exception message and leaves the form state as it
                    // was.
                    postToast(e.getMessage());
                    break;
            }
        }
    }

    /**
     * Every field is read with opt getters, so missing keys give 0 or empty strings instead of
     * throwing; the values are then pushed to the views in one UI-thread runnable.
     */
    private void parseJsonData(JSONObject jsonObject) throws JSONException {
        trainId = jsonObject.optInt("train_id");
        trainName = jsonObject.optString("train_name");
        doctorName = jsonObject.optString("doctor_name");
        creditScore = jsonObject.optString("credit_score");
        creditCard = jsonObject.optString("credit_card");
        creditLevel = jsonObject.optString("credit_level");
        tips = jsonObject.optString("tips");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                trainCreditContent.setVisibility(View.VISIBLE);
                mErrorview.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                // Cleared here so that a later requestData does not hide the content again.
                TrainApplyForCreditActivity.this.isInited = false;
                tvTrainName.setText(trainName);
                trainTypeName.setText(creditLevel);
                tvCreditScore.setText(BHCContextCompat.getString(R.string.train_lesson_grade, creditScore));
                tvdoctorName.setText(doctorName);
                // A card number already on file locks the field; an empty one leaves it editable
                // so the doctor can type it in.
                if (null != creditCard && !TextUtils.isEmpty(creditCard)) {
                    tvCreditCard.setEnabled(false);
                } else {
                    tvCreditCard.setEnabled(true);
                }
                tvCreditCard.setText(creditCard);
                tvTips.setText(tips);
            }
        });
    }

    public void setListener() {
        // Only the LEFT header component is handled, and it takes the same path as the system back
        // key.
        mHeaderView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... args) {
                switch (component) {
                    case LEFT:
                        handlerBack();
                        break;
                }
            }
        }, true);

        //星级改变
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // For example, a rating of 3.5 is stored as "3.5".
                starNum = String.valueOf(rating);
            }
        });

        //申请学分提交
        trainSubmit.setOnClickListener(new TrainApplyForCreditClickListener(this));
    }

    /**
     * The click listener calls this only after it has put a non-empty card number into creditCard;
     * the reply comes back under the "applyScore" flag.
     */
    final void submitApply() {
        mCall = OkHttpController.getJsonObjectRequest().post()
                .url(UrlManager.getGeneralUrl("/train/applyscore"))
                .flag("applyScore")
                .addParams("train_id", String.valueOf(trainId))
                .addParams("credit_card", creditCard)
                .addParams("star_num", starNum)
                .builder().enqueue(simpleWrapsRequestCallback);
        addCall(mCall);
    }

    private void handlerBack() {
        if (isApplySuccess) {
            // After a successful apply, caller 1 gets RESULT_OK and this screen closes, while
            // caller 2 has every activity except HomeActivity cleared from the stack; any other
            // value leaves the screen open.
            if (from == 1) {
                setResult(RESULT_OK);
                finish();
            } else if (from == 2) {
                ActivityStack.getInstance().clearAllActivityExceptActivity(HomeActivity.class);
            }
        } else {
            // Before a successful apply, leaving needs confirmation: cancel keeps the screen, and
            // confirm finishes it without setting a result.
            MessageDialog dialog = new MessageDialog(this);
            dialog.setMessage(BHCContextCompat.getString(R.string.train_apply_for_credit_exit));
            dialog.setBtnType(MessageDialog.MsgBtnType.DEFAULT, R.string.confirm, R.string.cancel);
            dialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
                @Override
                public void onClick(boolean confirmDialog) {
                    if (confirmDialog) {
                        TrainApplyForCreditActivity.this.finish();
                    }
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Routed through handlerBack so the hardware back key and the header's back button behave
        // the same way.
        handlerBack();
    }
}
