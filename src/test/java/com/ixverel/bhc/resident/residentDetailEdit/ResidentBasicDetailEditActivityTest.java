/*
 * Drives ResidentBasicDetailEditActivity, reached through HealthScreens.route with a pid extra,
 * against a stub BackendServer that answers in plain, unsealed JSON. open() registers both the
 * form load and the save, routes to the screen and waits until the certificate type text shows the
 * form's identityTypeName, which shows the form is bound. finish() presses the finish button, and
 * each test then checks the toast, the stub's received save requests or their body. The retry test
 * first answers the load with an error and replaces that answer before the retry view is pressed.
 */
package com.ixverel.bhc.resident.residentDetailEdit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixverel.bhc.health.FieldHints;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.redisent.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * Editing a resident's basic details, routed from the detail with the resident's pid: the form
 * comes from the backend (a failed one is asked again from its retry), a form without its address is
 * refused, a whole form is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class ResidentBasicDetailEditActivityTest {
    /**
     * FORM has no surrounding braces, so callers can append fields (a province and address in the
     * save test) and open() wraps it in the data object. It holds no provinceId or address, which
     * is what the refusal test relies on.
     */
    private static final String FORM = "\"pid\":\"P1001\",\"name\":\"张三\",\"identityType\":1,\"identityTypeName\":\"居民身份证\",\"cardPhoto\":2,"
            + "\"isSameAsResidence\":1,\"censusType\":1,\"censusTypeList\":[{\"value\":1,\"name\":\"城镇\"}],\"censusStatus\":1,"
            + "\"censusStatusList\":[{\"value\":1,\"name\":\"本地\"}],\"medicalInsuranceType\":[\"1\"],"
            + "\"medicalInsuranceTypeList\":[{\"value\":1,\"name\":\"职工医保\"}]";

    /**
     * Set by open() or by the retry test, so helpers and assertions read the stub of the current
     * test.
     */
    private BackendServer backend;

    private ResidentBasicDetailEditActivity open(String form) throws Exception {
        backend = BackendServer.start();
        backend.reset();
        // Both answers use code 0 and come unsealed, unlike the encrypted replies used elsewhere
        // in this module.
        backend.answer("/api/population/get-edit-basic-population-info", "{\"code\":0,\"message\":\"ok\",\"data\":{" + form + "}}");
        backend.answer("/api/population/save-basic-population-info", "{\"code\":0,\"message\":\"ok\",\"data\":{}}");
        Bundle extras = new Bundle();
        extras.putString("pid", "P1001");
        ResidentBasicDetailEditActivity activity = HealthScreens.route("/resident/ResidentBasicDetailEditActivity", extras);
        // The certificate type view shows identityTypeName from the form only after the load has
        // been bound, so this wait guards every later read of the form.
        HealthScreens.until(() -> "居民身份证".equals(((TextView) activity.findViewById(R.id.resident_basic_detail_certificate_type_tv)).getText().toString()));
        return activity;
    }

    private static void finish(ResidentBasicDetailEditActivity activity) {
        // Every touchable TextView under the holder view whose text equals resident_btn_finish is
        // pressed, so if two views matched, both would be pressed.
        for (View view : activity.findViewById(R.id.bhc_cm_widget_id_holder_view).getTouchables()) {
            if (view instanceof TextView && activity.getString(R.string.resident_btn_finish).equals(((TextView) view).getText().toString())) {
                Press.on(view);
            }
        }
        // Idling lets the click's posted work, such as the toast or the save call, run before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFormWithoutItsAddressIsRefused() throws Exception {
        ResidentBasicDetailEditActivity activity = open(FORM);
        TitleBar.shows(activity, "编辑基本信息");
        View address = activity.findViewById(R.id.resident_basic_detail_user_address_tv);
        ViewGroup form = (ViewGroup) address.getParent();
        // Checks the address field's hint, and below it the hint of the view that sits right after
        // it in the same parent, the detail address field.
        FieldHints.hinted(address, "请选择居住地址");
        FieldHints.hinted(form.getChildAt(form.indexOfChild(address) + 1), "请填写详细地址");
        finish(activity);
        // With no address in FORM, finishing stops at the check: the toast carries the address
        // hint and no save request reaches the stub.
        assertEquals(activity.getString(R.string.bhc_cm_sign_service_user_address_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received("/api/population/save-basic-population-info").isEmpty());
    }

    @Test
    public void aWholeFormIsSaved() throws Exception {
        // Appending provinceId 33, its name and an address completes the form, so finishing goes
        // on to the save call.
        ResidentBasicDetailEditActivity activity = open(FORM + ",\"provinceId\":33,\"provinceIdName\":\"浙江省\",\"address\":\"文一路1号\"");
        finish(activity);
        HealthScreens.until(() -> !backend.received("/api/population/save-basic-population-info").isEmpty());
        JSONObject saved = new JSONObject(backend.received("/api/population/save-basic-population-info").get(0).getBody().readUtf8());
        assertEquals("P1001", saved.getString("pid"));
        // provinceId came in as the number 33 and must go back as an int in the saved JSON body,
        // next to the pid from the route extras.
        assertEquals(33, saved.getInt("provinceId"));
    }

    @Test
    public void aFailedFormIsAskedAgainFromItsRetry() throws Exception {
        backend = BackendServer.start();
        backend.reset();
        // A code of 1 with a message makes the load fail, and the message is expected on the fail
        // view.
        backend.answer("/api/population/get-edit-basic-population-info", "{\"code\":1,\"message\":\"服务繁忙\"}");
        Bundle extras = new Bundle();
        extras.putString("pid", "P1001");
        ResidentBasicDetailEditActivity activity = HealthScreens.route("/resident/ResidentBasicDetailEditActivity", extras);
        View reload = activity.findViewById(R.id.bhc_cm_widget_id_fail_btn);
        HealthScreens.until(reload::isShown);
        assertEquals("服务繁忙", ((TextView) activity.findViewById(R.id.bhc_cm_widget_id_fail_tv)).getText().toString());

        // The later answer for the same path is what the retry receives, so the second load
        // returns the whole form.
        backend.answer("/api/population/get-edit-basic-population-info", "{\"code\":0,\"message\":\"ok\",\"data\":{" + FORM + "}}");
        Press.on(reload);
        HealthScreens.until(() -> "居民身份证".equals(((TextView) activity.findViewById(R.id.resident_basic_detail_certificate_type_tv)).getText().toString()));
        // Two load requests, the failed first one and the retry, show that pressing reload asks
        // the backend again and does not reuse a cached result.
        assertEquals(2, backend.received("/api/population/get-edit-basic-population-info").size());
    }
}
