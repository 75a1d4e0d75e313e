/*
 * Callback that receives a failed request's details as a NetResponseInfo.
 */
package com.ixverel.bhc.base.net.callback;

import com.ixverel.bhc.base.net.NetResponseInfo;

/**
 * BHCErrorListener
 *
 */
public interface BHCErrorListener {
	void onFailed(NetResponseInfo netResponseInfo);
}
