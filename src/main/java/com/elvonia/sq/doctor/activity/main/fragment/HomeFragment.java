package com.elvonia.sq.doctor.activity.main.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.main.fragment.autoscrollbanner.AutoScrollBannerStateDelegate;
import com.elvonia.sq.doctor.activity.main.fragment.bean.AuthTipBarInfo;
import com.elvonia.sq.doctor.activity.main.fragment.bean.HomeFragmentData;
import com.elvonia.sq.doctor.activity.main.fragment.bean.HomeFragmentMsgBean;
import com.elvonia.sq.doctor.activity.main.fragment.binder.HomeFragmentSessionViewBinder;
import com.elvonia.sq.doctor.activity.main.fragment.menu.MenuStateDelegate;
import com.elvonia.sq.doctor.databinding.AppFragmentHomeBinding;
import com.elvonia.sq.doctor.myMessage.MyMessageActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingFragment;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.im.bean.Session;
import com.ixverel.bhc.im.event.IMReceiveMsgEvent;
import com.ixverel.bhc.im.event.IMReceiveOfflineMsgEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页tab：认证提示条、banner、功能菜单、我的消息入口和会话列表
 */
public class HomeFragment extends BaseBindingFragment<AppFragmentHomeBinding> {

    private HomeFragmentViewModel mHomeFragmentViewModel;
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
        mHomeFragmentViewModel = ViewModelProviders.of(this).get(HomeFragmentViewModel.class);
        mHomeFragmentViewModel.onCreate();
        mBinding.setHomeFragment(this);

        mAdapter = new HomeFragmentAdapter(new ArrayList<Session>());
        mBinding.appHomeFragmentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.appHomeFragmentRecyclerView.setAdapter(mAdapter);

        // 功能菜单与banner在挂到窗口时加载数据，离开窗口时取消请求
        mBinding.appHomeFragmentMenu.setAttachStateChangeListener(new MenuStateDelegate(this, mBinding.appHomeFragmentMenu));
        mBinding.appHomeFragmentBanner.setAttachStateChangeListener(new AutoScrollBannerStateDelegate(this, mBinding.appHomeFragmentBanner));
    }

    @Override
    public void initListener() {
        mHomeFragmentViewModel.observe1(this, new BaseObserver<AuthTipBarInfo>() {
            @Override
            public void onSuccess(AuthTipBarInfo authTipBarInfo) {
                mAuthTipBarInfo = authTipBarInfo;
                if (authTipBarInfo == null || !authTipBarInfo.isAuthTipsBarVisibility()) {
                    mBinding.appHomeFragmentAuthGroup.setVisibility(View.GONE);
                } else {
                    mBinding.appHomeFragmentAuthGroup.setVisibility(View.VISIBLE);
                    mBinding.appHomeFragmentAuthTv.setText(authTipBarInfo.getAuthTipsBarText());
                }
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
            }
        });

        mHomeFragmentViewModel.observe2(this, new BaseObserver<HomeFragmentMsgBean>() {
            @Override
            public void onSuccess(HomeFragmentMsgBean msgBean) {
                refreshMyMessageNumber(msgBean.redNumber);
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
            }
        });

        mHomeFragmentViewModel.observe3(this, new BaseObserver<List<Session>>() {
            @Override
            public void onSuccess(List<Session> sessions) {
                mAdapter.getDatas().clear();
                if (sessions != null) {
                    mAdapter.getDatas().addAll(sessions);
                }
                mAdapter.notifyDataSetChanged();
                // 首页tab的未读角标
                LiveDataBus.get().with("app_unread_msg_number_change_live_data_bus_key", Integer.class)
                        .postValue(HomeFragmentData.mUnreadMsgTotalNumber);
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
            }
        });

        mAdapter.getBinder().setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<Session, HomeFragmentSessionViewBinder.HomeFragmentBeanViewHolder>() {
            @Override
            public void onBinderItemClick(@NonNull HomeFragmentSessionViewBinder.HomeFragmentBeanViewHolder holder, @NonNull Session session, int position) {
                openSession(session);
            }
        });

        mBinding.appHomeFragmentAuthGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAuthTipBarInfo != null && mAuthTipBarInfo.isClickTipSkip()) {
                    RouterUtils.getInstance().navigation("/my/MyAuthActivity");
                }
            }
        });

        mBinding.appHomeFragmentSecretaryGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(getActivity(), MyMessageActivity.class, null);
            }
        });

        // 收到聊天消息后刷新会话列表
        subscribeEvent(new RxBus.SimpleReceivedListener<IMReceiveMsgEvent>() {
            @Override
            public void onReceived(IMReceiveMsgEvent event) {
                refreshHomeListData(true, false, false);
            }
        });
        subscribeEvent(new RxBus.SimpleReceivedListener<IMReceiveOfflineMsgEvent>() {
            @Override
            public void onReceived(IMReceiveOfflineMsgEvent event) {
                refreshHomeListData(true, false, false);
            }
        });
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onReload() {
        refreshHomeListData(true, true, true);
    }

    /**
     * 刷新首页数据；HomeActivity 切到首页tab时经反射调用
     *
     * @param refreshSession    重新同步会话列表，否则沿用上次的列表
     * @param refreshAuth       重新查询医生认证状态
     * @param refreshMsgFromNet 我的消息数量从网络查询，否则从本地数据库查询
     */
    public void refreshHomeListData(boolean refreshSession, boolean refreshAuth, boolean refreshMsgFromNet) {
        if (mHomeFragmentViewModel == null) {
            return;
        }
        mHomeFragmentViewModel.getHomeListData(refreshSession);
        if (refreshAuth) {
            mHomeFragmentViewModel.getAuthData();
        }
        if (refreshMsgFromNet) {
            mHomeFragmentViewModel.getMyMessageNum();
        } else {
            refreshMyMessageNumber(mHomeFragmentViewModel.getMyMessageNumForDataBase() ? -1 : 0);
        }
    }

    /**
     * @param number 未读数量；-1 表示有未读但数量未知，只显示角标
     */
    private void refreshMyMessageNumber(int number) {
        if (number == 0) {
            mBinding.appHomeFragmentSecretaryUnreadNum.setVisibility(View.GONE);
        } else {
            mBinding.appHomeFragmentSecretaryUnreadNum.setVisibility(View.VISIBLE);
            mBinding.appHomeFragmentSecretaryUnreadNum.setText(number < 0 ? "" : number > 99 ? "99+" : String.valueOf(number));
        }
    }

    private void openSession(Session session) {
        Bundle bundle = new Bundle();
        if (session.getSessionType() == 2) {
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

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            refreshHomeListData(true, true, true);
        }
    }

    @Override
    public void onDestroy() {
        if (mHomeFragmentViewModel != null) {
            mHomeFragmentViewModel.onDestroy();
        }
        super.onDestroy();
    }
}
