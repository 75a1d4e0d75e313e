/*
 * Checks the secretary message list for a signed-in doctor against the local BackendServer. Before
 * each test, setUp saves an account with a known doctor uid. The tests then set the list answer,
 * open the activity and wait for either the news title in the view tree or the error view's
 * no-data mode. The first request's body is read to check that it carries the doctor's uid.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.ErrorView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * The secretary's messages that the message tab opens: the server's news are listed for the
 * signed-in doctor, and an empty first page shows the no-data view.
 */
@RunWith(RobolectricTestRunner.class)
public class ElvoniaSecretaryListActivityTest {
    /**
     * The same path the history screen asks its pages on.
     */
    private static final String LIST = "/imdatarecord/xiaomi/";
    private BackendServer backend;
    private DoctorApplication app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        // Called first, so the Robolectric application exists before DoctorApplication.getApp() is
        // read.
        RuntimeEnvironment.getApplication();
        app = DoctorApplication.getApp();
        // An account with doctoruid 1001 is saved as the signed-in one, and the first test looks
        // for that uid in the list request.
        Account account = new Account();
        account.doctoruid = 1001;
        app.getAccountKeeper().initPref();
        app.getAccountKeeper().saveAccount(account);
    }

    /**
     * Built without visible(); the first test still reads the title from the decor view.
     */
    private ElvoniaSecretaryListActivity open() {
        return Robolectric.buildActivity(ElvoniaSecretaryListActivity.class,
                new Intent(app, ElvoniaSecretaryListActivity.class)).setup().get();
    }

    /**
     * The same exact-text tree search as in the history test: it returns true at the first
     * TextView whose text equals the given one.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void listsTheSecretarysNews() throws Exception {
        JSONObject news = new JSONObject().put("title", "Flu season").put("content", "Get vaccinated");
        JSONObject content = new JSONObject().put("cover_image", "").put("news_contents", new JSONArray().put(news).toString());
        // content holds the news as a JSON string, and news_contents inside it is a string too.
        JSONObject item = new JSONObject().put("record_global_id", 7).put("send_time", 16000000000000L).put("content", content.toString());
        backend.answer(LIST, new JSONObject().put("status", 1).put("msg", "ok").put("data", new JSONArray().put(item)).toString());
        ElvoniaSecretaryListActivity list = open();
        View root = list.getWindow().getDecorView();
        Screens.until(() -> shows(root, "Flu season"));
        // user=1001 is the doctoruid saved in setUp; the body is searched without decoding.
        assertTrue(backend.received(LIST).get(0).getBody().readUtf8().contains("user=1001"));
    }

    @Test
    public void anEmptyFirstPageShowsNoData() throws InterruptedException {
        // Status 0 with no data field at all, unlike the history test's empty array.
        backend.answer(LIST, "{\"status\":0,\"msg\":\"none\"}");
        ElvoniaSecretaryListActivity list = open();
        // The list screen's error view has the id named for the history layout.
        ErrorView errorView = list.findViewById(R.id.elvonia_secretary_history_errorview);
        Screens.until(() -> errorView.getMode() == ErrorView.ErrorMode.MODE_NO_DATA);
    }
}
