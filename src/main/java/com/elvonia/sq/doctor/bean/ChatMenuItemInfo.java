/*
 * Describes one chat menu entry by id, name, visibility, jump_type and jump_url.
 */
package com.elvonia.sq.doctor.bean;

public class ChatMenuItemInfo {
    private int id;
    private String name;
    /**
     * Entries start visible; isShow/setShow and getIsShow/setIsShow are two accessor pairs over
     * this one field, so a write through either pair shows up in the other.
     */
    private boolean isShow = true;
    private int jump_type;
    private String jump_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        this.isShow = show;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }
}
