/*
 * Shows a paged list of family-doctor-team messages fetched from the server, using the last record
 * id received as the cursor for the next page. Each request posts the module name and the current
 * remoteId; the onSuccess override checks the status, and parseData turns each record's embedded
 * JSON content into a DoctorTeamMessage. The new page is appended on the UI thread, and remoteId
 * moves on to the last record's id. Refresh and retry reset remoteId to 0 while load-more keeps
 * it. Tapping a row opens team or doctor details depending on its type. A matching socket message
 * clears read marks while this page is on top.
 */
package com.elvonia.sq.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.DoctorTeamMessage;
import com.elvonia.sq.doctor.contants.MessageOptionValue;
import com.elvonia.sq.doctor.dao.imp.ReadMarkDbOperator;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyDoctorTeamMessageActivity extends BaseSocketActivity {

    /**
     * Pull-to-refresh and load-more list; it stays hidden while the error view shows loading or
     * the empty state.
     */
    private XRecyclerView listView;

    private CommonRecyclerViewAdapter adapter;

    /**
     * Backing list for the adapter: cleared on a first-page load and appended to for later pages,
     * only on the UI thread.
     */
    private ArrayList<DoctorTeamMessage> doctorTeamMessages;

    /**
     * Created in onCreate before any socket message can be handled, since onDealServiceModuleMsg
     * uses it.
     */
    private ReadMarkDbOperator readMarkDbOperator;

    /**
     * 分页用的最后一条记录 id，0 表示从头加载
     */
    private long remoteId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before setListener, because the listeners are attached to listView and
        // errorView, which only exist after the lookups.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_doctor_team_message);
        readMarkDbOperator = new ReadMarkDbOperator(this);
        bindMessageService();
        initView();
        setListener();
        // Starting at 0 makes the first request fetch the first page, and onSuccess uses the same
        // value to choose its first-page handling.
        remoteId = 0L;
        requestData();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.my_doctor_team_message_headerView);
        headerView.setTitle(getString(R.string.my_doctor_team_message));
        listView = (XRecyclerView) findViewById(R.id.my_doctor_team_message_list);
        XRecyclerViewManager.initLinearLayoutManager(this, listView, false);
        errorView = (ErrorView) findViewById(R.id.my_doctor_team_message_error_view);

        doctorTeamMessages = new ArrayList<>();
    }

    private void requestData() {
        // isInited is true for the initial load and after a retry, so only those show the
        // full-screen loading state. Refresh and load-more keep the list visible.
        if (isInited) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            listView.setVisibility(View.GONE);
        }
        // The cursor is sent as a decimal string, for example remoteId 1520 becomes "1520". The
        // request is queued asynchronously and kept in call.
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/imdatarecord/onlymodel/"))
                .addParams("module", "community.doctor:family.doctor.team")
                .addParams("id", remoteId + "")
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String tag, Object[] wraps, JSONObject response) {
        super.onSuccess(url, tag, wraps, response);
        try {
            // On the first page, status 0 means there are no messages, so the empty-state picture
            // is shown instead of a list.
            if (remoteId == 0) {
                if (response.getInt("status") == 1) {
                    parseData(response.getJSONArray("data"));
                } else if (response.getInt("status") == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listView.refreshComplete();
                            listView.setVisibility(View.GONE);
                            errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                        }
                    });
                } else {
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE,
                            response.optString("msg"))));
                }
            } else {
                // On later pages, status 0 is treated like 1 and its data array is still read; a
                // missing array throws JSONException and ends in the encode error below.
                if (response.getInt("status") == 1 || response.getInt("status") == 0) {
                    parseData(response.getJSONArray("data"));
                } else {
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE,
                            response.optString("msg"))));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed response, including an unparsable "content" string inside parseData,
            // lands here because parseData's JSONException propagates.
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
        }
    }

    /**
     * Parses on the calling thread and posts only the list and view updates to the UI thread.
     */
    private void parseData(final JSONArray messageJa) throws JSONException {
        final ArrayList<DoctorTeamMessage> page = new ArrayList<>();

        // Ends up holding the record_global_id of the last element, which becomes the next page's
        // cursor.
        long id = 0;
        JSONObject modelObj;
        JSONObject contentObj;
        for (int i = 0; i < messageJa.length(); i++) {
            modelObj = messageJa.getJSONObject(i);
            id = modelObj.optLong("record_global_id");
            // "content" is a JSON string nested inside each record, so it is parsed a second time.
            // optString returns an empty string when the key is absent, and new JSONObject then
            // throws.
            contentObj = new JSONObject(modelObj.optString("content"));

            DoctorTeamMessage doctorTeamMessage = new DoctorTeamMessage();
            doctorTeamMessage.setType(contentObj.optInt("type"));
            doctorTeamMessage.setAudit_time(contentObj.optString("audit_time"));
            doctorTeamMessage.setMsg(contentObj.optString("msg"));
            doctorTeamMessage.setTeamid(contentObj.optString("teamid"));
            doctorTeamMessage.setDoctoruid(contentObj.optString("doctoruid"));

            page.add(doctorTeamMessage);
        }

        // Captured before remoteId is reassigned below, because the runnable may run after that
        // assignment and would otherwise treat the first page as a later one.
        final boolean firstPage = remoteId == 0;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (firstPage) {
                    doctorTeamMessages.clear();
                }
                doctorTeamMessages.addAll(page);
                // After the first successful load, later reloads stop switching to the full-screen
                // loading view.
                isInited = false;
                listView.refreshComplete();
                listView.loadMoreComplete();
                listView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                // A page with fewer than 20 entries is taken as the last one, which stops further
                // load-more calls. For example, 7 entries set no-more, while 20 entries allow
                // another request from the new cursor.
                if (messageJa.length() < 20) {
                    listView.setNoMore(true);
                }
                setAdapter();
            }
        });

        // Runs without waiting for the UI runnable, so the next load-more request uses the last id
        // of this page.
        remoteId = id;
    }

    private void setListener() {
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over from the first page; load-more leaves remoteId at the last
                // id already received.
                remoteId = 0L;
                requestData();
            }

            @Override
            public void onLoadMore() {
                requestData();
            }
        });
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited again makes requestData show the loading view while the retry
                // is in flight.
                isInited = true;
                remoteId = 0L;
                requestData();
            }
        });
    }

    private void setAdapter() {
        // The adapter is built once on the first successful page; later pages only notify it about
        // changes to doctorTeamMessages.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        adapter = new CommonRecyclerViewAdapter<DoctorTeamMessage, ServiceHolder>(R.layout.item_doctor_team_message, doctorTeamMessages) {
            @Override
            public ServiceHolder initView(View inflateView) {
                return new ServiceHolder(inflateView);
            }

            @Override
            public void initData(ServiceHolder holder, int position, DoctorTeamMessage bean) {
                holder.tvMsg.setText(bean.getMsg());
                holder.tvDate.setText(bean.getAudit_time());
                // Types 1 to 3 enable the row and show a label. Type 4 and unknown types disable
                // the row and hide the label with INVISIBLE, so it keeps its space.
                switch (bean.getType()) {
                    case 1:
                        holder.llMessage.setEnabled(true);
                        holder.tvType.setVisibility(View.VISIBLE);
                        holder.tvType.setText(getString(R.string.doctor_team_message_team));
                        break;
                    case 2:
                        holder.llMessage.setEnabled(true);
                        holder.tvType.setVisibility(View.VISIBLE);
                        holder.tvType.setText(getString(R.string.doctor_team_message_doc));
                        break;
                    case 3:
                        holder.llMessage.setEnabled(true);
                        holder.tvType.setVisibility(View.VISIBLE);
                        holder.tvType.setText(getString(R.string.doctor_team_message_zhu));
                        break;
                    case 4:
                        holder.llMessage.setEnabled(false);
                        holder.tvType.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        holder.llMessage.setEnabled(false);
                        holder.tvType.setVisibility(View.INVISIBLE);
                        break;
                }

                // The divider is hidden on the last row only. This depends on the current list
                // size, so rows already bound keep their state until they are bound again.
                if (position == doctorTeamMessages.size() - 1) {
                    holder.tvLine.setVisibility(View.GONE);
                } else {
                    holder.tvLine.setVisibility(View.VISIBLE);
                }
            }
        };

        listView.setAdapter(adapter);

        adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                final DoctorTeamMessage doctorTeamMessage = doctorTeamMessages.get(position);
                Bundle bundle = new Bundle();
                // Type 1 opens team details for result code 175. Types 2 and 3 open doctor details
                // and pass the message type on as doctor_type. Any other type does nothing.
                switch (doctorTeamMessage.getType()) {
                    case 1:
                        bundle.putInt("from", 4);
                        bundle.putString("team_id", doctorTeamMessage.getTeamid());
                        goActivityForResult(MyDoctorTeamDetailActivity.class, 175, bundle);
                        break;
                    case 2:
                        bundle.putInt("from_type", 2);
                        bundle.putInt("doctor_type", doctorTeamMessage.getType());
                        bundle.putString("team_id", doctorTeamMessage.getTeamid());
                        bundle.putString("doctor_id", doctorTeamMessage.getDoctoruid());
                        goActivity(bundle, MyDoctorTeamDocDetailActivity.class);
                        break;
                    case 3:
                        bundle.putInt("from_type", 2);
                        bundle.putInt("doctor_type", doctorTeamMessage.getType());
                        bundle.putString("team_id", doctorTeamMessage.getTeamid());
                        bundle.putString("doctor_id", doctorTeamMessage.getDoctoruid());
                        goActivity(bundle, MyDoctorTeamDocDetailActivity.class);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 175 is forwarded. Its team_status, defaulting to 0,
        // becomes this activity's own result without finishing it.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 175:
                        Intent intent = new Intent();
                        intent.putExtra("team_status", data.getIntExtra("team_status", 0));
                        setResult(RESULT_OK, intent);
                        break;
                    default:
                        break;
                }
                break;
            case RESULT_CANCELED:
                break;
            default:
                break;
        }
    }

    /**
     * Holds the five row views so each inflated row looks them up only once.
     */
    private class ServiceHolder extends RecyclerView.ViewHolder {
        private LinearLayout llMessage;
        private TextView tvMsg;
        private TextView tvType;
        private TextView tvDate;
        private TextView tvLine;

        ServiceHolder(View itemView) {
            super(itemView);
            llMessage = (LinearLayout) itemView.findViewById(R.id.item_team_message);
            tvMsg = (TextView) itemView.findViewById(R.id.item_team_message_msg);
            tvType = (TextView) itemView.findViewById(R.id.item_team_mssage_type);
            tvDate = (TextView) itemView.findViewById(R.id.item_team_mssage_date);
            tvLine = (TextView) itemView.findViewById(R.id.item_team_mssage_line);
        }
    }

    @Override
    public void onDealServiceModuleMsg(String messageOptionValue, Object object) {
        // Reacts only to the family-doctor-team module value; all other socket messages are
        // ignored.
        if (messageOptionValue.equals(MessageOptionValue.Community_Doctor_Family_Doctor_Team)) {
            ElvoNiaLog.e("-----------MyDoctorTeamMessageActivity-------", "Community_Doctor_Family_Doctor_Team");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The check passes when the top activity's class is this activity or one of
                    // its superclasses, and it is read on the UI thread.
                    final Activity currentActivity = app.getTopActivity();
                    if (currentActivity != null && currentActivity.getClass().isAssignableFrom(MyDoctorTeamMessageActivity.class)) {
                        // 当前页面在前台时清除对应的红点提示
                        readMarkDbOperator.updatePointStatus(1, 1, 0);
                        readMarkDbOperator.updatePointStatus(2, 12, 0);
                        readMarkDbOperator.updatePointStatus(2, 13, 0);
                        readMarkDbOperator.updatePointStatus(2, 14, 0);
                    }
                }
            });
        }
    }

}
