/*
 * Shows a patient's data-centre screen. It reads the card number and name from the launching
 * intent, posts both 3DES-encrypted to the patient-info endpoint, and on success fills a header
 * with the first returned record above a fixed three-by-three grid of record categories. Results
 * come back through the base class's onSuccess, onError and onNetworkError overrides, filtered by
 * the "getUserData" flag, and each UI change is posted with runOnUiThread. The shared state is
 * userInfo: only a successful, non-empty response sets it, and while it is null a grid tap just
 * shows a no-data toast. Grid taps pass ClickFilterHook's repeat-click filter before onClickBody
 * opens PrescribeActivity or MedicalDataCenterListActivity with the patient's id and name.
 */
package com.elvonia.sq.doctor.activity.yunyi;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.activity.yunyi.bean.MedicalDataCenterUserInfo;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.adapter.holder.CommonRecyclerViewGridRowItemHolder;
import com.elvonia.sq.doctor.bean.CommonRecyclerViewGridItemBean;
import com.elvonia.sq.doctor.bean.CommonRecyclerViewGridRowItemBean;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.parse.BaseParseResponse;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

/**
 * 病人数据中心
 */
@Route(path = "/app/PatientDataCentre")
public class PatientDataCentre extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Card number from the "card_num" extra; it is sent encrypted as id_no and forwarded as id_no
     * to every screen opened from here.
     */
    private String idcard;

    /**
     * Name from the "patientname" extra; it is sent and forwarded as patient_name in the same way
     * as idcard.
     */
    private String patientName;

    /**
     * True only when both idcard and patientName are non-empty; onCreate uses it to decide whether
     * any request is sent.
     */
    private boolean isEnable;

    /**
     * First record of the successful response; null until then, and onClickBody treats null as no
     * data and blocks navigation.
     */
    private MedicalDataCenterUserInfo userInfo;

    private XRecyclerView activityMedicalDataCenterRecyclerView;
    /**
     * Inflated without a parent and added as the list header; it holds the patient summary text,
     * and onError() hides and detaches it.
     */
    private View recyclerViewHeader;
    private TextView activityMedicalDataCenterHeaderContent;


    /**
     * Extras are read before initView so isEnable is known up front. If either value is missing,
     * no request is sent and onError() shows the grid without a header; for example, an intent
     * carrying only card_num goes straight to that state. setListener runs last because it needs
     * mErrorview and mHeaderView, which initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_data_centre);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            idcard = extras.getString("card_num");
            patientName = extras.getString("patientname");
        }
        isEnable = !TextUtils.isEmpty(idcard) && !TextUtils.isEmpty(patientName);
        initView();
        if (isEnable) getUserData();
        else onError();
        setListener();
    }

    private void initView() {
        mHeaderView = (ActivityHeaderView) findViewById(R.id.patient_data_centre_header_view);
        mHeaderView.setTitle(BHCContextCompat.getString(R.string.data_centre));

        activityMedicalDataCenterRecyclerView = (XRecyclerView) findViewById(R.id.patient_data_centre_recycler_view);
        mErrorview = (ErrorView) findViewById(R.id.patient_data_centre_error_view);

        recyclerViewHeader =
                LayoutInflater.from(PatientDataCentre.this).inflate(R.layout.activity_medical_data_center_header, null);
        activityMedicalDataCenterHeaderContent =
                (TextView) recyclerViewHeader.findViewById(R.id.activity_medical_data_center_header_content);

        // Vertical list with pull-to-refresh and load-more turned off, because the content is one
        // header plus a fixed three-row grid.
        XRecyclerViewManager.initLinearLayoutManager(PatientDataCentre.this, activityMedicalDataCenterRecyclerView, false);
        activityMedicalDataCenterRecyclerView.setPullRefreshEnabled(false);
        activityMedicalDataCenterRecyclerView.setLoadingMoreEnabled(false);
        activityMedicalDataCenterRecyclerView.addHeaderView(recyclerViewHeader);
    }

    private void setListener() {
        // Retry from the error view repeats the same request with the current idcard and
        // patientName.
        mErrorview.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                getUserData();
            }
        });

        // initData labels and shows the right header button. Tapping it opens
        // MedicalDataCenterListActivity with the timeline title and the same id_no and
        // patient_name keys that onClickBody uses.
        mHeaderView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... others) {
                if (component == ActivityHeaderView.Component.RIGHT) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("titleRsid", R.string.timer_shaft);
                    bundle.putString("id_no", idcard);
                    bundle.putString("patient_name", patientName);
                    goActivity(bundle, MedicalDataCenterListActivity.class);
                }
            }
        });
    }

    /**
     * 获取病人信息
     **/
    private void getUserData() {
        // Loading mode covers the screen and the list stays hidden until one of the three
        // callbacks decides what to show.
        mErrorview.setMode(ErrorView.ErrorMode.MODE_LOADING);
        activityMedicalDataCenterRecyclerView.setVisibility(View.GONE);
        // Both identifiers are 3DES-encrypted before posting. The "getUserData" flag is the value
        // each callback switches on to recognise this response.
        mCall = OkHttpController.getJsonObjectRequest().post()
                .url(UrlManager.getGeneralUrl("/yunyi/querypatientinfobycardid/"))
                .addParams("id_no", Encryption.encrypt3DES(idcard))
                .addParams("patient_name", Encryption.encrypt3DES(patientName))
                .builder()
                .flag("getUserData")
                .enqueue(simpleWrapsRequestCallback);
        addCall(mCall);
    }


    /**
     * Status 1 means success: the data field is decoded, parsed as a JSON list of
     * MedicalDataCenterUserInfo, and only the first entry is kept. An empty list falls back to
     * onError(). A status other than 1 passes the server's message to ResponseErrorRunnable, and
     * an exception while parsing is logged and reported the same way.
     */
    @Override
    protected void onSuccess(String url, String flag, Object[] params, JSONObject response) {
        super.onSuccess(url, flag, params, response);
        // Callbacks for requests sent without a flag are ignored.
        if (flag == null) return;
        switch (flag) {
            case "getUserData":
                try {
                    BaseParseResponse result = new BaseParseResponse().fromJSONObject(response);
                    if (result.getStatus() == 1) {
                        // decodeData runs before getData so that Gson parses the decoded payload.
                        result.decodeData();
                        List<MedicalDataCenterUserInfo> datasList = JsonUtils.getGson().fromJson(
                                result.getData(), new TypeToken<List<MedicalDataCenterUserInfo>>() {
                                }.getType());
                        if (datasList.size() > 0) {
                            userInfo = datasList.get(0);
                            // 更新UI
                            initData();
                        } else {
                            onError();
                        }
                    } else {
                        runOnUiThread(new ResponseErrorRunnable(true,
                                new RequestException(ErrorCode.ERROR_RESPONSE, result.getMsg())));
                    }
                } catch (Exception e) {
                    ElvoNiaLog.logException(e);
                    runOnUiThread(new ResponseErrorRunnable(true, new RequestException(ErrorCode.ERROR_RESPONSE,
                            e.getMessage())));
                }
                break;
        }
    }


    /**
     * Shows the grid without the patient header: loading is cleared, the list is shown, and the
     * header is hidden and detached. An 8dp top padding is added because no header now sits above
     * the first row. userInfo stays null, so grid taps only show a toast.
     */
    private void onError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mErrorview.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                activityMedicalDataCenterRecyclerView.setVisibility(View.VISIBLE);
                recyclerViewHeader.setVisibility(View.GONE);
                activityMedicalDataCenterRecyclerView.removeHeaderView(recyclerViewHeader);
                activityMedicalDataCenterRecyclerView.setPadding(0, BHCDensityUtils.dip2px(8), 0, 0);
                initAdapter();
            }
        });
    }

    /**
     * Called only after userInfo is set; it fills the header text, shows the right header button
     * and builds the grid.
     */
    private void initData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mErrorview.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                activityMedicalDataCenterRecyclerView.setVisibility(View.VISIBLE);

                // Blood type: when RH is empty only ABO is shown, otherwise both are joined. For
                // example, ABO "A" and RH "+" give "A/+", while an empty ABO with a non-empty RH
                // gives an empty string.
                String blood = TextUtils.isEmpty(userInfo.getRH_NAME()) ? userInfo.getABO_NAME()
                        : TextUtils.isEmpty(userInfo.getABO_NAME()) ? "" : userInfo.getABO_NAME() + "/" + userInfo.getRH_NAME();

                // The eight values fill the detail format string's placeholders in this order.
                activityMedicalDataCenterHeaderContent
                        .setText(
                                BHCContextCompat.getString(R.string.user_medical_data_center_base_info_detail
                                        , userInfo.getNAME()
                                        , userInfo.getBIRTH_DATE()
                                        , userInfo.getAGE()
                                        , userInfo.getSEX_NAME()
                                        , blood
                                        , userInfo.getSEC_TYPE_NAME()
                                        , userInfo.getMEDICARDNO()
                                        , userInfo.getVISICARDNO()
                                )
                        );

                mHeaderView.setText(ActivityHeaderView.Component.RIGHT, R.string.timer_shaft);
                mHeaderView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);

                initAdapter();
            }
        });
    }

    /**
     * A failed request reports the exception with false rather than the true used in onSuccess,
     * then shows the header-less grid.
     */
    @Override
    protected void onError(String url, String flag, Object[] params, RequestException e) {
        super.onError(url, flag, params, e);
        if (flag == null) return;
        switch (flag) {
            case "getUserData":
                runOnUiThread(new ResponseErrorRunnable(false, e));
                onError();
                break;
        }
    }

    @Override
    protected void onNetworkError(String url, String flag, Object[] params) {
        super.onNetworkError(url, flag, params);
        if (flag == null) return;
        switch (flag) {
            case "getUserData":
                runOnUiThread(new ResponseErrorRunnable(false, true));
                onError();
                break;
        }
    }

    /**
     * Builds the fixed grid of three rows with three cells each, pairing a label string with an
     * icon. Each cell's string resource id also becomes its view tag, which onClickBody reads to
     * choose where to go.
     */
    private void initAdapter() {
        List<CommonRecyclerViewGridRowItemBean> datas
                = new ArrayList<>();
        CommonRecyclerViewGridRowItemBean row1
                = new CommonRecyclerViewGridRowItemBean();
        row1.setItemBean1(new CommonRecyclerViewGridItemBean(
                R.string.medical_data_center_registration_information, R.drawable.icon_medical_data_center_registration_information
        ));
        row1.setItemBean2(new CommonRecyclerViewGridItemBean(
                R.string.medical_data_center_emergency, R.drawable.icon_medical_data_center_emergency
        ));
        row1.setItemBean3(new CommonRecyclerViewGridItemBean(
                R.string.medical_data_center_outpatients, R.drawable.icon_medical_data_center_outpatients
        ));
        datas.add(row1);

        CommonRecyclerViewGridRowItemBean row2
                = new CommonRecyclerViewGridRowItemBean();
        row2.setItemBean1(new CommonRecyclerViewGridItemBean(
                R.string.medical_data_center_inpatient_information, R.drawable.icon_medical_data_center_inpatient_information
        ));
        row2.setItemBean2(new CommonRecyclerViewGridItemBean(
                R.string.medical_data_center_outpatient_medical_advice, R.drawable.icon_medical_data_center_outpatient_medical_advice
        ));
        row2.setItemBean3(new CommonRecyclerViewGridItemBean(
                R.string.medical_data_center_inpatient_doctors_advice, R.drawable.icon_medical_data_center_inpatient_doctors_advice
        ));
        datas.add(row2);

        CommonRecyclerViewGridRowItemBean row3
                = new CommonRecyclerViewGridRowItemBean();
        row3.setItemBean1(new CommonRecyclerViewGridItemBean(
                R.string.medical_data_center_the_doctors_prescription, R.drawable.icon_medical_data_center_the_doctors_prescription
        ));
        row3.setItemBean2(new CommonRecyclerViewGridItemBean(
                R.string.medical_data_center_inspection_report, R.drawable.icon_medical_data_center_inspection_report
        ));
        row3.setItemBean3(new CommonRecyclerViewGridItemBean(
                R.string.medical_data_center_analysis_report, R.drawable.icon_medical_data_center_analysis_report
        ));
        datas.add(row3);

        activityMedicalDataCenterRecyclerView.setAdapter(
                new CommonRecyclerViewAdapter<CommonRecyclerViewGridRowItemBean, CommonRecyclerViewGridRowItemHolder>(
                        R.layout.item_common_recycler_view_grid_row, datas
                ) {
                    // Each new row holder gets a white background.
                    @Override
                    public CommonRecyclerViewGridRowItemHolder initView(View view) {
                        CommonRecyclerViewGridRowItemHolder holder =
                                new CommonRecyclerViewGridRowItemHolder(view);
                        holder.getItemCommonRecyclerViewGridRowLayout()
                                .setBackgroundColor(BHCContextCompat.getColor(R.color.color_ffffff));
                        return holder;
                    }

                    @Override
                    public void initData(CommonRecyclerViewGridRowItemHolder holder, int position,
                                          CommonRecyclerViewGridRowItemBean itemData) {
                        // Each row bean holds up to three cells, and a null cell is rendered
                        // blank.
                        initItem(itemData.getItemBean1(), holder.getItemCommonRecyclerViewGridRowTv1());
                        initItem(itemData.getItemBean2(), holder.getItemCommonRecyclerViewGridRowTv2());
                        initItem(itemData.getItemBean3(), holder.getItemCommonRecyclerViewGridRowTv3());
                    }

                    // Sets the label, top icon, tag and click listener for one cell. setBounds is
                    // required because setCompoundDrawables draws with the bounds it is given;
                    // here the icon's minimum size is used. The else branch clears all three so
                    // that a reused view keeps no label, icon or listener from an earlier row.
                    private void initItem(CommonRecyclerViewGridItemBean itemData, TextView textView) {
                        if (itemData != null) {
                            textView.setText(itemData.getDisplayTextRsid());
                            Drawable drawable1 = BHCContextCompat.getDrawable(itemData.getPictureRsid());
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            textView.setCompoundDrawables(null, drawable1, null, null);
                            textView.setTag(itemData.getDisplayTextRsid());
                            textView.setOnClickListener(PatientDataCentre.this);
                        } else {
                            textView.setText("");
                            textView.setCompoundDrawables(null, null, null, null);
                            textView.setOnClickListener(null);
                        }
                    }
                }
        );
    }

    /*点击事件*/
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        // Builds the static onClick join-point description once, when the class loads.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PatientDataCentre.java", PatientDataCentre.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.yunyi.PatientDataCentre", "android.view.View", "v", "", "void"), 306);
    }

    /**
     * Every listener set by initItem lands here. The click is wrapped as a join point with this
     * activity and the view, then handed with the ClickFilterHook instance to onClickAdvice, which
     * decides whether onClickBody runs.
     */
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        onClickAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Repeat-click filter. Views whose ids appear in the two exclusion lists always run the body.
     * Any other view stores the time of its last accepted click in its tag under
     * R.string.single_click_key. The first click sets that time and runs; a later click runs only
     * if ClickFilterHook.canClick accepts the stored time, and otherwise it is dropped.
     */
    private static final void onClickAdvice(PatientDataCentre activity, View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
        boolean proceeded = false;
        try {
            View viewFromArgs = ClickFilterHook.getViewFromArgs(clickFilterHook, proceedingJoinPoint.getArgs());
            // No view could be taken from the arguments, so the body runs without filtering.
            if (viewFromArgs == null) {
                ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(activity, view, (JoinPoint) proceedingJoinPoint);
                return;
            }
            int id = viewFromArgs.getId();
            if (id != R.id.iv_keyDelete && id != R.id.layout_ablum_gridview_item && id != R.id.rl_resident_label_group && id != R.id.tv_key1 && id != R.id.tv_key2 && id != R.id.tv_key3 && id != R.id.tv_key4 && id != R.id.tv_key5 && id != R.id.tv_key6 && id != R.id.tv_key7 && id != R.id.tv_key8 && id != R.id.tv_key9 && id != R.id.tv_key0) {
                switch (id) {
                    case R.id.my_iv_land_line_input_delete:
                    case R.id.my_tv_land_line_input_zero:
                    case R.id.my_tv_land_line_input_one:
                    case R.id.my_tv_land_line_input_two:
                    case R.id.my_tv_land_line_input_three:
                    case R.id.my_tv_land_line_input_four:
                    case R.id.my_tv_land_line_input_five:
                    case R.id.my_tv_land_line_input_six:
                    case R.id.my_tv_land_line_input_seven:
                    case R.id.my_tv_land_line_input_eight:
                    case R.id.my_tv_land_line_input_nine:
                    case R.id.flowTagId:
                    case R.id.iv_accept_register_protocol:
                        break;
                    default:
                        // Times come from SystemClock.elapsedRealtime, which wall-clock changes do
                        // not affect.
                        Long long_ = (Long) viewFromArgs.getTag(R.string.single_click_key);
                        if (long_ == null) {
                            ElvoNiaLog.d("ClickFilterHook", "第一次点击该view,直接执行");
                            viewFromArgs.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                            proceeded = true;
                            onClickBody(activity, view, (JoinPoint) proceedingJoinPoint);
                            return;
                        } else if (ClickFilterHook.canClick(clickFilterHook, long_)) {
                            ElvoNiaLog.d("ClickFilterHook", "点击间隔足够长,直接执行");
                            viewFromArgs.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                            proceeded = true;
                            onClickBody(activity, view, (JoinPoint) proceedingJoinPoint);
                            return;
                        } else {
                            // Too soon after the last accepted click: the click is logged and
                            // dropped, and the stored time is left unchanged.
                            ElvoNiaLog.e("ClickFilterHook", "拦截快速点击事件, view id = " + viewFromArgs.getId());
                            return;
                        }
                }
            }
            // Reached only for the excluded ids, which are never throttled.
            proceeded = true;
            onClickBody(activity, view, (JoinPoint) proceedingJoinPoint);
            return;
        } catch (Throwable throwable) {
            ElvoNiaLog.logException(throwable);
            ElvoNiaLog.d("ClickFilterHook", throwable.getMessage());
            if (!proceeded) {
                onClickBody(activity, view, (JoinPoint) proceedingJoinPoint);
            }
            return;
        }
    }

    /**
     * The tag holds the label string id set in initItem. The prescription cell opens
     * PrescribeActivity and the other eight cells open MedicalDataCenterListActivity, each with
     * titleRsid, id_no and patient_name. A view without an Integer tag does nothing.
     */
    private static final void onClickBody(PatientDataCentre activity, View v, JoinPoint joinPoint) {
        // userInfo is still null after a failed or empty response, and also when the screen
        // started without a card number or name.
        if (activity.userInfo == null) {
            BHCToastUtils.popUpToast(R.string.no_data);
            return;
        }
        Object tag = v.getTag();
        if (tag instanceof Integer) {
            Bundle bundle = new Bundle();
            bundle.putInt("titleRsid", (int) tag);
            bundle.putString("id_no", activity.idcard);
            bundle.putString("patient_name", activity.patientName);
            if ((int) tag == R.string.medical_data_center_the_doctors_prescription) {
                activity.goActivity(bundle, PrescribeActivity.class);
            } else {
                activity.goActivity(bundle, MedicalDataCenterListActivity.class);
            }
        }
    }

}
