/*
 * Shows a paged, searchable list of shared patient cases and hands the case the user confirms back
 * to the activity that started it. requestData posts the current page, page size and search text.
 * onSuccess copies the doctor fields of the response into patientCase and passes the list array to
 * parseData. parseData merges the new rows into list on the UI thread, and setAdapter then renders
 * them. Refresh and search reset page to 1, which makes parseData replace the rows rather than
 * append them. The inherited isInited flag decides whether the loading, empty and error states
 * cover the screen: search and retry raise it, and each parsed page lowers it.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.PatientCase;
import com.elvonia.sq.doctor.bean.SysTags;
import com.elvonia.sq.doctor.contants.SearchViewType;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.FlowLayout;
import com.elvonia.sq.doctor.widget.SearchEditView;
import com.elvonia.sq.doctor.widget.dialog.DialogSendCase;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部病例
 */

public class AllPatientCaseListActivity extends BaseFragmentActivity {
    /**
     * One-based page number sent as "page". Refresh and search reset it to 1, and load-more
     * recomputes it from the rows already shown.
     */
    private int page = 1;
    /**
     * Rows asked for per request, sent as "limit". It is also the threshold in parseData: a page
     * with fewer rows than this marks the list as having no more.
     */
    private int pageSize = 20;
    /**
     * Search text sent as "seacher", where an empty string means no filter. It stays set across
     * load-more, so later pages keep the same filter.
     */
    private String seacher = "";

    /**
     * Every row shown so far. It is created once and only changed in place inside the UI runnable
     * in parseData.
     */
    private List<PatientCase> list;
    private XRecyclerView listView;

    private CommonRecyclerViewAdapter adapter;
    private SearchEditView searchEditView;

    /**
     * Pixel sizes computed once in initView and used for the margins and padding of the tag chips.
     */
    private int dp10;
    private int dp4;
    private int dp2;
    /**
     * Doctor-level data (department, name, avatar, hospital) from the latest successful response,
     * not a patient row. Every row shows its hospital and department, and it goes to the dialog as
     * the second case.
     */
    private PatientCase patientCase;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_patient_caselist);
        // Created before requestData runs, because parseData adds to it and setAdapter hands it to
        // the adapter.
        list = new ArrayList<>();
        initView();
        requestData();
        setListener();
    }

    private void setListener() {

        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes parseData clear the list before adding the first page.
                page = 1;
                requestData();
            }


            // Example: 40 rows shown with a page size of 20 gives 40 / 20 + 1 = 3.
            @Override
            public void onLoadMore() {
                // Derived from the rows already shown, so a failed request asks for the same page again.
                page = list.size() / pageSize + 1;
                requestData();
            }
        });
        searchEditView.setSearchViewType(SearchViewType.NETWORK_SEARCH);
        searchEditView.addSearchListener(new SearchEditView.SearchListener() {
            @Override
            public void onSearch(String text) {
                // Raising isInited makes requestData cover the list with the loading view, as on a
                // first load, and lets the result handlers switch the error view.
                isInited = true;
                page = 1;
                // Null and empty text both become "", so the request is sent unfiltered.
                if (TextUtils.isEmpty(text)) {
                    seacher = "";
                } else {
                    seacher = text;
                }
                requestData();
            }
        });
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Retry shows the loading state in the same way a new search does.
                isInited = true;
                requestData();
            }
        });
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.include_case_title);
        headerView.setTitle(R.string.send_case);
        searchEditView = (SearchEditView) findViewById(R.id.case_list_searchEditView);
        searchEditView.setEditTextHint(R.string.search_case_hint);
        searchEditView.setActivity(this);
        listView = (XRecyclerView) findViewById(R.id.plv_case_list);
        XRecyclerViewManager.initLinearLayoutManager(this, listView, true);
        errorView = (ErrorView) findViewById(R.id.error_all_case_list);

        // The cast truncates the converted pixel value toward zero.
        dp10 = (int) SysUtils.convertDpToPixel(10);
        dp4 = (int) SysUtils.convertDpToPixel(4);
        dp2 = (int) SysUtils.convertDpToPixel(2);
    }

    private void requestData() {
        // Only while isInited are the search box and list hidden behind the loading view.
        // Pull-to-refresh and load-more keep the current rows visible.
        if (isInited) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            searchEditView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        }
        // The response reaches onSuccess or onError through simpleWrapsRequestCallback, tagged
        // with the flag "shareCaseList" that those handlers compare against.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/Newcase/shareCaseList"))
                .addParams("page", String.valueOf(page))
                .addParams("limit", String.valueOf(pageSize))
                .addParams("seacher", String.valueOf(seacher))
                .flag("shareCaseList")
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject response) {
        super.onSuccess(url, flag, wraps, response);
        // Responses with other flags only go to the superclass handler.
        if ("shareCaseList".equals(flag)) {
            try {
                BaseParseResponse baseParseResponse = new BaseParseResponse().fromJSONObject(response);
                // The indicators end before the status is checked, so every status branch, and any
                // exception raised after this point, leaves them stopped.
                onRefreshComplete();
                // Status 1 carries a data object. Status 0 means nothing was found. Any other
                // status is reported with the response's "msg".
                if (baseParseResponse.getStatus() == 1) {
                    // getJSONObject and getJSONArray throw when the key is missing, and the catch
                    // below reports that as a JSON error.
                    JSONObject obj = response.getJSONObject("data");
                    patientCase = new PatientCase();
                    patientCase.department_name = obj.optString("department_name");
                    patientCase.doctorname = obj.optString("doctorname");
                    patientCase.doctor_avatar = obj.optString("avatar");
                    patientCase.hospital_name = obj.optString("hospital_name");
                    parseData(obj.getJSONArray("list"));
                } else if (baseParseResponse.getStatus() == 0) {

                    // On the first page, status 0 shows the no-result mode. The search box comes
                    // back only when search text is set, so the user can change it. On later pages
                    // the same status is reported as an error carrying the server message.
                    if (page == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isInited) {
                                    if (!TextUtils.isEmpty(seacher))
                                        searchEditView.setVisibility(View.VISIBLE);
                                    errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_SEARCH_RESULT);
                                }
                            }
                        });
                    } else {
                        ResponseErrorRunnable runnable = new ResponseErrorRunnable(isInited,
                                new RequestException(ErrorCode.ERROR_RESPONSE, response.optString("msg")));
                        runOnUiThread(runnable);
                    }
                } else {
                    ResponseErrorRunnable runnable = new ResponseErrorRunnable(isInited,
                            new RequestException(ErrorCode.ERROR_RESPONSE, response.optString("msg")));
                    runOnUiThread(runnable);
                }
            } catch (Exception e) {
                // Any exception here, including JSON parsing failures, is reported with the
                // jsonException string rather than the server message.
                ResponseErrorRunnable runnable = new ResponseErrorRunnable(isInited,
                        new RequestException(ErrorCode.ERROR_RESPONSE, getString(R.string.jsonException)));
                runOnUiThread(runnable);
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        // A failed request ends both indicators, so the same page can be asked for again.
        if ("shareCaseList".equals(flag)) {
            onRefreshComplete();
        }
    }

    @Override
    protected void onNetworkError(String url, String flag, Object[] wraps) {
        super.onNetworkError(url, flag, wraps);
        // An unreachable network ends the request like any other failed one.
        onError(url, flag, wraps, null);
    }

    private void parseData(JSONArray jsonArray) throws JSONException {
        // Rows are built into cacheList first, so list is touched only inside the runnable posted
        // below.
        final List<PatientCase> cacheList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.optJSONObject(i);
            PatientCase pCase = new PatientCase();
            pCase.patient_name = object.optString("name");
            pCase.patient_avatar = object.optString("avatar");
            // Type 1 renders as a first visit and type 2 as a revisit. optInt and optLong give 0
            // when the key is absent.
            pCase.type = object.optInt("type");
            pCase.dateline = object.optLong("dateline");
            pCase.caseid = object.optInt("caseid");
            pCase.tagLists = new ArrayList<>();
            JSONArray array = object.optJSONArray("tags");
            // Only tags whose ishave is 1 are kept. For example, three tags with ishave 1, 0 and 1
            // leave two in tagLists.
            for (int j = 0; j < array.length(); j++) {
                JSONObject tagObject = array.optJSONObject(j);
                SysTags tag = new SysTags();
                tag.setName(tagObject.optString("name"));
                tag.setTid(tagObject.optString("tid"));
                tag.setIsHave(tagObject.optInt("ishave"));
                if (tag.getIsHave() == 1) {
                    pCase.tagLists.add(tag);
                }
            }
            cacheList.add(pCase);
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Page 1 replaces the rows, and later pages append to them.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(cacheList);

                if (isInited) {
                    // Only during an isInited load does an empty merged list show the no-data
                    // picture, and a non-empty one reveal the list and search box.
                    if (list.size() == 0) {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                    } else {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        listView.setVisibility(View.VISIBLE);
                        searchEditView.setVisibility(View.VISIBLE);
                    }
                }

                // Example: a page of 13 rows is fewer than 20, so load-more is turned off. A full
                // page of 20 leaves it on.
                if (cacheList.size() < pageSize) {
                    listView.setNoMore(true);
                }
                // Lowered here so later refreshes and load-mores update the rows in place instead
                // of showing the loading view.
                isInited = false;
                setAdapter();
            }
        });
    }

    /**
     * The first call builds the adapter over list and attaches it along with the click listener.
     * Later calls pass list in again and notify a full data change.
     */
    private void setAdapter() {
        if (adapter != null) {
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonRecyclerViewAdapter<PatientCase, ViewHolder>(
                    R.layout.item_share_case, list) {
                @Override
                public ViewHolder initView(View container) {
                    return new ViewHolder(container);
                }

                @Override
                public void initData(final ViewHolder holder, final int position,
                                     final PatientCase object) {

                    // A type other than 1 or 2 sets no text, so the holder keeps whatever text it
                    // already had.
                    switch (object.type) {
                        case 1:
                            holder.tv_case_type.setText(R.string.first_case);
                            break;
                        case 2:
                            holder.tv_case_type.setText(R.string.revisit_case);
                            break;
                    }

                    holder.tv_patient_name.setText(object.patient_name);
                    holder.tv_patient_name.setVisibility(View.VISIBLE);

                    holder.civ_doctor_avatar.setLoadImageId(R.drawable.ic_avatar_patient_default);
                    holder.civ_doctor_avatar.setErrorImageId(R.drawable.ic_avatar_patient_default);
                    holder.civ_doctor_avatar.setImageUrl(object.patient_avatar);
                    // Hospital and department come from patientCase, the doctor-level data, so
                    // they are the same on every row.
                    holder.tv_hospital_and_type.setText(getString(R.string.case_hospital, patientCase.hospital_name));
                    holder.tv_hospital_and_type.setTextColor(getResources().getColor(R.color.listview_content_color));
                    holder.tv_department.setText(getString(R.string.case_department, patientCase.department_name));
                    holder.tv_visit_time.setText(getString(R.string.case_visit_time,
                            DateTimeUtils.millionsToDateFormatForCase(object.dateline)));
                    if (object.tagLists.size() > 0) {
                        // Existing chips are removed before new ones are added, so a recycled
                        // holder shows only this row's tags.
                        holder.tv_tags_none.setVisibility(View.VISIBLE);
                        holder.tv_tags_none.setText("标签：");
                        holder.flow_tags.setVisibility(View.VISIBLE);
                        if (holder.flow_tags != null) {
                            holder.flow_tags.removeAllViews();
                        }
                        holder.flow_tags.setMaxLines(1);
                        for (int i = 0; i < object.tagLists.size(); i++) {

                            TextView tvTag = new TextView(AllPatientCaseListActivity.this);
                            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Each chip gets a dp4 margin on all sides and dp10 by dp2 padding,
                            // set in pixels.
                            params.setMargins(dp4, dp4, dp4, dp4);

                            tvTag.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                            tvTag.setText("" + object.tagLists.get(i).getName());
                            tvTag.setTextColor(Color.WHITE);
                            tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            tvTag.setPadding(dp10, dp2, dp10, dp2);
                            tvTag.setGravity(Gravity.CENTER);
                            tvTag.setLayoutParams(params);
                            tvTag.setVisibility(View.VISIBLE);
                            holder.flow_tags.addView(tvTag);
                        }
                    } else {
                        // Rows without kept tags hide both the label and the flow.
                        holder.tv_tags_none.setVisibility(View.GONE);
                        holder.flow_tags.setVisibility(View.GONE);
                    }
                }
            };
            listView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position indexes list directly, and patientCase goes along as the doctor
                    // data.
                    sendDialog(list.get(position), patientCase);
                }
            });
        }
    }

    /**
     * Looks up the views of item_share_case once per holder so that binding a row does no further
     * lookups.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView civ_doctor_avatar;
        TextView tv_patient_name;
        TextView tv_department;
        TextView tv_hospital_and_type;
        TextView tv_visit_time;
        TextView tv_case_type;
        TextView tv_tags_none;
        FlowLayout flow_tags;

        public ViewHolder(View container) {
            super(container);
            civ_doctor_avatar = (CircleImageView) container.findViewById(R.id.civ_case_doctor_vartar);
            tv_patient_name = (TextView) container.findViewById(R.id.tv_case_patient_name);
            tv_department = (TextView) container.findViewById(R.id.tv_case_department);
            tv_hospital_and_type = (TextView) container.findViewById(R.id.tv_case_hospital_and_type);
            tv_visit_time = (TextView) container.findViewById(R.id.tv_case_visit_time);
            tv_case_type = (TextView) container.findViewById(R.id.tv_case_type);
            tv_tags_none = (TextView) container.findViewById(R.id.case_tag_flow_none);
            flow_tags = (FlowLayout) container.findViewById(R.id.case_tag_flowly);
        }
    }

    /**
     * Both indicators end so that whichever gesture is running stops. The work is posted through
     * runOnUiThread because the response handlers call this method.
     */
    private void onRefreshComplete() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView.refreshComplete();
                listView.loadMoreComplete();
            }
        });
    }

    /**
     * pCase is the chosen patient row and dCase is the doctor-level data. Both go to the dialog
     * for display.
     */
    private void sendDialog(final PatientCase pCase, PatientCase dCase) {
        DialogSendCase mDialog = new DialogSendCase(AllPatientCaseListActivity.this);
        mDialog.setContentView(pCase, dCase);
        mDialog.setDialogBtnListener(new DialogSendCase.OnCaseDialogListener() {
            @Override
            public void onClick(boolean isConfirm) {
                // Cancelling does nothing, and the list stays open.
                if(isConfirm){
                    Bundle bundle = new Bundle();
                    bundle.putString("caseId", pCase.caseid + "");
                    // Type 1 gives the first_diagnose label, and any other type gives
                    // revisit_diagnose. The case id is sent as a string.
                    if (pCase.type == 1) {
                        bundle.putString("type", getString(R.string.first_diagnose));
                    } else {
                        bundle.putString("type", getString(R.string.revisit_diagnose));
                    }
                    bundle.putString("patientName", pCase.patient_name);
                    Intent data = new Intent();
                    data.putExtras(bundle);
                    // RESULT_OK with these extras returns the case id, label and patient name to
                    // the caller as this activity finishes.
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
        mDialog.show();
    }
}
