/*
 * Shows a doctor's patients as a letter-indexed list and opens a web reservation page for a chosen
 * patient or for an unlisted one. onCreate builds the views, starts a POST for all patients and
 * wires the listeners. onSuccess parses the reply, appends the patients to patientInfos and, on
 * the UI thread, calls setData, which turns each patient into a SortModel keyed by its first
 * pinyin letter, sorts the list and feeds PatientSortAdapter. The side bar jumps the list to a
 * letter, and the two nested listeners filter rapid taps through ClickFilterHook before building
 * an encrypted, URL-encoded sign query and launching WYWebActivity. The url and sign fields are
 * shared scratch state that each click writes just before the launch.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.AdapterView;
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
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.DESUtils;
import com.elvonia.sq.doctor.utils.SortModel;
import com.elvonia.sq.doctor.utils.pinyin.MyPinyinConvert;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.SideBar;

import java.util.ArrayList;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.Conversions;

public class AppointmentRegisterActivity extends BaseFragmentActivity{

    /**
     * Hidden while the request is loading and shown again once a reply with status 0 or 1 arrives.
     */
    private LinearLayout llContent;
    private SideBar sideBar;
    private ListView listView;
    private TextView dialogTv;
    private TextView tvOtherRegister;
    /**
     * Inflated list header holding the other-register entry; it takes list position 0, which both
     * the item listener and the side bar have to offset for.
     */
    private View headViewLs;

    /**
     * Accumulates every parsed patient: each status-1 reply is appended, not swapped in, and
     * setData always rebuilds from this whole list.
     */
    private ArrayList<PatientInfo> patientInfos;
    /**
     * Holds the last parsed batch, used here only as the source of the append into patientInfos.
     */
    private List<PatientInfo> cachepPatientInfos;
    /**
     * Sorted rows backing the adapter; package-visible so PatientItemClickListener can bound its
     * position checks by this list's size.
     */
    List<SortModel> sourceDateList;
    private PinyinComparator pinyinComparator;
    private MyPinyinConvert myPinyinConvert;

    PatientSortAdapter sortAdapter;

    /**
     * Scratch values the click handlers write right before starting WYWebActivity: url is the full
     * page address and sign is the plain query before encryption.
     */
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
        // The views must exist before the request starts, because requestAllPatientData switches
        // errorView and hides llContent at once.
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
        // Inflated without a parent and added as a header here, before setData ever sets the
        // adapter, so the header always occupies list position 0.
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
                        // The right header button, labelled with the record string, opens
                        // AppointmentBookActivity; other components are ignored.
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
                // Marks the next request as a retry; the flag goes to ResponseErrorRunnable if
                // parsing fails and is cleared after a good parse.
                isInited = true;
                requestAllPatientData();
            }
        });
        tvOtherRegister.setOnClickListener(new OtherRegisterClickListener(this));
        listView.setOnItemClickListener(new PatientItemClickListener(this));

        sideBar.setTextView(dialogTv);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Touches before the first successful load have no adapter to search, so they are
                // ignored.
                if (sortAdapter==null){
                    return;
                }
                if (s!=null && s.length()>=1){
                    int position = sortAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        // Adapter positions do not count the header, so the header count is added;
                        // for example, a section starting at adapter row 4 with one header selects
                        // list row 5.
                        listView.setSelection(position + listView.getHeaderViewsCount());
                    }
                }
            }
        });
    }

    public void requestAllPatientData() {
        // Shows loading and hides the content until a reply comes back; the flag patientAll is how
        // onSuccess recognises that reply.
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
                    // On status 1 the payload goes through decodeData and is then parsed as a
                    // PatientInfo array; the batch is appended, so earlier entries stay.
                    if (baseParseResponse.getStatus() == 1) {

                        baseParseResponse.decodeData();
                        cachepPatientInfos = JSON.parseArray(baseParseResponse.getData(), PatientInfo.class);
                        patientInfos.addAll(cachepPatientInfos);
                        isInited = false;
                        // Views and the adapter are touched only inside runOnUiThread.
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
                    // Any exception while parsing, decoding or converting the reply, including a
                    // null jsonObject, is shown as a response error with the jsonException text
                    // and the current isInited flag.
                    runOnUiThread(new ResponseErrorRunnable(isInited,new RequestException(ErrorCode.ERROR_RESPONSE,getString(R.string.jsonException))));
                    e.printStackTrace();
                }
                break;
        }
    }

    private void setData() {
        // Rebuilt from the full patientInfos each time and sorted with pinyinComparator; an
        // existing adapter is refreshed rather than replaced, so the list and the side-bar lookup
        // keep using the same adapter.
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

    /**
     * Wraps each patient in a SortModel. Its name is the real name, or the username when the real
     * name is null or empty, and its sort letter is the first pinyin character in upper case.
     * Patients whose chosen name is null or empty, or whose pinyin is empty, are left out, so the
     * result can be shorter than the input.
     */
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
                    // For example, a pinyin of zhang gives Z, while a pinyin starting with a digit
                    // or symbol, such as 3abc, gives #, so all such rows share one section.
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

    // Click listener for the "other register" entry, routed through ClickFilterHook to drop rapid repeated clicks.
    static class OtherRegisterClickListener implements View.OnClickListener {
        /**
         * Set once by the static initializer when the class loads and reused on every click to
         * build the join point handed to ClickFilterHook.
         */
        private static JoinPoint.StaticPart joinPointStaticPart;

        final AppointmentRegisterActivity activity;

        OtherRegisterClickListener(AppointmentRegisterActivity activity) {
            this.activity = activity;
        }

        /**
         * Does the real click work: it points the page at the reserve path with an encrypted,
         * URL-encoded sign that carries only a userType, then opens WYWebActivity with the talriro
         * title string. Encryption or encoding errors are printed, and no page opens.
         */
        private static final void performClick(OtherRegisterClickListener listener, View v, JoinPoint point) {
            try {
                listener.activity.url = listener.activity.commonWYServerUrlHeader + listener.activity.commonWYServerUrl + "/reserve/?sign=" + URLEncoder.encode(DESUtils.encrypt("userType = 3 "), "UTF-8");
                Bundle bundle = new Bundle();
                bundle.putString("web_title", listener.activity.getString(R.string.talriro));
                bundle.putString("loading_weburl", listener.activity.url);
                listener.activity.goActivity(bundle, WYWebActivity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private static void initJoinPoints() {
            // Describes this class's public onClick(View) as a method-execution join point; the
            // description is built once and kept in joinPointStaticPart.
            Factory factory = new Factory("AppointmentRegisterActivity.java", OtherRegisterClickListener.class);
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.AppointmentRegisterActivity$OtherRegisterClickListener", "android.view.View", "v", "", "void"), 113);
        }

        public void onClick(View v) {
            // Wraps this listener and the clicked view in a join point and hands it, with the
            // ClickFilterHook instance, to handleClick, which decides whether performClick runs.
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, v);
            handleClick(this, v, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)point);
        }

        /**
         * Lets performClick run when no view is found in the arguments, when the view id is in the
         * exempt list, on the first click of a view, or when canClick accepts the stored time;
         * otherwise the click is dropped and logged. The proceeded flag lets a failure in this
         * logic still pass the click through once, but never runs it a second time after it was
         * dispatched.
         */
        private static final void handleClick(OtherRegisterClickListener listener, View v, JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
            Object[] args;
            boolean proceeded = false;
            try {
                args = joinPoint.getArgs();
                View view = ClickFilterHook.getViewFromArgs(aspect, args);
                if(view == null) {
                    Log.d("ClickFilterHook", "unknown type method, so proceed it");
                    proceeded = true;
                    performClick(listener, v, joinPoint);
                    return;
                }

                // These views are never throttled
                switch(view.getId()) {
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
                        performClick(listener, v, joinPoint);
                        return;
                }

                // The tag under single_click_key holds the elapsedRealtime of the last accepted
                // click; rejected clicks leave it unchanged, so the interval is always measured
                // from the last click that ran.
                Long timeTag = (Long)view.getTag(R.string.single_click_key);
                if(timeTag == null) {
                    Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                    view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                    proceeded = true;
                    performClick(listener, v, joinPoint);
                    return;
                }

                // Only when canClick returns true is the timestamp refreshed and the click run.
                if(ClickFilterHook.canClick(aspect, timeTag.longValue())) {
                    Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                    view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                    proceeded = true;
                    performClick(listener, v, joinPoint);
                } else {
                    Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
                }
            } catch (Throwable e) {
                e.printStackTrace();
                Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
                if (!proceeded) {
                    performClick(listener, v, joinPoint);
                }
            }

        }

        static {
            // Fills joinPointStaticPart when the class loads, before any instance can receive
            // onClick.
            initJoinPoints();
        }
    }

    // Patient list item click listener, routed through ClickFilterHook to drop rapid repeated clicks.
    static class PatientItemClickListener implements AdapterView.OnItemClickListener {
        private static JoinPoint.StaticPart joinPointStaticPart;

        final AppointmentRegisterActivity activity;

        PatientItemClickListener(AppointmentRegisterActivity activity) {
            this.activity = activity;
        }

        /**
         * Maps the clicked list position to a row and opens the reserve page. Nothing happens
         * while sourceDateList is null or empty, so even the header does nothing before patients
         * load. A header click (index -1) sends a sign with only userType 3; a patient row sends
         * name, ID card, mobile, uid, fid and a userType of 1 when uid is non-zero, else 2.
         */
        private static final void performItemClick(PatientItemClickListener listener, AdapterView parent, View v, int position, long id, JoinPoint point) {
            try {
                if(listener.activity.sourceDateList != null && listener.activity.sourceDateList.size() != 0) {
                    // Position 0 is the list header
                    int index = position - 1;
                    // A position one past the last row is clamped to the last row; for example,
                    // with 5 rows, position 6 gives index 5, which becomes 4, while position 3
                    // simply gives index 2.
                    if(index == listener.activity.sourceDateList.size()) {
                        index = listener.activity.sourceDateList.size() - 1;
                    }

                    String userType;
                    if(index == -1) {
                        listener.activity.url = listener.activity.commonWYServerUrlHeader + listener.activity.commonWYServerUrl + "/reserve/?sign=" + URLEncoder.encode(DESUtils.encrypt("userType=3"), "UTF-8");
                    } else {
                        // Rows are read through the adapter, which was given the sorted
                        // sourceDateList, so the index counts sorted rows, not patientInfos order.
                        PatientInfo patientInfo = (PatientInfo)((SortModel)listener.activity.sortAdapter.getItem(index)).getData();
                        if(patientInfo.getUid() != 0) {
                            userType = "1";
                        } else {
                            userType = "2";
                        }

                        // String concatenation writes any null field as the text null; the whole
                        // plain query stays in sign, and only the encrypted form goes into the
                        // URL.
                        listener.activity.sign = "pname=" + patientInfo.getRealname() + "&pcert=" + patientInfo.getIdcard() + "&pmobile=" + patientInfo.getMobile() + "&uid=" + patientInfo.getUid() + "&fid=" + patientInfo.getFid() + "&userType=" + userType;
                        listener.activity.url = listener.activity.commonWYServerUrlHeader + listener.activity.commonWYServerUrl + "/reserve?sign=" + URLEncoder.encode(DESUtils.encrypt(listener.activity.sign), "UTF-8");
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("web_title", listener.activity.getString(R.string.talriro));
                    bundle.putString("loading_weburl", listener.activity.url);
                    listener.activity.goActivity(bundle, WYWebActivity.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private static void initJoinPoints() {
            Factory factory = new Factory("AppointmentRegisterActivity.java", PatientItemClickListener.class);
            // Describes onItemClick with its four parameters, so the join point carries parent,
            // view, position and id as its arguments.
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.elvonia.sq.doctor.activity.AppointmentRegisterActivity$PatientItemClickListener", "android.widget.AdapterView:android.view.View:int:long", "arg0:arg1:arg2:arg3", "", "void"), 132);
        }
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position and id are boxed into the argument array; handleItemClick passes this array
            // to getViewFromArgs to find the view whose click time is tracked.
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            ClickFilterHook aspect = ClickFilterHook.aspectOf();
            handleItemClick(this, parent, view, position, id, joinPoint, aspect, (ProceedingJoinPoint)joinPoint);
        }

        /**
         * Applies the same filter rules as handleClick, with performItemClick as the action and
         * the item-click arguments passed through unchanged.
         */
        private static final void handleItemClick(PatientItemClickListener listener, AdapterView parent, View v, int position, long id, JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
            Object[] args;
            boolean proceeded = false;
            try {
                args = joinPoint.getArgs();
                View view = ClickFilterHook.getViewFromArgs(aspect, args);
                if(view == null) {
                    Log.d("ClickFilterHook", "unknown type method, so proceed it");
                    proceeded = true;
                    performItemClick(listener, parent, v, position, id, joinPoint);
                    return;
                }

                // These views are never throttled
                switch(view.getId()) {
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
                        performItemClick(listener, parent, v, position, id, joinPoint);
                        return;
                }
                // The last accepted click time is stored on the returned view, so the interval is
                // tracked per view object.
                Long timeTag = (Long)view.getTag(R.string.single_click_key);
                if(timeTag == null) {
                    Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                    view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                    proceeded = true;
                    performItemClick(listener, parent, v, position, id, joinPoint);
                    return;
                }
                if(ClickFilterHook.canClick(aspect, timeTag.longValue())) {
                    Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                    view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                    proceeded = true;
                    performItemClick(listener, parent, v, position, id, joinPoint);
                } else {
                    Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
                }
            } catch (Throwable e) {
                e.printStackTrace();
                Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
                if (!proceeded) {
                    performItemClick(listener, parent, v, position, id, joinPoint);
                }
            }
        }

        static {
            // Runs initJoinPoints when the class loads, so joinPointStaticPart is ready for the
            // first item click.
            initJoinPoints();
        }
    }
}
