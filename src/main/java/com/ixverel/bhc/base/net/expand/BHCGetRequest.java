/*
 * GET request whose JSON body() becomes query parameters: buildBody turns each top-level key into
 * a form field, and getAppendParams appends them to getDomain() + url() as a query string,
 * URL-encoded unless bodyURLEncode() returns false. build uses that URL with headers from the
 * client option, then lets any extension headers override same-named defaults. info() and the
 * header builder recompute the same URL, so body() is called again each time.
 */
package com.ixverel.bhc.base.net.expand;

import com.talvetor.talriro.common.server.okhttp.WYHttpClientOption;
import com.ixverel.bhc.base.net.feature.BHCBaseRequest;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步获取GET请求
 */
public abstract class BHCGetRequest<R> extends BHCBaseRequest<R> {

	/**
	 * url协议
	 *
	 * @param urlPath url
	 * @return url
	 */
	protected String createUrl(String urlPath) {
		return getDomain() + urlPath;
	}

	/**
	 * 添加扩展请求头
	 *
	 * @param defaultHeader 默认headers
	 * @return Headers
	 */
	private Headers joinHeader(Headers defaultHeader) {
		// set replaces any default header of the same name instead of adding a second value.
		Set<String> keySet = getExtHeader().names();
		Headers.Builder builder = defaultHeader.newBuilder();
		for (String key : keySet) {
			String value = getExtHeader().get(key);
			builder.set(key, value);
		}
		return builder.build();
	}

	/**
	 * GET需要带上请求参数
	 *
	 * @return url
	 */
	@Override
	protected String info() throws Exception {
		return getAppendParams(buildBody());
	}

	/**
	 * 构造headers
	 */
	@Override
	protected Headers buildHeader(WYHttpClientOption clientOption) throws Exception {
		// Headers are built from an empty JSON object plus the full URL with query, since a GET
		// sends no body.
		return clientOption.headers(new JSONObject().toString(), getAppendParams(buildBody()));
	}

	@Override
	protected RequestBody buildBody() throws Exception {
		FormBody.Builder formBuilder = new FormBody.Builder();
		String bodyStr = this.body();
		// A null or blank body gives an empty form, so the URL gets no "?" at all.
		if (bodyStr != null && bodyStr.trim().length() > 0) {
			JSONObject json = new JSONObject(bodyStr);
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				// optString flattens each value to text, e.g. 2 becomes "2" and a nested object
				// becomes its JSON text.
				formBuilder.add(key, json.optString(key));
			}
		}
		return formBuilder.build();
	}

	@Override
	protected Request build(WYHttpClientOption clientOption) throws Exception {
		String tmpUrl = getAppendParams(buildBody());
		Headers headers = buildHeader(clientOption);
		if (getExtHeader() != null) {
			headers = joinHeader(headers);
		}

		return new Request.Builder().headers(headers).url(tmpUrl).get().build();
	}

	protected abstract String body() throws JSONException;

	/**
	 * True:会URLEncode,false:不用
	 */
	protected boolean bodyURLEncode() {
		return true;
	}

	private static final String CHARSET_NAME = "UTF-8";

	/**
	 * 将表单参数拼接到url上
	 *
	 * @param formBody 请求体
	 * @return 带参数的url
	 */
	private String getAppendParams(RequestBody formBody) {
		StringBuilder builder = new StringBuilder(createUrl(url()));
		if (formBody != null && formBody instanceof FormBody) {
			FormBody body = (FormBody)formBody;
			int len = body.size();
			if (len > 0) {
				builder.append("?");
			}

			// Example: fields q="a b" and n="2" give url + "?q=a+b&n=2", since URLEncoder encodes
			// a space as "+"; pairs follow the order of the form fields.
			if (bodyURLEncode()) {
				try {
					for (int i = 0; i < len; i++) {
						builder.append(URLEncoder.encode(body.name(i), CHARSET_NAME));
						builder.append("=");
						builder.append(URLEncoder.encode(body.value(i), CHARSET_NAME));

						builder.append("&");
						// True only after the last pair, so the trailing "&" is removed.
						if (len > 0 && i == len - 1 && builder.length() - 1 >= 0 && builder.length() > 0) {	//去掉最后一个&
							builder.deleteCharAt(builder.length() - 1);
						}
					}
				} catch (UnsupportedEncodingException e) {
					// On an encoding error the URL keeps whatever pairs were already appended.
					ElvoNiaLog.logException(e);
				}
			} else {
				// Names and values go in raw, so an "&" or "=" inside a value would split it into
				// extra parameters.
				for (int i = 0; i < len; i++) {
					builder.append(body.name(i));
					builder.append("=");
					builder.append(body.value(i));

					builder.append("&");
					if (len > 0 && i == len - 1 && builder.length() - 1 >= 0 && builder.length() > 0) {	//去掉最后一个&
						builder.deleteCharAt(builder.length() - 1);
					}
				}
			}
		}
		return builder.toString();
	}

}
