/*
 * Carries one patient's name and avatar, a combo's name, time and combo_ic, and a list of
 * ServiceInfo entries for that combo. Every value sits in a private field reached through plain
 * getters and setters that neither copy, validate nor default anything. An unset reference field
 * therefore reads back as null, and an unset int as 0.
 */
package com.elvonia.sq.doctor.bean;

import java.util.List;

public class VipPatientInfo {
    private String patient_name;
    private String patient_avatar;
    private String combo_name;
    private String combo_time;
    private int combo_ic;
    /**
     * The setter and getter hand over the same List reference, so later changes a caller makes to
     * that list show up here; it stays null until set.
     */
    private List<ServiceInfo> serviceInfo;

    public int getCombo_ic() {
        return combo_ic;
    }

    public void setCombo_ic(int combo_ic) {
        this.combo_ic = combo_ic;
    }

    public String getPatient_avatar() {
        return patient_avatar;
    }

    public void setPatient_avatar(String patient_avatar) {
        this.patient_avatar = patient_avatar;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public String getCombo_time() {
        return combo_time;
    }

    public void setCombo_time(String combo_time) {
        this.combo_time = combo_time;
    }

    public String getCombo_name() {
        return combo_name;
    }

    public void setCombo_name(String combo_name) {
        this.combo_name = combo_name;
    }

    public List<ServiceInfo> getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(List<ServiceInfo> serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    /**
     * Static nested, so entries can be created without an enclosing VipPatientInfo instance.
     */
    public static class ServiceInfo {
        private String service_name;
        private String service_sub_name;
        /**
         * Both counts are held as Strings, so any arithmetic on them needs parsing and has to cope
         * with null or non-numeric text.
         */
        private String totalTimes;
        private String overTimes;
        /**
         * isClick and service_id read 0 until set.
         */
        private int isClick;
        private int service_id;

        public int getService_id() {return service_id;}

        public void setService_id(int service_id) {this.service_id = service_id;}

        public String getService_name() {
            return service_name;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public String getService_sub_name() {
            return service_sub_name;
        }

        public void setService_sub_name(String service_sub_name) {
            this.service_sub_name = service_sub_name;
        }

        public String getOverTimes() {
            return overTimes;
        }

        public void setOverTimes(String overTimes) {
            this.overTimes = overTimes;
        }

        public String getTotalTimes() {
            return totalTimes;
        }

        public void setTotalTimes(String totalTimes) {
            this.totalTimes = totalTimes;
        }

        public int getIsClick() {
            return isClick;
        }

        public void setIsClick(int isClick) {
            this.isClick = isClick;
        }
    }
}
