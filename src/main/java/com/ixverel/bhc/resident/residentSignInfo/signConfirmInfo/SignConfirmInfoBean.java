/*
 * Holds the sign-confirm reply: team mode, people to sign, doctor details, team id and name,
 * agreement url and group photo rule.
 */
package com.ixverel.bhc.resident.residentSignInfo.signConfirmInfo;

import java.util.List;

public class SignConfirmInfoBean {
    /**
     * Read as 0 for no team, 1 for one fixed team, anything else for a choosable team.
     */
    public int teamNumber;//该医生是否拥有团队
    public List<PopulationBean> population;
    public DoctorInfoBean doctorInfo;
    public String doctorTeamId;
    public String doctorTeamName;
    public String url;//签约协议页面url
    public int isTeam;
    /**
     * "2" hides the group photo, "0" makes it optional, other values require it.
     */
    public String signPhoto;
    public String signTime;

    public static class PopulationBean {
        public String name;
        public String relationType;
    }

    public static class DoctorInfoBean {
        public int doctorId;
        public String doctorName;
        public String hospitalName;//医院名称
        public String doctorEleSignPath;
        public String doctorEleSignImg;
    }
}
