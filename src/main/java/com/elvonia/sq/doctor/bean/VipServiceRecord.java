/*
 * Holds one service package record nested three levels deep. The record carries package, name,
 * status and time fields plus a list of ServiceProjectInfo. Each project carries counts and its
 * own list of ServiceBean entries, each with a time and a description. Every level uses plain
 * getters and setters, and lists are returned by reference, so edits made through a getter change
 * the stored record.
 */
package com.elvonia.sq.doctor.bean;

import java.util.List;

public class VipServiceRecord {
    /**
     * startTime and endTime are unparsed strings, so sorting them as text works only with a
     * fixed-width format. As text, "9:00" sorts after "10:00".
     */
    private String endTime;
    private String name;
    private String packageName;
    /**
     * Null until set, so code walking projects and then their records must check both this list
     * and each serviceRecord list for null.
     */
    private List<ServiceProjectInfo> projectInfo;
    private String startTime;
    private String status;
    private String id;
    private String packageId;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public List<ServiceProjectInfo> getProjectInfo() {
        return projectInfo;
    }

    public void setProjectInfo(List<ServiceProjectInfo> projectInfo) {
        this.projectInfo = projectInfo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    /**
     * A static nested class, so it can be built without a VipServiceRecord instance and holds no
     * link back to the record that contains it.
     */
    public static class ServiceProjectInfo {
        /**
         * overTimes and totalTimes are strings. Comparing or subtracting them needs
         * Integer.parseInt first, which throws NumberFormatException on empty or non-numeric text.
         */
        private String overTimes;
        private String projectName;
        private String projectId;
        private String totalTimes;
        private List<ServiceBean> serviceRecord;

        public String getOverTimes() {
            return overTimes;
        }

        public void setOverTimes(String overTimes) {
            this.overTimes = overTimes;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getTotalTimes() {
            return totalTimes;
        }

        public void setTotalTimes(String totalTimes) {
            this.totalTimes = totalTimes;
        }

        public List<ServiceBean> getServiceRecord() {
            return serviceRecord;
        }

        public void setServiceRecord(List<ServiceBean> serviceRecord) {
            this.serviceRecord = serviceRecord;
        }

        /**
         * Also static, so entries exist independently of any ServiceProjectInfo.
         */
        public static class ServiceBean {
            private String serviceTime;
            private String serviceDesc;

            public String getServiceTime() {
                return serviceTime;
            }

            public void setServiceTime(String serviceTime) {
                this.serviceTime = serviceTime;
            }

            public String getServiceDesc() {
                return serviceDesc;
            }

            public void setServiceDesc(String serviceDesc) {
                this.serviceDesc = serviceDesc;
            }
        }
    }
}
