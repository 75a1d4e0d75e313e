/*
 * Single method that hands over a list of DoctorVisitCase objects.
 */
package com.elvonia.sq.doctor.callback;

import com.elvonia.sq.doctor.bean.DoctorVisitCase;

import java.util.List;

public interface IfollowedSelected {
    void getFollowed(List<DoctorVisitCase> serverVisitCaseList);
}
