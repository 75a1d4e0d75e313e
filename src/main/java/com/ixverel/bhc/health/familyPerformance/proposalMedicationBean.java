/*
 * Holds the same four medication fields as nowMedicationBean, but private and with no accessors.
 */
package com.ixverel.bhc.health.familyPerformance;

public class proposalMedicationBean {
    private String times;
    private String name;
    private String dosage;
    private String unit;

}
