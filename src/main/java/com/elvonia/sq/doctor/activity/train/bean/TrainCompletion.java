/*
 * Carries train and score totals as plain stored values: four int counts and two percentage
 * strings, each with a getter and setter.
 */
package com.elvonia.sq.doctor.activity.train.bean;

public class TrainCompletion {
    private int trainCount;
    private  int completeTrain;
    /**
     * Kept as text and never derived from trainCount and completeTrain. Setting trainCount to 4
     * and completeTrain to 3 leaves this null until a caller sets it, and scorePercent works the
     * same way against totalScore and completeScore.
     */
    private  String trainPercent;
    private  int totalScore;
    private  int completeScore;
    private  String scorePercent;

    public int getTrainCount() {
        return trainCount;
    }

    public void setTrainCount(int trainCount) {
        this.trainCount = trainCount;
    }

    public int getCompleteTrain() {
        return completeTrain;
    }

    public void setCompleteTrain(int completeTrain) {
        this.completeTrain = completeTrain;
    }

    public String getTrainPercent() {
        return trainPercent;
    }

    public void setTrainPercent(String trainPercent) {
        this.trainPercent = trainPercent;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getCompleteScore() {
        return completeScore;
    }

    public void setCompleteScore(int completeScore) {
        this.completeScore = completeScore;
    }

    public String getScorePercent() {
        return scorePercent;
    }

    public void setScorePercent(String scorePercent) {
        this.scorePercent = scorePercent;
    }
}
