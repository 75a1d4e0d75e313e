/*
 * Builds the set of hosts whose pages may receive JS bridge injection and installs it as the
 * JSInjectManager interceptor. ensureJsBridgeDoMainWhiteSet starts from the cached set, or from
 * the built-in local set when the cache is empty, merges hosts from the domain-switch config,
 * installs the interceptor and then requests the remote list. On success the request rebuilds the
 * field from local, config and remote hosts and caches the result for later launches. The
 * interceptor reads the field on every check, so a later replacement affects later checks.
 */
package com.ixverel.bhc.base.web.js_bridge.white_list;

import android.net.Uri;
import android.webkit.WebView;

import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.router.router_service.IDoMainService;
import com.ixverel.bhc.base.store.BHCStoreUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.js_bridge.JSInjectInterceptor;
import com.ixverel.bhc.js_bridge.JSInjectManager;

import java.util.HashSet;
import java.util.Set;

/**
 * web注入域名白名单处理
 */
public class JsBridgeDoMainWhiteHelper {

    //域名白名单保存的key
    private static final String JS_BRIDGE_DOMAIN_WHITE_SET_STORE_KEY = "js_bridge_domain_white_set_store_key";
    //域名白名单set
    private HashSet<String> mDoMainWhiteSet;

    /**
     * 完善域名白名单策略
     */
    public void ensureJsBridgeDoMainWhiteSet() {
        //获取缓存
        Set<String> stringSet = BHCStoreUtils.defaultStore().getStringSet(JS_BRIDGE_DOMAIN_WHITE_SET_STORE_KEY);
        //没有缓存，采用本地域名白名单
        if (stringSet == null || stringSet.isEmpty()) {
            // An empty cached set counts as no cache, so the built-in hosts are used.
            mDoMainWhiteSet = getLocalJsBridgeDoMainWhiteSet();
        } else {
            //有缓存，采用缓存
            mDoMainWhiteSet = (HashSet<String>) stringSet;
            //域名白名单配置信息
            HashSet<String> doMainWhite = getDoMainConfigWhiteSet();
            //合并域名白名单
            if (mDoMainWhiteSet != null && doMainWhite != null) {
                // Config hosts are added to the cached set object itself, not to a copy.
                mDoMainWhiteSet.addAll(doMainWhite);
            }
        }
        //注入域名白名单过滤
        JSInjectManager.getInstance().setJSInjectInterceptor(new JSInjectInterceptor() {
            @Override
            public boolean intercept(WebView wb, String url) {
                // Returning true means intercept, so a null URL never gets the bridge.
                if (url == null) {
                    return true;
                }
                //获取host
                String host = Uri.parse(url).getHost();

                //返回值: true,拦截;false,不拦截
                boolean intercept = true;
                //js桥 简单白名单机制
                if (mDoMainWhiteSet != null && !mDoMainWhiteSet.isEmpty()) {
                    ElvoNiaLog.i("JSInjectManager", "域名白名单:" + mDoMainWhiteSet.toString());
                    intercept = !mDoMainWhiteSet.contains(host);
                }
                return intercept;
            }
        });
        //拉取远程域名白名单
        getRemoteJsBridgeDoMainWhiteSet();
    }

    /**
     * 清除域名白名单缓存
     */
    public void clearCacheJsBridgeDoMainWhiteSet() {
        // Only the stored key is removed; the set in memory stays until
        // ensureJsBridgeDoMainWhiteSet runs again and rebuilds from the local set.
        BHCStoreUtils.defaultStore().remove(JS_BRIDGE_DOMAIN_WHITE_SET_STORE_KEY);
    }

    /**
     * 远程获取js桥域名配置白名单
     */
    private void getRemoteJsBridgeDoMainWhiteSet() {
        // Runs after the interceptor is installed, so early pages are checked against the cached
        // or local set; onFailed does nothing and keeps that set.
        new JsBridgeDoMainWhiteRequest().schedule(new BHCNetResponseListener<HashSet<String>>() {
            @Override
            public void onSuccess(HashSet<String> data) {
                //获取本地域名配置白名单
                HashSet<String> localJsBridgeDoMainWhiteSet = getLocalJsBridgeDoMainWhiteSet();

                //白名单数据异常
                if (localJsBridgeDoMainWhiteSet == null || localJsBridgeDoMainWhiteSet.isEmpty()) {
                    return;
                }

                //采用本地域名数据
                mDoMainWhiteSet = localJsBridgeDoMainWhiteSet;
                //域名配置白名单
                HashSet<String> doMainConfigWhiteSet = getDoMainConfigWhiteSet();
                //合并域名配置白名单
                if (mDoMainWhiteSet != null && doMainConfigWhiteSet != null) {
                    // The rebuild starts from a fresh local set, so hosts cached earlier but
                    // missing from both the config and the remote list are dropped.
                    mDoMainWhiteSet.addAll(doMainConfigWhiteSet);
                }
                //合并远程域名白名单
                if (mDoMainWhiteSet != null && data != null) {
                    // Remote hosts are added last, and the set union removes duplicates.
                    mDoMainWhiteSet.addAll(data);
                }
                //缓存域名白名单
                BHCStoreUtils.defaultStore().put(JS_BRIDGE_DOMAIN_WHITE_SET_STORE_KEY, mDoMainWhiteSet);
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {

            }
        });
    }

    /**
     * 获取本地js桥域名白名单
     */
    private HashSet<String> getLocalJsBridgeDoMainWhiteSet() {
        // A new set on each call, so merging into the result never changes a shared set.
        HashSet<String> doMainWhiteSet = new HashSet<>();
        //获取域名配置中的白名单数据
        HashSet<String> doMainConfigWhiteSet = getDoMainConfigWhiteSet();
        //添加域名配置白名单数据
        if (doMainConfigWhiteSet != null) {
            doMainWhiteSet.addAll(doMainConfigWhiteSet);
        }
        //固定白名单配置
        doMainWhiteSet.add("api5.service.example");
        // Fixed hosts are added whether or not the domain-switch config is open.
        doMainWhiteSet.add("wxuser.service.example");
        doMainWhiteSet.add("home-user-api.dev1.service-test.example");
        doMainWhiteSet.add("home-doctor-api.dev2.service-test.example");
        doMainWhiteSet.add("dev.tunnel.example");
        return doMainWhiteSet;
    }

    /**
     * 获取域名的配置白名单，如果有的话
     */
    private HashSet<String> getDoMainConfigWhiteSet() {
        // Stays null when domain switching is closed, which is why each caller checks for null
        // before merging.
        HashSet<String> doMainWhiteSet = null;
        //如果域名切换机制打开
        if (ConfigServiceManager.getInstance().isSwitchDomainOpen()) {
            //域名配置白名单
            IDoMainService iDoMainService = (IDoMainService) RouterUtils.getInstance().navigationService("/my/MyDoMainService");
            // The service is looked up by router path each time this method runs.
            doMainWhiteSet = iDoMainService.getExistAllDoMainWhite();
        }
        return doMainWhiteSet;
    }
}
