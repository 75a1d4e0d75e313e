/*
 * One service record as delivered by PerformanceGetRequest. It holds patient, doctor, service,
 * lifestyle and follow-up values as strings, plus a photo URL list and two medication lists.
 */
package com.ixverel.bhc.health.familyPerformance;

import java.util.List;

public class PerformanceBean {
    public String id;
    public String pid;
    public String serviceTime;
    public String doctorId;
    public String signatureOrHandPrint;
    public String signatureOrHandPrintUrl;
    public String gender;
    public String serviceType;
    public String symptom;
    public String pe;
    public String nextServiceTime;
    /**
     * Photos come both as this list of URLs and as the single performancePhoto string.
     */
    public List<String> performancePhotoUrl;
    public String doctorName;
    public String performancePhoto;
    public String otherServiceRecords;
    public String serviceMethodForm;
    /**
     * Proposed and current medication both use nowMedicationBean as the item type.
     */
    public List<nowMedicationBean> proposalMedication;
    public String hypertension;
    public String doctorElesignImgUrl;
    public String name;
    public String exerciseMinutes;
    public String age;
    public String smoke;
    public String doctorElesignImg;
    public String instructions;
    public String serviceMethodPlace;
    public String hypotension;
    public String gmtCreated;
    public String wine;
    public String auxiliaryInspect;
    public String exerciseNumber;
    public List<nowMedicationBean> nowMedication;
    public String adjustmentMedication;
}
