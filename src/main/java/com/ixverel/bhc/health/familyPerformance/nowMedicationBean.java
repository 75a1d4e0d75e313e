/*
 * One medication entry with times, name, dosage and unit, each starting as an empty string rather
 * than null.
 */
package com.ixverel.bhc.health.familyPerformance;

public class nowMedicationBean {
    public String times = "";

    public String name = "";

    public String dosage = "";

    public String unit = "";

}
