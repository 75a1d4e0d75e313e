/*
 * Carries one record as flat text fields around a single structured result. Each getter and setter
 * reads or writes its field with no parsing, checks or copying, so a caller decides what the text
 * means and must allow for null on any field never set.
 */
package com.dortano.multicriteriasdk.bean;

import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;

/** One test record of a device, sent to the app as JSON in BaseDetectionData.data. */
public class DeviceDetectionData {
    private String type;
    private String sampleType;
    /**
     * testTime is kept as text in whatever format the setter was given, and nothing here parses
     * it.
     */
    private String testTime;
    /**
     * This is the only non-text field, holding the per-indicator readings by reference, so changes
     * made through getResult show in this record.
     */
    private IndicatorResultsInfo result;
    /**
     * currentNumber and totalNumber are strings, like the serial and order numbers below, so a
     * caller must parse them before comparing or adding: as text, "9" sorts after "10".
     */
    private String currentNumber;
    private String totalNumber;
    /**
     * Serial and order numbers come as start and end pairs, and this class checks neither that
     * start comes before end nor that both are set.
     */
    private String startSerialNumber;
    private String endSerialNumber;
    private String startOrderNumber;
    private String endOrderNumber;
    /**
     * errorCode and errorMsg are set separately, and nothing here ties a message to its code.
     */
    private String errorCode;
    private String errorMsg;
    private String hematocrit;
    /**
     * These flags are strings, not booleans, so a consumer compares their text, and this class
     * gives them no default.
     */
    private String predictorFlag;
    private String timeCalibrationFlags;
    private String firstDataFlagAfterPowerFailure;
    private String historyTimeCalibrationFlags;
    private String calibrationCode;
    /**
     * temperature, like hematocrit and calibrationCode, carries no unit of its own here.
     */
    private String temperature;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSampleType() {
        return sampleType;
    }

    public void setSampleType(String sampleType) {
        this.sampleType = sampleType;
    }

    public String getTestTime() {
        return testTime;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public IndicatorResultsInfo getResult() {
        return result;
    }

    public void setResult(IndicatorResultsInfo result) {
        // Stores the given instance itself, and passing null clears the readings.
        this.result = result;
    }

    public String getCurrentNumber() {
        return currentNumber;
    }

    public void setCurrentNumber(String currentNumber) {
        this.currentNumber = currentNumber;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    public String getStartSerialNumber() {
        return startSerialNumber;
    }

    public void setStartSerialNumber(String startSerialNumber) {
        this.startSerialNumber = startSerialNumber;
    }

    public String getEndSerialNumber() {
        return endSerialNumber;
    }

    public void setEndSerialNumber(String endSerialNumber) {
        this.endSerialNumber = endSerialNumber;
    }

    public String getStartOrderNumber() {
        return startOrderNumber;
    }

    public void setStartOrderNumber(String startOrderNumber) {
        this.startOrderNumber = startOrderNumber;
    }

    public String getEndOrderNumber() {
        return endOrderNumber;
    }

    public void setEndOrderNumber(String endOrderNumber) {
        this.endOrderNumber = endOrderNumber;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getHematocrit() {
        return hematocrit;
    }

    public void setHematocrit(String hematocrit) {
        this.hematocrit = hematocrit;
    }

    public String getPredictorFlag() {
        return predictorFlag;
    }

    public void setPredictorFlag(String predictorFlag) {
        this.predictorFlag = predictorFlag;
    }

    public String getTimeCalibrationFlags() {
        return timeCalibrationFlags;
    }

    public void setTimeCalibrationFlags(String timeCalibrationFlags) {
        this.timeCalibrationFlags = timeCalibrationFlags;
    }

    public String getFirstDataFlagAfterPowerFailure() {
        return firstDataFlagAfterPowerFailure;
    }

    public void setFirstDataFlagAfterPowerFailure(String firstDataFlagAfterPowerFailure) {
        this.firstDataFlagAfterPowerFailure = firstDataFlagAfterPowerFailure;
    }

    public String getHistoryTimeCalibrationFlags() {
        return historyTimeCalibrationFlags;
    }

    public void setHistoryTimeCalibrationFlags(String historyTimeCalibrationFlags) {
        this.historyTimeCalibrationFlags = historyTimeCalibrationFlags;
    }

    public String getCalibrationCode() {
        return calibrationCode;
    }

    public void setCalibrationCode(String calibrationCode) {
        this.calibrationCode = calibrationCode;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

}
