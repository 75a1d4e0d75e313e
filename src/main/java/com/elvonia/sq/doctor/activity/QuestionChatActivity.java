/*
 * Shows one patient question as a doctor-side chat. It loads the question detail from the server,
 * turns it into messages, and then shows one of three things: the stored conversation, the
 * question plus unsent local records, or a grab option when the question is not yet the doctor's.
 * Every network call goes through one callback and is told apart by a flag string in onSuccess and
 * onError, which post UI work to the main thread. A function grid built from a server menu sits
 * under the editor. Once started, a scheduled executor polls the detail endpoint every three
 * seconds until the first reply is sent or the screen is destroyed. The server field carries 5 or
 * 6 from the menu, chat cards or edit button into the transfer screen.
 */
package com.elvonia.sq.doctor.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.ChatAdapter;
import com.elvonia.sq.doctor.adapter.ChatMenuItemGridAdapter;
import com.elvonia.sq.doctor.adapter.ChatMenuPagerAdapter;
import com.elvonia.sq.doctor.bean.ChatMenuItemInfo;
import com.elvonia.sq.doctor.bean.Department;
import com.elvonia.sq.doctor.bean.Question;
import com.elvonia.sq.doctor.bean.VipServiceListInfo;
import com.elvonia.sq.doctor.callback.ChatAdapterFuctionCallBack;
import com.elvonia.sq.doctor.contants.ChatAdapterFuctionType;
import com.elvonia.sq.doctor.contants.ChatEditType;
import com.elvonia.sq.doctor.contants.ChatType;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.dao.bean.IMessageSnapshotRebuild;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.service.Chatter;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ChatEditView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.dialog.BaseDialog;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.CommonMenu;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.ixverel.bhc.base.ahconstant.IntentResultConstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:医患对话（问题详情）
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class QuestionChatActivity extends BasePullHistoryQuestionActivity {
    // Package-private so ChatMenuItemClickListener can put it in extras; it is read from the
    // intent in onCreate.
    int patientUid; // 问题用户id
    // The menu, chat cards and onEditTransferClick set this to 5 or 6 before judgePerfectInfor,
    // which sends it as transferserver; it stays 2 only if nothing sets it.
    int server = 2;
    private int problem_id; // 问题id
    private String patientName; // 用户名称
    private String patientAge; // 患者年龄
    private String patientSex; // 患者性别
    private String description;
    // When true, the screen picks messages instead of chatting: the editor is hidden and the
    // header's right button returns the selection.
    private boolean isSelectedMode = false;
    //ViewPager
    private ViewPager viewPager;
    private RadioGroup dotRadioGroup;
    // Index of the checked dot. onPageSelected unchecks this child before checking the new one, so
    // it must always name an existing child of dotRadioGroup.
    private int lastShowPointIndex = 0; //当前页面
    // Menu items with id below 12, padded by initViewPager to a multiple of eight. Each grid page
    // holds a subList view of this list.
    private List<ChatMenuItemInfo> gridViewData = new ArrayList<>();
    private LinearLayout question_chat_content;
    private LinearLayout question_chat_option_layout;
    // Null until parseQuestionDetail runs; the handlers that read it rely on the detail response
    // having arrived first.
    private Question question = null;
    private CommonMenu commonMenu;
    private List<Department> departments;
    // Parallel to departments: menu label i is department i, and that is how a menu selection is
    // mapped back to a department.
    private String[] departmentStrings;
    private MessageDialog transferDialog;
    // Limits the reply declaration to one send per screen, because the declaration's own send
    // callback arrives while isReply may still be 0.
    private boolean hasSendDeclarationMsg = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_chat);
        // Keeps the keyboard hidden on entry and resizes the layout when it opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Without extras nothing is initialised, and the screen stays on the bare layout.
        if (getIntent().getExtras() == null) return;
        problem_id = getIntent().getIntExtra("problem_id", 0);
        patientUid = getIntent().getIntExtra("patientuid", 0);
        patientName = getIntent().getStringExtra("patientname");
        isSelectedMode = getIntent().getBooleanExtra("selectedMode", false);
        description = getIntent().getExtras().getString("description");
        account = app.getAccount();

        // The chatter identifies this conversation for local record queries. It must exist before
        // the detail response is parsed, because parsing queries records by it.
        chatter = new Chatter(1, patientUid, patientName, 0, problem_id);
        // Views are bound before setListener attaches listeners to them. The menu and detail
        // requests sent here are answered later through onSuccess.
        initView();
        requestMenuData();
        setListener();
        bindMessageService();
        requestProblemDetail();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.activityHeaderView);
        headerView.setTitle(R.string.question_detail);
        errorView = (ErrorView) findViewById(R.id.question_chat_errorview);
        xRecyclerView = (XRecyclerView) findViewById(R.id.question_chat_listView);
        chatEditView = (ChatEditView) findViewById(R.id.question_chat_editView);
        chatEditView.setChatEditType(ChatEditType.More_Fuc_Chat);
        question_chat_content = (LinearLayout) findViewById(R.id.question_chat_content);
        question_chat_option_layout = (LinearLayout) findViewById(R.id.question_chat_option_layout);
        // Selection mode replaces the avatar button with a finish text button and hides the
        // editor.
        if (isSelectedMode) {
            chatEditView.setVisibility(View.GONE);
            headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
            headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.finish);
        } else {
            headerView.setVisibility(ActivityHeaderView.Component.RIGHT_IMAGE, View.VISIBLE);
            headerView.setImage(ActivityHeaderView.Component.RIGHT_IMAGE, R.drawable.icon_user_avatar);
        }
        // These views hold the function grid pages and their page dots, filled once the menu
        // response arrives.
        chatMoreFuction = (LinearLayout) findViewById(R.id.question_chat_more_fuction);
        viewPager = (ViewPager) findViewById(R.id.question_chat_viewpager);
        dotRadioGroup = (RadioGroup) findViewById(R.id.rg_question_chat_dot);
        initRecyclerView();
    }

    private void initViewPager() {
        // viewpager其它gridview需要填充的
        if (gridViewData.size() % 8 != 0) {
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
        if (gridViewData.size() % 8 == 0) {
            num = gridViewData.size() / 8;
        } else {
            num = gridViewData.size() / 8 + 1;
        }
        // Removes dots from any earlier build so that dot indexes match page indexes.
        dotRadioGroup.removeAllViews();
        for (int i = 0; i < num; i++) {
            View view = View.inflate(this, R.layout.chat_menu_gridview, null);
            viewList.add(view);
            List<ChatMenuItemInfo> tmpGridViewData;
            // Adds one dot per page, at that page's index.
            dealWithDot(i);
            if (i == num - 1) {
                // Each slice is a subList view backed by gridViewData, so the list must not change
                // size after this point. Page i covers items i*8 up to (i+1)*8.
                tmpGridViewData = gridViewData.subList(i * 8, gridViewData.size());
            } else {
                tmpGridViewData = gridViewData.subList(i * 8, (i + 1) * 8);
            }
            dealWithGridView(view, tmpGridViewData);
        }
        //设置适配器
        viewPager.setAdapter(new ChatMenuPagerAdapter(viewList));
        //默认选中第一个
        RadioButton radioButton = (RadioButton) dotRadioGroup.getChildAt(lastShowPointIndex);
        // Checks the dot at lastShowPointIndex, which is 0 on the first build.
        radioButton.setChecked(true);
        if (num == 1) {
            dotRadioGroup.setVisibility(View.GONE); //默认只有一页就隐藏小点
        }
    }

    /**
     * 功能：点
     */
    private void dealWithDot(int position) {
        //-------动态设置radioButton
        //自己通过代码设置（按钮效果）
        RadioButton radioButton = new RadioButton(this);
        //设置RadioButton位置和大小
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        radioButton.setPadding((int) SysUtils.convertDpToPixel(10), (int) SysUtils.convertDpToPixel(0), (int) SysUtils.convertDpToPixel(0), (int) SysUtils.convertDpToPixel(0));//每个radioButton之间的间隔
        radioButton.setLayoutParams(layoutParams);
        radioButton.setButtonDrawable(R.drawable.chat_menu_dot);
        radioButton.setChecked(false);//默认没有选中效果
        dotRadioGroup.addView(radioButton, position);//将动态添加到RatioGroup上，第二个参数是位置
    }

    /**
     * 功能：结构
     */
    private void dealWithGridView(View view, List<ChatMenuItemInfo> tmpgridViewData) {
        // A null page view is an error. An empty slice just leaves that page's grid with no
        // adapter or listener.
        if (view == null) {
            throw new NullPointerException(" the view is null .");
        }
        if (tmpgridViewData == null || tmpgridViewData.size() == 0) {
            return;
        }
        GridView gridView = (GridView) view.findViewById(R.id.chat_menu_gridview);
        gridView.setAdapter(new ChatMenuItemGridAdapter(this, tmpgridViewData));
        // The listener gets the same slice as the adapter, so a tapped position indexes the right
        // item.
        gridView.setOnItemClickListener(new ChatMenuItemClickListener(this, tmpgridViewData));
    }

    @Override
    protected void setListener() {
        super.setListener();
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                switch (c) {
                    case RIGHT_IMAGE:
                        // Opens the patient detail with the patient and question ids and fixed
                        // flags for this entry point.
                        Bundle extras = new Bundle();
                        extras.putInt("patientuid", patientUid);
                        extras.putBoolean("isUid", true);
                        extras.putBoolean("is_chat_skip", false);
                        extras.putInt("patientFrom", 3);
                        extras.putInt("problem_id", problem_id);
                        goActivity(extras, PatientDetailActivity.class);
                        break;
                    case RIGHT:
                        if (isSelectedMode) {
                            // Hands the selected messages back through the shared cache field and
                            // sets RESULT_OK before closing the keyboard and finishing.
                            List<IMessageRebuild> result = adapter.getSelectList();
                            cache = result;
                            setResult(RESULT_OK);
                            closeSoftKeyboard(chatEditView.getEditText());
                            finish();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited makes requestProblemDetail show the loading state again and
                // hide the content.
                isInited = true;
                requestProblemDetail();
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Unchecks the previous dot by its stored index, then checks the selected page's
                // dot and records the new index.
                RadioButton radioButton = (RadioButton) dotRadioGroup.getChildAt(lastShowPointIndex);
                radioButton.setChecked(false);
                radioButton = (RadioButton) dotRadioGroup.getChildAt(position);
                radioButton.setChecked(true); // 选中当前的
                lastShowPointIndex = position; // 记录当前位置
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The "1" passed here is the same value that onQuerySuccess passes to requestData.
        initPullListener(patientUid, patientName, problem_id, "1");
    }

    @Override
    protected void setAdapter(boolean scrollToBottom) {
        super.setAdapter(scrollToBottom);
        // Once the adapter exists, a call only refreshes it and optionally scrolls. The rest of
        // the method configures a new adapter and runs only the first time.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // Scrolling is skipped for an empty list.
            if (scrollToBottom && msgData.size() != 0) {
                xRecyclerView.getLayoutManager().scrollToPosition(msgData.size());
            }
            return;
        }
        adapter = new ChatAdapter(this, msgData, ChatType.Doctor_User_Consult_Chat, chatEditView);
        adapter.setIsSelectedMode(isSelectedMode);
        // A description extra means a previous selection was passed in through cache and is
        // preselected. The cast requires cache to be an ArrayList of messages.
        if (!TextUtils.isEmpty(description)) {
            ArrayList<IMessageRebuild> selectList = ((ArrayList<IMessageRebuild>) cache);
            adapter.setSelectList(selectList);
        }
        ((ChatAdapter) adapter).setPatientName(patientName);
        adapter.setAdapterUploadCallBack(this);
        adapter.setChatAdapterFuctionCallBack(new ChatAdapterFuctionCallBack() {

            @Override
            public void onCallback(ChatAdapterFuctionType fuctionType, String... strings) {
                // Each case reads fixed positions from strings, so every index a case uses must be
                // present for that card type.
                switch (fuctionType) {
                    case Fuction_Add_Arrange:
                        Bundle extras_add = new Bundle();
                        extras_add.putString("visitid", strings[0]);
                        extras_add.putString("visitname", strings[1]);
                        extras_add.putString("from", "from_see_follow_detail");
                        goActivity(extras_add, PatientFollowedDetailActivity.class);
                        break;
                    case Fuction_Prefect_Info:
                        //完善出诊信息
                        onEditTransferClick(headerView);
                        break;
                    case Fuction_Transfer_Success:
                        //查看出诊|预约详情
                        try {
                            Bundle extras_success = new Bundle();
                            extras_success.putString("from", "patient_chat");
                            extras_success.putInt("id", Integer.parseInt(strings[0]));
                            // strings[1] picks the screen. 0 sets server 5 and opens the
                            // appointment detail; any other number sets server 6 and opens the
                            // outpatient detail. A non-numeric id or type is caught, and nothing
                            // opens.
                            int type = Integer.valueOf(strings[1]);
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

                    case Fuction_Consult_Success:
                        try {
                            Bundle extras_consult_success = new Bundle();
                            extras_consult_success.putString("from", "patient_chat_transfer");
                            extras_consult_success.putInt("id", Integer.valueOf(strings[0]));
                            // Unlike the transfer case, both types open the outpatient detail and
                            // differ only in the transferserver value.
                            int type = Integer.valueOf(strings[1]);
                            if (type == 0) {
                                server = 5;
                            } else {
                                server = 6;
                            }
                            extras_consult_success.putInt("transferserver", server);
                            goActivity(extras_consult_success, OutPatientDetailActivity.class);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        break;

                    case Fuction_Arrange_Result:
                        //常规随访
                        Bundle extras_result = new Bundle();
                        extras_result.putString("from_follow", "from_patient_detail");
                        // Expects four values (visit id, visit name, tid and owner), forwarded as
                        // strings along with the patient uid.
                        extras_result.putString("uid", patientUid + "");
                        extras_result.putString("visitid", strings[0]);
                        extras_result.putString("visitname", strings[1]);
                        extras_result.putString("tid", strings[2]);
                        extras_result.putString("owner", strings[3]);
                        goActivity(extras_result, ParticipationDetailActivity.class);
                        break;

                    case Fuction_Patient_Evaluate_Success:
                        //查看对用户评论详情
                        goActivity(PatientCommentActivity.class);
                        break;

                    case Fuction_Alert_Info_Success:
                        Bundle bundle = new Bundle();
                        // strings[0] serves as both the page title and the share title. Indexes 1
                        // to 4 are the share content, picture, page address and share address.
                        bundle.putString("activity_title", strings[0]);
                        bundle.putString("share_title", strings[0]);
                        bundle.putString("share_content", strings[1]);
                        bundle.putString("share_picurl", strings[2]);
                        bundle.putString("loading_weburl", strings[3]);
                        bundle.putString("share_url", strings[4]);
                        goActivity(bundle, WebActivity.class);
                        break;

                    case Fuction_Prescription_Record_Success:
                        Bundle prescriptionBundle = new Bundle();
                        // Sends the record id with the patient uid and a user_type of "0".
                        prescriptionBundle.putString("id", strings[0]);
                        prescriptionBundle.putString("user_id", patientUid + "");
                        prescriptionBundle.putString("user_type", "0");
                        goActivity(prescriptionBundle, PrescriptionInfoActivity.class);
                        break;


                    default:
                        break;
                }
            }
        });
        adapter.setAdapterMsgReSendCallBack(this);
        xRecyclerView.setAdapter(adapter);
        if (scrollToBottom && msgData.size() != 0) {
            xRecyclerView.getLayoutManager().scrollToPosition(msgData.size());
        }
    }

    private List<IMessageRebuild> convertQuestion2IM(boolean isAssign, JSONObject historyJson) {
        List<IMessageRebuild> questionIM = new ArrayList<>();
        try {
            String from_username;
            // Uses the real name as the sender name and falls back to the username when it is
            // empty.
            if (TextUtils.isEmpty(question.realname)) {
                from_username = question.username;
            } else {
                from_username = question.realname;
            }
            // create_time is multiplied by 10000; every message built from the question shares
            // this one dateline.
            long dateline = question.createTime * 10000;
            // The text is left out when the question is assigned. Voice and pictures are kept
            // either way.
            if (!TextUtils.isEmpty(question.content) && !isAssign) {

                questionIM.add(createQeustionIM(from_username, question.uid, question.method, question.content, "", "", 0, dateline, question.cid));
            }
            if (!TextUtils.isEmpty(question.voice)) {
                // voiceLength is a string. A non-numeric value makes Integer.valueOf throw, and
                // the catch below then returns the messages built so far.
                questionIM.add(createQeustionIM(from_username, question.uid, question.method, "", "", question.voice, Integer.valueOf(question.voiceLength), dateline, question.cid));
            }
            //  图片
            if (question.picture != null && question.picture.length > 0) {
                // Adds one message per picture, all with the same dateline.
                for (int i = 0; i < question.picture.length; i++) {
                    questionIM.add(createQeustionIM(from_username, question.uid, question.method, "", question.picture[i], "", 0, dateline, question.cid));
                }
            }
            //合并网关消息列表
            List<IMessageRebuild> appendList = parseAppendMessage(historyJson);
            if (appendList.size() > 0) questionIM.addAll(appendList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // questionImNum counts these leading messages; the pollMessage handling adds each newly
        // found message to it.
        questionImNum = questionIM.size();
        return questionIM;
    }

    private IMessageRebuild createQeustionIM(String from_username, int from_uid, int method, String msg, String pic, String voice, int voicelen, long dateline, long cid) {
        // Builds an incoming message from the question's user to the logged-in doctor, with
        // fromType 1, toType 3, and the doctor's uid as both recipient and owner.
        IMessageRebuild iMessage = new IMessageRebuild();
        iMessage.dateline = dateline;
        iMessage.cid = cid;
        iMessage.fromUsername = from_username;
        iMessage.fromUid = from_uid;
        iMessage.fromType = 1;
        iMessage.toUsername = account.doctorname;
        iMessage.toUid = account.doctoruid;
        iMessage.toType = 3;
        iMessage.qid = problem_id;
        iMessage.method = method;
        iMessage.message = msg;
        iMessage.pic = pic;
        iMessage.voice = voice;
        iMessage.voiceLength = voicelen;
        iMessage.owner = account.doctoruid;
        return iMessage;
    }

    /**
     * 功能：抢单或者回复
     */
    public void onReplayClick(View v) {
        // An assigned question that is already the doctor's just reveals the editor and refreshes
        // the local question record. Otherwise a grab is attempted, but only if no other doctor
        // has replied.
        if (question.isMyProblem == 1) {
            if (question.isAssign == 1) {
                question_chat_option_layout.setVisibility(View.GONE);
                headerView.setVisibility(ActivityHeaderView.Component.RIGHT_IMAGE, View.VISIBLE);
                chatEditView.setVisibility(View.VISIBLE);
                // lastMsgDateline is the current time in milliseconds times 10; for example, 1,700
                // ms gives 17,000.
                question.lastMsgDateline = System.currentTimeMillis() * 10;
                // If updateQuestion reports 0 rows, the question is not stored yet, so it is
                // inserted instead.
                if (questionDbOperator.updateQuestion(question) == 0) {
                    question.lastMsgDateline = System.currentTimeMillis() * 10;
                    questionDbOperator.insertQuestion(question);
                }
            }
        } else {
            if (question.isOtherReply == 0) {
                robQuestion();
            }
        }
    }

    @SuppressWarnings("unused")
    public void onTransferClick(View v) {
        showTransferPop();
    }

    public void onEditTransferClick(View v) {
        // Sets server to 5 before the transfer check, whose success screen receives the value.
        server = 5;
        judgePerfectInfor();
    }

    private void showTransferPop() {
        // The first tap fetches departments, and parseDepartment then shows the menu itself. Later
        // taps reuse the menu already built.
        if (departments == null || departmentStrings == null) {
            requestDepartmentList();
        } else {
            commonMenu.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        }
    }

    // Runs on the UI thread because network callbacks call it. Each call replaces any earlier
    // dialog with one built from its own message and flags.
    private void showTransferTipDialog(String msg, final boolean isSuccess, final boolean isAutoReferral) {
        this.runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                   // The old dialog's dismiss listener is removed first, so
                                   // dismissing it does not run its finish logic.
                                   if (transferDialog != null) {
                                       transferDialog.setOnDismissListener(null);
                                       transferDialog.dismiss();
                                   }
                                   transferDialog = new MessageDialog(QuestionChatActivity.this);
                                   transferDialog.setTitleType(MessageDialog.MsgTitleType.REMINDER);
                                   transferDialog.setMessage(msg);
                                   transferDialog.setBtnType(MessageDialog.MsgBtnType.ONE, R.string.confirm);
                                   transferDialog.setCanceledOnTouchOutside(false);
                                   transferDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
                                       @Override
                                       public void onClick(boolean isOk) {
                                           // Success closes the screen, first deleting the local
                                           // copy when it is an auto referral of an unassigned
                                           // question. Failure only dismisses the dialog.
                                           if (isSuccess) {
                                               if (isAutoReferral) {
                                                   if (question.isAssign == 0) {
                                                       questionDbOperator.deleteQuestionByQid(problem_id);
                                                   }
                                               }
                                               closeSoftKeyboard(chatEditView.getEditText());
                                               finish();
                                           } else {
                                               transferDialog.dismiss();
                                           }
                                       }
                                   });
                                   // Dismissing without the button runs the same logic, so a
                                   // success dialog ends the screen either way.
                                   transferDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                       @Override
                                       public void onDismiss(DialogInterface dialog) {
                                           if (isSuccess) {
                                               if (isAutoReferral) {
                                                   if (question.isAssign == 0) {
                                                       questionDbOperator.deleteQuestionByQid(problem_id);
                                                   }
                                               }
                                               closeSoftKeyboard(chatEditView.getEditText());
                                               finish();
                                           } else {
                                               transferDialog.dismiss();
                                           }

                                       }
                                   });
                                   // The dialog is not shown once the activity is finishing.
                                   if (!isFinishing()) {
                                       transferDialog.show();
                                   }
                               }
                           }
        );

    }

    private void showNotPerfectInforDialog() {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessage(R.string.transfer_patient_not_perfect_infor);
        dialog.setBtnType(MessageDialog.MsgBtnType.DEFAULT, R.string.confirm, R.string.cancel);
        // OK sends a message inviting the patient to complete their information, with method code
        // 18; cancel only closes the dialog.
        dialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
            @Override
            public void onClick(boolean isOk) {
                if (isOk) {
                    sendMessage(createMessage(getString(R.string.transfer_invite_patient_perfect_infor), "", "", 0, 18), true);
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    private void requestProblemDetail() {
        // isInited is true on the first load and on a retry; only then is the loading view shown
        // over hidden content.
        if (isInited) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            question_chat_content.setVisibility(View.GONE);
        }
        // The "problemDetail" flag routes the response to parseQuestionDetail in onSuccess.
        call = OkHttpController.getJsonObjectRequest().get().url(getGeneralUrl("/problem/detail/")).flag("problemDetail").addParams("problem_id", String.valueOf(problem_id)).builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    private void parseQuestionDetail(JSONObject jsonObject) throws JSONException {
        // Builds a fresh Question from the data object on each call. uid and username come from
        // the intent, not from the response.
        question = new Question();
        question.problemId = problem_id;
        question.type = jsonObject.optInt("type");
        question.departmentName = jsonObject.optString("department_name");
        question.content = jsonObject.optString("content");
        question.voice = jsonObject.optString("voice");
        question.voiceLength = jsonObject.optString("voice_length");
        question.uid = patientUid;
        question.username = patientName;
        question.realname = jsonObject.optString("realname");
        // A non-empty real name replaces the displayed patient name, which the header title and
        // the grab success use later.
        if (!TextUtils.isEmpty(question.realname)) patientName = question.realname;
        question.gender = jsonObject.optInt("gender");
        question.age = jsonObject.optInt("age");
        question.createTime = jsonObject.optLong("create_time");
        question.isMyProblem = jsonObject.optInt("ismyproblem");
        question.isReply = jsonObject.optInt("isreply");
        question.isOtherReply = jsonObject.optInt("isotherreply");
        question.isOver = jsonObject.optInt("isover");
        question.referralStatus = jsonObject.optInt("referralstatus");
        JSONArray arrayPic;
        // getJSONArray throws when picture is missing or not an array; onSuccess catches that and
        // shows a response error.
        arrayPic = jsonObject.getJSONArray("picture");
        question.pictureStr = jsonObject.optString("picture");
        question.picture = new String[arrayPic.length()];
        for (int j = 0; j < arrayPic.length(); j++) {
            question.picture[j] = arrayPic.optString(j);
        }
        // Conversion and the local database read run on the calling thread. Only view changes go
        // into the UI runnable.
        final List<IMessageRebuild> questionIM = convertQuestion2IM(question.isAssign == 1, jsonObject.optJSONObject("history"));
        final List<IMessageRebuild> localList = new ArrayList<>();
        // Local records are added only when the question is the doctor's but still unanswered.
        // Answered questions are loaded by queryMessageRecord instead.
        if (question.isMyProblem == 1 && question.isReply == 0) {
            localList.addAll(recordDbOperator.queryIMessageRecordByChatter(chatter));
        }
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (question.isMyProblem == 1) {
                        question_chat_option_layout.setVisibility(View.GONE);
                        // The editor stays hidden when referralStatus is 1 or the question is
                        // over.
                        if (question.referralStatus != 1 && question.isOver != 1) {
                            chatEditView.setVisibility(View.VISIBLE);
                        } else {
                            chatEditView.setVisibility(View.GONE);
                        }
                        headerView.setTitle(patientName);
                        if (isSelectedMode) {
                            headerView.setVisibility(ActivityHeaderView.Component.RIGHT_IMAGE, View.GONE);
                        } else {
                            headerView.setVisibility(ActivityHeaderView.Component.RIGHT_IMAGE, View.VISIBLE);
                        }
                        // Answered: pull-to-refresh is enabled and queryMessageRecord continues in
                        // onQuerySuccess. Unanswered: the question messages go first, then the
                        // local records, and polling starts.
                        if (question.isReply == 1) {
                            xRecyclerView.setPullRefreshEnabled(true);
                            xRecyclerView.setLoadingMoreEnabled(false);
                            queryMessageRecord();
                        } else {
                            isInited = false;
                            question_chat_content.setVisibility(View.VISIBLE);
                            errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                            xRecyclerView.setPullRefreshEnabled(false);
                            xRecyclerView.setLoadingMoreEnabled(false);
                            msgData.addAll(0, questionIM);
                            if (localList != null && localList.size() != 0) {
                                msgData.addAll(localList);
                            }
                            setAdapter(true);
                            startPoll();
                        }
                    } else {
                        // Not the doctor's question: an auto referral shows a success dialog that
                        // closes the screen. Otherwise the grab option is shown if nobody else
                        // replied, and the screen closes if someone did.
                        if (question.referralStatus == 1) {
                            showTransferTipDialog(getString(R.string.question_has_auto_referral), true, true);
                        } else {
                            isInited = false;
                            question_chat_content.setVisibility(View.VISIBLE);
                            errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                            if (question.isOtherReply == 0) {
                                question_chat_option_layout.setVisibility(View.VISIBLE);
                                headerView.setVisibility(ActivityHeaderView.Component.RIGHT_IMAGE, View.GONE);
                                chatEditView.setVisibility(View.GONE);
                                msgData.addAll(0, questionIM);
                                setAdapter(true);
                                startPoll();
                            } else {
                                finish();
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void robQuestion() {
        // The loading dialog is dismissed under the "problemResponder" flag. On success the editor
        // is shown and the question is stored locally.
        showLoadingDialog(R.string.rob_question_doing);
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/problem/responder/")).flag("problemResponder").addParams("problem_id", String.valueOf(problem_id)).builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @SuppressWarnings("ConstantConditions")
    protected void doTransfer(Department department) {
        showLoadingDialog(R.string.transfer_doing);
        // Sends the chosen department's id and name; the "referral" response shows a dialog that
        // closes the screen on success.
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/problem/referral/")).flag("referral").addParams("problem_id", String.valueOf(problem_id)).addParams("department_id", String.valueOf(department.departmentid)).addParams("department_name", department.departmentname).builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    private void requestDepartmentList() {
        showLoadingDialog(R.string.loading_tip);
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/doctoruser/department/")).flag("department").builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    private void parseDepartment(JSONArray jsonArray) throws JSONException {
        departments = new ArrayList<>();
        // departmentStrings is sized to the array, and each index is filled in the same pass as
        // departments, which keeps the two aligned.
        departmentStrings = new String[jsonArray.length()];
        Department department;
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            department = new Department();
            department.departmentid = jsonObject.optInt("departmentid");
            department.departmentname = jsonObject.optString("departmentname");
            departments.add(department);
            departmentStrings[i] = department.departmentname;
        }
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commonMenu = new CommonMenu(QuestionChatActivity.this);
                commonMenu.setData(departmentStrings, null, null);
                commonMenu.setOnMenuSelectedListener(new CommonMenu.OnMenuSelectedListener() {
                    @Override
                    public void onMenuSelected(int pos1, int pos2, int pos3, int pos4, int pos5, int pos6) {
                        // pos1 is an index into departmentStrings, which equals the index into
                        // departments.
                        doTransfer(departments.get(pos1));
                    }
                });
                commonMenu.showAtLocation(root, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * 功能：判断用户基础信息是否完善
     */
    final void judgePerfectInfor() {
        //判断用户信息是否完善
        showLoadingDialog(R.string.loading_tip);
        // Callers set server before calling. The "checkperfect" response either opens the transfer
        // screen with that value or asks for the patient's information.
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/guidance/checkperfect")).flag("checkperfect").addParams("uid", String.valueOf(patientUid)).builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }


    /**
     * 功能：首次回复消息
     */
    private void onFirstReplay() {
        // In onSuccess, any status other than 1 resends this request. Status 1 sets
        // question.isReply, so later sends skip the first-reply branch.
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/problem/firstreplytime/")).flag("firstReplyTime").addParams("problem_id", String.valueOf(problem_id)).builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * 功能：获取对话框自定义菜单
     */
    private void requestMenuData() {
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/menu/getdialogmenu/")).flag("getDialogMenu").addParams("patient_id", String.valueOf(patientUid)).builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    private void parseMenuData(JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject object = jsonArray.optJSONObject(i);
            ChatMenuItemInfo menuItemInfo = new ChatMenuItemInfo();
            menuItemInfo.setId(object.optInt("id"));
            menuItemInfo.setName(object.optString("name"));
            menuItemInfo.setJump_type(object.optInt("jump_type"));
            menuItemInfo.setJump_url(object.optString("jump_url"));
            // Items with id 12 or above are dropped after being built, so only ids below 12 reach
            // the grid.
            if (object.optInt("id") > 12 || object.optInt("id") == 12) continue;
            gridViewData.add(menuItemInfo);
        }
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // initViewPager creates and changes views, so it runs on the UI thread after the
                // list is filled.
                initViewPager();
            }
        });
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject resultJson) {
        super.onSuccess(url, flag, wraps, resultJson);
        // Requests without a flag are left to the base class.
        if (flag == null) return;
        JSONObject jsonObject;
        switch (flag) {
            case "problemDetail":
                try {
                    // A status other than 1 shows the server message through
                    // ResponseErrorRunnable, together with the current isInited value.
                    if (resultJson.getInt("status") == 1) {
                        jsonObject = resultJson.getJSONObject("data");
                        parseQuestionDetail(jsonObject);
                    } else {
                        this.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, resultJson.optString("msg"))));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    this.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, getString(R.string.jsonException))));
                }
                break;
            case "problemResponder":
                postDismissDialog(-3);
                try {
                    if (resultJson.getInt("status") == 1) {
                        this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                question_chat_option_layout.setVisibility(View.GONE);
                                if (isSelectedMode) {
                                    headerView.setVisibility(ActivityHeaderView.Component.RIGHT_IMAGE, View.GONE);
                                } else {
                                    headerView.setVisibility(ActivityHeaderView.Component.RIGHT_IMAGE, View.VISIBLE);
                                }
                                chatEditView.setVisibility(View.VISIBLE);
                                question.lastMsgDateline = System.currentTimeMillis() * 10;
                                // Grabbing makes the question the doctor's, so it is inserted into
                                // the local question table with a fresh lastMsgDateline, and the
                                // title switches to the username.
                                questionDbOperator.insertQuestion(question);
                                headerView.setTitle(question.username);
                            }
                        });
                    } else {
                        postErrorDialog(resultJson.optString("msg"));
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    postErrorDialog(e1.getMessage());
                }
                break;
            case "referral":
                postDismissDialog(-3);
                try {
                    if (resultJson.getInt("status") == 1) {
                        // The success dialog closes the screen when confirmed or dismissed. For an
                        // assigned question, a transfer message with method code 9 is also sent.
                        showTransferTipDialog(resultJson.optString("msg"), true, false);
                        if (question.isAssign == 1) {
                            this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    sendMessage(createMessage(getString(R.string.transfer_msg_text), "", "", 0, 9), true);
                                }
                            });
                        }
                    } else {
                        showTransferTipDialog(resultJson.optString("msg"), false, false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showTransferTipDialog(e.getMessage(), false, false);
                }
                break;
            case "department":
                postDismissDialog(-3);
                try {
                    if (resultJson.getInt("status") == 1) {
                        parseDepartment(resultJson.getJSONArray("data"));
                    } else {
                        postToast(resultJson.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    postToast(e.getMessage());
                }
                break;
            case "checkperfect":
                postDismissDialog(-3);
                // Status 1 opens TransferExpertActivity under request 108 with the patient's
                // details and the current server value. Status 2 shows the server message. Any
                // other status offers to ask the patient to complete their information.
                if (resultJson.optInt("status") == 1) {
                    try {
                        jsonObject = resultJson.getJSONObject("data");
                        Bundle extras = new Bundle();
                        extras.putInt("patientuid", jsonObject.optInt("uid"));
                        extras.putString("patientname", jsonObject.optString("realname"));
                        extras.putString("mobile", jsonObject.optString("mobile"));
                        extras.putString("idcard", jsonObject.optString("idcard"));
                        extras.putInt("problem_id", problem_id);
                        extras.putInt("transferserver", server);
                        goActivityForResult(TransferExpertActivity.class, 108, extras);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showErrorDialog(e.getMessage());
                    }
                } else if (resultJson.optInt("status") == 2) {
                    postMessageDialog(resultJson.optString("msg"));
                } else {
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showNotPerfectInforDialog();
                        }
                    });
                }
                break;
            case "firstReplyTime":
                try {
                    if (resultJson.getInt("status") == 1) {
                        question.isReply = 1;
                    } else {
                        onFirstReplay();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                break;
            case "getDialogMenu":
                try {
                    if (resultJson.optInt("status") == 1) {
                        // A missing data array throws and is caught here, leaving the grid
                        // unbuilt.
                        parseMenuData(resultJson.getJSONArray("data"));
                    } else {
                        this.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, resultJson.optString("msg"))));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "pollMessage":
                try {
                    if (resultJson.getInt("status") == 1) {
                        jsonObject = resultJson.optJSONObject("data");
                        // Polls reuse the detail endpoint and read only its history object.
                        List<IMessageRebuild> appendList = parseAppendMessage(jsonObject.optJSONObject("history"));
                        //  检测是否有新的消息
                        for (int i = appendList.size() - 1; i >= 0; i--) {
                            for (int j = 0; j < msgData.size(); j++) {
                                if (appendList.get(i).remoteId == msgData.get(j).remoteId) {
                                    appendList.remove(i);
                                    break;
                                }
                            }
                        }
                        if (appendList.size() > 0) {
                            this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    questionImNum += appendList.size();
                                    msgData.addAll(appendList);
                                    // After appending, the whole list is re-sorted by dateline
                                    // ascending, so polled messages fall among the existing ones
                                    // by time.
                                    Collections.sort(msgData, new Comparator<IMessageRebuild>() {
                                        @Override
                                        public int compare(IMessageRebuild lhs, IMessageRebuild rhs) {
                                            if (lhs.dateline > rhs.dateline) {
                                                return 1;
                                            } else if (lhs.dateline < rhs.dateline) {
                                                return -1;
                                            } else {
                                                return 0;
                                            }
                                        }
                                    });
                                    setAdapter(true);
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    postErrorDialog(e.getMessage());
                }
                break;
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        if (flag == null) return;
        switch (flag) {
            // Only the flags that opened a loading dialog dismiss it; the rest just show the error
            // as a toast.
            case "problemDetail":
                postToast(e.getErrorMsg());
                break;
            case "problemResponder":
                postDismissDialog(-3);
                postErrorDialog(e.getErrorMsg());
                break;
            case "referral":
                postDismissDialog(-3);
                showTransferTipDialog(e.getErrorMsg(), false, false);
                break;
            case "department":
                postDismissDialog(-3);
                postToast(e.getErrorMsg());
                break;
            case "checkperfect":
                postDismissDialog(-3);
                postToast(e.getErrorMsg());
                break;
            case "firstReplyTime":
                postToast(e.getErrorMsg());
                break;
            case "getDialogMenu":
                postToast(e.getErrorMsg());
                break;
            case "pollMessage":
                postToast(e.getErrorMsg());
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case IntentResultConstant.REQUEST_GALLERY:
                onActivityResultGallery(data);
                break;
            case IntentResultConstant.REQUEST_CAMERA:
                onActivityResultCamera();
                break;
            // 107 comes from the follow-up menu item; the chosen template is sent as a message
            // with method code 17.
            case 107:
                try {
                    if (data != null) {
                        if (data.getExtras() != null) {
                            JSONObject jsonObject = new JSONObject();
                            String visitid = data.getStringExtra("visitid");
                            String visitname = data.getStringExtra("visitname");
                            jsonObject.put("visitid", visitid); // 常规随访模版ID
                            jsonObject.put("visitname", visitname); // 常规随访模版名称
                            sendMessage(createMessage(jsonObject.toString(), "", "", 0, 17), true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // 108 comes from the transfer screen; a refresh flag reloads the conversation from the
            // local records.
            case 108:
                if (data != null) {
                    if (data.getExtras() != null) {
                        if (data.getBooleanExtra("refresh", false)) {
                            queryMessageRecord();
                        }
                    }
                }
                break;
            // 159 comes from the service menu item. The returned service becomes a card message
            // with method code 35, and its url is the share address with "&sr=1" appended.
            case 159:
                try {
                    if (data != null) {
                        if (data.getExtras() != null) {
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
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // 160 comes from the prescription menu item. Its id arrives as a string under the
            // "vipServiceInfo" key and is sent as pid with method code 46.
            case 160:
                try {
                    if (data != null) {
                        if (data.getExtras() != null) {
                            String id = data.getStringExtra("vipServiceInfo");
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("pid", id);
                            sendMessage(createMessage(jsonObject.toString(), "", "", 0, 46), true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onMessage(final IMessageRebuild iMessage) {
        super.onMessageSended(iMessage);
        // Only messages for this question are shown. Method 22 hides the editor, and method 9
        // shows the auto-referral dialog that closes the screen.
        if (iMessage.qid == problem_id) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    msgData.add(iMessage);
                    notifyItemInsert();
                    if (iMessage.method == 22) {
                        chatEditView.setVisibility(View.GONE);
                    } else if (iMessage.method == 9) {
                        showTransferTipDialog(getString(R.string.question_has_auto_referral), true, true);
                    }
                }
            });
        }
    }

    @Override
    public void onMessageSended(IMessageRebuild iMessage) {
        super.onMessageSended(iMessage);
        final int index;
        // Matches the sent message by equals. The index is taken now and used later on the UI
        // thread, so msgData must not change in between.
        if (msgData.contains(iMessage)) {
            index = msgData.indexOf(iMessage);
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    msgData.get(index).remoteId = iMessage.remoteId;
                    msgData.get(index).msgStatus = 0;
                    msgData.get(index).dateline = iMessage.dateline;
                    notifyItemChanged(index);
                }
            });
            // The first non-transfer message sent on an unanswered question does four things: it
            // records the reply time, triggers one immediate poll, stops periodic polling, and
            // sends the declaration once.
            if (question.isReply == 0) {
                if (iMessage.method != 9) {
                    onFirstReplay();
                    if (!scheduledExecutorService.isShutdown()) {
                        // By default, shutdown still runs an already scheduled one-shot task but
                        // cancels periodic ones, so scheduling here before stopPoll gives one last
                        // poll. The isShutdown check avoids the rejection that a shut-down
                        // executor raises.
                        scheduledExecutorService.schedule(pollMessageRunnable, 0, TimeUnit.SECONDS);
                    }
                    stopPoll();
                    if (!hasSendDeclarationMsg) {
                        sendMessage(createMessage(getString(R.string.reply_question_declaration), "", "", 0, 40), false, false);
                        hasSendDeclarationMsg = true;
                    }
                }
            }
        }

    }

    @Override
    public void onMessageSendFail(IMessageRebuild iMessage) {
        super.onMessageSendFail(iMessage);
        final int index;
        if (msgData.contains(iMessage)) {
            index = msgData.indexOf(iMessage);
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Status 3 marks the message as failed in place.
                    msgData.get(index).msgStatus = 3;
                    notifyItemChanged(index);
                }
            });
        }
    }

    @Override
    public void onCancelDialog(BaseDialog dialog, int type) {
        super.onCancelDialog(dialog, type);
    }

    @Override
    public void onPreQuery() {
        super.onPreQuery();
    }

    @Override
    public void onQuerySuccess(final List<IMessageRebuild> result, IMessageSnapshotRebuild snapshot, int count) {
        super.onQuerySuccess(result, snapshot, count);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first completion clears the loading state; later queries skip this.
                if (isInited) {
                    isInited = false;
                    question_chat_content.setVisibility(View.VISIBLE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                }
                // An empty local result falls back to requesting the history from the server.
                if (result == null || result.size() == 0) {
                    requestData(patientUid, problem_id, 0, "1");
                } else {
                    msgData.clear();
                    // 过滤隐藏历史记录
                    for (int i = 0; i < result.size(); i++) {
                        // Messages with method code 16 are kept out of the list.
                        if (result.get(i).method != 16) {
                            msgData.add(result.get(i));
                        }
                    }
                    if (isSelectedMode) {
                        chatEditView.setVisibility(View.GONE);
                        headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
                        headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.finish);
                    } else {
                        headerView.setVisibility(ActivityHeaderView.Component.RIGHT_IMAGE, View.VISIBLE);
                        headerView.setImage(ActivityHeaderView.Component.RIGHT_IMAGE, R.drawable.icon_user_avatar);
                    }
                    setAdapter(true);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling along with the activity. A shut-down executor cannot be restarted, so
        // startPoll must not run after any stopPoll.
        stopPoll();
    }


    // Shared by the periodic poll and the one-off poll in onMessageSended.
    private ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(3);
    private Runnable pollMessageRunnable = new Runnable() {
        @Override
        public void run() {
            pollMessage();
        }
    };

    private void startPoll() {
        // The first poll runs after 3 seconds, then one runs every 3 seconds; each sends a
        // "pollMessage" request that onSuccess handles.
        scheduledExecutorService.scheduleAtFixedRate(pollMessageRunnable, 3, 3, TimeUnit.SECONDS);
    }

    private void stopPoll() {
        scheduledExecutorService.shutdown();
    }

    private void pollMessage() {
        call = OkHttpController.getJsonObjectRequest().get().url(getGeneralUrl("/problem/detail/")).flag("pollMessage").addParams("problem_id", String.valueOf(problem_id)).builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    private List<IMessageRebuild> parseAppendMessage(JSONObject jsonHistory) throws JSONException {
        String json;
        // jsonHistory must not be null, since calling keys() on it throws. The keys are copied
        // first so that values can be read by index.
        Iterator<String> keys = jsonHistory.keys();
        List<String> keyList = new ArrayList<>();
        while (keys.hasNext()) {
            keyList.add(keys.next());
        }
        IMessageRebuild iMessage;
        List<IMessageRebuild> appendList = new ArrayList<>();
        for (int i = 0; i < keyList.size(); i++) {
            json = jsonHistory.optString(keyList.get(i));
            // Each value is itself a JSON object encoded as a string and is parsed again. A value
            // that is not such a string throws JSONException to the caller.
            JSONObject item = new JSONObject(json);
            // Only entries with method 30 are kept; everything else in the history is skipped.
            if (item.optInt("method") == 30) {
                iMessage = new IMessageRebuild();
                iMessage.role = 0;
                iMessage.remoteId = item.optLong("id");
                iMessage.message = item.optString("message");
                iMessage.method = item.optInt("method");
                iMessage.dateline = item.optLong("dateline");
                // A missing dateline falls back to the current time in milliseconds times 10.
                if (iMessage.dateline == 0) {
                    iMessage.dateline = System.currentTimeMillis() * 10;
                }
                iMessage.owner = app.getAccountUid();
                iMessage.qid = item.optInt("qid");
                iMessage.fromUsername = item.optString("username");
                iMessage.fromUid = item.optInt("uid");
                iMessage.fromType = item.optInt("type");
                iMessage.toUsername = app.getAccount().doctorname;
                iMessage.toUid = app.getAccountUid();
                iMessage.toType = 3;
                appendList.add(iMessage);
            }
        }
        // Sorts by dateline ascending. Collections.sort is stable, so entries with equal datelines
        // keep their key order.
        Collections.sort(appendList, new Comparator<IMessageRebuild>() {
            @Override
            public int compare(IMessageRebuild lhs, IMessageRebuild rhs) {
                if (lhs.dateline > rhs.dateline) {
                    return 1;
                } else if (lhs.dateline < rhs.dateline) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        return appendList;
    }
}
