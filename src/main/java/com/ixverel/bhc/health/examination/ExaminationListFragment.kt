/*
 * Shows a paged list of examination records for the pid given in the arguments, with loading
 * handled by ExaminationListViewModel. The examination_status argument selects a mode: 1 shows the
 * create button and opens tapped items in the editable create screen, while 2 hides the button and
 * opens them in the web detail screen. The create button runs a create request only when the
 * latest list response says an ID card is bound. On success it goes either straight to the create
 * screen or first to the ID card screen, depending on the service flag from that response. Two
 * RxBus subscriptions react to the ID card flow finishing and to a record being saved, and
 * onDestroy disposes both.
 */
package com.ixverel.bhc.health.examination

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListFragment
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus
import com.ixverel.bhc.base.router.RouterUtils
import com.ixverel.bhc.base.utils.BHCContextCompat
import com.ixverel.bhc.base.utils.BHCToastUtils
import com.ixverel.bhc.base.widget.dialog.BHCCommonDialog
import com.ixverel.bhc.health.R
import com.ixverel.bhc.health.bean.ExaminationCreateBean
import com.ixverel.bhc.health.bean.ExaminationListBean
import com.ixverel.bhc.health.bean.ExaminationListVo
import com.ixverel.bhc.health.databinding.HealthFragmentExaminationListBinding
import com.ixverel.bhc.health.event.ExaminationCreateSaveEvent
import com.ixverel.bhc.health.event.FollowFaceEvent
import com.ixverel.bhc.health.examination.adapter.ExaminationListAdapter
import com.ixverel.bhc.health.examination.adapter.ExaminationListViewBinder
import com.ixverel.bhc.kotlin.net.response.NetResponse
import io.reactivex.disposables.Disposable

class ExaminationListFragment : BaseBindingListFragment<HealthFragmentExaminationListBinding, ExaminationListAdapter>() {
    /**
     * Scoped to this fragment through ViewModelProviders.of(this), so the instance and its
     * LiveData survive configuration changes.
     */
    private val examinationListViewModel by lazy {
        ViewModelProviders.of(this).get(ExaminationListViewModel::class.java)
    }
    //是否绑定身份证 0 否；1 是
    private var isExistIdCard = 0
    /**
     * Copied from each successful list response; 0 sends a newly created record straight to the
     * create screen and 1 sends the user to the ID card screen first.
     */
    private var isShowServiceStatus = 0
    //知情同意是否可编辑 1：是；2：否
    private var mIsDocumented = 0

    /**
     * Set in initData from the arguments, defaulting to an empty string, and must be set before
     * initListener or initViews use it.
     */
    private lateinit var mPid: String
    //身份证认证绑定界面回调
    private var mIdCardDisposable: Disposable? = null
    /**
     * Assigned only when a create call succeeds; the FollowFaceEvent handler reads it, so that
     * path depends on an earlier successful create.
     */
    private lateinit var examinationId: String
    //知情同意创建界面回调
    private var mExaminationCreateDisposable: Disposable? = null
    override fun getLayoutId(): Int =R.layout.health_fragment_examination_list

    /**
     * If the examination_status argument is missing, mIsDocumented stays 0, which matches neither
     * mode, so the button stays hidden and item taps do nothing.
     */
    override fun initData() {
        arguments?.apply {
        mIsDocumented = getInt("examination_status", 0)
            mPid = getString("pid", "")
        }
        // Hidden until the first list response applies the mode.
        mBinding!!.btnExaminationCreate.visibility = View.GONE
    }

    override fun initListener() {
        // Success and failure both apply the same button visibility for the mode; mode 0 leaves
        // the button as it is.
        examinationListViewModel.onGetExaminationList.observe(this, Observer<NetResponse<ExaminationListBean>> {
            if (it.isSuccess) {
                if (mIsDocumented == 1) {
                    mBinding!!.btnExaminationCreate.visibility = View.VISIBLE
                } else if (mIsDocumented == 2) {
                    mBinding!!.btnExaminationCreate.visibility = View.GONE
                }
                // When data is null the flags keep their earlier values and updateData is not
                // called.
                it.data?.apply {
                    isExistIdCard = this.isExistIdcard
                    this@ExaminationListFragment.isShowServiceStatus = this.isShowServiceStatus
                    updateData(this.results, true)
                }
            } else {
                if (mIsDocumented == 1) {
                    mBinding!!.btnExaminationCreate.visibility = View.VISIBLE
                } else if (mIsDocumented == 2) {
                    mBinding!!.btnExaminationCreate.visibility = View.GONE
                }
                // On failure, passes null and false to updateData and then shows the server's
                // formatted error message.
                updateData(null, false)
                BHCToastUtils.popUpToast(it.errorInfo.formatMsg)
            }
        })

        // The loading dialog shown by the create button is dismissed on both success and failure.
        examinationListViewModel.onCreateExamination.observe(this, Observer<NetResponse<ExaminationCreateBean>> {
            if (it.isSuccess) {
                dismissLoadingDialog()
                examinationId = it.data!!.id
                // For example, status 0 passes examination_id to the create screen, and status 1
                // passes pid with createType "1" to the ID card screen; any other value navigates
                // nowhere.
                if (isShowServiceStatus == 0) {
                    val bundleOf = Bundle()
                    bundleOf.putString("examination_id", examinationId)
                    RouterUtils.getInstance().navigationWithBundle("/health/ExaminationCreateActivity", bundleOf)
                } else if (isShowServiceStatus == 1) {
                    val bundleOf = Bundle()
                    bundleOf.putString("pid", mPid)
                    bundleOf.putString("createType", "1")
                    RouterUtils.getInstance().navigationWithBundle("/app/IdCardActivity", bundleOf)
                }
            } else {
                dismissLoadingDialog()
                BHCToastUtils.popUpToast(it.errorInfo.formatMsg)
            }
        })

        // Mode 2 passes the whole item as a Serializable together with the pid, while mode 1
        // passes only the item id.
        adapter!!.binder.setOnBinderItemClickListener(object : BaseViewBinder.OnBinderItemClickListener<ExaminationListVo, ExaminationListViewBinder.BeanViewHolder> {
            override fun onBinderItemClick(holder: ExaminationListViewBinder.BeanViewHolder, item: ExaminationListVo, position: Int) {
                if (mIsDocumented == 1) {
                    val bundleOf = Bundle()
                    bundleOf.putString("examination_id", item.id)
                    RouterUtils.getInstance().navigationWithBundle("/health/ExaminationCreateActivity", bundleOf)
                } else if (mIsDocumented == 2) {
                    val bundleOf = Bundle()
                    bundleOf.putString("pid", mPid)
                    bundleOf.putSerializable("examination_item_info", item)
                    RouterUtils.getInstance().navigationWithBundle("/health/ExaminationDetailWebActivity", bundleOf)
                }
            }
        })

        //创建知情同意书
        mBinding!!.btnExaminationCreate.setOnClickListener {
            //是否绑定身份证 0 否；1 是
            if (isExistIdCard == 0) {
                // With no ID card bound, only a reminder dialog is shown; its listener does
                // nothing and no request is sent.
                BHCCommonDialog.showConfirm(activity, BHCContextCompat.getString(R.string.bhc_cm_reminder),
                        BHCContextCompat.getString(R.string.examination_can_not_create), BHCContextCompat.getString(R.string.bhc_cm_sure), null, false, false, fragmentManager, object : BHCCommonDialog.DialogConfirmListener<Any> {
                    override fun result(data: Any?) {

                    }
                }, null)
            } else if (isExistIdCard == 1) {
                // Paired with dismissLoadingDialog in the onCreateExamination observer.
                showLoadingDialog()
                /**
                 * 用户点击知情同意书创建时调用此接口创建知情同意书
                 */
                examinationListViewModel.createExamination(mPid!!)
            }
        }

        //身份证认证绑定界面回调
        RxBus.getInstance().subscibe(object : RxBus.OnReceivedListener<FollowFaceEvent>(){
            // RxBus hands over the subscription here so that onDestroy can dispose it.
            override fun onSubscribe(d: Disposable) {
                mIdCardDisposable = d
            }

            // Opens the create screen for the record from the last successful create, once the ID
            // card flow reports back.
            override fun onReceived(event: FollowFaceEvent?) {
                val bundleOf = Bundle()
                bundleOf.putString("examination_id", examinationId)
                RouterUtils.getInstance().navigationWithBundle("/health/ExaminationCreateActivity", bundleOf)
            }

        })

        //知情同意签字界面回调
        RxBus.getInstance().subscibe(object : RxBus.OnReceivedListener<ExaminationCreateSaveEvent>() {
            override fun onSubscribe(d: Disposable) {
                mExaminationCreateDisposable = d
            }

            // Resets paging and reloads page 1 so that the saved record shows up.
            override fun onReceived(event: ExaminationCreateSaveEvent?) {
                resetPageNum()
                loadFirstPageData()
            }
        })
    }

    override fun initViews() {
        // Shows the placeholder loading view before the first request.
        mBinding!!.bhcCmWidgetIdHolderView.showLoadingView()
        loadFirstPageData()
    }
    /**
     * Resets the page counter first so that later load-more calls continue from page 1.
     */
    override fun onReload() {
        resetPageNum()
        loadFirstPageData()
    }

    /**
     * Loads page 1 but does not call resetPageNum, unlike onReload; the page argument is ignored.
     */
    override fun onRefresh(refreshLayout: RefreshLayout, page: Int) {
        loadFirstPageData()
    }

    /**
     * Uses the page number supplied by the refresh layout.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout, page: Int, totalCount: Int) {
        loadData(page)
    }

    private fun loadData(page: Int) {
        //知情同意书申请列表
        examinationListViewModel.getExaminationList(mPid, mIsDocumented, page)
    }

    private fun loadFirstPageData() {
        loadData(1)
    }
    /**
     * Disposing the RxBus subscriptions stops events that arrive after destruction from starting
     * navigation.
     */
    override fun onDestroy() {
        dismissLoadingDialog()
        //身份证认证绑定界面回调
        RxBus.getInstance().dispose(mIdCardDisposable)
        //知情同意签字界面回调
        RxBus.getInstance().dispose(mExaminationCreateDisposable)
        super.onDestroy()
    }
}
