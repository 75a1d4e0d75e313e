package com.baidu.idl.face.platform;

/** Stand-in for Baidu face SDK's liveness actions. */
public enum LivenessTypeEnum {
    Eye, Mouth, HeadLeft, HeadRight, HeadUp, HeadDown
}
