/*
 * Runs a report screen where the user picks one report category, may add supplementary text, may
 * attach chat messages, and then posts the report. Each category has a row and a checkbox, and the
 * rows act as one exclusive group that keeps the chosen code in type. Supplementary text comes
 * back from CommonInputActivity under request 121. Chat messages come back under request 122 from
 * a chat screen chosen by report_type, read from the inherited cache field and serialised into
 * description. submit() sends these fields to /report/index/, and onSuccess or onError then closes
 * the loading dialog and reports the outcome.
 */
package com.elvonia.sq.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.contants.ButtonType;
import com.elvonia.sq.doctor.contants.GroupListType;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.dao.bean.IMessageSnapshotRebuild;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 举报页面
 */

public class ComplainActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * When fromWhere is 3, a patient report opens QuestionChatActivity with problemId. If the
     * extras lack these keys, both stay 0.
     */
    private int fromWhere, problemId;
    /**
     * A value of 0 means no category is chosen, and submit() refuses to send. chooseCheckBox keeps
     * at most one category checked, so type always matches the single checked box or 0.
     */
    private int type = 0;//举报类型：1色情低俗，2反动，3欺诈，4骚扰
    /**
     * When report_type is 5 this value is a group id, and it is passed to the group chat screen as
     * groupId.
     */
    private int userId;//举报的用户id
    private String username;//举报的用户名
    /**
     * Holds the JSON array string built from the messages picked under request 122. It is sent as
     * the description parameter and handed back to the chat screen when that screen is reopened.
     */
    private String description;//描述
    private String additional;//补充说明
    private int report_type;//举报对象类型：4患者，5群聊，其他为同行
    private CheckBox eroticismCb;//色情低俗
    private CheckBox reactionaryCb;//反动信息
    private CheckBox deceiveCb;//欺诈信息
    private CheckBox harassCb;//骚扰信息
    private TextView additionalTV;//补充说明
    private ArrayList<IMessageRebuild> selectList;
    private TextView chatRecordTv;//聊天记录
    /**
     * Stays GroupList_Local unless the launching intent supplies groupListType.
     */
    private GroupListType groupListType = GroupListType.GroupList_Local;//群组的类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);
        // With no extras, every field keeps its default, so report_type 0 takes the peer path
        // later.
        Bundle data = getIntent().getExtras();
        if(data != null){
            userId = data.getInt("report_uid",0);
            report_type = data.getInt("report_type",0);
            username = data.getString("report_username");
            if(data.containsKey("patientFrom"))
                fromWhere = data.getInt("patientFrom",0);
            if(data.containsKey("problem_id"))
                problemId = data.getInt("problem_id",0);
            if(data.containsKey("groupListType"))
                groupListType = (GroupListType) data.getSerializable("groupListType");
        }
        // initView must run first, because setListener uses the headerView that initView assigns.
        initView();
        setListener();
    }

    private void setListener() {
        // The left header button leaves without sending, and the right one, labelled submit in
        // initView, sends the report.
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... args) {
                switch (c) {
                    case LEFT:
                        finish();
                        break;
                    case RIGHT:
                        submit();
                        break;
                }
            }
        }, true);
    }

    private void initView(){
        headerView = (ActivityHeaderView) findViewById(R.id.activity_header);
        headerView.setTitle(R.string.complain);
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT,View.VISIBLE);
        headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.submit);
        additionalTV= (TextView) findViewById(R.id.tv_additional);
        chatRecordTv = (TextView) findViewById(R.id.tv_chat_record);
        eroticismCb = (CheckBox) findViewById(R.id.cb_eroticism);
        reactionaryCb = (CheckBox) findViewById(R.id.cb_reactionary);
        deceiveCb = (CheckBox) findViewById(R.id.cb_deceive);
        harassCb = (CheckBox) findViewById(R.id.cb_harass);
        // Clicks go to the enclosing rows rather than the checkboxes, and onClick decides each
        // checkbox's state.
        findViewById(R.id.ll_eroticism).setOnClickListener(this);
        findViewById(R.id.ll_reactionary).setOnClickListener(this);
        findViewById(R.id.ll_deceive).setOnClickListener(this);
        findViewById(R.id.ll_harass).setOnClickListener(this);
        findViewById(R.id.ll_additional).setOnClickListener(this);
        findViewById(R.id.ll_upload_history).setOnClickListener(this);
    }

    //快速重复点击由 ClickFilterHook 切面过滤
    @Override
    public void onClick(View view) {
        // For example, tapping the reactionary row while eroticism is checked clears all boxes,
        // checks reactionary and sets type to 2. Tapping it again unchecks it and resets type to
        // 0.
        switch (view.getId()){
            case R.id.ll_eroticism:
                if(!eroticismCb.isChecked()){
                    chooseCheckBox(eroticismCb);
                    type = 1;
                }
                else{
                    eroticismCb.setChecked(false);
                    type = 0;
                }
                break;

            case R.id.ll_reactionary:
                if(!reactionaryCb.isChecked()){
                    chooseCheckBox(reactionaryCb);
                    type = 2;
                }
                else{
                    reactionaryCb.setChecked(false);
                    type = 0;
                }
                break;

            case R.id.ll_deceive:
                if(!deceiveCb.isChecked()){
                    chooseCheckBox(deceiveCb);
                    type = 3;
                }
                else{
                    deceiveCb.setChecked(false);
                    type = 0;
                }
                break;

            case R.id.ll_harass:
                if(!harassCb.isChecked()){
                    chooseCheckBox(harassCb);
                    type = 4;
                }
                else{
                    harassCb.setChecked(false);
                    type = 0;
                }
                break;

            case R.id.ll_additional:
                // The current additional text is passed in so the input screen opens with it, and
                // the edited text returns in onActivityResult under request 121.
                Bundle additionalBundle = new Bundle();
                additionalBundle.putString("activity_title", getString(R.string.supplementary));
                additionalBundle.putString("activity_hint", getString(R.string.please_input));
                additionalBundle.putSerializable("buttonType", ButtonType.BTN_TYPE_FINISH);
                additionalBundle.putString("activity_content", additional);
                goActivityForResult(CommonInputActivity.class, 121, additionalBundle);
                break;

            case R.id.ll_upload_history:
                Bundle bundle = new Bundle();
                // report_type picks the chat screen: 5 opens group chat, 4 opens a patient chat,
                // and any other value opens peer chat. Each opens in selectedMode under request
                // 122.
                if(report_type == 5){
                    //群聊
                    bundle.putInt("groupId", userId);
                    bundle.putString("groupname", username);
                    bundle.putBoolean("selectedMode", true);
                    if(!TextUtils.isEmpty(description))
                        bundle.putString("description", description);
                    bundle.putSerializable("groupListType", groupListType);
                    goActivityForResult(GroupChatActivity.class, 122, bundle);
                }
                else if(report_type == 4){
                    //患者
                    bundle.putInt("patientuid", userId);
                    bundle.putString("patientname", username);
                    bundle.putBoolean("selectedMode", true);
                    if(!TextUtils.isEmpty(description))
                        bundle.putString("description", description);
                    // A patient reached with fromWhere 3 is handled as a question chat tied to
                    // problemId. Otherwise the ordinary patient chat opens.
                    if(fromWhere == 3){
                        bundle.putInt("problem_id", problemId);
                        goActivityForResult(QuestionChatActivity.class, 122, bundle);
                    }
                    else{
                        goActivityForResult(PatientChatActivity.class, 122, bundle);
                    }
                }
                else{
                    //同行
                    bundle.putInt("doctoruid", userId);
                    bundle.putString("doctorname", username);
                    bundle.putBoolean("selectedMode", true);
                    if(!TextUtils.isEmpty(description))
                        bundle.putString("description",description);
                    goActivityForResult(PeerChatActivity.class, 122, bundle);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the activity's reference to the chat selection held in cache.
        cache = null;
    }

    /**
     * 提交举报
     */
    public void submit(){
        // Stops here with a prompt until a category is chosen, so no request is made with type 0.
        if(type == 0){
            ToastUtils.popUpToast(R.string.please_choose_type);
            return;
        }
        showLoadingDialog(R.string.subminting_tip);
        //提交举报
        BaseRequest request =  OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/report/index/"));
        // people is always "3", and the numeric fields go as decimal strings. For example, a
        // patient report of user 57 for harassment sends report_type "4", report_uid "57" and type
        // "4".
        request
                .addParams("people", "3")
                .addParams("report_type", report_type + "")
                .addParams("report_uid", userId+ "")
                .addParams("type", type + "");
        // description and additional are sent only when they are non-empty, so an unfilled field
        // is left out of the request.
        if(!TextUtils.isEmpty(description))
            request.addParams("description", description);//转化成json字符串
        if(!TextUtils.isEmpty(additional))
            request.addParams("additional", additional);
        // The call is kept in the inherited call field, and the response is handled by the
        // onSuccess and onError overrides below.
        call = request.builder().enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url,String flag,Object[] wraps, JSONObject result) {
        super.onSuccess(url,flag, wraps,result);
        // The loading dialog is dismissed before the status is examined, so it closes on every
        // path.
        postDismissDialog(-3);
        try {
            // getInt throws when status is missing or not numeric, which ends in the ERROR_ENCODE
            // branch. A status other than 1 shows the server's msg as an ERROR_RESPONSE.
            if(result.getInt("status") == 1){
                final String msg = result.optString("msg");
                // The toast and finish are posted to the UI thread, so the screen closes only
                // after a successful report.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.popUpToast(msg);
                        finish();
                    }
                });
            }else{
                runOnUiThread(new ResponseErrorRunnable(isInited, new
                        RequestException(ErrorCode.ERROR_RESPONSE
                        ,result.optString("msg"))));
            }
        } catch (JSONException e) {
            runOnUiThread(new ResponseErrorRunnable(isInited,new
                    RequestException(ErrorCode.ERROR_ENCODE,getString(R.string.jsonException))));
        }
    }

    @Override
    protected void onError(String url,String flag,Object[] wraps,RequestException exception) {
        super.onError(url,flag,wraps,exception);
        postDismissDialog(-3);
        // Network or request failures show their message and leave the screen open, so the user
        // can resubmit.
        postToast(exception.getMessage());
    }

    /**
     * Clears all four boxes before checking the chosen one, which keeps the categories mutually
     * exclusive.
     */
    private void chooseCheckBox(CheckBox selectCheckBox){
        eroticismCb.setChecked(false);
        reactionaryCb.setChecked(false);
        deceiveCb.setChecked(false);
        harassCb.setChecked(false);
        selectCheckBox.setChecked(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled sub-screen leaves the earlier additional text and description unchanged.
        if(resultCode != Activity.RESULT_OK)return;
        switch (requestCode){
            case 121:
                // An empty returned string also replaces the earlier text, and the label then
                // shows not filled.
                additional = data.getStringExtra("resultString");
                if(!TextUtils.isEmpty(additional)){
                    additionalTV.setText(R.string.already_filled);
                }
                else{
                    additionalTV.setText(R.string.not_filled);
                }
                break;

            case 122:
                // The chat screen's selection is read from the inherited cache field with an
                // unchecked cast. If it is null or empty, the label shows not filled but
                // description keeps its earlier value.
                selectList = (ArrayList<IMessageRebuild>) cache;
                if(selectList != null && selectList.size() > 0){
                    JSONArray mJsonArray = new JSONArray();
                    for (int i = 0; i < selectList.size(); i++) {
                        JSONObject jo = chat2JSONObject(selectList.get(i));
                        try {
                            // The array is filled by index in selection order, so element i is the
                            // i-th selected message.
                            mJsonArray.put(i,jo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    description = mJsonArray.toString();
                    chatRecordTv.setText(R.string.already_filled);
                }
                else{
                    chatRecordTv.setText(R.string.not_filled);
                }
                break;
        }

    }

    /**
     * Turns one chat message into a flat JSON object whose values are all strings. Group messages
     * (report_type 5) are cast to IMessageSnapshotRebuild to add groupid and their own action,
     * while all other messages get action "send". from_type is always "1", and platform is always
     * "android".
     */
    private JSONObject chat2JSONObject(IMessageRebuild message) {
        Map<String, String> txtMessageMap = new HashMap<>();
        if(report_type == 5){
            IMessageSnapshotRebuild gMessage= (IMessageSnapshotRebuild) message;
            txtMessageMap.put("groupid", "" + gMessage.groupId);
            txtMessageMap.put("action", gMessage.groupAction);
        }
        else{
            txtMessageMap.put("action", "send");
        }
        txtMessageMap.put("platform", "android");
        txtMessageMap.put("qid","" + message.qid);
        txtMessageMap.put("from_uid","" + message.fromUid);
        txtMessageMap.put("to_uid","" + message.toUid);
        txtMessageMap.put("from_type", "1");
        txtMessageMap.put("to_type","" + message.toType);
        // message, pic and voice are strings from the message. With org.json, putting a null value
        // removes the key, so null fields are left out of the object.
        txtMessageMap.put("message",message.message);
        txtMessageMap.put("pic",message.pic);
        txtMessageMap.put("voice",message.voice);
        txtMessageMap.put("voicelength","" + message.voiceLength);
        txtMessageMap.put("method","" + message.method);
        JSONObject jsonObject = new JSONObject();
        try {
            // HashMap order is unspecified, but JSON object keys are unordered, so the output
            // means the same thing either way.
            for (Map.Entry<String, String> entry: txtMessageMap.entrySet()){
                jsonObject.put(entry.getKey(),entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
