/*
 * Holds one reminder entry mixing string fields (addTime, title, statusMsg, user name and image)
 * with int ids, types and counts, each behind a plain getter and setter.
 */
package com.elvonia.sq.doctor.bean;

public class RemindMessageVo {
    /**
     * addTime is a string with no parsing, so it keeps whatever format it was set with.
     */
    private String addTime;
    /**
     * healthWarningId and userId are ints, so an unset id reads as 0 rather than null.
     */
    private int healthWarningId;
    private int healthWarningType;
    /**
     * status and statusMsg are set separately; changing status does not update statusMsg, so the
     * two can disagree unless both are set.
     */
    private int status;
    private String statusMsg;
    private String title;
    /**
     * untreatedNumber reads 0 when unset; nothing here increments, decrements or bounds it, so a
     * negative count is stored as given.
     */
    private int untreatedNumber;
    private int userId;
    private String userImage;
    private String userName;
    /**
     * userType and healthWarningType are plain ints with no fixed set of allowed values here.
     */
    private int userType;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getHealthWarningId() {
        return healthWarningId;
    }

    public void setHealthWarningId(int healthWarningId) {
        this.healthWarningId = healthWarningId;
    }

    public int getHealthWarningType() {
        return healthWarningType;
    }

    public void setHealthWarningType(int healthWarningType) {
        this.healthWarningType = healthWarningType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUntreatedNumber() {
        return untreatedNumber;
    }

    public void setUntreatedNumber(int untreatedNumber) {
        this.untreatedNumber = untreatedNumber;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
