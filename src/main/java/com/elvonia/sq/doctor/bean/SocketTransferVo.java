/*
 * Holds a transfer message's appoint type, text, ids, time and user name. It also holds a nested
 * SocketTransferItemVo in param, which carries only an id.
 */
package com.elvonia.sq.doctor.bean;

public class SocketTransferVo {
    private int appoint_type;
    private String msg;
    private int qid;
    /**
     * time is a long and user is an int, both 0 until set, and this class fixes no unit for time.
     */
    private long time;
    private int user;
    private String user_name;
    /**
     * param is null until set, so reading its id through getParam needs a null check first.
     */
    private SocketTransferItemVo param;

    public int getAppoint_type() {
        return appoint_type;
    }

    public void setAppoint_type(int appoint_type) {
        this.appoint_type = appoint_type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getQid() {
        return qid;
    }

    public void setQid(int qid) {
        this.qid = qid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getUser() {
        return user;
    }

    public void setUser(int user) {
        this.user = user;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public SocketTransferItemVo getParam() {
        return param;
    }

    public void setParam(SocketTransferItemVo param) {
        this.param = param;
    }
}
