/*
 * Tests the account appeal list against a stubbed backend whose replies are 3DES-sealed envelopes
 * built by sealed. The open helper builds and shows the activity after the doctor is signed in.
 * One test answers with a single appeal, unseals the request to check that page 1 was asked for,
 * and checks the title and the row text. The other answers with status 0 and waits for the fail
 * view to show the server's msg over an empty list.
 */
package com.elvonia.sq.doctor.myMessage.accountAppeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import com.elvonia.sq.doctor.R;
import com.google.gson.Gson;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import okhttp3.HttpUrl;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * The account appeals, opened from my messages' appeal kind: the first page is asked for sealed
 * and the appeals come back sealed and are listed; a refusal shows the server's word.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountAppealActivityTest {

    /**
     * The status is inserted bare as a number, and msg goes between quotes unescaped, so it must
     * not hold a quote. Gson turns data into a quoted JSON string, so the server's data field is a
     * string holding JSON. For example, sealed("0", "appeals closed", "[]") seals
     * {"code":"0","status":0,"msg":"appeals closed","data":"[]"}.
     */
    private static String sealed(String status, String msg, String data) {
        return Encryption.encrypt3DES("{\"code\":\"0\",\"status\":" + status + ",\"msg\":\"" + msg + "\",\"data\":" + new Gson().toJson(data) + "}");
    }

    private static AccountAppealActivity open() {
        return Robolectric.buildActivity(AccountAppealActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountAppealActivity.class)).setup().visible().get();
    }

    @Test
    public void theAppealsAreListed() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/populationsign/appealList", sealed("1", "ok", "[{\"id\":\"3\",\"name\":\"张三\",\"content\":\"身份证被占用\","
                + "\"result_status\":\"2\",\"gmt_created\":\"2026-12-01 09:00\"}]"));
        SignedInDoctor.signIn();
        AccountAppealActivity activity = open();
        // The reply is handled asynchronously, so the test polls until the single appeal is in the
        // adapter.
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 1);

        // The request body is form-encoded. Putting a dummy URL in front of it lets HttpUrl parse
        // it as a query string, so the param value can be pulled out and decrypted into the JSON
        // that carries the page number.
        String asked = backend.received("/populationsign/appealList").get(0).getBody().readUtf8();
        JSONObject page = new JSONObject(Encryption.decrypt3DES(HttpUrl.get("http://x/?" + asked).queryParameter("param")));
        assertEquals(1, page.getInt("page"));
        TitleBar.shows(activity, "账号申诉");
        RecyclerView list = activity.getListHolderView().getSmartRecyclerView().getRecyclerView();
        Press.shown(list);
        assertTrue(HealthScreens.texts(HealthScreens.row(list, 0)).contains("身份证被占用"));
    }

    @Test
    public void aRefusalShowsTheServersWord() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/populationsign/appealList", sealed("0", "appeals closed", "[]"));
        SignedInDoctor.signIn();
        AccountAppealActivity activity = open();
        // the fail view is made when first shown
        HealthScreens.until(() -> activity.findViewById(R.id.bhc_cm_widget_id_fail_tv) != null
                && "appeals closed".equals(((TextView) activity.findViewById(R.id.bhc_cm_widget_id_fail_tv)).getText().toString()));
        // With status 0 nothing is added to the list; only the fail text changes.
        assertEquals(0, activity.getAdapter().getItemCount());
    }
}
