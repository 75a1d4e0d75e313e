/*
 * Decoded reply of the sub-area request: a list of area entries plus an isNext value.
 */
package com.ixverel.bhc.resident.residentAddress;

import java.util.List;

public class ResidentAddressBean {

    public List<AreaList> list;
    public int isNext;

    class AreaList{
        public int areaId;
        public String areaName;
        public int areaPid;
        public int areaLevel;
    }
}
