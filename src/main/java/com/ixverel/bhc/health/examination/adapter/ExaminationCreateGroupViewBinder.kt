/*
 * Renders one section of the examination form: a title, an optional add link and a nested,
 * non-scrolling list of the section's child entries. The owner sets onClickAdd and onClickDelete
 * on this binder. Each bind builds a fresh child adapter and relays its row deletions upward,
 * tagged with the section title. Add taps are passed up with the section title only.
 */
package com.ixverel.bhc.health.examination.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder
import com.ixverel.bhc.base.utils.BHCStringUtils
import com.ixverel.bhc.health.R
import com.ixverel.bhc.health.bean.Form
import com.ixverel.bhc.health.databinding.ItemExaminationCreateGroupBinding

class ExaminationCreateGroupViewBinder :
    BaseViewBinder<Form, ExaminationCreateGroupViewBinder.ExaminationCreateGroupViewHolder, ItemExaminationCreateGroupBinding>() {

    /**
     * Called with the section title and the child row position that the child binder reports;
     * nothing happens while it is null.
     */
    var onClickDelete: ((group:String,position: Int) -> Unit)? = null
    var onClickAdd: ((sectionTitle:String) -> Unit)? = null

    override fun getItemLayoutId(): Int = R.layout.item_examination_create_group

    override fun onBaseBindViewHolder(
        binding: ItemExaminationCreateGroupBinding?,
        holder: ExaminationCreateGroupViewHolder,
        item: Form,
        position: Int
    ) {

        // A blank title hides the header view, so the section shows only its rows.
        if (BHCStringUtils.isBlank(item.sectionTitle)){
            binding!!.tvItemExaminationSectionTitle.visibility = View.GONE
        }else{
            binding!!.tvItemExaminationSectionTitle.visibility = View.VISIBLE
            binding!!.tvItemExaminationSectionTitle.text = item.sectionTitle
        }

        // Only these sections allow adding entries
        if (item.sectionTitle != "住院史" && item.sectionTitle != "家庭病床史" && item.sectionTitle != "主要用药情况"
            && item.sectionTitle != "胰岛素用药" && item.sectionTitle != "非免疫规划预防接种史"){
            binding!!.tvItemExaminationAdd.visibility = View.GONE
        }else{
            binding!!.tvItemExaminationAdd.visibility = View.VISIBLE
        }

        // The listener is set again on each bind, so a recycled holder reports the title of the
        // item now bound.
        binding!!.tvItemExaminationAdd.setOnClickListener {
            onClickExaminationAdd(item.sectionTitle)
        }

        // A new child adapter is made on every bind; groupPosition tells the child rows which
        // section they belong to.
        val adapter = ExaminationCreateChildAdapter(item.items)
        adapter.binder.groupPosition = position
        // Turning off vertical scrolling leaves all scrolling to the outer list, so the nested
        // rows never scroll on their own.
        binding!!.rvExaminationSectionList.layoutManager =
            object : LinearLayoutManager(holder.itemView.context, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }

        // After the adapter is attached, its binder is cast to ExaminationCreateChildViewBinder so
        // its delete callback can forward the row position together with this section's title.
        binding!!.rvExaminationSectionList.adapter = adapter

        (adapter.binder as ExaminationCreateChildViewBinder).
        onClickDelete = { position ->
            onClickDelete?.invoke(item.sectionTitle,position)
        }

    }

    /**
     * Passes taps on the add link to onClickAdd, which is optional.
     */
    private fun onClickExaminationAdd(sectionTitle: String){
        onClickAdd?.invoke(sectionTitle)
    }

    class ExaminationCreateGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
