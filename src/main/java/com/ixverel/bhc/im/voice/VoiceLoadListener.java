/*
 * Receives the outcome of loading a voice file. Only onNetLoadStart must be overridden, and a
 * Throwable failure is converted to NetResponseInfo so subclasses handle a single failure type.
 */
package com.ixverel.bhc.im.voice;

import com.ixverel.bhc.base.net.NetResponseExceptionHelper;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCErrorListener;

public abstract class VoiceLoadListener implements BHCErrorListener {
    public abstract void onNetLoadStart();

    public void onFailed(Throwable e) {
        onFailed(NetResponseExceptionHelper.identifyNetException(e));
    }

    @Override
    public void onFailed(NetResponseInfo info) {

    }

    public void onSuccess(String loadUrl, String kanoUrl) {

    }
}
