package com.ixverel.bhc.base.ahnet.request;

/**
 * 请求方式
 */
public enum RequestMethod {
    /**
     * GET方式
     */
    GET,

    /**
     * POST方式
     */
    POST,

    /**
     * HEAD方式
     */
    HEAD,

    /**
     * PUT方式
     */
    PUT,

    /**
     * DELETE方式
     */
    DELETE,

    PATCH

}
