/*
 * Drives the secretary history screen against the local BackendServer and reads what it shows by
 * walking the view tree. Each test sets the answer for the list path, opens the activity and waits
 * for the text or error mode it expects. It then replaces the answer before the next request, so
 * the next page, the refresh or the failure gets a different reply. The request bodies the backend
 * keeps are checked in order, so setUp resets them for each test.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.Fragments;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import stubs.backend.BackendServer;

/**
 * The secretary's history, which the chat's header opens: scrolled to its end, the next page is
 * asked from the last record shown and joins the list; a failed page is told.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ElvoniaSecretaryHistoryActivityTest {
    /**
     * Every page of the history (first, next and refreshed) is asked on this one path, so
     * received(LIST) counts them all together.
     */
    private static final String LIST = "/imdatarecord/xiaomi/";
    private BackendServer backend;
    private DoctorApplication app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        // Cleared so the request counts below start from zero in each test.
        backend.reset();
        app = Fragments.signIn();
    }

    /**
     * visible() attaches the window, so the rows get laid out and shows() can find their texts.
     */
    private ElvoniaSecretaryHistoryActivity open() {
        return Robolectric.buildActivity(ElvoniaSecretaryHistoryActivity.class,
                new Intent(app, ElvoniaSecretaryHistoryActivity.class)).setup().visible().get();
    }

    /**
     * Builds a one-record page. content and news_contents are JSON encoded as strings inside the
     * record, and record_global_id is the id the next page is asked from.
     */
    private static String page(long id, String title) throws Exception {
        JSONObject news = new JSONObject().put("title", title).put("content", "").put("url", "http://127.0.0.1/" + id);
        JSONObject content = new JSONObject().put("cover_image", "").put("news_contents", new JSONArray().put(news).toString());
        JSONObject item = new JSONObject().put("record_global_id", id).put("send_time", 17658000000000L).put("content", content.toString());
        return new JSONObject().put("status", 1).put("msg", "ok").put("data", new JSONArray().put(item)).toString();
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given text; contentEquals also
     * matches spanned text.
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
    public void theNextPageIsAskedFromTheLastRecordAndJoinsTheList() throws Exception {
        backend.answer(LIST, page(7, "Flu season"));
        ElvoniaSecretaryHistoryActivity history = open();
        View root = history.getWindow().getDecorView();
        Screens.until(() -> shows(root, "Flu season"));

        // Set before the scroll, so the next-page request gets the second record and not the first
        // again.
        backend.answer(LIST, page(5, "Winter diet"));
        XRecyclerView list = history.findViewById(R.id.elvonia_secretary_history_listview);
        // An idle scroll state at the list's end is what asks for the next page here.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Screens.until(() -> shows(root, "Winter diet"));
        assertTrue(shows(root, "Flu season"));
        // One request for the first page and one for the next.
        assertEquals(2, backend.received(LIST).size());
        // The body is form-encoded, so it is decoded before it is searched.
        String asked = URLDecoder.decode(backend.received(LIST).get(1).getBody().readUtf8(), "UTF-8");
        // 7 is the record_global_id of the only record shown, which is therefore the last one.
        assertTrue(asked, asked.contains("id=7"));
    }

    @Test
    public void aRefreshThatFindsNothingShowsNoData() throws Exception {
        backend.answer(LIST, page(7, "Flu season"));
        ElvoniaSecretaryHistoryActivity history = open();
        Screens.until(() -> shows(history.getWindow().getDecorView(), "Flu season"));

        // Status 0 with an empty data array is an answer with nothing in it, not a server failure.
        backend.answer(LIST, "{\"status\":0,\"msg\":\"\",\"data\":[]}");
        XRecyclerView list = history.findViewById(R.id.elvonia_secretary_history_listview);
        // Pulling the list down refreshes it from the first page.
        Press.dragDown(list);
        ErrorView errorView = history.findViewById(R.id.elvonia_secretary_history_errorview);
        // Waiting on both ties the no-data mode to the second request rather than to the first
        // load.
        Screens.until(() -> backend.received(LIST).size() == 2 && errorView.getMode() == ErrorView.ErrorMode.MODE_NO_DATA);
    }

    @Test
    public void aFailedPageIsTold() throws InterruptedException {
        // A 500 answer with an empty object body makes the first page fail.
        backend.answer(LIST, 500, "{}");
        open();
        // the server's reason for its status
        Screens.until(() -> "Server Error".equals(ShadowToast.getTextOfLatestToast()));
    }
}
