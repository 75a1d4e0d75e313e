package com.ixverel.bhc.resident.bean;

import java.util.List;

/**
 * One page of the residents of a team signing tab.
 */
public class ResidentTeamSignListBean {
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    /**
     * One resident of the list, opened by its pid.
     */
    public static class ResultsBean {
        private String pid;
        private String name;

        public String getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }
    }
}
