/*
 * Holds one lesson's data as private fields, each with a plain getter and setter, plus four int
 * status codes and a toString. No method checks or derives anything: each setter stores its
 * argument as given, and ints read 0 and strings read null until set.
 */
package com.elvonia.sq.doctor.activity.train.bean;

public class LessonInfo {
    /**
     * The four codes run 0 to 3 in steps of one. No field in this class is tied to them, so any
     * int can be stored in a status field, and an int never set reads 0, the same value as
     * UN_STUDY.
     */
    public static final int UN_STUDY = 0;   //未学习
    public static final int STUDING = 1;    //正在学习
    public static final int STUDIED = 2;    //已经学习
    public static final int EXPERIED = 3;   //已经过期

    private int lessonId;
    private String lessonName;
    private String lessonThumb;
    private String firstThumb;
    private String videoUrl;
    private int trainId;
    private int paperId;
    /**
     * Spelled is_experied here, while TrainLessonInfo spells its field is_expired. The accessors
     * below keep this spelling, so renaming the field on either side also changes that side's
     * method names.
     */
    private int is_experied;
    private String frameVideo;
    private int attach_type;

    public int getIs_experied() {
        return is_experied;
    }

    public void setIs_experied(int is_experied) {
        this.is_experied = is_experied;
    }

    private int studyStatus;
    private int videoPlayStatus;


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


    /**
     * Builds the text from ten of the twelve fields; frameVideo and attach_type do not appear in
     * it. A field added later must be added here by hand to show up in the result.
     */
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
