/*
 * Tests a department's hospital list against the local BackendServer, opening it with a
 * department, a patient uid and a patient name, as the departments' row does. Each test sets the
 * hospital answer, opens the screen and waits for the named hospital's row. It then presses the
 * row, searches, pages to the end or searches for nothing, replacing the answer before each later
 * request. Requests are checked by their index and decoded body, so the received list must start
 * empty.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.Fragments;
import com.elvonia.sq.doctor.bean.HospitalInfo;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.SearchEditView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.ixverel.bhc.health.HealthScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.ArrayList;

import stubs.backend.BackendServer;

/**
 * A department's hospitals for seeing an expert, which the departments' list opens: the server's
 * hospitals are listed and one opens its detail for the patient; a search asks by its words and
 * shows what it finds instead, and no hospital when it finds none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ExpertHospitalActivityTest {
    /**
     * Every hospital page and search is asked on this path, so the request index counts the first
     * load, searches and pages together.
     */
    private static final String HOSPITALS = "/doctorcmshospital/index/";
    private BackendServer backend;
    private DoctorApplication app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        app = Fragments.signIn();
    }

    /**
     * A one-hospital page; its id becomes the hospitalid of the HospitalInfo the detail screen
     * gets.
     */
    private static String hospitals(String id, String name) {
        return "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"id\":\"" + id + "\",\"hospitalname\":\"" + name + "\",\"hospital_levelname\":\"Grade A\","
                + "\"hospitaladdress\":\"1 Lake Road\",\"introduction\":\"Heart surgery\",\"image\":\"\"}]}";
    }

    /** Opened as ExpertLookDepartmentsFragment's department row opens it for a patient. */
    private ExpertHospitalActivity open() {
        Intent intent = new Intent(app, ExpertHospitalActivity.class).putExtra("department_id", "8").putExtra("patientuid", "31")
                .putExtra("patientname", "Zhang San");
        // visible() lets the rows be laid out, so view holders exist.
        return Robolectric.buildActivity(ExpertHospitalActivity.class, intent).setup().visible().get();
    }

    /**
     * Waits until adapter position 1 holds a row whose hospital name equals the given one; the
     * first hospital is read at position 1 in this list.
     */
    private static View row(ExpertHospitalActivity screen, String name) throws InterruptedException {
        XRecyclerView list = screen.findViewById(R.id.look_expert_hospital_list_listview);
        Screens.until(() -> list.findViewHolderForAdapterPosition(1) != null
                && list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_hospital_name) != null
                && name.contentEquals(((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_hospital_name)).getText()));
        Press.shown(list);
        // Returned so it can be pressed; the text check above has already matched.
        return list.findViewHolderForAdapterPosition(1).itemView;
    }

    @Test
    public void listsTheDepartmentsHospitalsAndOneOpensItsDetail() throws Exception {
        backend.answer(HOSPITALS, hospitals("15", "City Hospital"));
        ExpertHospitalActivity screen = open();
        Press.on(row(screen, "City Hospital"));
        Intent[] detail = new Intent[1];
        // Keeps the intent once one is found; until then it takes the next started one.
        Screens.until(() -> detail[0] != null || (detail[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(ExpertHospitalDetailActivity.class.getName(), detail[0].getComponent().getClassName());
        // "15" is the id in the hospital answer.
        assertEquals("15", ((HospitalInfo) detail[0].getSerializableExtra("hospital_detail")).hospitalid);
        assertEquals("31", detail[0].getStringExtra("patientuid"));
        String asked = URLDecoder.decode(backend.received(HOSPITALS).get(0).getBody().readUtf8(), "UTF-8");
        // The first load asks for department 8 at page 1.
        assertTrue(asked, asked.contains("department_id=8") && asked.contains("page=1"));
    }

    @Test
    public void aSearchShowsWhatItFinds() throws Exception {
        backend.answer(HOSPITALS, hospitals("15", "City Hospital"));
        ExpertHospitalActivity screen = open();
        row(screen, "City Hospital");
        // Set before the search, so the search gets a different hospital.
        backend.answer(HOSPITALS, hospitals("16", "Lake Hospital"));
        SearchEditView search = screen.findViewById(R.id.look_expert_hospital_list_searchview);
        search.getEditText().setText("Lake");
        // The IME search action submits the typed words.
        search.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        row(screen, "Lake Hospital");
        // Index 1 is the request after the first load.
        String asked = URLDecoder.decode(backend.received(HOSPITALS).get(1).getBody().readUtf8(), "UTF-8");
        assertTrue(asked, asked.contains("keywords=Lake"));
    }

    @Test
    public void aPageThatFailedIsAskedAgain() throws Exception {
        backend.answer(HOSPITALS, hospitals("15", "City Hospital"));
        ExpertHospitalActivity screen = open();
        row(screen, "City Hospital");
        XRecyclerView list = screen.findViewById(R.id.look_expert_hospital_list_listview);
        // Makes the next page fail with a 500.
        backend.answer(HOSPITALS, 500, "{}");
        // Scrolling to the end asks for page 2.
        Screens.toEnd(list);
        Screens.until(() -> "Server Error".equals(ShadowToast.getTextOfLatestToast()));

        backend.answer(HOSPITALS, hospitals("16", "Lake Hospital"));
        Screens.toEnd(list);
        // Three requests: page 1, the failed page 2 and its retry.
        Screens.until(() -> backend.received(HOSPITALS).size() == 3);
        String asked = URLDecoder.decode(backend.received(HOSPITALS).get(2).getBody().readUtf8(), "UTF-8");
        // The failure didn't move the page on, so the retry asks for page 2 again.
        assertTrue(asked, asked.contains("page=2"));
    }

    @Test
    public void aSearchThatFindsNoneLeavesNoHospitalsShown() throws Exception {
        backend.answer(HOSPITALS, hospitals("15", "City Hospital"));
        ExpertHospitalActivity screen = open();
        row(screen, "City Hospital");
        // An empty answer for the coming search.
        backend.answer(HOSPITALS, "{\"status\":0,\"msg\":\"\",\"data\":[]}");
        ((SearchEditView) screen.findViewById(R.id.look_expert_hospital_list_searchview)).getEditText().setText("Nobody");
        ErrorView error = screen.findViewById(R.id.look_expert_hospital_list_errorview);
        Screens.until(() -> error.getMode() == ErrorView.ErrorMode.MODE_NO_DATA);
        // No hospital name is left in the window once nothing was found.
        assertEquals(new ArrayList<String>(), HealthScreens.shownTexts(screen.getWindow().getDecorView(), R.id.tv_hospital_name));
    }
}
