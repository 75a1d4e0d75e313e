/*
 * Reply type of MobileAppealInfoRequest, holding a name, mobile, relation code and text, pid and
 * takeUpPid, plus a list of relation options.
 */
package com.ixverel.bhc.resident.residentManager.bean;

import java.util.List;

public class MobileOccupyInfoVo {


    /**
     * "relationType":"1",
     * "relationDesc":"父亲"
     * "pid":"j共16字节"
     */
    public int relationType;
    public String name;
    public String mobile;
    public String relationDesc;
    public String pid;


    public String takeUpPid;

    public List<RelationVo> relationList;


    /**
     * A relation option whose toString gives its name for display. Because it is an inner class,
     * each instance belongs to an enclosing MobileOccupyInfoVo.
     */
    public class RelationVo {

        public int value;

        public String name;

        @Override
        public String toString() {
            return this.name;
        }
    }
}
