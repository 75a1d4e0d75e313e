package com.ixverel.bhc.resident.bean;

/**
 * One tab of the team signing screen: its title, and the code and type its list is asked for.
 */
public class ResidentTeamSignLabelBean {
    private String name;
    private String code;
    private String type;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }
}
