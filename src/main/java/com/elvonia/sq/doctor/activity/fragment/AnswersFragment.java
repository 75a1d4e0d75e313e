/*
 * Shows a paged list of patient questions read from a local database, and fills that database from
 * the server when the account's request_question_record flag is set and a local read comes back
 * empty. onResume, pull-to-refresh and load-more each set or advance the shared page counter,
 * cancel any running QueryAnswerAsyncTask and start a new one. That task reads up to 20 rows past
 * those already held in data. A server answer is parsed, stored with insertQuestions, and then
 * reloaded through a fresh task, so the list is always filled from the database. The adapter binds
 * each Question in data, and a tap opens the chat screen and clears that question's unread count.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.MainActivity;
import com.elvonia.sq.doctor.activity.QuestionChatActivity;
import com.elvonia.sq.doctor.activity.QuestionHallActivity;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.Question;
import com.elvonia.sq.doctor.dao.imp.QuestionDbOperator;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.utils.FileUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnswersFragment extends BaseFragment {
    /**
     * Page counter starting at 1, shared by the loading task and the server request. Page 1 means
     * the list is rebuilt from scratch; higher values append.
     */
    public int page = 1;
    private MainActivity mainActivity;
    private XRecyclerView listView;
    /**
     * Backing list of the adapter. Its size is also the offset for the next database read, so it
     * must hold exactly the rows loaded so far. It is changed in place and never replaced.
     */
    private List<Question> data;
    private CommonRecyclerViewAdapter adapter;
    private QueryAnswerAsyncTask answerAsyncTask;
    private LinearLayout fragment_peer_question_hall;
    /**
     * Sum of missCount over every held question, recomputed from zero after each local load.
     */
    private int totalUnreadMsgNum = 0;
    private QuestionDbOperator questionDbOperator;
    /**
     * Sent to the server as the page size, so a single request asks for all records.
     */
    private int limit = Integer.MAX_VALUE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before any view exists, because every load task reads through it.
        questionDbOperator = new QuestionDbOperator(activity);
        data = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a MainActivity; otherwise this cast throws ClassCastException.
        mainActivity = (MainActivity) activity;
        View root = inflater.inflate(R.layout.fragment_answers, container, false);
        initView(inflater, root);
        setListener();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page each time the fragment is shown, so database changes made
        // elsewhere show up, such as unread counts cleared when a chat was opened.
        page = 1;
        endAsyncLoad();
        refreshData();
    }

    private void initView(LayoutInflater inflater, View root) {
        headerView = (ActivityHeaderView) root.findViewById(R.id.fragment_peer_headerView);
        headerView.setVisibility(ActivityHeaderView.Component.LEFT, View.GONE);
        listView = (XRecyclerView) root.findViewById(R.id.fragment_peer_question_listview);
        XRecyclerViewManager.initLinearLayoutManager(activity, listView, true);
        View answerHeaderView = inflater.inflate(R.layout.layout_answer_listview_headerview, null);
        fragment_peer_question_hall = (LinearLayout) answerHeaderView.findViewById(R.id.fragment_peer_question_hall);
        // The header takes adapter position 0, so item positions are one ahead of indexes in data.
        listView.addHeaderView(answerHeaderView);
    }

    private void setListener() {
        fragment_peer_question_hall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.goActivity(QuestionHallActivity.class);
            }
        });

        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, which makes the next task clear data before reading.
                page = 1;
                endAsyncLoad();
                refreshData();
            }

            @Override
            public void onLoadMore() {
                // Load-more only bumps the page. The database offset comes from data.size(), so
                // the page value here drives the no-more check and the server request.
                page++;
                endAsyncLoad();
                refreshData();
            }
        });
    }

    public void refreshData() {
        // A new task is built on every call because an AsyncTask instance can execute only once.
        answerAsyncTask = new QueryAnswerAsyncTask();
        answerAsyncTask.execute();
    }

    public void endAsyncLoad() {
        // A cancelled AsyncTask does not get onPostExecute, so a stale load cannot append its rows
        // after a newer one has started.
        if (answerAsyncTask != null) {
            answerAsyncTask.cancel(true);
            answerAsyncTask = null;
        }
    }

    class QueryAnswerAsyncTask extends AsyncTask<Void, Void, Void> {
        private List<Question> cache;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background read, so a first-page load reads from
            // offset 0.
            if (page == 1) {
                data.clear();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Reads 20 rows starting after the rows already held. For example, with 40 items in
            // data, the read returns rows 40 to 59.
            cache = questionDbOperator.queryQuestionsByPage(data.size(), 20);
            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);
            // An empty local read while the account flag is set goes to the server instead of
            // showing the empty result as final.
            if (app.getAccount().request_question_record && cache.size() == 0) {
                requestQuestionReplayList();
                // Binds whatever data holds now, which is empty after a first-page clear. The
                // refresh indicators are stopped later through onRefreshComplete.
                setAdapter();
            } else {
                listView.refreshComplete();
                listView.loadMoreComplete();

                // Sums over the whole list, not only the new rows. For example, held counts of 2
                // and 3 plus a new row with 1 give 6.
                totalUnreadMsgNum = 0;
                data.addAll(cache);
                for (int i = 0; i < data.size(); i++) {
                    totalUnreadMsgNum += data.get(i).missCount;
                }

                setAdapter();

                // A first page never sets no-more. A later page shorter than 20 ends paging; for
                // example, page 3 returning 7 rows calls setNoMore(true).
                if (page != 1 && cache.size() < 20) {
                    listView.setNoMore(true);
                }
            }
        }
    }

    public void requestQuestionReplayList() {
        // Posts page and limit. The reply comes back through simpleWrapsRequestCallback to the
        // onSuccess or onError overrides below.
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/problem/problemlist/"))
                .addParams("page", String.valueOf(page))
                .addParams("limit", String.valueOf(limit))
                .builder().enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String tag, Object[] wraps, JSONObject response) {
        super.onSuccess(url, tag, wraps, response);
        // Stops the indicators whether or not the status is 1.
        onRefreshComplete();

        try {
            int status = response.getInt("status");
            if (status == 1) {
                // Clears the request_question_record flag through the account keeper once the
                // server list has been received.
                app.getAccountKeeper().setRequestQuestionRecord(false);
                // This local JSONArray shadows the data field inside this block.
                JSONArray data = response.getJSONArray("data");
                parseProblemList(data);
            } else {
                onRefreshComplete();
            }
        } catch (JSONException e) {
            // On a JSON error the list is left unchanged and no reload is started.
            e.printStackTrace();
        }
    }

    @Override
    protected void onError(String url, String tag, Object[] wraps, RequestException e) {
        super.onError(url, tag, wraps, e);
        onRefreshComplete();
        // Shows the server's error message as a toast after stopping the indicators.
        activity.postToast(e.getErrorMsg());
    }

    /**
     * Builds one Question per array element. Missing string fields become empty strings via
     * optString, and number fields go through the base-class converters.
     */
    private void parseProblemList(JSONArray data) throws JSONException {
        ArrayList<Question> cacheList = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.getJSONObject(i);
            Question question = new Question();
            question.problemId = convertJsonInt(item, "problemid");
            question.type = convertJsonInt(item, "type");
            question.content = item.optString("problem");
            question.uid = convertJsonInt(item, "uid");
            question.username = item.optString("username");
            question.realname = item.optString("realname");
            question.gender = convertJsonInt(item, "gender");
            question.age = convertJsonInt(item, "age");
            // Maps form_type to replayType: 0 stays 0, 1 becomes 2, and 3 becomes 1. Any other
            // value leaves replayType at its default. For example, form_type 3 gives replayType 1,
            // which the adapter renders with the doctor-reply texts.
            int formType = convertJsonInt(item, "form_type");
            if (formType == 0) {
                question.replayType = 0;
            } else if (formType == 1) {
                question.replayType = 2;
            } else if (formType == 3) {
                question.replayType = 1;
            }
            question.createTime = convertJsonLong(item, "create_time");
            question.lastMsg = item.optString("lastrecord");
            question.lastMsgDateline = item.optLong("lasttime") * 10000L;
            question.method = item.optInt("method");
            question.isOver = convertJsonInt(item, "isover");
            question.isVip = convertJsonInt(item, "is_vip");
            cacheList.add(question);
        }
        // The rows are written to the database first; the list then reloads them from there rather
        // than from this array.
        questionDbOperator.insertQuestions(cacheList);
        // AsyncTask.execute must be called on the UI thread, and this method may run from the
        // network callback, so the reload is posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                endAsyncLoad();
                refreshData();
            }
        });
    }

    private void onRefreshComplete() {
        // Skips the UI update when the host is missing or finishing, because its views may already
        // be gone.
        if (mainActivity != null && !mainActivity.isFinishing()) {
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listView.refreshComplete();
                    listView.loadMoreComplete();
                }
            });
        }
    }

    private void setAdapter() {
        // The adapter was built over the same data list, so reattaching it and notifying is enough
        // to show changed contents.
        if (adapter != null) {
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            // First bind: builds an adapter over data with the item layout and the row binding
            // below.
            adapter = new CommonRecyclerViewAdapter<Question, AnswerViewHolder>(R.layout.item_answers_listview, data) {

                @Override
                public AnswerViewHolder initView(View root) {
                    return new AnswerViewHolder(root);
                }

                @Override
                public void initData(AnswerViewHolder holder, int position, Question question) {
                    holder.tv_content.setText(getString(R.string.ask_placeholder, question.content));
                    holder.iv_avatar.setLoadImageId(R.drawable.ic_avatar_patient_default);
                    holder.iv_avatar.setErrorImageId(R.drawable.ic_avatar_patient_default);
                    // Loads the patient avatar by uid, showing the default drawable while loading
                    // and on error.
                    holder.iv_avatar.setImageUrl(true, FileUtils.getPatientHeadImageById(question.uid));
                    if (question.isVip == 1) {
                        holder.isVipTips.setVisibility(View.VISIBLE);
                    } else {
                        holder.isVipTips.setVisibility(View.GONE);
                    }
                    holder.tv_time.setText(DateTimeUtils.tranTime(question.lastMsgDateline));

                    // Prefers the real name with the authentication suffix and falls back to the
                    // username. The click handler uses the same preference.
                    if (!TextUtils.isEmpty(question.realname)) {
                        holder.tv_patient_name.setText(question.realname + getString(R.string.realname_auth_flag));
                    } else {
                        holder.tv_patient_name.setText(question.username);
                    }
                    // A malformed lastMsg throws out of this switch and leaves tv_replay as it
                    // was; the gender and unread steps below still run.
                    try {
                        // replayType 1 wraps most texts in my_replay_placeholder. Some method
                        // codes parse lastMsg as JSON and show a single field from it.
                        switch (question.replayType) {
                            case 1:
                                if (question.method == 17) {
                                    JSONObject jsonObject = new JSONObject(question.lastMsg);
                                    holder.tv_replay.setText(getString(R.string.my_replay_placeholder, getString(R.string.consult_chat_arrange_tips, jsonObject.optString("visitname"))));
                                } else if (question.method == 18) {
                                    holder.tv_replay.setText(getString(R.string.my_replay_placeholder, getString(R.string.transfer_invite_patient_perfect_infor)));
                                } else if (question.method == 20) {
                                    JSONObject jsonObject = new JSONObject(question.lastMsg);
                                    // Reads the patient name already bound above, so this must
                                    // stay after the name step.
                                    holder.tv_replay.setText(getString(R.string.my_replay_placeholder, getString(R.string.transfer_success_tip, holder.tv_patient_name.getText().toString(), jsonObject.optString("targetDoctorname"))));
                                } else if (question.method == 25) {
                                    JSONObject jsonObject = new JSONObject(question.lastMsg);
                                    // Uses its own resource without the reply placeholder wrapper.
                                    holder.tv_replay.setText(getString(R.string.transfer_success_message_tip, jsonObject.optString("patientName"), jsonObject.optString("targetDoctorName")));
                                } else if (question.method == 35) {
                                    JSONObject jsonObject = new JSONObject(question.lastMsg);
                                    holder.tv_replay.setText(getString(R.string.my_replay_placeholder, getString(R.string.share_alert_info, jsonObject.optString("title"))));
                                } else if (question.method == 46) {
                                    holder.tv_replay.setText(getString(R.string.my_replay_placeholder, getString(R.string.prescription_record_info)));
                                } else {
                                    holder.tv_replay.setText(getString(R.string.my_replay_placeholder, question.lastMsg));
                                }
                                break;
                            // replayType 2 uses patient_replay_placeholder, except for method 33,
                            // which formats patient_evaluate with the username.
                            case 2: {
                                if (question.method == 19) {
                                    holder.tv_replay.setText(getString(R.string.patient_replay_placeholder, getString(R.string.patient_perfect_info_answer_tips)));
                                } else if (question.method == 21) {
                                    JSONObject jsonObject = new JSONObject(question.lastMsg);
                                    holder.tv_replay.setText(getString(R.string.patient_replay_placeholder, getString(R.string.arrange_finish_tip, jsonObject.optString("visitname"))));
                                } else if (question.method == 28) {
                                    String text = "";
                                    JSONObject jsonObject = new JSONObject(question.lastMsg);
                                    int noteType = jsonObject.optInt("notetype");
                                    // notetype 1 or 4 gives the to-confirm text, 2 gives fail, 3
                                    // gives timeout and 5 gives success. Any other value leaves an
                                    // empty string inside the placeholder.
                                    if (noteType == 1 || noteType == 4) {
                                        text = getString(R.string.appointment_success_to_confirm_tip);
                                    } else if (noteType == 2) {
                                        text = getString(R.string.appointment_fail_tip);
                                    } else if (noteType == 3) {
                                        text = getString(R.string.appointment_timeout_tip);
                                    } else if (noteType == 5) {
                                        text = getString(R.string.appointment_success_tip);
                                    }
                                    holder.tv_replay.setText(getString(R.string.patient_replay_placeholder, text));
                                } else if (question.method == 33) {
                                    holder.tv_replay.setText(getString(R.string.patient_evaluate, question.username));
                                } else {
                                    holder.tv_replay.setText(getString(R.string.patient_replay_placeholder, question.lastMsg));
                                }
                                break;
                            }
                            // Covers replayType 0 and any form_type the parser did not map.
                            default:
                                holder.tv_replay.setText(R.string.wait_replay);
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Gender 0 hides the divider, gender and age views, while 1 and 2 show them
                    // with the matching label. Other values change none of these three views.
                    switch (question.gender) {
                        case 0:
                            holder.patient_info_divder.setVisibility(View.GONE);
                            holder.tv_gender.setVisibility(View.GONE);
                            holder.tv_age.setVisibility(View.GONE);
                            break;
                        case 1:
                            holder.patient_info_divder.setVisibility(View.VISIBLE);
                            holder.tv_gender.setVisibility(View.VISIBLE);
                            holder.tv_age.setVisibility(View.VISIBLE);
                            holder.tv_gender.setText(R.string.sex_man);
                            holder.tv_age.setText(getString(R.string.age_placeholder, "" + question.age));
                            break;
                        case 2:
                            holder.patient_info_divder.setVisibility(View.VISIBLE);
                            holder.tv_gender.setVisibility(View.VISIBLE);
                            holder.tv_age.setVisibility(View.VISIBLE);
                            holder.tv_gender.setText(R.string.sex_woman);
                            holder.tv_age.setText(getString(R.string.age_placeholder, "" + question.age));
                            break;
                    }
                    // The unread badge shows missCount only when it is positive.
                    if (question.missCount > 0) {
                        holder.msg_tips.setVisibility(View.VISIBLE);
                        holder.msg_tips.setText("" + question.missCount);
                    } else {
                        holder.msg_tips.setVisibility(View.GONE);
                    }
                }
            };
            listView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position 0 is the list header view
                    if (position == 0) {
                        return;
                    }
                    // Subtracting one maps an adapter position to a data index; for example,
                    // position 1 opens data.get(0).
                    Question question = data.get(position - 1);
                    Bundle bundle = new Bundle();
                    bundle.putInt("problem_id", question.problemId);
                    bundle.putInt("patientuid", question.uid);
                    if (!TextUtils.isEmpty(question.realname)) {
                        bundle.putString("patientname", question.realname);
                    } else {
                        bundle.putString("patientname", question.username);
                    }
                    activity.goActivity(bundle, QuestionChatActivity.class);
                    // Clears the unread count in the database only. The visible badge changes on
                    // the next load, for example in onResume.
                    questionDbOperator.clearUnReadMsg(question.problemId);
                }
            });
        }
    }

    /**
     * Caches the row's views once per holder, so binding does not repeat the findViewById lookups.
     */
    class AnswerViewHolder extends RecyclerView.ViewHolder {
        TextView tv_content;
        TextView tv_replay;
        CircleImageView iv_avatar;
        TextView tv_time;
        TextView tv_patient_name;
        TextView patient_info_divder;
        TextView tv_gender;
        TextView tv_age;
        TextView msg_tips;
        ImageView isVipTips;

        AnswerViewHolder(View root) {
            super(root);
            tv_content = (TextView) root.findViewById(R.id.item_answer_listview_content);
            tv_replay = (TextView) root.findViewById(R.id.item_answer_listview_replay);
            iv_avatar = (CircleImageView) root.findViewById(R.id.item_answer_listview_avatar);
            tv_time = (TextView) root.findViewById(R.id.item_answer_listview_time);
            tv_patient_name = (TextView) root.findViewById(R.id.item_answer_listview_patient_name);
            patient_info_divder = (TextView) root.findViewById(R.id.item_answer_listview_patient_info_divder);
            tv_gender = (TextView) root.findViewById(R.id.item_answer_listview_gender);
            tv_age = (TextView) root.findViewById(R.id.item_answer_listview_age);
            msg_tips = (TextView) root.findViewById(R.id.item_answer_listview_msg_tips);
            isVipTips = (ImageView) root.findViewById(R.id.item_answer_listview_vip_tips);
        }
    }
}
