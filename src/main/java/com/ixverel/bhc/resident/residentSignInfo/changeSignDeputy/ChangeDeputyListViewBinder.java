/*
 * Binds each deputy row. Each row has a check toggle that reports taps through
 * DeputyItemClickCallback. A selected row also has a detail area where the relation to the person
 * is picked from a popup. The activity must hand in pid, relation options and the callback before
 * rows are tapped. A relation pick writes relationType into the row's bean and updates that row's
 * views directly.
 */
package com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.ahbean.CommonNameValue;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.popupwindow.BHCMultipleSelectionPopupWindow;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentItemChangeDeputyListBinding;
import com.ixverel.bhc.resident.constant.ResidentConstant;
import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.bean.ResidentDeputyInfoBean;

import java.util.List;

public class ChangeDeputyListViewBinder extends BaseViewBinder<ResidentDeputyInfoBean, ChangeDeputyListViewBinder.ChangeDeputyListViewHolder, ResidentItemChangeDeputyListBinding> {
    /**
     * One popup, created on first use and shared by all rows.
     */
    private BHCMultipleSelectionPopupWindow bhcMultipleSelectionPopupWindow;
    private Drawable mDrawableCheck;
    private Drawable mDrawableCheckDefault;
    private DeputyItemClickCallback deputyItemClickCallback;
    /**
     * Page's person id, passed to each row's layout binding.
     */
    private String mPid;

    private List<CommonNameValue> populationRelation;

    void setDeputyItemClickCallback(DeputyItemClickCallback deputyItemClickCallback){
        this.deputyItemClickCallback = deputyItemClickCallback;
    }

    void setPid(String mPid) {
        this.mPid = mPid;
    }

    void setPopulationRelation(List<CommonNameValue> populationRelation) {
        this.populationRelation = populationRelation;
    }

    List<CommonNameValue> getPopulationRelation() {
        return populationRelation;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.resident_item_change_deputy_list;
    }

    @Override
    protected void onBaseBindViewHolder(ResidentItemChangeDeputyListBinding binding, @NonNull ChangeDeputyListViewHolder holder, @NonNull ResidentDeputyInfoBean item, int position) {
        // Drawables are reloaded on every bind before setExtension uses them.
        setDrawable();

        binding.setMPid(mPid);
        binding.setResidentDeputyInfo(item);
        setExtension(binding, item);

        binding.residentChangeDeputySelectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the selected row do nothing. Rows with addHave and isFamily both 0 only
                // show a hint. Any other tap goes to the callback, which must already be set.
                if(item.isSelected){
                    return;
                }
                if(item.addHave == 0 && item.isFamily == 0){
                    BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.not_set_deputy_hint));
                    return;
                }
                deputyItemClickCallback.onClickDeputy(item);
            }
        });

        binding.residentChangeDeputyRelationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRelation(v, binding, item);
            }
        });
    }

    /**
     * setCompoundDrawables draws each drawable within its own bounds, so bounds are taken here
     * from the minimum sizes.
     */
    private void setDrawable(){
        //选中图标
        mDrawableCheck = BHCContextCompat.getDrawable(R.drawable.icon_single_box_selected);
        //使之拥有真实的宽高度
        mDrawableCheck.setBounds(0, 0, mDrawableCheck.getMinimumWidth(), mDrawableCheck.getMinimumHeight());

        //未选中图标
        mDrawableCheckDefault = BHCContextCompat.getDrawable(R.drawable.icon_single_box_default);
        //使之拥有真实的宽高度
        mDrawableCheckDefault.setBounds(0, 0, mDrawableCheckDefault.getMinimumWidth(), mDrawableCheckDefault.getMinimumHeight());
    }

    /**
     * A selected row shows the checked icon and, unless the relation is MYSELF, the detail area.
     * Inside that area the description row and its divider show only for OTHER. An unselected row
     * shows the empty box with details hidden.
     */
    private void setExtension(ResidentItemChangeDeputyListBinding binding, ResidentDeputyInfoBean residentDeputyInfoBean){
        if(residentDeputyInfoBean.isSelected){
            binding.residentChangeDeputySelectTv.setCompoundDrawables(mDrawableCheck, null, null, null);
            if(residentDeputyInfoBean.relationType == ResidentConstant.RelationTypeStateStatus.MYSELF){
                binding.residentChangeDeputyDetailLl.setVisibility(View.GONE);
            } else {
                binding.residentChangeDeputyDetailLl.setVisibility(View.VISIBLE);
                if(residentDeputyInfoBean.relationType == ResidentConstant.RelationTypeStateStatus.OTHER){
                    binding.residentChangeDeputyOtherLl.setVisibility(View.VISIBLE);
                    binding.lineResidentChangeDeputyOther.setVisibility(View.VISIBLE);
                } else {
                    binding.residentChangeDeputyOtherLl.setVisibility(View.GONE);
                    binding.lineResidentChangeDeputyOther.setVisibility(View.GONE);
                }
            }
        } else {
            binding.residentChangeDeputySelectTv.setCompoundDrawables(mDrawableCheckDefault, null, null, null);
            binding.residentChangeDeputyDetailLl.setVisibility(View.GONE);
        }
    }


    private void selectRelation(View view, ResidentItemChangeDeputyListBinding binding, ResidentDeputyInfoBean residentDeputyInfoBean) {
        // Closes any open soft keyboard before the popup opens at the bottom of the row's root
        // view.
        if (BHCKeyboardUtils.isSoftKeyboardShow()) {
            BHCKeyboardUtils.hideSoftKeyboard(binding.getRoot());
        }
        if (bhcMultipleSelectionPopupWindow == null) {
            bhcMultipleSelectionPopupWindow = new BHCMultipleSelectionPopupWindow(view.getContext());
        }
        // Mode, data and listener are set again on each open because the shared popup last served
        // whichever row opened it.
        bhcMultipleSelectionPopupWindow.setSingleChoice(true);
        bhcMultipleSelectionPopupWindow.setData(populationRelation);
        bhcMultipleSelectionPopupWindow.setOnSelectedListener(new BHCMultipleSelectionPopupWindow.OnSelectedListener() {
            @Override
            public void onSelectedListener(List<CommonNameValue> commonNameValueList) {
                // Uses the first selected option: its name fills the row's relation text and its
                // value becomes the bean's relationType, which the activity's commit check reads.
                for (int i = 0; i < commonNameValueList.size(); i++) {
                    if (commonNameValueList.get(i).isSelect()) {
                        binding.residentChangeDeputyRelationTv.setText(commonNameValueList.get(i).getName());
                        residentDeputyInfoBean.relationType = commonNameValueList.get(i).getValue();
                        // An option value of 7 shows the extra row and its divider; any other
                        // value hides them.
                        if (commonNameValueList.get(i).getValue() == 7) {
                            binding.residentChangeDeputyOtherLl.setVisibility(View.VISIBLE);
                            binding.lineResidentChangeDeputyOther.setVisibility(View.VISIBLE);
                        } else {
                            binding.residentChangeDeputyOtherLl.setVisibility(View.GONE);
                            binding.lineResidentChangeDeputyOther.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            }
        });
        bhcMultipleSelectionPopupWindow.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
    }

    public static class ChangeDeputyListViewHolder extends BaseViewHolder {

        public ChangeDeputyListViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by the activity to move the selection to the tapped row.
     */
    public interface DeputyItemClickCallback{
        void onClickDeputy(ResidentDeputyInfoBean residentDeputyInfoBean);
    }
}
