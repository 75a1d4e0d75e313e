/*
 * Binds a list of PatientInfo into grid cells for editing a label's members, and treats the last
 * two list entries as control cells. The second-to-last entry shows an add icon and the last shows
 * a delete icon, each forwarding taps to its own listener. Every other cell shows the member's
 * name and avatar, plus a delete badge when isRemove is true; tapping the badge reports the cell's
 * position to the remove listener. Two helpers collect member uids and fids as strings.
 */
package com.elvonia.sq.doctor.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.elvonia.sq.doctor.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LabelEditGridViewAdapter extends BaseAdapter {
    private BaseFragmentActivity activity;
    /**
     * Holds the cell currently being bound; each getView call overwrites it, as it does
     * patientInfo.
     */
    private GroupViewHolder viewHolder;
    private List<PatientInfo> data;

    private PatientInfo patientInfo;
    /**
     * Read when each member cell is bound to decide whether its delete badge shows.
     */
    private Boolean isRemove;

    public void setData(List<PatientInfo> data) {
        this.data = data;
    }

    public LabelEditGridViewAdapter(BaseFragmentActivity activity, List<PatientInfo> data) {
        this.activity = activity;
        this.data = data;
    }

    public Boolean getIsRemove() {
        return isRemove;
    }

    /**
     * Must be set before member cells are bound, because getView unboxes this flag.
     */
    public void setIsRemove(Boolean isRemove) {
        this.isRemove = isRemove;
    }

    @Override
    public int getCount() {
        // The count includes the two trailing control entries, so the list must hold them after
        // the members.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_group_peer_gridview, null);
            viewHolder = new GroupViewHolder();
            viewHolder.civ_avatar = (CircleImageView) convertView.findViewById(R.id.item_group_peer_gridview_avatar);
            viewHolder.iv_delete = (ImageView) convertView.findViewById(R.id.item_group_peer_gridview_delete);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.item_group_peer_gridview_name);
            // The holder is kept as the tag so recycled views skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }

        // Shows the real name, falling back to the username when the real name is null or empty.
        patientInfo = data.get(position);
        if (!TextUtils.isEmpty(patientInfo.getRealname())) {
            viewHolder.tv_name.setText(patientInfo.getRealname());
        } else {
            viewHolder.tv_name.setText(patientInfo.getUsername());
        }

        // 倒数第二个item，显示"+"
        if (position == data.size() - 2) {
            // With 5 entries, position 3 is the add cell, position 4 is the delete cell and
            // positions 0 to 2 are members; with a single entry, position 0 matches size - 1 and
            // becomes the delete cell.
            viewHolder.civ_avatar.setLoadImageId(R.drawable.icon_yaoqing);
            viewHolder.civ_avatar.setErrorImageId(R.drawable.icon_yaoqing);
            viewHolder.civ_avatar.setImageResource(R.drawable.icon_yaoqing);
            // A recycled view may come from a member cell whose badge was visible, so control
            // cells hide it each time.
            viewHolder.iv_delete.setVisibility(View.GONE);

            viewHolder.civ_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onLabelMemberAddListener != null) {
                        onLabelMemberAddListener.onClick();
                    }


                }
            });
        } else if (position == data.size() - 1) { // 显示"-"
            viewHolder.civ_avatar.setLoadImageId(R.drawable.icon_shanchu);
            viewHolder.civ_avatar.setErrorImageId(R.drawable.icon_shanchu);
            viewHolder.civ_avatar.setImageResource(R.drawable.icon_shanchu);
            viewHolder.iv_delete.setVisibility(View.GONE);

            viewHolder.civ_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onLabelMemberDeleListener != null) {
                        onLabelMemberDeleListener.onClick();
                    }

                }
            });
        } else {
            viewHolder.civ_avatar.setLoadImageId(R.drawable.ic_avatar_patient_default);
            viewHolder.civ_avatar.setErrorImageId(R.drawable.ic_avatar_patient_default);
            viewHolder.civ_avatar.setImageUrl(patientInfo.avatar);
            // A recycled view may come from a control cell, so its avatar click handler is cleared
            // here.
            viewHolder.civ_avatar.setOnClickListener(null);
            viewHolder.civ_avatar.setClickable(false);
            isRemove = getIsRemove();
            if (isRemove) {
                viewHolder.iv_delete.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_delete.setVisibility(View.GONE);
            }
            // The listener captures the final position, so it reports the index this cell had when
            // it was bound.
            viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onLabelMemberRemoveListener != null) {
                        onLabelMemberRemoveListener.onRemove(position);
                    }

                }
            });

        }

        return convertView;
    }

    /**
     * Caches one cell's child views so a recycled view can be rebound directly.
     */
    private class GroupViewHolder {
        // 头像
        CircleImageView civ_avatar;
        // 删除标记
        ImageView iv_delete;
        // 昵称
        TextView tv_name;
    }

    /**
     * A null listener means taps on the add cell are ignored; the other two listener fields behave
     * the same way.
     */
    OnLabelMemberAddListener onLabelMemberAddListener;

    public void setLabelMemberAddListener(OnLabelMemberAddListener onLabelMemberAddListener) {
        this.onLabelMemberAddListener = onLabelMemberAddListener;
    }

    public interface OnLabelMemberAddListener {
        void onClick();
    }


    OnLabelMemberDeleListener onLabelMemberDeleListener;

    public void setLabelMemberDeleListener(OnLabelMemberDeleListener onLabelMemberDeleListener) {
        this.onLabelMemberDeleListener = onLabelMemberDeleListener;
    }

    public interface OnLabelMemberDeleListener {
        void onClick();
    }


    OnLabelMemberRemoveListener onLabelMemberRemoveListener;

    public void setLabelMemberRemoveListener(OnLabelMemberRemoveListener onLabelMemberRemoveListener) {
        this.onLabelMemberRemoveListener = onLabelMemberRemoveListener;
    }

    public interface OnLabelMemberRemoveListener {
        void onRemove(int position);
    }

    /**
     * Scans indices 0 through size - 2 and skips uids equal to 0. With 5 entries it checks indices
     * 0 to 3, so the add entry at index 3 is included unless its uid is 0, while the last entry is
     * never read.
     */
    public ArrayList<String> getPatientUidsArrayList() {
        ArrayList<String> patientUid = new ArrayList<>();
        if (data.size() >= 1) {
            for (int i = 0; i < data.size() - 1; i++) {
                if(data.get(i).getUid()!=0)
                patientUid.add(data.get(i).getUid() + "");
            }
        }
        return patientUid;

    }

    /**
     * Same scan as the uid helper, applied to fid: the last entry is excluded and zero values are
     * skipped.
     */
    public ArrayList<String> getPatientFidsArrayList() {
        ArrayList<String> patientFid = new ArrayList<>();
        if (data.size() >= 1) {
            for (int i = 0; i < data.size() - 1; i++) {
                if(data.get(i).getFid()!=0)
                patientFid.add(data.get(i).getFid() + "");
            }
        }
        return patientFid;

    }
}
