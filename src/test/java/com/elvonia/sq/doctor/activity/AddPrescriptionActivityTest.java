package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.ixverel.bhc.encryption.Encryption;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * A prescription written in the patient's chat: the patient's details come from the server, the
 * texts from the input screen and the medicine from the medicine list; it is refused without
 * medicine and sent with it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddPrescriptionActivityTest {
    private static final String ADD = "/userprescription/add";
    private static final String UPLOAD = "/upload/image/";
    /**
     * The imgpath of this answer, and not its imgurl, is what the body is expected to carry, as
     * image1=/rx.jpg.
     */
    private static final String UPLOADED = "{\"status\":1,\"msg\":\"ok\",\"data\":{\"imgurl\":\"http://img/rx.jpg\",\"imgpath\":\"/rx.jpg\"}}";
    private BackendServer backend;
    private AddPrescriptionActivity prescription;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        backend.reset();
        // Only this answer is encrypted with 3DES; the patient's name showing in setUp shows that
        // the screen read it.
        backend.answer("/user/userdetail/", Encryption.encrypt3DES(
                "{\"status\":1,\"msg\":\"ok\",\"data\":{\"realname\":\"Li Lei\",\"age\":\"40\",\"gender\":\"1\"}}"));
        // Two medicines, in a JSON array held inside the data string: row 1 is Aspirin (d1) and
        // row 2 is Ibuprofen (d2).
        backend.answer("/drug/prescriptiondrugindex", "{\"status\":1,\"msg\":\"ok\",\"data\":\"["
                + "{\\\"drugid\\\":\\\"d1\\\",\\\"drugname\\\":\\\"Aspirin\\\",\\\"unit\\\":\\\"100mg\\\",\\\"companyname\\\":\\\"Acme\\\"},"
                + "{\\\"drugid\\\":\\\"d2\\\",\\\"drugname\\\":\\\"Ibuprofen\\\",\\\"unit\\\":\\\"200mg\\\",\\\"companyname\\\":\\\"Acme\\\"}]\"}");
        // The id 77 comes back to the chat as the vipServiceInfo extra of the screen's result.
        backend.answer(ADD, "{\"status\":1,\"msg\":\"Saved\",\"data\":{\"id\":\"77\"}}");
        // The patientuid extra is expected in the body as user_id=501.
        prescription = Robolectric.buildActivity(AddPrescriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddPrescriptionActivity.class).putExtra("patientuid", "501")).setup().get();
        TextView name = prescription.findViewById(R.id.prescription_name_input_add);
        // The details arrive on another thread, so the name is waited for and not read at once.
        Screens.until(() -> "Li Lei".equals(name.getText().toString()));
        assertEquals(View.VISIBLE, prescription.findViewById(R.id.l_content).getVisibility());
        // Each answer goes through the input screen; diagnose=bronchitis and allergy=none are
        // checked in the sent body later.
        answer(prescription.findViewById(R.id.tv_allergies_file), "none");
        answer(prescription.findViewById(R.id.tv_diagnose_file), "bronchitis");
        answer(prescription.findViewById(R.id.tv_ill_description_file), "cough for a week");
    }

    /** Taps the button above the field and answers the input screen it opens with the text. */
    private void answer(View field, String text) throws InterruptedException {
        // The button is the field's previous sibling (see buttonAbove).
        Press.on(buttonAbove(field));
        ShadowActivity.IntentForResult asked = asked();
        assertEquals(PrescriptionInputActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The input screen's result as the prescription reads it: the text under resultString,
        // together with tag 1.
        shadowOf(prescription).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("resultString", text).putExtra("tag", 1));
        // The field is checked straight after receiveResult, so the text has to be set while the
        // result is delivered.
        assertEquals(text, ((TextView) field).getText().toString());
    }

    /** The screen that the prescription starts next for a result (it starts it on the UI executor). */
    private ShadowActivity.IntentForResult asked() throws InterruptedException {
        // An array, so that the lambda can keep what it found; once it is set, the condition
        // short-circuits, and the next started activity for result is taken only once and not
        // consumed again on later checks.
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        Screens.until(() -> asked[0] != null || (asked[0] = shadowOf(prescription).getNextStartedActivityForResult()) != null);
        return asked[0];
    }

    private static View buttonAbove(View field) {
        android.view.ViewGroup parent = (android.view.ViewGroup) field.getParent();
        // The field must not be its parent's first child, since index minus one would then be -1
        // and no button would be found.
        return parent.getChildAt(parent.indexOfChild(field) - 1);
    }

    @Test
    public void theChosenMedicineIsSentWithThePrescription() throws Exception {
        // The handler is called directly with no view, as the tap would call it.
        prescription.onAddMedicine(null);
        ShadowActivity.IntentForResult asked = asked();
        assertEquals(AddMedicineActivity.class.getName(), asked.intent.getComponent().getClassName());
        // Built from the intent the prescription asked with, so its extras (the chosen medicine)
        // reach the list as in the app.
        AddMedicineActivity medicine = Robolectric.buildActivity(AddMedicineActivity.class, asked.intent).setup().get();
        XRecyclerView list = medicine.findViewById(R.id.plv_add_medicine);
        Screens.until(() -> Screens.row(list, 2) != null);
        Press.shown(list);
        assertEquals("Ibuprofen", ((TextView) Screens.row(list, 2).findViewById(R.id.medicine_add_name)).getText().toString());
        Press.on(Screens.row(list, 2));
        // After one press the head reads the screen's title with (1/5): one chosen out of five.
        assertTrue(Screens.texts(medicine.findViewById(R.id.add_medicine_headerView)).contains(medicine.getString(R.string.prescription_select_medicine) + "(1/5)"));
        // The back key is what makes the list set its result; its code and intent are then handed
        // to the prescription.
        medicine.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowActivity picked = shadowOf(medicine);
        shadowOf(prescription).receiveResult(asked.intent, picked.getResultCode(), picked.getResultIntent());
        ListView drugs = prescription.findViewById(R.id.drug_list_listview_prescription_add);
        assertEquals(1, drugs.getAdapter().getCount());

        Press.on(prescription.headerView.getView(ActivityHeaderView.Component.RIGHT));
        // The screen finishes only after the server has answered the add request.
        Screens.until(prescription::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(prescription).getResultCode());
        assertEquals("77", shadowOf(prescription).getResultIntent().getStringExtra("vipServiceInfo"));
        String body = URLDecoder.decode(backend.received(ADD).get(0).getBody().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("user_id=501") && body.contains("diagnose=bronchitis") && body.contains("allergy=none"));
        // The drug value is a JSON array; everything after drug= up to the next & is parsed. For
        // drug=[{"drugid":"d2",...}]&diagnose=... the array holds one object.
        JSONObject drug = new JSONArray(body.substring(body.indexOf("drug=") + 5).split("&")[0]).getJSONObject(0);
        assertEquals("d2", drug.getString("drugid"));
        // The picked medicine goes with dose 1 and the default usage string, as nothing else was
        // entered.
        assertEquals("1", drug.getString("dose"));
        assertEquals(prescription.getString(R.string.usage_default), drug.getString("usage"));
    }

    @Test
    public void aPrescriptionWithoutMedicineIsRefused() throws Exception {
        TitleBar.heads(prescription, "开具处方");
        Press.on(prescription.headerView.getView(ActivityHeaderView.Component.RIGHT));
        Screens.idle();
        // Without medicine the toast is shown, the screen stays and nothing is sent to the add
        // path.
        assertEquals(prescription.getString(R.string.drug_list_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(prescription.isFinishing());
        assertTrue(backend.received(ADD).isEmpty());
    }

    @Test
    public void aServerRefusalIsShownAndTheScreenStays() throws Exception {
        // Overrides setUp's answer; the msg of a status 0 answer is the text the toast is expected
        // to show.
        backend.answer(ADD, "{\"status\":0,\"msg\":\"Drug out of stock\"}");
        prescription.onAddMedicine(null);
        ShadowActivity.IntentForResult asked = asked();
        AddMedicineActivity medicine = Robolectric.buildActivity(AddMedicineActivity.class, asked.intent).setup().get();
        XRecyclerView list = medicine.findViewById(R.id.plv_add_medicine);
        Screens.until(() -> Screens.row(list, 1) != null);
        Press.on(Screens.row(list, 1));
        medicine.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(prescription).receiveResult(asked.intent, shadowOf(medicine).getResultCode(), shadowOf(medicine).getResultIntent());

        Press.on(prescription.headerView.getView(ActivityHeaderView.Component.RIGHT));
        Screens.until(() -> "Drug out of stock".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(prescription.isFinishing());
    }

    @Test
    public void aRefusedPrescriptionWithAPictureIsSentAgainOnTheNextTap() throws Exception {
        // The first submit is refused while the picture upload succeeds.
        backend.answer(ADD, "{\"status\":0,\"msg\":\"Drug out of stock\"}");
        backend.answer(UPLOAD, UPLOADED);
        medicineAndPictures(1);

        Press.on(prescription.headerView.getView(ActivityHeaderView.Component.RIGHT));
        Screens.until(() -> "Drug out of stock".equals(ShadowToast.getTextOfLatestToast()));
        // A new answer is set before the second tap, so the second request (index 1) gets the id
        // 78.
        backend.answer(ADD, "{\"status\":1,\"msg\":\"Saved\",\"data\":{\"id\":\"78\"}}");
        Press.on(prescription.headerView.getView(ActivityHeaderView.Component.RIGHT));
        Screens.until(prescription::isFinishing);
        assertEquals("78", shadowOf(prescription).getResultIntent().getStringExtra("vipServiceInfo"));
        String body = URLDecoder.decode(backend.received(ADD).get(1).getBody().readUtf8(), "UTF-8");
        // The second request still carries the picture's path from the upload before the refusal.
        assertTrue(body, body.contains("image1=/rx.jpg"));
    }

    @Test
    public void theLoadingDialogCoversTheScreenUntilEveryPictureAndThePrescriptionAreSent() throws Exception {
        // Each upload is answered late, with 2000 given as its delay, so that the dialog can be
        // seen while the pictures go up.
        backend.answerLate(UPLOAD, UPLOADED, 2000);
        medicineAndPictures(2);

        Press.on(prescription.headerView.getView(ActivityHeaderView.Component.RIGHT));
        // the second picture goes up once the first is answered: no tap on submit can start the pictures again meanwhile
        Screens.until(() -> backend.received(UPLOAD).size() == 2);
        // The dialog is still showing after both uploads have left and before the prescription is
        // answered.
        Screens.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Screens.until(prescription::isFinishing);
        // Exactly one add request is made for the two pictures.
        assertEquals(1, backend.received(ADD).size());
        String body = URLDecoder.decode(backend.received(ADD).get(0).getBody().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("image1=/rx.jpg") && body.contains("image2=/rx.jpg"));
    }

    /** Picks the first medicine of the list, then as many pictures from the gallery. */
    private void medicineAndPictures(int count) throws Exception {
        prescription.onAddMedicine(null);
        ShadowActivity.IntentForResult asked = asked();
        AddMedicineActivity medicine = Robolectric.buildActivity(AddMedicineActivity.class, asked.intent).setup().get();
        XRecyclerView list = medicine.findViewById(R.id.plv_add_medicine);
        Screens.until(() -> Screens.row(list, 1) != null);
        Press.on(Screens.row(list, 1));
        medicine.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(prescription).receiveResult(asked.intent, shadowOf(medicine).getResultCode(), shadowOf(medicine).getResultIntent());
        GridView pictures = prescription.findViewById(R.id.add_prescription_noScrollgridview);
        Press.shown(pictures);
        // The grid's first cell opens the gallery, whose start is then taken with asked().
        Press.on(pictures.getChildAt(0));
        ShadowActivity.IntentForResult gallery = asked();
        ArrayList<String> chosen = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each picture is a temporary file of three bytes; its contents are not checked here.
            File picture = File.createTempFile("prescription", ".jpg");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                out.write(new byte[]{1, 2, 3});
            }
            chosen.add(picture.getPath());
        }
        // The chosen paths go back as a string list under data, as the prescription reads the
        // gallery's result.
        shadowOf(prescription).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", chosen));
    }
}
