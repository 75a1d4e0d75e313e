/*
 * Lets the user pick patients from tabbed groups and push an item to them, where the intent extra
 * "from" picks the endpoint and how the selection is encoded. onCreate reads the extras, seeds the
 * tab list with an "all" label (tid "0") and requests the group tags. On success, labels with a
 * nonzero count are appended, and a FragmentStatePagerAdapter makes one SelectPatientPushFragment
 * per label, passing its tid. The public addPatientInfo, delPatientInfo and getSelectList keep and
 * expose selectList and tint the header's finish button. Tapping finish turns selectList into
 * comma-terminated id strings and calls pushData. Both replies return to onSuccess and are routed
 * by their request flag.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.SelectPatientPushFragment;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.elvonia.sq.doctor.bean.PatientLabel;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送推送
 */
public class SelectPatientPushActivity extends BaseFragmentActivity {

    private ViewPager pager;
    private TabPageIndicator indicator;
    /**
     * Tab source. Index 0 is always the "all" entry added in onCreate; server labels follow it.
     */
    private List<PatientLabel> patientLabelsTitle;
    /**
     * Scratch buffer for one parse, cleared at the start of each parseData.
     */
    private List<PatientLabel> cachepatientLabels;
    /**
     * Patients handed in through addPatientInfo. The finish handler reads every entry, while the
     * button colour looks only at isSelected.
     */
    private List<PatientInfo> selectList;
    private LinearLayout  selePageLL;
    /**
     * Comma-terminated id lists built on each finish tap, for example "12,15,".
     */
    private String uids = "";
    private String fids = "";
    /**
     * Counts that pushData compares with selectList's size to choose which parameters to send.
     */
    private int uidNum;
    private int fidNum;
    /**
     * Stays "" when the extra is absent. In that case url also stays "", and the finish handler
     * builds nothing.
     */
    private String from = "";
    /**
     * id goes with education and vip pushes; vid goes with follow-up plans.
     */
    private String id;
    private String vid;
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载指定的布局文件
        setContentView(R.layout.activity_patient_education_sele_patient);
        setTheme(R.style.StyledIndicators);
        patientLabelsTitle = new ArrayList<PatientLabel>();
        PatientLabel patientLabel = new PatientLabel();
        // Must run before anything reads `from`, `id`, `vid` or `url`.
        getBundleData();
        // tid "0" marks the "all" tab passed to the first fragment.
        patientLabel.setTid("0");
        patientLabel.setName(getResources().getString(R.string.all_peer));
        patientLabelsTitle.add(patientLabel);
        cachepatientLabels = new ArrayList<PatientLabel>();
        selectList = new ArrayList<PatientInfo>();
        initView();
        requestTagListData();
        setListener();
    }
    /**
     * Copies the extras, then maps `from` to a relative endpoint. An unrecognised value leaves url
     * empty.
     */
    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            if (bundle.containsKey("from")) {
                from = bundle.getString("from");
            }
            if (bundle.containsKey("id")) {
                id = bundle.getString("id");
            }
            if (bundle.containsKey("visitid")) {
                vid = bundle.getString("visitid");
            }
        }
        if(from != null){
            if("patient_education".equals(from)){
                url = "/education/pusheducation/";
            }else if("vip_service".equals(from)){
                url = "/service/push/";
            }else if("patient_follow".equals(from)){
                url = "/newvisit/addvisitplan/";
            }
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        selePageLL = findViewById(R.id.sele_page);
        headerView = findViewById(R.id.sele_patient_title);
        // The finish button starts translucent and turns white in addPatientInfo or delPatientInfo
        // once any entry is selected.
        headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.finish);
        ((TextView)headerView.getView(ActivityHeaderView.Component.RIGHT)).setTextColor(getResources().getColor(R.color.translucence_white));
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
        headerView.setTitle(getString(R.string.my_patient));//设置标题
        pager = (ViewPager)findViewById(R.id.pager);
        indicator = (TabPageIndicator)findViewById(R.id.indicator);
        errorView = findViewById(R.id.errorView);
    }

    /**
     * 设置标题栏和重试监听
     */
    private void setListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                switch (c) {
                    case LEFT:
                        HandlerBack();//左菜单的单击回调
                        break;
                    case RIGHT:
                        // With an empty selection, tapping finish does nothing.
                        if(null != selectList && selectList.size()>0){
                            // Reset so that each tap rebuilds the strings from scratch instead of
                            // extending the previous ones.
                            uids = "";
                            fids = "";
                            uidNum = 0;
                            fidNum = 0;
                            for(int i = 0;i < selectList.size();i++){
                                if("patient_education".equals(from) || "vip_service".equals(from)){
                                    // 按完整的uid去重，避免部分匹配
                                    if(selectList.get(i).getUid() != 0 && !("," + uids).contains("," + selectList.get(i).getUid() + ",")){
                                        uids = uids + selectList.get(i).getUid() +",";
                                    }

                                }else if("patient_follow".equals(from)){
                                    // For a follow-up, a nonzero uid counts as a uid; otherwise
                                    // the entry's fid is used. No duplicate check is made here.
                                    if(selectList.get(i).getUid() != 0){
                                        uidNum ++;
                                        uids = uids + selectList.get(i).getUid() + ",";
                                    }else{
                                        fidNum ++;
                                        fids = fids + selectList.get(i).getFid() + ",";
                                    }

                                }
                            }
                            // Education or vip with no usable uid reports success and closes
                            // without sending a request.
                            if (("patient_education".equals(from) || "vip_service".equals(from)) && uids.length() == 0 ){
                                postToast(R.string.send_success);
                                finish();
                            } else {
                                pushData();
                            }

                        }
                        break;
                }
            }
        }, true);

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                //数据请求
                isInited = true;
                // isInited makes requestTagListData hide the page and show loading again.
                requestTagListData();
            }
        });
    }

    /**
     * 获取分组列表
     */
    public void requestTagListData(){
        // Only first and retried loads hide the tabs behind the loading view.
        if(isInited){
            selePageLL.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/tag/getGroupTag/"))
                .flag("getGroupTag")
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * 发送请求
     */
    private void pushData() {
        // The "pushData" flag routes the reply to the matching case in onSuccess.
        BaseRequest baseRequest = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl(url))
                .flag("pushData");
        if ("patient_education".equals(from) || "vip_service".equals(from)) {
            baseRequest.addParams("uids",uids);
            baseRequest.addParams("id",id);
        } else if("patient_follow".equals(from)){
            // For example, with 3 selected: all with uids sends only uids, all with fids sends
            // only fids, and a mix sends both.
            if(uidNum == selectList.size()){
                baseRequest.addParams("uids",uids);
            }else if(fidNum == selectList.size()){
                baseRequest.addParams("fids",fids);
            }else{
                baseRequest.addParams("uids",uids);
                baseRequest.addParams("fids",fids);
            }
            baseRequest.addParams("vid",vid);
        }
        call = baseRequest.builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }


    /**
     * 解析返回
     *
     * @param jsonArray
     */
    public void parseData(JSONArray jsonArray) throws JSONException {
        // Only the buffer is cleared; patientLabelsTitle is extended below.
        cachepatientLabels.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            PatientLabel patientLabel = new PatientLabel();
            JSONObject json = (JSONObject) jsonArray.get(i);
            patientLabel.setTid(json.optString("tid"));
            patientLabel.setName(json.optString("name"));
            patientLabel.setNum(json.optInt("num"));
            // Groups whose num is 0 get no tab.
            if(patientLabel.getNum() != 0){
                cachepatientLabels.add(patientLabel);
            }

        }
        // Appended after the "all" entry, so tab positions match list indexes.
        patientLabelsTitle.addAll(cachepatientLabels);
        isInited = false;
        //数据获取成功，刷新UI
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                selePageLL.setVisibility(View.VISIBLE);
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                setAdapter();
            }
        });
    }

    /**
     * 设置Adapter
     */
    private void setAdapter() {
        TabPageIndicatorAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
        // ViewPager raises an offscreen limit below 1 to 1, so neighbouring pages are still kept.
        pager.setOffscreenPageLimit(0);
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        // With only the "all" tab left, the indicator is hidden.
        if (patientLabelsTitle.size() == 1) {
            //只有一页时隐藏导航栏
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
            // instantiateItem returns the fragment the adapter already holds for that position, so
            // refreshView runs on the page being shown.
            indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    //通知刷新
                    ((SelectPatientPushFragment) adapter.instantiateItem(pager, position)).refreshView();
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * 添加单位人信息到已选列表中，并刷新标题栏完成按钮颜色
     *
     * @param patientinfo 单位人
     */
    public void addPatientInfo(PatientInfo patientinfo) {
        // contains and remove depend on PatientInfo's equals to spot the same patient.
        if (!selectList.contains(patientinfo)) {
            selectList.add(patientinfo);
        }
        ((TextView)headerView.getView(ActivityHeaderView.Component.RIGHT)).setTextColor(getResources().getColor(R.color.translucence_white));
        for(int i = 0; i < selectList.size();i++){
            if(selectList.get(i).isSelected){
                ((TextView)headerView.getView(ActivityHeaderView.Component.RIGHT)).setTextColor(getResources().getColor(R.color.white));
                break;
            }
        }
    }

    /**
     * 从已选列表中移除单位人信息，并刷新标题栏完成按钮颜色
     *
     * @param patientInfo 单位人
     */
    public void delPatientInfo(PatientInfo patientInfo) {
        // The same colour rule as addPatientInfo, re-run after the removal.
        selectList.remove(patientInfo);
        ((TextView)headerView.getView(ActivityHeaderView.Component.RIGHT)).setTextColor(getResources().getColor(R.color.translucence_white));
        for(int i = 0; i < selectList.size();i++){
            if(selectList.get(i).isSelected){
                ((TextView)headerView.getView(ActivityHeaderView.Component.RIGHT)).setTextColor(getResources().getColor(R.color.white));
                break;
            }
        }
    }

    public List<PatientInfo> getSelectList() {
        // Returns the live list, so changes made by callers alter what finish sends.
        return selectList;
    }

    //activity 返回按钮监听
    private void HandlerBack() {
        // Back and left-header taps both report RESULT_OK, whether or not anything was pushed.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 访问成功的回调，具体可以自己处理
     *
     * @param url
     * @param flag
     * @param wraps
     * @param jsonObject
     */
    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        // A null flag is ignored. The cases match the .flag() values set on the two requests.
        if (flag != null) {
            try {
                switch (flag) {
                    case "getGroupTag"://返回单位人分组列表
                        if (jsonObject.getInt("status") == 1) {
                            parseData(jsonObject.getJSONArray("data"));
                        } else if (jsonObject.getInt("status") == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    selePageLL.setVisibility(View.VISIBLE);
                                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                                    setAdapter();
                                }
                            });
                        } else {
                            // 服务器返回错误状态
                            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
                        }
                        break;
                    case "pushData":
                        // A successful push shows a toast and closes the screen.
                        if (jsonObject.getInt("status") == 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    postToast(R.string.send_success);
                                    finish();
                                }
                            });
                        } else {
                            // 服务器返回错误状态
                            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
                        }
                        break;
                }
            } catch (JSONException e) {
                // 抛出JSONException异常
                e.printStackTrace();
                // A JSON error in either reply is reported through the same error runnable.
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
            }
        }
    }


    /**
     * 设置适配器
     */
    public class TabPageIndicatorAdapter extends FragmentStatePagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new fragment, with its label's tid under "Tid".
            SelectPatientPushFragment fragment = new SelectPatientPushFragment();
            Bundle args = new Bundle();
            args.putString("Tid", patientLabelsTitle.get(position).getTid());
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return patientLabelsTitle.get(position).getName();
        }

        @Override
        public int getCount() {
            // One page per label, including the "all" entry.
            return patientLabelsTitle.size();
        }
    }
    @Override
    public void onBackPressed() {
        // HandlerBack already calls finish, and super.onBackPressed then runs as well.
        HandlerBack();
        super.onBackPressed();
    }
}
