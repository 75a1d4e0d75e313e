/*
 * Exposes, as a routed domain service, the set of hosts found in the stored switchable domain
 * entries. getExistAllDoMainWhite parses each entry's itemContent as a URI and keeps its host. A
 * null list gives an empty set, and entries with no host or that throw while parsing are skipped.
 */
package com.ixverel.bhc.my.module;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.router.router_service.IDoMainService;
import com.ixverel.bhc.my.switch_domain.DoMainStore;
import com.ixverel.bhc.my.switch_domain.SwitchDoMain;

import java.util.HashSet;
import java.util.List;

@Route(path = "/my/MyDoMainService")
public class MyDoMainService implements IDoMainService {

    @Override
    public void init(Context context) {

    }

    @Override
    public HashSet<String> getExistAllDoMainWhite() {
        List<SwitchDoMain> existAllDoMain = DoMainStore.getInstance().getExistAllDoMain();
        HashSet<String> whiteList = new HashSet<>();
        if (existAllDoMain != null) {
            for (SwitchDoMain doMain : existAllDoMain) {
                try {
                    // A full URL with host, port and path adds only its host, and repeated hosts
                    // collapse into one set entry.
                    Uri uri = Uri.parse(doMain.itemContent);
                    String host = uri.getHost();
                    if (!TextUtils.isEmpty(host)) {
                        whiteList.add(host);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return whiteList;
    }
}
