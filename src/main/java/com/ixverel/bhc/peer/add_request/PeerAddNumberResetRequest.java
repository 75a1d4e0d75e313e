/*
 * Request that only supplies the /friend/apply/read path, used to mark received applications as
 * read.
 */
package com.ixverel.bhc.peer.add_request;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;

public class PeerAddNumberResetRequest extends BHCJSONRequest<BHCBaseResponse> {

    @Override
    protected String url() {
        return "/friend/apply/read";
    }

}
