/*
 * Lists a patient's medical records page by page, fetched by POST from the /medical/listmedical/
 * endpoint, and opens a record's details or its attachment pictures on tap. onCreate reads the
 * patient id, name and problem id from the intent extras, queues a request for page 1 and then
 * binds an adapter to mMedicalRecordList before any reply arrives. Pull-to-refresh resets mPage to
 * 1 and load-more raises it. onSuccess parses the reply and appends or replaces records on the UI
 * thread, while its error branches and onError call onLoadFailed to give the page number back. The
 * isInited flag decides whether a request hides the list behind the loading view.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.MedicalRecord;
import com.elvonia.sq.doctor.bean.PatientLabel;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.image.NetworkImageView;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientMedicalRecordActivity extends BaseFragmentActivity {

    private XRecyclerView listView;
    private CommonRecyclerViewAdapter adapter;
    private int mPatientId; //根据mIsUserId，为患者的uid或fid
    private String mPatientName;
    /**
     * Must match the literal limit of "20" sent in requestData; a reply shorter than this marks
     * the list as having no more pages.
     */
    private final int PAGE_SIZE = 20;
    /**
     * 1-based page to ask for next; load-more raises it before the request, and onLoadFailed
     * lowers it again if that request fails.
     */
    private int mPage = 1;
    private int mProblemId; //疾病ID
    /**
     * Backing list handed to the adapter by reference; it is only cleared and refilled in place,
     * never replaced, so notifyDataSetChanged sees the changes.
     */
    private List<MedicalRecord> mMedicalRecordList = new ArrayList<>();
    /**
     * Scratch list reused by every item bind to collect that item's first pictures, up to four.
     */
    List<String> mPicList = new ArrayList<>();
    /**
     * True selects the patientuid extra and usertype uid; false, the default, selects patientFid
     * and fid.
     */
    private boolean mIsUserId = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_record);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // Without isUid, mPatientId stays 0 and the request is sent with usertype fid.
            if(bundle.containsKey("isUid")){ // isUid决定读取patientuid还是patientFid
                mIsUserId = bundle.getBoolean("isUid");
                mPatientId = bundle.getInt(mIsUserId ? "patientuid" : "patientFid");
            }
            if(bundle.containsKey("patientname")){
                mPatientName = bundle.getString("patientname");
            }
            if (bundle.containsKey("problem_id")) {
                mProblemId = bundle.getInt("problem_id", 0);
            }
        }
        initView();
        // The request is only queued here; setData2Adapter then attaches the still-empty adapter,
        // so a later reply can just notify it.
        requestData();
        setData2Adapter();
        setListener();
    }

    private void initView(){
        headerView = (ActivityHeaderView) findViewById(R.id.ahv_medical_record);

        if(!TextUtils.isEmpty(mPatientName)){
            headerView.setTitle(getString(R.string.someone_medical_records, mPatientName));
        }
        errorView = (ErrorView) findViewById(R.id.ev_medical_record);
        listView = (XRecyclerView) findViewById(R.id.plv_medical_record);
        XRecyclerViewManager.initLinearLayoutManager(this, listView, true);
    }

    private void setListener() {
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited makes requestData show the loading view instead of leaving the
                // old list on screen.
                isInited = true;
                listView.setVisibility(View.GONE);
                requestData();
            }
        });
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                mPage++;
                requestData();
            }
        });
    }

    private void requestData() {
        // isInited is cleared once a page parses, so refresh and load-more keep the list visible
        // while they wait.
        if (isInited) {
            listView.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        JSONObjectRequest request = OkHttpController.getJsonObjectRequest();
        BaseRequest baseRequest = request.post().url(getGeneralUrl("/medical/listmedical/"));
        baseRequest.addParams("page", String.valueOf(mPage));
        baseRequest.addParams("limit", "20"); //每页记录数
        // usertype tells the server whether the userid below is a uid or an fid.
        if(mIsUserId){
            baseRequest.addParams("usertype", "uid");
        }else{
            baseRequest.addParams("usertype", "fid");
        }
        baseRequest.addParams("userid", mPatientId + ""); //用户ID进行查询
        // Sent even when no problem_id extra was given, as 0.
        baseRequest.addParams("problem_id", String.valueOf(mProblemId));

        call = baseRequest.builder().enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject data) {
        super.onSuccess(url, flag, wraps, data);
        try {
            // The data array is read before status is checked, so a reply without one goes to the
            // JSONException branch whatever its status.
            final JSONArray jsonAlbumList = data.getJSONArray("data");
            if(data.optInt("status") == 1) {
                parseRecordData(jsonAlbumList);
            } else if(data.optInt("status") == 0 && mPage == 1){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                        listView.refreshComplete();
                        listView.loadMoreComplete();
                    }
                });
            }else{
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, data.optString("msg"))));
                onLoadFailed();
            }
        } catch (JSONException e) {
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
            onLoadFailed();
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        // A failed request gives its page back and stops the indicators, so the page is asked
        // for again on the next load-more.
        onLoadFailed();
    }

    /**
     * Gives the failed page back and stops the list's indicators, on the UI thread.
     */
    private void onLoadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Page 1 is never lowered; e.g. a load-more that moved mPage from 2 to 3 and
                // failed puts it back to 2, so the next load-more asks for page 3 again.
                if (mPage > 1) {
                    mPage--;
                }
                listView.refreshComplete();
                listView.loadMoreComplete();
            }
        });
    }

    /**
     * Parses every record into a local list first, so a JSONException thrown midway leaves
     * mMedicalRecordList untouched; the shared list changes only inside the runnable posted to the
     * UI thread.
     */
    private void parseRecordData(final JSONArray jsonArray) throws JSONException {

        final List<MedicalRecord> cacheList = new ArrayList<>();
        for (int i = 0, leng = jsonArray.length(); i < leng; i++) {
            MedicalRecord medicalRecord = new MedicalRecord();

            JSONObject jsonObject = jsonArray.getJSONObject(i);
            // 就诊医院
            medicalRecord.medicalHospital = jsonObject.optString("hospital_name");
            // 就诊时间
            medicalRecord.treatTime = jsonObject.optString("in_time");
            // 疾病描述
            medicalRecord.diseaseDescription =jsonObject.optString("disease_desc");
            // 备注
            medicalRecord.remarks = jsonObject.optString("remarks");
            // 附件
            medicalRecord.attachmentImgs = new String[jsonObject.getJSONArray("img").length()];
            // img and tags are read with getJSONArray, so a record missing either throws and fails
            // the whole page, unlike the optString fields above, which fall back to an empty
            // string.
            fillPicDatas(jsonObject.getJSONArray("img"), medicalRecord.attachmentImgs);

            medicalRecord.labels = new ArrayList<>();
            JSONArray jsonLabelsArray = jsonObject.getJSONArray("tags");
            for(int j = 0; j < jsonLabelsArray.length(); j++) {
                PatientLabel patientLabel = new PatientLabel();
                // jsonObject is reused for each tag here, so all of the record's own fields must
                // be read before this loop.
                jsonObject = jsonLabelsArray.getJSONObject(j);
                // tid and name are required; a tag lacking either throws JSONException and fails
                // the page.
                patientLabel.tid = jsonObject.getString("tid");
                patientLabel.name = jsonObject.getString("name");
                medicalRecord.labels.add(patientLabel);
            }
            cacheList.add(medicalRecord);
        }

        isInited = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //如果是刷新，则清空病历列表，否则，继续在mMedicalRecordList中添加内容
                if (mPage == 1) {
                    mMedicalRecordList.clear();
                }
                mMedicalRecordList.addAll(cacheList);
                // addAll has already copied the references, so clearing the local list does not
                // affect mMedicalRecordList.
                cacheList.clear();
                listView.refreshComplete();
                listView.loadMoreComplete();
                listView.setVisibility(View.VISIBLE);
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                setData2Adapter();

                // Example: a page of 13 records is shorter than 20, so load-more is switched off;
                // a full page of 20 leaves it on, and the next request may come back with no
                // records.
                if (jsonArray.length() < PAGE_SIZE) {
                    listView.setNoMore(true);
                }
            }
        });
    }

    /**
     * picDatas must be at least as long as arrayPic; the caller sizes it from the same img array.
     */
    private void fillPicDatas(JSONArray arrayPic, String[] picDatas) throws JSONException {
        for (int j = 0; j < arrayPic.length(); j++) {
            picDatas[j] = arrayPic.getString(j);
        }
    }

    private void setData2Adapter(){
        // After the first call the adapter already holds mMedicalRecordList, so a notify is
        // enough.
        if(adapter != null){
            adapter.notifyDataSetChanged();
            return;
        }
        adapter = new CommonRecyclerViewAdapter<MedicalRecord, MedicalRecordViewholder>(R.layout.item_medical_record, mMedicalRecordList) {
            @Override
            public MedicalRecordViewholder initView(View itemView) {
                return new MedicalRecordViewholder(itemView);
            }

            @Override
            public void initData(MedicalRecordViewholder holder, int position, final MedicalRecord item) {

                holder.medicalHospital.setText(item.medicalHospital);
                holder.treatTime.setText(item.treatTime);
                holder.diseaseDescription.setText(item.diseaseDescription);

                holder.seeDetail.setText(getString(R.string.see_detail));
                holder.seeDetail.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("medicalrecord", item);
                        goActivity(bundle, MedicalRecordDetailActivity.class);
                    }
                });

                // Visibility and child views are reset in both branches because a recycled holder
                // still carries the previous item's thumbnails.
                if (item.attachmentImgs != null && item.attachmentImgs.length > 0) {
                    holder.attachmentContainer.setVisibility(View.VISIBLE);
                    holder.attachmentImgsContainer.setVisibility(View.VISIBLE);
                    holder.attachmentImgsContainer.removeAllViews();
                    mPicList.clear();

                    // At most four thumbnails are shown; e.g. with 6 images, indices 0 to 3 are
                    // added, and the viewer opened from any of them gets only those four URLs.
                    if(item.attachmentImgs.length >= 4){
                        for(int i = 0; i < 4; i++){
                            mPicList.add(item.attachmentImgs[i]);
                        }

                        for(int i = 0; i < 4; i++){
                            // Each thumbnail gets its own array built from mPicList by toArray,
                            // since mPicList is cleared again on the next bind.
                            holder.attachmentImgsContainer.addView(createNIV(mPicList.toArray(new String[mPicList.size()]), i));
                        }
                    }else{

                        for(int i = 0; i < item.attachmentImgs.length; i++) {
                            mPicList.add(item.attachmentImgs[i]);
                        }
                        for(int i = 0; i < item.attachmentImgs.length; i++){
                            holder.attachmentImgsContainer.addView(createNIV(mPicList.toArray(new String[mPicList.size()]), i));
                        }
                    }
                } else {
                    holder.attachmentContainer.setVisibility(View.GONE);
                    holder.attachmentImgsContainer.setVisibility(View.GONE);
                    holder.attachmentImgsContainer.removeAllViews();
                }
            }
        };

        listView.setAdapter(adapter);
    }

    final NetworkImageView createNIV(final String[] pics, final int index) {
        // Four square thumbnails share the screen width less 40 dp; e.g. if the first value of
        // getScreenSize is 1080 px and 40 dp converts to 120 px, each side is (1080 - 120) / 4 =
        // 240 px.
        final int w = (int) ((SysUtils.getScreenSize(PatientMedicalRecordActivity.this)[0] - SysUtils.convertDpToPixel(40)) / 4);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, w);
        lp.leftMargin = (int) SysUtils.convertDpToPixel(3);

        NetworkImageView networkImageView = new NetworkImageView(PatientMedicalRecordActivity.this);
        networkImageView.setLayoutParams(lp);
        networkImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        networkImageView.setLoadImageId(R.drawable.icon_default_pic_data);
        networkImageView.setErrorImageId( R.drawable.icon_default_pic_data);
        networkImageView.setImageUrl(pics[index]);
        networkImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The viewer gets the thumbnails' URLs and the tapped index, so it opens at the
                // picture that was touched.
                bundle.putSerializable("picture_viewer_type", PictureViewerActivity.ViewerType.Picture_Browse);
                ArrayList<String> pictures = new ArrayList<>(pics.length);
                for (int i = 0; i < pics.length; i++) {
                    pictures.add(pics[i]);
                }
                bundle.putStringArrayList("picture_viewer_pics", pictures);
                bundle.putInt("picture_viewer_index", index);
                goActivity(bundle, PictureViewerActivity.class);
            }
        });

        return networkImageView;
    }

    /**
     * Holds the row's views, looked up once when the row is created so that each bind in initData
     * only sets their contents.
     */
    class MedicalRecordViewholder extends RecyclerView.ViewHolder{
        public TextView medicalHospital;
        public TextView treatTime;
        public TextView diseaseDescription;
        public TextView seeDetail;
        public LinearLayout attachmentContainer;
        public LinearLayout attachmentImgsContainer;

        MedicalRecordViewholder(View itemView){
            super(itemView);
            medicalHospital = (TextView) itemView.findViewById(R.id.tv_medical_hospital);
            treatTime = (TextView) itemView.findViewById(R.id.tv_treat_time);
            diseaseDescription = (TextView) itemView.findViewById(R.id.tv_disease_description);
            seeDetail = (TextView) itemView.findViewById(R.id.tv_see_detail);
            attachmentContainer = (LinearLayout) itemView.findViewById(R.id.ll_attachment_container);
            attachmentImgsContainer = (LinearLayout) itemView.findViewById(R.id.ll_attachment_imgs);
        }
    }
}
