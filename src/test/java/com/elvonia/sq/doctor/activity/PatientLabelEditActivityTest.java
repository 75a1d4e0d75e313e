package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * what they count, and a saved choice closes with OK.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientLabelEditActivityTest {
    private static final String TAGS = "/tags/getusertagdetail";
    private static final String SAVE = "/tags/saveusertag";

    @Test
    public void aCrowdIsRequiredAndTheChosenTagsAreSaved() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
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
        assertEquals("{\"pid\":\"p42\"}", sentParam(TAGS, 0));

        Press.on(tags.findViewById(R.id.btn_sign_service_user_detail_info_save));
        Screens.idle();
        assertEquals(tags.getString(R.string.in_crowdId_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received(SAVE).isEmpty());

        // a pregnant patient's counters, each beside what it counts
        Press.on(crowd.getChildAt(2));
        assertEquals("孕次", Screens.label(tags.findViewById(R.id.na_activity_patient_label_edit_pregnancy_number)));
        Press.on(tags.findViewById(R.id.tv_activity_patient_label_edit_pregnant_woman));
        assertEquals("孕周", Screens.label(tags.findViewById(R.id.na_activity_patient_label_edit_pregnancy_week)));
        assertEquals("天数", Screens.label(tags.findViewById(R.id.na_activity_patient_label_edit_pregnancy_day)));
        Press.on(tags.findViewById(R.id.tv_activity_patient_label_edit_delivery_woman));
        assertEquals("产后天数", Screens.label(tags.findViewById(R.id.na_activity_patient_label_edit_delivery_day)));

        Press.on(crowd.getChildAt(0));
        Press.on(tags.findViewById(R.id.btn_sign_service_user_detail_info_save));
        Screens.until(() -> tags.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tags).getResultCode());
        JSONObject saved = new JSONObject(sentParam(SAVE, 0));
        assertEquals("p42", saved.getString("pid"));
        assertEquals("103", saved.getJSONArray("crowdTagList").getJSONObject(0).getString("code"));
        assertEquals("110", saved.getJSONArray("diseaseTagList").getJSONObject(0).getString("code"));
        assertEquals(0, saved.getJSONArray("remarkTagList").length());
    }

    /** The sealed "param" of the request the screen sent to the path. */
    private static String sentParam(String path, int index) throws Exception {
        String form = BackendServer.start().received(path).get(index).getBody().readUtf8();
        String value = form.substring(form.indexOf("param=") + "param=".length());
        if (value.indexOf('&') >= 0) {
            value = value.substring(0, value.indexOf('&'));
        }
        return Encryption.decrypt3DES(URLDecoder.decode(value, "UTF-8"));
    }
}
