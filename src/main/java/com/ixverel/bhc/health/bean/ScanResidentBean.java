package com.ixverel.bhc.health.bean;

/**
 * @ClassName ScanResidentBean
 */

public class ScanResidentBean {

    /**
     * type : PERSON
     * data : {"pid":"145"}
     */

    public String type;
    /**
     * The sample type is "PERSON"; ScanSampleBean uses "SAMPLE" with a different data shape.
     */
    public ResidentData data;

    public static class ResidentData {
        /**
         * pid : 145
         */

        public String pid;

    }

}
