/*
 * Drives the identity-appeal screen in Robolectric. open() starts and resets the local backend,
 * primes answers for the upload, the appeal submission and the appeal info, then builds and shows
 * the screen from an intent carrying a resident bean, a from-type and a pid. The first test checks
 * the hints and that submitting with no explanation shows a toast and sends nothing. The second
 * feeds a real PNG back as the gallery result and waits for the upload's URL to land on the data
 * binding before submitting. It then checks the sent JSON and opens the result screen from the
 * intent the appeal screen started, checking that it shows the server's date.
 */
package com.ixverel.bhc.resident.residentManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentActivityInfoComplainBinding;
import com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean;
import com.ixverel.bhc.health.FieldHints;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * Appealing a resident's identity, opened from the base-info search with the resident's data: the
 * titled page says what to type; an appeal without its explanation is refused; an explained appeal with its birth certificate
 * uploaded is sent, and the result page shows the date the server gives.
 */
@RunWith(RobolectricTestRunner.class)
public class ResidentInfoComplainActivityTest {
    private BackendServer backend;

    private ResidentInfoComplainActivity open() {
        backend = BackendServer.start();
        backend.reset();
        // The upload answer carries both a URL and an id. The second test expects the URL on the
        // binding and the id as the appeal's pic field, so both are needed.
        backend.answer("/php/upload/file", "{\"code\":\"0\",\"data\":{\"photoUrl\":\"http://127.0.0.1/birth.png\",\"kanoId\":\"K-BIRTH\"}}");
        backend.answer("/api/population/add-appeal", "{\"code\":0,\"message\":\"ok\",\"data\":{\"pid\":\"P1001\"}}");
        backend.answer("/api/population/get-appeal-info", "{\"code\":0,\"message\":\"ok\",\"data\":{\"pid\":\"P1001\",\"appealDate\":\"2026-12-15\"}}");
        ResidentBaseInfoBean resident = new ResidentBaseInfoBean();
        resident.name = "张小三";
        resident.identityType = 3;
        resident.identityCard = "B20260101";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResidentInfoComplainActivity.class);
        intent.putExtra("resident_complain_from_type", 1);
        intent.putExtra("resident_base_info", resident);
        intent.putExtra("pid", "P1001");
        // setup() takes the activity through create, start and resume, and visible() attaches its
        // window, so views can be pressed and report being shown.
        return Robolectric.buildActivity(ResidentInfoComplainActivity.class, intent).setup().visible().get();
    }

    @Test
    public void anAppealWithoutItsExplanationIsRefused() {
        ResidentInfoComplainActivity activity = open();
        TitleBar.shows(activity, "信息申诉");
        FieldHints.hinted(activity.findViewById(R.id.complain_content_num_et), activity.getString(R.string.bhc_cm_sign_service_complain_explain_content));
        // The name field's hint is compared as a literal string, not a resource.
        assertEquals("请填写更正后的姓名", ((EditText) activity.findViewById(R.id.resident_complain_name_et)).getHint().toString());
        Press.on(activity.findViewById(R.id.resident_complain_sure_tv));
        shadowOf(Looper.getMainLooper()).idle();
        // The refusal toast uses the same string resource as the explanation field's hint.
        assertEquals(activity.getString(R.string.bhc_cm_sign_service_complain_explain_content), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received("/api/population/add-appeal").isEmpty());
    }

    @Test
    public void anExplainedAppealIsSentAndItsDateShown() throws Exception {
        ResidentInfoComplainActivity activity = open();
        ((EditText) activity.findViewById(R.id.complain_content_num_et)).setText("姓名登记有误");
        Press.on(activity.findViewById(R.id.birth_pic_im));
        shadowOf(Looper.getMainLooper()).idle();
        // The gallery intent is captured so the result below is delivered against that same
        // request.
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("birth", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8x8 bitmap is written as PNG, so the path handed to the screen is a real,
            // decodable image file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        // The result arrives as RESULT_OK with the file path in a string array list under the key
        // "data".
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", paths));
        // the upload's answer is kept with the shown picture
        ResidentActivityInfoComplainBinding binding = DataBindingUtil.findBinding(activity.findViewById(R.id.birth_pic_im));
        // Waiting for the URL ensures the upload has finished before submit is pressed, so the
        // submission below can carry the upload's id.
        HealthScreens.until(() -> "http://127.0.0.1/birth.png".equals(binding.getBirthUrl()));

        Press.on(activity.findViewById(R.id.resident_complain_sure_tv));
        HealthScreens.until(() -> !backend.received("/api/population/add-appeal").isEmpty());
        JSONObject sent = new JSONObject(backend.received("/api/population/add-appeal").get(0).getBody().readUtf8());
        assertEquals("P1001", sent.getString("pid"));
        assertEquals("张小三", sent.getString("name"));
        // pic carries the upload answer's id, not its URL.
        assertEquals("K-BIRTH", sent.getString("pic"));
        assertEquals("姓名登记有误", sent.getString("content"));

        // After a successful submit the appeal screen finishes itself and starts the result
        // screen, whose intent is taken next.
        HealthScreens.until(activity::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResidentInfoComplainResultActivity.class.getName(), next.getComponent().getClassName());
        // The result screen is built from the captured intent, so it receives exactly the extras
        // the appeal screen passed.
        ResidentInfoComplainResultActivity result = Robolectric.buildActivity(ResidentInfoComplainResultActivity.class, next).setup().visible().get();
        TitleBar.shows(result, "信息申诉");
        // The date is matched as a substring because the shown text may wrap it in other words.
        HealthScreens.until(() -> ((TextView) result.findViewById(R.id.complain_date_tv)).getText().toString().contains("2026-12-15"));
        // The result screen's info request must carry the pid passed to it.
        assertTrue(backend.received("/api/population/get-appeal-info").get(0).getBody().readUtf8().contains("P1001"));
    }
}
