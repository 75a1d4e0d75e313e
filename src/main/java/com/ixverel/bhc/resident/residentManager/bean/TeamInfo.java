/*
 * Holds a team's name and id; toString returns the name, so pickers display it.
 */
package com.ixverel.bhc.resident.residentManager.bean;

public class TeamInfo {


    /**
     * "teamName": "示例团队1",
     * "teamId": 59280
     */

    public String teamName;

    public int teamId;

    @Override
    public String toString() {
        return this.teamName;
    }
}
