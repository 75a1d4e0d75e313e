/*
 * Shows one training course's credit application form and submits it. onCreate reads the course id
 * and caller code from the intent, binds the views, posts an init request and wires the listeners.
 * The init response fills the form. A submit click passes a rapid-click filter and then posts the
 * card number and star rating. Both requests share one callback, and onSuccess and onError tell
 * them apart by their flag. isApplySuccess is set once the server accepts the application, and it
 * decides whether leaving the screen returns at once or first asks for confirmation.
 */
package com.elvonia.sq.doctor.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainApplyForCreditActivity extends BaseFragmentActivity {
    private LinearLayout trainCreditContent;
    private TextView tvTrainName, trainTypeName, tvCreditScore, tvdoctorName, tvTips;

    /**
     * Card number filled from two sources: the init response sets it, and the submit click
     * overwrites it with the trimmed field text just before it is posted.
     */
    String creditCard;
    EditText tvCreditCard;

    private Button trainSubmit;
    private RatingBar ratingBar;
    /**
     * Star rating sent with the application. It stays "5" until the user moves the bar, then holds
     * the float's text form, so 4 stars becomes "4.0".
     */
    private String starNum = "5";


    private int trainId;
    private String trainName, doctorName, creditScore, creditLevel, tips;

    /**
     * Set only when the server answers the submit with status 1 or 0. It switches back navigation
     * from the confirm dialog to the return path.
     */
    private boolean isApplySuccess = false;
    /**
     * Caller code from the intent extras, 0 if absent. After a successful application only the
     * values 1 and 2 have a back path.
     */
    private int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_apply_for_credit);
        // Without extras trainId stays 0, and the init request is still sent with that value.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            trainId = bundle.getInt("trainId");
            from = bundle.getInt("from");

        }
        // Views must be bound before requestData, which may hide the content, and before
        // setListener, which attaches to the header, rating bar and button.
        initView();
        requestData();
        setListener();
    }

    public void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.train_apply_for_credit_title);
        headerView.setTitle(R.string.train_apply_for_credit_title);
        errorView = (ErrorView) findViewById(R.id.train_apply_for_credit_errorView);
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
        // isInited comes from the base activity. While it is true, the form is hidden behind a
        // loading view until parseJsonData shows the form and clears the flag.
        if (isInited) {
            trainCreditContent.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }

        // The flag "applyInit" is how onSuccess and onError route this response.
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/train/applyinit")).flag("applyInit")
                .addParams("train_id", String.valueOf(trainId))
                .builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        if (flag != null)
            switch (flag) {
                case "applyInit":
                    try {
                        // Only status 1 fills the form. Any other status changes nothing on screen
                        // here.
                        if (jsonObject.optInt("status") == 1) {
                            // getJSONObject throws when "data" is missing or not an object. That
                            // lands in the catch below and shows the error view.
                            JSONObject data = jsonObject.getJSONObject("data");
                            parseJsonData(data);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        errorView.setMode(ErrorView.ErrorMode.MODE_ERROR);
                    }
                    break;
                case "applyScore":
                    try {
                        // Status 1 and status 0 both count as accepted. The server message is
                        // toasted, and the button and card field are disabled, so the screen
                        // offers no second submit.
                        if (jsonObject.optInt("status") == 1 || jsonObject.optInt("status") == 0) {
                            final String toast = jsonObject.getString("msg");
                            runOnUiThread(new Runnable() {
                                @Override
                                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                                public void run() {
                                    ToastUtils.popUpToast(toast);
                                    isApplySuccess = true;
                                    trainSubmit.setText(getString(R.string.train_apply_doing_btn));
                                    trainSubmit.setEnabled(false);
                                    tvCreditCard.setEnabled(false);
                                    // setBackground exists from API level 16, which the TargetApi
                                    // annotation on run covers.
                                    trainSubmit.setBackground(getResources().getDrawable(R.drawable.bg_common_rounded_rectangle_app_color_gary));
                                }
                            });

                        } else {
                            // Any other status still toasts the server message, and the form stays
                            // editable for another try.
                            ToastUtils.popUpToast(jsonObject.getString("msg"));
                        }
                    } catch (Exception e) {
                        // A missing "msg" also ends here. In that case no toast appears and the
                        // form is not locked.
                        e.printStackTrace();
                    }
                    break;

            }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        if (flag != null)
            switch (flag) {
                case "applyInit":
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failed init request switches the error view to its error mode on
                            // the UI thread.
                            errorView.setMode(ErrorView.ErrorMode.MODE_ERROR);
                        }
                    });
                    break;
                case "applyScore":
                    // A failed submit only toasts the exception message and leaves the form
                    // editable.
                    postToast(e.getMessage());
                    break;

            }
    }

    /**
     * Caches the init fields and then applies them to the views on the UI thread. optInt and
     * optString return 0 and "" for missing keys, so absent fields show as blank text. The
     * response's train_id replaces the intent value and becomes 0 if absent.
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
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                isInited = false;
                tvTrainName.setText(trainName);
                trainTypeName.setText(creditLevel);
                // Formats the score into the train_lesson_grade string resource.
                tvCreditScore.setText(getString(R.string.train_lesson_grade, creditScore));
                tvdoctorName.setText(doctorName);
                // A card number already on file locks the field, so a submit resends that number.
                // An empty one leaves the field editable for the user to fill in.
                if (creditCard != null && !TextUtils.isEmpty(creditCard)) {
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
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                // Only the header's left component acts, and it runs the same back logic as the
                // system back key.
                switch (c) {
                    case LEFT:
                        HandlerBack();

                        break;
                    default:
                        break;
                }
            }
        }, true);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                starNum = String.valueOf(rating);
            }
        });
        // The listener holds this activity and sends each click through the rapid-click filter
        // below.
        trainSubmit.setOnClickListener(new SubmitClickListener(this));
    }

    final void submitApply() {
        // Posts the course id, the card number the click handler just read, and the current star
        // value. The flag "applyScore" routes the response.
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/train/applyscore")).flag("applyScore")
                .addParams("train_id", String.valueOf(trainId))
                .addParams("credit_card", creditCard)
                .addParams("star_num", starNum)
                .builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    private void HandlerBack() {
        // After a successful application, leaving skips the dialog. Before that, a dialog asks
        // first, and only the confirm button finishes the activity.
        if (isApplySuccess) {
            // Caller 1 gets RESULT_OK and this screen finishes. For caller 2, every activity
            // except the main one is cleared and the main activity gets setSelectState. For any
            // other caller value, back does nothing here after success.
            if (from == 1) {
                setResult(RESULT_OK);
                finish();
            } else if (from == 2) {
                app.clearAllActivityExceptMainActivity();
                MainActivity mainActivity = app.getActivityStackMainActivity();
                if (mainActivity != null) {
                    mainActivity.setSelectState(33);
                }
            }
        } else {
            MessageDialog transferDialog = new MessageDialog(TrainApplyForCreditActivity.this);
            transferDialog.setMessage(getString(R.string.train_apply_for_credit_exit));
            transferDialog.setBtnType(MessageDialog.MsgBtnType.DEFAULT, R.string.confirm, R.string.cancel);
            transferDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
                @Override
                public void onClick(boolean isConfirm) {
                    if (isConfirm) {
                        finish();
                    }
                }
            });
            transferDialog.show();

        }
    }

    @Override
    public void onBackPressed() {
        HandlerBack();
    }

    /**
     * Submit button listener. For each click it builds an AspectJ join point and hands it, with
     * the ClickFilterHook aspect instance, to the filter advice.
     */
    static class SubmitClickListener implements View.OnClickListener {

        /**
         * Static description of the onClick execution. It is built once when the class loads and
         * reused to create each click's join point.
         */
        private static JoinPoint.StaticPart joinPointStaticPart;

        final TrainApplyForCreditActivity activity;

        static {
            initJoinPoints();
        }

        SubmitClickListener(TrainApplyForCreditActivity activity) {
            this.activity = activity;
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("TrainApplyForCreditActivity.java", SubmitClickListener.class);
            joinPointStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.TrainApplyForCreditActivity$SubmitClickListener",
                            "android.view.View", "view", "", "void"), 249);
        }

        @Override
        public void onClick(View view) {
            // The join point carries the clicked view as its only argument, and the advice reads
            // it back to find which view to throttle.
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, view);
            onClickAdvice(this, view, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
        }

        // Click filter around onClick: listed views always pass, other views are throttled by their last click time.
        private static final void onClickAdvice(SubmitClickListener listener, View clickedView,
                JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
            // Records whether onClickBody has run. The catch block checks it so a failure after
            // the body never runs the body again and submits twice.
            boolean proceeded = false;
            try {
                Object[] args = joinPoint.getArgs();
                View view = ClickFilterHook.getViewFromArgs(aspect, args);
                // With no view among the arguments the filter cannot track the click, so the click
                // passes straight through.
                if (view == null) {
                    Log.d("ClickFilterHook", "unknown type method, so proceed it");
                    proceeded = true;
                    onClickBody(listener, clickedView, joinPoint);
                    return;
                }
                // These view ids are exempt from throttling. The submit button is not among them,
                // so its clicks take the default branch.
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
                        onClickBody(listener, clickedView, joinPoint);
                        return;
                    default: {
                        // The view's tag under single_click_key holds the elapsedRealtime of its
                        // last accepted click. A first tap stores its time and runs. A later tap
                        // runs only if canClick approves the stored time, and then replaces it.
                        // Otherwise the tap is dropped.
                        Long tag = (Long) view.getTag(R.string.single_click_key);
                        if (tag == null) {
                            Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                            view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                            proceeded = true;
                            onClickBody(listener, clickedView, joinPoint);
                            return;
                        }
                        if (ClickFilterHook.canClick(aspect, tag)) {
                            Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                            view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                            proceeded = true;
                            onClickBody(listener, clickedView, joinPoint);
                            return;
                        }
                        // A throttled click ends here without running the body, so no request is
                        // sent.
                        Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
                        break;
                    }
                }
            } catch (Throwable x) {
                // Any failure inside the filter still runs the click body once, unless it has
                // already run.
                x.printStackTrace();
                Log.d("ClickFilterHook", String.valueOf(x.getMessage()));
                if (!proceeded) {
                    onClickBody(listener, clickedView, joinPoint);
                }
            }
        }

        private static final void onClickBody(SubmitClickListener listener, View view, JoinPoint point) {
            TrainApplyForCreditActivity activity = listener.activity;
            // Trimming makes a field of only spaces count as empty. For example "  " becomes ""
            // and stops with a toast instead of a request.
            activity.creditCard = activity.tvCreditCard.getText().toString().trim();
            if (TextUtils.isEmpty(listener.activity.creditCard)) {
                ToastUtils.popUpToast(listener.activity.getString(R.string.train_apply_for_credit_number_empty));
                return;
            }
            listener.activity.submitApply();
        }
    }
}
