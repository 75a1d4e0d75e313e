/*
 * Shows one medical record passed in the launching intent under the "medicalrecord" extra:
 * hospital, treatment time, description, optional remarks, a grid of attachment images and a
 * wrap-around row of label chips. onCreate reads the extra, binds the views in iniView, then fills
 * them in setData2View, which relies on iniView having run first. Attachments go through the inner
 * adapter, whose cells load network images and open PictureViewerActivity with the whole URL list
 * and the tapped index. Labels are rebuilt as styled TextViews inside the FlowLayout by creatMark.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.MedicalRecord;
import com.elvonia.sq.doctor.bean.PatientLabel;
import com.elvonia.sq.doctor.okhttputils.image.NetworkImageView;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.FlowLayout;
import com.ixverel.bhc.base.ahwidget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class MedicalRecordDetailActivity extends BaseFragmentActivity {

    private MedicalRecord medicalRecord;
    private TextView tvMedicalHospital;
    private TextView tvTreatTime;
    private TextView tvDiseaseDescription;
    private TextView tvRemark;
    private TextView tvRemarkTitle;
    private LinearLayout llAttachmentContainer;
    private MyGridviewAdapter adapter;
    private MyGridView gvGalley;
    private FlowLayout flowLayout;
    /**
     * Working copy of the record's labels, cleared and refilled on every creatMark call before the
     * chips are built from it.
     */
    private List<PatientLabel> labels = new ArrayList<PatientLabel>();
    private TextView tvLabel;
    private LinearLayout llLabelContainer;
    /**
     * Pixel sizes for chip margins and padding, computed once in onCreate so each chip does not
     * convert again.
     */
    private int dp10;
    private int dp4;
    private int dp2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_record_detail);

        // Converted before setData2View runs, because creatMark reads these values while building
        // chips.
        dp10 = (int) SysUtils.convertDpToPixel(10);
        dp4 = (int) SysUtils.convertDpToPixel(4);
        dp2 = (int) SysUtils.convertDpToPixel(2);

        Bundle bd = getIntent().getExtras();
        // Without this extra medicalRecord stays null, and setData2View returns at once, leaving
        // every view as the layout defines it.
        if (bd != null && bd.containsKey("medicalrecord")) {
            medicalRecord = (MedicalRecord) bd.getSerializable("medicalrecord");
        }

        iniView();
        setData2View();
    }

    private void iniView() {
        // headerView is not declared in this class, so this assigns a field inherited from
        // BaseFragmentActivity.
        headerView = (ActivityHeaderView) findViewById(R.id.ahv_medical_record_detail);

        tvMedicalHospital = (TextView) findViewById(R.id.tv_medical_hospital);
        tvTreatTime = (TextView) findViewById(R.id.tv_treat_time);
        tvDiseaseDescription = (TextView) findViewById(R.id.tv_disease_description);
        tvRemark = (TextView) findViewById(R.id.tv_medical_record_detail_remark);
        tvRemarkTitle = (TextView) findViewById(R.id.tv_medical_record_detail_remark_title);
        llAttachmentContainer = (LinearLayout) findViewById(R.id.ll_medical_record_detail_attachment_container);
        gvGalley = (MyGridView) findViewById(R.id.galley_gridView);
        flowLayout = (FlowLayout) findViewById(R.id.flowly_label);
        tvLabel = (TextView) findViewById(R.id.patient_label_title);
        llLabelContainer = (LinearLayout) findViewById(R.id.ll_labels_container);
    }

    private void setData2View() {
        if (medicalRecord == null) {
            return;
        }

        // Null or empty strings are skipped, so the view keeps whatever text the layout gives it.
        if (! TextUtils.isEmpty(medicalRecord.medicalHospital)) {
            tvMedicalHospital.setText(medicalRecord.medicalHospital);
        }

        if (! TextUtils.isEmpty(medicalRecord.treatTime)) {
            tvTreatTime.setText(medicalRecord.treatTime);
        }

        if (! TextUtils.isEmpty(medicalRecord.diseaseDescription)) {
            tvDiseaseDescription.setText(medicalRecord.diseaseDescription);
        }

        // The remarks title and body are shown or hidden together, so no title appears without
        // text under it.
        if (! TextUtils.isEmpty(medicalRecord.remarks)) {
            tvRemarkTitle.setVisibility(View.VISIBLE);
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(medicalRecord.remarks);
        } else {
            tvRemarkTitle.setVisibility(View.GONE);
            tvRemark.setVisibility(View.GONE);
        }

        // With zero images the whole attachment section is hidden rather than showing an empty
        // grid.
        if (medicalRecord.attachmentImgs.length <= 0) {
            llAttachmentContainer.setVisibility(View.GONE);
        } else {
            llAttachmentContainer.setVisibility(View.VISIBLE);
            setImgs2Adapter();
        }

        if(medicalRecord.labels.size() <= 0){
            tvLabel.setVisibility(View.GONE);
            llLabelContainer.setVisibility(View.GONE);
        }else{
            tvLabel.setVisibility(View.VISIBLE);
            llLabelContainer.setVisibility(View.VISIBLE);
            creatMark();
        }
    }

    /**
     * The adapter is built once; a later call only notifies it, and it keeps the array it was
     * first given rather than re-reading medicalRecord.attachmentImgs.
     */
    private void setImgs2Adapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }

        adapter = new MyGridviewAdapter(this, medicalRecord.attachmentImgs);
        gvGalley.setAdapter(adapter);
    }

    public void creatMark() {
        if (flowLayout != null) {
            // Clearing old chips first means calling this again replaces the labels instead of
            // appending duplicates.
            flowLayout.removeAllViews();
        }
        // 创建多个textView标签
        labels.clear();
        labels.addAll(medicalRecord.labels);
        for (int i = 0; i < labels.size(); i++) {
            TextView tvMarker = new TextView(this);
            // 为每一个textView设置参数
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(dp4, dp4, dp4, dp4);
            tvMarker.setText(labels.get(i).getName());

            // System labels (issys 1) are drawn blue with white text only when ishave is 1,
            // otherwise with the default background and the navigation text color; non-system
            // labels are always blue with white text.
            if(labels.get(i).getIssys() == 1){
                if(labels.get(i).getIshave() == 1){
                    tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                    tvMarker.setTextColor(Color.WHITE);
                }else{
                    tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                    tvMarker.setTextColor(getResources().getColor(
                            R.color.navigation_text_selected_color));
                }
            }else{
                tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                tvMarker.setTextColor(Color.WHITE);
            }

            // Each chip's view id is its index in labels, so the first chip gets id 0.
            tvMarker.setId(i);
            tvMarker.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            tvMarker.setPadding(dp10, dp2, dp10, dp2);
            tvMarker.setGravity(Gravity.CENTER);
            tvMarker.setLayoutParams(layoutParams);
            tvMarker.setVisibility(View.VISIBLE);

            // 将textView添加到FlowLayout控件中
            flowLayout.addView(tvMarker);
        }
        // Hides the soft keyboard if it is open once the chips are in place.
        if (SysUtils.isSoftKeyboardShow()) {
            SysUtils.showSoftKeyboard(MedicalRecordDetailActivity.this.getWindow().getDecorView(), false);
        }
    }

    /**
     * Backs the attachment grid with one cell per image URL; the item id is simply the position.
     */
    class MyGridviewAdapter extends BaseAdapter{
        /* 上下文 */
        private Context context;
        /* 图片链接 */
        String[] imgUrls;

        public MyGridviewAdapter(Context context, String[] imgUrls) {
            this.context = context;
            this.imgUrls = imgUrls;
        }

        @Override
        public int getCount() {
            return imgUrls.length;
        }

        @Override
        public Object getItem(int position) {
            return imgUrls[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            NetworkImageView image;
            // Size, scale and padding are set only on new cells; recycled cells keep the ones they
            // were given when created.
            if (convertView == null) {
                image = new NetworkImageView(context);
                // Four square cells per row after 40dp is taken off the screen width; for example
                // a 1080px screen at density 3 gives (1080 - 120) / 4 = 240px per side.
                int width = (int) ((SysUtils.getScreenSize(context)[0] - SysUtils.convertDpToPixel(40) * 1) / 4.0f);
                image.setLayoutParams(new AbsListView.LayoutParams(width, width));
                image.setAdjustViewBounds(false);
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                image.setPadding(3, 4, 0, 4);
            } else {
                image = (NetworkImageView) convertView;
            }
            // Placeholder, error image and URL are set on every bind, so a recycled cell shows the
            // new position's image rather than the old one.
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setLoadImageId(R.drawable.icon_default_pic_data);
            image.setErrorImageId(R.drawable.icon_default_pic_data);
            image.setImageUrl(imgUrls[position]);

            // The listener is replaced on each bind so it captures the cell's current position.
            image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle bd = new Bundle();
                    bd.putSerializable("picture_viewer_type", PictureViewerActivity.ViewerType.Picture_Browse);
                    // The array is copied into an ArrayList because putStringArrayList only
                    // accepts that type.
                    ArrayList<String> pics = new ArrayList<String>(imgUrls.length);
                    for (int i = 0; i < imgUrls.length; ++i) {
                        pics.add(imgUrls[i]);
                    }
                    bd.putStringArrayList("picture_viewer_pics", pics);
                    // Lets the viewer open on the tapped picture; tapping the third cell passes
                    // index 2.
                    bd.putInt("picture_viewer_index", position);

                    // goActivity is inherited from the base activity and starts the viewer with
                    // this bundle.
                    goActivity(bd, PictureViewerActivity.class);
                }
            });
            return image;
        }

    }
}
