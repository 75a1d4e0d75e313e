/*
 * Single method that receives the NewChatConnector on success.
 */
package com.elvonia.sq.doctor.callback;

import com.elvonia.sq.doctor.service.NewChatConnector;

public interface ServiceBindSucListener {
    public void onSuccess(NewChatConnector connector);
}
