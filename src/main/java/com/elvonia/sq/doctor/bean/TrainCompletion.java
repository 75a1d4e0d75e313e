/*
 * Holds course and score completion figures as stored values: two counts for courses, two for
 * scores, and a percentage string for each pair.
 */
package com.elvonia.sq.doctor.bean;

public class TrainCompletion {
	private int trainCount;//总课程数量
	private int completeTrain;//已学完的课程
	/**
	 * Percentages are stored as given and never computed here. With trainCount 10 and
	 * completeTrain 4, trainPercent still reads whatever setTrainPercent last stored, or null.
	 */
	private String trainPercent;//课程完成率
	private int totalScore;
	private int completeScore;
	/**
	 * scorePercent relates to totalScore and completeScore in the same way and is likewise not
	 * derived from them.
	 */
	private String scorePercent;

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
