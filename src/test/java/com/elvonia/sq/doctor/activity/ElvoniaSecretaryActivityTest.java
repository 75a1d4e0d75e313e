/*
 * Robolectric tests for ElvoniaSecretaryActivity, using a stub backend and the local secretary
 * store. setUp starts and resets the stub, writes a session cookie and saves an Account through
 * the application's account keeper, so every screen opens as one doctor. Tests then either insert
 * an article into the store before open() or prime the menu path before pressing the hot-article
 * button. openMenu() primes the bottom-bar answer before it presses the open button and waits
 * until the hot-article button is shown. started() and find() let the checks ignore unrelated
 * screens and hidden views.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.dao.bean.ElvoniaSecretaryRebuild;
import com.elvonia.sq.doctor.dao.imp.ElvoniaSecretaryDbOperatorRebuild;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import stubs.backend.BackendServer;

/**
 * The secretary's chat, which the message tab opens when one secretary message is unread: the
 * stored articles are shown, one opens its page and the header its history; the hot-article
 * button asks the server's articles, which join the chat, and a failed ask is told.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ElvoniaSecretaryActivityTest {
    /**
     * The hot-article request path; its form body must carry menu_value=key_article, and its
     * answer decides between new articles and a toast.
     */
    private static final String MENU = "/Xiaomi/getMenuData";
    private BackendServer backend;
    private DoctorApplication app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        RuntimeEnvironment.getApplication();
        app = DoctorApplication.getApp();
        // commit() writes the cookie synchronously, so it is stored before any screen is built.
        app.getSharedPreferences("cookie", Context.MODE_PRIVATE).edit().putString("cookie", "sid=1").commit();
        Account account = new Account();
        account.doctoruid = 1001;
        account.doctorname = "Doctor Li";
        // initPref() runs before saveAccount() in the keeper, which gets the account with
        // doctoruid 1001.
        app.getAccountKeeper().initPref();
        app.getAccountKeeper().saveAccount(account);
    }

    private ElvoniaSecretaryActivity open() {
        return Robolectric.buildActivity(ElvoniaSecretaryActivity.class,
                new Intent(app, ElvoniaSecretaryActivity.class)).setup().visible().get();
    }

    /** Opens the secretary's menu bar, whose items the server gives once. */
    private void openMenu(ElvoniaSecretaryActivity chat) throws InterruptedException {
        // The bar's items come from this answer, so it is primed before the press; the key_article
        // entry is the one the hot-article button relates to.
        backend.answer("/bottombar/getList", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"key_article\":{\"name\":\"Articles\"}}}");
        Press.on(chat.findViewById(R.id.layout_chat_open_secretary_fuc));
        // Returns only once the hot-article button is shown, so callers can press it right away.
        Screens.until(() -> chat.findViewById(R.id.layout_chat_close_secretary_hot_article).isShown());
    }

    private static View find(View view, String text) {
        // isShown() skips hidden views, so text in a collapsed part of the screen cannot match.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the chat to start a screen of the given class, past any other it started before. */
    private static Intent started(ElvoniaSecretaryActivity chat, Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        Screens.until(() -> {
            // Each pass consumes started intents and stops at the first of the wanted class,
            // leaving later ones queued; Screens.until repeats the pass until a match appears.
            for (Intent next; found[0] == null && (next = shadowOf(chat).getNextStartedActivity()) != null; ) {
                if (screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void showsTheStoredArticlesAndOpensOneAndTheHistory() throws Exception {
        ElvoniaSecretaryRebuild article = new ElvoniaSecretaryRebuild();
        article.iteSecretaryType = 1;
        article.remoteId = 7;
        // The dateline is the current time in milliseconds; listString holds a one-element JSON
        // array whose title, url and content the chat and the page intent use.
        article.secretaryDateline = System.currentTimeMillis();
        article.listString = new JSONArray().put(new JSONObject().put("title", "Flu season").put("content", "Get vaccinated")
                .put("url", "http://127.0.0.1/flu").put("cover", "")).toString();
        // The article is stored before open(), so the chat finds it on creation without asking the
        // server.
        new ElvoniaSecretaryDbOperatorRebuild(app).insertSecretary(article);

        ElvoniaSecretaryActivity chat = open();
        View root = chat.getWindow().getDecorView();
        Screens.until(() -> find(root, "Flu season") != null);
        Press.on(chat.findViewById(R.id.layout_secretary_listview_item_single_secretary));
        // The item's press may start other screens too; started() skips them until a WebActivity
        // appears.
        Intent page = started(chat, WebActivity.class);
        // The page intent carries the stored article's url and title unchanged.
        assertEquals("http://127.0.0.1/flu", page.getStringExtra("loading_weburl"));
        assertEquals("Flu season", page.getStringExtra("activity_title"));

        // The header's right-hand view opens ElvoniaSecretaryHistoryActivity.
        Press.on(chat.findViewById(R.id.layout_activity_headview_right));
        started(chat, ElvoniaSecretaryHistoryActivity.class);
    }

    @Test
    public void theHotArticlesJoinTheChat() throws Exception {
        JSONObject news = new JSONObject().put("title", "Winter diet").put("content", "Eat greens").put("url", "http://127.0.0.1/diet")
                .put("cover", "").put("dateline", 1765800000L);
        // A success answer with type 1 and a newsList of one article, whose title must then appear
        // in the chat.
        backend.answer(MENU, new JSONObject().put("status", 1).put("msg", "ok")
                .put("data", new JSONObject().put("type", 1).put("newsList", new JSONArray().put(news))).toString());
        ElvoniaSecretaryActivity chat = open();
        View root = chat.getWindow().getDecorView();
        openMenu(chat);
        Press.on(chat.findViewById(R.id.layout_chat_close_secretary_hot_article));
        Screens.until(() -> find(root, "Winter diet") != null);
        // The form body is URL-decoded before the search, and asked is the failure message, so a
        // failing run prints it.
        String asked = URLDecoder.decode(backend.received(MENU).get(0).getBody().readUtf8(), "UTF-8");
        assertTrue(asked, asked.contains("menu_value=key_article"));
    }

    @Test
    public void aFailedAskIsTold() throws Exception {
        // A status of 0 makes the screen show the answer's msg as a toast, checked word for word.
        backend.answer(MENU, "{\"status\":0,\"msg\":\"No articles today\"}");
        ElvoniaSecretaryActivity chat = open();
        openMenu(chat);
        Press.on(chat.findViewById(R.id.layout_chat_close_secretary_hot_article));
        Screens.until(() -> "No articles today".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void thePictureButtonOffersAnAlbumPicture() throws Exception {
        ElvoniaSecretaryActivity chat = open();
        Press.on(chat.findViewById(R.id.layout_send_pic));
        // The picture button offers choices by label; the am2_chat_picture option must start the
        // gallery in Single_Choose mode.
        Press.on(find(chat.getWindow().getDecorView(), chat.getString(R.string.am2_chat_picture)));
        Intent album = started(chat, com.ixverel.bhc.base.ahbase.picture.gallery.GalleryActivity.class);
        assertEquals(com.ixverel.bhc.base.ahbase.picture.gallery.GalleryActivity.ChooseMode.Single_Choose, album.getSerializableExtra("chooseMode"));
    }
}
