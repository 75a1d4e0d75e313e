/*
 * Page number, page size and total read from the response data, plus the flattened DoctorTeam rows
 * the request attaches afterwards.
 */
package com.elvonia.sq.doctor.activity.sign_confirm_select_doctor;

import java.util.List;

class PageData {
    public int page;
    public int pageSize;
    public int total;
    public List<DoctorTeam> doctorTeamList;

    public void setDoctorTeamList(List<DoctorTeam> doctorTeamList) {
        this.doctorTeamList = doctorTeamList;
    }

    public List<DoctorTeam> getDoctorTeamList() {
        return doctorTeamList;
    }
}
