package com.ixverel.bhc.peer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixverel.bhc.base.db.BHCDatabaseManager;
import com.ixverel.bhc.peer.my_peer.MyPeerActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** The colleagues list: loaded from the backend, stored, shown by name. */
@RunWith(RobolectricTestRunner.class)
public class PeerListTest {

    private static String peer(String globalId, String name, String spell, String orderNo) {
        return "{\"globalId\":\"" + globalId + "\",\"doctorName\":\"" + name + "\",\"englishDoctorName\":\"" + spell
                + "\",\"shortEnglishDoctorName\":\"" + spell.charAt(0) + "\",\"singleEnglishName\":\"" + spell.charAt(0)
                + "\",\"hospitalName\":\"City hospital\",\"orderNo\":\"" + orderNo + "\"}";
    }

    @Test
    public void theColleaguesFromTheBackendAreStoredAndShownByName() throws InterruptedException {
        String page = "{\"ifNextPageExisted\":0,\"totalCount\":2,\"result\":["
                + peer("g-1", "Zhang Wei", "zhangwei", "2") + "," + peer("g-2", "Li Na", "lina", "1") + "]}";
        BackendServer.start().answer("/friend/relation/list",
                "{\"code\":\"0\",\"status\":1,\"msg\":\"ok\",\"data\":" + org.json.JSONObject.quote(page) + "}");

        MyPeerActivity activity = Robolectric.buildActivity(MyPeerActivity.class).setup().get();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && !(texts.contains("Zhang Wei") && texts.contains("Li Na")); i++) {
            // the requests and the store run on background threads
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            RecyclerView list = find(activity.getWindow().getDecorView());
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            texts.clear();
            DoctorDetailTest.collect(list, texts);
        }

        assertEquals(2, BHCDatabaseManager.getInstance().peerBeanBox.count());
        assertTrue(texts.toString(), texts.indexOf("Li Na") >= 0 && texts.indexOf("Li Na") < texts.indexOf("Zhang Wei"));
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = find(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
