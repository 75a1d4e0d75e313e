/*
 * Binds the header row at the top of the resident list and wires its four shortcuts. The label and
 * team-sign entries open their screens directly from the context of the bound root view. The
 * add-resident entry only forwards to a listener supplied from outside. The address entry first
 * fetches the doctor's area id asynchronously and opens the address list with it, behind a loading
 * dialog. The bound Resident and position play no part in any handler.
 */
package com.ixverel.bhc.resident.rebuild;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.ActivityStack;
import com.ixverel.bhc.base.ahbase.BaseActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.router.router_service.IDoctorAreaIdCallBack;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentFragmentResidentHeadviewBinding;
import com.ixverel.bhc.resident.ActivityUtils;
import com.ixverel.bhc.resident.DoctorAreaIdUtils;
import com.ixverel.bhc.resident.bean.Resident;
import com.ixverel.bhc.resident.residentAddress.ResidentAddressListActivity;
import com.ixverel.bhc.resident.residentLabel.ResidentLabelActivity;
import com.ixverel.bhc.resident.residentTeamSign.ResidentTeamSignActivity;

public class ResidentHeadViewBinder extends BaseViewBinder<Resident, ResidentHeadViewBinder.ResidentViewHolder, ResidentFragmentResidentHeadviewBinding> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.resident_fragment_resident_headview;
    }

    /**
     * Read when the add-resident button is tapped, not when the row is bound, so the setter may be
     * called before or after binding; while it is null the tap does nothing.
     */
    private IGoToNewResidentActivityListener iGoToNewResidentActivityListener;
    @Override
    protected void onBaseBindViewHolder(
            final ResidentFragmentResidentHeadviewBinding binding,
            @NonNull ResidentViewHolder viewHolder, @NonNull Resident resident, int position) {
        // All four click listeners are replaced each time the header is bound, so rebinding never
        // stacks duplicate handlers.
        binding.residentHeadviewTvLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转标签页
                ActivityUtils.goToActivity((Activity) binding.getRoot().getContext(), ResidentLabelActivity.class);
            }
        });
        binding.residentHeadviewTvTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转团队签约
                ActivityUtils.goToActivity((Activity) binding.getRoot().getContext(), ResidentTeamSignActivity.class);
            }
        });
        binding.residentHeadviewTvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //新增病友
                if (null != iGoToNewResidentActivityListener) {
                    iGoToNewResidentActivityListener.onGoToNewResidentActivity();
                }
            }
        });
        binding.residentHeadviewTvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //地址列表
                final BaseActivity activity = (BaseActivity) ActivityStack.getInstance().getTopActivity();
                activity.showLoadingDialog("");
                // The area id arrives through the callback, so navigation happens only after the
                // lookup finishes. On success the id travels as an int extra. On failure no screen
                // opens and the error message is shown as a toast.
                DoctorAreaIdUtils.getDoctorAreaID(new IDoctorAreaIdCallBack() {
                    @Override
                    public void onNewDoctorAreaId(int doctorAreaId) {
                        activity.dismissLoadingDialog();
                        Bundle bundle = new Bundle();
                        // The address list screen reads the area id back under this key.
                        bundle.putInt("doctor_area_id", doctorAreaId);
                        ActivityUtils.goToActivity((Activity) binding.getRoot().getContext(), ResidentAddressListActivity.class, bundle);
                    }
                    @Override
                    public void onDoctorAreaIdFail(String errorMsg) {
                        activity.dismissLoadingDialog();
                        BHCToastUtils.popUpToast(errorMsg);
                    }
                });
            }
        });
    }

    /**
     * 新增病友事件
     */
    public interface IGoToNewResidentActivityListener {
        void onGoToNewResidentActivity();
    }

    /**
     * Pass null to make the add-resident button a no-op again.
     */
    public void setiGoToNewResidentActivityListener(IGoToNewResidentActivityListener iGoToNewResidentActivityListener) {
        this.iGoToNewResidentActivityListener = iGoToNewResidentActivityListener;
    }

    //-------------------------------------ViewHolder------------------------------

    public static class ResidentViewHolder extends BaseViewHolder {

        public ResidentViewHolder(@NonNull View view) {
            super(view);
        }
    }
}
