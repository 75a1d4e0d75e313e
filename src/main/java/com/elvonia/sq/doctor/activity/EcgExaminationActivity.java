/*
 * Shows one month of ECG records as a paged, filterable list: check records when the "from" extra
 * is 1 and income records when it is 2. requestList posts page, page size, month and status as
 * 3DES-encrypted JSON under "info". onSuccess parses the reply by "from" and passes it to
 * setCheckList or setIncomeList, which add the page to the displayed list on the UI thread.
 * Picking a month, picking a status, refreshing or retrying each resets page to 1 and calls
 * requestList again. The shared fields page, dateTimeLong, the two status codes and isInited
 * decide what the next request asks for and whether the full-screen loading view is shown.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.ElectrocardioCheckList;
import com.elvonia.sq.doctor.bean.ElectrocardioCheckVo;
import com.elvonia.sq.doctor.bean.ElectrocardioIcomeList;
import com.elvonia.sq.doctor.bean.ElectrocardioIcomeVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.DateTimeSelector;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.SingleColumnPickerWindow;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;
import java.util.Calendar;

public class EcgExaminationActivity extends BaseFragmentActivity {

    private TextView tvSeleTime;
    private ImageView imScreen;
    private RelativeLayout rLHeadView;
    private XRecyclerView xrView;


    /**
     * Title from the "activity_title" extra; it is shown in the header and also fills the title of
     * the web detail screen opened from a check row.
     */
    String titleName;
    /**
     * Endpoint from the "con_url" extra, passed through getGeneralUrl before each post.
     */
    private String url;
    /**
     * Mode switch read once in initView: 1 means check records, 2 means income records. With any
     * other value no status is sent, the reply is never parsed, and the filter popup gets no data.
     */
    private int from;
    /**
     * 1-based page index. Load-more increments it; every other trigger resets it to 1, which also
     * clears the list in setCheckList and setIncomeList.
     */
    private int page;
    /**
     * Fixed at 20 in initView. It is sent as "pageszie" and is also the threshold below which a
     * page counts as the last one.
     */
    private int pageszie;
    /**
     * Status code sent when from is 1. It starts at 0 and is set by the filter popup to 3, 2, 1 or
     * 0 for picker rows 0 to 3.
     */
    private int electrocardioStatus;

    /**
     * 0:未付款
     * 1:已付款
     * -1:全部
     */
    private int icomedetailStatus;

    /**
     * Start of the queried month in milliseconds. It is sent as a string in "time" and split into
     * year, month and day to seed the date picker.
     */
    private long dateTimeLong;
    /**
     * Total amount from the income reply, shown in the header of the first row.
     */
    private int electrocardioIcomeCount;
    /**
     * Total from the check reply, formatted into the header of the first row.
     */
    String electrocardioCheckCount;
    /**
     * Captured once in initView, so the picker's upper limit is the day this screen was created,
     * not the day it is opened.
     */
    private Calendar mCalendar;
    /**
     * 当前时间选择器
     */
    private DateTimeSelector dateSelector;
    /**
     * Created on first use; its rows and listener are fixed for the life of the activity.
     */
    private SingleColumnPickerWindow screenPopupWindow;
    private ElectrocardioCheckList electrocardioCheckList;
    private ElectrocardioIcomeList electrocardioIcomeList;

    /**
     * Backing list of the check adapter; it accumulates pages and is cleared when page is 1.
     */
    private ArrayList<ElectrocardioCheckVo> electrocardioCheckVos;
    /**
     * Only the page most recently received; its size is compared with pageszie to detect the end
     * of the data.
     */
    private ArrayList<ElectrocardioCheckVo> cacheElectrocardioCheckVos;
    /**
     * Backing list of the income adapter, handled the same way as the check list.
     */
    private ArrayList<ElectrocardioIcomeVo> electrocardioIcomeVos;
    private ArrayList<ElectrocardioIcomeVo> cacheElectrocardioIcomeVos;
    /**
     * Created once by whichever of the two adapter setters runs first; later pages only call
     * notifyDataSetChanged on it.
     */
    private CommonRecyclerViewAdapter adapter;

    private boolean showLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_examination);

        initView();
        requestList();
        setListener();

    }


    /**
     * Reads the extras and finds the views, then sets the default status for the mode, the
     * current-month label and the paging state. It runs before requestList, which needs page,
     * pageszie and dateTimeLong.
     */
    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            from = bundle.getInt("from");
            url = bundle.getString("con_url");
            titleName = bundle.getString("activity_title");

        }

        headerView = (ActivityHeaderView) findViewById(R.id.ecg_examination_headerView);
        headerView.setTitle(titleName);
        // Only the status used by the current mode gets a default: 0 for check records, -1 (all)
        // for income records.
        if (from == 1) {
            electrocardioStatus = 0;
        } else if (from == 2) {
            icomedetailStatus = -1;
        }
        xrView = (XRecyclerView) findViewById(R.id.ecg_examination_list);
        rLHeadView = (RelativeLayout) findViewById(R.id.rl_list_view_headview);
        tvSeleTime = (TextView) findViewById(R.id.tv_time);
        imScreen = (ImageView) findViewById(R.id.im_screen);
        errorView = (ErrorView) findViewById(R.id.ecg_examination_errorView);
        XRecyclerViewManager.initLinearLayoutManager(this, xrView, false);

        // The label and the request both start from the first day of the current month.
        dateTimeLong = DateTimeUtils.getMonthFirstDay();
        tvSeleTime.setText(DateTimeUtils.getMonth(dateTimeLong));

        mCalendar = Calendar.getInstance();
        electrocardioCheckList = new ElectrocardioCheckList();
        electrocardioCheckVos = new ArrayList<>();
        cacheElectrocardioCheckVos = new ArrayList<>();
        electrocardioIcomeList = new ElectrocardioIcomeList();
        electrocardioIcomeVos = new ArrayList<>();
        cacheElectrocardioIcomeVos = new ArrayList<>();
        page = 1;
        pageszie = 20;


    }


    /**
     * Wires the month label, the filter icon, pull-to-refresh, load-more and error retry. Each
     * path sets page and isInited and then calls requestList.
     */
    private void setListener() {
        tvSeleTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateTimePicker();
            }
        });
        imScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onScreenType();
            }
        });
        xrView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // isInited false keeps the list visible, so a pull-to-refresh or load-more does
                // not swap the screen for the full-page loading view.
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
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Retry sets isInited true so requestList hides the list and header and shows the
                // loading mode of the error view.
                isInited = true;
                page = 1;
                requestList();
            }
        });
    }

    /**
     * Builds and posts one page request. The reply arrives asynchronously in onSuccess or onError
     * through simpleWrapsRequestCallback, and the returned handle is kept in call.
     */
    private void requestList() {
        if (isInited) {
            xrView.setVisibility(View.GONE);
            rLHeadView.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page", page);
            jsonObject.put("pageszie", pageszie);
            jsonObject.put("time", String.valueOf(dateTimeLong));
            // Only one status is sent, the one for the current mode. Both fields are still updated
            // together by the filter popup.
            if (from == 1) {
                jsonObject.put("status", electrocardioStatus);
            }else if (from == 2){
                jsonObject.put("status", icomedetailStatus);
            }


            // The JSON is encrypted with 3DES and sent as the single "info" form parameter;
            // needDecode(true) asks the response to be decoded before onSuccess gets it.
            call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl(url)).needDecode(true).addParams("info", Encryption.encrypt3DES(jsonObject.toString())).builder().enqueue(simpleWrapsRequestCallback);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, org.json.JSONObject response) {
        super.onSuccess(url, flag, wraps, response);
        try {
            BaseParseResponse baseResponse = new BaseParseResponse().fromJSONObject(response);
            // A status of 1 marks a successful reply. Any other value is shown through
            // ResponseErrorRunnable with the server's message.
            if (baseResponse.getStatus() == 1) {

                // The same "data" payload is parsed as a different bean depending on the mode.
                if (from == 1) {
                    electrocardioCheckList = JSON.parseObject(baseResponse.getData(), ElectrocardioCheckList.class);
                    setCheckList();
                } else if (from == 2) {
                    electrocardioIcomeList = JSON.parseObject(baseResponse.getData(), ElectrocardioIcomeList.class);
                    setIncomeList();
                }


            } else {
                this.runOnUiThread(new ResponseErrorRunnable(true, new RequestException(ErrorCode.ERROR_RESPONSE, baseResponse.getMsg())));
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.runOnUiThread(new ResponseErrorRunnable(true, new RequestException(ErrorCode.ERROR_RESPONSE, e.getMessage())));

        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException error) {
        super.onError(url, flag, wraps, error);
        // Network failures are reported as ERROR_RESPONSE, carrying the original message. The UI
        // update is posted with runOnUiThread.
        this.runOnUiThread(new ResponseErrorRunnable(true, new RequestException(ErrorCode.ERROR_RESPONSE, error.getMessage())));
    }

    /**
     * Adds one page of check records to the displayed list on the UI thread and switches between
     * the list and the no-data view.
     */
    private void setCheckList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                rLHeadView.setVisibility(View.VISIBLE);
                cacheElectrocardioCheckVos = electrocardioCheckList.getList();
                electrocardioCheckCount = electrocardioCheckList.getCount();

                // Page 1 replaces the list and scrolls to the top. For example, a new month or
                // filter with 5 results shows only those 5, not 5 added to old rows.
                if (page == 1) {
                    electrocardioCheckVos.clear();
                    xrView.scrollToPosition(0);
                }
                electrocardioCheckVos.addAll(cacheElectrocardioCheckVos);

                // The no-data picture appears only when the accumulated list is empty. An empty
                // later page keeps the earlier rows and just marks no more data.
                if (electrocardioCheckVos.size() > 0) {
                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                    xrView.setVisibility(View.VISIBLE);
                    xrView.refreshComplete();
                    xrView.loadMoreComplete();
                    // A short page means the server has nothing left. For example, 12 rows on a
                    // page of 20 disables further load-more.
                    if (cacheElectrocardioCheckVos.size() < pageszie) {
                        xrView.setNoMore(true);
                    }

                    setElectrocardioCheckAdapter();
                } else {
                    xrView.setVisibility(View.GONE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                }
            }
        });
    }

    /**
     * Income counterpart of setCheckList, reading the list from getInfo and the total from
     * getCount_money.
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
                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                    xrView.setVisibility(View.VISIBLE);
                    xrView.refreshComplete();
                    xrView.loadMoreComplete();
                    if (cacheElectrocardioIcomeVos.size() < pageszie) {
                        xrView.setNoMore(true);
                    }

                    setElectrocardioIncomeAdapter();
                } else {
                    xrView.setVisibility(View.GONE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                }
            }
        });
    }

    /**
     * Creates the check adapter on the first call and only refreshes it afterwards. The adapter
     * keeps a reference to electrocardioCheckVos, so the list is changed in place and never
     * replaced.
     */
    private void setElectrocardioCheckAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        adapter = new CommonRecyclerViewAdapter<ElectrocardioCheckVo, EcgExaminationHolder>(R.layout.item_ecg_examination, electrocardioCheckVos) {
            @Override
            public EcgExaminationHolder initView(View holder) {
                return new EcgExaminationHolder(holder);
            }

            @Override
            public void initData(EcgExaminationHolder holder, final int position, final ElectrocardioCheckVo item) {

                // Holders are recycled, so each bind resets clickability, the arrow icon and the
                // status block to their check-mode values.
                holder.llContent.setClickable(true);
                holder.llContent.setEnabled(true);
                holder.igMore.setVisibility(View.VISIBLE);
                holder.llStatus.setVisibility(View.GONE);
                // Only the row at position 0 shows the header with the total, so the total appears
                // once at the top of the list.
                if (position == 0) {
                    holder.llHeadview.setVisibility(View.VISIBLE);
                } else {
                    holder.llHeadview.setVisibility(View.GONE);
                }
                holder.headViewName.setText(getString(R.string.ecg_examination_total));
                holder.headViewValue.setText(getString(R.string.ecg_examination_total_value, electrocardioCheckCount));
                holder.tvName1.setText(getString(R.string.check_odd));
                holder.tvName2.setText(getString(R.string.ecg_create_time));
                holder.tvName3.setText(getString(R.string.ecg_patient_name));
                holder.tvName4.setText(getString(R.string.look_expert_patient_infor_identity));
                holder.tvName5.setText(getString(R.string.check_status));
                holder.tvValue1.setText(item.getCheckreport_id());
                holder.tvValue2.setText(item.getCreated_at());
                holder.tvValue3.setText(item.getPatient_name());
                holder.tvValue4.setText(item.getPatient_idcard());
                holder.tvValue5.setText(item.getDiagnosis_status());
                // Tapping a check row opens WebActivity on the record's H5 page, with the title
                // built from titleName and reset_title set.
                holder.llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("activity_title", getString(R.string.health_dta_detail_title, titleName));
                        mBundle.putString("loading_weburl", item.getH5_url());
                        mBundle.putBoolean("reset_title", true);
                        goActivity(mBundle, WebActivity.class);

                    }
                });

            }
        };
        xrView.setAdapter(adapter);
    }

    /**
     * Creates the income adapter on the first call, backed by electrocardioIncomeVos, and only
     * refreshes it afterwards.
     */
    private void setElectrocardioIncomeAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        adapter = new CommonRecyclerViewAdapter<ElectrocardioIcomeVo, EcgExaminationHolder>(R.layout.item_ecg_examination, electrocardioIcomeVos) {
            @Override
            public EcgExaminationHolder initView(View holder) {
                return new EcgExaminationHolder(holder);
            }

            @Override
            public void initData(EcgExaminationHolder holder, final int position, final ElectrocardioIcomeVo item) {

                // Income rows are disabled, lose the arrow icon and show the status block with the
                // statement amount and status.
                holder.llContent.setClickable(false);
                holder.llContent.setEnabled(false);
                holder.igMore.setVisibility(View.GONE);
                holder.llStatus.setVisibility(View.VISIBLE);
                if (position == 0) {
                    holder.llHeadview.setVisibility(View.VISIBLE);
                } else {
                    holder.llHeadview.setVisibility(View.GONE);
                }
                holder.headViewName.setText(R.string.income_statistics_total);
                holder.headViewValue.setText(getString(R.string.pay_money, electrocardioIcomeCount));
                holder.tvName1.setText(getString(R.string.check_type));
                holder.tvName2.setText(getString(R.string.check_type_odd));
                holder.tvName3.setText(getString(R.string.check_time));
                holder.tvName4.setText(getString(R.string.ecg_patient_name));
                holder.tvName5.setText(getString(R.string.check_money));
                holder.tvValue1.setText(item.getCheck_type());
                holder.tvValue2.setText(item.getCheckreport_id());
                holder.tvValue3.setText(item.getDiagnosis_time());
                holder.tvValue4.setText(item.getPatient_name());
                holder.tvValue5.setText(getString(R.string.pay_money, item.getPay_money()));
                holder.tvMoney.setText(getString(R.string.pay_money, item.getStatement_money()));
                holder.tvMoneyStatus.setText(item.getStatement_status());

            }
        };
        xrView.setAdapter(adapter);
    }


    /**
     * 弹出时间选择器
     */
    final void showDateTimePicker() {
        // The selector is kept between openings. Its range, initial value and listener are set
        // again on every call.
        if (null == dateSelector) {
            dateSelector = new DateTimeSelector(this);
        }
        // millionsToTime must give a dash-separated string with year, month and day in that order.
        // The three parts seed the picker at the currently selected month.
        String[] daStrings = DateTimeUtils.millionsToTime(dateTimeLong).split("-");
        // Selection is limited to the range from 1 January 2015 to the date in mCalendar; Calendar
        // months are 0-based, hence the +1.
        dateSelector.setRangeLimit(2015, 1, 1, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1, mCalendar.get(Calendar.DAY_OF_MONTH));
        dateSelector.setDisplayDay(false);
        dateSelector.setInitializeData(Integer.parseInt(daStrings[0]), Integer.parseInt(daStrings[1]), Integer.parseInt(daStrings[2]));
        dateSelector.initData();
        dateSelector.setDateTimeSelectedListener(new DateTimeSelector.OnDateTimeSelectedListener() {
            @Override
            public void onDateTimeSelectedListener(int year, int month, int day, int hour, int min) {

                // The chosen year, month and day become the new query start in milliseconds.
                dateTimeLong = DateTimeUtils.tranTimeToMillis(year + "-" + month + "-" + day, "yyyy-MM-dd");
                // Months below 10 get a leading zero, so month 3 is shown as "03" between the year
                // and month characters.
                if (month >= 10) {
                    tvSeleTime.setText(year + "年" + month + "月");
                } else {
                    tvSeleTime.setText(year + "年" + "0" + month + "月");
                }
                page = 1;
                isInited = false;
                requestList();

            }
        });
        dateSelector.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 状态筛选
     */
    final void onScreenType() {
        // Any open soft keyboard is closed before the popup is shown at the bottom.
        if (SysUtils.isSoftKeyboardShow()) {
            SysUtils.showSoftKeyboard(getWindow().getDecorView(), false);
        }
        if (screenPopupWindow == null) {
            screenPopupWindow = new SingleColumnPickerWindow(this);
            // The row labels depend on the mode: four check statuses or three income statuses.
            if (from == 1) {
                screenPopupWindow.setData(new String[]{getString(R.string.check_status1), getString(R.string.check_status2), getString(R.string.check_status3), getString(R.string.check_status4)});
            } else if (from == 2) {
                screenPopupWindow.setData(new String[]{getString(R.string.no_payoff), getString(R.string.have_payoff), getString(R.string.income_status3)});
            }

            screenPopupWindow.setIdentityListener(new SingleColumnPickerWindow.OnSingleColumnListener() {
                @Override
                public void onSingleColumn(int anInt) {
                    // The picked row index sets both status codes at once; requestList sends only
                    // the one for the current mode. Row 3 exists only in the check list and leaves
                    // the income status unchanged.
                    switch (anInt) {
                        case 0:
                            // Row 0 maps to check status 3 and income status 0 (unpaid).
                            electrocardioStatus = 3;
                            icomedetailStatus = 0;
                            break;
                        case 1:
                            // Row 1 maps to check status 2 and income status 1 (paid).
                            electrocardioStatus = 2;
                            icomedetailStatus = 1;
                            break;
                        case 2:
                            // Row 2 maps to check status 1 and income status -1 (all).
                            electrocardioStatus = 1;

                            icomedetailStatus = -1;
                            break;
                        case 3:
                            electrocardioStatus = 0;
                            break;
                    }
                    // A new filter reloads from page 1 without the full-screen loading view.
                    isInited = false;
                    page = 1;
                    requestList();
                }

            });
        }
        screenPopupWindow.showAtLocation(getBaseContentView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Holds the views of the one row layout used by both modes. The bind code decides per mode
     * which labels, values and blocks are shown.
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

        /**
         * 收入状态布局
         */
        public LinearLayout llStatus;

        public TextView tvMoney;

        public TextView tvMoneyStatus;


        /**
         * Looks up every child view once, when the holder is created, so binding only sets text
         * and visibility.
         */
        public EcgExaminationHolder(View itemView) {
            super(itemView);
            llHeadview = (LinearLayout) itemView.findViewById(R.id.ll_headview);
            llContent = (LinearLayout) itemView.findViewById(R.id.ll_item_content);
            headViewName = (TextView) itemView.findViewById(R.id.tv_headview_name);
            headViewValue = (TextView) itemView.findViewById(R.id.tv_headview_value);

            tvName1 = (TextView) itemView.findViewById(R.id.item_tv_name1);
            tvName2 = (TextView) itemView.findViewById(R.id.item_tv_name2);
            tvName3 = (TextView) itemView.findViewById(R.id.item_tv_name3);
            tvName4 = (TextView) itemView.findViewById(R.id.item_tv_name4);
            tvName5 = (TextView) itemView.findViewById(R.id.item_tv_name5);

            tvValue1 = (TextView) itemView.findViewById(R.id.item_tv_value1);
            tvValue2 = (TextView) itemView.findViewById(R.id.item_tv_value2);
            tvValue3 = (TextView) itemView.findViewById(R.id.item_tv_value3);
            tvValue4 = (TextView) itemView.findViewById(R.id.item_tv_value4);
            tvValue5 = (TextView) itemView.findViewById(R.id.item_tv_value5);

            igMore = (ImageView) itemView.findViewById(R.id.item_ecg_more);
            llStatus = (LinearLayout) itemView.findViewById(R.id.ll_item_status);

            tvMoney = (TextView) itemView.findViewById(R.id.tv_item_status_money);
            tvMoneyStatus = (TextView) itemView.findViewById(R.id.tv_item_status);
        }
    }
}
