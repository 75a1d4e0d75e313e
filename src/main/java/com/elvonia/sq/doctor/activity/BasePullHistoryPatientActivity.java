/*
 * Loads older chat history with one user when the message list is pulled down, and merges it into
 * the list on screen. initPullListener keeps the partner's name in userName and installs a refresh
 * listener. On each refresh, extractPullIMessageInfo picks a remote id from msgData, and
 * requestData posts it under the flag "imdatarecordChat". onSuccess and onError react only to that
 * flag. On status 1, parseData turns each record into an IMessageRebuild, drops the filtered or
 * already stored ones, writes the rest through recordDbOperator, then on the UI thread puts them
 * into msgData and re-sorts it by dateline.
 */
package com.elvonia.sq.doctor.activity;

import android.text.TextUtils;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.contants.MessageOptionValue;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.dao.imp.MyPatientDbOperator;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BasePullHistoryPatientActivity extends BaseChatActivity {

    /**
     * Built in the constructor; parseData consults it only for method 28 records whose qid is 0.
     */
    private MyPatientDbOperator patientDbOperator;
    /**
     * Set only in initPullListener; parseData uses it as toUsername for records not addressed to
     * this doctor.
     */
    private String userName;

    public BasePullHistoryPatientActivity() {
        // Runs at object construction, before any lifecycle callback, with whatever app holds at
        // that moment.
        patientDbOperator = new MyPatientDbOperator(app);
    }

    /**
     * Does nothing when xRecyclerView is null, so no history can then be pulled. userId and api_v
     * are captured by the listener and reused on every refresh; onLoadMore is left empty, so only
     * pull-down fetches.
     */
    protected void initPullListener(final int userId, final String username, final String api_v) {

        if(xRecyclerView == null){
            return;
        }

        userName = username;


        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The id sent to the server is the remoteId of the first msgData entry with
                // msgStatus 0, or 0 if there is none.
                long msgInfo = extractPullIMessageInfo();
                requestData(userId, msgInfo, api_v);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }


    /**
     * Scans from index 0, which after each merge holds the earliest dateline, and returns the
     * first remoteId whose msgStatus is 0. Example: statuses [1, 0, 0] with remote ids [0, 71, 72]
     * give 71. A null or empty list, or one with no status 0 entry, gives 0L.
     */
    protected long extractPullIMessageInfo() {
        if (msgData == null || msgData.size() == 0) {
            return 0L;
        } else {
            for (int i = 0; i < msgData.size(); i++) {
                IMessageRebuild message = msgData.get(i);
                if (message.msgStatus == 0) {
                    return message.remoteId;
                }
            }

            return 0L;
        }
    }


    /**
     * Sends user, doctor (the account's doctoruid), id and api_v as post parameters. The flag
     * string is what onSuccess and onError match, and addCall registers the stored call.
     */
    protected void requestData(int userId, long remoteId, String api_v) {
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/imdatarecord/chat/")).addParams("user", String.valueOf(userId)).addParams("doctor", String.valueOf(app.getAccount().doctoruid)).addParams("id", String.valueOf(remoteId))
                .addParams("api_v", api_v).builder().flag("imdatarecordChat").enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * Handles only responses tagged imdatarecordChat, after the superclass has seen them. Status 1
     * is parsed, status 0 shows a no-more-data toast, and any other status shows the server's msg.
     */
    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);


        if ("imdatarecordChat".equals(flag)) {

                // Stopped before any parsing, so the pull indicator also ends when parsing throws
                // below.
                onRefreshComplete();


                try {
                    if (jsonObject.getInt("status") == 1) {
                        JSONArray array = jsonObject.getJSONArray("data");
                        parseData(array, userName);
                    }  else if(jsonObject.getInt("status") == 0){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                postToast(R.string.no_more_data);
                            }
                        });
                    } else {
                        runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    // Reached when status or data is missing, or when parseData throws, for
                    // example on a record whose content is not valid JSON. Records of that batch
                    // are then neither stored nor shown.
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
                }
        }
    }

    /**
     * Ends the refresh and toasts the exception's message, only for this flag.
     */
    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);

        if ("imdatarecordChat".equals(flag)) {
                onRefreshComplete();
                postToast(e.getMessage());
        }
    }
    /**
     * Builds one IMessageRebuild per record. Type "2" records take their fields straight from
     * content, while type "3" records get a JSON payload built according to action and module. The
     * kept records are stored, then merged into msgData on the UI thread.
     */
    protected void parseData(final JSONArray array, String username) throws JSONException {
        final List<IMessageRebuild> iMessageRebuilds = new ArrayList<IMessageRebuild>();

        for (int i = 0; i < array.length(); i++) {
            JSONObject eachObject = (JSONObject) array.get(i);
            IMessageRebuild message = new IMessageRebuild();
            message.remoteId = eachObject.optLong("record_global_id");
            // Drops records whose send_method is above the configured maximum, and records whose
            // nonzero remoteId is already stored. The lookup passes message.role, which has not
            // been set yet, and a remoteId of 0 is never looked up.
            if(eachObject.optInt("send_method") > app.getConfiguration().getMaxMethod() || (message.remoteId != 0 && recordDbOperator.queryIMessageRecordRemoteIdExist(message.remoteId, message.role))){
                continue;
            }
            message.dateline = eachObject.optLong("send_time");
            message.owner = app.getAccountUid();
            message.fromUid = eachObject.optInt("from_uid");
            message.fromType = eachObject.optInt("from_type");
            message.toUid = eachObject.optInt("to_uid");
            message.toType = eachObject.optInt("to_type");
            final String messageType = eachObject.optString("type");
            final  String action = eachObject.optString("action");
            final  String module = eachObject.optString("module");
            // content is a JSON string that is parsed a second time. A missing content gives "",
            // and new JSONObject("") throws JSONException, which aborts the whole batch.
            JSONObject content = new JSONObject(eachObject.optString("content"));

            // Comes after the content parse, so an empty type with bad content still throws
            // instead of being skipped.
            if(TextUtils.isEmpty(messageType)){
                continue;
            }
            if ("2".equals(messageType)) {
                message.message = content.optString("message");
                message.pic = content.optString("pic");
                message.voice = content.optString("voice");
                message.voiceLength = content.optInt("voicelength");
                message.method = content.optInt("method");
                message.qid = content.optInt("qid");


                // 无 qid 的预约消息只保留已签约患者的
                if(message.method == 28 && message.qid == 0){
                    // Looks the sender up by fromUid, with 0 as the second argument.
                    if(!patientDbOperator.querySignPatientExists(message.fromUid, 0)){
                        continue;
                    }
                }


                // When the record is addressed to this account with toType 3, the doctor is the
                // receiver and the sender's name comes from content. Otherwise the doctor is taken
                // as the sender and username as the receiver.
                if (message.toUid == app.getAccountUid() && message.toType == 3) {
                    message.toUsername = app.getAccount().doctorname;
                    message.fromUsername = content.optString("username");
                } else {
                    message.toUsername = username;
                    message.fromUsername = app.getAccount().doctorname;
                }



            } else if ("3".equals(messageType)) {// 这个消息类型直接走聊天
                // jx becomes the stored message text. For an action or module not matched below,
                // it stays empty, so the message is "{}", and method, qid and fromUsername keep
                // the values a new IMessageRebuild starts with.
                JSONObject jx = new JSONObject();
                // 判断这条消息是不是合法的
                if (TextUtils.isEmpty(action) || TextUtils.isEmpty(module)) {
                    continue;
                }

                if (action.equals(MessageOptionValue.Module_Push_Timer)) {
                    // 预约的消息的提示
                    if (module.equals(MessageOptionValue.Community_Doctor_Appointment_Notice)) {
                        // appoint_type is stored shifted down by one, so 2 becomes 1 and a missing
                        // value becomes -1.
                        message.method = 28;
                        message.qid = content.optInt("qid");
                        message.fromUsername = content.optString("user_name");
                        // getJSONObject throws JSONException when param is absent, and that aborts
                        // the whole batch.
                        jx.put("appointment_id", content.getJSONObject("param").optInt("id"));
                        jx.put("content", content.optString("msg"));
                        jx.put("notetype", 5);
                        // 如果是匹配的预约，那么预约的类型是这样转换的。
                        jx.put("appointment_tpye", content.optInt("appoint_type") - 1);
                    } else if (module.equals(MessageOptionValue.Community_Doctor_Transhfer_Treatment)) {
                        // 要求买你卖方的试管病人
                        message.method = 48;
                        message.qid = 0;
                        message.fromUsername = content.optString("purchaser_name");
                        message.fromUid = content.optInt("purchaser_uid");
                        message.fromType = 1;
                        jx.put("order_method", content.optString("order_method"));
                        jx.put("order_id", content.optString("order_id"));
                        jx.put("title", content.optString("title"));
                        jx.put("patient_infor",
                                content.optString("patient_name") + " | "
                                        + content.optString("patient_gender") + " | "
                                        + content.optString("patient_age"));
                        jx.put("price", content.optString("price"));
                        jx.put("pay_descript",
                                "(" + content.optString("pay_descript") + ")");
                    } else if (module
                            .equals(MessageOptionValue.Community_Doctor_Transhfer_Treatment_Pay)) {
                        // 买家确认已经支付医生卖的试管
                        message.method = 50;
                        message.qid = 0;
                        message.fromUsername = content.optString("purchaser_name");
                        // Integer.parseInt throws NumberFormatException on an empty or non-numeric
                        // value instead of yielding 0 as optInt does; the same holds in the
                        // branches below.
                        message.fromUid = Integer.parseInt(content
                                .optString("purchaser_uid"));
                        message.fromType = 1;
                        jx.put("msgContent", content.optString("msg_content"));
                    } else if (module
                            .equals(MessageOptionValue.Community_Doctor_Buy_Prescription)) {
                        // 购买处方
                        message.method = 54;
                        message.qid = 0;
                        message.fromUsername = content.optString("username");
                        message.fromUid = Integer.parseInt(content
                                .optString("from_uid"));
                        message.fromType = Integer.parseInt(content
                                .optString("from_type"));
                        jx.put("id", content.optString("id"));
                        jx.put("msg", content.optString("msg"));

                    } else if (module.equals(MessageOptionValue.Community_Doctor_Talriro)) {
                        // 购买咨询
                        message.method = 55;
                        message.qid = 0;
                        message.fromUsername = content.optString("user_name");
                        message.fromUid = Integer.parseInt(content
                                .optString("from_uid"));
                        message.fromType = Integer.parseInt(content
                                .optString("from_type"));
                        jx.put("msg", content.optString("msg"));

                    } else if (module
                            .equals(MessageOptionValue.Community_Doctor_Prescription_Patient)) {
                        // 处方患者就诊消息
                        message.method = 56;
                        message.qid = 0;
                        message.fromUsername = content.optString("user_name");
                        message.fromUid = Integer.parseInt(content
                                .optString("from_uid"));
                        message.fromType = Integer.parseInt(content
                                .optString("from_type"));
                        jx.put("diagnosis_id", content.optString("diagnosis_id"));
                        jx.put("status", content.optString("status"));
                        jx.put("msg", content.optString("msg"));
                        jx.put("audit_time", content.optString("audit_time"));
                        jx.put("modify_time", content.optString("modify_time"));

                    }
                }
                // Set for every type 3 record. pic and voice become null, whereas type 2 records
                // get "" from optString when they are missing.
                message.toUsername = app.getAccount().doctorname;
                message.message = jx.toString();
                message.pic = null;
                message.voice = null;

            }

            // Records with a type other than "2" or "3" still arrive here, carrying only the
            // header fields.
            iMessageRebuilds.add(message);
        }

        // The database receives the records in server order, after filtering; only afterwards are
        // they sorted by IMessageRebuild's own ordering.
        if (!iMessageRebuilds.isEmpty()) {
            recordDbOperator.insertIMessageRecords(iMessageRebuilds);
            Collections.sort(iMessageRebuilds);
        }

        // If every record was filtered out, the no-more-data toast appears even though the server
        // answered with status 1. Collections.sort is stable, so new records whose dateline equals
        // an existing one stay in front of it. notifyInsertedAfterSort is given only the new
        // records.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (iMessageRebuilds == null || iMessageRebuilds.size() == 0) {

                    postToast(R.string.no_more_data);

                } else {
                    msgData.addAll(0, iMessageRebuilds);
                    Collections.sort(msgData, new Comparator<IMessageRebuild>() {
                        @Override
                        public int compare(IMessageRebuild lhs, IMessageRebuild rhs) {
                            // Example: datelines 100 and 250 return -1, so 100 comes first and the
                            // oldest message sits at index 0.
                            if(lhs.dateline > rhs.dateline){
                                return 1;
                            } else if(lhs.dateline < rhs.dateline){
                                return -1;
                            }else{
                                return 0;
                            }
                        }
                    });
                    notifyInsertedAfterSort(iMessageRebuilds);


                }
            }
        });


    }




}
