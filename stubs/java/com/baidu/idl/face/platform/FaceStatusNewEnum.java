package com.baidu.idl.face.platform;

/** Stand-in for Baidu face SDK's detection results (the ones the app handles). */
public enum FaceStatusNewEnum {
    OK, DetectRemindCodeTimeout
}
