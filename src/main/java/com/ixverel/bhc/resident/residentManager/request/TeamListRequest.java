/*
 * Fetches the team list as TeamInfo items through BHCNewPhpJSONRequest, supplying only the
 * endpoint path.
 */
package com.ixverel.bhc.resident.residentManager.request;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;
import com.ixverel.bhc.resident.residentManager.bean.TeamInfo;

import java.util.List;

/**
 * 获取团队列表
 */
public class TeamListRequest extends BHCNewPhpJSONRequest<List<TeamInfo>> {


    @Override
    protected String url() {
        return "/api/doctor-team/team-list";
    }


}
