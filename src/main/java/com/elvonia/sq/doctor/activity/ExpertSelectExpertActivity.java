/*
 * Lets the user pick an expert doctor, optionally narrowed by hospital and department, or type one
 * in by hand, and returns the choice to the caller as an ExpertVo extra under
 * "select_expert_doctor". Intent extras seed the filters and any earlier choice. requestData posts
 * a paged query, and onSuccess parses the rows into dataList, the same list the RecyclerView
 * adapter renders. Refresh, load-more, search and retry each set page, isAppend, isShowCommend and
 * the inherited isInited flag before calling requestData. Those flags decide whether a page
 * replaces or extends the list, and whether loading and errors show full-screen or as a toast. A
 * prior selection is pinned above page 1, and tapping a row opens a detail window whose callback
 * finishes the activity with the result.
 */
package com.elvonia.sq.doctor.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.ExpertVo;
import com.elvonia.sq.doctor.bean.PatientLabel;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ActivityHeaderView.Component;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.SearchEditView;
import com.elvonia.sq.doctor.widget.TagFlowLayout;
import com.elvonia.sq.doctor.widget.dialog.CommonInputDialog;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.DoctorDetailWindow;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 去选择专家页
 */
public class ExpertSelectExpertActivity extends BaseFragmentActivity implements DoctorDetailWindow.ChooseCallback<ExpertVo> {
    private SearchEditView searchEditView;
    private LinearLayout select_expert_by_hospital_content;
    private XRecyclerView pullListView;
    private CommonRecyclerViewAdapter adapter;
    /**
     * Backing list handed to the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<ExpertVo> dataList;
    /**
     * Scratch list holding only the rows of the most recent page; it is cleared at the start of
     * each parse before being appended to dataList.
     */
    private List<ExpertVo> cacheList;
    private String hospitalidId;
    private String departmentId;
    /**
     * One-based page number sent with every request; refresh and search reset it to 1, and
     * load-more raises it.
     */
    private int page = 1;
    /**
     * False means the next parsed page replaces dataList, and true means it is appended.
     */
    private boolean isAppend;
    private CommonInputDialog commonInputDialog;
    /**
     * Pixel sizes converted once in initView and reused for tag margins, tag padding and the
     * drawable gap on the skill line.
     */
    private int dp10;
    private int dp4;
    private int dp3;
    private ImageLoader imageLoader;
    private DisplayImageOptions avatarOption;
    private String keywords;
    private DoctorDetailWindow<ExpertVo> doctorDetailWindow;
    /**
     * Current choice: it comes from the intent, the hand-entry dialog or the detail window, and it
     * is pinned at the top of page 1 and used to mark the matching server row.
     */
    private ExpertVo selectExpertDoctor;
    /**
     * This only ever turns false here: on load-more, or when a prior selection is pinned on top.
     * Refresh and search turn it back on.
     */
    boolean isShowCommend = true;//是否显示推荐标题

    /**
     * Both lists are created before the first requestData because parseData and setAdapter write
     * into them as soon as a response is handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_select_expert);
        getExtrasData();
        initView();
        setListener();
        dataList = new ArrayList<>();
        cacheList = new ArrayList<>();
        requestData();
    }

    /**
     * The annotation covers Bundle.getString(key, default), which was added in API 12. Each key is
     * read only when present, so absent extras leave the fields null and requestData then omits
     * those parameters.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public void getExtrasData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("hospital_id")) {
            hospitalidId = bundle.getString("hospital_id", "");
        }
        if (bundle.containsKey("department_id")) {
            departmentId = bundle.getString("department_id", "");
        }
        if (bundle.containsKey("select_expert_doctor")) {
            selectExpertDoctor = (ExpertVo) bundle.getSerializable("select_expert_doctor");
        }
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.select_expert_head_view);
        headerView.setVisibility(Component.RIGHT, View.VISIBLE);
        headerView.setText(Component.RIGHT, R.string.record_by_hand);
        searchEditView = (SearchEditView) findViewById(R.id.select_expert_search_view);
        searchEditView.setActivity(this);
        select_expert_by_hospital_content = (LinearLayout) findViewById(R.id.select_expert_by_hospital_content);
        pullListView = (XRecyclerView) findViewById(R.id.select_expert_pullListView);
        XRecyclerViewManager.initLinearLayoutManager(this, pullListView, false);
        errorView = (ErrorView) findViewById(R.id.select_expert_error_view);
        imageLoader = ImageLoader.getInstance();
        avatarOption = ImageLoaderUtils.getInstance().getPeerAvatarDisplatOption();
        dp10 = (int) SysUtils.convertDpToPixel(10);
        dp4 = (int) SysUtils.convertDpToPixel(4);
        dp3 = (int) SysUtils.convertDpToPixel(3);
    }

    /**
     * Builds the hand-entry dialog on first use and reuses it. On confirm with empty text it
     * returns RESULT_OK with no data, which clears the choice. A name such as "Dr A" becomes a new
     * ExpertVo with that doctorname and expertDoctorType 2, put under "select_expert_doctor". Both
     * paths finish the activity.
     */
    final void showRecordDialog() {
        if (null == commonInputDialog) {
            commonInputDialog = new CommonInputDialog(this);
            commonInputDialog.setTitle(R.string.input_expert_name);
            commonInputDialog.setEditTextHint(R.string.input_expert_name);
            commonInputDialog.setOnMsgDialogListener(new CommonInputDialog.OnMsgDialogListener() {
                @Override
                public void onClick(EditText v, boolean flag, String text) {
                    // flag is false when the dialog is dismissed without confirming, and then the
                    // activity stays open.
                    if (flag) {
                        SysUtils.showSoftKeyboard(v, false);
                        if (TextUtils.isEmpty(text)) {
                            setResult(Activity.RESULT_OK);
                        } else {
                            selectExpertDoctor = new ExpertVo();
                            selectExpertDoctor.doctorname = text;
                            selectExpertDoctor.expertDoctorType = 2;
                            Intent intent = new Intent();
                            Bundle _bundle = new Bundle();
                            _bundle.putSerializable("select_expert_doctor", selectExpertDoctor);
                            intent.putExtras(_bundle);
                            setResult(Activity.RESULT_OK, intent);
                        }
                        finish();
                    }
                }
            });
        }
        // Only a hand-typed earlier choice (type 2) has its name placed back in the input; a
        // choice picked from the list does not.
        if (null != selectExpertDoctor && selectExpertDoctor.expertDoctorType == 2) {
            commonInputDialog.appendText(selectExpertDoctor.doctorname);
        }
        commonInputDialog.show();
    }

    private void setListener() {
        // The header's right button, labelled record_by_hand in initView, opens the hand-entry
        // dialog.
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(Component c, String... arg) {
                switch (c) {
                    case RIGHT:
                        showRecordDialog();
                        break;
                }
            }

        }, false);
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {

            @Override
            public void onRetryRequest() {
                // Retry sets isInited so that requestData shows the full-screen loading state and
                // hides the content again, and failures go back to the error view instead of a
                // toast.
                isInited = true;
                isAppend = false;
                requestData();
            }
        });
        pullListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts over at page 1, replaces the list and lets the recommend
                // header show again. It clears isInited so the list stays visible, and errors
                // appear only as toasts.
                page = 1;
                isAppend = false;
                isShowCommend = true;
                isInited = false;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // The page number goes up before the request. If the request fails, onError
                // rolls it back, so the next load-more asks for the same page again.
                page++;
                isAppend = true;
                isShowCommend = false;
                isInited = false;
                requestData();
            }
        });

        searchEditView.addSearchListener(new SearchEditView.SearchListener() {
            @Override
            public void onSearch(String text) {
                // An empty search becomes "" so requestData drops the keywords parameter, and the
                // search restarts at page 1 with the list replaced.
                if (TextUtils.isEmpty(text)) {
                    keywords = "";
                } else {
                    keywords = text;
                }
                page = 1;
                isAppend = false;
                isShowCommend = true;
                isInited = false;
                requestData();
            }
        });
    }

    /**
     * 显示医生详情窗口
     */
    final void showDoctorDetailWindow(ExpertVo expertVo) {
        // The window is created once, with this activity as both context and selection callback,
        // then refilled with the tapped doctor and shown at the bottom of the content root.
        if (doctorDetailWindow == null) {
            doctorDetailWindow = new DoctorDetailWindow<>(this, this);
        }
        doctorDetailWindow.setDoctorData(expertVo);
        doctorDetailWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Called by the detail window with the chosen item. If its isSelect flag is set, the item is
     * marked as a list pick (type 1) and returned. Otherwise RESULT_OK is returned without data,
     * so the caller can treat it as a cleared choice. Either way the activity finishes.
     */
    @Override
    public void onSelectCallback(ExpertVo expertVo) {
        selectExpertDoctor = expertVo;
        if (selectExpertDoctor.isSelect) {
            selectExpertDoctor.expertDoctorType = 1;
            Intent intent = new Intent();
            Bundle _bundle = new Bundle();
            _bundle.putSerializable("select_expert_doctor", selectExpertDoctor);
            intent.putExtras(_bundle);
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    /**
     * 分页加载医院对应的专家
     */
    private void requestData() {
        // The full-screen loading state appears only while isInited is set; refresh, load-more and
        // search keep the list on screen with only the list's own indicators.
        if (isInited) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            select_expert_by_hospital_content.setVisibility(View.GONE);
        }
        JSONObjectRequest request = OkHttpController.getJsonObjectRequest().post();
        BaseRequest baseRequest = request.url(getGeneralUrl("/kzjdoctoruser/index/"));
        // Keyword, hospital and department are each sent only when non-empty, so a missing filter
        // widens the query rather than sending a blank value.
        if (!TextUtils.isEmpty(keywords)) {
            baseRequest.addParams("keywords", keywords); //医生姓名,非必填
        }
        if (!TextUtils.isEmpty(hospitalidId)) {
            baseRequest.addParams("hospital_id", hospitalidId); //医院Id,非必填
        }
        if (!TextUtils.isEmpty(departmentId)) {
            baseRequest.addParams("kzj_department_id", departmentId); //专科Id,非必填
        }
        baseRequest.addParams("page", String.valueOf(page)); //页码
        // The call is stored in the inherited call field, and its outcome is handled by the
        // onSuccess and onError overrides below.
        call = baseRequest.builder().enqueue(simpleWrapsRequestCallback);
    }

    /**
     * Ends both the refresh and the load-more indicators, since either gesture may have started
     * the request. Posting to runOnUiThread allows it to be called from the response handlers.
     */
    private void onRefreshComplete() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pullListView.refreshComplete();
                pullListView.loadMoreComplete();
            }
        });
    }


    /**
     * A status of 1 means the data array is parsed. A status of 0 on page 1 while an earlier
     * choice exists shows a list holding only that pinned choice. Any other status is reported
     * through the error view when isInited is set, or through a toast otherwise.
     */
    @Override
    protected void onSuccess(String url, String host, Object[] objs, JSONObject response) {
        super.onSuccess(url, host, objs, response);
        onRefreshComplete();
        try {
            if (response.optInt("status") == 1) {
                parseData(response.optJSONArray("data"));
            } else if (response.optInt("status") == 0 && page == 1 && null != selectExpertDoctor) {
                // An empty first page with a prior selection hides the search box and clears
                // dataList. setAdapter(false) then re-inserts only the pinned selection and hides
                // its recommend tag if the selection was typed by hand.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        select_expert_by_hospital_content.setVisibility(View.VISIBLE);
                        searchEditView.setVisibility(View.GONE);
                        pullListView.setNoMore(false);
                        isInited = false;
                        dataList.clear();
                        setAdapter(false);
                    }
                });

            } else {
                // Non-success statuses do not roll back page, unlike onError.
                if (isInited) {
                    errorView.setMode(ErrorView.ErrorMode.MODE_ERROR, response.optString("msg"));
                } else {
                    postToast(response.optString("msg"));
                }
            }
        } catch (Exception ex) {
            // Exceptions thrown while parsing are reported the same way as a failed status, using
            // the exception message.
            ex.printStackTrace();
            if (isInited) {
                errorView.setMode(ErrorView.ErrorMode.MODE_ERROR, ex.getMessage());
            } else {
                postToast(ex.getMessage());
            }
        }
    }

    /**
     * On a transport failure, the page raised by load-more is stepped back, so the next load-more
     * asks for the same page again. Page 1 is never taken below 1.
     */
    @Override
    protected void onError(String url, String host, Object[] objs, RequestException error) {
        super.onError(url, host, objs, error);
        onRefreshComplete();
        if (page > 1) {
            page--;
        }
        postToast(error.getMessage());
    }

    /**
     * Converts each JSON object into an ExpertVo, copying fields with optString and optInt, so
     * missing keys give "" or 0. It never sets expertDoctorType, so server rows keep ExpertVo's
     * default and fall into the plain branch of initData.
     */
    private void parseData(JSONArray jsonArray) throws Exception {
        cacheList.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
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
            expertVo.service_number = jsonObject.optInt("service_number");
            expertVo.isrecommend = jsonObject.optString("isrecommend");
            expertVo.department_name = jsonObject.optString("department_name");
            expertVo.recommendsort = jsonObject.optString("recommendsort");
            expertVo.work_years = jsonObject.optInt("work_years");
            expertVo.doctor_level_name = jsonObject.optString("doctor_level_name");
            expertVo.description = jsonObject.optString("description");
            expertVo.specialty = jsonObject.optString("specialty");
            expertVo.achievement = jsonObject.optString("achievement");
            // Tags are attached only when the array is present and non-empty; otherwise
            // expertVo.tags stays unset and setItemView hides the tag row.
            JSONArray tags = jsonObject.optJSONArray("tags");
            if (tags != null && tags.length() > 0) {
                expertVo.tags = new ArrayList<>();
                for (int ii = 0; ii < tags.length(); ii++) {
                    PatientLabel patientLabel = new PatientLabel();
                    JSONObject obj = tags.optJSONObject(ii);
                    patientLabel.tid = obj.optString("tid");
                    patientLabel.name = obj.optString("name");
                    expertVo.tags.add(patientLabel);
                }
            }
            // A server row with the same doctoruid as the current choice takes over its isSelect
            // flag. A choice without a doctoruid, such as a typed name, marks no row.
            if (null != selectExpertDoctor && !TextUtils.isEmpty(selectExpertDoctor.doctoruid) && selectExpertDoctor.doctoruid.equals(expertVo.doctoruid)) {
                expertVo.isSelect = selectExpertDoctor.isSelect;
            }
            cacheList.add(expertVo);
        }

        // The first page after refresh, search or retry empties dataList. isAppend is then set to
        // true so that only this page replaced the list.
        if (!isAppend) {
            dataList.clear();
            isAppend = true;
        }
        dataList.addAll(cacheList);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // After a full-screen load, the first success swaps the loading view for the
                // content and clears isInited, so later failures are shown as toasts.
                if (isInited) {
                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                    select_expert_by_hospital_content.setVisibility(View.VISIBLE);
                    isInited = false;
                }
                setAdapter(true);
            }
        });

    }

    /**
     * Rebuilds or refreshes the list. isShow controls only the recommend tag on a hand-typed row.
     * On page 1 with a current choice, the choice is inserted at index 0 and the recommend header
     * is switched off, because row 0 is now the pinned item.
     */
    private void setAdapter(final boolean isShow) {
        if (page == 1) {
            if (null != selectExpertDoctor) {
                dataList.add(0, selectExpertDoctor);
                isShowCommend = false;
            }
        }
        // The adapter is built once over dataList. Later calls only notify it, because it already
        // holds the same list object.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonRecyclerViewAdapter<ExpertVo, ExpertDoctorViewHolder>(R.layout.layout_select_expert_doctor_item, dataList) {

                @Override
                public ExpertDoctorViewHolder initView(View view) {
                    return new ExpertDoctorViewHolder(view);
                }

                // Binds by expertDoctorType: 2 is a hand-typed name, 1 is a pick from the list,
                // and any other value is an ordinary server row. Every branch sets each view's
                // visibility, because holders are reused for rows of different types.
                @Override
                public void initData(ExpertDoctorViewHolder holder, int position, final ExpertVo item) {
                    // A typed entry shows only its name line, and tapping it reopens the
                    // hand-entry dialog for editing.
                    if (item.expertDoctorType == 2) {
                        holder.selectExpertTag.setVisibility(View.VISIBLE);
                        holder.selectExpertTag.setText(R.string.has_record_expert);
                        holder.selectExpertItem1.setVisibility(View.GONE);
                        holder.selectExpertItem2.setVisibility(View.VISIBLE);
                        holder.selectExpertItem2Name.setText(getString(R.string.has_select_expert_placeholder, item.doctorname));
                        holder.selectExpertItem2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showRecordDialog();
                            }
                        });
                        if (isShow) {
                            holder.recommendExpertTag.setVisibility(View.VISIBLE);
                        } else {
                            holder.recommendExpertTag.setVisibility(View.GONE);
                        }
                    } else if (item.expertDoctorType == 1) {
                        // A list pick with a doctoruid shows the full card with the check mark,
                        // and tapping it reopens its detail window. Without a doctoruid, all three
                        // parts are hidden and only the recommend tag stays visible.
                        if (!TextUtils.isEmpty(item.doctoruid)) {
                            holder.selectExpertTag.setVisibility(View.VISIBLE);
                            holder.selectExpertTag.setText(R.string.has_select_expert);
                            holder.selectExpertItem1.setVisibility(View.VISIBLE);
                            holder.selectExpertItem2.setVisibility(View.GONE);
                            setItemView(true, holder, item);
                            holder.selectExpertItem1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showDoctorDetailWindow(item);
                                }
                            });
                        } else {
                            holder.selectExpertTag.setVisibility(View.GONE);
                            holder.selectExpertItem1.setVisibility(View.GONE);
                            holder.selectExpertItem2.setVisibility(View.GONE);
                        }
                        holder.recommendExpertTag.setVisibility(View.VISIBLE);
                    } else {
                        // The recommend header is drawn above row 0 only while isShowCommend is
                        // set, so it disappears once a selection is pinned there or after
                        // load-more.
                        if (position == 0 && isShowCommend) {
                            holder.tvRecommend.setVisibility(View.VISIBLE);
                        } else {
                            holder.tvRecommend.setVisibility(View.GONE);
                        }
                        holder.selectExpertTag.setVisibility(View.GONE);
                        holder.recommendExpertTag.setVisibility(View.GONE);
                        holder.selectExpertItem1.setVisibility(View.VISIBLE);
                        holder.selectExpertItem2.setVisibility(View.GONE);
                        setItemView(false, holder, item);
                    }
                }
            };
            pullListView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A negative position is treated as the first row before indexing dataList.
                    if (position < 0) {
                        position = 0;
                    }
                    showDoctorDetailWindow(dataList.get(position));
                }
            });
        }
    }

    /**
     * Fills one doctor card. select adds the check drawable to the right of the skill text. The
     * else branches reset every optional part, so a reused holder carries nothing over from its
     * previous row.
     */
    final void setItemView(boolean select, ExpertDoctorViewHolder holder, ExpertVo item) {
        imageLoader.displayImage(item.avatar, holder.ivDoctorAvatar, avatarOption);
        // Only an authentication_status of exactly "1" shows the certification icon and label.
        if ("1".equals(item.authentication_status)) {
            holder.ivCertificationIndex.setVisibility(View.VISIBLE);
            holder.tvCertificationState.setVisibility(View.VISIBLE);
        } else {
            holder.ivCertificationIndex.setVisibility(View.GONE);
            holder.tvCertificationState.setVisibility(View.GONE);
        }
        holder.tvDoctorName.setText(item.doctorname);
        holder.tvDoctorDepartment.setText(getString(R.string.select_doctor_department,
                item.doctor_level_name,
                item.department_name));
        holder.tvDoctorHospital.setText(item.hospital_name);
        holder.tvServiceDesc.setVisibility(View.GONE);
        holder.tvDoctorSkill.setVisibility(View.VISIBLE);
        holder.tvDoctorSkill.setText(item.specialty);
        if (select) {
            Drawable drawableSelect = getResources().getDrawable(R.drawable.ic_consult_hour_choosed);
            drawableSelect.setBounds(0, 0, drawableSelect.getMinimumWidth(), drawableSelect.getMinimumHeight());
            holder.tvDoctorSkill.setCompoundDrawables(null, null, drawableSelect, null);
            holder.tvDoctorSkill.setCompoundDrawablePadding(dp10);
        } else {
            // The drawable must be cleared explicitly, otherwise a recycled holder would keep the
            // check mark from a selected row.
            holder.tvDoctorSkill.setCompoundDrawables(null, null, null, null);
        }
        if (item.tags != null && item.tags.size() > 0) {
            holder.flSignDoctorTags.setVisibility(View.VISIBLE);
            setDoctorTag(holder, item);
        } else {
            holder.flSignDoctorTags.setVisibility(View.GONE);
        }
        holder.tvDoctorDistance.setBackgroundResource(R.drawable.bg_common_square_gray);
        // An is_sign of "0" shows the no_register badge. "1" or any other value uses INVISIBLE
        // rather than GONE, so the badge keeps its space in the layout.
        if ("0".equals(item.is_sign)) {
            holder.tvDoctorDistance.setText(R.string.no_register);
            holder.tvDoctorDistance.setVisibility(View.VISIBLE);
        } else if ("1".equals(item.is_sign)) {
            holder.tvDoctorDistance.setVisibility(View.INVISIBLE);
        } else {
            holder.tvDoctorDistance.setVisibility(View.INVISIBLE);
        }
        // The years line is hidden only when both work_years and service_number are 0; if either
        // is non-zero, setWorkTime formats it.
        if (item.work_years == 0 && item.service_number == 0) {
            holder.llYears.setVisibility(View.GONE);
        } else {
            holder.llYears.setVisibility(View.VISIBLE);
            setWorkTime(holder, item);
        }
    }

    /**
     * Rebuilds the tag row from scratch on each bind, which is why it first removes views left
     * over from the recycled holder. Each tag gets the same margins, padding and style. Because
     * the loop stops after index 2, a doctor with five tags shows only the first three.
     */
    private void setDoctorTag(ExpertDoctorViewHolder holder, ExpertVo expertVo) {
        holder.flSignDoctorTags.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(dp4, dp4, dp4, dp4);
        for (int i = 0; i < expertVo.tags.size(); i++) {
            TextView tagView = new TextView(this);
            tagView.setText(expertVo.tags.get(i).getName());
            tagView.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
            tagView.setTextColor(Color.WHITE);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tagView.setPadding(dp10, dp3, dp10, dp3);
            tagView.setGravity(Gravity.CENTER);
            tagView.setLayoutParams(params);
            tagView.setVisibility(View.VISIBLE);
            holder.flSignDoctorTags.setMaxLines(1);
            holder.flSignDoctorTags.addView(tagView);
            if (i == 2) {
                break;
            }
        }
    }

    /**
     * Picks one of three format strings, depending on which counts are non-zero, and colours the
     * numbers red. With work_years 5 and service_number 0, select_doctor_people1 is used and the
     * span runs from index 0 up to the first '年'. With only service_number set, the span runs from
     * just after the first ':' up to the last '人'. With both set, both spans are applied to
     * select_doctor_people.
     */
    private void setWorkTime(ExpertDoctorViewHolder holder, ExpertVo expertVo) {
        if (expertVo.work_years != 0 && expertVo.service_number == 0) {
            String sum1 = getString(R.string.select_doctor_people1, expertVo.work_years);
            SpannableString ss1 = new SpannableString(sum1);
            ss1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_family_doctor_red_color)),
                    0,
                    sum1.indexOf("年"),
                    SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            holder.tvWorkExperienceYears.setText(ss1);
        } else if (expertVo.work_years == 0 && expertVo.service_number != 0) {
            String sum2 = getString(R.string.select_doctor_people2, expertVo.service_number);
            SpannableString ss2 = new SpannableString(sum2);
            ss2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_family_doctor_red_color)),
                    sum2.indexOf(":") + 1,
                    sum2.lastIndexOf("人"),
                    SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            holder.tvWorkExperienceYears.setText(ss2);
        } else {
            String sum = getString(R.string.select_doctor_people, expertVo.work_years, expertVo.service_number);
            SpannableString ss = new SpannableString(sum);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_family_doctor_red_color)),
                    0,
                    sum.indexOf("年"),
                    SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_family_doctor_red_color)),
                    sum.indexOf(":") + 1,
                    sum.lastIndexOf("人"),
                    SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            holder.tvWorkExperienceYears.setText(ss);
        }
    }

    /**
     * Holds the views of one layout_select_expert_doctor_item row. Each field is looked up once by
     * id in the constructor, so binding only sets values and visibility.
     */
    static class ExpertDoctorViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivDoctorAvatar;
        private TextView tvCertificationState;
        private ImageView ivCertificationIndex;
        private TextView tvDoctorName;
        private TextView tvDoctorDepartment;
        private TextView tvDoctorDistance;
        private TextView tvDoctorHospital;
        private TextView tvServiceDesc;
        private TextView tvDoctorSkill;
        private TagFlowLayout flSignDoctorTags;
        private TextView tvWorkExperienceYears;
        private LinearLayout llYears;
        TextView selectExpertTag, recommendExpertTag;
        LinearLayout selectExpertItem1, selectExpertItem2;
        TextView selectExpertItem2Name, tvRecommend;

        public ExpertDoctorViewHolder(View itemView) {
            super(itemView);
            ivDoctorAvatar = (CircleImageView) itemView.findViewById(R.id.iv_doctor_avatar);
            tvCertificationState = (TextView) itemView.findViewById(R.id.tv_certification_state);
            ivCertificationIndex = (ImageView) itemView.findViewById(R.id.iv_certification_index);
            tvDoctorName = (TextView) itemView.findViewById(R.id.tv_doctor_name);
            tvDoctorDepartment = (TextView) itemView.findViewById(R.id.tv_doctor_department);
            tvDoctorDistance = (TextView) itemView.findViewById(R.id.tv_doctor_distance);
            tvDoctorHospital = (TextView) itemView.findViewById(R.id.tv_doctor_hospital);
            tvServiceDesc = (TextView) itemView.findViewById(R.id.tv_service_desc);
            tvDoctorSkill = (TextView) itemView.findViewById(R.id.tv_doctor_skill);
            flSignDoctorTags = (TagFlowLayout) itemView.findViewById(R.id.fl_sign_doctor_tags);
            tvWorkExperienceYears = (TextView) itemView.findViewById(R.id.tv_work_experience_years);
            llYears = (LinearLayout) itemView.findViewById(R.id.ll_years);
            selectExpertTag = (TextView) itemView.findViewById(R.id.select_expert_by_hospital_select_expert_tag);
            recommendExpertTag = (TextView) itemView.findViewById(R.id.select_expert_by_hospital_recommend_expert_tag);
            selectExpertItem1 = (LinearLayout) itemView.findViewById(R.id.select_expert_by_hospital_select_expert_item1);
            selectExpertItem2 = (LinearLayout) itemView.findViewById(R.id.select_expert_by_hospital_select_expert_item2);
            selectExpertItem2Name = (TextView) itemView.findViewById(R.id.select_expert_by_hospital_select_expert_item2_name);
            tvRecommend = (TextView) itemView.findViewById(R.id.select_expert_only);
        }
    }
}
