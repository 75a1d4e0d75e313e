/*
 * Covers the patient tag editor through three flows on two sealed paths, reading the requests back
 * through sentParam. The first flow checks the loaded tags, the refusal to save with no crowd tag,
 * the pregnancy counters' labels, and the saved lists after a crowd tag is ticked. The second
 * starts from a failed load and its retry and ticks three tags that each open a kind chooser. It
 * then checks the kind values and the typed number in the saved lists. The third loads tags whose
 * kinds are already stored and checks that they are shown and sent back unchanged.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import stubs.backend.BackendServer;

/**
 * A patient's own tags, opened from the patient's detail for its pid: the server's crowd and
 * disease tags are shown, saving without a crowd is refused, a pregnant patient's counters say
 * what they count, and a saved choice closes with OK. A ticked 精神疾病, 贫困 or 残疾人 shows its
 * kind chooser, and the picked kinds (and the disability number) are saved with their tags; the
 * kinds stored for the patient are shown and saved as they were.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientLabelEditActivityTest {
    private static final String TAGS = "/tags/getusertagdetail";
    /**
     * Both paths carry their data in a sealed param field, which sentParam opens.
     */
    private static final String SAVE = "/tags/saveusertag";

    @Test
    public void aCrowdIsRequiredAndTheChosenTagsAreSaved() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Three crowd tags, none ticked, and one ticked disease tag, with gender 2 and
        // pregnant_woman 0.
        backend.answer(TAGS, Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":{\"gender\":2,\"pregnant_woman\":0,"
                + "\"crowdTagList\":[{\"name\":\"Elderly\",\"code\":\"103\",\"isCheck\":0},{\"name\":\"Children\",\"code\":\"104\",\"isCheck\":0},"
                + "{\"name\":\"Pregnant\",\"code\":\"105\",\"isCheck\":0}],"
                + "\"diseaseTagList\":[{\"name\":\"Hypertension\",\"code\":\"110\",\"isCheck\":1}],\"remarkTagList\":[]}}"));
        backend.answer(SAVE, Encryption.encrypt3DES("{\"status\":1,\"msg\":\"Saved\"}"));
        PatientLabelEditActivity tags = Robolectric.buildActivity(PatientLabelEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientLabelEditActivity.class).putExtra("pid", "p42")).setup().visible().get();
        ViewGroup crowd = tags.findViewById(R.id.fl_activity_patient_label_edit_crowd);
        Screens.until(() -> crowd.getChildCount() == 3);
        Press.shown(crowd);
        assertEquals("Elderly", ((TextView) crowd.getChildAt(0)).getText().toString());
        ViewGroup disease = tags.findViewById(R.id.fl_activity_patient_label_edit_disease);
        assertEquals("Hypertension", ((TextView) disease.getChildAt(0)).getText().toString());
        // The load request's param is exactly the JSON object holding the pid from the extra.
        assertEquals("{\"pid\":\"p42\"}", sentParam(TAGS, 0));

        Press.on(tags.findViewById(R.id.btn_sign_service_user_detail_info_save));
        Screens.idle();
        assertEquals(tags.getString(R.string.in_crowdId_hint), ShadowToast.getTextOfLatestToast());
        // The refusal happens on the screen: no save request reaches the server.
        assertTrue(backend.received(SAVE).isEmpty());

        // a pregnant patient's counters, each beside what it counts
        Press.on(crowd.getChildAt(2));
        // Ticking the third crowd tag shows the pregnancy count; the two buttons pressed next show
        // the week and day counters and then the after-delivery counter.
        assertEquals("孕次", Screens.label(tags.findViewById(R.id.na_activity_patient_label_edit_pregnancy_number)));
        Press.on(tags.findViewById(R.id.tv_activity_patient_label_edit_pregnant_woman));
        assertEquals("孕周", Screens.label(tags.findViewById(R.id.na_activity_patient_label_edit_pregnancy_week)));
        assertEquals("天数", Screens.label(tags.findViewById(R.id.na_activity_patient_label_edit_pregnancy_day)));
        Press.on(tags.findViewById(R.id.tv_activity_patient_label_edit_delivery_woman));
        assertEquals("产后天数", Screens.label(tags.findViewById(R.id.na_activity_patient_label_edit_delivery_day)));

        // Ticking the first crowd tag gives the save the crowd it needs, and the saved crowd list
        // then starts with its code, 103.
        Press.on(crowd.getChildAt(0));
        Press.on(tags.findViewById(R.id.btn_sign_service_user_detail_info_save));
        Screens.until(() -> tags.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tags).getResultCode());
        JSONObject saved = new JSONObject(sentParam(SAVE, 0));
        assertEquals("p42", saved.getString("pid"));
        assertEquals("103", saved.getJSONArray("crowdTagList").getJSONObject(0).getString("code"));
        assertEquals("110", saved.getJSONArray("diseaseTagList").getJSONObject(0).getString("code"));
        // The remark list is sent as an empty array, not left out, when the answer had none.
        assertEquals(0, saved.getJSONArray("remarkTagList").length());
    }

    @Test
    public void aTickedTagShowsItsChooserAndSavesThePickedKind() throws Exception {
        // a doctor who taps the screen, as on a phone (the kinds' window, opened again, lays out its new kinds)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        BackendServer backend = BackendServer.start();
        backend.reset();
        // A status of 0 makes the load fail and shows the retry view.
        backend.answer(TAGS, Encryption.encrypt3DES("{\"status\":0,\"msg\":\"忙\"}"));
        backend.answer(SAVE, Encryption.encrypt3DES("{\"status\":1,\"msg\":\"Saved\"}"));
        PatientLabelEditActivity tags = Robolectric.buildActivity(PatientLabelEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientLabelEditActivity.class).putExtra("pid", "p7")).setup().visible().get();
        View retry = tags.findViewById(R.id.layout_exception_error_retry);
        Screens.until(retry::isShown);
        // a list that failed to load shows no empty form to save
        assertFalse(tags.findViewById(R.id.btn_sign_service_user_detail_info_save).isShown());
        // The answer is replaced before the retry press, so the retried load gets the full tags.
        backend.answer(TAGS, Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":{\"gender\":1,"
                + "\"crowdTagList\":[{\"name\":\"Elderly\",\"code\":\"103\",\"isCheck\":1}],"
                + "\"diseaseTagList\":[{\"name\":\"精神疾病\",\"code\":\"109\",\"isCheck\":0,\"list\":[" + kinds("109001", "精神分裂症", "双相障碍") + "]}],"
                + "\"remarkTagList\":[{\"name\":\"贫困\",\"code\":\"101\",\"isCheck\":0,\"list\":[" + kinds("101001", "因病致贫", "因残致贫") + "]},"
                + "{\"name\":\"残疾人\",\"code\":\"102\",\"isCheck\":0,\"list\":[" + kinds("102002", "肢体残疾", "视力残疾") + "],"
                + "\"lisTag\":[{\"code\":\"102001\",\"tag_value\":\"\"}]}]}}"));
        Press.on(retry);
        ViewGroup disease = tags.findViewById(R.id.fl_activity_patient_label_edit_disease);
        ViewGroup remark = tags.findViewById(R.id.fl_activity_patient_label_edit_remark);
        // Two remark tags mean the retried answer has been bound.
        Screens.until(() -> remark.getChildCount() == 2);
        TextView number = tags.findViewById(R.id.et_activity_patient_label_edit_remark_disability_number);
        // The disability number is hidden before any tag is ticked.
        assertFalse(number.isShown());

        Press.on(disease.getChildAt(0));
        // Each pick ticks a tag, then chooses one of its two kinds; the first kind has value 1,
        // the second value 2.
        pick(tags.findViewById(R.id.tv_activity_patient_label_edit_disease_spirit), "精神分裂症");
        Press.on(remark.getChildAt(0));
        pick(tags.findViewById(R.id.tv_activity_patient_label_edit_remark_poor), "因残致贫");
        Press.on(remark.getChildAt(1));
        pick(tags.findViewById(R.id.tv_activity_patient_label_edit_remark_disability), "肢体残疾");
        Press.on(number);
        // The number is typed after the disability tag and its kind are picked.
        number.setText("42011119800101123431");
        Press.on(tags.findViewById(R.id.btn_sign_service_user_detail_info_save));
        Screens.until(() -> tags.isFinishing());
        JSONObject saved = new JSONObject(sentParam(SAVE, 0));
        // options_id is the picked kind's value as text, so the first kind gives "1"; card is
        // empty for a tag without a number.
        assertEquals("{\"code\":\"109\",\"options_id\":\"1\",\"card\":\"\"}", saved.getJSONArray("diseaseTagList").get(0).toString());
        // The poor tag's second kind gives "2", and the disability tag carries the typed number as
        // card, in tag order.
        assertEquals("[{\"code\":\"101\",\"options_id\":\"2\",\"card\":\"\"},"
                + "{\"code\":\"102\",\"options_id\":\"1\",\"card\":\"42011119800101123431\"}]", saved.getJSONArray("remarkTagList").toString());
    }

    @Test
    public void theStoredKindsAreShownAndSavedAsTheyWere() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // the patient's 精神疾病 kind is the one of id 12; its 贫困 tag has a second sub-tag after the kinds
        backend.answer(TAGS, Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":{\"gender\":1,"
                + "\"crowdTagList\":[{\"name\":\"Elderly\",\"code\":\"103\",\"isCheck\":1}],"
                + "\"diseaseTagList\":[{\"name\":\"精神疾病\",\"code\":\"109\",\"isCheck\":1,\"list\":[{\"code\":\"109001\",\"tag_value\":\"12\","
                + "\"options\":[{\"name\":\"精神分裂症\",\"value\":1},{\"name\":\"双相障碍\",\"value\":2},{\"name\":\"抑郁症\",\"value\":12}]}]}],"
                + "\"remarkTagList\":[{\"name\":\"贫困\",\"code\":\"101\",\"isCheck\":1,\"list\":[{\"code\":\"101001\",\"tag_value\":\"2\","
                + "\"options\":[{\"name\":\"因病致贫\",\"value\":1},{\"name\":\"因残致贫\",\"value\":2}]},{\"code\":\"101002\",\"tag_value\":\"\",\"options\":[]}]}]}}"));
        backend.answer(SAVE, Encryption.encrypt3DES("{\"status\":1,\"msg\":\"Saved\"}"));
        PatientLabelEditActivity tags = Robolectric.buildActivity(PatientLabelEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientLabelEditActivity.class).putExtra("pid", "p9")).setup().visible().get();
        TextView spirit = tags.findViewById(R.id.tv_activity_patient_label_edit_disease_spirit);
        Screens.until(spirit::isShown);
        // The shown kind is matched by value, not position: tag_value 12 matches the third option,
        // whose value is 12.
        assertEquals("抑郁症", spirit.getText().toString());
        // tag_value 2 selects the second poor kind, even though a sub-tag with an empty value
        // follows it.
        assertEquals("因残致贫", ((TextView) tags.findViewById(R.id.tv_activity_patient_label_edit_remark_poor)).getText().toString());

        Press.on(tags.findViewById(R.id.btn_sign_service_user_detail_info_save));
        Screens.until(() -> tags.isFinishing());
        JSONObject saved = new JSONObject(sentParam(SAVE, 0));
        // Saving without touching the choosers sends the stored values back, 12 and 2.
        assertEquals("12", saved.getJSONArray("diseaseTagList").getJSONObject(0).getString("options_id"));
        assertEquals("2", saved.getJSONArray("remarkTagList").getJSONObject(0).getString("options_id"));
    }

    /** A tag's sub-tag with two kinds to pick (values 1 and 2), none picked yet. */
    private static String kinds(String code, String first, String second) {
        // The names go into the JSON unescaped, so they must hold no quote or backslash.
        return "{\"code\":\"" + code + "\",\"tag_value\":\"\",\"options\":[{\"name\":\"" + first + "\",\"value\":1},"
                + "{\"name\":\"" + second + "\",\"value\":2}]}";
    }

    /** Presses the chooser, taps the kind in the window it opens and confirms; the chooser then shows the kind. */
    private static void pick(TextView chooser, String kind) {
        Press.on(chooser);
        // The window is taken as the latest popup the application shadow saw, so it must be the
        // one the press just opened.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = window.getContentView().findViewById(R.id.gv_content);
        Press.shown(grid);
        // Every child whose texts include the kind is tapped, so each kind's text must tell it
        // apart from the others.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (Screens.texts(grid.getChildAt(i)).contains(kind)) {
                Press.on(grid.getChildAt(i));
            }
        }
        Press.on(window.getContentView().findViewById(R.id.tv_menu_confirm));
        assertEquals(kind, chooser.getText().toString());
    }

    /** The sealed "param" of the request the screen sent to the path. */
    private static String sentParam(String path, int index) throws Exception {
        // start() is called again to reach the server, so this relies on it giving back the same
        // server the test answered.
        String form = BackendServer.start().received(path).get(index).getBody().readUtf8();
        // The field runs from just after param= up to the next & or the end of the body.
        String value = form.substring(form.indexOf("param=") + "param=".length());
        if (value.indexOf('&') >= 0) {
            value = value.substring(0, value.indexOf('&'));
        }
        // Form decoding comes before decrypting, since the sealed text was form-encoded when it
        // was sent.
        return Encryption.decrypt3DES(URLDecoder.decode(value, "UTF-8"));
    }
}
