/*
 * Runs the secretary chat screen, where every message lives in one shared list, secretaries, which
 * the adapter draws. A background task loads the stored history from the database. Text is sent at
 * once through sendMessage. Images and voice clips are first added and stored with an upload tag
 * of 1, and are sent only when the adapter's upload success callback reports a remote URL. Socket
 * callbacks append incoming messages and mark sent ones as delivered, while a network loss turns
 * sending messages into failed ones. Menu taps post a request whose reply is written to the
 * database, after which the whole list is reloaded.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.ElvoniaSecretaryAdapter;
import com.elvonia.sq.doctor.callback.ActivityRunnableCallback;
import com.elvonia.sq.doctor.callback.AdapterUploadCallBack;
import com.elvonia.sq.doctor.callback.ChatClickCallback;
import com.elvonia.sq.doctor.callback.ChatEditTextOnClickCallBack;
import com.elvonia.sq.doctor.callback.ChatSecretaryCallback;
import com.elvonia.sq.doctor.callback.InputMethodEventListener;
import com.elvonia.sq.doctor.callback.MsgReSendCallBack;
import com.elvonia.sq.doctor.callback.NetworkStateListener;
import com.elvonia.sq.doctor.contants.ChatEditType;
import com.elvonia.sq.doctor.contants.ChatSecretaryType;
import com.elvonia.sq.doctor.contants.SendType;
import com.elvonia.sq.doctor.dao.bean.ElvoniaSecretaryRebuild;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.dao.bean.SecretaryItem;
import com.elvonia.sq.doctor.dao.imp.ElvoniaSecretaryDbOperatorRebuild;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.elvonia.sq.doctor.service.Chatter;
import com.elvonia.sq.doctor.utils.ActivityRunnableFactory;
import com.elvonia.sq.doctor.utils.FileUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ChatEditView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.dialog.RecordVoiceDialog;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import org.java_websocket.exceptions.WebsocketNotConnectedException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安好秘书
 */
public class ElvoniaSecretaryActivity extends BaseSocketActivity
        implements ChatClickCallback, ChatSecretaryCallback, NetworkStateListener {


    /**
     * Flag attached to the menu request, so onSuccess and onError can tell its reply apart from
     * other replies routed through the base class.
     */
    private final static String REQUEST_GETSECRETARYFUNCDATA = "getMenuData";

    private XRecyclerView xRecyclerView;
    private ElvoniaSecretaryDbOperatorRebuild secretaryDbOperator;
    /**
     * Shared by the adapter (the same reference is passed to its constructor), the query task, the
     * socket callbacks and the send paths. After any change, setAdapter or a notify call must
     * follow or the screen goes stale.
     */
    private List<ElvoniaSecretaryRebuild> secretaries = new ArrayList<>();
    /**
     * Kept so onDestroy can cancel a load that is still running.
     */
    private QueryMessageTask queryMessageTask;
    private ElvoniaSecretaryAdapter adapter;
    private ChatEditView elvonia_secretary_chatEditView;
    private LinearLayout elvonia_secretary_more_fuction;
    private RecordVoiceDialog recordVoiceDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elvonia_secretary);
        // Hides the keyboard on entry and resizes the layout, so the input bar stays visible above
        // the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        secretaryDbOperator = new ElvoniaSecretaryDbOperatorRebuild(this);
        chatter = new Chatter(-1, -1, getString(R.string.elvonia_secrecy), 0, 0);

        // initView must run before setListener, because the listeners attach to views that
        // initView looks up. The message service is bound before the history query starts.
        initView();
        setListener();

        //绑定消息服务
        bindMessageService();
        //查询消息记录
        queryMessageRecord();
    }

    private void initView() {

        recordVoiceDialog = new RecordVoiceDialog(this);
        headerView = (ActivityHeaderView) findViewById(R.id.activityHeaderView);
        headerView.setTitle(R.string.elvonia_secrecy);
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
        headerView.setText(ActivityHeaderView.Component.RIGHT, getString(R.string.history));
        xRecyclerView = (XRecyclerView) findViewById(R.id.elvonia_secretary_listView);
        errorView = (ErrorView) findViewById(R.id.elvonia_secretary_errorview);
        elvonia_secretary_more_fuction = (LinearLayout) findViewById(R.id.elvonia_secretary_more_fuction);
        elvonia_secretary_chatEditView = (ChatEditView) findViewById(R.id.elvonia_secretary_chatEditView);
        elvonia_secretary_chatEditView.setChatEditType(ChatEditType.Secretary_Chat);
        elvonia_secretary_chatEditView.setChatEditType(ChatEditType.More_Fuc_Chat);

        // Paging is off because QueryMessageTask loads the whole history in one query.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);
        XRecyclerViewManager.initLinearLayoutManager(this, xRecyclerView, false, false, false);

    }

    private void setListener() {

        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                switch (c) {
                    case RIGHT:
                        //历史记录
                        goActivity(ElvoniaSecretaryHistoryActivity.class);
                        break;
                    default:
                        break;
                }
            }
        }, false);

        elvonia_secretary_chatEditView.registeChatCallback(this);
        elvonia_secretary_chatEditView.registeChatSecretaryCallback(this);
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                isInited = true;
                //重试
                queryMessageRecord();
            }
        });

        elvonia_secretary_chatEditView.setEditTextClickCallBack(new ChatEditTextOnClickCallBack() {
            @Override
            public void onEditTextClickListener() {
                // Tapping the text field hides the more-function panel, so the panel and the
                // keyboard are not open together. The switch listener below does the same.
                if (elvonia_secretary_more_fuction.getVisibility() == View.VISIBLE) {
                    elvonia_secretary_more_fuction.setVisibility(View.GONE);
                }
            }
        });

        elvonia_secretary_chatEditView.registerChatEditSwitchClick(new ChatEditView.OnChatEditSwitchClick() {
            @Override
            public void onClick() {
                if (elvonia_secretary_more_fuction.getVisibility() == View.VISIBLE) {
                    elvonia_secretary_more_fuction.setVisibility(View.GONE);
                }
            }
        });

        xRecyclerView.setInputMethodEventListener(new InputMethodEventListener() {
            @Override
            public void onSoftKeyboardShow() {
                // Scrolls to secretaries.size() rather than size() - 1. This matches the
                // one-position offset between list index and adapter position used in onFail, and
                // lands on the last message.
                xRecyclerView.getLayoutManager().scrollToPosition(secretaries.size());
            }

            @Override
            public void onSoftKeyboardDismiss() {
                xRecyclerView.getLayoutManager().scrollToPosition(secretaries.size());

            }
        });
        // Registered here and removed in onDestroy, so onNetChange stops firing once the screen is
        // gone.
        app.addNetworkListener(this);
    }

    @Override
    public void onNetChange() {
        // A state of 0 means no network, the same test sendMessage uses.
        int netState = app.getNetWorkState();
        if (netState == 0) {
            // Every message with status 2 (sending) becomes 3 (failed). For example, statuses [0,
            // 2, 2] become [0, 3, 3]. The database is updated the same way, so a later reload
            // agrees with the screen.
            for (int i = 0; i < secretaries.size(); i++) {
                // 发送中 -> 发送失败
                if (secretaries.get(i).msgStatus == 2) {
                    secretaries.get(i).msgStatus = 3;
                }
            }
            secretaryDbOperator.updateAllSendingStatusIMessageToFail();
            setAdapter();
        }
    }

    /**
     * 查询消息记录
     */
    private void queryMessageRecord() {

        // Resets the error view and shows the list and input bar before the reload. The task
        // refills secretaries when it finishes.
        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
        xRecyclerView.setVisibility(View.VISIBLE);
        elvonia_secretary_chatEditView.setVisibility(View.VISIBLE);
        queryMessageTask = new QueryMessageTask();
        queryMessageTask.execute();
    }

    /**
     * 设置Adapter
     */
    private void setAdapter() {
        // The adapter is created only once. Later calls just notify it and scroll to the end, and
        // the scroll is skipped on an empty list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (secretaries.size() != 0) {
                xRecyclerView.getLayoutManager().scrollToPosition(secretaries.size());
            }
            return;
        }
        adapter = new ElvoniaSecretaryAdapter(this, secretaries, elvonia_secretary_chatEditView, true);
        adapter.setAdapterUploadCallBack(new AdapterUploadCallBack() {
            @Override
            public void onSuccess(SendType type, String response, String localpath, int recordTime, final IMessageRebuild message) {
                switch (type) {
                    case IMAGE:
                        message.msgUploadTag = 0;
                        message.pic = response;
                        sendMessage(convertIMsg2Secretary(message), false, false);
                        secretaryDbOperator.updateIMessageRecordPicOrVoiceUrlByCid(message);
                        message.pic = localpath;
                        break;

                    case VOICE:
                        message.msgUploadTag = 0;
                        message.voice = response;
                        // recordTime comes from the callback and is stored as the clip length
                        // before sending.
                        message.voiceLength = recordTime;
                        sendMessage(convertIMsg2Secretary(message), false, false);
                        secretaryDbOperator.updateIMessageRecordPicOrVoiceUrlByCid(message);
                        message.voice = localpath;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFail(RequestException exception, final IMessageRebuild message) {
                // Lookup depends on the message type's equals. lastIndexOf picks the most recent
                // match. The status becomes 3 (failed) and the upload tag becomes 2, and the item
                // is redrawn at index + 1 because adapter positions run one ahead of list indices.
                if (secretaries.contains(message)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int index = secretaries.lastIndexOf(message);
                            secretaries.get(index).msgStatus = 3;
                            secretaries.get(index).msgUploadTag = 2;
                            if (adapter == null) {
                                setAdapter();
                            } else {
                                adapter.notifyItemChanged(index + 1);
                            }
                        }
                    });
                    // The database is marked failed by dateline and cid straight away, while the
                    // list change is posted to the UI thread. The toast is shown even when the
                    // message is not in the list.
                    secretaryDbOperator.updateIMessageMsgStatusToFail(message.dateline, message.cid);
                }
                postToast(exception.getErrorMsg());
            }
        });


        adapter.setAdapterMsgReSendCallBack(new MsgReSendCallBack() {
            @Override
            public void onReSendClick(int position) {
                // Opens the action sheet; the user's choice comes back through onItemClick.
                showActionSheet(position);
            }
        });
        xRecyclerView.setAdapter(adapter);
        if (secretaries.size() != 0) {
            xRecyclerView.getLayoutManager().scrollToPosition(secretaries.size());
        }
    }

    @Override
    public void onItemClick(int itemPosition) {
        super.onItemClick(itemPosition);
        final IMessageRebuild reSendMsg;
        switch (itemPosition) {
            case 0:
                reSendMsg = secretaries.get(reSendPosition);
                secretaries.remove(reSendPosition);
                secretaryDbOperator.deleteIMessageRecordByCid(reSendMsg.cid);
                // cid is the current time in milliseconds times 10; a clock reading of 1,234 ms
                // gives a cid of 12,340. dateline is set to that same value.
                reSendMsg.cid = System.currentTimeMillis() * 10L;
                reSendMsg.dateline = reSendMsg.cid;
                reSendMsg.msgStatus = 2;

                sendMessage(convertIMsg2Secretary(reSendMsg), true);
                break;
            case 1:
                postToast(R.string.cancel);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        // Clears the unread flags and stops voice playback whenever the screen leaves the
        // foreground.
        secretaryDbOperator.cleaAllUnreadFlag();
        if (adapter != null) {
            adapter.releaseVoicePlayer();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stored records still in the sending state are marked failed, so none stay stuck as
        // sending after the screen is gone. Cancelling the query stops its onPostExecute from
        // touching the list afterwards.
        secretaryDbOperator.updateAllSendingStatusIMessageToFail();
        if (queryMessageTask != null) {
            queryMessageTask.cancel(true);
            queryMessageTask = null;
        }

        app.removeNetworkListenr(this);
    }

    @Override
    public void onCallback(SendType type, Object... objects) {
        switch (type) {
            case TEXT:
                // objects[0] holds the typed text. Text needs no upload, so it goes out at once
                // with empty image and voice fields, and the input is cleared afterwards.
                sendMessage(convertIMsg2Secretary(createMessage((String) objects[0], "", "", 0, 0)), true);
                elvonia_secretary_chatEditView.reset();
                break;
            case VOICE:
                break;
            case IMAGE:
                chooseImage(elvonia_secretary_chatEditView, elvonia_secretary_more_fuction);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 100:

                // Request 100 takes only the first path from the "data" string-list extra. A
                // missing, empty or non-existent path shows a toast and adds nothing.
                if (data != null) {
                    //选择图片成功
                    ArrayList<String> pictureArrayList = data.getStringArrayListExtra("data");

                    if (pictureArrayList != null && pictureArrayList.size() > 0) {
                        String imagePath = pictureArrayList.get(0);

                        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
                            //图片文件不存在
                            postToast(R.string.get_photo_fail);
                            return;
                        }
                        // The image is not sent here. It is added with upload tag 1, shown and
                        // stored, and the send happens in the upload success callback set in
                        // setAdapter.
                        IMessageRebuild messageImage = createMessage("", imagePath, "", 0, 0);
                        messageImage.msgUploadTag = 1;
                        final ElvoniaSecretaryRebuild secretary = convertIMsg2Secretary(messageImage);
                        secretaries.add(secretary);
                        setAdapter();
                        secretaryDbOperator.insertSecretary(secretary);
                    }
                }
                break;
            case 101:
                // This request uses mCacheImagePath rather than the intent data. The path is
                // cleared after use so a later result cannot reuse it.
                if (TextUtils.isEmpty(mCacheImagePath)
                        || !new File(mCacheImagePath).exists()) {
                    //图片文件不存在
                    return;
                }
                IMessageRebuild messageImage = createMessage("", mCacheImagePath, "", 0, 0);
                messageImage.msgUploadTag = 1;
                final ElvoniaSecretaryRebuild secretary = convertIMsg2Secretary(messageImage);
                secretaries.add(secretary);
                setAdapter();

                mCacheImagePath = null;
                secretaryDbOperator.insertSecretary(secretary);
                break;
            default:
                break;
        }
    }

    private ElvoniaSecretaryRebuild convertIMsg2Secretary(IMessageRebuild message) {
        // Sets webSecretaryType to 1 on every message converted here, covering new sends, resends
        // and uploads.
        ElvoniaSecretaryRebuild secretary = new ElvoniaSecretaryRebuild(message);
        secretary.webSecretaryType = 1;
        return secretary;
    }

    /**
     * Forwards with save and newAdd both true, so the message is stored on send and appended to
     * the list.
     */
    private void sendMessage(ElvoniaSecretaryRebuild secretary, boolean newAdd) {
        sendMessage(secretary, true, true);
    }

    private void sendMessage(final ElvoniaSecretaryRebuild secretary, boolean save, boolean newAdd) {

        // With no network, the message is marked failed before it is appended, so it shows as
        // failed right away.
        if (app.getNetWorkState() == 0) {
            secretary.msgStatus = 3;
        }
        if (newAdd) {
            // The append is posted through the handler factory rather than done inline. It adds a
            // fresh wrapper around the same message.
            new ActivityRunnableFactory().createHandler(this, new ActivityRunnableCallback() {
                @Override
                public void onRun() {
                    secretaries.add(convertIMsg2Secretary(secretary));
                    setAdapter();
                }
            }, true);
        }
        // Without a connector, nothing is sent or stored here; the message is only appended when
        // newAdd is set.
        if (newChatConnector != null) {
            if (app.getNetWorkState() != 0) {
                try {
                    newChatConnector.sendSecretaryMessage(secretary, save);
                } catch (WebsocketNotConnectedException e) {
                    e.printStackTrace();
                    // If the socket is not connected, the message is marked failed in the database
                    // and on screen, and a warning dialog is shown.
                    secretaryDbOperator.updateIMessageMsgStatusToFail(secretary.dateline, secretary.cid);
                    final int index = secretaries.indexOf(secretary);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            secretaries.get(index).msgStatus = 3;
                            setAdapter();
                            showChartWarringDialog();
                        }
                    });
                }
            } else {
                // When offline, text messages are still saved through the socket result parser
                // with a false flag. Messages with empty text, such as image and voice messages,
                // are only marked failed in the database.
                if (!TextUtils.isEmpty(secretary.message)) {
                    newChatConnector.getSocketResultParse().saveSecretary(false, secretary);
                } else {
                    secretaryDbOperator.updateIMessageMsgStatusToFail(secretary.dateline, secretary.cid);
                }
            }
        }
    }

    @Override
    public void onVoiceOutOfRange() {
        // Dragging out of range switches the dialog to cancel mode, and onVoiceInRange switches it
        // back to record mode.
        recordVoiceDialog.setMode(RecordVoiceDialog.Mode.MODE_CANCEL);
    }

    @Override
    public void onVoiceInRange() {
        recordVoiceDialog.setMode(RecordVoiceDialog.Mode.MODE_RECORD);
    }

    @Override
    public void onVoiceStart() {
        recordVoiceDialog.startRecord();
    }

    @Override
    public void onVoiceEnd() {

        // stopRecord returns the duration, and 0 means the recording was too short, so its file is
        // deleted and nothing is sent.
        int recordTime = recordVoiceDialog.stopRecord();
        String filename = recordVoiceDialog.getFileName();
        if (recordTime == 0) {
            //录音时间太短
            FileUtils.deleteFile(filename);
            return;
        }

        // Only a clip that passes checkFileSize is added. Like images, it carries upload tag 1, is
        // shown and stored, and is sent later from the upload success callback.
        if (checkFileSize(filename)) {
            IMessageRebuild messageVoice = createMessage("", "", filename, recordTime, 0);
            messageVoice.msgUploadTag = 1;
            final ElvoniaSecretaryRebuild secretary = convertIMsg2Secretary(messageVoice);
            secretaries.add(secretary);
            setAdapter();

            secretaryDbOperator.insertSecretary(secretary);
        }
    }

    @Override
    public void onCallback(ChatSecretaryType chatSecretaryType, String remoteId, String action, String url) {
        // Event and hot-article taps fetch menu data, using remoteId as menu_value. A product tap
        // opens WebActivity with the action as the title and url as the page.
        switch (chatSecretaryType) {
            case ChatSecretaryType_ElvoniaEvent:
                requestSecretaryFucData(remoteId);
                break;
            case ChatSecretaryType_HotArticle:
                requestSecretaryFucData(remoteId);
                break;
            case ChatSecretaryType_ElvoniaProduct:

                Bundle bundle = new Bundle();
                bundle.putString("activity_title", action);
                bundle.putString("loading_weburl", url);
                goActivity(bundle, WebActivity.class);

                break;
            default:
                break;
        }
    }

    private void requestSecretaryFucData(String menu_value) {
        showLoadingDialog(R.string.loading_tip);
        // POSTs menu_type "click" and the given menu_value. The reply reaches onSuccess or onError
        // through the shared callback, matched by the flag.
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/Xiaomi/getMenuData"))
                .addParams("menu_type", "click")
                .addParams("menu_value", menu_value)
                .flag(REQUEST_GETSECRETARYFUNCDATA)
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    /**
     * Builds a single record from the reply. Its type comes from "type" (0 if missing, since
     * optInt is used), and newsList is kept both as a raw string and as parsed items. The record
     * goes into the database, and the whole list is then reloaded on the UI thread instead of
     * being appended.
     */
    private void parseSecretaryFucData(JSONObject dataObject) throws JSONException {
        List<ElvoniaSecretaryRebuild> secrataryCacheList = new ArrayList();
        ElvoniaSecretaryRebuild secretary = new ElvoniaSecretaryRebuild();

        secretary.iteSecretaryType = dataObject.optInt("type");

        // An absent or empty newsList leaves list and listString unset on the record.
        if (dataObject.has("newsList") && dataObject.getJSONArray("newsList").length() != 0) {
            secretary.listString = dataObject.optString("newsList");
            JSONArray newsList = dataObject.getJSONArray("newsList");
            secretary.list = new ArrayList();
            for (int i = 0; i < newsList.length(); i++) {
                JSONObject jsonObject = newsList.getJSONObject(i);
                SecretaryItem item = new SecretaryItem();
                item.title = jsonObject.optString("title");
                item.content = jsonObject.optString("content");
                item.cover = jsonObject.optString("cover");
                item.url = jsonObject.optString("url");
                item.shareurl = jsonObject.optString("shareurl");
                // The seconds value is multiplied by 1000 to give milliseconds, so 1,500 becomes
                // 1,500,000. Each item overwrites it, so the record keeps the last item's time.
                secretary.secretaryDateline = jsonObject.optLong("dateline") * 1000L;
                secretary.list.add(item);
            }
        }
        secrataryCacheList.add(secretary);
        ElvoniaSecretaryDbOperatorRebuild secretaryDbOperatorRebuild = new ElvoniaSecretaryDbOperatorRebuild(this);
        secretaryDbOperatorRebuild.insertSecretary(secrataryCacheList, false);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                queryMessageRecord();
            }
        });

    }

    @Override
    protected void onSuccess(String url, String flag, Object[] tag, JSONObject jsonObject) {
        super.onSuccess(url, flag, tag, jsonObject);

        if (flag != null) {
            switch (flag) {
                case REQUEST_GETSECRETARYFUNCDATA:
                    try {
                        // The loading dialog is dismissed before parsing, so it closes whatever
                        // the outcome.
                        postDismissDialog(-3);
                        BaseParseResponse response = new BaseParseResponse().fromJSONObject(jsonObject);
                        // Status 1 means success, and the "data" object is parsed. Any other
                        // status shows the server's "msg". Any exception, including JSON errors,
                        // is shown as a toast.
                        if (response.getStatus() == 1) {
                            parseSecretaryFucData(jsonObject.getJSONObject("data"));
                        } else {
                            postToast(jsonObject.optString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        postToast(e.getMessage());
                    }

                    break;
            }
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] tag, RequestException exception) {
        super.onError(url, flag, tag, exception);

        if (flag != null) {
            switch (flag) {
                case REQUEST_GETSECRETARYFUNCDATA:
                    // On a network error the dialog is dismissed and the error message is shown.
                    postDismissDialog(-3);
                    postToast(exception.getErrorMsg());
                    break;
            }
        }
    }

    @Override
    public void onVoiceCancel() {
        // Cancelling closes the dialog, resets its mode and deletes the partly recorded file.
        recordVoiceDialog.dismiss();
        recordVoiceDialog.setMode(RecordVoiceDialog.Mode.MODE_RESET);
        String filename = recordVoiceDialog.getFileName();
        FileUtils.deleteFile(filename);
    }

    @Override
    public void onOpenMicroPhone() {
        requestMicroPhonePermissions(elvonia_secretary_chatEditView, null);
    }


    @Override
    protected void onPermissionDenied_MicroPhone_Override() {
        // When microphone permission is refused, the voice toggle is unchecked so the input does
        // not stay in voice mode.
        super.onPermissionDenied_MicroPhone_Override();
        //关闭语音
        elvonia_secretary_chatEditView.getVoiceToggleButton().setChecked(false);
    }

    @Override
    public void onSecretaryMessage(final ElvoniaSecretaryRebuild secretary) {
        super.onSecretaryMessage(secretary);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Incoming messages are appended on the UI thread, since the list and adapter are
                // only changed there.
                secretaries.add(secretary);
                setAdapter();
            }
        });
    }

    @Override
    public void onSecretaryMessageSended(final ElvoniaSecretaryRebuild secretary) {
        super.onSecretaryMessageSended(secretary);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The local entry is found through equals. If it is no longer in the list, for
                // example after a reload or a resend removed it, the update is dropped.
                int index = secretaries.indexOf(secretary);
                if (index < 0) {
                    return;
                }
                secretaries.get(index).remoteId = secretary.remoteId;
                // Status 0 marks the message as delivered, and the server's remoteId and dateline
                // replace the local values.
                secretaries.get(index).msgStatus = 0;
                secretaries.get(index).dateline = secretary.dateline;
                setAdapter();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With the panel open, the first back press only closes it and a second press leaves the
        // screen.
        if (elvonia_secretary_more_fuction != null && elvonia_secretary_more_fuction.getVisibility() == View.VISIBLE) {
            elvonia_secretary_more_fuction.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /**
     * 查询消息记录
     */
    private class QueryMessageTask extends AsyncTask<Void, Void, Void> {

        private List<ElvoniaSecretaryRebuild> resultList;

        @Override
        protected Void doInBackground(Void... voids) {
            // Reads the database off the main thread. The shared list is only touched in
            // onPostExecute, which runs on the UI thread.
            resultList = secretaryDbOperator.queryAllSecretary();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Clearing and refilling the list in place keeps the reference the adapter already
            // holds.
            secretaries.clear();
            secretaries.addAll(resultList);
            setAdapter();
        }
    }
}
