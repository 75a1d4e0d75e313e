/*
 * Opens a visit's detail screen with the extras a transfer-record row gives, against a backend
 * that answers the detail and attachment-delete paths. The first test waits for the patient name,
 * checks the other fields and the request id, then deletes the one picture twice. The first delete
 * is refused and the picture stays; the second succeeds and removes it, and the request form is
 * checked. The second test answers the detail with no record and checks the no-data picture mode
 * and that the header title is still set.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;
import com.elvonia.sq.doctor.widget.ErrorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import stubs.backend.BackendServer;

/**
 * A visit's detail, opened from the out-patient tab of the transfer records (with the extras its
 * row gives): the server's visit is shown, and a picture of a visit still open is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class OutPatientDetailActivityTest {
    private static final String DETAIL = "/appointment/getGuidanceOut/";
    private static final String DELETE = "/appointment/deleteAttachment/";

    /**
     * Decodes the first request body twice, reversing a doubly encoded form; for example "%253D"
     * becomes "%3D", then "=".
     */
    private static String form(BackendServer backend, String path) throws Exception {
        return URLDecoder.decode(URLDecoder.decode(backend.received(path).get(0).getBody().readUtf8(), "UTF-8"), "UTF-8");
    }

    @Test
    public void theVisitIsShownAndAPictureIsDeleted() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // A visit in status 2 with one attachment, id 5, at scan1.png.
        backend.answer(DETAIL, "{\"status\":1,\"data\":{\"status\":2,\"user_name\":\"Alice\",\"visit_date\":\"2026-12-20\","
                + "\"visit_time\":\"09:00-10:00\",\"doctor_name\":\"Dr Wu\",\"doctor_hospital\":\"City Hospital\",\"remarks\":\"Bring the scans\","
                + "\"doctor_tags\":[{\"tid\":\"1\",\"name\":\"Hearts\"}],\"attachment\":[{\"id\":5,\"url\":\"scan1.png\"}]}}");
        // The first delete is refused with status 0; the test later swaps in a success answer.
        backend.answer(DELETE, "{\"status\":0,\"msg\":\"Paid visits keep their pictures\"}");
        // The extras a row of the out-patient tab supplies: status 2, visit id 61, transferserver
        // 6, from "out_record".
        Intent row = new Intent(RuntimeEnvironment.getApplication(), OutPatientDetailActivity.class)
                .putExtra("status", 2).putExtra("id", 61).putExtra("transferserver", 6).putExtra("from", "out_record");
        // visible() attaches the screen to a window, so its views are measured and laid out.
        OutPatientDetailActivity screen = Robolectric.buildActivity(OutPatientDetailActivity.class, row).setup().visible().get();

        TextView patient = screen.findViewById(R.id.transfer_detail_patient_realname);
        Screens.until(() -> "Alice".equals(patient.getText().toString()));
        assertEquals("Dr Wu", ((TextView) screen.findViewById(R.id.transfer_detail_listview_doctorname)).getText().toString());
        assertEquals("2026-12-20", ((TextView) screen.findViewById(R.id.transfer_detail_patient_visitdate)).getText().toString());
        assertEquals("Bring the scans", ((TextView) screen.findViewById(R.id.tv_transfer_detail_remarks)).getText().toString());
        assertTrue(form(backend, DETAIL).contains("id=61"));
        GridView pictures = screen.findViewById(R.id.mygridview_transfer_container);
        // the picture, then the cell that adds one
        assertEquals(2, pictures.getAdapter().getCount());

        // the server refuses: the picture stays and its word is shown
        Press.shown(pictures);
        // Child 0 is the picture cell, since the add cell comes after it.
        View picture = pictures.getChildAt(0);
        Press.on(picture.findViewById(R.id.iv_dele_img));
        // String.valueOf covers a null text while no toast has been shown yet.
        Screens.until(() -> "Paid visits keep their pictures".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, pictures.getAdapter().getCount());

        backend.answer(DELETE, "{\"status\":1,\"msg\":\"Deleted\"}");
        // The same delete icon is pressed again, now against the success answer.
        Press.on(picture.findViewById(R.id.iv_dele_img));
        Screens.until(() -> pictures.getAdapter().getCount() == 1);
        String asked = form(backend, DELETE);
        // The delete form names the visit id 61, the attachment id 5 and its url.
        assertTrue(asked, asked.contains("appointment=61") && asked.contains("attachment=5") && asked.contains("url=scan1.png"));
    }

    @Test
    public void aVisitWithNoRecordStillSaysWhatTheScreenIs() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer(DETAIL, "{\"status\":0,\"msg\":\"No record\"}");
        Intent row = new Intent(RuntimeEnvironment.getApplication(), OutPatientDetailActivity.class)
                .putExtra("status", 2).putExtra("id", 62).putExtra("transferserver", 6).putExtra("from", "out_record");
        OutPatientDetailActivity screen = Robolectric.buildActivity(OutPatientDetailActivity.class, row).setup().visible().get();
        ErrorView empty = screen.findViewById(R.id.activity_transfer_detail_errorview);
        // With status 0 the detail ends in the no-data picture mode.
        Screens.until(() -> empty.getMode() == ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
        TitleBar.heads(screen.findViewById(R.id.transfer_detail_headerView), "转诊记录详情");
    }
}
