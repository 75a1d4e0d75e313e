package com.ixverel.bhc.im;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahstore.account.Account;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.event.LoginEvent;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.router.router_service.IIMInitService;
import com.talriro.jupiter.client.WDMessage;
import com.talriro.jupiter.core.WDService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * Test helper: starts IM as the app does (the routed IMInitService, then a login event for a saved
 * account, doctor 1001) and waits for work that the IM stack does off the main thread.
 */
public final class ImTestApp {

    public static final String ME = "1001";

    private ImTestApp() {
    }

    public static BackendServer start() {
        BackendServer backend = BackendServer.start();
        backend.reset();
        IIMInitService service = (IIMInitService) RouterUtils.getInstance().navigationService("/im/IMInitService");
        service.init(RuntimeEnvironment.getApplication());
        idle();
        return backend;
    }

    public static BackendServer startLoggedIn() {
        BackendServer backend = start();
        logIn();
        return backend;
    }

    public static void logIn() {
        Account account = new Account();
        account.doctoruid = Integer.parseInt(ME);
        account.ucUserId = ME;
        account.globalId = "g" + ME;
        account.doctorname = "Doctor " + ME;
        AccountServiceManager.getInstance().saveAccount(account);
        AccountServiceManager.getInstance().setToken("token-" + ME);
        RxBus.getInstance().post(new LoginEvent(true));
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, a frame at a time, until done holds; at most ten seconds of real time. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** A single-chat text from doctor `from` to this doctor arrives from the IM server. */
    public static void receiveText(long from, String text) {
        WDMessage message = new WDMessage();
        message.setSid(String.valueOf(from));
        message.setRid(ME);
        message.setChatType(1);
        message.setType(1);
        message.setContent(text);
        message.setAttachment("{\"from_id\":\"g" + from + "\",\"from_name\":\"Doctor " + from
                + "\",\"from_type\":2,\"to_id\":\"g" + ME + "\",\"to_type\":2}");
        message.setBizType("default_echat_doctor_doctor");
        message.setBizId("");
        message.setTs(System.currentTimeMillis());
        WDService.getInstance().receiveMessage(message);
    }
}
