package com.elvonia.sq.doctor.activity;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.VipServiceListInfo;

import java.util.List;

/**
 * 服务项目选显的适配器
 */
class AuthFamilyDoctorActivity$3
        extends CommonListViewAdapter<VipServiceListInfo, AuthFamilyDoctorActivity.ServiceHolder> {
    /**
     * The owning activity. It is needed to create the inner ServiceHolder, and row listeners use
     * it to reach selectService.
     */
    final AuthFamilyDoctorActivity activity;

    AuthFamilyDoctorActivity$3(AuthFamilyDoctorActivity activity, Context context, int resId, List<VipServiceListInfo> data) {
        super(context, resId, data);
        this.activity = activity;
    }

    @Override
    public AuthFamilyDoctorActivity.ServiceHolder initView(View view) {
        AuthFamilyDoctorActivity.ServiceHolder holder = activity.new ServiceHolder();
        holder.tvServiceName = (TextView) view.findViewById(R.id.tv_item_service_name);
        holder.tvLine = (TextView) view.findViewById(R.id.item_line);
        holder.ckService = (CheckBox) view.findViewById(R.id.cb_sele_service);
        holder.llItemContent = (LinearLayout) view.findViewById(R.id.ll_item_service);
        return holder;
    }

    @Override
    public void initData(int position, AuthFamilyDoctorActivity.ServiceHolder holder, VipServiceListInfo item) {
        // The divider line is hidden only for the item at position 0.
        if (position == 0) {
            holder.tvLine.setVisibility(View.GONE);
        } else {
            holder.tvLine.setVisibility(View.VISIBLE);
        }
        holder.tvServiceName.setText(item.getServiceName());
        // The CheckBox only mirrors isSelected. Taps are handled on the whole row through
        // llItemContent.
        holder.ckService.setChecked(item.isSelected);
        holder.llItemContent.setOnClickListener(new AuthFamilyDoctorActivity$3$1(this, item));
    }
}
