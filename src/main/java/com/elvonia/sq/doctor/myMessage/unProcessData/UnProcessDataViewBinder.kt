/*
 * Fills one list row from an UnProcessDataBean.Result: text fields with Chinese label prefixes, a
 * flow of tag chips and a head image chosen by gender. onBaseBindViewHolder sets every view on
 * each bind and rebuilds the tag flow through setUserLabel, which adds one styled TextView per
 * tag. getItemLayoutId supplies the row layout whose generated binding the base class hands to
 * onBaseBindViewHolder.
 */
package com.elvonia.sq.doctor.myMessage.unProcessData

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.elvonia.sq.doctor.R
import com.elvonia.sq.doctor.bean.UnProcessDataBean
import com.elvonia.sq.doctor.databinding.ActivityUnprocessDataItemBinding
import com.bumptech.glide.Glide
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder
import com.ixverel.bhc.base.utils.BHCContextCompat
import com.ixverel.bhc.base.widget.BHCFlowLayout

class UnProcessDataViewBinder : BaseViewBinder<UnProcessDataBean.Result, UnProcessDataViewBinder.UnProcessDataViewHolder, ActivityUnprocessDataItemBinding>() {

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun onBaseBindViewHolder(binding: ActivityUnprocessDataItemBinding, holder: UnProcessDataViewHolder, item: UnProcessDataBean.Result, position: Int) {
        binding.nameTv.text = item.name
        binding.idCardTv.text = "证件号码：${item.idCard}"
        binding.mobileTv.text = "联系方式：${item.mobile}"
        binding.inspectResultInfoTv.text = item.inspectResultInfo
        binding.inspectTimeTv.text = "检查时间：${item.inspectTime}"

        // Rows are reused, so chips from the item previously bound here must be removed first, or
        // tags would pile up; an empty tag list leaves the flow empty.
        binding.tagFlow.removeAllViews()
        if (item.tagInfoList.isNotEmpty()) {
            setUserLabel(binding.tagFlow.context, item.tagInfoList, binding.tagFlow)
        }

        // A gender of 1 picks the man image, 2 picks the women image, and any other value picks
        // the default image.
        val headDrawable = when (item.gender) {
            1 -> BHCContextCompat.getDrawable(R.drawable.ic_un_process_data_head_man)
            2 -> BHCContextCompat.getDrawable(R.drawable.ic_un_process_data_head_women)
            else -> BHCContextCompat.getDrawable(R.drawable.ic_un_process_data_head_default)
        }

        // Glide is given the drawable already resolved above, not a URL, and loads it into headIv.
        Glide.with(binding.headIv.context)
            .load(headDrawable)
            .into(binding.headIv)
    }

    fun setUserLabel(context: Context, tagInfoList: List<UnProcessDataBean.TagInfo>, tagFlow: BHCFlowLayout) {
        // All chips share this one LayoutParams object.
        val flparams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // setMargins and setPadding take raw pixels, so these spacings do not scale with screen
        // density.
        flparams.setMargins(10, 5, 10, 5)
        // Chips are added in list order, one per tag, showing only its title.
        tagInfoList.forEach {
            val tv: TextView = TextView(context)
            tv.text = it.title
            tv.setBackgroundResource(R.drawable.drawable_label_stroke_bule_bg)
            tv.setTextColor(BHCContextCompat.getColor(R.color.app_color))
            tv.setTextSize(14f)
            tv.setPadding(15, 3, 15, 3)
            tv.gravity = Gravity.CENTER
            tv.layoutParams = flparams
            tagFlow.addView(tv)
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.activity_unprocess_data_item
    }

    class UnProcessDataViewHolder(itemView: View) : BaseViewHolder(itemView)
}
