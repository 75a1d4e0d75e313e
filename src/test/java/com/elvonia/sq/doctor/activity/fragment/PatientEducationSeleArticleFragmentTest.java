/*
 * Tests PatientEducationSelectArticleActivity, whose pager holds one article-list fragment per tag
 * from the server, beside a search list with its own error view. The @Before step answers the tag
 * list with three tags and each list endpoint with generated articles, starts the activity and
 * waits for three pages. listOf finds a tab's fragment by the tag id in its arguments and waits
 * for its view, and titleAt reads a laid-out row's title. The tab tests check titles, paging, the
 * tag sent and the page an article opens; the search tests drive the error view through its
 * no-data, error and normal modes and check the result rows and paging.
 */
package com.elvonia.sq.doctor.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;
import com.elvonia.sq.doctor.activity.PatientEducationSelectArticleActivity;
import com.elvonia.sq.doctor.activity.WebActivity;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.LoadingMoreFooter;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.backend.BackendServer;

/**
 * Choosing an article for patients: each tab of the screen is a fragment that lists its articles
 * from the server (recommended, newest, or one tag's), pages on reaching the end, and opens an
 * article's page.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientEducationSeleArticleFragmentTest {

    private BackendServer backend;
    private PatientEducationSelectArticleActivity activity;
    private ViewPager pager;

    @Before
    public void openTheScreen() throws Exception {
        backend = BackendServer.start();
        backend.reset();
        // Three tags, 0, 1 and 9, give the pager its three pages.
        backend.answer("/education/geteducationzxSysTag/", "{\"status\":1,\"data\":[{\"tid\":\"0\",\"name\":\"Recommended\"},"
                + "{\"tid\":\"1\",\"name\":\"Newest\"},{\"tid\":\"9\",\"name\":\"Diet\"}]}");
        // Ten recommended articles; the paging test scrolls past them and expects a request for
        // page 2.
        backend.answer("/education/educationzxlist/", articles(10, "Walking"));
        backend.answer("/education/educationzxnewlist/", articles(1, "New"));
        // Two articles for a tag's list; the tag test checks the first of them and the tid it was
        // asked with.
        backend.answer("/education/educationzxtaglist/", articles(2, "Salt"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientEducationSelectArticleActivity.class);
        activity = Robolectric.buildActivity(PatientEducationSelectArticleActivity.class, intent).setup().get();
        pager = activity.findViewById(R.id.patient_education_select_vp);
        Fragments.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
    }

    private static String articles(int count, String title) {
        StringBuilder data = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            data.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"time\":\"2026-12-0").append(i % 9 + 1)
                    .append("\",\"title\":\"").append(title).append(' ').append(i).append("\",\"url\":\"http://127.0.0.1/a").append(i)
                    .append("\",\"image\":\"\",\"shareurl\":\"\",\"readnum\":3,\"status\":\"1\",\"send\":2}");
        }
        return "{\"status\":1,\"data\":[" + data + "]}";
    }

    /** The list of the tab whose fragment was given this tag id. */
    private XRecyclerView listOf(String tagId) throws Exception {
        // The fragment or its view may not exist until the pager has made that page, so this waits
        // for both.
        Fragments.until(() -> tab(tagId) != null && tab(tagId).getView() != null);
        return tab(tagId).getView().findViewById(R.id.fragment_select_article_pulltolist);
    }

    private Fragment tab(String tagId) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Matches on the tag id each fragment was given in its arguments.
            if (tagId.equals(fragment.getArguments().getString("patient_education_tag_id"))) {
                return fragment;
            }
        }
        // No fragment carries that tag id yet; listOf keeps waiting.
        return null;
    }

    /**
     * Throws if the row at that position is not laid out, so callers wait for Fragments.row first.
     */
    private static String titleAt(XRecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.patient_education_item_title)).getText().toString();
    }

    @Test
    public void theRecommendedArticlesPageAndOneOpensItsPage() throws Exception {
        // Tag 0 is the recommended tab, answered from the recommended list endpoint.
        XRecyclerView list = listOf("0");
        // the refresh header comes first, then the footer until the items come
        Fragments.until(() -> Fragments.row(list, 1) != null);
        Press.shown(list);
        assertEquals("Walking 1", titleAt(list, 1));
        // the articles have the room below the tabs (the search list shows only for a search): rows of several articles
        assertFalse(activity.findViewById(R.id.patient_education_listview).isShown());
        // The list takes more than half the window's height.
        assertTrue(list.getHeight() * 2 > activity.getWindow().getDecorView().getHeight());
        assertEquals("Walking 2", titleAt(list, 2));
        // The title bar shows the screen's heading text.
        TitleBar.heads(activity, "选择文章");

        // Scrolling to the last item asks for the next page: the second request to the list
        // endpoint must carry page=2.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragments.until(() -> backend.received("/education/educationzxlist/").size() == 2);
        assertTrue(Fragments.form(backend.received("/education/educationzxlist/").get(1)).contains("page=2"));

        // Back to the top, so row 1 is laid out again before it is pressed.
        list.scrollToPosition(1);
        Fragments.idle();
        Press.row(list, 1);
        Fragments.idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        // Article 1's url is passed to WebActivity as loading_weburl.
        assertEquals("http://127.0.0.1/a1", opened.getStringExtra("loading_weburl"));
    }

    @Test
    public void aTagsTabListsThatTagsArticles() throws Exception {
        // Moves to the third page, tag 9, without animation; listOf then waits for its fragment's
        // view.
        pager.setCurrentItem(2, false);
        XRecyclerView list = listOf("9");
        Fragments.until(() -> Fragments.row(list, 1) != null);
        Press.shown(list);
        assertEquals("Salt 1", titleAt(list, 1));
        // The tag list request sends the tab's tag id as tid.
        assertTrue(Fragments.form(backend.received("/education/educationzxtaglist/").get(0)).contains("tid=9"));
    }

    @Test
    public void aSearchThatFindsNothingShowsTheNoDataMarkInsteadOfTheLastResults() throws Exception {
        // The search results, their error view and the search field belong to the activity, not to
        // a tab.
        XRecyclerView results = activity.findViewById(R.id.patient_education_listview);
        EditText field = activity.findViewById(R.id.patient_education_search_view).findViewById(R.id.et_search);
        ErrorView error = activity.findViewById(R.id.patient_education_select_error);
        backend.answer("/education/educationzxsearchlist/", articles(2, "高血压"));
        field.setText("高血压");
        // Position 2, after the header, is the second result.
        Fragments.until(() -> Fragments.row(results, 2) != null);
        Press.shown(Fragments.row(results, 2));
        assertEquals("高血压 2", titleAt(results, 2));

        // The next answer is a success with an empty data array.
        backend.answer("/education/educationzxsearchlist/", "{\"status\":1,\"data\":[]}");
        field.setText("没有这篇文章");
        // An empty result switches the error view to its no-data picture.
        Fragments.until(() -> error.getMode() == ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
        Press.shown(error.findViewById(R.id.layout_no_data_specital));
        // The no-data mark takes more than half the window's height.
        assertTrue(error.getHeight() * 2 > activity.getWindow().getDecorView().getHeight());
        // Each earlier result row must be gone or show no part of itself on screen.
        for (int position = 1; position <= 2; position++) {
            View row = Fragments.row(results, position);
            assertTrue("高血压 " + position + " is still on the screen", row == null || !row.getGlobalVisibleRect(new Rect()));
        }

        backend.answer("/education/educationzxsearchlist/", articles(2, "高血压"));
        field.setText("高血压");
        // A new search with results returns the error view to normal and lists them again.
        Fragments.until(() -> error.getMode() == ErrorView.ErrorMode.MODE_NORMAL);
        Press.row(results, 1);
        assertEquals("高血压 1", titleAt(results, 1));
    }

    @Test
    public void aFailedSearchIsSentAgainWhenRetryIsPressed() throws Exception {
        XRecyclerView results = activity.findViewById(R.id.patient_education_listview);
        EditText field = activity.findViewById(R.id.patient_education_search_view).findViewById(R.id.et_search);
        ErrorView error = activity.findViewById(R.id.patient_education_select_error);
        // A 500 with an empty body makes the search fail and puts the error view in its error
        // mode.
        backend.answer("/education/educationzxsearchlist/", 500, "");
        field.setText("高血压");
        Fragments.until(() -> error.getMode() == ErrorView.ErrorMode.MODE_ERROR);

        // The retry's answer succeeds with two results.
        backend.answer("/education/educationzxsearchlist/", articles(2, "高血压"));
        Press.on(error.findViewById(R.id.layout_exception_error_retry));
        Fragments.until(() -> Fragments.row(results, 1) != null);
        assertEquals(ErrorView.ErrorMode.MODE_NORMAL, error.getMode());
        assertEquals("高血压 1", titleAt(results, 1));
        // The retry is the second search request, and it asks again from page 1.
        assertTrue(Fragments.form(backend.received("/education/educationzxsearchlist/").get(1)).contains("page=1"));
    }

    @Test
    public void anEmptyPageAfterAFullPageOfResultsEndsTheListAndKeepsTheResults() throws Exception {
        XRecyclerView results = activity.findViewById(R.id.patient_education_listview);
        EditText field = activity.findViewById(R.id.patient_education_search_view).findViewById(R.id.et_search);
        ErrorView error = activity.findViewById(R.id.patient_education_select_error);
        // The footer is kept to read whether the list has more to load.
        LoadingMoreFooter footer = results.getLoadingMoreFooterView(LoadingMoreFooter.class);
        // Ten results, a full page, so reaching the end asks for page 2.
        backend.answer("/education/educationzxsearchlist/", articles(10, "高血压"));
        field.setText("高血压");
        Fragments.until(() -> Fragments.row(results, 1) != null);

        // Page 2 answers with an empty data array.
        backend.answer("/education/educationzxsearchlist/", "{\"status\":1,\"data\":[]}");
        Fragments.toEnd(results);
        // Waits for either outcome, so the assertions below show which one happened.
        Fragments.until(() -> footer.getState() == LoadingMoreFooter.STATE_NOMORE
                || error.getMode() == ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
        assertTrue(Fragments.form(backend.received("/education/educationzxsearchlist/").get(1)).contains("page=2"));
        // An empty later page must not switch to the no-data mark while results are shown.
        assertEquals(ErrorView.ErrorMode.MODE_NORMAL, error.getMode());
        // The footer marks the list's end instead.
        assertEquals(LoadingMoreFooter.STATE_NOMORE, footer.getState());
        // Back to the top, so row 1 is laid out again and can be pressed and read.
        results.scrollToPosition(1);
        Fragments.idle();
        Press.row(results, 1);
        // The first page's results are still listed after the empty page.
        assertEquals("高血压 1", titleAt(results, 1));
    }
}
