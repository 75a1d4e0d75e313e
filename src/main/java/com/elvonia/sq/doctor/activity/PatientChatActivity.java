/*
 * Runs a doctor's chat screen with one patient. It reads the patient and display options from the
 * launching intent, builds the header, message list and edit box, requests the dialog menu from
 * the server, then binds the message service and queries history. Server replies come back through
 * onSuccess and onError, dispatched on the request flag; the menu reply becomes a ViewPager of
 * eight-item grid pages with a radio-button dot per page. Message-service callbacks change the
 * shared msgData list on the UI thread and refresh the adapter. Menu taps, adapter callbacks and
 * activity results open other screens or send messages, whose body is a JSON string and whose kind
 * is the last integer passed to createMessage.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.ChatAdapter;
import com.elvonia.sq.doctor.adapter.ChatMenuItemGridAdapter;
import com.elvonia.sq.doctor.adapter.ChatMenuPagerAdapter;
import com.elvonia.sq.doctor.bean.ChatMenuItemInfo;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.elvonia.sq.doctor.bean.VipServiceListInfo;
import com.elvonia.sq.doctor.callback.ChatAdapterFuctionCallBack;
import com.elvonia.sq.doctor.contants.ChatAdapterFuctionType;
import com.elvonia.sq.doctor.contants.ChatEditType;
import com.elvonia.sq.doctor.contants.ChatType;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.dao.bean.IMessageSnapshotRebuild;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.service.Chatter;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.DESUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ChatEditView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.ixverel.bhc.base.ahconstant.IntentResultConstant;
import com.ixverel.bhc.encryption.Encryption;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientChatActivity extends BasePullHistoryPatientActivity {

    /**
     * Read only when the extras carry it; shown with titleDec on the second header line when isUid
     * is false.
     */
    private String patientFamilyName;
    private String description;
    /**
     * When true, the edit box stays hidden, the header's right slot shows a finish label, and
     * tapping it returns the adapter's selected messages through cache.
     */
    private boolean isSelectedMode = false;
    /**
     * Here this only picks the header title layout: the plain patient name, or a two-size,
     * two-line title.
     */
    private boolean isUid = true;  //判断聊天对象是uid 还是otherid
    private PatientInfo patientInfo;
    /**
     * Set after a prescription (160) or education (184) message is sent; the back button then
     * reports RESULT_OK to the caller.
     */
    private boolean isRePatientData = false;
    /**
     * Holds server menu items with id up to 14. initViewPager pads it with hidden blank items to a
     * multiple of eight, and the grid pages are subList views over it.
     */
    private List<ChatMenuItemInfo> gridViewData = new ArrayList<>();
    private ViewPager viewPager;
    private RadioGroup dotRadioGroup;
    private String titleDec;
    /**
     * Transfer kind carried from a menu tap or callback into the checkPerfect reply, where it is
     * passed as "transferserver"; the code here sets 5 or 6.
     */
    int server = 2;
    /**
     * Index of the checked page dot; onPageSelected unchecks this one before checking the new
     * page's dot.
     */
    private int lastShowPointIndex = 0;
    /**
     * Package-private, so MenuGridItemClickListener reads it, and patientUid, through its activity
     * reference.
     */
    String patientName;
    int patientUid; 


    /**
     * The order of steps matters: getExtrasData must fill patientUid, patientName and isUid before
     * the Chatter is built and initView sets the title, and setListener needs the views that
     * initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_chat);
        // Resize keeps the edit box above the soft keyboard; state-hidden keeps the keyboard
        // closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        getExtrasData();

        account = app.getAccount();
        // Built from the id and name read by getExtrasData just above, so a launch without extras
        // gives uid 0 and a null name.
        chatter = new Chatter(1, patientUid, patientName, 0, 0);

        patientInfo = new PatientInfo();
        initView();
        requestMenuData();
        setListener();

        // init
        bindMessageService();
        queryMessageRecord();

    }

    /**
     * Without extras every field keeps its default. The containsKey checks keep the field
     * initialisers, for example isUid stays true, when a key is absent.
     */
    private void getExtrasData() {
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            patientUid = extras.getInt("patientuid", 0);
            patientName = extras.getString("patientname");
            if (extras.containsKey("selectedMode")) {
                isSelectedMode = extras.getBoolean("selectedMode", false);
            }

            if (extras.containsKey("description")) {
                description = extras.getString("description");
            }

            if (extras.containsKey("isUid")) {
                isUid = extras.getBoolean("isUid", true);
            }

            if (extras.containsKey("patientFamilyName")) {
                patientFamilyName = extras.getString("patientFamilyName");
            }

            if (extras.containsKey("patientChatTitleDec")) {
                titleDec = extras.getString("patientChatTitleDec");
            }
        }
    }

    /**
     * Only calls super. The new intent's extras are not read again, so the screen keeps the
     * patient it was first opened for.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(null == intent){
            return;
        }

    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.activityHeaderView);
        if (isUid) {
            headerView.setTitle(patientName);
        } else {
            // Sizes for the two-line title: 18sp for the patient name line and 14sp for the
            // description line, converted to pixels for AbsoluteSizeSpan.
            int titleSpSize = (int) SysUtils.convertSpToPixel(18);
            int desSpSize = (int) SysUtils.convertSpToPixel(14);
            // Example: name "Ann", family name "Bo" and titleDec " (father)" give "Ann\nBo
            // (father)". The first span covers 0 to 3 at 18sp, and the second covers 4 to the end
            // at 14sp.
            String forMat = String.format(patientName + "\n%1$s", patientFamilyName + titleDec);
            Spannable ss = new SpannableString(forMat);
            ss.setSpan(new AbsoluteSizeSpan(titleSpSize), 0, forMat.indexOf("\n"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(desSpSize), forMat.indexOf("\n") + 1, forMat.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Multi-line is switched on first, or the header would show only the name line.
            headerView.setTitleSingleLine(false);
            headerView.setTitle(ss);
        }
        errorView = (ErrorView) findViewById(R.id.consult_chat_errorview);
        xRecyclerView = (XRecyclerView) findViewById(R.id.consult_chat_recycler_view);
        chatEditView = (ChatEditView) findViewById(R.id.consult_chat_chatEditView);
        chatMoreFuction = (LinearLayout) findViewById(R.id.consult_chat_more_fuction);
        viewPager = (ViewPager) findViewById(R.id.consult_chat_viewpager);
        dotRadioGroup = (RadioGroup) findViewById(R.id.rg_consult_chat_dot);
        chatEditView.setChatEditType(ChatEditType.More_Fuc_Chat);


        // Selection mode is read-only: no edit box, and a finish label on the right. Normal mode
        // shows an avatar image that opens the patient's family info.
        if (isSelectedMode) {
            chatEditView.setVisibility(View.GONE);
            headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
            headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.finish);
        } else {
            headerView.setVisibility(ActivityHeaderView.Component.RIGHT_IMAGE, View.VISIBLE);
            headerView.setImage(ActivityHeaderView.Component.RIGHT_IMAGE,R.drawable.icon_user_avatar);
        }


        initRecyclerView();
    }

    private void initViewPager() {
        //用空菜单项补齐最后一页
        if (gridViewData.size() % 8 != 0) {
            // Example: 11 items gives 11 % 8 = 3, so 5 blanks are added and the list reaches 16.
            // Blanks are marked not shown and have an empty name.
            int otherAdd = 8 - gridViewData.size() % 8;
            for (int i = 0; i < otherAdd; i++) {
                ChatMenuItemInfo addItemInfo = new ChatMenuItemInfo();
                addItemInfo.setName("");
                addItemInfo.setIsShow(false);
                gridViewData.add(addItemInfo);
            }
        }

        List<View> viewList = new ArrayList<>();
        int num;
        // After the padding above, the size is a multiple of eight, so 16 items give 2 pages and
        // zero items give 0 pages.
        if (gridViewData.size() % 8 == 0) {
            num = gridViewData.size() / 8;
        } else {
            num = gridViewData.size() / 8 + 1;
        }

        // Old dots are removed so that a rebuild creates exactly one dot per page.
        dotRadioGroup.removeAllViews();
        for (int i = 0; i < num; i++) {
            View view = View.inflate(this, R.layout.chat_menu_gridview, null);
            viewList.add(view);
            // The dot is added at index i, so dot and page indexes match, which onPageSelected
            // relies on.
            dealWithDot(i);
            List<ChatMenuItemInfo> gridList;
            // The last page runs to the end of the list, which after padding is also (i + 1) * 8.
            if (i == num - 1) {
                gridList = gridViewData.subList(i * 8, gridViewData.size());
            } else {
                gridList = gridViewData.subList(i * 8, (i + 1) * 8);
            }
            dealWithGridView(view, gridList);
        }

        ChatMenuPagerAdapter adapter = new ChatMenuPagerAdapter(viewList);
        viewPager.setAdapter(adapter);
        // With no pages the dot group is empty and getChildAt would return null, so checking the
        // dot is skipped.
        if (num > 0) {
            ((RadioButton) dotRadioGroup.getChildAt(lastShowPointIndex)).setChecked(true);
        }

        // A single page needs no indicator.
        if (num == 1) {
            dotRadioGroup.setVisibility(View.GONE);
        }
    }

    /**
     * 处理指示灯
     */
    private void dealWithDot(int position) {
        RadioButton radioButton = new RadioButton(PatientChatActivity.this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        radioButton.setPadding((int) SysUtils.convertDpToPixel(10), (int) SysUtils.convertDpToPixel(0), (int) SysUtils.convertDpToPixel(0), (int) SysUtils.convertDpToPixel(0));
        radioButton.setLayoutParams(layoutParams);
        radioButton.setButtonDrawable(R.drawable.chat_menu_dot);
        radioButton.setChecked(false);

        dotRadioGroup.addView(radioButton, position);
    }

    /**
     * 设置多宫格
     */
    private void dealWithGridView(View view, List<ChatMenuItemInfo> gridList) {
        // A null page view throws, while an empty item list leaves that page's grid without an
        // adapter or click listener.
        if (null == view) {
            throw new NullPointerException(" the view is null .");
        }
        if (null == gridList || gridList.size() == 0) {
            return;
        }
        GridView gridView = (GridView) view.findViewById(R.id.chat_menu_gridview);
        gridView.setAdapter(new ChatMenuItemGridAdapter(this, gridList));
        // The listener gets the same page sublist as the adapter, so a click position indexes
        // straight into that page's items.
        gridView.setOnItemClickListener(new MenuGridItemClickListener(this, gridList));
    }

    @Override
    protected void setListener() {
        super.setListener();
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {

            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                switch (c) {
                    case LEFT:
                        // Back reports RESULT_OK only when isRePatientData was set by sending a
                        // prescription or education message.
                        if (isRePatientData) {
                            setResult(RESULT_OK);
                        }
                        finish();
                        break;
                    case RIGHT:
                        if (isSelectedMode) {
                            List<IMessageRebuild> result = adapter.getSelectList();
                            // The adapter's selection is stored in the inherited cache field
                            // before RESULT_OK is set and the screen closes.
                            cache = result;
                            setResult(RESULT_OK);
                            closeSoftKeyboard(chatEditView.getEditText());
                            finish();
                        }
                        break;
                    case RIGHT_IMAGE:
                        // The avatar image opens the patient family info screen for this patient
                        // id.
                        Bundle extras = new Bundle();
                        extras.putInt("patientuid", patientUid);
                        goActivity(extras,PatientFamilyInfoActivity.class);
                        break;
                    default:
                        break;
                }
            }
        }, true);

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Retry reruns the same history query that onCreate starts.
                queryMessageRecord();
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((RadioButton) dotRadioGroup.getChildAt(lastShowPointIndex)).setChecked(false);
                ((RadioButton) dotRadioGroup.getChildAt(position)).setChecked(true);
                // Remembered so that the next page change can uncheck this dot.
                lastShowPointIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Passes this patient's id and name so older history is pulled for the same conversation.
        initPullListener(patientUid, patientName, "2");
    }

    @Override
    protected void setAdapter(boolean scrollBottom) {
        super.setAdapter(scrollBottom);

        if (null != adapter) {
            adapter.notifyDataSetChanged();
            if (scrollBottom) {
                if (!msgData.isEmpty()) {
                    xRecyclerView.getLayoutManager().scrollToPosition(msgData.size());
                }
            }
        } else {
            adapter  = new ChatAdapter(PatientChatActivity.this, msgData, ChatType.Doctor_User_Chat,chatEditView);
            adapter.setIsSelectedMode(isSelectedMode);
            if (!TextUtils.isEmpty(description)) {
                // Non-empty description extras mean the caller passed a previous selection in
                // cache, cast to an ArrayList to preselect those messages.
                ArrayList<IMessageRebuild> selectList = (ArrayList<IMessageRebuild>) cache;
                adapter.setSelectList(selectList);
            }
            ((ChatAdapter) adapter).setPatientName(patientName);

            adapter.setAdapterUploadCallBack(PatientChatActivity.this);
            // Each function type reads params by position; the meaning of each index is fixed by
            // the adapter that raises the callback.
            adapter.setChatAdapterFuctionCallBack(new ChatAdapterFuctionCallBack() {

                @Override
                public void onCallback(ChatAdapterFuctionType fuctionType, String... params) {
                    switch (fuctionType) {
                        case Fuction_Add_Arrange:
                            Bundle extras_add = new Bundle();
                            extras_add.putString("visitid", params[0]);
                            extras_add.putString("visitname", params[1]);
                            extras_add.putString("from", "from_see_follow_detail");
                            goActivity(extras_add, PatientFollowedDetailActivity.class);
                            break;
                        // Reuses the transfer path, which sets server to 5 and starts the
                        // checkPerfect request.
                        case Fuction_Prefect_Info:
                            onEditTransferClick(headerView);
                            break;
                        // params[0] is a numeric id and params[1] a type: 0 opens appointment
                        // detail with server 5, any other number opens outpatient detail with
                        // server 6. A non-numeric value is caught, and nothing opens.
                        case Fuction_Transfer_Success:
                            try {
                                Bundle extras_success = new Bundle();
                                extras_success.putString("from", "patient_chat");
                                extras_success.putInt("id", Integer.parseInt(params[0]));
                                int type = Integer.valueOf(params[1]);
                                if (type == 0) {
                                    server = 5;
                                    extras_success.putInt("transferserver", server);
                                    goActivity(extras_success, AppointmentDetailActivity.class);
                                } else {
                                    server = 6;
                                    extras_success.putInt("transferserver", server);
                                    goActivity(extras_success, OutPatientDetailActivity.class);
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            break;
                        // Same routing as the transfer case, but it marks the source as
                        // "patient_chat_transfer".
                        case Fuction_Consult_Success:
                            try {
                                Bundle extras_consult_success = new Bundle();
                                extras_consult_success.putString("from", "patient_chat_transfer");
                                extras_consult_success.putInt("id", Integer.valueOf(params[0]));
                                int type = Integer.valueOf(params[1]);
                                if (type == 0) {
                                    server = 5;
                                    extras_consult_success.putInt("transferserver", server);
                                    goActivity(extras_consult_success, AppointmentDetailActivity.class);
                                } else {
                                    server = 6;
                                    extras_consult_success.putInt("transferserver", server);
                                    goActivity(extras_consult_success, OutPatientDetailActivity.class);
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            break;
                        // Forwards four positional params plus this patient's uid as a string to
                        // the participation detail screen.
                        case Fuction_Arrange_Result:
                            Bundle extras_result = new Bundle();
                            extras_result.putString("from_follow", "from_patient_detail");
                            extras_result.putString("uid", patientUid + "");
                            extras_result.putString("visitid", params[0]);
                            extras_result.putString("visitname", params[1]);
                            extras_result.putString("tid", params[2]);
                            extras_result.putString("owner", params[3]);
                            goActivity(extras_result, ParticipationDetailActivity.class);
                            break;
                        case Fuction_Patient_Evaluate_Success:
                            //evaluation
                            goActivity(PatientCommentActivity.class);
                            break;
                        case Fuction_Alert_Info_Success:
                            //--注意事项和回访提醒
                            Bundle bundle = new Bundle();
                            bundle.putString("activity_title", params[0]);
                            bundle.putString("share_title", params[0]);
                            bundle.putString("share_content", params[1]);
                            bundle.putString("share_picurl", params[2]);
                            bundle.putString("loading_weburl", params[3]);
                            bundle.putString("share_url", params[4]);
                            goActivity(bundle, WebActivity.class);
                            break;
                        case Fuction_Prescription_Record_Success:
                            //chufang
                            Bundle prescriptionBundle = new Bundle();
                            prescriptionBundle.putString("id", params[0]);
                            prescriptionBundle.putString("user_id", patientUid + "");
                            prescriptionBundle.putString("user_type", "0");
                            goActivity(prescriptionBundle, PrescriptionInfoActivity.class);
                            break;
                        // params[1] is a URL matched by substring. A paid-order link passes the id
                        // as a string, an order-details link parses it to an int, and any other
                        // link does nothing.
                        case Fuction_Doctor_Transhfer_Treatment:
                            //医生端消息列表进行付款
                            Bundle extras = new Bundle();
                            if (params[1].contains("service/topaidorder")) {
                                extras.putString("service_id", params[0]);
                                extras.putBoolean("pay_push", false);
                                goActivity(extras, ExpertBuyActivity.class);
                            } else if (params[1].contains("service/serviceorderdetails")) {
                                extras.putInt("service_id", Integer.parseInt(params[0]));
                                goActivity(extras, DoctorPaymentsDetailActivity.class);
                            }
                            break;
                        case Fuction_User_Buy_Prescription:
                            Bundle extra = new Bundle();
                            extra.putString("user_buy_prescription_id", params[0]);
                            extra.putInt("patientuid", patientUid);
                            goActivity(extra, DrugListsActivity.class);
                            break;
                        case Fuction_Weiyi_Prescription_To_Patient:
                            String diagnosis_id = params[0];
                            String status = params[1];
                            // An empty status returns from the callback without opening anything.
                            if (TextUtils.isEmpty(status)) {
                                return;
                            }
                            try {
                                String url = "";
                                // Status 2 or 3 views the prescription and status 4 opens
                                // prescribing. The whole inner URL is URL-encoded as one piece and
                                // appended to commonWYServerUrlHeader.
                                if ("2".equals(status) || "3".equals(status)) {
                                    //查看处方信息接口
                                    url = commonWYServerUrlHeader + URLEncoder.encode(commonWYServerUrl + "/elvonia/prescription/detail/" + diagnosis_id, "UTF-8");

                                } else if ("4".equals(status)) {
                                    //前往开处方接口
                                    url = commonWYServerUrlHeader + URLEncoder.encode(commonWYServerUrl + "/elvonia/prescription/toprescribe?u=1&prescriptionId=" + diagnosis_id, "UTF-8");
                                }
                                Bundle bundleWY = new Bundle();
                                bundleWY.putString("web_title", getString(R.string.register_chufang));
                                bundleWY.putString("loading_weburl", url);
                                goActivity(bundleWY, WYWebActivity.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case Fuction_Invitation_Follow:
                            Bundle extrasFollow = new Bundle();
                            extrasFollow.putString("activity_title", params[0]);
                            // params[1] is a path that getGeneralUrl turns into a full address.
                            extrasFollow.putString("loading_weburl", getGeneralUrl(params[1]));
                            goActivity(extrasFollow, WebActivity.class);
                            break;
                        default:
                            break;
                    }
                }
            });

            adapter.setAdapterMsgReSendCallBack(PatientChatActivity.this);
            xRecyclerView.setAdapter(adapter);
            if (scrollBottom) {
                if (!msgData.isEmpty()) {
                    xRecyclerView.getLayoutManager().scrollToPosition(msgData.size());
                }
            }
        }
    }

    /**
     * touch transfer
     *
     * @param v
     */
    public void onEditTransferClick(View v) {
        server = 5;
        judgePerfectInfor();
    }

    /**
     * 判断完善信息
     */
    final void judgePerfectInfor() {
        showLoadingDialog(R.string.loading_tip);
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/guidance/checkperfect")).flag("checkPerfect")
                .addParams("uid", String.valueOf(patientUid))
                .builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * Confirm sends the invite-to-complete text as a message of kind 18; cancel closes the dialog.
     */
    private void showNotPerfectInforDialog() {
        final MessageDialog dialog = new MessageDialog(this);
        dialog.setMessage(R.string.transfer_patient_not_perfect_infor);
        dialog.setBtnType(MessageDialog.MsgBtnType.DEFAULT, R.string.confirm, R.string.cancel);
        dialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {

            @Override
            public void onClick(boolean isConfirm) {
                if (isConfirm) {
                    sendMessage(createMessage(getString(R.string.transfer_invite_patient_perfect_infor),
                            "", "", 0, 18),
                            true);
                } else {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    /**
     * 获取对话框菜单
     */
    private void requestMenuData() {
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/menu/getdialogmenu/")).flag("getDialogMenu")
                .addParams("patient_id", String.valueOf(patientUid))
                .builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);

    }

    /**
     * 解析菜单数据
     */
    private void parseMenuData(JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.optJSONObject(i);
            ChatMenuItemInfo menuItemInfo = new ChatMenuItemInfo();
            menuItemInfo.setId(object.optInt("id"));
            menuItemInfo.setName(object.optString("name"));
            menuItemInfo.setJump_type(object.optInt("jump_type"));
            menuItemInfo.setJump_url(object.optString("jump_url"));
            if (object.optInt("id") <= 14) {
                gridViewData.add(menuItemInfo);
            }
        }


        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initViewPager();
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                break;
            default:
                return;
        }
        switch (requestCode) {
            case IntentResultConstant.REQUEST_GALLERY:
                onActivityResultGallery(data);
                break;
            case IntentResultConstant.REQUEST_CAMERA:
                onActivityResultCamera();
                break;

            // A returned visit plan is sent as a message of kind 17, with visitid and visitname in
            // its JSON.
            case 107:
                try {
                    if (null != data && null != data.getExtras()) {
                        JSONObject jsonObject = new JSONObject();
                        String visitid = data.getStringExtra("visitid");
                        String visitname = data.getStringExtra("visitname");
                        jsonObject.put("visitid", visitid);
                        jsonObject.put("visitname", visitname);
                        sendMessage(createMessage(jsonObject.toString(), "", "", 0, 17), true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Result of TransferExpertActivity, started from the checkPerfect reply; history is
            // reloaded only when the child asks for a refresh.
            case 108:
                //解决转诊成功后ui是否刷新
                if (null != data && null != data.getExtras()) {
                    if (data.getBooleanExtra("refresh", false)) {
                        queryMessageRecord();
                    }
                }
                break;
            // Result of VipServiceActivity (menu item 10). The service is sent as a message of
            // kind 35, whose "url" is the share URL with "&sr=1" appended and whose "shareUrl" is
            // left as it was.
            case 159:
                try {
                    if (null != data && null != data.getExtras()) {
                        VipServiceListInfo vipServiceListInfo = (VipServiceListInfo) data.getSerializableExtra("vipServiceInfo");
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("id", vipServiceListInfo.getServiceId());
                        jsonObject.put("title", vipServiceListInfo.getServiceName());
                        jsonObject.put("content", vipServiceListInfo.getDescription());
                        jsonObject.put("image", vipServiceListInfo.getImgUrl());
                        jsonObject.put("url", vipServiceListInfo.getShareUrl() + "&sr=1");
                        jsonObject.put("shareUrl", vipServiceListInfo.getShareUrl());
                        jsonObject.put("url_status", vipServiceListInfo.getUrl_status());
                        jsonObject.put("type", vipServiceListInfo.getType());
                        sendMessage(createMessage(jsonObject.toString(), "", "", 0, 35), true);
                        ToastUtils.popUpToast(getString(R.string.pic_message_send_success));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // Result of AddPrescriptionActivity (menu item 11). Its id is sent as "pid" in a
            // message of kind 46 and marks isRePatientData.
            case 160:
                try {
                    if (null != data && null != data.getExtras()) {
                        String id = data.getStringExtra("vipServiceInfo");
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("pid", id);
                        sendMessage(createMessage(jsonObject.toString(), "", "", 0, 46), true);
                        isRePatientData = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Result of PatientFollowPlanListActivity (menu item 3), sent as a message of kind 57
            // and marking isRePatientData.
            case 184:
                //患教和宣教.
                try {
                    if (null != data && null != data.getExtras()) {
                        String title = data.getStringExtra("title");
                        String linkUrl = data.getStringExtra("linkUrl");
                        String emptyLinkUrl = data.getStringExtra("emptyLinkUrl");
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("link", linkUrl);
                        jsonObject.put("empty_link", emptyLinkUrl);
                        jsonObject.put("visitname", title);
                        sendMessage(createMessage(jsonObject.toString(), "", "", 0, 57), true);
                        isRePatientData = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onMessage(final IMessageRebuild iMessage) {
        super.onMessage(iMessage);
        if (iMessage.fromUid == patientUid && iMessage.fromType == 1 && iMessage.qid == 0) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    msgData.add(iMessage);
                    notifyItemInsert();
                }
            });

        }
    }

    @Override
    public void onMessageSended(final IMessageRebuild iMessage) {
        super.onMessageSended(iMessage);
        ElvoNiaLog.i("Demo", " onMessageSended  : ....");
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (msgData.contains(iMessage)) {
                    final int index = msgData.indexOf(iMessage);
                    msgData.get(index).remoteId = iMessage.remoteId;
                    msgData.get(index).msgStatus = 0;
                    msgData.get(index).dateline = iMessage.dateline;
                    notifyItemChanged(index);
                }
            }
        });
    }

    @Override
    public void onMessageSendFail(final IMessageRebuild iMessage) {
        super.onMessageSendFail(iMessage);
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (msgData.contains(iMessage)) {
                    final int index = msgData.indexOf(iMessage);
                    msgData.get(index).msgStatus = 3;
                    notifyItemChanged(index);
                }
            }
        });
    }

    @Override
    public void onPreQuery() {
        super.onPreQuery();
        errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        xRecyclerView.setVisibility(View.GONE);
        chatEditView.setVisibility(View.GONE);
    }

    @Override
    public void onQuerySuccess(final List<IMessageRebuild> result, IMessageSnapshotRebuild snapshot, int messageCount) {
        super.onQuerySuccess(result, snapshot, messageCount);
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                msgData.clear();
                msgData.addAll(result);
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                xRecyclerView.setVisibility(View.VISIBLE);
                if (isSelectedMode) {
                    chatEditView.setVisibility(View.GONE);
                } else {
                    chatEditView.setVisibility(View.VISIBLE);
                }
                setAdapter(true);
            }
        });
    }

    /**
     * Used by menu item 13. The reply under "infoforPrescrip" is decrypted and handed to
     * parsePatientData, which opens the prescribing web page.
     */
    final void getPatientInfor() {
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/user/infoforprescrip/")).flag("infoforPrescrip")
                .addParams("user_id", String.valueOf(patientUid))
                .builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }


    /**
     * Builds a query string of id, name, mobile, age and sex, DES-encrypts it, URL-encodes it as
     * extPatientParam, and then URL-encodes the whole inner URL again. Any failure, including in
     * encryption, is printed and nothing opens.
     */
    protected void parsePatientData(JSONObject jsonObject) {
        try {
            patientInfo.id = patientUid;
            patientInfo.username = jsonObject.optString("name");
            patientInfo.mobile = jsonObject.optString("mobile");
            patientInfo.idcard = jsonObject.optString("idcard");
            patientInfo.gender = jsonObject.optString("sex");
            patientInfo.age = jsonObject.optString("age");

            String userInfor = "ext_user_id=" + patientInfo.id + "&name=" + patientInfo.username + "&mobile=" + patientInfo.mobile + "&age=" + patientInfo.age + "&sex=" + patientInfo.gender;
            String url = commonWYServerUrlHeader + URLEncoder.encode(commonWYServerUrl + "/elvonia/prescription/toprescribe?extPatientParam=" + URLEncoder.encode(DESUtils.encrypt(userInfor), "UTF-8"), "UTF-8");
            Bundle bundle = new Bundle();
            bundle.putString("web_title", getString(R.string.register_chufang));
            bundle.putString("loading_weburl", url);
            goActivity(bundle, WYWebActivity.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, final JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        if (flag != null) {
            try {
                switch (flag) {
                    case "infoforPrescrip":
                        if (jsonObject.getInt("status") == 1) {
                            String json = Encryption.decrypt3DES(jsonObject.getString("data"), "");
                            JSONObject object = new JSONObject(json);
                            parsePatientData(object);
                        } else {
                            // Error feedback is posted to the UI thread because this callback may
                            // run off it.
                            runOnUiThread(new BaseFragmentActivity.ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
                        }
                        break;
                    case "getDialogMenu":
                        if (jsonObject.optInt("status") == 1) {
                            parseMenuData(jsonObject.getJSONArray("data"));
                        } else {
                            runOnUiThread(new BaseFragmentActivity.ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
                        }
                        break;
                    case "checkPerfect":
                        // The loading dialog from judgePerfectInfor is dismissed before the reply
                        // is acted on.
                        postDismissDialog(-3);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Status 1 opens the transfer screen for result 108 with the
                                // patient data and the current server value; status 2 shows the
                                // server's message; any other status offers to invite the patient
                                // to complete their info.
                                if (jsonObject.optInt("status") == 1) {
                                    try {
                                        JSONObject object = jsonObject.getJSONObject("data");
                                        Bundle extras = new Bundle();
                                        extras.putInt("patientuid", object.optInt("uid"));
                                        extras.putString("patientname", object.optString("realname"));
                                        extras.putString("mobile", object.optString("mobile"));
                                        extras.putString("idcard", object.optString("idcard"));
                                        extras.putInt("problem_id", 0);
                                        extras.putInt("transferserver", server);
                                        goActivityForResult(TransferExpertActivity.class, 108, extras);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        showErrorDialog(e.getMessage());
                                    }
                                } else if (jsonObject.optInt("status") == 2) {
                                    postMessageDialog(jsonObject.optString("msg"));
                                } else {
                                    showNotPerfectInforDialog();
                                }
                            }
                        });

                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        if (flag != null) {
            switch (flag) {
                case "infoforPrescrip":
                    postToast(e.getMessage());
                    break;
                case "getDialogMenu":
                    postToast(e.getMessage());
                    break;
                case "checkPerfect":
                    postDismissDialog(-3);
                    postToast(e.getErrorMsg());
                    break;
            }
        }
    }

    /**
     * Holds the activity and one page's item sublist. It switches on the tapped item's id, so ids
     * not listed, including those of the padding items, do nothing.
     */
    static class MenuGridItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        final PatientChatActivity activity;
        final List gridList;

        MenuGridItemClickListener(PatientChatActivity patientChatActivity, List list) {
            this.activity = patientChatActivity;
            this.gridList = list;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle extras = new Bundle();
            switch (((ChatMenuItemInfo) this.gridList.get(position)).getId()) {
                case 1:
                    this.activity.goGalleryActivityBySingle(IntentResultConstant.REQUEST_GALLERY);
                    break;
                case 2:
                    // A null argument is passed to requestCameraPermissions; the photo comes back
                    // under REQUEST_CAMERA in onActivityResult.
                    this.activity.requestCameraPermissions(null);
                    break;
                case 3:
                    extras.putInt("uid", this.activity.patientUid);
                    extras.putInt("from", 4);
                    this.activity.goActivityForResult(PatientFollowPlanListActivity.class, 184, extras);
                    break;
                case 4:
                    // Sends an evaluation invite of kind 32 carrying the doctor's name. This case
                    // uses the three-argument sendMessage and returns straight from the switch.
                    this.activity.postToast(R.string.invitation_to_evaluate);
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("doctorName", this.activity.account.doctorname);
                        this.activity.sendMessage(this.activity.createMessage(jsonObject.toString(), "", "", 0, 32), false, false);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                case 5:
                    // Items 5 and 6 differ only in the transfer kind they store before the shared
                    // check request.
                    this.activity.server = 5;
                    this.activity.judgePerfectInfor();
                    break;
                case 6:
                    this.activity.server = 6;
                    this.activity.judgePerfectInfor();
                    break;
                case 7:
                    // Items 7 and 8 only show a notice.
                    this.activity.postToast(R.string.being_developed);
                    break;
                case 8:
                    this.activity.postToast(R.string.being_developed);
                    break;
                case 10:
                    extras.putString("from", "patient_chat");
                    this.activity.goActivityForResult(VipServiceActivity.class, 159, extras);
                    break;
                case 11:
                    // The patient uid goes in as a string, unlike items 3 and 14, which pass it as
                    // an int.
                    extras.putString("patientuid", String.valueOf(this.activity.patientUid));
                    this.activity.goActivityForResult(AddPrescriptionActivity.class, 160, extras);
                    break;
                case 12:
                    extras.putString("patientuid", String.valueOf(this.activity.patientUid));
                    extras.putString("patientname", this.activity.patientName);
                    this.activity.goActivity(extras, ExpertListActivity.class);
                    break;
                case 13:
                    this.activity.getPatientInfor();
                    break;
                case 14:
                    extras.putInt("patientuid", this.activity.patientUid);
                    this.activity.goActivity(extras, RegistrationPatientActivity.class);
                    break;
            }
        }
    }
}
