package com.ixverel.bhc.health.bean

/**
 * Both flags are read-only after construction and use 0 or 1 rather than Boolean.
 */
class ExaminationSignatureInfoBean(
    val isSignature: Int, //0 没有签名  1 有 如果有直接返回签名图片
    val isScenePhoto: Int //0 没有 上传现场照片 1 有 如果有直接返回现图片
)
