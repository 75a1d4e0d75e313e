/*
 * Shows the user's contacts as a selectable list and creates a group chat from the chosen ones.
 * onCreate starts QueryPeerTask, which reads contacts from the local database and falls back to a
 * network request when that table is empty. In that case parseMyPeer stores the response and fills
 * mPeerList. Row taps flip each Peer's isSelecte flag, and the header's confirm action sends the
 * selected members as a create request through the socket connector. When onGroupOptionSuccess
 * reports Option_New_Success, the same message object is filled with the server's group fields,
 * saved to the record and snapshot tables, and the group chat screen is opened. mPeerList is
 * shared by the adapter, the selection toggling and both JSON builders.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.Peer;
import com.elvonia.sq.doctor.contants.ButtonType;
import com.elvonia.sq.doctor.contants.GroupListType;
import com.elvonia.sq.doctor.contants.MessageOptionType;
import com.elvonia.sq.doctor.contants.MessageOptionValue;
import com.elvonia.sq.doctor.dao.bean.IMessageSnapshotRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageRecordDbOperatorRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageSnapShotDbOperatorRebuild;
import com.elvonia.sq.doctor.dao.imp.MyPeerDbOperator;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import org.java_websocket.exceptions.WebsocketNotConnectedException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateGroupChatActivity extends BaseSocketActivity implements View.OnClickListener {

    private LinearLayout mLlCreateChatContainer;
    private LinearLayout mLlCreateChatName;
    private LinearLayout mLlCreateChatNumber;
    private ListView mLlGroupChatListView;
    private TextView mTvCreateChatName;
    private CommonListViewAdapter adapter;
    private MyPeerDbOperator mMyPeerDbOperator;
    /**
     * Holds every contact row in display order, and the isSelecte flag on each Peer is the only
     * record of the selection. It is changed in place rather than replaced, so the adapter built
     * in setAdapter keeps showing current contents.
     */
    List<Peer> mPeerList = new ArrayList<>();
    private IMessageRecordDbOperatorRebuild mGroupIMessageRecordDbOperator;
    private IMessageSnapShotDbOperatorRebuild mGroupIMessageSnapShotDbOperator;
    /**
     * Set on each confirm and reused by onGroupOptionSuccess, which turns the request that was
     * sent into the stored first message of the new group.
     */
    private IMessageSnapshotRebuild mCreateGroupIMessage;
    private QueryPeerTask queryPeerTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group_chat);
        mGroupIMessageRecordDbOperator = new IMessageRecordDbOperatorRebuild(this);
        mGroupIMessageSnapShotDbOperator = new IMessageSnapShotDbOperatorRebuild(this);
        initView();
        setListener();
        // The peer operator must exist before the task starts, because
        // QueryPeerTask.doInBackground and parseMyPeer both read it.
        mMyPeerDbOperator = new MyPeerDbOperator(this);
        queryPeerTask = new QueryPeerTask();
        queryPeerTask.execute();
        bindMessageService();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.activityHeaderView);
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
        headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.confirm);
        errorView = (ErrorView) findViewById(R.id.activity_create_group_chat_errorview);
        mLlCreateChatContainer = (LinearLayout) findViewById(R.id.activity_create_group_chat_content);
        mLlGroupChatListView = (ListView) findViewById(R.id.activity_create_group_chat_peet_list);
        //加入headerview
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_create_group_chat_headerview, null);

        // From here to the end of the method, headerView means the inflated list header, which
        // shadows the inherited activity header field assigned at the top.
        mLlCreateChatName = (LinearLayout) headerView.findViewById(R.id.activity_create_group_chat_name);

        mLlCreateChatNumber = (LinearLayout) headerView.findViewById(R.id.activity_create_group_chat_number);
        mTvCreateChatName = (TextView) headerView.findViewById(R.id.activity_create_group_chat_group_name);
        TextView activity_create_group_chat_group_number = (TextView) headerView.findViewById(R.id.activity_create_group_chat_group_number);
        mTvCreateChatName.setText(R.string.unnamed);
        // The placeholder is filled with the value the snapshot operator's countGroupNum returns
        // when the screen is built. The value is not refreshed later.
        activity_create_group_chat_group_number.setText(getString(R.string.group_number_placeholder, mGroupIMessageSnapShotDbOperator.countGroupNum()));

        // The header is added before setAdapter runs, and it takes list position 0. That is why
        // the item click handler subtracts one to reach mPeerList.
        mLlGroupChatListView.addHeaderView(headerView);
        setAdapter();
    }

    private void setListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {

            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                switch (c) {
                    case RIGHT:
                        // The loading dialog is closed here when nobody is selected. Otherwise it
                        // is closed by onGroupOptionSuccess or onError, or by sendGroupMessage
                        // when nothing could be sent.
                        showLoadingDialog(R.string.submit_ing);
                        // The name comes from the label, so a group the user never renamed is sent
                        // with the unnamed placeholder text as its name.
                        mCreateGroupIMessage = createGroupIMessage();
                        // 成员为空数组 "[]"，说明没有选择任何联系人
                        if (mCreateGroupIMessage.member.length() == 2) {
                            dismissLoadingDialog();
                            ToastUtils.popUpToast(R.string.please_invite_group_member);
                            return;
                        }
                        // No break follows an empty selection because of the early return above.
                        // Only a non-empty member array reaches the socket.
                        sendGroupMessage(mCreateGroupIMessage);
                        break;
                    default:
                        break;
                }
            }
        });
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {

            @Override
            public void onRetryRequest() {
                // Any running load is cancelled before a new one starts, so two tasks never add
                // results to mPeerList at the same time.
                if (queryPeerTask != null) {
                    queryPeerTask.cancel(true);
                    queryPeerTask = null;
                }
                queryPeerTask = new QueryPeerTask();
                queryPeerTask.execute();
            }
        });
        mLlCreateChatName.setOnClickListener(this);
        mLlCreateChatNumber.setOnClickListener(this);

        mLlGroupChatListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 第一项是headerview，不属于联系人列表中的一部分
                if (position == 0) {
                    return;
                }
                // For example, tapping list position 3 toggles mPeerList index 2. setAdapter then
                // only notifies the existing adapter, which redraws that row's check icon.
                mPeerList.get(position - 1).isSelecte = !mPeerList.get(position - 1).isSelecte;
                setAdapter();
            }
        });
    }

    /**
     * Sends the create request with Option_New and returns at once when the connector accepts it,
     * leaving the loading dialog open for the reply. A WebsocketNotConnectedException is caught
     * and falls through to the warning path below.
     */
    protected void sendGroupMessage(final IMessageSnapshotRebuild groupIMessage) {
        if (newChatConnector != null) {
            try {
                newChatConnector.sendGroupMessage(groupIMessage, MessageOptionType.Option_New, true);
                return;
            } catch (WebsocketNotConnectedException e) {
                e.printStackTrace();
            }
        }
        // Nothing could be sent: no connector, or its socket is not connected.
        dismissLoadingDialog();
        showChartWarringDialog();
    }

    /**
     * Builds the outgoing request with msgType 5 and the member array only. Owner, sender and time
     * fields are added after the server replies.
     */
    private IMessageSnapshotRebuild createGroupIMessage() {
        IMessageSnapshotRebuild groupIMessage = new IMessageSnapshotRebuild();
        groupIMessage.groupName = mTvCreateChatName.getText().toString();
        groupIMessage.member = convertSelectedPeer2JSONString(true);
        groupIMessage.msgType = 5;
        return groupIMessage;
    }

    /**
     * 把选择的联系人list转换json字符串
     *
     * @param isCreate true 生成创建群请求用的成员数组，false 生成包含自己在内、以 "3"+uid 为键的成员表
     */
    private String convertSelectedPeer2JSONString(boolean isCreate) {
        // With isCreate true the result is an array of small objects, for example one selected
        // peer with uid 42 gives a one-element array. With isCreate false it is an object keyed by
        // "3" plus uid, so uid 42 becomes key "342".
        if (isCreate) {
            JSONArray jsonArray = new JSONArray();
            try {
                for (int i = 0; i < mPeerList.size(); i++) {
                    if (mPeerList.get(i).isSelecte) {
                        JSONObject object = new JSONObject();
                        object.put("type", 3);
                        object.put("uid", mPeerList.get(i).doctoruid);
                        object.put("username", mPeerList.get(i).doctorname);
                        jsonArray.put(object);
                    }
                }
            } catch (JSONException e) {
                // A JSONException ends the loop early, and the array built up to that point is
                // still returned.
                e.printStackTrace();
            }
            return jsonArray.toString();
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                for (int i = 0; i < mPeerList.size(); i++) {
                    if (mPeerList.get(i).isSelecte) {
                        JSONObject object = new JSONObject();
                        object.put("nickname", mPeerList.get(i).doctorname);
                        object.put("shownickname", 1);
                        object.put("type", 3);
                        object.put("uid", mPeerList.get(i).doctoruid);
                        object.put("username", mPeerList.get(i).doctorname);

                        jsonObject.put("3" + mPeerList.get(i).doctoruid, object);
                    }
                }
                // The account holder is added last under the same key scheme. JSONObject.put
                // replaces an existing key, so if the holder's own uid was also selected, only one
                // entry remains for that key.
                JSONObject object = new JSONObject();
                object.put("nickname", app.getAccount().doctorname);
                object.put("shownickname", 1);
                object.put("type", 3);
                object.put("uid", app.getAccountUid());
                object.put("username", app.getAccount().doctorname);
                jsonObject.put("3" + app.getAccountUid(), object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_create_group_chat_name:
                Bundle extras = new Bundle();
                extras.putString("activity_title", getString(R.string.new_group_name));
                extras.putString("activity_hint", getString(R.string.please_input_group_name));
                extras.putSerializable("buttonType", ButtonType.BTN_TYPE_FINISH);
                // The current name is passed to the input screen only when the label does not
                // compare equal to the unnamed placeholder, so a fresh group opens with an empty
                // field.
                if (!getString(R.string.unnamed).equals(mTvCreateChatName.getText())) {
                    extras.putString("activity_content", mTvCreateChatName.getText().toString());
                }
                // Request code 120 is the one onActivityResult matches to update the group name
                // label.
                goActivityForResult(CommonInputActivity.class, 120, extras);
                break;
            case R.id.activity_create_group_chat_number:
                extras = new Bundle();
                // Opens the local group list with no result expected, so this screen is not
                // changed by that visit.
                extras.putSerializable("groupListType", GroupListType.GroupList_Local);
                goActivity(extras, GroupSocketListActivity.class);
                break;
            default:
                break;
        }
    }


    /**
     * Caches one row's views so initData can rebind a recycled row without looking its children up
     * again.
     */
    class PeerViewHolder {
        ImageView iv_selected;
        CircleImageView iv_avatar;
        TextView tv_name;
    }

    @Override
    public void onGroupOptionSuccess(MessageOptionType optionType, IMessageSnapshotRebuild groupIMessage,
                                     List<IMessageSnapshotRebuild> groupList) {
        // Only Option_New_Success is handled. Other option types leave the dialog and the screen
        // as they are.
        switch (optionType) {
            case Option_New_Success:
                postDismissDialog(-3);
                // The fields are copied onto mCreateGroupIMessage, which confirm set just before
                // sending, so that object must still be the one that was sent.
                mCreateGroupIMessage.groupAction = MessageOptionValue.Group_Option_New_Success;
                mCreateGroupIMessage.groupId = groupIMessage.groupId;
                mCreateGroupIMessage.groupName = groupIMessage.groupName;
                mCreateGroupIMessage.groupOwnerName = groupIMessage.groupOwnerName;
                mCreateGroupIMessage.groupOwner = groupIMessage.groupOwner;
                mCreateGroupIMessage.maxUser = groupIMessage.maxUser;

                mCreateGroupIMessage.latitude = groupIMessage.latitude;
                mCreateGroupIMessage.longitude = groupIMessage.longitude;

                mCreateGroupIMessage.fromUsername = app.getAccount().doctorname;
                mCreateGroupIMessage.fromUid = app.getAccountUid();
                mCreateGroupIMessage.fromType = 3;
                mCreateGroupIMessage.message = getString(R.string.create_group_init_message_placeholder,
                        mCreateGroupIMessage.groupName, extractMemberName());
                // The stored dateline is ten times the millisecond clock, for example 1,234 ms
                // gives 12,340.
                mCreateGroupIMessage.dateline = System.currentTimeMillis() * 10;
                mCreateGroupIMessage.nickname = app.getAccount().doctorname;
                mCreateGroupIMessage.owner = app.getAccountUid();
                // The member field is switched from the request array to the keyed map that
                // includes the account holder before anything is saved.
                mCreateGroupIMessage.member = convertSelectedPeer2JSONString(false);
                mCreateGroupIMessage.msgType = 5;

                // The message is written to both the record and snapshot tables before navigating,
                // so the chat screen opened next can read it.
                mGroupIMessageRecordDbOperator.insertIMessageRecord(mCreateGroupIMessage);
                mGroupIMessageSnapShotDbOperator.insertIMessageSnapshot(mCreateGroupIMessage);

                Bundle extras = new Bundle();
                extras.putInt("groupId", groupIMessage.groupId);
                extras.putString("groupname", groupIMessage.groupName);
                extras.putSerializable("groupListType", GroupListType.GroupList_Local);
                goActivity(extras, com.elvonia.sq.doctor.activity.GroupChatActivity.class);
                // The creation screen is finished so that going back from the new chat skips it.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Joins the names of the selected peers with commas in list order, for example "A,B". The
     * result is empty when none is selected.
     */
    private String extractMemberName() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mPeerList.size(); i++) {
            if (mPeerList.get(i).isSelecte) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(mPeerList.get(i).doctorname);
            }
        }
        return builder.toString();
    }


    @Override
    public void onError(Exception ex, JSONObject json) {
        // Any socket error only closes the loading dialog opened on confirm. No message is shown
        // here.
        postDismissDialog(-3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) keeps onPostExecute from running after destroy, so a late result never
        // touches views that are gone.
        if (queryPeerTask != null) {
            queryPeerTask.cancel(true);
            queryPeerTask = null;
        }
    }

    /**
     * 更新ui
     */
    final void setAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonListViewAdapter<Peer, PeerViewHolder>(this, R.layout.item_group_chat_peer_list,
                    mPeerList) {

                @Override
                public PeerViewHolder initView(View convertView) {
                    PeerViewHolder viewHolder = new PeerViewHolder();
                    viewHolder.iv_selected = (ImageView) convertView
                            .findViewById(R.id.item_group_chat_peer_list_iv_checked);
                    viewHolder.iv_avatar = (CircleImageView) convertView
                            .findViewById(R.id.item_group_chat_peer_list_avatar);
                    viewHolder.tv_name = (TextView) convertView.findViewById(R.id.item_group_chat_peer_list_name);
                    return viewHolder;
                }

                @Override
                public void initData(int position, PeerViewHolder viewHolder, Peer item) {
                    // The row's check icon follows the Peer's isSelecte flag, which the item click
                    // handler flips.
                    viewHolder.iv_selected.setImageResource(item.isSelecte ? R.drawable.ic_consult_hour_choosed
                            : R.drawable.ic_consult_hour_default);
                    viewHolder.iv_avatar.setLoadImageId(R.drawable.ic_avatar_doctor_default);
                    viewHolder.iv_avatar.setErrorImageId(R.drawable.ic_avatar_doctor_default);
                    viewHolder.iv_avatar.setImageUrl(item.avatar);
                    viewHolder.tv_name.setText(item.doctorname);
                }
            };
            mLlGroupChatListView.setAdapter(adapter);
        }
    }

    /**
     * Reads cached contacts off the UI thread. The content stays hidden under the loading view
     * until either this task or the network path makes it visible.
     */
    private class QueryPeerTask extends AsyncTask<Void, Void, Void> {
        private List<Peer> cacheList;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            mLlCreateChatContainer.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            cacheList = mMyPeerDbOperator.queryPeer(false);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (mPeerList == null) {
                mPeerList = new ArrayList<>();
            }
            // 本地数据库没有联系人时再请求网络
            if (cacheList.size() == 0) {
                requestPeerList();
                return;
            } else {
                // The results are appended rather than assigned, so the list object the adapter
                // was built with stays the same.
                mPeerList.addAll(cacheList);
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                mLlCreateChatContainer.setVisibility(View.VISIBLE);
                setAdapter();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 120:
                    // The name is applied only when the result carries resultString. An empty
                    // value resets the label to the unnamed placeholder.
                    if (data != null && data.getExtras() != null
                            && data.getExtras().containsKey("resultString")) {
                        String resultString = data.getStringExtra("resultString");
                        mTvCreateChatName.setText(TextUtils.isEmpty(resultString) ? getString(R.string.unnamed)
                                : resultString);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void requestPeerList() {
        // The request is kept in the inherited call field, and its response comes back through
        // simpleWrapsRequestCallback to onSuccess.
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/doctoruser/mutualfollowdoctors/")).builder().enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        try {
            // Only status 1 is treated as success. Any other status, or any exception while
            // parsing, reaches the UI thread as an ERROR_RESPONSE RequestException.
            if (jsonObject.optInt("status") == 1) {
                parseMyPeer(jsonObject.getJSONObject("data"));
            } else {
                //结果错误
                runOnUiThread(new BaseFragmentActivity.ResponseErrorRunnable(isInited,
                        new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
            }
        } catch (Exception e) {
            runOnUiThread(new BaseFragmentActivity.ResponseErrorRunnable(isInited,
                    new RequestException(ErrorCode.ERROR_RESPONSE, getString(R.string.jsonException))));
        }
    }

    /**
     * 解析我的联系人
     */
    protected void parseMyPeer(JSONObject jsonObject) throws JSONException {
        // Mutual contacts are both stored and shown, while the second array below is stored in the
        // database but never added to the visible list.
        JSONArray jsonArray = jsonObject.getJSONArray("mutualdoctoruserlist");
        List<Peer> cache_peerList = getDataList(jsonArray, false);

        if (cache_peerList != null && cache_peerList.size() > 0) {
            mMyPeerDbOperator.insertPeers(cache_peerList);
        }

        jsonArray = jsonObject.getJSONArray("nomutualdoctoruserlist");
        // The true flag marks these peers with the add-request values in getDataList.
        List<Peer> cache_requestPeersList = getDataList(jsonArray, true);

        if (cache_requestPeersList != null && cache_requestPeersList.size() > 0) {
            mMyPeerDbOperator.insertPeers(cache_requestPeersList);
        }
        // This runs from the request callback, so the shown list and the views change on the UI thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // cache_peerList is null when the mutual array was empty. The content view is
                // still revealed then, with whatever the list already holds.
                if (cache_peerList != null) {
                    mPeerList.addAll(cache_peerList);
                }
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                mLlCreateChatContainer.setVisibility(View.VISIBLE);
                setAdapter();
            }
        });

    }

    /**
     * Returns null, not an empty list, for an empty array, which is why both callers check for
     * null. Peers read with isPeerAdd true get followstatus 2 and both request flags set to 1, and
     * the rest get followstatus 3.
     */
    private List<Peer> getDataList(JSONArray jsonArray, boolean isPeerAdd) throws JSONException {
        List<Peer> list = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() == 0) {
            return null;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            Peer peer = new Peer();
            // Missing keys fall back to optInt and optString defaults, so an incomplete entry
            // still produces a Peer instead of failing the parse.
            peer.doctoruid = object.optInt("doctoruid");
            peer.doctorname = object.optString("doctorname");
            peer.avatar = object.optString("avatar");

            peer.hospital_name = object.optString("hospital_name");
            peer.department_name = object.optString("department_name");
            if (isPeerAdd) {
                peer.followstatus = 2;
                peer.isPeerAddRequest = 1;
                peer.isRead = 1;
            } else {
                peer.followstatus = 3;
            }
            list.add(peer);
        }
        return list;
    }
}
