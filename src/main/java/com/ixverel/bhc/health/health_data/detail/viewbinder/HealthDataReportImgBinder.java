/*
 * Binds one image address into a square grid cell. It loads the image and sizes the cell so that
 * the column cells, the gaps between them and both edge margins together fill the screen width.
 */
package com.ixverel.bhc.health.health_data.detail.viewbinder;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.glide.BHCImageUtils;
import com.ixverel.bhc.base.utils.BHCScreenUtils;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.ItemHealthDataReportImgBinding;

public class HealthDataReportImgBinder extends BaseViewBinder<String, HealthDataReportImgBinder.HealthDataReportImgViewHolder, ItemHealthDataReportImgBinding> {
    private float img_space = 0;
    private float edge_space = 0;
    private int column = 2;
    @Override
    protected int getItemLayoutId() {
        return R.layout.item_health_data_report_img;
    }

    @Override
    protected void onBaseBindViewHolder(ItemHealthDataReportImgBinding viewDataBinding, @NonNull HealthDataReportImgViewHolder holder, @NonNull String itemData, int position) {
        // The spacing is converted from dp on the first bind and then reused for every later bind.
        if (img_space == 0 || edge_space == 0) {
            img_space = DensityUtil.dp2px(10);
            edge_space = DensityUtil.dp2px(10);
        }
        BHCImageUtils.showADSAvatar(viewDataBinding.ivHealthDataImage, itemData);
        // Example with a 1080 px screen where 10 dp is 30 px: 1080 - 60 - 30 = 990, so each of the
        // two cells is 495 px wide.
        float widthAvailable = BHCScreenUtils.getScreenWidth() - edge_space * 2 - (column - 1) * img_space;
        int itemWidth = (int) (widthAvailable / column);
        // Width and height get the same value, so each cell is square; the existing layout params
        // are changed in place.
        holder.itemView.getLayoutParams().width = itemWidth;
        holder.itemView.getLayoutParams().height = itemWidth;
    }



    public static class HealthDataReportImgViewHolder extends BaseViewHolder {

        public HealthDataReportImgViewHolder(@NonNull View rootView) {
            super(rootView);
        }
    }
}
