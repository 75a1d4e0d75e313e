/*
 * Lists the stored server domains and lets the user switch to one of them, or to a custom domain
 * that must first answer a test request. initData gets the view model and the current selection
 * from DoMainStore. initListener uses that view model to wire two observers: the first fills the
 * list, and the second turns a ping result into a new entry and switches to it. Item clicks are
 * routed by position. A switch that changes the isProduct flag clears the JS bridge whitelist
 * cache, logs out if needed, reconfigures and opens the login page. Any other switch just stores
 * the selection and redraws the list.
 */
package com.ixverel.bhc.my.switch_domain;

import android.app.Application;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.callback.LogoutResultListener;
import com.ixverel.bhc.base.event.LogoutEvent;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.router.router_service.IUserService;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.base.web.js_bridge.white_list.JsBridgeDoMainWhiteHelper;
import com.ixverel.bhc.base.widget.dialog.BHCCommonDialog;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.databinding.MyActivitySwitchDomainBinding;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/my/SwitchDoMainActivity")
public class SwitchDoMainActivity extends BaseBindingListActivity<MyActivitySwitchDomainBinding, SwitchDoMainAdapter> {

    /**
     * Created in initData. All observers and requests on this screen go through it, so
     * initListener depends on initData having run first.
     */
    private SwitchDoMainViewModel mSwitchDoMainViewModel;

    /**
     * Selection read from DoMainStore. Clicked rows are compared against it to skip re-selecting
     * the same domain and to detect an environment change. It is only re-read in
     * switchDoMainAndRefresh, because the environment path navigates to the login page instead.
     */
    private SwitchDoMain currentDoMain;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 初始隐藏键盘，键盘弹出时调整布局大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_switch_domain;
    }

    @Override
    public void initData() {
        mSwitchDoMainViewModel = ViewModelProviders.of(this).get(SwitchDoMainViewModel.class);

        currentDoMain = DoMainStore.getInstance().getCurrentConfig();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListener() {
        // First channel, the domain list. On failure the holder view shows the error from the
        // response before the list is updated with no data.
        mSwitchDoMainViewModel.observe1(this, new BaseObserver<List<SwitchDoMain>>() {
            @Override
            public void onSuccess(List<SwitchDoMain> data) {
                updateData(data, true);
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(netResponseInfo);
                updateData(null, false);
            }
        });

        // Second channel, the result of pingCustomDoMain. Every branch closes the loading dialog
        // opened after the input dialog is confirmed. A false success flag and a pipeline failure
        // show the same toast.
        mSwitchDoMainViewModel.observe2(this, new BaseObserver<PingDoMainResponse>() {
            @Override
            public void onSuccess(PingDoMainResponse data) {
                dismissLoadingDialog();
                if (data.success) {
                    // 先记录自定义的
                    SwitchDoMain customDoMain = new SwitchDoMain(data.doMainDesc, data.doMain);
                    // The entry is appended to the list the adapter returns, so the later
                    // setAllDoMain call, which reads getAdapter().getDatas(), includes the custom
                    // domain in what it stores.
                    List<SwitchDoMain> datas = getAdapter().getDatas();
                    if (datas == null) datas = new ArrayList<>();
                    datas.add(customDoMain);

                    // 然后进行切换
                    doSwitchDoMain(customDoMain);
                } else {
                    postToast("您所配置的域名无法连接，请重新配置！");
                }
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                dismissLoadingDialog();
                postToast("您所配置的域名无法连接，请重新配置！");
            }
        });

        getAdapter().getBinder().setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<SwitchDoMain, SwitchDoMainViewBinder.SwitchDoMainViewHolder>() {
            @Override
            public void onBinderItemClick(@NonNull SwitchDoMainViewBinder.SwitchDoMainViewHolder holder, @NonNull final SwitchDoMain data, int position) {
                // Position 0 does nothing, position 1 opens the custom-domain input, and later
                // positions are real domains. A row whose itemContent equals the current one only
                // shows a toast. For example, tapping the active row at position 3 gives the
                // toast, while tapping any other row opens the confirm dialog.
                switch (position) {
                    case 0:
                        break;
                    case 1:
                        showInputCustomDoMainDialog();
                        break;
                    default:
                        // 判断是否是当前环境
                        if (currentDoMain != null && currentDoMain.itemContent.equals(data.itemContent)) {
                            postToast("当前已经是 " + data.itemDesc + " 啦！");
                        } else {
                            showSwitchDoMainDialog(data);
                        }
                        break;
                }
            }
        });

        // The loading view is shown before the request, so the holder has a visible state until
        // the first observer fires.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mSwitchDoMainViewModel.getDoMainList();
    }

    /**
     * 展示域名切换弹窗
     */
    private void showSwitchDoMainDialog(final SwitchDoMain selectDoMain) {
        // Confirming calls doSwitchDoMain with the row captured here; the listener ignores the
        // result object it receives.
        BHCCommonDialog.showConfirm(
                getApplicationContext()
                , "提示"
                , "您确定要切换至 " + selectDoMain.itemDesc + " 吗？"
                , "确定"
                , "取消"
                , true
                , true
                , getSupportFragmentManager()
                , new BHCCommonDialog.DialogConfirmListener() {
                    @Override
                    public void result(Object result) {
                        doSwitchDoMain(selectDoMain);
                    }
                }
                , null
        );
    }

    /**
     * 展示自定义域名输入弹窗
     */
    private void showInputCustomDoMainDialog() {
        // The input dialog returns a list of strings. pingCustomDoMain reads index 0 as the domain
        // and index 1 as its description. The loading dialog shown on confirm is closed by the
        // second observer.
        BHCCommonDialog.showInput(
                getApplicationContext()
                , "自定义域名【只支持测试域名】"
                , ""
                , "请输入域名【只支持测试域名哦】"
                , "请输入域名描述"
                , false
                , false
                , true
                , getSupportFragmentManager()
                , new BHCCommonDialog.DialogConfirmListener<List<String>>() {
                    @Override
                    public void result(List<String> result) {
                        showLoadingDialog();
                        mSwitchDoMainViewModel.pingCustomDoMain(result);
                    }
                }
                , null
        );
    }

    /**
     * Pull-to-refresh and load-more are both off, so the empty onRefresh and onLoadMore callbacks
     * are not expected to run. The list is loaded once, from initListener.
     */
    @Override
    public boolean isDisableRefresh() {
        return true;
    }

    @Override
    public boolean isDisableLoadMore() {
        return true;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int page) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int page, int pageSize) {
    }

    @Override
    public void onReload() {
    }

    /**
     * 是否环境切换
     */
    private boolean isEnvironmentChange(SwitchDoMain switchDoMain) {
        // True only when both are non-null and their isProduct values differ, for example current
        // 1 and selected 0. If either is null, the switch is handled as one within the same
        // environment.
        return currentDoMain != null && switchDoMain != null && currentDoMain.isProduct() != switchDoMain.isProduct();
    }

    /**
     * Every switch passes through here, both from the confirm dialog and from a successful
     * custom-domain ping.
     */
    private void doSwitchDoMain(final SwitchDoMain selectDoMain) {
        if (isEnvironmentChange(selectDoMain)) {
            // 环境切换时，清除缓存的 jsBridge 域名白名单
            new JsBridgeDoMainWhiteHelper().clearCacheJsBridgeDoMainWhiteSet();

            // When logged in, the logout must finish before switchEnvironment runs. If the logout
            // throws, only a toast is shown and switchEnvironment is not called, although the
            // whitelist cache has already been cleared.
            if (AccountServiceManager.getInstance().isLogin()) {
                ((IUserService) RouterUtils.getInstance().navigationService("/user/service")).logout(SwitchDoMainActivity.this, new LogoutResultListener() {
                    @Override
                    public void onLogoutFinish() {
                        switchEnvironment(selectDoMain, true);
                    }

                    @Override
                    public void onLogoutException(Exception e) {
                        postToast("域名切换失败" + e.getMessage());
                    }
                });
            } else {
                switchEnvironment(selectDoMain, false);
            }
        } else {
            switchDoMainAndRefresh(selectDoMain);
        }
    }

    /**
     * 切换环境
     *
     * @param selectedSwitchDoMainVO 选中的域名
     * @param logout                 切换前是否执行了退出登录
     */
    private void switchEnvironment(SwitchDoMain selectedSwitchDoMainVO, boolean logout) {
        // Stores the list and the new selection in DoMainStore, then hands the same selection to
        // the config service before the reflective step runs.
        DoMainStore.getInstance().setAllDoMain(getAdapter().getDatas(), selectedSwitchDoMainVO);

        ConfigServiceManager.getInstance().setSwitchDoMain(selectedSwitchDoMainVO);
        try {
            // Looks up a class by name and calls its public no-argument switchDoMain on an
            // instance built from the Application. Any failure, such as a missing class or method
            // or an exception thrown inside, is only logged. The flow then continues to the logout
            // event and the login page.
            Class<?> switchDoMainProcessCreatorClass = Class.forName("com.elvonia.sq.doctor.multidex.process.creator.SwitchDoMainProcessCreator");
            Constructor<?> switchDoMainProcessCreatorConstructor = switchDoMainProcessCreatorClass.getConstructor(Application.class);
            Object switchDoMainProcessCreator = switchDoMainProcessCreatorConstructor.newInstance(BHCAppHolder.getApp());

            Method switchDoMainMethod = switchDoMainProcessCreatorClass.getMethod("switchDoMain");
            switchDoMainMethod.invoke(switchDoMainProcessCreator);
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }

        // The LogoutEvent is posted only when doSwitchDoMain actually performed a logout first.
        if (logout) RxBus.getInstance().post(new LogoutEvent());

        // 跳转到登录页
        RouterUtils.getInstance().navigation("/user/IxveRelLoginActivity");
    }

    /**
     * 切换域名后，刷新列表
     */
    private void switchDoMainAndRefresh(SwitchDoMain selectedSwitchDoMainVO) {
        // setAllDoMain returns the list to show; when it is null the adapter keeps its old rows.
        // currentDoMain is re-read afterwards, so later clicks compare against the new selection,
        // and the config service gets the store's current value rather than the argument.
        List<SwitchDoMain> list = DoMainStore.getInstance().setAllDoMain(getAdapter().getDatas(), selectedSwitchDoMainVO);
        if (list != null) updateData(list, true);

        currentDoMain = DoMainStore.getInstance().getCurrentConfig();

        ConfigServiceManager.getInstance().setSwitchDoMain(currentDoMain);
    }
}
