/*
 * Singleton that starts, binds, unbinds and stops MessageService, and exposes the NewChatConnector
 * taken from the bound service. startMessageService sets a static login flag on MessageService,
 * starts the service and binds with BIND_AUTO_CREATE. The connection callbacks fill in service and
 * newChatConnector later, so getNewChatConnector returns null until the first onServiceConnected.
 * stopMessageService releases the service's binders when connected, and unbinds and stops only
 * when bound. In every case it then marks messages still in the sending state as failed in three
 * databases.
 */
package com.elvonia.sq.doctor.controller;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.dao.imp.ElvoniaSecretaryDbOperatorRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageRecordDbOperatorRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageSnapShotDbOperatorRebuild;
import com.elvonia.sq.doctor.service.MessageService;
import com.elvonia.sq.doctor.service.NewChatConnector;

public class MessageServiceController {

    private static MessageServiceController controller;
    private DoctorApplication app;
    private MessageService service;
    private NewChatConnector newChatConnector;
    /**
     * True from onServiceConnected until a disconnect or a stop. It gates the unbindBinders call.
     */
    private boolean isMessageServiceRunning = false;
    /**
     * Records that bindService was called without a matching unbindService yet, so a stop unbinds
     * only once.
     */
    private boolean isBound = false;

    public static MessageServiceController getController() {
        if (controller == null) {
            controller = new MessageServiceController();
        }
        return controller;
    }

    public NewChatConnector getNewChatConnector() {
        return newChatConnector;
    }

    private MessageServiceController() {
        this.app = DoctorApplication.getApp();
    }

    /**
     * 与服务端进行连接交互的服务
     * 在接收消息里被更新为连接或断开连接
     */
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared; service and newChatConnector keep their last values, and
            // the binding stays registered until stopMessageService unbinds it.
            isMessageServiceRunning = false;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder biner) {
            isMessageServiceRunning = true;
            // The binder is cast to MessageService.MessageBiner, so this connection only accepts
            // binders from that service.
            service = ((MessageService.MessageBiner) biner).getMessageService();
            newChatConnector = service.getNewChatConnector();
        }
    };

    public void startMessageService(boolean accountLogin) {

        Intent intent = new Intent(app, MessageService.class);

        // The login flag is stored on the MessageService class before startService is called.
        MessageService.setAccountLogin(accountLogin);

        app.startService(intent);
        app.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        // Set at once, although the service and connector arrive later through onServiceConnected.
        isBound = true;

    }

    public void stopMessageService(boolean accountLoginOut) {

        // 停止聊天服务连接
        if (service != null && isMessageServiceRunning) {
            // The service field stays non-null after a disconnect, so the running flag is what
            // keeps this call away from a disconnected service.
            service.unbindBinders();
        }
        if (isBound) {
            // Unbinding runs only while bound. Android throws IllegalArgumentException when
            // unbinding a connection that is not bound.
            app.unbindService(conn);
            isBound = false;

            Intent intent = new Intent(app, MessageService.class);

            // The logout flag is stored on the service class before stopService, mirroring the
            // login flag set on start.
            MessageService.setAccountLoginOut(accountLoginOut);

            app.stopService(intent);
            isMessageServiceRunning = false;
        }

        //将所有发送中的状态置为发送失败
        new ElvoniaSecretaryDbOperatorRebuild(app).updateAllSendingStatusIMessageToFail();    //消息数据库
        // Each operator is created fresh for this one update. This runs whether or not a bound
        // service was stopped above.
        new IMessageRecordDbOperatorRebuild(app).updateAllSendingStatusIMessageToFail();    //消息随访日志数据库
        new IMessageSnapShotDbOperatorRebuild(app).updateAllSendingStatusIMessageToFail();    //最新消息快照数据库
    }
}
