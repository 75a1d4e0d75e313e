package com.elvonia.sq.doctor.module;

public class IntentKeyConstant {

    //*****************************  病人报告  ***************************************

    /**
     * 传递 patientReport 的 pid
     */
    public static final String PATIENT_REPORT_KEY_PID = "patient_report_key_pid";

    /**
     * 传递 patientReport 的 id
     */
    public static final String PATIENT_REPORT_KEY_ID = "patient_report_key_id";

    /**
     * 传递 patientReport 的 name
     */
    public static final String PATIENT_REPORT_KEY_NAME = "patient_report_key_name";
}
