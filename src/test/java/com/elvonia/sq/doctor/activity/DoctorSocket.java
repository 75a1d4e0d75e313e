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
 * The server's end of the chat socket in a screen's test: keeps what the sign-ins of the test's own
 * doctor send after signing in (sockets that other tests left sign in as their doctor).
 */
final class DoctorSocket extends WebSocketListener {
    private final String doctor;
    private final BlockingQueue<Map<String, String>> sent = new LinkedBlockingQueue<>();
    private final Map<WebSocket, String> signedIn = new ConcurrentHashMap<>();

    DoctorSocket(int doctor) {
        this.doctor = String.valueOf(doctor);
    }

    @Override
    public void onMessage(WebSocket socket, ByteString bytes) {
        Map<String, String> frame = unpack(bytes);
        if ("login".equals(frame.get("action"))) {
            signedIn.put(socket, frame.get("uid"));
        } else if (doctor.equals(signedIn.get(socket))) {
            sent.add(frame);
        }
    }

    @Override
    public void onClosing(WebSocket socket, int code, String reason) {
        socket.close(code, null);
    }

    boolean signedIn() {
        return signedIn.containsValue(doctor);
    }

    /** The next frame the doctor sends, running the main looper while it waits. */
    Map<String, String> next() throws InterruptedException {
        Map<String, String> frame = null;
        for (int i = 0; i < 200 && frame == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            frame = sent.poll();
            if (frame == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull("nothing sent on the socket", frame);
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
