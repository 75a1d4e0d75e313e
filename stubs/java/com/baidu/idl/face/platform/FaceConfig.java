package com.baidu.idl.face.platform;

import java.util.List;

/**
 * Stand-in for Baidu face SDK's detection settings: keeps what the app sets; the liveness screen
 * stand-in reads the detection timeout.
 */
public class FaceConfig {

    private long timeDetectModule = 15000L;
    private List<LivenessTypeEnum> livenessTypeList;
    private boolean livenessRandom;

    /**
     * This and the other empty setters drop their values, where the SDK's config keeps them for
     * detection; only the timeout, liveness list and random flag are stored.
     */
    public void setBlurnessValue(float value) {
    }

    public void setBrightnessValue(float value) {
    }

    public void setHeadPitchValue(int value) {
    }

    public void setHeadRollValue(int value) {
    }

    public void setHeadYawValue(int value) {
    }

    public void setCacheImageNum(int value) {
    }

    public void setMinFaceSize(int value) {
    }

    public void setNotFaceValue(float value) {
    }

    public void setOcclusionValue(float value) {
    }

    public void setScale(float value) {
    }

    public void setCropHeight(int value) {
    }

    public void setCropWidth(int value) {
    }

    public void setTimeDetectModule(long timeDetectModule) {
        this.timeDetectModule = timeDetectModule;
    }

    public long getTimeDetectModule() {
        return timeDetectModule;
    }

    public void setFaceFarRatio(float value) {
    }

    public void setFaceClosedRatio(float value) {
    }

    public void setSound(boolean sound) {
    }

    public void setLivenessTypeList(List<LivenessTypeEnum> livenessTypeList) {
        this.livenessTypeList = livenessTypeList;
    }

    public List<LivenessTypeEnum> getLivenessTypeList() {
        return livenessTypeList;
    }

    public void setLivenessRandom(boolean livenessRandom) {
        this.livenessRandom = livenessRandom;
    }
}
