/*
 * Serializable holder for one visit entry whose selected flag starts false.
 */
package com.elvonia.sq.doctor.bean;

import java.io.Serializable;

public class PatientVisit implements Serializable {
    private static final long serialVersionUID = -8261545496609246676L;
    public String doctoruid;
    public String visitId;
    public String visitName;
    public String time;
    public int number;
    public boolean selected = false;
}
