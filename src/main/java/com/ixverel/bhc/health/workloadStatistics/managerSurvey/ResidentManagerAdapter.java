/*
 * Fills the resident count grid: each row shows a tag's title and value, plus a divider line whose
 * visibility depends on the row's position. The caller owns the list and the adapter reads it by
 * reference, so the fragment refills it and then calls notifyDataSetChanged.
 */
package com.ixverel.bhc.health.workloadStatistics.managerSurvey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bean.ManagerResidentBean;

import java.util.List;

/**
 * 重点人群管理
 */
public class ResidentManagerAdapter extends RecyclerView.Adapter<ResidentManagerAdapter.ViewHolder> {

    private Context context;
    private List<ManagerResidentBean> list;

    public ResidentManagerAdapter(Context context, List<ManagerResidentBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.fragment_manager_survey_resident_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTitle.setText(list.get(position).title);
        holder.tvValue.setText(list.get(position).value);
        // In the fragment's two-column grid, even positions fall in the left column and odd ones
        // in the right, so the line is shown only on right-column cells: positions 0 and 2 hide
        // it, while 1 and 3 show it. Both branches set visibility because a recycled view keeps
        // its last setting.
        if (position % 2 == 0) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle, tvValue;
        private View viewLine;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvResidentManagerTitle);
            tvValue = itemView.findViewById(R.id.tvResidentManagerValue);
            viewLine = itemView.findViewById(R.id.viewLine);
        }
    }


}
