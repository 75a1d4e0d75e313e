/*
 * Shows the message category list. initViews shows a loading view and asks the view model to fetch
 * categories, and the observer set in initListener fills the list on success or ends the refresh
 * on failure. Tapping a row opens the screen for its type and clears its unread count both on
 * screen and in the local message store. Two LiveDataBus channels let other screens report a
 * changed type, and the view model then copies that type's stored count, content and time into the
 * matching row. Pull to refresh empties the store and fetches again; load-more is disabled.
 */
package com.elvonia.sq.doctor.myMessage;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bizmodule.health_publicity.view.PublicityNoticeActivity;
import com.elvonia.sq.doctor.bizmodule.patientReport.patientReportList.PatientReportListActivity;
import com.elvonia.sq.doctor.bizmodule.referral.two_way_referral_message.TwoWayReferralMessageActivity;
import com.elvonia.sq.doctor.databinding.ActivityMyMessageBinding;
import com.elvonia.sq.doctor.myMessage.accountAppeal.AccountAppealActivity;
import com.elvonia.sq.doctor.myMessage.unProcessData.UnProcessDataActivity;
import com.elvonia.sq.doctor.signingRecord.SigningRecordActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.app.message.MessageDao;
import com.ixverel.bhc.app.message.MyMessageObjectBoxUtils;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.net.NetResponseInfo;

import java.util.List;

import org.json.JSONObject;

public class MyMessageActivity extends BaseBindingListActivity<ActivityMyMessageBinding, MyMessageAdapter> {

    private MyMessageViewModel myMessageViewModel;

    @Override
    public void initData() {
        myMessageViewModel = ViewModelProviders.of(this).get(MyMessageViewModel.class);
    }

    /**
     * Clears the red count of the row at position only when it is above zero, so rows with nothing
     * unread cause no redraw and no store write; the store entry is addressed by type.
     */
    private void updateList(int position,int type ) {
        if (getAdapter().getDatas().get(position).redNumber > 0) {
            getAdapter().getDatas().get(position).redNumber = 0;
            getAdapter().notifyItemChanged(position);
            MyMessageObjectBoxUtils.getInstance().updateMessage(type,0);
        }
    }

    @Override
    public void initListener() {

        getAdapter().getBinder().setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<MessageDao, MyMessageViewBinder.MyMessageViewHolder>() {
            @Override
            public void onBinderItemClick(@NonNull MyMessageViewBinder.MyMessageViewHolder holder, @NonNull MessageDao item, int position) {
                // Types 1 and 3 pass their type as im_msg_type to the opened screen, while 9, 22,
                // 11 and 7 open their screen without extras. Any other type opens nothing, but its
                // count is still cleared below.
                switch (item.type) {
                    case 1:
                        Bundle bundle = new Bundle();
                        bundle.putInt("im_msg_type", item.type);
                        goActivity(bundle, TwoWayReferralMessageActivity.class);
                        break;
                    case 3:
                        bundle = new Bundle();
                        bundle.putInt("im_msg_type", item.type);
                        goActivity(bundle, SigningRecordActivity.class);
                        break;
                    case 9:
                        //卫教消息
                        goActivity(PublicityNoticeActivity.class);
                        break;
                    case 22:
                        //未处理资料
                        goActivity(UnProcessDataActivity.class);
                        break;
                    case 11:
                        //患者报告
                        goActivity(PatientReportListActivity.class);
                        break;
                    case 7:
                        //账号申诉列表
                        goActivity(AccountAppealActivity.class);
                        break;
                }
                // Patient reports (type 11) keep their count here; the row is updated when
                // patient_report_key_status_change fires and updateItemStatus rereads type 11 from
                // the store.
                if (item.type != 11) {
                    updateList(position, item.type);
                }
            }
        });
        myMessageViewModel.observe(this, new BaseObserver<List<MessageDao>>() {
            @Override
            public void onSuccess(List<MessageDao> data) {
                // Swaps the loading view for the list and fills it with the fetched categories.
                mBinding.bhcCmWidgetIdHolderView.showRealContentView();
                updateData(data, true);
            }

            @Override
            public void onFail(NetResponseInfo failResponse) {
                // Shows the server's failure message in the holder view.
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(failResponse.getMessage());
                // 结束刷新
                updateData(null, false);
            }
        });
        LiveDataBus.get().with("patient_report_key_status_change", JSONObject.class).observe(this, new Observer<JSONObject>() {
            @Override
            public void onChanged(@Nullable JSONObject jsonObject) {
                // Any status change refreshes the patient report row (type 11) from the store; the
                // payload itself is not read.
                myMessageViewModel.updateItemStatus(11, getAdapter());
            }
        });
        LiveDataBus.get().with("app_my_message_key", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                // Other screens post a message type here to refresh that row from the store.
                myMessageViewModel.updateItemStatus(type, getAdapter());
            }
        });
    }

    @Override
    public void initViews() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        myMessageViewModel.getMyMessageList();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    public void onReload() {

    }

    @Override
    public boolean isDisableLoadMore() {
        // All categories come in one request, so there is no next page to load.
        return true;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int type) {
        // The store is emptied first; a successful fetch refills it through insertDataBase, while
        // a failed one leaves it empty.
        MyMessageObjectBoxUtils.getInstance().removeAll();
        myMessageViewModel.getMyMessageList();

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int type, int nextPage) {

    }
}
