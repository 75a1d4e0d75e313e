/*
 * Shows one item of a medical record: its text content and a grid of its pictures. onCreate reads
 * the record and item keys from the extras, builds the views and calls requestData, which posts
 * those keys to /treatment/subdetail as one 3DES-encrypted param. onSuccess parses the reply off
 * the UI thread and hands the content and picture URLs to a Runnable on the UI thread, or hands an
 * error to ResponseErrorRunnable. isInited, inherited along with the error view and the request
 * fields, decides whether a request shows the loading mode and is cleared after a good reply.
 */
package com.elvonia.sq.doctor.activity.medical_center;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.okhttputils.image.NetworkImageView;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.parse.BaseParseResponse;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.ahwidget.MyGridView;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 就诊记录条目详情：一个条目（检查、处方……）的内容和图片，点图片看大图。
 * Opened by MedicalRecordDetailActivity with the record's keys and the item's sub-event keys.
 */
public class MedicalRecordItemDetailActivity extends BaseFragmentActivity {

    private TextView tvContent;
    private MyGridView gvPictures;
    private GridViewAdapter adapter;
    /**
     * Read once in onCreate and sent unchanged on the first request and on every retry.
     */
    private String orgCode, eventNo, subEventNo, pid;
    /**
     * Both types default to 0 when the extras leave them out.
     */
    private int eventType, subEventType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_record_item_detail);
        // With no extras, the string keys stay null, the types stay 0 and the title stays empty.
        Bundle bundle = getIntent().getExtras();
        String title = "";
        if (bundle != null) {
            orgCode = bundle.getString(" orgCode", "");
            eventType = bundle.getInt(" eventType", 0);
            eventNo = bundle.getString(" eventNo", "");
            pid = bundle.getString("pid", "");
            subEventType = bundle.getInt(" subEventType", 0);
            subEventNo = bundle.getString(" subEventNo", "");
            title = bundle.getString("activity_title", "");
        }
        mHeaderView = findViewById(R.id.header_view_medical_record_item_detail);
        mHeaderView.setTitle(title);
        mErrorview = findViewById(R.id.error_view_medical_record_item_detail);
        tvContent = findViewById(R.id.tv_medical_record_item_content);
        gvPictures = findViewById(R.id.gv_medical_record_item_pictures);
        adapter = new GridViewAdapter(this);
        gvPictures.setAdapter(adapter);
        // A retry sets isInited first, so requestData switches the error view to its loading mode
        // before posting again.
        mErrorview.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                isInited = true;
                requestData();
            }
        });
        // The first request shows the loading mode only if isInited is already true at this point.
        requestData();
    }

    private void requestData() {
        if (isInited) {
            mErrorview.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        try {
            // All six keys go into one JSON object, which is encrypted as a whole and sent as the
            // single "param" field.
            JSONObject param = new JSONObject();
            param.put("orgCode", orgCode);
            param.put("eventNo", eventNo);
            param.put("eventType", eventType);
            param.put("subEventNo", subEventNo);
            param.put("subEventType", subEventType);
            param.put("pid", pid);
            // needDecode(true) is set on the reply, and the enqueued call is kept in mCall.
            mCall = OkHttpController.getJsonObjectRequest().post().url(UrlManager.getGeneralUrl("/treatment/subdetail")).addParams("param", Encryption.encrypt3DES(param.toString())).needDecode(true).builder().enqueue(simpleWrapsRequestCallback);
        } catch (JSONException e) {
            ElvoNiaLog.logException(e);
        }
    }

    @Override
    protected void onSuccess(String url, String from, Object[] params, JSONObject source) {
        super.onSuccess(url, from, params, source);
        try {
            BaseParseResponse response = new BaseParseResponse().fromJSONObject(source);
            // Only status 1 counts as success; any other status shows the server's message through
            // ResponseErrorRunnable.
            if (response.getStatus() == 1) {
                // The data field arrives as a JSON string and is parsed a second time into an
                // object.
                JSONObject data = new JSONObject(response.getData());
                // optString gives an empty string when content is absent, so the text view is
                // simply cleared.
                final String content = data.optString("content");
                final List<String> pictures = new ArrayList<>();
                JSONArray array = data.optJSONArray("pictures");
                // A missing pictures array gives null, which the loop condition turns into zero
                // pictures instead of a crash.
                for (int i = 0; array != null && i < array.length(); i++) {
                    pictures.add(array.getString(i));
                }
                // Parsing stays on the calling thread and the views are touched only inside this
                // Runnable, which reads the final locals.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mErrorview.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        // After a good reply, later calls of requestData no longer switch to the
                        // loading mode unless a retry sets isInited again.
                        isInited = false;
                        tvContent.setText(content);
                        // The list is replaced, not appended to, so a repeated request does not
                        // duplicate the pictures.
                        adapter.list.clear();
                        adapter.list.addAll(pictures);
                        adapter.notifyDataSetChanged();
                    }
                });
            } else {
                // isInited is read when the Runnable is created, not when it runs.
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, response.getMsg())));
            }
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, BHCContextCompat.getString(R.string.jsonException))));
        }
    }

    /** 图片网格；点一张图由 PictureClickListener 打开大图浏览 */
    class GridViewAdapter extends BaseAdapter {
        /**
         * Serves as the Context for each new image view.
         */
        final MedicalRecordItemDetailActivity activity;
        /**
         * Owned by the adapter and filled only by the success Runnable, on the UI thread.
         */
        final List<String> list = new ArrayList<>();

        GridViewAdapter(MedicalRecordItemDetailActivity activity) {
            this.activity = activity;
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
            // The position doubles as the id, so ids change when the list is refilled.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NetworkImageView image;
            // A new image is square, 80 dp on each side converted to pixels, and scaled to fill
            // that square; a recycled view keeps its size and scale type.
            if (convertView == null) {
                image = new NetworkImageView(activity);
                int width = BHCDensityUtils.dip2px(80);
                image.setLayoutParams(new AbsListView.LayoutParams(width, width));
                image.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                image = (NetworkImageView) convertView;
            }
            // The placeholder and error images are set on every bind, since a recycled view may
            // still show an earlier picture.
            image.setLoadImageId(R.drawable.icon_default_pic_data);
            image.setErrorImageId(R.drawable.icon_default_pic_data);
            image.setImageUrl(list.get(position));
            // A new listener is made on each bind with the current position, so a recycled view
            // opens its new picture rather than the one it showed before.
            image.setOnClickListener(new PictureClickListener(this, position));
            return image;
        }
    }
}
