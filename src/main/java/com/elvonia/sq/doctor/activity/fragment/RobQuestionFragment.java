/*
 * Shows a paged list of open patient questions from /problem/responderlist/ in an XRecyclerView
 * with pull-to-refresh and load-more. Refresh and load-more both go through requestQuestions. The
 * reply reaches onSuccess, which stops the spinners and hands the array to parseData; parseData
 * then updates data and the page counter on the UI thread and calls setAdapter. page moves forward
 * only once a load-more reply is parsed, and isLoadingMore tells parseData whether to append or
 * replace. Tapping a row opens the question chat only when the account's authentication status is
 * 1.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.QuestionChatActivity;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.Question;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.image.NetworkImageView;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RobQuestionFragment extends BaseFragment {

    private XRecyclerView rob_question_fragment_pullListview;

    /**
     * Backing list shared with the adapter; it is only cleared and refilled, never replaced.
     */
    private ArrayList<Question> data = new ArrayList<Question>();

    /**
     * page is the last page shown, counted from 1; pagesize is sent to the server and is also used
     * to detect the final page.
     */
    private int page = 1, pagesize = 10;

    /**
     * True while a load-more reply is awaited; parseData uses it to choose between appending and
     * replacing.
     */
    private boolean isLoadingMore;

    private CommonRecyclerViewAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rob_question, container, false);
        initView(view);
        setListener();
        return view;
    }

    public void refreshData() {
        // Setting isInited makes requestQuestions show the loading mode and hide the list until a
        // reply is parsed.
        isInited = true;
        page = 1;
        isLoadingMore = false;
        requestQuestions();
    }

    private void initView(View view) {
        rob_question_fragment_pullListview = (XRecyclerView) view
                .findViewById(R.id.rob_question_fragment_pullListview);
        XRecyclerViewManager.initLinearLayoutManager(activity, rob_question_fragment_pullListview, false);
        errorView = (ErrorView) view.findViewById(R.id.rob_question_fragment_errorView);
    }

    private void setListener() {
        rob_question_fragment_pullListview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                isLoadingMore = false;
                requestQuestions();
            }

            @Override
            public void onLoadMore() {
                // The request is built with page+1, and then page is put back, so a failed
                // load-more does not skip a page; parseData increments page when the reply
                // arrives. Example: with page 1, page 2 is requested, page returns to 1, and a
                // good reply makes it 2.
                isLoadingMore = true;
                page++;
                requestQuestions();
                page--;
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
        if (isInited) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            rob_question_fragment_pullListview.setVisibility(View.GONE);
        }
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/problem/responderlist/"))
                .addParams("page", String.valueOf(page))
                .addParams("pagesize", String.valueOf(pagesize))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    /**
     * Parses every element into a local list before touching data. A missing "picture" array makes
     * getJSONArray throw, and the whole page fails. Text fields use optString, so missing text
     * becomes an empty string.
     */
    protected void parseData(JSONArray jsonArray) throws JSONException {
        final ArrayList<Question> cacheList = new ArrayList<Question>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Question q = new Question();
            q.problemId = convertJsonInt(jsonObject, "problem_id");
            q.type = convertJsonInt(jsonObject, "type");
            q.content = jsonObject.optString("content");
            q.uid = convertJsonInt(jsonObject, "uid");
            q.username = jsonObject.optString("username");
            q.gender = convertJsonInt(jsonObject, "gender");
            q.age = convertJsonInt(jsonObject, "age");
            q.createTime = convertJsonLong(jsonObject, "create_time");
            q.voiceLength = jsonObject.optString("voice_length");
            q.dateline = jsonObject.optString("dateline");
            JSONArray arrayPic = jsonObject.getJSONArray("picture");
            q.picture = new String[arrayPic.length()];
            for (int j = 0; j < arrayPic.length(); j++) {
                q.picture[j] = arrayPic.getString(j);
            }
            cacheList.add(q);
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isInited) {
                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                    rob_question_fragment_pullListview.setVisibility(View.VISIBLE);
                }
                // A page shorter than pagesize is taken as the last one: with pagesize 10, a reply
                // of 7 questions turns load-more off.
                if (cacheList.size() < pagesize) {
                    rob_question_fragment_pullListview.setNoMore(true);
                }
                isInited = false;
                // On load-more the page is committed; on a refresh (page 1) the old rows are
                // dropped before the new ones are added.
                if (isLoadingMore) page++;
                else if (page == 1) data.clear();
                isLoadingMore = false;
                data.addAll(cacheList);
                setAdapter();
            }
        });
    }

    @Override
    protected void onSuccess(String requestUrl, String tag, Object[] extraData, JSONObject jsonObject) {
        super.onSuccess(requestUrl, tag, extraData, jsonObject);
        // Called first so the refresh and load-more indicators stop whatever the status or the
        // parsing outcome.
        onRefreshComplete();
        try {
            if (jsonObject.getInt("status") == 1) {
                parseData(jsonObject.getJSONArray("data"));
            } else {
                // A status other than 1 is passed on with the server's msg text and with the
                // isInited value at this moment.
                activity.runOnUiThread(new ResponseErrorRunnable(isInited,
                        new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Parse errors are reported the same way, with the jsonException string as the
            // message.
            activity.runOnUiThread(
                    new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, getString(R.string.jsonException))));
        }
    }

    @Override
    protected void onError(String requestUrl, String tag, Object[] extraData, RequestException e) {
        super.onError(requestUrl, tag, extraData, e);
        // Only stops the indicators here; the rest of the error handling is left to the inherited
        // onError.
        onRefreshComplete();
    }

    private void onRefreshComplete() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rob_question_fragment_pullListview.refreshComplete();
                rob_question_fragment_pullListview.loadMoreComplete();
            }
        });
    }

    private void setAdapter() {
        // Created once and bound to data; later loads only notify it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonRecyclerViewAdapter<Question, RobQuestionViewHolder>(R.layout.item_question_hall_listview, data) {
                LinearLayout.LayoutParams params;
                String man, woman;

                @Override
                public RobQuestionViewHolder initView(View view) {
                    RobQuestionViewHolder hodler = new RobQuestionViewHolder(view);
                    //按照屏幕宽度减去40dp计算imgview的边长，一行4张
                    int imgWidth = (int) ((SysUtils.getScreenSize(activity)[0] - SysUtils.convertDpToPixel(40)) / 4f);
                    // Stored in an adapter field and shared by every image view in every row.
                    // Example: on a screen 1080 px wide at 3 px per dp, 40 dp is 120 px, so each
                    // image is (1080 - 120) / 4 = 240 px square.
                    params = new LinearLayout.LayoutParams(imgWidth, imgWidth);

                    final int margin4 = (int) SysUtils.convertDpToPixel(4);
                    params.setMargins(margin4, 0, margin4, margin4);

                    man = getString(R.string.sex_man);
                    woman = getString(R.string.sex_woman);

                    return hodler;
                }

                @Override
                public void initData(final RobQuestionViewHolder holder, int position, Question data) {
                    // gender 0 hides the label but keeps its space; 1 and 2 show the cached man
                    // and woman strings.
                    switch (data.gender) {
                        case 0:
                            holder.tv_sex.setVisibility(View.INVISIBLE);
                            break;
                        case 1:
                            holder.tv_sex.setVisibility(View.VISIBLE);
                            holder.tv_sex.setText(man);
                            break;
                        case 2:
                            holder.tv_sex.setVisibility(View.VISIBLE);
                            holder.tv_sex.setText(woman);
                            break;
                    }

                    if (data.age > 0) {
                        holder.tv_age.setVisibility(View.VISIBLE);
                        holder.tv_age.setText(data.age + "岁");
                    } else {
                        holder.tv_age.setVisibility(View.INVISIBLE);
                    }

                    holder.tv_time.setText(data.dateline);
                    holder.tv_content.setText(data.content);

                    if (data.picture == null || data.picture.length == 0) {
                        holder.pic_layout.setVisibility(View.GONE);
                    } else {
                        holder.pic_layout.setVisibility(View.VISIBLE);
                        // Cleared first because holders are reused; without this, a recycled row
                        // would keep the previous question's images. Each picture gets a new
                        // NetworkImageView that shares the same layout params.
                        holder.pic_layout.removeAllViews();
                        for (int i = 0; i < data.picture.length; i++) {
                            NetworkImageView img = new NetworkImageView(activity);
                            img.setLayoutParams(params);
                            img.setImageUrl(data.picture[i]);
                            holder.pic_layout.addView(img);
                        }
                    }
                }
            };
            rob_question_fragment_pullListview.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Status 1 opens the chat, 0 and 2 show one tip, 3 shows another, and any
                    // other value does nothing.
                    switch (app.getAccount().authentication_status) {
                        case 0:
                        case 2:
                            ToastUtils.popUpToast(R.string.add_request_in_certification_tips);
                            break;

                        case 1:
                            // Uses the fragment's data list, not the initData parameter of the
                            // same name.
                            Question question = data.get(position);
                            Bundle bundle = new Bundle();
                            bundle.putInt("problem_id", question.problemId);
                            bundle.putInt("patientuid", question.uid);
                            // Falls back to username when realname is empty; parseData above fills
                            // username but not realname.
                            if (!TextUtils.isEmpty(question.realname)) {
                                bundle.putString("patientname", question.realname);
                            } else {
                                bundle.putString("patientname", question.username);
                            }
                            activity.goActivity(bundle, QuestionChatActivity.class);
                            break;
                        case 3:
                            ToastUtils.popUpToast(R.string.add_request_in_certification_tips_no);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    class RobQuestionViewHolder extends RecyclerView.ViewHolder {

        TextView tv_sex;

        TextView tv_age;

        TextView tv_time;

        TextView tv_content;

        LinearLayout pic_layout;

        public RobQuestionViewHolder(View itemView) {
            super(itemView);
            tv_sex = (TextView) itemView.findViewById(R.id.item_question_hall_sex);
            tv_age = (TextView) itemView.findViewById(R.id.item_question_hall_age);
            tv_time = (TextView) itemView.findViewById(R.id.item_question_hall_time);
            tv_content = (TextView) itemView.findViewById(R.id.item_question_hall_content);
            pic_layout = (LinearLayout) itemView.findViewById(R.id.item_question_hall_pic);
        }
    }
}
