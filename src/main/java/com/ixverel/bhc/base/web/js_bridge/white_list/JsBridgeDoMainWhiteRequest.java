package com.ixverel.bhc.base.web.js_bridge.white_list;

import android.net.Uri;
import android.text.TextUtils;

import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;

import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取js桥的域名白名单
 */
public class JsBridgeDoMainWhiteRequest extends BHCNewPhpJSONRequest<HashSet<String>> {

    @Override
    protected String url() {
        return UrlManager.JS_DOMAIN_WHITE_LIST;
    }

    @Override
    protected HashSet<String> result(JSONObject jsonObject) throws Exception {
        BHCBaseResponse baseResponse = new BHCBaseResponse(jsonObject);
        // A failed envelope throws with the server message, so no set is returned.
        if (!baseResponse.isSuccess()) {
            throw new BHCServiceException(baseResponse.getMessage());
        }

        //返回数据
        List<String> urlList = JsonUtils.parseJson2List(baseResponse.getData(), String.class);
        //根据地址列表，获取域名列表
        HashSet<String> doMainSet = new HashSet<>();
        for (String s : urlList) {
            // Each entry is parsed in its own try, so one bad entry is skipped without losing the
            // rest.
            try {
                String host = Uri.parse(s).getHost();
                // Entries with no host, such as a relative path, are dropped, so the set holds
                // only non-empty hosts.
                if (!TextUtils.isEmpty(host)) {
                    doMainSet.add(host);
                }
            } catch (Exception e) {

            }
        }
        return doMainSet;
    }
}
