package com.ixverel.bhc.base.net.feature;

/**
 * 使用 PHP 服务器域名的 JSON 请求
 */
public abstract class BHCNewPhpJSONRequest<R> extends BHCJSONRequest<R> {

    /**
     * getDomain() now returns ConfigServiceManager's server URL instead of
     * BHCRuntimeHelper.DOMAIN.
     */
    @Override
    protected boolean usePhpDomain() {
        return true;
    }
}
