/*
 * Binds one tile of the exam photo grid. A tile is either a photo, loaded by URL and kanoId behind
 * a loading placeholder, or the add tile. Taps and deletes go out through the three callback
 * fields, which the owner sets. Any callback left null makes its tap do nothing.
 */
package com.ixverel.bhc.health.takePhoto.adapter

import android.view.View

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder
import com.ixverel.bhc.base.ahbean.KanoModel
import com.ixverel.bhc.base.glide.BHCImageLoader
import com.ixverel.bhc.health.R
import com.ixverel.bhc.health.databinding.ItemExamPhotoBinding
import com.ixverel.bhc.health.takePhoto.bean.ExamPhoto

class ExamPhotoViewBinder: BaseViewBinder<ExamPhoto, BaseViewHolder, ItemExamPhotoBinding>() {
    var onClickAddBtn: (() -> Unit)? = null
    var onClickPhoto: ((ExamPhoto, Int) -> Unit)? = null
    var onDelete: ((ExamPhoto, Int) -> Unit)? = null

    override fun getItemLayoutId() = R.layout.item_exam_photo

    override fun onBaseBindViewHolder(
        binding: ItemExamPhotoBinding,
        holder: BaseViewHolder,
        item: ExamPhoto,
        position: Int
    ) {
        // These listeners capture this item and position when the tile is bound, and they are set
        // again on every bind.
        binding.ivExamPhoto.setOnClickListener {
            if (item.isAddBtn) {
                onClickAddBtn?.invoke()
            } else {
                onClickPhoto?.invoke(item, position)
            }
        }
        binding.ivDeleteExamPhoto.setOnClickListener {
            onDelete?.invoke(item, position)
        }
        if (item.isAddBtn) {
            // The add tile is itself one of the items. With 4 items it sits beside 3 photos and is
            // hidden.
            if (adapter.items.size == 4) { // 列表满4项时隐藏添加按钮
                binding.clRoot.visibility = View.GONE
            } else {
                binding.clRoot.visibility = View.VISIBLE
                binding.ivExamPhoto.setImageResource(R.drawable.bhc_cm_add_the_pic)
                binding.ivDeleteExamPhoto.visibility = View.GONE
            }
        } else {
            // The image is cleared first because holders are reused. The add-tile icon could
            // otherwise stay visible until the photo loads.
            binding.ivExamPhoto.setImageDrawable(null)
            binding.clRoot.visibility = View.VISIBLE
            binding.ivDeleteExamPhoto.visibility = View.VISIBLE
            BHCImageLoader.Builder(binding.ivExamPhoto)
                .setShapeType(1)
                .setHolderDrawableResId(R.drawable.bhc_loading_photo)
                .setKanoModel(KanoModel(item.photoUrl, item.kanoId))
                .build().show()
        }
    }
}
