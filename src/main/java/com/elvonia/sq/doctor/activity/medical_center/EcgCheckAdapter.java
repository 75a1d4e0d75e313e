/*
 * Binds each electrocardiogram check record into the shared item layout of EcgExaminationActivity,
 * using its EcgExaminationHolder. The first row also shows a header with the total count, read
 * from the activity's electrocardioCheckCount when the row is bound, so a newer count appears once
 * rows are bound again. Each row is made clickable and gets an EcgCheckItemClickListener, which
 * opens that record's detail page through the activity. The income list uses the same holder and
 * layout, so every bind sets clickability, the arrow icon and the status block back to the
 * check-list state.
 */
package com.elvonia.sq.doctor.activity.medical_center;

import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.medical_center.EcgExaminationActivity.EcgExaminationHolder;
import com.elvonia.sq.doctor.bean.ElectrocardioCheckVo;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.ixverel.bhc.base.utils.BHCContextCompat;

import java.util.List;

class EcgCheckAdapter extends CommonRecyclerViewAdapter<ElectrocardioCheckVo, EcgExaminationHolder> {

    /**
     * Owning activity. It supplies the total count here and, through the click listener, the title
     * and the navigation.
     */
    final EcgExaminationActivity activity;


    EcgCheckAdapter(EcgExaminationActivity activity, int itemLayoutId, List<ElectrocardioCheckVo> data) {
        super(itemLayoutId, data);
        this.activity = activity;
    }

    @Override
    public EcgExaminationHolder initView(View itemView) {
        return new EcgExaminationHolder(itemView);
    }

    @Override
    public void initData(final EcgExaminationHolder holder, int position, final ElectrocardioCheckVo item) {
        // Views are recycled, and the income adapter disables clicks and shows the status block on
        // this same layout, so each bind must restore the check-list state.
        holder.llContent.setClickable(true);
        holder.llContent.setEnabled(true);
        holder.igMore.setVisibility(View.VISIBLE);
        holder.llStatus.setVisibility(View.GONE);

        // Only the first row carries the header, which gives the list one summary line above the
        // records. Other rows hide it, because a recycled view may have shown it before.
        if (position == 0) {
            holder.llHeadview.setVisibility(View.VISIBLE);
        } else {
            holder.llHeadview.setVisibility(View.GONE);
        }
        holder.headViewName.setText(BHCContextCompat.getString(R.string.ecg_examination_total));
        // The count is the string from the last successful response, formatted into the total
        // resource.
        holder.headViewValue.setText(BHCContextCompat.getString(R.string.ecg_examination_total_value, activity.electrocardioCheckCount));

        holder.tvName1.setText(BHCContextCompat.getString(R.string.check_odd));
        holder.tvName2.setText(BHCContextCompat.getString(R.string.ecg_create_time));
        holder.tvName3.setText(BHCContextCompat.getString(R.string.ecg_patient_name));
        holder.tvName4.setText(BHCContextCompat.getString(R.string.look_expert_patient_infor_identity));
        holder.tvName5.setText(BHCContextCompat.getString(R.string.check_status));

        holder.tvValue1.setText(item.getCheckreport_id());
        holder.tvValue2.setText(item.getCreated_at());
        holder.tvValue3.setText(item.getPatient_name());
        holder.tvValue4.setText(item.getPatient_idcard());
        holder.tvValue5.setText(item.getDiagnosis_status());

        // Each bind creates a new listener that captures this row's item, so a tap opens the
        // record now shown and not one from an earlier binding of the recycled view.
        holder.llContent.setOnClickListener(new EcgCheckItemClickListener(this, item));
    }
}
