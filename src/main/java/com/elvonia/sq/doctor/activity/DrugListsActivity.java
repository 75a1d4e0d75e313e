/*
 * Shows the drugs of one prescription order and, when the footer button is tapped, opens a web
 * prescribing page for the patient. onCreate reads the order id and patient uid from the intent
 * extras, builds the list with an inflated header and footer, and posts the "drugList" request.
 * The reply comes back to onSuccess, which routes it by its flag. The shared isInited flag decides
 * what a drug-list reply does. When it is set (first load or a tap on the error view), the reply
 * fills the list and header through setAdapter and setView. When it is cleared (footer button),
 * the reply only rechecks the order status, and for "0" or "3" it chains getPatientInfor, whose
 * "infoPrescrip" reply reaches parsePatientData, which builds the web URL and opens WYWebActivity.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.DrugDetailVo;
import com.elvonia.sq.doctor.bean.DrugInforVo;
import com.elvonia.sq.doctor.bean.DrugListVo;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.DESUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ElvoNiaChronometer;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.ixverel.bhc.encryption.Encryption;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrugListsActivity extends BaseFragmentActivity {
    private ListView listView;
    private LinearLayout headerListView, footListView;
    private CommonListViewAdapter adapter;
    private LayoutInflater inflater;
    private TextView headViewTip1, headViewTip2;
    private ElvoNiaChronometer elvoNiaChronometer;
    private LinearLayout llTimes;
    /**
     * Replaced by a new list on each successful drug-list reply and handed to drugList as its
     * info.
     */
    private ArrayList<DrugInforVo> drugInfos;
    private String id;//订单id
    private PatientInfo patientInfo;
    private Button nextBtn;
    private DrugListVo drugList;
    /**
     * Stays 0 when the intent has no extras; it is sent as user_id for the patient-info request
     * and becomes ext_user_id in the web URL.
     */
    private int patientUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_lists);
        Bundle bundle = getIntent().getExtras();
        // Without extras, id stays null and is still posted as the order id.
        if (bundle != null) {
            id = bundle.getString("user_buy_prescription_id");
            patientUid = bundle.getInt("patientuid");
        }
        // Starts empty; parsePatientData fills it just before building the web URL.
        patientInfo = new PatientInfo();

        initView();//初始化数据
        // Set before the first request so that getDrugList shows the loading view and the reply
        // fills the list instead of being treated as a status check.
        isInited = true;
        getDrugList();//获取药物列表
        nextBtn.setOnClickListener(new View.OnClickListener() {//点击跳转下一页

            @Override
            public void onClick(View v) {
                // Cleared so the reply is used only to recheck the order status before moving on,
                // and the list stays on screen without the loading view.
                isInited = false;
                getDrugList();//获取药物列表
            }
        });
        errorView.setOnClickListener(new View.OnClickListener() {//错误页面

            @Override
            public void onClick(View v) {
                // A tap on the error view retries as a full load, with the loading view and a list
                // refresh.
                isInited = true;
                getDrugList();//获取药物列表
            }
        });
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.headerView_activity_drug_lists);//标题
        errorView = (ErrorView) findViewById(R.id.error_view_activity_drug_lists);//错误页面
        listView = (ListView) findViewById(R.id.lv_activity_drug_lists);
        headerView.setTitle(getString(R.string.drug_lists_title));

        inflater = LayoutInflater.from(this);
        headerListView = (LinearLayout) inflater.inflate(R.layout.activity_drug_lists_head_view, null);
        headViewTip1 = (TextView) headerListView.findViewById(R.id.item_drug_list_head_tips);
        headViewTip2 = (TextView) headerListView.findViewById(R.id.item_drug_list_head_tips1);
        llTimes = (LinearLayout) headerListView.findViewById(R.id.item_drug_list_head_ll_time);
        elvoNiaChronometer = (ElvoNiaChronometer) headerListView.findViewById(R.id.item_drug_list_head_time);
        footListView = (LinearLayout) inflater.inflate(R.layout.activity_drug_lists_foot_view, null);
        nextBtn = (Button) footListView.findViewById(R.id.item_drug_list_foot);
        // Header and footer are added before any adapter is set, which older ListView versions
        // require.
        listView.addHeaderView(headerListView);
        listView.addFooterView(footListView);
        // Created once and reused; each drug-list reply overwrites its remaintime, status and
        // info.
        drugList = new DrugListVo();
        // 动态设置listview的高度
        SysUtils.setListViewHeightBasedOnChildren(listView);
    }

    /**
     * 获取药物列表
     */
    final void getDrugList() {
        // Only a full load hides the list behind the loading view; a footer-button check leaves
        // the current screen as it is.
        if (isInited) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            listView.setVisibility(View.GONE);
        }
        // The flag "drugList" is what onSuccess switches on; the call is also passed to addCall.
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/druglist/info/")).addParams("id", id)
                .flag("drugList").builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        // Replies sent without a flag are ignored.
        if (flag == null) {
            return;
        }
        switch (flag) {
            case "drugList"://获取药品列表
                try {
                    // Both status 1 and status 0 count as success here; any other status shows the
                    // server's msg through ResponseErrorRunnable.
                    if (jsonObject.optInt("status") == 1 || jsonObject.optInt("status") == 0) {//成功
                        // getJSONObject and getJSONArray throw when "data", "info" or "product" is
                        // missing, which ends in the JSONException branch; absent scalar fields
                        // read by optInt and optString become 0 or "".
                        JSONObject data = jsonObject.getJSONObject("data");
                        drugList.setRemaintime(data.optInt("remaintime"));
                        drugList.setStatus(data.optString("status"));

                        drugInfos = new ArrayList<>();
                        JSONArray infos = data.getJSONArray("info");
                        for (int i = 0; i < infos.length(); i++) {
                            JSONObject info = infos.getJSONObject(i);
                            DrugInforVo drugInformation = new DrugInforVo();
                            drugInformation.setQuantity(info.optString("quantity"));
                            drugInformation.setTotalmoney(info.optString("totalmoney"));
                            JSONObject product = info.getJSONObject("product");
                            DrugDetailVo drugDetail = new DrugDetailVo();
                            drugDetail.setcADN(product.optString("cADN"));
                            drugDetail.setChineseName(product.optString("chineseName"));
                            drugDetail.setMobilePrice(product.optString("MobilePrice"));
                            drugDetail.setSpecifications(product.optString("specifications"));
                            drugDetail.setUnit(product.optString("unit"));
                            drugInformation.setDrugDetailVo(drugDetail);
                            drugInfos.add(drugInformation);
                        }
                        drugList.setInfo(drugInfos);
                        // Views are changed only inside runOnUiThread, which runs the code at once
                        // on the UI thread and otherwise posts it there.
                        runOnUiThread(new Runnable() {//成功
                            @Override
                            public void run() {
                                // isInited is read when this runnable runs. For example, after a
                                // footer tap (false), status "0" or "3" goes on to fetch the
                                // patient, "1", "2" and "4" show a toast, and any other status
                                // does nothing.
                                if (isInited) {
                                    errorView.setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                    setAdapter();//加载listView
                                    setView(drugList.getRemaintime(), drugList.getStatus());
                                } else {
                                    if ("0".equals(drugList.getStatus()) || "3".equals(drugList.getStatus())) {
                                        getPatientInfor();//获取病人信息
                                    } else if ("1".equals(drugList.getStatus())) {
                                        ToastUtils.popUpToast(getString(R.string.drug_lists_hint_tips3));
                                    } else if ("2".equals(drugList.getStatus())) {
                                        ToastUtils.popUpToast(getString(R.string.drug_lists_hint_tips4));
                                    } else if ("4".equals(drugList.getStatus())) {
                                        ToastUtils.popUpToast(getString(R.string.drug_lists_hint_tips5));
                                    }
                                }
                            }
                        });
                        break;
                    } else {//数据获取失败
                        runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, jsonObject.optString("msg"))));
                    }
                } catch (JSONException e) {//解析数据异常
                    e.printStackTrace();
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
                }
                break;
            case "infoPrescrip"://获取病人信息
                try {
                    // Unlike the drug-list reply, only status 1 is accepted here, and a missing
                    // status throws into the JSONException branch.
                    int statusSS = jsonObject.getInt("status");
                    if (statusSS == 1) {
                        // The "data" field is decrypted into JSON text and then parsed, so
                        // parsePatientData receives a plain JSONObject.
                        String str = Encryption.decrypt3DES(jsonObject.getString("data"), "");
                        JSONObject data = new JSONObject(str);
                        parsePatientData(data);//跳转网页
                    } else {
                        runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
                    }
                } catch (JSONException e) {
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
                }
                break;
        }
    }

    /**
     * 加载listView
     */
    private void setAdapter() {
        // The first load creates the adapter. Later loads only call notifyDataSetChanged on the
        // existing one.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        adapter = new CommonListViewAdapter<DrugInforVo, ServiceHolder>(this, R.layout.item_drug_list, drugInfos) {
            @Override
            public ServiceHolder initView(View convertView) {
                ServiceHolder sHolder = new ServiceHolder();
                sHolder.tvCADN = (TextView) convertView.findViewById(R.id.tv_drug_cadn);
                sHolder.tvChineseName = (TextView) convertView.findViewById(R.id.tv_drug_chinese_name);
                sHolder.tvSpecifications = (TextView) convertView.findViewById(R.id.tv_drug_specifications);
                sHolder.tvMobilePrice = (TextView) convertView.findViewById(R.id.tv_drug_mobile_price);
                sHolder.tvUnit = (TextView) convertView.findViewById(R.id.tv_drug_unit);
                return sHolder;
            }

            @Override
            public void initData(int position, ServiceHolder sHolder, DrugInforVo item) {
                sHolder.tvCADN.setText(item.getDrugDetailVo().getcADN());
                sHolder.tvChineseName.setText(item.getDrugDetailVo().getChineseName());//商品中文名
                sHolder.tvSpecifications.setText(item.getDrugDetailVo().getSpecifications());//商品规格
                // The price shown is the line's totalmoney, formatted by the pay_money string, not
                // the product's MobilePrice.
                sHolder.tvMobilePrice.setText(getString(R.string.pay_money, item.getTotalmoney()));//商品价格
                // Quantity and unit are joined without a space, for example "2" and "盒" give "2盒".
                sHolder.tvUnit.setText(item.getQuantity() + item.getDrugDetailVo().getUnit());//商品数量，单位
            }
        };
        listView.setAdapter(adapter);
        // 动态设置listview的高度
        SysUtils.setListViewHeightBasedOnChildren(listView);
    }

    /**
     * Caches the five TextViews of one item_drug_list row so initData can fill them without
     * calling findViewById again.
     */
    private class ServiceHolder {
        private TextView tvCADN;
        private TextView tvChineseName;
        private TextView tvSpecifications;
        private TextView tvMobilePrice;
        private TextView tvUnit;
    }

    /**
     * 设置各个控件显示的内容
     */
    private void setView(int timeStamp, String status) {
        // Only status "0" uses the countdown. There, a timeStamp of 0 gives the expired header and
        // disables the button, and any other value starts the timer with the button enabled.
        if ("0".equals(status)) {
            if (timeStamp == 0) {
                llTimes.setVisibility(View.GONE);
                headViewTip1.setText(getString(R.string.drug_lists_hint_tips2));
                headViewTip2.setVisibility(View.GONE);
                nextBtn.setEnabled(false);
            } else {
                // drugList.getRemaintime() is the same value as timeStamp here, because onSuccess
                // passes it in.
                elvoNiaChronometer.setDownBase(drugList.getRemaintime());
                elvoNiaChronometer.start();
                nextBtn.setEnabled(true);
                // When the countdown ends, the header switches to the same expired state as
                // timeStamp 0 and the button is disabled, so prescribing cannot start afterwards.
                elvoNiaChronometer.setTimeArrivalListener(new ElvoNiaChronometer.OnTimeArrivalListener() {
                    @Override
                    public void onTimeArrival() {
                        llTimes.setVisibility(View.GONE);
                        headViewTip1.setText(getString(R.string.drug_lists_hint_tips2));
                        headViewTip2.setVisibility(View.GONE);
                        nextBtn.setEnabled(false);
                        elvoNiaChronometer.stop();
                    }
                });
            }
        } else if ("1".equals(status)) {
            llTimes.setVisibility(View.GONE);
            headViewTip1.setText(getString(R.string.drug_lists_hint_tips3));
            headViewTip2.setVisibility(View.GONE);
            nextBtn.setEnabled(false);
        } else if ("2".equals(status)) {
            llTimes.setVisibility(View.GONE);
            headViewTip1.setText(getString(R.string.drug_lists_hint_tips4));
            headViewTip2.setVisibility(View.GONE);
            nextBtn.setEnabled(false);
        } else if ("3".equals(status)) {
            // Status "3" removes the whole header, countdown included, and keeps the button
            // enabled, so a tap leads to getPatientInfor.
            headerListView.setVisibility(View.GONE);
            listView.removeHeaderView(headerListView);
            nextBtn.setEnabled(true);
        } else if ("4".equals(status)) {
            llTimes.setVisibility(View.GONE);
            headViewTip1.setText(getString(R.string.drug_lists_hint_tips5));
            headViewTip2.setVisibility(View.GONE);
            // Status "4" removes the footer entirely, so there is no button to press. A status
            // outside "0" to "4" leaves the header and footer unchanged.
            footListView.setVisibility(View.GONE);
            listView.removeFooterView(footListView);
        }
    }

    /**
     * 获取病人信息
     */
    private void getPatientInfor() {
        // The flag "infoPrescrip" routes the reply to the second case of onSuccess.
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/user/infoforprescrip/")).addParams("user_id", String.valueOf(patientUid))
                .flag("infoPrescrip").builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * 跳转网页
     */
    protected void parsePatientData(JSONObject data) {
        try {
            patientInfo.id = patientUid;
            patientInfo.username = data.optString("name");
            patientInfo.mobile = data.optString("mobile");
            patientInfo.idcard = data.optString("idcard");
            patientInfo.gender = data.optString("sex");
            patientInfo.age = data.optString("age");

            // Builds the patient query, for example "ext_user_id=7&name=…&mobile=…&age=…&sex=…",
            // from the fields just read; absent fields appear as empty values.
            String userInfor = "ext_user_id=" + patientInfo.id + "&name=" + patientInfo.username + "&mobile=" + patientInfo.mobile + "&age=" + patientInfo.age + "&sex=" + patientInfo.gender;
            // The whole query is encrypted with DESUtils and then URL-encoded once, so it fits in
            // a single extPatientParam value.
            String userInforEncode = URLEncoder.encode(DESUtils.encrypt(userInfor), "UTF-8");

            String wyUrl = commonWYServerUrl + "/elvonia/prescription/toprescribe?extPatientParam=" + userInforEncode;

            // 进行第2次URL Encode
            String url = commonWYServerUrlHeader + URLEncoder.encode(wyUrl, "UTF-8");//加载网页
            // Passes the order id, the page title and the final URL to WYWebActivity.
            Bundle bundle = new Bundle();
            bundle.putString("user_buy_prescription_id", id);
            bundle.putString("web_title", getString(R.string.register_chufang));
            bundle.putString("loading_weburl", url);
            goActivity(bundle, WYWebActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
