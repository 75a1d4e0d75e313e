package com.ixverel.bhc.base.ahnet;

import org.json.JSONObject;

/**
 * 接口请求的时候，业务逻辑层面的默认处理
 */
public interface IGlobalStatusProcessor {

    /**
     * 成功业务状态
     */
    int successStatus();

    /**
     * 失败业务状态
     */
    int failStatus();

    /**
     * 没数据业务状态
     */
    int noDataStatus();

    /**
     * 对于指定范围内业务状态的统一处理
     */
    void onProcessor(int status, JSONObject result);

}
