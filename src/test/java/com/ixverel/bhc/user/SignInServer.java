package com.ixverel.bhc.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/** The sign-in server's answers on the backend stand-in, and a wait for the app's network replies. */
public final class SignInServer {
    public static final String ROUTER = "/router/rest";
    public static final String TOKEN = "{\"accessToken\":\"AT1\",\"expiresIn\":2000000,\"refreshToken\":\"RT1\",\"openId\":\"OID1\",\"userId\":\"U1\"}";

    private SignInServer() {
    }

    public static BackendServer backend() {
        BackendServer backend = BackendServer.start();
        backend.reset();
        return backend;
    }

    /** The router's answer to one method of the sign-in SDK ("talriro.user.sdk." + method). */
    public static void answer(BackendServer backend, String method, String code, String data) {
        backend.answer(ROUTER + "#talriro.user.sdk." + method,
                "{\"code\":\"" + code + "\",\"message\":\"" + method + " " + code + "\",\"data\":" + data + "}");
    }

    /** A round whose captcha check the GeeTest stand-in passes. */
    public static void geeTestOn(BackendServer backend) {
        answer(backend, "preprocessgeetest", "0", "{\"success\":1,\"challenge\":\"c1\",\"gt\":\"g1\",\"geetestOnOff\":2}");
    }

    /** The app's doctor record with the given audit states. */
    public static void doctor(BackendServer backend, int authenticationStatus, int modifyAuthenticationStatus) {
        backend.answer("/doctor/get_info", "{\"code\":\"0\",\"message\":\"ok\",\"data\":{\"uid\":1001,\"userName\":\"Dr Li\","
                + "\"authenticationStatus\":" + authenticationStatus + ",\"modifyAuthenticationStatus\":" + modifyAuthenticationStatus
                + ",\"frozenStatus\":1,\"mobile\":\"13800000000\",\"cookie\":\"sid=abc; Path=/\"}}");
    }

    public static int calls(BackendServer backend, String method) {
        int n = 0;
        for (okhttp3.mockwebserver.RecordedRequest r : backend.received(ROUTER)) {
            if (("talriro.user.sdk." + method).equals(r.getHeader("method"))) {
                n++;
            }
        }
        return n;
    }

    /** Runs the main looper until done holds (network replies come from other threads), 20 s at most. */
    public static void settle(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with the id in a dialog that is showing, or null. */
    public static <T extends View> T inDialog(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.isShowing() ? dialog.findViewById(id) : null;
            if (view != null) {
                @SuppressWarnings("unchecked") T found = (T) view;
                return found;
            }
        }
        return null;
    }
}
