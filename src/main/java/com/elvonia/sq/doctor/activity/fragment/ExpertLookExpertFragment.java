/*
 * Shows a paged, searchable list of experts inside an ExpertListActivity host. requestData posts
 * the current page number and keywords to an index endpoint, and onSuccess decides by status and
 * page whether to parse the result or show a no-data or error state. parseData turns the JSON data
 * array into ExpertVo objects, then on the UI thread either replaces or extends the adapter's
 * list. The refresh, load-more, retry and lazyLoad search entry points set the isInited, isAppend
 * and isLoadingMore flags before each request. Those flags decide whether a loading screen shows,
 * whether new rows replace old ones, and whether a failed page number is rolled back. Tapping a
 * row opens ExpertDetailActivity with that expert and the patient id and name passed in through
 * setPatientInfor.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.ExpertDetailActivity;
import com.elvonia.sq.doctor.activity.ExpertListActivity;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.ExpertVo;
import com.elvonia.sq.doctor.bean.PatientLabel;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields activity, errorView, call and simpleWrapsRequestCallback, and the getGeneralUrl
 * method, are inherited from BaseFragment or its supertypes.
 */
public class ExpertLookExpertFragment extends BaseFragment {

    /**
     * Set by the cast in onAttach, so this fragment can only be attached to an ExpertListActivity;
     * its load flag is shared with setUserVisibleHint and onSuccess.
     */
    private ExpertListActivity expertListLookedActivity;
    private CommonRecyclerViewAdapter adapter;
    /**
     * The list the adapter is bound to by reference. It is only assigned once in onCreate, so
     * later notifyDataSetChanged calls see every change made to it.
     */
    private List<ExpertVo> dataList;
    /**
     * Holds only the most recently parsed page; parseData clears it first, then the UI-thread
     * runnable copies it into dataList.
     */
    private List<ExpertVo> cacheList;

    private XRecyclerView listView;
    /**
     * One-based page number. Refresh and search reset it to 1, onLoadMore increments it before the
     * request, and onError decrements it after a failed load more.
     */
    private int page = 1;
    /**
     * An empty or null value means no keywords parameter is sent at all.
     */
    private String keywords = "";
    /**
     * When isInited is true, the next request hides the list and shows the loading mode; it starts
     * true so the first load shows it. When isAppend is false, the next successful parse replaces
     * dataList instead of extending it.
     */
    private boolean isInited = true, isAppend;
    /**
     * Guards setUserVisibleHint and lazyLoad, which may run before onCreateView has found listView
     * and errorView.
     */
    private boolean mIsInitView = false;
    /**
     * True only while a load-more request is in flight; onError reads it to decide whether to roll
     * back the page.
     */
    private boolean isLoadingMore;
    /**
     * Pixel paddings for the unregistered badge, converted once in onCreate rather than on every
     * bind.
     */
    private int dp_10, dp_3;
    /**
     * Forwarded into the detail screen's bundle; stays null if setPatientInfor is never called.
     */
    private String patientId;
    private String patientName;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        expertListLookedActivity = (ExpertListActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dataList = new ArrayList<>();
        cacheList = new ArrayList<>();

        // Converts 10dp and 3dp to whole pixels once; the cast to int truncates the float result.
        dp_10 = (int) SysUtils.convertDpToPixel((10));
        dp_3 = (int) SysUtils.convertDpToPixel((3));
    }

    /**
     * 传过来的患者信息
     */
    public void setPatientInfor(String patientuid, String patientname) {
        this.patientId = patientuid;
        this.patientName = patientname;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expert_look_expert, container, false);

        // initView must run before requestData because requestData touches listView and errorView,
        // which are only set there.
        initView(view);
        requestData();
        setListener();

        return view;
    }

    private void initView(View view) {
        listView = (XRecyclerView) view.findViewById(R.id.activity_look_expert_listview);
        XRecyclerViewManager.initLinearLayoutManager(activity, listView, true);

        errorView = (ErrorView) view.findViewById(R.id.activity_look_expert_list_errorview);

        // Set only after both views are found, so callers checking this flag can safely request
        // data.
        mIsInitView = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Requests only when the tab is visible, the views exist and the host's load flag is still
        // false. onSuccess sets that flag to true, so switching back to this tab later does not
        // reload.
        if (getUserVisibleHint() && mIsInitView) {
            if (!expertListLookedActivity.getIsLoad()) {
                requestData();
            }
        }
    }

    /**
     * The keyword is always stored. A search also resets to page 1 in replace mode without the
     * full loading screen. If the view is not ready yet, the stored keyword and page are used by
     * the first requestData from onCreateView.
     */
    public void lazyLoad(Boolean isSearch, String keyword) {
        keywords = keyword;
        if (isSearch) {
            isInited = false;
            isAppend = false;
            page = 1;
        }
        if (mIsInitView) {
            requestData();
        }
    }

    private void setListener() {
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over at page 1 and replaces the list; isInited false keeps the
                // list on screen instead of switching to the loading mode.
                page = 1;

                isAppend = false;
                isInited = false;

                requestData();
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request is sent; if it fails, onError steps it
                // back.
                page++;
                isLoadingMore = true;

                isAppend = true;
                isInited = false;

                requestData();
            }
        });

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Retry shows the full loading screen and replaces the list, but leaves page
                // unchanged.
                isInited = true;
                isAppend = false;
                requestData();
            }
        });
    }

    public void requestData() {
        // Only the first load and retries hide the list; refresh, load more and search keep it
        // visible.
        if (isInited) {
            listView.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }

        BaseRequest baseRequest = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/kzjdoctoruser/index/"));
        baseRequest.addParams("page", String.valueOf(page));
        if (!TextUtils.isEmpty(keywords)) {
            baseRequest.addParams("keywords", keywords);
        }
        // The call is kept in the inherited field; the result comes back through the overridden
        // onSuccess or onError.
        call = baseRequest.builder().enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject response) {
        super.onSuccess(url, flag, wraps, response);
        // Cleared before parsing, so a later onError is not mistaken for a failed load more.
        isLoadingMore = false;

        // Stops both list indicators whatever the status turns out to be.
        onRefreshComplete();

        try {
            // Set before any status check, so even an error status or malformed JSON marks the
            // host as loaded.
            expertListLookedActivity.setIsLoad(true);
            // On page 1, status 1 parses rows, status 0 shows the no-data screen, and any other
            // status is reported as an error. On later pages, status 0 is also parsed, so existing
            // rows stay and any rows in data are appended.
            if (page == 1) {
                if (response.getInt("status") == 1) {
                    parseData(response);
                } else if (response.getInt("status") == 0) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                            errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA);
                        }
                    });

                } else {
                    // Passes isInited along with the server's msg text, which optString returns as
                    // an empty string when absent.
                    activity.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, response.optString("msg"))));
                }
            } else {
                if (response.getInt("status") == 1
                        || response.getInt("status") == 0) {
                    parseData(response);
                } else {
                    activity.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, response.optString("msg"))));
                }
            }
        } catch (JSONException e) {
            // Covers getInt and getJSONArray failures, including a response with no status or no
            // data key, and reports them as an encoding error.
            activity.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));

            e.printStackTrace();
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException error) {
        super.onError(url, flag, wraps, error);
        // A failed load more gives its page number back, so the next load more asks for it again.
        if (isLoadingMore && page > 1) {
            page--;
        }
        isLoadingMore = false;
        onRefreshComplete();
        // The error text is shown as a toast through the host activity.
        activity.postToast(error.getErrorMsg());
    }

    /**
     * Runs on the callback's thread and builds rows into cacheList; dataList is only changed
     * inside the UI-thread runnable below. Missing string fields become empty strings through
     * optString, missing numbers become 0 through optInt, and a missing data array throws
     * JSONException to onSuccess.
     */
    private void parseData(JSONObject response) throws JSONException {
        cacheList.clear();

        JSONArray data = response.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject jsonObject = data.optJSONObject(i);
            ExpertVo expertVo = new ExpertVo();
            expertVo.doctoruid = jsonObject.optString("doctoruid");
            expertVo.doctorname = jsonObject.optString("doctorname");
            expertVo.hospital_id = jsonObject.optString("hospital_id");
            expertVo.kzj_department_id = jsonObject.optString("kzj_department_id");
            expertVo.kzj_department_name = jsonObject.optString("kzj_department_name");
            expertVo.expert_level = jsonObject.optString("expert_level");
            expertVo.authentication_status = jsonObject.optString("authentication_status");
            expertVo.is_sign = jsonObject.optString("is_sign");
            expertVo.avatar = jsonObject.optString("avatar");

            expertVo.work_start_time = jsonObject.optString("work_start_time");
            expertVo.hospital_name = jsonObject.optString("hospital_name");
            expertVo.doctor_level = jsonObject.optString("doctor_level");
            expertVo.department_name = jsonObject.optString("department_name");
            // Defaults to 0, which initData treats as no service count when choosing the years row
            // text.
            expertVo.service_number = jsonObject.optInt("service_number");

            expertVo.isrecommend = jsonObject.optString("isrecommend");
            expertVo.department_name = jsonObject.optString("department_name");
            expertVo.recommendsort = jsonObject.optString("recommendsort");

            expertVo.work_years = jsonObject.optInt("work_years");
            expertVo.doctor_level_name = jsonObject.optString("doctor_level_name");
            expertVo.description = jsonObject.optString("description");
            expertVo.specialty = jsonObject.optString("specialty");
            //用作于是否显示specialty的字段 不为空则显示
            expertVo.achievement = jsonObject.optString("achievement");
            JSONArray tags = jsonObject.optJSONArray("tags");
            // tags is only assigned when the array exists and has at least one entry; otherwise
            // ExpertVo's own default is kept.
            if (tags != null && tags.length() > 0) {
                expertVo.tags = new ArrayList<PatientLabel>();
                for (int j = 0; j < tags.length(); j++) {
                    PatientLabel patientLabel = new PatientLabel();
                    JSONObject tag = tags.optJSONObject(j);
                    patientLabel.tid = tag.optString("tid");
                    patientLabel.name = tag.optString("name");
                    expertVo.tags.add(patientLabel);
                }
            }
            // Each parsed expert is added to cacheList in response order.
            cacheList.add(expertVo);
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clears any loading, no-data or error state before the list is shown again.
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                errorView.setVisibility(View.GONE);

                onRefreshComplete();
                listView.setVisibility(View.VISIBLE);
                // For example, after a refresh isAppend is false, so dataList is cleared, page 1
                // is added and isAppend becomes true. A following load more then appends page 2 to
                // those rows.
                if (!isAppend) {
                    dataList.clear();
                    isAppend = true;
                }
                dataList.addAll(cacheList);

                setAdapter();
            }
        });
    }

    /**
     * The first call creates the adapter over dataList and attaches it; every later call only
     * notifies it, because dataList has already been changed in place.
     */
    private void setAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonRecyclerViewAdapter<ExpertVo, DoctorViewHolder>(R.layout.item_expert_look_expert, dataList) {
                @Override
                public DoctorViewHolder initView(View convertView) {
                    return new DoctorViewHolder(convertView);
                }

                @Override
                public void initData(DoctorViewHolder holder, int position, ExpertVo item) {
                    // With an avatar URL, the default doctor image is shown while loading and on
                    // failure; without one, an empty URL is set instead.
                    if (!TextUtils.isEmpty(item.avatar)) {
                        holder.ivDoctorAvatar.setLoadImageId(R.drawable.ic_avatar_doctor_default);
                        holder.ivDoctorAvatar.setErrorImageId(R.drawable.ic_avatar_doctor_default);
                        holder.ivDoctorAvatar.setImageUrl(true, item.avatar);
                    } else {
                        holder.ivDoctorAvatar.setImageUrl("");
                    }
                    // Only the value "1" hides the certification icon and state text; any other
                    // value, including an empty string, shows them.
                    if ("1".equals(item.authentication_status)) {
                        holder.ivCertificationIndex.setVisibility(View.GONE);
                        holder.tvCertificationState.setVisibility(View.GONE);
                    } else {
                        holder.ivCertificationIndex.setVisibility(View.VISIBLE);
                        holder.tvCertificationState.setVisibility(View.VISIBLE);
                    }

                    if (!TextUtils.isEmpty(item.isrecommend) && "1".equals(item.isrecommend)) {
                        holder.tvRecommend.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvRecommend.setVisibility(View.GONE);
                    }

                    holder.tvDoctorName.setText(item.doctorname);
                    // The department line is formatted from a resource using the level name and
                    // department name.
                    holder.tvDoctorDepartment.setText(getString(R.string.select_doctor_department, item.doctor_level_name, item.department_name));
                    holder.tvDoctorHospital.setText(item.hospital_name);

                    //判断是否具有specialty字段 如果有就显示具体的数据
                    if (!item.achievement.isEmpty()) {
                        holder.tvDoctorSkill.setVisibility(View.VISIBLE);
                        holder.tvDoctorSkill.setText(Html.fromHtml(item.specialty));
                    } else {
                        holder.tvDoctorSkill.setVisibility(View.GONE);
                    }

                    // 0 shows the unregistered badge with a gray background, title color and 10dp
                    // by 3dp padding. 1 and every other value make the view INVISIBLE, so it still
                    // keeps its space in the row.
                    switch (Integer.parseInt(item.is_sign)) {
                        case 0:
                            holder.tvDoctorDistance.setText(R.string.no_register);
                            holder.tvDoctorDistance.setBackground(getResources().getDrawable(R.drawable.bg_common_square_gray));
                            holder.tvDoctorDistance.setTextColor(getResources().getColor(R.color.text_title_color));
                            holder.tvDoctorDistance.setPadding(dp_10, dp_3, dp_10, dp_3);
                            holder.tvDoctorDistance.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            holder.tvDoctorDistance.setVisibility(View.INVISIBLE);
                            break;
                        default:
                            holder.tvDoctorDistance.setVisibility(View.INVISIBLE);
                            break;
                    }

                    // The years row is hidden only when both numbers are 0; otherwise setWorkTime
                    // chooses one of three text layouts.
                    if (item.work_years == 0 && item.service_number == 0) {
                        holder.llYears.setVisibility(View.GONE);
                    } else {
                        holder.llYears.setVisibility(View.VISIBLE);
                        setWorkTime(holder, item);
                    }
                }
            };
            listView.setAdapter(adapter);

            // Registered once with the adapter. It reads dataList at click time, so the position
            // refers to the rows currently shown.
            adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ExpertVo expertVo = dataList.get(position);
                    Bundle bundle = new Bundle();
                    // putSerializable requires ExpertVo to be Serializable; the detail screen
                    // receives it under select_expert_doctor together with the patient fields.
                    bundle.putSerializable("select_expert_doctor", expertVo);
                    bundle.putString("patientuid", patientId);
                    bundle.putString("patientname", patientName);
                    activity.goActivity(bundle, ExpertDetailActivity.class);
                }
            });
        }
    }

    /**
     * 设置接诊人数
     */
    private void setWorkTime(DoctorViewHolder holder, ExpertVo item) {
        // Years only: the span colors from index 0 up to the first 年. Count only: it colors from
        // just after the first colon up to the last 人. Both nonzero: both spans are applied to one
        // string.
        if (item.work_years != 0 && item.service_number == 0) {
            String showStr = getString(R.string.select_doctor_people1, item.work_years);
            SpannableString spanString = new SpannableString(showStr);
            spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_family_doctor_red_color)), 0, showStr.indexOf("年"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.tvWorkExperienceYears.setText(spanString);
        } else if (item.work_years == 0 && item.service_number != 0) {
            String showStr = getString(R.string.select_doctor_people2, item.service_number);
            SpannableString spanString = new SpannableString(showStr);
            // For example, if the colon is at index 4 and the last 人 is at index 8, the span
            // covers indices 5 to 7.
            spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_family_doctor_red_color)), showStr.indexOf(":") + 1, showStr.lastIndexOf("人"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.tvWorkExperienceYears.setText(spanString);
        } else {
            String showStr = getString(R.string.select_doctor_people, item.work_years, item.service_number);
            SpannableString spanString = new SpannableString(showStr);
            spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_family_doctor_red_color)), 0, showStr.indexOf("年"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_family_doctor_red_color)), showStr.indexOf(":") + 1, showStr.lastIndexOf("人"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.tvWorkExperienceYears.setText(spanString);
        }
    }

    /**
     * Posted to the UI thread because onSuccess and onError may be called from elsewhere; it ends
     * both the refresh and the load-more indicators together.
     */
    private void onRefreshComplete() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView.refreshComplete();
                listView.loadMoreComplete();
            }
        });
    }

    /**
     * Static, so it holds no reference to the fragment. Each row's views are looked up once here
     * and reused when initData rebinds the row.
     */
    private static class DoctorViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivDoctorAvatar;
        private TextView tvCertificationState;
        private TextView tvRecommend;

        private ImageView ivCertificationIndex;
        private TextView tvDoctorName;
        private TextView tvDoctorDepartment;
        private TextView tvDoctorDistance;
        private TextView tvDoctorHospital;
        private TextView tvDoctorSkill;
        private TextView tvWorkExperienceYears;
        private LinearLayout llYears;

        DoctorViewHolder(View itemView) {
            super(itemView);

            ivDoctorAvatar = (CircleImageView) itemView.findViewById(R.id.iv_doctor_avatar);
            tvCertificationState = (TextView) itemView.findViewById(R.id.tv_certification_state);
            tvRecommend = (TextView) itemView.findViewById(R.id.tv_recommend);

            ivCertificationIndex = (ImageView) itemView.findViewById(R.id.iv_certification_index);
            tvDoctorName = (TextView) itemView.findViewById(R.id.tv_doctor_name);
            tvDoctorDepartment = (TextView) itemView.findViewById(R.id.tv_doctor_department);
            tvDoctorDistance = (TextView) itemView.findViewById(R.id.tv_doctor_distance);
            tvDoctorHospital = (TextView) itemView.findViewById(R.id.tv_doctor_hospital);
            tvDoctorSkill = (TextView) itemView.findViewById(R.id.tv_doctor_skill);
            tvWorkExperienceYears = (TextView) itemView.findViewById(R.id.tv_work_experience_years);
            llYears = (LinearLayout) itemView.findViewById(R.id.ll_years);
        }
    }
}
