/*
 * Delivers menu items to observers in two steps. It first publishes the cached list synchronously,
 * or a built-in four-item default when the cache is missing, empty or unreadable. It then requests
 * the server list, stores any non-empty reply in the cache, and publishes the reply only when its
 * JSON differs from the list already shown.
 */
package com.elvonia.sq.doctor.widget.function_menu;

import android.app.Application;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.store.BHCStoreUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.java.BHCJavaCollections;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class FunctionMenuViewModel extends BaseDefaultViewModel<List<MenuItem>> {


    private final List<String> SUPPORT_NATIVE_MENU_IDS = new ArrayList<>(5);

    public FunctionMenuViewModel(@NonNull Application application) {
        super(application);
        SUPPORT_NATIVE_MENU_IDS.add("1");
        SUPPORT_NATIVE_MENU_IDS.add("2");
        SUPPORT_NATIVE_MENU_IDS.add("3");
        SUPPORT_NATIVE_MENU_IDS.add("4");
        SUPPORT_NATIVE_MENU_IDS.add("5");
    }

    /**
     * The published cache list is also handed to the request callback as the baseline for the
     * later comparison.
     */
    public void getFunctionMenuData() {

        List<MenuItem> localCacheDatas = getLocalCacheFunctionMenuData();
        setValue(new BaseSuccessResponse<>(localCacheDatas));

        // 网络请求
        getRemoteFunctionMenuData(localCacheDatas);
    }

    private List<MenuItem> getLocalCacheFunctionMenuData() {
        // Returns null when the key has never been written, which leads to the default list below.
        String localCache = BHCStoreUtils.userDataStore().getString("cache_function_data", null);
        List<MenuItem> localCacheDatas;
        // Any parse failure yields null; an Exception is logged, while other Throwables are
        // dropped silently.
        try {
            localCacheDatas = JsonUtils.parseJson2List(localCache, MenuItem.class);
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
            localCacheDatas = null;
        } catch (Throwable t) {
            localCacheDatas = null;
        }
        // 缓存不可用时使用默认菜单
        if (localCacheDatas == null || localCacheDatas.size() == 0) {
            localCacheDatas = new ArrayList<>();
            localCacheDatas.add(new MenuItem(1, true, BHCContextCompat.getString(R.string.patitent_sign), R.drawable.icon_message_sign_patient,"1",null,null,null,null,null,null));
            localCacheDatas.add(new MenuItem(2, true, BHCContextCompat.getString(R.string.family_doctor_service), R.drawable.icon_message_family_service,"2",null,null,null,null,null,null));
            localCacheDatas.add(new MenuItem(3, true, BHCContextCompat.getString(R.string.energize), R.drawable.icon_message_energize,"3",null,null,null,null,null,null));
            localCacheDatas.add(new MenuItem(4, true, BHCContextCompat.getString(R.string.my_count), R.drawable.icon_message_count,"4",null,null,null,null,null,null));
        }
        return localCacheDatas;
    }

    /**
     * The baseline is whatever was published, which is the default list when the cache was empty.
     */
    private void getRemoteFunctionMenuData(List<MenuItem> localCacheMenuData) {

        FunctionMenuRequest request = new FunctionMenuRequest();
        request.schedule(new BHCNetResponseListener<List<MenuItem>>() {
            @Override
            public void onSuccess(List<MenuItem> netData) {
                try {
                    BHCJavaCollections.sort(netData, new Comparator<MenuItem>() {
                        @Override
                        public int compare(MenuItem o1, MenuItem o2) {
                            // Sorts by ascending menu order; for example, orders 3, 1 and 2 end up
                            // as 1, 2, 3.
                            return o1.getMenuOrder() - o2.getMenuOrder();
                        }
                    });

                    // 缓存网络数据到本地
                    if (netData != null && netData.size() > 0) {
                        // The cache is written before the comparison, so even an unchanged reply
                        // refreshes the stored copy.
                        BHCStoreUtils.userDataStore().put("cache_function_data", JsonUtils.parseBean2json(netData));
                    }

                    // 避免刷新
                    String localCacheData = JsonUtils.parseBean2json(localCacheMenuData);
                    String netDataStr = JsonUtils.parseBean2json(netData);
                    if (localCacheData.equals(netDataStr)) {
                        ElvoNiaLog.e("FunctionMenu", "网络数据与本地数据一致，不刷新");
                        return;
                    }
                    postValue(new BaseSuccessResponse<>(netData));
                } catch (Exception e) {
                    ElvoNiaLog.logException(e);
                }
            }

            // Failures are ignored, so the cached or default list stays on screen.
            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {

            }
        });
    }

}
