/*
 * Runs a function-menu widget: clicks, data loading and cleanup. When the menu attaches, it first
 * shows the cached menu list, or four default native items. It then requests a fresh list from the
 * network, caches a non-empty result and redraws only when that list's JSON differs from the
 * previous cache. A click on a native item opens a local screen chosen by a string id, and some of
 * these first check the account's authentication status. A click on a web item opens a web screen
 * through the router, with title, URL and share fields in a Bundle. The constructor registers the
 * delegate with the owner's lifecycle; ON_DESTROY unregisters it, and detaching from the window
 * cancels the pending menu request.
 */
package com.elvonia.sq.doctor.activity.main.fragment.menu;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.EnergizeActivity;
import com.elvonia.sq.doctor.bizmodule.referral.doctor_cooperation.DoctorCooperationActivity;
import com.elvonia.sq.doctor.widget.function_menu.FunctionMenu;
import com.elvonia.sq.doctor.widget.function_menu.FunctionMenuRequest;
import com.elvonia.sq.doctor.widget.function_menu.MenuItem;
import com.ixverel.bhc.base.ahbase.BaseActivity;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.callback.ViewAttachStateChangeListener;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.router.router_service.ISignPermissionCheckCallBack;
import com.ixverel.bhc.base.store.BHCStoreUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.utils.java.BHCJavaCollections;
import com.ixverel.bhc.health.epidemicControl.EpidemicControlActivity;
import com.ixverel.bhc.health.familyMedicineServce.FamilyMedicineServiceActivity;
import com.ixverel.bhc.resident.CheckSignPermissionUtils;
import com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 功能菜单的点击处理与数据加载，随 LifecycleOwner 销毁时注销
 */
public class MenuStateDelegate implements LifecycleObserver, ViewAttachStateChangeListener {

    /**
     * Owner whose lifecycle this delegate observes; when null, no observer is added or removed.
     */
    private LifecycleOwner mLifecycleOwner;
    /**
     * Widget whose Context must be a BaseActivity for clicks to do anything; when null, no click
     * listener is set and nothing loads on attach.
     */
    private FunctionMenu mFunctionMenu;
    /**
     * Latest request started by getFunctionMenuData, kept so that onDetachedFromWindow can cancel
     * it; each attach replaces it.
     */
    private FunctionMenuRequest mFunctionMenuRequest;

    /**
     * Registers as a lifecycle observer so that onDestroy runs, and forwards each menu click to
     * onMenuItemClick, dropping the page and position.
     */
    public MenuStateDelegate(LifecycleOwner lifecycleOwner, FunctionMenu functionMenu) {
        mLifecycleOwner = lifecycleOwner;
        mFunctionMenu = functionMenu;
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().addObserver(this);
        }
        if (mFunctionMenu != null) {
            mFunctionMenu.setOnMenuItemClickListener(new FunctionMenu.OnMenuItemClickListener() {

                @Override
                public void onMenuItemClick(int page, int position, MenuItem menuItem) {
                    MenuStateDelegate.this.onMenuItemClick(menuItem);
                }
            });
        }
    }

    /**
     * 菜单点选时的动作设定
     *
     * @param menuItem 点选的菜单项
     */
    private void onMenuItemClick(MenuItem menuItem) {
        BaseActivity baseActivity = null;
        try {
            // The cast fails for any Context that is not a BaseActivity; the exception is
            // swallowed, baseActivity stays null and the click is ignored.
            baseActivity = (BaseActivity) mFunctionMenu.getContext();
        } catch (Exception ignored) {
        }
        if (baseActivity == null) {
            return;
        }
        // Native items switch on a string id; an id other than "1" to "8" falls through the switch
        // and does nothing.
        if (menuItem.isNativeMenu()) {
            // 跳到本地页面
            switch (menuItem.getNativeMenuId()) {
                case "1":
                    //签约
                    int authenticationStatus = AccountServiceManager.getInstance().getAccount().authenticationStatus;
                    switch (authenticationStatus) {
                        case 0:
                        case 2:
                            BHCToastUtils.popUpToast(R.string.add_request_in_certification_tips);
                            break;
                        case 1:
                            signPermission(baseActivity);
                            break;
                        case 3:
                        default:
                            BHCToastUtils.popUpToast(R.string.add_request_in_certification_tips_no);
                            break;
                    }
                    break;
                case "2":
                    //家庭医生服务
                    authenticationStatus = AccountServiceManager.getInstance().getAccount().authenticationStatus;
                    switch (authenticationStatus) {
                        case 0:
                        case 2:
                            BHCToastUtils.popUpToast(R.string.add_request_in_certification_tips);
                            break;
                        case 1:
                            baseActivity.goActivity(FamilyMedicineServiceActivity.class);
                            break;
                        case 3:
                        default:
                            BHCToastUtils.popUpToast(R.string.add_request_in_certification_tips_no);
                            break;
                    }
                    break;
                case "3":
                    //赋能
                    baseActivity.goActivity(EnergizeActivity.class);
                    break;
                case "4":
                    //我的服务量
                    RouterUtils.getInstance().navigation("/health/WorkloadStatisticsActivity");
                    break;
                case "5":
                    //居民管理列表
                    RouterUtils.getInstance().navigation("/resident/ResidentSelectListActivity");
                    break;
                case "6":
                    //双向转诊
                    baseActivity.goActivity(DoctorCooperationActivity.class);
                    break;
                case "7":
                    //疾控事件
                    baseActivity.goActivity(EpidemicControlActivity.class);
                    break;
                case "8":
                    //核酸
                    RouterUtils.getInstance().navigation("/health/NucleicAcidTestActivity");

                    break;
            }
        } else {
            //打开网页
            Bundle bundle = new Bundle();
            // These keys are what the "/app/WebActivity" route receives; each value goes in as the
            // item returns it, null included.
            bundle.putString("activity_title", menuItem.getWebMenuTitle());
            bundle.putString("loading_weburl", menuItem.getWebMenuUrl());
            bundle.putString("share_url", menuItem.getWebMenuShareUrl());
            bundle.putString("share_title", menuItem.getWebMenuShareTitle());
            bundle.putString("share_content", menuItem.getWebMenuShareDesc());
            bundle.putString("share_picurl", menuItem.getWebMenuImage());
            RouterUtils.getInstance().navigationWithBundle("/app/WebActivity", bundle);
        }
    }

    /**
     * 签约
     *
     * @param baseActivity 当前页面
     */
    private void signPermission(BaseActivity baseActivity) {
        // The dialog is shown before the asynchronous check, and both callback branches dismiss
        // it, so it shows only while the check is pending.
        baseActivity.showLoadingDialog(BHCContextCompat.getString(R.string.listview_loading));
        CheckSignPermissionUtils.checkSignPermission(new ISignPermissionCheckCallBack() {
            @Override
            public void onHasSignPermission() {
                baseActivity.dismissLoadingDialog();
                // Builds the resident bean with identity type 1 and its matching name, then passes
                // it with search source type 1 to the search screen.
                ResidentBaseInfoBean residentBaseInfoBean = new ResidentBaseInfoBean();
                residentBaseInfoBean.identityName = BHCContextCompat.getString(R.string.bhc_cm_patient_add_activity_identity_card_type1);
                residentBaseInfoBean.identityType = 1;
                Bundle bundle = new Bundle();
                bundle.putInt("search_resident_from_type", 1);
                bundle.putParcelable("resident_base_info", residentBaseInfoBean);
                RouterUtils.getInstance().navigationWithBundle("/resident/ResidentBaseInfoSearchActivity", bundle);
            }

            @Override
            public void onCheckFail(String message) {
                // On failure, the dialog is dismissed and the checker's message is shown as a
                // toast.
                baseActivity.dismissLoadingDialog();
                BHCToastUtils.popUpToast(message);
            }
        });
    }

    /**
     * Only removes this observer from the owner's lifecycle; the menu request is cancelled
     * separately in onDetachedFromWindow.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(this);
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (mFunctionMenu != null) {
            // Cached or default data is shown first, so the menu is not empty while the network
            // request runs.
            List<MenuItem> menuItemList = getLocalCacheFunctionMenuData();
            mFunctionMenu.setMenuData(menuItemList);
            getFunctionMenuData();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (mFunctionMenuRequest != null) {
            // Cancels only the most recent request; earlier ones were already replaced in the
            // field.
            mFunctionMenuRequest.cancel();
        }
        if (mFunctionMenu != null) {
            // Clears the menu's attach-state listener reference.
            mFunctionMenu.setAttachStateChangeListener(null);
        }
    }

    /**
     * Key in the per-user store for the JSON array of menu items written by getFunctionMenuData.
     */
    private static final String STORE_KEY_CACHE_FUNCTION_MENU_DATA = "cache_function_data";

    /**
     * Never returns null or an empty list. A parse exception, a null result or an empty result all
     * give four native defaults with ids "1" to "4" and orders 1 to 4. With nothing stored,
     * cacheData is null, and whichever of these paths parseJson2List takes, the caller gets the
     * defaults.
     */
    private List<MenuItem> getLocalCacheFunctionMenuData() {
        List<MenuItem> functionMenuDatas;
        String cacheData = BHCStoreUtils.userDataStore().getString(STORE_KEY_CACHE_FUNCTION_MENU_DATA, null);
        try {
            functionMenuDatas = JsonUtils.parseJson2List(cacheData, MenuItem.class);
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
            // The exception path logs, builds the defaults and returns at once, skipping the empty
            // check below.
            functionMenuDatas = new ArrayList<>();
            functionMenuDatas.add(new MenuItem(1, true, BHCContextCompat.getString(R.string.patitent_sign), R.drawable.icon_message_sign_patient, "1", null, null, null, null, null, null));
            functionMenuDatas.add(new MenuItem(2, true, BHCContextCompat.getString(R.string.family_doctor_service), R.drawable.icon_message_family_service, "2", null, null, null, null, null, null));
            functionMenuDatas.add(new MenuItem(3, true, BHCContextCompat.getString(R.string.energize), R.drawable.icon_message_energize, "3", null, null, null, null, null, null));
            functionMenuDatas.add(new MenuItem(4, true, BHCContextCompat.getString(R.string.my_count), R.drawable.icon_message_count, "4", null, null, null, null, null, null));
            return functionMenuDatas;
        }
        if (functionMenuDatas == null || functionMenuDatas.size() == 0) {
            functionMenuDatas = new ArrayList<>();
            functionMenuDatas.add(new MenuItem(1, true, BHCContextCompat.getString(R.string.patitent_sign), R.drawable.icon_message_sign_patient, "1", null, null, null, null, null, null));
            functionMenuDatas.add(new MenuItem(2, true, BHCContextCompat.getString(R.string.family_doctor_service), R.drawable.icon_message_family_service, "2", null, null, null, null, null, null));
            functionMenuDatas.add(new MenuItem(3, true, BHCContextCompat.getString(R.string.energize), R.drawable.icon_message_energize, "3", null, null, null, null, null, null));
            functionMenuDatas.add(new MenuItem(4, true, BHCContextCompat.getString(R.string.my_count), R.drawable.icon_message_count, "4", null, null, null, null, null, null));

        }
        return functionMenuDatas;
    }

    /**
     * 获取功能图标的数据
     */
    private void getFunctionMenuData() {
        // A new request is created on every attach and stored so that detach can cancel it.
        mFunctionMenuRequest = new FunctionMenuRequest();
        mFunctionMenuRequest.schedule(new BHCNetResponseListener<List<MenuItem>>() {

            @Override
            public void onSuccess(List<MenuItem> functionMenuDatas) {
                // Sorts ascending by menuOrder before caching and comparing, so the stored JSON
                // keeps the sorted order; orders 3, 1, 2 become 1, 2, 3.
                BHCJavaCollections.sort(functionMenuDatas, new Comparator<MenuItem>() {

                    @Override
                    public int compare(MenuItem o1, MenuItem o2) {
                        return o1.getMenuOrder() - o2.getMenuOrder();
                    }
                });
                // Read before the put below, so the comparison is against the previous cache or
                // the defaults, not against the data just written.
                List<MenuItem> localData = getLocalCacheFunctionMenuData();
                // Only a non-empty result overwrites the cache; an empty list leaves the old cache
                // in place.
                if (functionMenuDatas != null && functionMenuDatas.size() > 0) {
                    // 缓存到用户数据存储中
                    BHCStoreUtils.userDataStore().put(STORE_KEY_CACHE_FUNCTION_MENU_DATA, JsonUtils.parseBean2json(functionMenuDatas));
                }
                // Compares the serialized JSON. Equal strings mean the menu already shows this
                // data from onAttachedToWindow, so it is not redrawn.
                if (JsonUtils.parseBean2json(localData).equals(JsonUtils.parseBean2json(functionMenuDatas))) {
                    ElvoNiaLog.e("FunctionMenu", "\u7f51\u7edc\u6570\u636e\u4e0e\u672c\u5730\u6570\u636e\u4e00\u81f4\uff0c\u4e0d\u5237\u65b0");
                } else {
                    if (mFunctionMenu != null) {
                        // An empty server list never matches the non-empty local list, so the menu
                        // is set to that empty list while the cache keeps its old content.
                        mFunctionMenu.setMenuData(functionMenuDatas);
                    }
                }
            }

            // On failure the data shown on attach stays as it is, and the cache is untouched.
            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                //网络异常
            }
        });
    }
}
