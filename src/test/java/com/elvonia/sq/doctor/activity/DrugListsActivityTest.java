/*
 * Robolectric tests that open DrugListsActivity with the extras a buy-prescription message passes
 * and check the rendered order against a stub backend. order(remaining) builds the stubbed answer:
 * one drug and a chosen remaining time, so 600 gives an open order and 0 gives an expired one.
 * open() waits until the list adapter holds three entries, a header, the drug and a footer. part()
 * then asks the adapter for fresh views at a position to read the header and footer. The drug test
 * also decodes and checks the request body the screen sent.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.Fragments;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;

import stubs.backend.BackendServer;

/**
 * A patient's prescription order, which the patient's chat opens from its buy-prescription
 * message: the order's drugs are listed; an order whose time ran out says so and cannot go on.
 */
@RunWith(RobolectricTestRunner.class)
public class DrugListsActivityTest {
    private static final String DRUGS = "/druglist/info/";
    private BackendServer backend;
    private DoctorApplication app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        app = Fragments.signIn();
    }

    /**
     * The answer's single drug has quantity 2 and unit box, which the row is expected to show
     * joined as "2box"; remaining becomes remaintime, where 0 marks an order whose time ran out.
     */
    private static String order(int remaining) {
        return "{\"status\":1,\"msg\":\"ok\",\"data\":{\"remaintime\":" + remaining + ",\"status\":\"0\",\"info\":[{\"quantity\":\"2\","
                + "\"totalmoney\":\"36.00\",\"product\":{\"cADN\":\"Amlodipine\",\"chineseName\":\"Amlodipine tablets\","
                + "\"MobilePrice\":\"18.00\",\"specifications\":\"5mg x 28\",\"unit\":\"box\"}}]}}";
    }

    /** Opened as PatientChatActivity opens a buy-prescription message's order. */
    private DrugListsActivity open() throws InterruptedException {
        // The prescription id P88 is expected to reach the server as id=P88 in the request body.
        Intent intent = new Intent(app, DrugListsActivity.class).putExtra("user_buy_prescription_id", "P88").putExtra("patientuid", 31);
        DrugListsActivity drugs = Robolectric.buildActivity(DrugListsActivity.class, intent).setup().get();
        ListView list = drugs.findViewById(R.id.lv_activity_drug_lists);
        // the drugs between the list's header and footer
        Screens.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        return drugs;
    }

    /** A view of the list's header (0) or footer (2). */
    private static View part(DrugListsActivity drugs, int position, int id) {
        // getView with a null convertView inflates and binds a new view for the position, so the
        // check reads what the adapter produces rather than a row already on screen.
        ListView list = drugs.findViewById(R.id.lv_activity_drug_lists);
        Press.shown(list);
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }

    @Test
    public void listsTheOrdersDrugs() throws Exception {
        backend.answer(DRUGS, order(600));
        DrugListsActivity drugs = open();
        ListView list = drugs.findViewById(R.id.lv_activity_drug_lists);
        Press.shown(list);
        // Position 1 is the only drug, between the header at 0 and the footer at 2.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Amlodipine tablets", ((TextView) row.findViewById(R.id.tv_drug_chinese_name)).getText().toString());
        // Quantity "2" and unit "box" from the answer are rendered with no space between them.
        assertEquals("2box", ((TextView) row.findViewById(R.id.tv_drug_unit)).getText().toString());
        // With 600 remaining the footer stays enabled, so the order can go on.
        assertTrue(part(drugs, 2, R.id.item_drug_list_foot).isEnabled());
        // The body is decoded before the search so id=P88 matches regardless of URL encoding;
        // asked is passed as the failure message, so a failing run prints the whole body.
        String asked = URLDecoder.decode(backend.received(DRUGS).get(0).getBody().readUtf8(), "UTF-8");
        assertTrue(asked, asked.contains("id=P88"));
    }

    @Test
    public void anOrderWhoseTimeRanOutCannotGoOn() throws InterruptedException {
        backend.answer(DRUGS, order(0));
        DrugListsActivity drugs = open();
        // With remaintime 0 the header's tips change to drug_lists_hint_tips2.
        assertEquals(drugs.getString(R.string.drug_lists_hint_tips2),
                ((TextView) part(drugs, 0, R.id.item_drug_list_head_tips)).getText().toString());
        // The footer is disabled, so an expired order cannot go on.
        assertFalse(part(drugs, 2, R.id.item_drug_list_foot).isEnabled());
    }
}
