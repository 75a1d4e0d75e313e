/*
 * Contract for a view that shows an error: its message, taken from a network response or a plain
 * string, and its image.
 */
package com.ixverel.bhc.base.ahbase.mvvm.holder_view.api;

import androidx.annotation.DrawableRes;

import com.ixverel.bhc.base.net.NetResponseInfo;

public interface IFailView {

    void setErrorMsg(NetResponseInfo info);

    void setErrorMsg(String errorMsg);


    void setErrorImg(@DrawableRes int errorImgId);
}
