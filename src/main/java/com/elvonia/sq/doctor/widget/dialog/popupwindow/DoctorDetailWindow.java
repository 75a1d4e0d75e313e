/*
 * Shows a doctor's profile in a popup and lets the user choose or un-choose that doctor. The
 * constructor inflates the layout, caches the views and attaches SelectClickListener to the select
 * button and CloseClickListener to the close icon. Both listeners read this window's
 * package-private t and callback directly. setDoctorData must run before the select button is
 * tapped so that t is set. Only ExpertVo data fills the views; any other type is stored but leaves
 * them unchanged.
 */
package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.ExpertVo;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DoctorDetailWindow<T> extends AbstractPopupWindow {

    /**
     * The object on screen; SelectClickListener flips its isSelect and hands it back through
     * callback.
     */
    T t;//可能是ExpertVo 我的专家
    private CircleImageView ivDoctorAvatar;
    private TextView tvDoctorName;
    private TextView tvDoctorDepartment;
    private TextView tvDoctorHospital;
    private TextView tvServiceDesc;
    private TextView tvSelectDoctorDetailDescribe;
    private TextView tvSelectDoctorDetailSkilled;
    private TextView tvSelectDoctorDetailSelect;
    private ImageView popupClose;
    /**
     * Receives t when the select button is accepted; it is set only by the constructor.
     */
    ChooseCallback callback;

    public interface ChooseCallback<T> {
        /**
         * 回调
         *
         * @param t 需要返回的对象
         */
        void onSelectCallback(T t);
    }

    /**
     * The callback is stored before setListener wires the listeners that use it.
     */
    public DoctorDetailWindow(Context context, ChooseCallback callback) {
        super(context);
        this.callback = callback;
        View view = LayoutInflater.from(context)
                .inflate(R.layout.popupwindow_doctor_detail, null);
        setContentView(view);
        // initView must come before setListener, because setListener attaches listeners to the
        // fields it fills.
        initView(view);
        setListener();
    }

    private void initView(View view) {
        ivDoctorAvatar = (CircleImageView) view.findViewById(R.id.iv_doctor_avatar);
        tvDoctorName = (TextView) view.findViewById(R.id.tv_doctor_name);
        tvDoctorDepartment = (TextView) view.findViewById(R.id.tv_doctor_department);
        tvDoctorHospital = (TextView) view.findViewById(R.id.tv_doctor_hospital);
        tvServiceDesc = (TextView) view.findViewById(R.id.tv_service_desc);
        tvSelectDoctorDetailDescribe = (TextView) view.findViewById(R.id.tv_select_doctor_detail_describe);
        tvSelectDoctorDetailSkilled = (TextView) view.findViewById(R.id.tv_select_doctor_detail_skilled);
        tvSelectDoctorDetailSelect = (TextView) view.findViewById(R.id.tv_select_doctor_detail_select);
        popupClose = (ImageView) view.findViewById(R.id.popup_close);
    }

    private void setListener() {
        tvSelectDoctorDetailSelect.setOnClickListener(new SelectClickListener(this));
        popupClose.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * 赋值
     *
     * @param t 可能是ExpertVo 我的专家
     */
    public void setDoctorData(T t) {
        // t is stored even when it is not an ExpertVo, so the select listener still reports it
        // unchanged.
        this.t = t;
        DisplayImageOptions des = ImageLoaderUtils.getInstance().getPeerAvatarDisplatOption();
        if (t instanceof ExpertVo) {
            ExpertVo expertDoctor = (ExpertVo) t;
            ImageLoader.getInstance().displayImage(expertDoctor.avatar, ivDoctorAvatar, des);
            tvDoctorName.setText(expertDoctor.doctorname);
            // For example, a level of "Chief" and a department of "Cardiology" show as "Chief |
            // Cardiology".
            tvDoctorDepartment.setText(expertDoctor.doctor_level_name + " | " + expertDoctor.department_name);
            tvDoctorHospital.setText(expertDoctor.hospital_name);
            tvServiceDesc.setVisibility(View.GONE);
            tvSelectDoctorDetailDescribe.setText(expertDoctor.description);
            tvSelectDoctorDetailSkilled.setText(expertDoctor.specialty);
            // The button is made visible again first, because the default branch below may have
            // hidden it on an earlier call.
            tvSelectDoctorDetailSelect.setVisibility(View.VISIBLE);
            // A value of 0 shows a disabled gray button and 1 an enabled blue one; any other
            // number hides it, and a non-numeric or null value makes parseInt throw
            // NumberFormatException.
            switch (Integer.parseInt(expertDoctor.is_sign)) {
                case 0://未签约
                    tvSelectDoctorDetailSelect.setEnabled(false);
                    tvSelectDoctorDetailSelect.setBackgroundResource(R.drawable.common_gray_round_bg_default);
                    break;
                case 1://成功
                    tvSelectDoctorDetailSelect.setEnabled(true);
                    tvSelectDoctorDetailSelect.setBackgroundResource(R.drawable.common_button_blue_bg);
                    break;
                default:
                    tvSelectDoctorDetailSelect.setVisibility(View.GONE);
                    break;
            }
            // The label follows the current isSelect; because the select listener flips that flag,
            // showing the same object again gives the opposite label. The text is set even when
            // the button is hidden.
            if (expertDoctor.isSelect) {
                tvSelectDoctorDetailSelect.setText(R.string.select_doctor_detail_un_select);
            } else {
                tvSelectDoctorDetailSelect.setText(R.string.select_doctor_detail_select);
            }
        }
    }

}
