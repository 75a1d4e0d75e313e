/*
 * Shows the doctor's patient list, sorted by the pinyin initial of each name, with a header row of
 * shortcut entries, a count footer, a letter side bar and a name search. Patients arrive either
 * through setPatientData, after refreshData or sendData hand loading to MainActivity.getUserList,
 * or from the local database through LoadPatientTask, whose onPostExecute calls setData. Both
 * paths rebuild sourceDateList with filledData, sort it, push it to the shared PatientSortAdapter
 * and then reapply any search text through getSectionList. The add button in the header first
 * checks the account's authentication status, then posts a permission request whose reply is
 * routed by its "signPermission" flag to onSuccess or onError.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.MainActivity;
import com.elvonia.sq.doctor.activity.PatientDetailActivity;
import com.elvonia.sq.doctor.activity.PatientLabelActivity;
import com.elvonia.sq.doctor.activity.PatientListActivity;
import com.elvonia.sq.doctor.activity.SignServiceUserIdCardInfoActivity;
import com.elvonia.sq.doctor.activity.TeamPatientListActivity;
import com.elvonia.sq.doctor.adapter.PatientSortAdapter;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.elvonia.sq.doctor.dao.imp.PatientSignDbOperator;
import com.elvonia.sq.doctor.dao.imp.ReadMarkDbOperator;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.utils.PinyinComparator;
import com.elvonia.sq.doctor.utils.SortModel;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.utils.pinyin.MyPinyinConvert;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.SearchEditView;
import com.elvonia.sq.doctor.widget.SideBar;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientFragment extends BaseFragment {
    SearchEditView fragmentPatientSearchEditView;
    ImageView patientFollowMum;
    ImageView vipPatientTips;
    ImageView historyPatientTips;
    /**
     * Read-mark values for the follow, history and VIP entries; a value of 1 makes the matching
     * tip icon visible in setData.
     */
    private int isFollowMark;
    private int isHistoryMark;
    private int isVipPatientMark;
    /**
     * Count returned by querySignIsReadStatusSize; together with the three marks it decides
     * whether the (1, 3) point status is reset to 0.
     */
    private int signMum;
    private TextView searchEditLine;
    private LinearLayout fragmentPatientContent;
    private ListView patientListView;
    private TextView dialogTv;
    private TextView bottomPatientNum;
    PatientSignDbOperator patientSignDbOperator;
    ReadMarkDbOperator readMarkDbOperator;
    private RelativeLayout patientLabel;
    private RelativeLayout patientFollowUser;
    private RelativeLayout patientSignHistory;
    private RelativeLayout patientVipUser;
    private RelativeLayout patientTeamUser;
    private View myPatientHead;
    private SideBar sideBar;
    PatientSortAdapter sortAdapter;
    private PinyinComparator pinyinComparator;
    private LoadPatientTask loadPatientTask;
    private LoadReadMarkTask loadReadMarkTask;
    /**
     * Full sorted list built from the current patients; the adapter shows it while no search text
     * is set.
     */
    List<SortModel> sourceDateList;
    /**
     * Reused buffer for search results; cleared and refilled on every getSectionList call, and
     * shown by the adapter while search text is present.
     */
    List<SortModel> filterDateList = new ArrayList<>();
    private MyPinyinConvert myPinyinConvert;
    MainActivity mainActivity;
    private ArrayList<PatientInfo> patientInfo = new ArrayList<>();
    /**
     * True while the list header is attached and no search is active; getSectionList uses it to
     * re-add the header only once when the search is cleared.
     */
    private boolean mIsEmpty = true;
    /**
     * Copied from isShow() when refreshData starts a local load; if true, LoadPatientTask briefly
     * shows the loading state before setData restores the content.
     */
    private boolean isShow = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pinyinComparator = new PinyinComparator();
        myPinyinConvert = new MyPinyinConvert(activity);
        patientSignDbOperator = new PatientSignDbOperator(activity);
        readMarkDbOperator = new ReadMarkDbOperator(activity);
        sourceDateList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_patient, container, false);
        initView(inflater, rootView);
        mainActivity = (MainActivity) activity;
        setListener();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any running read-mark task is cancelled before the list is refreshed.
        endReadMarkTask();
        refreshData();
    }

    private void initView(LayoutInflater inflater, View rootView) {
        fragmentPatientSearchEditView = rootView.findViewById(R.id.fragment_patient_searchEditView);
        fragmentPatientSearchEditView.setActivity(activity);
        fragmentPatientSearchEditView.setEditTextHint(R.string.please_input_patient_name);
        searchEditLine = rootView.findViewById(R.id.searchEditView_line);
        headerView = rootView.findViewById(R.id.fragment_patient_headerView);
        headerView.setActivity(activity);
        headerView.setVisibility(ActivityHeaderView.Component.LEFT, View.GONE);
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT_IMAGE, View.VISIBLE);
        headerView.setImage(ActivityHeaderView.Component.RIGHT_IMAGE, R.drawable.bg_patient_fragment_add);
        fragmentPatientContent = rootView.findViewById(R.id.fragment_patient_content);
        sideBar = rootView.findViewById(R.id.fragment_patient_sidrbar);
        patientListView = rootView.findViewById(R.id.fragment_patient_lv);
        dialogTv = rootView.findViewById(R.id.fragment_patient_dialog);
        // The header is inflated separately so getSectionList can remove it during a search and
        // add it back when the search is cleared.
        myPatientHead = inflater.inflate(R.layout.fragment_patient_headview, null);
        patientListView.addHeaderView(myPatientHead);
        patientLabel = (RelativeLayout) myPatientHead.findViewById(R.id.patitent_label_ll);
        patientFollowUser = (RelativeLayout) myPatientHead.findViewById(R.id.patitent_follwer_user_ll);
        patientSignHistory = (RelativeLayout) myPatientHead.findViewById(R.id.patitent_sign_history_ll);
        patientVipUser = (RelativeLayout) myPatientHead.findViewById(R.id.patitent_vip_ll);
        patientTeamUser = myPatientHead.findViewById(R.id.patitent_team_ll);
        patientFollowMum = myPatientHead.findViewById(R.id.patitent_follwer_tips_mum);
        historyPatientTips = myPatientHead.findViewById(R.id.patitent_lishiqianyue_tips);
        vipPatientTips = myPatientHead.findViewById(R.id.patitent_vip_tips);
        errorView = rootView.findViewById(R.id.fragment_patient_errorview);
    }

    private void setData(int isFollowMark, int isHistoryMark, int isVipPatientMark) {
        searchEditLine.setVisibility(View.VISIBLE);
        fragmentPatientContent.setVisibility(View.VISIBLE);
        fragmentPatientSearchEditView.setVisibility(View.VISIBLE);
        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
        // Rebuilds the list from the patients copied in by LoadPatientTask; names that convert to
        // empty pinyin are dropped, so the footer count can be lower than patientInfo.size().
        sourceDateList = filledData(patientInfo);
        Collections.sort(sourceDateList, pinyinComparator);
        // The adapter is created once and then only given new lists, so the item click and side
        // bar listeners keep working on the same instance.
        if (sortAdapter != null) {
            sortAdapter.updateListView(sourceDateList);
        } else {
            sortAdapter = new PatientSortAdapter(sourceDateList, activity);
            patientListView.setAdapter(sortAdapter);
        }
        setBottomPatientNum(sourceDateList.size());
        if (isFollowMark == 1) {
            patientFollowMum.setVisibility(View.VISIBLE);
        } else {
            patientFollowMum.setVisibility(View.GONE);
        }

        if (isHistoryMark == 1) {
            historyPatientTips.setVisibility(View.VISIBLE);
        } else {
            historyPatientTips.setVisibility(View.GONE);
        }
        if (isVipPatientMark == 1) {
            vipPatientTips.setVisibility(View.VISIBLE);
        } else {
            vipPatientTips.setVisibility(View.GONE);
        }
        // Reapplies the current search so that a refresh while filtering still shows only the
        // matching patients.
        String searchStr = fragmentPatientSearchEditView.getEditTextStr().trim();
        if (!TextUtils.isEmpty(searchStr)) {
            getSectionList(searchStr);
        }
    }

    /**
     * Entry point for patient data loaded outside this fragment; the raw List is handed to
     * filledData, which expects PatientInfo elements.
     */
    public void setPatientData(List patient) {
        isInited = false;
        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
        searchEditLine.setVisibility(View.VISIBLE);
        fragmentPatientContent.setVisibility(View.VISIBLE);
        fragmentPatientSearchEditView.setVisibility(View.VISIBLE);
        sourceDateList = filledData(patient);
        Collections.sort(sourceDateList, pinyinComparator);
        if (sortAdapter != null) {
            sortAdapter.updateListView(sourceDateList);
        } else {
            sortAdapter = new PatientSortAdapter(sourceDateList, activity);
            patientListView.setAdapter(sortAdapter);
        }
        setBottomPatientNum(sourceDateList.size());
        String searchStr = fragmentPatientSearchEditView.getEditTextStr().trim();
        if (!TextUtils.isEmpty(searchStr)) {
            getSectionList(searchStr);
        }
    }

    /**
     * The footer TextView is built lazily on first use and then reused; it is removed before being
     * added so the list never holds it twice, and its text is rebuilt from num each call.
     */
    private void setBottomPatientNum(int num) {
        if (bottomPatientNum == null) {
            bottomPatientNum = new TextView(activity);
            bottomPatientNum.setTextSize(17);
            bottomPatientNum.setTextColor(getResources().getColor(R.color.listview_content_color));
            bottomPatientNum.setBackgroundColor(getResources().getColor(R.color.white));
            bottomPatientNum.setGravity(Gravity.CENTER);
            int dp_12 = (int) SysUtils.convertDpToPixel(12);
            bottomPatientNum.setPadding(0, dp_12, 0, dp_12);
            bottomPatientNum.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        bottomPatientNum.setText(getString(R.string.patient_mun, num));
        patientListView.removeFooterView(bottomPatientNum);
        patientListView.addFooterView(bottomPatientNum);
    }

    private void setListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                switch (c) {
                    case RIGHT_IMAGE:
                        // Statuses 0 and 2 show the in-review toast, 1 goes on to the permission
                        // request, and 3 or any other value shows the failed toast.
                        int authentication_status = app.getAccount().authentication_status;
                        switch (authentication_status) {
                            case 0:
                            case 2:
                                ToastUtils.popUpToast(R.string.add_request_in_certification_tips);//审核中
                                break;
                            case 1:
                                signPermission();
                                break;
                            case 3:
                                ToastUtils.popUpToast(R.string.add_request_in_certification_tips_no); //审核失败
                                break;
                            default:
                                ToastUtils.popUpToast(R.string.add_request_in_certification_tips_no); //认证失败
                                break;
                        }
                        break;
                }
            }
        });

        fragmentPatientSearchEditView.addSearchListener(new SearchEditView.SearchListener() {
            @Override
            public void onSearch(String text) {
                getSectionList(text);
            }
        });

        patientLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.goActivity(PatientLabelActivity.class);
            }
        });

        patientSignHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyPatientTips.setVisibility(View.GONE);
                // The history tip is cleared both in MainActivity and in the database, but only
                // when the stored mark is still 1, which avoids needless writes.
                if (readMarkDbOperator.queryReadMark(2, 6) == 1) {
                    mainActivity.setMarkIsShow(2, 6, 0);
                    readMarkDbOperator.updatePointStatus(2, 6, 0);
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("patient_is_select", false);
                // label_from tells PatientListActivity which entry opened it; the history, follow
                // and VIP entries pass 4, 3 and 5.
                bundle.putInt("label_from", 4);
                activity.goActivity(bundle, PatientListActivity.class);
            }
        });
        patientFollowUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入关注用户页面
                patientFollowMum.setVisibility(View.GONE);
                if (readMarkDbOperator.queryReadMark(2, 5) == 1) {
                    mainActivity.setMarkIsShow(2, 5, 0);
                    readMarkDbOperator.updatePointStatus(2, 5, 0);
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("patient_is_select", false);
                bundle.putInt("label_from", 3);
                activity.goActivity(bundle, PatientListActivity.class);
            }
        });
        patientVipUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipPatientTips.setVisibility(View.GONE);
                if (readMarkDbOperator.queryReadMark(2, 11) == 1) {
                    mainActivity.setMarkIsShow(2, 11, 0);
                    readMarkDbOperator.updatePointStatus(2, 11, 0);
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("patient_is_select", false);
                bundle.putInt("label_from", 5);
                activity.goActivity(bundle, PatientListActivity.class);
            }
        });

        patientTeamUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.goActivity(TeamPatientListActivity.class);
            }
        });

        patientListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // With no search the header sits at position 0, so list positions 1..n map to
                // source indices 0..n-1 and position n+1 is the count footer. Example with 3
                // patients: a tap at 2 opens index 1, and a tap at 4 returns.
                if (TextUtils.isEmpty(fragmentPatientSearchEditView.getEditTextStr().trim())) {
                    if (sourceDateList == null || sourceDateList.size() == 0) return;
                    if (position == sourceDateList.size() + 1) return;
                    position -= 1;
                    if (position == sourceDateList.size()) {
                        position = sourceDateList.size() - 1;
                    }

                } else {
                    // During a search the header is removed, so positions map straight to
                    // filterDateList and position n is the footer.
                    if (filterDateList == null || filterDateList.size() == 0) return;
                    if (position == filterDateList.size()) {
                        return;
                    }
                }
                // A tap on the header gives -1 after the shift above and is moved to index 0.
                if (position == -1) {
                    position = 0;
                }
                // getItem reads from whichever list the adapter was last given, which is
                // sourceDateList or filterDateList, matching the branch above.
                SortModel sortModel = (SortModel) sortAdapter.getItem(position);
                PatientInfo patientInfo = (PatientInfo) sortModel.getData();

                Bundle bundle = new Bundle();
                // Patients with a nonzero uid are opened by uid; otherwise the detail screen gets
                // the fid and isUid false.
                if (patientInfo.uid != 0) {
                    bundle.putInt("patientuid", patientInfo.uid);
                    bundle.putBoolean("isUid", true);
                    bundle.putInt("source", 7);
                } else {
                    bundle.putInt("patientFid", patientInfo.fid);
                    bundle.putBoolean("isUid", false);
                    bundle.putInt("source", 7);
                }
                bundle.putInt("patientFrom", 2);
                bundle.putBoolean("is_chat_skip", true);
                activity.goActivity(bundle, PatientDetailActivity.class);
                // The read flag is stored in the database and on the in-memory object, then the
                // adapter redraws so the unread marker disappears at once.
                patientSignDbOperator.updateReadStatus(patientInfo.uid, patientInfo.fid, 1);
                patientInfo.setIsReadStatus(1);
                sortAdapter.notifyDataSetChanged();
            }
        });
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // A retry marks the fragment as initialised before refreshing, in the same way
                // refreshData does when it defers to MainActivity.
                isInited = true;
                refreshData();
            }
        });

        sideBar.setTextView(dialogTv);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (sortAdapter == null || s == null || s.length() < 1) return;
                // The adapter returns an index in its own data, so the header count is added to
                // get the ListView position. Example: the first "M" row is at index 4 with one
                // header, so the list selects position 5; during a search there is no header and
                // the offset is 0.
                int position = sortAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    patientListView.setSelection(position + patientListView.getHeaderViewsCount());
                }
            }
        });
    }

    /**
     * When the parameter manager asks for sign-patient data, loading is deferred to MainActivity
     * and the content is hidden behind the loading view. Otherwise the local database is read on a
     * background thread.
     */
    public void refreshData() {
        if (app.getParamManager().requestSignPatientData()) {
            isInited = true;
            searchEditLine.setVisibility(View.GONE);
            fragmentPatientSearchEditView.setVisibility(View.GONE);
            fragmentPatientContent.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            mainActivity.getUserList();
        } else {
            isShow = isShow();
            loadPatientTask = new LoadPatientTask();
            loadPatientTask.execute();
        }
    }

    /**
     * Same as the first branch of refreshData, but does nothing when no request is pending, so no
     * local load is started.
     */
    public void sendData() {
        if (app.getParamManager().requestSignPatientData()) {
            isInited = true;
            searchEditLine.setVisibility(View.GONE);
            fragmentPatientSearchEditView.setVisibility(View.GONE);
            fragmentPatientContent.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            mainActivity.getUserList();
        }
    }

    /**
     * Cancelling a task whose doInBackground is running stops it between queries through
     * isCancelled(), and AsyncTask then skips onPostExecute.
     */
    public void endAsyncLoad() {
        if (loadPatientTask != null) {
            loadPatientTask.cancel(true);
            loadPatientTask = null;
        }
    }

    public void endReadMarkTask() {
        if (loadReadMarkTask != null) {
            loadReadMarkTask.cancel(true);
            loadReadMarkTask = null;
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadReadMarkTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on a background thread and writes the fragment's mark fields directly;
            // onPostExecute reads them on the UI thread.
            if (readMarkDbOperator == null) {
                readMarkDbOperator = new ReadMarkDbOperator(activity);
            }
            signMum = patientSignDbOperator.querySignIsReadStatusSize();
            isFollowMark = readMarkDbOperator.queryReadMark(2, 5);
            isHistoryMark = readMarkDbOperator.queryReadMark(2, 6);
            isVipPatientMark = readMarkDbOperator.queryReadMark(2, 11);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The (1, 3) point status is reset to 0 only when no unread sign entries remain and
            // all three marks are 0, and MainActivity then refreshes its patient tip.
            if (signMum == 0 && isFollowMark == 0 && isHistoryMark == 0 && isVipPatientMark == 0) {
                readMarkDbOperator.updatePointStatus(1, 3, 0);
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mainActivity.setPatientTips();
                }
            });
        }

    }


    @SuppressLint("StaticFieldLeak")
    private class LoadPatientTask extends AsyncTask<Void, Void, Void> {
        /**
         * Query results are kept in the task until onPostExecute, so a cancelled task never
         * changes the fragment's fields or the patient list.
         */
        private int signMumCache;
        private int isFollowMarkCache;
        private int isHistoryMarkCache;
        private int isVipPatientMarkCache;
        private List<PatientInfo> cachePatient = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... params) {
            if (patientSignDbOperator == null) {
                patientSignDbOperator = new PatientSignDbOperator(activity);
            }
            if (readMarkDbOperator == null) {
                readMarkDbOperator = new ReadMarkDbOperator(activity);
            }
            // Each query is followed by an isCancelled() check, so a cancel from endAsyncLoad
            // stops work after the current query.
            cachePatient = patientSignDbOperator.queryAllPatientSign(0);
            if (isCancelled()) {
                return null;
            }
            signMumCache = patientSignDbOperator.querySignIsReadStatusSize();

            if (isCancelled()) {
                return null;
            }
            isFollowMarkCache = readMarkDbOperator.queryReadMark(2, 5);
            if (isCancelled()) {
                return null;
            }
            isHistoryMarkCache = readMarkDbOperator.queryReadMark(2, 6);
            if (isCancelled()) {
                return null;
            }
            isVipPatientMarkCache = readMarkDbOperator.queryReadMark(2, 11);
            if (isCancelled()) {
                return null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            signMum = signMumCache;
            isFollowMark = isFollowMarkCache;
            isHistoryMark = isHistoryMarkCache;
            isVipPatientMark = isVipPatientMarkCache;
            // Loading is shown only when isShow was true at the time refreshData ran; setData
            // below makes the content visible again in the same pass.
            if (isShow) {
                searchEditLine.setVisibility(View.GONE);
                fragmentPatientSearchEditView.setVisibility(View.GONE);
                fragmentPatientContent.setVisibility(View.GONE);
                errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            }
            // The shared patientInfo list is replaced in place on the UI thread, so setData always
            // builds from this load's full result.
            patientInfo.clear();
            patientInfo.addAll(cachePatient);
            if (signMum == 0 && isFollowMark == 0 && isHistoryMark == 0 && isVipPatientMark == 0) {
                readMarkDbOperator.updatePointStatus(1, 3, 0);
            }
            mainActivity.setPatientTips();
            setData(isFollowMark, isHistoryMark, isVipPatientMark);
        }
    }


    //更新列表
    public void getSectionList(String filterStr) {
        // Nothing is filtered until setData or setPatientData has created the adapter and the
        // source list.
        if (sourceDateList == null || sortAdapter == null) return;
        filterDateList.clear();
        filterDateList.addAll(sourceDateList);
        // An empty search after a non-empty one re-adds the header and shows the full list; an
        // empty search with mIsEmpty already true only recopies sourceDateList.
        if (TextUtils.isEmpty(filterStr.trim()) && !mIsEmpty) {
            patientListView.removeAllViewsInLayout();
            patientListView.addHeaderView(myPatientHead);
            mIsEmpty = true;
        } else if (!TextUtils.isEmpty(filterStr.trim())) {
            // The match is a plain substring test on the trimmed text. Example: names "王明", "王芳"
            // and "李华" with the filter "王" give 2 results and a footer count of 2.
            mIsEmpty = false;
            patientListView.removeAllViewsInLayout();
            patientListView.removeHeaderView(myPatientHead);
            filterDateList.clear();

            if (0 == sourceDateList.size()) {
                ToastUtils.popUpToast(getString(R.string.patitent_isnot_friend));
            } else {
                for (SortModel sortModel : sourceDateList) {
                    String name = sortModel.getName();
                    if (!TextUtils.isEmpty(name)) {
                        if (name.contains(filterStr.trim())) {
                            filterDateList.add(sortModel);
                        }
                    }
                }
            }
        }
        // The no-result view appears only when a search is active and nothing matched; an empty
        // patient list without a search keeps the normal mode.
        if (filterDateList.size() == 0 && !mIsEmpty) {
            fragmentPatientContent.setVisibility(View.GONE);
            bottomPatientNum.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_SEARCH_RESULT);
        } else {
            fragmentPatientContent.setVisibility(View.VISIBLE);
            bottomPatientNum.setVisibility(View.VISIBLE);
            errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
        }
        // Filtered results are sorted by pinyin before display, so the side bar sections stay in
        // order during a search.
        Collections.sort(filterDateList, pinyinComparator);
        sortAdapter.updateListView(filterDateList);
        setBottomPatientNum(filterDateList.size());
    }

    @SuppressLint("DefaultLocale")
    private List<SortModel> filledData(List<PatientInfo> date) {
        List<SortModel> mSortList = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            PatientInfo fg = date.get(i);
            String key;
            SortModel sortModel = new SortModel();
            sortModel.setData(fg);
            if (!TextUtils.isEmpty(fg.getRealname())) {
                sortModel.setName(fg.getRealname());
                key = fg.getRealname();
            } else {
                sortModel.setName(fg.getUsername());
                key = fg.getUsername();
            }
            if (key.length() >= 1) {
                key = myPinyinConvert.toPinyin(key);
                if (key.length() < 1) continue;
                String firstLetter = key.substring(0, 1).toUpperCase();
                if (firstLetter.matches("[A-Z]")) {
                    sortModel.setSortLetters(firstLetter.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
                mSortList.add(sortModel);
            }
        }
        return mSortList;
    }

    public ActivityHeaderView getHeaderView() {
        return headerView;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    //检查签约权限，通过后进入签约服务页面
    private void signPermission() {
        activity.showLoadingDialog(getString(R.string.listview_loading));
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/sign/permission/"))
                .addParams("doctor_id", Encryption.encrypt3DES(String.valueOf(app.getAccount().doctoruid)))
                .flag("signPermission")
                .needDecode(true)
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }


    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject result) {
        super.onSuccess(url, flag, wraps, result);
        if (flag != null) {
            // c starts at 65535, which matches no case, and becomes 0 only when flag passes the
            // hash test and also equals "signPermission"; replies for other flags are ignored
            // here.
            char c = 65535;
            try {
                if (flag.hashCode() == -1256900756) {
                    if (flag.equals("signPermission")) {
                        c = 0;
                    }
                }
                switch (c) {
                    case 0:
                        activity.dismissLoadingDialog();
                        // A status of 1 opens the ID card info screen with sign_type 1; any other
                        // status shows the server's msg text. A missing status throws
                        // JSONException, which is only logged, after the dialog has already been
                        // dismissed.
                        int status = result.getInt("status");
                        if (1 == status) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("sign_type", 1);
                            mainActivity.goActivity(bundle, SignServiceUserIdCardInfoActivity.class);
                        } else {
                            activity.postToast(result.optString("msg"));
                        }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException error) {
        super.onError(url, flag, wraps, error);
        // Uses the same flag match as onSuccess; for the permission request it closes the loading
        // dialog and shows the error message.
        char c = 65535;
        if (flag != null) {
            if (flag.hashCode() == -1256900756) {
                if (flag.equals("signPermission")) {
                    c = 0;
                }
            }
            if (c == 0) {
                activity.dismissLoadingDialog();
                activity.postToast(error.getErrorMsg());
            }
        }
    }
}
