package com.ixverel.bhc.resident.residentFamilyManage;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixverel.bhc.health.HealthScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * A resident's family, opened from the detail's family menu with the resident's pid and name:
 * the backend's members are listed by name.
 */
@RunWith(RobolectricTestRunner.class)
public class ResidentFamilyManageActivityTest {

    @Test
    public void theMembersOfTheFamilyAreListed() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/api/population/get-family-list", "{\"code\":0,\"message\":\"ok\",\"data\":{\"have\":1,\"addHave\":1,\"list\":["
                + "{\"name\":\"张三\",\"pid\":\"P1001\",\"relationShow\":\"本人\",\"isManage\":1,\"mobile\":\"13800000001\"},"
                + "{\"name\":\"李四\",\"pid\":\"P1002\",\"relationShow\":\"配偶\",\"isManage\":0}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResidentFamilyManageActivity.class);
        intent.putExtra("pid", "P1001");
        intent.putExtra("patientname", "张三");
        ResidentFamilyManageActivity activity = Robolectric.buildActivity(ResidentFamilyManageActivity.class, intent).setup().visible().get();
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 2);

        assertTrue(backend.received("/api/population/get-family-list").get(0).getBody().readUtf8().contains("\"pid\":\"P1001\""));
        RecyclerView list = activity.getListHolderView().getSmartRecyclerView().getRecyclerView();
        assertTrue(HealthScreens.texts(HealthScreens.row(list, 1)).contains("李四"));
    }
}
