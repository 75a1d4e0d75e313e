/*
 * Android bound service that owns the chat connection. onCreate builds a NewChatConnector and
 * connects it on a raised-priority thread, then subscribes to network changes, which are forwarded
 * to the connector while the user is logged in. Clients bind to get the service through
 * MessageBiner and reach the connector by calling getNewChatConnector. The static login flags are
 * read when the service connects and when it stops, and onDestroy stops the connector and
 * unsubscribes.
 */
package com.elvonia.sq.doctor.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.callback.NetworkStateListener;

import java.util.ArrayList;
import java.util.List;

public class MessageService extends Service implements NetworkStateListener {

    private MessageBiner biner;

    /**
     * Static so callers can set it before the service starts; it is read only when the connect
     * thread runs, and changes after that do not reach the connector.
     */
    private static boolean accountLogin = true;
    /**
     * Passed to the connector's stop in onDestroy, so it must be set before the service is
     * destroyed to take effect.
     */
    private static boolean accountLoginOut = false;

    public static void setAccountLogin(boolean mAccountLogin) {
        MessageService.accountLogin = mAccountLogin;
    }

    public static void setAccountLoginOut(boolean accountLoginOut) {
        MessageService.accountLoginOut = accountLoginOut;
    }

    public class MessageBiner extends Binder {
        public MessageService getMessageService() {
            return MessageService.this;
        }
    }

    private NewChatConnector newChatConnector;

    @Override
    public void onCreate() {
        super.onCreate();

        newChatConnector = new NewChatConnector();

        // Connecting runs off the main thread; the priority is NORM_PRIORITY + 4, i.e. 5 + 4 = 9,
        // one below Thread.MAX_PRIORITY.
        Thread connectThread = new Thread(new Runnable() {

            @Override
            public void run() {

                newChatConnector.setAccountLogin(accountLogin);
                newChatConnector.connectServer();

            }
        });
        connectThread.setPriority(Thread.NORM_PRIORITY + 4);
        connectThread.start();
        // 网络状态变化监听
        DoctorApplication.getApp().addNetworkListener(this);
    }

    public interface MessageServiceListener {
        void onServiceClosing();
    }

    private List<MessageServiceListener> listeners = new ArrayList<>();

    public void addMessageServiceListener(MessageServiceListener listener) {
        listeners.add(listener);
    }

    public void removeMessageServiceListener(MessageServiceListener listener) {
        listeners.remove(listener);
    }

    /**
     * Notifies and removes only the first registered listener per call; with three listeners,
     * three calls are needed to reach them all.
     */
    public void unbindBinders() {
        if (listeners.size() > 0) {
            MessageServiceListener l = listeners.get(0);
            l.onServiceClosing();
            listeners.remove(0);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Created once on first bind, then the same binder is returned to every client.
        if (biner == null) {
            biner = new MessageBiner();
        }
        return biner;
    }

    @Override
    public boolean onUnbind(Intent intent) {

        return super.onUnbind(intent);
    }

    public NewChatConnector getNewChatConnector() {
        return newChatConnector;
    }

    @Override
    public void onDestroy() {

        // Stops the connector with the logout flag set earlier by setAccountLoginOut.
        newChatConnector.stop(accountLoginOut);

        // 网络状态变化监听
        DoctorApplication.getApp().removeNetworkListenr(this);

        super.onDestroy();
    }

    @Override
    public void onNetChange() {
        // Network changes before onCreate or while logged out are ignored.
        if (newChatConnector != null && DoctorApplication.getApp().isLogin())
            newChatConnector.onNetChange();
    }

}
