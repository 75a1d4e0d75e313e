/*
 * Shows a paged, searchable list of doctors who can be invited to a team, and opens a doctor's
 * detail screen when one is tapped. requestData sends the current page, page size and keyword as
 * one 3DES-encrypted JSON parameter. onSuccess decrypts the returned data array, and parseData
 * turns it into TeamDoctorDetail rows. The page field is shared by every path: search,
 * pull-to-refresh and retry reset it to 1 so the results replace the list, load-more increments it
 * so they are appended, and loadMoreFailed rolls it back. When the detail screen returns
 * RESULT_OK, this screen returns RESULT_OK too and closes.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.TeamDoctorDetail;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.SearchEditView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的团队-邀请成员-搜索专家
 */
public class MyDoctorExpertListActivity extends BaseFragmentActivity {

    private XRecyclerView listView;
    private CommonRecyclerViewAdapter adapter;
    /**
     * Sent as the page size and also used as the end-of-paging threshold: a page with fewer items
     * than this turns load-more off.
     */
    private int pageSize = 10;
    /**
     * One-based page of the latest request; page 1 replaces the list, higher pages append to it.
     */
    private int page = 1;
    /**
     * Sent as the keyword filter; it is empty while no search is active.
     */
    private String keywords = "";
    /**
     * True while a non-empty search is active; an empty first page then clears the list without
     * showing the no-data picture.
     */
    private boolean isSeach = false;
    private SearchEditView searchEditView;
    /**
     * The adapter is built over this list, which is created once and afterwards only cleared or
     * appended to, never replaced, so notifyDataSetChanged always sees the current rows.
     */
    private ArrayList<TeamDoctorDetail> doctorDetails;

    /**
     * Read from the launching intent's team_id extra and passed on to the detail screen; it stays
     * null when the intent has no extras.
     */
    private String teamId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_doctor_expert_list);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            teamId = bundle.getString("team_id");
        }

        initView();
        page = 1;
        requestData();
        setListener();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.activity_my_doctor_expert_list_headerView);
        headerView.setTitle(getString(R.string.doctor_team_select_expert));
        listView = (XRecyclerView) findViewById(R.id.activity_my_doctor_expert_list_plv);
        XRecyclerViewManager.initLinearLayoutManager(this, listView, true);
        errorView = (ErrorView) findViewById(R.id.activity_my_doctor_expert_list_ev);
        // The search box is inflated separately and added as a list header, so it scrolls with the
        // rows and takes the first list position, which the item click handler allows for.
        View view = getLayoutInflater().inflate(R.layout.layout_searcheditview,
                null);
        searchEditView = (SearchEditView) view
                .findViewById(R.id.online_train_list_searchEditView);
        searchEditView.setEditTextHint(R.string.doctor_team_select_expert_tips);
        searchEditView.setActivity(this);
        listView.addHeaderView(view);

        doctorDetails = new ArrayList<>();
    }

    private void setListener() {

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {

            @Override
            public void onRetryRequest() {
                // Setting isInited makes requestData hide the list and show the loading state
                // while the retry runs.
                isInited = true;
                page = 1;
                requestData();
            }
        });


        searchEditView.addSearchListener(new SearchEditView.SearchListener() {
            @Override
            public void onSearch(String s) {
                // An empty query drops the filter; both branches restart at page 1 so the new
                // results replace the current list.
                if (TextUtils.isEmpty(s)) {
                    isSeach = false;
                    keywords = "";
                    page = 1;
                    requestData();
                } else {
                    isSeach = true;
                    keywords = s;
                    page = 1;
                    requestData();
                }
            }
        });


        listView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                page = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; if the request fails, loadMoreFailed
                // steps it back.
                page++;
                requestData();
            }
        });

    }

    /**
     * 获取列表数据源
     */
    private void requestData() {

        // isInited is cleared after the first successful parse, so later refreshes and load-mores
        // keep the list visible instead of switching to the full loading view.
        if (isInited) {
            listView.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }

        final String url = "/team/team_doctor_search";
        try {
            // For a second page with no search, the body carries page 2, pageszie 10, an empty
            // keyword and type 1; the whole JSON string is 3DES-encrypted and sent as the single
            // info parameter.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page", page);
            jsonObject.put("pageszie", pageSize);
            jsonObject.put("keyword", keywords);
            jsonObject.put("type", 1);
            call = OkHttpController.getJsonObjectRequest().post().url(
                    getGeneralUrl(url)).addParams("info", Encryption.encrypt3DES(jsonObject.toString())).builder().enqueue(simpleWrapsRequestCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);


        try {
            // Both indicators are stopped first, whatever the status, so no spinner is left
            // running.
            onRefreshComplete();

            // data is read only where it is used: a status 0 first page may come without it.
            if (page == 1) {
                // On the first page, status 1 carries an encrypted array that replaces the list,
                // status 0 means no results and empties the list, and any other status shows the
                // server's msg as an error.
                if (jsonObject.getInt("status") == 1) {
                    parseData(new JSONArray(Encryption.decrypt3DES(jsonObject.optString("data"), "")));
                } else if (jsonObject.getInt("status") == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            doctorDetails.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            // During a search an empty result only leaves the list empty; the
                            // no-data picture appears only for the unfiltered list.
                            if (!isSeach) {
                                errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                            }
                        }
                    });
                } else {
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
                }
            } else {
                // Later pages treat status 0 like status 1 and append what the data array holds;
                // any other status undoes the page increment.
                if (jsonObject.getInt("status") == 1 || jsonObject.getInt("status") == 0) {
                    parseData(new JSONArray(Encryption.decrypt3DES(jsonObject.optString("data"), "")));
                } else {
                    loadMoreFailed();
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
                }
            }
        } catch (JSONException e) {
            // A malformed reply lands here, including a row without servicelist in parseData; the
            // page is rolled back so the same load-more can be tried again.
            e.printStackTrace();
            loadMoreFailed();
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException exception) {
        super.onError(url, flag, wraps, exception);
        // An error status comes here instead of onSuccess.
        if (page > 1) {
            loadMoreFailed();
            onRefreshComplete();
            runOnUiThread(new ResponseErrorRunnable(isInited, exception));
        }
    }

    /**
     * A failed load-more gives its page back, so the next load-more asks for the same page again.
     * A first-page load keeps its page.
     */
    private void loadMoreFailed() {
        // For example, load-more moves page from 2 to 3 and fails, page returns to 2, and the next
        // load-more requests 3 again; page 1 never drops to 0.
        if (page > 1) {
            page--;
        }
    }

    /**
     * All rows are built into a separate list first and then applied in one UI-thread step.
     * Missing text fields become empty strings and a missing doctoruid becomes 0 through the opt
     * getters, while a missing servicelist throws JSONException to the caller.
     */
    private void parseData(final JSONArray array) throws JSONException {
        ElvoNiaLog.e("----------", array.toString());

        final ArrayList<TeamDoctorDetail> loaded = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            TeamDoctorDetail teamDoctorDetail = new TeamDoctorDetail();
            teamDoctorDetail.setDoctoruid(object.optInt("doctoruid"));
            teamDoctorDetail.setAvatar(object.optString("avatar"));
            teamDoctorDetail.setStatus(object.optString("status"));
            teamDoctorDetail.setExpert(object.optString("expert"));
            // The displayed level is taken from doctor_level_name.
            teamDoctorDetail.setDoctor_level(object.optString("doctor_level_name"));
            teamDoctorDetail.setDoctorname(object.optString("doctorname"));
            teamDoctorDetail.setHospital_name(object.optString("hospital_name"));
            teamDoctorDetail.setDepartment_name(object.optString("department_name"));
            teamDoctorDetail.setSpecialty(object.optString("specialty"));
            teamDoctorDetail.setIsFamily(object.optString("isFamily"));
            JSONArray arrayprof = object.getJSONArray("servicelist");
            String[] prof = new String[arrayprof.length()];
            for (int j = 0; j < arrayprof.length(); j++) {
                prof[j] = arrayprof.optString(j);
            }
            teamDoctorDetail.setServicelist(prof);
            loaded.add(teamDoctorDetail);
        }

        // Whether to replace or append is captured before posting, so the runnable acts on the
        // page this reply belongs to.
        final boolean refresh = page == 1;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (refresh) {
                    doctorDetails.clear();
                }
                doctorDetails.addAll(loaded);
                // After the first successful load, later requests no longer hide the list.
                isInited = false;
                listView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                // For example, 7 rows with a page size of 10 mark the last page, so load-more is
                // switched off.
                if (array.length() < pageSize) {
                    listView.setNoMore(true);
                }
                setAdapter();
            }
        });
    }

    /**
     * The adapter is created only once; later calls only refresh it, because it reads
     * doctorDetails directly.
     */
    private void setAdapter() {

        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }

        adapter = new CommonRecyclerViewAdapter<TeamDoctorDetail, ServiceHolder>(R.layout.item_doctor_team_invite_list, doctorDetails) {
            @Override
            public ServiceHolder initView(View mItemView) {
                return new ServiceHolder(mItemView);
            }

            @Override
            public void initData(ServiceHolder viewHolder, int position, TeamDoctorDetail bean) {
                viewHolder.avatar.setImageUrl(bean.getAvatar());
                viewHolder.tvName.setText(bean.getDoctorname());
                viewHolder.tvdepartment.setText(getString(R.string.select_doctor_department, bean.getDepartment_name(), bean.getDoctor_level()));
                viewHolder.tvhospital.setText(bean.getHospital_name());
                // An empty specialty hides its line instead of leaving a blank row.
                if (TextUtils.isEmpty(bean.getSpecialty())) {
                    viewHolder.tvspecialty.setVisibility(View.GONE);
                } else {
                    viewHolder.tvspecialty.setVisibility(View.VISIBLE);
                    viewHolder.tvspecialty.setText(bean.getSpecialty());
                }

                // At most the first two service names are shown and any further entries are
                // ignored; an empty list hides the whole service row.
                if (bean.getServicelist().length == 0) {
                    viewHolder.llservice.setVisibility(View.GONE);
                } else {
                    viewHolder.llservice.setVisibility(View.VISIBLE);
                    if (bean.getServicelist().length == 1) {
                        viewHolder.tvservice.setVisibility(View.VISIBLE);
                        viewHolder.tvservice.setText(getString(R.string.doctor_team_service, bean.getServicelist()[0]));
                        viewHolder.tvservice1.setVisibility(View.GONE);
                    } else {
                        viewHolder.tvservice.setVisibility(View.VISIBLE);
                        viewHolder.tvservice1.setVisibility(View.VISIBLE);
                        viewHolder.tvservice.setText(getString(R.string.doctor_team_service, bean.getServicelist()[0]));
                        viewHolder.tvservice1.setText(getString(R.string.doctor_team_service, bean.getServicelist()[1]));
                    }

                }
            }


        };
        listView.setAdapter(adapter);
        // Click positions count the search header added in initView, so one is subtracted before
        // indexing doctorDetails.
        adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // 列表头部
                TeamDoctorDetail expertListDetail = doctorDetails.get(position - 1);
                // A doctor whose isFamily is "0" cannot be invited: a toast is shown and the
                // detail screen is not opened.
                if ("0".equals(expertListDetail.getIsFamily())) {
                    ToastUtils.popUpToast(getString(R.string.doctor_team_invite_doc_unservice));
                    return;
                }
                // The detail screen gets from_type 1 and doctor_type 3 together with the team and
                // doctor ids; request code 176 is the one onActivityResult checks.
                Bundle bundle = new Bundle();
                bundle.putInt("from_type", 1);
                bundle.putInt("doctor_type", 3);
                bundle.putString("team_id", teamId);
                bundle.putString("doctor_id", String.valueOf(expertListDetail.getDoctoruid()));
                goActivityForResult(MyDoctorTeamDocDetailActivity.class, 176, bundle);
            }
        });
    }

    /**
     * Both indicators are stopped because either a pull-to-refresh or a load-more may have started
     * the request.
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
     * Holds one row's views, looked up once per inflated item view so that initData can rebind
     * them without searching again.
     */
    private class ServiceHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;
        private TextView tvName;
        private TextView tvdepartment;
        private TextView tvhospital;
        private TextView tvspecialty;
        private LinearLayout llservice;
        private TextView tvservice;
        private TextView tvservice1;

        public ServiceHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView
                    .findViewById(R.id.item_team_invite_list_avatar);
            tvName = (TextView) itemView
                    .findViewById(R.id.item_team_invite_list_name);
            tvdepartment = (TextView) itemView
                    .findViewById(R.id.item_team_invite_list_department);
            tvhospital = (TextView) itemView
                    .findViewById(R.id.item_team_invite_list_hospital);
            tvspecialty = (TextView) itemView
                    .findViewById(R.id.item_team_invite_list_specialty);
            llservice = (LinearLayout) itemView
                    .findViewById(R.id.item_team_invite_list_service_ll);
            tvservice = (TextView) itemView
                    .findViewById(R.id.item_team_invite_list_service);
            tvservice1 = (TextView) itemView
                    .findViewById(R.id.item_team_invite_list_service1);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from the detail screen opened with code 176 passes success on to this
        // screen's caller and closes it; every other result is ignored.
        if (resultCode != RESULT_OK) {
            return;
        } else {
            if (requestCode == 176) {
                setResult(RESULT_OK);
                finish();
            }
        }

    }


}
