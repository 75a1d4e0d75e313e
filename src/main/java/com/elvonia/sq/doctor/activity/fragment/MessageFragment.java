/*
 * Builds the message tab: a list of conversation snapshots read from the local database, topped by
 * a header holding a rolling banner, a qualification-status tip bar, shortcut buttons and a
 * summary row for the secretary channel. onCreate creates the database operators, onCreateView
 * inflates the layout and list header, onStart attaches listeners and sends the banner and
 * authentication-status requests, and onResume cancels any pending load before starting a new one
 * through refreshListView. QueryMessageAsyncTask reads snapshots and read marks in the background,
 * then refills the shared data list, sums the miss counts into the unread totals and calls
 * setAdapter, which builds the adapter once and afterwards only notifies it. Server replies come
 * back through onSuccess and onError, picked out by the flag each request was sent with; the
 * authentication reply writes its fields through AccountKeeper and then initAuthViewTips redraws
 * the tip bar.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.AccountKeeper;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.ElvoniaCaptureActivity;
import com.elvonia.sq.doctor.activity.ElvoniaSecretaryListActivity;
import com.elvonia.sq.doctor.activity.MainActivity;
import com.elvonia.sq.doctor.activity.SignServiceUserIdCardInfoActivity;
import com.elvonia.sq.doctor.activity.WebActivity;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.BannerVo;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.elvonia.sq.doctor.contants.ChatType;
import com.elvonia.sq.doctor.dao.bean.ElvoniaSecretaryRebuild;
import com.elvonia.sq.doctor.dao.bean.IMessageSnapshotRebuild;
import com.elvonia.sq.doctor.dao.imp.ElvoniaSecretaryDbOperatorRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageSnapShotDbOperatorRebuild;
import com.elvonia.sq.doctor.dao.imp.MyPeerDbOperator;
import com.elvonia.sq.doctor.dao.imp.PatientSignDbOperator;
import com.elvonia.sq.doctor.dao.imp.ReadMarkDbOperator;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.utils.FileUtils;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ElvoniaBannerView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.groupavatar.GroupAvatar;
import com.elvonia.sq.doctor.widget.swipelist.SwipeMenu;
import com.elvonia.sq.doctor.widget.swipelist.SwipeMenuCreator;
import com.elvonia.sq.doctor.widget.swipelist.SwipeMenuItem;
import com.elvonia.sq.doctor.widget.swipelist.SwipeMenuListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself in setListener as the banner's click listener, so a tapped banner opens its
 * page through onBannerItemClick.
 */
public class MessageFragment extends BasePermissionFragment implements ElvoniaBannerView.OnBannerItemClickListener<BannerVo> {
    private CommonListViewAdapter adapter;
    private SwipeMenuListView messageListView;
    /**
     * Taken from the application in onCreate and again in refreshAvatar; initAuthViewTips,
     * refreshAuthStatus and the adapter's parseMsgString read its status fields and doctor id.
     */
    Account account;
    private TextView secretaryTimeTv, secretaryMsgTv;
    private RelativeLayout rlBannerHeardView;
    private CircleImageView bannerAvatar;
    private ImageView messageAuthTipsDeleIm, bannerRight;

    /**
     * Shown left of a message text while its status is 2; its bounds are set in onCreateView
     * because setCompoundDrawables draws nothing for a drawable whose bounds were never set.
     */
    private Drawable drawableSending;
    /**
     * Shown left of a message text while its status is 3, with bounds set in onCreateView for the
     * same reason.
     */
    private Drawable drawableFail;
    /**
     * Holds only the most recently started load, so endAsyncLoad can cancel that one task.
     */
    private QueryMessageAsyncTask asyncTask; // 异步任务对象

    private LinearLayout llHeaderSignPatient, llHeaderDoctorService, llHeaderMyCount;

    /**
     * Stays null until the first banner reply; parseBannerData replaces it with a new list on each
     * reply.
     */
    private List<BannerVo> banners = null;
    private ElvoniaBannerView headerBanner;

    ImageView secretaryMsgTipsIv;
    private LinearLayout elvoNiaSecretaryLL;
    LinearLayout messageAuthTipsLL;
    private TextView messageAuthTipsTv;

    /**
     * Count of unread secretary messages, refreshed by refreshSecretaryData; it only drives the
     * secretary dot and is never added to totalUnreadMsgNum.
     */
    private int secretaryUnreadMsgNum = 0;
    /**
     * Sum of missCount over all loaded snapshots, recomputed from zero in each onPostExecute.
     */
    private int msgUnreadNum = 0;
    /**
     * Value handed to MainActivity.setMsgTips; refreshListView resets it to 0,
     * refreshSecretaryData sets it to the previous load's msgUnreadNum, and onPostExecute sets it
     * to the new sum, so a badge of 5 can stay at 5 until a load that sums 7 finishes.
     */
    int totalUnreadMsgNum = 0;

    /**
     * The adapter is given this same list object, so it is cleared and refilled in place rather
     * than replaced, and click and swipe positions index straight into it.
     */
    List<IMessageSnapshotRebuild> data;
    MainActivity mainActivity;
    ReadMarkDbOperator readMarkDbOperator;
    private MyPeerDbOperator myPeerDbOperator;
    private PatientSignDbOperator patientSignDbOperator;
    private ElvoniaSecretaryDbOperatorRebuild secretaryDbOperator;
    IMessageSnapShotDbOperatorRebuild snapShotDbOperator;

    /**
     * Creates the database operators once per fragment instance; they are used both from click
     * handlers and from the background task.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = new ArrayList<>();
        secretaryDbOperator = new ElvoniaSecretaryDbOperatorRebuild(activity);
        snapShotDbOperator = new IMessageSnapShotDbOperatorRebuild(activity);
        readMarkDbOperator = new ReadMarkDbOperator(activity);
        myPeerDbOperator = new MyPeerDbOperator(activity);
        patientSignDbOperator = new PatientSignDbOperator(activity);
        account = app.getAccount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The host activity must be a MainActivity, otherwise this cast throws a
        // ClassCastException.
        mainActivity = (MainActivity) activity;

        // Loads both status icons once per view creation, with bounds set to their minimum sizes
        // for later setCompoundDrawables calls.
        drawableSending = mainActivity.getResources().getDrawable(
                R.drawable.icon_msg_sending);
        drawableSending.setBounds(0, 0, drawableSending.getMinimumWidth(),
                drawableSending.getMinimumHeight());
        drawableFail = mainActivity.getResources().getDrawable(
                R.drawable.icon_msg_send_fail);
        drawableFail.setBounds(0, 0, drawableFail.getMinimumWidth(),
                drawableFail.getMinimumHeight());

        View root = inflater.inflate(R.layout.fragment_message, container, false);
        initView(root);
        return root;
    }

    @Override
    public void onStart() {
        // Runs on every start, so listeners are attached again and both the banner and
        // authentication requests are sent again each time the fragment becomes visible.
        super.onStart();

        // Each setter keeps only one listener, so repeating this on every start replaces the
        // earlier listeners rather than stacking them.
        setListener();
        getBannerData();
        initAuthViewTips();
        getAuthStatus();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Cancels a load still in flight before the new one starts, so the older task cannot
        // refill the list afterwards.
        endAsyncLoad();
        // 刷新消息列表
        refreshListView(false);
        // Paired with stopRoll in onPause so the banner only rolls while the fragment is resumed.
        headerBanner.startRoll();
    }

    @Override
    public void onPause() {
        super.onPause();
        headerBanner.stopRoll();
    }

    /**
     * Lets the host start or stop the banner roll from outside the fragment's own lifecycle.
     */
    public void setHeaderBanner(boolean start){
        if (start){
            headerBanner.startRoll();
        }else {
            headerBanner.stopRoll();
        }
    }

    /**
     * 更换头像
     */
    public void refreshAvatar() {
        // Returns without changing the avatar when the application reference is null; a null
        // account also leaves the current image in place.
        if (app == null) return;
        account = app.getAccount();
        if (account != null) {
            // An empty avatar URL falls back to the default doctor image; otherwise the URL is
            // handed to the circle image view to load.
            if (TextUtils.isEmpty(account.avatar)) {
                bannerAvatar.setImageDrawable(getResources().getDrawable(R.drawable.ic_avatar_doctor_default));
            } else {
                bannerAvatar.setImageUrl(account.avatar);
            }
        }
    }

    /**
     * 初始化视图
     */
    @SuppressLint("InflateParams")
    private void initView(View root) {
        rlBannerHeardView = root.findViewById(R.id.head_view_title);
        bannerAvatar = root.findViewById(R.id.headview_title_avatar);
        bannerRight = root.findViewById(R.id.headview_title_right);

        // Reads the account through AccountKeeper rather than the account field, and sets the
        // avatar the same way refreshAvatar does.
        Account account = app.getAccountKeeper().getAccount();
        if (account != null) {
            if (TextUtils.isEmpty(account.avatar)) {
                bannerAvatar.setImageDrawable(getResources().getDrawable(R.drawable.ic_avatar_doctor_default));
            } else {
                bannerAvatar.setImageUrl(account.avatar);
            }
        }

        // List headers need AbsListView layout parameters, so the inflated header is wrapped in a
        // vertical LinearLayout that carries them.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        LinearLayout layout_header = new LinearLayout(app);
        layout_header.setOrientation(LinearLayout.VERTICAL);
        layout_header.setLayoutParams(params);// 设置布局参数
        // Everything above the conversation rows comes from this one inflated layout: banner, tip
        // bar, shortcut buttons and secretary row.
        View messageView = LayoutInflater.from(activity).inflate(R.layout.item_message_fragment_elvonia_secretary, null);

        headerBanner = messageView.findViewById(R.id.head_view_banner);
        headerBanner.setWHRatio(2.1f);
        headerBanner.setFocusable(true);
        headerBanner.setFocusableInTouchMode(true);
        headerBanner.requestFocus();

        messageAuthTipsLL = messageView.findViewById(R.id.fragment_message_auth_tips_ll);
        messageAuthTipsTv = messageView.findViewById(R.id.fragment_message_auth_tips);
        messageAuthTipsDeleIm = messageView.findViewById(
                R.id.fragment_message_auth_tips_dele);

        llHeaderSignPatient = messageView.findViewById(R.id.ll_header_sgin_paient);
        llHeaderDoctorService = messageView.findViewById(R.id.ll_header_doctor_service);
        llHeaderMyCount = messageView.findViewById(R.id.ll_header_my_count);

        elvoNiaSecretaryLL = messageView.findViewById(
                R.id.item_fragment_secretary);
        secretaryMsgTipsIv = messageView.findViewById(R.id.message_secretary_msg_tips);
        secretaryTimeTv = messageView.findViewById(R.id.message_secretary_time);
        secretaryMsgTv = messageView.findViewById(R.id.message_secretary_msg);

        messageListView = root.findViewById(R.id.fragment_message_listview);

        layout_header.addView(messageView);// 给头部添加 一个布局
        // The header takes list position 0, which is why the item click handler subtracts one
        // before indexing data.
        messageListView.addHeaderView(layout_header);// 给列表添加头部布局
        // Gives every row one swipe item, so the menu click handler only ever receives index 0
        // from it.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
                deleteItem.setBackground(new ColorDrawable(Color.parseColor("#f37c7c")));
                // The button width is 90 dp converted to pixels for the current screen density.
                deleteItem.setWidth((int) SysUtils.convertDpToPixel(90));
                deleteItem.setTitle(mainActivity.getString(R.string.delete));
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };

        messageListView.setMenuCreator(creator);
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        // Banner taps reach onBannerItemClick on this fragment.
        headerBanner.setBannerItemClickListener(this);

        bannerAvatar.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the avatar asks MainActivity to open or close its sliding menu.
                mainActivity.onSlidingMenuControl();
            }
        });

        bannerRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the capture screen at once when camera and storage permissions are already
                // granted; otherwise the request goes out with code 1 and this fragment, and
                // cameraDelegate, enabled by useCameraDelegate, opens the same screen.
                if (activity.hasAllPermissionGranted(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1, MessageFragment.this)) {
                    activity.goActivity(ElvoniaCaptureActivity.class);
                }
            }
        });

        // 跳转签约患者界面
        llHeaderSignPatient.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // Each shortcut passes a different byte code to MainActivity.sendMessage, which
                // chooses what to open.
                mainActivity.sendMessage((byte) 0);
            }
        });

        llHeaderDoctorService.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mainActivity.sendMessage((byte) 2);
            }
        });

        llHeaderMyCount.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mainActivity.sendMessage((byte) 3);
            }
        });

        elvoNiaSecretaryLL.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads the same mark, with arguments 1 and 2, that setMsgMark and the background
                // task use for the secretary dot: when it equals 1 the secretary chat opens
                // directly, any other value opens the secretary list.
                int unReadNum = readMarkDbOperator.queryReadMark(1, 2);
                if (unReadNum == 1) {
                    mainActivity.goChatActivity(ChatType.TYPE_SECRETARY);
                } else {
                    activity.goActivity(ElvoniaSecretaryListActivity.class);
                }
            }
        });

        messageListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // position : 1 2 3 4 ...
                if (position < 1) return;
                // Position 1 is the first conversation row and maps to data index 0, because the
                // header sits at position 0.
                IMessageSnapshotRebuild snapShot = data.get(position - 1);
                ChatType chatType;
                // Any snapshot with a positive groupId opens as a group chat whatever its msgType;
                // all others get their chat type from msgType.
                if (snapShot.groupId > 0) {
                    chatType = ChatType.TYPE_GROUP;
                } else {
                    chatType = ChatType.convertMsgType2ChatType(snapShot.msgType);
                }
                mainActivity.goChatActivity(snapShot.groupId, snapShot.uidSnapshoot, snapShot.usernameSnapshoot,
                        chatType);
                // 设置已读状态
                snapShotDbOperator.updateSnapshotState(chatType, snapShot.uidSnapshoot, snapShot.groupId, 0);
                // Passing true reloads only the conversation list and skips the secretary, patient
                // and authentication refreshes.
                refreshListView(true);
            }
        });

        messageListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // position : 0 1 2 3 4
                final IMessageSnapshotRebuild snapshot = data.get(position);
                // The chat type is derived from msgType alone, and the stored snapshot is deleted
                // by that type together with the user and group ids.
                ChatType chatType = ChatType.convertMsgType2ChatType(snapshot.msgType);
                snapShotDbOperator.deleteIMessageSnapshotByParameters(chatType,
                        snapshot.uidSnapshoot, snapshot.groupId);

                // Lowers the badge by the deleted row's unread count: a total of 7 with a row
                // missCount of 3 leaves 4, which setAdapter then passes to setMsgTips;
                // msgUnreadNum itself is left unchanged.
                totalUnreadMsgNum -= snapshot.missCount;

                // Removes the row from the shared list, then setAdapter notifies the adapter so
                // the list redraws.
                data.remove(position);
                setAdapter();
                return false;
            }
        });
        // 设置滚动监听
        messageListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Title bar height, cached on first use; it stays 0 until the bar has been measured,
            // so it is read again on later scroll events until it is nonzero.
            int titleHeight;
            // Set after the first nonzero offset, so the reset to transparent only happens after
            // the list has actually moved.
            boolean hasInit = false;
            // Records that the opaque colour has already been set, so it is not set again on every
            // scroll event past the threshold.
            boolean hasOver = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                final View vv = messageListView.getChildAt(0);
                // Returns early when the list has no child views yet.
                if (vv == null) {
                    return;
                }
                //获取滑动的距离
                final int mTop = Math.abs(messageListView.getChildAt(0).getTop());
                if (titleHeight == 0) {
                    titleHeight = rlBannerHeardView.getMeasuredHeight();
                }
                if (mTop == 0) {
                    hasOver = false;
                    // Clears the colour only when the header is the first visible item and the
                    // list has scrolled at least once before.
                    if (firstVisibleItem == 0 && hasInit)
                        rlBannerHeardView.setBackgroundColor(Color.argb(0, 50, 106, 199));
                } else {
                    hasInit = true;
                    if (mTop <= titleHeight) {
                        // Opacity grows in proportion to the offset: with a title height of 100
                        // and an offset of 40, val is 0.4 and alpha is 102 out of 255.
                        float val = (float) mTop * 1.0f / (float) titleHeight;
                        rlBannerHeardView.setBackgroundColor(Color.argb((int) (255 * val), 50, 106, 199));
                        hasOver = false;
                    } else if (!hasOver) {
                        rlBannerHeardView.setBackgroundColor(Color.argb(255, 50, 106, 199));
                        hasOver = true;
                    }
                }
            }
        });


    }

    @Override
    public boolean useCameraDelegate() {
        // Returning true makes cameraDelegate the path taken once the camera permission request
        // finishes.
        return true;
    }

    @Override
    public void cameraDelegate(Bundle bundle) {
        super.cameraDelegate(bundle);
        // Opens the capture screen after the base class has handled the permission result.
        activity.goActivity(ElvoniaCaptureActivity.class);
    }

    // 异步加载消息列表
    public void refreshListView(boolean flag) {
        // Starts the badge from zero; refreshSecretaryData and then the background task fill it in
        // again.
        totalUnreadMsgNum = 0;

        if (!flag) {
            refreshSecretaryData();
            refreshPatientData();
            refreshAuthStatus();
        }

        // A new task is created on every call; the field keeps only this newest task.
        asyncTask = new QueryMessageAsyncTask();
        asyncTask.execute();
    }

    // 结束异步任务
    public void endAsyncLoad() {
        if (asyncTask != null) {
            // Cancelling means AsyncTask will not call onPostExecute for that task, so the shared
            // list is not refilled by it.
            asyncTask.cancel(true);
            asyncTask = null;
        }
    }

    public void refreshAuthStatus() {
        // Only asks the server for the status while any of the three fields differs from 1; once
        // all are 1 this refresh sends no request.
        if (account.authentication_status != 1
                || account.specialSigned != 1 || account.modify_authentication_status != 1) {
            getAuthStatus();
        }
    }

    /**
     * 刷新安皓秘书数据
     */
    public void refreshSecretaryData() {
        // Recounts unread secretary messages from the local table on every refresh.
        secretaryUnreadMsgNum = 0;
        secretaryUnreadMsgNum = secretaryDbOperator.queryUnreadMsgNum();
        // At this point msgUnreadNum still holds the previous load's sum, so the badge shows that
        // value until the new load completes.
        totalUnreadMsgNum = msgUnreadNum;
        mainActivity.setMsgTips(totalUnreadMsgNum);

        // The secretary dot shows when there is at least one unread secretary message, and the
        // background task may show it again based on the read mark.
        if (secretaryUnreadMsgNum > 0) {
            secretaryMsgTipsIv.setVisibility(View.VISIBLE);
        } else {
            secretaryMsgTipsIv.setVisibility(View.GONE);
        }

        // Only the latest secretary record is shown; its type picks which time and text fields are
        // used below.
        ElvoniaSecretaryRebuild secretary = secretaryDbOperator.queryLastSecretary();

        // The time label hides only when both time fields are zero, as with no secretary record
        // yet.
        if (secretary.dateline == 0 && secretary.secretaryDateline == 0) {
            secretaryTimeTv.setVisibility(View.GONE);
        } else {
            secretaryTimeTv.setVisibility(View.VISIBLE);
        }

        // Type 0 shows dateline and a text, picture or voice label, falling back to a fixed tip;
        // types 1 and 2 show secretaryDateline with list or content text; other types leave the
        // labels as they were.
        switch (secretary.iteSecretaryType) {
            case 0: // 普通消息
                secretaryTimeTv.setText(DateTimeUtils.tranTime(secretary.dateline));

                String secretaryMsg = "";

                if (!TextUtils.isEmpty(secretary.message)) {
                    secretaryMsg = secretary.message;
                } else if (!TextUtils.isEmpty(secretary.pic)) {
                    secretaryMsg = "[图片]";
                } else if (!TextUtils.isEmpty(secretary.voice)) {
                    secretaryMsg = "[语音]";
                } else {
                    secretaryMsg = mainActivity.getString(R.string.elvonia_secrecy_tips);
                }
                secretaryMsgTv.setText(secretaryMsg);
                break;
            case 1: // 列表消息
                secretaryTimeTv.setText(DateTimeUtils.tranTime(secretary.secretaryDateline));
                // Type 1 requires a non-empty list: the first entry's content is shown, or its
                // title when the content is empty.
                if (!TextUtils.isEmpty(secretary.list.get(0).content)) {
                    secretaryMsgTv.setText(secretary.list.get(0).content);
                } else {
                    secretaryMsgTv.setText(secretary.list.get(0).title);
                }
                break;

            case 2: // 独立消息
                secretaryTimeTv.setText(DateTimeUtils.tranTime(secretary.secretaryDateline));
                secretaryMsgTv.setText(secretary.content);
                break;
            default:
                break;
        }

        // Status 2 shows the sending icon, status 3 the failure icon, and any other status clears
        // the icon, matching the rule used for list rows.
        if (secretary.msgStatus == 3) {// 发送失败
            secretaryMsgTv.setCompoundDrawables(drawableFail, null, null, null);
        } else if (secretary.msgStatus == 2) {
            secretaryMsgTv.setCompoundDrawables(drawableSending, null, null, null);
        } else {
            secretaryMsgTv.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 刷新签约患者目标数据
     */
    public void refreshPatientData() {

        // Counts patients whose read status is 2 and reads the marks for arguments (2, 5) and (2,
        // 6); whichever branch is taken, MainActivity.setPatientTips is then called.
        List<PatientInfo> patientInfos = patientSignDbOperator.queryAllPatient();
        int followMark = readMarkDbOperator.queryReadMark(2, 5);
        int historyMark = readMarkDbOperator.queryReadMark(2, 6);
        int signMum = 0;
        if (patientInfos.size() != 0) {
            for (int i = 0; i < patientInfos.size(); i++) {
                if (patientInfos.get(i).getIsReadStatus() == 2) {
                    signMum++;
                }
            }
        }
        if (signMum != 0 && historyMark == 1 && followMark == 1) {
            mainActivity.setPatientTips();
        } else {
            mainActivity.setPatientTips();
        }
    }

    /**
     * 更新adapter
     */
    final void setAdapter() {
        // After the first call the adapter already holds data, so only the badge is updated and
        // the adapter is notified.
        if (adapter != null) {
            mainActivity.setMsgTips(totalUnreadMsgNum);
            adapter.notifyDataSetChanged();
        } else {
            // Built once, bound to the shared data list: initView fills a MsgFrgViewHolder from a
            // row view and loads shared drawables and strings, and initData fills that holder for
            // one snapshot.
            adapter = new CommonListViewAdapter<IMessageSnapshotRebuild, MsgFrgViewHolder>(
                    mainActivity, R.layout.item_message_fragment_listview, data) {
                private String picStr;
                private String voiceStr;

                private Drawable patientVIPDrawable, doctorVIPDrawable;
                // Overwritten by initView and initData on each call; initData assigns the holder
                // it is given first, so the rest of that call works on the right row.
                MsgFrgViewHolder viewHolder;
                private Drawable patientDrawable, doctorDrawable, groupDrawable;

                @Override
                public MsgFrgViewHolder initView(View v) {
                    viewHolder = new MsgFrgViewHolder();
                    viewHolder.message_fragment_avatar = v.findViewById(R.id.message_fragment_avatar);
                    viewHolder.message_fragment_group_avatar = v.findViewById(R.id.message_fragment_group_avatar);
                    viewHolder.message_fragment_name = v
                            .findViewById(R.id.message_fragment_name);
                    viewHolder.message_fragment_time = v
                            .findViewById(R.id.message_fragment_time);
                    viewHolder.message_fragment_msg = v
                            .findViewById(R.id.message_fragment_msg);
                    viewHolder.message_fragment_msg_tips = v.findViewById(R.id.message_fragment_msg_tips);
                    viewHolder.message_is_vip = v.findViewById(R.id.message_fragment_special_signed);

                    // These three drawables go to setCompoundDrawables on the name label, so their
                    // bounds must be set; the VIP drawables go to an ImageView and need no bounds.
                    patientDrawable = mainActivity.getResources().getDrawable(R.drawable.ic_message_user);
                    patientDrawable.setBounds(0, 0, patientDrawable.getMinimumWidth(), patientDrawable.getMinimumHeight());
                    doctorDrawable = mainActivity.getResources().getDrawable(R.drawable.ic_message_doctor);
                    doctorDrawable.setBounds(0, 0, doctorDrawable.getMinimumWidth(), doctorDrawable.getMinimumHeight());
                    groupDrawable = mainActivity.getResources().getDrawable(R.drawable.ic_message_group);
                    groupDrawable.setBounds(0, 0, groupDrawable.getMinimumWidth(), groupDrawable.getMinimumHeight());

                    patientVIPDrawable = mainActivity.getResources().getDrawable(R.drawable.ic_zengzhi_v_patient);
                    doctorVIPDrawable = mainActivity.getResources().getDrawable(R.drawable.ic_doctor_special_signed);

                    // Labels used by parseMsgString when a snapshot has no text but has a picture
                    // or voice.
                    picStr = mainActivity.getString(R.string.msg_type_pic);
                    voiceStr = mainActivity.getString(R.string.msg_type_voice);

                    return viewHolder;
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void initData(int position, MsgFrgViewHolder v,
                                     IMessageSnapshotRebuild item) {
                    // Rows are recycled, so every widget that any branch changes has to be set
                    // again here for each item.
                    viewHolder = v;
                    // Group snapshots show the group avatar built from groupId and its members,
                    // hide the single avatar and VIP mark, and use the group icon beside the name.
                    if (item.groupId > 0) { // 群消息
                        viewHolder.message_fragment_avatar.setVisibility(View.GONE);
                        viewHolder.message_is_vip.setVisibility(View.GONE);
                        viewHolder.message_fragment_group_avatar.setVisibility(View.VISIBLE);
                        viewHolder.message_fragment_name.setText(item.groupName.trim());
                        viewHolder.message_fragment_time.setText(DateTimeUtils.tranTime(
                                item.dateline));
                        viewHolder.message_fragment_name.setCompoundDrawables(null, null, groupDrawable, null);

                        viewHolder.message_fragment_group_avatar.setImageUrl(item.groupId, item.member);

                        // Method 31 reads name and type from the message JSON into the shared-case
                        // text; if the message is not valid JSON, the exception is printed and the
                        // text is not set during this call.
                        if (item.method == 31) {
                            try {
                                JSONObject jsonObject = new JSONObject(item.message);
                                String name = jsonObject.optString("name");
                                String type = jsonObject.optString("type");
                                String msgStr = String.format(getString(R.string.sharecase_skip_share), name);
                                viewHolder.message_fragment_msg.setText(msgStr + type + getString(R.string.sharecase_skip_content));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Passing true lets parseMsgString put the sender's name before the
                            // text.
                            viewHolder.message_fragment_msg.setText(parseMsgString(item, true));
                        }

                    } else {
                        viewHolder.message_fragment_avatar.setVisibility(View.VISIBLE);
                        viewHolder.message_fragment_group_avatar.setVisibility(View.GONE);
                        // The name is set before the method handling below because methods 20 and
                        // 25 read it back from this label.
                        viewHolder.message_fragment_name.setText(item.usernameSnapshoot.trim());
                        viewHolder.message_fragment_time.setText(DateTimeUtils.tranTime(
                                item.dateline));

                        // Patient rows get the patient icon, default image and a VIP mark looked
                        // up from the signed patient table by uidSnapshoot; every other msgType is
                        // treated as a doctor.
                        if (item.msgType == 1) { // 患者消息，否则是医生消息
                            viewHolder.message_fragment_name.setCompoundDrawables(null, null, patientDrawable, null);
                            viewHolder.message_fragment_avatar.setLoadImageId(R.drawable.ic_avatar_patient_default);
                            viewHolder.message_fragment_avatar.setErrorImageId(R.drawable.ic_avatar_patient_default);
                            viewHolder.message_fragment_avatar.setImageUrl(true, FileUtils.getPatientHeadImageById(item.uidSnapshoot));
                            int patientSpecialsigned = patientSignDbOperator.queryPatientVIPStatus(item.uidSnapshoot);
                            if (patientSpecialsigned == 1) {
                                viewHolder.message_is_vip.setVisibility(View.VISIBLE);
                                viewHolder.message_is_vip.setImageDrawable(patientVIPDrawable);
                            } else {
                                viewHolder.message_is_vip.setVisibility(View.GONE);
                            }
                            // Covers every JSON parse for patient messages; any exception is
                            // printed and leaves the message text unset during this call.
                            try {
                                // Methods 17 and 57 both format the arrangement tip with the
                                // visitname field.
                                if (item.method == 17) {// 患者预约，方便接诊消息
                                    JSONObject jsonObject = new JSONObject(item.message);
                                    viewHolder.message_fragment_msg.setText(getString(
                                            R.string.consult_chat_arrange_tips,
                                            jsonObject.optString("visitname")));
                                } else if (item.method == 18) {// 转诊/邀请患者完善资料
                                    viewHolder.message_fragment_msg.setText(R.string.transfer_invite_patient_perfect_infor);
                                } else if (item.method == 19) {// 患者已回复完善资料
                                    viewHolder.message_fragment_msg.setText(R.string.patient_perfect_info_answer_tips);
                                } else if (item.method == 20) {// 转诊成功提示
                                    // Methods 20 and 25 combine the row's displayed name with the
                                    // target doctor name, read under the key targetDoctorname for
                                    // 20 and targetDoctorName for 25.
                                    JSONObject jsonObject = new JSONObject(item.message);
                                    viewHolder.message_fragment_msg.setText(getString(
                                            R.string.transfer_success_tip,
                                            viewHolder.message_fragment_name.getText().toString(),
                                            jsonObject.optString("targetDoctorname")));
                                } else if (item.method == 21) { // owner 为 1 时为家属提示
                                    JSONObject jsonObject = new JSONObject(item.message);

                                    String owner = jsonObject.optString("owner");
                                    String ownername = jsonObject.optString("ownername");
                                    // owner is compared as the string "1"; then the family version
                                    // of the tip is used with ownername, and otherwise the plain
                                    // version with visitname alone.
                                    if ("1".equals(owner)) {
                                        viewHolder.message_fragment_msg.setText(getString(
                                                R.string.arrange_finish_tip_to_family, ownername, jsonObject.optString("visitname")));
                                    } else {
                                        viewHolder.message_fragment_msg.setText(getString(
                                                R.string.arrange_finish_tip,
                                                jsonObject.optString("visitname")));
                                    }
                                } else if (item.method == 25) { //一对多设备转诊提示信息
                                    JSONObject jsonObject = new JSONObject(item.message);
                                    viewHolder.message_fragment_msg.setText(getString(
                                            R.string.transfer_success_message_tip,
                                            viewHolder.message_fragment_name.getText().toString(),
                                            jsonObject.optString("targetDoctorName")));
                                } else if (item.method == 28) { //约诊改状态提示
                                    JSONObject jsonObject = new JSONObject(item.message);
                                    // notetype selects the appointment tip, with 1 and 4 sharing
                                    // the same text; a missing field reads as 0 and, like any
                                    // unlisted value, leaves the text empty.
                                    int visitstatus = jsonObject.optInt("notetype");
                                    String tips = "";
                                    switch (visitstatus) {
                                        case 1:
                                        case 4:
                                            tips = getString(R.string.appointment_success_to_confirm_tip);
                                            break;
                                        case 2: //约诊失败
                                            tips = getString(R.string.appointment_fail_tip);
                                            break;
                                        case 3: //约诊超时
                                            tips = getString(R.string.appointment_timeout_tip);
                                            break;
                                        case 5: //预约确认
                                            tips = getString(R.string.appointment_success_tip);
                                            break;
                                        default:
                                            break;
                                    }
                                    viewHolder.message_fragment_msg.setText(tips);
                                } else if (item.method == 33) { //患者评价
                                    JSONObject jsonObject = new JSONObject(item.message);
                                    String patientName = jsonObject.optString("patientName");//患者姓名
                                    viewHolder.message_fragment_msg.setText(
                                            getString(R.string.patient_evaluate, patientName));
                                } else if (item.method == 35) { //分享提示
                                    JSONObject jsonObject = new JSONObject(item.message);
                                    String title = jsonObject.optString("title");
                                    viewHolder.message_fragment_msg.setText(
                                            getString(R.string.share_alert_info, title));
                                } else if (item.method == 46) { //处方记录信息
                                    viewHolder.message_fragment_msg.setText(
                                            getString(R.string.prescription_record_info));
                                } else if (item.method == 48) {
                                    JSONObject jsonObject = new JSONObject(item.message);
                                    String title = jsonObject.optString("title");
                                    // Method 48 shows the title field wrapped in square brackets.
                                    viewHolder.message_fragment_msg.setText("[" + title + "]");
                                } else if (item.method == 50) {
                                    JSONObject jsonObject = new JSONObject(item.message);
                                    String msgContent = jsonObject.optString("msgContent");
                                    viewHolder.message_fragment_msg.setText(msgContent);
                                } else if (item.method == 54) {
                                    JSONObject jsonObject = new JSONObject(item.message);
                                    viewHolder.message_fragment_msg.setText(jsonObject.optString("msg"));
                                } else if (item.method == 55) {
                                    JSONObject jsonObject = new JSONObject(item.message);
                                    viewHolder.message_fragment_msg.setText(jsonObject.optString("msg"));
                                } else if (item.method == 56) {
                                    JSONObject jsonObject = new JSONObject(item.message);
                                    viewHolder.message_fragment_msg.setText(jsonObject.optString("msg"));
                                } else if (item.method == 57) {
                                    JSONObject jsonObject = new JSONObject(item.message);
                                    viewHolder.message_fragment_msg.setText(getString(
                                            R.string.consult_chat_arrange_tips,
                                            jsonObject.optString("visitname")));
                                } else {
                                    // Any other method shows the plain message text, with no
                                    // sender name because this is a one-to-one conversation.
                                    viewHolder.message_fragment_msg.setText(parseMsgString(item, false));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // Doctor rows use the doctor icon and default image, and the VIP mark
                            // comes from the peer table instead of the patient table.
                            viewHolder.message_fragment_name.setCompoundDrawables(null, null, doctorDrawable, null);
                            viewHolder.message_fragment_avatar.setLoadImageId(R.drawable.ic_avatar_doctor_default);
                            viewHolder.message_fragment_avatar.setErrorImageId(R.drawable.ic_avatar_doctor_default);
                            viewHolder.message_fragment_avatar
                                    .setImageUrl(FileUtils.getDoctorHeadImageById(
                                            item.uidSnapshoot));
                            int doctorSpecialsigned = myPeerDbOperator.queryPeerVIPStatus(item.uidSnapshoot);
                            if (doctorSpecialsigned == 1) {
                                viewHolder.message_is_vip.setVisibility(View.VISIBLE);
                                viewHolder.message_is_vip.setImageDrawable(doctorVIPDrawable);
                            } else {
                                viewHolder.message_is_vip.setVisibility(View.GONE);
                            }

                            if (item.method == 31) {
                                try {
                                    JSONObject jsonObject = new JSONObject(item.message);
                                    String name = jsonObject.optString("name");
                                    String type = jsonObject.optString("type");
                                    String msgStr = String.format(getString(R.string.sharecase_skip_share), name);
                                    viewHolder.message_fragment_msg.setText(msgStr + type + getString(R.string.sharecase_skip_content));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Passing false keeps the sender name off, as in the patient
                                // branch.
                                viewHolder.message_fragment_msg.setText(parseMsgString(item, false));
                            }
                        }
                    }

                    // The badge hides at zero; otherwise it shows the count as text, for example 3
                    // as "3".
                    if (item.missCount == 0) {
                        viewHolder.message_fragment_msg_tips
                                .setVisibility(View.GONE);
                    } else {
                        viewHolder.message_fragment_msg_tips.setVisibility(View.VISIBLE);
                        viewHolder.message_fragment_msg_tips.setText(item.missCount + "");
                    }

                    // Same status-to-icon rule as the secretary row: 3 failure, 2 sending,
                    // anything else no icon.
                    if (item.msgStatus == 3) {// 发送失败
                        viewHolder.message_fragment_msg.setCompoundDrawables(
                                drawableFail, null, null, null);
                    } else if (item.msgStatus == 2) {
                        viewHolder.message_fragment_msg.setCompoundDrawables(
                                drawableSending, null, null, null);
                    } else {
                        viewHolder.message_fragment_msg.setCompoundDrawables(
                                null, null, null, null);
                    }
                }

                /**
                 * 解析消息String，群消息时加上发送者名称
                 */
                private String parseMsgString(IMessageSnapshotRebuild snapShot, boolean flag) {
                    // Picks the text, then the picture label, then the voice label; a snapshot
                    // with none of these yields an empty string.
                    String msgText = "";

                    if (!TextUtils.isEmpty(snapShot.message)) {
                        msgText = snapShot.message;
                    } else if (!TextUtils.isEmpty(snapShot.pic)) {
                        msgText = picStr;
                    } else if (!TextUtils.isEmpty(snapShot.voice)) {
                        msgText = voiceStr;
                    }

                    // Only prefixes when asked and the sender is not the current doctor and has a
                    // name: sender "A" with message "hi " gives "A:hi" after the final trim.
                    if (flag && snapShot.fromUid != account.doctoruid) {
                        if (!TextUtils.isEmpty(snapShot.fromUsername)) {
                            msgText = snapShot.fromUsername + ":" + msgText;
                        }
                    }
                    return msgText.trim();
                }
            };
            mainActivity.setMsgTips(totalUnreadMsgNum);
            messageListView.setAdapter(adapter);
        }
    }

    /**
     * 加载首页广告
     */
    private void getBannerData() {
        // The reply arrives in onSuccess or onError under the flag bannerList; the call is kept in
        // the shared call field and registered with addCall.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/banner/list/"))
                .flag("bannerList")
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    private void parseBannerData(final JSONArray jsonArray) throws JSONException {
        // Each reply replaces the banner list with new objects, one per array element, in array
        // order.
        banners = new ArrayList<>();

        List<String> bannerUrl = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String imgUrl = jsonObject.optString("image");
            bannerUrl.add(imgUrl);
            BannerVo bannervo = new BannerVo();
            bannervo.image = jsonObject.optString("image");
            bannervo.url = jsonObject.optString("url");
            bannervo.title = jsonObject.optString("title");
            bannervo.shareurl = jsonObject.optString("shareurl");
            bannervo.descrition = jsonObject.optString("descrition");
            bannervo.shareurl = jsonObject.optString("shareurl");
            banners.add(bannervo);
        }
        // View changes are posted to the UI thread; an empty array leaves the banner as it was.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (banners.size() != 0) {
                    // The loader turns each BannerVo into its image field and displays it with the
                    // shared ad display options.
                    headerBanner.setBannerImageLoader(new ElvoniaBannerView.BannerImageLoader<BannerVo>() {
                        @Override
                        public void loadImage(String uri, ImageView imageView) {
                            ImageLoader.getInstance().displayImage(uri, imageView,
                                    ImageLoaderUtils.getInstance()
                                            .getADSAvatarDisplatOption());
                        }

                        @Override
                        public String convertUrl(BannerVo urlObject) {
                            return urlObject.image;
                        }

                        @Override
                        public ImageView createImageView(Context context) {
                            ImageView imageview = new ImageView(context);
                            imageview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            return imageview;
                        }
                    });

                    // Images are given to the banner before start is called.
                    headerBanner.setBannerImages(banners);
                    headerBanner.start();
                }
            }
        });
    }

    /**
     * 获取认证信息
     */
    public void getAuthStatus() {
        // The reply is handled under the flag authEnticationStatus, which writes the account
        // fields and redraws the tip bar.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/doctoruser/authenticationstatus/"))
                .flag("authEnticationStatus")
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject root) {
        super.onSuccess(url, flag, wraps, root);
        // Replies without a flag are ignored; each flag's branch acts only when status equals 1,
        // except signPermission, which also handles other statuses.
        if (flag != null) {
            try {
                switch (flag) {
                    case "bannerList": // 广告列表
                        if (root.getInt("status") == 1) {
                            // A reply whose data is not an array throws JSONException, which is
                            // printed and leaves the banner unchanged.
                            parseBannerData(root.getJSONArray("data"));
                        }
                        break;
                    case "authEnticationStatus":
                        if (root.getInt("status") == 1) {
                            JSONObject jsonObject = root.getJSONObject("data");
                            // Writes name, avatar and the four status values from the reply
                            // through the account keeper before the tip bar is redrawn.
                            AccountKeeper ak = app.getAccountKeeper();
                            ak.setDoctorname(jsonObject.optString("doctorname"));
                            ak.setAvatar(jsonObject.optString("avatar"));
                            ak.setAuthenticationStatus(convertJsonInt(jsonObject, "authentication_status"));
                            ak.setModifyAuthenticationStatus(convertJsonInt(jsonObject, "modify_authentication_status"));
                            ak.setSpecialSigned(convertJsonInt(jsonObject, "special_signed"));
                            ak.setElesignImg(convertJsonInt(jsonObject, "is_elesign_img_pass"));

                            mainActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    initAuthViewTips();
                                }
                            });
                        }
                        break;
                    case "closeVipBar":
                        if (root.getInt("status") == 1) {
                            mainActivity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // Turns off the flag that initAuthViewTips checks before
                                    // showing the family doctor tip.
                                    app.getParamManager().setShowAuthVipTips(false);
                                }
                            });
                        }
                        break;

                    case "signPermission":
                        // The loading dialog opened by signPermission is closed before the status
                        // is checked, on both outcomes.
                        activity.dismissLoadingDialog();
                        if (root.getInt("status") == 1) {
                            Bundle bundle = new Bundle();
                            // On success the ID card screen opens with sign_type set to 1;
                            // otherwise the server's msg text is shown as a toast.
                            bundle.putInt("sign_type", 1);
                            mainActivity.goActivity(bundle, SignServiceUserIdCardInfoActivity.class);
                        } else {
                            activity.postToast(root.optString("msg"));
                        }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException err) {
        super.onError(url, flag, wraps, err);
        // Every known flag shows the error message as a toast, and signPermission also closes its
        // loading dialog first.
        if (flag != null) {
            switch (flag) {
                case "bannerList": // 广告列表
                    activity.postToast(err.getErrorMsg());
                    break;
                case "authEnticationStatus":
                    activity.postToast(err.getErrorMsg());
                    break;
                case "closeVipBar":
                    activity.postToast(err.getErrorMsg());
                    break;
                case "signPermission":
                    activity.dismissLoadingDialog();
                    activity.postToast(err.getErrorMsg());
                    break;
            }
        }
    }

    /**
     * 初始化资质认证信息状态
     */
    private void initAuthViewTips() {
        // When authentication_status is not 1, that value is used with first set to true; when it
        // is 1, the modification status is used instead unless it is 0. For example,
        // authentication 1 with modification 2 gives authStatus 2, first false, and the
        // modification-auditing text.
        int authStatus;
        boolean first;
        if (account != null) {
            if (account.authentication_status != 1) {
                authStatus = account.authentication_status;
                first = true;
            } else {
                if (account.modify_authentication_status == 0) {
                    authStatus = account.authentication_status;
                    first = true;
                } else {
                    authStatus = account.modify_authentication_status;
                    first = false;
                }
            }
            String doctorName = account.doctorname;
            // Returns with no doctor name, which skips setting the close button listener and the
            // initUserInfo call at the end.
            if (doctorName == null || TextUtils.isEmpty(doctorName)) return;
            // case 3 comes after default in the source, but Java matches it by value, so status 3
            // still reaches its own branch.
            switch (authStatus) {
                case 1:

                    messageAuthTipsLL.setVisibility(View.GONE);
                    // When specialSigned is 0, the family doctor tip shows if its flag is on, and
                    // tapping it sends byte code 6; values 1 to 3 hide the bar.
                    switch (account.specialSigned) {
                        case 0:
                            if (app.getParamManager().isShowAuthVipTips()) {
                                messageAuthTipsLL.setVisibility(View.VISIBLE);
                                messageAuthTipsTv
                                        .setText(mainActivity.getString(R.string.family_doctor_service_tip));
                            } else {
                                messageAuthTipsLL.setVisibility(View.GONE);
                            }

                            messageAuthTipsTv.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mainActivity.sendMessage((byte) 6);
                                }
                            });
                            break;
                        case 1: //申请中
                        case 2: //已通过
                        case 3: //未通过
                            messageAuthTipsLL.setVisibility(View.GONE);
                            break;
                    }
                    break;
                default: // 审核中等其他状态
                    String auditingTips;

                    // first picks the first-time auditing text; otherwise the
                    // modification-auditing text is used, both formatted with the doctor's name.
                    if (first) {
                        auditingTips = String.format(mainActivity.getString(R.string
                                        .auth_auditing_tips),
                                account.doctorname);
                    } else {
                        auditingTips = String.format(mainActivity.getString(R.string
                                        .auth_mondify_auditing_tips),
                                account.doctorname);
                    }

                    // Every auditing text is subject to the same show-tips flag, which the close
                    // button can turn off.
                    if (app.getParamManager().isShowAuthTips()) {
                        messageAuthTipsLL.setVisibility(View.VISIBLE);
                        messageAuthTipsTv.setText(auditingTips);
                    } else {
                        messageAuthTipsLL.setVisibility(View.GONE);
                    }
                    break;
                case 3: // 认证失败
                    if (app.getParamManager().isShowAuthTips()) {
                        messageAuthTipsLL.setVisibility(View.VISIBLE);
                        messageAuthTipsTv
                                .setText(String.format(
                                        mainActivity
                                                .getString(R.string
                                                        .auth_nopass_tips),
                                        account.doctorname));
                    } else {

                        messageAuthTipsLL.setVisibility(View.GONE);
                    }

                    // For status 3 the tip text sends byte code 10 to MainActivity when tapped.
                    messageAuthTipsTv.setOnClickListener(
                            new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mainActivity
                                            .sendMessage((byte) 10);
                                }
                            });
                    break;
            }

            // Closing the bar hides it now and records the choice, based on the account's
            // authentication_status rather than the value chosen above: status 1 with
            // specialSigned 0 tells the server, status 1 with specialSigned 1 or status 2 clears
            // the local flag, and other cases record nothing.
            messageAuthTipsDeleIm.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    messageAuthTipsLL.setVisibility(View.GONE);
                    switch (account.authentication_status) {
                        case 1: // 认证通过
                            switch (account.specialSigned) {
                                case 0:
                                    // Sends the same request as clooseAuthVipStatus; its success
                                    // turns off the VIP tip flag in onSuccess.
                                    call = OkHttpController.getJsonObjectRequest()
                                            .post()
                                            .url(getGeneralUrl("/menu/closevipbar/"))
                                            .flag("closeVipBar")
                                            .builder()
                                            .enqueue(simpleWrapsRequestCallback);
                                    addCall(call);
                                    break;

                                case 1:
                                    mainActivity.runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            app.getParamManager()
                                                    .setShowAuthTips(
                                                            false);
                                        }
                                    });
                                    break;
                                case 2:
                                case 3:
                                    break;
                            }

                            break;
                        case 2:
                            mainActivity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    app.getParamManager()
                                            .setShowAuthTips(false);
                                }
                            });
                            break;
                        case 3:
                            break;
                    }
                }
            });
        }
        // Runs whenever a doctor name is present, and also when the account is null.
        mainActivity.initUserInfo();
    }

    public void clooseAuthVipStatus() {
        // Sends the close request under the flag closeVipBar, whose success turns off the VIP tip
        // flag.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/menu/closevipbar/"))
                .flag("closeVipBar")
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    public void onBannerItemClick(ImageView view, BannerVo obj, int position) {
        // Hands the banner's url, title, description, image and share url to WebActivity, with the
        // app name as the screen title.
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", mainActivity.getString(R.string.app_name));
        bundle.putString("loading_weburl", obj.url);
        bundle.putString("share_title", obj.title);
        bundle.putString("share_content", obj.descrition);
        bundle.putString("share_picurl", obj.image);
        bundle.putString("share_url", obj.shareurl);
        mainActivity.goActivity(bundle, WebActivity.class);
    }

    public void setMsgMark() {
        // Uses only the read mark for (1, 2); unlike the background task, it ignores the unread
        // secretary count.
        if (readMarkDbOperator.queryReadMark(1, 2) == 1) {
            secretaryMsgTipsIv.setVisibility(View.VISIBLE);
        } else {
            secretaryMsgTipsIv.setVisibility(View.GONE);
        }
    }

    /**
     * 请求签约权限
     */
    public final void signPermission() {
        // Shows a loading dialog that onSuccess or onError closes under the signPermission flag.
        activity.showLoadingDialog(getString(R.string.listview_loading));
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/sign/permission/"))
                .addParams("doctor_id", Encryption.encrypt3DES(String.valueOf(app.getAccount().doctoruid)))
                .flag("signPermission")
                .needDecode(true)
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }


    /**
     * Reads snapshots and read marks in doInBackground without touching views, then rebuilds the
     * list and badges in onPostExecute on the main thread.
     */
    class QueryMessageAsyncTask extends AsyncTask<Void, Void, Void> {
        /**
         * Filled in doInBackground and read in onPostExecute; AsyncTask makes the background
         * writes visible to that later call.
         */
        private List<IMessageSnapshotRebuild> cache;

        int rightMessageTip;
        int mainAvatarTips;

        @Override
        protected Void doInBackground(Void... params) {
            cache = new ArrayList<>();
            List<IMessageSnapshotRebuild> snapshotList = snapShotDbOperator.queryAllSnapshot();
            cache.addAll(snapshotList);
            mainAvatarTips = readMarkDbOperator.queryReadMark(1, 1);
            // Saved for onPostExecute, where a value of 1 shows the secretary dot whatever the
            // unread count.
            rightMessageTip = readMarkDbOperator.queryReadMark(1, 2);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The sum is rebuilt from zero, so a snapshot deleted from the database since the last
            // load no longer counts.
            msgUnreadNum = 0;
            // Cleared in place because the adapter holds this same list object.
            if (data.size() > 0) {
                data.clear();
            }

            for (int i = 0; i < cache.size(); i++) {
                data.add(cache.get(i));
                // Each snapshot adds its missCount: counts 2, 0 and 3 give 5.
                msgUnreadNum += cache.get(i).missCount;
            }

            // The badge becomes the conversation sum alone; secretaryUnreadMsgNum is not added to
            // it.
            totalUnreadMsgNum = msgUnreadNum;
            // Creates the adapter on the first load and only notifies it on later loads.
            setAdapter();

            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The secretary dot shows when the read mark equals 1 or when there are unread
                    // secretary messages, and hides otherwise.
                    if (rightMessageTip == 1) {
                        secretaryMsgTipsIv.setVisibility(View.VISIBLE);
                    } else {
                        if (secretaryUnreadMsgNum > 0) {
                            secretaryMsgTipsIv.setVisibility(View.VISIBLE);
                        } else {
                            secretaryMsgTipsIv.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Holds the widgets of one conversation row so initData can fill them without looking them up
     * again.
     */
    private class MsgFrgViewHolder {
        private CircleImageView message_fragment_avatar;
        private GroupAvatar message_fragment_group_avatar;
        private TextView message_fragment_name;
        private TextView message_fragment_time;
        private TextView message_fragment_msg;
        private TextView message_fragment_msg_tips;
        private ImageView message_is_vip;
    }

}
