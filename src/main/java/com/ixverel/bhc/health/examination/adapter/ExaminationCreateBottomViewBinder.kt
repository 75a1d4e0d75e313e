/*
 * Draws the footer row of the create screen. It binds the Bottom item to the layout and sets the
 * isShow flag from whether sectionTitle has text. The binding is asserted non-null, so a null
 * binding throws before either value is set.
 */
package com.ixverel.bhc.health.examination.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder
import com.ixverel.bhc.base.utils.BHCStringUtils
import com.ixverel.bhc.health.R
import com.ixverel.bhc.health.bean.Bottom
import com.ixverel.bhc.health.databinding.ItemExaminationCreateBottomBinding

class ExaminationCreateBottomViewBinder : BaseViewBinder<Bottom, ExaminationCreateBottomViewBinder.ExaminationCreateBottomViewHolder, ItemExaminationCreateBottomBinding>() {
    override fun getItemLayoutId() = R.layout.item_examination_create_bottom

    override fun onBaseBindViewHolder(binding: ItemExaminationCreateBottomBinding?, holder: ExaminationCreateBottomViewHolder, item: Bottom, position: Int) {
        binding!!.bottom=(item)

       // isShow is false when sectionTitle is blank and true otherwise.
       binding.isShow= !BHCStringUtils.isBlank(item.sectionTitle)
    }

    class ExaminationCreateBottomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
