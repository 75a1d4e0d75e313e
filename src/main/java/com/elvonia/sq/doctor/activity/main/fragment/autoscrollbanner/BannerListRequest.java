/*
 * Describes the banner list call, a JSON request to /banner/list/ whose result is parsed into
 * BannerInfo items, with the Elvonia protocol flag on.
 */
package com.elvonia.sq.doctor.activity.main.fragment.autoscrollbanner;

import com.elvonia.sq.doctor.banner.BannerInfo;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;

import java.util.List;

public class BannerListRequest extends BHCJSONRequest<List<BannerInfo>> {
    @Override
    protected String url() {
        return "/banner/list/";
    }

    @Override
    protected boolean isElvoniaProtocol() {
        return true;
    }
}
