/*
 * Handles a click on one crowd tag, making it the only checked FirstTag in crowdList and updating
 * the owning activity to match. The listener works directly on activity state: it reads
 * signServiceUserDetail, writes crowdId and shows or hides the pregnant, child-extension and day
 * rows. The tag code is first mapped to a branch number, and each branch decides which panels are
 * visible. The click then restyles tvMarker and the crowdTag views from the updated check flags.
 */
package com.elvonia.sq.doctor.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.SignServiceUserDetailVo;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCToastUtils;

import java.util.List;

//人群标签选择
class SignServiceCrowdTagClickListener implements View.OnClickListener {
    final SignServiceUserDetailInfoActivity activity;
    /**
     * Raw list of SignServiceUserDetailVo.FirstTag items, so every read casts and any other
     * element type throws ClassCastException.
     */
    final List crowdList;
    final int index;
    final TextView[] crowdTag;
    final TextView tvMarker;

    SignServiceCrowdTagClickListener(SignServiceUserDetailInfoActivity activity, List crowdList, int index, TextView[] crowdTag, TextView tvMarker) {
        this.activity = activity;
        this.crowdList = crowdList;
        this.index = index;
        this.crowdTag = crowdTag;
        this.tvMarker = tvMarker;
    }

    /**
     * Single choice: clicking a crowd tag checks it and unchecks every other one; index is its
     * position in crowdList.
     */
    public void onClick(View v) {
        // A tag with code 106 is ignored while the detail's isClickableOld is 0, and returning
        // here leaves all flags and panels unchanged.
        if (((SignServiceUserDetailVo.FirstTag) crowdList.get(index))
                .getCode().equals("106") && activity.signServiceUserDetail.getIsClickableOld() == 0) {
            return;
        }

        // Flags are set before the branch below, so a choice rejected in case 1 has to clear its
        // own flag again.
        for (int i = 0; i < crowdList.size(); i++) {
            if (i == index) {
                ((SignServiceUserDetailVo.FirstTag) crowdList.get(i)).setIsCheck(1);
            } else {
                ((SignServiceUserDetailVo.FirstTag) crowdList.get(i)).setIsCheck(0);
            }
        }

        String code = ((SignServiceUserDetailVo.FirstTag) crowdList.get(index)).getCode();
        int tag = -1;
        // Code 104 maps to 0 and 105 maps to 1; any other code keeps -1 and takes the default
        // branch. For example, "105" gives tag 1.
        switch (code) {
            case "104":
                tag = 0;
                break;
            case "105":
                tag = 1;
                break;
            default:
                break;
        }
        switch (tag) {
            case 0:
                activity.llCrowdPregnant.setVisibility(View.GONE);
                // The child extension row shows only when this tag's tag_value contains 104001.
                if (((SignServiceUserDetailVo.FirstTag)
                        crowdList.get(index)).getTag_value().contains("104001")) {
                    activity.llChildExtension.setVisibility(View.VISIBLE);
                } else {
                    activity.llChildExtension.setVisibility(View.GONE);
                }
                activity.crowdId = ((SignServiceUserDetailVo.FirstTag)
                        crowdList.get(index)).getCode();
                break;
            case 1:
                // 男性不能选择孕产妇标签
                if (activity.signServiceUserDetail.getGender() == 1) {
                    activity.llCrowdPregnant.setVisibility(View.GONE);
                    ((SignServiceUserDetailVo.FirstTag)
                            crowdList.get(index)).setIsCheck(0);
                    BHCToastUtils.popUpToast(R.string.hint_sign_service_crowd_man);
                    return;
                } else {
                    activity.llChildExtension.setVisibility(View.GONE);
                    // A pregnant_woman value of 1 shows the pregnancy-days row and 2 shows the
                    // delivery-days row, with the pressed drawable moved to the matching label.
                    // Other values leave both rows as they were.
                    if (activity.signServiceUserDetail.getPregnant_woman() == 1) {
                        activity.llPregnantDays.setVisibility(View.VISIBLE);
                        activity.llDeliveryDays.setVisibility(View.GONE);
                        activity.tvPregnantWoman.setCompoundDrawables(null, null, activity.drawablePressed, null);
                        activity.tvDeliveryWoman.setCompoundDrawables(null, null, activity.drawableDefault, null);
                    } else if (activity.signServiceUserDetail.getPregnant_woman() == 2) {
                        activity.llPregnantDays.setVisibility(View.GONE);
                        activity.llDeliveryDays.setVisibility(View.VISIBLE);
                        activity.tvPregnantWoman.setCompoundDrawables(null, null, activity.drawableDefault, null);
                        activity.tvDeliveryWoman.setCompoundDrawables(null, null, activity.drawablePressed, null);
                    }
                    activity.llCrowdPregnant.setVisibility(View.VISIBLE);
                    activity.crowdId = ((SignServiceUserDetailVo.FirstTag)
                            crowdList.get(index)).getCode();
                }
                break;
            // Codes other than 104 and 105 hide both extra panels but are still stored as crowdId.
            default:
                activity.llChildExtension.setVisibility(View.GONE);
                activity.llCrowdPregnant.setVisibility(View.GONE);
                activity.crowdId = ((SignServiceUserDetailVo.FirstTag)
                        crowdList.get(index)).getCode();
        }

        // For each crowdTag view, the inner scan over crowdList gives tvMarker the blue selected
        // style whenever it meets a checked item. It resets the current view to the default style
        // whenever it meets an unchecked item.
        for (TextView tag1 : crowdTag) {
            for (int j = 0; j < crowdList.size(); j++) {
                if (((SignServiceUserDetailVo.FirstTag) crowdList.get(j)).getIsCheck() == 1) {
                    tvMarker.setBackgroundResource(R.drawable.drawable_label_soild_bule_bg);
                    tvMarker.setTextColor(Color.WHITE);
                } else {
                    tag1.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                    tag1.setTextColor(BHCContextCompat.getColor(R.color.navigation_text_selected_color));
                }
            }
        }
    }
}
