package com.ixverel.bhc.resident.residentDetail.serviceRecord;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.health.HealthScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * A resident's service records, opened from the detail's menu with the resident's pid: the
 * records come back sealed and are listed by day.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceRecordActivityTest {

    @Test
    public void theRecordsAreListedByDay() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        String records = "{\"total\":1,\"totalPage\":1,\"data\":[{\"date\":\"2026-12-01\",\"detail\":[{\"msgType\":\"1\",\"msg\":\"血压随访\"}]}]}";
        backend.answer("/timeline/lists", Encryption.encrypt3DES("{\"code\":\"0\",\"status\":1,\"msg\":\"ok\",\"data\":" + new Gson().toJson(records) + "}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceRecordActivity.class);
        intent.putExtra("pid", "P1001");
        ServiceRecordActivity activity = Robolectric.buildActivity(ServiceRecordActivity.class, intent).setup().visible().get();
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 1);

        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.getListHolderView().getSmartRecyclerView().getRecyclerView();
        assertTrue(HealthScreens.texts(HealthScreens.row(list, 0)).contains("2026-12-01"));
        assertTrue(HealthScreens.texts(HealthScreens.row(list, 0)).contains("血压随访"));
    }
}
