/*
 * Shows a doctor's patient list in one of several modes, chosen by the "label_from" extra: picking
 * patients (1 and 2), follow requests (3), signing history (4) and VIP patients (5). onCreate
 * reads the extras and then initView picks the mode. Most modes start a QueryTask that reads local
 * database rows off the main thread. Modes 3 and 4, when their pending flag is set, instead send a
 * list request over the socket service and get their rows back through onPullListMsg. Either way
 * the rows replace patients, and initMyPatients turns them into pinyin-lettered, sorted SortModel
 * items for the adapter, which the search box and side bar then filter and scroll. Socket pushes
 * and successful server replies (delete history, mark all read) re-run the query for the current
 * mode, so fromType must be set before initView and setListener, which both branch on it.
 */
package com.elvonia.sq.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.PatientListSortAdapter;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.elvonia.sq.doctor.callback.ServiceBindSucListener;
import com.elvonia.sq.doctor.contants.MessageOptionType;
import com.elvonia.sq.doctor.contants.MessageOptionValue;
import com.elvonia.sq.doctor.dao.bean.PatientItem;
import com.elvonia.sq.doctor.dao.imp.PatientFollowDbOperator;
import com.elvonia.sq.doctor.dao.imp.PatientHistorySignDbOperator;
import com.elvonia.sq.doctor.dao.imp.PatientSignDbOperator;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.service.NewChatConnector;
import com.elvonia.sq.doctor.utils.PinyinComparator;
import com.elvonia.sq.doctor.utils.SortModel;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.pinyin.MyPinyinConvert;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.SearchEditView;
import com.elvonia.sq.doctor.widget.SideBar;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import org.java_websocket.exceptions.WebsocketNotConnectedException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientListActivity extends BaseSocketActivity {

    /**
     * Holds the list and side bar; it is hidden while loading or when there is nothing to show, so
     * the error view appears in its place.
     */
    private LinearLayout patientContent;

    // 输入框
    private SearchEditView patientSearchEditView;
    /**
     * Divider under the search box, hidden and shown together with it.
     */
    private TextView searchEditViewLine;

    private ListView patientListView;
    private SideBar sidebar;
    private TextView dialogTv;

    /**
     * Created on the first non-empty load in initMyPatients and reused after that through
     * updateListView, so it is null until rows have arrived.
     */
    PatientListSortAdapter sortAdapter;

    /**
     * Unfiltered rows for the current mode, replaced as a whole by QueryTask.onPostExecute and
     * onPullListMsg.
     */
    private List<PatientInfo> patients;  // 所有联系人

    /**
     * Rebuilt by countSelectedNum from the isSelected flags; in mode 1 the confirm button hands
     * this list back through cache.
     */
    private ArrayList<PatientInfo> selected;  //已选择的联系人

    //数据源
    private List<SortModel> SourceDateList;
    //根据拼音来排列ListView里面的数据类
    private PinyinComparator pinyinComparator;

    private MyPinyinConvert myPinyinConvert;


    /**
     * Ids arrive as strings and are compared with uid + "" in QueryTask, so a patient whose uid is
     * listed is shown as fixed-selected.
     */
    private List<String> patientUids; //已经选择的病人

    /**
     * Same as patientUids but matched against fid, for patients without a uid.
     */
    private List<String> patientFids; //已经选择的病人

    /**
     * Mode from the "label_from" extra; it stays 0 when the extra is absent, and then no switch
     * case matches and nothing is queried.
     */
    int fromType;


    /**
     * Only the most recent task is kept, so onDestroy cancels that one and no earlier ones.
     */
    private QueryTask queryTask;

    /**
     * Boxed flag from "patient_is_select", left null when the extra is missing, and passed as is
     * to the adapter.
     */
    private Boolean isSelect;

    private ArrayList<String> LabelNames;

    /**
     * Mode code for the adapter: 1 for both picker modes, otherwise the same as fromType.
     */
    private int isNewFollow;

    PatientSignDbOperator patientSignDbOperator;
    PatientHistorySignDbOperator patientHistorySignDbOperator;
    PatientFollowDbOperator patientFollowDbOperator;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_patient);

        // The lists are created first so they exist even without extras; a present extra replaces
        // them with the list from the bundle.
        patientUids = new ArrayList<>();
        patientFids = new ArrayList<>();
        patients = new ArrayList<>();
        selected = new ArrayList<>();

        pinyinComparator = new PinyinComparator();

        patientSignDbOperator = new PatientSignDbOperator(this);
        patientHistorySignDbOperator = new PatientHistorySignDbOperator(this);
        patientFollowDbOperator = new PatientFollowDbOperator(this);

        myPinyinConvert = new MyPinyinConvert(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("label_from")) {
                this.fromType = bundle.getInt("label_from");
            }

            if (bundle.containsKey("patient_is_select")) {
                this.isSelect = bundle.getBoolean("patient_is_select");
            }


            if (bundle.containsKey("patient_selected_uid_list")) {
                this.patientUids = bundle.getStringArrayList("patient_selected_uid_list");
            }

            if (bundle.containsKey("patient_selected_fid_list")) {
                this.patientFids = bundle.getStringArrayList("patient_selected_fid_list");
            }

            if (bundle.containsKey("label_names")) {
                this.LabelNames = bundle.getStringArrayList("label_names");
            }
        }

        bindMessageService();

        // Runs after the extras are read because its mode switch, and the query it starts, depend
        // on fromType.
        initView();
        // Listeners attach to views found in initView, and the long-press delete is only
        // registered when fromType is 4.
        setListener();

    }

    /**
     * Asks the server for the patient list of the follow or history mode; a reply is expected
     * through onPullListMsg, not through this method.
     */
    private void getPatientTypeList() {
        //获取病人列表关系
        setServiceBindSucListener(new ServiceBindSucListener() {
            @Override
            public void onSuccess(NewChatConnector service) {
                // With a null service nothing is sent, and the loading state set by the caller
                // remains.
                if(service!=null){
                    try {
                        Map<String, String> map = new HashMap<>();

                        map.put("action", MessageOptionValue.User_List_Related_Doctor);
                        map.put("doctoruid", app.getAccount().doctoruid + "");
                        map.put("platform", "android");
                        map.put("version", SysUtils.getAppVersion());
                        // Modes map to different server type codes: fromType 3 sends "3", fromType
                        // 4 sends "2", and other modes send no type.
                        if(fromType == 3){
                            map.put("type","3");
                        }else if(fromType == 4){
                            map.put("type","2");
                        }

                        service.msgPackAndSendMessage(map);
                    } catch (WebsocketNotConnectedException e) {
                        e.printStackTrace();
                        // When the socket is not connected it falls back to the local database;
                        // this runs on the UI thread because doQuery changes views and starts an
                        // AsyncTask.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                doQuery(fromType, true);
                            }
                        });
                    }
                }
            }
        });
    }

    private void initView() {
        headerView = findViewById(R.id.fragment_patient_headerView);
        errorView = findViewById(R.id.fragment_patient_errorview);
        patientContent = findViewById(R.id.fragment_patient_content);

        patientSearchEditView = findViewById(R.id.fragment_patient_searchEditView);
        searchEditViewLine = findViewById(R.id.searchEditView_line);

        patientListView = findViewById(R.id.fragment_patient_lv);
        dialogTv = findViewById(R.id.fragment_patient_dialog);
        sidebar = findViewById(R.id.fragment_patient_sidrbar);

        // 主页传过来的from
        switch (fromType) {
            // Both picker modes share this setup; the confirm button starts grey and unclickable
            // until countSelectedNum finds at least one selection.
            case 1:
            case 2:
                headerView.setTitle(R.string.patitent_new_label_sele_user);
                headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
                headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.confirm);
                ((TextView) headerView.getView(ActivityHeaderView.Component.RIGHT)).setTextColor(getResources().getColor(R.color.listview_content_color));
                ((TextView) headerView.getView(ActivityHeaderView.Component.RIGHT)).setClickable(false);

                // Both picker modes load relation 2, all signed patients.
                doQuery(2, true);
                isNewFollow = 1;
                break;
            case 3: //加关注
                headerView.setTitle(R.string.patitent_request);
                headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.clear_message_key);

                isNewFollow = 3;

                //判断是否有推送数据
                if (app.getParamManager().requestPatientFollowData()) {
                    patientContent.setVisibility(View.GONE);
                    patientSearchEditView.setVisibility(View.GONE);
                    searchEditViewLine.setVisibility(View.GONE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
                    getPatientTypeList();
                } else {
                    doQuery(3, true);
                }

                break;
            case 4: //历史签约
                headerView.setTitle(R.string.patitent_sign_history);
                headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.clear_message);

                isNewFollow = 4;
                //判断是否有推送数据
                if (app.getParamManager().requestPatientHistorySignData()) {
                    // Same server path as mode 3, but the search box is left as it is.
                    getPatientTypeList();
                } else {
                    doQuery(4, true);
                }
                break;
            case 5: //VIP
                headerView.setTitle(R.string.patitent_vip_title);
                headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.GONE);
                doQuery(5, true);
                isNewFollow = 5;
                break;
        }
        patientSearchEditView.setActivity(this);
        patientSearchEditView.setEditTextHint(R.string.please_input_patient_name);

        // The side bar shows the touched letter in this text view.
        sidebar.setTextView(dialogTv);
    }

    private void setListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... msg) {
                switch (component) {
                    case RIGHT:
                        // Mode 1 returns the selected patients through cache with RESULT_OK, after
                        // closing the keyboard.
                        if (fromType == 1) {
                            cache = selected;
                            closeSoftKeyboard(patientSearchEditView.getEditText());
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else if (fromType == 2) {

                        } else if (fromType == 3) {   //标记已读
                            // Mode 3 uses the right button to mark every follow request as read on
                            // the server.
                            followMarkPatient();
                        } else if (fromType == 4) {
                            // isAll is true, so the uid and type arguments of 0 are not used.
                            deleHistroyPatientDialog(true, 0, 0);
                        }
                        break;
                }
            }
        });

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Retry reloads with the same relation as initView, which maps modes 1 and 2 to 2.
                switch (fromType) {
                    case 1:
                    case 2:
                        doQuery(2, true);
                        break;
                    case 3: //加关注
                        doQuery(3, true);
                        break;
                    case 4: //历史签约
                        doQuery(4, true);
                        break;
                    case 5: //VIP
                        doQuery(5, true);
                        break;
                }
            }
        });

        // 输入框
        patientSearchEditView.addSearchListener(new SearchEditView.SearchListener() {
            @Override
            public void onSearch(String string) {
                filterData(string);
            }
        });

        // 字母滚动
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = sortAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    patientListView.setSelection(position);
                }
            }
        });

        // list点击
        patientListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows pre-selected by the caller (isFixSelecte) cannot be toggled; other rows
                // flip isSelected and the header count is refreshed.
                if (fromType == 1 || fromType == 2) { // 若果是选择用户列表，则进入多选模式
                    if (!((PatientInfo) ((SortModel) sortAdapter.getItem(position)).getData()).isFixSelecte) {
                        ((PatientInfo) ((SortModel) sortAdapter.getItem(position)).getData()).isSelected = !((PatientInfo) ((SortModel) sortAdapter.getItem(position)).getData()).isSelected;
                        sortAdapter.notifyDataSetChanged();
                        countSelectedNum();
                    }
                } else { // 如果是病人列表，则进入对应详情页
                    PatientInfo resultData = (PatientInfo) ((SortModel) sortAdapter.getItem(position)).getData();

                    Bundle patietnDetailbundle = new Bundle();
                    // A uid of 0 means the patient is known only by fid, so the detail page is
                    // told which id it gets through "isUid".
                    if (resultData.uid != 0) {
                        patietnDetailbundle.putInt("patientuid", resultData.uid);
                        patietnDetailbundle.putBoolean("isUid", true);
                    } else {
                        patietnDetailbundle.putInt("patientFid", resultData.fid);
                        patietnDetailbundle.putBoolean("isUid", false);
                    }
                    patietnDetailbundle.putBoolean("is_chat_skip", false);

                    if (fromType == 3) {
                        // An unread request (status 2) is marked read (1) in both the database and
                        // the row, and the mark-all-read button stays only if unread rows are
                        // still left.
                        if (resultData.isReadStatus == 2) {
                            patietnDetailbundle.putInt("source", 5);

                            patientFollowDbOperator.updatePatientRead(resultData.uid, resultData.fid, 1);
                            resultData.setIsReadStatus(1);

                            //判断数据库是否存在未读状态的数据，用于点击item后去除已读标记
                            if (patientFollowDbOperator.queryMarkFollowPatientExists()) {
                                headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
                            } else {
                                headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.GONE);
                            }
                        }
                        // Follow requests open the chat directly, whatever their read status was.
                        patietnDetailbundle.putBoolean("is_chat_skip", true);   //加关注过来直接跳转聊天页面
                    } else if (fromType == 4) {
                        // History rows are always marked read on open; the source value differs by
                        // mode: 5 for follow, 6 for history, 7 for VIP.
                        patietnDetailbundle.putInt("source", 6);

                        patientHistorySignDbOperator.updatePatientRead(resultData.uid, resultData.fid, 1);
                        resultData.setIsReadStatus(1);
                    } else if (fromType == 5) {
                        patietnDetailbundle.putInt("source", 7);

                        patientSignDbOperator.updateReadStatus(resultData.uid,resultData.fid,1);
                        resultData.setIsReadStatus(1);
                        patietnDetailbundle.putBoolean("is_chat_skip", true);
                    }
                    // Redraws the list so the changed read markers show.
                    sortAdapter.notifyDataSetChanged();

                    patietnDetailbundle.putInt("patientFrom", 2);
                    goActivity(patietnDetailbundle, PatientDetailActivity.class);
                }
            }
        });

        if (fromType == 4) {
            patientListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                    PatientInfo patient = (PatientInfo) ((SortModel) sortAdapter.getItem(i)).getData();
                    int uid = 0;
                    int type = 0;
                    // The dialog gets one id plus a type: 0 when it is a uid, 1 when it is a fid.
                    // For example, uid 0 and fid 42 give uid = 42 and type = 1.
                    if (patient.uid != 0) {
                        uid = patient.uid;
                        type = 0;
                    } else {
                        uid = patient.fid;
                        type = 1;
                    }
                    deleHistroyPatientDialog(false, uid, type);
                    return true;
                }
            });
        }
    }

    /**
     * Counts over the whole SourceDateList, not the filtered view, so selections hidden by a
     * search are still counted and returned.
     */
    protected void countSelectedNum() {
        int selectNum = 0;
        selected.clear();

        for (int i = 0; i < SourceDateList.size(); i++) {
            if (((PatientInfo) SourceDateList.get(i).getData()).isSelected) {
                selectNum++;
                selected.add((PatientInfo) SourceDateList.get(i).getData());
            }
        }

        if (selectNum == 0) {
            headerView.setText(ActivityHeaderView.Component.RIGHT, getString(R.string.confirm));
            ((TextView) headerView.getView(ActivityHeaderView.Component.RIGHT)).setTextColor(getResources().getColor(R.color.listview_content_color));
            ((TextView) headerView.getView(ActivityHeaderView.Component.RIGHT)).setClickable(false);
        } else {
            // With three rows picked, the button reads the confirm text followed by "(3)" and
            // becomes white and clickable.
            headerView.setText(ActivityHeaderView.Component.RIGHT, getString(R.string.confirm) + "(" + selectNum + ")");
            ((TextView) headerView.getView(ActivityHeaderView.Component.RIGHT)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) headerView.getView(ActivityHeaderView.Component.RIGHT)).setClickable(true);
        }
    }

    /**
     * visible false is used for background refreshes, so the current list stays on screen until
     * the new rows replace it.
     */
    private void doQuery(int relation, boolean visible) {
        queryTask = new QueryTask(relation);
        queryTask.execute();

        if (visible) {
            patientContent.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
    }

    private void initMyPatients(Boolean isMarkFollow) {
        // An empty result shows the no-data picture, and in modes 3 and 4 it hides the right
        // button, since there is nothing to clear or mark.
        if (patients.size() == 0) {
            patientContent.setVisibility(View.GONE);
            patientSearchEditView.setVisibility(View.GONE);
            searchEditViewLine.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);

            if (fromType == 4 || fromType == 3) {
                headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.GONE);
            }
            return;
        }

        patientSearchEditView.setVisibility(View.VISIBLE);
        searchEditViewLine.setVisibility(View.VISIBLE);
        patientContent.setVisibility(View.VISIBLE);
        patientListView.setVisibility(View.VISIBLE);
        sidebar.setVisibility(View.VISIBLE);
        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);

        switch (fromType) {
            case 3:
                // isMarkFollow decides whether the mark-all-read button shows; QueryTask sets it
                // only for relation 3, and onPullListMsg passes false.
                if (isMarkFollow) {
                    headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
                } else {
                    headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.GONE);
                }
                break;
            case 4:
                headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
                break;
            default:
                break;
        }

        // Rebuilds and re-sorts the whole sorted list from patients on every load.
        SourceDateList = filledData(patients);
        Collections.sort(SourceDateList, pinyinComparator);
        if (sortAdapter != null) {
            sortAdapter.updateListView(SourceDateList);
        } else {
            sortAdapter = new PatientListSortAdapter(PatientListActivity.this, SourceDateList, isSelect, isNewFollow);
            patientListView.setAdapter(sortAdapter);
        }

        // Applies the current search text again, so a refresh does not drop an active filter.
        String filter = patientSearchEditView.getEditTextStr();
        if (!TextUtils.isEmpty(filter)) {
            filterData(filter);
        }
    }

    /**
     * Display name is realname, or username when realname is empty, and the pinyin of the same
     * name gives the section letter. A pinyin starting with "z" gets "Z", and one starting with a
     * digit or other symbol gets "#".
     */
    private List<SortModel> filledData(List<PatientInfo> patientInfo) {
        List<SortModel> mSortList = new ArrayList<SortModel>();
        for (int i = 0; i < patientInfo.size(); i++) {
            SortModel sortModel = new SortModel();

            if(!TextUtils.isEmpty(patientInfo.get(i).realname)){
                sortModel.setName(patientInfo.get(i).realname);
            }else{
                sortModel.setName(patientInfo.get(i).username);
            }

            sortModel.setData(patientInfo.get(i));

            // 汉字转换成拼音
            String pinyin;
            if(!TextUtils.isEmpty(patientInfo.get(i).realname)){
                pinyin = myPinyinConvert.toPinyin(patientInfo.get(i).realname);
            }else{
                pinyin = myPinyinConvert.toPinyin(patientInfo.get(i).username);
            }

            // Only non-empty pinyin passes, so a patient whose name gives no pinyin is left out of
            // the list, the search and the selection count.
            if (pinyin.length()-1 >= 0) {
                String sortString = pinyin.substring(0, 1).toUpperCase(Locale.getDefault());

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase(Locale.getDefault()));
                } else {
                    sortModel.setSortLetters("#");
                }

                mSortList.add(sortModel);
            }
        }

        return mSortList;
    }

    private void filterData(String filterStr) {
        // Before the first non-empty load there is nothing to filter, and this also keeps the
        // later sortAdapter call from running while it is still null.
        if(SourceDateList==null){
            return;
        }
        List<SortModel> filterDateList = new ArrayList<SortModel>();

        if (TextUtils.isEmpty(filterStr)) {
            // An empty query shows the full list, using the same list object, not a copy.
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                // Matching is a case-sensitive substring test on the display name, so typing
                // pinyin does not find a Chinese name.
                if (!TextUtils.isEmpty(name) && name.contains(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // Zero matches switch to the empty-search view without clearing the search text.
        if (filterDateList.size() == 0) {
            patientContent.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_SEARCH_RESULT);
        } else {
            patientContent.setVisibility(View.VISIBLE);
            errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        sortAdapter.updateListView(filterDateList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        endQuery();
    }

    private void endQuery() {
        if (queryTask != null) {
            // cancel(true) stops the pending onPostExecute, so a finished read does not touch
            // views after destroy.
            queryTask.cancel(true);
            queryTask = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // A child started with request code 137 that returns OK makes this screen finish with OK
        // as well.
        if (requestCode == 137) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onFuctionMsg(MessageOptionType code, ArrayList<PatientItem> array) {
        super.onFuctionMsg(code, array);

        // Any function message reloads the current mode quietly, without the loading view.
        switch (fromType) {
            case 1:
            case 2:
                doQuery(2, false);
                break;
            case 3: //加关注
                doQuery(3, false);
                break;
            case 4: //历史签约
                doQuery(4, false);
                break;
            case 5: //VIP
                doQuery(5, false);
                break;
        }

    }

    /**
     * doInBackground reads rows from the database for the given relation, and onPostExecute, on
     * the UI thread, copies them into patients and redraws.
     */
    public class QueryTask extends AsyncTask<Void, Void, Void> {
        private List<PatientInfo> cachePatients;
        private int relation;
        private Boolean isMarkFollow;

        public QueryTask(int relation) {
            cachePatients = new ArrayList<>();
            this.relation = relation;
        }

        @Override
        protected Void doInBackground(Void... params) {

            switch (relation) {
                case 1:
                case 2: //所有病人
                    cachePatients = patientSignDbOperator.queryAllPatient();
                    for (int i = 0; i < cachePatients.size(); i++) {
                        // Pre-selected ids are compared as strings; a match on either uid or fid
                        // fixes the row, so patientUids holding "15" fixes the patient with uid
                        // 15.
                        if (patientUids.contains(cachePatients.get(i).uid + "")) {
                            cachePatients.get(i).isFixSelecte = true;
                        }
                        if (patientFids.contains(cachePatients.get(i).fid + "")) {
                            cachePatients.get(i).isFixSelecte = true;
                        }
                    }
                    break;
                case 3:
                    cachePatients = patientFollowDbOperator.queryPatientFollowAll();
                    // isMarkFollow is set only here; for other relations it stays null.
                    isMarkFollow = patientFollowDbOperator.queryMarkFollowPatientExists();
                    break;
                case 4:
                    cachePatients = patientHistorySignDbOperator.queryPatientHistorySignAll();
                    break;
                case 5:
                    cachePatients = patientSignDbOperator.queryAllPatientSign(1);
                    break;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            patients.clear();
            patients.addAll(cachePatients);
            initMyPatients(isMarkFollow);
        }
    }

    /**
     * Remember the last delete request, so onSuccess knows which local rows to remove; a second
     * request sent before the reply overwrites them.
     */
    private int typeDele;
    private int uidDele;
    private boolean isAllDele = false;

    private void deleHistroyPatientDialog(boolean isAll, int uid, int type) {
        // Builds the dialog on the UI thread, so it can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MessageDialog transferDialog = new MessageDialog(PatientListActivity.this);
                if (isAll) {
                    transferDialog.setMessage(getString(R.string.dele_histroy_patient_all));
                    transferDialog.setBtnType(MessageDialog.MsgBtnType.DEFAULT, R.string.cancel, R.string.clear_message);
                } else {
                    transferDialog.setMessage(getString(R.string.dele_histroy_patient_single));
                    transferDialog.setBtnType(MessageDialog.MsgBtnType.DEFAULT, R.string.cancel, R.string.delete);
                }
                transferDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
                    @Override
                    public void onClick(boolean isLeft) {
                        // The left button only dismisses; the right button sends the delete
                        // request and leaves the dialog to postDismissDialog in the reply
                        // handlers.
                        if (isLeft) {
                            transferDialog.dismiss();
                        } else {
                            deleHistroyPatient(isAll, uid, type);
                        }
                    }
                });
                transferDialog.show();
            }
        });
    }

    private void deleHistroyPatient(boolean isAll, int uid, int type) {
        isAllDele = isAll;
        uidDele = uid;
        typeDele = type;

        BaseRequest request = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/user/delethistorysignuser/"))
                .flag("deleHistorySignUser");
        // Clear-all sends an empty uid with type "2"; a single delete sends the id with type 0
        // (uid) or 1 (fid) from the long press.
        if (isAll) {
            request.addParams("uid", "");
            request.addParams("type","2");
        } else {
            request.addParams("uid", String.valueOf(uid));
            request.addParams("type", String.valueOf(type));
        }
        call = request.builder().enqueue(simpleWrapsRequestCallback);
        // The call is registered with addCall as well as kept in the shared call field.
        addCall(call);
    }

    private void followMarkPatient() {
        // Marks all follow requests as read on the server; the reply is handled under the
        // "akeyreadfans" flag.
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/readmark/akeyreadfans/"))
                .flag("akeyreadfans")
                .builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String callUrl, String flag, Object[] wraps, JSONObject response) {
        super.onSuccess(callUrl, flag, wraps, response);
        if (flag != null) {
            try {
                switch (flag) {
                    case "deleHistorySignUser":
                        postDismissDialog(-3);
                        // Local rows are deleted only after the server reports status 1, then
                        // history is reloaded from the database without the loading view.
                        if (response.getInt("status") == 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAllDele) {
                                        patientHistorySignDbOperator.deletePatientHistorySignAll();
                                    } else {
                                        // typeDele 0 means uidDele holds a uid; any other value
                                        // means it holds a fid, so it goes in the second argument.
                                        if (typeDele == 0) {
                                            patientHistorySignDbOperator.deletePatientHistorySignItem(uidDele, 0);
                                        } else {
                                            patientHistorySignDbOperator.deletePatientHistorySignItem(0, uidDele);
                                        }
                                    }
                                    doQuery(4, false);
                                }
                            });
                        } else {
                            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, response.optString("msg"))));
                        }
                        break;

                    case "akeyreadfans":
                        postDismissDialog(-3);
                        if (response.getInt("status") == 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Clears the unread flags locally to match the server, then
                                    // reloads the follow list.
                                    patientFollowDbOperator.updateIsFollowReadStatus();
                                    doQuery(3, false);
                                }
                            });
                        } else {
                            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, response.optString("msg"))));
                        }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
            }
        }
    }

    @Override
    protected void onError(String callUrl, String flag, Object[] wraps, RequestException error) {
        super.onError(callUrl, flag, wraps, error);

        // Both request flags dismiss the dialog and show the request error as a toast.
        if (flag != null) {
            switch (flag) {
                case "deleHistorySignUser":
                    postDismissDialog(-3);
                    postToast(error.getMessage());
                    break;
                case "akeyreadfans":
                    postDismissDialog(-3);
                    postToast(error.getMessage());
                    break;
            }
        }
    }

    @Override
    public void onVIPChangeMsg(int action, int state, int uid, boolean isRefresh) {
        super.onVIPChangeMsg(action, state, uid, isRefresh);
        // Only action 2 triggers a reload; any other VIP change is left to the parent class.
        if(action == 2){
            switch (fromType) {
                case 1:
                case 2:
                    doQuery(2, false);
                    break;
                case 3: //加关注
                    doQuery(3, false);
                    break;
                case 4: //历史签约
                    doQuery(4, false);
                    break;
                case 5: //VIP
                    doQuery(5, false);
                    break;
            }
        }
    }

    @Override
    public void onPullListMsg(MessageOptionType code, List list) {
        super.onPullListMsg(code, list);

        // Server-delivered lists for the follow and history modes replace patients directly
        // without going through the database, and passing false hides the mark-all-read button in
        // mode 3.
        switch (code) {
            case Option_Patient_History_Sign:
            case Option_Patient_Follow:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        patients.clear();
                        patients.addAll(list);
                        initMyPatients(false);
                    }
                });
                break;
        }
    }
}
