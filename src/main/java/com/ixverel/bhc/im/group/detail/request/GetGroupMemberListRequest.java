/*
 * Sends a list of user ids to the doctor-info-list URL and is typed to yield a list of
 * GroupMember. It builds the body by wrapping the ids in GetDoctorInfoListGSON and converting that
 * object with JsonUtils.
 */
package com.ixverel.bhc.im.group.detail.request;

import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;
import com.ixverel.bhc.im.bean.group.GroupMember;
import com.ixverel.bhc.im.module.UrlManager;

import java.util.List;

import org.json.JSONException;

public class GetGroupMemberListRequest extends BHCNewPhpJSONRequest<List<GroupMember>> {

    /**
     * 用户id集合
     */
    private List<Long> userIds;

    public GetGroupMemberListRequest(List<Long> userIds) {
        this.userIds = userIds;
    }

    @Override
    protected String url() {

        return UrlManager.GET_DOCTOR_INFO_LIST;

    }

    @Override
    protected String body() throws JSONException {
        return JsonUtils.parseBean2json(new GetDoctorInfoListGSON(userIds));
    }
}
