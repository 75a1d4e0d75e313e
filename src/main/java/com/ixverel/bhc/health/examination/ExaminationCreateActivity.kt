/*
 * Loads one examination form by the id passed in the intent extras and shows it as a single list:
 * a basic-info header, one row per form section, and a footer. Some sections can repeat: add and
 * delete buttons copy or remove whole groups of items, using template item lists kept in
 * mExaminationInfoBean. The toolbar save action flattens every item and its nested option nodes
 * into SaveForm entries, tagging repeated-section codes with group indexes. The result is uploaded
 * through ExaminationCreateViewModel. The server's isSignature and isScenePhoto flags then decide
 * whether SignListActivity, PhotoListActivity, both in turn via an RxBus event, or neither is
 * opened.
 */
package com.ixverel.bhc.health.examination

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingMultiTypeListActivity
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus
import com.ixverel.bhc.base.utils.ElvoNiaLog
import com.ixverel.bhc.base.utils.BHCContextCompat
import com.ixverel.bhc.base.utils.BHCKeyboardUtils
import com.ixverel.bhc.base.utils.BHCRecyclerViewUtils
import com.ixverel.bhc.base.utils.BHCToastUtils
import com.ixverel.bhc.health.R
import com.ixverel.bhc.health.bean.Basic
import com.ixverel.bhc.health.bean.ExaminationInfoBean
import com.ixverel.bhc.health.bean.ExaminationSaveBean
import com.ixverel.bhc.health.bean.ExaminationSignatureInfoBean
import com.ixverel.bhc.health.bean.Form
import com.ixverel.bhc.health.bean.Item
import com.ixverel.bhc.health.bean.SaveBasic
import com.ixverel.bhc.health.bean.SaveForm
import com.ixverel.bhc.health.constant.ExaminationConstant
import com.ixverel.bhc.health.constant.IntentKeyConstant
import com.ixverel.bhc.health.constant.SignatureListConstant
import com.ixverel.bhc.health.databinding.ActivityExaminationCreateBinding
import com.ixverel.bhc.health.event.ExaminationCreateSaveEvent
import com.ixverel.bhc.health.event.ExaminationSignatureEvent
import com.ixverel.bhc.health.examination.adapter.ExaminationCreateAdapter
import com.ixverel.bhc.health.examination.adapter.ExaminationCreateGroupViewBinder
import com.ixverel.bhc.health.signList.HealthInformationVo
import com.ixverel.bhc.health.signList.SignListActivity
import com.ixverel.bhc.health.takePhoto.PhotoListActivity

/**
 * 新建体检表activity
 * 1.体检表列表
 */
@Route(path = "/health/ExaminationCreateActivity")
class ExaminationCreateActivity : BaseBindingMultiTypeListActivity<ActivityExaminationCreateBinding, ExaminationCreateAdapter>() {
    /**
     * Log tag, used only by the delete handler's log lines.
     */
    val TAG = "ExaminationCreateActivity-----"
    /**
     * Examination id; stays empty until initData reads it, then goes into the fetch, the save
     * request, the signature page and the photo page.
     */
    private var mExaminationId: String = ""

    /**
     * Created lazily through ViewModelProviders, so it is scoped to this activity and first built
     * when initViews asks for the list.
     */
    private val examinationCreateViewModel: ExaminationCreateViewModel by lazy {
        ViewModelProviders.of(this).get(ExaminationCreateViewModel::class.java)
    }

    /**
     * Assigned only when a fetch succeeds with data; the add, delete and code-prefixing logic
     * reads its template lists, so touching it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mExaminationInfoBean: ExaminationInfoBean
    /**
     * Null until an upload succeeds with data; the signature-event listener does nothing while it
     * is null.
     */
    private var mExaminationSignatureInfoBean: ExaminationSignatureInfoBean? = null

    /**
     * Flat list of saved fields, cleared and refilled on each saveDate call before being handed to
     * ExaminationSaveBean.
     */
    private val mSaveFormS: MutableList<SaveForm> = mutableListOf()

    /**
     * 获取布局ID
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_examination_create
    }

    /**
     * 初始数据
     */
    override fun initData() {
        // A missing key yields an empty id rather than finishing; the activity is closed only when
        // there are no extras at all.
        val bundle = intent.extras
        if (bundle != null) {
            mExaminationId = bundle.getString("examination_id", "")
        } else {
            finish()
        }
    }

    /**
     * 初始化view
     */
    override fun initViews() {
        // The fetch observer in initListener replaces this loading state with the fail view when
        // the request fails.
        mBinding!!.bhcCmWidgetIdHolderView.showLoadingView()
        examinationCreateViewModel.getExaminationList(mExaminationId)
    }

    /**
     * 监听
     */
    override fun initListener() {

        //通过RxBus接收到电子签名后再判断是否需要拍照
        subscribeEvent(object : RxBus.SimpleReceivedListener<ExaminationSignatureEvent>() {
            // Reached after the signature page reports back; it only moves on to photos when the
            // last upload asked for an on-site photo, then closes this screen.
            override fun onReceived(event: ExaminationSignatureEvent?) {
                mExaminationSignatureInfoBean?.run {
                    if (isScenePhoto == 1) {
                        goActivity(Bundle().apply {
                            putString("examination_id", mExaminationId)
                        }, PhotoListActivity::class.java)
                        finish()
                    }
                }

            }

        })

        //获取体检单数据回调
        examinationCreateViewModel.onGetExaminationInf.observe(this, Observer { response ->
            if (response.isSuccess) {
                // A success response with null data changes nothing, so the list stays as it was.
                response.data?.run {
                    mExaminationInfoBean = this

                    // Order matters: index 0 is the Basic header, the last entry is the footer,
                    // and everything between is a Form; saveDate casts by these positions.
                    var lists = mutableListOf<Any?>()
                    lists.add(basic)
                    lists.addAll(form)
                    lists.add(bottom)
                    updateData(lists, true)
                    // The save text is set only once a form has loaded.
                    mBinding!!.BHCToolbar.setBHCRightText(BHCContextCompat.getString(R.string.bhc_cm_save))
                }
            } else {
                mBinding!!.bhcCmWidgetIdHolderView.showFailView(response.errorInfo.formatMsg)
            }

        })

        //保存体检单数据回调
        examinationCreateViewModel.onUploadExaminationInfo.observe(this, Observer { response ->
            if (response.isSuccess) {
                // The loading dialog was opened by the toolbar save action and is dismissed on
                // both success and failure.
                dismissLoadingDialog()
                response.data?.run {
                    mExaminationSignatureInfoBean = this
                    BHCToastUtils.popUpToast("成功")
                    // Other screens can listen for ExaminationCreateSaveEvent to learn that this
                    // examination was saved.
                    RxBus.getInstance().post(ExaminationCreateSaveEvent())
                    // Signature required: open the signature list with the signature endpoints for
                    // this examination.
                    if (this.isSignature == 1) {
                        //跳转到电子签名界面
                        var mHealthInformationVo = HealthInformationVo()
                        mHealthInformationVo.run {
                            title = BHCContextCompat.getString(R.string.examination_signature_title)
                            id = mExaminationId
                            getInterfaceUrl = "/api/health-exam/signature-list"
                            saveInterfaceUrl = "/api/health-exam/upload-signature"
                        }
                        var mBundle = Bundle().apply {
                            putSerializable("health_sign_information", mHealthInformationVo)
                            putInt(IntentKeyConstant.SIGNATURE_LIST_FROM, SignatureListConstant.FROM_EXAMINATION)
                        }
                        goActivity(mBundle, SignListActivity::class.java)
                        //无需现场拍照时直接结束
                        if (this.isScenePhoto != 1) {
                            finish()
                        }

                    } else {
                        // No signature needed: go straight to photos when required; otherwise the
                        // screen stays open after the success toast.
                        if (this.isScenePhoto == 1) {
                            goActivity(Bundle().apply {
                                putString("examination_id", mExaminationId)
                            }, PhotoListActivity::class.java)
                            finish()
                        }
                    }
                }
            } else {
                dismissLoadingDialog()
                BHCToastUtils.popUpToast(response.errorInfo.formatMsg)
            }
        })
        //添加或者删除操作
        val viewBinder = (adapter as ExaminationCreateAdapter).getViewBinder(ExaminationCreateGroupViewBinder::class.java)
        // 添加
        viewBinder.onClickAdd = {
            title ->
            adapter.datas.forEachIndexed { index, any ->
                if (any is Form && any.sectionTitle == title) {
                    // findViewHolderForAdapterPosition returns null when the section row is not
                    // laid out, which ends in the "添加失败" toast instead of adding.
                    mListHolderView.smartRecyclerView.recyclerView.findViewHolderForAdapterPosition(index)?.run {
                        val mRecycleView = itemView.findViewById<RecyclerView>(R.id.rv_examination_section_list)
                        var mList: MutableList<Item>
                        var mAllList: List<Item> = mutableListOf()
                        // The nested RecyclerView inside the section row holds that section's
                        // items; its adapter list is what gets extended.
                        val mAdapter = mRecycleView!!.adapter as BaseAdapter<*, *>
                        // Picks the template group for the repeatable sections; any other title
                        // keeps the empty list.
                        when (title) {
                            "非免疫规划预防接种史" ->
                                mAllList = mExaminationInfoBean.elements.A11060101
                            "住院史" ->
                                mAllList = mExaminationInfoBean.elements.A11050101
                            "家庭病床史" ->
                                mAllList = mExaminationInfoBean.elements.A11050102
                            "胰岛素用药" ->
                                mAllList = mExaminationInfoBean.elements.A11050301
                            "主要用药情况" ->
                                mAllList = mExaminationInfoBean.elements.A11050201
                        }
                        when (title) {
                            "非免疫规划预防接种史" -> {
                                // The limit counts whole groups, e.g. a template of 4 items with 8
                                // already shown gives 8 / 4 = 2 groups.
                                if (mAdapter.datas.size / mAllList.size >= 3) {
                                    showToast("非免疫规划预防接种史最多添加3条")
                                } else {
                                    // Serialising and re-parsing the template gives new Item
                                    // objects, so edits to a new group never change the template
                                    // or earlier groups.
                                    mList = JsonUtils.parseJson2List(JsonUtils.parseBean2json(mAllList), Item::class.java)
                                    // The copied group is appended after the last current item,
                                    // starting at position datas.size.
                                    BHCRecyclerViewUtils.insertRefreshBatch(mAdapter as RecyclerView.Adapter<*>?, mAdapter.datas as MutableList<Item>, mList, mAdapter.datas.size)
                                    showToast("添加成功")
                                }
                            }
                            "住院史" -> {
                                // Example: template of 3 items and 6 shown gives 6 / 3 = 2, which
                                // reaches the limit of 2 and blocks the add.
                                if (mAdapter.datas.size / mAllList.size >= 2) {
                                    showToast("住院史最多添加2条")
                                } else {
                                    mList = JsonUtils.parseJson2List(JsonUtils.parseBean2json(mAllList), Item::class.java)
                                    BHCRecyclerViewUtils.insertRefreshBatch(mAdapter as RecyclerView.Adapter<*>?, mAdapter.datas as MutableList<Item>, mList, mAdapter.datas.size)
                                    showToast("添加成功")
                                }
                            }
                            "家庭病床史" -> {
                                if (mAdapter.datas.size / mAllList.size >= 2) {
                                    showToast("家庭病床史最多添加2条")
                                } else {
                                    mList = JsonUtils.parseJson2List(JsonUtils.parseBean2json(mAllList), Item::class.java)
                                    BHCRecyclerViewUtils.insertRefreshBatch(mAdapter as RecyclerView.Adapter<*>?, mAdapter.datas as MutableList<Item>, mList, mAdapter.datas.size)
                                    showToast("添加成功")
                                }
                            }
                            "胰岛素用药" -> {
                                if (mAdapter.datas.size / mAllList.size >= 5) {
                                    showToast("胰岛素用药最多添加5条")
                                } else {
                                    mList = JsonUtils.parseJson2List(JsonUtils.parseBean2json(mAllList), Item::class.java)
                                    BHCRecyclerViewUtils.insertRefreshBatch(mAdapter as RecyclerView.Adapter<*>?, mAdapter.datas as MutableList<Item>, mList, mAdapter.datas.size)
                                    showToast("添加成功")
                                }
                            }
                            "主要用药情况" -> {
                                if (mAdapter.datas.size / mAllList.size >= 6) {
                                    showToast("主要用药情况最多添加6条")
                                } else {
                                    mList = JsonUtils.parseJson2List(JsonUtils.parseBean2json(mAllList), Item::class.java)
                                    BHCRecyclerViewUtils.insertRefreshBatch(mAdapter as RecyclerView.Adapter<*>?, mAdapter.datas as MutableList<Item>, mList, mAdapter.datas.size)
                                    showToast("添加成功")
                                }
                            }
                            else -> {
                                // Titles without a template reach here with an empty list, so
                                // nothing is inserted although the success toast still shows.
                                mList = JsonUtils.parseJson2List(JsonUtils.parseBean2json(mAllList), Item::class.java)
                                BHCRecyclerViewUtils.insertRefreshBatch(mAdapter as RecyclerView.Adapter<*>?, mAdapter.datas as MutableList<Item>, mList, mAdapter.datas.size)
                                showToast("添加成功")
                            }
                        }
                    } ?: showToast("添加失败")
                }
            }
        }

        // 删除
        viewBinder.onClickDelete = { title, mDeletePosition ->

            ElvoNiaLog.i(TAG, "点击删除键，title:$title,delPosition:$mDeletePosition")
            adapter.datas.forEachIndexed { index, any ->
                if (any is Form && any.sectionTitle == title) {


                    // Same lookup as in the add handler; an unlaid-out section row gives the
                    // "删除失败" toast.
                    mListHolderView.smartRecyclerView.recyclerView.findViewHolderForAdapterPosition(index)?.run {
                        val mRecycleView = itemView.findViewById<RecyclerView>(R.id.rv_examination_section_list)
                        val mAdapter = mRecycleView!!.adapter as BaseAdapter<*, *>
                        // Stays null for sections without a template, which later turns into -1
                        // and skips the removal.
                        var mListSize: Int? = null
                        when (title) {
                            "非免疫规划预防接种史" ->
                                mListSize = mExaminationInfoBean.elements.A11060101.size
                            "住院史" ->
                                mListSize = mExaminationInfoBean.elements.A11050101.size
                            "家庭病床史" ->
                                mListSize = mExaminationInfoBean.elements.A11050102.size
                            "胰岛素用药" ->
                                mListSize = mExaminationInfoBean.elements.A11050301.size
                            "主要用药情况" ->
                                mListSize = mExaminationInfoBean.elements.A11050201.size
                        }
                        // The clicked position is treated as the last item of a group, so the
                        // group starts size - 1 earlier, e.g. size 4 and position 7 give 4,
                        // removing 4..7.
                        val beginDeletePosition = mListSize?.let {
                            mDeletePosition - it + 1 //边界值的确认
                        } ?: -1
                        //有效值
                        if (beginDeletePosition > -1) {
                            // Collects every index from the group start to the clicked position
                            // inclusive, which is one whole group's worth of items.
                            var deleteList: MutableList<Int> = mutableListOf()
                            var deleteIndex = beginDeletePosition
                            while (deleteIndex <= mDeletePosition) {
                                deleteList.add(deleteIndex)
                                deleteIndex++
                            }
                            ElvoNiaLog.i(TAG, "点击删除键，beginDeletePosition:$beginDeletePosition,deleteList:$deleteList")
                            ElvoNiaLog.i(TAG, "删除前的集合,${mAdapter.datas}")
                            // Removes the collected positions from the nested adapter's list and
                            // refreshes that adapter.
                            BHCRecyclerViewUtils.removeRefresh(mAdapter as RecyclerView.Adapter<*>?, mAdapter.datas, deleteList)
                            ElvoNiaLog.i(TAG, "删除后的集合,${mAdapter.datas}")
                        }
                        // Shown whenever the row was found, even if the start position was invalid
                        // and nothing was removed.
                        showToast("删除成功")
                    } ?: showToast("删除失败")
                }
            }
        }
    }


    /**
     * 禁用下拉刷新
     */
    override fun isDisableRefresh(): Boolean {
        // Pull-to-refresh is off, so the form is reloaded only through onReload.
        return true
    }

    /**
     * 禁用上拉加载
     */
    override fun isDisableLoadMore(): Boolean {
        // Paging is off because the whole form arrives in one response.
        return true
    }

    /**
     * 上拉加载更多
     */
    override fun onLoadMore(refreshLayout: RefreshLayout, page: Int, pageSize: Int) {

    }

    /**
     * 下拉刷新数据
     */
    override fun onRefresh(refreshLayout: RefreshLayout, page: Int) {
    }

    /**
     * 重新加载
     */
    override fun onReload() {
        // Retry from the holder view repeats the initViews fetch with the same id.
        mBinding!!.bhcCmWidgetIdHolderView.showLoadingView()
        examinationCreateViewModel.getExaminationList(mExaminationId)
    }

    /**
     * 处理要提交的数据
     */
    private fun saveDate() {
        // Cleared first so repeated saves do not send duplicate fields.
        mSaveFormS.clear()
        var datas = adapter.datas
        // Relies on the list order built by the fetch observer, with Basic at index 0.
        val basicDate = (datas[0] as Basic).date
        val basic = SaveBasic(basicDate)
        var mForm: Form
        // Skips index 0, the header, and the last index, the footer, so only Form rows are cast.
        for (mTempPosition in 1 until datas.size - 1) {
            mForm = datas[mTempPosition] as Form
            for ((position, item) in mForm.items.withIndex()) {
                // Codes are rewritten in place on the items; the prefix is added only to codes
                // without "-", so saving again does not prefix twice.
                mForm.items[position].code = mDataCode(mForm.sectionTitle, item.code, position)
                dataItem(mForm.items[position], mForm.sectionTitle, position)
            }

        }
        // Sends the examination id, the flattened fields and the basic date in one request,
        // answered through onUploadExaminationInfo.
        var saveExaminationBean =
                ExaminationSaveBean(mExaminationId, mSaveFormS, basic)

        examinationCreateViewModel.uploadData(saveExaminationBean)

    }

    /**
     * 处理form子元素
     */
    private fun dataItem(mItem: Item, sectionTitle: String, fatherPosition: Int) {
        // Records the item itself before its nested nodes, so parents come before children in the
        // flattened list.
        mSaveFormS.add(SaveForm(mItem.code, mItem.value, mItem.selected))
        // Only multi-select value types carry nested nodes under their options; other items add
        // just themselves.
        if (mItem.valueType == ExaminationConstant.ValueType.MULTIPLE || mItem.valueType == ExaminationConstant.ValueType.MULTI) {
            for (childPosition in mItem.options.indices) {
                val nodes = mItem.options[childPosition].nodes
                if (nodes.size > 0) {
                    for (position in nodes.indices) {
                        // Nested nodes keep the top-level item's position for the group index but
                        // use their own option index; the recursion then flattens their children
                        // too.
                        nodes[position].code = mDataNode(sectionTitle, nodes[position].code, fatherPosition, childPosition)
                        dataItem(nodes[position], sectionTitle, fatherPosition)
                    }
                }

            }

        }

    }

    /**
     * Builds codes for option nodes in repeatable sections as prefix-group-option-code, e.g.
     * 主要用药情况 with k 5, template size 4, option 2 and code "Y" gives "A11050201-1-2-Y"; codes
     * already containing "-" and other sections are returned unchanged.
     */
    private fun mDataNode(sectionTitle: String, code: String, k: Int, position: Int): String {
        var mCode = code
        when (sectionTitle) {
            "非免疫规划预防接种史" -> {
                if (!mCode.contains("-")) {
                    mCode = "A11060101-" + k / mExaminationInfoBean.elements.A11060101.size +
                            "-" + position + "-" + mCode
                }
            }
            "住院史" -> {
                if (!mCode.contains("-")) {
                    mCode = "A11050101-" + k / mExaminationInfoBean.elements.A11050101.size +
                            "-" + position + "-" + mCode
                }
            }
            "家庭病床史" -> {
                if (!mCode.contains("-")) {
                    mCode = "A11050102-" + k / mExaminationInfoBean.elements.A11050102.size +
                            "-" + position + "-" + mCode
                }
            }
            "胰岛素用药" -> {
                if (!mCode.contains("-")) {
                    mCode = "A11050301-" + k / mExaminationInfoBean.elements.A11050301.size +
                            "-" + position + "-" + mCode
                }
            }
            "主要用药情况" -> {
                if (!mCode.contains("-")) {
                    mCode = "A11050201-" + k / mExaminationInfoBean.elements.A11050201.size +
                            "-" + position + "-" + mCode
                }
            }

        }
        return mCode
    }

    /**
     * Builds item codes in repeatable sections as prefix-group-code, where group is position
     * divided by the template size, e.g. 住院史 at position 5 with a template of 4 and code "X" gives
     * "A11050101-1-X"; other sections and codes already containing "-" are returned unchanged.
     */
    private fun mDataCode(sectionTitle: String, code: String, position: Int): String {
        var mCode = code
        when (sectionTitle) {
            "非免疫规划预防接种史" -> {
                if (!mCode.contains("-")) {
                    mCode = "A11060101-" +
                            position / mExaminationInfoBean.elements.A11060101.size +
                            "-" +
                            mCode
                }
            }
            "住院史" -> {
                if (!mCode.contains("-")) {
                    mCode = "A11050101-" +
                            position / mExaminationInfoBean.elements.A11050101.size +
                            "-" +
                            mCode
                }
            }
            "家庭病床史" -> {
                if (!mCode.contains("-")) {
                    mCode = "A11050102-" + position / mExaminationInfoBean.elements.A11050102.size +
                            "-" + mCode
                }
            }
            "胰岛素用药" -> {
                if (!mCode.contains("-")) {
                    mCode = "A11050301-" + position / mExaminationInfoBean.elements.A11050301.size +
                            "-" + mCode
                }
            }
            "主要用药情况" -> {
                if (!mCode.contains("-")) {
                    mCode = "A11050201-" + position / mExaminationInfoBean.elements.A11050201.size +
                            "-" + mCode
                }
            }

        }
        return mCode
    }


    /**
     * Save action: the keyboard is hidden first, then the loading dialog is shown and the data is
     * collected and uploaded.
     */
    override fun onToolbarRightTextClick() {
        super.onToolbarRightTextClick()
        if (BHCKeyboardUtils.isSoftKeyboardShow()) {
            BHCKeyboardUtils.hideSoftKeyboardForce(this)
        }
        // Saving runs on the main thread after a one-second pause.
        Thread {
            // The dialog is shown from the worker thread through runOnUiThread, so it appears
            // before the pause.
            runOnUiThread { showLoadingDialog() }
            // The sleep blocks only the worker thread, leaving the UI responsive while the dialog
            // shows.
            Thread.sleep(1000)
            runOnUiThread { saveDate() }
        }.start()
    }


}
