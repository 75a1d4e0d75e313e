/*
 * Feeds a ListView of patients grouped under letter headers, where each row shows an avatar, a
 * name, an optional VIP badge, a selection icon and a status marker. getView binds one SortModel
 * row and uses getSectionForPosition and getPositionForSection to show the letter header and
 * divider only on the first row of each letter. The isSelect flag and the isNewFollow mode are
 * fixed at construction. Only updateListView swaps the list, after which notifyDataSetChanged
 * makes the view call getCount and getView again.
 */
package com.elvonia.sq.doctor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.elvonia.sq.doctor.utils.FileUtils;
import com.elvonia.sq.doctor.utils.SortModel;
import com.elvonia.sq.doctor.widget.CircleImageView;

import java.util.List;

/**
 * 病人列表Adapter
 */
public class PatientListSortAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Rows in display order. Each SortModel's data must be a PatientInfo and its sort letters must
     * be non-empty, because getView casts the data and both section methods read charAt(0).
     */
    private List<SortModel> list = null;
    /**
     * When true, the selection icon is shown on every row. It is unboxed in getView, so it must
     * not be null.
     */
    private Boolean isSelect;
    /**
     * Mode code checked at the end of getView. With 3, 4 or 5, rows whose isReadStatus is 2 show
     * the marker; 5 also hides the VIP badge; any other value hides the marker.
     */
    private int isNewFollow;


    public PatientListSortAdapter(Context mContext, List<SortModel> list, Boolean isSelect, int isNewFollow) {
        this.mContext = mContext;
        this.list = list;
        this.isSelect = isSelect;

        this.isNewFollow = isNewFollow;
    }


    /**
     * Replaces the backing list by reference and redraws. Headers appear only on the first row of
     * each letter, so a list whose letter groups are split shows each letter only once.
     */
    public void updateListView(List<SortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    public int getCount() {
        return this.list.size();
    }


    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }


    public View getView(final int position, View view, ViewGroup parent) {
        SortAdapterViewHolder viewHolder;
        final SortModel mContent = list.get(position);
        // Child views are looked up only for a freshly inflated row; recycled rows reuse the
        // holder kept in the tag. So every step below must set visibility and content explicitly,
        // or values from the previous patient stay on screen.
        if (view == null) {
            viewHolder = new SortAdapterViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_patient_list_is_select, null);
            viewHolder.ivSelected = (ImageView) view.findViewById(R.id.item_patient_list_iv_checked);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.item_patient_list_letter);
            viewHolder.tvDivider = (TextView) view.findViewById(R.id.item_patient_list_divider);
            viewHolder.tvDividerBottom = (TextView) view.findViewById(R.id.item_patient_list_divider_bottom);
            viewHolder.civAvatar = (CircleImageView) view.findViewById(R.id.item_patient_list_avatar);
            viewHolder.tvName = (TextView) view.findViewById(R.id.item_patient_list_name);
            viewHolder.isNewSgin = (ImageView) view.findViewById(R.id.item_patient_list_avatar_tips);
            //是否是VIP
            viewHolder.isVip = (ImageView) view.findViewById(R.id.item_patient_list_is_vip);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SortAdapterViewHolder) view.getTag();
        }

        // The section is the raw first character of this row's sort letters, and the header shows
        // only if this row is the first whose upper-cased first letter matches it. Example with
        // letters A, A, B at rows 0 to 2: row 1 has section 65 and the first match is row 0, so
        // its header is hidden; row 2 matches itself, so it shows B.
        int section = getSectionForPosition(position);

        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvDivider.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
            viewHolder.tvDivider.setVisibility(View.GONE);
        }

        if (isSelect) {
            viewHolder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivSelected.setVisibility(View.GONE);
        }
        PatientInfo patientInfo = (PatientInfo) list.get(position).getData();
        // A non-zero uid selects the id-based avatar path; otherwise the fid-based one is used.
        if (patientInfo.uid != 0) {
            viewHolder.civAvatar.setImageUrl(FileUtils.getPatientHeadImageById(patientInfo.uid));
        } else {
            viewHolder.civAvatar.setImageUrl(FileUtils.getPatientHeadImageByFid(patientInfo.fid));

        }
        // The name falls back from realname to username. Setting empty text in the last branch
        // clears a recycled row's old name.
        if (!TextUtils.isEmpty(patientInfo.realname)) {
            viewHolder.tvName.setText(patientInfo.realname.trim());
        } else if (!TextUtils.isEmpty(patientInfo.username)) {
            viewHolder.tvName.setText(patientInfo.username.trim());
        } else {
            viewHolder.tvName.setText("");
        }

        // 固定选中
        if (((PatientInfo) list.get(position).getData()).isFixSelecte) {
            viewHolder.ivSelected.setImageResource(R.drawable.ic_consult_hour_choosed_gray);
        } else if (((PatientInfo) list.get(position).getData()).isSelected) {
            viewHolder.ivSelected.setImageResource(R.drawable.ic_consult_hour_choosed);
        } else {
            viewHolder.ivSelected.setImageResource(R.drawable.ic_consult_hour_default);
        }

        if (patientInfo.isVip == 1) {
            viewHolder.isVip.setVisibility(View.VISIBLE);
        } else {
            viewHolder.isVip.setVisibility(View.GONE);
        }
        // Runs after the VIP step so that mode 5 can override the badge visibility set just above.
        switch (isNewFollow) {
            case 3:
                if (patientInfo.isReadStatus == 2) {
                    viewHolder.isNewSgin.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.isNewSgin.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (patientInfo.isReadStatus == 2) {
                    viewHolder.isNewSgin.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.isNewSgin.setVisibility(View.GONE);

                }
                break;

            case 5:
                if (patientInfo.isReadStatus == 2) {
                    viewHolder.isNewSgin.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.isNewSgin.setVisibility(View.GONE);
                }
                viewHolder.isVip.setVisibility(View.GONE);
                break;
            default:
                viewHolder.isNewSgin.setVisibility(View.GONE);

                break;
        }


        return view;

    }

    /**
     * Returns the character code of the first sort letter without upper-casing it; for example,
     * 'B' gives 66.
     */
    public int getSectionForPosition(int position) {

        return list.get(position).getSortLetters().charAt(0);
    }

    @SuppressLint("DefaultLocale")
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Caches the child views of one inflated row so that recycling avoids repeated findViewById
     * calls.
     */
    class SortAdapterViewHolder {
        private TextView tvLetter;
        private TextView tvDivider;
        private TextView tvDividerBottom;
        private CircleImageView civAvatar;
        private TextView tvName;
        private ImageView ivSelected;
        private ImageView isNewSgin;
        private ImageView isVip;
    }
}
