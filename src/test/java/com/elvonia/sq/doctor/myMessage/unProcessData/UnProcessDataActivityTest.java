/*
 * Tests the unprocessed-inspection list against a stubbed paged endpoint, filled through the page
 * helper. The open helper answers four residents, builds the activity and waits for four rows. The
 * search helper types into the search box and fires the keyboard's search action. One test checks
 * the title, row texts and the avatar layout, chooses the name kind and searches, then reads the
 * second request's JSON body. The other searches with no kind chosen and expects a toast and no
 * new request.
 */
package com.elvonia.sq.doctor.myMessage.unProcessData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * The unprocessed inspections, opened from my messages' kind 22: the first page is listed with the
 * residents' avatars and labels; a search asks by the chosen kind (name, phone, id card), and one
 * without a chosen kind is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class UnProcessDataActivityTest {
    private static final String PAGE = "/bhc/health/data/app/inspect/search/todolist/page";

    /**
     * Every name becomes one result with identical other fields, and a comma is added only before
     * the second and later results. totalCount is the number of names, so page of one name gives
     * totalCount 1 with one result, and page of four names gives totalCount 4.
     */
    private static String page(String... names) {
        StringBuilder results = new StringBuilder();
        for (String name : names) {
            results.append(results.length() > 0 ? "," : "").append("{\"name\":\"").append(name)
                    .append("\",\"gender\":1,\"idCard\":\"110101199001011234\",\"mobile\":\"13800000001\",")
                    .append("\"inspectResultInfo\":\"血糖偏高\",\"inspectTime\":\"2026-12-01\",\"tagCodeList\":[\"T1\"],")
                    .append("\"tagInfoList\":[{\"code\":\"T1\",\"title\":\"高血压\"}]}");
        }
        return "{\"code\":\"0\",\"message\":\"ok\",\"data\":{\"pageNumber\":1,\"pageSize\":20,\"totalCount\":" + names.length
                + ",\"totalPages\":1,\"results\":[" + results + "]}}";
    }

    /**
     * The answer is registered before the activity is built, because the screen asks for the first
     * page as soon as it is set up.
     */
    private static UnProcessDataActivity open(BackendServer backend) throws Exception {
        backend.answer(PAGE, page("张三", "李四", "王五", "赵六"));
        SignedInDoctor.signIn();
        UnProcessDataActivity activity = Robolectric.buildActivity(UnProcessDataActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UnProcessDataActivity.class)).setup().visible().get();
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 4);
        return activity;
    }

    private static void search(UnProcessDataActivity activity, String text) {
        EditText box = activity.<BHCSearchEditView>findViewById(R.id.BHCSearch).getEditText();
        box.setText(text);
        // Calling onEditorAction with IME_ACTION_SEARCH stands in for the keyboard's search key.
        // The idle then runs whatever the screen posted to the main looper in response.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theInspectionsAreListedAndSearchedByName() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        UnProcessDataActivity activity = open(backend);
        TitleBar.shows(activity, "未处理资料");
        RecyclerView list = activity.getListHolderView().getSmartRecyclerView().getRecyclerView();
        Press.shown(list);
        assertTrue(HealthScreens.texts(HealthScreens.row(list, 0)).contains("张三"));
        assertTrue(HealthScreens.texts(HealthScreens.row(list, 0)).contains("高血压"));
        // the rows show one under another, each with the resident's avatar, a small square, left of
        // the texts, and no gaps: several rows to the window
        for (int position = 0; position < 2; position++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            assertTrue("row " + position + " is not on the screen", row != null);
            View head = row.itemView.findViewById(R.id.headIv);
            assertTrue(head.isShown() && head.getGlobalVisibleRect(new Rect()));
            assertEquals(head.getWidth(), head.getHeight());
            assertTrue(head.getWidth() * 4 <= list.getWidth());
            int[] at = new int[2];
            int[] name = new int[2];
            head.getLocationInWindow(at);
            row.itemView.findViewById(R.id.nameTv).getLocationInWindow(name);
            // The first part requires the name to start at or right of the avatar's right edge.
            // The second requires the name's top to lie above the avatar's bottom, so the two
            // share a line rather than the name sitting below the avatar.
            assertTrue(at[0] + head.getWidth() <= name[0] && name[1] < at[1] + head.getHeight());
            assertTrue(row.itemView.getHeight() * 2 <= activity.getWindow().getDecorView().getHeight());
        }

        // The answer is replaced before searching, so the second request gets a single result.
        backend.answer(PAGE, page("张三丰"));
        // Pressing the name option chooses the search kind; without this, the search is refused.
        Press.on(activity.findViewById(R.id.searchNameTv));
        search(activity, "张三丰");
        // The wait covers three things: the request being recorded as the second one, the adapter
        // shrinking to one row, and the list being shown again.
        HealthScreens.until(() -> backend.received(PAGE).size() == 2 && activity.getAdapter().getItemCount() == 1 && list.isShown());
        assertTrue(HealthScreens.texts(HealthScreens.row(list, 0)).contains("张三丰"));
        // This screen sends a JSON body, unlike the appeal screen's form. The typed text goes in
        // the name field, and a new search asks for page 1.
        JsonObject asked = JsonParser.parseString(backend.received(PAGE).get(1).getBody().readUtf8()).getAsJsonObject();
        assertEquals("张三丰", asked.get("name").getAsString());
        assertEquals(1, asked.get("pageNumber").getAsInt());
    }

    @Test
    public void aSearchWithoutAKindIsRefused() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        UnProcessDataActivity activity = open(backend);
        search(activity, "张三");
        assertEquals("请选择搜索指定类型", ShadowToast.getTextOfLatestToast());
        // The count stays at 1, the initial load, so the refused search sent nothing.
        assertEquals(1, backend.received(PAGE).size());
    }
}
