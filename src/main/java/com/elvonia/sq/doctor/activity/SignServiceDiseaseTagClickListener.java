/*
 * Toggles one disease tag in a multi-select list, keeping the item's check flag, the activity's
 * selectDiseaseList and tvMarker's style in step. Tag code 109 also shows or hides the activity's
 * llDiseaseSpirit row according to the new state.
 */
package com.elvonia.sq.doctor.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.SignServiceUserDetailVo;
import com.ixverel.bhc.base.utils.BHCContextCompat;

import java.util.List;

//疾病标签选择
class SignServiceDiseaseTagClickListener implements View.OnClickListener {
    final SignServiceUserDetailInfoActivity activity;
    final List<SignServiceUserDetailVo.FirstTag> diseaseList;
    final int index;
    final TextView tvMarker;

    /**
     * The raw List is assigned to a typed field unchecked, so a non-FirstTag element fails only
     * when it is read.
     */
    SignServiceDiseaseTagClickListener(SignServiceUserDetailInfoActivity activity, List diseaseList, int index, TextView tvMarker) {
        this.activity = activity;
        this.diseaseList = diseaseList;
        this.index = index;
        this.tvMarker = tvMarker;
    }

    public void onClick(View v) {
        // A flag of 1 means selected. The flip and the add or remove on selectDiseaseList happen
        // together on each click.
        if (diseaseList.get(index).getIsCheck() == 1) {
            diseaseList.get(index).setIsCheck(0);
            activity.selectDiseaseList.remove(diseaseList.get(index));
            tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
            tvMarker.setTextColor(BHCContextCompat.getColor(R.color.navigation_text_selected_color));
        } else {
            diseaseList.get(index).setIsCheck(1);
            activity.selectDiseaseList.add(diseaseList.get(index));
            tvMarker.setBackgroundResource(R.drawable.drawable_label_soild_bule_bg);
            tvMarker.setTextColor(Color.WHITE);
        }
        // This check runs after the flip, so the spirit row follows the new state: selecting 109
        // shows it and deselecting hides it.
        if (diseaseList.get(index).getCode().equals("109")) {
            if (diseaseList.get(index).getIsCheck() == 1) {
                activity.llDiseaseSpirit.setVisibility(View.VISIBLE);
            } else {
                activity.llDiseaseSpirit.setVisibility(View.GONE);
            }
        }
    }
}
