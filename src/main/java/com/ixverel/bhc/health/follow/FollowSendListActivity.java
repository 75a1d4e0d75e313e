/*
 * Shows the list of follow-up forms that can be started for one person, loaded once by
 * FollowSendListViewModel from one of two endpoints chosen by the follow_plan_list_from extra.
 * Tapping a row stores its type, title and link, then asks the view model whether face or ID card
 * data has been collected. The answer either opens the web form directly or asks the user to
 * verify first. Two RxBus subscriptions close the screen after a save and open the form after face
 * verification, and onDestroy disposes both.
 */
package com.ixverel.bhc.health.follow;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.utils.ItemDecorationUtils;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.constant.FaceConstant;
import com.ixverel.bhc.health.databinding.HealthActivityFollowSendListBinding;
import com.ixverel.bhc.health.event.FollowFaceEvent;
import com.ixverel.bhc.health.event.FollowSaveEvent;
import com.ixverel.bhc.health.follow.adapter.FollowSendListAdapter;
import com.ixverel.bhc.health.follow.bean.FollowInviteAuthorityBean;
import com.ixverel.bhc.health.follow.bean.FollowSendListBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

@Route(path = "/health/FollowSendListActivity")
public class FollowSendListActivity extends BaseBindingListActivity<HealthActivityFollowSendListBinding, FollowSendListAdapter> {

    private FollowSendListViewModel mFollowSendListViewModel;
    /**
     * Created in initViews and reused by every verification dialog, so each alertIdentification
     * call overwrites the message and buttons set by the previous one.
     */
    private AlertDialog.Builder alertDialog;
    private String pid;
    private String visitType;
    /**
     * A value of 1 loads the follow plan list with pid and visit type, and 2 loads the patient and
     * talk list. Any other value, including the default 0, sends no request at all.
     */
    private int fromType;
    /**
     * Kept from each RxBus onSubscribe so that onDestroy can dispose both subscriptions.
     */
    private Disposable followSaveDisposable;
    private Disposable followFaceDisposable;
    /**
     * These three fields hold the last tapped row. They are read later by the authority observer,
     * the face event handler and the dialog buttons, and are null before any tap.
     */
    private String visitsType;
    private String mTitle;
    private String linkUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.health_activity_follow_send_list;
    }

    @Override
    public boolean isDisableLoadMore() {
        return true;
    }

    @Override
    public boolean isDisableRefresh() {
        return true;
    }

    @Override
    public void initData() {
        // initViews and initListener both use the view model created here, so this must run before
        // them.
        mFollowSendListViewModel = ViewModelProviders.of(this).get(FollowSendListViewModel.class);
        pid = getIntent().getStringExtra("pid");
        fromType = getIntent().getIntExtra("follow_plan_list_from", 0);
        //随访类型
        visitType = getIntent().getStringExtra("follow_visit_type");
    }

    @Override
    public void initViews() {
        alertDialog = new AlertDialog.Builder(this);
        // The loading view is shown before the request is sent, so the list area has a state while
        // waiting.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();

        // Adds a divider between rows, sized by the theme divider height and drawn with the short
        // horizontal divider drawable.
        ItemDecorationUtils.addItemDecoration(mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().getRecyclerView(),
                new com.zeropercenthappy.decorationlibrary.b(this, getResources().getDimensionPixelOffset(R.dimen.bhc_default_theme_divider_height), com.ixverel.bhc.base.R.drawable.common_horizontal_divider_short));

        // This is the same endpoint choice that onReload makes, so a change to one must be made in
        // both.
        if (fromType == 1) {
            mFollowSendListViewModel.getFollowPlanList(fromType, "/followup/followplanlist", pid, visitType);
        } else if (fromType == 2) {
            mFollowSendListViewModel.getFollowPlanList(fromType, "/followup/patientAndTalkList", pid, visitType);
        }
    }

    @Override
    public void initListener() {
        // observe1 delivers the result of getFollowPlanList.
        mFollowSendListViewModel.observe1(this, new BaseObserver<List<FollowSendListBean>>() {
            @Override
            public void onSuccess(List<FollowSendListBean> followSendListBns) {
                FollowSendListBean acarBn = new FollowSendListBean();
                acarBn.visitsTypeName = "国家基本公共卫生服务项目家庭医生签约履约服务表";
                acarBn.empty_link = "/appH5/#/glycuresis/create?doctoruid=&uid=0&visitstype=20&pid=" + pid + "&area=ShanDong";
                acarBn.link = "/appH5/#/recordFollow/create?doctoruid=&uid=0&visitstype=20&pid=" + pid + "&area=ShanDong";
                acarBn.is_invite = 0;
                acarBn.visitstype = 20;
                acarBn.pid = pid;
                acarBn.ftype = 20;
                AccountServiceManager.getInstance().getAccount();
                // The list can be empty when the server returned a non-success status with an
                // empty data array, because the view model reports that case as success.
                updateData(followSendListBns, true);
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                // Reports the failure to the list with no data, then toasts either the server
                // message or the mapped network message.
                updateData(null, false);
                postToast(netResponseInfo.getMessage());
            }
        });
        // observe2 delivers the face and ID card check started by a row tap. The loading dialog
        // opened in the click listener is closed on both success and failure.
        mFollowSendListViewModel.observe2(this, new BaseObserver<FollowInviteAuthorityBean>() {
            @Override
            public void onSuccess(FollowInviteAuthorityBean followInviteAuthorityBean) {
                dismissLoadingDialog();
                // PERMISSION_TO_ID_CARD asks about face verification (dialog type 2) and
                // PERMISSION_NO_ID_CARD asks about ID card verification (type 3). Any other value
                // opens the web form at once and passes the tapped row's type as from_type.
                switch (followInviteAuthorityBean.isCollectionAndAuthority) {
                    case FaceConstant.PERMISSION_TO_ID_CARD:
                        //使用人脸
                        alertIdentification(BHCContextCompat.getString(R.string.is_use_face_certification), 2);
                        break;
                    case FaceConstant.PERMISSION_NO_ID_CARD:
                        //使用身份证
                        alertIdentification(BHCContextCompat.getString(R.string.is_use_id_card_certification), 3);
                        break;
                    default:
                        Bundle bundle = new Bundle();
                        bundle.putString("from_type", visitsType);
                        bundle.putString("activity_title", mTitle);
                        // linkUrl is the row's relative link, made into a full URL here.
                        bundle.putString("loading_weburl", UrlManager.getGeneralUrl(linkUrl));
                        RouterUtils.getInstance().navigationWithBundle("/health/FollowDetailWebActivity", bundle);
                        break;
                }
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                dismissLoadingDialog();
                postToast(netResponseInfo.getMessage());
            }
        });

        getAdapter().getBinder().setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<FollowSendListBean, FollowSendListViewBinder.BeanViewHolder>() {
            @Override
            public void onBinderItemClick(@NonNull FollowSendListViewBinder.BeanViewHolder holder, @NonNull FollowSendListBean bean, int position) {
                showLoadingDialog();
                // The check always runs in collection mode with an empty id, so only pid and
                // createType 1 are sent. The row's type, title and link are not part of the
                // request; they are stored for the observer and the event handlers.
                mFollowSendListViewModel.isCollectionAndAuthority(true, pid, "");
                visitsType = String.valueOf(bean.visitstype);
                mTitle = bean.visitsTypeName;
                linkUrl = bean.link;
            }
        });

        // A FollowSaveEvent finishes this screen.
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<FollowSaveEvent>() {

            @Override
            public void onSubscribe(Disposable d) {
                followSaveDisposable = d;
            }

            @Override
            public void onReceived(FollowSaveEvent e) {
                finish();
            }
        });

        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<FollowFaceEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
                followFaceDisposable = d;
            }

            @Override
            public void onReceived(FollowFaceEvent e) {
                // After a FollowFaceEvent, the web form of the last tapped row opens with its
                // title and full URL but without a from_type extra.
                Bundle bundle = new Bundle();
                bundle.putString("activity_title", mTitle);
                bundle.putString("loading_weburl", UrlManager.getGeneralUrl(linkUrl));
                RouterUtils.getInstance().navigationWithBundle("/health/FollowDetailWebActivity", bundle);
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int currentPage, int pagesize) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int currentPage) {

    }

    @Override
    public void onReload() {
        // Repeats the request from initViews and likewise does nothing for a fromType other than 1
        // or 2.
        if (fromType == 1) {
            mFollowSendListViewModel.getFollowPlanList(fromType, "/followup/followplanlist", pid, visitType);
        } else if (fromType == 2) {
            mFollowSendListViewModel.getFollowPlanList(fromType, "/followup/patientAndTalkList", pid, visitType);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases both subscriptions that were stored in onSubscribe.
        RxBus.getInstance().dispose(followFaceDisposable);
        RxBus.getInstance().dispose(followSaveDisposable);
        super.onDestroy();
    }

    private void alertIdentification(String msg, int type) {

        // Type 2 sends the positive button to face verification and type 3 to the ID card page;
        // any other type makes that button do nothing. The shared builder is set up and shown on
        // the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog.setMessage(msg)
                        .setPositiveButton(BHCContextCompat.getString(R.string.certification), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both verification pages receive pid, createType 1, type 2, and
                                // the tapped row's type as id.
                                Bundle bundle = new Bundle();
                                bundle.putString("pid", pid);
                                bundle.putString("createType", "1");
                                bundle.putString("type", "2");
                                bundle.putString("id", String.valueOf(visitsType));
                                if (type == 2) {
                                    //跳转人脸截图页面
                                    RouterUtils.getInstance().navigationWithBundle("/app/FaceOnlineVerifyActivity", bundle);
                                } else if (type == 3) {
                                    //跳转身份证页面
                                    RouterUtils.getInstance().navigationWithBundle("/app/IdCardActivity", bundle);
                                }
                            }
                        })
                        .setNegativeButton(BHCContextCompat.getString(R.string.current_not_certification), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //跳转我们原有页面
                                Bundle bundle = new Bundle();
                                // Declining verification opens the same web form as the default
                                // authority case, but without from_type.
                                bundle.putString("activity_title", mTitle);
                                bundle.putString("loading_weburl", UrlManager.getGeneralUrl(linkUrl));
                                RouterUtils.getInstance().navigationWithBundle("/health/FollowDetailWebActivity", bundle);
                            }
                        })
                        .show();
            }
        });
    }
}
