package com.talriro.wypermitsdk.server.response;

import com.talriro.wypermitsdk.permit.bean.PermListItemBean;

import java.util.ArrayList;

/**
 * The answer of talriro.perm.sdk.list: code "0" with the app's permission groups.
 */
public class PermitListResponse {
    public String code;
    protected ArrayList<PermListItemBean> permList = new ArrayList<>();

    public boolean isSuccess() {
        return "0".equals(code);
    }

    public ArrayList<PermListItemBean> getPermList() {
        return permList;
    }
}
