/*
 * Groups four option lists for one screen: two lists of TrainFilterVo id/name pairs, a list of
 * Subject and a list of plain strings.
 */
package com.elvonia.sq.doctor.bean;

import java.util.List;

public class TrainScreen {
    private List<TrainFilterVo> cateList;
    private List<TrainFilterVo> levelList;
    private List<Subject> listSubject;
    private List<String> scoreList;

    /**
     * Each getter hands back the stored list itself, not a copy, and returns null until its setter
     * runs, so a caller that adds to a returned list changes this object.
     */
    public List<TrainFilterVo> getCateList() {
        return cateList;
    }

    public void setCateList(List<TrainFilterVo> cateList) {
        this.cateList = cateList;
    }

    public List<TrainFilterVo> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<TrainFilterVo> levelList) {
        this.levelList = levelList;
    }

    public List<Subject> getListSubject() {
        return listSubject;
    }

    public void setListSubject(List<Subject> listSubject) {
        this.listSubject = listSubject;
    }

    public List<String> getScoreList() {
        return scoreList;
    }

    public void setScoreList(List<String> scoreList) {
        this.scoreList = scoreList;
    }
}
