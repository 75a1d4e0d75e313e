package com.ixverel.bhc.health.examination.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.c.a
import com.bigkoo.pickerview.d.g
import com.bigkoo.pickerview.f.e
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder
import com.ixverel.bhc.base.utils.BHCContextCompat
import com.ixverel.bhc.base.utils.BHCDateTimeUtils
import com.ixverel.bhc.health.R
import com.ixverel.bhc.health.bean.Basic
import com.ixverel.bhc.health.databinding.ItemExaminationCreateHeadBinding
import java.util.Calendar

class ExaminationCreateHeadViewBinder : BaseViewBinder<Basic, ExaminationCreateHeadViewBinder.ExaminationCreateHeadViewHolder, ItemExaminationCreateHeadBinding>() {


    override fun getItemLayoutId(): Int = R.layout.item_examination_create_head

    override fun onBaseBindViewHolder(
        binding: ItemExaminationCreateHeadBinding?,
        holder: ExaminationCreateHeadViewHolder,
        item: Basic,
        position: Int
    ) {
        // Later calls use binding without !! because this line smart-casts it.
        binding!!.basic = item

        // A new picker is built on every tap.
        binding.tvBasicInfoTimeValue.setOnClickListener {
            showPickerView(binding, holder)
        }
    }

    private fun showPickerView(binding: ItemExaminationCreateHeadBinding, holder: ExaminationCreateHeadViewHolder){
        // 当前日期
        val calendar = Calendar.getInstance()
        // 结束日期
        val calendarEnd = Calendar.getInstance()
        // Sets year 1950, month index 1, day 1; Calendar months start at 0, so this is 1 February.
        calendarEnd[1950, 1] = 1
        val options = a(2)
        options.Q = holder.itemView.context
        options.S = BHCContextCompat.getString(R.string.bhc_cm_cancel)
        options.R_2 = BHCContextCompat.getString(R.string.bhc_cm_finish)
        options.T = BHCContextCompat.getString(R.string.examination_create_time)
        options.V = BHCContextCompat.getColor(R.color.app_color)
        options.U = BHCContextCompat.getColor(R.color.app_color)
        options.W = BHCContextCompat.getColor(R.color.color_333333)
        options.Z = 14
        options.aa = 16
        options.u = calendar
        options.v = calendarEnd
        options.w = calendar
        // Only the text view gets the chosen date, as yyyy-MM-dd; item is not changed here.
        options.b = g { date, _ ->
            binding.tvBasicInfoTimeValue.text = BHCDateTimeUtils.dateToTimeString(date, "yyyy-MM-dd")
        }
        val pvTime = e(options)

        pvTime.d()
    }

    class ExaminationCreateHeadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
