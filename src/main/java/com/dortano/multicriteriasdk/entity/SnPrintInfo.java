/*
 * Serializable holder for one printout: the patient's sex, name and age, the test time, a title,
 * and a list of TestItem results. Callers fill it through setters and read it back through
 * getters, and nothing here checks or formats the values.
 */
package com.dortano.multicriteriasdk.entity;

import java.io.Serializable;
import java.util.List;

public class SnPrintInfo implements Serializable {

    /**
     * Boxed Integer fields, so sex and age may stay null, unlike an int. The code shown gives no
     * meaning to particular sex numbers.
     */
    private Integer sex;
    private String name;
    private Integer age;
    private String testTime;
    private String printTitle;
    /**
     * Serializing this object also serializes the list and each TestItem. The List passed to
     * setTestItemList must itself be Serializable, or writeObject fails with
     * NotSerializableException.
     */
    private List<TestItem> testItemList;

    public Integer getAge() {
        return age;
    }

    public String getName() {
        return name;
    }

    public String getPrintTitle() {
        return printTitle;
    }

    public Integer getSex() {
        return sex;
    }

    public List<TestItem> getTestItemList() {
        return testItemList;
    }

    public String getTestTime() {
        return testTime;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrintTitle(String printTitle) {
        this.printTitle = printTitle;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setTestItemList(List<TestItem> testItemList) {
        this.testItemList = testItemList;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    @Override
    public String toString() {
        // The list part uses the List's own toString. TestItem does not override toString, so each
        // entry appears as a class name and hash code.
        return "SnPrintInfo{" +
                "sex=" + sex +
                ", name='" + name + '\'' +
                ", age=" + age +
                ", testTime='" + testTime + '\'' +
                ", printTitle='" + printTitle + '\'' +
                ", testItemList=" + testItemList +
                '}';
    }

    /**
     * Static nested class, so it holds no reference to an enclosing SnPrintInfo. Its fields are
     * public and also have getters and setters, so either route reads and writes the same values.
     */
    public static class TestItem implements Serializable {

            public String medicalName;
            public String medicalMethod;
            public String medicalResult;

            public String medicalCode;

            public String medicalUnits;
            public String medicalReference;
            public String remark;

            /**
             * Primitive int, so it is 0 when never set. The meaning of particular status numbers
             * is not defined here.
             */
            public int medicalStatus;

            public String getMedicalCode() {
                return medicalCode;
            }

            public String getMedicalMethod() {
                return medicalMethod;
            }

            public String getMedicalName() {
                return medicalName;
            }

            public String getMedicalReference() {
                return medicalReference;
            }

            public String getMedicalResult() {
                return medicalResult;
            }

            public int getMedicalStatus() {
                return medicalStatus;
            }

            public String getMedicalUnits() {
                return medicalUnits;
            }

            public String getRemark() {
                return remark;
            }

            public void setMedicalCode(String medicalCode) {
                this.medicalCode = medicalCode;
            }

            public void setMedicalMethod(String medicalMethod) {
                this.medicalMethod = medicalMethod;
            }

            public void setMedicalName(String medicalName) {
                this.medicalName = medicalName;
            }

            public void setMedicalReference(String medicalReference) {
                this.medicalReference = medicalReference;
            }

            public void setMedicalResult(String medicalResult) {
                this.medicalResult = medicalResult;
            }

            public void setMedicalStatus(int medicalStatus) {
                this.medicalStatus = medicalStatus;
            }

            public void setMedicalUnits(String medicalUnits) {
                this.medicalUnits = medicalUnits;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
    }
}
