/*
 * Lists the patients under one label, page by page, with a name search. The label's name, code and
 * type come from the intent extras. They are sent 3DES-encrypted to "/tags/getuserlistbytagcode"
 * together with page, pageSize and optional keywords, and each page of rows is merged into
 * dataList on the UI thread. page is shared state: refresh, search, retry and a returning detail
 * screen reset it to 1, load-more increments it, and failed later pages roll it back. Tapping a
 * patient opens PatientDetailActivity; an OK result reloads page 1 and passes RESULT_OK back to
 * the caller.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.LabelUserItemVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.SearchEditView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientLabelItemListActivity extends BaseFragmentActivity {

    private SearchEditView searchEditView;
    private TextView tvSearchLine;
    private XRecyclerView xRecyclerView;

    private CommonRecyclerViewAdapter adapter;

    /**
     * keywords stays null until the first search; while null or empty, no "keywords" field is
     * sent.
     */
    private String labelName,keywords;
    private int code;
    private int type;

    /**
     * dataList accumulates every loaded page and is the list the adapter shows; cacheList holds
     * only the latest parsed page.
     */
    private List<LabelUserItemVo> dataList;
    private List<LabelUserItemVo> cacheList;

    /**
     * page is 1-based; pageSize is fixed at 20 in initView.
     */
    private int page;
    private int pageSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_label_item_list);

        Bundle bundle = getIntent().getExtras();
        // Without extras the method returns early: no views are looked up, no request is made and
        // no listeners are set.
        if (bundle == null){
            return;
        }
        labelName = bundle.getString("label_name","");
        code = bundle.getInt("label_code",0);
        type = bundle.getInt("label_type",0);

        initView();
        requestData();
        setListener();
    }

    private void initView(){
        headerView = (ActivityHeaderView) findViewById(R.id.activity_patient_label_item_list_header_view);
        headerView.setTitle(labelName);
        errorView = (ErrorView) findViewById(R.id.activity_patient_label_item_list_error_view);
        searchEditView = (SearchEditView) findViewById(R.id.activity_patient_label_item_list_search);
        tvSearchLine = (TextView) findViewById(R.id.activity_patient_label_item_list_search_line);
        xRecyclerView = (XRecyclerView) findViewById(R.id.activity_patient_label_item_list_view);
        XRecyclerViewManager.initLinearLayoutManager(PatientLabelItemListActivity.this, xRecyclerView, false);
        // The search bar stays hidden until a first page returns rows or a search with keywords
        // comes back empty.
        tvSearchLine.setVisibility(View.GONE);
        searchEditView.setVisibility(View.GONE);
        page =1;
        pageSize=20;

        cacheList = new ArrayList<>();
        dataList = new ArrayList<>();
    }

    private void requestData(){
        if (isInited) {
            xRecyclerView.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }

        try {
            JSONObject jo = new JSONObject();
            jo.put("code", code);
            jo.put("type", type);
            jo.put("page", page);
            jo.put("pageSize", pageSize);
            if (!TextUtils.isEmpty(keywords)) {
                jo.put("keywords", keywords);
            }
            // The JSON, e.g. {"code":5,"type":1,"page":2,"pageSize":20}, is encrypted and sent as
            // the single form field "param".
            String param = Encryption.encrypt3DES(jo.toString());
            call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/tags/getuserlistbytagcode"))
                    .needDecode(true).addParams("param", param).builder().enqueue(simpleWrapsRequestCallback);

            addCall(call);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, final JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        // Both pull-refresh and load-more indicators are ended before parsing, whatever the
        // outcome.
        onRefreshComplete();
        try {
            BaseParseResponse response = new BaseParseResponse().fromJSONObject(jsonObject);
            if (response.getStatus() == 1) {

                cacheList = JSON.parseArray(response.getData(), LabelUserItemVo.class);

                // The list the adapter shows is changed on the UI thread only.
                final boolean firstPage = page == 1;
                // A copy is taken so the UI-thread work sees this response's rows even if
                // cacheList is replaced by a later response.
                final List<LabelUserItemVo> rows = new ArrayList<>(cacheList);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (firstPage){
                            dataList.clear();
                        }
                        dataList.addAll(rows);
                        if (firstPage) {
                            // An empty first page keeps the search bar only when keywords were
                            // used, so a search that found nothing can be changed; without
                            // keywords the search stays hidden.
                            if (dataList.size() == 0) {
                                if (!TextUtils.isEmpty(keywords)){
                                    searchEditView.setVisibility(View.VISIBLE);
                                    tvSearchLine.setVisibility(View.VISIBLE);
                                }
                                xRecyclerView.setVisibility(View.GONE);
                                errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA);
                            } else {
                                // A non-empty first page clears isInited so later refreshes and
                                // load-more run without the loading view.
                                isInited = false;
                                errorView.setVisibility(View.GONE);
                                xRecyclerView.setVisibility(View.VISIBLE);
                                searchEditView.setVisibility(View.VISIBLE);
                                tvSearchLine.setVisibility(View.VISIBLE);
                                setAdapter();
                            }
                        } else {
                            // On later pages an empty result marks the end of the list; the
                            // adapter is still refreshed with the rows appended.
                            if (rows.size() == 0) {
                                xRecyclerView.setNoMore(true);
                            }
                            errorView.setVisibility(View.GONE);
                            xRecyclerView.setVisibility(View.VISIBLE);
                            searchEditView.setVisibility(View.VISIBLE);
                            tvSearchLine.setVisibility(View.VISIBLE);
                            setAdapter();
                        }
                    }
                });
            } else {
                // A failed status on page 1 goes to the error view. On a later page it rolls page
                // back, e.g. page 3 failing returns page to 2 so the next load-more asks for 3
                // again.
                if (page == 1) {
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, jsonObject.optString("msg"))));
                } else {
                    page -= 1;
                    postToast(jsonObject.optString("msg"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parse exceptions go to the error view on any page, using the current isInited.
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
        }
    }

    @Override
    protected void onError(String url, String flag, final Object[] wraps, final RequestException e) {
        super.onError(url, flag, wraps, e);
        onRefreshComplete();
        // A network failure undoes a load-more increment but never drops page below 1, and only
        // shows a toast.
        if (page > 1) {
            page -= 1;
        }
        postToast(e.getMessage());
    }

    /**
     * Both indicators are ended because either a refresh or a load-more may have started the
     * request.
     */
    private void onRefreshComplete() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }
        });
    }

    private void setListener(){

        searchEditView.setActivity(PatientLabelItemListActivity.this);
        searchEditView.setEditTextHint(R.string.please_input_patient_name);
        searchEditView.addSearchListener(new SearchEditView.SearchListener() {
            @Override
            public void onSearch(String key) {
                // An empty key is stored as "" so requestData omits the keywords field.
                if (TextUtils.isEmpty(key)){
                    keywords="";
                }else{
                    keywords=key;
                }
                // A search always restarts at page 1 behind the loading view.
                page = 1;
                isInited=true;
                requestData();
            }
        });
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Pull-to-refresh reloads page 1 while keeping the current list visible.
                isInited = false;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // The next page is requested; onSuccess appends it, while a failure steps page
                // back.
                page += 1;
                isInited = false;
                requestData();
            }
        });

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // A retry from the error view restarts at page 1 with the loading view.
                page = 1;
                isInited = true;
                requestData();
            }
        });

    }

    /**
     * The first call creates the adapter and its click listener; later calls hand it the same
     * dataList and notify it.
     */
    private void setAdapter(){
        if (adapter != null) {
            adapter.setData(dataList);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonRecyclerViewAdapter<LabelUserItemVo, ViewHolder>(R.layout.item_patient_list_is_select, dataList) {

                @Override
                public ViewHolder initView(View view) {
                    return new ViewHolder(view);
                }

                @Override
                public void initData(ViewHolder viewHolder, int position, LabelUserItemVo data) {
                    viewHolder.civAvatar.setLoadImageId(R.drawable.ic_avatar_patient_default);
                    viewHolder.civAvatar.setErrorImageId(R.drawable.ic_avatar_patient_default);
                    viewHolder.civAvatar.setImageUrl(data.getAvatar());
                    viewHolder.tvName.setText(data.getName());
                }

            };
            xRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    // A non-zero uid identifies the patient by uid, otherwise by fid; isUid tells
                    // the detail screen which key was sent.
                    if (dataList.get(position).getUid() != 0) {
                        bundle.putInt("patientuid", dataList.get(position).getUid());
                        bundle.putBoolean("isUid", true);
                    } else {
                        bundle.putInt("patientFid", dataList.get(position).getFid());
                        bundle.putBoolean("isUid", false);
                    }
                    bundle.putInt("patientFrom", 2);
                    bundle.putBoolean("is_chat_skip", true);
                    goActivityForResult(PatientDetailActivity.class, 137, bundle);
                }
            });
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivSelected;
        private TextView tvLetter;
        private TextView tvDivider;
        private CircleImageView civAvatar;
        private TextView tvName;
        private ImageView isNewSgin, isVip;

        ViewHolder(View view) {
            super(view);
            ivSelected = (ImageView) view.findViewById(R.id.item_patient_list_iv_checked);
            tvLetter = (TextView) view.findViewById(R.id.item_patient_list_letter);
            tvDivider = (TextView) view.findViewById(R.id.item_patient_list_divider);
            civAvatar = (CircleImageView) view.findViewById(R.id.item_patient_list_avatar);
            tvName = (TextView) view.findViewById(R.id.item_patient_list_name);
            isNewSgin = (ImageView) view.findViewById(R.id.item_patient_list_avatar_tips);
            isVip = (ImageView) view.findViewById(R.id.item_patient_list_is_vip);

            // Selection, letter, divider, new and VIP views of the shared row layout are hidden
            // for this list.
            ivSelected.setVisibility(View.GONE);
            tvLetter.setVisibility(View.GONE);
            tvDivider.setVisibility(View.GONE);
            isNewSgin.setVisibility(View.GONE);
            isVip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        } else {
            if (requestCode == 137) {
                isInited = true;
                page = 1;
                requestData();
                // Reporting RESULT_OK lets PatientLabelActivity, which started this screen with
                // code 137, reload its labels too.
                setResult(RESULT_OK);
            }
        }
    }
}
