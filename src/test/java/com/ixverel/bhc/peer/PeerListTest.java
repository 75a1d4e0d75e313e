package com.ixverel.bhc.peer;

import static com.ixverel.bhc.peer.Peers.ok;
import static com.ixverel.bhc.peer.Peers.peer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.elvonia.sq.doctor.Press;
import com.ixverel.bhc.base.db.BHCDatabaseManager;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.peer.add_peer.PeerAddActivity;
import com.ixverel.bhc.peer.add_request.PeerAddRequestActivity;
import com.ixverel.bhc.peer.my_peer.MyPeerActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** The colleagues list: loaded from the backend, stored, shown by name; its head row leads on. */
@RunWith(RobolectricTestRunner.class)
public class PeerListTest {

    @Test
    public void theColleaguesFromTheBackendAreStoredAndShownByName() throws Exception {
        String page = "{\"ifNextPageExisted\":0,\"totalCount\":2,\"result\":["
                + peer("g-1", "Zhang Wei", "zhangwei", "2") + "," + peer("g-2", "Li Na", "lina", "1") + "]}";
        BackendServer backend = BackendServer.start().answer("/friend/relation/list", ok(page));
        int before = backend.received("/friend/relation/list").size();
        RuntimeEnvironment.getApplication();
        BHCDatabaseManager.getInstance().peerBeanBox.removeAll();

        MyPeerActivity activity = Peers.open("/peer/MyPeerActivity", new Bundle(), MyPeerActivity.class);
        Peers.until(() -> Peers.texts(activity).contains("Zhang Wei") && Peers.texts(activity).contains("Li Na"));

        // the two colleagues are stored (a load of an earlier test that still retries may store them once more)
        assertEquals(new java.util.TreeSet<>(java.util.Arrays.asList("g-1", "g-2")), BHCDatabaseManager.getInstance().peerBeanBox.query().build().find()
                .stream().map(stored -> stored.globalId).collect(java.util.stream.Collectors.toCollection(java.util.TreeSet::new)));
        List<String> texts = Peers.texts(activity);
        assertTrue(texts.toString(), texts.indexOf("Li Na") < texts.indexOf("Zhang Wei"));
        // the first page is asked for from the start, then (the last page stored) what changed since the newest one
        Peers.until(() -> backend.received("/friend/relation/list").size() >= before + 2);
        assertEquals("{\"lntOrderNo\":\"\"}", query(backend, before));
        assertEquals("{\"mntOrderNo\":\"2\"}", query(backend, before + 1));

        // the head row leads to the new-friends list and to the add screen
        Press.on(activity.findViewById(R.id.peer_rl_peer_add_request));
        assertEquals(PeerAddRequestActivity.class.getName(), started().getComponent().getClassName());
        Press.on(activity.findViewById(R.id.peer_tv_add_peer));
        assertEquals(PeerAddActivity.class.getName(), started().getComponent().getClassName());
    }

    private static String query(BackendServer backend, int index) throws JSONException {
        String body = backend.received("/friend/relation/list").get(index).getBody().readUtf8();
        return Encryption.decrypt3DES(new JSONObject(body).getString("param"));
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
