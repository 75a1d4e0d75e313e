/*
 * Tests the examination screens against the stub backend, which setUp resets before signing a
 * doctor in. List tests route with a pid and read the two tab fragments by index: 0 holds forms
 * not on file and 1 holds forms on file. Form tests route with an examination_id to the create
 * screen, which loads its template from info/insulin and binds three rows. Started screens are
 * read back with nextStarted, and saved bodies are parsed from the backend's recorded requests.
 */
package com.ixverel.bhc.health.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.signList.HealthInformationVo;
import com.ixverel.bhc.health.signList.SignListActivity;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * A resident's examinations: the list of forms not yet on file, a form that opens for filling, a
 * new form for a resident with an ID card on file (and none without one), and a filled form, with
 * what was typed, that is saved and goes on to the signatures (its repeatable sections growing up
 * to their limit, each copy saved under its own number); a form on file opens its page and its
 * signatures.
 */
@RunWith(RobolectricTestRunner.class)
public class ExaminationTest {
    /**
     * Both tabs request this path, so its request count shows how many tabs have asked.
     */
    private static final String LIST = "/bhc/health/exam/mobile/list";
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        app = RuntimeEnvironment.getApplication();
        SignedInDoctor.signIn();
    }

    /**
     * Wraps data in the success envelope. Here code is the string "0", where the other screens'
     * stubs send the number 0.
     */
    private static String ok(String data) {
        return "{\"code\":\"0\",\"message\":\"ok\",\"data\":" + data + "}";
    }

    /**
     * Idling first runs any start posted to the main looper, so the intent is there to take. Each
     * call consumes one started intent.
     */
    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theFormsNotOnFileAreListedAndANewFormOpensForFilling() throws Exception {
        backend.answer(LIST, ok("{\"isExistIdcard\":1,\"isShowServiceStatus\":0,\"pageNumber\":1,\"pageSize\":20,"
                + "\"totalPages\":1,\"totalCount\":1,\"results\":[{\"id\":\"E1\",\"name\":\"张三\",\"date\":\"2026-12-01\"}]}"));
        backend.answer("/bhc/health/exam/mobile/create", ok("{\"id\":\"E2\"}"));
        Bundle extras = new Bundle();
        extras.putString("pid", "P1");
        ExaminationActivity activity = HealthScreens.route("/health/ExaminationActivity", extras);
        Fragment notOnFile = activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = notOnFile.getView().<ListHolderView>findViewById(R.id.bhc_cm_widget_id_holder_view)
                .getSmartRecyclerView().getRecyclerView();
        // Both tabs ask for their own forms: 1 not on file, 2 on file (the second may come later).
        HealthScreens.until(() -> rows.getAdapter().getItemCount() == 1 && backend.received(LIST).size() == 2);

        // On the list request the pid travels as a query parameter, while the create call carries
        // it in a JSON body.
        assertEquals("P1", backend.received(LIST).get(0).getRequestUrl().queryParameter("pid"));
        // There must be exactly two requests: one per tab, with no repeated load after the wait.
        assertEquals(2, backend.received(LIST).size());
        TitleBar.shows(activity, "体格检查");
        Press.row(rows, 0);
        Intent form = nextStarted();
        assertEquals(ExaminationCreateActivity.class.getName(), form.getComponent().getClassName());
        // Pressing a not-on-file row opens the create screen for that row's id, E1.
        assertEquals("E1", form.getStringExtra("examination_id"));

        View create = notOnFile.getView().findViewById(R.id.btnExaminationCreate);
        assertEquals(View.VISIBLE, create.getVisibility());
        Press.on(create);
        // The create button posts to the backend first, so the test waits until a screen start is
        // pending before reading the request.
        HealthScreens.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("P1", JsonParser.parseString(backend.received("/bhc/health/exam/mobile/create").get(0).getBody().readUtf8())
                .getAsJsonObject().get("pid").getAsString());
        // The new form opens with the id the create call returned, E2.
        assertEquals("E2", nextStarted().getStringExtra("examination_id"));
    }

    @Test
    public void aFilledFormIsSavedAndGoesOnToTheSignatures() throws Exception {
        // The template has one section with one temperature item (range 35 to 42, precision 1) and
        // empty element lists. Row 0 holds the basic block and row 1 holds the section.
        backend.answer("/bhc/health/exam/mobile/info/insulin", ok("{\"basic\":{\"date\":\"2026-12-15\",\"doctorName\":\"Dr Li\",\"name\":\"张三\"},"
                + "\"bottom\":{\"sectionTitle\":\"No.1\",\"show\":\"1\"},\"form\":[{\"sectionTitle\":\"一般状况\",\"items\":[{\"code\":\"A1\","
                + "\"valueType\":1,\"displayType\":1,\"name\":\"体温\",\"value\":\"36.5\",\"selected\":[],\"options\":[],"
                + "\"range\":{\"lower\":\"35\",\"precision\":1,\"upper\":\"42\"}}]}],\"elements\":{\"A11050101\":[],\"A11050102\":[],"
                + "\"A11050201\":[],\"A11050301\":[],\"A11060101\":[]}}"));
        // isSignature 1 in the upload answer sends the saved form on to the signature list.
        backend.answer("/bhc/health/exam/mobile/upload", ok("{\"isSignature\":1,\"isScenePhoto\":0}"));
        Bundle extras = new Bundle();
        extras.putString("examination_id", "E1");
        ExaminationCreateActivity activity = HealthScreens.route("/health/ExaminationCreateActivity", extras);
        RecyclerView rows = activity.<ListHolderView>findViewById(R.id.bhc_cm_widget_id_holder_view).getSmartRecyclerView().getRecyclerView();
        // The adapter may still be null before the template arrives, hence the null check inside
        // the wait.
        HealthScreens.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);

        // The form id from the route extras goes out as the trailing id query of the template
        // request.
        assertTrue(backend.received("/bhc/health/exam/mobile/info/insulin").get(0).getRequestUrl().toString().endsWith("id=E1"));
        TitleBar.shows(activity, "新建体检");
        assertTrue(HealthScreens.texts(HealthScreens.row(rows, 0)).contains("张三"));
        View temperature = ((RecyclerView) HealthScreens.row(rows, 1).findViewById(R.id.rv_examination_section_list))
                .findViewHolderForAdapterPosition(0).itemView;
        assertTrue(HealthScreens.texts(temperature).contains("体温"));
        ((EditText) temperature.findViewById(R.id.etItemSectionValue)).setText("37.2");
        // The toolbar's right text is the save action. The 37.2 typed above must reach the upload
        // body as the first form item's value.
        Press.on(activity.findViewById(R.id.bhc_cm_toolbar_right_tv));
        // The screen finishes after the upload answers, so finishing marks the save as done.
        HealthScreens.until(() -> activity.isFinishing());

        JsonObject saved = JsonParser.parseString(backend.received("/bhc/health/exam/mobile/upload").get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("E1", saved.get("id").getAsString());
        assertEquals("37.2", saved.getAsJsonArray("form").get(0).getAsJsonObject().get("value").getAsString());
        Intent signatures = nextStarted();
        assertEquals(SignListActivity.class.getName(), signatures.getComponent().getClassName());
        // The examination save opens the signature list with source 4, where the salt page uses 3.
        assertEquals(4, signatures.getIntExtra("signature_list_from", 0));
    }

    @Test
    public void aFormOnFileOpensItsPageAndItsSignatures() throws Exception {
        String url = "http://127.0.0.1:18114/exam/detail?id=E3";
        // A row on file carries its page url and isSignature 1. Its detail page loads that url as
        // given, and the page's toolbar action opens the signatures.
        backend.answer(LIST, ok("{\"isExistIdcard\":1,\"isShowServiceStatus\":0,\"pageNumber\":1,\"pageSize\":20,\"totalPages\":1,"
                + "\"totalCount\":1,\"results\":[{\"id\":\"E3\",\"name\":\"张三\",\"date\":\"2026-11-01\",\"url\":\"" + url
                + "\",\"isSignature\":1}]}"));
        Bundle extras = new Bundle();
        extras.putString("pid", "P1");
        ExaminationActivity activity = HealthScreens.route("/health/ExaminationActivity", extras);
        Fragment onFileTab = activity.getSupportFragmentManager().getFragments().get(1);
        RecyclerView rows = onFileTab.getView().<ListHolderView>findViewById(R.id.bhc_cm_widget_id_holder_view)
                .getSmartRecyclerView().getRecyclerView();
        HealthScreens.until(() -> rows.getAdapter().getItemCount() == 1);
        java.util.ArrayList<View> tab = new java.util.ArrayList<>();
        // The on-file tab is found by its label and pressed, after which the pager must show page
        // 1.
        activity.getWindow().getDecorView().findViewsWithText(tab, "已建档", View.FIND_VIEWS_WITH_TEXT);
        Press.on(tab.get(0));
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.m_epidemic_list_vp);
        Press.slid(pager);
        assertEquals(1, pager.getCurrentItem());
        Press.row(rows, 0);
        Intent opened = nextStarted();
        assertEquals(ExaminationDetailWebActivity.class.getName(), opened.getComponent().getClassName());
        ExaminationDetailWebActivity page = Robolectric.buildActivity(ExaminationDetailWebActivity.class, opened).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.BHC_web_view)).getLastLoadedUrl());

        // The detail page's toolbar action opens the signature list for the form shown, carrying
        // id E3.
        Press.on(page.findViewById(R.id.bhc_cm_toolbar_right_tv));
        Intent signatures = nextStarted();
        assertEquals(SignListActivity.class.getName(), signatures.getComponent().getClassName());
        assertEquals("E3", ((HealthInformationVo) signatures.getSerializableExtra("health_sign_information")).getId());
    }

    @Test
    public void aResidentWithoutAnIdCardOnFileGetsNoNewForm() throws Exception {
        // isExistIdcard 0 still leaves the create button visible, but pressing it shows a notice
        // and sends no create request.
        backend.answer(LIST, ok("{\"isExistIdcard\":0,\"isShowServiceStatus\":0,\"pageNumber\":1,\"pageSize\":20,"
                + "\"totalPages\":1,\"totalCount\":0,\"results\":[]}"));
        Bundle extras = new Bundle();
        extras.putString("pid", "P1");
        ExaminationActivity activity = HealthScreens.route("/health/ExaminationActivity", extras);
        View notOnFile = activity.getSupportFragmentManager().getFragments().get(0).getView();
        View create = notOnFile.findViewById(R.id.btnExaminationCreate);
        HealthScreens.until(() -> create.getVisibility() == View.VISIBLE);

        Press.on(create);
        shadowOf(Looper.getMainLooper()).idle();
        boolean told = false;
        // The notice may sit in either tab's view, so every fragment's texts are searched.
        // getView() is null for a fragment that has no view yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            told |= f.getView() != null && HealthScreens.texts(f.getView()).contains("暂不能新建体检");
        }
        assertTrue(told);
        assertTrue(backend.received("/bhc/health/exam/mobile/create").isEmpty());
    }

    /**
     * Builds a blank text item whose name is its code and whose range is empty, so repeated copies
     * differ only in the code they are saved under.
     */
    private static String item(String code) {
        return "{\"code\":\"" + code + "\",\"valueType\":1,\"displayType\":1,\"name\":\"" + code + "\",\"value\":\"\",\"selected\":[],"
                + "\"options\":[],\"range\":{\"lower\":\"\",\"precision\":0,\"upper\":\"\"}}";
    }

    @Test
    public void aStayInHospitalIsAddedUpToTwoAndEachIsSavedUnderItsOwnNumber() throws Exception {
        // One two-item hospital-stay template, H1 and H2, serves both as the form's section and as
        // element A11050101. That element code prefixes every saved copy.
        String template = "[" + item("H1") + "," + item("H2") + "]";
        backend.answer("/bhc/health/exam/mobile/info/insulin", ok("{\"basic\":{\"date\":\"2026-12-15\",\"doctorName\":\"Dr Li\",\"name\":\"张三\"},"
                + "\"bottom\":{\"sectionTitle\":\"No.1\",\"show\":\"1\"},\"form\":[{\"sectionTitle\":\"住院史\",\"items\":" + template + "}],"
                + "\"elements\":{\"A11050101\":" + template + ",\"A11050102\":[],\"A11050201\":[],\"A11050301\":[],\"A11060101\":[]}}"));
        backend.answer("/bhc/health/exam/mobile/upload", ok("{\"isSignature\":0,\"isScenePhoto\":0}"));
        Bundle extras = new Bundle();
        extras.putString("examination_id", "E1");
        ExaminationCreateActivity activity = HealthScreens.route("/health/ExaminationCreateActivity", extras);
        RecyclerView rows = activity.<ListHolderView>findViewById(R.id.bhc_cm_widget_id_holder_view).getSmartRecyclerView().getRecyclerView();
        HealthScreens.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);

        View stays = HealthScreens.row(rows, 1);
        // The first add appends a second copy of the two items, and a toast confirms it.
        Press.on(stays.findViewById(R.id.tvItemExaminationAdd));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        stays = HealthScreens.row(rows, 1);
        Press.on(stays.findViewById(R.id.tvItemExaminationAdd));
        shadowOf(Looper.getMainLooper()).idle();
        // The second add is refused at the limit of two stays, so the section keeps 4 items: two
        // copies of H1 and H2.
        assertEquals("住院史最多添加2条", ShadowToast.getTextOfLatestToast());
        assertEquals(4, ((RecyclerView) stays.findViewById(R.id.rv_examination_section_list)).getAdapter().getItemCount());

        Press.on(activity.findViewById(R.id.bhc_cm_toolbar_right_tv));
        HealthScreens.until(() -> !backend.received("/bhc/health/exam/mobile/upload").isEmpty());
        JsonArray form = JsonParser.parseString(backend.received("/bhc/health/exam/mobile/upload").get(0).getBody().readUtf8())
                .getAsJsonObject().getAsJsonArray("form");
        // Each saved code joins the element code, the copy index and the item code. form[0] is
        // copy 0's H1, saved as A11050101-0-H1. form[3], the fourth item, is copy 1's H2, saved as
        // A11050101-1-H2.
        assertEquals("A11050101-0-H1", form.get(0).getAsJsonObject().get("code").getAsString());
        assertEquals("A11050101-1-H2", form.get(3).getAsJsonObject().get("code").getAsString());
    }
}
