/*
 * Holds one page of results, an ArrayList of PrescriptionHistoryDetailVo, together with totalCount
 * and totalPages ints, set and read through plain accessors.
 */
package com.elvonia.sq.doctor.bean;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionHistoryListVo {
    private ArrayList<PrescriptionHistoryDetailVo> results;
    private int totalCount;
    /**
     * totalCount and totalPages are stored as set and never derived from results.size(), so a page
     * may hold fewer items than totalCount.
     */
    private int totalPages;

    public ArrayList<PrescriptionHistoryDetailVo> getResults() {
        return results;
    }

    public void setResults(ArrayList<PrescriptionHistoryDetailVo> results) {
        this.results = results;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
