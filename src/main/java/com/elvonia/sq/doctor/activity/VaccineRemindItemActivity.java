/*
 * Shows the details of one vaccine reminder passed in through the intent, and lets the doctor send
 * a reminder or confirm a vaccination time. onCreate reads the VacineRemindMessageVo extra, then
 * runs initView, setListener and setData in that order. A click on the remind area posts to
 * /Inoculation/remind/ with flag "remind". A click on the set-time area opens a DateTimePicker,
 * whose callback rejects future times and posts the chosen time to /Inoculation/affirm/ with flag
 * "affirm". onSuccess switches on that flag to update the page. Both click listeners send every
 * click through ClickFilterHook, which drops repeat clicks on a view that come too close together.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.VacineRemindMessageVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.DateTimePicker;

import java.util.Calendar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 疫苗提醒详情页面
 */
public class VaccineRemindItemActivity extends BaseFragmentActivity implements DateTimePicker.OnDateTimeSelectedListener {

    private CircleImageView circleImageView;
    private TextView nameTv;
    private TextView ageTv;
    private TextView sexTv;
    private TextView vaccineName;
    private TextView vaccineMumTv;
    private FrameLayout remindFL;
    private FrameLayout setTimeFL;
    /**
     * Chosen vaccination time in milliseconds since the epoch, set by onDateTimeSelectedListener
     * and sent to the server divided by 1000.
     */
    private long createTime;
    /**
     * Stays null when the intent has no extras at all, and setData then leaves the views
     * untouched.
     */
    private VacineRemindMessageVo vacineRemindMessageVo;

    /**
     * Created on the first showDatePicker call and reused after that.
     */
    private DateTimePicker mDateTimePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vaccine_remind_item);
        // If there are extras without the "patient_vaccine_vo" key, an empty VO is used instead,
        // so later getters are called on a real object; if there are no extras, the field stays
        // null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("patient_vaccine_vo")) {
                vacineRemindMessageVo = (VacineRemindMessageVo) bundle.getSerializable("patient_vaccine_vo");
            } else {
                vacineRemindMessageVo = new VacineRemindMessageVo();
            }
        }

        // initView must run first, because setListener and setData both use the views it finds.
        initView();
        setListener();
        setData();
    }

    //初始化View
    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.item_vaccine_warning_detail_headerView);
        headerView.setTitle(getString(R.string.vaccine_warning_message_item_title));
        circleImageView = (CircleImageView) findViewById(R.id.item_vaccine_remind_avatar);
        nameTv = (TextView) findViewById(R.id.item_vaccine_remind_name);
        ageTv = (TextView) findViewById(R.id.item_vaccine_remind_age);
        sexTv = (TextView) findViewById(R.id.item_vaccine_remind_sex);
        vaccineName = (TextView)findViewById(R.id.item_vaccine_remind);
        vaccineMumTv = (TextView) findViewById(R.id.item_vaccine_num);
        remindFL = (FrameLayout) findViewById(R.id.item_remind_fl);
        setTimeFL = (FrameLayout) findViewById(R.id.item_set_time_fl);

        errorView = (ErrorView)findViewById(R.id.vaccine_warning_message_errorview);

        //发送次数少于2次时可点击，否则置灰，不可点击
        if (vacineRemindMessageVo != null && !TextUtils.isEmpty(vacineRemindMessageVo.getSendnumber())
                && Integer.parseInt(vacineRemindMessageVo.getSendnumber()) < 2) {
            // Example: sendnumber "1" parses to 1, which is below 2, so the area stays enabled;
            // "2", an empty value or a null VO takes the else branch; a non-numeric value makes
            // parseInt throw NumberFormatException.
            remindFL.setEnabled(true);
            remindFL.setClickable(true);
        } else {
            remindFL.setClickable(false);
            remindFL.setEnabled(false);
            remindFL.setOnClickListener(null);
            // The grey background marks a reminder that can no longer be sent, and onSuccess gives
            // the same look after a successful send.
            remindFL.setBackgroundResource(R.color.remind_message_no_send);
        }

    }

    //控件监听事件
    private void setListener() {
        // Each listener holds this activity and forwards the clicks it lets through to setNotice
        // or showDatePicker.
        remindFL.setOnClickListener(new RemindClickListener(this));
        setTimeFL.setOnClickListener(new SetTimeClickListener(this));
    }
    //根据数据设置view
    private void setData() {
        if (vacineRemindMessageVo == null) {
            return;
        }

        if (!TextUtils.isEmpty(vacineRemindMessageVo.getAvatar())) {
            // The default avatar is set as both the loading and the error image, so it shows while
            // the URL loads or when the load fails.
            circleImageView.setLoadImageId(R.drawable.ic_avatar_patient_default);
            circleImageView.setErrorImageId(R.drawable.ic_avatar_patient_default);
            circleImageView.setImageUrl(vacineRemindMessageVo.getAvatar());
        } else {
            circleImageView.setImageResource(R.drawable.ic_avatar_patient_default);
        }

        nameTv.setText(getString(R.string.vaccine_patient_name) + vacineRemindMessageVo.getName());
        ageTv.setText(getString(R.string.vaccine_patient_age) + vacineRemindMessageVo.getAge_string());

        if (TextUtils.isEmpty(vacineRemindMessageVo.getGender())) {
            sexTv.setVisibility(View.GONE);
        } else {
            sexTv.setVisibility(View.VISIBLE);
            // Gender "0" hides the label, "1" and "2" add the male or female string, any other
            // number leaves the label visible with its layout text, and a non-numeric value throws
            // NumberFormatException.
            switch (Integer.parseInt(vacineRemindMessageVo.getGender())) {
                case 0:
                    sexTv.setVisibility(View.GONE);
                    break;
                case 1:
                    sexTv.setText(getString(R.string.vaccine_patient_sex) + getResources().getString(R.string.sex_man));
                    break;
                case 2:
                    sexTv.setText(getString(R.string.vaccine_patient_sex) + getResources().getString(R.string.sex_woman));
                    break;
            }
        }
        vaccineName.setText(getString(R.string.vaccine_name) + vacineRemindMessageVo.getVaccine_name());
        // The vaccine_mum resource is a format string, and the VO's number fills its placeholder.
        vaccineMumTv.setText(String.format(getString(R.string.vaccine_mum), vacineRemindMessageVo.getNumber()));
    }

    //发送提醒
    final void setNotice(){
        // Sends a POST carrying only the reminder id; the answer comes back through
        // simpleWrapsRequestCallback into onSuccess under flag "remind".
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/Inoculation/remind/"))
                .flag("remind")
                .addParams("id", vacineRemindMessageVo.getId())
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] pathParams, JSONObject ret) {
        super.onSuccess(url, flag, pathParams, ret);
        // Without a flag there is no way to tell which request answered, so nothing is done.
        if (flag == null) return;
        try {
            switch (flag) {
                case "remind":
                    // Only status 1 counts as success; a missing or non-numeric status makes
                    // getInt throw JSONException, which the catch below handles.
                    if (ret.getInt("status") == 1) {
                        postToast(getString(R.string.vaccine_send_notice_ok));
                        // The view changes and setResult are posted with runOnUiThread, so they
                        // run on the UI thread whichever thread delivers the response.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // After a successful send, the click listener is removed and the
                                // area is greyed out, and RESULT_OK tells the calling activity
                                // that the reminder changed.
                                remindFL.setOnClickListener(null);
                                remindFL.setBackgroundResource(R.color.remind_message_no_send);
                                setResult(RESULT_OK);
                            }
                        });
                    } else {
                        String errMsg = ret.optString("msg");
                        ToastUtils.popUpToast(errMsg);
                    }
                    break;
                case "affirm":
                    // A confirmed time returns RESULT_OK and closes the page; on failure the page
                    // stays open and the server's msg is shown.
                    if (ret.getInt("status") == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                    } else {
                        final String errMsg = ret.optString("msg");
                        ToastUtils.popUpToast(errMsg);
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed response is reported through ResponseErrorRunnable with ERROR_ENCODE and
            // the jsonException text, on the UI thread.
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
        }
    }

    final void showDatePicker() {
        // This activity registers itself as the listener, so a selection comes back to
        // onDateTimeSelectedListener.
        if (mDateTimePicker == null) {
            mDateTimePicker = new DateTimePicker(this);
            mDateTimePicker.setOnDateTimeSelectedListener(this);
        }

        // The picker pops up at the bottom of root, with no offset.
        mDateTimePicker.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDateTimeSelectedListener(String year, String month, String day, String hour, String min) {
        Calendar now_object = Calendar.getInstance();
        Calendar created_object = Calendar.getInstance();
        // Year, month and day each carry one trailing character, which substring drops before
        // parsing, while hour and min are parsed as they are. Example: a day string "12" plus one
        // suffix character parses to 12.
        created_object.set(Calendar.YEAR, Integer.parseInt(year.substring(0, year.length() - 1)));
        // Calendar.MONTH counts from zero, so a parsed month of 3 is stored as 2 (March).
        created_object.set(Calendar.MONTH, Integer.parseInt(month.substring(0, month.length() - 1)) - 1);
        created_object.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day.substring(0, day.length() - 1)));
        created_object.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
        created_object.set(Calendar.MINUTE, Integer.parseInt(min));
        // Seconds and milliseconds keep the values from getInstance, and only a time later than
        // now is refused. Example: with now at 10:30:20, choosing 10:31 gives compareTo < 0, so a
        // toast appears and no request is sent.
        if (now_object.compareTo(created_object) < 0) {
            postToast(R.string.choice_time_must_less);
            return;
        }
        createTime = created_object.getTimeInMillis();
        setViccineTime();

    }

    /**
     * 发送确认时间的请求
     */
    private void setViccineTime() {
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/Inoculation/affirm/"))
                .flag("affirm")
                .addParams("id", vacineRemindMessageVo.getId())
                .addParams("time", String.valueOf(createTime / 1000))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * A static nested class that holds the activity in an explicit field; each click goes through
     * onClickAdvice, which may drop it.
     */
    static class RemindClickListener implements View.OnClickListener {
        /**
         * Describes the execution of onClick for ClickFilterHook; it is built once, in the static
         * initializer below.
         */
        private static JoinPoint.StaticPart clickJoinPoint = null;

        static {
            preClinit();
        }

        private static void preClinit() {
            Factory factory;
            clickJoinPoint = (factory = new Factory("VaccineRemindItemActivity.java", RemindClickListener.class)).makeSJP(
                    "method-execution",
                    factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.VaccineRemindItemActivity$RemindClickListener",
                            "android.view.View", "view", "", "void"), 92);
        }

        final VaccineRemindItemActivity activity;

        @Override
        public void onClick(View view) {
            // Builds a join point for this call, with the clicked view as its only argument, and
            // hands it to the advice together with the shared ClickFilterHook instance.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            RemindClickListener.onClickAdvice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }

        private static final void onClickAdvice(RemindClickListener listener, final View view, JoinPoint joinPoint, ClickFilterHook clickAspect,
                ProceedingJoinPoint proceedingJoinPoint) {
            // Records whether performClick has already run, so the catch block never runs it a
            // second time.
            boolean proceeded = false;
            try {
                // 获取方法时传入的参数
                final Object[] args = proceedingJoinPoint.getArgs();
                // 获取onClick方法时的参数View
                View clickedView = ClickFilterHook.getViewFromArgs(clickAspect, args);
                if (clickedView == null) {
                    // 参数中没有view类型,不好判断是哪个view,直接执行不处理
                    Log.d("ClickFilterHook", "unknown type method, so proceed it");
                    proceeded = true;
                    performClick(listener, view, proceedingJoinPoint);
                    return;
                }
                // 对于特定的view直接执行,不做处理
                switch (clickedView.getId()) {
                case R.id.main_rb_energize:
                case R.id.main_rb_message:
                case R.id.main_rb_patient:
                case R.id.main_rb_peer:
                case R.id.layout_peer:
                case R.id.layout_energize:
                case R.id.layout_message:
                case R.id.layout_patient:
                case R.id.layout_ablum_gridview_item:
                	proceeded = true;
                	performClick(listener, view, proceedingJoinPoint);
                    return;
                default:
                    break;
                }
                // The time of the last accepted click is kept on the view itself as a tag under
                // single_click_key, in elapsedRealtime milliseconds. Both listeners in this file
                // use the same key.
                Long lastTime = (Long) clickedView.getTag(R.string.single_click_key);
                if (lastTime == null) {
                    // 第一次点击该view,直接执行
                    Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                    clickedView.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                    proceeded = true;
                    performClick(listener, view, proceedingJoinPoint);
                    return;
                }
                // 判断是否快速点击
                if (ClickFilterHook.canClick(clickAspect, lastTime)) {
                    Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                    clickedView.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                    proceeded = true;
                    performClick(listener, view, proceedingJoinPoint);
                } else {
                    // A rejected click is only logged, and setNotice is not called.
                    Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + clickedView.getId());
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                Log.d("ClickFilterHook", String.valueOf(throwable.getMessage()));
                // If the filter itself throws before any click has run, the click still goes
                // through, so an error in the filter never swallows it.
                if (!proceeded) {
                    performClick(listener, view, proceedingJoinPoint);
                }
            }
        }

        RemindClickListener(final VaccineRemindItemActivity activity) {
            this.activity = activity;
        }

        /**
         * The view and join point are not used; the click just calls setNotice on the activity it
         * holds.
         */
        private static final void performClick(RemindClickListener listener, final View view, JoinPoint proceedingJoinPoint) {
            listener.activity.setNotice();
        }
    }

    /**
     * Uses the same click filtering as RemindClickListener, but an accepted click opens the date
     * picker.
     */
    static class SetTimeClickListener implements View.OnClickListener {

        private static JoinPoint.StaticPart clickJoinPoint = null;

        static {
            preClinit();
        }

        private static void preClinit() {
            Factory factory;
            // Built once per class load; it identifies SetTimeClickListener.onClick to
            // ClickFilterHook.
            clickJoinPoint = (factory = new Factory("VaccineRemindItemActivity.java", SetTimeClickListener.class)).makeSJP(
                    "method-execution",
                    factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.VaccineRemindItemActivity$SetTimeClickListener",
                            "android.view.View", "view", "", "void"), 102);
        }

        final VaccineRemindItemActivity activity;

        @Override
        public void onClick(View view) {
            // Every click on the set-time area passes through onClickAdvice before showDatePicker
            // can run.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            SetTimeClickListener.onClickAdvice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }

        private static final void onClickAdvice(SetTimeClickListener listener, final View view, JoinPoint joinPoint, ClickFilterHook clickAspect,
                ProceedingJoinPoint proceedingJoinPoint) {
            // Set to true just before each performClick call, so the catch block does not open the
            // picker twice.
            boolean proceeded = false;
            try {
                // 获取方法时传入的参数
                final Object[] args = proceedingJoinPoint.getArgs();
                // 获取onClick方法时的参数View
                View clickedView = ClickFilterHook.getViewFromArgs(clickAspect, args);
                if (clickedView == null) {
                    // 参数中没有view类型,不好判断是哪个view,直接执行不处理
                    Log.d("ClickFilterHook", "unknown type method, so proceed it");
                    proceeded = true;
                    performClick(listener, view, proceedingJoinPoint);
                    return;
                }
                // 对于特定的view直接执行,不做处理
                switch (clickedView.getId()) {
                case R.id.main_rb_energize:
                case R.id.main_rb_message:
                case R.id.main_rb_patient:
                case R.id.main_rb_peer:
                case R.id.layout_peer:
                case R.id.layout_energize:
                case R.id.layout_message:
                case R.id.layout_patient:
                case R.id.layout_ablum_gridview_item:
                	proceeded = true;
                	performClick(listener, view, proceedingJoinPoint);
                    return;
                default:
                    break;
                }
                // Shares the single_click_key tag with RemindClickListener, so a view handled by
                // both would share one throttle time.
                Long lastTime = (Long) clickedView.getTag(R.string.single_click_key);
                if (lastTime == null) {
                    // 第一次点击该view,直接执行
                    Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                    clickedView.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                    proceeded = true;
                    performClick(listener, view, proceedingJoinPoint);
                    return;
                }
                // 判断是否快速点击
                if (ClickFilterHook.canClick(clickAspect, lastTime)) {
                    Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                    clickedView.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                    proceeded = true;
                    performClick(listener, view, proceedingJoinPoint);
                } else {
                    Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + clickedView.getId());
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                Log.d("ClickFilterHook", String.valueOf(throwable.getMessage()));
                // Opens the picker anyway when filtering failed before a click was performed.
                if (!proceeded) {
                    performClick(listener, view, proceedingJoinPoint);
                }
            }
        }

        SetTimeClickListener(final VaccineRemindItemActivity activity) {
            this.activity = activity;
        }

        private static final void performClick(SetTimeClickListener listener, final View view, JoinPoint proceedingJoinPoint) {
            // Opens the date picker, whose selection is checked in onDateTimeSelectedListener.
            listener.activity.showDatePicker();
        }
    }
}
