/*
 * Plain data holder for one resident row of the selection list, filled from the list response.
 */
package com.ixverel.bhc.resident.select_resident.fragment;

public class ResidentInfo {

    public int uid;
    public String avatar;
    public String pid;
    public String name;
    public int fid;
    /**
     * 是否有签约资料   1 有  0  没有
     */
    public int documentState;
}
