/*
 * Three snake-case string names for family-doctor signing data: the signed service, the team
 * leader, and the team status flag (0 no team, 1 has a team).
 */
package com.ixverel.bhc.health.constant;

public class FamilyMedicineServiceConstant {

    /**
     * 签约服务
     */
    public static final String SERVICE = "service";

    /**
     * 签约团队负责人
     */
    public static final String TEAM_EXPERT = "team_expert";

    /**
     * 团队状态  是否有签约团队 0:否 1:是
     */
    public static final String TEAM_STATUS = "team_status";

}
