package com.talriro.wypermitsdk.server.response;

import com.talriro.wypermitsdk.permit.bean.PrivacyItem;

import java.util.List;

/**
 * The answer of talriro.perm.sdk.index: code "0" with the privacy dialog to show (title, intro,
 * protocol links, the policy's release time, mode 2 when a new policy is to be shown) and the
 * policy page's url; else the error message.
 */
public class IndexResponse {
    public String code;
    public String message;
    public String title;
    public String intro;
    public List<PrivacyItem> protocols;
    public long timestamp;
    public int mode;
    public String url;
}
