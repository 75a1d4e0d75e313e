package com.talvetor.talriro.common.server.okhttp;

/**
 * RxJava2 基础功能 + 字节流 返回类型
 */
public abstract class ByteRequest<R> extends BaseRequest<R> {
}
