/*
 * Adds pull-to-refresh loading of older question chat history to a chat screen. A refresh on the
 * recycler view takes a cursor id from the in-memory message list and posts it, with user, doctor,
 * question and api version, to the history endpoint. The response is routed by the
 * "imdatarecordQa" flag. Parsed records are filtered, sorted and stored through the record
 * database operator, then merged into msgData on the UI thread and re-sorted by send time.
 * initPullListener must run after xRecyclerView exists, and questionImNum marks where history
 * starts in msgData.
 */
package com.elvonia.sq.doctor.activity;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BasePullHistoryQuestionActivity extends BaseChatActivity {

    /**
     * Saved by initPullListener for parseData, which uses it as the recipient name of records not
     * addressed to the doctor.
     */
    private String userName;
    /**
     * Number of leading msgData entries skipped when looking for the cursor id and when choosing
     * where fetched history is inserted.
     */
    protected  int questionImNum=0;


    /**
     * 初始化历史消息的下拉监听器
     */
    protected void initPullListener(final int userId, String username, final int problemId,
                                    final String api_v) {
        // Returns before userName is stored, so with no recycler view userName keeps its previous
        // value.
        if (xRecyclerView == null) {
            return;
        }
        userName=username;

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Computed on each refresh, so the cursor reflects messages merged by earlier
                // pulls.
                long maxID = extractPullIMessageInfo();
                requestData(userId,problemId,maxID,api_v);
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    /**
     * Returns the remoteId of the first message at index questionImNum or later whose msgStatus is
     * 0. Returns 0 when the list is empty, when questionImNum is past its end, or when no entry
     * matches. Example: questionImNum 2 and statuses [0,0,1,0,0] give index 2 (status 1) skipped,
     * then index 3's remoteId.
     */
    protected long extractPullIMessageInfo() {
        if (msgData == null || msgData.size() == 0) {
            return 0;
        }
            //下拉时加载新的历史记录
            if(questionImNum>=msgData.size()){
                return 0;
            }
            for (int i = questionImNum; i < msgData.size(); i++) {
                IMessageRebuild iRecord = msgData.get(i);
                if (iRecord.msgStatus == 0) {
                    return iRecord.remoteId;
                }
            }

        return 0;
    }
    /**
     * 下拉获取历史消息
     */
    protected void requestData(int userId,int problemId,long maxID,String api_v) {
        // The flag "imdatarecordQa" is what onSuccess and onError test to pick out this response;
        // the call is kept and registered through addCall.
        call = OkHttpController.getJsonObjectRequest().post().url(this.getGeneralUrl("/imdatarecord/qa/")).addParams("user", String.valueOf(userId))
                .addParams("doctor",String.valueOf(app.getAccount().doctoruid)).addParams("qa", String.valueOf(problemId))
                .addParams("id", String.valueOf(maxID))
                .addParams("api_v",api_v).builder().flag("imdatarecordQa").enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] objs, JSONObject response) {
        super.onSuccess(url, flag, objs, response);
        if(flag!=null && flag.equals("imdatarecordQa")){
            // Stops the refresh indicator before parsing, so it ends even when parsing throws.
            onRefreshComplete();
            try {
                // Status 1 carries records, status 0 means nothing older, and any other status is
                // shown as a response error with the server's msg.
                if (response.getInt("status") == 1) {
                    parseData(response.getJSONArray("data"),userName);
                } else if (response.getInt("status") == 0) {
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            postToast(R.string.no_more_data);
                        }
                    });
                } else {
                    this.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, response.optString("msg"))));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Covers a missing status as well as any JSONException from parseData, such as a
                // content string that is not valid JSON.
                this.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
            }
        }
    }
    @Override
    protected void onError(String url, String flag, Object[] objs, RequestException requestException) {
        super.onError(url, flag, objs, requestException);
        if (flag != null && flag.equals("imdatarecordQa")) {
            onRefreshComplete();
            postToast(requestException.getMessage());
        }
    }

    protected void parseData(JSONArray jsonArray,String userName) throws JSONException {
        final List<IMessageRebuild> iMessageRebuilds = new ArrayList<IMessageRebuild>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject recordObject = (JSONObject) jsonArray.get(i);
            IMessageRebuild iRecord = new IMessageRebuild();

            // Set before the filters so the duplicate check below can use it.
            iRecord.remoteId = recordObject.optLong("record_global_id");
            final int maxMethod = app.getConfiguration().getMaxMethod();
            final int sendMethod = recordObject.optInt("send_method");
            // Records whose send_method exceeds the configured maximum are dropped.
            if (sendMethod > maxMethod) {
                continue;
            }
            if (iRecord.remoteId != 0L) {
                // Records with remote id 0 skip this check; role has not been read from JSON yet,
                // so the query uses the value a new IMessageRebuild holds.
                if (recordDbOperator.queryIMessageRecordRemoteIdExist(iRecord.remoteId, iRecord.role)) {
                    continue;
                }
            }

            iRecord.dateline = recordObject.optLong("send_time");
            iRecord.owner = app.getAccountUid();
            iRecord.fromUid = recordObject.optInt("from_uid");
            iRecord.fromType = recordObject.optInt("from_type");
            iRecord.toUid = recordObject.optInt("to_uid");
            iRecord.toType = recordObject.optInt("to_type");

            // content is itself a JSON string; if it fails to parse, the exception aborts the
            // whole batch before anything is stored.
            JSONObject recordContentObject = new JSONObject(recordObject.optString("content"));
            iRecord.message = recordContentObject.optString("message");
            iRecord.pic = recordContentObject.optString("pic");
            iRecord.voice = recordContentObject.optString("voice");
            iRecord.voiceLength = recordContentObject.optInt("voicelength");
            iRecord.method = recordContentObject.optInt("method");
            iRecord.qid=recordContentObject.optInt("qid");
            // A record addressed to this account with toType 3 is treated as sent to the doctor,
            // taking the sender name from content; any other record is treated as sent by the
            // doctor to userName.
            if(iRecord.toUid==app.getAccountUid() && iRecord.toType==3){
                iRecord.toUsername=app.getAccount().doctorname;
                iRecord.fromUsername=recordContentObject.optString("username");
            }else{
                iRecord.toUsername=userName;
                iRecord.fromUsername=app.getAccount().doctorname;
            }
            iMessageRebuilds.add(iRecord);
        }
        // Uses IMessageRebuild's own ordering before the records are written to the database on
        // the calling thread.
        Collections.sort(iMessageRebuilds);
        recordDbOperator.insertIMessageRecords(iMessageRebuilds);


        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty batch only shows the no-more-data toast and leaves msgData unchanged.
                if (iMessageRebuilds == null || iMessageRebuilds.size() == 0) {
                    postToast(R.string.no_more_data);
                    return;
                }
                int initIndex = 0;
                // Clamps the insertion index to the list end. Example: size 3 with questionImNum 5
                // inserts at 3.
                if(msgData.size()>questionImNum){
                    initIndex=questionImNum;
                }else{
                    initIndex = msgData.size();
                }
                msgData.addAll(initIndex,iMessageRebuilds);


                // Re-sorts all of msgData ascending by dateline; equal datelines keep their order
                // because Collections.sort is stable.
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
                // Receives only the newly fetched records, after msgData has been re-sorted.
                notifyInsertedAfterSort(iMessageRebuilds);
            }
        });
    }

}
