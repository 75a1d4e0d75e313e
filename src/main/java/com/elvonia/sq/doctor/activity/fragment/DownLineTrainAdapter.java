/*
 * Binds OnLineTrain items to the fragment's DownViewHolder rows and attaches an ApplyClickListener
 * to each row's apply button. Rows are recycled, so initView captures the button's inflated
 * default text, colors and background once. initData restores those defaults for open trainings,
 * after an earlier item may have grayed out the same button. initData also writes the isApply code
 * that ApplyClickListener reads, so the two must agree on its values.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.OnLineTrain;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class DownLineTrainAdapter extends CommonRecyclerViewAdapter<OnLineTrain, OffLineTrainFragment.DownViewHolder> {
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    /**
     * Defaults of the apply button as inflated, taken from the first holder created; null until
     * initView first runs.
     */
    private CharSequence applyText;
    private ColorStateList applyTextColors;
    /**
     * Kept as a ConstantState so each rebind gets its own drawable from newDrawable instead of
     * sharing one instance between views.
     */
    private Drawable.ConstantState applyBackground;
    final OffLineTrainFragment fragment;

    DownLineTrainAdapter(final OffLineTrainFragment fragment, int layoutIds, List<OnLineTrain> datas) {
        super(layoutIds, datas);
        this.fragment = fragment;
    }

    @Override
    public OffLineTrainFragment.DownViewHolder initView(final View view) {

        imageLoader = ImageLoader.getInstance();
        imageOptions = ImageLoaderUtils
                .getInstance()
                .getEduAvatarDisplatOption();
        // DownViewHolder is an inner class of the fragment, hence the qualified new.
        OffLineTrainFragment.DownViewHolder holder = fragment.new DownViewHolder(view);
        // Only the first holder is sampled, before any binding has restyled it.
        if (applyText == null) {
            applyText = holder.tvTagApply.getText();
            applyTextColors = holder.tvTagApply.getTextColors();
            Drawable bg = holder.tvTagApply.getBackground();
            applyBackground = bg == null ? null : bg.getConstantState();
        }
        return holder;
    }

    @Override
    public void initData(final OffLineTrainFragment.DownViewHolder holder, final int position, final OnLineTrain item) {
        imageLoader.displayImage(item.getLitpic(), holder.ivTrain, imageOptions);
        // Overlay and status start visible on every bind, so a recycled row does not keep an
        // earlier item's hidden state. isExpired 0 then hides them, and 1 or 2 picks the status
        // text.
        holder.tvStatus.setVisibility(View.VISIBLE);
        holder.ivAlpha.setVisibility(View.VISIBLE);
        if (item.getIsExpired() == 0) {
            holder.tvStatus.setVisibility(View.GONE);
            holder.ivAlpha.setVisibility(View.GONE);
        } else if (item.getIsExpired() == 1) {
            holder.tvStatus.setText(fragment.getString(R.string.out_time_train));
        } else if (item.getIsExpired() == 2) {
            holder.tvStatus.setText(fragment.getString(R.string.train_finish));
        }
        holder.tvTitle.setText(item.getName());
        if (item.getListTeacher().size() > 0) {
            holder.tvExperter.setText(fragment.getString(R.string.speaker_experts, item.getListTeacher().get(0).gettName()));
        } else {
            holder.tvExperter.setText(fragment.getString(R.string.speaker_experts, fragment.getString(R.string.none)));
        }
        holder.tvLearningNum.setText(fragment.getString(R.string.had_apply_status, String.valueOf(item.getStudyNum())));
        holder.tvApplyTime.setText(fragment.getString(R.string.online_time, item.getStartTime() + "-" + item.getEndTime()));
        // Enrolled rows get the gray style and a disabled button; isApply is left untouched in
        // this branch.
        if (item.getIsEnroll() == 1) {// 已报名
            holder.tvTagApply.setText(fragment.getString(R.string.already_apply));
            holder.tvTagApply.setBackgroundResource(R.drawable.bg_gray_box_with_stroke);
            holder.tvTagApply.setTextColor(fragment.getResources().getColor(R.color.navigation_text_unselected_color));
            holder.tvTagApply.setEnabled(false);
        } else {
            // For rows not yet enrolled, text and enabled state are reset first, and then
            // isExpired maps to isApply. For example, isExpired 2 gives isApply 2, which
            // ApplyClickListener answers with a toast instead of submitting. Only isExpired 0
            // brings back the cached default style.
            holder.tvTagApply.setEnabled(true);
            holder.tvTagApply.setText(applyText);
            if (item.getIsExpired() == 1) {// 未报名，过期
                item.setApply(1);
                holder.tvTagApply.setBackgroundResource(R.drawable.bg_gray_box_with_stroke);
                holder.tvTagApply.setTextColor(fragment.getResources().getColor(R.color.navigation_text_unselected_color));
            } else if (item.getIsExpired() == 2) {// 结束
                item.setApply(2);
                holder.tvTagApply.setBackgroundResource(R.drawable.bg_gray_box_with_stroke);
                holder.tvTagApply.setTextColor(fragment.getResources().getColor(R.color.navigation_text_unselected_color));
            } else {
                item.setApply(0);
                holder.tvTagApply.setBackgroundDrawable(applyBackground == null ? null : applyBackground.newDrawable());
                holder.tvTagApply.setTextColor(applyTextColors);
            }
        }
        final int index = position;
        // A new listener is attached on every bind, capturing the current item and position and
        // replacing whatever listener the recycled view held.
        holder.tvTagApply.setOnClickListener(new ApplyClickListener(this, item, index));
    }

}
