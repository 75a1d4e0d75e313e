/*
 * Abstract configuration that the app supplies to the clients. It stores and returns the auth
 * value that gates login-required calls and token refresh, supplies the OkHttpClientBuilderOption
 * read by TrustClientBuilder, and can provide headers for each request.
 */
package com.talvetor.talriro.common.server.okhttp;

import okhttp3.Headers;

public abstract class WYHttpClientOption {

	@Deprecated
	/**
	 * 已经废弃
	 */
	public Headers headers(Object request){
		return null;
	};

	/**
	 * 设置请求头
	 * @param request
	 * @param url
	 * @return  null:不设置
	 */
	public Headers headers(Object request,final String url){
		// Without an override it delegates to the deprecated one-argument form, so a subclass that
		// overrides only that older method still has its headers used.
		return headers(request);
	};

	public abstract void setAuth(String auth);

	/**
	 * A null value makes checkLogin reject requests that need login; a non-empty value also lets
	 * refreshable requests renew their token before they are built.
	 */
	public abstract String getAuth();

	public abstract OkHttpClientBuilderOption option();
}
