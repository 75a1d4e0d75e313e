/*
 * Shows a paged list of vaccine reminder messages loaded from "/Inoculation/index/", and sends a
 * reminder for the rows the user selects through "/Inoculation/remind/". onCreate builds the
 * views, starts the first request and wires the listeners. Each response comes back to onSuccess,
 * keyed by its flag "index" or "remind". parseData turns the rows into value objects and hands
 * them to the UI thread, where they are merged into remindMessageVos and the adapter is built or
 * refreshed. Selection mode (isShow), the page counter and the comma-joined ids string are shared
 * across the header, row, button and response handlers.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.VacineRemindMessageVo;
import com.elvonia.sq.doctor.contants.ElvoniaResultContants;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VaccineRemindMessageActivity extends BaseFragmentActivity implements View.OnClickListener {

    private XRecyclerView listView;
    private LinearLayout bottomButton;
    private FrameLayout chooseFL;
    private FrameLayout sendFL;
    private TextView chooseAllTv;
    private TextView sendMessageTv;

    /**
     * Selection mode. Row binding reads it to show the check images and to pick what a row click
     * does.
     */
    boolean isShow = false;
    /**
     * Toggled by the select-all button, then recomputed by countSelectedNum from the rows' own
     * flags.
     */
    boolean isCheckAll = false;

    /**
     * Scratch list that each parseData call clears and refills before copying it for the UI
     * thread.
     */
    private ArrayList<VacineRemindMessageVo> cacheRemindMessage;
    /**
     * The rows on screen and the adapter's data. Changed only inside runOnUiThread runnables and
     * click handlers.
     */
    private ArrayList<VacineRemindMessageVo> remindMessageVos;
    CommonRecyclerViewAdapter adapter;
    /**
     * Ids of the checked rows, each followed by a comma, e.g. "3,7,". countSelectedNum rebuilds it
     * after every change to the selection.
     */
    String ids;
    /**
     * 1-based page sent as "page". Refresh, retry and a returned result reset it to 1. Load-more
     * increments it, and onPageFailed steps it back on failure.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_fl:
                // Sets every row's flag to match the new state. countSelectedNum then updates the
                // send button and derives isCheckAll again from the flags.
                isCheckAll = !isCheckAll;
                if (isCheckAll) {
                    for (int i = 0; i < remindMessageVos.size(); i++) {
                        remindMessageVos.get(i).setIschecked(true);
                    }
                } else {
                    for (int i = 0; i < remindMessageVos.size(); i++) {
                        remindMessageVos.get(i).setIschecked(false);
                    }
                    chooseAllTv.setText(getString(R.string.patient_education_sele_all));
                }
                countSelectedNum();
                adapter.notifyDataSetChanged();
                break;
            case R.id.send_fl:
                // The send button only has this listener while countSelectedNum counts at least
                // one checked row, so ids is non-empty here.
                final MessageDialog transferDialog = new MessageDialog(this);
                transferDialog.setMessage(getString(R.string.vaccine_send_notice_title));
                transferDialog.setBtnType(MessageDialog.MsgBtnType.DEFAULT, R.string.cancel, R.string.confirm);
                transferDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
                    @Override
                    public void onClick(boolean isConfirm) {
                        if (isConfirm) {
                            transferDialog.dismiss();
                        } else {
                            // drop the trailing comma of the id list
                            ids = ids.substring(0, ids.length() - 1);
                            // setNotice posts ids as the "id" parameter, so "3,7," goes out as
                            // "3,7".
                            setNotice();
                        }
                    }
                });
                transferDialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vaccine_remind_message);
        // initView must run first because requestData and setListener use listView, errorView and
        // headerView. The request is asynchronous, so the listeners are in place before any
        // response is handled.
        initView();
        requestData();
        setListener();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.vaccine_warning_message_headerView);
        // The right header button stays hidden until parseData finds at least one row.
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.GONE);
        headerView.setTitle(getString(R.string.vaccine_warning_message_detail_title));
        headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.choose);
        errorView = (ErrorView) findViewById(R.id.vaccine_warning_message_errorview);
        listView = (XRecyclerView) findViewById(R.id.vaccine_warning_message_list);
        XRecyclerViewManager.initLinearLayoutManager(this, listView, false);
        bottomButton = (LinearLayout) findViewById(R.id.button_bottom_ll);
        // The bottom bar with select-all and send is visible only in selection mode.
        bottomButton.setVisibility(View.GONE);
        chooseFL = (FrameLayout) findViewById(R.id.choose_fl);
        sendFL = (FrameLayout) findViewById(R.id.send_fl);
        chooseAllTv = (TextView) findViewById(R.id.choose_message_tv);
        sendMessageTv = (TextView) findViewById(R.id.send_message_tv);
        // sendFL gets no listener here; countSelectedNum attaches or removes it depending on the
        // count.
        chooseFL.setOnClickListener(this);
        remindMessageVos = new ArrayList<>();
        cacheRemindMessage = new ArrayList<>();
    }

    private void setListener(){
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... args) {
                switch (component) {
                    case RIGHT:
                        // Pull-to-refresh is off while selecting. Leaving the mode unchecks every
                        // row, so the next selection starts empty.
                        isShow = !isShow;
                        if (isShow) {
                            headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.cancel);
                            bottomButton.setVisibility(View.VISIBLE);
                            listView.setPullRefreshEnabled(false);
                        } else {
                            bottomButton.setVisibility(View.GONE);
                            headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.choose);
                            listView.setPullRefreshEnabled(true);
                            for (int i = 0; i < remindMessageVos.size(); i++) {
                                remindMessageVos.get(i).setIschecked(false);
                            }
                        }
                        countSelectedNum();
                        // A full rebind is needed because initData reads isShow to show the check
                        // images and to choose each row's click listener.
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1; parseData then clears the list before adding the new
                // rows.
                page = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // If this request fails, onPageFailed moves the page back so the same page is
                // asked for again.
                page ++;
                requestData();
            }
        });

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited makes requestData hide the list and show the loading view while
                // retrying.
                isInited = true;
                page = 1;
                requestData();
            }
        });

    }

    private void setAdapter(){

        // On first use the adapter is created and attached; later calls give it the same list and
        // notify it.
        if (adapter != null) {
            adapter.setData(remindMessageVos);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonRecyclerViewAdapter<VacineRemindMessageVo, VisitHolder>(R.layout.item_viannce_remind, remindMessageVos) {

                @Override
                public VisitHolder initView(View contentView) {
                    return new VisitHolder(contentView);
                }

                @Override
                public void initData(VisitHolder holder, final int position, final VacineRemindMessageVo item) {
                    holder.waringDetail.setText(item.getMessage());
                    holder.patientName.setText(item.getName());
                    // With an avatar URL, the default drawable is used as the loading and error
                    // image. Without one it is shown directly.
                    if (!TextUtils.isEmpty(item.getAvatar())) {
                        holder.circleImageView.setLoadImageId(R.drawable.ic_avatar_patient_default);
                        holder.circleImageView.setErrorImageId(R.drawable.ic_avatar_patient_default);
                        holder.circleImageView.setImageUrl(item.getAvatar());
                    } else {
                        holder.circleImageView.setImageResource(R.drawable.ic_avatar_patient_default);
                    }
                    if (isShow) {
                        holder.ischeck.setVisibility(View.VISIBLE);
                    } else {
                        holder.ischeck.setVisibility(View.GONE);
                    }

                    if (isCheckAll) {
                        holder.ischeck.setImageResource(R.drawable.ic_consult_hour_choosed);
                    } else {
                        holder.ischeck.setImageResource(R.drawable.ic_consult_hour_default);
                    }

                    // The row's own flag decides the final check image.
                    if (item.ischecked()) {
                        holder.ischeck.setImageResource(R.drawable.ic_consult_hour_choosed);
                    } else {
                        holder.ischeck.setImageResource(R.drawable.ic_consult_hour_default);
                    }

                    // The listener is chosen when the row is bound, so switching modes only
                    // changes click behaviour after notifyDataSetChanged rebinds the rows.
                    if (isShow) {
                        holder.itemLL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Each toggle also recounts, keeping ids and the send label in
                                // step with the flags.
                                item.setIschecked(!item.ischecked());
                                adapter.notifyDataSetChanged();
                                countSelectedNum();
                            }
                        });
                    } else {
                        holder.itemLL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                // The row goes to the detail screen as a Serializable extra. Its
                                // result returns in onActivityResult under
                                // REQUEST_VICCINE_MESSAGE.
                                bundle.putSerializable("patient_vaccine_vo",item);
                                goActivityForResult(VaccineRemindItemActivity.class,ElvoniaResultContants.REQUEST_VICCINE_MESSAGE,bundle);
                            }
                        });
                    }
                }
            };
            listView.setAdapter(adapter);
        }
    }

    /**
     * Holds the views of one item_viannce_remind row so initData does not look them up on every
     * bind.
     */
    class VisitHolder extends RecyclerView.ViewHolder {

        ImageView ischeck;
        CircleImageView circleImageView;
        TextView patientName;
        TextView waringDetail;
        LinearLayout itemLL;

        VisitHolder(View containView) {
            super(containView);
            ischeck = (ImageView) containView.findViewById(R.id.item_vaccine_list_iv_checked);
            circleImageView = (CircleImageView) containView.findViewById(R.id.item_vaccine_waring_avatar);
            patientName = (TextView) containView.findViewById(R.id.item_vaccine_waring_user_name);
            waringDetail = (TextView) containView.findViewById(R.id.item_vaccine_waring_detail_tv);
            itemLL = (LinearLayout) containView.findViewById(R.id.item_vaccine_ll);
        }
    }

    /**
     * Recounts checked rows and rebuilds ids from scratch. Example: 5 rows with ids 3 and 7
     * checked gives count 2, ids "3,7,", the send label with "( 2 )" appended, and isCheckAll
     * false. At count 0 the send button loses its listener and turns gray.
     */
    protected void countSelectedNum() {
        int count = 0;
        ids = "";
        for (int i = 0; i < remindMessageVos.size(); i++) {
            if (remindMessageVos.get(i).ischecked()) {
                count++;
                ids += remindMessageVos.get(i).getId() + ",";
            }
        }
        if (count == 0) {
            sendFL.setOnClickListener(null);
            sendFL.setBackgroundResource(R.drawable.bg_btn_transfer_default);
            sendMessageTv.setTextColor(getResources().getColor(R.color.transfer_default_gray));
            sendMessageTv.setText(getString(R.string.vaccine_warning_message_send));
        } else {
            sendFL.setOnClickListener(this);
            sendFL.setBackgroundResource(R.drawable.bg_btn_transfer);
            sendMessageTv.setTextColor(getResources().getColor(R.color.app_color));
            sendMessageTv.setText(getString(R.string.vaccine_warning_message_send) + "( " + count + " )");
        }

        // When every row is checked, the label offers select-none and isCheckAll becomes true, so
        // the next select-all click clears all rows.
        if (count == remindMessageVos.size()) {
            chooseAllTv.setText(getString(R.string.patient_education_sele_none));
            isCheckAll = true;
        } else {
            chooseAllTv.setText(getString(R.string.patient_education_sele_all));
            isCheckAll = false;
        }
    }

    private void requestData(){
        // The full-screen loading view is used only while isInited is set; parseData clears it
        // after the first successful load.
        if (isInited) {
            listView.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        // Posts page and limit. The "index" flag routes the response to the "index" branch of
        // onSuccess and onError or onNetworkError.
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/Inoculation/index/"))
                .flag("index")
                .addParams("page",String.valueOf(page))
                .addParams("limit",String.valueOf(pageSize))
                .builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String flag, final Object[] wraps, final JSONObject data) {
        super.onSuccess(url, flag, wraps, data);
        // Responses without a flag are ignored here after the base class has seen them.
        if (flag == null) {
            return;
        }
        switch (flag) {
            case "index":
                try {
                    // On page 1, status 0 means no rows at all and shows the no-data view. On
                    // later pages, status 0 is parsed like 1, so a short or empty page still
                    // reaches the end-of-list check.
                    if (page == 1) {
                        if (data.getInt("status") == 1) {
                            parseData(data.getJSONArray("data"));
                        } else if (data.getInt("status") == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                                    listView.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            // Any other status shows the server's "msg" through the shared error
                            // runnable.
                            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, data.optString("msg"))));
                        }
                    } else {
                        if (data.getInt("status") == 1 || data.getInt("status") == 0) {
                            parseData(data.getJSONArray("data"));
                        } else {
                            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, data.optString("msg"))));
                        }
                    }
                } catch (JSONException e) {
                    // Raised when "status" or "data" is missing or of the wrong type, and reported
                    // as an encoding error.
                    e.printStackTrace();
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
                }
                break;
            case "remind":
                try {
                    // On success, selection mode is left on the UI thread, every row is unchecked,
                    // and countSelectedNum resets the send button and ids.
                    if (data.getInt("status") == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.popUpToast(getString(R.string.vaccine_send_notice_ok));
                                isShow = false;
                                bottomButton.setVisibility(View.GONE);
                                headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.choose);
                                listView.setPullRefreshEnabled(true);
                                for (int i = 0; i < remindMessageVos.size(); i++) {
                                    remindMessageVos.get(i).setIschecked(false);
                                }
                                countSelectedNum();
                                adapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        // A non-1 status leaves the selection and mode unchanged and shows the
                        // server's "msg".
                        runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, data.optString("msg"))));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
                }
                break;
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        // Only list-loading failures get paging recovery; other flags are left to the base class.
        if ("index".equals(flag)) {
            onPageFailed(e);
        }
    }

    @Override
    protected void onNetworkError(String url, String flag, Object[] wraps) {
        // An offline list load is reported with the offline message and recovers paging like any
        // other failure; other flags fall back to the base handler.
        if ("index".equals(flag)) {
            onPageFailed(new RequestException(ErrorCode.ERROR_NETWORK, getString(R.string.offline_warn)));
        } else {
            super.onNetworkError(url, flag, wraps);
        }
    }

    /** Shows the failure; a failed later page is given back and the list's indicators stop, so it can be loaded again. */
    private void onPageFailed(RequestException e) {
        runOnUiThread(new ResponseErrorRunnable(isInited, e));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: a failed load of page 3 sets page back to 2, so the next load-more asks
                // for 3 again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                // Both indicators are stopped because the failure may come from either a refresh
                // or a load-more.
                listView.refreshComplete();
                listView.loadMoreComplete();
            }
        });
    }

    /**
     * Runs on the thread that called onSuccess. Missing string fields become empty strings through
     * optString, and a non-array "data" has already thrown in the caller.
     */
    public void parseData(final JSONArray array) throws JSONException {
        cacheRemindMessage.clear();
        for (int i = 0; i < array.length(); i++) {
            VacineRemindMessageVo vacineRemindMessageVo = new VacineRemindMessageVo();
            JSONObject jb = (JSONObject) array.get(i);
            vacineRemindMessageVo.setId(jb.optString("id"));
            vacineRemindMessageVo.setMessage(jb.optString("message"));
            vacineRemindMessageVo.setUid(jb.optString("uid"));
            vacineRemindMessageVo.setFid(jb.optString("fid"));
            vacineRemindMessageVo.setName(jb.optString("name"));
            vacineRemindMessageVo.setAvatar(jb.optString("avatar"));
            vacineRemindMessageVo.setGender(jb.optString("gender"));
            vacineRemindMessageVo.setAge_string(jb.optString("age_string"));
            vacineRemindMessageVo.setVaccine_name(jb.optString("vaccine_name"));
            vacineRemindMessageVo.setNumber(jb.optString("number"));
            vacineRemindMessageVo.setIno_status(jb.optString("ino_status"));
            vacineRemindMessageVo.setExpect_ino_time(jb.optString("expect_ino_time"));
            vacineRemindMessageVo.setSendnumber(jb.optString("sendnumber"));
            cacheRemindMessage.add(vacineRemindMessageVo);
        }

        // The copy gives the UI runnable its own rows, independent of later clears of
        // cacheRemindMessage by another response.
        final ArrayList<VacineRemindMessageVo> rows = new ArrayList<>(cacheRemindMessage);
        // Cleared so later requests keep the list visible instead of switching to the loading
        // view.
        isInited = false;

        // The shown list and all view updates for this result change through runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Page 1 replaces the shown rows, while later pages append.
                if (page == 1) {
                    remindMessageVos.clear();
                }
                remindMessageVos.addAll(rows);
                listView.refreshComplete();
                listView.loadMoreComplete();
                listView.setVisibility(View.VISIBLE);
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                // The choose button is offered only when there are rows, and its text is reset to
                // choose.
                if (remindMessageVos.size() > 0) {
                    headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
                    headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.choose);
                } else {
                    headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.GONE);
                }
                setAdapter();
                // A short page ends paging. For example, with pageSize 20, page 3 returning 7
                // rows sets no-more.
                if(array.length() < pageSize) {
                    listView.setNoMore(true);
                }
            }
        });
    }

    /**
     * Sends the current ids string. Its response arrives in onSuccess under the "remind" flag.
     */
    final void setNotice(){
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/Inoculation/remind/"))
                .flag("remind")
                .addParams("id",ids)
                .builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled or other non-OK results leave the list as it is.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case ElvoniaResultContants.REQUEST_VICCINE_MESSAGE:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Passes OK on to this activity's caller and reloads the list from page 1.
                        setResult(RESULT_OK);
                        page = 1;
                        requestData();
                    }
                });
                break;
        }
    }
}
