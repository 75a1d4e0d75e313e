/*
 * Robolectric tests that drive the referral, consultation and referral-message screens against a
 * local stub backend. Each test queues canned answers per path and builds a screen. It then polls
 * until the screen's adapter holds the expected rows, and checks both the request the screen sent
 * and the intents its taps started. setUp gives every test a signed-in doctor, a reset backend and
 * an empty started-activity queue. started() then consumes that queue in order, so each expected
 * screen must be looked for in the order it was launched.
 */
package com.elvonia.sq.doctor.bizmodule.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;
import com.elvonia.sq.doctor.bizmodule.referral.doctor_cooperation.DoctorCooperationActivity;
import com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.RemoteConsultationActivity;
import com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.RemoteConsultationFragment;
import com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.consultation_member.ConsultationMemberActivity;
import com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.consultation_record.ConsultationRecordActivity;
import com.elvonia.sq.doctor.bizmodule.referral.two_way_referral.TwoWayReferralActivity;
import com.elvonia.sq.doctor.bizmodule.referral.two_way_referral_message.TwoWayReferralMessageActivity;
import com.elvonia.sq.doctor.myMessage.MyMessageActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.my.setting.SignedInDoctor;
import com.ixverel.bhc.resident.residentDetail.ResidentDetailActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * Referrals, opened from the home menu's cooperation entry: its first row opens the two-way
 * referral lists, its second the remote consultations, whose detail page opens a consultation's
 * record and members. The lists' requests carry their filter 3DES-sealed in "param".
 */
@RunWith(RobolectricTestRunner.class)
public class ReferralScreensTest {
    /**
     * Stub server used by the helpers below; answers are set per request path, and the requests it
     * received are read back per path.
     */
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        app = RuntimeEnvironment.getApplication();
        SignedInDoctor.signIn();
        // getNextStartedActivity removes one intent per call and returns null once the queue is
        // empty, so this empty loop clears it; without it, started() could match an intent left by
        // an earlier test.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drain what earlier tests started
        }
    }

    /**
     * Wraps data in a success envelope with code "0". JSONObject.quote turns the payload into a
     * JSON string, so "[{...}]" is sent as "data":"[{...}]" rather than as a nested array. Answers
     * that need another code or a real array go to backend.answer directly.
     */
    private void answer(String path, String data) {
        backend.answer(path, "{\"code\":\"0\",\"message\":\"ok\",\"data\":" + JSONObject.quote(data) + "}");
    }

    /**
     * Runs the main looper's pending tasks so that posted starts happen, then pops started intents
     * until one names the given class. Intents popped before it are dropped and cannot be found by
     * a later call. If none matches, the test fails with the class name.
     */
    private Intent started(Class<? extends Activity> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        throw new AssertionError(screen.getName() + " not started");
    }

    /**
     * The RecyclerView inside a list screen's holder view, where rows are read and pressed.
     */
    private static RecyclerView list(BaseBindingListActivity<?, ?> screen) {
        return screen.getListHolderView().getSmartRecyclerView().getRecyclerView();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given text; returns
     * null when nothing matches. The loop condition re-checks that the view is a ViewGroup, so a
     * leaf view skips the loop.
     */
    private static TextView titled(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = titled(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Reads the index-th request (0-based) recorded for a path and decrypts its "param" field into
     * JSON. The body buffer is cloned before reading because readUtf8 consumes a buffer, and the
     * same request may be read again.
     */
    private JSONObject param(String path, int index) throws Exception {
        String body = backend.received(path).get(index).getBody().clone().readUtf8();
        return new JSONObject(Encryption.decrypt3DES(new JSONObject(body).getString("param")));
    }

    /**
     * The menu answer has two titled rows. The title bar is expected to show the first row's
     * title, row 0 to start the two-way referral screen, and row 1 the remote consultation screen.
     */
    @Test
    public void theMenuOpensTwoWayReferralAndRemoteConsultation() throws Exception {
        answer("/clinic/order/menu/list", "[{\"title\":\"双向转诊\"},{\"title\":\"远程会诊\"}]");
        DoctorCooperationActivity menu = Robolectric.buildActivity(DoctorCooperationActivity.class,
                new Intent(app, DoctorCooperationActivity.class)).setup().visible().get();
        // The menu loads asynchronously; waiting for both rows keeps the row lookups below from
        // reading an empty list.
        HealthScreens.until(() -> menu.getAdapter().getItemCount() == 2);

        TitleBar.shows(menu, "双向转诊");
        Press.shown(list(menu));
        assertTrue(HealthScreens.texts(HealthScreens.row(list(menu), 1)).contains("远程会诊"));
        Press.on(HealthScreens.row(list(menu), 0));
        started(TwoWayReferralActivity.class);
        Press.on(HealthScreens.row(list(menu), 1));
        started(RemoteConsultationActivity.class);
    }

    @Test
    public void theMenuShowsTheServersRefusal() throws Exception {
        // A raw envelope with code "500" and no data, which answer() cannot produce since it
        // always sends code "0".
        backend.answer("/clinic/order/menu/list", "{\"code\":\"500\",\"message\":\"服务繁忙\"}");
        DoctorCooperationActivity menu = Robolectric.buildActivity(DoctorCooperationActivity.class,
                new Intent(app, DoctorCooperationActivity.class)).setup().visible().get();
        // The server's message is expected to appear as text inside the list's holder view.
        HealthScreens.until(() -> HealthScreens.texts(menu.getListHolderView()).contains("服务繁忙"));
    }

    @Test
    public void referralsListOutThenInEachWithItsFilterAndAClosedFormReloads() throws Exception {
        // Page template with two slots: the patient name, then the last segment of the row's url.
        // For example, format(page, "张三", "out") gives one row whose url is backend.url() +
        // "/referral/out".
        String page = "{\"totalCount\":1,\"pageNumber\":1,\"pageSize\":20,\"totalPages\":1,\"results\":[{\"patientName\":\"%s\","
                + "\"referralStatus\":\"1\",\"url\":\"" + backend.url() + "/referral/%s\"}]}";
        answer("/referral/turn/out/list", String.format(page, "张三", "out"));
        answer("/referral/turn/in/list", String.format(page, "李四", "in"));
        TwoWayReferralActivity referrals = Robolectric.buildActivity(TwoWayReferralActivity.class,
                new Intent(app, TwoWayReferralActivity.class)).setup().visible().get();
        HealthScreens.until(() -> referrals.getAdapter().getItemCount() == 1);

        // The first out-list request asks with an empty referralStatus, for page 1 with 20 rows
        // per page.
        JSONObject asked = param("/referral/turn/out/list", 0);
        assertEquals("", asked.getString("referralStatus"));
        assertEquals(1, asked.getInt("pageNumber"));
        assertEquals(20, asked.getInt("pageSize"));
        Press.on(HealthScreens.row(list(referrals), 0));
        // Pressing a row starts the form screen with the row's url, titled with the patient name
        // followed by "患者的转诊单".
        Intent form = started(WebViewDetailActivity.class);
        assertEquals(backend.url() + "/referral/out", form.getStringExtra("loading_weburl"));
        assertEquals("张三患者的转诊单", form.getStringExtra("title"));

        // the reload's answer is shown before the tab changes (a late one would replace the other tab's list)
        answer("/referral/turn/out/list", String.format(page, "王二", "out"));
        // Delivers RESULT_OK for the form's intent as if the form had closed; that result is what
        // triggers the second out-list request.
        shadowOf(referrals).receiveResult(form, Activity.RESULT_OK, null);
        // Waits for both the second request and its new first row, so the tab switch below happens
        // only after the reload is shown.
        HealthScreens.until(() -> backend.received("/referral/turn/out/list").size() == 2
                && !referrals.getAdapter().getDatas().isEmpty() && "王二".equals(referrals.getAdapter().getDatas().get(0).patientName));
        // Switching to the incoming tab sends the first in-list request and swaps in its row.
        Press.on(referrals.findViewById(R.id.tvPatientTransferIn));
        HealthScreens.until(() -> backend.received("/referral/turn/in/list").size() == 1
                && "李四".equals(referrals.getAdapter().getDatas().get(0).patientName));

        // The toolbar's right icon opens a popup; the application option is found by its label,
        // and the label's parent view is pressed.
        Press.on(referrals.findViewById(R.id.bhc_cm_toolbar_right_iv));
        View filter = shadowOf(app).getLatestPopupWindow().getContentView();
        Press.on(((View) titled(filter, referrals.getString(R.string.application)).getParent()));
        HealthScreens.until(() -> backend.received("/referral/turn/in/list").size() == 2);
        // Choosing that option sends referralStatus "1" on the second in-list request.
        assertEquals("1", param("/referral/turn/in/list", 1).getString("referralStatus"));
        // Back on the outgoing tab, the third request carries an empty status again, so the option
        // chosen on the incoming tab is not applied to it.
        Press.on(referrals.findViewById(R.id.tvPatientTransferOut));
        HealthScreens.until(() -> backend.received("/referral/turn/out/list").size() == 3);
        assertEquals("", param("/referral/turn/out/list", 2).getString("referralStatus"));
    }

    @Test
    public void aConsultationOpensItsDetailWhosePageOpensTheRecordAndMembers() throws Exception {
        // statusCount.sum of 3 is what the "全部(3)" tab label checked below shows. The single row
        // carries the detail url and the globalId G1 that the detail page's calls use.
        answer("/clinic/order/list", "{\"statusCount\":{\"sum\":3,\"perfected\":1,\"completed\":2},\"results\":[{\"userName\":\"王五\",\"orderStatus\":\"待完善\","
                + "\"detailUrl\":\"" + backend.url() + "/consultation/G1\",\"globalId\":\"G1\"}]}");
        RemoteConsultationActivity consultations = Robolectric.buildActivity(RemoteConsultationActivity.class,
                new Intent(app, RemoteConsultationActivity.class)).setup().visible().get();
        // The first fragment is the tab that sends an empty orderStatus; its adapter, not the
        // activity's, holds the rows.
        RemoteConsultationFragment all = (RemoteConsultationFragment) consultations.getSupportFragmentManager().getFragments().get(0);
        HealthScreens.until(() -> all.getAdapter().getItemCount() == 1);

        assertEquals("", param("/clinic/order/list", 0).getString("orderStatus"));
        assertTrue(HealthScreens.texts(consultations.findViewById(R.id.magicIndicator)).contains("全部(3)"));
        TitleBar.shows(consultations, "远程会诊");
        Press.on(HealthScreens.row(all.getListHolderView().getSmartRecyclerView().getRecyclerView(), 0));
        Intent opened = started(WebViewDetailActivity.class);
        assertEquals(backend.url() + "/consultation/G1", opened.getStringExtra("loading_weburl"));

        // The detail screen is built from the intent the row started, and its web view's page-side
        // calls are invoked by name. The record and member calls take the globalId; the resident
        // call takes a JSON object with pid.
        WebViewDetailActivity detail = Robolectric.buildActivity(WebViewDetailActivity.class, opened).setup().get();
        HealthScreens.callFromPage(detail.findViewById(R.id.referralDetailWebview), "consultation_view_consultation_record", "G1");
        Intent record = started(ConsultationRecordActivity.class);
        assertEquals("G1", record.getStringExtra("globalId"));
        HealthScreens.callFromPage(detail.findViewById(R.id.referralDetailWebview), "referral_view_resident_detail", "{\"pid\":\"P9\"}");
        assertEquals("P9", started(ResidentDetailActivity.class).getStringExtra("pid"));
        HealthScreens.callFromPage(detail.findViewById(R.id.referralDetailWebview), "consultation_view_consultation_member", "G1");
        Intent members = started(ConsultationMemberActivity.class);

        // The member and record screens both read /clinic/order/record. The member screen's
        // adapter is expected to hold only the doctor whose applyDoctor is "false", while the
        // applicant's name still appears elsewhere in its window.
        answer("/clinic/order/record", "[{\"doctorName\":\"赵医生\",\"applyDoctor\":\"true\"},{\"doctorName\":\"钱医生\",\"applyDoctor\":\"false\"}]");
        ConsultationMemberActivity team = Robolectric.buildActivity(ConsultationMemberActivity.class, members).setup().visible().get();
        HealthScreens.until(() -> team.getAdapter().getItemCount() == 1);
        assertEquals("G1", param("/clinic/order/record", 0).getString("globalId"));
        assertTrue(HealthScreens.texts(team.getWindow().getDecorView()).contains("赵医生"));
        assertEquals("钱医生", team.getAdapter().getDatas().get(0).doctorName);
        TitleBar.shows(team, "会诊成员");
        // Pressing the toolbar's left image finishes the member screen.
        Press.on(((BHCToolbar) team.findViewById(R.id.BHC_toolbar)).getBHCLeftImageView());
        assertTrue(team.isFinishing());
        // The record screen, built from the record intent, lists both doctors from the same
        // answer.
        ConsultationRecordActivity records = Robolectric.buildActivity(ConsultationRecordActivity.class, record).setup().visible().get();
        HealthScreens.until(() -> records.getAdapter().getItemCount() == 2);
        TitleBar.shows(records, "会诊记录");
    }

    @Test
    public void theReferralMessagesOpenTheirFormsAndReloadWhenOneCloses() throws Exception {
        // Answered raw because the nav envelope uses a numeric code 0 and a real JSON array as
        // data, which answer() would turn into a string.
        backend.answer("/api/im/my-message-nav", "{\"code\":0,\"message\":\"ok\",\"data\":["
                + "{\"type\":1,\"title\":\"转诊消息\",\"content\":\"无\",\"redNumber\":0,\"timestamp\":\"1765000000000\"}]}");
        answer("/api/im/query", "{\"results\":[{\"title\":\"转诊\",\"data\":{\"patientName\":\"张三\",\"url\":\""
                + backend.url() + "/referral/7\"}}]}");
        MyMessageActivity kinds = Robolectric.buildActivity(MyMessageActivity.class,
                new Intent(app, MyMessageActivity.class)).setup().visible().get();
        // The single kind row opens the referral message screen.
        HealthScreens.until(() -> kinds.getAdapter().getItemCount() == 1);
        Press.on(HealthScreens.row(list(kinds), 0));
        Intent opened = started(TwoWayReferralMessageActivity.class);

        TwoWayReferralMessageActivity messages = Robolectric.buildActivity(TwoWayReferralMessageActivity.class, opened).setup().visible().get();
        HealthScreens.until(() -> messages.getAdapter().getItemCount() == 1);
        // The query body is plain JSON with no "param" field, so it is parsed directly rather than
        // through param(). Its type 1 matches the nav item's type.
        JSONObject asked = new JSONObject(backend.received("/api/im/query").get(0).getBody().clone().readUtf8());
        assertEquals(1, asked.getInt("type"));
        assertEquals(1, asked.getInt("pageNumber"));
        Press.on(HealthScreens.row(list(messages), 0));
        Intent form = started(WebViewDetailActivity.class);
        assertEquals(backend.url() + "/referral/7", form.getStringExtra("loading_weburl"));
        assertEquals("张三患者的转诊单", form.getStringExtra("title"));
        // Closing the form with RESULT_OK makes the message screen send a second query, which the
        // wait below counts.
        shadowOf(messages).receiveResult(form, Activity.RESULT_OK, null);
        HealthScreens.until(() -> backend.received("/api/im/query").size() == 2);
    }
}
