/*
 * Fetches one page of doctor teams by sending the page number in a JSON body to a fixed API path.
 * It then turns the response into a PageData whose row list is ready for the multi-type adapter,
 * with each team becoming an intro row followed directly by its member rows.
 */
package com.elvonia.sq.doctor.activity.sign_confirm_select_doctor;

import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorTeamListRequest extends BHCNewPhpJSONRequest<PageData> {
    private int mPage;

    public DoctorTeamListRequest(int page) {
        this.mPage = page;
    }

    @Override
    protected String url() {
        return "/api/doctor-team/doctor-team-list";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", mPage);
        return jsonObject.toString();
    }

    @Override
    protected PageData result(JSONObject jsonObject) throws Exception {
        // A non-success response becomes a BHCServiceException carrying the server's message, so
        // no parsing is attempted.
        BHCBaseResponse bhcBaseResponse = new BHCBaseResponse(jsonObject);
        if (!bhcBaseResponse.isSuccess()) {
            throw new BHCServiceException(bhcBaseResponse.getMessage());
        }
        // The same data string is parsed twice: once for page, pageSize and total, and once more
        // for its list array.
        PageData pageData = JsonUtils.parseJson2Bean(bhcBaseResponse.getData(), PageData.class);
        List<DoctorTeam.TeamInfo> teamInfos = JsonUtils.parseJson2List(new JSONObject(bhcBaseResponse.getData()).getString("list"), DoctorTeam.TeamInfo.class);
        List<DoctorTeam> doctorTeamList = new ArrayList<>();
        for (DoctorTeam.TeamInfo teamInfo : teamInfos) {
            DoctorTeam doctorTeam = new DoctorTeam(teamInfo);
            doctorTeamList.add(doctorTeam);
            if (teamInfo.members == null) {
                continue;
            }
            // For example, team A with three members and team B with none give A-intro, three
            // member rows with only the third marked last, then B-intro.
            for (int i = 0; i < teamInfo.members.size(); i++) {
                DoctorTeam member = new DoctorTeam(teamInfo.members.get(i), teamInfo.teamId, teamInfo.teamName);
                member.isLastMember = (i == teamInfo.members.size() - 1);
                doctorTeamList.add(member);
            }
        }
        pageData.setDoctorTeamList(doctorTeamList);
        return pageData;
    }
}
