/*
 * Runs the chat SDK end to end inside Robolectric. WDManager.init with a WDCustomConfiguration
 * binds the service, login signs in user 1001, and WDChatManager.send passes a text message
 * through the service. Callbacks are recorded in lists, and the main looper is idled after each
 * step so queued service work and callbacks run before the asserts. unInit in the @After method
 * unbinds, so the next test starts unbound.
 */
package com.talriro.jupiter.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talriro.jupiter.callback.OnIMMessageListener;
import com.talriro.jupiter.callback.OnSendMsgCallbackListener;
import com.talriro.jupiter.core.MsgType;
import com.talriro.jupiter.core.Response;
import com.talriro.jupiter.core.WDService;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK on its own: bound to its service, a sent message is stored, its
 * sender hears the result, and the message comes back to the chat listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class WDChatManagerTest {

    @After
    public void unbind() {
        // WDManager is reached through getInstance, so without this the binding would outlive the
        // test.
        WDManager.getInstance().unInit();
    }

    private static void idle() {
        // Runs every main-looper task that is due, which includes service binding and callbacks
        // posted by the SDK.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sentTextComesBackToListeners() {
        WDCustomConfiguration configuration = new WDCustomConfiguration();
        configuration.application = RuntimeEnvironment.getApplication();
        configuration.appKey = "key";
        configuration.appId = "app";
        configuration.ip = "127.0.0.1";
        configuration.port = 18443;
        WDManager.getInstance().init(configuration);
        idle();
        // Reading port 18443 back from WDService shows the configuration reached the bound
        // service.
        assertEquals(18443, WDService.getInstance().getConfig().port);

        final List<WDMessage> received = new ArrayList<>();
        WDManager.getInstance().addChatMessageListener(new OnIMMessageListener() {
            @Override
            public void onChatMessageReceived(WDMessage message) {
                // Only chat messages are recorded; the other listener callbacks are left empty
                // because this test expects none of them.
                received.add(message);
            }

            @Override
            public void onChatOfflineMsgReceived(int msgType, int msgNum, List<Long> sessionIds) {
            }

            @Override
            public void onCustomMsgReceived(List<WDCustomMessage> list) {
            }

            @Override
            public void onBusinessMsgReceived(Response response) {
            }
        });
        // The sid 1001 given here is the one checked on the message that comes back.
        WDManager.getInstance().login("1001", "token", false, null);
        final List<String> results = new ArrayList<>();
        OnSendMsgCallbackListener listener = new OnSendMsgCallbackListener() {
            @Override
            public void onSendSuccess(WDMessage message) {
                // Each callback adds a tagged entry to the same list, so the assert below also
                // checks the callback order.
                results.add("success " + message.getMsgId());
            }

            @Override
            public void onSendFailed(WDMessage message, int errorCode, String errorMsg) {
                results.add("failed " + errorMsg);
            }

            @Override
            public void onSendStatusUpdate(int msgId, int status) {
            }

            @Override
            public void onMessageCreated(WDMessage message) {
                results.add("created " + message.getMsgId());
            }
        };
        // The values 1, 2002 and the session string are used again in getMessageList below, and
        // getChatType must return that 1.
        WDChatManager.getInstance().send(WDMessage.MessageBuilder.build(MsgType.TYPE_TXT, "hello", 1, 2002,
                "{}", "default_echat_doctor_doctor", ""), listener);
        idle();

        // onMessageCreated runs before onSendSuccess, and message ids start at 1 for this run.
        assertEquals("[created 1, success 1]", results.toString());
        assertEquals(1, received.size());
        assertEquals("hello", received.get(0).getContent());
        assertEquals("1001", received.get(0).getSid());
        assertEquals(1, received.get(0).getChatType());
        // The stored history for the same chat holds the sent text first, so send also stores the
        // message.
        List<WDMessage> history = WDMsgManager.getInstance().getMessageList(1, 20, "default_echat_doctor_doctor", "", 2002);
        assertNotNull(history);
        assertEquals("hello", history.get(0).getContent());

        // Logged out, the service refuses to send.
        WDManager.getInstance().logout();
        idle();
        results.clear();
        WDChatManager.getInstance().send(WDMessage.MessageBuilder.build(MsgType.TYPE_TXT, "again", 1, 2002,
                "{}", "default_echat_doctor_doctor", ""), listener);
        idle();
        // After logout the message is still created, with the next id 2, and then fails with the
        // "not logged in" text 未登录.
        assertEquals("[created 2, failed 未登录]", results.toString());
    }
}
