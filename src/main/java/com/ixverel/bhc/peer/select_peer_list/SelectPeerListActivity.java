/*
 * Lets the user pick peers from the locally stored list, either to create a group chat or to add
 * members to an existing group, depending on the type passed in the intent extras. initData reads
 * the extras and creates the view model, and initViews sets the selection limit and starts the
 * database load. The observer then fills the list and builds the side bar letters; when adding to
 * a group, it also marks peers already in it. The toolbar's right text sends the chosen peers to
 * the group service obtained from the router. An empty list shows a reminder dialog, after which
 * back handling may route to the home screen.
 */
package com.ixverel.bhc.peer.select_peer_list;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.contants.IMConstants;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterServiceCallBack;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.router.router_service.IGroupService;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.widget.BHCWaveSideBarView;
import com.ixverel.bhc.base.widget.dialog.BHCBaseDialogFragment;
import com.ixverel.bhc.base.widget.dialog.BHCCommonConfirmDialog;
import com.ixverel.bhc.peer.R;
import com.ixverel.bhc.peer.bean.PeerBean;
import com.ixverel.bhc.peer.databinding.PeerActivitySelectPeerListBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/peer/SelectPeerListActivity")
public class SelectPeerListActivity extends BaseBindingListActivity<PeerActivitySelectPeerListBinding, SelectPeerListAdapter> {

    /**
     * Only read when fromType is ADD_PEER_INTO_GROUP.
     */
    private long groupId;//群id;
    /**
     * Read once in initData. onToolbarRightTextClick uses it to pick the group service call, and
     * handlerBack uses it to decide where back leads.
     */
    private int fromType;// 发起群聊：1 邀请朋友：2
    /**
     * 选择联系人页面可选的最大数量
     */
    private int maxSelectNumber;
    /**
     * Remains null when the extra is absent or cannot be parsed.
     */
    private List<Long> existenceUserIdList;//当前群里的用户
    private SelectPeerListViewModel selectPeerListViewModel;
    /**
     * Keeps the last matched index across letter changes; only a match updates it.
     */
    private int mPosition = -1;//字母表选中相应item。位置。默认-1
    /**
     * Set only when a load returns an empty list, and it switches handlerBack to its
     * reminder-specific routing.
     */
    private boolean isShowTipBack;

    @Override
    protected int getLayoutId() {
        return R.layout.peer_activity_select_peer_list;
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        // finish() only schedules closing, so initData continues and the view model below is still
        // created.
        if (extras != null){
            fromType = extras.getInt(IMConstants.SELECT_PEER_LIST_FORM_TYPE);
            // Bundle.getInt gives 0 when the extra is absent; initViews passes the value to the
            // binder.
            maxSelectNumber = extras.getInt("max_select_number");
            if (extras.containsKey("existence_user_id_list")){
                //当前群里的用户
                String userIdList = extras.getString("existence_user_id_list");
                try {
                    // The extra is JSON text parsed into Long ids. On JSONException the error is
                    // logged and the list keeps its previous value.
                    existenceUserIdList = JsonUtils.parseJson2List(userIdList, Long.class);
                }catch (JSONException e){
                    ElvoNiaLog.logException(e);
                }

            }
            if(IMConstants.SELECT_PEER_LIST_FORM_TYPE_STATUS.ADD_PEER_INTO_GROUP == fromType){
                //点击邀请朋友进入，增加群成员
                groupId = extras.getLong("im_key_chat_group_id");
                // A groupId of 0, which getLong also returns when the extra is absent, closes the
                // page.
                if (0==groupId){
                    //未传入相关groupId参数则关闭界面
                    finish();
                }
            }
        }else{
            finish();
        }
        selectPeerListViewModel = ViewModelProviders.of(this).get(SelectPeerListViewModel.class);

    }

    @Override
    public void initListener() {
        selectPeerListViewModel.observe(this, new BaseObserver<List<PeerBean>>() {
            @Override
            public void onSuccess(List<PeerBean> data) {
                if(data.size()>0){
                    // Letters are listed in the order in which their first peer appears, so the
                    // side bar follows the list's own order.
                    mBinding.peerWaveSidebar.setLetters(getSortLetterList(data));
                    mBinding.peerWaveSidebar.setVisibility(View.VISIBLE);
                    if (IMConstants.SELECT_PEER_LIST_FORM_TYPE_STATUS.ADD_PEER_INTO_GROUP == fromType){
                        //邀请朋友进入群列表
                        for (PeerBean peerBean : data) {
                            // For each peer, the member ids are scanned until one matches its
                            // ixveRelUserId, and isExist is set before the data reaches
                            // updateData.
                            for (Long ixveRelUserId : existenceUserIdList) {
                                if (peerBean.ixveRelUserId == ixveRelUserId){
                                    //已存在群中的位置为true
                                    peerBean.isExist = true;
                                    break;
                                }
                            }
                        }
                    }
                }else{
                    // The flag is set before the dialog is shown, because confirming or dismissing
                    // the dialog ends in handlerBack, which reads it.
                    isShowTipBack = true;
                    needAddPeerTip();
                }
                // Called for empty and non-empty results alike, so the list reflects every
                // successful load.
                updateData(data,true);
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(responseInfo);
                updateData(null,false);
            }
        });

        mBinding.peerWaveSidebar.setOnTouchLetterChangeListener(new BHCWaveSideBarView.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                if(getAdapter() != null && letter != null) {
                    // Linear scan for the first item with that sortLetter. With items sorted A, A,
                    // B, the letter B gives position 2.
                    List<?> peerBeans = getAdapter().getItems();
                    for(int i = 0; i < peerBeans.size(); i++) {
                        if(letter.equals(((PeerBean) peerBeans.get(i)).sortLetter)) {
                            mPosition = i;
                            break;
                        }
                    }
                    // Scrolls only once some letter has matched at least once.
                    if(mPosition != -1) {
                        mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().getRecyclerView().getLayoutManager().scrollToPosition(mPosition);
                    }
                }
            }
        });
    }

    @Override
    protected void onToolbarRightTextClick() {
        //点击了toolbar右上角完成事件
        IGroupService chatGroupService = (IGroupService) RouterUtils.getInstance().navigationService("/im/IMGroupService");
        // The binder's peerBeanList is passed as-is to whichever service call applies; with any
        // other fromType nothing is sent.
        List<PeerBean> peerBeanList = getAdapter().getBinder().peerBeanList;
        if (IMConstants.SELECT_PEER_LIST_FORM_TYPE_STATUS.CREATE_PEER_GROUP == fromType){
            // A loading dialog covers the call. Success shows a toast and closes the page; failure
            // dismisses the dialog, shows the server message and keeps the page open for another
            // try.
            showLoadingDialog();
            chatGroupService.createGroup(peerBeanList, new RouterServiceCallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    dismissLoadingDialog();
                    postToast("创建群成功,关闭页面");
                    finish();
                }

                @Override
                public void onFailed(NetResponseInfo responseInfo) {
                    dismissLoadingDialog();
                    postToast(responseInfo.getMessage());
                }
            });
        }else if (IMConstants.SELECT_PEER_LIST_FORM_TYPE_STATUS.ADD_PEER_INTO_GROUP == fromType){
            showLoadingDialog();
            // Same flow for adding members to groupId, but without a success toast.
            chatGroupService.addMembers(groupId, peerBeanList, new RouterServiceCallBack<Void>() {
                @Override
                public void onSuccess(Void data) {
                    dismissLoadingDialog();
                    finish();
                }

                @Override
                public void onFailed(NetResponseInfo responseInfo) {
                    dismissLoadingDialog();
                    postToast(responseInfo.getMessage());
                }
            });
        }

    }

    @Override
    protected boolean onToolbarRightGroupClick() {
        return super.onToolbarRightGroupClick();

    }

    @Override
    public void initViews() {


        // Passes the limit read from the extras to the binder, then shows the loading view and
        // starts the database load, whose result arrives in the observer from initListener.
        getAdapter().getBinder().setMaxSelectNumber(maxSelectNumber);
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        selectPeerListViewModel.getPeerListByDB();

    }


    @Override
    public void onReload() {
        // Retry simply repeats the database load, and the result again goes through the observer.
        selectPeerListViewModel.getPeerListByDB();
    }

    /**
     * 从传入的通讯录列表中获取到所有字母去重合集合
     * @param peerBeanList
     * @return
     */
    private List<String> getSortLetterList(List<PeerBean> peerBeanList){
        // Duplicates are dropped by a linear contains check: sort letters A, A, B, A give [A, B].
        List<String> sortLetterList = new ArrayList<>();
        String sortLetter;
        for (PeerBean peerBean : peerBeanList) {
            sortLetter = peerBean.sortLetter;
            if(!sortLetterList.contains(sortLetter)) {
                sortLetterList.add(sortLetter);
            }
        }
        return sortLetterList;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int page) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int page, int pageSize) {

    }

    @Override
    public boolean isDisableRefresh() {
        return true;
    }

    @Override
    public boolean isDisableLoadMore() {
        return true;
    }

    /**
     * 同行人数不足时弹出提示，确认或关闭后返回
     */
    private void needAddPeerTip() {
        // The dialog has only a confirm button, since the left button is hidden.
        BHCBaseDialogFragment dialogFragment = BHCCommonConfirmDialog
            .newConfirmBuilder()
            .setTitle(BHCContextCompat.getString(R.string.bhc_cm_reminder))
            .setIsShowLeftBtn(false)
            .setConfirmBtnText(BHCContextCompat.getString(R.string.bhc_cm_confirm))
            .setMessage("您的同行人数不足\n快去添加同行吧！")
            .build();

        // Confirm and dismiss both route to handlerBack, so either way the page leaves through the
        // same logic.
        dialogFragment.setDialogConfirmListener(new BHCBaseDialogFragment.DialogConfirmListener() {
            @Override
            public void result(Object bundle) {
                handlerBack();
            }
        });
        dialogFragment.setDialogDimissListener(new BHCBaseDialogFragment.DialogDismissListener() {
            @Override
            public void onDismiss() {
                handlerBack();
            }
        });
        dialogFragment.show(getSupportFragmentManager());
    }

    @Override
    protected void onToolbarLeftImageClick() {
        super.onToolbarLeftImageClick();
        // The base handling runs first, then handlerBack decides where to go.
        handlerBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so the default back handling does not run;
        // other keys fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handlerBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void handlerBack() {
        // With the flag unset, back just finishes. With it set, the create-group type finishes,
        // and the add-to-group type routes to the home screen with select_function_code 20 before
        // finishing. Any other type leaves the page open.
        if (isShowTipBack){//显示返回前往大标题样式
            if (IMConstants.SELECT_PEER_LIST_FORM_TYPE_STATUS.CREATE_PEER_GROUP == fromType){//从消息页面发起群聊进入
                finish();
            }else if (IMConstants.SELECT_PEER_LIST_FORM_TYPE_STATUS.ADD_PEER_INTO_GROUP == fromType){//从成员列表页面邀请朋友进入
                Bundle bundle = new Bundle();
                bundle.putInt("select_function_code", 20);
                RouterUtils.getInstance().navigationWithBundle("/app/HomeActivity", bundle);
                finish();
            }
        }else{
            finish();
        }
    }

    @Override
    protected boolean interceptToolbarBack(){
        return true;
    }
}
