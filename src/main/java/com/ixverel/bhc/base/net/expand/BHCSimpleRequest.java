/*
 * JSON request whose body is a single "user" field holding the request bean turned into JSON and
 * 3DES-encrypted by Encryption.encrypt3DES.
 */
package com.ixverel.bhc.base.net.expand;

import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BHCSimpleRequest
 *
 */
public abstract class BHCSimpleRequest<ResponseBean> extends BHCJSONRequest<ResponseBean> {

	protected Object mRequestBean;

	public BHCSimpleRequest(Object requestBean) {
		mRequestBean = requestBean;
	}

	@Override
	protected String body() {
		JSONObject object = new JSONObject();
		try {
			object.put("user", Encryption.encrypt3DES(JsonUtils.parseBean2json(mRequestBean)));
		} catch (JSONException e) {
			// On a JSON error the exception is logged and the body is sent as "{}" instead.
			ElvoNiaLog.logException(e);
		}
		return object.toString();
	}
}
