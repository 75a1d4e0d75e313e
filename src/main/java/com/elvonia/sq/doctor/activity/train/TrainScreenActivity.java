/*
 * Loads the training filter options from /train/initfilter and shows the credit (score) options in
 * a grid. onCreate creates the option lists, finds the three grids and sends the request. When
 * status is 1, onSuccess builds a TrainScreen from the response by parsing a two-level subject
 * tree and a flat score list. Only the score list is copied into creditList and bound to gvCredit
 * through MyGridAdapter. The adapter draws its first cell as a fixed "全部" label.
 */
package com.elvonia.sq.doctor.activity.train;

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
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.bean.Subject;
import com.elvonia.sq.doctor.bean.TrainScreen;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainScreenActivity extends BaseFragmentActivity {
    private GridView gvLevel, gvClassify, gvCredit;
    /**
     * Created in onSuccess before parseSubject and parseScore, which both write into it.
     */
    private TrainScreen screen;
    private List<String> levelList, creditList, cateList;
    private MyGridAdapter levelAdapter, creditAdapter, cateAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_screen);
        // The lists are created before the request so that parseScore can clear and refill
        // creditList.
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
        mCall = OkHttpController.getJsonObjectRequest()
                .post()
                .url(UrlManager.getGeneralUrl("/train/initfilter"))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] tagParams, JSONObject json) {
        super.onSuccess(url, flag, tagParams, json);
        try {
            // A status other than 1 is not handled here, and the grids stay empty. Only a JSON
            // exception is reported to the user.
            if(json.getInt("status")==1){
                screen=new TrainScreen();
                JSONObject data = json.getJSONObject("data");
                // optJSONArray returns null for a missing key, and both parse methods then do
                // nothing.
                parseSubject(data.optJSONArray("subject"));
                parseScore(data.optJSONArray("score"));
            }
        } catch (JSONException e) {
            ElvoNiaLog.logException(e);
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE,
                    BHCContextCompat.getString(R.string.jsonException))));
        }
    }

    /**
     * Reads each subject's id, fid and name, plus its "children" array one level deep. Missing
     * numbers become 0 and missing names an empty string, as optInt and optString return.
     */
    private void parseSubject(JSONArray jsonArray) throws JSONException {
        if(jsonArray!=null){
            List<Subject> subjectList=new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject= jsonArray.getJSONObject(i);
                Subject subject=new Subject();
                subject.setId(jsonObject.optInt("id"));
                subject.setFid(jsonObject.optInt("fid"));
                subject.setName(jsonObject.optString("name"));

                JSONArray childArray = jsonObject.optJSONArray("children");
                if(childArray!=null){
                    List<Subject> childs=new ArrayList<>();
                    for (int j = 0; j < childArray.length(); j++) {
                        JSONObject childObject=childArray.getJSONObject(j);
                        Subject child=new Subject();
                        child.setId(childObject.optInt("id"));
                        child.setFid(childObject.optInt("fid"));
                        child.setName(childObject.optString("name"));
                        childs.add(child);
                    }
                    // setChildrens is called only when a children array is present.
                    subject.setChildrens(childs);
                }
                subjectList.add(subject);
            }
            screen.setListSubject(subjectList);
        }
    }
    private void parseScore(JSONArray array) throws JSONException {
        if(array!=null){
            List<String> list=new ArrayList<>();
            for (int i=0;i<array.length();i++){
                list.add(array.getString(i));
            }
            screen.setScoreList(list);

            // creditList is cleared and refilled in place. A new adapter is then created and bound
            // on the UI thread each time scores arrive.
            creditList.clear();
            creditList.addAll(screen.getScoreList());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    creditAdapter = new MyGridAdapter(TrainScreenActivity.this, R.layout.iem_train_screen, creditList);
                    gvCredit.setAdapter(creditAdapter);
                }
            });
        }
    }

    /**
     * Per-row view cache stored as the convertView tag. defaultBg keeps the background from the
     * layout so it can be restored on recycled cells.
     */
    class ScreenHolder {
        TextView tvName;
        Drawable defaultBg;
    }

    /**
     * Adapter over a list of strings that inflates resId for each new cell. It keeps a reference
     * to the given list, so changes to that list show on the next redraw.
     */
    private class MyGridAdapter extends BaseAdapter {
        private Context context;
        private List<String> list;
        private int resId;

        public MyGridAdapter(Context ctx, int rId, List<String> sList) {
            this.context = ctx;
            this.resId = rId;
            list = sList;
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
            ScreenHolder holder;
            if (convertView != null) {
                holder = (ScreenHolder) convertView.getTag();
            } else {
                // Inflating with a null parent discards the layout params of the root view in
                // resId.
                convertView = LayoutInflater.from(context).inflate(resId, null);
                holder = new ScreenHolder();
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                // The background is captured right after inflation, before any change, so it is
                // the layout's original one.
                holder.defaultBg = holder.tvName.getBackground();
                convertView.setTag(holder);
            }

            // Position 0 always shows "全部" with a stroke background instead of the list's first
            // entry. Other cells restore the saved background, because views are recycled: a cell
            // used for position 0 and reused for position 4 would otherwise keep the stroke.
            if (position == 0) {
                holder.tvName.setText("全部");
                holder.tvName.setBackgroundResource(R.drawable.bg_transfer_time_with_stroke);
            } else {
                holder.tvName.setText(list.get(position));
                holder.tvName.setBackgroundDrawable(holder.defaultBg);
            }

            return convertView;
        }
    }
}
