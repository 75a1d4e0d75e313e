/*
 * Stores backend domain choices in the app's default key-value store: the current choice as JSON
 * under one key, cached in memory once updated, and the full list under another. Reads fall back
 * to built-in defaults when nothing is stored or parsing fails, and those defaults point at paths
 * on the backend named in assets/settings.json. setAllDoMain records a choice by fixing its level,
 * making it current, rewriting the list's first entry and persisting the list.
 */
package com.ixverel.bhc.my.switch_domain;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.store.BHCStoreUtils;
import com.ixverel.bhc.base.store.IStore;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.java.BHCJavaCollections;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class DoMainStore {

    /**
     * Volatile so that the double-checked locking in getInstance() sees a fully built instance
     * from any thread.
     */
    private static volatile DoMainStore mInstance;
    private IStore mIStore = BHCStoreUtils.defaultStore();

    private static final String KEY_OF_CURRENT_CONFIG = "current_config";
    private static final String KEY_OF_ALL_CONFIG = "all_config";
    /**
     * In-memory copy of the current choice, set only by updateCurrentConfig; until then
     * getCurrentConfig re-reads and re-parses the store on every call.
     */
    private SwitchDoMain currentConfig;

    private DoMainStore() {

    }

    public static DoMainStore getInstance() {
        if (mInstance == null) {
            synchronized (DoMainStore.class) {
                if (mInstance == null) {
                    mInstance = new DoMainStore();
                }
            }
        }
        return mInstance;
    }


    /**
     * 获取当前的配置
     *
     * @return 当前的配置
     */
    public SwitchDoMain getCurrentConfig() {
        if (currentConfig != null) {
            return currentConfig;
        }
        String currentConfigJson = mIStore.getString(KEY_OF_CURRENT_CONFIG);
        SwitchDoMain doMain = null;
        // A missing or empty stored string, or one that fails to parse, gives the default config,
        // and the result is not cached here.
        if (!TextUtils.isEmpty(currentConfigJson)) {
            try {
                doMain = JsonUtils.parseJson2Bean(currentConfigJson, SwitchDoMain.class);
            } catch (Exception e) {
                ElvoNiaLog.logException(e);
                doMain = getDefaultConfig();
            }
        } else {
            doMain = getDefaultConfig();
        }
        return doMain;
    }




    /**
     * 更新当前配置
     *
     * @param doMain 最新的某一配置
     */
    public void updateCurrentConfig(SwitchDoMain doMain) {
        if (doMain == null) {
            return;
        }
        try {
            // The cache is set before serializing, so even if writing to the store throws, later
            // getCurrentConfig calls still return this choice within the process.
            currentConfig = doMain;
            // Only @Expose fields are written, which leaves out the Collator in SwitchDoMain.
            String toJson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation().create().toJson(doMain);
            mIStore.put(KEY_OF_CURRENT_CONFIG, toJson);
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
    }


    /**
     * The address of a named domain in this build: a path named after its host on this machine's
     * server, the "backend" of the settings file (assets/settings.json; the system property
     * backend.port, when set, replaces its port), so that every choice stays on this machine.
     */
    private static String local(String host) {
        // Each call reopens and rereads the asset, so building the default list reads it 22 times.
        // A read or JSON failure reaches the caller as IllegalStateException.
        try (InputStream in = BHCAppHolder.getApp().getAssets().open("settings.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, which ends the loop. The bytes are decoded as
            // UTF-8 only after all are collected.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            URI uri = URI.create(new JSONObject(out.toString("UTF-8")).getString("backend"));
            String port = System.getProperty("backend.port");
            // A non-empty backend.port wins over the URI's port. A non-numeric value there throws
            // NumberFormatException, which the catch does not cover.
            int p = TextUtils.isEmpty(port) ? uri.getPort() : Integer.parseInt(port);
            return uri.getScheme() + "://" + uri.getHost() + (p == -1 ? "" : ":" + p) + "/" + host;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read the backend of assets/settings.json", e);
        }
    }

    /**
     * This description differs from the default list's "开发公共域名【无配置默认】", so this fallback gets
     * level 0 and does not equal that list entry.
     */
    private SwitchDoMain getDefaultConfig() {
        return new SwitchDoMain("开发公共域名", local("home-doctor-api.dev59.example"));
    }



    /**
     * @return 所有配置列表
     */
    public List<SwitchDoMain> getExistAllDoMain() {
        // A parse failure is logged and answered with the default list rather than an empty one.
        String allHistoryJson = mIStore.getString(KEY_OF_ALL_CONFIG);
        List<SwitchDoMain> doMainList = null;
        if (!TextUtils.isEmpty(allHistoryJson)) {
            try {
                doMainList = JsonUtils.parseJson2List(allHistoryJson, SwitchDoMain.class);
                BHCJavaCollections.sort(doMainList);
            } catch (Exception e) {
                ElvoNiaLog.logException(e);
                doMainList = getDefaultAllConfig();
            }
        } else {
            doMainList = getDefaultAllConfig();
        }
        return doMainList;
    }

    /**
     * Builds 24 entries. The two-argument constructor gives each isProduct 2, while "线上域名" and the
     * "预发域名…" entry get 0 and 1. Named entries get the fixed levels from SwitchDoMain's
     * constructor and the rest level 0, so after sorting "当前域名" (with empty content) comes first
     * and the level-0 entries follow in Collator order.
     */
    private List<SwitchDoMain> getDefaultAllConfig() {
        List<SwitchDoMain> mOldDoMainData = new ArrayList<>();
        mOldDoMainData.add(new SwitchDoMain("当前域名", ""));
        mOldDoMainData.add(new SwitchDoMain("自定义域名【只支持测试域名】", "例: http://xxx.home-doctor-api.test.example"));
        mOldDoMainData.add(new SwitchDoMain("开发公共域名【无配置默认】", local("home-doctor-api.dev59.example")));
        mOldDoMainData.add(new SwitchDoMain("移动端公共域名", local("mobile.home-doctor-api.test.example")));
        mOldDoMainData.add(new SwitchDoMain("医生端组域名", local("doctor.dev56.example")));
        mOldDoMainData.add(new SwitchDoMain("ahdev56域名", local("home-doctor-api.dev56.example")));
        mOldDoMainData.add(new SwitchDoMain("线上域名", local("api.example"), 0));
        mOldDoMainData.add(new SwitchDoMain("预发域名【需要连接vpn和特定wifi:test-verif-wifi】", local("api-pre.example"), 1));
        mOldDoMainData.add(new SwitchDoMain("开发者A测试域名", local("dev-a.test.example")));
        mOldDoMainData.add(new SwitchDoMain("开发者B测试域名", local("dev-b.test.example")));
        mOldDoMainData.add(new SwitchDoMain("开发者C测试域名", local("dev-c.test.example")));
        mOldDoMainData.add(new SwitchDoMain("开发者D测试域名", local("dev-d.test.example")));
        mOldDoMainData.add(new SwitchDoMain("开发者E测试域名", local("dev-e.test.example")));
        mOldDoMainData.add(new SwitchDoMain("开发者F测试域名", local("dev-f.test.example")));
        mOldDoMainData.add(new SwitchDoMain("开发者G测试域名", local("dev-g.test.example")));
        mOldDoMainData.add(new SwitchDoMain("开发者H测试域名", local("dev-h.test.example")));
        mOldDoMainData.add(new SwitchDoMain("开发者I测试域名", local("dev-i.test.example")));
        mOldDoMainData.add(new SwitchDoMain("开发者J测试域名", local("dev-j.test.example")));
        mOldDoMainData.add(new SwitchDoMain("开发者K测试域名", local("dev-k.test.example")));
        mOldDoMainData.add(new SwitchDoMain("开发者L测试域名", local("dev-l.test.example")));
        mOldDoMainData.add(new SwitchDoMain("开发者M测试域名", local("dev-m.test.example")));
        mOldDoMainData.add(new SwitchDoMain("开发者N测试域名", local("dev-n.test.example")));
        mOldDoMainData.add(new SwitchDoMain("开发者O测试域名", local("dev-o.test.example")));
        mOldDoMainData.add(new SwitchDoMain("开发者P测试域名", local("dev-p.test.example")));
        BHCJavaCollections.sort(mOldDoMainData);
        return mOldDoMainData;
    }

    /**
     * 设置所有配置列表
     *
     * @param allDoMainList 所有配置
     * @param doMain        本次新增的配置
     */
    public List<SwitchDoMain> setAllDoMain(List<SwitchDoMain> allDoMainList, SwitchDoMain doMain) {
        // Returns null when either argument is null or when any step throws; the exception is only
        // logged.
        if (allDoMainList != null && doMain != null) {
            try {
                List<SwitchDoMain> newList = new ArrayList<>();
                newList.addAll(allDoMainList);
                // These are the same fixed levels as the SwitchDoMain constructor. Any other
                // description has its level lowered by one per call, so a custom entry at level 0
                // chosen once has level -1 and sorts ahead of the level-0 entries.
                if ("当前域名".equals(doMain.itemDesc)) {
                    doMain.level = -Integer.MAX_VALUE + 0;
                } else if ("自定义域名【只支持测试域名】".equals(doMain.itemDesc)) {
                    doMain.level = -Integer.MAX_VALUE + 1;
                } else if ("线上域名".equals(doMain.itemDesc)) {
                    doMain.level = -Integer.MAX_VALUE + 2;
                } else if ("预发域名【需要连接vpn和特定wifi:test-verif-wifi】".equals(doMain.itemDesc)) {
                    doMain.level = -Integer.MAX_VALUE + 3;
                } else if ("开发公共域名【无配置默认】".equals(doMain.itemDesc)) {
                    doMain.level = -Integer.MAX_VALUE + 4;
                } else if ("移动端公共域名".equals(doMain.itemDesc)) {
                    doMain.level = -Integer.MAX_VALUE + 5;
                } else {
                    doMain.level--;
                }
                // The choice becomes current before the list is written, so it is kept even if
                // saving the list fails.
                updateCurrentConfig(doMain);
                // contains uses SwitchDoMain.equals (description, content, isProduct), so an equal
                // stored entry stays in place with its old level; only the passed object's level
                // changed above. Either way, index 0 is overwritten with a fresh "当前域名" entry
                // showing the chosen content, which assumes the list starts with that entry, as
                // sorted lists do.
                if (newList.contains(doMain)) {
                    newList.set(0, new SwitchDoMain("当前域名", doMain.itemContent,
                            doMain.isProduct()));
                } else {
                    newList.add(doMain);
                    newList.set(0, new SwitchDoMain("当前域名", doMain.itemContent,
                            doMain.isProduct()));
                }
                // Stored in insertion order, before sorting; getExistAllDoMain sorts again on
                // read.
                String json = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                        .toJson(newList);
                mIStore.put(KEY_OF_ALL_CONFIG, json);
                BHCJavaCollections.sort(newList);
                return newList;
            } catch (Exception e) {
                ElvoNiaLog.logException(e);
            }
        }
        return null;
    }

}
