/*
 * Shows one doctor's detail page, reached through the "/peer/DoctorDetailActivity" route. initData
 * reads the doctor ids and the came-from-chat flag from the intent extras and registers the detail
 * view model for pushes. initListener then wires three observers: the detail load, the add-friend
 * request and the delete-friend request. It uses the view models and ids set in initData, and it
 * starts the first load. The loaded detail drives two controls. The toolbar's right text is a
 * delete action for friends. The bottom button either opens a chat, closes the page, or sends an
 * add-friend request.
 */
package com.ixverel.bhc.peer.doctor_detail;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.contants.IMConstants;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.widget.dialog.BHCCommonDialog;
import com.ixverel.bhc.peer.R;
import com.ixverel.bhc.peer.bean.PeerBean;
import com.ixverel.bhc.peer.databinding.PeerActivityDoctorDetailBinding;
import com.ixverel.bhc.peer.peer_state.PeerState1ViewModel;
import com.ixverel.bhc.peer.peer_state.PeerState2ViewModel;

@Route(path = "/peer/DoctorDetailActivity")
public class DoctorDetailActivity extends BaseBindingActivity<PeerActivityDoctorDetailBinding> {

    private DoctorDetailViewModel mDoctorDetailViewModel;
    private PeerState1ViewModel mPeerState1ViewModel;
    private PeerState2ViewModel mPeerState2ViewModel;
    private String mGlobalId;
    private String mDoctorId;
    /**
     * Stays false when the "is_chat_skip" extra is absent. In that case the chat button opens a
     * new chat screen instead of closing this page.
     */
    private boolean mIsChatSkip;

    @Override
    protected int getLayoutId() {
        return R.layout.peer_activity_doctor_detail;
    }

    @Override
    public void initData() {
        mBinding.setDoctorDetailActivity(this);

        mDoctorDetailViewModel = ViewModelProviders.of(this).get(DoctorDetailViewModel.class);
        mPeerState1ViewModel = ViewModelProviders.of(this).get(PeerState1ViewModel.class);
        mPeerState2ViewModel = ViewModelProviders.of(this).get(PeerState2ViewModel.class);

        Bundle bundle = getIntent().getExtras();
        // A missing extra becomes "" rather than null, so the request sees a blank id.
        // DoctorDetailRequest then falls back to the other id, or sends an empty body if both are
        // blank.
        if (bundle != null && bundle.containsKey("globalId")) {
            mGlobalId = bundle.getString("globalId", "");
        } else {
            mGlobalId = "";
        }
        if (bundle != null && bundle.containsKey("doctoruid")) {
            mDoctorId = bundle.getString("doctoruid", "");
        } else {
            mDoctorId = "";
        }

        //是否从聊天界面过来的
        if(null != bundle && bundle.containsKey("is_chat_skip")){
            mIsChatSkip = bundle.getBoolean("is_chat_skip");
        }

        // Registers the view model on the push bus so friend-relation pushes can update the page.
        // It is undone in onDestroy.
        mDoctorDetailViewModel.onCreate();
    }

    @Override
    public void initListener() {
        mDoctorDetailViewModel.observe(this,
                new BaseObserver<DoctorDetail>() {

                    @Override
                    public void onSuccess(DoctorDetail data) {
                        // Swaps the holder view from the loading state to the real content before
                        // binding the data.
                        mBinding.bhcCmWidgetIdHolderView.showRealContentView();

                        mBinding.setDoctorDetail(data);
                        // A friend gets the delete text, and gets the chat button only if the chat
                        // id is nonzero. For example, isFriend "1" with ixveRelUserId 0 shows
                        // delete but hides the button. A non-friend gets the add-peer button and
                        // no delete text.
                        if (data.getIsFriend()) {
                            getToolbar().setBHCRightText(R.string.bhc_cm_delete);
                            if (data.isIxveRelUserIdLegal()) {
                                mBinding.peerBtn.setVisibility(View.VISIBLE);
                                mBinding.peerBtn.setText(R.string.peer_doctor_info_launch_chat);
                            } else {
                                mBinding.peerBtn.setVisibility(View.GONE);
                            }
                        } else {
                            showAddPeerButton();
                        }
                    }

                    @Override
                    public void onFail(NetResponseInfo error) {
                        mBinding.bhcCmWidgetIdHolderView.setErrorMsg(error);
                        mBinding.bhcCmWidgetIdHolderView.showFailView();
                    }

                });

        // Success here only shows a toast. The button turns into a chat button only once the view
        // model receives an add-relation push for this doctor.
        mPeerState2ViewModel.observe1(this,
                new BaseObserver<String>() {

                    @Override
                    public void onSuccess(String data) {
                        postToast("请求已发送");
                    }

                    @Override
                    public void onFail(NetResponseInfo error) {
                        postToast(error.getMessage());
                    }

                });

        mPeerState1ViewModel.observe2(this, new BaseObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // Marks the already-bound detail as not a friend, then sets it again so the
                // binding redraws. showAddPeerButton then replaces the delete text and the chat
                // button.
                mBinding.getDoctorDetail().isFriend = DoctorDetail.NOT_FRIEND;
                mBinding.setDoctorDetail(mBinding.getDoctorDetail());
                showAddPeerButton();

                //此处代表删除成功
                postToast("删除成功");
            }

            @Override
            public void onFail(NetResponseInfo error) {
                postToast(error.getMessage());
            }
        });


        // The loading view covers the page until the detail observer shows either the content or
        // the fail view.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mDoctorDetailViewModel.getDoctorDetail(mGlobalId, mDoctorId);
    }

    /**
     * Clears the toolbar delete text and turns the bottom button into the add-peer button. It is
     * used both for non-friends and after a successful delete.
     */
    private void showAddPeerButton() {
        getToolbar().setBHCRightText("");
        mBinding.peerBtn.setVisibility(View.VISIBLE);
        mBinding.peerBtn.setText(R.string.peer_doctor_info_add_peer);
    }

    @Override
    public void initViews() {
        setToolbar(mBinding.BHCToolbar);
    }

    @Override
    public void onReload() {
        // Repeats the initial load with the same ids, for retrying from the fail view.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mDoctorDetailViewModel.getDoctorDetail(mGlobalId, mDoctorId);
    }

    @Override
    protected void onToolbarRightTextClick() {
        super.onToolbarRightTextClick();

        // Deletion only happens after confirmation. The confirm callback copies the doctor id,
        // global id and sort letter of the loaded detail into a PeerBean for PeerState1ViewModel.
        BHCCommonDialog.showConfirm(this,
                BHCContextCompat.getString(R.string.bhc_cm_reminder),
                BHCContextCompat.getString(R.string.bhc_cm_hint_dele_peer),
                BHCContextCompat.getString(R.string.bhc_cm_confirm),
                BHCContextCompat.getString(R.string.bhc_cm_cancel),
                false, true,
                getSupportFragmentManager(),
                value -> {
                    PeerBean peerBean = new PeerBean();
                    peerBean.doctorId = mBinding.getDoctorDetail().doctorId;
                    peerBean.globalId = mBinding.getDoctorDetail().globalId;
                    peerBean.sortLetter = mBinding.getDoctorDetail().sortLetter;
                    mPeerState1ViewModel.deleteSinglePeer(this, peerBean);
                },
                null);
    }

    public void onBtnClick() {
        // The friend branch covers two cases. If the page was opened from a chat, it just
        // finishes, returning to that chat. Otherwise it opens the chat route with the chat id,
        // global id, name, peer role and avatar.
        if (mBinding.getDoctorDetail().getIsFriend()) {//聊天

            //如果是从聊天界面传过来的，点击按钮关闭即可
            if(mIsChatSkip){
                this.finish();

                return;
            }

            Bundle bundle = new Bundle();
            bundle.putLong("im_key_chat_id", mBinding.getDoctorDetail().ixveRelUserId);
            bundle.putString("im_key_other_id", mBinding.getDoctorDetail().globalId);
            bundle.putString("im_key_chat_name", mBinding.getDoctorDetail().name);
            bundle.putInt("im_key_chat_role", IMConstants.IM_CHAT_ROLE_PEER);
            bundle.putString("im_key_chat_avatar", mBinding.getDoctorDetail().avatar);
            RouterUtils.getInstance().navigationWithBundle("/im/ChatActivity", bundle);

        } else if (null != mBinding.getDoctorDetail()) {//新增好友
            // A non-friend click sends an add-friend request keyed by the doctor's global id. The
            // result arrives at the observer wired in initListener.
            mPeerState2ViewModel.addSinglePeer(this, mBinding.getDoctorDetail().globalId);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters from the push bus, pairing the register call in initData.
        mDoctorDetailViewModel.onDestroy();
    }

}
