/*
 * Shows a patient's service timeline as a paged pull-to-refresh list and opens a detail view when
 * a tappable entry is clicked. The patient id comes from the launching intent. loadData posts that
 * id in encrypted form, along with the page number and page size. The "loadData" flag sends the
 * reply through onSuccess to parseLoadData, which turns each dated record into one row per detail,
 * and a TitleItemDecoration groups those rows by date. Tapping a row branches on its message type,
 * and one type first makes a "getHealthDataInfo" request whose reply picks the screen to open.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.healthdatarebuild.HealthDataReportDetailActivity;
import com.elvonia.sq.doctor.activity.healthdatarebuild.HealthDataType;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.HealthDataInfo;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.elvonia.sq.doctor.bean.PatientServiceRecord;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.TitleItemDecoration;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import com.ixverel.bhc.encryption.Encryption;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PatientServiceRecordActivity extends BaseNetActivity {

    /**
     * Patient id read from the "patientFid" extra, or 0 when it is absent; it is sent encrypted
     * with every request and copied into the PatientInfo passed to report screens.
     */
    private int fid;
    /**
     * Page number starting at 1; a reply for page 1 replaces the list, any later page is appended.
     * Refresh, load-more, parsing and every error path share this value.
     */
    private int page = 1;
    /**
     * Number of records asked for per page; a later page returning fewer records than this marks
     * the list as finished.
     */
    private int pageSize = 20;
    /**
     * Flattened rows, read both by the adapter and by the title decoration, so the list is cleared
     * and refilled in place rather than replaced.
     */
    private List<TitleItemDecoration.TitleItem<PatientServiceRecord.DetailBean>> dataList = new ArrayList<>();
    private XRecyclerView recyclerView;
    /**
     * Created on the first successful page; later pages only notify it.
     */
    private CommonRecyclerViewAdapter<TitleItemDecoration.TitleItem<PatientServiceRecord.DetailBean>, MViewHolder> adapter;

    /**
     * 获取额外数据
     */
    private void getExtraData() {
        Intent intent = getIntent();
        fid = intent.getIntExtra("patientFid", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = new XRecyclerView(this);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        XRecyclerViewManager.initLinearLayoutManager(this, recyclerView, true);
        //ItemDecoration, 用于日期分栏显示
        TitleItemDecoration mDecoration = new TitleItemDecoration<PatientServiceRecord.DetailBean>(this, dataList);
        mDecoration.setTitleAttr(getResources().getColor(R.color.text_content_gray_color), getResources().getColor(R.color.activity_bg));
        mDecoration.setTitlePaddingLeft((int) SysUtils.convertDpToPixel(12));
        mDecoration.setPositionOffset(-1);
        recyclerView.addItemDecoration(mDecoration);
        // fid is filled in during onCreate, before any request that sends it is built.
        getExtraData();
        setContentView(recyclerView);
        setHeaderViewTitle(R.string.patient_service_record);
    }

    @Override
    protected void setListener() {
        super.setListener();
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from the first page.
                page = 1;
                isInited = true;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Load-more moves page forward before the request is sent; if the request fails,
                // rollbackLoadMorePage moves it back so the next attempt asks for the same page
                // again.
                page += 1;
                loadData();
            }
        });
    }

    /**
     * Steps page back by one without going below 1: a failed page 3 leaves page at 2, and a failed
     * refresh leaves it at 1.
     */
    private void rollbackLoadMorePage() {
        if (page > 1) {
            page -= 1;
        }
    }

    @Override
    protected void loadData() {
        // Only one request is held in call, so a new list load cancels any pending one, including
        // a health-data lookup started by getHealthDataInfo.
        if (call != null) {
            call.cancel();
        }
        // Only fid is encrypted, while page and limit go as plain numbers; the "loadData" flag is
        // what onSuccess, onError and onNetworkError switch on.
        call = OkHttpController.getJsonObjectRequest().url(getGeneralUrl("/timeline/lists/")).post().addParams("fid", Encryption.encrypt3DES(String.valueOf(fid))).addParams("page", String.valueOf(page)).addParams("limit", String.valueOf(pageSize)).flag("loadData").needDecode(true).builder().enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, BaseParseResponse baseParseResponse) {
        // Replies without a flag, or with a flag other than these two, are ignored.
        if (!TextUtils.isEmpty(flag)) {
            switch (flag) {
                case "loadData":
                    parseLoadData(baseParseResponse.getData());
                    break;
                case "getHealthDataInfo":
                    parseHealthDataInfo(baseParseResponse.getData());
                    break;
            }
        }
    }

    private void parseLoadData(String data) {
        // The refresh or load-more indicator is stopped before parsing, so it also stops when
        // parsing throws.
        XRecyclerViewManager.loadFinish(recyclerView, false);
        try {
            JSONObject jsonObject = new JSONObject(data);
            // The records are an array under "data" inside the response's data string.
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            final List<PatientServiceRecord> cacheList = JSON.parseArray(jsonArray.toString(), PatientServiceRecord.class);
            final List<TitleItemDecoration.TitleItem<PatientServiceRecord.DetailBean>> cacheConvertList = new ArrayList<>();
            for (PatientServiceRecord time : cacheList) {
                // Records with no date or no detail list are skipped, and so is any detail with an
                // empty additional value, because the click handler builds its target from that
                // value.
                if (TextUtils.isEmpty(time.getDate()) || time.getDetail() == null) {
                    continue;
                }
                List<PatientServiceRecord.DetailBean> detailBeanList = time.getDetail();
                if (detailBeanList != null && detailBeanList.size() > 0) {
                    for (PatientServiceRecord.DetailBean detailBean : detailBeanList) {
                        if (TextUtils.isEmpty(detailBean.getAdditional())) {
                            continue;
                        }
                        // Each remaining detail becomes one row tagged with its record's date, so
                        // a record holding three details yields three rows that share one date
                        // title.
                        cacheConvertList.add(new TitleItemDecoration.TitleItem(time.getDate(), time.getDate(), null, null, detailBean));
                    }
                }
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On the first page the old rows are cleared before the new ones are added, so
                    // a refresh replaces the content instead of appending to it.
                    if (page == 1) {
                        dataList.clear();
                        onDataLoadFinish();
                    }
                    dataList.addAll(cacheConvertList);
                    setAdapter();
                    // The end check counts records, not rows. With pageSize 20, a page 2 reply of
                    // 15 records sets no-more even if it produced 40 rows, and a short page 1
                    // never sets it.
                    if (cacheList.size() < pageSize && page != 1) {
                        recyclerView.setNoMore(true);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // After a parse failure the error is shown with a flag telling whether it was the
            // first page, and page is stepped back.
            runOnUiThread(new ResponseErrorRunnable(page == 1, false));
            rollbackLoadMorePage();
        }
    }

    private void parseHealthDataInfo(String data) {
        // The loading dialog opened by getHealthDataInfo is closed before the reply is parsed.
        dismissLoadingDialog();
        final HealthDataInfo healthDataInfo = JSON.parseObject(data, HealthDataInfo.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only types 1 to 13 with a numeric inspect_total_id are opened; anything else
                // only shows a toast.
                if (healthDataInfo.getType() < 1 || healthDataInfo.getType() > 13) {
                    postToast("暂时无法查看");
                    return;
                }
                if (!SysUtils.isNumeric(healthDataInfo.getInspect_total_id())) {
                    postToast("暂时无法查看");
                    return;
                }
                // Type 4 opens a web page whose id is encrypted and then URL-encoded into the
                // query, while the other types open the native report screen.
                if (healthDataInfo.getType() == 4) {
                    try {
                        String ecgDetailUrl = app.getConfiguration().getServerUrl() + "/healthdata/ecgDetail?id=" + URLEncoder.encode(Encryption.encrypt3DES(healthDataInfo.getInspect_total_id()), "UTF-8");
                        Bundle bundle = new Bundle();
                        bundle.putString("loading_weburl", ecgDetailUrl);
                        bundle.putString("activity_title", getResources().getString(R.string.health_data_ecg_detail));
                        goActivity(bundle, WebActivity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Bundle bundle = new Bundle();
                    // The report screen gets a PatientInfo holding only the name from the reply
                    // and this screen's fid, plus the check id.
                    PatientInfo patientInfo = new PatientInfo();
                    patientInfo.setRealname(healthDataInfo.getRealname());
                    patientInfo.setFid(fid);
                    bundle.putSerializable("patient_info", patientInfo);
                    bundle.putString("checkId", healthDataInfo.getInspect_total_id());
                    // Maps each type code to its HealthDataType; after the range check and the
                    // type 4 branch above, the default case only acts as a guard.
                    switch (healthDataInfo.getType()) {
                        case 1:
                            bundle.putSerializable("healthDataType", HealthDataType.BLOOD_PRESSURE);
                            break;
                        case 2:
                            bundle.putSerializable("healthDataType", HealthDataType.BLOOD_SUGAR);
                            break;
                        case 3:
                            bundle.putSerializable("healthDataType", HealthDataType.GLYCOSYLATED_HEMOGLOBIN);
                            break;
                        case 5:
                            bundle.putSerializable("healthDataType", HealthDataType.BMI);
                            break;
                        case 6:
                            bundle.putSerializable("healthDataType", HealthDataType.TEMPERATURE);
                            break;
                        case 7:
                            bundle.putSerializable("healthDataType", HealthDataType.CHOLESTEROL);
                            break;
                        case 8:
                            bundle.putSerializable("healthDataType", HealthDataType.BLOOD_FAT);
                            break;
                        case 9:
                            bundle.putSerializable("healthDataType", HealthDataType.BLOOD_OXYGEN);
                            break;
                        case 10:
                            bundle.putSerializable("healthDataType", HealthDataType.HEMOGLOBIN);
                            break;
                        case 11:
                            bundle.putSerializable("healthDataType", HealthDataType.URINALYSIS);
                            break;
                        case 12:
                            bundle.putSerializable("healthDataType", HealthDataType.TRIOXYPURINE);
                            break;
                        case 13:
                            bundle.putSerializable("healthDataType", HealthDataType.BIOCHEMISTRY);
                            break;
                        default:
                            postToast("暂时无法查看");
                            return;
                    }
                    goActivity(bundle, HealthDataReportDetailActivity.class);
                }
            }
        });
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        // A failed list load stops the indicator, shows the error with the first-page flag and
        // steps page back; a failed lookup closes the dialog and toasts the error's message.
        if (!TextUtils.isEmpty(flag)) {
            switch (flag) {
                case "loadData":
                    XRecyclerViewManager.loadFinish(recyclerView, false);
                    runOnUiThread(new ResponseErrorRunnable(page == 1, e));
                    rollbackLoadMorePage();
                    break;
                case "getHealthDataInfo":
                    dismissLoadingDialog();
                    postToast(e.getErrorMsg());
                    break;
            }
        }
    }

    /**
     * Same split as onError, but a lookup shows the offline warning instead of a server message.
     */
    @Override
    protected void onNetworkError(String url, String flag, Object[] wraps) {
        if (!TextUtils.isEmpty(flag)) {
            switch (flag) {
                case "loadData":
                    XRecyclerViewManager.loadFinish(recyclerView, false);
                    runOnUiThread(new ResponseErrorRunnable(page == 1, true));
                    rollbackLoadMorePage();
                    return;
                case "getHealthDataInfo":
                    dismissLoadingDialog();
                    postToast(R.string.offline_warn);
                    return;
            }
        }
    }

    /**
     * Because adapter and decoration share dataList, a notify is all that later pages need; the
     * click listener is attached only once, when the adapter is created.
     */
    private void setAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonRecyclerViewAdapter<TitleItemDecoration.TitleItem<PatientServiceRecord.DetailBean>, MViewHolder>(R.layout.item_health_data_statistic_data_list, dataList) {
                @Override
                public MViewHolder initView(View inflateView) {
                    return new MViewHolder(inflateView);
                }

                @Override
                public void initData(MViewHolder holder, int position, TitleItemDecoration.TitleItem<PatientServiceRecord.DetailBean> item) {
                    // Rows without a wrapped detail are left unbound.
                    PatientServiceRecord.DetailBean detailBean = item.getWrap();
                    if (detailBean == null) {
                        return;
                    }
                    holder.itemHealthDataStatisticDataListTvLeft.setText(detailBean.getMsg());
                    // The arrow shows for message types 3 to 7, the same types the click handler
                    // opens; a row of any other type shows no arrow, and tapping it only shows a
                    // toast.
                    if (detailBean.getMsgType() == 3 || detailBean.getMsgType() == 4 || detailBean.getMsgType() == 5 || detailBean.getMsgType() == 6 || detailBean.getMsgType() == 7) {
                        holder.itemHealthDataStatisticDataListIvMore.setVisibility(View.VISIBLE);
                    } else {
                        holder.itemHealthDataStatisticDataListIvMore.setVisibility(View.GONE);
                    }
                }
            };
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    try {
                        // The clicked position is used directly as an index into dataList.
                        PatientServiceRecord.DetailBean detailBean = dataList.get(position).getWrap();
                        if (detailBean == null) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        JSONObject jsonObject;
                        switch (detailBean.getMsgType()) {
                            // Type 3 hands the raw additional string to the key/value list screen.
                            case 3:
                                bundle.putInt("activityType", 1);
                                bundle.putString("title", getString(R.string.sign_record_detail));
                                bundle.putString("additional", detailBean.getAdditional());
                                goActivity(bundle, CommonListKeyValueActivity.class);
                                break;
                            case 4:
                                // For type 4, additional is JSON whose "name" becomes the title
                                // and whose "id" is passed to getGeneralUrl in the same way as the
                                // request paths.
                                jsonObject = new JSONObject(detailBean.getAdditional());
                                String name = jsonObject.getString("name");
                                String url = jsonObject.getString("id");
                                bundle.putString("activity_title", name);
                                bundle.putString("loading_weburl", getGeneralUrl(url));
                                goActivity(bundle, WebActivity.class);
                                break;
                            case 5:
                                // Type 5 cannot open directly; the "getHealthDataInfo" reply
                                // decides the screen in parseHealthDataInfo.
                                getHealthDataInfo(detailBean.getAdditional());
                                break;
                            case 6:
                                // Type 6 puts the whole additional string, encrypted and
                                // URL-encoded, into the query.
                                String healthRecordUrl = app.getConfiguration().getServerUrl() + "/timeline/gethealthrecord/?additional=" + URLEncoder.encode(Encryption.encrypt3DES(detailBean.getAdditional()), "UTF-8");
                                bundle.putString("loading_weburl", healthRecordUrl);
                                bundle.putString("activity_title", getString(R.string.personal_file));
                                goActivity(bundle, WebActivity.class);
                                break;
                            case 7:
                                jsonObject = new JSONObject(detailBean.getAdditional());
                                // For type 7, additional is JSON with an integer "id"; both fid
                                // and that id are encrypted and URL-encoded separately.
                                String healthExamUrl = app.getConfiguration().getServerUrl() + "/healthexam/healthexamDetail?fid=" + URLEncoder.encode(Encryption.encrypt3DES(String.valueOf(fid)), "UTF-8") + "&id=" + URLEncoder.encode(Encryption.encrypt3DES(String.valueOf(jsonObject.getInt("id"))), "UTF-8");
                                bundle.putString("loading_weburl", healthExamUrl);
                                bundle.putString("activity_title", getString(R.string.personal_health_examination));
                                goActivity(bundle, WebActivity.class);
                                break;
                            default:
                                postToast("暂时无法查看");
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 查看健康数据
     *
     * @param additional String
     */
    private void getHealthDataInfo(String additional) {
        // The dialog shown here is closed by the success, error and network-error paths for this
        // flag. Unlike loadData, no post() is set on the builder, and both fid and additional are
        // encrypted before sending.
        showLoadingDialog(R.string.loading_tip);
        call = OkHttpController.getJsonObjectRequest().url(getGeneralUrl("/timeline/instotaldata")).addParams("fid", Encryption.encrypt3DES(String.valueOf(fid))).addParams("additional", Encryption.encrypt3DES(additional)).flag("getHealthDataInfo").needDecode(true).builder().enqueue(simpleWrapsRequestCallback);
    }

    /**
     * Binds one row of the item layout; the right-hand text is hidden when the holder is created,
     * so rows show only the message and the optional arrow.
     */
    public class MViewHolder extends RecyclerView.ViewHolder {
        private TextView itemHealthDataStatisticDataListTvLeft;
        private TextView itemHealthDataStatisticDataListTvRight;
        private ImageView itemHealthDataStatisticDataListIvMore;

        MViewHolder(View itemView) {
            super(itemView);
            itemHealthDataStatisticDataListTvLeft = (TextView) itemView.findViewById(R.id.item_health_data_statistic_data_list_tv_left);
            itemHealthDataStatisticDataListTvRight = (TextView) itemView.findViewById(R.id.item_health_data_statistic_data_list_tv_right);
            itemHealthDataStatisticDataListTvRight.setVisibility(View.GONE);
            itemHealthDataStatisticDataListIvMore = (ImageView) itemView.findViewById(R.id.item_health_data_statistic_data_list_iv_more);
        }
    }
}
