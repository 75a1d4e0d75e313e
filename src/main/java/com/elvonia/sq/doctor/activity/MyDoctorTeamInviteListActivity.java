/*
 * Shows a paged list of doctors found by a keyword and search type from the launching intent, and
 * lets the user open a chosen doctor's detail screen with the team id. onCreate reads the extras,
 * builds the views, sends the first request, then attaches listeners; each request posts an
 * encrypted page query, and the inherited callback routes the reply to onSuccess or onError.
 * Replies are parsed into doctorDetails, which the adapter reads by reference, so the list is
 * changed and then notified on the UI thread. The shared page field is used by refresh, load-more,
 * retry and reply handling, and decides whether results replace or extend the list.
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
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请医生页面
 */
public class MyDoctorTeamInviteListActivity extends BaseFragmentActivity {

    /**
     * Read from the extras and used only in the item click handler, where it is passed on to the
     * detail screen.
     */
    private String teamId;//团队id

    private String searchText;

    /**
     * Sent as "type" in every request; Bundle.getInt gives 0 when the extra is absent, and the
     * field also stays 0 when there are no extras.
     */
    private int searchType;

    private XRecyclerView listView;

    private CommonRecyclerViewAdapter adapter;

    /**
     * One-based page number: 1 means the reply replaces the list, and anything higher appends to
     * it. It is raised before a load-more request and lowered again by loadMoreFailed.
     */
    private int page;
    /**
     * Sent as the page size and compared with each reply's length to detect the last page.
     */
    private int pageSize = 20;

    //团队医生列表
    private ArrayList<TeamDoctorDetail> doctorDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_doctor_team_invite_list);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            teamId = bundle.getString("team_id");
            searchText = bundle.getString("search_text");
            searchType = bundle.getInt("search_type");
        }
        // Must be set before requestData, which reads it into the request body.
        page = 1;
        initView();
        requestData();
        setListener();
    }

    private void initView() {
        headerView = findViewById(R.id.doctor_team_invite_list_headerView);
        headerView.setTitle(getString(R.string.doctor_team_invite_doc));
        listView = findViewById(R.id.doctor_team_invite_list);
        XRecyclerViewManager.initLinearLayoutManager(this, listView, true);
        errorView = findViewById(R.id.doctor_team_invite_list_error_view);
        // Created once; the adapter is later built on this same instance, so it is cleared and
        // refilled but never replaced.
        doctorDetails = new ArrayList<>();
    }

    private void setListener() {
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // Raised before the request; if the reply fails, loadMoreFailed takes it back, so
                // the same page is asked for next time.
                page++;
                requestData();
            }
        });
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting the flag makes requestData hide the list and show the full-screen
                // loading state while the retry runs.
                isInited = true;
                page = 1;
                requestData();
            }
        });
    }

    private void requestData() {
        // Only when the inherited isInited flag is set, as after a retry, does the screen switch
        // to full-screen loading; refresh and load-more otherwise rely on the list's own
        // indicators.
        if (this.isInited) {
            listView.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page", page);
            jsonObject.put("pageszie", pageSize);
            jsonObject.put("keyword", searchText);
            jsonObject.put("type", searchType);
            // The JSON body is 3DES-encrypted into the single "info" form parameter. The pending
            // call is kept in the inherited field, and the reply arrives through
            // simpleWrapsRequestCallback.
            call = OkHttpController.getJsonObjectRequest()
                    .post()
                    .url(getGeneralUrl("/team/team_doctor_search"))
                    .addParams("info", Encryption.encrypt3DES(jsonObject.toString()))
                    .builder()
                    .enqueue(simpleWrapsRequestCallback);
        } catch (JSONException e) {
            // A JSONException here is only logged, so no request is sent and neither reply handler
            // runs.
            e.printStackTrace();
        }
    }

    @Override
    protected void onSuccess(final String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        try {
            // data is read only where it is used: a status 0 first page may come without it.
            if (page == 1) {//刷新
                // On the first page, status 1 decrypts "data" and parses it, and parseData then
                // replaces the list contents.
                if (jsonObject.getInt("status") == 1) {//解析数据
                    parseData(new JSONArray(Encryption.decrypt3DES(jsonObject.optString("data"), "")));
                } else if (jsonObject.getInt("status") == 0) {//暂无数据
                    // Status 0 on the first page empties the list and shows the no-data picture.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listView.refreshComplete();
                            doctorDetails.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                        }
                    });
                } else {
                    // Any other status on the first page shows the server's "msg" as an error;
                    // page stays 1.
                    runOnUiThread(
                            new ResponseErrorRunnable(isInited,
                                    new RequestException(ErrorCode.ERROR_RESPONSE,
                                            jsonObject.optString("msg"))));
                }
            } else {
                // On later pages, status 0 is parsed the same as 1, so an empty result simply
                // appends nothing.
                if (jsonObject.getInt("status") == 1 || jsonObject.getInt("status") == 0) {//解析数据
                    parseData(new JSONArray(Encryption.decrypt3DES(jsonObject.optString("data"), "")));
                } else {
                    // Rolls the page back before the error is shown, so a later load-more asks for
                    // the same page again.
                    loadMoreFailed();
                    runOnUiThread(
                            new ResponseErrorRunnable(isInited,
                                    new RequestException(ErrorCode.ERROR_RESPONSE,
                                            jsonObject.optString("msg"))));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Reached on a missing "status" field, a bad decrypted array, or a parse error thrown
            // by parseData. Roll-back only acts on later pages.
            loadMoreFailed();
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
        }
    }

    @Override
    protected void onError(final String url, String flag, Object[] wraps, RequestException exception) {
        super.onError(url, flag, wraps, exception);
        // An error status comes here instead of onSuccess.
        if (page > 1) {
            // For page 1, nothing is done here after the super call.
            loadMoreFailed();
            runOnUiThread(new ResponseErrorRunnable(isInited, exception));
        }
    }

    /**
     * A failed load-more gives its page back and ends the footer's loading, so the next load-more
     * asks for the same page again. A first-page load keeps its page.
     */
    private void loadMoreFailed() {
        if (page > 1) {
            // Example: loading page 3 fails, page returns to 2, and the next load-more raises it
            // to 3 again.
            page--;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listView.loadMoreComplete();
                }
            });
        }
    }

    private void parseData(final JSONArray array) throws JSONException {
        ElvoNiaLog.e("------搜索列表------", array.toString());
        // Items are collected into a local list, and the shared list is changed only inside the UI
        // runnable.
        final ArrayList<TeamDoctorDetail> loaded = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            TeamDoctorDetail teamDoctorDetail = new TeamDoctorDetail();
            teamDoctorDetail.setDoctoruid(obj.optInt("doctoruid"));
            teamDoctorDetail.setAvatar(obj.optString("avatar"));
            teamDoctorDetail.setStatus(obj.optString("status"));
            teamDoctorDetail.setExpert(obj.optString("expert"));
            teamDoctorDetail.setDoctor_level(obj.optString("doctor_level_name"));
            teamDoctorDetail.setDoctorname(obj.optString("doctorname"));
            teamDoctorDetail.setHospital_name(obj.optString("hospital_name"));
            teamDoctorDetail.setDepartment_name(obj.optString("department_name"));
            teamDoctorDetail.setSpecialty(obj.optString("specialty"));
            teamDoctorDetail.setIsFamily(obj.optString("isFamily"));
            // Unlike the opt lookups above, getJSONArray throws when "servicelist" is missing,
            // which drops the whole page into onSuccess's JSONException handling.
            JSONArray arrayprof = obj.getJSONArray("servicelist");
            String[] prof = new String[arrayprof.length()];
            for (int j = 0; j < arrayprof.length(); j++) {
                prof[j] = arrayprof.optString(j);
            }
            teamDoctorDetail.setServicelist(prof);
            loaded.add(teamDoctorDetail);
        }
        // Captured now, because page may change before the runnable runs.
        final boolean refresh = page == 1;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (refresh) {
                    doctorDetails.clear();
                }
                doctorDetails.addAll(loaded);
                // Clearing the flag keeps later refreshes and load-mores from switching back to
                // full-screen loading.
                isInited = false;
                // Both completions are called because the same path serves both refresh and
                // load-more replies.
                listView.refreshComplete();
                listView.loadMoreComplete();
                listView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                // Example with pageSize 20: a reply of 13 items marks the end, while exactly 20
                // allows another load-more, which may come back with 0 items and mark it then.
                if (array.length() < pageSize) {
                    listView.setNoMore(true);
                }
                setAdapter();
            }
        });
    }

    /**
     * Builds the adapter on the first call only; later calls just notify it of changes to
     * doctorDetails.
     */
    private void setAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonRecyclerViewAdapter<TeamDoctorDetail, ServiceHolder>(R.layout.item_doctor_team_invite_list, doctorDetails) {
                @Override
                public ServiceHolder initView(View view) {
                    return new ServiceHolder(view);
                }

                @Override
                public void initData(ServiceHolder holder, int position, TeamDoctorDetail item) {
                    holder.avatar.setImageUrl(item.getAvatar());
                    holder.tvName.setText(item.getDoctorname());
                    holder.tvdepartment.setText(getString(R.string.select_doctor_department, item.getDepartment_name(), item.getDoctor_level()));
                    holder.tvhospital.setText(item.getHospital_name());
                    // Rows are recycled, so each visibility is set on both branches to clear state
                    // left by an earlier item.
                    if (TextUtils.isEmpty(item.getSpecialty())) {//特长为空，隐藏特长
                        holder.tvspecialty.setVisibility(View.GONE);
                    } else {
                        holder.tvspecialty.setVisibility(View.VISIBLE);
                        holder.tvspecialty.setText(item.getSpecialty());
                    }
                    // At most two services are shown; a list of three or more shows only the first
                    // two.
                    if (item.getServicelist().length == 0) {
                        holder.llservice.setVisibility(View.GONE);
                    } else {
                        holder.llservice.setVisibility(View.VISIBLE);
                        if (item.getServicelist().length == 1) {
                            holder.tvservice.setVisibility(View.VISIBLE);
                            holder.tvservice.setText(getString(R.string.doctor_team_service, item.getServicelist()[0]));
                            holder.tvservice1.setVisibility(View.GONE);
                        } else {//两条服务
                            holder.tvservice.setVisibility(View.VISIBLE);
                            holder.tvservice1.setVisibility(View.VISIBLE);
                            holder.tvservice.setText(getString(R.string.doctor_team_service, item.getServicelist()[0]));
                            holder.tvservice1.setText(getString(R.string.doctor_team_service, item.getServicelist()[1]));
                        }
                    }
                }
            };
            listView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position indexes doctorDetails directly, since the adapter was built on
                    // that same list.
                    TeamDoctorDetail detail = doctorDetails.get(position);
                    // An isFamily of "0" only shows a toast; any other value, including an empty
                    // one, continues.
                    if ("0".equals(detail.getIsFamily())) {//非家庭医生
                        ToastUtils.popUpToast(getString(R.string.doctor_team_invite_doc_unservice));
                    } else {
                        Bundle extras = new Bundle();
                        extras.putInt("from_type", 1);//从邀请医生页面跳转
                        // For expert "9", only status "1" is blocked and doctor_type is 3. For
                        // other doctors, statuses "1", "2" and "4" each show their own toast, and
                        // any other status gives doctor_type 2.
                        if ("9".equals(detail.getExpert())) {//专家
                            if ("1".equals(detail.getStatus())) {
                                ToastUtils.popUpToast(getString(R.string.doctor_team_invite_doc_has_team1));
                                return;
                            } else {
                                extras.putInt("doctor_type", 3);
                            }
                        } else {//医生
                            if ("1".equals(detail.getStatus())) {
                                ToastUtils.popUpToast(getString(R.string.doctor_team_invite_doc_has_team1));
                                return;
                            } else if ("2".equals(detail.getStatus())) {
                                ToastUtils.popUpToast(getString(R.string.doctor_team_invite_doc_has_team));
                                return;
                            } else if ("4".equals(detail.getStatus())) {
                                ToastUtils.popUpToast(getString(R.string.doctor_team_invite_doc_has_team2));
                                return;
                            } else {
                                extras.putInt("doctor_type", 2);
                            }
                        }
                        extras.putString("team_id", teamId);
                        extras.putString("doctor_id", String.valueOf(detail.getDoctoruid()));
                        // Request code 176 is matched in onActivityResult.
                        goActivityForResult(MyDoctorTeamDocDetailActivity.class, 176, extras);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed detail screen leaves this list open and unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // On success, this page closes as well.
        if (requestCode == 176) {//医生详情页返回成功，关闭本页
            finish();
        }
    }

    /**
     * Caches the row's views by id from item_doctor_team_invite_list, so initData does no lookups
     * per bind.
     */
    private class ServiceHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;
        private TextView tvName;
        private TextView tvdepartment;
        private TextView tvhospital;
        private TextView tvspecialty;
        private TextView tvservice;
        private LinearLayout llservice;
        private TextView tvservice1;

        ServiceHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.item_team_invite_list_avatar);
            tvName = view.findViewById(R.id.item_team_invite_list_name);
            tvdepartment = view.findViewById(R.id.item_team_invite_list_department);
            tvhospital = view.findViewById(R.id.item_team_invite_list_hospital);
            tvspecialty = view.findViewById(R.id.item_team_invite_list_specialty);
            llservice = view.findViewById(R.id.item_team_invite_list_service_ll);
            tvservice = view.findViewById(R.id.item_team_invite_list_service);
            tvservice1 = view.findViewById(R.id.item_team_invite_list_service1);
        }
    }

}
