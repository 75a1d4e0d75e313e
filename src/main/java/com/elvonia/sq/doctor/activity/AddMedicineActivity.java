/*
 * Shows a paged, searchable list of prescription drugs and lets the user pick up to five of them.
 * A refresh, retry, search or load-more sets mPage and keywords and then calls requestMedicine,
 * which posts both to the server; onSuccess parses the reply, adds the page to mPInfo on the UI
 * thread, and setAdapter redraws the rows. Selections are kept in two parallel lists, drug ids in
 * mSaveInfo and MedicineInfo objects in saveDrug, seeded from the intent extras. On leaving,
 * through the header's left button or the back key, saveDrug is handed back through the inherited
 * cache field and the result carries tag 2.
 */
package com.elvonia.sq.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.MedicineInfo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.SearchEditView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 添加药品页面
 */
public class AddMedicineActivity extends BaseFragmentActivity {
    private XRecyclerView listView;
    private SearchEditView searchEditView;
    /**
     * Expected size of a full page. onSuccess compares it against the rows loaded so far to decide
     * when to stop offering load-more.
     */
    private final int PAGE_SIZE = 20;//页面大小
    /**
     * One-based page number sent with each request. A value of 1 makes onSuccess replace mPInfo
     * rather than append to it.
     */
    private int mPage = 1;//页码

    /**
     * Rows loaded so far across all pages. Adapter positions index into this list.
     */
    private List<MedicineInfo> mPInfo;//结果List
    /**
     * Search term sent as the "q" parameter. An empty string requests the unfiltered list.
     */
    private String keywords = "";

    /**
     * 数据源和数据适配器等等
     **/
    private List<String> mSaveInfo;
    /**
     * Selected drug objects, kept in step with the id list mSaveInfo; their size sets the count
     * shown in the title.
     */
    private List<MedicineInfo> saveDrug;
    private CommonRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_medicine);
        mPInfo = new ArrayList<MedicineInfo>();
        mSaveInfo = new ArrayList<>();
        saveDrug = new ArrayList<>();
        // Both extras are optional lists of drugs already chosen. When one is absent, the empty
        // list created above stays in place.
        Bundle bundle = getIntent().getExtras();
        if (bundle.getSerializable("drugid") != null) {
            mSaveInfo = (List<String>) bundle.getSerializable("drugid");
        }
        if (bundle.getSerializable("drug") != null) {
            saveDrug = (List<MedicineInfo>) bundle.getSerializable("drug");
        }
        initView();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Empties the search box each time the screen comes back into view.
        searchEditView.setEditTextStr("");//搜索文本框为空
    }

    /**
     * 初始化布局元素
     **/
    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.add_medicine_headerView);
        // Shows the current count against the limit of five, e.g. "(2/5)" when two drugs came in
        // with the intent.
        if (saveDrug != null && saveDrug.size() > 0) {
            headerView.setTitle(getString(R.string.prescription_select_medicine) + "(" + saveDrug.size() + "/5)");
        }
        listView = (XRecyclerView) findViewById(R.id.plv_add_medicine);
        XRecyclerViewManager.initLinearLayoutManager(this, listView, true);
        errorView = (ErrorView) findViewById(R.id.ev_add_medicine);
        searchEditView = (SearchEditView) findViewById(R.id.add_medicine_search);
        searchEditView.setEditTextHint(R.string.add_medicine_input_hint);
        searchEditView.setActivity(this);
    }

    private void setListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... datas) {
                switch (component) {
                    case LEFT:
                        // The selected objects leave through the inherited cache field, not the
                        // intent. The intent only carries tag 2. The id list is cleared before
                        // finishing.
                        cache = saveDrug;
                        mSaveInfo.clear();
                        Intent intent = new Intent();
                        intent.putExtra("tag", 2);
                        setResult(Activity.RESULT_OK, intent);
                        closeSoftKeyboard(searchEditView);
                        finish();
                        break;
                    default:
                        break;
                }
            }
        }, true);

        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh discards every selection and resets the title and search box
                // before reloading page 1.
                mSaveInfo.clear();
                saveDrug.clear();
                headerView.setTitle(getString(R.string.prescription_select_medicine));
                searchEditView.setEditTextStr("");
                // With isInited false, requestMedicine keeps the list visible and shows no
                // full-screen loading view.
                isInited = false;
                mPage = 1;
                requestMedicine();
            }

            @Override
            public void onLoadMore() {
                // With a keyword active, loading more goes through the search box rather than
                // calling requestMedicine directly. If the box reports the same keyword to
                // onSearch, mPage is kept there because the keyword is unchanged.
                mPage++;
                if (TextUtils.isEmpty(keywords)) {
                    requestMedicine();
                } else
                    searchEditView.setEditTextStr(keywords);

            }
        });

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // A retry comes from the error view, so isInited is set to make requestMedicine
                // swap the list for the loading view again.
                isInited = true;
                mPage = 1;
                requestMedicine();
            }
        });

        searchEditView.addSearchListener(new SearchEditView.SearchListener() {
            @Override
            public void onSearch(String keyword) {
                // An empty keyword returns to the unfiltered list from page 1. A new non-empty
                // keyword starts from page 1, while the current keyword keeps mPage for loading more.
                if (TextUtils.isEmpty(keyword)) {
                    keywords = "";
                    mPage = 1;
                    requestMedicine();
                } else {
                    if (!keyword.equals(keywords)) {
                        mPage = 1;
                    }
                    keywords = keyword;
                    requestMedicine();
                }
            }
        });
    }

    /**
     * 请求药品数据
     **/
    private void requestMedicine() {
        // isInited marks a load that owns the whole screen: the list is hidden and the error view
        // shows loading until onSuccess decides which to show.
        if (isInited) {
            listView.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }

        // The handle is stored in the inherited call field. The reply comes back through
        // simpleWrapsRequestCallback into onSuccess.
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/drug/prescriptiondrugindex"))
                .addParams("page", String.valueOf(mPage))
                .addParams("q", keywords).builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObjectReturned) {
        super.onSuccess(url, flag, wraps, jsonObjectReturned);
        try {
            BaseParseResponse baseParseResponse = new BaseParseResponse().fromJSONObject(jsonObjectReturned);
            // Status 1 carries a page of drugs. Status 0 on page 1 means no results at all. Any
            // other case, including status 0 on a later page, is reported as an error.
            if (baseParseResponse.getStatus() == 1) {
                List<MedicineInfo> parsed = JSON.parseArray(baseParseResponse.getData(), MedicineInfo.class);
                // A missing data array is thrown so that the catch below reports it like any other
                // parse failure.
                if (parsed == null) {
                    throw new IllegalStateException("no data");
                }
                // The parsed page is copied into a final list so the UI-thread runnable can append
                // it.
                final List<MedicineInfo> pageInfo = new ArrayList<MedicineInfo>(parsed);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Page 1 replaces the old rows, for example after a new search, while
                        // later pages are appended.
                        if (mPage == 1) {
                            mPInfo.clear();
                        }
                        mPInfo.addAll(pageInfo);
                        // Only a load that showed the loading view has to choose between the
                        // no-data picture and the list.
                        if (isInited) {
                            if (mPInfo.size() == 0) {
                                errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                            } else {
                                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                                listView.setVisibility(View.VISIBLE);
                            }
                        }
                        listView.refreshComplete();
                        listView.loadMoreComplete();
                        // Fewer rows than a full set of pages means the server has run out. For
                        // example, 35 rows on page 2 is below 2 × 20, so load-more is turned off.
                        if (mPInfo.size() < mPage * PAGE_SIZE) {
                            listView.setNoMore(true);
                        }
                        // Cleared so that later page loads leave the visible list in place.
                        isInited = false;
                        setAdapter();
                    }
                });

            } else if (baseParseResponse.getStatus() == 0 && mPage == 1) {
                // An empty first page clears the rows and shows the no-data picture.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPInfo.clear();
                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                    }
                });
            } else {
                // The server's "msg" text is wrapped in a RequestException. The current isInited
                // tells the error runnable whether the full-screen loading view was in use.
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, jsonObjectReturned.optString("msg"))));
            }

        } catch (Exception e) {
            e.printStackTrace();
            // isInited is captured now because the runnable runs later on the UI thread. The
            // refresh and load-more spinners are stopped before the error is shown.
            final boolean inited = isInited;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listView.refreshComplete();
                    listView.loadMoreComplete();
                    new ResponseErrorRunnable(inited, false).run();
                }
            });
        }
    }

    /**
     * 把数据源展示在RecyclerView
     **/
    private void setAdapter() {
        // Marks rows whose drug id is already chosen, so preselected drugs appear ticked on every
        // page. Marks are only added here, never removed.
        if (mSaveInfo != null && mSaveInfo.size() > 0) {
            for (int i = 0; i < mPInfo.size(); i++) {
                if (mSaveInfo.contains(mPInfo.get(i).getDrugid())) {
                    mPInfo.get(i).isSelect = true;
                }
            }
        }
        // The adapter is built once. Later pages just hand it the same list again and redraw.
        if (adapter != null) {
            adapter.setData(mPInfo);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonRecyclerViewAdapter<MedicineInfo, ViewHolder>(R.layout.item_prescription_medicine, mPInfo) {
                @Override
                public ViewHolder initView(View rootView) {
                    return new ViewHolder(rootView);
                }

                @Override
                public void initData(ViewHolder holder, int position, MedicineInfo information) {
                    if (information.isSelect) {
                        holder.ivSelected.setImageResource(R.drawable.ic_consult_hour_choosed);
                    } else {
                        holder.ivSelected.setImageResource(R.drawable.ic_consult_hour_default);
                    }
                    // Name and unit are set only when non-empty, trimmed of surrounding spaces.
                    if (!TextUtils.isEmpty(information.getDrugname()))
                        holder.name.setText(information.getDrugname().trim());

                    if (!TextUtils.isEmpty(information.getUnit()))
                        holder.standard.setText(information.getUnit().trim());

                    holder.company.setText(information.getCompanyname().trim());
                }
            };

            listView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // Below the limit of five, a tap toggles the row and adds its id and object to
                    // both selection lists, or removes them from both.
                    if (mSaveInfo.size() < 5) {
                        mPInfo.get(position).isSelect = !mPInfo.get(position).isSelect;
                        adapter.notifyDataSetChanged();
                        if (mPInfo.get(position).isSelect) {
                            mSaveInfo.add(mPInfo.get(position).getDrugid());
                            saveDrug.add(mPInfo.get(position));
                        } else {
                            mSaveInfo.remove(mPInfo.get(position).getDrugid());
                            saveDrug.remove(mPInfo.get(position));
                            ElvoNiaLog.e("info", saveDrug.size() + "");
                        }

                    } else if (mSaveInfo.size() == 5) {
                        // At the limit, a tap can only deselect an already chosen row. Tapping a
                        // sixth drug shows a toast and changes nothing.
                        if (mSaveInfo.contains(mPInfo.get(position).getDrugid())) {
                            mSaveInfo.remove(mPInfo.get(position).getDrugid());
                            saveDrug.remove(mPInfo.get(position));
                            mPInfo.get(position).isSelect = false;
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.popUpToast(getString(R.string.add_medicine_tip));
                        }

                    }
                    // Runs after every tap, so the title follows the selection count.
                    countSelectedNum();
                }
            });

        }
    }

    /**
     * 计算需要统计选中的个数
     **/
    protected void countSelectedNum() {
        // The header shows "(n/5)" while anything is selected and the plain title otherwise.
        if (saveDrug.size() > 0) {
            headerView.setTitle(getString(R.string.prescription_select_medicine) + "(" + saveDrug.size() + "/5)");
        } else {
            headerView.setTitle(getString(R.string.prescription_select_medicine));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same exit path as the header's left button and consumes the
        // event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cache = saveDrug;
            mSaveInfo.clear();
            Intent intent = new Intent();
            intent.putExtra("tag", 2);
            setResult(Activity.RESULT_OK, intent);
            closeSoftKeyboard(searchEditView);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Holds the row's tick icon and its three text views: name, unit and company.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSelected;
        TextView name, standard, company;

        public ViewHolder(View v) {
            super(v);
            ivSelected = (ImageView) v.findViewById(R.id.item_add_medicine_list_iv_checked);
            name = (TextView) v.findViewById(R.id.medicine_add_name);
            standard = (TextView) v.findViewById(R.id.medicine_add_standard);
            company = (TextView) v.findViewById(R.id.layout_mdeicine_company);
        }
    }
}
