/*
 * Fills one row of the resident family-member list from a ResidentFamilyManageItemBean, turning
 * the bean's numeric status codes into text, colours, icons, visibility and enabled states, and
 * passing taps on to an ItemClickCallback. The host first sets list-wide state: the add quota, the
 * have flag, and toolbarRightManageFamily, which chooses between sign-selection and
 * remove-selection mode. onBaseBindViewHolder then reads that state for each row. Only row 0 is
 * marked isMyself and gets the add-member button state. Checkbox taps flip a flag on the bean
 * itself and then ask the callback to recount, so selections are kept in the beans and not in this
 * binder.
 */
package com.ixverel.bhc.resident.residentFamilyManage;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentActivityResidentFamilyManageItemBinding;
import com.ixverel.bhc.resident.bean.ResidentFamilyManageItemBean;

/**
 * List-wide settings live in fields here and apply to every row bound after they are set; a row
 * already on screen keeps its old look until it is bound again.
 */
public class ResidentFamilyManageViewBinder extends BaseViewBinder<ResidentFamilyManageItemBean, ResidentFamilyManageViewBinder.ResidentFamilyManageViewHolder, ResidentActivityResidentFamilyManageItemBinding> {
    /**
     * Read only for row 0. A value above zero enables the add button with the blue background, and
     * zero or below disables it with the default background; it is also handed to the layout as a
     * string.
     */
    private int addHave;
    /**
     * When true, the checkbox follows isCheckSign and hasCheckSign; when false, it follows
     * isRemove and hasCheckRemove.
     */
    private boolean toolbarRightManageFamily;
    private int have;   //是否无家庭成员	0代表有家庭成员，1为无家庭成员
    private int isSms;  //短信是否正常	0为正常，1为短信异常（状态异常）
    private int isChangeMobile;  //是否修改手机号		0为未修改，1为已修改
    private int isVerifyPhone;      //是否显示“认证手机号”		0代表不显示，1代表显示
    private int isLandlineSign;

    /**
     * Reloaded by setDrawable on every bind; each icon gets its bounds there so it can be passed
     * to setCompoundDrawables.
     */
    private Drawable mDrawableCheck;
    private Drawable mDrawableCheckDefault;
    private Drawable mDrawableSign;
    private Drawable mDrawableNoSign;
    private Drawable mDrawableFile;
    private Drawable mDrawableNoFile;
    private Drawable mDrawableRedArrow;
    /**
     * Must be set before any row can be tapped, since every click listener below calls it
     * directly.
     */
    private ItemClickCallback itemClickCallback;

    /**
     * Implemented by the host. toItemDetail and the two per-row actions receive the position
     * captured at bind time, addNewFamily comes only from the add button, and onCountNumber
     * follows each checkbox toggle.
     */
    public interface ItemClickCallback {
        //条目点击
        void toItemDetail(int position, ResidentFamilyManageItemBean bean);

        //新增家庭成员
        void addNewFamily();

        //创建档案
        void onClickCreateFile(int position);

        //完善身份证
        void onPerfectIdCard(int position);

        //计算个数
        void onCountNumber();

    }

    void setItemClickCallback(ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    public void setHave(int have) {
        this.have = have;
    }

    public int getHave() {
        return have;
    }

    public int getAddHave() {
        return addHave;
    }

    public void setAddHave(int addHave) {
        this.addHave = addHave;
    }

    int getIsSms() {
        return isSms;
    }

    void setIsSms(int isSms) {
        this.isSms = isSms;
    }

    int getIsChangeMobile() {
        return isChangeMobile;
    }

    void setIsChangeMobile(int isChangeMobile) {
        this.isChangeMobile = isChangeMobile;
    }

    public int getIsVerifyPhone() {
        return isVerifyPhone;
    }

    void setIsVerifyPhone(int isVerifyPhone) {
        this.isVerifyPhone = isVerifyPhone;
    }

    public int getIsLandlineSign() {
        return isLandlineSign;
    }

    void setIsLandlineSign(int isLandlineSign) {
        this.isLandlineSign = isLandlineSign;
    }

    /**
     * Switches which flag pair the checkbox shows; rows already bound keep the old mode until
     * rebound.
     */
    void setToolbarRightManageFamily(boolean toolbarRightManageFamily) {
        this.toolbarRightManageFamily = toolbarRightManageFamily;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.resident_activity_resident_family_manage_item;
    }

    @Override
    protected void onBaseBindViewHolder(ResidentActivityResidentFamilyManageItemBinding binding, @NonNull ResidentFamilyManageViewHolder holder, @NonNull ResidentFamilyManageItemBean item, int position) {
        // Drawables are loaded first because the branches below pass them to the views.
        setDrawable();
        binding.setBean(item);
        // Both flags reach the layout as strings, so have 1 becomes "1". For example, addHave 2
        // enables the add button with the blue background, while addHave 0 disables it with the
        // default one.
        if (position == 0) {
            binding.setIsMyself(true);
            binding.setHave(String.valueOf(have));
            binding.setAddHave(String.valueOf(addHave));
            if (addHave > 0) {
                binding.residentFamilyItemAddTv.setEnabled(true);
                binding.residentFamilyItemAddTv.setBackground(BHCContextCompat.getDrawable(R.drawable.resident_manage_bg_round_blue));
            } else {
                binding.residentFamilyItemAddTv.setEnabled(false);
                binding.residentFamilyItemAddTv.setBackground(BHCContextCompat.getDrawable(R.drawable.resident_manage_bg_round_default));
            }
        } else {
            // Set explicitly because a reused binding may last have shown row 0.
            binding.setIsMyself(false);
        }
        // Both modes drive the same views. A flag of 0 hides the box with INVISIBLE, which keeps
        // its space, and disables the tap area; a flag of 1 shows it with the checked or empty
        // icon chosen by the matching has-flag. Other values leave the views as they were.
        if (toolbarRightManageFamily) {
            if (item.isCheckSign == 0) {
                binding.residentCheckBoxIm.setVisibility(View.INVISIBLE);
                binding.residentCheckBoxLl.setEnabled(false);
            } else if (item.isCheckSign == 1) {
                binding.residentCheckBoxIm.setVisibility(View.VISIBLE);
                binding.residentCheckBoxLl.setEnabled(true);
                if (item.hasCheckSign) {
                    binding.residentCheckBoxIm.setImageDrawable(mDrawableCheck);
                } else {
                    binding.residentCheckBoxIm.setImageDrawable(mDrawableCheckDefault);
                }
            }
        } else {
            if (item.isRemove == 0) {
                binding.residentCheckBoxIm.setVisibility(View.INVISIBLE);
                binding.residentCheckBoxLl.setEnabled(false);
            } else if (item.isRemove == 1) {
                binding.residentCheckBoxIm.setVisibility(View.VISIBLE);
                binding.residentCheckBoxLl.setEnabled(true);
                if (item.hasCheckRemove) {
                    binding.residentCheckBoxIm.setImageDrawable(mDrawableCheck);
                } else {
                    binding.residentCheckBoxIm.setImageDrawable(mDrawableCheckDefault);
                }
            }
        }
        // isEdit gates the row tap: a disabled View does not fire its click listener, so with
        // isEdit 0 toItemDetail is never reached from this row.
        if (item.isEdit == 0) {
            binding.residentManageItemLl.setEnabled(false);
        } else if (item.isEdit == 1) {
            binding.residentManageItemLl.setEnabled(true);
        }
        // mobileType picks the contact line. Type 1 adds a from-other suffix when mobileFromName
        // is non-empty, and type 2 adds the from-myself suffix only when mobile is non-empty. Type
        // 3 shows areaCode and otherContacts joined by a dash, so 0571 and 8888 give 0571-8888
        // after the label. Type 4 shows the no-contact text, and any other value shows the bare
        // prefix.
        if (item.mobileType == 1) {//没有认证
            String mStr;
            if (BHCStringUtils.isNotNull(item.mobileFromName)) {
                // The suffix resource is formatted with mobileFromName as its argument.
                mStr = BHCContextCompat.getString(R.string.bhc_cm_payment_phone_text1) + item.mobile + BHCContextCompat.getString(R.string.resident_mobile_from_other, item.mobileFromName);
            } else {
                mStr = BHCContextCompat.getString(R.string.bhc_cm_payment_phone_text1) + item.mobile;
            }
            binding.residentFamilyItemResidentMobileTv.setText(mStr);
        } else if (item.mobileType == 2) {//身份证认证（自己输入）
            String mStr;
            if (BHCStringUtils.isNotNull(item.mobile)) {
                mStr = BHCContextCompat.getString(R.string.bhc_cm_payment_phone_text1) + item.mobile + BHCContextCompat.getString(R.string.resident_mobile_from_myself);
            } else {
                mStr = BHCContextCompat.getString(R.string.bhc_cm_payment_phone_text1);
            }
            binding.residentFamilyItemResidentMobileTv.setText(mStr);
        } else if (item.mobileType == 3) {//其他家人
            String mStr = BHCContextCompat.getString(R.string.resident_other_contacts) + item.areaCode + "-" + item.otherContacts;
            binding.residentFamilyItemResidentMobileTv.setText(mStr);
        } else if (item.mobileType == 4) {//无联系人
            binding.residentFamilyItemResidentMobileTv.setText(BHCContextCompat.getString(R.string.resident_contacts_null));
        } else {
            binding.residentFamilyItemResidentMobileTv.setText(BHCContextCompat.getString(R.string.bhc_cm_payment_phone_text1));
        }
        // isManage 0 styles the doctor name as a grey 12sp placeholder with the no-sign icon and
        // hides the hospital line. isManage 1 shows manageDoctorName at 14sp in dark text with no
        // icon, and shows hospitalName only when isSign is 1.
        if (item.isManage == 0) {
            binding.residentFamilyItemDoctorNameTv.setText(BHCContextCompat.getString(R.string.resident_no_manage));
            binding.residentFamilyItemDoctorNameHintTv.setText(BHCContextCompat.getString(R.string.manage_doctor));
            binding.residentFamilyItemDoctorNameTv.setTextColor(BHCContextCompat.getColor(R.color.color_666666));
            binding.residentFamilyItemDoctorNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            binding.residentFamilyItemDoctorNameTv.setCompoundDrawables(mDrawableNoSign, null, null, null);
            // dip2px converts 2dp to pixels, since setCompoundDrawablePadding takes pixels.
            binding.residentFamilyItemDoctorNameTv.setCompoundDrawablePadding(BHCDensityUtils.dip2px(2));
            binding.residentFamilyItemDoctorHospitalInfoLl.setVisibility(View.GONE);
        } else if (item.isManage == 1) {
            binding.residentFamilyItemDoctorNameTv.setText(item.manageDoctorName);
            binding.residentFamilyItemDoctorNameTv.setTextColor(BHCContextCompat.getColor(R.color.color_333333));
            binding.residentFamilyItemDoctorNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            binding.residentFamilyItemDoctorNameTv.setCompoundDrawables(null, null, null, null);
            if (item.isSign == 1) {
                binding.residentFamilyItemDoctorNameHintTv.setText(BHCContextCompat.getString(R.string.sign_doctor));
                binding.residentFamilyItemDoctorHospitalInfoLl.setVisibility(View.VISIBLE);
                binding.residentFamilyItemDoctorHospitalInfoTv.setText(item.hospitalName);
            } else {
                binding.residentFamilyItemDoctorNameHintTv.setText(BHCContextCompat.getString(R.string.manage_doctor));
                binding.residentFamilyItemDoctorHospitalInfoLl.setVisibility(View.GONE);
            }
        }

        // Runs after the isManage block and rewrites the doctor hint for isSign 0 and 1, so for
        // those values the hint depends on isSign alone. For example, isManage 0 with isSign 1
        // ends up reading sign_doctor.
        if (item.isSign == 0) {
            binding.residentFamilyItemSignStatusTv.setText(BHCContextCompat.getString(R.string.resident_no_sign));
            binding.residentFamilyItemSignStatusTv.setCompoundDrawables(mDrawableNoSign, null, null, null);
            binding.residentFamilyItemDoctorNameHintTv.setText(BHCContextCompat.getString(R.string.manage_doctor));
        } else if (item.isSign == 1) {
            binding.residentFamilyItemDoctorNameHintTv.setText(BHCContextCompat.getString(R.string.sign_doctor));
            binding.residentFamilyItemSignStatusTv.setText(BHCContextCompat.getString(R.string.resident_has_sign));
            binding.residentFamilyItemSignStatusTv.setCompoundDrawables(mDrawableSign, null, null, null);
        }
        binding.residentFamilyItemSignStatusTv.setCompoundDrawablePadding(BHCDensityUtils.dip2px(2));

        // documentState 0 is the only state that leaves the file label enabled and adds the red
        // arrow, so only then does a tap reach onClickCreateFile. State 2 shows the same red
        // no-document text but without the arrow and disabled; state 1 shows the has-file text and
        // icon, also disabled.
        if (item.documentState == 0) {
            binding.residentFamilyItemFileStatusTv.setText(BHCContextCompat.getString(R.string.resident_health_record_status_no_document));
            binding.residentFamilyItemFileStatusTv.setTextColor(BHCContextCompat.getColor(R.color.color_f17d7e));
            binding.residentFamilyItemFileStatusTv.setCompoundDrawables(mDrawableNoFile, null, mDrawableRedArrow, null);
            binding.residentFamilyItemFileStatusTv.setEnabled(true);
        } else if (item.documentState == 1) {
            binding.residentFamilyItemFileStatusTv.setText(BHCContextCompat.getString(R.string.resident_health_record_status_has_document));
            binding.residentFamilyItemFileStatusTv.setTextColor(BHCContextCompat.getColor(R.color.color_666666));
            binding.residentFamilyItemFileStatusTv.setCompoundDrawables(mDrawableFile, null, null, null);
            binding.residentFamilyItemFileStatusTv.setEnabled(false);
        } else if (item.documentState == 2) {
            binding.residentFamilyItemFileStatusTv.setText(BHCContextCompat.getString(R.string.resident_health_record_status_no_document));
            binding.residentFamilyItemFileStatusTv.setTextColor(BHCContextCompat.getColor(R.color.color_f17d7e));
            binding.residentFamilyItemFileStatusTv.setCompoundDrawables(mDrawableNoFile, null, null, null);
            binding.residentFamilyItemFileStatusTv.setEnabled(false);
        }
        binding.residentFamilyItemFileStatusTv.setCompoundDrawablePadding(BHCDensityUtils.dip2px(2));

        // The icon is swapped before the flag flips, so it shows the new state: hasCheckSign false
        // shows the checked icon and then becomes true. The bean is changed in place, and
        // onCountNumber lets the host recount selections from the beans.
        binding.residentCheckBoxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toolbarRightManageFamily) {
                    if (item.hasCheckSign) {
                        binding.residentCheckBoxIm.setImageDrawable(mDrawableCheckDefault);
                    } else {
                        binding.residentCheckBoxIm.setImageDrawable(mDrawableCheck);
                    }
                    item.hasCheckSign = !item.hasCheckSign;
                } else {
                    if (item.hasCheckRemove) {
                        binding.residentCheckBoxIm.setImageDrawable(mDrawableCheckDefault);
                    } else {
                        binding.residentCheckBoxIm.setImageDrawable(mDrawableCheck);
                    }
                    item.hasCheckRemove = !item.hasCheckRemove;
                }
                itemClickCallback.onCountNumber();
            }
        });
        // Each listener captures this bind's position and item; every call to this method replaces
        // all five listeners, so a reused binding never reports an earlier row.
        binding.residentManageItemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickCallback.toItemDetail(position, item);
            }
        });
        binding.residentFamilyItemPerfectIdCardTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is sent, not the bean.
                itemClickCallback.onPerfectIdCard(position);
            }
        });
        binding.residentFamilyItemFileStatusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickCallback.onClickCreateFile(position);
            }
        });
        // On row 0 an addHave of zero disables this button, and a disabled view fires no click, so
        // addNewFamily is not called then.
        binding.residentFamilyItemAddTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickCallback.addNewFamily();
            }
        });


    }

    /**
     * Loads each icon fresh and sets its bounds to its minimum size. setCompoundDrawables draws
     * with the bounds already set, so an icon with empty bounds would not show.
     */
    private void setDrawable() {
        //多选框图标
        mDrawableCheck = BHCContextCompat.getDrawable(R.drawable.icon_multiple_box_selected);
        mDrawableCheck.setBounds(0, 0, mDrawableCheck.getMinimumWidth(), mDrawableCheck.getMinimumHeight());
        mDrawableCheckDefault = BHCContextCompat.getDrawable(R.drawable.icon_multiple_box_default);
        mDrawableCheckDefault.setBounds(0, 0, mDrawableCheckDefault.getMinimumWidth(), mDrawableCheckDefault.getMinimumHeight());

        mDrawableSign = BHCContextCompat.getDrawable(R.mipmap.resident_icon_has_sign);
        mDrawableSign.setBounds(0, 0, mDrawableSign.getMinimumWidth(), mDrawableSign.getMinimumHeight());
        mDrawableNoSign = BHCContextCompat.getDrawable(R.mipmap.resident_icon_no_sign);
        mDrawableNoSign.setBounds(0, 0, mDrawableNoSign.getMinimumWidth(), mDrawableNoSign.getMinimumHeight());

        mDrawableFile = BHCContextCompat.getDrawable(R.mipmap.resident_icon_has_file);
        mDrawableFile.setBounds(0, 0, mDrawableFile.getMinimumWidth(), mDrawableFile.getMinimumHeight());
        mDrawableNoFile = BHCContextCompat.getDrawable(R.mipmap.resident_icon_no_file);
        mDrawableNoFile.setBounds(0, 0, mDrawableNoFile.getMinimumWidth(), mDrawableNoFile.getMinimumHeight());
        mDrawableRedArrow = BHCContextCompat.getDrawable(R.mipmap.resident_icon_red_arrow_small);
        mDrawableRedArrow.setBounds(0, 0, mDrawableRedArrow.getMinimumWidth(), mDrawableRedArrow.getMinimumHeight());
    }

    /**
     * Adds nothing to BaseViewHolder; it supplies the holder type parameter of the binder.
     */
    public static class ResidentFamilyManageViewHolder extends BaseViewHolder {
        public ResidentFamilyManageViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
