/*
 * Shows the signed-in doctor's mutual peers as a list sorted by pinyin initial, with a letter
 * sidebar for jumping, a header row of entry points (peer requests, invite, add, phone contacts,
 * nearby, group chat), a search box and a footer count. onResume cancels any running QueryTask and
 * starts a new one, which reads the peers and the unread request count from the local database and
 * can then post a network request. A successful response is written to the database and the
 * QueryTask runs again without the network, so the list is built from what the database returns.
 * The chat connector's bizScene-1 VIP-change callback and the error view's retry also reload the
 * list.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.AddPeerActivity;
import com.elvonia.sq.doctor.activity.ElvoniaCaptureActivity;
import com.elvonia.sq.doctor.activity.BaseShareActivity;
import com.elvonia.sq.doctor.activity.CommonUserCodeActivity;
import com.elvonia.sq.doctor.activity.CreateGroupChatActivity;
import com.elvonia.sq.doctor.activity.DoctorDetailActivity;
import com.elvonia.sq.doctor.activity.GroupSocketListActivity;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.activity.MyPeerActivity;
import com.elvonia.sq.doctor.activity.NearPeerActivity;
import com.elvonia.sq.doctor.activity.PeerAddRequestActivity;
import com.elvonia.sq.doctor.activity.PhoneBookFriendsActivity;
import com.elvonia.sq.doctor.adapter.PeerSortAdapter;
import com.elvonia.sq.doctor.bean.Peer;
import com.elvonia.sq.doctor.bean.RemindMessageVo;
import com.elvonia.sq.doctor.bean.VacineRemindMessageVo;
import com.elvonia.sq.doctor.callback.ServiceBindSucListener;
import com.elvonia.sq.doctor.contants.GroupListType;
import com.elvonia.sq.doctor.contants.MessageOptionType;
import com.elvonia.sq.doctor.dao.bean.ElvoniaSecretaryRebuild;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.dao.bean.IMessageSnapshotRebuild;
import com.elvonia.sq.doctor.dao.bean.PatientItem;
import com.elvonia.sq.doctor.dao.imp.MyPeerDbOperator;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.service.ChatMessageCallback;
import com.elvonia.sq.doctor.service.NewChatConnector;
import com.elvonia.sq.doctor.utils.PinyinComparator;
import com.elvonia.sq.doctor.utils.SortModel;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.utils.pinyin.MyPinyinConvert;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.SearchEditView;
import com.elvonia.sq.doctor.widget.SideBar;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.DropMenuPopupwindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同行
 */
public class PeerFragment extends BasePermissionFragment implements View.OnClickListener, DropMenuPopupwindow.MenuItemClickListener, ChatMessageCallback {

    // the home or MyPeerActivity: both host this fragment
    private BaseFragmentActivity mainActivity;
    private MyPeerActivity peerActivity;
    private LinearLayout fragment_peer_content;
    SearchEditView fragment_peer_searchEditView;
    private ListView lv_my_peer;
    private SideBar sidebar;
    private TextView tv_dialog,bottomPeerNum;
    private DropMenuPopupwindow mDropMenu;
    private View my_peer_head;
    private LinearLayout layout_add_peer_request;
    private TextView layout_invite_peer,tv_peer_add_msg_tips,layout_add_peer,layout_phone_contact,layout_nearby_peer,layout_peer_group_chat;
    /**
     * Replaced as a whole by each QueryTask's onPostExecute from the database results; mutual
     * peers only, with pending requests kept apart in requestPeers.
     */
    private List<Peer> peers = new ArrayList<>();
    /**
     * Unread peer-request count, written on the QueryTask background thread and read by
     * initMypeers on the UI thread to drive the red badge.
     */
    private int nomutualcount;
    private List<Peer> requestPeers = new ArrayList<>();
    PeerSortAdapter sortAdapter;
    /**
     * Full sorted list built from peers by initMypeers; stays null until the first QueryTask
     * finishes, which filterData and the item click handler check for.
     */
    List<SortModel> sourceDateList;
    private PinyinComparator pinyinComparator = new PinyinComparator();
    /**
     * Reused buffer of the rows passed to the adapter while searching; item clicks index into it
     * when the search box is not blank.
     */
    List<SortModel> filterDateList = new ArrayList<>();

    private MyPinyinConvert myPinyinConvert;
    private MyPeerDbOperator peerDbOperator;
    private QueryTask queryTask;
    private NewChatConnector newChatConnector;
    private final int MipCapture = 1,CreateGroupChat = 2;
    /**
     * True while the search box is blank and the header view is attached; filterData flips it to
     * re-add or remove the header only when the blank and non-blank states change.
     */
    private boolean mIsEmpty = true;

    /**
     * Shared helpers are created before initView so the views and listeners can use them; no data
     * is loaded here, because onResume starts the first query.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainActivity = activity;
        myPinyinConvert = new MyPinyinConvert(activity);
        peerDbOperator = new MyPeerDbOperator(activity);
        View root = inflater.inflate(R.layout.fragment_peer, container, false);
        initView(root);
        initListener();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancelling first keeps only one QueryTask outstanding; a task cancelled with
        // cancel(true) never reaches onPostExecute under the AsyncTask contract.
        endAsyncLoad();
        refreshData(true);
    }

    private void initView(View root) {
        headerView = (ActivityHeaderView) root.findViewById(R.id.fragment_peer_headerView);
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT_IMAGE,View.VISIBLE);
        headerView.setImage(ActivityHeaderView.Component.RIGHT_IMAGE,R.drawable.bg_msg_fragment_menu);
        headerView.setActivity(activity);
        fragment_peer_content = (LinearLayout) root.findViewById(R.id.fragment_peer_content);
        fragment_peer_searchEditView = (SearchEditView) root.findViewById(R.id.fragment_peer_searchEditView);
        fragment_peer_searchEditView.setActivity(activity);
        fragment_peer_searchEditView.setEditTextHint(R.string.please_input_doctor_name);
        errorView = (ErrorView) root.findViewById(R.id.ev_my_peer);
        lv_my_peer = (ListView) root.findViewById(R.id.lv_my_peer);
        tv_dialog = (TextView) root.findViewById(R.id.tv_dialog);
        sidebar = (SideBar) root.findViewById(R.id.sidebar);
        sidebar.setTextView(tv_dialog);
        // The header row is inflated separately and added as a ListView header, so it scrolls with
        // the list and takes list position 0.
        my_peer_head = LayoutInflater.from(activity).inflate(R.layout.fragment_peer_headview, null);
        layout_add_peer_request = (LinearLayout) my_peer_head.findViewById(R.id.layout_my_peer_head_add_peer_request);
        layout_invite_peer = (TextView) my_peer_head.findViewById(R.id.layout_my_peer_head_invite_peer);
        layout_add_peer = (TextView) my_peer_head.findViewById(R.id.layout_my_peer_head_add_peer);
        layout_phone_contact = (TextView) my_peer_head.findViewById(R.id.layout_my_peer_head_phone_contact);
        layout_nearby_peer = (TextView) my_peer_head.findViewById(R.id.layout_my_peer_head_nearby_peer);
        layout_peer_group_chat = (TextView) my_peer_head.findViewById(R.id.layout_my_peer_head_group_chat);
        tv_peer_add_msg_tips = (TextView) my_peer_head.findViewById(R.id.peer_fragment_add_peer_tips);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        my_peer_head.setLayoutParams(params);
        lv_my_peer.addHeaderView(my_peer_head);
    }

    private void initListener() {
        layout_add_peer_request.setOnClickListener(this);
        layout_invite_peer.setOnClickListener(this);
        layout_add_peer.setOnClickListener(this);
        layout_phone_contact.setOnClickListener(this);
        layout_nearby_peer.setOnClickListener(this);
        layout_peer_group_chat.setOnClickListener(this);
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Sets isInited, which is passed to ResponseErrorRunnable when an error is
                // reported; initMypeers resets it once a list is shown.
                isInited = true;
                requestPeerList(true);
            }
        });
        fragment_peer_searchEditView.addSearchListener(new SearchEditView.SearchListener() {
            @Override
            public void onSearch(String filterStr) {
                filterData(filterStr);
            }
        });
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = sortAdapter.getPositionForSection(s.charAt(0));
                // A result of -1 is skipped; otherwise the header count is added, because adapter
                // indexes do not count the header view while ListView positions do.
                if (position != -1) {
                    lv_my_peer.setSelection(position + lv_my_peer.getHeaderViewsCount());
                }
            }
        });
        lv_my_peer.setOnItemClickListener(new ItemClickListener(this));

        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                switch (c) {
                    case RIGHT_IMAGE:
                        showDropMen();
                        break;
                }
            }
        });
    }

    /**
     * requestNet true means that, after the database read, the task also asks the server for a
     * fresh list; false only redraws from the database.
     */
    public void refreshData(boolean requestNet) {
        queryTask = new QueryTask(requestNet);
        queryTask.execute();
    }

    public void endAsyncLoad() {
        if (queryTask != null) {
            queryTask.cancel(true);
            queryTask = null;
        }
    }

    private boolean isQuertNull;
    /**
     * queryNull is true when the local cache was empty: only then is the content hidden behind a
     * loading view, and only then does a failed response show an error, so a failure with cached
     * data keeps the old list on screen.
     */
    private void requestPeerList(boolean queryNull) {
        isQuertNull = queryNull;
        if (isQuertNull) {
            fragment_peer_content.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/doctoruser/mutualfollowdoctors/")).builder().enqueue(simpleWrapsRequestCallback);
    }

    /**
     * Status 1 means success and goes to parseMyPeer. Any other status, or any exception from
     * parsing or the database writes, reports an error only when the request started from an empty
     * cache; the error display is posted to the UI thread.
     */
    @Override
    protected void onSuccess(String url, String tag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, tag, wraps, jsonObject);
        try {
            if (1 == jsonObject.optInt("status")) {
                parseMyPeer(jsonObject.getJSONObject("data"));
            } else {
                if(isQuertNull)
                    activity.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE,jsonObject.optString("msg"))));
            }
        } catch (Exception e) {
            if(isQuertNull)
                activity.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE,getString(R.string.jsonException))));
        }
    }

    /**
     * Mirrors the server into the database: each of the two arrays either replaces its rows or,
     * when empty, clears them. A missing array makes getJSONArray throw, which onSuccess turns
     * into the JSON error.
     */
    protected void parseMyPeer(JSONObject jsonObject) throws JSONException {
        //好友列表
        JSONArray peerArray  = jsonObject.getJSONArray("mutualdoctoruserlist");
        // getDataList returns null for an empty array, so null or empty both lead to deleting all
        // stored mutual peers.
        List<Peer> cache_peerList = getDataList(peerArray,false);
        if (cache_peerList != null && cache_peerList.size() > 0) {
            peerDbOperator.insertPeers(cache_peerList);
        } else {
            peerDbOperator.deleteAllPeerFriends();
        }
        //请求加好友的列表
        JSONArray requestPeerArray = jsonObject.getJSONArray("nomutualdoctoruserlist");
        List<Peer> cache_requestPeersList = getDataList(requestPeerArray,true);
        if (cache_requestPeersList != null && cache_requestPeersList.size() > 0){
            peerDbOperator.insertPeers(cache_requestPeersList);
        } else {
            peerDbOperator.deleteAllPeerRequest();
        }
        // Reloads with requestNet false; passing true here would start another request after every
        // successful response.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshData(false);
            }
        });
    }

    /**
     * Rebuilds the sorted rows from peers, updates the badge, creates the adapter on the first
     * call and updates it after that, then shows the content and footer count.
     */
    private void initMypeers() {
        isInited = false;
        sourceDateList = filledData(peers);
        Collections.sort(sourceDateList, pinyinComparator);
        //通知小红点数量
        if (nomutualcount==0){
            tv_peer_add_msg_tips.setVisibility(View.GONE);
        }else {
            tv_peer_add_msg_tips.setVisibility(View.VISIBLE);
            tv_peer_add_msg_tips.setText("" +nomutualcount);
        }
        if (sortAdapter != null) {
            sortAdapter.updateListView(sourceDateList);
        } else {
            sortAdapter = new PeerSortAdapter(activity, sourceDateList);
            lv_my_peer.setAdapter(sortAdapter);
        }
        fragment_peer_content.setVisibility(View.VISIBLE);
        sidebar.setVisibility(View.VISIBLE);
        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
        setBottomPeerNum(sourceDateList.size());
    }

    /**
     * The footer TextView is created once and reused. Removing it before adding keeps exactly one
     * footer; for example, num 12 shows "12位同行".
     */
    private void setBottomPeerNum(int num){
        if (bottomPeerNum == null) {
            bottomPeerNum = new TextView(activity);
            bottomPeerNum.setTextSize(17);
            bottomPeerNum.setTextColor(getResources().getColor(R.color.listview_content_color));
            bottomPeerNum.setBackgroundColor(getResources().getColor(R.color.white));
            bottomPeerNum.setGravity(Gravity.CENTER);
            int dp_12 = (int) SysUtils.convertDpToPixel(12);
            bottomPeerNum.setPadding(0,dp_12,0,dp_12);
            bottomPeerNum.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        bottomPeerNum.setText(num + "位同行");
        lv_my_peer.removeFooterView(bottomPeerNum);
        lv_my_peer.addFooterView(bottomPeerNum);
    }

    /**
     * Maps each JSON entry to a Peer; isPeerAdd marks it as a pending request (followstatus 2,
     * request and read flags 1) instead of a mutual peer (followstatus 3). An empty array returns
     * null, not an empty list.
     */
    private List<Peer> getDataList(JSONArray jsonArray, boolean isPeerAdd) throws JSONException {
        if (jsonArray != null && jsonArray.length() <= 0)
            return null;
        List<Peer> list = new ArrayList<Peer>();
        JSONObject singleJsonObject;
        Peer peer;
        for (int i = 0; i < jsonArray.length(); i++) {
            singleJsonObject = jsonArray.getJSONObject(i);
            peer = new Peer();
            peer.doctoruid = convertJsonInt(singleJsonObject,"doctoruid");
            peer.doctorname = singleJsonObject.optString("doctorname");
            peer.avatar = singleJsonObject.optString("avatar");
            peer.ID_identification = convertJsonInt(singleJsonObject,"is_community_doctor");
            peer.hospital_name = singleJsonObject.optString("hospital_name");
            peer.department_name = singleJsonObject.optString("department_name");
            peer.specialSigned = convertJsonInt(singleJsonObject,"special_signed");
            //是否添加好友请求
            if (isPeerAdd){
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

    /**
     * Inner (non-static) task, so it writes the fragment's peers, requestPeers and nomutualcount
     * directly.
     */
    public class QueryTask extends AsyncTask<Void, Void, Void> {

        private List<Peer> cachePeers;
        private List<Peer> cacheRequestPeers;
        private boolean requestNet;

        public QueryTask(boolean requestNet){
            this.requestNet = requestNet;
        }

        /**
         * Runs the three database reads off the UI thread; results stay in the task fields until
         * onPostExecute copies them on the UI thread.
         */
        @Override
        protected Void doInBackground(Void... params) {
            //获取未读消息数量
            nomutualcount = peerDbOperator.countUnReadPeerAddNum();
            cachePeers = peerDbOperator.queryPeer(false);
            cacheRequestPeers = peerDbOperator.queryPeer(true);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Clearing before adding replaces the shown data, so rows removed from the database
            // also disappear from the list.
            peers.clear();
            requestPeers.clear();
            peers.addAll(cachePeers);
            requestPeers.addAll(cacheRequestPeers);
            // The network request is started before the redraw, and it shows a loading view only
            // when the database held no peers.
            if (requestNet)
                requestPeerList(peers.size() == 0 ? true : false);
            initMypeers();
            // Reapplies the current search, so a reload while the user is searching keeps the
            // filtered view and does not jump back to the full list.
            String search_str = fragment_peer_searchEditView.getEditTextStr().toString().trim();
            if(!TextUtils.isEmpty(search_str))
                filterData(search_str);
        }
    }

    /**
     * 根据输入框中的内容为lv_my_peer列表项进行过滤
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // Returns before any list change when no query has finished yet, since there is nothing to
        // filter.
        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
        if (sourceDateList == null) {
            return;
        }
        filterDateList.clear();
        filterDateList.addAll(sourceDateList);
        // Blank search after a non-blank one: the header is put back and every row is shown. A
        // blank search while already blank changes no views and shows every row.
        if (TextUtils.isEmpty(filterStr.trim()) && !mIsEmpty){
            lv_my_peer.removeAllViewsInLayout();
            lv_my_peer.addHeaderView(my_peer_head);
            mIsEmpty = true;
        } else if (!TextUtils.isEmpty(filterStr.toString().trim())) {
            mIsEmpty = false;
            lv_my_peer.removeAllViewsInLayout();
            lv_my_peer.removeHeaderView(my_peer_head);
            filterDateList.clear();
            for (SortModel sortModel : sourceDateList) {
                String name = sortModel.getName();
                if (!TextUtils.isEmpty(name) && name.contains(filterStr.trim()))
                    filterDateList.add(sortModel);
            }
        }

        // The "no search result" view is shown only during a non-blank search with no matches; a
        // blank search with no peers still shows the content.
        if (filterDateList.size() == 0 && !mIsEmpty) {
            fragment_peer_content.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_SEARCH_RESULT);
        } else {
            fragment_peer_content.setVisibility(View.VISIBLE);
            errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
        }
        // The filtered rows are sorted again, because the adapter shows them in the order of this
        // list.
        Collections.sort(filterDateList, pinyinComparator);
        sortAdapter.updateListView(filterDateList);
        //显示列表底部显示xx位同行
        setBottomPeerNum(filterDateList.size());
    }

    /**
     * Wraps each Peer in a SortModel with its section letter: the first pinyin character
     * uppercased if it is A to Z, otherwise "#"; for example, pinyin starting with "w" gives "W"
     * and one starting with a digit gives "#". Peers whose pinyin is empty are left out, so they
     * are not listed or counted.
     */
    private List<SortModel> filledData(List<Peer> peers) {
        List<SortModel> mSortList = new ArrayList<SortModel>();
        SortModel sortModel;
        for (int i = 0; i < peers.size(); i++) {
            sortModel = new SortModel();
            sortModel.setName(peers.get(i).doctorname);
            sortModel.setData(peers.get(i));//把doctor塞进去
            String pinyin = myPinyinConvert.toPinyin(peers.get(i).doctorname);
            if (pinyin.length()>=1) {
                String sortString = pinyin.substring(0, 1).toUpperCase(Locale.getDefault());
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase(Locale.getDefault()));
                } else {
                    sortModel.setSortLetters("#");
                }
                mSortList.add(sortModel);
            }
        }
        return mSortList;
    }

    /**
     * Static nested class that keeps an explicit reference to the fragment and reads its lists and
     * adapter when a row is tapped.
     */
    static class ItemClickListener implements AdapterView.OnItemClickListener {

        final PeerFragment fragment;
        ItemClickListener(PeerFragment fragment){
            this.fragment = fragment;
        }

        /**
         * Turns the ListView position into an adapter index. With a blank search the header is at
         * 0 and the footer at size+1, so taps on the footer are ignored and other positions are
         * shifted down by one; with 3 peers, position 2 becomes index 1. During a search there is
         * no header, so position equals index and the footer sits at size.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (TextUtils.isEmpty(fragment.fragment_peer_searchEditView.getEditTextStr().toString().trim())) {
                if(fragment.sourceDateList == null || fragment.sourceDateList.size() == 0)
                    return;
                if(position ==  fragment.sourceDateList.size()+1){
                    return;
                }
                //列表头占一个位置
                position--;
                // Clamps out-of-range indexes into the list; a position of -1 becomes 0.
                if (position == fragment.sourceDateList.size())
                    position = fragment.sourceDateList.size()-1;
                if (position == -1)
                    position = 0;
            } else {
                if(fragment.filterDateList == null || fragment.filterDateList.size() == 0)
                    return;
                if(position ==  fragment.filterDateList.size()){
                    return;
                }
                if (position == -1)
                    position = 0;
            }
            // Opens the detail screen of the tapped doctor, identified only by doctoruid.
            Peer peer = (Peer)((SortModel)fragment.sortAdapter.getItem(position)).getData();
            Bundle extras = new Bundle();
            extras.putInt("doctoruid", peer.doctoruid);
            fragment.activity.goActivity(extras, DoctorDetailActivity.class);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Unread request marks are cleared in the database before opening the request list, so
            // the badge is gone when this screen reloads on resume.
            case R.id.layout_my_peer_head_add_peer_request://同行申请
                peerDbOperator.clearPeerAddRequestUnReadMsg();
                activity.goActivity(PeerAddRequestActivity.class);
                break;
            case R.id.layout_my_peer_head_invite_peer://邀请同行
                Bundle extras = new Bundle();
                extras.putSerializable("invite_type", BaseShareActivity.INVITE_TYPE.INVITE_DOCTOR);
                extras.putString("activity_title", getString(R.string.invite_peer));
                activity.goActivity(extras, CommonUserCodeActivity.class);
                break;
            case R.id.layout_my_peer_head_add_peer://我要加同行
                // authentication_status 1 opens the screen; 0 and 2 show one toast and 3 shows
                // another; any other value does nothing.
                switch (app.getAccount().authentication_status){
                    case 0://审核中
                    case 2://无法审核过
                        ToastUtils.popUpToast(R.string.add_request_in_certification_tips);
                        break;
                    case 1://审核通过了
                        activity.goActivity(AddPeerActivity.class);
                        break;
                    case 3://审核中，但是可以为你提供好友推荐
                        ToastUtils.popUpToast(R.string.add_request_in_certification_tips_no);
                        break;
                }
                break;
            case R.id.layout_my_peer_head_phone_contact://手机通讯录好友
                activity.goActivity(PhoneBookFriendsActivity.class);
                break;
            case R.id.layout_my_peer_head_nearby_peer://可能认识的人
                switch (app.getAccount().authentication_status){
                    case 0://审核中
                    case 2://无法审核过
                        ToastUtils.popUpToast(R.string.add_request_in_certification_tips);
                        break;
                    case 1://审核通过了
                        activity.goActivity(NearPeerActivity.class);
                        break;
                    case 3://审核中，但是可以为你提供好友推荐
                        ToastUtils.popUpToast(R.string.add_request_in_certification_tips_no);
                        break;
                }
                break;
            case R.id.layout_my_peer_head_group_chat://群聊
                Bundle extra = new Bundle();
                extra.putSerializable("groupListType", GroupListType.GroupList_Websocket);
                activity.goActivity(extra,GroupSocketListActivity.class);
                break;
        }
    }

    /**
     * When the chat service binds, keeps the connector and registers this fragment as its message
     * callback; onDestroy removes that registration.
     */
    private ServiceBindSucListener serviceBindSucListener = new ServiceBindSucListener() {
        @Override
        public void onSuccess(NewChatConnector newChatConnector) {
            if(newChatConnector != null) {
                PeerFragment.this.newChatConnector = newChatConnector;
                newChatConnector.addChatMessageCallback(PeerFragment.this);
            }
        }
    };

    /**
     * Hands the bind listener to the code that binds the chat service, since the fragment does not
     * bind it itself.
     */
    public ServiceBindSucListener getServiceBindSucListener() {
        return serviceBindSucListener;
    }

    /**
     * Only bizScene 1 reloads the list; the callback is handled on the UI thread and reads only
     * the database, with no network request.
     */
    @Override
    public void onVIPChangeMsg(int bizScene, int doctoruid, int specialSigned, boolean isOpen) {
        if(bizScene == 1) {
            //更新好友列表
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    endAsyncLoad();
                    refreshData(false);
                }
            });
        }
    }

    /**
     * The remaining ChatMessageCallback methods do nothing here, since this screen reacts only to
     * VIP changes.
     */
    @Override
    public void onMessage(IMessageRebuild iMessage) {}

    @Override
    public void onSecretaryMessage(ElvoniaSecretaryRebuild secretary) {}

    @Override
    public void onGroupMessage(MessageOptionType optionType, IMessageSnapshotRebuild groupIMessage) {}

    @Override
    public void onMessageSended(IMessageRebuild iMessage) {}

    @Override
    public void onMessageSendFail(IMessageRebuild iMessage) {}

    @Override
    public void onSecretaryMessageSended(ElvoniaSecretaryRebuild secretary) {}

    @Override
    public void onGroupMessageSended(MessageOptionType optionType, IMessageSnapshotRebuild groupIMessage) {}

    @Override
    public void onGroupOptionSuccess(MessageOptionType optionType, IMessageSnapshotRebuild groupIMessage, List<IMessageSnapshotRebuild> groupList) {}

    @Override
    public void onGroupOptionFail(MessageOptionType optionType, IMessageSnapshotRebuild groupIMessage) {}

    @Override
    public void onFuctionMsg(MessageOptionType optionType, ArrayList<PatientItem> patientItems) {}

    @Override
    public void onRemindMsg(MessageOptionType optionType, ArrayList<RemindMessageVo> remindMessageVos) {}

    @Override
    public void onRemindMsg(MessageOptionType optionType, VacineRemindMessageVo vacineRemindMessageVo) {}

    @Override
    public void onClose(int code, String reason, boolean remote) {}

    @Override
    public void onError(Exception ex, JSONObject json) {}

    @Override
    public void onPullListMsg(MessageOptionType optionType, List list) {

    }

    @Override
    public void onDealServiceModuleMsg(String serviceCode, Object netWorkPatient) {

    }

    /**
     * The drop-down menu is built once, with item type 1 for scanning and 2 for group chat, then
     * reused on later taps.
     */
    private void showDropMen() {
        if (null != mDropMenu) {
            mDropMenu.showAsDropDown(headerView, 0, 0);
        } else {
            mDropMenu = new DropMenuPopupwindow(activity);
            mDropMenu.addMenuItem(getResources().getDrawable(R.drawable.msg_fragment_menu_scan), getResources().getString(R.string.start_scan_code), 1);
            mDropMenu.addMenuItem(getResources().getDrawable(R.drawable.msg_fragment_menu_group_chat), getResources().getString(R.string.start_group_chat), 2);
            mDropMenu.setItemClickListener(this);
            mDropMenu.showAsDropDown(headerView, 0, 0);
        }
    }

    /**
     * Type 1 only asks for camera permission; the scanner is opened by cameraDelegate, which also
     * closes the menu. Type 2 opens group chat creation directly and closes the menu.
     */
    @Override
    public void menuItemClick(List<TextView> list, int itemType) {
        switch (itemType) {
            case 1:
                requestCameraPermissions(null);
                break;
            case 2:
                mainActivity.goActivity(CreateGroupChatActivity.class);
                if(mDropMenu.isShowing())
                    mDropMenu.dismiss();
                break;
        }
    }

    @Override
    public boolean useCameraDelegate() {
        return true;
    }

    /**
     * Opens the QR capture screen and closes the drop-down menu if it is still showing.
     */
    @Override
    public void cameraDelegate(Bundle bundle) {
        super.cameraDelegate(bundle);
        mainActivity.goActivity(ElvoniaCaptureActivity.class);
        if(mDropMenu.isShowing())
            mDropMenu.dismiss();
    }

    /**
     * Left empty; the menu is closed explicitly in menuItemClick and cameraDelegate.
     */
    @Override public void dismiss() {}

    /**
     * Unregisters from the chat connector so it does not call back into a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(newChatConnector != null) {
            newChatConnector.removeChatMessageCallback(this);
        }
    }
}
