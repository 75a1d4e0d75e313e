/*
 * Integer review-status codes for a patient report: 0 pending, 1 passed, 2 rejected and 3 passed
 * automatically. They are plain ints, so nothing stops other values.
 */
package com.ixverel.bhc.im.chat.bizBean;

public class PatientReportStatus {

    /** 1已通过 EXAMINE_STATUS_HAS_PASSED*/
    public static final int EXAMINE_STATUS_HAS_PASSED = 1;

    /** 0待审核  EXAMINE_STATUS_UNTREATED*/
    public static final int EXAMINE_STATUS_UNTREATED = 0;

    /** 2已拒绝  EXAMINE_STATUS_REJECTED*/
    public static final int EXAMINE_STATUS_REJECTED = 2;

    /** 3已通过(自动)  EXAMINE_STATUS_HAS_PASSED_AUTO*/
    public static final int EXAMINE_STATUS_HAS_PASSED_AUTO = 3;
}
