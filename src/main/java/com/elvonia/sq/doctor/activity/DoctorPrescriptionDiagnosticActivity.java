/*
 * Shows the doctor's signed patients as a list sorted by pinyin, with a letter side bar for
 * jumping, and opens a prescription web page for a tapped patient. The list comes one of two ways:
 * when the param manager asks for sign patient data, a bind-success listener sends a
 * related-doctor list request over the chat connector and lists arrive in onPullListMsg; otherwise
 * a LoadPatientTask reads them from the local database. Both paths share patientInfo and
 * sourceDateList, run filledData, sort with the pinyin comparator and then create or update one
 * adapter. Because the list has a header view, list positions are one ahead of adapter positions.
 */
package com.elvonia.sq.doctor.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.PatientSortAdapter;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.elvonia.sq.doctor.callback.ServiceBindSucListener;
import com.elvonia.sq.doctor.contants.MessageOptionType;
import com.elvonia.sq.doctor.contants.MessageOptionValue;
import com.elvonia.sq.doctor.dao.imp.PatientSignDbOperator;
import com.elvonia.sq.doctor.service.NewChatConnector;
import com.elvonia.sq.doctor.utils.PinyinComparator;
import com.elvonia.sq.doctor.utils.SortModel;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.pinyin.MyPinyinConvert;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.SideBar;
import org.java_websocket.exceptions.WebsocketNotConnectedException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * headerView, errorView, app and isInited are assigned here but not declared, so they are
 * inherited fields.
 */
public class DoctorPrescriptionDiagnosticActivity extends BaseSocketActivity {

    private LinearLayout llContent;
    private ListView listView;
    private SideBar sideBar;
    private TextView tvDialog;
    private MyPinyinConvert myPinyinConvert;
    private PinyinComparator pinyinComparator;
    /**
     * Replaced with a new sorted list on every load instead of being changed in place, and then
     * handed to the adapter.
     */
    private List<SortModel> sourceDateList;
    private PatientSignDbOperator patientSignDbOperator;
    /**
     * Raw patient list, cleared and refilled on every load; the item click listener declares a
     * local of the same name that hides it.
     */
    private ArrayList<PatientInfo> patientInfo;
    private View headView;
    private RelativeLayout rlHeadView;
    /**
     * Null until the first load finishes, then created once and reused through updateListView; the
     * side bar listener checks for null.
     */
    PatientSortAdapter sortAdapter;
    /**
     * Set only by the local database path; cancelled and cleared in onDestroy.
     */
    private LoadPatientTask loadPatientTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_prescription_diagnostic);
        // initView must run before refreshData and setListener, because both use the views and
        // helpers it creates.
        initView();
        bindMessageService();
        refreshData();
        setListener();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.headerView_doctor_prescription_diagnostic);
        headerView.setTitle(R.string.diagnose_medicine);
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
        headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.prescription_history);

        llContent = (LinearLayout) findViewById(R.id.fragment_prescription_diagnostic_content);
        errorView = (ErrorView) findViewById(R.id.errorView_prescription_diagnostic);
        listView = (ListView) findViewById(R.id.fragment_prescription_diagnostic_lv);
        tvDialog = (TextView) findViewById(R.id.fragment_prescription_diagnostic_dialog);
        sideBar = (SideBar) findViewById(R.id.fragment_prescription_diagnostic_sidrbar);
        headView = LayoutInflater.from(this).inflate(R.layout.activity_doctor_prescription_diagnostic_head_view, null);
        // The header is added here, before either load path sets an adapter on the list.
        listView.addHeaderView(headView);
        rlHeadView = (RelativeLayout) headView.findViewById(R.id.rl_head_view);

        pinyinComparator = new PinyinComparator();
        patientSignDbOperator = new PatientSignDbOperator(this);
        myPinyinConvert = new MyPinyinConvert(this);
        sourceDateList = new ArrayList<SortModel>();
        patientInfo = new ArrayList<PatientInfo>();
    }

    private void refreshData() {
        // Picks the data source: the socket request when the param manager asks for it, otherwise
        // the local database.
        if (app.getParamManager().requestSignPatientData()) {
            setServiceBindSucListener(new ServiceBindSucListener() {
                @Override
                public void onSuccess(NewChatConnector newChatConnector) {
                    if (newChatConnector != null) {
                        // The loading state is posted to the UI thread so the view changes run on
                        // the main thread whichever thread calls onSuccess.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                isInited = true;
                                llContent.setVisibility(View.GONE);
                                errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
                            }
                        });
                        // Nothing is read back here; when the socket is not connected the
                        // exception is only printed and the loading view stays as set above.
                        try {
                            Map<String, String> params = new HashMap<>();
                            params.put("action", MessageOptionValue.User_List_Related_Doctor);
                            // Concatenating with an empty string turns the numeric uid into the
                            // string value the map needs.
                            params.put("doctoruid", "" + app.getAccount().doctoruid);
                            params.put("platform", "android");
                            params.put("version", SysUtils.getAppVersion());
                            params.put("type", "1");
                            newChatConnector.msgPackAndSendMessage(params);
                        } catch (WebsocketNotConnectedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            // Each call makes a new task and overwrites the field, so only the newest task is
            // cancelled on destroy.
            loadPatientTask = new LoadPatientTask();
            loadPatientTask.execute();
        }
    }


    private void setListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {

            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                switch (c) {
                    case RIGHT:
                        goActivity(DoctorPrescriptionHistoryActivity.class);
                        break;
                    default:
                        break;
                }
            }
        });
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {

            @Override
            public void onRetryRequest() {
                // Setting isInited first makes a local-database reload show the loading view as
                // well.
                isInited = true;
                refreshData();
            }
        });
        sideBar.setTextView(tvDialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Ignores touches before the adapter exists and empty letters.
                if (sortAdapter != null && s != null && s.length() >= 1) {
                    int position = sortAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        // The adapter position is shifted by the header count; for example, a
                        // letter starting at adapter position 3 with one header selects list row
                        // 4.
                        listView.setSelection(position + listView.getHeaderViewsCount());
                    }
                }
            }
        });
        rlHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(DoctorPrescriptionDiagnosticNewActivity.class);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // position - 1 skips the list header view
                PatientInfo patientInfo = (PatientInfo) ((SortModel) sortAdapter.getItem(position - 1)).getData();

                String loadingUrl;
                // A non-zero uid builds the URL with uid; otherwise fid is used, so uid 0 and fid
                // 12 gives the prescription URL plus "/recipe?fid=12".
                if (patientInfo.uid != 0) {
                    loadingUrl = app.getConfiguration().getPrescriptionUrl() + "/recipe?uid=" + patientInfo.uid;
                } else {
                    loadingUrl = app.getConfiguration().getPrescriptionUrl() + "/recipe?fid=" + patientInfo.fid;

                }
                Bundle bundle = new Bundle();
                bundle.putString("web_title", getString(R.string.prescription_material));
                bundle.putString("loading_weburl", loadingUrl);
                goActivity(bundle,DoctorPrescriptionWebActivity.class);
            }
        });
    }

    /**
     * Builds one SortModel per patient holding the patient, a display name and a sort letter. The
     * display name is the real name, with the username added in parentheses when both are present
     * and differ, for example real name "Li" and username "li01" give "Li(li01)". Entries whose
     * name or pinyin comes out empty are dropped, so the result can be shorter than the input and
     * its indices do not match it.
     */
    private List<SortModel> filledData(List<PatientInfo> itemPatients) {

        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < itemPatients.size(); i++) {
            PatientInfo patientInfo = itemPatients.get(i);
            SortModel sortModel = new SortModel();
            sortModel.setData(patientInfo);
            String name = "";
            if (!TextUtils.isEmpty(patientInfo.getRealname())) {
                if (!TextUtils.isEmpty(patientInfo.getUsername())) {
                    if (!patientInfo.getRealname().equals(patientInfo.getUsername())) {
                        sortModel.setName(patientInfo.getRealname() + "(" + patientInfo.getUsername() + ")");
                    } else {
                        sortModel.setName(patientInfo.getRealname());
                    }
                } else {
                    sortModel.setName(patientInfo.getRealname());
                }
                // The real name, not the display name, is used for pinyin when it is present.
                name = patientInfo.getRealname();
            } else {
                sortModel.setName(patientInfo.getUsername());
                name = patientInfo.getUsername();
            }
            if (name.length() < 1) {
                continue;
            }
            String pinyin = myPinyinConvert.toPinyin(name);
            if (pinyin.length() < 1) {
                continue;
            }
            // Only the first pinyin character decides the section: "zhang" gives "Z", while a
            // digit or symbol falls to "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        endAsyncLoad();
    }

    public void endAsyncLoad() {
        if (loadPatientTask != null) {
            // Once cancel succeeds, AsyncTask skips onPostExecute, so a destroyed activity does
            // not get its views updated.
            loadPatientTask.cancel(true);
            loadPatientTask = null;
        }

    }

    /**
     * The inner class keeps a reference to the activity to reach its fields and views, which is
     * why the lint warning is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadPatientTask extends AsyncTask<Void, Void, Void> {

        /**
         * Filled on the background thread and read in onPostExecute.
         */
        private List<PatientInfo> cachePatient = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... params) {
            // The loading state is shown only when isInited is set, which the retry listener and
            // the socket path do.
            runOnUiThread(new Runnable() {
                public void run() {
                    if (isInited) {
                        llContent.setVisibility(View.GONE);
                        errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
                    }
                }
            });

            // Cleared here on the background thread and refilled in onPostExecute on the main
            // thread.
            patientInfo.clear();
            if (patientSignDbOperator == null) {
                patientSignDbOperator = new PatientSignDbOperator(DoctorPrescriptionDiagnosticActivity.this);
            }
            cachePatient = patientSignDbOperator.queryAllPatientSign(0);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the main thread, so the runOnUiThread call below runs its
            // block at once.
            patientInfo.addAll(cachePatient);
            sourceDateList = filledData(patientInfo);
            Collections.sort(sourceDateList, pinyinComparator);
            runOnUiThread(new Runnable() {
                public void run() {
                    llContent.setVisibility(View.VISIBLE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                    // The side bar is hidden when no patient survived filledData.
                    if (sourceDateList.size() == 0) {
                        sideBar.setVisibility(View.GONE);
                    } else {
                        sideBar.setVisibility(View.VISIBLE);
                    }
                    if (sortAdapter != null) {
                        sortAdapter.updateListView(sourceDateList);
                    } else {
                        sortAdapter = new PatientSortAdapter(sourceDateList, DoctorPrescriptionDiagnosticActivity.this, false);
                        listView.setAdapter(sortAdapter);
                    }
                }
            });
        }
    }

    @Override
    public void onPullListMsg(MessageOptionType optionType, List list) {
        super.onPullListMsg(optionType, list);
        switch (optionType) {
            case Option_Patient_Sign:
                patientInfo.clear();
                // The raw list is added without a check; filledData and the click listener then
                // treat its elements as PatientInfo.
                patientInfo.addAll(list);
                sourceDateList = filledData(patientInfo);
                Collections.sort(sourceDateList, pinyinComparator);
                runOnUiThread(new Runnable() {
                    public void run() {
                        llContent.setVisibility(View.VISIBLE);
                        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        if (sourceDateList.size() == 0) {
                            sideBar.setVisibility(View.GONE);
                        } else {
                            sideBar.setVisibility(View.VISIBLE);
                        }
                        // Same create-once, update-afterwards rule as the local database path, so
                        // both sources share one adapter.
                        if (sortAdapter != null) {
                            sortAdapter.updateListView(sourceDateList);
                        } else {
                            sortAdapter = new PatientSortAdapter(sourceDateList, DoctorPrescriptionDiagnosticActivity.this, false);
                            listView.setAdapter(sortAdapter);
                        }
                    }
                });
                break;
        }
    }
}
