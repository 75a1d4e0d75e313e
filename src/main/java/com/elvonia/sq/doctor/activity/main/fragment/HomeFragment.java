package com.elvonia.sq.doctor.activity.main.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.main.fragment.autoscrollbanner.AutoScrollBannerStateDelegate;
import com.elvonia.sq.doctor.activity.main.fragment.bean.AuthTipBarInfo;
import com.elvonia.sq.doctor.activity.main.fragment.bean.HomeFragmentMsgBean;
import com.elvonia.sq.doctor.activity.main.fragment.menu.MenuStateDelegate;
import com.elvonia.sq.doctor.activity.main.fragment.binder.HomeFragmentSessionViewBinder;
import com.elvonia.sq.doctor.databinding.AppFragmentHomeBinding;
import com.elvonia.sq.doctor.myMessage.MyMessageActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingFragment;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.im.bean.ReceiveInfo;
import com.ixverel.bhc.im.bean.Session;
import com.ixverel.bhc.im.event.IMReceiveMsgEvent;
import com.ixverel.bhc.im.manager.HomeSessionListStateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: the home tab of HomeActivity. It shows the doctor's auth tip bar, the banner, the unread
 * count of the doctor's messages and the IM sessions, all loaded through HomeFragmentViewModel.
 */
public class HomeFragment extends BaseBindingFragment<AppFragmentHomeBinding> {

    private HomeFragmentViewModel mViewModel;

    private final List<Session> mSessions = new ArrayList<>();

    private HomeFragmentAdapter mAdapter;

    private AuthTipBarInfo mAuthTipBarInfo;

    public static HomeFragment getInstance(Bundle bundle) {
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_home;
    }

    @Override
    public void initData() {
        mViewModel = ViewModelProviders.of(this).get(HomeFragmentViewModel.class);
        mViewModel.onCreate();
        mBinding.setHomeFragment(this);
        mAdapter = new HomeFragmentAdapter(mSessions);
        mBinding.appHomeFragmentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.appHomeFragmentRecyclerView.setAdapter(mAdapter);
        // The delegates load the banner and the menu when their views are attached to the window.
        mBinding.appHomeFragmentBanner.setAttachStateChangeListener(new AutoScrollBannerStateDelegate(this, mBinding.appHomeFragmentBanner));
        mBinding.appHomeFragmentMenu.setAttachStateChangeListener(new MenuStateDelegate(this, mBinding.appHomeFragmentMenu));
    }

    @Override
    public void initListener() {
        mViewModel.observe1(this, new BaseObserver<AuthTipBarInfo>() {
            @Override
            public void onSuccess(AuthTipBarInfo info) {
                mAuthTipBarInfo = info;
                boolean show = info != null && info.isAuthTipsBarVisibility();
                mBinding.appHomeFragmentAuthGroup.setVisibility(show ? View.VISIBLE : View.GONE);
                mBinding.appHomeFragmentAuthTv.setVisibility(show ? View.VISIBLE : View.GONE);
                mBinding.appHomeFragmentAuthTv.setText(show ? info.getAuthTipsBarText() : "");
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
            }
        });
        mViewModel.observe2(this, new BaseObserver<HomeFragmentMsgBean>() {
            @Override
            public void onSuccess(HomeFragmentMsgBean msg) {
                showUnreadMessages(msg != null && msg.redNumber > 0);
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                showUnreadMessages(mViewModel.getMyMessageNumForDataBase());
            }
        });
        mBinding.appHomeFragmentAuthGroup.setOnClickListener(v -> {
            if (mAuthTipBarInfo != null && mAuthTipBarInfo.isClickTipSkip()) {
                RouterUtils.getInstance().navigation("/my/MyAuthActivity");
            }
        });
        mBinding.appHomeFragmentSecretaryGroup.setOnClickListener(v -> goToActivity(getActivity(), MyMessageActivity.class, null));
        mAdapter.getBinder().setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<Session, HomeFragmentSessionViewBinder.HomeFragmentBeanViewHolder>() {
            @Override
            public void onBinderItemClick(HomeFragmentSessionViewBinder.HomeFragmentBeanViewHolder holder, Session session, int position) {
                openSession(session);
            }
        });
        mViewModel.observe3(this, new BaseObserver<List<Session>>() {
            @Override
            public void onSuccess(List<Session> sessions) {
                mSessions.clear();
                if (sessions != null) {
                    mSessions.addAll(sessions);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
            }
        });
        // 收到聊天消息: the sessions and their unread counts are synced again
        subscribeEvent(new RxBus.SimpleReceivedListener<IMReceiveMsgEvent>() {
            @Override
            public void onReceived(IMReceiveMsgEvent imReceiveMsgEvent) {
                refreshHomeListData(true, false, false);
            }
        });
    }

    /** At its start and back from a chat: the sessions are synced, so those read there show as read. */
    @Override
    public void onResume() {
        super.onResume();
        // While the sessions are on screen, a message raises no notification.
        HomeSessionListStateManager.getInstance().setSessionVisible(!isHidden());
        refreshHomeListData(true, false, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        HomeSessionListStateManager.getInstance().setSessionVisible(false);
    }

    /** The home hides and shows its tabs: the sessions are on screen while this tab shows. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        HomeSessionListStateManager.getInstance().setSessionVisible(!hidden && isResumed());
    }

    @Override
    public void initViews() {
        // A tab's root: nothing to go back to, so the toolbar shows no back control.
        mBinding.BHCToolbar.setBHCLeftDrawable(null);
        // the sessions are synced by onResume, which follows
        mViewModel.getAuthData();
        mViewModel.getMyMessageNum();
    }

    @Override
    public void onReload() {
        refreshHomeListData(true, true, true);
    }

    /**
     * Reloads the home list: the sessions (synced with IM when refreshSession, else from the last
     * load), the doctor's auth state and the count of unread messages.
     */
    public void refreshHomeListData(boolean refreshSession, boolean refreshAuth, boolean refreshMessage) {
        mViewModel.getHomeListData(refreshSession);
        if (refreshAuth) {
            mViewModel.getAuthData();
        }
        if (refreshMessage) {
            mViewModel.getMyMessageNum();
        }
    }

    /**
     * Opens a session's chat as the IM module's notices do: a group session its group chat, a
     * single chat the chat with the other side.
     */
    private void openSession(Session session) {
        Bundle bundle = new Bundle();
        if (session.getSessionType() == ReceiveInfo.CHAT_TYPE_GROUP) {
            bundle.putLong("im_key_chat_group_id", session.getSessionId());
            bundle.putString("im_key_chat_group_name", session.getSessionName());
            RouterUtils.getInstance().navigationWithBundle("/im/GroupChatActivity", bundle);
        } else {
            bundle.putLong("im_key_chat_id", session.getSessionId());
            bundle.putString("im_key_other_id", session.getOtherId());
            bundle.putString("im_key_chat_name", session.getSessionName());
            bundle.putInt("im_key_chat_role", session.getRole());
            bundle.putString("im_key_chat_avatar", session.getSessionAvatar());
            RouterUtils.getInstance().navigationWithBundle("/im/ChatActivity", bundle);
        }
    }

    private void showUnreadMessages(boolean unread) {
        mBinding.appHomeFragmentSecretaryUnreadNum.setVisibility(unread ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        if (mViewModel != null) {
            mViewModel.onDestroy();
        }
        super.onDestroy();
    }
}
