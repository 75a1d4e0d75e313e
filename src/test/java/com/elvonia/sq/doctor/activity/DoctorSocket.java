package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

import org.msgpack.MessagePack;
import org.msgpack.template.Templates;

/**
 * The server's end of the chat socket in a test: keeps the sign-ins of the test's own doctor and
 * what they send after signing in, and answers their frames of an action with the frame given for
 * it (sockets that other tests left sign in as their doctor).
 */
public final class DoctorSocket extends WebSocketListener {
    private final String doctor;
    private final BlockingQueue<Map<String, String>> logins = new LinkedBlockingQueue<>();
    private final BlockingQueue<Map<String, String>> sent = new LinkedBlockingQueue<>();
    private final Map<WebSocket, String> signedIn = new ConcurrentHashMap<>();
    private final Map<String, String> replies = new ConcurrentHashMap<>();

    public DoctorSocket(int doctor) {
        this.doctor = String.valueOf(doctor);
    }

    /** Answers the doctor's frames of the action with the frame. */
    public DoctorSocket reply(String action, String frame) {
        replies.put(action, frame);
        return this;
    }

    @Override
    public void onMessage(WebSocket socket, ByteString bytes) {
        Map<String, String> frame = unpack(bytes);
        if ("login".equals(frame.get("action"))) {
            signedIn.put(socket, frame.get("uid"));
        }
        if (!doctor.equals(signedIn.get(socket))) {
            return;
        }
        ("login".equals(frame.get("action")) ? logins : sent).add(frame);
        String reply = replies.get(frame.get("action"));
        if (reply != null) {
            socket.send(reply);
        }
    }

    @Override
    public void onClosing(WebSocket socket, int code, String reason) {
        socket.close(code, null);
    }

    /** Sends the frame to the doctor, on each socket that signed in as them. */
    public void push(String frame) {
        signedIn.forEach((socket, uid) -> {
            if (doctor.equals(uid)) {
                socket.send(frame);
            }
        });
    }

    /** Confirms the doctor's sent text to them as the server does once it kept it (a text's cid is its dateline). */
    public void confirm(Map<String, String> sent) {
        String cid = sent.get("cid");
        push("{\"action\":\"send_success\",\"172000\":\"ok\",\"cid\":" + cid + ",\"msg_dateline\":" + cid + ",\"record_global_id\":" + cid + "}");
    }

    public boolean signedIn() {
        return signedIn.containsValue(doctor);
    }

    /** The next frame the doctor sends after signing in, running the main looper while it waits. */
    public Map<String, String> next() throws InterruptedException {
        Map<String, String> frame = poll(sent, 200);
        assertNotNull("nothing sent on the socket", frame);
        return frame;
    }

    /** The doctor's next sign-in within the time, null without one; runs the main looper while it waits. */
    public Map<String, String> login(Duration within) throws InterruptedException {
        return poll(logins, (int) (within.toMillis() / 100));
    }

    private static Map<String, String> poll(BlockingQueue<Map<String, String>> frames, int rounds) throws InterruptedException {
        Map<String, String> frame = null;
        for (int i = 0; i < rounds && frame == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            frame = frames.poll();
            if (frame == null) {
                Thread.sleep(50);
            }
        }
        return frame;
    }

    private static Map<String, String> unpack(ByteString bytes) {
        try {
            return new MessagePack().read(bytes.toByteArray(), Templates.tMap(Templates.TString, Templates.TString));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
