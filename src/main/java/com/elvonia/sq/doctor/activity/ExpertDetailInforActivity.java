/*
 * Shows one expert doctor's profile, taken from the ExpertVo passed in the launching intent's
 * extras under "select_expert_doctor". onCreate reads that object, initView binds the layout's
 * views, and setData fills them, so setData must run after initView. When no object arrives, the
 * error view is shown in place of the scroll view.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.ExpertVo;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.FlowLayout;

public class ExpertDetailInforActivity extends BaseFragmentActivity {
    //显示整个内容的ScrollView
    private ScrollView svInfor;
    //头像
    private CircleImageView civAvatar;
    //医生姓名
    private TextView tvName;
    //等级
    private TextView tvLevel;
    //安好医生Id
    private TextView tvElvoniaCode;
    //科室
    private TextView tvDepartment;
    //所在医院
    private TextView tvInHospital;
    //简介
    private TextView tvIntroduce;
    //擅长
    private TextView tvGoodAt;
    //流式布局，用于显示标签
    private FlowLayout flLabel;
    //没有标签时显示的提示
    private TextView tvLabelNoData;
    //医生成就
    private TextView tvAcademicAchievements;
    //是否签约
    private ImageView imgSpecialSigned;

    //医生详细信息
    private ExpertVo expertVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_detail_infor);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            expertVo = (ExpertVo) bundle.getSerializable("select_expert_doctor");
        }

        // Order matters: setData writes into the views that initView looks up, so swapping these
        // calls would dereference null fields.
        initView();
        setData();
    }

    private void initView() {
        // headerView and errorView are not declared in this class; they are inherited fields,
        // assigned here along with this class's own views.
        headerView = (ActivityHeaderView) findViewById(R.id.hv_expert_infor);
        errorView = (ErrorView) findViewById(R.id.ev_expert_infor);
        svInfor = (ScrollView) findViewById(R.id.sv_expert_infor);
        civAvatar = (CircleImageView) findViewById(R.id.civ_expert_infor_avatar);
        imgSpecialSigned = (ImageView) findViewById(R.id.tv_expert_infor_vip);
        tvName = (TextView) findViewById(R.id.tv_expert_infor_name);
        tvElvoniaCode = (TextView) findViewById(R.id.tv_expert_infor_code);
        tvLevel = (TextView) findViewById(R.id.tv_expert_infor_level);
        tvDepartment = (TextView) findViewById(R.id.tv_expert_infor_department);
        tvInHospital = (TextView) findViewById(R.id.tv_expert_infor_hospital);
        tvIntroduce = (TextView) findViewById(R.id.ll_expert_infor_introduce_value);
        tvGoodAt = (TextView) findViewById(R.id.ll_expert_infor_good_at_value);
        flLabel = (FlowLayout) findViewById(R.id.flowly_expert_infor_label);
        tvLabelNoData = (TextView) findViewById(R.id.tv_expert_infor_tags);
        tvAcademicAchievements = (TextView) findViewById(R.id.tv_expert_infor_achievements);
    }

    private void setData() {
        if (expertVo != null) {
            errorView.setVisibility(View.GONE);
            svInfor.setVisibility(View.VISIBLE);
            // A non-empty avatar url is loaded with the default doctor avatar as both loading and
            // error image; a null or empty url goes to the single-argument setImageUrl with no
            // placeholder ids set here.
            if (!TextUtils.isEmpty(expertVo.avatar)) {
                civAvatar.setLoadImageId(R.drawable.ic_avatar_doctor_default);
                civAvatar.setErrorImageId(R.drawable.ic_avatar_doctor_default);
                civAvatar.setImageUrl(true, expertVo.avatar);
            } else {
                civAvatar.setImageUrl("");
            }

            // Only the exact string "1" hides the badge; any other value, null included, shows it.
            // INVISIBLE keeps the badge's space in the layout, unlike GONE.
            if ("1".equals(expertVo.authentication_status)) {
                imgSpecialSigned.setVisibility(View.INVISIBLE);
            } else {
                imgSpecialSigned.setVisibility(View.VISIBLE);
            }
            tvName.setText(expertVo.doctorname);
            tvElvoniaCode.setText(expertVo.doctoruid);
            tvLevel.setText(expertVo.doctor_level_name);
            tvDepartment.setText(expertVo.department_name);
            tvInHospital.setText(expertVo.hospital_name);
            //初始化简介
            if (!TextUtils.isEmpty(expertVo.description)) {
                // Description, specialty and achievement are parsed as HTML markup, and a null or
                // empty value shows the shared empty_message string instead; the name, id, level,
                // department and hospital above are set as plain text, even when null.
                tvIntroduce.setText(Html.fromHtml(expertVo.description));
            } else {
                tvIntroduce.setText(getString(R.string.empty_message));
            }
            //初始化擅长
            if (!TextUtils.isEmpty(expertVo.specialty)) {
                tvGoodAt.setText(Html.fromHtml(expertVo.specialty));
            } else {
                tvGoodAt.setText(getString(R.string.empty_message));
            }
            if (!TextUtils.isEmpty(expertVo.achievement)) {
                tvAcademicAchievements.setText(Html.fromHtml(expertVo.achievement));
            } else {
                tvAcademicAchievements.setText(getString(R.string.empty_message));
            }
            //动态添加标签
            int padLeft = (int) SysUtils.convertDpToPixel(10);
            int padTop = (int) SysUtils.convertDpToPixel(2);
            int padRight = (int) SysUtils.convertDpToPixel(10);
            int padBottomp = (int) SysUtils.convertDpToPixel(2);

            int margin = (int) SysUtils.convertDpToPixel(4);
            // The padding (10 horizontal, 2 vertical) and the 4-per-side margin are computed once
            // before the loop because every tag uses the same sizes, each passed through
            // convertDpToPixel.
            if (expertVo.tags != null && expertVo.tags.size() > 0) {
                for (int i = 0; i < expertVo.tags.size(); i++) {
                    // Each tag becomes a newly built wrap-content TextView with white 14sp centred
                    // text on the blue label background. Views are only ever added, and setData
                    // runs once per onCreate, so the FlowLayout ends up with one label per tag.
                    TextView textView = new TextView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(margin, margin, margin, margin);
                    textView.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                    textView.setTextColor(0xffffffff);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    textView.setPadding(padLeft, padTop, padRight, padBottomp);
                    textView.setGravity(Gravity.CENTER);
                    textView.setLayoutParams(params);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(expertVo.tags.get(i).name);

                    flLabel.addView(textView);
                }
            } else {
                // With a null or empty tag list the flow layout is collapsed and the placeholder
                // text is shown; in the other branch tvLabelNoData keeps the visibility the layout
                // gives it.
                flLabel.setVisibility(View.GONE);
                tvLabelNoData.setVisibility(View.VISIBLE);
            }

        } else {
            //在页面无加载数据的情况下，显示Error View
            errorView.setVisibility(View.VISIBLE);
            svInfor.setVisibility(View.GONE);
        }
    }
}
