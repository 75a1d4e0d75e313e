/*
 * Draws one booth group. It marks each option whose value is in the group's selected list, then
 * shows the options in a horizontal nested list whose taps write back into that list. Selection is
 * held twice, in each Option.isSelect and in Item.selected, and this binder syncs the flags from
 * the list on every bind.
 */
package com.ixverel.bhc.health.examination.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder
import com.ixverel.bhc.health.R
import com.ixverel.bhc.health.bean.Item
import com.ixverel.bhc.health.databinding.ItemExaminationBoothBinding

class ExaminationBoothViewBinder :
    BaseViewBinder<Item, ExaminationBoothViewBinder.ExaminationBoothViewHolder, ItemExaminationBoothBinding>() {
    override fun getItemLayoutId(): Int {
        return R.layout.item_examination_booth
    }

    /**
     * Nothing in this file reads this field.
     */
    var groupPosition = -1

    override fun onBaseBindViewHolder(
        binding: ItemExaminationBoothBinding?,
        holder: ExaminationBoothViewHolder,
        item: Item,
        position: Int
    ) {
        binding!!.itemInfo = item
        val size = item.options.size
        // The loops only set isSelect to true and never clear it; for example, with option values
        // 1, 2, 3 and selected [2], only the second option is marked.
        for (i in 0 until size) {
            val selectedSize = item.selected.size
                for (j in 0 until selectedSize) {
                    if (  item.options[i].value==item.selected[j]){
                        item.options[i].isSelect=true
                    }
                }
        }

            // The override stops the nested list from scrolling vertically.
            binding.rvExaminationBoothList.layoutManager =
                object : LinearLayoutManager(holder.itemView.context, HORIZONTAL, false) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
          // A new adapter is built on every bind around the same options list, so toggles change
          // the Item's own Option objects.
          val  adapter = ExaminationBoothItemAdapter(item.options)
           // For example, a group with 3 options gives groupPosition 2.
           adapter.binder.groupPosition=size - 1
            binding.rvExaminationBoothList.adapter = adapter

            (adapter.binder as ExaminationBoothItemViewBinder).onClick={ boolean, value ->
                if (boolean){
                    // A selected option adds its value to the group's list; a deselected one
                    // removes it.
                    item.selected.add(value)
                }else{
                    item.selected.remove(value)
                }
            }
    }

    class ExaminationBoothViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
