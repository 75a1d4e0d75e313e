/*
 * Network request for the current user's message data at the relative path /api/im/my-message,
 * with the JSON response parsed into HomeFragmentMsgBean.
 */
package com.elvonia.sq.doctor.activity.main.fragment;

import com.elvonia.sq.doctor.activity.main.fragment.bean.HomeFragmentMsgBean;
import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;

public class HomeFragmentMsgRequest extends BHCNewPhpJSONRequest<HomeFragmentMsgBean> {

    @Override
    protected String url() {
        return "/api/im/my-message";
    }

}
