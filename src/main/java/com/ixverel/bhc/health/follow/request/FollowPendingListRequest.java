/*
 * Request typed to yield a FollowPendingListBean list; it overrides only url() and adds no body of
 * its own.
 */
package com.ixverel.bhc.health.follow.request;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.health.follow.bean.FollowPendingListBean;

import java.util.List;

public class FollowPendingListRequest extends BHCJSONRequest<List<FollowPendingListBean>> {

    @Override
    protected String url() {
        return "";
    }

}
