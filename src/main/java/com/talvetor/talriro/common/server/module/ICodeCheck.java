package com.talvetor.talriro.common.server.module;

import org.json.JSONObject;

/**
 * 服务端返回码校验：CodeCheckDelegate 把每个响应和框架异常交给它
 */
public interface ICodeCheck {

    /**
     * Returns normally when the response's code is a success; throws the matching exception
     * otherwise.
     */
    void checkGlobalCode(JSONObject jsonObject) throws Exception;

    void checkFrameworkException(Throwable e) throws Exception;
}
