/*
 * Shows one group's chat. It reads the group id, name, list type, selection flag and description
 * from the launching intent, loads the stored history, and keeps msgData and the header in step
 * with callbacks from the message service. A query first switches to a loading view, then fills
 * msgData and builds or refreshes the GroupChatAdapter through setAdapter. Incoming messages,
 * membership and name changes and send results are filtered by groupId and applied to msgData
 * inside runOnUiThread before the adapter is notified. In selection mode the input bar is hidden,
 * and the header's right button returns the adapter's selected messages through the shared cache
 * field with RESULT_OK.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.GroupChatAdapter;
import com.elvonia.sq.doctor.callback.ChatAdapterFuctionCallBack;
import com.elvonia.sq.doctor.contants.ChatAdapterFuctionType;
import com.elvonia.sq.doctor.contants.ChatEditType;
import com.elvonia.sq.doctor.contants.GroupListType;
import com.elvonia.sq.doctor.contants.MessageOptionType;
import com.elvonia.sq.doctor.contants.MessageOptionValue;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.dao.bean.IMessageSnapshotRebuild;
import com.elvonia.sq.doctor.service.Chatter;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ChatEditView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * msgData, adapter, cache, account, chatter, groupId, groupName and the view fields are not
 * declared here and come from BaseChatActivity or above; this class adds the group-specific
 * handling.
 */
public class GroupChatActivity  extends BaseChatActivity {

    /**
     * 当前群行列的类别
     */
    private GroupListType groupListType;

    /**
     * 群名片显示设置
     */
    private int displayMemberName = 1;

    /**
     * 描述信息
     */
    private String description;

    /**
     * 是否为选择模式
     */
    private boolean isSelectedMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Extras are read before initView because the title and the selection-mode layout depend
        // on them; a missing groupId falls back to 22.
        groupId = getIntent().getIntExtra("groupId", 22);
        groupName = getIntent().getStringExtra("groupname");
        groupListType = (GroupListType)getIntent().getSerializableExtra("groupListType");
        isSelectedMode = getIntent().getBooleanExtra("selectedMode", false);
        // The key may be absent, which leaves description null so no preselection happens.
        if (getIntent().getExtras() != null
                && getIntent().getExtras().containsKey("description")) {
            description = getIntent().getExtras().getString("description");
        }
        account = app.getAccount();
        chatter = new Chatter(3, 0, groupName, groupId, 0);
        // initView must run before setListener, which attaches listeners to the views it assigns;
        // the history query runs last, after the service is bound.
        initView();
        setListener();
        bindMessageService();
        queryMessageRecord();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.activityHeaderView);
        headerView.setTitle(groupName);
        errorView = (ErrorView) findViewById(R.id.peer_chat_errorview);
        xRecyclerView = (XRecyclerView) findViewById(R.id.group_chat_listView);
        chatEditView = (ChatEditView) findViewById(R.id.peer_chat_chatEditView);
        chatEditView.setChatEditType(ChatEditType.More_Fuc_Chat);
        chatMoreFuction = (LinearLayout) findViewById(R.id.peer_chat_more_fuction);
        // Selection mode swaps the input bar for a right-hand finish button, which
        // headerEventListener handles.
        if(isSelectedMode){
            chatEditView.setVisibility(View.GONE);
            headerView.setVisibility(ActivityHeaderView.Component.RIGHT,View.VISIBLE);
            headerView.setText(ActivityHeaderView.Component.RIGHT,R.string.finish);
        }
        initRecyclerView();

        // Pull-to-refresh and load-more are both off, so the list changes only through queries and
        // message callbacks.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);
    }


    @Override
    protected void setListener() {
        super.setListener();
        headerView.setOnHeaderListener(headerEventListener);
        // Retry from the error view reruns the full history query.
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {

            @Override
            public void onRetryRequest() {
                queryMessageRecord();
            }
        });
    }

    @Override
    protected void setAdapter(boolean scrollBottom) {
        super.setAdapter(scrollBottom);
        // An existing adapter is kept and refreshed in place, since msgData is the list it was
        // built with; only the display setting is applied again.
        if (adapter != null) {
            ((GroupChatAdapter)adapter).setDisplayMemberName(displayMemberName);
            adapter.notifyDataSetChanged();
            // Scrolling is skipped for an empty list; otherwise the position passed is
            // msgData.size(), one past the last index, to reach the bottom.
            if (scrollBottom && msgData.size() != 0) {
				xRecyclerView.getLayoutManager().scrollToPosition(msgData.size());
            }
            return;
        }
        adapter = new GroupChatAdapter(this, msgData, chatEditView);
        adapter.setIsSelectedMode(isSelectedMode);
        ((GroupChatAdapter)adapter).setDisplayMemberName(displayMemberName);
        // With a description present, the selection stored earlier in cache is handed to the
        // adapter so those messages appear already selected; the cast expects cache to hold an
        // ArrayList.
        if (!TextUtils.isEmpty(description)) {
            ArrayList<IMessageRebuild> result = (ArrayList<IMessageRebuild>)cache;
            adapter.setSelectList(result);
        }
        adapter.setAdapterUploadCallBack(this);
        adapter.setAdapterMsgReSendCallBack(this);
        adapter.setChatAdapterFuctionCallBack(new ChatAdapterFuctionCallBack() {
            @Override
            public void onCallback(ChatAdapterFuctionType fuctionType,
                                   String... params) {
                // Only a successful case share is handled: params[0] is parsed as the case id and
                // opens PatientCaseDetailActivity.
                switch (fuctionType) {
                    case Fuction_ShareCase_Success:
                        Bundle bundle = new Bundle();
                        bundle.putInt("caseid", Integer
                                .parseInt(params[0]));
                        bundle.putInt("isme", 2);
                        bundle.putInt("patientSign", 0);
                        goActivity(bundle, PatientCaseDetailActivity.class);
                        break;
                    default:
                        break;
                }
            }
        });
        xRecyclerView.setAdapter(adapter);
        if (scrollBottom && msgData.size() != 0) {
			xRecyclerView.getLayoutManager().scrollToPosition(msgData.size());
        }
    }

    public void onEditShareCaseClick(View view) {
        // Request code 147 sends the picked case back to onActivityResult, which wraps it as a
        // group message.
        goActivityForResult(AllPatientCaseListActivity.class, 147);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before the request code is examined.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 100:
                onActivityResultGallery(data);
                break;
            case 101:
                onActivityResultCamera();
                break;
            case 123:
                // 123 is the group detail screen opened from the header: its "refresh_activity"
                // flag asks for a reload, and without that flag this chat closes too.
                if (data != null
                        && data.getBooleanExtra("refresh_activity", false)) {
                    queryMessageRecord();
                } else {
                    closeSoftKeyboard(chatEditView.getEditText());
                    finish();
                }
                break;
            case 147:
                try {
                    // The picked case is sent as a JSON body with the keys type, caseid and name,
                    // for example caseId "8" gives "caseid":"8", and is then handed to
                    // sendGroupMessage.
                    if(data != null && data.getExtras() != null) {
                        JSONObject jsonObject = new JSONObject();
                        String caseId = data.getStringExtra("caseId");
                        String type = data.getStringExtra("type");
                        String patientName = data.getStringExtra("patientName");
                        jsonObject.put("type", type);
                        jsonObject.put("caseid", caseId);
                        jsonObject.put("name", patientName);
                        IMessageSnapshotRebuild groupIMessage = createGroupIMessage(jsonObject.toString(), "", "", 0, 31);
                        sendGroupMessage(groupIMessage, true);
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private ActivityHeaderView.HeaderEventListener headerEventListener = new ActivityHeaderView.HeaderEventListener() {
        @Override
        public void onEvent(ActivityHeaderView.Component c, String... arg) {
            // RIGHT_IMAGE opens group details with the same id, name and list type this screen
            // received, under request code 123.
            switch (c) {
                case RIGHT_IMAGE:
                    Bundle bundle = new Bundle();
                    bundle.putInt("groupId", groupId);
                    bundle.putString("groupname", groupName);
                    bundle.putSerializable("groupListType", groupListType);
                    goActivityForResult(GroupSocketDetailActivity.class, 123, bundle);
                    break;
                case RIGHT://选择模式下的完成操作
                    if(isSelectedMode) {
                        // The selection goes back through the shared cache field rather than the
                        // result Intent, and the keyboard is closed before finishing.
                        List<IMessageRebuild> resultList = adapter.getSelectList();
                        cache = resultList;
                        setResult(RESULT_OK);
                        closeSoftKeyboard(chatEditView.getEditText());
                        finish();
                    }
                    break;
                default:
                    break;
            }

        }
    };



    @Override
    public void onGroupMessage(MessageOptionType optionType,
                               final IMessageSnapshotRebuild groupIMessage) {
        super.onGroupMessage(optionType, groupIMessage);
        // Callbacks arrive for every group, so other groups are dropped; only send actions are
        // appended, on the UI thread because msgData backs the adapter.
        if (groupIMessage.groupId != groupId) {
            return;
        }
        if (groupIMessage.groupAction == MessageOptionValue.Group_Option_Send) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    msgData.add(groupIMessage);
                    notifyItemInsert();
                }
            });
        }

    }

    @Override
    public void onGroupOptionSuccess(final MessageOptionType optionType,
                                     final IMessageSnapshotRebuild groupIMessage, List<IMessageSnapshotRebuild> groupList) {
        super.onGroupOptionSuccess(optionType, groupIMessage, groupList);
        if (groupIMessage.groupId != groupId) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each case appends the event as a message row; adds and deletes also toggle the
                // member button depending on whether the current account is the one affected.
                switch (optionType) {
                    case Option_Add:
                    case Option_Add_Success:
                        try {
                            // Members are first read as an array of objects with type and uid; the
                            // button is shown when an entry has type 3 and this account's uid
                            // while the button is still hidden, so repeated adds do not rebind it.
                            JSONArray members = new JSONArray(
                                    groupIMessage.member);
                            for (int i = 0; i < members.length(); i++) {
                                JSONObject jsonObject = members
                                        .getJSONObject(i);
                                if (jsonObject.optInt("type") == 3
                                        && jsonObject.optInt("uid") == app
                                        .getAccountUid()
                                        && headerView.getView(ActivityHeaderView.Component.RIGHT_IMAGE).getVisibility() == View.GONE) {
                                    headerView.setVisibility(
                                            ActivityHeaderView.Component.RIGHT_IMAGE,
                                            View.VISIBLE);
                                    headerView
                                            .setImage(
                                                    ActivityHeaderView.Component.RIGHT_IMAGE,
                                                    R.drawable.icon_user_group_avatar);
                                    headerView
                                            .setOnHeaderListener(headerEventListener);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            try {
                                // If member is not an array it is read as an object keyed by the
                                // type followed by the uid, e.g. uid 57 gives the key "357".
                                JSONObject members = new JSONObject(
                                        groupIMessage.member);
                                if (members.has("3"
                                        + app.getAccountUid())
                                        && headerView.getView(ActivityHeaderView.Component.RIGHT_IMAGE).getVisibility() == View.GONE) {
                                    headerView.setVisibility(
                                            ActivityHeaderView.Component.RIGHT_IMAGE,
                                            View.VISIBLE);
                                    headerView
                                            .setImage(
                                                    ActivityHeaderView.Component.RIGHT_IMAGE,
                                                    R.drawable.icon_user_group_avatar);
                                    headerView
                                            .setOnHeaderListener(headerEventListener);
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }

                        }
                        msgData.add(groupIMessage);
                        notifyItemInsert();
                        break;
                    case Option_Del:
                    case Option_Del_Success:
                        // For Option_Del only the removal of this account (toType 3 and toUid
                        // equal to its uid) is shown, hiding the button and clearing the header
                        // listener; other removals return without adding a row, while
                        // Option_Del_Success always adds one.
                        if (optionType == MessageOptionType.Option_Del) {
                            if (groupIMessage.toType != 3
                                    || groupIMessage.toUid != app.getAccountUid()) {
                                return;
                            }
                            if (headerView.getView(ActivityHeaderView.Component.RIGHT_IMAGE).getVisibility() == View.VISIBLE) {
                                headerView.setVisibility(
                                        ActivityHeaderView.Component.RIGHT_IMAGE,
                                        View.GONE);
                                headerView
                                        .setOnHeaderListener(null);
                            }
                        }
                        msgData.add(groupIMessage);
                        notifyItemInsert();
                        break;
                    case Option_Quit:
                        msgData.add(groupIMessage);
                        notifyItemInsert();
                        break;
                    // There is no break, so after adding the row execution continues into the
                    // success case and the stored name and title update too.
                    case Option_Name_Change:
                        msgData.add(groupIMessage);
                        notifyItemInsert();
                    case Option_Name_Change_Success:
                        groupName = groupIMessage.groupName;
                        headerView.setTitle(groupName);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    public void onGroupMessageSended(MessageOptionType optionType,
                                     final IMessageSnapshotRebuild groupIMessage) {
        super.onGroupMessageSended(optionType, groupIMessage);
        // Only send-success actions for messages already in the list are handled.
        if (groupIMessage.groupAction != MessageOptionValue.Group_Option_Send_Success) {
            return;
        }
        if (!msgData.contains(groupIMessage)) {
            return;
        }
        switch (optionType) {
            case Option_Send_Success:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The index is looked up again on the UI thread because the list may
                        // change before the runnable runs; a missing entry is skipped.
                        int index = msgData.indexOf(groupIMessage);
                        if (index < 0) {
                            return;
                        }
                        // The local row takes the server id and time, and its status is reset to 0
                        // before the item is redrawn.
                        msgData.get(index).remoteId = groupIMessage.remoteId;
                        msgData.get(index).msgStatus = 0;
                        msgData.get(index).dateline = groupIMessage.dateline;
                        notifyItemChanged(index);
                    }
                });
                break;
            case Option_Send_Fail:
                // Reached only when groupAction was Group_Option_Send_Success, because of the
                // check above; it shows the permission error dialog.
                postMessageDialog(R.string.group_message_permission_error);
                break;
            default:
                break;
        }

    }

    @Override
    public void onError(final Exception ex, JSONObject jsonObject) {
        super.onError(ex, jsonObject);
        // Only errors whose JSON has the "590021" key and this group's id are handled.
        if (!jsonObject.has("590021") || jsonObject.optInt("groupid") != groupId) {
            return;
        }
        // A probe carrying the error's cid and msgType 5 is used for contains and indexOf, so
        // matching depends on how IMessageSnapshotRebuild defines equality.
        final IMessageSnapshotRebuild snapshotRebuild = new IMessageSnapshotRebuild();
        snapshotRebuild.cid = jsonObject.optLong("cid");
        snapshotRebuild.msgType = 5;
        if (msgData.contains(snapshotRebuild)) {
            final int index = msgData.indexOf(snapshotRebuild);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The row gets status 3 only while sendGroupIMessage is set; the index was
                    // taken before posting to the UI thread.
                    if (sendGroupIMessage == null) {
                        return;
                    }
                    msgData.get(index).msgStatus = 3;
                    notifyItemChanged(index);
                }
            });
        }
    }

    @Override
    public void onPreQuery() {
        super.onPreQuery();
        // The list and the input bar stay hidden until onQuerySuccess shows them again.
        errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        xRecyclerView.setVisibility(View.GONE);
        chatEditView.setVisibility(View.GONE);
    }

    @Override
    public void onQuerySuccess(final List<IMessageRebuild> result,
                               final IMessageSnapshotRebuild snapshot, final int queryMode) {
        super.onQuerySuccess(result, snapshot, queryMode);
        // Without a snapshot nothing changes, so the loading view from onPreQuery remains.
        if (snapshot == null) {
            return;
        }
        // Name and display setting are copied before the runnable so that setAdapter and the title
        // use the stored values.
        groupName = snapshot.groupName;
        displayMemberName = snapshot.displayMemberName;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // msgData is replaced rather than appended, so a retry or a reload after group
                // details does not duplicate rows.
                msgData.clear();
                if (result != null && result.size() > 0) {
                    msgData.addAll(result);
                }
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                boolean isMember = false;
                try {
                    // Membership is a key lookup of "3" plus the doctor uid in the member JSON; a
                    // parse failure leaves isMember false, which hides the button.
                    JSONObject memberJsonObject = new JSONObject(
                            snapshot.member);
                    isMember = memberJsonObject.has("3"
                            + account.doctoruid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The member button shows only for members outside selection mode.
                if (!isMember || isSelectedMode) {
                    headerView.setVisibility(
                            ActivityHeaderView.Component.RIGHT_IMAGE,
                            View.GONE);
                } else {
                    headerView.setVisibility(
                            ActivityHeaderView.Component.RIGHT_IMAGE,
                            View.VISIBLE);
                    headerView.setImage(
                            ActivityHeaderView.Component.RIGHT_IMAGE,
                            R.drawable.icon_user_group_avatar);
                }
                xRecyclerView.setVisibility(View.VISIBLE);
                if(isSelectedMode){
                    chatEditView.setVisibility(View.GONE);
                }else{
                    chatEditView.setVisibility(View.VISIBLE);
                }
                // setAdapter(true) creates the adapter on first load or refreshes it, then scrolls
                // to the newest message.
                setAdapter(true);
                headerView.setTitle(groupName);
            }
        });
    }
}
