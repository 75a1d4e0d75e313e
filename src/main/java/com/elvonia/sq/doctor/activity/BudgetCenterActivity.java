/*
 * Shows a doctor's finance records, with income and expense totals, for a chosen period, loaded
 * page by page from the doctorfinancerecord endpoint. onCreate builds seven period ranges, lays
 * out the views and sends the first request. The period menu, the income/expense tabs,
 * pull-to-refresh and load-more each set mPage, mQueryIndex and isChange, then call requestNetWork
 * with the current range. Replies return through the inherited onSuccess, onError and
 * onNetworkError callbacks, matched by the request flag. parseData fills mData and the totals,
 * dealWithNoData and failPage handle empty or failed replies, and the view changes for a reply are
 * posted with runOnUiThread.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.TradeBeen;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.DropMenuPopupwindow;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预算中心
 */
public class BudgetCenterActivity extends BaseFragmentActivity implements ErrorView.ErrorViewEventListener,
        View.OnClickListener, DropMenuPopupwindow.MenuItemClickListener {
    private XRecyclerView mPulltoRefreshView;

    /**
     * Created once by setAdapter on the first parsed reply and reused after that; it is null until
     * then.
     */
    private CommonRecyclerViewAdapter adapter;
    /**
     * Sent as pagesize in every request; a reply with fewer rows than this turns off load-more.
     */
    private final int PAGESIZE = 10;
    /**
     * Holds only the rows of the most recent reply, so its size tells parseData whether the server
     * returned a full page.
     */
    private List<TradeBeen> mCacheList = new ArrayList<>();

    /**
     * All rows shown so far, bound to the adapter; item clicks look up their record here by
     * position.
     */
    private List<TradeBeen> mData = new ArrayList<>();
    /**
     * Sent as record_type: menuItemClick sets 0, the income tab sets 1 and the expense tab sets 2.
     * Refresh and load-more keep the current value.
     */
    private int mQueryIndex = 0;
    /**
     * One-based page number; load-more raises it before the request, and failPage lowers it again
     * if that request fails.
     */
    private int mPage = 1;
    ImageView mIconDrop;
    //总收入和总支出
    private TextView mTvTitle, mInComeNum, mExpressNum;
    /**
     * The four arrays are parallel, with one slot per menu position 0 to 6, so menuItemClick can
     * index them directly with the tapped position.
     */
    private String[] mYearArray = new String[7];
    private String[] mMonthArray = new String[7];
    private String[] mStartTime = new String[7];
    private String[] mEndTime = new String[7];

    // 收入和支出的切换按钮
    private LinearLayout leftIncome, rightOut;
    private RelativeLayout mRelativeHead;
    DropMenuPopupwindow mDropMenuPopupwindow;
    /**
     * Only read when a reply has no rows: while true, a first-page empty reply blanks both totals.
     * The income and expense tabs clear it so a filtered empty list keeps the totals already
     * shown.
     */
    private boolean isChange = true;
    private String mInComeString, mExPressString;
    /**
     * The range sent with each request; it starts as slot 0's empty strings and is replaced when a
     * menu item is picked.
     */
    private String mQueryStartTime, mQueryEndTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because showDropMenu builds its items from the arrays this
        // fills.
        setQueryArray();
        setContentView(R.layout.activity_budget_center);
        initView();
        ElvoNiaLog.i("Demo", " BudgetCenterActivity onCreate(). ");
        requestNetWork(mQueryIndex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.budget_center_back:
                finish();
                break;
            case R.id.left_income:
                mQueryIndex = 1;
                mPage = 1;
                isChange = false;
                requestNetWork(mQueryIndex);
                leftIncome.setBackgroundColor(getResources().getColor(R.color.common_line_bg_color_gray));
                rightOut.setBackgroundColor(getResources().getColor(R.color.white));

                break;
            case R.id.right_out:
                mQueryIndex = 2;
                mPage = 1;
                isChange = false;
                requestNetWork(mQueryIndex);
                leftIncome.setBackgroundColor(getResources().getColor(R.color.white));
                rightOut.setBackgroundColor(getResources().getColor(R.color.common_line_bg_color_gray));
                break;
        }
    }

    @Override
    public void menuItemClick(List<TextView> list, int menuPosition) {
        String title = list.get(menuPosition).getText().toString();
        // Menu item positions match the slots of mStartTime and mEndTime because showDropMenu adds
        // the items with those same indices.
        mQueryStartTime = mStartTime[menuPosition];
        mQueryEndTime = mEndTime[menuPosition];
        if(mDropMenuPopupwindow.isShowing()){
            mTvTitle.setText(title);
            mDropMenuPopupwindow.dismiss();
        }
        // A new period always queries every record type from the first page and resets both tab
        // backgrounds to unselected.
        mQueryIndex = 0;
        mPage = 1;
        isChange = true;
        requestNetWork(mQueryIndex);
        leftIncome.setBackgroundColor(getResources().getColor(R.color.white));
        rightOut.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Fills the seven period slots. Slot 0 means no time limit (empty start and end). Slot 1 runs
     * from the first of the current month to now, in seconds since the epoch. Slots 2 to 6 step
     * back one month each.
     */
    private void setQueryArray() {
        // This single Calendar is moved back one month in each loop pass, so each slot depends on
        // the slot before it.
        Calendar calendar = Calendar.getInstance();
        mYearArray[0] = getResources().getString(R.string.budget_center_title);
        mMonthArray[0] = getResources().getString(R.string.budget_center_title);
        mStartTime[0] = "";
        mEndTime[0] = "";
        // 默认当前月的 开始时间 和 结束时间
        mYearArray[1] = String.valueOf(calendar.get(Calendar.YEAR));
        mMonthArray[1] = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        mStartTime[1] = String.valueOf((DateTimeUtils.tranTimeToMillis(mYearArray[1] + "年" + mMonthArray[1] + "月" + "01日", "yyyy年MM月dd日")));
        // The current month ends at this moment, not at the start of the next month as the earlier
        // months do.
        mEndTime[1] = String.valueOf((System.currentTimeMillis() / 1000));

        // Example: in March, slots 2 to 6 hold February and January of this year, then December,
        // November and October of the previous year.
        for (int i = 2; i < mYearArray.length; i++) {
            calendar.add(Calendar.MONTH, -1);
            mYearArray[i] = String.valueOf(calendar.get(Calendar.YEAR));
            mMonthArray[i] = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            mStartTime[i] = String.valueOf((DateTimeUtils.tranTimeToMillis(mYearArray[i] + "年" + mMonthArray[i] + "月" + "01日", "yyyy年MM月dd日")));
            // Calendar.MONTH is zero-based, so adding 2 gives the month after this one. For
            // example, February has MONTH 1, giving "3", so the range ends on the first of March.
            mEndTime[i] = String.valueOf((DateTimeUtils.tranTimeToMillis(mYearArray[i] + "年" + String.valueOf(calendar.get(Calendar.MONTH) + 2) + "月" + "01日", "yyyy年MM月dd日")));
        }

        // The first request, and any request before a menu pick, uses slot 0 (no time limit).
        mQueryStartTime = mStartTime[0];
        mQueryEndTime = mEndTime[0];
    }

    /**
     * Sends one page query for the given record type over mQueryStartTime to mQueryEndTime at page
     * mPage. The JSON body is encrypted with encrypt3DES and posted as the single "info"
     * parameter. The flag names the reply so onSuccess and onError can match it.
     */
    private void requestNetWork(int Index) {
        // While the inherited isInited flag is set, the full-screen error view shows loading and
        // the list is hidden; otherwise a loading dialog is shown instead.
        if(isInited){
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            mPulltoRefreshView.setVisibility(View.INVISIBLE);
        }else{
            showLoadingDialog(getString(R.string.loading_tip));
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page", mPage);
            jsonObject.put("pagesize", PAGESIZE);
            jsonObject.put("record_type", Index);
            jsonObject.put("start_time", mQueryStartTime);
            jsonObject.put("end_time", mQueryEndTime);
            JSONObjectRequest entity = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/doctorfinancerecord/index/"))
                    .addParams("info", Encryption.encrypt3DES(jsonObject.toString()))
                    .needDecode(true).builder();
            // The returned call is kept in the inherited call field.
            call = entity.flag("doctorfinancerecordIndex").enqueue(simpleWrapsRequestCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        if (flag != null) {
            switch (flag) {
                case "doctorfinancerecordIndex":
                    try {
                        // A status other than 1 counts as no data rather than as an error, so the
                        // page number is not rolled back.
                        if (jsonObject.getInt("status") == 1) {
                            parseData(jsonObject.getJSONObject("data"));
                        } else {
                            dealWithNoData(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only a first-page reply resets the totals; an empty later
                                    // page leaves them, and the rows already loaded, in place.
                                    if (mPage == 1 && isChange) {
                                        mInComeNum.setText(getString(R.string.budge_empty));
                                        mExpressNum.setText(getString(R.string.budge_empty));
                                    }
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed reply is handled like a failed request, so a load-more page
                        // number is given back.
                        failPage();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        if (flag != null) {
            switch (flag) {
                case "doctorfinancerecordIndex":
                    failPage();
                    break;
            }
        }
    }

    /**
     * Shows the failed request's error and gives its page back; the page goes back only after
     * dealWithNoData's first-page test, which reaches the main thread first.
     */
    private void failPage() {
        dealWithNoData(ErrorView.ErrorMode.MODE_ERROR);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: if loading page 3 fails, mPage returns to 2, so the next load-more asks
                // for page 3 again while the rows already loaded stay visible.
                if (mPage > 1) {
                    mPage--;
                }
            }
        });
    }

    @Override
    protected void onNetworkError(String url, String flag, Object[] wraps) {
        super.onNetworkError(url, flag, wraps);
        // An unreachable network ends the request like any other failed one.
        onError(url, flag, wraps, null);
    }

    /**
     * The reply's data object holds a finance object with the income and expend totals, and a
     * volist array with one object per record. Any required key that is missing throws
     * JSONException, which onSuccess handles through failPage.
     */
    private void parseData(JSONObject data) throws JSONException {
        if (null == data) {
            dealWithNoData(ErrorView.ErrorMode.MODE_NO_DATA);
            return;
        }
        JSONObject inAndOutJson = data.getJSONObject("finance");
        mInComeString = inAndOutJson.getString("income");
        mExPressString = inAndOutJson.getString("expend");

        JSONArray infoArray = data.getJSONArray("volist");
        int length = infoArray.length();
        // Cleared before parsing so the size check below counts only this reply's rows.
        mCacheList.clear();
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = infoArray.getJSONObject(i);
            TradeBeen tradeBeen = new TradeBeen();
            tradeBeen.setId(jsonObject.getString("id"));
            tradeBeen.setDoctor_id(jsonObject.getString("doctor_id"));
            tradeBeen.setRecord_type(jsonObject.getString("record_type"));
            tradeBeen.setPayment_id(jsonObject.getString("payment_id"));
            tradeBeen.setModule_id(jsonObject.getString("module_id"));
            tradeBeen.setModule_name(jsonObject.optString("module_name"));
            tradeBeen.setPayer_type(jsonObject.getString("payer_type"));
            tradeBeen.setPayer_id(jsonObject.getString("payer_id"));
            tradeBeen.setDescription(jsonObject.getString("description"));
            tradeBeen.setMoney(jsonObject.getString("money"));
            tradeBeen.setBalance(jsonObject.getString("balance"));
            tradeBeen.setPay_status(jsonObject.getString("pay_status"));
            tradeBeen.setPay_time(jsonObject.getString("pay_time"));
            tradeBeen.setCreate_time(jsonObject.getString("create_time"));
            tradeBeen.setStatus(jsonObject.getString("status"));
            tradeBeen.setAvatar_status(jsonObject.getString("avatar_status"));
            // avatar_status "1" takes the payer's name and avatar from the row. "0" uses the
            // logged-in doctor's own name and avatar. Any other value leaves these three fields
            // unset.
            if ("1".equals(tradeBeen.getAvatar_status())) {
                tradeBeen.setRealname(jsonObject.optString("realname"));
                tradeBeen.setAvatar(jsonObject.getString("avatar"));
                tradeBeen.setUsername(jsonObject.getString("username"));
            } else if ("0".equals(tradeBeen.getAvatar_status())) {
                tradeBeen.setRealname(app.getAccount().doctorname);
                tradeBeen.setAvatar(app.getAccount().avatar);
                tradeBeen.setUsername(app.getAccount().doctorname);
            }
            mCacheList.add(tradeBeen);
        }

        // The first page replaces the list (refresh, a new period or a tab switch); later pages
        // are appended.
        if (mPage == 1) {
            mData.clear();
        }
        mData.addAll(mCacheList);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing isInited after the first success means later requests use the loading
                // dialog instead of the full-screen loading view.
                if (isInited) {
                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                    isInited = false;
                } else {
                    dismissLoadingDialog();
                }
                mPulltoRefreshView.refreshComplete();
                mPulltoRefreshView.loadMoreComplete();
                mPulltoRefreshView.setVisibility(View.VISIBLE);
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                mInComeNum.setText(mInComeString);
                mExpressNum.setText(mExPressString);
                // Example: with PAGESIZE 10, a reply of 7 rows marks the list as having no more
                // pages.
                if (mCacheList.size() < PAGESIZE)
                    mPulltoRefreshView.setNoMore(true);
                setAdapter();
            }
        });
    }

    /**
     * The first call creates the adapter on mData and attaches it with its click handler. Later
     * calls hand it mData again and redraw it.
     */
    private void setAdapter() {
        if (adapter != null) {
            adapter.setData(mData);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonRecyclerViewAdapter<TradeBeen, BudgetHolder>(R.layout.item_incomecount_payed, mData) {
                @Override
                public BudgetHolder initView(View converView) {
                    return new BudgetHolder(converView);
                }

                @Override
                public void initData(BudgetHolder holder, int position, TradeBeen bean) {
                    // An empty create_time is shown as time 0 instead of failing in
                    // Long.parseLong.
                    holder.mTvDatetime.setText(DateTimeUtils.millionsToDateFormatForCase(Long.parseLong(TextUtils.isEmpty(bean.getCreate_time()) ? "0" : bean.getCreate_time())));
                    holder.mNetWorkImageView.setImageUrl(bean.getAvatar());
                    // Record types 1, 3 and 4 show the amount with "+", and types 2 and 5 with
                    // "-". Only type 1 names a person: the real name, or the username if that is
                    // empty.
                    if ("1".equals(bean.getRecord_type())) { // 收入
                        if (!TextUtils.isEmpty(bean.getRealname())) {
                            holder.mTvName.setText(bean.getRealname());
                        } else {

                            holder.mTvName.setText(TextUtils.isEmpty(bean.getUsername()) ? "" : bean.getUsername());

                        }
                        holder.mTvDetail.setText(TextUtils.isEmpty(bean.getMoney()) ? "" : "+" + bean.getMoney());
                        holder.mTvDesc.setText(bean.getModule_name());
                    } else if ("2".equals(bean.getRecord_type())) {
                        holder.mTvName.setText(getString(R.string.expend_outer));

                        holder.mTvDetail.setText(TextUtils.isEmpty(bean.getMoney()) ? "" : "-" + bean.getMoney());
                        holder.mTvDesc.setText(bean.getModule_name());
                    } else if ("3".equals(bean.getRecord_type())) {
                        holder.mTvName.setText(getString(R.string.return_balance_money));
                        holder.mTvDetail.setText(TextUtils.isEmpty(bean.getMoney()) ? "" : "+" + bean.getMoney());
                        holder.mTvDesc.setText(bean.getModule_name());
                    } else if ("4".equals(bean.getRecord_type())) { // 余额充值

                        holder.mTvName.setText(getString(R.string.income_tipup));
                        holder.mTvDetail.setText(TextUtils.isEmpty(bean.getMoney()) ? "" : "+" + bean.getMoney());
                        holder.mTvDesc.setText(getString(R.string.income_tipup));

                    } else if ("5".equals(bean.getRecord_type())) { // 余额提现

                        holder.mTvName.setText(getString(R.string.balance_withdraw));
                        holder.mTvDetail.setText(TextUtils.isEmpty(bean.getMoney()) ? "" : "-" + bean.getMoney());
                        holder.mTvDesc.setText(getString(R.string.income_withdraw));
                    }
                }
            };
            mPulltoRefreshView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position indexes mData, the same list the adapter draws from.
                    TradeBeen tradeBeen = mData.get(position);
                    Bundle data = new Bundle();
                    data.putInt("from", 0);
                    data.putString("id", tradeBeen.getId());
                    goActivity(data,TradeDetailActivity.class);
                }
            });
        }
    }

    private void initView() {
        ImageView imageBack = (ImageView) findViewById(R.id.budget_center_back);
        mIconDrop = (ImageView) findViewById(R.id.budget_center_drop_down);
        mTvTitle = (TextView) findViewById(R.id.budget_center_title);
        mInComeNum = (TextView) findViewById(R.id.budget_center_income_num);
        mExpressNum = (TextView) findViewById(R.id.budget_center_out_num);

        leftIncome = (LinearLayout) findViewById(R.id.left_income);
        rightOut = (LinearLayout) findViewById(R.id.right_out);

        mPulltoRefreshView = (XRecyclerView) findViewById(R.id.budget_center_pulltorefresh);
        XRecyclerViewManager.initLinearLayoutManager(this, mPulltoRefreshView, true);
        errorView = (ErrorView) findViewById(R.id.budget_center_errorview);
        errorView.addErrorViewEventListener(this);
        leftIncome.setOnClickListener(this);
        rightOut.setOnClickListener(this);
        mRelativeHead = (RelativeLayout) findViewById(R.id.budget_center_head);
        imageBack.setOnClickListener(this);
        isChange = true;
        // The header area and the title both toggle the period menu, swapping the arrow icon
        // between up and down.
        findViewById(R.id.budget_center_ll_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDropMenuPopupwindow != null && mDropMenuPopupwindow.isShowing()) {
                    mIconDrop.setBackgroundResource(R.drawable.icon_drop_down);
                    mDropMenuPopupwindow.dismiss();
                } else {
                    showDropMenu(true);
                }
            }
        });

        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDropMenuPopupwindow != null && mDropMenuPopupwindow.isShowing()) {
                    mIconDrop.setBackgroundResource(R.drawable.icon_drop_down);
                    mDropMenuPopupwindow.dismiss();
                } else {
                    showDropMenu(true);
                }
            }
        });

        // Refresh goes back to page 1; load-more moves to the next page. Both keep the current
        // record type and range.
        mPulltoRefreshView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPage=1;
                isChange = true;
                requestNetWork(mQueryIndex);
            }

            @Override
            public void onLoadMore() {
                mPage++;
                isChange = true;
                requestNetWork(mQueryIndex);
            }
        });
        // Builds the menu without showing it, so mDropMenuPopupwindow is already non-null when
        // menuItemClick reads it.
        showDropMenu(false);
    }

    @Override
    public void onRetryRequest() {
        isInited = false;
        mData.clear();
        isChange = true;
        requestNetWork(mQueryIndex);
    }

    private static class BudgetHolder extends RecyclerView.ViewHolder {
        CircleImageView mNetWorkImageView;
        TextView mTvName, mTvDatetime, mTvDetail, mTvDesc;

        public BudgetHolder(View converView) {
            super(converView);
            mNetWorkImageView = (CircleImageView) converView.findViewById(R.id.civ_income_balance_detail_avatar);
            mTvName = (TextView) converView.findViewById(R.id.tv_item_payed_doc_name);
            mTvDatetime = (TextView) converView.findViewById(R.id.tv_item_income_payed_date);
            mTvDetail = (TextView) converView.findViewById(R.id.tv_item_payed_money);
            mTvDesc = (TextView) converView.findViewById(R.id.tv_yuan);
        }
    }

    /**
     * Resets the arrow icon to the down state, matching the toggles in initView.
     */
    @Override
    public void dismiss() {
        mIconDrop.setBackgroundResource(R.drawable.icon_drop_down);
    }

    /**
     * 初始化下拉菜单，按需显示
     *
     * @param isForceShow 是否强制显示，如果为true，popupwindow将显示
     */
    final void showDropMenu(boolean isForceShow) {
        // The menu is built only once, because the period arrays do not change after onCreate.
        if (mDropMenuPopupwindow == null) {
            mDropMenuPopupwindow = new DropMenuPopupwindow(this);
            mDropMenuPopupwindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            mDropMenuPopupwindow.setImgGravity(Gravity.CENTER_HORIZONTAL);
            // Slot 0's label is the budget center title string that setQueryArray stored there.
            // Slot 1 uses a fixed current-month label, and slots 2 to 6 join year and month with
            // their unit strings.
            mDropMenuPopupwindow.addMenuItem(mYearArray[0], 0);
            mDropMenuPopupwindow.addMenuItem(getResources().getString(R.string.now_month), 1);
            for (int i = 2; i < mYearArray.length; i++) {
                mDropMenuPopupwindow.addMenuItem(mYearArray[i] + getResources().getString(R.string.string_year) + mMonthArray[i] + getResources().getString(R.string.string_mongth), i);
            }
            mDropMenuPopupwindow.setItemClickListener(this);
        }

        if (isForceShow) {
            mDropMenuPopupwindow.showAsDropDown(mRelativeHead, 0, 0);
            mIconDrop.setBackgroundResource(R.drawable.icon_drop_up);
        }
    }

    /**
     * Posted to the UI thread. It always stops the refresh and load-more indicators. It hides the
     * list and shows the given mode only for the first page, so a failed or empty later page keeps
     * the rows already loaded visible.
     */
    private void dealWithNoData(final ErrorView.ErrorMode errorMode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // While isInited is set, the mode is shown even for later pages; otherwise only
                // the loading dialog is closed.
                if (isInited) {
                    errorView.setMode(errorMode);
                } else {
                    dismissLoadingDialog();
                }
                if (mPage == 1) {
                    errorView.setMode(errorMode);
                    mPulltoRefreshView.setVisibility(View.INVISIBLE);
                }
                mPulltoRefreshView.refreshComplete();
                mPulltoRefreshView.loadMoreComplete();
            }
        });
    }

}
