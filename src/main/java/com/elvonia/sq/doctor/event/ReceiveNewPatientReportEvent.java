/*
 * Event wrapping one patient report given at construction; the getter returns that same reference,
 * or null if null was passed in.
 */
package com.elvonia.sq.doctor.event;

import com.elvonia.sq.doctor.bizmodule.patientReport.patientReportList.PatientReport;

public class ReceiveNewPatientReportEvent {
    private PatientReport mPatientReport;
    public ReceiveNewPatientReportEvent(PatientReport patientReport){
        mPatientReport = patientReport;
    }
    public PatientReport getPatientReport(){
        return mPatientReport;
    }
}
