/*
 * Describes one lesson as private fields behind getters and setters, plus four int constants
 * valued 0 to 3 that name study states. Nothing in the class ties those constants to a field or
 * checks any stored value against them, so a caller compares the int itself. toString prints most
 * fields but leaves out attach_type and frameVideo.
 */
package com.elvonia.sq.doctor.bean;

/**
 * 教室
 */
public class LessonInfo {
	/* 未学习 */
	public static final int UN_STUDY = 0;
	/* 学习中 */
	public static final int STUDING = 1;
	/* 已学完 */
	public static final int STUDIED = 2;
	/* 已到期 */
	public static final int EXPERIED = 3;

	/* 教室Id */
	private int lessonId;
	/* 教室名称 */
	private String lessonName;
	/*附件类型*/
	private int attach_type;
	/* 教室图片Url */
	private String lessonThumb;
	/**
	 * A second image string kept apart from lessonThumb; each has its own setter and neither falls
	 * back to the other when null.
	 */
	private String firstThumb;
	/* 视频的第一帧 */
	private String frameVideo;
	/* 视频地址 */
	private String videoUrl;
	/**
	 * Both ids are ints, so an unset one reads as 0 rather than null.
	 */
	private int trainId;
	private int paperId;
	/* 学习进度 */
	private int studyStatus;
	/* 是否到期 */
	private int is_experied;
	/* 视频播放过的学习进度 */
	private int videoPlayStatus;

	/**
	 * is_experied is a separate int from studyStatus; setting one does not change the other.
	 */
	public int getIs_experied() {
		return is_experied;
	}

	public void setIs_experied(int is_experied) {
		this.is_experied = is_experied;
	}

	public int getLessonId() {
		return lessonId;
	}

	public void setLessonId(int lessonId) {
		this.lessonId = lessonId;
	}

	public String getLessonName() {
		return lessonName;
	}

	public void setLessonName(String lessonName) {
		this.lessonName = lessonName;
	}

	public String getLessonThumb() {
		return lessonThumb;
	}

	public void setLessonThumb(String lessonThumb) {
		this.lessonThumb = lessonThumb;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public int getTrainId() {
		return trainId;
	}

	public void setTrainId(int trainId) {
		this.trainId = trainId;
	}

	public int getPaperId() {
		return paperId;
	}

	public void setPaperId(int paperId) {
		this.paperId = paperId;
	}

	public int getStudyStatus() {
		return studyStatus;
	}

	public void setStudyStatus(int studyStatus) {
		this.studyStatus = studyStatus;
	}

	public int getVideoPlayStatus() {
		return videoPlayStatus;
	}

	public void setVideoPlayStatus(int videoPlayStatus) {
		this.videoPlayStatus = videoPlayStatus;
	}

	public String getFirstThumb() {
		return firstThumb;
	}

	public void setFirstThumb(String firstThumb) {
		this.firstThumb = firstThumb;
	}

	@Override
	public String toString() {
		return "LessonInfo{" +
				"lessonId=" + lessonId +
				", lessonName='" + lessonName + '\'' +
				", lessonThumb='" + lessonThumb + '\'' +
				", firstThumb='" + firstThumb + '\'' +
				", videoUrl='" + videoUrl + '\'' +
				", trainId=" + trainId +
				", paperId=" + paperId +
				", studyStatus=" + studyStatus +
				", is_experied=" + is_experied +
				", videoPlayStatus=" + videoPlayStatus +
				'}';
	}

    /**
     * Declared after toString but behaving like every other accessor pair, storing the value
     * passed in without a check.
     */
    public int getAttach_type() {
        return attach_type;
    }

    public void setAttach_type(int attach_type) {
        this.attach_type = attach_type;
    }

	public String getFrameVideo() {
		return frameVideo;
	}

	public void setFrameVideo(String frameVideo) {
		this.frameVideo = frameVideo;
	}
}
