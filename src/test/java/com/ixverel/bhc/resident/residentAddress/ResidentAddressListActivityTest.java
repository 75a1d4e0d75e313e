package com.ixverel.bhc.resident.residentAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixverel.bhc.base.ahstore.account.Account;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.my.setting.SignedInDoctor;
import com.ixverel.bhc.redisent.R;


import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * The residents of the doctor's area, opened from the head of the resident list with the area id:
 * a failed list loads again from its reload (the area word hidden with its bar meanwhile), the
 * picker offers the server's sub-areas of the doctor's area, and a picked one that has no
 * sub-areas of its own lists its residents.
 */
@RunWith(RobolectricTestRunner.class)
public class ResidentAddressListActivityTest {

    /** The area ids that the resident list was asked for, in order. */
    private static String asked(BackendServer backend) {
        StringBuilder ids = new StringBuilder();
        for (RecordedRequest request : backend.received("/api/population/population-list")) {
            String body = request.getBody().clone().readUtf8();
            ids.append(ids.length() == 0 ? "" : ",").append(body.replaceAll(".*(\"areaId\":\\d+).*", "$1"));
        }
        return ids.toString();
    }

    @Test
    public void aPickedSubAreaListsItsResidents() throws Exception {
        SignedInDoctor.signIn();
        Account account = AccountServiceManager.getInstance().getAccount();
        account.doctorAreaId = "330106";
        AccountServiceManager.getInstance().saveAccount(account);
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/api/population/population-list", "{\"code\":1,\"message\":\"busy\"}");
        backend.answer("/api/area/subs", "{\"code\":0,\"message\":\"ok\",\"data\":{\"list\":[{\"areaId\":33010601,\"areaName\":\"文新街道\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResidentAddressListActivity.class);
        intent.putExtra("doctor_area_id", 330106);
        ResidentAddressListActivity activity = Robolectric.buildActivity(ResidentAddressListActivity.class, intent).setup().visible().get();
        View reload = activity.findViewById(R.id.bhc_cm_widget_id_fail_btn);
        HealthScreens.until(reload::isShown);

        // while the residents load again the area word is hidden with its bar, as the code hides the bar
        backend.answer("/api/population/population-list", "{\"code\":0,\"message\":\"ok\",\"data\":{\"isLastPage\":1,"
                + "\"list\":[{\"pid\":\"P4001\",\"name\":\"钱七\",\"isSign\":\"1\"}]}}");
        Press.on(reload);
        assertFalse(activity.findViewById(R.id.bhc_resident_address_search_tv).isShown());
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 1);

        Press.on(activity.findViewById(R.id.bhc_resident_address_search_tv));
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView areas = picker.getContentView().findViewById(R.id.pickerList);
        HealthScreens.until(() -> areas.getAdapter().getCount() == 1);
        assertEquals(330106, new JSONObject(backend.received("/api/area/subs").get(0).getBody().readUtf8()).getInt("areaId"));

        backend.answer("/api/area/subs", "{\"code\":0,\"message\":\"ok\",\"data\":{\"list\":[]}}");
        Press.row(areas, 0);
        HealthScreens.until(() -> asked(backend).endsWith("\"areaId\":33010601"));
        assertEquals(33010601, new JSONObject(backend.received("/api/area/subs").get(1).getBody().readUtf8()).getInt("areaId"));
        assertTrue(asked(backend).startsWith("\"areaId\":330106,"));
    }
}
