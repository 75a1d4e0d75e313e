/*
 * Runs a one-to-one chat screen. It reads the chat id, other party id, role, name and avatar from
 * the intent extras and packs them into a ReceiveInfo that every load, send and unread-clear call
 * passes to ChatViewModel. Results come back through three observers: a full reload that replaces
 * the list, an older-page load that prepends to it, and a prompt dialog. Live and offline message
 * events for this chat id trigger a reload. The ReceiveInfo is registered with ReceiveInfoManager
 * in onResume and cleared in onStop. initListener relies on the view models, adapter and
 * ReceiveInfo that initData creates, so initData has to run first.
 */
package com.ixverel.bhc.im.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.WySmartRefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahconstant.IntentResultConstant;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.contants.IMConstants;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCFileUtils;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCPermissionUtils;
import com.ixverel.bhc.base.utils.BHCSoftKeyBoardListener;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.dialog.BHCBaseDialogFragment;
import com.ixverel.bhc.base.widget.dialog.BHCCommonConfirmDialog;
import com.ixverel.bhc.base.widget.dialog.BHCCommonDialog;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.bean.ReceiveInfo;
import com.ixverel.bhc.im.bean.help.ReceiveInfoHelp;
import com.ixverel.bhc.im.databinding.ImActivityChatBinding;
import com.ixverel.bhc.im.event.IMReceiveMsgEvent;
import com.ixverel.bhc.im.event.IMReceiveOfflineMsgEvent;
import com.ixverel.bhc.im.global_listener.remider.ReceiveInfoManager;
import com.ixverel.bhc.im.module.ModuleConstants;
import com.ixverel.bhc.im.voice.ChatVoicePlayerManager;
import com.ixverel.bhc.im.widget.ChatWidgetCallback;
import com.ixverel.bhc.im.widget.dialog.RecordVoiceDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 单聊
 */
@Route(path = "/im/ChatActivity")
public class ChatActivity extends BaseBindingActivity<ImActivityChatBinding> implements BaseViewBinder.OnBinderItemInnerViewClickListener, WySmartRefreshLayout.OnWyRefreshListener, ChatWidgetCallback {

    /**
     * TAG_IM is used as a prefix inside messages logged under the "WDChatManager" tag. TAG is the
     * log tag for the voice-recording callbacks.
     */
    private static final String TAG_IM = ModuleConstants.getClassLogTag(ChatActivity.class);
    private static final String TAG = "ChatActivity";

    /**
     * 单聊id:在进入单聊页面时需要
     */
    private long mChatId;

    /**
     * （聊天室=团队id,单聊=医生userId,客服会话=大后台用户Id）
     */
    private String mOtherId;

    /**
     * 用户角色
     */
    private int mChatRole;

    /**
     * 聊天窗口名称：比如单聊是：对方的真实姓名，单聊=客服的名称,team=群组名称
     */
    private String mChatName;

    /**
     * 聊天对象头像
     */
    private String mChatAvatar;

    /**
     * 默认聊天id
     */
    private static final long DEFAULT_CHAT_ID = 0;

    /**
     * 接收消息的关键信息封装
     */
    private ReceiveInfo mReceiveInfo;

    /**
     * Created in initData through a factory that carries mChatId. Loading, paging, sending,
     * retrying and unread clearing all go through this view model.
     */
    private ChatViewModel mChatViewModel;

    /**
     * Starts with an empty list. observe1 replaces its whole content, and observe2 inserts older
     * messages at the front.
     */
    private ChatAdapter mChatAdapter;

    /**
     * Passed as the gallery selection limit. onActivityResult reads only the first returned path.
     */
    private static final int MAX_SELECT_PIC_COUNT = 1;

    /**
     * 单聊录音弹窗
     */
    private RecordVoiceDialog mRecordVoiceDialog;

    /**
     * 好友关系ViewModel
     */
    private PeerFriendRelationViewModel mPeerFriendRelationViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.im_activity_chat;
    }

    /**
     * Only intents flagged as coming from a notification are handled; any other new intent is
     * ignored. If the chat id, other id and role all match this page, it stays as it is. Otherwise
     * this page finishes and a fresh ChatActivity starts for the new session.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 收到通知栏消息时会调用onNewIntent
        // 如果是当前会话的通知消息，则不处理，否则重启当前页面

        // 判断是否是通知栏消息
        // 从通知栏消息进入
        boolean imChatFromNotification = intent.getBooleanExtra("im_key_chat_from_notification", false);
        if (imChatFromNotification) {
            // 判断是否是当前会话
            long newChatId = intent.getLongExtra("im_key_chat_id", 0);
            String newOtherId = intent.getStringExtra("im_key_other_id");
            int newChatRole = intent.getIntExtra("im_key_chat_role", 0);
            // All three values must match. For example, the same chat id with a different role
            // still restarts the page.
            if (mChatId == newChatId && TextUtils.equals(mOtherId, newOtherId) && mChatRole == newChatRole) {
                // 如果是与当前聊天窗口属于同一个人，则不进行页面重启
            } else {
                // 关闭当前页面
                finish();
                // 启动聊天页
                Intent chatIntent = new Intent(this, ChatActivity.class);
                // Copies the five keys that initData reads. Name and avatar are passed on
                // unchanged from the incoming intent.
                Bundle bundle = new Bundle();
                bundle.putLong("im_key_chat_id", newChatId);
                bundle.putString("im_key_other_id", newOtherId);
                bundle.putString("im_key_chat_name", intent.getStringExtra("im_key_chat_name"));
                bundle.putInt("im_key_chat_role", newChatRole);
                bundle.putString("im_key_chat_avatar", intent.getStringExtra("im_key_chat_avatar"));
                chatIntent.putExtras(bundle);
                startActivity(chatIntent);
            }
        }
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mChatName = bundle.getString("im_key_chat_name", "");
            mChatId = bundle.getLong("im_key_chat_id", DEFAULT_CHAT_ID);
            mOtherId = bundle.getString("im_key_other_id", "");
            // Role defaults to IM_CHAT_ROLE_PEER here and in the else branch, so a missing role and missing extras
            // behave the same.
            mChatRole = bundle.getInt("im_key_chat_role", IMConstants.IM_CHAT_ROLE_PEER);
            mChatAvatar = bundle.getString("im_key_chat_avatar", "");
        } else {
            mChatName = "";
            mChatId = DEFAULT_CHAT_ID;
            mOtherId = "";
            mChatRole = IMConstants.IM_CHAT_ROLE_PEER;
            mChatAvatar = "";
        }

        // A chat id of 0 is also the default when the extra is missing. Setup still continues
        // after the dialog is shown, so the view models and adapter exist either way; the dialog
        // then closes the page.
        if (mChatId == 0) {
            // chatId为0说明数据有误
            showChatIdErrorDialog();
        }

        // 创建接收事件辅助类
        mReceiveInfo = ReceiveInfoHelp.generalP2PChatReceiveInfo(mChatId, mOtherId, mChatAvatar, mChatName,
                mChatRole);

        mBinding.setChatActivity(this);
        // ViewModelProviders keeps one ChatViewModel per activity scope. The factory is only used
        // to construct it the first time.
        mChatViewModel = ViewModelProviders.of(this,
                new ChatViewModel.ChatViewModelFactory(getApplication(), mChatId)).get(ChatViewModel.class);
        mPeerFriendRelationViewModel = ViewModelProviders.of(this,
                new PeerFriendRelationViewModel.PeerFriendRelationViewModelFactory(getApplication(), mChatRole,
                        mOtherId)).get(PeerFriendRelationViewModel.class);
        // Paired with the onDestroy call in this activity's onDestroy.
        mPeerFriendRelationViewModel.onCreate();

        // The adapter has to exist before initListener attaches listeners to its view binders.
        initAdapter();
        // One dialog is created here and reused for every recording. The callback lets the dialog
        // report recording events back to this activity.
        mRecordVoiceDialog = new RecordVoiceDialog(this);
        mRecordVoiceDialog.setChatWidgetCallback(this);
    }

    /**
     * The confirm listener finishes the activity, and so does the dismiss listener. Closing the
     * dialog in any way that reports a dismissal therefore also ends the page.
     */
    private void showChatIdErrorDialog() {
        BHCBaseDialogFragment bhcCommonConfirmDialog = BHCCommonDialog.showConfirm(this,
                BHCContextCompat.getString(R.string.bhc_cm_reminder),
                BHCContextCompat.getString(R.string.im_chat_activity_chat_id_0),
                BHCContextCompat.getString(R.string.bhc_cm_confirm),
                BHCContextCompat.getString(R.string.bhc_cm_cancel), false,
                false, getSupportFragmentManager(), new BHCCommonDialog.DialogConfirmListener() {
                    @Override
                    public void result(Object value) {
                        ChatActivity.this.finish();
                    }
                }, null);
        bhcCommonConfirmDialog.setDialogDimissListener(new BHCBaseDialogFragment.DialogDismissListener() {
            @Override
            public void onDismiss() {
                ChatActivity.this.finish();
            }
        });
    }

    private void initAdapter() {
        mChatAdapter = new ChatAdapter(new ArrayList<ChatMessage>(), mChatRole);
        // The same adapter is given both to the inner RecyclerView and to the refresh wrapper.
        mBinding.imChatRecyclerView.getRecyclerView().setAdapter(mChatAdapter);
        mBinding.imChatRecyclerView.attachmentAdapter(mChatAdapter);
    }

    @Override
    public void initListener() {
        mBinding.imChatRecyclerView.setOnWyRefreshListener(this);
        mBinding.imChatEditView.setChatWidgetCallback(this);

        // Full load: clearing and then adding replaces the list, the view scrolls to the newest
        // message, and the loading view shown in initListener is swapped for the content. Failure
        // also swaps the view, so the loading state never stays on screen.
        mChatViewModel.observe1(this, new BaseObserver<List<ChatMessage>>() {
            @Override
            public void onSuccess(List<ChatMessage> data) {
                mChatAdapter.getDatas().clear();
                mChatAdapter.getDatas().addAll(data);
                mChatAdapter.notifyDataSetChanged();
                mBinding.imChatRecyclerView.scrollToBottom();
                mBinding.bhcCmWidgetIdHolderView.showRealContentView();
            }

            @Override
            public void onFail(NetResponseInfo error) {
                BHCToastUtils.popUpToast(error.getMessage());
                mBinding.bhcCmWidgetIdHolderView.showRealContentView();
            }
        });
        // Older-page load, which ends the pull-down refresh either way. For example, 20 older
        // messages go in at index 0, and the previous first item moves to index 20.
        // notifyItemRangeInserted keeps the existing rows in place. An empty result only shows a
        // "no more messages" toast.
        mChatViewModel.observe2(this, new BaseObserver<List<ChatMessage>>() {
            @Override
            public void onSuccess(List<ChatMessage> data) {
                mBinding.imChatRecyclerView.getWySmartRefreshLayout().finishRefresh();
                if (data.size() > 0) {
                    mChatAdapter.getDatas().addAll(0, data);
                    mChatAdapter.notifyItemRangeInserted(0, data.size());
                } else {
                    BHCToastUtils.popUpToast(R.string.im_no_more_msg);
                }
            }

            @Override
            public void onFail(NetResponseInfo error) {
                mBinding.imChatRecyclerView.getWySmartRefreshLayout().finishRefresh();
                BHCToastUtils.popUpToast(error.getMessage());
            }
        });
        // 弹出提示窗口
        mChatViewModel.observe3(this, new BaseObserver<String>() {
            @Override
            public void onSuccess(String data) {
                // Shows the view-model message as a confirm-only dialog. The title and cancel text
                // are empty.
                BHCCommonDialog.showConfirm(ChatActivity.this, "",
                        data,
                        BHCContextCompat.getString(R.string.bhc_cm_confirm),
                        "",
                        true,
                        false, getSupportFragmentManager(), null, null);
            }

            @Override
            public void onFail(NetResponseInfo error) {
            }
        });

        // 收到单聊消息
        subscribeEvent(new RxBus.SimpleReceivedListener<IMReceiveMsgEvent>() {
            @Override
            public void onReceived(IMReceiveMsgEvent imReceiveMsgEvent) {
                // Only message type MSG_TYPE_P2P whose sid equals this chat id, as a string, reloads this
                // page. Messages for other sessions are left to other handlers.
                if (imReceiveMsgEvent.getMsgType() == IMReceiveMsgEvent.MSG_TYPE_P2P
                        && TextUtils.equals(imReceiveMsgEvent.getChatMessage().getSid(), String.valueOf(mChatId))) {
                    ElvoNiaLog.e("WDChatManager", TAG_IM + "收到聊天消息--接收事件");
                    if (mReceiveInfo != null) {
                        // 加载消息
                        mChatViewModel.loadMessage(mReceiveInfo.getBizType(), mReceiveInfo.getBizId());
                        // 清除会话未读状态
                        mChatViewModel.cleanSessionUnreadStatus(mReceiveInfo);
                    }
                }
            }
        });

        // 收到消息后清空输入框的消息
        LiveDataBus.get().with("im_p2p_msg_clear_edit_view_live_data_bus_key",
                Boolean.class).observe(this, new Observer<Boolean>() {
            // Clears the input box when another component posts true under this bus key, so the
            // text is cleared by that event rather than in onSendClick.
            @Override
            public void onChanged(@Nullable Boolean needClear) {
                ElvoNiaLog.e("WDChatManager", TAG_IM + "消息发送清除输入框文本消息事件--接收事件");
                if (needClear) {
                    mBinding.imChatEditView.setText("");
                }
            }
        });

        // Scrolls to the newest message whenever the keyboard opens. This works with the
        // adjustResize mode set in initViews.
        BHCSoftKeyBoardListener.setListener(this, new BHCSoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mBinding.imChatRecyclerView.scrollToBottom();
            }

            @Override
            public void keyBoardHide(int height) {

            }

        });

        // 收到离线消息
        subscribeEvent(new RxBus.SimpleReceivedListener<IMReceiveOfflineMsgEvent>() {
            @Override
            public void onReceived(IMReceiveOfflineMsgEvent imReceiveOfflineMsgEvent) {
                // Guards against a null event and a null session list. It then requires message
                // type 3 and a session list that contains this chat id. A match triggers the same
                // reload and unread clear as a live message.
                if (imReceiveOfflineMsgEvent != null
                        && imReceiveOfflineMsgEvent.getSessionIdList() != null
                        && imReceiveOfflineMsgEvent.getMsgType() == 3
                        && imReceiveOfflineMsgEvent.getSessionIdList().contains(mChatId)) {
                    ElvoNiaLog.e("WDChatManager", TAG_IM + "收到单聊离线消息--接收事件");
                    if (mReceiveInfo != null) {
                        // 加载消息
                        mChatViewModel.loadMessage(mReceiveInfo.getBizType(), mReceiveInfo.getBizId());
                        // 清除会话未读状态
                        mChatViewModel.cleanSessionUnreadStatus(mReceiveInfo);
                    }
                }
            }
        });

        // Binders 0, 1 and 2 send item-inner clicks to onBinderItemInnerViewClick, which resends
        // the message. get(n) throws if the adapter has fewer than three binders.
        mChatAdapter.getViewBinders().get(0).setOnBinderItemInnerViewClickListener(this);
        mChatAdapter.getViewBinders().get(1).setOnBinderItemInnerViewClickListener(this);
        mChatAdapter.getViewBinders().get(2).setOnBinderItemInnerViewClickListener(this);

        // Initial load. The loading view stays until observe1 reports success or failure.
        if (mReceiveInfo != null) {
            mBinding.bhcCmWidgetIdHolderView.showLoadingView();
            mChatViewModel.loadMessage(mReceiveInfo.getBizType(), mReceiveInfo.getBizId());
        }

        // true means the peer relation is inactive. A dialog then finishes the page on confirm or
        // dismiss. false does nothing.
        mPeerFriendRelationViewModel.observe(this, new BaseObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean peerFriendRelationInactive) {
                // 好友关系失效，弹窗提示
                if (peerFriendRelationInactive) {
                    BHCBaseDialogFragment bhcCommonDialog = BHCCommonDialog.showConfirm(ChatActivity.this,
                            BHCContextCompat.getString(R.string.bhc_cm_reminder), BHCContextCompat.getString(R.string.peer_relation_delete_tip_msg),
                            BHCContextCompat.getString(R.string.bhc_cm_confirm),
                            BHCContextCompat.getString(R.string.bhc_cm_cancel), false,
                            false, ChatActivity.this.getSupportFragmentManager(), new BHCCommonDialog.DialogConfirmListener() {
                                @Override
                                public void result(Object value) {
                                    ChatActivity.this.finish();
                                }
                            }, null);
                    bhcCommonDialog.setDialogDimissListener(new BHCBaseDialogFragment.DialogDismissListener() {
                        @Override
                        public void onDismiss() {
                            ChatActivity.this.finish();
                        }
                    });
                }
            }

            @Override
            public void onFail(NetResponseInfo error) {

            }
        });
    }

    @Override
    public void initViews() {
        /**
         * adjustResize + stateHidden：进入页面时键盘不会弹出，点击输入框才弹出。
         */
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        mBinding.BHCToolbar.setBHCTitle(mChatName);
        // Load-more at the bottom is disabled. Older messages come from the pull-down refresh at
        // the top instead, handled in onRefresh.
        mBinding.imChatRecyclerView.getWySmartRefreshLayout().setEnableLoadMore(false);
        mBinding.imChatRecyclerView.getIxveRelClassicsHeader().setDisplayText(R.string.im_header_pull_down_to_refresh_text, R.string.im_header_release_to_refresh_text,
                R.string.im_header_refreshing_text, R.string.im_header_refresh_finish_text, R.string.im_header_refresh_fail_text);
    }

    @Override
    public void onReload() {
    }

    /**
     * A pull-down asks for the previous page. observe2 ends the refresh animation for both success
     * and failure.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int firstNum) {
        if (mReceiveInfo != null) {
            mChatViewModel.loadMore(mReceiveInfo.getBizType(), mReceiveInfo.getBizId());
        }
    }

    /**
     * Pauses voice playback and forces the keyboard closed when the page leaves the foreground.
     * onResume resumes the playback.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // 暂停语音播放
        ChatVoicePlayerManager.getInstance().pauseVoice();
        if (BHCKeyboardUtils.isSoftKeyboardShow()) {
            BHCKeyboardUtils.hideSoftKeyboardForce(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks this session as the one on screen each time the page resumes, and clears its
        // unread count. onStop undoes the registration.
        ReceiveInfoManager.getInstance().setReceiveInfo(mReceiveInfo);
        if (mReceiveInfo != null) {
            mChatViewModel.cleanSessionUnreadStatus(mReceiveInfo);
        }

        ChatVoicePlayerManager.getInstance().resumeVoice();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared in onStop rather than onPause, so a page that is only partly covered stays
        // registered; only while it is still this page's, as a chat page opened over this one has
        // already set its own by now.
        ReceiveInfoManager.getInstance().clearReceiveInfo(mReceiveInfo);
    }

    /**
     * Releases the list view, clears the shared voice player and ends the friend-relation view
     * model, all before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        mBinding.imChatRecyclerView.onDestroy();

        ChatVoicePlayerManager.getInstance().clear();

        mPeerFriendRelationViewModel.onDestroy();

        super.onDestroy();
    }

    public void onGalleryClick() {
        // Opens the gallery with a one-image limit. The chosen path comes back under
        // REQUEST_GALLERY in onActivityResult.
        goGalleryActivityByMulti(MAX_SELECT_PIC_COUNT, IntentResultConstant.REQUEST_GALLERY);
    }

    public void onTakePhotoClick() {
        // Opens the camera only after permission is granted. The REQUEST_CAMERA branch of
        // onActivityResult reads the photo from mCacheImagePath.
        BHCPermissionUtils.requestCameraPermission(this, new BHCPermissionUtils.AbsSimpleRequestPermissionSameGroupCallback() {
            @Override
            public void onRequestPermissionFinish(boolean permissionGranted) {
                if (permissionGranted) {
                    goTakePhotoActivity();
                }
            }
        });
    }

    public void onComplain() {
        // Builds a contact dialog that can be closed by touching outside it. Cancel does nothing.
        BHCCommonConfirmDialog builder = BHCCommonConfirmDialog.newConfirmBuilder()
                .setTitle(BHCContextCompat.getString(R.string.bhc_cm_customer_phone))
                .setMessage(BHCContextCompat.getString(R.string.bhc_cm_contact_us))
                .setCanceledOnTouchOutside(true)
                .setCancelBtnText(BHCContextCompat.getString(R.string.bhc_cm_cancel))
                .setConfirmBtnText(BHCContextCompat.getString(R.string.bhc_cm_call_iphone))
                .build();
        builder.setDialogConfirmListener(new BHCBaseDialogFragment.DialogConfirmListener<String>() {
            @Override
            public void result(String value) {
                // 需要拨打电话
                String contactUsStr = BHCContextCompat.getString(R.string.bhc_cm_contact_us);
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. The number is the bhc_cm_contact_us string, the same text the dialog shows
                // as its message.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactUsStr));
                startActivity(intent);
            }
        }).setDialogCancelListener(new BHCBaseDialogFragment.DialogCancelListener() {
            @Override
            public void onCancel() {
            }
        }).show(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a user cancel, is ignored for every request
        // code.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // 相册选图
            case IntentResultConstant.REQUEST_GALLERY:
                if (data != null) {
                    // Only the first path under "data" is used. A missing or empty list does
                    // nothing, silently. A blank path or a file that no longer exists shows a
                    // toast instead of sending.
                    ArrayList<String> stringExtra = data.getStringArrayListExtra("data");
                    if (stringExtra != null && stringExtra.size() > 0) {
                        String filePath = stringExtra.get(0);
                        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                            mChatViewModel.sendPicMessage(mReceiveInfo, filePath);
                        } else {
                            postToast(R.string.bhc_cm_get_photo_fail);
                        }
                    }
                }
                break;
            // 拍照
            case IntentResultConstant.REQUEST_CAMERA:
                // The camera result carries no data here, so the photo is read from
                // mCacheImagePath. It is sent only if the file exists.
                if (!TextUtils.isEmpty(mCacheImagePath)
                        && new File(mCacheImagePath).exists()) {
                    mChatViewModel.sendPicMessage(mReceiveInfo, mCacheImagePath);
                } else {
                    postToast(R.string.bhc_cm_get_photo_fail);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSwitchFuncMenu(boolean isShow) {
        // Scrolls to the bottom before showing the menu, so the newest message stays visible above
        // it.
        if (isShow) {
            mBinding.imChatRecyclerView.scrollToBottom();
        }
        mBinding.imChatMenu.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSendClick(String text) {
        // The text goes to the view model as typed. The input box is cleared later through the
        // LiveDataBus event.
        mChatViewModel.sendText(mReceiveInfo, text);
    }

    // 录音各种状态的回调

    @Override
    public void onVoiceOutOfRange() {
        // Dragging outside the record area switches the dialog to cancel mode. onVoiceBeyondLimit
        // reads this mode to decide whether to send or discard.
        ElvoNiaLog.e(TAG, "onVoiceOutOfRange");
        mRecordVoiceDialog.setMode(RecordVoiceDialog.Mode.MODE_CANCEL);
    }

    @Override
    public void onVoiceInRange() {
        ElvoNiaLog.e(TAG, "onVoiceInRange");
        mRecordVoiceDialog.setMode(RecordVoiceDialog.Mode.MODE_RECORD);
    }

    @Override
    public void onVoiceStart() {
        ElvoNiaLog.e(TAG, "onVoiceStart");
        mRecordVoiceDialog.startRecord();
    }

    @Override
    public void onVoiceEnd() {
        ElvoNiaLog.e(TAG, "onVoiceEnd");
        // stopRecord returns the recorded length, and 0 means recording failed, so the file is
        // deleted. Otherwise the file must pass checkFileSize before it is sent with that length.
        int recordLength = mRecordVoiceDialog.stopRecord();
        String audioFilePath = mRecordVoiceDialog.getFilePath();
        if (recordLength == 0) {
            // 录音失败时要删除文件
            BHCFileUtils.deleteFile(audioFilePath);
        } else {
            if (checkFileSize(audioFilePath)) {
                mChatViewModel.sendVoiceMessage(mReceiveInfo, audioFilePath, recordLength);
            }
        }
    }

    @Override
    public void onVoiceCancel() {
        ElvoNiaLog.e(TAG, "onVoiceCancel");
        // A cancel stops recording, hides the dialog, resets its mode and deletes the recorded
        // file, so nothing is sent.
        mRecordVoiceDialog.stopRecord();

        mRecordVoiceDialog.dismiss();
        mRecordVoiceDialog.setMode(RecordVoiceDialog.Mode.MODE_RESET);
        BHCFileUtils.deleteFile(mRecordVoiceDialog.getFilePath());
    }

    @Override
    public void onVoiceBeyondLimit() {
        // 收到录音时长超限的回调后，消费手势事件
        mBinding.imChatEditView.consumeVoiceEvent();
        // 根据当前录音模式结束或取消录音
        RecordVoiceDialog.Mode mode = mRecordVoiceDialog.getMode();
        // When the time limit is hit, the current mode decides: in record mode the recording is
        // sent through onVoiceEnd, and in cancel mode it is discarded through onVoiceCancel. A
        // null mode or any other mode does nothing.
        if (mode != null) {
            switch (mode) {
                case MODE_RECORD:
                    onVoiceEnd();
                    break;
                case MODE_CANCEL:
                    onVoiceCancel();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onOpenMicroPhone() {
        ElvoNiaLog.e(TAG, "onOpenMicroPhone");
        BHCPermissionUtils.requestMicroPhonePermission(this, new BHCPermissionUtils.AbsSimpleRequestPermissionSameGroupCallback() {
            @Override
            public void onRequestPermissionFinish(boolean permissionGranted) {
                // The edit view switches to voice input only if permission was granted. The same
                // callback also reports a refusal.
                mBinding.imChatEditView.switchVoice(permissionGranted, false);
            }
        });
    }

    /**
     * Returns true only for an existing file from 1024 bytes up to 2 MiB (2,097,152 bytes). A
     * blank path returns false without a dialog. Each other failure shows its own dialog. For
     * example, 1,500 bytes passes, while 3,000,000 bytes or 500 bytes fails.
     */
    protected boolean checkFileSize(String mFilePath) {
        if (TextUtils.isEmpty(mFilePath)) {
            return false;
        }
        File file = new File(mFilePath);
        if (!file.exists()) {// 判断文件是否存在
            BHCCommonDialog.showConfirm(this,
                    BHCContextCompat.getString(R.string.bhc_cm_tips),
                    BHCContextCompat.getString(R.string.bhc_cm_record_fail_warn),
                    BHCContextCompat.getString(R.string.bhc_cm_confirm), "", true,
                    false, getSupportFragmentManager(), null, null);
            return false;
        }
        if (file.length() > 1024 * 1024 * 2) {// 大于两M的文件不让发送
            BHCCommonDialog.showConfirm(this,
                    BHCContextCompat.getString(R.string.bhc_cm_tips),
                    BHCContextCompat.getString(R.string.bhc_cm_large_voice_warn),
                    BHCContextCompat.getString(R.string.bhc_cm_confirm), "", true,
                    false, getSupportFragmentManager(), null, null);
            return false;
        }
        if (file.length() < 1024) {// 小于1K的文件不让发送
            BHCCommonDialog.showConfirm(this,
                    BHCContextCompat.getString(R.string.bhc_cm_tips),
                    BHCContextCompat.getString(R.string.bhc_cm_large_voice_short_warn),
                    BHCContextCompat.getString(R.string.bhc_cm_confirm), "", true,
                    false, getSupportFragmentManager(), null, null);
            return false;
        }
        return true;
    }

    // 点击重新发送的回调
    @Override
    public void onBinderItemInnerViewClick(@NonNull int viewType, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object data, int position) {
        // Any inner click on binders 0 to 2 is treated as a resend of that item's ChatMessage.
        // Data of any other type is ignored.
        if (mReceiveInfo != null && data != null && data instanceof ChatMessage) {
            mChatViewModel.retrySendMessage(mReceiveInfo, (ChatMessage) data);
        }
    }

}
