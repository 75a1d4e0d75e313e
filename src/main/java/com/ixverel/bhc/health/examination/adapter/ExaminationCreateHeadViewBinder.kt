/*
 * Binds the header row of the examination form from a Basic item through the data-binding
 * variable. Tapping the time value opens a date picker. A date picked there is written to that
 * text view as a formatted string. Each tap builds a new picker, so its bounds are worked out at
 * tap time.
 */
package com.ixverel.bhc.health.examination.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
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
        // The binding is asserted non-null here, so the later uses need no further check. Layout
        // expressions read their fields from the basic variable.
        binding!!.basic = item

        // The listener is set again on each bind, so a recycled holder opens the picker for its
        // current binding.
        binding.tvBasicInfoTimeValue.setOnClickListener {
            showPickerView(binding, holder)
        }
    }

    /**
     * Builds and shows a picker whose range runs from 1 January 1950 up to the moment of the tap.
     * Its labels and colours come from app resources.
     */
    private fun showPickerView(binding: ItemExaminationCreateHeadBinding, holder: ExaminationCreateHeadViewHolder){
        // 当前日期
        val calendar = Calendar.getInstance()
        // 结束日期
        val calendarEnd = Calendar.getInstance()
        // Sets year 1950, month index 0, day 1; Calendar months start at 0, so this is 1 January.
        calendarEnd[1950, 0] = 1
        val options = PickerOptions(2)
        options.context = holder.itemView.context
        options.textContentCancel = BHCContextCompat.getString(R.string.bhc_cm_cancel)
        options.textContentConfirm = BHCContextCompat.getString(R.string.bhc_cm_finish)
        options.textContentTitle = BHCContextCompat.getString(R.string.examination_create_time)
        options.textColorCancel = BHCContextCompat.getColor(R.color.app_color)
        options.textColorConfirm = BHCContextCompat.getColor(R.color.app_color)
        options.textColorTitle = BHCContextCompat.getColor(R.color.color_333333)
        options.textSizeSubmitCancel = 14
        options.textSizeTitle = 16
        // The picker opens on the current date, and that date is also the upper bound, so no later
        // date can be chosen.
        options.date = calendar
        options.startDate = calendarEnd
        options.endDate = calendar
        // The picked Date is formatted as four-digit year, two-digit month and two-digit day
        // joined by hyphens, and only the TextView is updated.
        options.timeSelectListener = OnTimeSelectListener { date, _ ->
            binding.tvBasicInfoTimeValue.text = BHCDateTimeUtils.dateToTimeString(date, "yyyy-MM-dd")
        }
        val pvTime = TimePickerView(options)

        pvTime.show()
    }

    class ExaminationCreateHeadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
