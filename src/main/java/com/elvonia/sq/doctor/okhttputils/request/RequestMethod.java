package com.elvonia.sq.doctor.okhttputils.request;

/**
 * Function: OkHttp请求方式
 */
public enum RequestMethod {

    /**
     * 请求方式
     */
    GET, POST, HEAD, PUT, DELETE, PATCH
}
