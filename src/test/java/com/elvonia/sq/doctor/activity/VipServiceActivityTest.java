/*
 * Opens the VIP services in patient-chat mode against a stubbed two-service list, checks the rows,
 * confirms the second service's dialog and reads the service back from the Activity's result.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.VipServiceListInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/**
 * The patient chat's menu opens the VIP services with from=patient_chat: the list shows what the
 * server gives, and confirming a service's dialog hands that service back to the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class VipServiceActivityTest {

    @Test
    public void theServicesAreListedAndTheChosenOneGoesBack() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Two services with ids 11 and 12; the test later picks the second, so a returned 12 can
        // only come from the tapped row.
        backend.answer("/service/getservicelist/", "{\"status\":1,\"data\":{\"desc_url\":\"http://127.0.0.1/d\",\"service_info\":["
                + "{\"id\":\"11\",\"name\":\"Blood pressure care\",\"tips\":\"10%\",\"subname\":\"monthly\",\"description\":\"bp\"},"
                + "{\"id\":\"12\",\"name\":\"Diabetes care\",\"tips\":\"12%\",\"subname\":\"yearly\",\"description\":\"dm\"}]}}");
        // The from extra selects the chat mode, in which this test expects the screen to finish
        // with a result.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VipServiceActivity.class).putExtra("from", "patient_chat");
        VipServiceActivity activity = Robolectric.buildActivity(VipServiceActivity.class, open).setup().get();
        ListView list = activity.findViewById(R.id.vip_service_list);
        Screens.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Exactly one list request: showing the list does not load it twice.
        assertEquals(1, backend.received("/service/getservicelist/").size());

        Press.shown(list);
        // Builds a fresh view for position 1 from the adapter, so the check does not depend on
        // which rows are laid out.
        TextView secondName = list.getAdapter().getView(1, null, list).findViewById(R.id.tv_service_name);
        assertEquals("Diabetes care", secondName.getText().toString());
        // Tapping the second service opens its confirm dialog, taken as the latest dialog below.
        Press.row(list, 1);
        Screens.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Press.on(dialog.findViewById(R.id.pic_message_dialog_btn_ok));
        Screens.idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The chat reads the choice from the vipServiceInfo extra; id 12 shows the second service,
        // not the first, went back.
        VipServiceListInfo chosen = (VipServiceListInfo) shadowOf(activity).getResultIntent().getSerializableExtra("vipServiceInfo");
        assertEquals("12", chosen.getServiceId());
    }
}
