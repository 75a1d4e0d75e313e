/*
 * Loads one signed patient's tags for the "pid" extra, lets the user edit them and posts the
 * result back. onCreate binds views and sends the "getUserTagDetail" request. On success
 * parseUserTagDetail parses a PatientLabelVo and, on the UI thread, setCrowd, setDisease and
 * setRemark turn its three tag lists into tappable chips. Chip taps and popup choices update
 * shared state: crowdId, selectDiseaseList, selectRemarkList, the three comma-separated option
 * strings and patientLabelDetail's pregnancy fields. The Save button runs saveData, which checks
 * that state, builds an encrypted JSON body and sends "saveUserTag"; a reply with status 1
 * finishes the screen with RESULT_OK.
 */
package com.elvonia.sq.doctor.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.CommonNameValue;
import com.elvonia.sq.doctor.bean.PatientLabelVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.FlowLayout;
import com.elvonia.sq.doctor.widget.NumberAddSubView;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.MultipleSelectionPopupWindow;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：自己签约用户标签编辑页
 */
public class PatientLabelEditActivity extends BaseFragmentActivity implements View.OnClickListener {

    /******************
     * view
     ******************/
    private RelativeLayout rlContent;
    /**
     * Holds one chip per crowd tag; the click handler keeps exactly one crowd tag checked in the
     * model.
     */
    private FlowLayout flCrowd;//人群标签
    /**
     * Shown only while the crowd chip with code "105" is checked; it holds the pregnancy count and
     * the pregnant/delivery switch.
     */
    LinearLayout llCrowdPregnant;//孕妇信息
    /**
     * Range 0..99 is set in initView; saveData rejects 0 when crowdId is "105".
     */
    private NumberAddSubView naPregnancyNumber;//孕妇次数
    TextView tvPregnantWoman;//孕妇
    TextView tvDeliveryWoman;//产妇
    /**
     * Only one of this row and llDeliveryDays is made visible, chosen by patientLabelDetail's
     * pregnant_woman value (1 or 2).
     */
    LinearLayout llPregnantDays;//孕妇时间
    private NumberAddSubView naPregnancyWeek;//孕妇孕周
    private NumberAddSubView naPregnancyDay;//孕妇天数
    LinearLayout llDeliveryDays;//产妇时间
    private NumberAddSubView naDeliveryDay;//产妇天数
    private FlowLayout flDisease;//疾病标签
    LinearLayout llDiseaseSpirit;//精神疾病
    private TextView tvDiseaseSpirit;//精神疾病
    private FlowLayout flRemark;//备注标签
    LinearLayout llRemarkPoor;//贫困
    private TextView tvRemarkPoor;//贫困
    LinearLayout llRemarkDisability;//残疾
    private TextView tvRemarkDisability;//残疾类型
    /**
     * Made unfocusable after loading and on every crowd chip tap, and focusable again only when
     * tapped; its text is sent as "card" for remark code "102".
     */
    EditText etRemarkDisability;//残疾级数
    private Button btnSave;

    /******************
     * const
     ******************/
    private int dp10;
    /**
     * Pixel sizes are computed once in initView and reused for every chip's margins and padding.
     */
    private int dp4;
    private int dp2;

    /******************
     * data
     ******************/
    private String pid;
    /**
     * Null until the "getUserTagDetail" reply parses; its lists are the chip models, and onClick
     * writes its pregnant_woman field, which saveData reads.
     */
    PatientLabelVo patientLabelDetail;//签约用户信息
    /**
     * Starts as "" and then holds the code of the checked crowd tag; saveData refuses to send
     * while it is empty.
     */
    String crowdId;
    /**
     * Comma-separated option values for disease "109", first from the server's tag_value and then
     * from the popup; sent as that tag's options_id.
     */
    private String spiritDiseaseStr;
    /**
     * Comma-separated option values for remark "101", set the same way and sent as its options_id.
     */
    private String poorTypeStr;
    /**
     * Option value for remark "102"; the popup runs single choice for it, so it holds at most one
     * value once chosen there.
     */
    private String disabilityTypeStr;
    /**
     * Mirrors the disease tags whose isCheck is 1; items are the model objects themselves, and
     * removal goes through List.remove(Object), which matches by equals.
     */
    List<PatientLabelVo.FirstTag> selectDiseaseList;
    /**
     * Mirrors the checked remark tags in the same way as selectDiseaseList.
     */
    List<PatientLabelVo.FirstTag> selectRemarkList;
    /**
     * Options for the "109" sub-tag; select flags set during loading mark the current choice when
     * the list is handed to the popup.
     */
    private ArrayList<CommonNameValue> mentalDisease;
    private ArrayList<CommonNameValue> poorCause;
    private ArrayList<CommonNameValue> disabilityType;
    /**
     * Created on first use and then reused; markTypeChoose replaces its data and listener on every
     * open.
     */
    private MultipleSelectionPopupWindow multipleSelectionPopupWindow;

    /*******************
     * data
     *******************/
    private static final int MARK_DISEASE = 1;
    private static final int MARK_REMARK_DISABILITY = 2;
    private static final int MARK_REMARK_POOR = 3;
    /**
     * Used as the right-hand compound drawable of the pregnant/delivery options;
     * setCompoundDrawables draws with the drawable's bounds, so initView sets them.
     */
    Drawable drawablePressed;//  选中状态
    Drawable drawableDefault;//  默认状态


    /**
     * Binds the views, starts the load and wires the listeners; nothing is requested until the
     * extras are read.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 默认调起键盘是是view往上顶
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_patient_label_edit);
        Bundle bundle = getIntent().getExtras();
        // Without extras the method returns after inflating, so no views are bound, no data fields
        // are set and no request is sent.
        if (bundle == null)
            return;
        // A missing "pid" becomes "", which is still sent in the request.
        pid = bundle.getString("pid","");
        // initView must run first because setListener and requestData use the views it binds.
        initView();
        requestData();
        setListener();
    }


    private void initView() {

        // headerView and errorView are not declared here, so they are inherited fields set here.
        headerView = findViewById(R.id.activity_patient_label_edit_header_view);
        headerView.setTitle(getString(R.string.patient_of_self_label));
        rlContent = findViewById(R.id.rl_activity_patient_label_edit);
        flCrowd = findViewById(R.id.fl_activity_patient_label_edit_crowd);
        llCrowdPregnant = findViewById(R.id.ll_activity_patient_label_edit_crowd_pregnant);
        naPregnancyNumber = findViewById(R.id.na_activity_patient_label_edit_pregnancy_number);
        tvPregnantWoman = findViewById(R.id.tv_activity_patient_label_edit_pregnant_woman);
        tvDeliveryWoman = findViewById(R.id.tv_activity_patient_label_edit_delivery_woman);
        llPregnantDays = findViewById(R.id.ll_activity_patient_label_edit_pregnant_days);
        naPregnancyWeek = findViewById(R.id.na_activity_patient_label_edit_pregnancy_week);
        naPregnancyDay = findViewById(R.id.na_activity_patient_label_edit_pregnancy_day);
        llDeliveryDays = findViewById(R.id.ll_activity_patient_label_edit_delivery_days);
        naDeliveryDay = findViewById(R.id.na_activity_patient_label_edit_delivery_day);
        flDisease = findViewById(R.id.fl_activity_patient_label_edit_disease);
        llDiseaseSpirit = findViewById(R.id.ll_activity_patient_label_edit_disease_spirit);
        tvDiseaseSpirit = findViewById(R.id.tv_activity_patient_label_edit_disease_spirit);
        flRemark = findViewById(R.id.fl_activity_patient_label_edit_remark);
        llRemarkPoor = findViewById(R.id.ll_activity_patient_label_edit_remark_poor);
        tvRemarkPoor = findViewById(R.id.tv_activity_patient_label_edit_remark_poor);
        llRemarkDisability = findViewById(R.id.ll_activity_patient_label_edit_remark_disability);
        tvRemarkDisability = findViewById(R.id.tv_activity_patient_label_edit_remark_disability);
        etRemarkDisability = findViewById(R.id.et_activity_patient_label_edit_remark_disability_number);
        btnSave = findViewById(R.id.btn_sign_service_user_detail_info_save);
        errorView = findViewById(R.id.activity_patient_label_edit_error_view);


        // dp10 is the chip's horizontal padding, dp2 its vertical padding and dp4 its margin on
        // every side.
        dp10 = (int) SysUtils.convertDpToPixel(10);
        dp4 = (int) SysUtils.convertDpToPixel(4);
        dp2 = (int) SysUtils.convertDpToPixel(2);
        drawablePressed = getResources().getDrawable(R.drawable.icon_select_circle_pressed);
        // Bounds are set to the minimum size so the drawable has a size when passed to
        // setCompoundDrawables.
        drawablePressed.setBounds(0,0,drawablePressed.getMinimumWidth(),drawablePressed.getMinimumHeight());
        drawableDefault = getResources().getDrawable(R.drawable.icon_select_circle_default);
        drawableDefault.setBounds(0,0,drawableDefault.getMinimumWidth(),drawableDefault.getMinimumHeight());
        // Each counter gets a max input length, a start value of 0, a range and an error hint; for
        // example the week counter takes 0..42 and the day counter 0..7.
        naPregnancyNumber.setMaxInputLength(3);
        naPregnancyNumber.setValue(0);
        naPregnancyNumber.setMinValue(0);
        naPregnancyNumber.setMaxValue(99);
        naPregnancyNumber.setErrorHint(getString(R.string.pregnancy_error_hint));
        naPregnancyWeek.setMaxInputLength(3);
        naPregnancyWeek.setValue(0);
        naPregnancyWeek.setMinValue(0);
        naPregnancyWeek.setMaxValue(42);
        naPregnancyWeek.setErrorHint(getString(R.string.gestational_error_hint));
        naPregnancyDay.setMaxInputLength(2);
        naPregnancyDay.setValue(0);
        naPregnancyDay.setMinValue(0);
        naPregnancyDay.setMaxValue(7);
        naPregnancyDay.setErrorHint(getString(R.string.gestational_day_error_hint));
        naDeliveryDay.setMaxInputLength(3);
        naDeliveryDay.setValue(0);
        naDeliveryDay.setMinValue(0);
        naDeliveryDay.setMaxValue(42);
        naDeliveryDay.setErrorHint(getString(R.string.postpartum_error_hint));

        // The data holders are created here, not at declaration, so they stay null if onCreate
        // returns early for missing extras.
        crowdId = "";
        selectDiseaseList = new ArrayList<>();
        selectRemarkList = new ArrayList<>();
        mentalDisease = new ArrayList<>();
        poorCause = new ArrayList<>();
        disabilityType = new ArrayList<>();
    }

    private void setListener() {

        // Every listener here routes to the onClick switch, which dispatches by view id.
        tvPregnantWoman.setOnClickListener(this);
        tvDeliveryWoman.setOnClickListener(this);
        tvDiseaseSpirit.setOnClickListener(this);
        tvRemarkDisability.setOnClickListener(this);
        tvRemarkPoor.setOnClickListener(this);
        etRemarkDisability.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        // The retry listener sets isInited to true first, so requestData hides the content and
        // shows the loading mode while the request runs again.
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                isInited = true;
                requestData();
            }
        });

    }


    /*************************
     * request 请求
     ***************************/
    private void requestData() {
        // With isInited false the screen stays as it is while loading; with it true the content is
        // hidden and the loading view is shown.
        if (isInited) {
            rlContent.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }

        try {
            JSONObject jsonObject = new JSONObject();
            // The body is {"pid": pid}, 3DES-encrypted through Encryption.encrypt3DES and sent as
            // form field "param"; the flag string is how onSuccess and onError recognise the
            // reply.
            jsonObject.put("pid",pid);
            call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/tags/getusertagdetail"))
                    .addParams("param", Encryption.encrypt3DES(jsonObject.toString()))
                    .needDecode(true)
                    .flag("getUserTagDetail").builder()
                    .enqueue(simpleWrapsRequestCallback);
            addCall(call);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject result){
        super.onSuccess(url, flag, wraps, result);
        if(flag == null) return;
        switch (flag){

            case "getUserTagDetail":
                // parseUserTagDetail posts its UI work through runOnUiThread, which runs at once
                // when already on the main thread and is queued otherwise.
                parseUserTagDetail(result);
                break;
            case "saveUserTag":
                dismissLoadingDialog();
                try {
                    // The server's msg is always shown; only status 1 closes the screen with
                    // RESULT_OK, and any other status keeps it open for more edits.
                    ToastUtils.popUpToast(result.getString("msg"));
                    if (result.getInt("status") == 1) {
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e){
        super.onError(url, flag, wraps, e);
        if(flag == null) return;
        switch (flag){

            case "getUserTagDetail":
                // A failed load is shown through ResponseErrorRunnable with the current isInited,
                // wrapping the message under ErrorCode.ERROR_RESPONSE.
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, e.getMessage())));
                break;
            case "saveUserTag":
                // A failed save only dismisses the loading dialog here; the screen and its edits
                // stay as they were.
                dismissLoadingDialog();
                break;
        }
    }



    /**
     * 解析签约用户信息
     * @param jsonObject
     */
    private void parseUserTagDetail(JSONObject jsonObject) {
        try {
            // BaseParseResponse splits the reply into a status and a data string; only status 1 is
            // parsed further.
            BaseParseResponse response = new BaseParseResponse().fromJSONObject(jsonObject);
            if (response.getStatus() == 1) {
                // fastjson maps the data string onto PatientLabelVo; the three tag lists inside it
                // become the chip models.
                patientLabelDetail = JSON.parseObject(response.getData(), PatientLabelVo.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loading view is dropped and the content shown before the chips are
                        // built, in crowd, disease, remark order.
                        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        rlContent.setVisibility(View.VISIBLE);
                        setCrowd();
                        setDisease();
                        setRemark();
                    }
                });
            } else {
                // Any status other than 1 is shown as a response error carrying the server's msg.
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
            }
        } catch (Exception e) {
            // Any exception here, such as a parse failure, is only printed, so the screen stays in
            // its loading or previous state.
            e.printStackTrace();
        }
    }

    /**
     * Whether the comma-separated tag values hold the given value as a whole entry, so 1 is not
     * found inside 11.
     */
    private static boolean hasTagValue(String tagValues, int value) {
        // Commas wrap both sides so only whole entries match: "1,11" with 1 gives ",1,11,"
        // containing ",1,", true; "11" with 1 gives ",11,", false. A null tagValues becomes
        // ",null,", which never matches a number.
        return ("," + tagValues + ",").contains("," + value + ",");
    }

    // 人群标签
    private void setCrowd() {
        // Builds one chip per crowd tag; all chips share this one LayoutParams with dp4 margins.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.setMargins(dp4, dp4, dp4, dp4);
        // 获取人群标签
        final List<PatientLabelVo.FirstTag> crowdList = patientLabelDetail.getCrowdTagList();
        if (crowdList.size() > 0) {
            // Keeps every chip so the click handler can restyle all of them, not only the tapped
            // one.
            final TextView[] crowdTag = new TextView[crowdList.size()];
            // Old chips are removed before the new ones are added.
            flCrowd.removeAllViews();
            for (int i = 0; i < crowdList.size(); i++) {
                final PatientLabelVo.FirstTag crowdItem = crowdList.get(i);
                final int finalI = i;
                final TextView tvMarker = new TextView(PatientLabelEditActivity.this);
                tvMarker.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvMarker.setPadding(dp10, dp2, dp10, dp2);
                tvMarker.setGravity(Gravity.CENTER);
                tvMarker.setLayoutParams(param);
                // 给生成的标签赋值
                tvMarker.setText(crowdItem.getName());

                // A tag checked by the server paints its chip blue and sets crowdId; if the server
                // marks several, the last one sets crowdId.
                if (crowdItem.getIsCheck() == 1) {   // 高亮状态的标签
                    tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                    tvMarker.setTextColor(0xFFFFFFFF);
                    crowdId = crowdItem.getCode();
                } else { // 默认状态的标签
                    tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                    tvMarker.setTextColor(getResources().getColor(R.color.navigation_text_selected_color));
                }

                // The "105" chip (pregnant, per its comment) fills the pregnancy counters from the
                // detail; pregnant_woman 1 shows week and day, 2 shows delivery days, and any
                // other value leaves both rows as the layout has them.
                if (crowdItem.getCode().equals("105")) { // 孕妇
                    if (crowdItem.getIsCheck()==1) {  // 处于选中状态
                        llCrowdPregnant.setVisibility(View.VISIBLE);
                        naPregnancyNumber.setValue(patientLabelDetail.getPregnancies_num());
                        if (patientLabelDetail.getPregnant_woman() == 1) {// 孕妇
                            llPregnantDays.setVisibility(View.VISIBLE);
                            llDeliveryDays.setVisibility(View.GONE);
                            tvPregnantWoman.setCompoundDrawables(null,null,drawablePressed,null);
                            tvDeliveryWoman.setCompoundDrawables(null,null,drawableDefault,null);
                            naPregnancyWeek.setValue(patientLabelDetail.getPregnancies_week());
                            naPregnancyDay.setValue(patientLabelDetail.getPregnancies_days());
                        } else if (patientLabelDetail.getPregnant_woman() == 2) { // 产妇
                            llPregnantDays.setVisibility(View.GONE);
                            llDeliveryDays.setVisibility(View.VISIBLE);
                            tvPregnantWoman.setCompoundDrawables(null,null,drawableDefault,null);
                            tvDeliveryWoman.setCompoundDrawables(null,null,drawablePressed,null);
                            naDeliveryDay.setValue(patientLabelDetail.getMaternal());
                        }
                    } else {
                        llCrowdPregnant.setVisibility(View.GONE);
                    }
                }

                tvMarker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any crowd tap takes focus from the disability-number field and makes it
                        // unfocusable until it is tapped again.
                        etRemarkDisability.clearFocus();
                        etRemarkDisability.setFocusable(false);
                        // 改变选中或者没选中的标签状态及颜色
                        for (int i = 0; i < crowdList.size(); i++) {
                            if (i == finalI) {
                                crowdList.get(i).setIsCheck(1);
                            } else {
                                crowdList.get(i).setIsCheck(0);
                            }
                        }

                        if (crowdList.get(finalI).getCode().equals("105")) { // 孕妇
                            // Gender 1 (male, per its comment) cannot take "105": the tag is
                            // unchecked, the panel hidden and a hint shown, and the return skips
                            // the crowdId update and the restyle, so crowdId keeps its earlier
                            // value while every crowd tag now has isCheck 0.
                            if (patientLabelDetail.getGender() == 1) { // 性别为男
                                llCrowdPregnant.setVisibility(View.GONE);
                                crowdList.get(finalI).setIsCheck(0);
                                ToastUtils.popUpToast(R.string.hint_sign_service_crowd_man);
                                return;
                            }
                            // Restores the pregnant/delivery sub-row from pregnant_woman, the same
                            // way setCrowd does.
                            if (patientLabelDetail.getPregnant_woman() == 1){
                                llPregnantDays.setVisibility(View.VISIBLE);
                                llDeliveryDays.setVisibility(View.GONE);
                                tvPregnantWoman.setCompoundDrawables(null,null,drawablePressed,null);
                                tvDeliveryWoman.setCompoundDrawables(null,null,drawableDefault,null);
                            } else if (patientLabelDetail.getPregnant_woman() == 2){
                                llPregnantDays.setVisibility(View.GONE);
                                llDeliveryDays.setVisibility(View.VISIBLE);
                                tvPregnantWoman.setCompoundDrawables(null,null,drawableDefault,null);
                                tvDeliveryWoman.setCompoundDrawables(null,null,drawablePressed,null);
                            }
                            llCrowdPregnant.setVisibility(View.VISIBLE);
                            // crowdId follows the tapped tag in both branches; only "105" also
                            // shows the pregnancy panel.
                            crowdId = crowdList.get(finalI).getCode();
                        } else {
                            llCrowdPregnant.setVisibility(View.GONE);
                            crowdId = crowdList.get(finalI).getCode();
                        }

                        // For each chip the model is scanned: an entry with isCheck 1 paints the
                        // tapped chip blue, and an entry with 0 paints the chip being visited in
                        // the default style.
                        for (TextView textView : crowdTag){
                            for(int i = 0; i <crowdList.size(); i++) {
                                if (crowdList.get(i).getIsCheck() == 1) {
                                    tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                                    tvMarker.setTextColor(0xFFFFFFFF);
                                } else {
                                    textView.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                                    textView.setTextColor(getResources().getColor(R.color.navigation_text_selected_color));
                                }
                            }
                        }
                    }
                });
                // The chip is stored under the same index as its tag so the restyle loop covers
                // every chip.
                crowdTag[i] = tvMarker;
                flCrowd.addView(tvMarker);
            }
        }

    }

    /**
     * 设置疾病标签
     */
    private void setDisease(){
        // Builds multi-select disease chips; a checked tag is also added to selectDiseaseList, and
        // selectDiseaseList is what saveData sends.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.setMargins(dp4, dp4, dp4, dp4);
        //获取疾病标签
        final List<PatientLabelVo.FirstTag> diseaseList = patientLabelDetail.getDiseaseTagList();
        if (diseaseList != null && diseaseList.size()>0) {
            for (int i = 0; i < diseaseList.size(); i++) {
                 final PatientLabelVo.FirstTag diseaseItem = diseaseList.get(i);
                 final int finalI = i;
                 final TextView tvMarker = new TextView(PatientLabelEditActivity.this);
                 tvMarker.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                 tvMarker.setPadding(dp10, dp2, dp10, dp2);
                 tvMarker.setGravity(Gravity.CENTER);
                 tvMarker.setLayoutParams(param);
                 //给生成的标签赋值
                 tvMarker.setText(diseaseItem.getName());

                // isCheck 1 adds the tag and 0 removes it; any other value gets no background
                // style and no list change.
                if (diseaseItem.getIsCheck()==1) {
                    tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                    tvMarker.setTextColor(0xFFFFFFFF);
                    // 添加至选中集合中
                    selectDiseaseList.add(diseaseItem);
                } else if (diseaseItem.getIsCheck() == 0) {
                    tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                    tvMarker.setTextColor(getResources().getColor(R.color.navigation_text_selected_color));
                    //从选中集合中移除
                    selectDiseaseList.remove(diseaseItem);
                }

                // For tag "109" the sub-tag "109001" supplies the options; values found in its
                // tag_value are marked selected and their names joined. Example: options 1=A, 2=B,
                // 3=C with tag_value "1,3" give the text "A,C" and spiritDiseaseStr "1,3".
                if (diseaseItem.getCode().equals("109")) {
                    for (int n=0;n<diseaseItem.getList().size();n++){
                        if (diseaseItem.getList().get(n).getCode().equals("109001")){
                            mentalDisease.clear();
                            mentalDisease.addAll(diseaseItem.getList().get(n).getOptions());
                            StringBuilder diseaseAttrSelStr = new StringBuilder();
                            for (int m = 0;m < mentalDisease.size();m++){
                                if (hasTagValue(diseaseItem.getList().get(n).getTag_value(), mentalDisease.get(m).getValue())){
                                    diseaseAttrSelStr.append(mentalDisease.get(m).getName()).append(",");
                                    mentalDisease.get(m).setSelect(true);
                                }
                            }
                            if (!TextUtils.isEmpty(diseaseAttrSelStr.toString())){
                                // The trailing comma is cut off; when nothing matches, the
                                // TextView keeps the text it already has.
                                tvDiseaseSpirit.setText(diseaseAttrSelStr.substring(0,diseaseAttrSelStr.length()-1));
                            }
                            // The raw server value is kept even when empty, so saveData can demand
                            // a choice while "109" is checked.
                            spiritDiseaseStr = diseaseItem.getList().get(n).getTag_value();
                        }
                    }
                    // The spirit row's visibility follows the "109" chip's check state at load
                    // time.
                    if (diseaseItem.getIsCheck()==1){
                        llDiseaseSpirit.setVisibility(View.VISIBLE);
                    }else {
                        llDiseaseSpirit.setVisibility(View.GONE);
                    }
                }

                // A tap flips isCheck and adds or removes the tag in selectDiseaseList in the same
                // step, keeping the list in step with the model.
                tvMarker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (diseaseList.get(finalI).getIsCheck() == 1) {
                            diseaseList.get(finalI).setIsCheck(0);
                            selectDiseaseList.remove(diseaseList.get(finalI));
                            tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                            tvMarker.setTextColor(getResources().getColor(R.color.navigation_text_selected_color));
                        } else {
                            diseaseList.get(finalI).setIsCheck(1);
                            selectDiseaseList.add(diseaseList.get(finalI));
                            tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                            tvMarker.setTextColor(0xFFFFFFFF);
                        }
                        // Only "109" toggles the spirit row; spiritDiseaseStr is kept when it is
                        // unchecked but sent only while "109" is in selectDiseaseList.
                        if (diseaseList.get(finalI).getCode().equals("109")) {
                            if (diseaseList.get(finalI).getIsCheck() == 1) {
                                llDiseaseSpirit.setVisibility(View.VISIBLE);
                            } else {
                                llDiseaseSpirit.setVisibility(View.GONE);
                            }
                        }
                    }
                });
                flDisease.addView(tvMarker);
            }
        }

    }


    /**
     * Builds multi-select remark chips the same way as setDisease, with tag "101" driving the
     * poverty row and "102" driving the disability row.
     */
    private void setRemark(){
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.setMargins(dp4, dp4, dp4, dp4);
// 获取备注标签
        final List<PatientLabelVo.FirstTag> remarkList = patientLabelDetail.getRemarkTagList();
        if (remarkList!=null && remarkList.size()>0) {
            for (int i = 0; i < remarkList.size(); i++) {
                final PatientLabelVo.FirstTag remarkBean = remarkList.get(i);
                final int finalI = i;
                final TextView tvMarker = new TextView(this);
                tvMarker.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvMarker.setPadding(dp10, dp2, dp10, dp2);
                tvMarker.setGravity(Gravity.CENTER);
                tvMarker.setLayoutParams(param);
                tvMarker.setText(remarkBean.getName());

                if (remarkBean.getIsCheck()==1) {   // 高亮状态的标签
                    tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                    tvMarker.setTextColor(0xFFFFFFFF);
                    // 添加至选中集合中
                    selectRemarkList.add(remarkBean);
                } else { // 默认状态的标签
                    tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                    tvMarker.setTextColor(getResources().getColor(R.color.navigation_text_selected_color));
                    //从选中集合中移除
                    selectRemarkList.remove(remarkBean);
                }

                // Tag "101" (poverty, per its comment) takes options from sub-tag "101001", marks
                // the matched ones, shows their names and stores tag_value in poorTypeStr.
                if (remarkBean.getCode().equals("101")) { // 贫困
                    for (int t = 0; t < remarkBean.getList().size(); t++){
                        if (remarkBean.getList().get(t).getCode().equals("101001")) {
                            poorCause.clear();
                            poorCause.addAll(remarkBean.getList().get(t).getOptions());
                            StringBuilder poorCauseAttrSelStr = new StringBuilder();
                            for (int m = 0; m < poorCause.size(); m++) {
                                if (hasTagValue(remarkBean.getList().get(t).getTag_value(), poorCause.get(m).getValue())) {
                                    poorCauseAttrSelStr.append(poorCause.get(m).getName()).append(",");
                                    poorCause.get(m).setSelect(true);
                                }
                            }
                            if (!TextUtils.isEmpty(poorCauseAttrSelStr.toString())) {
                                tvRemarkPoor.setText(poorCauseAttrSelStr.substring(0, poorCauseAttrSelStr.length() - 1));
                            }
                            poorTypeStr = remarkBean.getList().get(t).getTag_value();
                        }
                    }
                    if (remarkBean.getIsCheck()==1){
                        llRemarkPoor.setVisibility(View.VISIBLE);
                    }else {
                        llRemarkPoor.setVisibility(View.GONE);
                    }
                }
                // For tag "102" the sub-tag "102002" fills disabilityType and the number field,
                // but the matching below runs for every sub-tag, so the last sub-tag in the list
                // decides the shown type and disabilityTypeStr.
                if (remarkBean.getCode().equals("102")){ // 残疾
                    for (int t = 0;t<remarkBean.getList().size();t++) {
                        if (remarkBean.getList().get(t).getCode().equals("102002")) {
                            disabilityType.clear();
                            disabilityType.addAll(remarkBean.getList().get(t).getOptions());
                            // The card text comes from getLisTag() at the same index t as the
                            // getList() sub-tag, and the field is then made unfocusable until
                            // tapped.
                            etRemarkDisability.setText(remarkBean.getLisTag().get(t).getTag_value());
                            etRemarkDisability.clearFocus();
                            etRemarkDisability.setFocusable(false);
                        }
                        // Each matching option replaces the name, so if several values match, the
                        // last one in disabilityType is shown.
                        String disabilityAttrSelStr = "";
                        for (int m = 0; m < disabilityType.size(); m++) {
                            if (hasTagValue(remarkBean.getList().get(t).getTag_value(), disabilityType.get(m).getValue())) {
                                disabilityAttrSelStr = disabilityType.get(m).getName();
                                disabilityType.get(m).setSelect(true);
                            }
                        }
                        tvRemarkDisability.setText(disabilityAttrSelStr);
                        disabilityTypeStr = remarkBean.getList().get(t).getTag_value();
                    }
                    if (remarkBean.getIsCheck()==1){
                        llRemarkDisability.setVisibility(View.VISIBLE);
                    }else {
                        llRemarkDisability.setVisibility(View.GONE);
                    }
                }

                // Same toggle as the disease chips; the poverty and disability rows follow codes
                // "101" and "102".
                tvMarker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (remarkList.get(finalI).getIsCheck()== 1){
                            remarkList.get(finalI).setIsCheck(0);
                            selectRemarkList.remove(remarkList.get(finalI));
                            tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                            tvMarker.setTextColor(getResources().getColor(R.color.navigation_text_selected_color));
                        }else {
                            remarkList.get(finalI).setIsCheck(1);
                            selectRemarkList.add(remarkList.get(finalI));
                            tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                            tvMarker.setTextColor(0xFFFFFFFF);
                        }
                        if (remarkList.get(finalI).getCode().equals("101")){// 贫困
                            if (remarkList.get(finalI).getIsCheck()==1) {
                                llRemarkPoor.setVisibility(View.VISIBLE);
                            } else {
                                llRemarkPoor.setVisibility(View.GONE);
                            }
                        }
                        if (remarkList.get(finalI).getCode().equals("102")){   // 残疾
                            if (remarkList.get(finalI).getIsCheck()==1) {
                                llRemarkDisability.setVisibility(View.VISIBLE);
                            } else {
                                llRemarkDisability.setVisibility(View.GONE);
                            }
                        }
                    }
                });
                flRemark.addView(tvMarker);
            }
        }


    }

    /**
     * Routes every click registered in setListener by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_activity_patient_label_edit_pregnant_woman:
                // Sets pregnant_woman to 1 in the model, which saveData reads to choose between
                // week/day and delivery-day checks.
                patientLabelDetail.setPregnant_woman(1);
                tvPregnantWoman.setCompoundDrawables(null,null,drawablePressed,null);
                tvDeliveryWoman.setCompoundDrawables(null,null,drawableDefault,null);
                llPregnantDays.setVisibility(View.VISIBLE);
                llDeliveryDays.setVisibility(View.GONE);

                break;
            case R.id.tv_activity_patient_label_edit_delivery_woman:
                // Sets pregnant_woman to 2, so saveData checks and sends the delivery-day counter
                // instead.
                patientLabelDetail.setPregnant_woman(2);
                tvPregnantWoman.setCompoundDrawables(null,null,drawableDefault,null);
                tvDeliveryWoman.setCompoundDrawables(null,null,drawablePressed,null);
                llPregnantDays.setVisibility(View.GONE);
                llDeliveryDays.setVisibility(View.VISIBLE);

                break;
            // Opens the popup over the matching option list; the result is written back through
            // the MARK_* type.
            case R.id.tv_activity_patient_label_edit_disease_spirit:
                markTypeChoose(MARK_DISEASE, mentalDisease);
                break;
            case R.id.tv_activity_patient_label_edit_remark_poor:
                markTypeChoose(MARK_REMARK_POOR, poorCause);
                break;
            case R.id.tv_activity_patient_label_edit_remark_disability:
                markTypeChoose(MARK_REMARK_DISABILITY, disabilityType);
                break;
            case R.id.et_activity_patient_label_edit_remark_disability_number:
                // The field was made unfocusable during loading and on crowd taps; a tap restores
                // focus so the user can type.
                etRemarkDisability.setFocusable(true);
                etRemarkDisability.setFocusableInTouchMode(true);
                etRemarkDisability.requestFocus();
                break;
            case R.id.btn_sign_service_user_detail_info_save:
                saveData();
                break;
        }
    }


    /**
     * Checks the edits in a fixed order and stops at the first failure with a toast; only a full
     * pass builds and sends the request.
     */
    private void saveData(){
        // Nothing is sent until a crowd tag has been chosen.
        if(TextUtils.isEmpty(crowdId)){
            ToastUtils.popUpToast(getString(R.string.in_crowdId_hint));
            return;
        }

        // For "105" the count must be above 0. With pregnant_woman 1, week and day cannot both be
        // 0, and week 42 allows only day 0 (42w0d passes, 42w3d fails, 0w5d passes). With 2,
        // delivery days must be above 0. Other values skip the sub-checks.
        if(crowdId.equals("105")){
            if(naPregnancyNumber.getValue() <=0){
                ToastUtils.popUpToast(getString(R.string.pregnancy_error_hint));
                return;
            }
            if(patientLabelDetail.getPregnant_woman() == 1){
                if(naPregnancyWeek.getValue() <=0 && naPregnancyDay.getValue() <=0){
                    ToastUtils.popUpToast(getString(R.string.gestational_error_hint));
                    return;
                }
                if(naPregnancyWeek.getValue() == 42 && naPregnancyDay.getValue()>0){
                    ToastUtils.popUpToast(getString(R.string.gestational_error_hint));
                    return;
                }

            }else if(patientLabelDetail.getPregnant_woman() == 2){
                if(naDeliveryDay.getValue()<=0){
                    ToastUtils.popUpToast(getString(R.string.postpartum_error_hint));
                    return;
                }
            }
        }
        // A checked "109" tag needs at least one chosen spirit-disease option.
        for (int i = 0;i<selectDiseaseList.size();i++){
            if (selectDiseaseList.get(i).getCode().equals("109") && TextUtils.isEmpty(spiritDiseaseStr)){
                ToastUtils.popUpToast(getString(R.string.spirit_disease_empty_hint));
                return;
            }
        }
        // Checked in list order, so the first remark tag lacking its option decides which hint is
        // shown.
        for (int i = 0;i<selectRemarkList.size();i++){
            if (selectRemarkList.get(i).getCode().equals("102") && TextUtils.isEmpty(disabilityTypeStr)){
                ToastUtils.popUpToast(getString(R.string.disability_empty_hint));
                return;
            }else if (selectRemarkList.get(i).getCode().equals("101") && TextUtils.isEmpty(poorTypeStr)){
                ToastUtils.popUpToast(getString(R.string.destitute_empty_hint));
                return;
            }
        }

        try {
            // The loading dialog is shown before the body is built and is dismissed by the
            // "saveUserTag" branch of onSuccess or onError.
            showLoadingDialog(R.string.subminting_tip);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pid",pid);

            // The crowd array always holds a single object with the chosen code and empty card and
            // options_id.
            JSONArray crowdArray = new JSONArray();
            JSONObject crowdObject = new JSONObject();
            crowdObject.put("code",crowdId);
            crowdObject.put("card","");
            crowdObject.put("options_id","");
            crowdArray.put(crowdObject);
            jsonObject.put("crowdTagList",crowdArray);

            // Pregnancy fields are sent only for "105": week and day for pregnant_woman 1,
            // maternal for 2, and neither for other values.
            if(crowdId.equals("105")){
                jsonObject.put("pregnanciesNum",naPregnancyNumber.getValue());
                jsonObject.put("pregnantWoman",patientLabelDetail.getPregnant_woman());
                if(patientLabelDetail.getPregnant_woman() == 1){
                    jsonObject.put("pregnanciesWeek",naPregnancyWeek.getValue());
                    jsonObject.put("pregnanciesDays",naPregnancyDay.getValue());
                } else if(patientLabelDetail.getPregnant_woman() == 2){
                    jsonObject.put("maternal",naDeliveryDay.getValue());
                }
            }

            // One object per checked disease; only "109" carries an options_id, and every card is
            // empty.
            JSONArray diseaseArray = new JSONArray();
            for (int i = 0;i<selectDiseaseList.size();i++){
                JSONObject diseaseObject = new JSONObject();
                diseaseObject.put("code",selectDiseaseList.get(i).getCode());
                if (selectDiseaseList.get(i).getCode().equals("109")){
                    diseaseObject.put("options_id",spiritDiseaseStr);
                }else {
                    diseaseObject.put("options_id","");
                }
                diseaseObject.put("card","");
                diseaseArray.put(diseaseObject);
            }
            jsonObject.put("diseaseTagList",diseaseArray);

            // Remark "101" sends the poverty options, "102" sends the disability type plus the
            // number field as card, and any other code sends both fields empty.
            JSONArray remarkArray = new JSONArray();
            for (int i = 0;i<selectRemarkList.size();i++){
                JSONObject remarkObject = new JSONObject();
                remarkObject.put("code",selectRemarkList.get(i).getCode());
                switch (selectRemarkList.get(i).getCode()){
                    case "101":
                        remarkObject.put("options_id",poorTypeStr);
                        remarkObject.put("card","");
                        break;
                    case "102":
                        remarkObject.put("options_id",disabilityTypeStr);
                        remarkObject.put("card",etRemarkDisability.getText().toString());
                        break;
                    default:
                        remarkObject.put("options_id","");
                        remarkObject.put("card","");
                }
                remarkArray.put(remarkObject);
            }
            jsonObject.put("remarkTagList",remarkArray);
            // Logs the full payload before it is encrypted.
            ElvoNiaLog.e("---jsonObject----",jsonObject.toString());

            // Sent with the same encrypted "param" field as the load; the "saveUserTag" flag
            // routes the reply to onSuccess or onError.
            call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/tags/saveusertag"))
                    .needDecode(true)
                    .addParams("param", Encryption.encrypt3DES(jsonObject.toString()))
                    .flag("saveUserTag").builder()
                    .enqueue(simpleWrapsRequestCallback);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 点击标签类型后选择器弹出框
     *
     * @param type     标签类型
     * @param dataS    可选项
     */
    private void markTypeChoose(final int type, ArrayList<CommonNameValue> dataS) {
        // Hides the keyboard so it does not cover the popup, then shows the popup at the bottom of
        // the screen with the given options.
        if (SysUtils.isSoftKeyboardShow()) {
            SysUtils.showSoftKeyboard(getWindow().getDecorView(), false);
        }
        // One popup is reused; since its single-choice mode and data are set again on every open,
        // the previous type leaves no settings behind.
        if (multipleSelectionPopupWindow == null) {
            multipleSelectionPopupWindow = new MultipleSelectionPopupWindow(this);
        }
        // Disability allows one option; spirit disease and poverty allow several.
        if (type == MARK_REMARK_DISABILITY){
            multipleSelectionPopupWindow.setSingleChoice(true);
        }else if (type == MARK_DISEASE || type == MARK_REMARK_POOR){
            multipleSelectionPopupWindow.setSingleChoice(false);
        }
        multipleSelectionPopupWindow.setData(dataS);
        multipleSelectionPopupWindow.setOnSelectedListener(new MultipleSelectionPopupWindow.OnSelectedListener() {
            @Override
            public void onSelectedListener(List<CommonNameValue> data) {
                // The names and values of the selected options are joined in the same order.
                // Example: values 2 and 5 named X and Y give the text "X,Y" and the id string
                // "2,5".
                StringBuilder setText = new StringBuilder();
                for (int i = 0;i<data.size();i++){
                    if (data.get(i).isSelect()){
                        setText.append(data.get(i).getName()).append(",");
                    }
                }
                // The trailing comma is removed only when something was selected; with no
                // selection both strings stay "", which saveData then rejects for a checked tag.
                if (!TextUtils.isEmpty(setText.toString())){
                    setText = new StringBuilder(setText.substring(0, setText.length() - 1));
                }

                StringBuilder selectId = new StringBuilder();
                for (int i = 0;i<data.size();i++){
                    if (data.get(i).isSelect()){
                        selectId.append(data.get(i).getValue()).append(",");
                    }
                }
                if (!TextUtils.isEmpty(selectId.toString())){
                    selectId = new StringBuilder(selectId.substring(0, selectId.length() - 1));
                }

                // The id string replaces the stored option string for the chosen type, and the
                // names go to that type's TextView.
                switch (type){
                    case MARK_DISEASE:
                        spiritDiseaseStr = "";
                        spiritDiseaseStr = selectId.toString();
                        tvDiseaseSpirit.setText(setText.toString());
                        break;
                    case MARK_REMARK_DISABILITY:
                        disabilityTypeStr = "";
                        disabilityTypeStr = selectId.toString();
                        tvRemarkDisability.setText(setText.toString());
                        break;
                    case MARK_REMARK_POOR:
                        poorTypeStr = "";
                        poorTypeStr = selectId.toString();
                        tvRemarkPoor.setText(setText.toString());
                        break;
                }
            }
        });
        // The popup is anchored to the base content view at the bottom, with no offset.
        multipleSelectionPopupWindow.showAtLocation(getBaseContentView(), Gravity.BOTTOM, 0, 0);

    }

}
