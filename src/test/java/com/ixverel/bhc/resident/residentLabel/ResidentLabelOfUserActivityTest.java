/*
 * One test builds ResidentLabelOfUserActivity with the extras the labels page sends and lets it
 * fetch /tag/user/list from the stub backend. It then checks the decrypted request, the listed
 * row, and the detail Intent started by pressing that row.
 */
package com.ixverel.bhc.resident.residentLabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.resident.residentDetail.ResidentDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * The residents of a label, opened from the labels with the label's code, type and value: they
 * are asked for by those and listed, and a resident opens the resident's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ResidentLabelOfUserActivityTest {

    @Test
    public void theLabelsResidentsAreListedAndOpenTheirDetail() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // A single page with one result; totalCount and totalPages are both 1.
        backend.answer("/tag/user/list", "{\"code\":0,\"message\":\"ok\",\"data\":{\"totalCount\":1,\"totalPages\":1,"
                + "\"results\":[{\"pid\":\"P1001\",\"name\":\"张三\",\"idcard\":\"330102195001011234\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResidentLabelOfUserActivity.class);
        intent.putExtra("activity_title", "高血压");
        intent.putExtra("key_resident_code", 7);
        intent.putExtra("key_resident_type", 2);
        intent.putExtra("key_resident_value", "71");
        ResidentLabelOfUserActivity activity = Robolectric.buildActivity(ResidentLabelOfUserActivity.class, intent).setup().visible().get();
        // Once the adapter counts one row the request has been sent, so received(...).get(0) below
        // has an entry.
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 1);

        // The body's param field holds 3DES-encrypted JSON. Its code must come from
        // key_resident_code and its value from key_resident_value; type is not asserted.
        JSONObject asked = new JSONObject(Encryption.decrypt3DES(new JSONObject(backend.received("/tag/user/list").get(0).getBody().readUtf8()).getString("param")));
        assertEquals(7, asked.getInt("code"));
        assertEquals("71", asked.getString("value"));
        // Idles the main looper so the rows are bound before their texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.getListHolderView().getSmartRecyclerView().getRecyclerView();
        assertTrue(HealthScreens.texts(HealthScreens.row(list, 0)).contains("张三"));
        // Clicking the first row must start the detail page with that row's pid.
        Press.row(list, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the oldest started Intent recorded by Robolectric.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResidentDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("P1001", opened.getStringExtra("pid"));
    }
}
