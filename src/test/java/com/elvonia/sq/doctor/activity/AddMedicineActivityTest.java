package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.ixverel.bhc.health.HealthScreens;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * The prescription's medicine list, opened with the medicine already chosen as the prescription
 * opens it: a typed name is searched on the server, and no more than five can be chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class AddMedicineActivityTest {
    /**
     * The list both loads its pages and searches from this one path, so every request count below
     * counts requests to it.
     */
    private static final String INDEX = "/drug/prescriptiondrugindex";
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        // Requests are counted from here on, so the reset has to come before the screen opens.
        backend.reset();
        backend.answer(INDEX, drugs(6));
    }

    /** A page of the given count of medicines, named Drug 1 on. */
    private static String drugs(int count) {
        // For drugs(2), data is the string [{\"drugid\":\"d1\",...},{\"drugid\":\"d2\",...}], a
        // JSON array written inside a JSON string; the first item has no leading comma.
        StringBuilder drugs = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            drugs.append(i == 1 ? "" : ",").append("{\\\"drugid\\\":\\\"d").append(i).append("\\\",\\\"drugname\\\":\\\"Drug ").append(i)
                    .append("\\\",\\\"unit\\\":\\\"10mg\\\",\\\"companyname\\\":\\\"Acme\\\"}");
        }
        return "{\"status\":1,\"msg\":\"ok\",\"data\":\"[" + drugs + "]\"}";
    }

    private static AddMedicineActivity open(String... chosen) {
        // An ArrayList, so that putExtra stores the ids as a Serializable; no ids gives an empty
        // list.
        ArrayList<String> ids = new ArrayList<>(List.of(chosen));
        return Robolectric.buildActivity(AddMedicineActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddMedicineActivity.class)
                .putExtra("drugid", ids).putExtra("drug", new ArrayList<>())).setup().get();
    }

    @Test
    public void aTypedNameIsSearchedOnTheServer() throws Exception {
        AddMedicineActivity medicine = open();
        XRecyclerView list = medicine.findViewById(R.id.plv_add_medicine);
        Screens.until(() -> Screens.row(list, 1) != null);
        TitleBar.heads(medicine, "选择药品");
        EditText search = medicine.findViewById(R.id.et_search);
        assertTrue("the search's field is not above the list", HealthScreens.above(medicine.findViewById(R.id.add_medicine_search), list));
        // the list searches as the name is typed
        search.setText("aspirin");
        // The first request was the first page, so the second is the search that the typed text
        // started.
        Screens.until(() -> backend.received(INDEX).size() == 2);
        // The body is form-encoded and is decoded so that q=aspirin can be matched as text.
        String sent = URLDecoder.decode(backend.received(INDEX).get(1).getBody().readUtf8(), "UTF-8");
        assertTrue(sent, sent.contains("q=aspirin") && sent.contains("page=1"));
    }

    @Test
    public void aSearchAfterPagingStartsFromItsFirstPage() throws Exception {
        // Twenty medicines in place of setUp's six, so that the list scrolled to its end asks for
        // another page, the second request.
        backend.answer(INDEX, drugs(20));
        AddMedicineActivity medicine = open();
        XRecyclerView list = medicine.findViewById(R.id.plv_add_medicine);
        Screens.until(() -> Screens.row(list, 1) != null);
        Screens.toEnd(list);
        Screens.until(() -> backend.received(INDEX).size() == 2);

        ((EditText) medicine.findViewById(R.id.et_search)).setText("aspirin");
        // The third request is the search; page=1 shows that it starts again from the first page
        // and not the page the list reached.
        Screens.until(() -> backend.received(INDEX).size() == 3);
        String sent = URLDecoder.decode(backend.received(INDEX).get(2).getBody().readUtf8(), "UTF-8");
        assertTrue(sent, sent.contains("q=aspirin") && sent.contains("page=1"));
    }

    @Test
    public void aSixthMedicineIsRefused() throws Exception {
        // Five ids are chosen already, the most the screen allows.
        AddMedicineActivity medicine = open("d1", "d2", "d3", "d4", "d5");
        XRecyclerView list = medicine.findViewById(R.id.plv_add_medicine);
        Screens.until(() -> Screens.row(list, 1) != null);
        list.scrollToPosition(6);
        Screens.until(() -> Screens.row(list, 6) != null);
        Press.on(Screens.row(list, 6));
        // The toast is only read after the main thread has run what the press posted.
        Screens.idle();
        assertEquals(medicine.getString(R.string.add_medicine_tip), ShadowToast.getTextOfLatestToast());
    }
}
