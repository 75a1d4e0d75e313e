/*
 * Groups a start time with a list of people, each given by name, numeric uid and numeric user type
 * in the nested SignInfo class.
 */
package com.elvonia.sq.doctor.bean;

import java.util.List;

public class SignServiceAddUser {
    private List<SignInfo> signInfo;
    private String startTime;

    /**
     * Returns the stored list itself, so changes made through it show up in this object; it is
     * null until setSignInfo runs.
     */
    public List<SignInfo> getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(List<SignInfo> signInfo) {
        this.signInfo = signInfo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public static class SignInfo {
        private String name;
        /**
         * uid and userType are ints, so an unset value reads as 0 rather than null.
         */
        private int uid;
        private int userType;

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

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }
}
