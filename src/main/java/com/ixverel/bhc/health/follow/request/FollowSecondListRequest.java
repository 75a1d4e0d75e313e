/*
 * Request typed to yield a FollowSecondListBean list; only url() is overridden, so everything else
 * comes from BHCJSONRequest.
 */
package com.ixverel.bhc.health.follow.request;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.health.follow.bean.FollowSecondListBean;

import java.util.List;

public class FollowSecondListRequest extends BHCJSONRequest<List<FollowSecondListBean>> {

    @Override
    protected String url() {
        return "";
    }
}
