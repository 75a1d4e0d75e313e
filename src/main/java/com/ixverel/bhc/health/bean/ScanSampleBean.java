package com.ixverel.bhc.health.bean;

/**
 * @ClassName ScanSampleBean
 */

public class ScanSampleBean {

    /**
     * type : SAMPLE
     * data : {"sampleId":"145"}
     */

    public String type;
    /**
     * data carries sampleId, not pid, and goes with type "SAMPLE" in the sample.
     */
    public SampleData data;

    public static class SampleData {
        /**
         * sampleId : 145
         */

        public String sampleId;

    }
}
