package com.elvonia.anhaovideo;

/**
 * 视频信息类：播放页和详情显示的视频资料
 */
public class VideoInfo {

    private String videoId;
    private String type;
    private String videoName;
    private String videoUrl;
    private String videoTitle;
    private String videoDescription;
    private String videoGrade;
    private String videoExpert;
    private String videoHospital;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoDescription() {
        return videoDescription;
    }

    public void setVideoDescription(String videoDescription) {
        this.videoDescription = videoDescription;
    }

    public String getVideoGrade() {
        return videoGrade;
    }

    public String getVideoExpert() {
        return videoExpert;
    }

    public String getVideoHospital() {
        return videoHospital;
    }
}
