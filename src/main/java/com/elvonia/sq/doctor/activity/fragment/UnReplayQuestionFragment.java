/*
 * Loads the unanswered question list, sending type 1 to the problem-list endpoint, and shows it in
 * an ExpandableListView in up to two groups: a rob group for questions whose isassign is not 1,
 * followed by an assign group for those with isassign 1. refreshData is the entry point; it sets
 * isInited so requestQuestions shows the loading state, and the inherited callback delivers the
 * reply to onSuccess or onError. parseData splits the rows, then on the UI thread rebuilds the
 * shared data list, which the inner adapter reads directly, and expands every group. Group headers
 * cannot be collapsed, and tapping a question opens QuestionChatActivity for it.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.QuestionChatActivity;
import com.elvonia.sq.doctor.bean.Question;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.utils.FileUtils;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnReplayQuestionFragment extends BaseFragment {

    private ExpandableListView unreplay_question_fragment_expandableListview;
    /**
     * Groups in display order. parseData rebuilds this list on the UI thread and the adapter reads
     * it directly, so it should only change there, followed by a notify.
     */
    private ArrayList<Group> data = new ArrayList<Group>();
    /**
     * Null until the first successful load.
     */
    private UnReplyExpandableListViewAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_unreplay_question, container, false);
        initView(root);
        setListener();
        return root;
    }

    public void refreshData() {
        // Setting isInited before the request makes requestQuestions show the full-screen loading
        // state and parseData restore the normal one.
        isInited = true;
        requestQuestions();
    }

    private void initView(View root) {
        unreplay_question_fragment_expandableListview = (ExpandableListView) root.findViewById(R.id.unreplay_question_fragment_expandableListview);
        errorView = (ErrorView)root.findViewById(R.id.unreplay_question_fragment_errorView);
    }

    private void setListener() {

        // Returning true consumes group clicks, so groups stay expanded as parseData left them.
        unreplay_question_fragment_expandableListview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true;
            }
        });

        unreplay_question_fragment_expandableListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Positions index data and the group's childList directly. For example, group 1,
                // child 0 is the first assigned question when a rob group exists.
                Question item = data.get(groupPosition).childList.get(childPosition);
                Bundle intent = new Bundle();
                intent.putInt("problem_id", item.problemId);
                intent.putInt("patientuid", item.uid);
                // The chat screen gets the real name when one is set, otherwise the username.
                if (!TextUtils.isEmpty(item.realname)) {
                    intent.putString("patientname", item.realname);
                } else {
                    intent.putString("patientname", item.username);
                }
                activity.goActivity(intent,QuestionChatActivity.class);
                return true;
            }
        });

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                refreshData();
            }
        });
    }

    private void requestQuestions() {
        // This runs on the calling thread without runOnUiThread, so refreshData and the retry
        // listener must be called on the UI thread.
        if(isInited){
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            unreplay_question_fragment_expandableListview.setVisibility(View.GONE);
        }
        // Sends type 1 as the list filter; the request is kept in the inherited call field.
        call =  OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/problem/problemlist/")).addParams("type", "1").
                builder().enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, final JSONObject response) {
        super.onSuccess(url, flag, wraps, response);
        try {
            // Any status other than 1 shows the no-unreplied-question state instead of an error.
            if (response.getInt("status") == 1) {
                parseData(response.getJSONArray("data"));
            } else{
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        unreplay_question_fragment_expandableListview.setVisibility(View.GONE);
                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_NOT_HAVE_UNREPLY_QUESTION);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing status or data key is reported as a response error with the JSON error
            // text.
            activity.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, getString(R.string.jsonException))));
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        // This method changes no views itself; it only adds a toast with the error message.
        activity.postToast(e.getErrorMsg());
    }

    protected void parseData(final JSONArray news) throws JSONException {
        // Questions are split while parsing: isassign 1 goes to assignData, and any other value,
        // including a missing key read as 0, goes to robData.
        final ArrayList<Question> robData = new ArrayList<Question>();
        final ArrayList<Question> assignData = new ArrayList<Question>();
        for (int ii = 0; ii < news.length(); ii++) {
            JSONObject item = news.getJSONObject(ii);
            Question question = new Question();
            question.problemId = convertJsonInt(item, "problemid");
            question.type = convertJsonInt(item, "type");
            question.content = item.optString("problem");
            question.uid = convertJsonInt(item, "uid");
            question.username = item.optString("username");
            question.realname = item.optString("realname");
            question.gender = convertJsonInt(item, "gender");
            question.age = convertJsonInt(item, "age");
            question.createTime = convertJsonLong(item, "create_time");
            question.lastMsg = item.optString("lastrecord");
            question.isAssign = item.optInt("isassign");
            if (question.isAssign == 1) {
                assignData.add(question);
            } else {
                robData.add(question);
            }
        }

        // The shared data list is rebuilt inside the UI-thread runnable, so the adapter never
        // reads it half rebuilt.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Only a load that showed the loading state needs to switch back to the normal
                // view.
                if (isInited) {
                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                    unreplay_question_fragment_expandableListview.setVisibility(View.VISIBLE);
                }
                isInited = false;
                // Example: rows with isassign 1, 0, 1 give data = [rob group with 1 question,
                // assign group with 2]. With no rob rows, the assign group sits at index 0. An
                // empty group is never added.
                UnReplayQuestionFragment.this.data.clear();

                if (robData.size() > 0) {
                    Group robGroup = new Group();
                    robGroup.groupName = getString(R.string.unreply_rob_question);
                    robGroup.childList.addAll(robData);
                    UnReplayQuestionFragment.this.data.add(robGroup);
                }

                if (assignData.size() > 0) {
                    Group assignGroup = new Group();
                    assignGroup.groupName = getString(R.string.unreply_assign_question);
                    assignGroup.childList.addAll(assignData);
                    UnReplayQuestionFragment.this.data.add(assignGroup);
                }
                setAdapter();
                // Groups are recreated on every load, so each one is expanded again.
                for (int i = 0; i < data.size(); i++) {
                    unreplay_question_fragment_expandableListview.expandGroup(i);
                }
            }
        });
    }

    /**
     * The adapter is built once; later loads notify it, and attach it to a recreated list view,
     * since it reads data directly.
     */
    private void setAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (unreplay_question_fragment_expandableListview.getExpandableListAdapter() != adapter) {
                unreplay_question_fragment_expandableListview.setAdapter(adapter);
            }
        } else {
            adapter = new UnReplyExpandableListViewAdapter(activity);
            unreplay_question_fragment_expandableListview.setAdapter(adapter);
        }
    }

    /**
     * One header with its questions; childList keeps the order the server returned.
     */
    private class Group {

        public String groupName;
        public List<Question> childList = new ArrayList<Question>();

    }

    /**
     * Reads the outer data list on every call instead of keeping its own copy.
     */
    private class UnReplyExpandableListViewAdapter extends BaseExpandableListAdapter {

        private LayoutInflater inflater;
        /**
         * Scratch references reused across view calls; each row's holder lives in its view's tag.
         */
        private UnReplayQuestionViewHolder childViewHolder;
        private GroupViewHolder groupViewHolder;

        public UnReplyExpandableListViewAdapter(Activity context) {
            inflater = context.getLayoutInflater();
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return data.get(groupPosition).childList.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions and hasStableIds returns false, so rows are not tracked by
            // identity across reloads.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            // A new row inflates its layout and looks up its views once, storing the holder in the
            // tag; a recycled row takes the holder back from the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_answers_listview, parent, false);
                childViewHolder = new UnReplayQuestionViewHolder();
                childViewHolder.tv_content = (TextView) convertView.findViewById(R.id.item_answer_listview_content);
                childViewHolder.tv_replay = (TextView) convertView.findViewById(R.id.item_answer_listview_replay);
                childViewHolder.iv_avatar = (CircleImageView) convertView.findViewById(R.id.item_answer_listview_avatar);
                childViewHolder.tv_time = (TextView) convertView.findViewById(R.id.item_answer_listview_time);
                childViewHolder.tv_patient_name = (TextView) convertView.findViewById(R.id.item_answer_listview_patient_name);
                childViewHolder.patient_info_divder = (TextView) convertView.findViewById(R.id.item_answer_listview_patient_info_divder);
                childViewHolder.tv_gender = (TextView) convertView.findViewById(R.id.item_answer_listview_gender);
                childViewHolder.tv_age = (TextView) convertView.findViewById(R.id.item_answer_listview_age);
                convertView.setTag(childViewHolder);
            } else {
                childViewHolder = (UnReplayQuestionViewHolder) convertView.getTag();
            }

            Question question = data.get(groupPosition).childList.get(childPosition);
            childViewHolder.tv_content.setText(getString(R.string.ask_placeholder, question.content));
            // replayType picks the reply line: 0 shows the waiting text, 1 shows my last message
            // and 2 shows the patient's last message, both taken from lastMsg.
            switch (question.replayType) {
                case 0:
                    childViewHolder.tv_replay.setText(R.string.wait_replay);
                    break;
                case 1:
                    childViewHolder.tv_replay.setText(getString(R.string.my_replay_placeholder, question.lastMsg));
                    break;
                case 2:
                    childViewHolder.tv_replay.setText(getString(R.string.patient_replay_placeholder, question.lastMsg));
                    break;
            }
            // The default avatar shows while loading and on error; the image URL is built from the
            // patient uid.
            childViewHolder.iv_avatar.setLoadImageId(R.drawable.ic_avatar_patient_default);
            childViewHolder.iv_avatar.setErrorImageId(R.drawable.ic_avatar_patient_default);
            childViewHolder.iv_avatar.setImageUrl(true, FileUtils.getPatientHeadImageById(question.uid));

            // createTime is passed to millionsToTime for display.
            childViewHolder.tv_time.setText(DateTimeUtils.millionsToTime(question.createTime));
            // A non-empty real name gets the real-name flag appended; otherwise the username is
            // shown.
            if (!TextUtils.isEmpty(question.realname)) {
                childViewHolder.tv_patient_name.setText(question.realname+ getString(R.string.realname_auth_flag));
            } else {
                childViewHolder.tv_patient_name.setText(question.username);
            }
            // Gender 0 hides the divider, gender and age; 1 and 2 show them with the matching sex
            // text and the age.
            switch (question.gender) {
                case 0:
                    childViewHolder.patient_info_divder.setVisibility(View.GONE);
                    childViewHolder.tv_gender.setVisibility(View.GONE);
                    childViewHolder.tv_age.setVisibility(View.GONE);
                    break;
                case 1:
                    childViewHolder.patient_info_divder.setVisibility(View.VISIBLE);
                    childViewHolder.tv_gender.setVisibility(View.VISIBLE);
                    childViewHolder.tv_age.setVisibility(View.VISIBLE);
                    childViewHolder.tv_gender.setText(R.string.sex_man);
                    childViewHolder.tv_age.setText(getString(R.string.age_placeholder, "" + question.age));
                    break;
                case 2:
                    childViewHolder.patient_info_divder.setVisibility(View.VISIBLE);
                    childViewHolder.tv_gender.setVisibility(View.VISIBLE);
                    childViewHolder.tv_age.setVisibility(View.VISIBLE);
                    childViewHolder.tv_gender.setText(R.string.sex_woman);
                    childViewHolder.tv_age.setText(getString(R.string.age_placeholder, "" + question.age));
                    break;
            }

            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return data.get(groupPosition).childList.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return data.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return data.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            // Uses the same tag-based holder reuse as getChildView.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_unreply_question_fragment_group, parent, false);
                groupViewHolder = new GroupViewHolder();
                groupViewHolder.title = (TextView) convertView.findViewById(R.id.item_unreply_question_fragment_groupName);
                convertView.setTag(groupViewHolder);
            } else {
                groupViewHolder = (GroupViewHolder) convertView.getTag();
            }

            groupViewHolder.title.setText(data.get(groupPosition).groupName);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returning true keeps children enabled, so the child click listener in setListener
            // fires.
            return true;
        }
    }

    /**
     * Header row view.
     */
    private class GroupViewHolder {
        TextView title;
    }

    /**
     * Child row views, found once per inflated row.
     */
    class UnReplayQuestionViewHolder {
        TextView tv_content;//问题内容
        TextView tv_patient_name;
        TextView tv_time;
        TextView tv_replay;//问题回复状态
        CircleImageView iv_avatar;
        TextView patient_info_divder;
        TextView tv_gender;
        TextView tv_age;
        TextView msg_tips;
    }

}
