/*
 * Shows a paged list of unprocessed data that can be narrowed by a search text, one search type
 * and a set of tag codes chosen in a label dialog. The activity keeps its query state in the view
 * model (searchContent, searchType, tagCodeList, pageNum), then calls getUnProcessData. Results
 * come back through the onUnProcessData observer, which hands them to the list base through
 * updateData. Each full reload resets paging in both the base and the view model before fetching.
 * Searching with text is refused until a search type is chosen.
 */
package com.elvonia.sq.doctor.myMessage.unProcessData

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.elvonia.sq.doctor.R
import com.elvonia.sq.doctor.bean.UnProcessDataBean
import com.elvonia.sq.doctor.databinding.ActivityUnprocessDataBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity
import com.ixverel.bhc.base.contants.SearchViewType
import com.ixverel.bhc.base.utils.ElvoNiaLog
import com.ixverel.bhc.base.utils.BHCContextCompat
import com.ixverel.bhc.base.utils.BHCKeyboardUtils
import com.ixverel.bhc.base.utils.BHCStringUtils
import com.ixverel.bhc.base.utils.BHCToastUtils
import com.ixverel.bhc.base.widget.BHCSearchEditView
import com.ixverel.bhc.base.widget.dialog.BHCLabelDialog
import com.ixverel.bhc.kotlin.net.response.NetResponse
import java.util.ArrayList

class UnProcessDataActivity : BaseBindingListActivity<ActivityUnprocessDataBinding, UnProcessDataAdapter>() {
    /**
     * Created on first use and scoped to this activity, so the query state it holds outlives
     * configuration changes.
     */
    private val mViewModel: UnProcessDataViewModel by lazy { ViewModelProviders.of(this).get(
        UnProcessDataViewModel::class.java
    ) }
    override fun getLayoutId() = R.layout.activity_unprocess_data

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initData() {
        // This icon is the entry point to the tag filter dialog, opened from
        // onToolbarRightImageClick.
        mBinding.BHCToolbar.setBHCRightDrawable(BHCContextCompat.getDrawable(R.drawable.ic_two_way_referral_filter))
        mBinding.BHCSearch.setActivity(this)
        mBinding.BHCSearch.setEditTextHint("请输入搜索内容")
        mBinding.BHCSearch.setSearchViewType(SearchViewType.NETWORK_SEARCH)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initListener() {
        // A single observer serves every fetch path. Success shows the content view and passes the
        // results with a true flag. Failure passes null with false and shows the error message.
        mViewModel.onUnProcessData.observe(this, Observer<NetResponse<UnProcessDataBean>> {
            if (it.isSuccess) {
                mBinding.bhcCmWidgetIdHolderView.showRealContentView()
                updateData(it.data?.results, true)
            } else {
                updateData(null, false)
                BHCToastUtils.popUpToast(it.errorInfo.formatMsg)
            }
        })
        mBinding.BHCSearch.addSearchListener(object : BHCSearchEditView.SearchListener {
            override fun onSearch(content: String?) {
                // A blank search does not fetch. It only reopens the search type panel.
                if (BHCStringUtils.isBlank(content)) {
                    mBinding.searchCl.visibility = View.VISIBLE
                } else {
                    // -1 means no type is selected. labelStatusChange is the only code here that
                    // sets it.
                    if (mViewModel.searchType != -1) {
                        mBinding.searchCl.visibility = View.GONE
                        mViewModel.searchContent = content!!
                        resetPaging()
                        BHCKeyboardUtils.hideSoftKeyboard(mBinding.BHCSearch.editText)
                        mBinding.bhcCmWidgetIdHolderView.showLoadingView()
                        mViewModel.getUnProcessData()
                    } else {
                        BHCToastUtils.popUpToast("请选择搜索指定类型")
                    }
                }
            }
        })
        // The type panel follows the focus of the edit box: it is shown while the box has focus
        // and hidden otherwise.
        mBinding.BHCSearch.editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mBinding.searchCl.visibility = View.VISIBLE
            } else {
                mBinding.searchCl.visibility = View.GONE
            }
        }
        mBinding.BHCSearch.setSearchClickListener(object : BHCSearchEditView.SearchCancelListener {
            override fun onSearchCancel() {
                refreshData()
            }
        })
        // Tapping the panel background acts like cancelling the search: the text is cleared and
        // the list reloads.
        mBinding.searchCl.setOnClickListener {
            refreshData()
        }
        // search types: 0 = name, 1 = phone, 2 = id card
        mBinding.searchNameTv.setOnClickListener {
            // Before toggling its own label, each label click first resets the other two, so at
            // most one label looks selected.
            setLabelUnselectStatus(mBinding.searchPhoneTv)
            setLabelUnselectStatus(mBinding.searchIdCardTv)
            labelStatusChange(mBinding.searchNameTv, 0)
        }
        mBinding.searchPhoneTv.setOnClickListener {
            setLabelUnselectStatus(mBinding.searchNameTv)
            setLabelUnselectStatus(mBinding.searchIdCardTv)
            labelStatusChange(mBinding.searchPhoneTv, 1)
        }
        mBinding.searchIdCardTv.setOnClickListener {
            setLabelUnselectStatus(mBinding.searchNameTv)
            setLabelUnselectStatus(mBinding.searchPhoneTv)
            labelStatusChange(mBinding.searchIdCardTv, 2)
        }
    }

    fun refreshData() {
        mBinding.BHCSearch.editText.clearFocus()
        mBinding.BHCSearch.editText.setText("")
        // Only the text and paging are reset; the chosen search type and tag filter stay in effect
        // for the reload.
        mViewModel.searchContent = ""
        resetPaging()
        BHCKeyboardUtils.hideSoftKeyboard(mBinding.BHCSearch.editText)
        mBinding.searchCl.visibility = View.GONE
        mBinding.bhcCmWidgetIdHolderView.showLoadingView()
        mViewModel.getUnProcessData()
    }

    /**
     * Changes only the look of the label. searchType is left as it is.
     */
    fun setLabelUnselectStatus(tv: TextView) {
        tv.background = BHCContextCompat.getDrawable(R.drawable.drawalbe_flow_tag_unselect)
        tv.setTextColor(BHCContextCompat.getColor(R.color.app_color))
    }

    /**
     * Works as a toggle. With searchType 0, tapping phone sets it to 1 and highlights that label.
     * Tapping phone again sets -1, and text searches are refused until another type is picked.
     */
    fun labelStatusChange(tv: TextView, id: Int) {
        if (mViewModel.searchType != id) {
            mViewModel.searchType = id
            tv.background = BHCContextCompat.getDrawable(R.drawable.drawalbe_flow_tag_selected)
            tv.setTextColor(BHCContextCompat.getColor(R.color.color_ffffff))
        } else {
            mViewModel.searchType = -1
            tv.background = BHCContextCompat.getDrawable(R.drawable.drawalbe_flow_tag_unselect)
            tv.setTextColor(BHCContextCompat.getColor(R.color.app_color))
        }
    }

    /**
     * The first load runs with the view model's initial query state.
     */
    override fun initViews() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView()
        mViewModel.getUnProcessData()
    }

    /**
     * Unlike the search paths, this reload does not switch to the loading view.
     */
    override fun onReload() {
        resetPaging()
        mViewModel.getUnProcessData()
    }

    /**
     * The page argument is ignored: a pull-to-refresh always restarts from page 1.
     */
    override fun onRefresh(refreshLayout: RefreshLayout, page: Int) {
        resetPaging()
        mViewModel.getUnProcessData()
    }

    /** Restarts paging from page 1 in both the list base and the view model. */
    private fun resetPaging() {
        resetPageNum()
        mViewModel.pageNum = 1
    }

    override fun onLoadMore(refreshLayout: RefreshLayout, page: Int, pageSize: Int) {
        // The page number from the list base goes straight to the view model. pageSize is not used
        // here.
        mViewModel.pageNum = page
        mViewModel.getUnProcessData()
    }

    override fun onToolbarRightImageClick() {
        super.onToolbarRightImageClick()
        showDialog()
    }

    /**
     * 展示标签 Dialog
     */
    private fun showDialog() {
        // The current tags are passed only when the list is non-empty. Otherwise the dialog keeps
        // whatever arguments it already had.
        if (mViewModel.tagCodeList.isNotEmpty()) {
            val bundle = Bundle()
            bundle.putStringArrayList("labelList", mViewModel.tagCodeList)
            bhcLabelDialog.arguments = bundle
        }
        // An already added dialog is removed before it is shown again.
        if (bhcLabelDialog.isAdded) {
            supportFragmentManager.beginTransaction().remove(bhcLabelDialog).commit()
        }
        bhcLabelDialog.show(supportFragmentManager)
        // The listener is set again each time the dialog opens, replacing the previous one.
        bhcLabelDialog.setOnClickListener(object : BHCLabelDialog.OnClickListener {
            override fun callback(bhcHashMap: ArrayList<String>?) {
                // A null result leaves the filter and the list untouched. A list replaces
                // tagCodeList and reloads from page 1, keeping the current search text and type.
                bhcHashMap?.let {
                    mViewModel.tagCodeList = it
                    ElvoNiaLog.i(
                        UnProcessDataActivity::class.java.simpleName,
                        mViewModel.tagCodeList.toString()
                    )
                    mBinding.searchCl.visibility = View.GONE
                    mBinding.BHCSearch.editText.clearFocus()
                    mBinding.bhcCmWidgetIdHolderView.showLoadingView()
                    resetPaging()
                    mViewModel.getUnProcessData()
                }
            }
        })
    }

    /**
     * One dialog instance is created on first use and reused for every opening.
     */
    private val bhcLabelDialog: BHCLabelDialog by lazy {
        BHCLabelDialog()
    }

}
