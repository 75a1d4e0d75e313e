/*
 * Tests the workload statistics screens against the stub backend with a signed-in doctor. A
 * screen's range comes from the doctor identity answer, from account fields saved before routing,
 * or from the key_statistics_type and key_statistics_globalId extras. Each test checks the
 * globalId the backend received. The survey tests also check layout by screen position: where
 * groups, headings, bars and rates stand relative to each other. The region tests go from the
 * statistics screen to RegionalDetailsActivity, drill down, step back and search, and the tab test
 * walks all five ViewPager pages.
 */
package com.ixverel.bhc.health.workloadStatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixverel.bhc.base.ahstore.account.Account;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.workloadStatistics.otherwork.OtherWorkFragment;
import com.ixverel.bhc.health.workloadStatistics.regionalDetails.RegionalDetailsActivity;
import com.ixverel.bhc.health.workloadStatistics.regionalDetails.RegionalDetailsSearchFragment;
import com.ixverel.bhc.health.workloadStatistics.signingSituation.SigningSituationFragment;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * Workload statistics from the home menu: a doctor whose range is not known yet is asked for it,
 * and the survey of that range is shown (totals, residents by group, services by group); a manager
 * drills into the regions of the range (or finds one by name), steps back, and opens a region's
 * statistics, whose tabs each ask once for their figures of that region (the other-work tab showing
 * its completion rate).
 */
@RunWith(RobolectricTestRunner.class)
public class WorkloadStatisticsActivityTest {

    /**
     * One statistics item as JSON: item("管理人数", "120") gives title 管理人数, the value 120 as a
     * string, and type 1.
     */
    private static String item(String title, String value) {
        return "{\"title\":\"" + title + "\",\"value\":\"" + value + "\",\"type\":1}";
    }

    @Test
    public void theSurveyOfTheDoctorsRangeIsShown() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        SignedInDoctor.signIn();
        // No range extras are passed, so the range comes from this identity answer. Its type 2 and
        // code 3701 must appear in the survey request and be kept in the account.
        backend.answer("/api/doctor/identity", "{\"code\":0,\"message\":\"ok\",\"data\":{\"doctorAuthority\":\"1\","
                + "\"authRangeCode\":\"3701\",\"authRangeType\":\"2\",\"registerDate\":\"2020-01-01\"}}");
        // Four totals: the first fills tvManageNumber and the fourth fills
        // tvElectronicArchivesNumber. archiveRate 0.96 and signRate 1 are the rates later checked
        // to fit in their columns.
        backend.answer("/api/doctor/workload/survey", "{\"code\":0,\"message\":\"ok\",\"data\":{\"title\":\"工作统计\","
                + "\"sumCnt\":{\"title\":\"总数\",\"list\":[" + item("管理人数", "120") + "," + item("签约人数", "80") + ","
                + item("随访人数", "60") + "," + item("建档人数", "100") + "]},"
                + "\"populationTagCnt\":{\"title\":\"人群\",\"list\":[" + item("高血压", "12") + "," + item("糖尿病", "5") + "]},"
                + "\"populationTagServiceCnt\":{\"title\":\"服务\",\"subTitle\":{\"signTitle\":\"签约率\",\"archiveTitle\":\"建档率\"},"
                + "\"list\":[{\"title\":\"老年人\",\"archiveRate\":0.96,\"signRate\":1}]}}}");
        WorkloadStatisticsActivity activity = HealthScreens.route("/health/WorkloadStatisticsActivity", new Bundle());
        // The first fragment is taken as the survey tab.
        View survey = activity.getSupportFragmentManager().getFragments().get(0).getView();
        TextView managed = survey.findViewById(R.id.tvManageNumber);
        HealthScreens.until(() -> "120".equals(managed.getText().toString()));

        JsonObject asked = JsonParser.parseString(backend.received("/api/doctor/workload/survey").get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("2", asked.get("type").getAsString());
        assertEquals("3701", asked.get("globalId").getAsString());
        assertEquals("3701", AccountServiceManager.getInstance().getAccount().authRangeCode);
        assertEquals("100", ((TextView) survey.findViewById(R.id.tvElectronicArchivesNumber)).getText().toString());
        assertEquals(2, ((RecyclerView) survey.findViewById(R.id.rvResidentManager)).getAdapter().getItemCount());
        // the white tabs stand on the app's blue; a group's count above its name, whole, the groups side by side
        assertEquals(activity.getColor(R.color.app_color), ((ColorDrawable) activity.findViewById(R.id.magicIndicator).getBackground()).getColor());
        View first = HealthScreens.row(survey.findViewById(R.id.rvResidentManager), 0);
        View second = HealthScreens.row(survey.findViewById(R.id.rvResidentManager), 1);
        TextView group = first.findViewById(R.id.tvResidentManagerTitle);
        Press.shown(group);
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false when nothing is visible, and the height check makes a
        // clipped name fail too.
        assertTrue(group.getGlobalVisibleRect(shown) && shown.height() == group.getHeight());
        // The value's bottom at or above the name's top means the count sits over the name.
        assertTrue(first.findViewById(R.id.tvResidentManagerValue).getBottom() <= first.findViewById(R.id.tvResidentManagerTitle).getTop());
        // The first row's right edge at or before the second row's left edge means the rows sit
        // side by side, not stacked.
        assertTrue(first.getRight() <= second.getLeft());
        assertEquals(1, ((RecyclerView) survey.findViewById(R.id.rvCrowdManager)).getAdapter().getItemCount());
        // the services' headings (服务, 建档率, 签约率) stand between the resident groups and the services
        TextView archive = survey.findViewById(R.id.tvArchiveTitle);
        Press.shown(archive);
        assertEquals("建档率", archive.getText().toString());
        View headings = (View) archive.getParent();
        assertTrue(survey.findViewById(R.id.rvResidentManager).getBottom() <= headings.getTop());
        assertTrue(headings.getBottom() <= survey.findViewById(R.id.rvCrowdManager).getTop());
        // a service group's name, then each rate's bar under its own heading; 签约率 whole, within the rows' edge
        View crowd = HealthScreens.row(survey.findViewById(R.id.rvCrowdManager), 0);
        Press.shown(crowd.findViewById(R.id.tvCrowdManagerTitle));
        TextView sign = survey.findViewById(R.id.tvSignTitle);
        Press.shown(sign);
        Rect whole = new Rect();
        int[] row = new int[2];
        crowd.getLocationOnScreen(row);
        // The visible width must equal the view's width, and the view must be at least as wide as
        // the text measured with its paint. The visible right edge must also stay inside the row's
        // right padding on screen.
        assertTrue(sign.getGlobalVisibleRect(whole) && whole.width() == sign.getWidth() && sign.getWidth() >= sign.getPaint().measureText("签约率")
                && whole.right <= row[0] + crowd.getWidth() - crowd.getPaddingRight());
        View archiveBar = crowd.findViewById(R.id.pbArchiveRate);
        View signBar = crowd.findViewById(R.id.pbSignRate);
        // Each bar lies under its own heading and not under the other, so the two columns do not
        // overlap.
        assertTrue(under(archiveBar, archive) && !under(archiveBar, sign) && under(signBar, sign) && !under(signBar, archive));
        // each rate stands whole at its bar's end in its column, 96% and 100% too
        for (int id : new int[]{R.id.tvArchiveRate, R.id.tvSignRate}) {
            TextView rate = crowd.findViewById(id);
            // Positions are read only after translationX has been set above zero.
            HealthScreens.until(() -> rate.getTranslationX() > 0);
            Press.shown(rate);
            // The right edge after translation must stay within the parent's width; the message
            // names the rate that was cut.
            assertTrue(rate.getText() + " is cut", rate.getRight() + rate.getTranslationX() <= ((View) rate.getParent()).getWidth());
        }
    }

    @Test
    public void theSurveyShowsTheTotalsItIsSentWhenThereAreFewerThanFour() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        SignedInDoctor.signIn();
        // The range comes from the extras here, so no identity request is answered.
        Bundle range = new Bundle();
        range.putString("key_statistics_type", "2");
        range.putString("key_statistics_globalId", "3701");
        // Only two totals are sent; the test expects them in the first two fields and
        // tvElectronicArchivesNumber left empty.
        backend.answer("/api/doctor/workload/survey", "{\"code\":0,\"message\":\"ok\",\"data\":{\"title\":\"工作统计\","
                + "\"sumCnt\":{\"title\":\"总数\",\"list\":[" + item("管理人数", "120") + "," + item("签约人数", "80") + "]},"
                + "\"populationTagCnt\":{\"title\":\"人群\",\"list\":[]},\"populationTagServiceCnt\":{\"title\":\"服务\",\"list\":[]}}}");
        WorkloadStatisticsActivity activity = HealthScreens.route("/health/WorkloadStatisticsActivity", range);
        View survey = activity.getSupportFragmentManager().getFragments().get(0).getView();
        TextView managed = survey.findViewById(R.id.tvManageNumber);
        HealthScreens.until(() -> "120".equals(managed.getText().toString()));
        assertEquals("80", ((TextView) survey.findViewById(R.id.tvSignNumber)).getText().toString());
        assertEquals("", ((TextView) survey.findViewById(R.id.tvElectronicArchivesNumber)).getText().toString());
    }

    /** The view lies below the heading and shares part of its width. */
    private static boolean under(View view, View heading) {
        int[] v = new int[2];
        int[] h = new int[2];
        view.getLocationOnScreen(v);
        heading.getLocationOnScreen(h);
        // True when the view's top is at or below the heading's bottom and their horizontal spans
        // overlap. For a heading at x 100 of width 80 and a bar at x 150 of width 40, the spans
        // overlap because 150 < 180 and 100 < 190.
        return v[1] >= h[1] + heading.getHeight() && v[0] < h[0] + heading.getWidth() && h[0] < v[0] + view.getWidth();
    }

    private static String regions(String range, String name, String globalId) {
        // A one-row jurisdictions page: range becomes rangeTitle, and the row carries name,
        // globalId, type 2 and a 60% signRate.
        return "{\"code\":0,\"message\":\"ok\",\"data\":{\"title\":\"区域明细\",\"searchTitle\":\"搜索\",\"rangeTitle\":\"" + range
                + "\",\"list\":[{\"name\":\"" + name + "\",\"globalId\":\"" + globalId + "\",\"type\":2,\"signRate\":\"60%\"}]}}";
    }

    @Test
    public void aManagerDrillsIntoTheRegionsAndBackAndOpensARegionsStatistics() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        SignedInDoctor.signIn();
        Account account = AccountServiceManager.getInstance().getAccount();
        // A manager range of authority 1, range type 1 and code 37, saved before routing so the
        // statistics screen reads it.
        account.doctorAuthority = "1";
        account.authRangeType = "1";
        account.authRangeCode = "37";
        AccountServiceManager.getInstance().saveAccount(account);
        Application app = RuntimeEnvironment.getApplication();
        WorkloadStatisticsActivity statistics = HealthScreens.route("/health/WorkloadStatisticsActivity", new Bundle());
        // The toolbar's right text asks for the regions screen. Robolectric only records that
        // intent, so the activity is built from it by hand.
        Press.on(statistics.findViewById(R.id.bhc_cm_toolbar_right_tv));
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(RegionalDetailsActivity.class.getName(), details.getComponent().getClassName());

        String path = "/api/doctor/workload/jurisdictions";
        backend.answer(path, regions("山东省", "济南市", "3701"));
        RegionalDetailsActivity activity = Robolectric.buildActivity(RegionalDetailsActivity.class, details).setup().visible().get();
        TextView range = activity.findViewById(R.id.tvRangeTitle);
        HealthScreens.until(() -> "山东省".equals(range.getText().toString()));
        // The first jurisdictions request uses the manager's code 37.
        assertEquals("37", JsonParser.parseString(backend.received(path).get(0).getBody().readUtf8()).getAsJsonObject().get("globalId").getAsString());

        // Answered before the drill-down press, so the drill-down gets an error with code 1 and
        // its message.
        backend.answer(path, "{\"code\":1,\"message\":\"服务繁忙\"}");
        RecyclerView rows = activity.getListHolderView().getSmartRecyclerView().getRecyclerView();
        assertTrue(HealthScreens.texts(HealthScreens.row(rows, 0)).contains("济南市"));
        Press.on(HealthScreens.row(rows, 0).findViewById(R.id.tvRegionalDetails));
        // the drill-down fails; a pull to refresh then brings the region in
        TextView failure = activity.getListHolderView().findViewById(R.id.bhc_cm_widget_id_fail_tv);
        HealthScreens.until(() -> failure.getText().toString().contains("服务繁忙"));
        backend.answer(path, regions("济南市", "历下区", "370102"));
        // autoRefresh repeats the failed request for the drilled region. Request 2 therefore
        // carries 3701, and the page moves down to 济南市 with 历下区 as its row.
        activity.getListHolderView().getSmartRecyclerView().getWySmartRefreshLayout().autoRefresh();
        HealthScreens.until(() -> "济南市".equals(range.getText().toString()));
        assertEquals("3701", JsonParser.parseString(backend.received(path).get(2).getBody().readUtf8()).getAsJsonObject().get("globalId").getAsString());

        // Back restores the previous level without a new request: the title is 山东省 again and the
        // request count stays at three.
        Press.on(activity.findViewById(R.id.bhc_cm_toolbar_left_iv));
        assertEquals("山东省", range.getText().toString());
        assertEquals(3, backend.received(path).size());
        // Row 0 is 济南市 again, so its overview opens the statistics screen for 3701.
        Press.on(HealthScreens.row(rows, 0).findViewById(R.id.tvViewOverview));
        HealthScreens.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent overview = shadowOf(app).getNextStartedActivity();
        assertEquals(WorkloadStatisticsActivity.class.getName(), overview.getComponent().getClassName());
        assertEquals("3701", overview.getStringExtra("key_statistics_globalId"));
    }

    @Test
    public void eachTabAsksForItsFiguresOfTheRangeItWasOpenedWith() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        SignedInDoctor.signIn();
        Bundle region = new Bundle();
        region.putString("key_statistics_type", "2");
        region.putString("key_statistics_globalId", "3701");
        backend.answer("/api/doctor/workload/other", "{\"code\":0,\"message\":\"ok\",\"data\":{\"title\":\"其他工作\","
                + "\"sumCnt\":{\"title\":\"总数\",\"list\":[" + item("体检人数", "40") + "," + item("体检完成率", "85%") + "]},"
                + "\"inspectPopulationTagCnt\":{\"title\":\"重点人群\",\"itemList\":[" + item("老年人", "30") + "]}}}");
        // Only the other-work endpoint is answered; the other tabs are checked for the request
        // they send, not for what they show.
        WorkloadStatisticsActivity activity = HealthScreens.route("/health/WorkloadStatisticsActivity", region);
        ViewPager pages = activity.findViewById(R.id.viewPager);
        String[] tabs = {"/api/doctor/workload/survey", "/api/doctor/workload/archive", "/api/doctor/workload/sign",
                "/api/doctor/workload/visit", "/api/doctor/workload/other"};
        for (int i = 0; i < tabs.length; i++) {
            pages.setCurrentItem(i);
            // Copied to a local so the lambda captures a fixed path rather than the changing i.
            String tab = tabs[i];
            HealthScreens.until(() -> !backend.received(tab).isEmpty());
            JsonObject asked = JsonParser.parseString(backend.received(tab).get(0).getBody().readUtf8()).getAsJsonObject();
            // The tab path is the assert message, so a failure names the tab.
            assertEquals(tab, "3701", asked.get("globalId").getAsString());
        }
        TextView completion = null;
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            // The view is read directly, so the fragment must have been created by the page loop
            // above; the last OtherWorkFragment found wins.
            completion = tab instanceof OtherWorkFragment ? tab.getView().findViewById(R.id.tvCompletionRate) : completion;
        }
        // Copied to an effectively final local for the lambda, since completion is reassigned in
        // the loop.
        TextView otherWork = completion;
        // 85% is the second sumCnt item, shown as the completion rate.
        HealthScreens.until(() -> "85%".equals(otherWork.getText().toString()));
        pages.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Returning to the first tab does not refetch: the survey endpoint still has exactly one
        // request.
        assertEquals(1, backend.received(tabs[0]).size());
    }

    @Test
    public void theSigningTabShowsTheTotalsItIsSentWhenThereAreFewerThanFour() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        SignedInDoctor.signIn();
        Bundle region = new Bundle();
        region.putString("key_statistics_type", "2");
        region.putString("key_statistics_globalId", "3701");
        // Two cumulative totals fill the first two fields. signVisitCnt is empty, and
        // signPopulationTagCnt's list is an array inside an array.
        backend.answer("/api/doctor/workload/sign", "{\"code\":0,\"message\":\"ok\",\"data\":{\"title\":\"签约情况\","
                + "\"signSumCnt\":{\"title\":\"累计签约数据\",\"list\":[" + item("累计签约", "1338") + "," + item("累计解约", "30") + "]},"
                + "\"signArchiveCnt\":{\"title\":\"累计签约建档\",\"list\":[" + item("累计签约建档", "40") + "]},"
                + "\"signVisitCnt\":{\"title\":\"累计签约到访\",\"list\":[]},"
                + "\"signPopulationTagCnt\":{\"title\":\"签约人群\",\"list\":[[" + item("重点人群签约", "235") + "]]}}}");
        WorkloadStatisticsActivity activity = HealthScreens.route("/health/WorkloadStatisticsActivity", region);
        // Page 2 is the signing tab, matching the sign path's place in the tab order.
        activity.<ViewPager>findViewById(R.id.viewPager).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        View signing = null;
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            signing = tab instanceof SigningSituationFragment ? tab.getView() : signing;
        }
        TextView signed = signing.findViewById(R.id.tvManageNumber);
        HealthScreens.until(() -> "1338".equals(signed.getText().toString()));
        assertEquals("30", ((TextView) signing.findViewById(R.id.tvSignNumber)).getText().toString());
        // With no third total, the follow-up field stays empty.
        assertEquals("", ((TextView) signing.findViewById(R.id.tvFollowUpNumber)).getText().toString());
    }

    @Test
    public void aRegionIsFoundByNameAndOpensItsStatistics() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        SignedInDoctor.signIn();
        String path = "/api/doctor/workload/jurisdictions";
        backend.answer(path, regions("山东省", "济南市", "3701"));
        Application app = RuntimeEnvironment.getApplication();
        Bundle range = new Bundle();
        range.putString("key_statistics_type", "1");
        range.putString("key_statistics_globalId", "37");
        // The range extras go straight to RegionalDetailsActivity: type 1, code 37.
        RegionalDetailsActivity activity = Robolectric.buildActivity(RegionalDetailsActivity.class,
                new Intent(app, RegionalDetailsActivity.class).putExtras(range)).setup().visible().get();
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 1);
        RecyclerView regions = activity.getListHolderView().getSmartRecyclerView().getRecyclerView();
        assertTrue("the search's field is not above the list", HealthScreens.above(activity.findViewById(R.id.etBHCSearch), regions));

        // Focusing the page's search field shows the search fragment in flContainer.
        activity.<BHCSearchEditView>findViewById(R.id.etBHCSearch).getEditText().requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.flContainer).getVisibility());
        backend.answer(path, regions("山东省", "历下区", "370102"));
        // bhcSearchEt is the search fragment's own field, distinct from etBHCSearch on the page.
        BHCSearchEditView search = activity.findViewById(R.id.bhcSearchEt);
        search.getEditText().setText("历下");
        // The search runs on the IME search action, and its request body carries the typed name.
        search.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        HealthScreens.until(() -> backend.received(path).size() == 2);
        assertEquals("历下", JsonParser.parseString(backend.received(path).get(1).getBody().readUtf8()).getAsJsonObject().get("name").getAsString());

        RegionalDetailsSearchFragment found = (RegionalDetailsSearchFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.flContainer);
        HealthScreens.until(() -> found.getAdapter().getItemCount() == 1);
        RecyclerView results = found.getListHolderView().getSmartRecyclerView().getRecyclerView();
        assertTrue("the search's field is not above its list", HealthScreens.above(search, results));
        // drawn opaque over the page's field and regions
        assertEquals(255, ((ColorDrawable) found.getView().getBackground()).getAlpha());
        for (View under : new View[]{activity.findViewById(R.id.etBHCSearch), regions}) {
            assertTrue("the search does not cover " + under, HealthScreens.covers(found.getView(), under));
        }
        Press.on(HealthScreens.row(results, 0).findViewById(R.id.tvViewOverview));
        HealthScreens.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent overview = shadowOf(app).getNextStartedActivity();
        assertEquals(WorkloadStatisticsActivity.class.getName(), overview.getComponent().getClassName());
        // The found row's overview carries its own globalId, 370102.
        assertEquals("370102", overview.getStringExtra("key_statistics_globalId"));
    }
}
