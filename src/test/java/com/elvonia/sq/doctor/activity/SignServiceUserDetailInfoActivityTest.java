package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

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

import stubs.backend.BackendServer;

/**
 * A resident's details for signing, opened from the residents' search: the screen asks the server
 * for that resident's stored details, a pregnant resident's counters say what they count, and it
 * refuses to save the details while the address is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class SignServiceUserDetailInfoActivityTest {
    private static final String EDIT = "/populationsign/geteditpopulation";
    private static final String DETAIL = "{\"realName\":\"Alice\",\"isEdit\":1,\"censusStatusList\":[],\"censusTypeList\":[],"
            + "\"crowdTagList\":[{\"name\":\"Pregnant\",\"code\":\"105\",\"isCheck\":0}],"
            + "\"diseaseTagList\":[],\"familyRelationList\":[],\"genderTypeList\":[],\"medicalInsuranceTypeList\":[],"
            + "\"medicalInsuranceTypes\":[],\"remarkTagList\":[]}";

    @Test
    public void anEmptyAddressIsRefused() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer(EDIT, Encryption.encrypt3DES(new JSONObject().put("status", 1).put("msg", "ok").put("data", DETAIL).toString()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignServiceUserDetailInfoActivity.class)
                .putExtra("pid", "P31").putExtra("patientname", "Alice").putExtra("card_type", 1)
                .putExtra("card_num", "110101199001011234");
        SignServiceUserDetailInfoActivity activity = Robolectric.buildActivity(SignServiceUserDetailInfoActivity.class, intent).setup().get();
        Screens.until(() -> !backend.received(EDIT).isEmpty());
        Screens.until(() -> activity.findViewById(R.id.rl_sign_service_user_detail_info).isShown());

        ViewGroup crowd = activity.findViewById(R.id.fl_sign_service_user_detail_crowd);
        Press.on(crowd.getChildAt(0));
        assertEquals("孕次", Screens.label(activity.findViewById(R.id.na_sign_service_user_detail_pregnancy_number)));
        Press.on(activity.findViewById(R.id.tv_sign_service_user_detail_pregnant_woman));
        assertEquals("孕周", Screens.label(activity.findViewById(R.id.na_sign_service_user_detail_pregnancy_week)));
        assertEquals("天数", Screens.label(activity.findViewById(R.id.na_sign_service_user_detail_pregnancy_day)));
        Press.on(activity.findViewById(R.id.tv_sign_service_user_detail_delivery_woman));
        assertEquals("产后天数", Screens.label(activity.findViewById(R.id.na_sign_service_user_detail_delivery_day)));

        ((EditText) activity.findViewById(R.id.et_sign_service_user_detail_address)).setText("");
        Press.on(activity.findViewById(R.id.btn_sign_service_user_detail_info_next));
        Screens.idle();
        assertEquals(activity.getString(R.string.hint_sign_service_address), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received("/populationsign/save").isEmpty());
    }
}
