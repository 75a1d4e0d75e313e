/*
 * Lists follow-up visit plans from the server page by page and lets the doctor pick one.
 * getVisitList requests a page, and the reply comes back through onSuccess or onError, chosen by
 * the request flag. parseVisit turns each page into DoctorVisitCase rows and adds them, on the UI
 * thread, to mPrivateList, which the adapter shows. The first press of the right header button
 * puts the rows into single-select mode. A second press either adds the picked plan for the chat's
 * patient and returns it as the result, or opens SelectPatientPushActivity with it, and tapping a
 * row opens PatientFollowedDetailActivity.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.DoctorVisitCase;
import com.elvonia.sq.doctor.callback.IfollowedSelected;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IfollowedSelected so that a row's check button can report the whole list back through
 * getFollowed.
 */
public class PatientFollowedTabActivity extends BaseFragmentActivity  implements View.OnClickListener, IfollowedSelected {
    private XRecyclerView mRefreshListView;
    private CommonRecyclerViewAdapter mListViewAdapter;
    private String mFrom;
    private List<DoctorVisitCase> cacheList;
    /**
     * Page number sent to the server, counted from 1; onRefresh resets it to 1 and onLoadMore
     * raises it before the request goes out.
     */
    private int page;
    private int pageSize;

    /**
     * True while rows show check buttons in place of the more label; initData reads it each time a
     * row is bound.
     */
    boolean mIsSelected = false;
    /**
     * True between the first and second press of the right header button, while a pick is awaited.
     */
    private boolean mIsClick = false;
    /**
     * Stays 0 unless the screen was opened with from "is_chat_skip" and a patientuid extra; it is
     * sent as uids and passed on to the detail screen.
     */
    private int mPatientId = 0;
    private int mProblemId = 0;
    private String visitId;
    private String visitName;
    /**
     * The adapter holds this list by reference, so rows are changed in place and then notified
     * rather than the list being replaced.
     */
    List<DoctorVisitCase> mPrivateList;
    /**
     * The list last reported through getFollowed; it is empty until a check button is tapped, so a
     * confirm press before any pick does nothing.
     */
    private List<DoctorVisitCase> mVisitCases;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_followed_tab);
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mFrom = bundle.getString("from");
            mProblemId = bundle.getInt("problem_id");
        }
        // Only the chat entry carries a patient id; every other entry keeps mPatientId at 0.
        if (mFrom.equals("is_chat_skip")) {
            if (bundle != null && bundle.containsKey("patientuid")) {
                mPatientId = bundle.getInt("patientuid", 0);
            }
        }

        // initView must run first, because it binds the header, error view and list and sets the
        // page and pageSize that getVisitList sends.
        initView();
        getVisitList();
        setListener();
    }

    @Override
    public void onClick(View v) {
        // Restore the right header button to its initial state
        if (mIsClick) {
            // Has an effect only while mIsClick is set: the header button is made visible again,
            // relabelled and whitened, and the pending pick is dropped.
            headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
            headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.fast_choose);
            ((TextView) headerView.getView(ActivityHeaderView.Component.RIGHT)).setTextColor(getResources().getColor(R.color.white));
            mIsClick = false;
        }
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.include_visit_task_tab);
        errorView = (ErrorView) findViewById(R.id.ev_activity_tab_visit);
        mRefreshListView = (XRecyclerView) findViewById(R.id.lv_visit_private);
        XRecyclerViewManager.initLinearLayoutManager(this, mRefreshListView,false);

        headerView.setTitle(R.string.add_arrange_plan);
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
        headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.fast_send);

        cacheList = new ArrayList<>();
        mPrivateList = new ArrayList<>();
        mVisitCases = new ArrayList<>();

        page = 1;
        pageSize = 20;
    }

    private void setListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                switch (c) {
                    case RIGHT:
                        // First press enters select mode and relabels the button; in the push case
                        // the text is dimmed until getFollowed sees a pick.
                        if (!mIsClick) {
                            mIsSelected = true;
                            refreshAdapter(mIsSelected);
                            if (mFrom.equals("is_chat_skip")) {
                                headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.confirm);
                            } else {
                                headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.patient_education_send_patient);
                                ((TextView) headerView.getView(ActivityHeaderView.Component.RIGHT)).setTextColor(getResources().getColor(R.color.translucence_white));
                            }
                            mIsClick = true;
                        } else {
                            if (mFrom.equals("is_chat_skip")) {
                                // Only the first selected plan is committed, and its reply comes
                                // back under the addVisitPlan flag.
                                for ( int i = 0;i<mVisitCases.size();i++){

                                    if (mVisitCases.get(i).selected){
                                        commitAddArrange(mVisitCases.get(i).vid,mVisitCases.get(i).visitName);
                                        break;
                                    }

                                }
                            } else {
                                // There is no break here, so each selected row opens the push
                                // screen, but the check buttons keep at most one row selected.
                                for (int i = 0;i<mVisitCases.size();i++){

                                    if (mVisitCases.get(i).selected){
                                        Bundle bundle = new Bundle();

                                        bundle.putString("visitid", mVisitCases.get(i).vid);
                                        bundle.putString("from", "patient_follow");

                                        goActivity(bundle, SelectPatientPushActivity.class);
                                    }
                                }

                            }
                            // Cleared even when nothing was picked, so the next press starts
                            // selection over.
                            mIsClick = false;
                        }
                        break;

                }
            }
        });



        mRefreshListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // With isInited false the full-screen loading view stays hidden, because the list
                // shows its own refresh indicator.
                isInited = false;
                page = 1;
                getVisitList();
            }

            @Override
            public void onLoadMore() {
                isInited = false;
                // Example: after page 2 has loaded this asks for page 3; if that fails, the error
                // path sets page back to 2, so the next load-more asks for 3 again.
                page++;
                getVisitList();
            }
        });

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // A retry comes from the error view, so the full-screen loading view is shown
                // again while it runs.
                isInited = true;
                getVisitList();
            }
        });
    }


    private void getVisitList() {
        if (isInited) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }

        // The flag names this request so that onSuccess and onError can tell its reply from the
        // addVisitPlan one; type 2 is sent unchanged with every page.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/newvisit/list/"))
                .flag("followList")
                .addParams("page", String.valueOf(page))
                .addParams("limit", String.valueOf(pageSize))
                .addParams("type", "2")
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject response) {
        super.onSuccess(url, flag, wraps, response);
        // Replies without a flag are left to the base class alone.
        if (flag == null) return;


        try {
            switch (flag) {
                case "followList":
                    // Both list indicators stop before the status is checked, so a failed status
                    // does not leave a spinner running.
                    onRefreshComplete();
                    // Status 1 carries the rows in data; status 0 switches the page to the error
                    // view; any other status only stops the indicators.
                    if (response.optInt("status") == 1) {
                        JSONArray data = response.getJSONArray("data");
                        parseVisit(data);
                    } else if (response.optInt("status") == 0) {
                        this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                errorView.setMode(ErrorView.ErrorMode.MODE_ERROR);
                            }
                        });
                    }
                    break;
                case "addVisitPlan":
                    // Dismisses the submit dialog shown by commitAddArrange, on success and
                    // failure alike.
                    postDismissDialog(-3);
                    if (response.optInt("status") == 1){
                        this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Returns the committed plan's id and name, which commitAddArrange
                                // kept in fields, to the caller and closes this screen.
                                Intent data = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("visitid",visitId);
                                bundle.putString("visitname",visitName);
                                data.putExtras(bundle);
                                setResult(RESULT_OK, data);
                                finish();
                            }
                        });
                    } else {
                        postErrorDialog(response.optString("msg"));

                    }
                    break;
            }

        } catch (JSONException e) {
            // Only the follow list's reading fails here: like a failed request, it gives its page
            // back so load-more asks for the same page again. isInited is passed along so the
            // error is shown in the same style as the loading that started the request.
            if (page > 1) {
                page--;
            }
            this.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(
                    ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
        }
    }


    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        if (flag == null) return;
        switch (flag) {
            case "followList":
                onRefreshComplete();
                // Gives back the page that onLoadMore counted, so the next load-more retries it;
                // page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                postToast(e.getMessage());
                break;
            case "addVisitPlan":
                postDismissDialog(-3);
                postErrorDialog(e.getErrorMsg());
                break;
        }
    }


    /**
     * Stops both indicators, because nothing records whether refresh or load-more started the
     * request.
     */
    private void onRefreshComplete() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshListView.refreshComplete();
                mRefreshListView.loadMoreComplete();
            }
        });
    }

    /**
     * cacheList only ever holds the rows of the current page. The UI thread gets a copy of them,
     * whose size is what decides whether more pages exist.
     */
    private void parseVisit(JSONArray data) throws JSONException {
        cacheList.clear();
        for (int i = 0; i < data.length(); i++) {
            JSONObject jsonObject = data.getJSONObject(i);
            DoctorVisitCase visitCase = new DoctorVisitCase();
            // optString does not throw on a missing key, so only an entry of data that is not an
            // object can raise JSONException in this loop.
            visitCase.vid = jsonObject.optString("vid");
            visitCase.visitName = jsonObject.optString("visitname");


            cacheList.add(visitCase);
        }

        // page and the rows are captured now because the Runnable runs later, when page or
        // cacheList may already have changed for another reply.
        final boolean firstPage = page == 1;
        final List<DoctorVisitCase> rows = new ArrayList<>(cacheList);
        final boolean emptyFirstPage = firstPage && (data == null || data.length() == 0);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (firstPage) {
                    // Page 1 replaces the list, as after a pull-to-refresh; later pages are
                    // appended.
                    mPrivateList.clear();
                }
                mPrivateList.addAll(rows);
                // An empty first page still notifies an existing adapter, so the old rows
                // disappear before the no-data picture shows.
                if (emptyFirstPage) {
                    if (mListViewAdapter != null) {
                        mListViewAdapter.notifyDataSetChanged();
                    }
                    errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                } else {
                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                    mRefreshListView.setVisibility(View.VISIBLE);
                    // A short page ends paging: for example, 12 rows with pageSize 20 turn
                    // load-more off, and an empty later page does the same while adding nothing.
                    if (rows.size() < pageSize) {
                        mRefreshListView.setNoMore(true);
                    }
                    // Creates the adapter on the first page, or else notifies it of the new rows.
                    setAdapter();
                }
            }
        });
    }

    /**
     * Switches select mode and rebinds every row, so the check buttons appear or disappear.
     */
    public void refreshAdapter(boolean isSelected) {
        mIsSelected = isSelected;
        setAdapter();
    }

    private void setAdapter() {
        // 设置adapter
        ElvoNiaLog.e("--------", mPrivateList.toString());
        ElvoNiaLog.e("--------", mPrivateList.size() + "");
        // The adapter is built once over mPrivateList; every later call only notifies it.
        if (mListViewAdapter != null) {
            mListViewAdapter.notifyDataSetChanged();
        } else {
            mListViewAdapter = new CommonRecyclerViewAdapter<DoctorVisitCase, VisitHolder>(R.layout.item_visit_task, mPrivateList) {
                @Override
                public void initData(VisitHolder holder, final int position, final DoctorVisitCase item) {
                    holder.tvVisit.setText(item.visitName);
                    holder.iv_ck.setImageResource(item.selected ? R.drawable.ic_consult_hour_choosed : R.drawable.ic_consult_hour_default);
                    holder.tvMore.setVisibility(mIsSelected ? View.GONE : View.VISIBLE);
                    holder.iv_ck.setVisibility(mIsSelected ? View.VISIBLE : View.GONE);
                    holder.iv_ck.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Clears every row first, so after a tap exactly one row is selected;
                            // the whole list then goes to getFollowed, which makes it mVisitCases.
                            for (int i = 0;i<mPrivateList.size();i++){
                                mPrivateList.get(i).selected = false;
                            }
                            item.selected = true;
                            notifyDataSetChanged();
                            getFollowed(mPrivateList);
                        }
                    });
                }

                @Override
                public VisitHolder initView(View mContenView) {
                    return new VisitHolder(mContenView);
                }
            };

            mRefreshListView.setAdapter(mListViewAdapter);
            mListViewAdapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    // position indexes mPrivateList, the list the adapter was built on.
                    DoctorVisitCase visit = mPrivateList.get(position);

                    Bundle bundle = new Bundle();
                    bundle.putInt("patientuid",mPatientId );
                    bundle.putString("visitid", visit.vid);
                    bundle.putString("visitname", visit.visitName);
                    bundle.putString("from",mFrom);
                    // Request code 1 is matched in onActivityResult.
                    goActivityForResult(PatientFollowedDetailActivity.class, 1, bundle);

                }
            });
        }
    }




    protected void commitAddArrange(String id,String name) {
            // Kept in fields because the addVisitPlan success handler returns them as the result.
            visitId = id;
            visitName = name;
        showLoadingDialog(R.string.submit_ing);
        // Sends the chosen plan id with this patient and problem; mPatientId and mProblemId are 0
        // when their extras were absent.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/newvisit/addvisitplan/"))
                .flag("addVisitPlan")
                .addParams("is", String.valueOf(2))
                .addParams("vid", visitId)
                .addParams("uids", String.valueOf(mPatientId))
                .addParams("problemid", String.valueOf(mProblemId))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one without extras, leaves this screen open.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null || data.getExtras() == null) return;
        switch (requestCode) {
            case 1:
                String visitName = data.getStringExtra("visitname");
                String visitId = data.getStringExtra("visitid");
                // This screen closes only when the detail screen asks for it with finish_activity,
                // and it hands that screen's result on to its own caller.
                boolean isFinish = data.getBooleanExtra("finish_activity",false);
                if (isFinish){
                    Intent ldata = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("visitid",visitId);
                    bundle.putString("visitname",visitName);
                    ldata.putExtras(bundle);
                    setResult(RESULT_OK, data);
                    finish();
                }

                break;
        }
    }

    @Override
    public void getFollowed(List<DoctorVisitCase> backInfo) {
        // Keeps the reported list for the confirm press. The header text is dimmed and then
        // whitened at the first selected row, so it is white only while a plan is picked.
        mVisitCases = backInfo;
        ((TextView) headerView.getView(ActivityHeaderView.Component.RIGHT)).setTextColor(getResources().getColor(R.color.translucence_white));
        for (int i = 0; i < backInfo.size(); i++) {
            if (backInfo.get(i).selected) {
                ((TextView) headerView.getView(ActivityHeaderView.Component.RIGHT)).setTextColor(getResources().getColor(R.color.white));
                return;
            }
        }
    }


    /**
     * Looks up the row's name, more label and check button once for each item view.
     */
    class VisitHolder extends RecyclerView.ViewHolder {
        TextView tvVisit;
        TextView tvMore;
        ImageView iv_ck;

        public VisitHolder(View itemView) {
            super(itemView);
            tvVisit = (TextView) itemView.findViewById(R.id.item_tv_visit);
            tvMore = (TextView) itemView.findViewById(R.id.item_tv_more);
            iv_ck = (ImageView) itemView.findViewById(R.id.item_iv_checked);
        }
    }


}
