/*
 * Holds one list entry: int id, is_new and status fields (all 0 when unset), plus create_time,
 * remarks, title and statusName kept as strings.
 */
package com.elvonia.sq.doctor.bean;

public class TransferRecordVo {
    private String create_time;
    private int id;
    private int is_new;
    private String remarks;
    /**
     * status and statusName are set independently. Nothing here derives the name from the code, so
     * a caller that updates one must update the other to keep them consistent.
     */
    private int status;
    private String statusName;
    private String title;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
