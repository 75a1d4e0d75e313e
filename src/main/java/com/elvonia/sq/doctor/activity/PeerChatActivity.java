/*
 * Shows a one-to-one chat with a doctor: it reads the doctor's uid and name from the intent,
 * builds a Chatter for that peer, binds the message service and loads history through the base
 * class. Query callbacks swap the loading view for the list, and live message callbacks append to
 * or update msgData on the UI thread. setAdapter creates the ChatAdapter on its first call and
 * afterwards only refreshes it. With selectedMode the editor stays hidden and the header's right
 * button returns the adapter's selected messages through the shared cache field; otherwise the
 * editor can send a patient case picked on another screen.
 */
package com.elvonia.sq.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.ChatAdapter;
import com.elvonia.sq.doctor.callback.ChatAdapterFuctionCallBack;
import com.elvonia.sq.doctor.contants.ChatAdapterFuctionType;
import com.elvonia.sq.doctor.contants.ChatEditType;
import com.elvonia.sq.doctor.contants.ChatType;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.dao.bean.IMessageSnapshotRebuild;
import com.elvonia.sq.doctor.service.Chatter;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ChatEditView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.ixverel.bhc.base.ahconstant.IntentResultConstant;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PeerChatActivity extends BasePullHistoryPeerActivity {


    private int doctorUid;
    private String doctorName;
    private boolean isSelectedMode = false;             //是否是岸行选取消息模式
    private String description;                         //跳转说明

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peer_chat);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A missing doctoruid extra gives 0, and a missing doctorname leaves doctorName null.
        doctorUid = getIntent().getIntExtra("doctoruid", 0);
        doctorName = getIntent().getStringExtra("doctorname");
        isSelectedMode = getIntent().getBooleanExtra("selectedMode", false);
        // The containsKey check leaves description null when the extra is absent; setAdapter
        // restores an earlier selection only when description is non-empty.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("description")) {
            description = getIntent().getExtras().getString("description");
        }
        account = app.getAccount();
        // This first argument 3 is the same value onMessage requires in fromType.
        chatter = new Chatter(3, doctorUid, doctorName, 0, 0);
        // The extras are read before initView because it uses isSelectedMode and doctorName, and
        // setListener must follow initView because it attaches listeners to the views found there;
        // the history query runs last.
        initView();
        setListener();
        bindMessageService();
        queryMessageRecord();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.activityHeaderView);
        headerView.setTitle(doctorName);
        errorView = (ErrorView) findViewById(R.id.peer_chat_errorview);

        xRecyclerView = (XRecyclerView) findViewById(R.id.peer_chat_listView);
        chatEditView = (ChatEditView) findViewById(R.id.peer_chat_chatEditView);
        chatEditView.setChatEditType(ChatEditType.More_Fuc_Chat);
        chatMoreFuction = (LinearLayout) findViewById(R.id.peer_chat_more_fuction);

        // Selection mode hides the editor and shows a text button on the right of the header,
        // while normal mode shows the doctor avatar image there instead; these map to the RIGHT
        // and RIGHT_IMAGE cases in setListener.
        if (isSelectedMode) {
            chatEditView.setVisibility(View.GONE);
            headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
            headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.finish);

        } else {
            headerView.setVisibility(ActivityHeaderView.Component.RIGHT_IMAGE, View.VISIBLE);
            headerView.setImage(ActivityHeaderView.Component.RIGHT_IMAGE, R.drawable.icon_user_avatar);
        }
        initRecyclerView();
    }


    @Override
    protected void setListener() {
        super.setListener();
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... args) {
                switch (component) {
                    case RIGHT:
                        if (isSelectedMode) {
                            // The chosen messages go into the shared cache field before the screen
                            // finishes with RESULT_OK; outside selection mode the RIGHT event does
                            // nothing.
                            cache = adapter.getSelectList();
                            setResult(Activity.RESULT_OK);
                            closeSoftKeyboard(chatEditView.getEditText());
                            finish();
                        }
                        break;
                    case RIGHT_IMAGE:       //医生信息
                        // Opens the doctor's detail screen and flags that it was reached from the
                        // chat.
                        Bundle bundle = new Bundle();
                        bundle.putInt("doctoruid", doctorUid);
                        bundle.putBoolean("is_chat_skip", true);
                        goActivity(bundle, DoctorDetailActivity.class);
                        break;
                }
            }
        });

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Retry reruns the same history query that onCreate starts.
                queryMessageRecord();
            }
        });

        // Passes this peer's uid and name to the base class's pull-to-load-history handling.
        initPullListener(doctorUid, doctorName, "1");

    }


    @Override
    protected void setAdapter(boolean isToBottom) {
        super.setAdapter(isToBottom);
        // After the first call the adapter already holds msgData, so a refresh only needs to
        // notify it of changes.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // The scroll targets position msgData.size(), which is one past the last data index;
            // with 20 messages it targets position 20, and an empty list skips the scroll.
            if (isToBottom&&msgData.size()!=0)
            xRecyclerView.getLayoutManager().scrollToPosition(msgData.size());
        } else {
            // On the first call the adapter is bound to msgData and the editor, and it receives
            // the selection mode before any rows are bound.
            adapter = new ChatAdapter(this, msgData, ChatType.Peer_Family_Family_Chat, chatEditView);
            adapter.setIsSelectedMode(isSelectedMode);
            // A non-empty description restores a selection from the shared cache, which must hold
            // an ArrayList of IMessageRebuild or the cast throws.
            if (!TextUtils.isEmpty(description)) {
                ArrayList<IMessageRebuild> selectList = (ArrayList<IMessageRebuild>) cache;
                adapter.setSelectList(selectList);
            }
            adapter.setAdapterUploadCallBack(this);
            adapter.setChatAdapterFuctionCallBack(new ChatAdapterFuctionCallBack() {
                @Override
                public void onCallback(ChatAdapterFuctionType chatAdapterFuctionType, String... args) {
                    switch (chatAdapterFuctionType) {
                        case Fuction_ShareCase_Success:
                            Bundle bundle = new Bundle();
                            // args[0] must be a decimal case id, because Integer.parseInt throws
                            // NumberFormatException otherwise.
                            bundle.putInt("caseid", Integer.parseInt(args[0]));
                            bundle.putInt("isme", 2);
                            bundle.putInt("patientSign", 0);
                            goActivity(bundle, PatientCaseDetailActivity.class);
                            break;
                    }
                }
            });
            adapter.setAdapterMsgReSendCallBack(this);
            xRecyclerView.setAdapter(adapter);
            if (isToBottom && msgData.size() != 0) {
                xRecyclerView.getLayoutManager().scrollToPosition(msgData.size());
            }
        }
    }


    /**
     * 选择病例分享
     *
     * @param view
     */
    public void onEditShareCaseClick(View view) {
        // Request code 147 is matched in onActivityResult, which turns the picked case into a chat
        // message.
        goActivityForResult(AllPatientCaseListActivity.class, 147);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped for every request code, including the gallery
        // and camera ones.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case IntentResultConstant.REQUEST_GALLERY:
                onActivityResultGallery(data);
                break;
            case IntentResultConstant.REQUEST_CAMERA:
                onActivityResultCamera();
                break;

            case 147:
                try {
                    if (data != null && data.getExtras() != null) {
                        // The picked case's type, id and patient name are packed into a JSON
                        // string used as the message content. A result without extras sends
                        // nothing, and a JSON error is only logged.
                        JSONObject jsonObject = new JSONObject();
                        String caseId = data.getStringExtra("caseId");
                        String type = data.getStringExtra("type");
                        String patientName = data.getStringExtra("patientName");
                        jsonObject.put("type", type);
                        jsonObject.put("caseid", caseId);
                        jsonObject.put("name", patientName);
                        sendMessage(createMessage(jsonObject.toString(), "", "", 0, 31), true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    public void onMessage(final IMessageRebuild msg) {
        super.onMessage(msg);
        // Only messages from this doctor with fromType 3 and qid 0 are added to the list; every
        // message still reaches the base class through the super call above.
        if (msg.fromUid == doctorUid && msg.fromType == 3 && msg.qid == 0) {
            // The list change and the insert notice are posted to the UI thread, so msgData and
            // the adapter are only changed there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    msgData.add(msg);
                    notifyItemInsert();
                }
            });
        }
    }

    @Override
    public void onMessageSended(final IMessageRebuild msg) {
        super.onMessageSended(msg);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // indexOf finds the local copy by equals, and a result of -1 means there is
                // nothing to update. Otherwise the server id, status 0 and send time are copied
                // onto that entry and only its row is redrawn.
                int index = msgData.indexOf(msg);
                if (index < 0) {
                    return;
                }
                msgData.get(index).remoteId = msg.remoteId;
                msgData.get(index).msgStatus = 0;
                msgData.get(index).dateline = msg.dateline;
                notifyItemChanged(index);
            }
        });
    }


    @Override
    public void onPreQuery() {
        super.onPreQuery();
        // While loading, the list and the editor are hidden behind the error view in its loading
        // mode.
        errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        xRecyclerView.setVisibility(View.GONE);
        chatEditView.setVisibility(View.GONE);
    }

    @Override
    public void onQuerySuccess(final List<IMessageRebuild> result, IMessageSnapshotRebuild snapshot, int totalUnReadCount) {
        super.onQuerySuccess(result, snapshot, totalUnReadCount);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The query result replaces the whole list rather than being appended to it.
                // setAdapter(true) then creates or refreshes the adapter and scrolls to the end.
                msgData.clear();
                msgData.addAll(result);
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                xRecyclerView.setVisibility(View.VISIBLE);
                // The editor reappears only outside selection mode, matching the choice made in
                // initView.
                if (isSelectedMode) {
                    chatEditView.setVisibility(View.GONE);
                } else {
                    chatEditView.setVisibility(View.VISIBLE);
                }
                setAdapter(true);
            }
        });
    }


}
