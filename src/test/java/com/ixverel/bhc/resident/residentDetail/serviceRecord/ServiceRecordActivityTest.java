/*
 * Drives ServiceRecordActivity under Robolectric against a stub BackendServer. Each stub reply is
 * a code/status/msg envelope whose payload is a JSON string, and the whole envelope is passed
 * through Encryption.encrypt3DES. Each test resets the stub, registers its answers, starts the
 * activity with a pid extra and waits for the adapter to fill. It then idles the main looper and
 * reads the text of the rows. The second test presses a record inside a day's inner list and
 * starts SigningRecordDetailActivity from the intent that the first screen fired. It then checks
 * both the request that screen sent and the row it showed.
 */
package com.ixverel.bhc.resident.residentDetail.serviceRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.residentDetail.serviceRecord.signRecordDetail.SigningRecordDetailActivity;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * A resident's service records, opened from the detail's menu with the resident's pid: the
 * records come back sealed and are listed by day; a signing record opens its details, asked of the
 * server with the record's data.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceRecordActivityTest {

    @Test
    public void theRecordsAreListedByDay() throws Exception {
        BackendServer backend = BackendServer.start();
        // The stub is started and then cleared, so answers and received requests left by an
        // earlier test cannot leak into this one.
        backend.reset();
        String records = "{\"total\":1,\"totalPage\":1,\"data\":[{\"date\":\"2026-12-01\",\"detail\":[{\"msgType\":\"1\",\"msg\":\"血压随访\"}]}]}";
        // Gson.toJson turns the records into a quoted JSON string, so the envelope's data field
        // holds text, not an object, before the whole envelope is sealed; sealed() below builds
        // the same reply.
        backend.answer("/timeline/lists", Encryption.encrypt3DES("{\"code\":\"0\",\"status\":1,\"msg\":\"ok\",\"data\":" + new Gson().toJson(records) + "}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceRecordActivity.class);
        intent.putExtra("pid", "P1001");
        ServiceRecordActivity activity = Robolectric.buildActivity(ServiceRecordActivity.class, intent).setup().visible().get();
        // The payload holds one date entry, so one adapter item means the day was parsed and
        // bound.
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 1);

        // Idling the main looper runs any posted layout and binding, so the rows exist before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.getListHolderView().getSmartRecyclerView().getRecyclerView();
        assertTrue(HealthScreens.texts(HealthScreens.row(list, 0)).contains("2026-12-01"));
        assertTrue(HealthScreens.texts(HealthScreens.row(list, 0)).contains("血压随访"));
        TitleBar.shows(activity, "服务记录");
    }

    @Test
    public void aSigningRecordOpensItsDetails() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        String records = "{\"total\":1,\"totalPage\":1,\"data\":[{\"date\":\"2026-12-02\",\"detail\":[{\"msgType\":\"3\",\"msg\":\"签约\",\"additional\":\"S77\"}]}]}";
        backend.answer("/timeline/lists", sealed(records));
        backend.answer("/Timeline/userSignInfo", sealed("[{\"key\":\"签约医生\",\"value\":\"王医生\"}]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceRecordActivity.class);
        intent.putExtra("pid", "P1001");
        ServiceRecordActivity activity = Robolectric.buildActivity(ServiceRecordActivity.class, intent).setup().visible().get();
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.getListHolderView().getSmartRecyclerView().getRecyclerView();
        // Each day row holds its own rv_service_record list of that day's records, and its first
        // entry is the msgType 3 record that carries additional S77.
        Press.row((RecyclerView) HealthScreens.row(list, 0).findViewById(R.id.rv_service_record), 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The first screen only fires the intent; the detail activity is built by hand from that
        // intent, so whatever the record put into the intent reaches the detail unchanged.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SigningRecordDetailActivity.class.getName(), opened.getComponent().getClassName());

        SigningRecordDetailActivity detail = Robolectric.buildActivity(SigningRecordDetailActivity.class, opened).setup().visible().get();
        HealthScreens.until(() -> detail.getAdapter().getItemCount() == 1);
        // The request body is form-encoded, so the stub's first received request is read back as
        // text.
        String asked = backend.received("/Timeline/userSignInfo").get(0).getBody().readUtf8();
        // Prefixing a dummy URL lets HttpUrl parse the body as a query string and decode the
        // additional parameter, which must decrypt back to the record's S77.
        assertEquals("S77", Encryption.decrypt3DES(HttpUrl.get("http://x/?" + asked).queryParameter("additional")));
        RecyclerView rows = detail.getListHolderView().getSmartRecyclerView().getRecyclerView();
        assertTrue(HealthScreens.texts(HealthScreens.row(rows, 0)).contains("王医生"));
        TitleBar.shows(detail, "签约详情");
    }

    /**
     * Wraps data as a JSON string in an ok envelope with code 0 and status 1, then seals the whole
     * envelope, as the first test does inline.
     */
    private static String sealed(String data) {
        return Encryption.encrypt3DES("{\"code\":\"0\",\"status\":1,\"msg\":\"ok\",\"data\":" + new Gson().toJson(data) + "}");
    }
}
