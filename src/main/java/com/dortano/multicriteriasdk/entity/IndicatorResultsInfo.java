/*
 * Groups twenty-two indicator readings, each a ResutInfo, plus one text time into the single
 * result that DeviceDetectionData.result points to. A reader finds which indicators a test
 * produced by checking each getter for null.
 */
package com.dortano.multicriteriasdk.entity;

/** The readings of one test, one field per indicator; unset indicators stay null (left out of the JSON). */
public class IndicatorResultsInfo {
    /**
     * Field names keep their declared mixed case and the accessors copy it, as in getHbA1c and
     * setCrea, rather than following one naming pattern.
     */
    private ResutInfo GLU;
    private ResutInfo UA;
    private ResutInfo KET;
    private ResutInfo CHOL;
    private ResutInfo HDLC;
    private ResutInfo TG;
    private ResutInfo LDLC;
    private ResutInfo NONHDLC;
    private ResutInfo TCHDLC;
    private ResutInfo LDLCHDLC;
    private ResutInfo Crea;
    private ResutInfo HGB;
    private ResutInfo HbA1c;
    private ResutInfo T;
    private ResutInfo P;
    private ResutInfo SPO2;
    private ResutInfo resistance;
    /**
     * weight and weightG are independent fields, so setting one leaves the other unchanged, and
     * this class does not convert between them.
     */
    private ResutInfo weight;
    private ResutInfo weightG;
    /**
     * The two blood readings are set by separate calls, so one can be present while the other is
     * null.
     */
    private ResutInfo bloodMeasureHigh;
    private ResutInfo bloodMeasureLow;
    private ResutInfo barometricPressure;
    /**
     * This is the only plain String field: a time kept as text, with no unit or raw form, unlike
     * the ResutInfo fields.
     */
    private String testNutritionalTime;

    /**
     * Each getter returns the stored instance, which may be null, so callers must check it before
     * reading value or unit.
     */
    public ResutInfo getGLU() {
        return GLU;
    }

    /**
     * Each setter stores the given ResutInfo itself, not a copy, so later edits to that object
     * show here, and null clears the indicator.
     */
    public void setGLU(ResutInfo GLU) {
        this.GLU = GLU;
    }

    public ResutInfo getUA() {
        return UA;
    }

    public void setUA(ResutInfo UA) {
        this.UA = UA;
    }

    public ResutInfo getKET() {
        return KET;
    }

    public void setKET(ResutInfo KET) {
        this.KET = KET;
    }

    public ResutInfo getCHOL() {
        return CHOL;
    }

    public void setCHOL(ResutInfo CHOL) {
        this.CHOL = CHOL;
    }

    public ResutInfo getHDLC() {
        return HDLC;
    }

    public void setHDLC(ResutInfo HDLC) {
        this.HDLC = HDLC;
    }

    public ResutInfo getTG() {
        return TG;
    }

    public void setTG(ResutInfo TG) {
        this.TG = TG;
    }

    public ResutInfo getLDLC() {
        return LDLC;
    }

    public void setLDLC(ResutInfo LDLC) {
        this.LDLC = LDLC;
    }

    public ResutInfo getNONHDLC() {
        return NONHDLC;
    }

    public void setNONHDLC(ResutInfo NONHDLC) {
        this.NONHDLC = NONHDLC;
    }

    public ResutInfo getTCHDLC() {
        return TCHDLC;
    }

    public void setTCHDLC(ResutInfo TCHDLC) {
        this.TCHDLC = TCHDLC;
    }

    public ResutInfo getLDLCHDLC() {
        return LDLCHDLC;
    }

    public void setLDLCHDLC(ResutInfo LDLCHDLC) {
        this.LDLCHDLC = LDLCHDLC;
    }

    public ResutInfo getCrea() {
        return Crea;
    }

    public void setCrea(ResutInfo Crea) {
        this.Crea = Crea;
    }

    public ResutInfo getHGB() {
        return HGB;
    }

    public void setHGB(ResutInfo HGB) {
        this.HGB = HGB;
    }

    public ResutInfo getHbA1c() {
        return HbA1c;
    }

    public void setHbA1c(ResutInfo HbA1c) {
        this.HbA1c = HbA1c;
    }

    public ResutInfo getT() {
        return T;
    }

    public void setT(ResutInfo T) {
        this.T = T;
    }

    public ResutInfo getP() {
        return P;
    }

    public void setP(ResutInfo P) {
        this.P = P;
    }

    public ResutInfo getSPO2() {
        return SPO2;
    }

    public void setSPO2(ResutInfo SPO2) {
        this.SPO2 = SPO2;
    }

    public ResutInfo getResistance() {
        return resistance;
    }

    public void setResistance(ResutInfo resistance) {
        this.resistance = resistance;
    }

    public String getTestNutritionalTime() {
        return testNutritionalTime;
    }

    public void setTestNutritionalTime(String testNutritionalTime) {
        this.testNutritionalTime = testNutritionalTime;
    }

    public ResutInfo getWeight() {
        return weight;
    }

    public void setWeight(ResutInfo weight) {
        this.weight = weight;
    }

    public ResutInfo getWeightG() {
        return weightG;
    }

    public void setWeightG(ResutInfo weightG) {
        this.weightG = weightG;
    }

    public ResutInfo getBloodMeasureHigh() {
        return bloodMeasureHigh;
    }

    public void setBloodMeasureHigh(ResutInfo bloodMeasureHigh) {
        this.bloodMeasureHigh = bloodMeasureHigh;
    }

    public ResutInfo getBloodMeasureLow() {
        return bloodMeasureLow;
    }

    public void setBloodMeasureLow(ResutInfo bloodMeasureLow) {
        this.bloodMeasureLow = bloodMeasureLow;
    }

    public ResutInfo getBarometricPressure() {
        return barometricPressure;
    }

    /**
     * barometricPressure is a ResutInfo like the others, so it carries its own unit string rather
     * than a fixed one.
     */
    public void setBarometricPressure(ResutInfo barometricPressure) {
        this.barometricPressure = barometricPressure;
    }
}
