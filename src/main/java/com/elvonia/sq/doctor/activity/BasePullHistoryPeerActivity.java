/*
 * Loads older peer-chat history when the message list is pulled down, and merges it into the list
 * on screen. requestData posts the partner's id as from_id and the doctor's uid as to_id to
 * /imdatarecord/peerchat/ under the flag "imdatarecordPeerChat". On status 1, parseData maps each
 * record's content into an IMessageRebuild, with no type, action or module handling. The records
 * are stored, then added to msgData on the UI thread and sorted by dateline.
 */
package com.elvonia.sq.doctor.activity;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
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

public class BasePullHistoryPeerActivity extends BaseChatActivity {
    /**
     * Set only by initPullListener; parseData uses it as toUsername for messages the doctor sent.
     */
    private String userName;
    /**
     * Installs nothing when xRecyclerView is null. Only pull-down refresh fetches, reusing the
     * captured userId and api_v each time.
     */
    protected void initPullListener(final int userId, final String username, final String api_v) {

        if(xRecyclerView == null){
            return;
        }

        userName = username;


        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                long msgInfo = extractPullIMessageInfo();
                requestData(userId, msgInfo, api_v);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }


    /**
     * Returns the remoteId of the first msgData entry with msgStatus 0, counting from index 0.
     * Example: statuses [0, 1] with remote ids [40, 41] give 40. A null or empty list, or one
     * without such an entry, gives 0L.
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
     * The flag set here must match the string checked in onSuccess and onError.
     */
    protected void requestData(int userId, long remoteId, String api_v) {
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/imdatarecord/peerchat/")).addParams("from_id", String.valueOf(userId)).addParams("to_id", String.valueOf(app.getAccount().doctoruid)).addParams("id", String.valueOf(remoteId))
                .addParams("api_v", api_v).builder().flag("imdatarecordPeerChat").enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * Stops the refresh first, then parses on status 1, shows a no-more-data toast on status 0,
     * and shows the server's msg otherwise. A JSONException, such as from unparsable content, is
     * reported as an encode error.
     */
    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);


        if ("imdatarecordPeerChat".equals(flag)) {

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

                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
                }
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);

        if ("imdatarecordPeerChat".equals(flag)) {
                onRefreshComplete();
                postToast(e.getMessage());
        }
    }

    /**
     * Every record that passes the filter is stored, with no check on its type.
     */
    protected void parseData(final JSONArray array, String username) throws JSONException {
        final List<IMessageRebuild> iMessageRebuilds = new ArrayList<IMessageRebuild>();

        for (int i = 0; i < array.length(); i++) {
            JSONObject eachObject = (JSONObject) array.get(i);
            IMessageRebuild message = new IMessageRebuild();
            message.remoteId = eachObject.optLong("record_global_id");
            // Drops records whose send_method is above the configured maximum, and records whose
            // nonzero remoteId is already stored. The lookup uses message.role before anything
            // sets it.
            if(eachObject.optInt("send_method") > app.getConfiguration().getMaxMethod() || (message.remoteId != 0 && recordDbOperator.queryIMessageRecordRemoteIdExist(message.remoteId, message.role))){
                continue;
            }
            message.dateline = eachObject.optLong("send_time");
            message.owner = app.getAccountUid();
            message.fromUid = eachObject.optInt("from_uid");
            message.fromType = eachObject.optInt("from_type");
            message.toUid = eachObject.optInt("to_uid");
            message.toType = eachObject.optInt("to_type");
            // An absent content gives "", and parsing that throws JSONException, which aborts the
            // batch.
            JSONObject content = new JSONObject(eachObject.optString("content"));
            message.message = content.optString("message");
            message.pic = content.optString("pic");
            message.voice = content.optString("voice");
            message.voiceLength = content.optInt("voicelength");
            message.method = content.optInt("method");
            message.qid = content.optInt("qid");
            // A record addressed to this account with toType 3 counts as received by the doctor.
            // Any other record counts as sent by the doctor to username.
            if (message.toUid == app.getAccountUid() && message.toType == 3) {
                message.toUsername = app.getAccount().doctorname;
                message.fromUsername = content.optString("username");
            } else {
                message.toUsername = username;
                message.fromUsername = app.getAccount().doctorname;
            }

            iMessageRebuilds.add(message);
        }
        // Sorted before storing, and insertIMessageRecords is called even when the list is empty.
        Collections.sort(iMessageRebuilds);
        recordDbOperator.insertIMessageRecords(iMessageRebuilds);

        // Records are prepended, then the whole list is re-sorted by dateline ascending. Only the
        // new records are passed to notifyInsertedAfterSort.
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
