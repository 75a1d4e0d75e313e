/*
 * Holds one page of body-indicator data from the server: the latest readings, counts per status,
 * per-series values for recent days with their day labels, the normal range and an edit flag.
 */
package com.ixverel.bhc.health.health_data.home.home1.bean;

import com.ixverel.bhc.health.bean.DayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * -@Description 健康数据-身体数据模块的bean（首页）
 */

public class HealthDataHome1Bean {
    public static class LastDataBean {
        public String name;
        public String unit;
        public String value;
    }

    public static class StatusCountBean {
        public int count;
        public String description;
        public int inspectStatus;//体征的异常编码

        public StatusCountBean() {
        }

        public StatusCountBean(int count, String description) {
            this.count = count;
            this.description = description;
        }

    }

    public List<LastDataBean> lastData = new ArrayList<>();//最后一次测量的数据
    public List<StatusCountBean> statusCount = new ArrayList<>();
    /**
     * One list per series, each with one value per day; the view model prepends -1F entries when a
     * series is shorter than seven.
     */
    public List<List<Float>> sevenDayData = new ArrayList<>();//最近七天的该体征数据记录, 可能 < 七条
    public List<DayBean> sevenDay = new ArrayList<>();//最近七天的该体征数据记录, 可能 < 七条
    public List<String> range = new ArrayList<>();//正常值范围
    /**
     * Exactly 1 enables the manual-record button; any other value disables it.
     */
    public int canEdit;
    /**
     * 左侧为空的数据数量, XAxis和Entry需要保持对齐. 比如四条数据, 实际上是七天的, 前三天的数据是空的, 则该值为3
     * 告知前端该位置为空数据, 前端绘制需要剔除, 否则X轴和坐标轴数据对不上
     */
    public int validDataPosition = 0;
}
