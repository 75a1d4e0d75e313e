/*
 * Base JSON response listener that handles a Throwable failure by logging its message as a
 * warning, then turning it into a NetResponseInfo with
 * NetResponseExceptionHelper.identifyNetException and passing that to onFailed(NetResponseInfo),
 * which subclasses implement.
 */
package com.ixverel.bhc.base.net.callback;

import com.talvetor.talriro.common.server.okhttp.SimplifyJSONListener;
import com.ixverel.bhc.base.net.NetResponseExceptionHelper;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

/**
 * BHCNetResponseListener
 *
 */
public abstract class BHCNetResponseListener<R> implements SimplifyJSONListener<R>, BHCErrorListener {

	private static final String TAG = "BHCNetResponseListener";

	@Override
	public void onFailed(Throwable throwable) {
		ElvoNiaLog.w(BHCNetResponseListener.TAG, throwable.getMessage());
		onFailed(NetResponseExceptionHelper.identifyNetException(throwable));
	}
}
