/*
 * Holds health data statistics: a history with one entry per day, each with the day's average and
 * its separate measurements, plus a target typed as HealthDataAnalyseResult1's PressuretargetBean.
 * getAvaerageList flattens the history into one average per day for the line chart, keeping the
 * history order. AvaerageBean reuses every field of MultiDataBean, so an average and a single
 * measurement are read the same way.
 */
package com.elvonia.sq.doctor.activity.healthdatarebuild;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康数据统计: 每天一条历史 (当天的均值与各次测量), 以及血糖、血压的目标值
 */
public class HealthDataStatisticBean {
    /**
     * Starts as null, so getHistory may return null; getAvaerageList treats null as an empty
     * history.
     */
    public List<HistoryBean> history;
    public HealthDataAnalyseResult1.PressuretargetBean target;

    public List<HistoryBean> getHistory() {
        return history;
    }

    public HealthDataAnalyseResult1.PressuretargetBean getTarget() {
        return target;
    }

    /**
     * 折线图数据: 按历史顺序每天一个均值, 当天没有均值时放一个空值占位
     */
    public List<HistoryBean.AvaerageBean> getAvaerageList() {
        // A new list is built on each call, so adding to or removing from it leaves history
        // untouched.
        List<HistoryBean.AvaerageBean> list = new ArrayList<>();
        if (history != null) {
            for (HistoryBean historyBean : history) {
                // An empty bean stands in for a missing average so positions stay in step with the
                // days: three days with no average on the second give [average 1, empty bean,
                // average 3], size 3.
                list.add(historyBean.getAvaerage() != null ? historyBean.getAvaerage() : new HistoryBean.AvaerageBean());
            }
        }
        return list;
    }

    public static class HistoryBean {
        public String date;
        public AvaerageBean avaerage;
        public List<MultiDataBean> multiData;

        public String getDate() {
            return date;
        }

        public AvaerageBean getAvaerage() {
            return avaerage;
        }

        public List<MultiDataBean> getMultiData() {
            return multiData;
        }

        /**
         * One measurement, with every value held as a string; unlike the daily entry of
         * HealthDataManagerInfo1 it has no method that picks a field by type.
         */
        public static class MultiDataBean {
            public String id;
            public String time;
            public String dateType;
            public String status;
            public String inspect_status;
            public String height;
            public String weight;
            public String bmi;
            public String temperature;
            public String amount;
            public String sbp_level;
            public String dbp_level;
            public String pr;
            public String stepNumber;

            public String getId() {
                return id;
            }

            public String getTime() {
                return time;
            }

            public String getDateType() {
                return dateType;
            }

            public String getStatus() {
                return status;
            }

            public String getInspect_status() {
                return inspect_status;
            }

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

            public String getSbp_level() {
                return sbp_level;
            }

            public String getDbp_level() {
                return dbp_level;
            }

            public String getPr() {
                return pr;
            }

            public String getStepNumber() {
                return stepNumber;
            }
        }

        /**
         * 当天均值, 字段与一次测量相同
         */
        public static class AvaerageBean extends MultiDataBean {
        }
    }
}
