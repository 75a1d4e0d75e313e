/*
 * Loads the course filter options once from "/train/initfilter" and shows them in grids. onSuccess
 * reads "data" only when status is 1, building a TrainScreen from a two-level "subject" tree and a
 * flat "score" list. parseScore copies the scores into creditList and, on the UI thread, binds
 * them to the credit grid through MyGridAdapter. Each grid cell is a tv_name text view, and the
 * cell at position 0 is labelled "全部" (all) with a stroked background.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.Subject;
import com.elvonia.sq.doctor.bean.TrainScreen;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 筛选课程界面
 */

public class TrainScreenActivity extends BaseFragmentActivity {

    private GridView gvLevel;
    private GridView gvClassify;
    private GridView gvCredit;
    private List<String> levelList;
    private List<String> creditList;
    private List<String> cateList;
    private MyGridAdapter levelAdapter;
    private MyGridAdapter creditAdapter;
    private MyGridAdapter cateAdapter;
    /**
     * Holds the parsed filter data; it is created anew on each successful response before the
     * parse methods fill it.
     */
    private TrainScreen screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_screen);
        // The lists are created before requestData, so the callback finds them non-null.
        levelList = new ArrayList<>();
        creditList = new ArrayList<>();
        cateList = new ArrayList<>();
        initView();
        requestData();
    }

    private void initView() {
        gvLevel = (GridView) findViewById(R.id.gv_level);
        gvClassify = (GridView) findViewById(R.id.gv_classify);
        gvCredit = (GridView) findViewById(R.id.gv_credit);
    }

    private void requestData() {
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/train/initfilter"))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        try {
            // Any status other than 1 is ignored and leaves the grids unchanged.
            if (jsonObject.getInt("status") == 1) {
                screen = new TrainScreen();
                JSONObject object = jsonObject.getJSONObject("data");
                JSONArray array = object.optJSONArray("subject");
                parseSubject(array);
                JSONArray scoreArray = object.optJSONArray("score");
                parseScore(scoreArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON, such as a missing "data" object, is reported as a response error.
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, getString(R.string.jsonException))));
        }
    }

    private void parseSubject(JSONArray array) throws JSONException {
        // A missing "subject" array leaves the screen's subject list unset.
        if (array != null) {
            List<Subject> subjects = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Subject subject = new Subject();
                subject.setId(object.optInt("id"));
                subject.setFid(object.optInt("fid"));
                subject.setName(object.optString("name"));
                JSONArray jsonArray = object.optJSONArray("children");
                // Only one level of children is read, and deeper "children" arrays are not parsed;
                // a subject without children keeps no child list.
                if (jsonArray != null) {
                    List<Subject> childrens = new ArrayList<>();
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject subObject = jsonArray.getJSONObject(j);
                        Subject children = new Subject();
                        children.setId(subObject.optInt("id"));
                        children.setFid(subObject.optInt("fid"));
                        children.setName(subObject.optString("name"));
                        childrens.add(children);
                    }
                    subject.setChildrens(childrens);
                }
                subjects.add(subject);
            }
            screen.setListSubject(subjects);
        }
    }

    private void parseScore(JSONArray array) throws JSONException {
        if (array != null) {
            List<String> scoreList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                String score = array.getString(i);
                scoreList.add(score);
            }
            screen.setScoreList(scoreList);
            // Cleared before filling, so a repeated response replaces the scores rather than
            // duplicating them.
            creditList.clear();
            creditList.addAll(screen.getScoreList());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A new adapter is created for each response, bound to creditList itself
                    // rather than a copy.
                    creditAdapter = new MyGridAdapter(TrainScreenActivity.this, R.layout.iem_train_screen, creditList);
                    gvCredit.setAdapter(creditAdapter);
                }
            });
        }
    }


    private class MyGridAdapter extends BaseAdapter {
        private Context context;
        private int resId;
        /**
         * Held by reference, so changes to the caller's list show on the next getView.
         */
        private List<String> list;

        public MyGridAdapter(Context context, int resId, List<String> list) {
            this.context = context;
            this.resId = resId;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ScreenHolder holder = null;
            // Recycled views keep their ScreenHolder in the tag, so the view lookup and default
            // background capture happen once per inflated view.
            if (convertView != null) {
                holder = (ScreenHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(resId, null);
                holder = new ScreenHolder();
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                // The original background is kept so that a view recycled from position 0 can drop
                // the stroked background when it shows another entry.
                holder.defaultBg = holder.tvName.getBackground();
                convertView.setTag(holder);
            }
            // Position 0 always shows "全部" in place of list element 0, whose text is therefore not
            // displayed.
            if(position == 0){
                holder.tvName.setText("全部");
                holder.tvName.setBackgroundResource(R.drawable.bg_transfer_time_with_stroke);
            }else {
                holder.tvName.setText(list.get(position));
                holder.tvName.setBackgroundDrawable(holder.defaultBg);
            }

            return convertView;
        }
    }

    class ScreenHolder {
        TextView tvName;
        /**
         * Background captured at inflation, restored for every position except 0.
         */
        Drawable defaultBg;
    }
}
