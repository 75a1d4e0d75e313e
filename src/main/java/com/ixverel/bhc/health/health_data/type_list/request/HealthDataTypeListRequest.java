/*
 * Request for the health data type list: a JSON call to "/api/inspect/type-list" on API version
 * v2, parsed into a list of HealthDataTypeBean.
 */
package com.ixverel.bhc.health.health_data.type_list.request;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;
import com.ixverel.bhc.health.health_data.type_list.bean.HealthDataTypeBean;

import java.util.List;

/**
 * 健康数据首页项目列表
 */
public class HealthDataTypeListRequest extends BHCNewPhpJSONRequest<List<HealthDataTypeBean>> {
    @Override
    protected String url() {
        return "/api/inspect/type-list";
    }

    @Override
    protected String getApiVersion() {
        return "v2";
    }
}
