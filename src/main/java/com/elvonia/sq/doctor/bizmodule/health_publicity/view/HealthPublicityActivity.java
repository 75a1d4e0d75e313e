/*
 * Lists health-education articles 20 per page, opens one in WebActivity on tap, deletes one after
 * a confirm dialog on long press, and opens NewCreatePublicityActivity from the toolbar. The view
 * model delivers list pages through observe1 and delete results through observe2, and a deleted
 * row is removed by the position echoed back in the response. The list reloads from page 1 when a
 * CreatedHealthPublicityEvent arrives over RxBus. It also reloads on return from an opened
 * article, using the isNeedRefresh flag that onResume reads. The RxBus subscription's Disposable
 * is kept so onDestroy can release it.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.WebActivity;
import com.elvonia.sq.doctor.bizmodule.health_publicity.adapter.HealthPublicityAdapter;
import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.DeleteHealthPublicityResponse;
import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.HealthPublicityBean;
import com.elvonia.sq.doctor.bizmodule.health_publicity.viewbinder.HealthPublicityViewBinder;
import com.elvonia.sq.doctor.bizmodule.health_publicity.viewmodel.HealthPublicityViewModel;
import com.elvonia.sq.doctor.databinding.ActivityHealthPublicityBinding;
import com.elvonia.sq.doctor.event.CreatedHealthPublicityEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.ItemDecorationUtils;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCRecyclerViewUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.dialog.BHCBaseDialogFragment;
import com.ixverel.bhc.base.widget.dialog.BHCCommonConfirmDialog;

import io.reactivex.disposables.Disposable;

import java.util.List;

//健康宣教
@Route(path = "/app/HealthPublicityActivity")
public class HealthPublicityActivity extends BaseBindingListActivity<ActivityHealthPublicityBinding, HealthPublicityAdapter> {

    private final static String TAG = "HealthPublicityActivity";
    private HealthPublicityViewModel mHealthPublicityViewModel;
    /**
     * Kept so onDestroy can release the subscription made in initListener.
     */
    private Disposable mCreatedHealthPublicityDisposable;
    /**
     * Built on the first long press and reused for every later one.
     */
    private BHCCommonConfirmDialog mDialog;
    /**
     * Set on every long press and read by the dialog's confirm listener. That listener is created
     * only once, together with the dialog, so its captured item and position belong to the first
     * long press, while these fields always hold the latest target.
     */
    private int currentLongClickPosition;
    private HealthPublicityBean currentLongClickItem;
    /**
     * Set when an article is opened; onResume clears it and reloads once.
     */
    private boolean isNeedRefresh;


    @Override
    public int getCustomPageSize() {
        return 20;
    }

    @Override
    public void initData() {
        mHealthPublicityViewModel = ViewModelProviders.of(this).get(HealthPublicityViewModel.class);
        // Gives the view model the same page size the list uses for paging.
        mHealthPublicityViewModel.setParam(getCustomPageSize());
    }

    private void loadFirstPageData() {
        // Page numbering starts at 1.
        mHealthPublicityViewModel.queryHealthPublicityList(1);
    }

    @Override
    public void onReload() {
        loadFirstPageData();
    }

    @Override
    protected void onToolbarRightTextClick() {
        super.onToolbarRightTextClick();
        goActivity(NewCreatePublicityActivity.class);
    }

    @Override
    public void initListener() {
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<CreatedHealthPublicityEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mCreatedHealthPublicityDisposable = disposable;
            }

            @Override
            public void onReceived(CreatedHealthPublicityEvent createdHealthPublicityEvent) {
                // Resets paging first, so later load-more requests count on from the fresh first
                // page.
                resetPageNum();
                mHolderView.showLoadingView();
                loadFirstPageData();
            }
        });
        mHealthPublicityViewModel.observe1(this, new BaseObserver<List<HealthPublicityBean>>() {
            @Override
            public void onSuccess(List<HealthPublicityBean> data) {
                updateData(data, true);
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                updateData(null, false);
                BHCToastUtils.popUpToast(responseInfo.getMessage());
            }
        });
        mHealthPublicityViewModel.observe2(this, new BaseObserver<DeleteHealthPublicityResponse>() {
            @Override
            public void onSuccess(DeleteHealthPublicityResponse response) {
                dismissLoadingDialog();
                ElvoNiaLog.i(TAG, "删除成功:" + response.position);

                // Removes the row at the position passed into deleteHealthPublicity and returned
                // in the response. Rows are not refetched, so later positions shift down by one.
                BHCRecyclerViewUtils.removeRefresh(getAdapter(), getAdapter().getDatas(), response.position);
                // When the last row is deleted, the empty view is shown without a new query.
                if (getAdapter().getDatas().isEmpty())
                    mHolderView.showEmptyView();
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                dismissLoadingDialog();
                // Failure path: the server message is logged and shown as a toast.
                ElvoNiaLog.i(TAG, "删除成功:" + responseInfo.getMessage());
                postToast(responseInfo.getMessage());
            }
        });
        getAdapter().getBinder().setOnItemClickListener(new HealthPublicityViewBinder.OnItemClickListener() {
            @Override
            public void OnItemClick(HealthPublicityBean item) {
                ElvoNiaLog.i(TAG, "url:" + item.getUrl());
                // Every field is trimmed, so title, url, synopsis, cover photo and share url must
                // all be non-null on the bean.
                Bundle bundle = new Bundle();
                bundle.putString("activity_title", item.getTitle().trim());
                bundle.putString("loading_weburl", item.getUrl().trim());
                bundle.putString("share_title", item.getTitle().trim());
                bundle.putString("share_content", item.getSynopsis().trim());
                bundle.putString("share_picurl", item.getCoverPhoto().trim());
                bundle.putString("share_url", item.getShareUrl().trim());
                goActivity(bundle, WebActivity.class);
                // Marks that the user left for an article, so the list is refetched on return.
                isNeedRefresh = true;
            }
        });
        getAdapter().getBinder().setOnItemLongClickListener(new HealthPublicityViewBinder.OnItemLongClickListener() {
            @Override
            public void onLongClick(final HealthPublicityBean item, final int position) {
                currentLongClickItem = item;
                currentLongClickPosition = position;
                ElvoNiaLog.i(TAG, "长按删除,文章标题:" + item.getTitle() + ",position:" + position + "\t" + "标题id:" + item.getTitleId());
                // The first long press builds the dialog, attaches its listeners and shows it;
                // later presses only show it again.
                if (mDialog == null) {
                    mDialog = BHCCommonConfirmDialog.newConfirmBuilder()
                            .setCanceledOnTouchOutside(true)
                            .setTitle(BHCContextCompat.getString(R.string.health_publicity_dialog_delete_title))
                            .setCancelBtnText(BHCContextCompat.getString(R.string.cancel))
                            .setConfirmBtnText(BHCContextCompat.getString(R.string.confirm))
                            .setMessage(BHCContextCompat.getString(R.string.health_publicity_dialog_delete_content))
                            .build();
                    mDialog.setDialogConfirmListener(new BHCBaseDialogFragment.DialogConfirmListener<String>() {
                        @Override
                        public void result(String result) {
                            ElvoNiaLog.i(TAG, "(有bug)确定删除,文章标题:" + item.getTitle() + ",position:" + position + "\t" + "标题id:" + item.getTitleId());
                            ElvoNiaLog.i(TAG, "确定删除,文章标题:" + currentLongClickItem.getTitle() + ",position:" + currentLongClickPosition + "\t" + "标题id:" + currentLongClickItem.getTitleId());
                            // Sends the title id together with the row position, so the delete
                            // result can say which row to drop.
                            mHealthPublicityViewModel.deleteHealthPublicity(currentLongClickItem.getTitleId(), currentLongClickPosition);
                            mDialog.dismiss();
                        }
                    }).setDialogCancelListener(new BHCBaseDialogFragment.DialogCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    }).show(getSupportFragmentManager());
                } else {
                    mDialog.show(getSupportFragmentManager());
                }
            }
        });
    }

    @Override
    public void initViews() {
        // Adds a short horizontal divider between rows, sized by the theme's divider height.
        ItemDecorationUtils.addItemDecoration(getListHolderView().getSmartRecyclerView().getRecyclerView(),
                new com.zeropercenthappy.decorationlibrary.b(this, getResources().getDimensionPixelOffset(R.dimen.bhc_default_theme_divider_height), R.drawable.common_horizontal_divider_short));
        mBinding.BHCToolbar.setBHCRightText(R.string.health_publicity_new_create);
        mBinding.BHCToolbar.getBHCRightTextView().setEnabled(true);
        mHolderView.showLoadingView();
        loadFirstPageData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_publicity;
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int page) {
        // Pull-to-refresh always restarts at page 1, ignoring the page argument.
        loadFirstPageData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int loadPage, int pageSize) {
        // Load-more asks for the page number the base class supplies.
        mHealthPublicityViewModel.queryHealthPublicityList(loadPage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ElvoNiaLog.i(TAG, "--->onDestroy()");
        RxBus.getInstance().dispose(mCreatedHealthPublicityDisposable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first, so each opened article causes only one reload.
        if (isNeedRefresh) {
            isNeedRefresh = false;
            resetPageNum();
            mHolderView.showLoadingView();
            loadFirstPageData();
        }
    }
}
