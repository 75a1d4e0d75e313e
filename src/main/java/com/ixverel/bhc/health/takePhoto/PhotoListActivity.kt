/*
 * Shows the photos of one examination in a three-column grid and lets the user add photos from a
 * gallery, open them in a viewer, delete them, and save the set. On start it asks
 * PhotoListModelView for the existing photos, and the onGetExamImage observer rebuilds the adapter
 * list from them. Picked images are uploaded through UploadFileManager and inserted before the add
 * button. Deletes go through a confirmation dialog that reads pendingDeletePhotoPosition. Every
 * list change ends in refreshAdapter, and saving sends the collected kanoIds, closing the screen
 * on success.
 */
package com.ixverel.bhc.health.takePhoto

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.util.DensityUtil
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity
import com.ixverel.bhc.base.ahbase.mvvm.utils.ItemDecorationUtils
import com.ixverel.bhc.base.ahbase.picture.viewer.PictureViewerActivity
import com.ixverel.bhc.base.ahbean.KanoModel
import com.ixverel.bhc.base.ahwidget.WrapContentGridLayoutManager
import com.ixverel.bhc.base.utils.BHCContextCompat
import com.ixverel.bhc.base.utils.BHCFilterUtils
import com.ixverel.bhc.base.widget.dialog.BHCBaseDialogFragment
import com.ixverel.bhc.base.widget.dialog.BHCCommonConfirmDialog
import com.ixverel.bhc.health.R
import com.ixverel.bhc.health.databinding.ActivityPhotoListBinding
import com.ixverel.bhc.health.takePhoto.adapter.ExamPhotoAdapter
import com.ixverel.bhc.health.takePhoto.adapter.ExamPhotoViewBinder
import com.ixverel.bhc.health.takePhoto.bean.ExamPhoto
import com.ixverel.bhc.health.utils.UploadFileManager
import com.zeropercenthappy.decorationlibrary.c

class PhotoListActivity : BaseBindingActivity<ActivityPhotoListBinding>() {

    companion object {
        /**
         * Photo limit; the adapter list holds at most this many photos, plus the add button while
         * below the limit.
         */
        const val MAX_ADD_PHOTO_COUNT = 3
    }

    /**
     * Request code for the gallery picker, matched in onActivityResult.
     */
    private val requestCodePicture = 10000
    private val photoListModelView: PhotoListModelView by lazy {
        ViewModelProvider(this).get(PhotoListModelView::class.java)
    }
    /**
     * The !! makes the first access throw if the activity was started without an "examination_id"
     * extra; initViews triggers that access.
     */
    private val examinationId by lazy {
        intent.getStringExtra("examination_id")!!
    }
    /**
     * One add-button instance is reused; refreshAdapter detects it by isAddBtn rather than by
     * identity.
     */
    private val addBtn = ExamPhoto.buildAddBtn()
    /**
     * Set by onDelete just before the dialog shows and read when the user confirms, so it refers
     * to the last photo tapped for deletion.
     */
    var pendingDeletePhotoPosition = 0
    private val confirmDialog: BHCCommonConfirmDialog by lazy {
        BHCCommonConfirmDialog.newConfirmBuilder()
            .setCanceledOnTouchOutside(true)
            .setTitle("提示")
            .setCancelBtnText("取消")
            .setConfirmBtnText("确定")
            .setMessage("您确定要删除此图片吗？")
            .build().apply {
                setDialogConfirmListener(object :
                    BHCBaseDialogFragment.DialogConfirmListener<Any> {
                    override fun result(args: Any?) {
                        // If the count drops below the limit, refreshAdapter appends the add
                        // button again.
                        adapter.items.removeAt(pendingDeletePhotoPosition)
                        refreshAdapter()
                    }
                })
            }
    }
    /**
     * Starts with only the add button, so the grid offers adding before the fetch returns.
     */
    private val adapter: ExamPhotoAdapter by lazy {
        ExamPhotoAdapter(
            mutableListOf(addBtn)
        )
    }

    override fun initListener() {
        // A reload repeats the initial fetch, and the onGetExamImage observer handles the outcome.
        mBinding.bhcCmWidgetIdHolderView.setOnReloadListener {
            photoListModelView.getExamPhotoList(id = examinationId)
        }
        findViewById<RecyclerView>(R.id.rvPhoto)!!.layoutManager =
            WrapContentGridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvPhoto)!!.adapter = adapter
        ItemDecorationUtils.addItemDecoration(
            findViewById<RecyclerView>(R.id.rvPhoto)!!,
            c(
                DensityUtil.dp2px(8.0f),
                BHCContextCompat.getDrawable(R.drawable.item_transparency_decoration)
            )
        )
        (adapter.binder as ExamPhotoViewBinder).onClickAddBtn = {
            // The list also holds the add button, hence the +1
            goGalleryActivityByMulti(
                MAX_ADD_PHOTO_COUNT - adapter.datas.size + 1,
                requestCodePicture
            )
        }
        (adapter.binder as ExamPhotoViewBinder).onClickPhoto = { photo, position ->
            val bundle = Bundle()
            bundle.putSerializable(
                "picture_viewer_type",
                PictureViewerActivity.ViewerType.Picture_Browse_Kano
            )
            val list = arrayListOf<KanoModel>()
            adapter.datas.forEach {
                // Skipping the add button keeps viewer indices equal to adapter positions, because
                // the button is only ever the last entry.
                if (!it.isAddBtn) {
                    list.add(KanoModel(it.photoUrl, it.kanoId))
                }
            }
            bundle.putParcelableArrayList("picture_viewer_pics", list)
            bundle.putInt("picture_viewer_index", position)
            goActivity(bundle, PictureViewerActivity::class.java)
        }
        (adapter.binder as ExamPhotoViewBinder).onDelete = { photo, position ->
            pendingDeletePhotoPosition = position
            confirmDialog.show(supportFragmentManager)
        }
        // An empty or null success result leaves the current list as it is, but still swaps in the
        // content view.
        photoListModelView.onGetExamImage.observe(this) {
            if (it.isSuccess) {
                val data = it.data
                if (!data.isNullOrEmpty()) {
                    // The list is reset first, so a result delivered again does not repeat photos.
                    adapter.datas.clear()
                    adapter.datas.add(addBtn)
                    // Server photos go before the add button. For example, two photos give [p1,
                    // p2, add]. With three photos, refreshAdapter then removes the button.
                    adapter.datas.addAll(0, data)
                    refreshAdapter()
                }
                mBinding.bhcCmWidgetIdHolderView.showRealContentView()
            } else {
                postToast(it.errorInfo.formatMsg)
                // The error goes to both a toast and the holder view, whose reload listener
                // retries the fetch.
                mBinding.bhcCmWidgetIdHolderView.showFailView(it.errorInfo.formatMsg)
            }
        }
        // Both branches dismiss the loading dialog opened by the save button; only success closes
        // the screen.
        photoListModelView.onSaveExamImage.observe(this){
            if(it.isSuccess){
                dismissLoadingDialog()
                postToast("保存成功")
                finish()
            }else{
                dismissLoadingDialog()
                postToast(it.errorInfo.formatMsg)
            }
        }
        mBinding.bhcSignListSaveBtn.setOnClickListener {
            val list = mutableListOf<String>()
            adapter.datas.forEach {
                // Only entries with a non-empty kanoId are sent.
                if (it.kanoId.isNotEmpty()) {
                    list.add(it.kanoId)
                }
            }
            // Lists over the limit are rejected with a toast and nothing is saved.
            if (list.size > MAX_ADD_PHOTO_COUNT) {
                postToast("最多上传${MAX_ADD_PHOTO_COUNT}张图片")
            } else {
                // The loading dialog cannot be cancelled, so it blocks until the onSaveExamImage
                // observer dismisses it.
                showLoadingDialog()?.setCancelable(false)
                saveExamPhoto(list)}
        }
    }

    private fun saveExamPhoto(kanoIdList: List<String>) {
        photoListModelView.saveExamPhotoList(examinationId, kanoIdList)
    }

    /**
     * The loading view stays until the observer shows either the content view or the fail view.
     */
    override fun initViews() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView()
        photoListModelView.getExamPhotoList(id = examinationId)
    }

    /**
     * Reload is handled by the holder view's listener set in initListener.
     */
    override fun onReload() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_photo_list
    }

    override fun initData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks are ignored.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            requestCodePicture -> {
                // The extra holds local file paths; the !! throws if RESULT_OK arrives without an
                // intent.
                val list = data!!.getStringArrayListExtra("data")
                if (!list.isNullOrEmpty()) {
                    showLoadingDialog()?.setCancelable(false)
                    // Results are collected here, and the grid changes only in onUploadSucceed;
                    // onUploadFailed adds nothing.
                    val tempExamPhotoList = arrayListOf<ExamPhoto>()
                    // Inserting at size - 1 places new photos before the add button. For example,
                    // [p1, add] plus two uploads gives [p1, n1, n2, add], which refreshAdapter
                    // trims to three photos.
                    UploadFileManager.uploadFileByRecursion(
                        filePathList = list,
                        onUploadProgress = { _, _, _, filePath, photoUrl, kanoId ->
                            tempExamPhotoList.add(ExamPhoto.buildNet(photoUrl, kanoId))
                        },
                        onUploadSucceed = {
                            adapter.datas.addAll(adapter.datas.size - 1, tempExamPhotoList)
                            refreshAdapter()
                            dismissLoadingDialog()
                        },
                        onUploadFailed = {
                            postToast("上传图片失败:$it")
                            dismissLoadingDialog()
                        }
                    )
                }
            }
        }
    }


    // Drops the add button once the photo limit is reached, otherwise keeps it as the last item
    fun refreshAdapter() {
        // The threshold is 4, meaning three photos plus the button. At size 4 every isAddBtn item
        // is filtered out; at size 3, two photos plus the button, the else branch leaves the list
        // unchanged.
        if (adapter.datas.size >= MAX_ADD_PHOTO_COUNT + 1) {
            BHCFilterUtils.filterList(adapter.datas, object : BHCFilterUtils.FilterCallback<ExamPhoto> {
                override fun isNeedRemove(item: ExamPhoto): Boolean {
                    return item.isAddBtn
                }
            })
        } else {
            // The button is appended only when the last item is not already the button, so
            // repeated calls do not duplicate it.
            if (!adapter.datas.last().isAddBtn) {
                adapter.datas.add(addBtn)
            }
        }
        // A full refresh is used because inserts and removals can land at any position.
        adapter.notifyDataSetChanged()
    }
}
