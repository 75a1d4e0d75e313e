/*
 * Shows a paged, month-filtered medical-center list in one of two modes, chosen by the "from"
 * extra: 1 lists electrocardiogram check records and 2 lists income entries. Every load goes
 * through requestList. It posts the page, page size, month start time and a mode-specific status
 * as a 3DES-encrypted "info" parameter to the URL from the "con_url" extra. onSuccess parses the
 * reply into the mode's list bean, and setCheckList or setIncomeList merges that page on the UI
 * thread. Refresh, load-more, retry, the month picker and the status picker each reset or advance
 * page and set isInited before calling requestList.
 */
package com.elvonia.sq.doctor.activity.medical_center;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.bean.ElectrocardioCheckList;
import com.elvonia.sq.doctor.bean.ElectrocardioCheckVo;
import com.elvonia.sq.doctor.activity.medical_center.bean.ElectrocardioIcomeList;
import com.elvonia.sq.doctor.activity.medical_center.bean.ElectrocardioIcomeVo;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.SingleColumnPickerWindow;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.parse.BaseParseResponse;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDateTimeUtils;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCNumberConvertUtils;
import com.ixverel.bhc.base.widget.popupwindow.BHCDateTimeSelector;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * 医疗中心_心电检查
 *
 */
public class EcgExaminationActivity extends BaseFragmentActivity {

    /**
     * Rows requested per page. A page shorter than this marks the end of the list.
     */
    private static final int DEFAULT_PAGE_SIZE = 20;

    private XRecyclerView xrView;
    /**
     * Created on the first non-empty result: an EcgCheckAdapter in mode 1, an inline income
     * adapter in mode 2. Later results only notify it, because it holds the same list instance
     * that is cleared and appended.
     */
    private CommonRecyclerViewAdapter adapter;
    private RelativeLayout rLHeadView;
    private TextView tvSeleTime;
    private ImageView imScreen;

    private BHCDateTimeSelector dateSelector;
    private Calendar mCalendar;
    private SingleColumnPickerWindow screenPopupWindow;

    /**
     * Relative endpoint path from the "con_url" extra, resolved through UrlManager.getGeneralUrl
     * on each request.
     */
    private String url;
    /**
     * Page title from the extra. EcgCheckItemClickListener also uses it to build the detail page
     * title.
     */
    String titleName;
    /**
     * Selected month as seconds. It starts at the first day of the current month and is sent as
     * the "time" parameter.
     */
    private long dateTimeLong;
    /**
     * Status filter sent in mode 1. It starts at 0 and changes only through the status picker.
     */
    private int electrocardioStatus;
    /**
     * Status filter sent in mode 2. It starts at -1 and changes only through the status picker.
     */
    private int icomedetailStatus;

    /**
     * Mode read from the intent. Any value other than 1 or 2 sends no status and parses nothing on
     * success.
     */
    private int from;
    /**
     * Page number starting at 1. Every new query resets it to 1, so the merge step clears the old
     * rows before adding new ones.
     */
    private int page;
    private int pageszie;

    private boolean showLoad = true;

    /**
     * All rows loaded so far, backing the adapter. Page 1 clears it and later pages append, so it
     * must stay the same instance the adapter was built with.
     */
    private ArrayList<ElectrocardioCheckVo> electrocardioCheckVos;
    /**
     * Rows of the latest page only, used to decide whether more pages remain.
     */
    private ArrayList<ElectrocardioCheckVo> cacheElectrocardioCheckVos;
    /**
     * Total count string from the last check response, read by EcgCheckAdapter for the header row.
     */
    String electrocardioCheckCount;
    private ElectrocardioCheckList electrocardioCheckList;

    private ArrayList<ElectrocardioIcomeVo> electrocardioIcomeVos;
    private ArrayList<ElectrocardioIcomeVo> cacheElectrocardioIcomeVos;
    /**
     * Total money from the last income response, shown in the income header row.
     */
    private int electrocardioIcomeCount;
    private ElectrocardioIcomeList electrocardioIcomeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_examination);
        // initView must run first: it reads the extras, finds the views and sets the page, size
        // and date that requestList sends. setListener then wires up the views initView found.
        initView();
        requestList();
        setListener();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            from = bundle.getInt("from");
            url = bundle.getString("con_url");
            titleName = bundle.getString("activity_title");
        }
        mHeaderView = findViewById(R.id.ecg_examination_headerView);
        mHeaderView.setTitle(titleName);
        // Each mode has its own starting filter. The other mode's field stays at its default of 0.
        if (from == 1) {
            electrocardioStatus = 0;
        } else if (from == 2) {
            icomedetailStatus = -1;
        }

        xrView = findViewById(R.id.ecg_examination_list);
        rLHeadView = findViewById(R.id.rl_list_view_headview);
        tvSeleTime = findViewById(R.id.tv_time);
        imScreen = findViewById(R.id.im_screen);
        mErrorview = findViewById(R.id.ecg_examination_errorView);
        XRecyclerViewManager.initLinearLayoutManager(this, xrView, false);

        // The query starts at the first second of the current month's first day, and the label
        // shows that year and month in Chinese format.
        dateTimeLong = BHCDateTimeUtils.getCurrentTime_Second_Of_FirstDay_Of_Month();
        tvSeleTime.setText(BHCDateTimeUtils.second2yyyyMM_Chinese(dateTimeLong));
        mCalendar = Calendar.getInstance();

        electrocardioCheckList = new ElectrocardioCheckList();
        electrocardioCheckVos = new ArrayList<>();
        cacheElectrocardioCheckVos = new ArrayList<>();

        electrocardioIcomeList = new ElectrocardioIcomeList();
        electrocardioIcomeVos = new ArrayList<>();
        cacheElectrocardioIcomeVos = new ArrayList<>();

        page = 1;
        pageszie = DEFAULT_PAGE_SIZE;
    }

    private void setListener() {
        tvSeleTime.setOnClickListener(new EcgDateClickListener(this));
        imScreen.setOnClickListener(new EcgScreenClickListener(this));
        // Pull-to-refresh restarts at page 1 and load-more asks for the next page. Both clear
        // isInited, so requestList leaves the current rows visible instead of switching to the
        // loading view.
        xrView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                isInited = false;
                requestList();
            }

            @Override
            public void onLoadMore() {
                page++;
                isInited = false;
                requestList();
            }
        });
        mErrorview.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // The error view is showing at this point, so retry sets isInited. requestList
                // then hides the list and header and shows the loading state while it restarts
                // from page 1.
                isInited = true;
                page = 1;
                requestList();
            }
        });
    }

    private void requestList() {
        // When isInited is set, the list and header are hidden and the loading view is shown
        // during the request. Otherwise the existing rows stay on screen.
        if (isInited) {
            xrView.setVisibility(View.GONE);
            rLHeadView.setVisibility(View.GONE);
            mErrorview.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        try {
            JSONObject object = new JSONObject();
            // Both modes build the same body, except for the status value, which depends on from.
            object.put("page", page);
            object.put("pageszie", pageszie);
            object.put("time", String.valueOf(dateTimeLong));
            if (from == 1) {
                object.put("status", electrocardioStatus);
            } else if (from == 2) {
                object.put("status", icomedetailStatus);
            }

            // The whole JSON is encrypted into the single "info" parameter. The call is kept in
            // mCall, and its result reaches onSuccess or onError through
            // simpleWrapsRequestCallback.
            mCall = OkHttpController.getJsonObjectRequest().post()
                    .url(UrlManager.getGeneralUrl(url))
                    .needDecode(true)
                    .addParams("info", Encryption.encrypt3DES(object.toString()))
                    .builder().enqueue(simpleWrapsRequestCallback);

        } catch (Exception e) {
            // If building or queueing fails, control ends here and no request is queued, so
            // neither onSuccess nor onError runs for this attempt.
            e.getMessage();
        }
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject requestResult) {
        super.onSuccess(url, flag, wraps, requestResult);
        try {
            BaseParseResponse response = new BaseParseResponse().fromJSONObject(requestResult);
            // Status 1 means success. Any other status becomes an ERROR_RESPONSE carrying the
            // server's message.
            if (response.getStatus() == 1) {
                if (from == 1) {
                    // The data payload is parsed into the mode's bean. A parse exception reaches
                    // the catch below and is reported the same way as a server error.
                    electrocardioCheckList = JsonUtils.getGson().fromJson(response.getData(), ElectrocardioCheckList.class);
                    setCheckList();
                } else if (from == 2) {
                    electrocardioIcomeList = JsonUtils.getGson().fromJson(response.getData(), ElectrocardioIcomeList.class);
                    setIncomeList();
                }
            } else {
                // runOnUiThread runs the error display on the UI thread, whichever thread
                // delivered the response.
                runOnUiThread(new ResponseErrorRunnable(true,
                        new RequestException(ErrorCode.ERROR_RESPONSE, response.getMsg())));
            }
        } catch (Exception ex) {
            ElvoNiaLog.logException(ex);
            runOnUiThread(new ResponseErrorRunnable(true,
                    new RequestException(ErrorCode.ERROR_RESPONSE, ex.getMessage())));
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException ex) {
        super.onError(url, flag, wraps, ex);
        // Transport failures are wrapped as ERROR_RESPONSE with the original message, so the
        // screen treats them the same as a failed reply.
        runOnUiThread(new ResponseErrorRunnable(true,
                new RequestException(ErrorCode.ERROR_RESPONSE, ex.getMessage())));
    }

    private void setCheckList() {
        // Posted to the UI thread because it changes views and the list the adapter reads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rLHeadView.setVisibility(View.VISIBLE);
                cacheElectrocardioCheckVos = electrocardioCheckList.getList();
                electrocardioCheckCount = electrocardioCheckList.getCount();
                // Page 1 replaces the rows and scrolls to the top, and later pages append.
                // Example: two full pages of 20 leave 40 rows after addAll.
                if (page == 1) {
                    electrocardioCheckVos.clear();
                    xrView.scrollToPosition(0);
                }
                electrocardioCheckVos.addAll(cacheElectrocardioCheckVos);

                // The decision rests on the total row count, so an empty later page still keeps
                // the earlier rows on screen.
                if (electrocardioCheckVos.size() > 0) {
                    mErrorview.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                    xrView.setVisibility(View.VISIBLE);
                    xrView.refreshComplete();
                    xrView.loadMoreComplete();
                    // Example with pageszie 20: a page of 7 rows turns load-more off. A full page
                    // of 20 leaves it on, and if the next page returns 0 rows, this check turns it
                    // off.
                    if (cacheElectrocardioCheckVos.size() < pageszie) {
                        xrView.setNoMore(true);
                    }
                    setElectrocardioCheckAdapter();
                } else {
                    // With no rows at all, the list is hidden and the no-data picture is shown.
                    xrView.setVisibility(View.GONE);
                    mErrorview.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                }
            }
        });
    }

    /**
     * Same merge flow as setCheckList, but for income entries: rows come from getInfo and the
     * total from getCount_money.
     */
    private void setIncomeList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rLHeadView.setVisibility(View.VISIBLE);
                cacheElectrocardioIcomeVos = electrocardioIcomeList.getInfo();
                electrocardioIcomeCount = electrocardioIcomeList.getCount_money();
                if (page == 1) {
                    electrocardioIcomeVos.clear();
                    xrView.scrollToPosition(0);
                }
                electrocardioIcomeVos.addAll(cacheElectrocardioIcomeVos);

                if (electrocardioIcomeVos.size() > 0) {
                    mErrorview.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                    xrView.setVisibility(View.VISIBLE);
                    xrView.refreshComplete();
                    xrView.loadMoreComplete();
                    if (cacheElectrocardioIcomeVos.size() < pageszie) {
                        xrView.setNoMore(true);
                    }
                    setElectrocardioIncomeAdapter();
                } else {
                    xrView.setVisibility(View.GONE);
                    mErrorview.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                }
            }
        });
    }

    private void setElectrocardioCheckAdapter() {
        // Later results only notify, because the existing adapter already holds
        // electrocardioCheckVos.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new EcgCheckAdapter(this, R.layout.item_ecg_examination, electrocardioCheckVos);
            xrView.setAdapter(adapter);
        }
    }

    private void setElectrocardioIncomeAdapter() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        } else {
            // Income rows reuse the check layout and holder. They disable clicks, hide the arrow
            // and show the settlement block instead.
            adapter = new CommonRecyclerViewAdapter<ElectrocardioIcomeVo, EcgExaminationHolder>(R.layout.item_ecg_examination, electrocardioIcomeVos) {
                @Override
                public EcgExaminationHolder initView(View itemView) {
                    return new EcgExaminationHolder(itemView);
                }

                @SuppressLint("StringFormatMatches")
                @Override
                public void initData(EcgExaminationHolder holder, int position, ElectrocardioIcomeVo item) {
                    holder.llContent.setClickable(false);
                    holder.llContent.setEnabled(false);
                    holder.igMore.setVisibility(View.GONE);
                    holder.llStatus.setVisibility(View.VISIBLE);

                    // Only the first row shows the header, here with the total money. Other rows
                    // hide it because views are recycled.
                    if (position == 0) {
                        holder.llHeadview.setVisibility(View.VISIBLE);
                    } else {
                        holder.llHeadview.setVisibility(View.GONE);
                    }
                    holder.headViewName.setText(R.string.income_statistics_total);
                    // The pay_money resource formats each money amount in this row: the total
                    // here, and the pay and settlement amounts below.
                    holder.headViewValue.setText(BHCContextCompat.getString(R.string.pay_money, electrocardioIcomeCount));

                    holder.tvName1.setText(BHCContextCompat.getString(R.string.check_type));
                    holder.tvName2.setText(BHCContextCompat.getString(R.string.check_type_odd));
                    holder.tvName3.setText(BHCContextCompat.getString(R.string.check_time));
                    holder.tvName4.setText(BHCContextCompat.getString(R.string.ecg_patient_name));
                    holder.tvName5.setText(BHCContextCompat.getString(R.string.check_money));

                    holder.tvValue1.setText(item.getCheck_type());
                    holder.tvValue2.setText(item.getCheckreport_id());
                    holder.tvValue3.setText(item.getDiagnosis_time());
                    holder.tvValue4.setText(item.getPatient_name());
                    holder.tvValue5.setText(BHCContextCompat.getString(R.string.pay_money, item.getPay_money()));

                    // The settlement amount and status appear only in the status block made
                    // visible above.
                    holder.tvMoney.setText(BHCContextCompat.getString(R.string.pay_money, item.getStatement_money()));
                    holder.tvMoneyStatus.setText(item.getStatement_status());
                }
            };
            xrView.setAdapter(adapter);
        }
    }

    /**
     * Holds the item_ecg_examination views for both modes: the header block, five name/value
     * pairs, an arrow icon and a money status block. Both adapters set these views on every bind,
     * since views are recycled.
     */
    public static class EcgExaminationHolder extends RecyclerView.ViewHolder {
        public LinearLayout llHeadview;
        public LinearLayout llContent;

        public TextView headViewName;
        public TextView headViewValue;
        public TextView tvName1;
        public TextView tvName2;
        public TextView tvName3;
        public TextView tvName4;
        public TextView tvName5;
        public TextView tvValue1;
        public TextView tvValue2;
        public TextView tvValue3;
        public TextView tvValue4;
        public TextView tvValue5;

        public ImageView igMore;

        public LinearLayout llStatus;
        public TextView tvMoney;
        public TextView tvMoneyStatus;

        public EcgExaminationHolder(View holderView) {
            super(holderView);
            llHeadview = holderView.findViewById(R.id.ll_headview);
            llContent = holderView.findViewById(R.id.ll_item_content);
            headViewName = holderView.findViewById(R.id.tv_headview_name);
            headViewValue = holderView.findViewById(R.id.tv_headview_value);
            tvName1 = holderView.findViewById(R.id.item_tv_name1);
            tvName2 = holderView.findViewById(R.id.item_tv_name2);
            tvName3 = holderView.findViewById(R.id.item_tv_name3);
            tvName4 = holderView.findViewById(R.id.item_tv_name4);
            tvName5 = holderView.findViewById(R.id.item_tv_name5);
            tvValue1 = holderView.findViewById(R.id.item_tv_value1);
            tvValue2 = holderView.findViewById(R.id.item_tv_value2);
            tvValue3 = holderView.findViewById(R.id.item_tv_value3);
            tvValue4 = holderView.findViewById(R.id.item_tv_value4);
            tvValue5 = holderView.findViewById(R.id.item_tv_value5);
            igMore = holderView.findViewById(R.id.item_ecg_more);
            llStatus = holderView.findViewById(R.id.ll_item_status);
            tvMoney = holderView.findViewById(R.id.tv_item_status_money);
            tvMoneyStatus = holderView.findViewById(R.id.tv_item_status);
        }
    }

    /**
     * Creates the month picker on first use and reuses it afterwards. Each time it opens, it is
     * given the current selection and a range ending on the day stored in mCalendar.
     */
    final void showDateTimePicker() {
        if (null == dateSelector) {
            dateSelector = new BHCDateTimeSelector(this);
        }

        // The current selection is formatted as yyyy-MM-dd and split on "-" into year, month and
        // day, which become the picker's starting values.
        String[] birthdayYMD = BHCDateTimeUtils.second2yyyyMMdd(dateTimeLong).split("-");
        // mCalendar was captured in initView, so the latest allowed date is the day the screen
        // opened.
        dateSelector.setRangeLimit(2015, 1, 1, mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH) + 1, mCalendar.get(Calendar.DAY_OF_MONTH));
        // The picker shows only year and month, matching the month-based query.
        dateSelector.setDisplayDay(false);
        dateSelector.setInitializeData(BHCNumberConvertUtils.String2Int(birthdayYMD[0]),
                BHCNumberConvertUtils.String2Int(birthdayYMD[1]), Integer.parseInt(birthdayYMD[2]));
        dateSelector.initData();
        dateSelector.setDateTimeSelectedListener(new BHCDateTimeSelector.OnDateTimeSelectedListener() {
            @Override
            public void onDateTimeSelectedListener(int year, int month, int day, int hour, int minute) {
                // The picked year, month and day are turned back into seconds with the yyyy-MM-dd
                // pattern and become the new "time" parameter.
                dateTimeLong = BHCDateTimeUtils.date2SecondByFormat(year + "-" + month + "-" + day, "yyyy-MM-dd");

                // Pads the month to two digits, so month 3 shows as 03 and month 11 as 11.
                if (month >= 10) {
                    tvSeleTime.setText(year + "年" + month + "月");
                } else {
                    tvSeleTime.setText(year + "年0" + month + "月");
                }
                // A new month starts a fresh query from page 1 and keeps the current rows visible
                // until the reply arrives.
                page = 1;
                isInited = false;
                requestList();
            }
        });
        dateSelector.showAtLocation(getContentParentView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens the status filter picker, whose options depend on the mode.
     */
    final void onScreenType() {
        // The soft keyboard is hidden first so it does not sit over the bottom popup.
        if (BHCKeyboardUtils.isSoftKeyboardShow()) {
            BHCKeyboardUtils.hideSoftKeyboardForce(this);
        }

        // The picker and its options are built once. from is only set in initView, so the options
        // stay correct for this screen.
        if (null == screenPopupWindow) {
            screenPopupWindow = new SingleColumnPickerWindow(this);
            if (from == 1) {
                screenPopupWindow.setData(new String[]{BHCContextCompat.getString(R.string.check_status1), BHCContextCompat.getString(R.string.check_status2)
                        , BHCContextCompat.getString(R.string.check_status3), BHCContextCompat.getString(R.string.check_status4)});
            } else if (from == 2) {
                screenPopupWindow.setData(new String[]{BHCContextCompat.getString(R.string.no_payoff), BHCContextCompat.getString(R.string.have_payoff),
                        BHCContextCompat.getString(R.string.income_status3)});
            }

            screenPopupWindow.setIdentityListener(new SingleColumnPickerWindow.OnSingleColumnListener() {
                @Override
                public void onSingleColumn(int index) {
                    // The picker index sets both filters, and requestList sends only the one for
                    // the current mode. Example: index 1 sends status 2 in mode 1 and 1 in mode 2.
                    // Index 3 changes only electrocardioStatus.
                    switch (index) {
                        case 0:
                            electrocardioStatus = 3;
                            icomedetailStatus = 0;
                            break;
                        case 1:
                            electrocardioStatus = 2;
                            icomedetailStatus = 1;
                            break;
                        case 2:
                            electrocardioStatus = 1;
                            icomedetailStatus = -1;
                            break;
                        case 3:
                            electrocardioStatus = 0;
                    }
                    // Any choice restarts at page 1 and keeps the list visible while the filtered
                    // page loads.
                    isInited = false;
                    page = 1;
                    requestList();
                }
            });
        }
        screenPopupWindow.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
    }
}
