/*
 * Feeds a letter-grouped list in which the doctor ticks patients, keeping each row's tick in step
 * with the selection held by the hosting SelectPatientPushActivity. On construction and on
 * updateListView, each patient found in the activity's selected list is marked isSelected and
 * copied into listPatient, which runs parallel to list by index. getView draws the row and
 * attaches a click handler to its content. The handler flips isSelected, reports the change
 * through addPatientInfo or delPatientInfo, passes listPatient to the fragment on removal, and
 * then redraws.
 */
package com.elvonia.sq.doctor.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.SelectPatientPushActivity;
import com.elvonia.sq.doctor.activity.fragment.SelectPatientPushFragment;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.elvonia.sq.doctor.utils.SortModel;
import com.elvonia.sq.doctor.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PatientSeleSortAdapter extends BaseAdapter {

    private Context mContext;
    private List<SortModel> list = null;
    /**
     * Holds the PatientInfo of each row at the same index as list. getView and the click handler
     * read from here, so it must be rebuilt whenever list changes.
     */
    List<PatientInfo> listPatient = new ArrayList<PatientInfo>();
    /**
     * Replaced by the list returned by the activity's getSelectList. Membership is tested with
     * contains, so it depends on how PatientInfo defines equality.
     */
    private List<PatientInfo> selectedList = new ArrayList<PatientInfo>();
    SelectPatientPushActivity patActivity;
    SelectPatientPushFragment fragment;


    public PatientSeleSortAdapter(Activity mActivity, Context mContext, List<SortModel> list, SelectPatientPushFragment fragment) {
        this.mContext = mContext;
        this.fragment = fragment;
        this.list = list;
        // The activity passed must be a SelectPatientPushActivity, or this cast throws
        // ClassCastException.
        patActivity = (SelectPatientPushActivity) mActivity;
        listPatient.clear();
        selectedList = patActivity.getSelectList();
        for (int i = 0; i < list.size(); i++) {
            PatientInfo patient = (PatientInfo) list.get(i).getData();
            // Only ever sets isSelected to true, so a patient already flagged keeps its flag even
            // if it is absent from the selected list.
            if (selectedList.contains(patient)) {
                patient.isSelected = true;

            }
            listPatient.add(patient);

        }
    }


    /**
     * Rebuilds listPatient from the new list and refreshes the selection flags before redrawing,
     * which keeps the indexes used in getView aligned.
     */
    public void updateListView(List<SortModel> list) {
        this.list = list;
        listPatient.clear();
        // Keeps the previous selected list when there is no activity.
        if (patActivity != null) {
            selectedList = patActivity.getSelectList();
        }
        for (int i = 0; i < list.size(); i++) {
            PatientInfo patient = (PatientInfo) list.get(i).getData();
            if (selectedList.contains(patient)) {
                patient.isSelected = true;

            }
            listPatient.add(patient);

        }
        notifyDataSetChanged();
    }


    public int getCount() {
        return list.size();
    }


    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        SortViewHolder viewHolder = null;
        final SortModel mContent = list.get(position);
        if (convertView == null) {
            viewHolder = new SortViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sele_patient_tabels, null);
            viewHolder.tvLetter = (TextView) convertView.findViewById(R.id.tv_sele_patient_letter);
            viewHolder.tvDivider = (TextView) convertView.findViewById(R.id.tv_sele_patient_divider);
            viewHolder.llContainer = (LinearLayout) convertView.findViewById(R.id.item_sele_patient_tabels_content);
            viewHolder.civAvatar = (CircleImageView) convertView.findViewById(R.id.sele_patient_head_img);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.sele_patient_name);
            viewHolder.isCheck = (CheckBox) convertView.findViewById(R.id.cb_sele_patient);
            viewHolder.isVip = (ImageView) convertView.findViewById(R.id.item_patient_list_is_vip);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SortViewHolder) convertView.getTag();
        }

        int section = getSectionForPosition(position);

        // The letter header is made non-clickable and disabled, so it does not respond to taps.
        viewHolder.tvLetter.setClickable(false);
        viewHolder.tvLetter.setEnabled(false);
        // The header shows only on the first row whose upper-cased first letter equals this row's
        // first character. For example, letters C, C at rows 3 and 4 show a C header on row 3
        // only.
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvDivider.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
            viewHolder.tvDivider.setVisibility(View.GONE);
        }
        PatientInfo patientInfo = listPatient.get(position);
        // The placeholder and error images are set before loading. Rows without an avatar URL get
        // the default image directly, so a recycled row does not keep the previous patient's
        // picture.
        viewHolder.civAvatar.setLoadImageId(R.drawable.ic_avatar_doctor_default);
        viewHolder.civAvatar.setErrorImageId(R.drawable.ic_avatar_doctor_default);
        if (!TextUtils.isEmpty(patientInfo.avatar)) {
            viewHolder.civAvatar.setImageUrl(patientInfo.avatar);
        } else {
            viewHolder.civAvatar.setImageResource(R.drawable.ic_avatar_doctor_default);
        }

        // When realname is empty, username must be non-null, because trim is called on it.
        if (!TextUtils.isEmpty(patientInfo.realname)) {
            viewHolder.tvName.setText(patientInfo.realname.trim());
        } else {
            viewHolder.tvName.setText(patientInfo.username.trim());
        }


        // The check box only mirrors the model flag; selection changes go through the row click
        // below.
        viewHolder.isCheck.setChecked(listPatient.get(position).isSelected);


        if (patientInfo.isVip == 1) {
            viewHolder.isVip.setVisibility(View.VISIBLE);
        } else {
            viewHolder.isVip.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind and captures this position, so a recycled row
        // always toggles the patient it currently shows.
        final int i = position;
        viewHolder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tapping an unticked row sets isSelected to true, calls addPatientInfo,
                // and notifyDataSetChanged redraws the box as checked. Tapping it again reverses
                // this and also passes listPatient to the fragment's
                // uncheckSelectAllUnlessAllSelected.
                if (listPatient.get(i).isSelected) {
                    listPatient.get(i).isSelected = false;
                    if (patActivity != null) {
                        patActivity.delPatientInfo(listPatient.get(i));
                        fragment.uncheckSelectAllUnlessAllSelected(listPatient);
                    }


                } else {
                    listPatient.get(i).isSelected = true;
                    if (patActivity != null) {
                        patActivity.addPatientInfo(listPatient.get(i));
                    }

                }
                notifyDataSetChanged();
            }
        });
        return convertView;

    }

    /**
     * Returns the raw character code of the first sort letter, so the sort letters must be
     * non-empty.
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
     * Holds the child views of one inflated row and is stored in the row's tag for reuse.
     */
    class SortViewHolder {
        private TextView tvLetter;
        private TextView tvDivider;
        private LinearLayout llContainer;
        private CircleImageView civAvatar;
        private TextView tvName;
        private CheckBox isCheck;
        private ImageView isVip;
    }
}
