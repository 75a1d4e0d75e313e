package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.PatientSortAdapter;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.PinyinComparator;
import com.elvonia.sq.doctor.utils.SortModel;
import com.elvonia.sq.doctor.utils.pinyin.MyPinyinConvert;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class AppointmentRegisterActivity extends BaseFragmentActivity{

    private LinearLayout llContent;
    private SideBar sideBar;
    private ListView listView;
    private TextView dialogTv;
    private TextView tvOtherRegister;
    private View headViewLs;

    private ArrayList<PatientInfo> patientInfos;
    private List<PatientInfo> cachepPatientInfos;
    List<SortModel> sourceDateList;
    private PinyinComparator pinyinComparator;
    private MyPinyinConvert myPinyinConvert;

    PatientSortAdapter sortAdapter;

    String url,sign;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_register);
        patientInfos = new ArrayList<>();
        cachepPatientInfos = new ArrayList<>();
        pinyinComparator = new PinyinComparator();
        myPinyinConvert = new MyPinyinConvert(this);
        sourceDateList = new ArrayList<>();
        initView();
        requestAllPatientData();
        setListener();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.activity_appointment_register_headerView);
        headerView.setTitle(getString(R.string.appointment_register_title));
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
        headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.appointment_register_record);
        llContent = (LinearLayout) findViewById(R.id.activity_appointment_register_content);
        sideBar = (SideBar) findViewById(R.id.activity_appointment_register_sidrbar);
        listView = (ListView) findViewById(R.id.activity_appointment_register_lv);
        dialogTv = (TextView) findViewById(R.id.activity_appointment_register_dialog);
        errorView = (ErrorView) findViewById(R.id.activity_appointment_register_errorview);
        headViewLs = getLayoutInflater().inflate(R.layout.head_view_appointment_register,null);
        tvOtherRegister = (TextView) headViewLs.findViewById(R.id.other_appointment_tv);
        listView.addHeaderView(headViewLs);
    }

    private void setListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                switch (c) {
                    case RIGHT:
                        goActivity(AppointmentBookActivity.class);
                        break;
                    default:
                        break;
                }
            }
        });
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {

            @Override
            public void onRetryRequest() {
                isInited = true;
                requestAllPatientData();
            }
        });
        tvOtherRegister.setOnClickListener(new AppointmentRegisterActivity$3(this));
        listView.setOnItemClickListener(new AppointmentRegisterActivity$4(this));

        sideBar.setTextView(dialogTv);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (sortAdapter==null){
                    return;
                }
                if (s!=null && s.length()>=1){
                    int position = sortAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        listView.setSelection(position + listView.getHeaderViewsCount());
                    }
                }
            }
        });
    }

    public void requestAllPatientData() {
        errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        llContent.setVisibility(View.GONE);
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/patient/all/"))
                .flag("patientAll")
                .builder().enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, final Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        if (flag == null) {
            return;
        }
        switch (flag){
            case "patientAll":
                try {
                    BaseParseResponse baseParseResponse = new BaseParseResponse().fromJSONObject(jsonObject);
                    if (baseParseResponse.getStatus() == 1) {

                        baseParseResponse.decodeData();
                        cachepPatientInfos = JSON.parseArray(baseParseResponse.getData(), PatientInfo.class);
                        patientInfos.addAll(cachepPatientInfos);
                        isInited = false;
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                llContent.setVisibility(View.VISIBLE);
                                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                                setData();
                            }
                        });
                    } else if (baseParseResponse.getStatus() == 0) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                llContent.setVisibility(View.VISIBLE);
                                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                                setData();
                            }
                        });
                    }
                }catch (Exception e){
                    runOnUiThread(new ResponseErrorRunnable(isInited,new RequestException(ErrorCode.ERROR_RESPONSE,getString(R.string.jsonException))));
                    e.printStackTrace();
                }
                break;
        }
    }

    private void setData() {
        sourceDateList = filledData(patientInfos);
        Collections.sort(sourceDateList, pinyinComparator);
        if (sortAdapter != null)
        {
            sortAdapter.updateListView(sourceDateList);
        }else {
            sortAdapter = new PatientSortAdapter(sourceDateList,this);
            listView.setAdapter(sortAdapter);
        }
    }

    private List<SortModel> filledData(List<PatientInfo> itemPatients) {
        List<SortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < itemPatients.size(); i++) {
            PatientInfo item = itemPatients.get(i);
            SortModel sortModel = new SortModel();
            sortModel.setData(item);
            String name;
            if (!TextUtils.isEmpty(item.getRealname())) {
                sortModel.setName(item.getRealname());
                name = item.getRealname();
            }else {
                sortModel.setName(item.getUsername());
                name = item.getUsername();
            }
            // 汉字转换成拼音
            if (name != null && name.length()>=1){
                String pinyin = myPinyinConvert.toPinyin(name);
                if (pinyin.length()>=1){
                    String sortString = pinyin.substring(0, 1).toUpperCase();

                    // 正则表达式，判断首字母是否是英文字母
                    if (sortString.matches("[A-Z]")) {
                        sortModel.setSortLetters(sortString.toUpperCase());
                    } else {
                        sortModel.setSortLetters("#");
                    }
                    mSortList.add(sortModel);
                }

            }

        }
        return mSortList;

    }

}
