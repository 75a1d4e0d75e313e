package com.talvetor.talriro.common.server.module;

/**
 * 设置异步请求 loading处理组件 是否生效
 */

public interface ISupportAsyncLoading {
    /**
     * Lets an implementer state whether async loading applies to it.
     */
    boolean supportsAsyncLoading();
}
