package com.elvonia.sq.doctor.module;

import com.talvetor.talriro.common.server.exception.IExceptionToast;
import com.ixverel.bhc.base.net.NetResponseExceptionHelper;

/**
 * @title 异常提示
 */
public class BHCIExceptionToast implements IExceptionToast {
    @Override
    public String formatExceptionMessage(Throwable e) {
        // The message comes from the response info that identifyNetException makes of the
        // exception, not from the exception itself.
        String message = NetResponseExceptionHelper.identifyNetException(e).getMessage();
        return message;
    }

    @Override
    public boolean isHideToast(Throwable e) {
        // Always true, so the toast is hidden for every exception.
        return true;
    }
}
