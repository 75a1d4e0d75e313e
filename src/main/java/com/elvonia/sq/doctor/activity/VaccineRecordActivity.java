/*
 * Shows a patient's vaccination schedule as an expandable list of age groups, each holding its
 * vaccine records, and opens a record's detail page when a record is tapped. Patient ids are read
 * from the intent extras and posted to the list endpoint on every resume. The JSON reply is parsed
 * into beans off the screen and then swapped into one shared list on the UI thread. The adapter
 * keeps a reference to that same list, so clearing and refilling it followed by a refresh is
 * enough to redraw. The inherited isInited flag picks inline error-view loading for the first load
 * and a loading dialog for later reloads.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.VaccineModleBean;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 预防接种里查看接种记录的页面，也就是疫苗接种列表页
 */
public class VaccineRecordActivity extends BaseFragmentActivity {
    private ExpandableListView mExpandableListView;
    private VaccineExpandableListAdapter mVaccineListAdapter;
    /**
     * Created once and never replaced, because the adapter holds this same list object; refreshes
     * mutate it in place.
     */
    private List<VaccineModleBean> mVaccineRecordModels = new ArrayList<>();
    /**
     * Ids stay 0 when the matching extra is missing, and 0 is then sent to the server as is.
     */
    private int mUid;
    private int mFid;
    /**
     * Not used for the request; it is only forwarded to the detail page.
     */
    private int mSign;
    /**
     * Seconds since the epoch, set only when the adapter is first created, and compared against
     * expect_ino_time values.
     */
    private long mNowTime;
    /**
     * Once true, no later refresh moves the selection again; only creating the adapter resets it.
     */
    private boolean isSelected = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vaccine_record);
        // Marks the first load, so the first request shows loading inside the error view instead
        // of a dialog.
        isInited = true;
        initView();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Extras are read only while isInited is still true, which lasts until the first
        // successful parse of data or the first error; after that, resumes reuse the ids already
        // stored.
        if (isInited){
            initBundleData();
        }
        // Runs on every resume, so returning from the detail page reloads the list.
        requestVaccineList();
    }

    private void initBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null && bundle.containsKey("patientuid")){
            mUid = bundle.getInt("patientuid");
        }
        if (bundle!=null && bundle.containsKey("patientFid")){
            mFid = bundle.getInt("patientFid");
        }
        if (bundle!=null && bundle.containsKey("patientSign")) {
            mSign = bundle.getInt("patientSign");
        }
    }

    /**
     * The first load hides the list and shows loading in the error view; later loads keep the list
     * visible behind a dialog, which is closed again in parseRequestData or onError.
     */
    private void requestVaccineList() {
        if(isInited){
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            mExpandableListView.setVisibility(View.GONE);
        }else{
            showLoadingDialog(R.string.loading_tip);
        }
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/newinoculation/list/"))
                .addParams("uid", String.valueOf(mUid))
                .addParams("fid",String.valueOf(mFid))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        parseRequestData(jsonObject);
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        if (isInited){
            isInited =false;
            postToast(e.getMessage());
        }else{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * Status 0 shows the no-data picture, and status 1 parses the data into groups. Any other
     * status, or a JSONException, changes nothing on screen, so the loading state stays. Status 0
     * does not clear isInited, so the next resume reloads inline again.
     */
    private void parseRequestData(JSONObject json) {
        try{
            if (json.getInt("status") == 0){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                        if (!isInited){
                            dismissLoadingDialog();
                        }
                    }
                });

            }else if(json.getInt("status") == 1){
                // 如果为1，说明有数据返回，这时就进行数据解析吧
                JSONArray dataArray = json.getJSONArray("data");
                int length = dataArray.length();
                // Built in a local list and copied into the shared list only inside runOnUiThread,
                // so the adapter never sees a half-filled list.
                final List<VaccineModleBean> modlesCacheList = new ArrayList<>();
                for (int i=0;i<length;i++){
                    JSONObject dataJsonObj = dataArray.getJSONObject(i);
                    VaccineModleBean model = new VaccineModleBean();
                    model.setAge_value(dataJsonObj.optString("age_value"));
                    model.setAge_string(dataJsonObj.optString("age_string"));

                    // The key spelling must match the server's JSON. A group without this array
                    // throws JSONException, and the whole reply is then dropped.
                    JSONArray vaccineListArray =  dataJsonObj.getJSONArray("vaccince_list");
                    List<VaccineModleBean.VaccineRecordBean> cacheRecordList = new ArrayList<>();
                    int lengh = vaccineListArray.length();
                    for (int j=0;j<lengh;j++){
                        JSONObject recordJson = vaccineListArray.getJSONObject(j);
                        VaccineModleBean.VaccineRecordBean recordBean = new VaccineModleBean.VaccineRecordBean();
                        // optString yields an empty string for absent keys. Later Integer.parseInt
                        // or Long.parseLong calls on these fields throw if a value is not numeric.
                        recordBean.setId(recordJson.optString("id"));
                        recordBean.setAge_value(recordJson.optString("age_value"));
                        recordBean.setU_ino_id(recordJson.optString("u_ino_id"));
                        recordBean.setOverdue(recordJson.optString("overdue"));
                        recordBean.setExpect_ino_time(recordJson.optString("expect_ino_time"));
                        recordBean.setIno_status(recordJson.optString("ino_status"));
                        recordBean.setVaccine_id(recordJson.optString("vaccine_id"));
                        recordBean.setDisease(recordJson.optString("disease"));
                        recordBean.setCost(recordJson.optString("cost"));
                        recordBean.setActual_ino_time(recordJson.optString("actual_ino_time"));
                        recordBean.setAge_string(recordJson.optString("age_string"));
                        recordBean.setPrevention_disease(recordJson.optString("prevention_disease"));
                        recordBean.setVaccine_name(recordJson.optString("vaccine_name"));
                        cacheRecordList.add(recordBean);
                    }
                    model.setVaccince_list(cacheRecordList);
                    modlesCacheList.add(model);
                }
                if (mVaccineRecordModels == null){
                    mVaccineRecordModels = new ArrayList<VaccineModleBean>();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Mutates the list the adapter already holds, so setAdapter's
                        // notifyDataSetChanged picks up the new data.
                        mVaccineRecordModels.clear();
                        mVaccineRecordModels.addAll(modlesCacheList);
                        if(isInited){
                            isInited =false;
                        }else{
                            dismissLoadingDialog();
                        }
                        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        mExpandableListView.setVisibility(View.VISIBLE);
                        setAdapter();
                    }
                });
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.vaccine_record_headerView);
        mExpandableListView = (ExpandableListView) findViewById(R.id.vaccine_record_el);
        errorView = (ErrorView) findViewById(R.id.vaccine_record_error);
    }

    /**
     * The child click passes the record's ids, status text and times to the detail page.
     * vaccine_id and u_ino_id must be integer strings, or Integer.parseInt throws
     * NumberFormatException. Returning false leaves the click unconsumed.
     */
    private void setListener() {
        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Bundle extras = new Bundle();
                VaccineModleBean.VaccineRecordBean recordBean = mVaccineRecordModels.get(groupPosition).getVaccince_list().get(childPosition);
                extras.putInt("vaccine_record_id",Integer.parseInt(recordBean.getVaccine_id()));
                extras.putInt("vaccine_patient_id",Integer.parseInt(recordBean.getU_ino_id()));
                extras.putString("vaccine_status",recordBean.getOverdue());
                extras.putString("vaccine_time",recordBean.getActual_ino_time());
                extras.putString("except_time",recordBean.getExpect_ino_time());
                extras.putInt("patientSign", mSign);
                goActivity(extras,VaccineRecordDetailActivity.class);
                return false;
            }
        });
        // Null removes the default expand and collapse arrow on group rows.
        mExpandableListView.setGroupIndicator(null);
    }

    /**
     * The first call creates the adapter, expands every group, and selects the group just before
     * the first group whose first record is expected after now. For example, with first expect
     * times 100, 200 and 300 and now at 250, index 2 is the first one later than now, so group 1
     * is selected. If that is index 0, group 0 is selected; if no time is later, nothing is
     * selected. Each group needs at least one record, or get(0) throws.
     */
    private void setAdapter() {
        if(mVaccineListAdapter!=null){
            mVaccineListAdapter.notifyDataSetChanged();
        }else{
            mVaccineListAdapter = new VaccineExpandableListAdapter(this,mVaccineRecordModels);
            mExpandableListView.setAdapter(mVaccineListAdapter);
            // currentTimeMillis is divided by 1000 so the value is in seconds, the same unit as
            // expect_ino_time in this comparison.
            mNowTime = System.currentTimeMillis()/1000;
            int groupCount = mVaccineRecordModels.size();
            isSelected = false;
            for(int i=0;i<groupCount;i++){
                mExpandableListView.expandGroup(i);
                List<VaccineModleBean.VaccineRecordBean> vaccineRecordBeenList = mVaccineRecordModels.get(i).getVaccince_list();
                VaccineModleBean.VaccineRecordBean recordBean = vaccineRecordBeenList.get(0);
                if (!isSelected &&Long.parseLong(recordBean.getExpect_ino_time())>mNowTime) {
                    mExpandableListView.setSelectedGroup(i-1>=0? i-1 : 0);
                    isSelected = true;
                }
            }
        }
    }

    /**
     * Inner class so its refresh can reach the outer list view, selection flag and time. Group and
     * child ids are plain positions, which is why hasStableIds returns false.
     */
    public class VaccineExpandableListAdapter extends BaseExpandableListAdapter{
        private Context mContext;
        private List<VaccineModleBean> mVaccineModleList;

        public VaccineExpandableListAdapter(Context context, List<VaccineModleBean> mVaccineModleList) {
            this.mContext = context;
            this.mVaccineModleList = mVaccineModleList;
        }

        @Override
        public void notifyDataSetChanged() {
            int groupCount = getGroupCount();
            for(int i=0;i<groupCount;i++){
                mExpandableListView.expandGroup(i);
                List<VaccineModleBean.VaccineRecordBean> vaccineRecordBeenList = mVaccineRecordModels.get(i).getVaccince_list();
                VaccineModleBean.VaccineRecordBean recordBean = vaccineRecordBeenList.get(0);
                if (!isSelected &&Long.parseLong(recordBean.getExpect_ino_time())>mNowTime) {
                    mExpandableListView.setSelectedGroup(i-1>=0? i-1 : 0);
                    isSelected = true;
                }
            }
            super.notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            return mVaccineModleList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return mVaccineModleList.get(groupPosition).getVaccince_list().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mVaccineModleList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mVaccineModleList.get(groupPosition).getVaccince_list().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A fresh view is inflated on every call and convertView is ignored. The age text is
            // set but then hidden, so the group row shows no label of its own.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_vr_expandable_parent, null);
            TextView parentTv = (TextView) convertView.findViewById(R.id.tv_vr_expand_parent);
            parentTv.setText(mVaccineModleList.get(groupPosition).getAge_string());
            parentTv.setVisibility(View.GONE);
            // A clickable group view takes the touch itself, so tapping a group row does not
            // collapse it.
            convertView.setClickable(true);
            return convertView;
        }

        /**
         * The holder pattern caches the child views in the row's tag so recycled rows skip
         * findViewById.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            VaccineHolder vh;
            VaccineModleBean.VaccineRecordBean model = mVaccineModleList.get(groupPosition).getVaccince_list().get(childPosition);
            if (convertView == null) {
                vh = new VaccineHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_vaccine_child_item, null);
                vh.tvName = (TextView) convertView.findViewById(R.id.tv_name_vr_child);
                vh.tvType = (TextView) convertView.findViewById(R.id.tv_type_vr_child);
                vh.tvDate = (TextView) convertView.findViewById(R.id.tv_date_vr_child);
                vh.tvIsdone = (TextView) convertView.findViewById(R.id.tv_isdone_vr_child);
                vh.tvIsfree = (TextView) convertView.findViewById(R.id.tv_isfree_vr_child);
                vh.tvAge = (TextView) convertView.findViewById(R.id.tv_child_age);
                vh.llCalender = (LinearLayout) convertView.findViewById(R.id.ll_calender);
                vh.llRightContainer = (LinearLayout) convertView.findViewById(R.id.ll_vaccine_next1);
                convertView.setTag(vh);
            } else {
                vh = (VaccineHolder) convertView.getTag();
            }
            vh.tvName.setText(model.getVaccine_name());
            vh.tvType.setText(model.getPrevention_disease());
            // Only the first record of a group shows the calendar block with the group's age, and
            // uses the background with an arrow. Other records hide that block and use the
            // background without an arrow.
            if(childPosition == 0){
                vh.llCalender.setVisibility(View.VISIBLE);
                vh.tvAge.setText(model.getAge_string());
                vh.llRightContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_vaccine_item_bg));
            }else{
                vh.llCalender.setVisibility(View.GONE);
                vh.llRightContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_vaccine_noarrow_item_bg));
            }
            // The overdue field holds the status label shown in the row. Completed and
            // should-already-be-done labels get gray, pending gets blue, and not-yet-due gets
            // orange. Any other text sets no background here, so a recycled row keeps its previous
            // one.
            String vaccineStatus = model.getOverdue();
            vh.tvIsdone.setText(model.getOverdue());
            if("完成接种".equals(vaccineStatus)||"应已接种".equals(vaccineStatus)){
                vh.tvIsdone.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_vaccine_gray));
            }else if("待接种".equals(vaccineStatus)){
                vh.tvIsdone.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_oval_vaccine_blue));
            }else if("未到期".equals(vaccineStatus)){
                vh.tvIsdone.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_oval_vaccine_orange));
            }
            // When ino_status is "1" the actual time is shown, otherwise the expected time. Either
            // one must parse as a long.
            if("1".equals(model.getIno_status())){
                vh.tvDate.setText(DateTimeUtils.millionsToTime(Long.parseLong(model.getActual_ino_time())));
            }else{
                vh.tvDate.setText(DateTimeUtils.millionsToTime(Long.parseLong(model.getExpect_ino_time())));
            }
            // Only the exact string "0" counts as free; an empty or missing cost shows as not
            // free.
            if("0".equals(model.getCost())){
                vh.tvIsfree.setText(mContext.getResources().getString(R.string.vaccine_free));
            }else{
                vh.tvIsfree.setText(mContext.getResources().getString(R.string.vaccine_nofree));
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }


    /**
     * Holds the child-row views cached through setTag, so getChildView binds data without looking
     * the views up again.
     */
    class VaccineHolder {
        TextView tvName;
        TextView tvType;
        TextView tvDate;
        TextView tvIsdone;
        TextView tvIsfree;
        TextView tvAge;
        LinearLayout llCalender;
        LinearLayout llRightContainer;
    }

}
