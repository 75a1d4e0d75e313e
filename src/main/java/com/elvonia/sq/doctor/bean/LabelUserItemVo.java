/*
 * Describes one user by avatar string, name and two int ids, uid and fid, each 0 until set.
 */
package com.elvonia.sq.doctor.bean;

public class LabelUserItemVo {
    private String avatar;
    /**
     * fid and uid are separate ints; nothing here relates one to the other.
     */
    private int fid;
    private String name;
    private int uid;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
