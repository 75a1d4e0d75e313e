/*
 * Holds a service-opened flag and a red-dot count as parsed data, and turns the string flag into a
 * boolean.
 */
package com.elvonia.sq.doctor.myMessage.msgPatientReport;

/**
 * 服务开通状态和红点数
 */
public class PatientReportNumber {

    // "1" 表示已开通服务，例如 {"isOpenService":"1","redCount":0}
    public String isOpenService;
    public int redCount;

    public PatientReportNumber() {

    }

    public PatientReportNumber(String isOpenService, int redCount) {
        this.isOpenService = isOpenService;
        this.redCount = redCount;
    }

    public boolean isOpenService() {
        // Only the exact string "1" counts as open; null, "0" or any other value gives false.
        return "1".equals(isOpenService);
    }

    public int getRedCount() {
        return redCount;
    }
}
