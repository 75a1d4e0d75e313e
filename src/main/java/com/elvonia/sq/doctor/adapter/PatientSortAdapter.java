package com.elvonia.sq.doctor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.elvonia.sq.doctor.utils.FileUtils;
import com.elvonia.sq.doctor.utils.SortModel;
import com.elvonia.sq.doctor.widget.CircleImageView;

import java.util.List;

/**
 * 患者列表适配器
 */
public class PatientSortAdapter extends BaseAdapter implements SectionIndexer {
    public List<SortModel> lists = null;
    public Context context;
    /**
     * viewHolder and model are fields reassigned on every getView, so they only hold the row bound
     * most recently.
     */
    private ViewHolder viewHolder = null;
    private SortModel model;
    /**
     * Defaults to true, so the two-argument constructor shows the new badge for unread patients.
     */
    private boolean newTipsShow = true;

    public PatientSortAdapter(List<SortModel> list, Context context) {

        this.lists = list;
        this.context = context;
    }

    public PatientSortAdapter(List<SortModel> list, Context context, boolean newTipsShow) {

        this.lists = list;
        this.context = context;
        // Passing false hides the new badge on every row whatever its read status.
        this.newTipsShow = newTipsShow;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context,
                    R.layout.item_activity_add_patitent_sort, null);

            viewHolder.tvLetter = (TextView) convertView
                    .findViewById(R.id.tv_letter);
            viewHolder.patientImg = (CircleImageView) convertView
                    .findViewById(R.id.add_patitent_img);
            viewHolder.patientName = (TextView) convertView
                    .findViewById(R.id.add_patitent_name);

            viewHolder.divider = (TextView) convertView
                    .findViewById(R.id.iv_divider);
            viewHolder.newTips = (ImageView) convertView
                    .findViewById(R.id.item_patient_avatar_tips);
            //是否是VIP
            viewHolder.isVip = (ImageView) convertView.findViewById(R.id.item_patient_is_vip);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        model = lists.get(position);

        int section = getSectionForPosition(position);

        // The letter header and divider show only on the first row of each letter group. This
        // assumes the list is sorted by sort letter.
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.divider.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(model.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
            viewHolder.divider.setVisibility(View.GONE);
        }
        PatientInfo patientInfo = (PatientInfo) lists.get(position).getData();
        // The name shown comes from SortModel, not PatientInfo, and the text is set only when that
        // name is non-empty.
        if (!TextUtils.isEmpty(lists.get(position).getName())) {
            viewHolder.patientName.setText(lists.get(position).getName());
        }

        viewHolder.patientImg.setLoadImageId(R.drawable.ic_avatar_patient_default);
        viewHolder.patientImg.setErrorImageId(R.drawable.ic_avatar_patient_default);
        // A non-zero uid picks the id-based head image. A uid of 0 falls back to the fid-based
        // one.
        if (patientInfo.uid != 0) {
            viewHolder.patientImg.setImageUrl(FileUtils.getPatientHeadImageById(
                    patientInfo.uid));
        } else {
            viewHolder.patientImg.setImageUrl(FileUtils.getPatientHeadImageByFid(
                    patientInfo.fid));
        }
        if (newTipsShow) {
            // A read status of 2 shows the badge. Every other value hides it, including on
            // recycled rows.
            if (patientInfo.getIsReadStatus() == 2) {
                viewHolder.newTips.setVisibility(View.VISIBLE);
            } else {
                viewHolder.newTips.setVisibility(View.GONE);

            }
        } else {
            viewHolder.newTips.setVisibility(View.GONE);

        }

        if (patientInfo.isVip == 1) {
            viewHolder.isVip.setVisibility(View.VISIBLE);
        } else {
            viewHolder.isVip.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvLetter;
        CircleImageView patientImg;
        TextView patientName;
        TextView divider;
        //新关注信息的标志
        ImageView newTips;
        ImageView isVip;
    }

    @Override
    public Object[] getSections() {
        // No section labels are supplied. Only the position and section lookups are used.
        return null;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public int getPositionForSection(int section) {
        // This is a linear scan per call. First chars are uppercased before the compare, so a
        // lowercase sort letter never matches its section and the result is -1.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = lists.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the char code of the first sort letter, e.g. "A" gives 65. An empty sort letter
        // throws.
        return lists.get(position).getSortLetters().charAt(0);
    }

    public void updateListView(List<SortModel> list) {
        // Only the reference is kept, so the caller's list is shown as is on the redraw.
        this.lists = list;
        notifyDataSetChanged();
    }


}
