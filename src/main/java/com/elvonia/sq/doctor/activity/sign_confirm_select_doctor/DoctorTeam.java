/*
 * Models one row of the flat doctor-team list, where viewType decides whether the row is the count
 * header, a team introduction or a team member. Each constructor fills only the fields its row
 * kind uses and sets viewType to match. The request code builds intro and member rows from parsed
 * TeamInfo and Member objects, the activity adds the header row, and the adapter picks a binder by
 * viewType.
 */
package com.elvonia.sq.doctor.activity.sign_confirm_select_doctor;

import java.util.List;

public class DoctorTeam {
    /**
     * Row kinds stored in viewType; a row built with the no-arg constructor keeps 0, which matches
     * none of them.
     */
    public static final int ITEM_TYPE_MY_TEAM = 1;
    public static final int ITEM_TYPE_TEAM_INTRO = 2;
    public static final int ITEM_TYPE_TEAM_MEMBER = 3;

    /**
     * Shape of one team as parsed from the response list; members can be absent, and the request
     * code then adds no member rows.
     */
    public static class TeamInfo {
        public int teamId;
        public String teamName;
        public String introduce;
        public List<String> professional;
        public List<Member> members;
    }

    public static class Member {
        public int leader;//是否是队长
        public int doctorId;
        public String doctorName;
        public String hospitalName;//医院名
        public String departmentName;
        public String doctorLevel;
        public String identityName;//医生头衔
        public String avatarImg;//头像
    }

    /**
     * Flattened fields shared by all row kinds; which of them hold data depends on viewType.
     */
    public int teamId;
    public String teamName;
    public int leader;//是否是队长
    public int doctorId;
    public String doctorName;
    public String hospitalName;
    public String departmentName;
    public String doctorLevel;
    public String identityName;
    public String avatarImg;
    public String introduce;
    public int teamNumber;
    /**
     * Set only on member rows, true for the final member of its team.
     */
    public boolean isLastMember;
    /**
     * Selection flag toggled by the activity's member click handler and read by the next-step
     * handler.
     */
    public boolean isSelect;
    public List<String> professional;
    public int viewType;

    public DoctorTeam() {
    }

    public DoctorTeam(int total) {
        this.viewType = ITEM_TYPE_MY_TEAM;
        this.teamNumber = total;
    }

    public DoctorTeam(TeamInfo teamInfo) {
        this.viewType = ITEM_TYPE_TEAM_INTRO;
        this.teamId = teamInfo.teamId;
        this.teamName = teamInfo.teamName;
        this.introduce = teamInfo.introduce;
        this.professional = teamInfo.professional;
    }

    /**
     * Member has no team fields, so the owning team's id and name are passed in and copied onto
     * each member row.
     */
    public DoctorTeam(Member member, int teamId, String teamName) {
        this.viewType = ITEM_TYPE_TEAM_MEMBER;
        this.teamId = teamId;
        this.teamName = teamName;
        this.leader = member.leader;
        this.doctorId = member.doctorId;
        this.doctorName = member.doctorName;
        this.hospitalName = member.hospitalName;
        this.departmentName = member.departmentName;
        this.doctorLevel = member.doctorLevel;
        this.identityName = member.identityName;
        this.avatarImg = member.avatarImg;
    }

    @Override
    public String toString() {
        // Writes JSON-style text holding only the fields of the current row kind; an unknown
        // viewType yields an empty string.
        switch (viewType) {
            case ITEM_TYPE_MY_TEAM:
                return "{" +
                        "\"teamNumber\":" + teamNumber +
                        "}";
            case ITEM_TYPE_TEAM_INTRO:
                return "{" +
                        "\"teamId\":" + teamId +
                        ", \"teamName\":\"" + teamName + "\"" +
                        ", \"introduce\":\"" + introduce + "\"" +
                        ", \"professional\":" + professional +
                        "}";
            case ITEM_TYPE_TEAM_MEMBER:
                return "{" +
                        "\"teamId\":" + teamId +
                        ", \"teamName\":\"" + teamName + "\"" +
                        ", \"leader\":" + leader +
                        ", \"doctorId\":" + doctorId +
                        ", \"doctorName\":\"" + doctorName + "\"" +
                        ", \"hospitalName\":\"" + hospitalName + "\"" +
                        ", \"departmentName\":\"" + departmentName + "\"" +
                        ", \"doctorLevel\":\"" + doctorLevel + "\"" +
                        ", \"identityName\":\"" + identityName + "\"" +
                        ", \"avatarImg\":\"" + avatarImg + "\"" +
                        "}";
            default:
                return "";
        }
    }

    /**
     * Static two-argument helper, so it does not override Object.equals; two nulls or the same
     * reference give true, otherwise a.equals(b) decides.
     */
    public static boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
