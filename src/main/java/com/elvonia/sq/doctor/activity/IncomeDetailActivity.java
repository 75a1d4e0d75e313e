/*
 * Shows a paged list of paid records in one of two modes chosen by the "income_reward_type" extra:
 * 0 for wish-money details and 1 for the reward list of one education case. onCreate wires the
 * views, reads the extras, then posts the first page request. Each response reaches onSuccess,
 * which stops the refresh spinners and parses the "data" array into SendGoodWill items. The items
 * are merged into listBalanceDetail on the UI thread, and the one adapter is created or refreshed.
 * The page, loadedPage and isInited fields are shared across pull-to-refresh, load-more and retry,
 * and they decide which page is sent and whether the error view is switched.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.SendGoodWill;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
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

/**
 * Function：收入明细  可以是心愿金明细，也可能是打赏了列表
 * Desc:  根据传入的值  显示相应的内容
 * 0 ：心愿金明细   1：打赏了列表
 */
public class IncomeDetailActivity extends BaseFragmentActivity {

    private XRecyclerView lvList;
    /**
     * The same list instance is handed to the adapter, and it is only changed inside runOnUiThread
     * blocks: it is cleared when page is 1 and appended to otherwise.
     */
    private List<SendGoodWill> listBalanceDetail;     //列表数据

    //标识是心愿金明细还是赏金列表
    private final int INCOME = 0;    //心愿金明细
    /**
     * These match the values of the "income_reward_type" extra; any other value leaves no title
     * and a null mRequestUrl.
     */
    private final int REWARD = 1;   //赏金列表

    /**
     * page is the page being requested and loadedPage is the last page whose response was parsed.
     * Example: after pages 1 and 2 load, loadedPage is 2 and load-more asks for 3; if that request
     * fails, loadedPage stays 2, so the next load-more asks for 3 again.
     */
    private int page = 1;
    private int loadedPage = 1;
    /**
     * Sent as pagesize and also used to detect the last page: a batch of fewer than 10 items turns
     * off load-more.
     */
    private int pageCount = 10;

    private int mIncomeRewardType = 0;//0表示心愿金明细,1表示打赏了列表
    /**
     * Only sent in REWARD mode; stays 0 when neither extra key is present.
     */
    private int mEducationId;  //消息打赏列表的时候有值（点击教育病例的消息主键值）

    private CommonRecyclerViewAdapter adapter;
    private String mRequestUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_balance_detail);
        listBalanceDetail = new ArrayList<>();
        // initView must run before initData, which sets the title on headerView, and initData must
        // run before the request because it fixes the mode and mRequestUrl.
        initView();
        initData();
        getIncomeDetail();
        initListner();
    }

    /**
     * 接收传进来的值
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            if (bundle.containsKey("income_reward_type")) {
                mIncomeRewardType = bundle.getInt("income_reward_type");
            }
        }
        switch (mIncomeRewardType) {
            case INCOME:
                headerView.setTitle(getString(R.string.heart_wall));
                break;
            case REWARD:
                if (null != bundle) {
                    if (bundle.containsKey("education_id")) {
                        mEducationId = bundle.getInt("education_id");
                    }
                }
                // Read after "education_id", so when both keys are present the value under "id"
                // wins.
                if (null != bundle) {
                    if (bundle.containsKey("id")) {
                        mEducationId = bundle.getInt("id");
                    }
                }
                headerView.setTitle(getString(R.string.reward_list_title));
                break;
        }
        // Computed once here and reused by every page request; the mode never changes afterwards.
        mRequestUrl = setRequestUrl(mIncomeRewardType);
    }
    /**
     * 根据类型 指定不同的接口
     * @param requestId
     * @return
     */
    private String setRequestUrl(int requestId) {
        String requestUrl = null;
        switch (requestId) {
            case INCOME:
                requestUrl = "/doctorgratitude/index/";
                break;
            case REWARD:
                requestUrl = "/educationreward/index/";
                break;
        }
        return requestUrl;
    }

    private void initListner() {
        this.lvList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the parse step clear the old rows before adding the fresh
                // first page.
                page = 1;
                getIncomeDetail();
            }
            @Override
            public void onLoadMore() {
                page = loadedPage + 1;   //上滑是加1  下拉刷新是重置为1
                getIncomeDetail();
            }
        });
        this.errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Marking the page as initial again brings back the loading view and lets a good
                // response restore the list.
                isInited = true;
                getIncomeDetail();
            }
        });
    }

    private void initView() {
        this.headerView = (ActivityHeaderView) findViewById(R.id.include_income_balance_detail);
        this.lvList = (XRecyclerView) findViewById(R.id.plv_income_balance_detail);
        XRecyclerViewManager.initLinearLayoutManager(this, lvList, true);
        this.errorView = (ErrorView) findViewById(R.id.ev_income_balance_detail);
    }

    /**
     * 请求网络  获取心愿明细
     * 和打赏了列表
     */
    private void getIncomeDetail() {
        //第一次初始化进入页面
        if (this.isInited) {
            // Only on the first load or a retry is the list hidden behind the loading view; later
            // refreshes and load-mores keep the rows on screen.
            this.errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            this.lvList.setVisibility(View.GONE);
        }
        BaseRequest baseRequest = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl(mRequestUrl));
        // Both modes send the same paging, pay_status and doctor_id parameters; REWARD adds only
        // education_id.
        if (mIncomeRewardType == INCOME) {       //s1心愿金明细
            baseRequest.addParams("page", String.valueOf(page));
            baseRequest.addParams("pagesize", String.valueOf(pageCount));
            baseRequest.addParams("pay_status", String.valueOf(1));
            baseRequest.addParams("doctor_id", String.valueOf(this.app.getAccount().doctoruid));
        } else if (mIncomeRewardType == REWARD) {//打赏了列表   有教育病历主键值
            baseRequest.addParams("page", String.valueOf(page));
            baseRequest.addParams("pagesize", String.valueOf(pageCount));
            baseRequest.addParams("pay_status", String.valueOf(1));
            baseRequest.addParams("doctor_id", String.valueOf(this.app.getAccount().doctoruid));
            baseRequest.addParams("education_id", String.valueOf(mEducationId));

        }
        // The response comes back through onSuccess; the call handle is kept on the activity.
        this.call = baseRequest.builder().enqueue(this.simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String tag, Object[] wraps, JSONObject response) {
        super.onSuccess(url, tag, wraps, response);
        // Called before the status check so the refresh and load-more spinners stop on every
        // outcome that reaches here, including JSON errors.
        this.onRefreshComplete();

        try {
            // Status 1 parses the data, status 0 shows the no-data picture only on the first load,
            // and any other status shows the server's "msg" as an error.
            if (response.optInt("status") == 1) {
                // getJSONArray throws if "data" is missing or not an array, which lands in the
                // catch below with the JSON error string.
                JSONArray array = response.getJSONArray("data");
                this.parseaIncome(array);
            } else if (response.optInt("status") == 0) {
                // UI changes are posted with runOnUiThread, as in every branch of this method.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isInited) {
                            errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                        }
                    }
                });
            } else {
                runOnUiThread(new ResponseErrorRunnable(this.isInited, new RequestException(ErrorCode.ERROR_RESPONSE, response.optString("msg"))));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            runOnUiThread(new ResponseErrorRunnable(this.isInited, new RequestException(ErrorCode.ERROR_RESPONSE, this.getString(R.string.jsonException))));
        }
    }

    /**
     * 刷新结束 不管请求成功失败 都要进行
     */
    private void onRefreshComplete() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                lvList.refreshComplete();
                lvList.loadMoreComplete();
            }
        });
    }

    /**
     * 解析数据
     *
     * @param array 初始化数据
     * @throws JSONException
     */
    private void parseaIncome(JSONArray array) throws JSONException {
        // An empty first page shows the no-data picture and stops here. An empty later page goes
        // on with zero items, and since 0 is below pageCount it turns off load-more.
        if (page == 1 && (array == null || array.length() == 0)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                }
            });
            loadedPage = page;
            return;
        }

        // Items are built into a local list first; listBalanceDetail itself is touched only in the
        // posted runnable.
        final List<SendGoodWill> cacheList = new ArrayList<>();
        JSONObject obj;
        for (int i = 0; i < array.length(); i++) {
            obj = array.getJSONObject(i);
            SendGoodWill income = new SendGoodWill();
            // optString gives an empty string for a missing key instead of throwing, so a row with
            // absent fields still parses.
            income.setId(obj.optString("id"));
            income.setUsername(obj.optString("username"));
            income.setAvatar(obj.optString("avatar"));
            income.setCreateTime(obj.optString("create_time"));
            income.setMoney(obj.optString("money"));
            income.setContent(obj.optString("content"));
            income.setRealname(obj.optString("realname"));
            income.setDoctorId(obj.optString("doctor_id"));
            income.setEducationId(obj.optString("education_id"));
            income.setPayStatus(obj.optString("pay_status"));
            income.setPayTime(obj.optString("pay_time"));
            cacheList.add(income);
        }
        // Set before the UI work is posted, so the next load-more asks for the page after this
        // one.
        loadedPage = page;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (page == 1) {
                    listBalanceDetail.clear();
                }
                listBalanceDetail.addAll(cacheList);
                // The error view is switched only once, after the first successful load; later
                // pages leave it alone.
                if (isInited) {
                    isInited = false;
                    if (listBalanceDetail.size() == 0) {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                    } else {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        lvList.setVisibility(View.VISIBLE);
                    }
                }
                // Example: a batch of 10 keeps load-more on, while a batch of 7 marks the end.
                if (cacheList.size() < pageCount) {
                    lvList.setNoMore(true);
                }
                setAdapter();   //设置适配器
            }
        });
    }

    /**
     * 设置适配器 这里用RecyclerView
     */
    private void setAdapter() {
        // The adapter holds listBalanceDetail itself, so notifying is enough after the list was
        // changed in place.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonRecyclerViewAdapter<SendGoodWill, BalanceViewHolder>(R.layout.item_send_good_will_payed, this.listBalanceDetail) {
                @Override
                public BalanceViewHolder initView(View v) {
                    return new BalanceViewHolder(v);
                }

                @Override
                public void initData(BalanceViewHolder holder, int position, SendGoodWill item) {
                    holder.civImage.setErrorImageId(R.drawable.ic_avatar_patient_default);
                    holder.civImage.setLoadImageId(R.drawable.ic_avatar_patient_default);
                    holder.civImage.setImageUrl(item.getAvatar());
                    // realname is shown when present, otherwise username.
                    if (!TextUtils.isEmpty(item.getRealname())) {
                        holder.tvName.setText(item.getRealname());
                    } else {
                        holder.tvName.setText(item.getUsername());
                    }
                    // create_time is taken as seconds and turned into milliseconds for tranTime;
                    // for example "60" becomes 60000. A non-numeric value makes Long.valueOf
                    // throw.
                    long tag = Long.valueOf(item.getCreateTime()) * 1000;
                    String result = DateTimeUtils.tranTime(tag);
                    holder.tvDate.setText(result);
                    holder.tvInCome.setText(item.getMoney());
                    // The message text is shown only for wish-money rows that have content; reward
                    // rows always hide it.
                    if (mIncomeRewardType == INCOME) {
                        if (!TextUtils.isEmpty(item.getContent())) {
                            holder.tvContent.setVisibility(View.VISIBLE);
                            holder.tvContent.setText(item.getContent());
                        } else {
                            holder.tvContent.setVisibility(View.GONE);
                        }
                    } else if (mIncomeRewardType == REWARD) {
                        holder.tvContent.setVisibility(View.GONE);
                    }
                }
            };
            lvList.setAdapter(adapter);
            // Only wish-money rows open TradeDetailActivity, passing from = 1 and the record id.
            if (mIncomeRewardType == INCOME) {// 心愿金明细---需要点击事件
                adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Bundle bundle = new Bundle();
                        // The adapter position indexes listBalanceDetail directly, since both
                        // share the same list.
                        SendGoodWill tradeBeen = listBalanceDetail.get(position);
                        bundle.putInt("from", 1);
                        bundle.putString("id", tradeBeen.getId());
                        goActivity(bundle, TradeDetailActivity.class);
                    }
                });
            }
        }
    }

    /**
     * viewHolder 缓存
     */
    private class BalanceViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvInCome;
        TextView tvDate;
        CircleImageView civImage;
        TextView tvContent;

        /**
         * The child views are looked up once per holder, so binding a row does not call
         * findViewById again.
         */
        public BalanceViewHolder(View itemView) {
            super(itemView);
            civImage = (CircleImageView) itemView.findViewById(R.id.civ_send_good_will_avatar);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_send_good_will_name);
            tvContent = (TextView) itemView.findViewById(R.id.tv_item_send_good_will_content);
            tvDate = (TextView) itemView.findViewById(R.id.tv_item_send_good_will_date);
            tvInCome = (TextView) itemView.findViewById(R.id.tv_item_send_good_will_money);

        }
    }
}
