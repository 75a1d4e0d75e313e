/*
 * Robolectric tests for the appointment screen through its two entries. open() builds it as a
 * transfer record's row does, with id 61. chosenTime() builds it from a TransferRecordDetailVo, as
 * the time step does, and scripts a default hospital with id 12. setUp starts the stub backend,
 * answers the default-hospital path with a refusal, stores a cookie and saves an authenticated
 * account, so each test scripts only the paths it needs. startedForResult and pick replay the
 * result flow: they find the picker's request, build the picker, let the test choose, and hand the
 * result back. The institute-list tests then scroll and check the page sent, the footer state and
 * the error view.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.City;
import com.elvonia.sq.doctor.bean.TransferRecordDetailVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.LoadingMoreFooter;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import stubs.backend.BackendServer;

/**
 * A transfer's appointment, which a row of the transfer records opens by its id: the server's
 * record is shown, and a failed load shows the error view instead of the record. Opened from a
 * chosen expert's time instead, it submits the transfer with the doctor's default hospital and
 * reports it on leaving; another institution and its assist doctor can be picked for it (the
 * institution's first doctor assists until one is picked), and the institutions of another city
 * are asked for once it is picked; the institutions still load when the cities are asked for
 * first, and an empty next page of them ends the list under its rows, while a failed one ends
 * its loading and the retry asks for it again; a refused submit is told.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class AppointmentDetailActivityTest {
    /**
     * Path of the record detail request used by open().
     */
    private static final String DETAIL = "/appointment/consultationDetail/";
    /**
     * Path of the transfer submit; only chosenTime() screens send it.
     */
    private static final String SUBMIT = "/appointment/submitguidance/";
    private BackendServer backend;
    /**
     * Kept for building intents and writing prefs in the helpers.
     */
    private DoctorApplication app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        // the doctor's default hospital is asked too; it has none here
        backend.answer("/appointment/get_default_hospital/", "{\"status\":0,\"msg\":\"none\"}");
        RuntimeEnvironment.getApplication();
        app = DoctorApplication.getApp();
        // A cookie is committed under key "cookie" in prefs named "cookie" before any screen is
        // built.
        app.getSharedPreferences("cookie", Context.MODE_PRIVATE).edit().putString("cookie", "sid=1").commit();
        Account account = new Account();
        account.doctoruid = 1001;
        account.doctorname = "Doctor Li";
        // The account also carries the doctor's name and authentication_status 1; its doctoruid
        // 1001 shows up later as doctor_id in a submit.
        account.authentication_status = 1;
        app.getAccountKeeper().initPref();
        app.getAccountKeeper().saveAccount(account);
    }

    /** Opened as TransferRecordFragment's row opens it. */
    private AppointmentDetailActivity open() {
        // The status, from and transferserver extras go with id 61. Only id=61 is checked in the
        // request, at the end of showsTheRecordOfTheTappedTransfer.
        Intent intent = new Intent(app, AppointmentDetailActivity.class).putExtra("id", 61).putExtra("status", 3)
                .putExtra("from", "transfer_record").putExtra("transferserver", 5);
        return Robolectric.buildActivity(AppointmentDetailActivity.class, intent).setup().get();
    }

    /**
     * Reads a TextView's current text as a String, so it can be compared with assertEquals.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheRecordOfTheTappedTransfer() throws Exception {
        // A full record with no attachments. Each field asserted below maps one JSON key to one
        // view.
        backend.answer(DETAIL, "{\"status\":1,\"msg\":\"ok\",\"data\":{\"status\":3,\"user_name\":\"Zhang San\","
                + "\"visit_date\":\"2026-12-20\",\"visit_time\":\"09:00\",\"doctor_name\":\"Dr Wu\",\"doctor_hospital\":\"City Hospital\","
                + "\"institution_name\":\"Heart Centre\",\"display_doctor_name\":\"Doctor Li\",\"remarks\":\"Bring the records\","
                + "\"remarks_font_color\":\"blue\",\"cost\":\"30\",\"attachment\":[]}}");
        AppointmentDetailActivity screen = open();
        // The load is asynchronous, so the test waits on the patient name and reads the other
        // fields only after it appears.
        Screens.until(() -> "Zhang San".equals(text(screen, R.id.appointment_tv_patient_name)));
        assertEquals("Dr Wu", text(screen, R.id.appointment_doctor_name_tv));
        assertEquals("2026-12-20", text(screen, R.id.appointment_seek_date));
        assertEquals("Heart Centre", text(screen, R.id.appointment_tv_service_department));
        // The row labels are compared as literal strings.
        assertEquals("就诊机构", Screens.label(screen.findViewById(R.id.appointment_tv_service_department)));
        assertEquals("协助医生", Screens.label(screen.findViewById(R.id.appointment_tv_assist_doctor)));
        assertEquals("Bring the records", text(screen, R.id.tv_transfer_detail_remarks));
        // A loaded record shows the scroll view; aFailedLoadShowsTheErrorView checks that a failed
        // load hides it.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.appointment_scrollView).getVisibility());
        // The first detail request must carry the record id and del_mark=1.
        String asked = URLDecoder.decode(backend.received(DETAIL).get(0).getBody().readUtf8(), "UTF-8");
        assertTrue(asked, asked.contains("id=61") && asked.contains("del_mark=1"));
    }

    /** Opened as TransferTimeActivity's next step opens it, with the chosen expert's time. */
    private AppointmentDetailActivity chosenTime() {
        // These fields become the submit's form fields. user_id 31 goes out as uid=31, doctor_id
        // "502" as doctor=502, and the visit date as date.
        TransferRecordDetailVo record = new TransferRecordDetailVo();
        record.setUser_id(31);
        record.setUser_name("Zhang San");
        record.setDoctor_id("502");
        record.setDoctor_name("Dr Wu");
        record.setVisit_date("2026-12-20");
        record.setVisit_time("09:00");
        record.setProblem_id(9);
        record.setCost("30");
        Intent intent = new Intent(app, AppointmentDetailActivity.class).putExtra("transfer_been", record)
                .putExtra("from", "transfer_time").putExtra("transferserver", 5).putExtra("patientname", "Zhang San");
        // Replaces setUp's refusal. Hospital id 12 later goes out as institution_id=12, and city
        // id 1 becomes the picker's query_city.
        backend.answer("/appointment/get_default_hospital/", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"city_id\":1,"
                + "\"city_name\":\"Hangzhou\",\"hospital_address\":\"1 Lake Road\",\"hospital_name\":\"Heart Centre\",\"hospital_id\":12}}");
        // The answer is scripted before the build, so the screen's first default-hospital request
        // already gets it.
        return Robolectric.buildActivity(AppointmentDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aChosenTimeIsSubmittedWithTheDoctorsHospitalAndBackReportsIt() throws Exception {
        // The submit's answer is scripted before the screen exists, so the first press already
        // gets it.
        backend.answer(SUBMIT, "{\"status\":1,\"msg\":\"ok\",\"data\":{\"id\":88}}");
        AppointmentDetailActivity screen = chosenTime();
        Screens.until(() -> "Heart Centre".equals(text(screen, R.id.appointment_tv_service_department)));
        assertEquals("Dr Wu", text(screen, R.id.appointment_doctor_name_tv));
        // A successful submit hides the submit button. The test waits on that rather than on the
        // request count.
        Press.on(screen.findViewById(R.id.appointment_btn_submit));
        Screens.until(() -> screen.findViewById(R.id.appointment_btn_submit).getVisibility() == View.GONE);
        String sent = URLDecoder.decode(backend.received(SUBMIT).get(0).getBody().readUtf8(), "UTF-8");
        // doctor_id=1001 here is the saved account's uid, because no assist doctor was picked.
        assertTrue(sent, sent.contains("uid=31") && sent.contains("doctor=502") && sent.contains("date=2026-12-20")
                && sent.contains("institution_id=12") && sent.contains("doctor_id=1001"));

        // Back after a successful submit finishes the screen with RESULT_OK and refresh=true.
        screen.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("refresh", false));
    }

    /** Waits for the screen to start one of the given class for a result, past any other it started. */
    private static ShadowActivity.IntentForResult startedForResult(Activity from, Class<?> screen) throws InterruptedException {
        // A one-element array lets the lambda store what it finds.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        Screens.until(() -> {
            // The loop checks found[0] first, so it stops pulling as soon as a match is held.
            // Intents of other classes pulled before the match are consumed and dropped.
            for (ShadowActivity.IntentForResult next; found[0] == null && (next = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
                if (screen.getName().equals(next.intent.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Builds the picker from the request and hands its answer back to the screen. */
    private static <T extends Activity> T pick(Activity from, ShadowActivity.IntentForResult request, Class<T> picker,
            java.util.function.Consumer<T> choose) {
        // The picker must finish itself in choose. Its result code and intent go back through
        // receiveResult under the request's own intent, which the shadow matches to the request
        // code.
        T shown = Robolectric.buildActivity(picker, request.intent).setup().visible().get();
        choose.accept(shown);
        assertTrue(shown.isFinishing());
        shadowOf(from).receiveResult(request.intent, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
        return shown;
    }

    /**
     * Waits until adapter position 1 is bound and contains textId, then returns that row's view.
     * The list is passed to Press.shown before the row is read.
     */
    private static View row(View screen, int listId, int textId) throws InterruptedException {
        XRecyclerView list = screen.findViewById(listId);
        Screens.until(() -> list.findViewHolderForAdapterPosition(1) != null
                && list.findViewHolderForAdapterPosition(1).itemView.findViewById(textId) != null);
        Press.shown(list);
        return list.findViewHolderForAdapterPosition(1).itemView;
    }

    @Test
    public void anotherInstitutionAndItsAssistDoctorArePickedAndSubmitted() throws Exception {
        // One institution, with id given as the string "15".
        backend.answer("/appointment/hospital/", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"id\":\"15\",\"hospitalname\":\"West Lake Clinic\","
                + "\"hospitaldz\":\"2 Lake Road\",\"lat\":30.25,\"logn\":120.15,\"image\":\"\",\"is_self\":0}]}");
        // Two doctors in this order: 602 first, then 603.
        backend.answer("/appointment/doctor/", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"doctoruid\":\"602\",\"doctorname\":\"Doctor Zhou\"},"
                + "{\"doctoruid\":\"603\",\"doctorname\":\"Doctor Qian\"}]}");
        backend.answer(SUBMIT, "{\"status\":1,\"msg\":\"ok\",\"data\":{\"id\":88}}");
        AppointmentDetailActivity screen = chosenTime();
        // the screen asks for the default hospital twice (onCreate and initData); both answers are
        // taken in before the pick, or a late one puts hospital 12 back after it
        Screens.until(() -> backend.received("/appointment/get_default_hospital/").size() == 2
                && OkHttpController.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Runs the main looper after both calls end, so their answers are applied before the pick.
        Screens.idle();
        assertEquals("Heart Centre", text(screen, R.id.appointment_tv_service_department));

        Press.on(screen.findViewById(R.id.appointment_rl_service_department));
        ShadowActivity.IntentForResult institutes = startedForResult(screen, ChooseServiceInstituteActivity.class);
        // The picker is asked for the default hospital's city, id 1.
        assertEquals(1, ((City) institutes.intent.getParcelableExtra("query_city")).getCityid());
        pick(screen, institutes, ChooseServiceInstituteActivity.class, picker -> {
            try {
                // Press.shown is applied to the arrow before the header labels are read as literal
                // strings.
                Press.shown(picker.findViewById(R.id.iv_location_down_arrow));
                assertEquals("选择城市", text(picker, R.id.iv_location_down_arrow));
                assertEquals("返回", text(picker, R.id.iv_city_location_back));
                // the map shows with the first page of rows; 返回, the city and 选择城市 head the screen, above it
                View first = row(picker.getWindow().getDecorView(), R.id.lv_choose_service, R.id.tv_service_institute_name);
                // The bar is the back button's parent. It must sit at the top of the window and
                // end at or above the map's top.
                View bar = (View) picker.findViewById(R.id.iv_city_location_back).getParent();
                View map = picker.findViewById(R.id.service_map_container);
                assertEquals(View.VISIBLE, map.getVisibility());
                assertEquals(0, bar.getTop());
                assertTrue(bar.getBottom() <= map.getTop());
                Press.on(first);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        // The picked institution's name shows as soon as receiveResult returns.
        assertEquals("West Lake Clinic", text(screen, R.id.appointment_tv_service_department));
        // the institution's first doctor assists
        Screens.until(() -> "Doctor Zhou".equals(text(screen, R.id.appointment_tv_assist_doctor)));

        Press.on(screen.findViewById(R.id.appointment_rl_assist_doctor));
        ShadowActivity.IntentForResult doctors = startedForResult(screen, ChoiceAssistDoctorActivity.class);
        // The doctor picker gets hospital_id as the int 15, though the institution answer gave it
        // as the string "15".
        assertEquals(15, doctors.intent.getIntExtra("hospital_id", 0));
        pick(screen, doctors, ChoiceAssistDoctorActivity.class, picker -> {
            try {
                XRecyclerView list = picker.findViewById(R.id.choice_assist_doctor_listview);
                // Position 2 is the second doctor, 603. In the same numbering, position 1 would be
                // 602, the default assist.
                Screens.until(() -> list.findViewHolderForAdapterPosition(2) != null);
                Press.on(list.findViewHolderForAdapterPosition(2).itemView);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("Doctor Qian", text(screen, R.id.appointment_tv_assist_doctor));

        Press.on(screen.findViewById(R.id.appointment_btn_submit));
        // the submit's answer is handled in full (the button goes) before the test ends
        Screens.until(() -> screen.findViewById(R.id.appointment_btn_submit).getVisibility() == View.GONE);
        String sent = URLDecoder.decode(backend.received(SUBMIT).get(0).getBody().readUtf8(), "UTF-8");
        // Here doctor_id carries the picked assist doctor 603, where the first submit test sent
        // the account's 1001.
        assertTrue(sent, sent.contains("institution_id=15") && sent.contains("doctor_id=603"));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp") // the host's default window
    public void aPickedCitysInstitutesAreAskedFor() throws Exception {
        // Two cities with ids 1 and 7, in that order.
        backend.answer("/appointment/city/", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"id\":1,\"name\":\"杭州\"},{\"id\":7,\"name\":\"宁波\"}]}");
        backend.answer("/appointment/hospital/", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"id\":\"15\",\"hospitalname\":\"West Lake Clinic\","
                + "\"hospitaldz\":\"2 Lake Road\",\"lat\":30.25,\"logn\":120.15,\"image\":\"\",\"is_self\":0}]}");
        AppointmentDetailActivity screen = chosenTime();
        Screens.until(() -> "Heart Centre".equals(text(screen, R.id.appointment_tv_service_department)));
        Press.on(screen.findViewById(R.id.appointment_rl_service_department));
        ShadowActivity.IntentForResult institutes = startedForResult(screen, ChooseServiceInstituteActivity.class);
        // The picker is built directly here and no result is fed back to the screen.
        ChooseServiceInstituteActivity picker = Robolectric.buildActivity(ChooseServiceInstituteActivity.class, institutes.intent).setup().visible().get();
        // the hospitals' rows are shown first
        row(picker.getWindow().getDecorView(), R.id.lv_choose_service, R.id.tv_service_institute_name);

        // The arrow opens a popup whose ListView lists the cities.
        Press.on(picker.findViewById(R.id.iv_location_down_arrow));
        ShadowApplication shown = shadowOf(RuntimeEnvironment.getApplication());
        Screens.until(() -> shown.getLatestPopupWindow() != null && shown.getLatestPopupWindow().isShowing());
        ListView cities = shown.getLatestPopupWindow().getContentView().findViewById(R.id.lv_city);
        Screens.until(() -> cities.getCount() == 2);
        // Row 1 is the second city, id 7. The second hospital request must carry city_id=7, and
        // the picker's header then shows that city's name.
        Press.row(cities, 1);
        Screens.until(() -> backend.received("/appointment/hospital/").size() == 2);
        String asked = URLDecoder.decode(backend.received("/appointment/hospital/").get(1).getBody().readUtf8(), "UTF-8");
        assertTrue(asked, asked.contains("city_id=7"));
        assertEquals("宁波", text(picker, R.id.tv_city_get_location));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp") // the host's default window
    public void theCitiesPressedForWhileTheInstitutesLoadLeaveThemToLoad() throws Exception {
        backend.answer("/appointment/city/", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"id\":1,\"name\":\"杭州\"},{\"id\":7,\"name\":\"宁波\"}]}");
        AppointmentDetailActivity screen = chosenTime();
        Screens.until(() -> "Heart Centre".equals(text(screen, R.id.appointment_tv_service_department)));
        // a slow server: the institutes answer after the cities
        backend.answerLate("/appointment/hospital/", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"id\":\"15\",\"hospitalname\":\"West Lake Clinic\","
                + "\"hospitaldz\":\"2 Lake Road\",\"lat\":30.25,\"logn\":120.15,\"image\":\"\",\"is_self\":0}]}", 2000);
        // This press comes before the late institute answer arrives, so the city list is asked for
        // while the institutes are still pending.
        Press.on(screen.findViewById(R.id.appointment_rl_service_department));
        ShadowActivity.IntentForResult institutes = startedForResult(screen, ChooseServiceInstituteActivity.class);
        ChooseServiceInstituteActivity picker = Robolectric.buildActivity(ChooseServiceInstituteActivity.class, institutes.intent).setup().visible().get();

        Press.on(picker.findViewById(R.id.iv_location_down_arrow));
        ShadowApplication shown = shadowOf(RuntimeEnvironment.getApplication());
        Screens.until(() -> shown.getLatestPopupWindow() != null && shown.getLatestPopupWindow().isShowing());
        ListView cities = shown.getLatestPopupWindow().getContentView().findViewById(R.id.lv_city);
        // The cities are in before the institutes. The institutes' row must still load afterwards.
        Screens.until(() -> cities.getCount() == 2);
        View first = row(picker.getWindow().getDecorView(), R.id.lv_choose_service, R.id.tv_service_institute_name);
        assertEquals("West Lake Clinic", ((TextView) first.findViewById(R.id.tv_service_institute_name)).getText().toString());
        // The late institutes must not swap the popup's list or change its two entries.
        assertEquals(cities, shown.getLatestPopupWindow().getContentView().findViewById(R.id.lv_city));
        assertEquals(2, cities.getCount());
    }

    /** A page of 20 institutes, as many as the picker asks for at once. */
    private static String fullPageOfInstitutes() {
        StringBuilder page = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            page.append(i == 1 ? "" : ",").append("{\"id\":\"").append(i).append("\",\"hospitalname\":\"Clinic ").append(i)
                    .append("\",\"hospitaldz\":\"").append(i).append(" Lake Road\",\"lat\":30.25,\"logn\":120.15,\"image\":\"\",\"is_self\":0}");
        }
        return "{\"status\":1,\"msg\":\"ok\",\"data\":[" + page + "]}";
    }

    /** The institute picker, opened from a chosen time's screen, showing a full first page. */
    private ChooseServiceInstituteActivity pickerOnAFullFirstPage() throws InterruptedException {
        // This answer is scripted before the screen is built, so the picker's first page request
        // gets all twenty rows.
        backend.answer("/appointment/hospital/", fullPageOfInstitutes());
        AppointmentDetailActivity screen = chosenTime();
        Screens.until(() -> "Heart Centre".equals(text(screen, R.id.appointment_tv_service_department)));
        Press.on(screen.findViewById(R.id.appointment_rl_service_department));
        ShadowActivity.IntentForResult institutes = startedForResult(screen, ChooseServiceInstituteActivity.class);
        ChooseServiceInstituteActivity picker = Robolectric.buildActivity(ChooseServiceInstituteActivity.class, institutes.intent).setup().visible().get();
        // Returns only after the first page has a bound row.
        row(picker.getWindow().getDecorView(), R.id.lv_choose_service, R.id.tv_service_institute_name);
        return picker;
    }

    @Test
    public void anEmptyNextPageOfInstitutesEndsTheListUnderItsRows() throws Exception {
        ChooseServiceInstituteActivity picker = pickerOnAFullFirstPage();

        // the second page is empty: there are no more institutes
        backend.answer("/appointment/hospital/", "{\"status\":1,\"msg\":\"ok\",\"data\":[]}");
        XRecyclerView list = picker.findViewById(R.id.lv_choose_service);
        Screens.toEnd(list);
        // The test waits for both requests and for no running calls before reading the footer, so
        // a late answer cannot change it after the check.
        Screens.until(() -> backend.received("/appointment/hospital/").size() == 2
                && OkHttpController.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        Screens.idle();
        assertTrue(URLDecoder.decode(backend.received("/appointment/hospital/").get(1).getBody().readUtf8(), "UTF-8").contains("page=2"));
        assertEquals(ErrorView.ErrorMode.MODE_NORMAL, ((ErrorView) picker.findViewById(R.id.choose_service_errorview)).getMode());
        assertEquals(LoadingMoreFooter.STATE_NOMORE, list.getLoadingMoreFooterView(LoadingMoreFooter.class).getState());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void aFailedNextPageOfInstitutesEndsItsLoadingAndTheRetryAsksForItAgain() throws Exception {
        ChooseServiceInstituteActivity picker = pickerOnAFullFirstPage();

        // the second page fails
        backend.answer("/appointment/hospital/", 500, "{}");
        XRecyclerView list = picker.findViewById(R.id.lv_choose_service);
        Screens.toEnd(list);
        ErrorView errorView = picker.findViewById(R.id.choose_service_errorview);
        // Waits for three things together: two requests sent, no running calls, and the error
        // mode.
        Screens.until(() -> backend.received("/appointment/hospital/").size() == 2
                && OkHttpController.getOkHttpClient().dispatcher().runningCallsCount() == 0
                && errorView.getMode() == ErrorView.ErrorMode.MODE_ERROR);
        Screens.idle();
        // The footer is back at STATE_COMPLETE, so it no longer shows the page as loading.
        assertEquals(LoadingMoreFooter.STATE_COMPLETE, list.getLoadingMoreFooterView(LoadingMoreFooter.class).getState());

        // the retry asks for the second page again
        backend.answer("/appointment/hospital/", fullPageOfInstitutes());
        // The retry is the third request and must still ask for page=2, because the failed page
        // was not counted. The error view returns to normal and the list stays visible.
        Press.on(errorView.findViewById(R.id.layout_exception_error_retry));
        Screens.until(() -> backend.received("/appointment/hospital/").size() == 3
                && OkHttpController.getOkHttpClient().dispatcher().runningCallsCount() == 0
                && errorView.getMode() == ErrorView.ErrorMode.MODE_NORMAL);
        assertTrue(URLDecoder.decode(backend.received("/appointment/hospital/").get(2).getBody().readUtf8(), "UTF-8").contains("page=2"));
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void aRefusedSubmitIsTold() throws Exception {
        // A status 0 answer: its msg is expected as a toast, and the submit button stays visible.
        backend.answer(SUBMIT, "{\"status\":0,\"msg\":\"The expert is fully booked\"}");
        AppointmentDetailActivity screen = chosenTime();
        Screens.until(() -> "Heart Centre".equals(text(screen, R.id.appointment_tv_service_department)));
        Press.on(screen.findViewById(R.id.appointment_btn_submit));
        Screens.until(() -> "The expert is fully booked".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.appointment_btn_submit).getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorView() throws InterruptedException {
        // HTTP 500 on the detail request puts the error view in error mode and hides the scroll
        // view.
        backend.answer(DETAIL, 500, "{}");
        AppointmentDetailActivity screen = open();
        ErrorView errorView = screen.findViewById(R.id.appointment_error);
        Screens.until(() -> errorView.getMode() == ErrorView.ErrorMode.MODE_ERROR);
        assertEquals(View.GONE, screen.findViewById(R.id.appointment_scrollView).getVisibility());
    }
}
