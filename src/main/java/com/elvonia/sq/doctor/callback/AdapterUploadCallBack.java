/*
 * Reports an upload's outcome. Both outcomes receive the IMessageRebuild involved, along with
 * either the send details or the RequestException.
 */
package com.elvonia.sq.doctor.callback;

import com.elvonia.sq.doctor.contants.SendType;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.ixverel.bhc.base.ahnet.exception.RequestException;

public interface AdapterUploadCallBack {
    void onSuccess(SendType type, String selfName, String objId, int duration, IMessageRebuild message);
    void onFail(RequestException e, IMessageRebuild message);;
}
