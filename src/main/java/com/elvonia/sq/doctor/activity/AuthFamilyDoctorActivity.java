package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.VipServiceListInfo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请开通年薪制家庭医生VIP服务
 */
public class AuthFamilyDoctorActivity extends BaseFragmentActivity {
    /**
     * Read from the "service_open_status" extra, defaulting to 0. The value 0 shows the referral
     * section and 1 hides it. Any other value leaves the visibility the layout declares.
     */
    private int openStatus;

    private LayoutInflater inflater;

    private ImageView topBannerImg;

    private LinearLayout headerListView;
    private LinearLayout llDoctorServiceReferral;
    private EditText etReferralIntroduceID;
    private Button btnCommit;
    private LinearLayout footListView;
    private LinearLayout llSreviceNotice;
    private ListView listView;

    private CommonListViewAdapter adapter;
    private ArrayList<VipServiceListInfo> vipServiceListInfos;
    /**
     * Holds the items the user has ticked, in tick order. Their service ids are what
     * submitDoctorVipApply sends, and the commit button will not submit while this list is empty.
     */
    ArrayList<VipServiceListInfo> selectService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The footer holds an EditText, so the keyboard is kept closed when the screen opens, and
        // the window pans rather than resizes when the keyboard does open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_auth_family_doctor);
        // Must be read before initView, which uses it to set the referral section's visibility.
        openStatus = getIntent().getIntExtra("service_open_status", 0);
        vipServiceListInfos = new ArrayList<VipServiceListInfo>();
        selectService = new ArrayList<>();
        initView();
        setListener();
        getServiseList();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.headerView_activity_auth_family_doctor);
        headerView.setTitle(R.string.vip_service_title);
        errorView = (ErrorView) findViewById(R.id.error_view_auth_family_daocor);
        listView = (ListView) findViewById(R.id.lv_choose_service);
        //填充ListView的头尾布局并设置
        inflater = LayoutInflater.from(this);
        headerListView = (LinearLayout) inflater.inflate(R.layout.activity_auth_family_doctor_headview, null);
        footListView = (LinearLayout) inflater.inflate(R.layout.activity_auth_family_doctor_footview, null);
        // The header and footer are added here, before setAdapter assigns an adapter to the list.
        listView.addHeaderView(headerListView);
        listView.addFooterView(footListView);
        llDoctorServiceReferral = (LinearLayout) footListView.findViewById(R.id.ll_family_doctor_service_referral_introduce);
        etReferralIntroduceID = (EditText) footListView.findViewById(R.id.et_family_doctor_service_referral_introduce);
        btnCommit = (Button) footListView.findViewById(R.id.btn_family_doctor_service);
        llSreviceNotice = (LinearLayout) footListView.findViewById(R.id.ll_amily_doctor_service_notice);
        //设置头布局高度
        topBannerImg = (ImageView) headerListView.findViewById(R.id.top_banner_img);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) topBannerImg.getLayoutParams();
        // The banner is one fifth of the second value from SysUtils.getScreenSize. For example,
        // 1920 gives a 384-pixel banner.
        linearParams.height = SysUtils.getScreenSize(this)[1] / 5;
        topBannerImg.setLayoutParams(linearParams);
        if (openStatus == 0) {
            llDoctorServiceReferral.setVisibility(View.VISIBLE);
        } else if (openStatus == 1) {
            llDoctorServiceReferral.setVisibility(View.GONE);
        }
    }

    private void setListener() {
        //申请开通
        btnCommit.setOnClickListener(new AuthFamilyDoctorActivity$1(this));

        //查看年薪制家庭医生服务协议
        llSreviceNotice.setOnClickListener(new AuthFamilyDoctorActivity$2(this));
    }

    /**
     * 申请开通年薪制家庭医生
     */
    final void submitDoctorVipApply() {
        // This dialog is closed by postDismissDialog(-3) in onSuccess or onError under the
        // "submitdoctorvipapplyv2" flag.
        showLoadingDialog(getString(R.string.submit_ing));
        JSONObjectRequest request;
        try {
            // Only ids are sent, in selection order, for example ["3","7"]. JSONArray.put(int,
            // Object) declares JSONException, which is why the catch below exists.
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < selectService.size(); i++) {
                jsonArray.put(i, selectService.get(i).getServiceId());
            }
            // The referral id is sent trimmed and may be empty, including when the referral
            // section is hidden.
            request = OkHttpController.getJsonObjectRequest().post()
                    .url(getGeneralUrl("/doctoruser/submitdoctorvipapplyv2"))
                    .flag("submitdoctorvipapplyv2")
                    .addParams("recommend_uid", etReferralIntroduceID.getText().toString().trim())
                    .addParams("service_list", jsonArray.toString())
                    .builder();
            // The flag set above selects the branch in onSuccess and onError, so it must match the
            // case label there.
            call = request.enqueue(simpleWrapsRequestCallback);
            addCall(call);
            ElvoNiaLog.e("--service_list--", jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 服务项目选显的布局
     */
    class ServiceHolder {
        TextView tvServiceName;
        TextView tvLine;
        CheckBox ckService;
        LinearLayout llItemContent;
    }

    /**
     * 服务项目选显的适配器
     */
    private void setAdapter() {
        // After the first load only a refresh is needed. The height measurement below runs once,
        // when the adapter is first created.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        else {
            adapter = new AuthFamilyDoctorActivity$3(this, this, R.layout.item_select_doctor_service, vipServiceListInfos);
            listView.setAdapter(adapter);
            SysUtils.setListViewHeightBasedOnChildren(listView);
        }
    }

    /**
     * 获取服务列表
     */
    private void getServiseList() {
        // Shows the loading state and hides the list until a successful response reveals it.
        errorView.setVisibility(View.VISIBLE);
        errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        listView.setVisibility(View.GONE);
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/doctoruser/signservicelist"))
                .flag("signservicelist")
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);

    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, final JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        // Responses without a flag are ignored here. The superclass handler has already run by
        // this point.
        if (null == flag) {
            return;
        }
        switch (flag) {
            case "signservicelist":
                // Rows are parsed into a local list first. They are appended to
                // vipServiceListInfos only on the UI thread, because the adapter reads that list.
                final ArrayList<VipServiceListInfo> cache = new ArrayList<>();
                try {
                    // A status of 0 and a status of 1 both count as success. Any other status
                    // shows "msg" through ResponseErrorRunnable.
                    if (jsonObject.optInt("status") == 1 || jsonObject.optInt("status") == 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            VipServiceListInfo vipServiceListInfo = new VipServiceListInfo();
                            vipServiceListInfo.setServiceName(item.optString("name"));
                            vipServiceListInfo.setServiceId(item.optString("id"));
                            vipServiceListInfo.setStatus(item.optString("status"));
                            // Items the server marks "1" start ticked and go into selectService,
                            // so submitting without changes sends them again.
                            if ("1".equals(vipServiceListInfo.getStatus())) {
                                vipServiceListInfo.isSelected = true;
                                selectService.add(vipServiceListInfo);
                            } else {
                                vipServiceListInfo.isSelected = false;
                            }
                            cache.add(vipServiceListInfo);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                errorView.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                vipServiceListInfos.addAll(cache);
                                setAdapter();
                            }
                        });
                    } else {
                        runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, jsonObject.optString("msg"))));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
                }
                break;
            case "submitdoctorvipapplyv2":
                // The submit dialog is dismissed before the status is checked, so it closes on
                // failure as well.
                postDismissDialog(-3);
                try {
                    // Unlike optInt above, getInt throws when "status" is missing or not a number,
                    // and that case lands in the catch below.
                    if (jsonObject.getInt("status") == 1) {
                        //年薪制家庭医生提交成功
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final MessageDialog messageDialog = new MessageDialog(AuthFamilyDoctorActivity.this);
                                messageDialog.setMessage(getString(R.string.family_doctor_service_signing_tip));
                                messageDialog.setBtnType(MessageDialog.MsgBtnType.ONE, R.string.patient_search_added);
                                // The dialog can close only through its button, and that button
                                // also finishes the activity.
                                messageDialog.setCanceledOnTouchOutside(false);
                                messageDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
                                    @Override
                                    public void onClick(boolean confirm) {
                                        messageDialog.dismiss();
                                        finish();
                                    }
                                });
                                messageDialog.show();
                            }
                        });
                    } else {
                        // Any status other than 1 keeps the activity open and toasts the server
                        // message.
                        postToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        if (null == flag) {
            return;
        }
        switch (flag) {
            case "signservicelist":
                // A failed list load only toasts here. It does not reveal the list.
                postToast(e.getMessage());
                break;
            case "submitdoctorvipapplyv2":
                postDismissDialog(-3);
                postToast(e.getMessage());
                break;
            default:
                break;
        }
    }
}
