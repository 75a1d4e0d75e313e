/*
 * Drives PatientEducationActivity against a stub backend answering the education list path. The
 * first test lists one article, checks its title and that the status label reaches a 4.5:1
 * contrast on its background, then presses the row and expects WebActivity with the article's url
 * and id. The second test fills the first page with ten articles and answers the next load with a
 * server error, then waits for the error toast. It scrolls to the end again and checks that the
 * third request still asks for page 2, so the failed page number is not skipped.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.elvonia.sq.doctor.Contrast;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * The doctor's patient education articles, opened from the home's side menu: listed from the server, one opens its page;
 * a next page that failed to come is asked for again.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientEducationActivityTest {

    @Test
    public void theArticlesAreListedAndOneOpensItsPage() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/education/newlist", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"id\":\"5\",\"time\":\"2026-12-01\","
                + "\"title\":\"饮食指导\",\"desc\":\"少盐\",\"image\":\"\",\"url\":\"http://127.0.0.1/e5\",\"shareurl\":\"\",\"readnum\":\"3\",\"status\":\"1\"}]}");
        PatientEducationActivity activity = Robolectric.buildActivity(PatientEducationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientEducationActivity.class)).setup().get();
        XRecyclerView list = activity.findViewById(R.id.patient_edu_list);
        // the refresh header comes first, then the footer until the items come
        Screens.until(() -> Screens.row(list, 1) != null);
        Press.shown(list);
        // The article sits at position 1, after the refresh header.
        TextView title = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_tv_title);
        assertEquals("饮食指导", title.getText().toString());
        // the status word reads on its coloured shape
        double status = Contrast.of(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_tv_status));
        assertTrue("已通过 reads at " + status + ":1", status >= 4.5);

        Press.row(list, 1);
        Screens.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The row's url from the answer is passed on as loading_weburl, and its id as a string.
        assertEquals("http://127.0.0.1/e5", page.getStringExtra("loading_weburl"));
        assertEquals("5", page.getStringExtra("id"));
    }

    @Test
    public void aNextPageThatFailedIsAskedAgain() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        StringBuilder articles = new StringBuilder();
        // Ten articles, enough for scrolling to the end to ask for a next page.
        for (int i = 1; i <= 10; i++) {
            articles.append(i > 1 ? "," : "").append("{\"id\":\"").append(i).append("\",\"title\":\"文章").append(i)
                    .append("\",\"image\":\"\",\"readnum\":\"0\",\"status\":\"1\"}");
        }
        backend.answer("/education/newlist", "{\"status\":1,\"msg\":\"ok\",\"data\":[" + articles + "]}");
        PatientEducationActivity activity = Robolectric.buildActivity(PatientEducationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientEducationActivity.class)).setup().get();
        XRecyclerView list = activity.findViewById(R.id.patient_edu_list);
        Screens.until(() -> Screens.row(list, 1) != null);

        // The next request gets HTTP 500 with an empty JSON body.
        backend.answer("/education/newlist", 500, "{}");
        Screens.toEnd(list);
        // The toast's text is the sign that the failed load was handled before the retry is set
        // up.
        Screens.until(() -> "Server Error".equals(ShadowToast.getTextOfLatestToast()));
        // The success answer is set before the second scroll, so the retry receives it.
        backend.answer("/education/newlist", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"id\":\"11\",\"title\":\"文章11\","
                + "\"image\":\"\",\"readnum\":\"0\",\"status\":\"1\"}]}");
        Screens.toEnd(list);
        // Three requests: the first page, the failed one and the retry.
        Screens.until(() -> backend.received("/education/newlist").size() == 3);
        String asked = backend.received("/education/newlist").get(2).getBody().readUtf8();
        // The body is split on & and each piece compared whole, so a value such as page=20 would
        // not match.
        assertTrue(asked, Arrays.asList(asked.split("&")).contains("page=2"));
    }
}
