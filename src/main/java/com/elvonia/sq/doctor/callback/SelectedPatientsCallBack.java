/*
 * Single method that hands over one chosen PatientInfo.
 */
package com.elvonia.sq.doctor.callback;

import com.elvonia.sq.doctor.bean.PatientInfo;

public interface SelectedPatientsCallBack {
    void getSelectedPatient(PatientInfo patient);
}
