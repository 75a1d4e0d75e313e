/*
 * Reaches the chronic-disease list the way a user does. The resident detail screen is built from a
 * population-detail answer whose menu has one clickable item; that single row is pressed, and the
 * started intent builds ChronicListActivity. open waits for the one stubbed record and checks that
 * the request carried the resident's pid and that the add button is visible. The tests then either
 * press a record to reach its web page, or press add against a refusing tag-list stub.
 */
package com.elvonia.sq.doctor.bizmodule.chronic.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.resident.residentDetail.ResidentDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** A resident's chronic diseases, opened from the resident's menu: listed, one opened in its page, the add refused. */
@RunWith(RobolectricTestRunner.class)
public class ChronicListActivityTest {

    /** The list opened from the chronic-disease item of the resident's menu, once it shows the server's one record. */
    private ChronicListActivity open(BackendServer backend) throws Exception {
        // Menu id 16 with isClick 1 is the only row the resident screen is expected to list.
        backend.answer("/api/population/population-detail", "{\"code\":0,\"message\":\"ok\",\"data\":{\"pid\":\"P1001\",\"name\":\"张三\","
                + "\"gender\":\"男\",\"age\":66,\"signState\":1,\"isEdit\":1,\"menu\":[{\"id\":16,\"title\":\"慢病管理\",\"isClick\":1}]}}");
        // data is put in as a JSON string inside the envelope, not as a nested object, and code is
        // the string "0". The add button is later expected VISIBLE with canEdit "1".
        backend.answer("/api/chronic/get-prescription-list", new JSONObject().put("code", "0").put("message", "ok")
                .put("data", new JSONObject().put("canEdit", "1").put("list", new JSONArray()
                        .put(new JSONObject().put("id", "c1").put("name", "Hypertension").put("date", "2026-11-01"))).toString()).toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResidentDetailActivity.class).putExtra("pid", "P1001");
        ResidentDetailActivity resident = Robolectric.buildActivity(ResidentDetailActivity.class, intent).setup().visible().get();
        // Exactly one row, coming from the one-item menu.
        HealthScreens.until(() -> resident.getAdapter().getItemCount() == 1);
        Press.on(HealthScreens.row(resident.getListHolderView().getSmartRecyclerView().getRecyclerView(), 0));

        ChronicListActivity list = Robolectric.buildActivity(ChronicListActivity.class, HealthScreens.started(ChronicListActivity.class)).setup().visible().get();
        HealthScreens.until(() -> list.getAdapter().getItemCount() == 1);
        // The list request is JSON whose body names the resident's pid.
        assertTrue(backend.received("/api/chronic/get-prescription-list").get(0).getBody().readUtf8().contains("\"pid\":\"P1001\""));
        assertEquals(View.VISIBLE, list.findViewById(R.id.btnAddChronicManage).getVisibility());
        return list;
    }

    @Test
    public void aRecordOpensItsPageWhoseSavedEditReloadsTheList() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        ChronicListActivity list = open(backend);
        RecyclerView rows = list.getListHolderView().getSmartRecyclerView().getRecyclerView();
        Press.shown(rows);
        assertTrue(HealthScreens.texts(HealthScreens.row(rows, 0)).contains("Hypertension"));

        Press.on(HealthScreens.row(rows, 0));
        Intent detail = HealthScreens.started(ChronicDetailWebActivity.class);
        // The URL is also the assert's message, so a failure prints it. The detail path is built
        // from the resident's pid and the record's id "c1".
        assertTrue(detail.getStringExtra("loading_weburl"), detail.getStringExtra("loading_weburl").endsWith("/appH5/#/chronicDisease/detail?pid=P1001&id=c1"));
        ChronicDetailWebActivity page = Robolectric.buildActivity(ChronicDetailWebActivity.class, detail).setup().get();
        // Simulates the web page calling chronic_edit_complete with an empty argument.
        HealthScreens.callFromPage(page.findViewById(R.id.BHC_web_view), "chronic_edit_complete", "");
        // A second list request counts as the reload caused by that call.
        HealthScreens.until(() -> backend.received("/api/chronic/get-prescription-list").size() == 2);
        assertTrue(!page.isFinishing());
        TitleBar.shows(list, "慢病管理");
        // Pressing the toolbar's left image finishes the list.
        Press.on(((BHCToolbar) list.findViewById(R.id.BHC_toolbar)).getBHCLeftImageView());
        assertTrue(list.isFinishing());
    }

    @Test
    public void theAddButtonShowsTheServersRefusalOfTheDiseaseTags() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // The refusal (code "1") is registered before open so that it is already in place when add
        // is pressed.
        backend.answer("/api/chronic/tag-list", "{\"code\":\"1\",\"message\":\"No tags for you\",\"data\":\"\"}");
        ChronicListActivity list = open(backend);

        Press.on(list.findViewById(R.id.btnAddChronicManage));
        HealthScreens.until(() -> "No tags for you".equals(ShadowToast.getTextOfLatestToast()));
        // The tag request carries the same pid as the list request.
        assertTrue(backend.received("/api/chronic/tag-list").get(0).getBody().readUtf8().contains("\"pid\":\"P1001\""));
    }
}
