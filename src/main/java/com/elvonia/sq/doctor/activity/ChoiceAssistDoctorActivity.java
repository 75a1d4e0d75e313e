/*
 * Lets the user pick a doctor from a hospital's paged doctor list and returns the choice to the
 * calling activity. The intent must carry both hospital_id and hospital_name; without them the
 * error view is shown and no request is sent. Each request posts the hospital id and page number.
 * The rows are parsed into AppointDoctorInfo objects; page 1 replaces mDataList, and later pages
 * are appended. The list is marked as having no more pages once fewer rows than mPage × 20 have
 * built up. Tapping a row finishes with RESULT_OK and an intent carrying doctor_id and doctorname.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.AppointDoctorInfo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChoiceAssistDoctorActivity extends BaseFragmentActivity {
    private XRecyclerView listView;
    private CommonRecyclerViewAdapter adapter;
    /**
     * Not sent to the server; it is only used to detect the last page. For example, on page 2 with
     * 35 rows in total, 35 < 40, so no more pages are offered.
     */
    private final int PAGE_COUNT = 20;
    private int mPage = 1;// 页数,从1开始
    /**
     * Rows of all loaded pages; the adapter and the click listener both read this list.
     */
    private List<AppointDoctorInfo> mDataList = new ArrayList<>();
    /**
     * Sent as hospital_id with every request.
     */
    private int mHospitalId;// 医院Id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView calls setContentView and looks up headerView and errorView, which initData
        // writes to, so it must run first.
        initView();
        initData();
        initRegister();
    }

    private void initRegister() {
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reloading from page 1 makes parseDoctorInfo clear the earlier rows.
                mPage = 1;
                requestDoctorInfo();
            }

            @Override
            public void onLoadMore() {
                // Unlike the first activity, the page counter is not stepped back when this
                // request fails or returns nothing.
                mPage++;
                requestDoctorInfo();
            }
        });

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited makes requestDoctorInfo show the loading state and lets the
                // first good response switch back to the list.
                isInited = true;
                mPage = 1;
                requestDoctorInfo();
            }
        });
    }


    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Both keys must be present, even though only the id is sent and the name only sets the
        // title.
        if (bundle != null && bundle.containsKey("hospital_id") && bundle.containsKey("hospital_name")) {
            mHospitalId = bundle.getInt("hospital_id", -1);
            String hospitalName = bundle.getString("hospital_name");
            headerView.setTitle(String.format(getResources().getString(R.string.assist_doctor_list), hospitalName));
            requestDoctorInfo();
        } else
            errorView.setMode(ErrorView.ErrorMode.MODE_ERROR);
    }

    private void requestDoctorInfo() {
        if (isInited) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        // The flag "appointmentDoctor" is the only one onSuccess handles, and no page size is
        // sent.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/appointment/doctor/"))
                .addParams("api_version", "v1")
                .addParams("hospital_id", String.valueOf(mHospitalId))
                .addParams("page", String.valueOf(mPage))
                .builder()
                .flag("appointmentDoctor")
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        // Responses without a flag are ignored.
        if (flag == null) {
            return;
        }
        switch (flag) {
            case "appointmentDoctor":
                try {
                    // A status other than 1 is treated as the end of the data: the indicators
                    // stop, no-more is set if the rows fall short, and page 1 shows the no-data
                    // picture.
                    if (jsonObject.getInt("status") == 1) {
                        JSONArray dataArray = jsonObject.getJSONArray("data");
                        parseDoctorInfo(dataArray);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mDataList.size() < mPage * PAGE_COUNT) {
                                    listView.setNoMore(true);
                                }
                                listView.refreshComplete();
                                listView.loadMoreComplete();
                            }
                        });
                        if (mPage == 1)
                            setErrorMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE, null);
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged; no view state changes.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        // Always shows the full error view, whichever page was being loaded.
        setErrorMode(ErrorView.ErrorMode.MODE_ERROR, null);
    }

    private void parseDoctorInfo(JSONArray array) throws JSONException {
        // An empty page ends paging. On page 1 it means the hospital has no doctors, so the
        // no-data picture is shown.
        if (array == null || array.length() <= 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listView.refreshComplete();
                    listView.loadMoreComplete();
                    listView.setNoMore(true);
                }
            });
            if (mPage == 1)
                setErrorMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE, null);
            return;
        }
        // Rows are first built into a separate list, so a JSONException partway through the array
        // leaves mDataList unchanged.
        List<AppointDoctorInfo> cacheList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            AppointDoctorInfo doctorInfo = new AppointDoctorInfo();
            // optString returns an empty string for a missing key, so absent fields show up blank
            // instead of failing the parse.
            doctorInfo.setAvatar(jsonObject.optString("avatar"));
            doctorInfo.setDoctoruid(jsonObject.optString("doctoruid"));
            doctorInfo.setDoctorname(jsonObject.optString("doctorname"));
            doctorInfo.setDepartment_name(jsonObject.optString("department_name"));
            doctorInfo.setSpecialty(jsonObject.optString("specialty"));
            doctorInfo.setDoctor_level_name(jsonObject.optString("doctor_level_name"));
            cacheList.add(doctorInfo);
        }
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // Clearing only here, after a successful parse, keeps the old rows on screen if a refresh
        // returns bad data.
        if (mPage == 1)
            mDataList.clear();
        mDataList.addAll(cacheList);


        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first good response after a start or retry replaces the error view with the
                // list.
                if (isInited) {
                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                    listView.setVisibility(View.VISIBLE);
                    isInited = false;
                }
                listView.refreshComplete();
                listView.loadMoreComplete();
                // For example, page 1 with 12 rows gives 12 < 20, so the list is marked as
                // complete and load-more stops.
                if (mDataList.size() < mPage * PAGE_COUNT) {
                    listView.setNoMore(true);
                }
                setAdapter();
            }
        });

    }

    //recyclerView设置adapter
    private void setAdapter() {
        // Later pages reuse the adapter and redraw the whole list.
        if (adapter != null) {
            adapter.setData(mDataList);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonRecyclerViewAdapter<AppointDoctorInfo, AssistDoctorViewHolder>(R.layout.layout_choice_doctor_item, mDataList) {
                @Override
                public AssistDoctorViewHolder initView(View container) {
                    return new AssistDoctorViewHolder(container);
                }

                @Override
                public void initData(AssistDoctorViewHolder holder, int position, AppointDoctorInfo item) {
                    holder.doctorAvator.setImageUrl(item.getAvatar());
                    holder.doctorName.setText(item.getDoctorname());
                    holder.doctorDepartment.setText(item.getDepartment_name());
                    holder.doctorLevel.setText(item.getDoctor_level_name());
                    String advantageStr;
                    // An empty specialty is replaced by a fixed placeholder before it goes into
                    // the specialty_assist_doctor format string.
                    if (TextUtils.isEmpty(item.getSpecialty())) {
                        advantageStr = "暂无";
                    } else {
                        advantageStr = item.getSpecialty();
                    }
                    holder.doctorAdvantage.setText(String.format(ChoiceAssistDoctorActivity.this.getResources().getString(R.string.specialty_assist_doctor), advantageStr));
                    // The divider is hidden only on the last row; with 5 rows, position 4 has
                    // none.
                    holder.mIndicator.setVisibility(position == mDataList.size() - 1 ? View.GONE : View.VISIBLE);
                }
            };
            listView.setAdapter(adapter);
            // Attached once, together with the adapter; it reads mDataList at click time, so it
            // sees rows added by later pages.
            adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    // doctoruid is stored as a string but returned as an int, so Integer.parseInt
                    // throws if it is not numeric.
                    bundle.putInt("doctor_id", Integer.parseInt(mDataList.get(position).getDoctoruid()));
                    bundle.putString("doctorname", mDataList.get(position).getDoctorname());
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    // The result is set before finish so the caller gets it in onActivityResult.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

    }

    private void initView() {
        setContentView(R.layout.activity_choice_assist_doctor);
        headerView = (ActivityHeaderView) findViewById(R.id.header_view);
        listView = (XRecyclerView) findViewById(R.id.choice_assist_doctor_listview);
        XRecyclerViewManager.initLinearLayoutManager(this, listView, true);
        errorView = (ErrorView) findViewById(R.id.choice_assist_doctor_error);
    }

    /**
     * Looks up the views of one row of layout_choice_doctor_item once, so initData can fill them
     * directly.
     */
    public class AssistDoctorViewHolder extends RecyclerView.ViewHolder {
        CircleImageView doctorAvator;
        TextView doctorName;
        TextView doctorDepartment;
        TextView doctorLevel;
        TextView doctorAdvantage;
        View mIndicator;

        public AssistDoctorViewHolder(View itemView) {
            super(itemView);
            doctorAvator = (CircleImageView) itemView.findViewById(R.id.assit_doctor_avator);
            doctorName = (TextView) itemView.findViewById(R.id.assit_doctor_name_tv);
            doctorDepartment = (TextView) itemView.findViewById(R.id.assit_doctor_department_tv);
            doctorLevel = (TextView) itemView.findViewById(R.id.assit_doctor_level_tv);
            doctorAdvantage = (TextView) itemView.findViewById(R.id.assit_doctor_hospital_tv);
            mIndicator = itemView.findViewById(R.id.assist_doctor_indicator);
        }
    }

    /**
     * 设置errorView不同的mode
     *
     * @param errorMode
     */
    private void setErrorMode(final ErrorView.ErrorMode errorMode, final String mesage) {
        // Posted to the UI thread so the response callbacks can call it. An empty or null message
        // uses the single-argument setMode.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mesage))
                    errorView.setMode(errorMode);
                else
                    errorView.setMode(errorMode, mesage);

            }
        });
    }
}
