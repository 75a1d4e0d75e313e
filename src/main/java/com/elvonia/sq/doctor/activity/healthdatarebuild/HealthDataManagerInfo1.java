/*
 * Holds the home page data of health data management: the latest record, the counts per status,
 * one entry per day for the last seven days and a target string. sevenDayDataHasData walks the
 * daily entries, and each entry's valueOf picks which of its fields stands for a given
 * HealthDataType. LastDataBean adds nothing to a daily entry, so the latest record has the same
 * fields and the same type mapping.
 */
package com.elvonia.sq.doctor.activity.healthdatarebuild;

import android.text.TextUtils;

import java.util.List;

/**
 * 健康数据管理首页: 最近一次记录、各状态次数、近七天数据、目标值
 */
public class HealthDataManagerInfo1 {
    /**
     * lastData and statusCount start as empty beans rather than null, while sevenDayData and
     * target start as null.
     */
    public LastDataBean lastData = new LastDataBean();
    public StatusCountBean statusCount = new StatusCountBean();
    public List<SevenDayDataBean> sevenDayData;
    public String target;

    public LastDataBean getLastData() {
        return lastData;
    }

    public StatusCountBean getStatusCount() {
        return statusCount;
    }

    public List<SevenDayDataBean> getSevenDayData() {
        return sevenDayData;
    }

    public String getTarget() {
        return target;
    }

    /**
     * 近七天中有一天带有该类型的值时为 true
     */
    public boolean sevenDayDataHasData(HealthDataType type) {
        // A null list counts as no data instead of throwing.
        if (sevenDayData == null) {
            return false;
        }
        // Returns on the first day that has a value, so the answer is the same whatever the order
        // of the days.
        for (SevenDayDataBean bean : sevenDayData) {
            // Null entries are skipped, and a field counts as data only when it is neither null
            // nor empty; a type is checked through valueOf, so blood pressure counts when either
            // level is set.
            if (bean != null && !TextUtils.isEmpty(bean.valueOf(type))) {
                return true;
            }
        }
        return false;
    }

    public static class SevenDayDataBean {
        public String height;
        public String weight;
        public String bmi;
        public String temperature;
        public String amount;
        public String fromDesc;
        public String sbp_level;
        public String dbp_level;
        public String pr;
        public String oxyphorase;
        public String stepNumber;

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getBmi() {
            return bmi;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getAmount() {
            return amount;
        }

        public String getFromDesc() {
            return fromDesc;
        }

        public String getSbp_level() {
            return sbp_level;
        }

        public String getDbp_level() {
            return dbp_level;
        }

        public String getPr() {
            return pr;
        }

        public String getOxyphorase() {
            return oxyphorase;
        }

        public String getStepNumber() {
            return stepNumber;
        }

        /**
         * Maps a type to one field; a null type throws NullPointerException from the switch
         * itself.
         */
        String valueOf(HealthDataType type) {
            switch (type) {
                case BMI:
                    return bmi;
                case TEMPERATURE:
                    return temperature;
                case BLOOD_PRESSURE:
                    // The systolic level is preferred and the diastolic level is the fallback:
                    // sbp_level "" with dbp_level "80" gives "80", and both empty gives the empty
                    // or null dbp_level.
                    return TextUtils.isEmpty(sbp_level) ? dbp_level : sbp_level;
                case HEMOGLOBIN:
                    return oxyphorase;
                case DATA_STEP:
                    return stepNumber;
                // Every type not listed above, including any added later, reads amount; height,
                // weight, pr and fromDesc are never returned here.
                default:
                    return amount;
            }
        }
    }

    public static class LastDataBean extends SevenDayDataBean {
    }

    /**
     * Each count is kept as a string, one field per status.
     */
    public static class StatusCountBean {
        public String low;
        public String normal;
        public String height;
        public String serious;

        public String getLow() {
            return low;
        }

        public String getNormal() {
            return normal;
        }

        public String getHeight() {
            return height;
        }

        public String getSerious() {
            return serious;
        }
    }
}
