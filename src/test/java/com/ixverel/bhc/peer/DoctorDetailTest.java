package com.ixverel.bhc.peer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixverel.bhc.peer.doctor_detail.DoctorDetailActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** A colleague's detail, opened by its route: a colleague offers a chat, a stranger an add. */
@RunWith(RobolectricTestRunner.class)
public class DoctorDetailTest {

    private DoctorDetailActivity activity;

    private List<String> open(String isFriend) throws InterruptedException {
        String detail = "{\"globalId\":\"g-7\",\"doctorName\":\"Wang Fang\",\"weiyiRegisterId\":77,"
                + "\"personalGoodAt\":\"Cardiology\",\"isFriend\":\"" + isFriend + "\"}";
        BackendServer.start().answer("/friend/doctor/detail",
                "{\"code\":\"0\",\"status\":1,\"msg\":\"ok\",\"data\":" + JSONObject.quote(detail) + "}");
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/peer/DoctorDetailActivity").withString("globalId", "g-7").navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DoctorDetailActivity.class.getName(), intent.getComponent().getClassName());

        activity = Robolectric.buildActivity(DoctorDetailActivity.class, intent).setup().get();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && !texts.contains("Wang Fang"); i++) {
            Thread.sleep(50); // the request runs on a background thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            texts.clear();
            collect(activity.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    @Test
    public void aColleagueShowsTheDetailWithChatAndDelete() throws InterruptedException {
        List<String> texts = open("1");
        assertTrue(texts.toString(), texts.contains("Cardiology"));
        assertTrue(texts.toString(), texts.contains("Not yet filled in"));
        assertTrue(texts.toString(), texts.contains("Launch chat"));
        assertTrue(texts.toString(), texts.contains("Delete"));
    }

    @Test
    public void aStrangerIsOfferedTheAddWhichSendsTheRequest() throws InterruptedException {
        List<String> texts = open("0");
        assertTrue(texts.toString(), texts.contains("Add peer"));
        assertTrue(texts.toString(), !texts.contains("Launch chat"));

        BackendServer backend = BackendServer.start().answer("/friend/apply/add",
                "{\"code\":\"0\",\"status\":1,\"msg\":\"ok\",\"data\":\"{}\"}");
        int before = backend.received("/friend/apply/add").size();
        activity.onBtnClick();
        for (int i = 0; i < 100 && !"请求已发送".equals(String.valueOf(ShadowToast.getTextOfLatestToast())); i++) {
            Thread.sleep(50); // the request runs on a background thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(before + 1, backend.received("/friend/apply/add").size());
        assertEquals("请求已发送", ShadowToast.getTextOfLatestToast());
    }

    /** The texts of the visible text views under the view, in layout order. */
    static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
