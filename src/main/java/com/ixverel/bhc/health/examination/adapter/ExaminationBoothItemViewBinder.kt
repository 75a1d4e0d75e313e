/*
 * Draws one booth option as a toggle chip. A tap flips the Option's isSelect flag in place,
 * restyles the chip and reports the new state with the option value through onClick. The parent
 * ExaminationBoothViewBinder sets onClick to add that value to its group's selected list or remove
 * it, which keeps the flag and the list in step.
 */
package com.ixverel.bhc.health.examination.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder
import com.ixverel.bhc.base.utils.BHCContextCompat
import com.ixverel.bhc.health.R
import com.ixverel.bhc.health.bean.Option
import com.ixverel.bhc.health.databinding.ItemExaminationBoothItemBinding

class ExaminationBoothItemViewBinder :
    BaseViewBinder<Option, ExaminationBoothItemViewBinder.ExaminationBoothItemViewHolder, ItemExaminationBoothItemBinding>() {

    /**
     * Receives the new selection state and the option value; while null, a tap only restyles the
     * chip.
     */
    var onClick: ((Boolean,Int)->Unit)? = null

    override fun getItemLayoutId(): Int {
        return R.layout.item_examination_booth_item
    }

    /**
     * The parent sets this to the option count minus one; nothing in this file reads it.
     */
    var groupPosition = -1


    override fun onBaseBindViewHolder(
        binding: ItemExaminationBoothItemBinding?,
        holder: ExaminationBoothItemViewHolder,
        item: Option,
        position: Int
    ) {
        binding!!.option = item
        setChoiceIv(item, binding)

        // The toggle changes the shared Option object, so the state is kept when a recycled row
        // binds it again.
        binding.tvItemBoothName.setOnClickListener {
            item.isSelect=!item.isSelect
            setChoiceIv(item, binding)
            onClick?.invoke(item.isSelect,item.value)
        }
    }


    /**
     * Selected gets the checked background and app-colour text; unselected gets the plain
     * background and grey text.
     */
    private fun setChoiceIv(item: Option, binding: ItemExaminationBoothItemBinding) {
        if (item.isSelect) {
            binding.tvItemBoothName.background =
                BHCContextCompat.getDrawable(R.drawable.drawable_examination_booth_bg_checked)
            binding.tvItemBoothName.setTextColor(BHCContextCompat.getColor(R.color.app_color))
        } else {
            binding.tvItemBoothName.background =
                BHCContextCompat.getDrawable(R.drawable.drawable_examination_booth_bg)
            binding.tvItemBoothName.setTextColor(BHCContextCompat.getColor(R.color.color_666666))
        }
    }


    class ExaminationBoothItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
