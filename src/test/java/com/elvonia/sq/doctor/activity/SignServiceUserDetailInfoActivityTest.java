/*
 * Robolectric tests for the resident details screen. Each test starts its own BackendServer and
 * opens the screen through open, which answers the details request with an encrypted envelope
 * whose data is the DETAIL JSON, sometimes altered with replace to add a tag, a phone or a lock.
 * Tests read labels with Screens.label and press tags and pickers with Press. Tests that save set
 * the save answer before pressing next, wait for the screen to finish, then decrypt the save
 * request's param to check the codes and option values sent.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.elvonia.sq.doctor.Contrast;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.encryption.Encryption;

import okhttp3.HttpUrl;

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
 * refuses to save the details while the address is empty; each value shows beside its label, an
 * unticked tag reads clearly, a tag's chooser and the guardian's fields show only when their tag is
 * chosen, and a chosen kind is saved, as is a stored poverty kind;
 * on a record the server locks, the values are disabled yet still read clearly.
 */
@RunWith(RobolectricTestRunner.class)
public class SignServiceUserDetailInfoActivityTest {
    private static final String EDIT = "/populationsign/geteditpopulation";
    private static final String SAVE = "/populationsign/save";
    /**
     * These are the stored details every test starts from. isEdit 1 leaves fields editable. The
     * crowd tags Pregnant, Children and Elderly are crowd children 0, 1 and 2, codes 105, 104 and
     * 103, with only the third ticked. Disease tag 109 has one sub-tag with a single option of
     * value 3. Insurance kinds 1 and 99 are offered, with only 1 stored. remarkTagList is empty so
     * tests can splice a tag in by replacing it.
     */
    private static final String DETAIL = "{\"realName\":\"Alice\",\"isEdit\":1,\"identityCardType\":1,\"identityTypeName\":\"身份证\","
            + "\"address\":\"Road 1\",\"isSameAsResidence\":1,\"censusType\":1,\"censusTypeText\":\"户籍\",\"censusStatus\":1,"
            + "\"censusStatusText\":\"常住\",\"censusStatusList\":[],\"censusTypeList\":[],\"familyRelationList\":[],\"genderTypeList\":[],"
            + "\"crowdTagList\":[{\"name\":\"Pregnant\",\"code\":\"105\",\"isCheck\":0},{\"name\":\"Children\",\"code\":\"104\",\"isCheck\":0,"
            + "\"tag_value\":\"\"},{\"name\":\"Elderly\",\"code\":\"103\",\"isCheck\":1}],\"diseaseTagList\":[{\"name\":\"Mental\",\"code\":\"109\","
            + "\"isCheck\":0,\"list\":[{\"code\":\"109001\",\"tag_value\":\"\",\"options\":[{\"name\":\"精神分裂症\",\"value\":3}]}]}],"
            + "\"medicalInsuranceTypeList\":[{\"name\":\"职工医保\",\"value\":1},{\"name\":\"其他\",\"value\":99}],"
            + "\"medicalInsuranceTypes\":[1],\"remarkTagList\":[]}";

    @Test
    public void anEmptyAddressIsRefused() throws Exception {
        BackendServer backend = BackendServer.start();
        SignServiceUserDetailInfoActivity activity = open(backend, DETAIL);

        ViewGroup crowd = activity.findViewById(R.id.fl_sign_service_user_detail_crowd);
        // Ticking crowd child 0, code 105, shows the first counter. The pregnant and delivery
        // options then switch which counters show, and each counter carries its own label.
        Press.on(crowd.getChildAt(0));
        assertEquals("孕次", Screens.label(activity.findViewById(R.id.na_sign_service_user_detail_pregnancy_number)));
        Press.on(activity.findViewById(R.id.tv_sign_service_user_detail_pregnant_woman));
        assertEquals("孕周", Screens.label(activity.findViewById(R.id.na_sign_service_user_detail_pregnancy_week)));
        assertEquals("天数", Screens.label(activity.findViewById(R.id.na_sign_service_user_detail_pregnancy_day)));
        Press.on(activity.findViewById(R.id.tv_sign_service_user_detail_delivery_woman));
        assertEquals("产后天数", Screens.label(activity.findViewById(R.id.na_sign_service_user_detail_delivery_day)));

        ((EditText) activity.findViewById(R.id.et_sign_service_user_detail_address)).setText("");
        // The address was emptied after the details loaded. The address hint toast and an empty
        // SAVE list show that no save request left.
        Press.on(activity.findViewById(R.id.btn_sign_service_user_detail_info_next));
        Screens.idle();
        assertEquals(activity.getString(R.string.hint_sign_service_address), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received(SAVE).isEmpty());
    }

    @Test
    public void valuesShowBesideTheirLabelsAndAChosenKindIsSaved() throws Exception {
        BackendServer backend = BackendServer.start();
        SignServiceUserDetailInfoActivity activity = open(backend, DETAIL);
        // The save answer is set before anything is pressed, so the later press on next can
        // complete and finish the screen.
        backend.answer(SAVE, Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":{}}"));
        assertEquals("证件号码", Screens.label(activity.findViewById(R.id.tv_sign_service_user_detail_card_number)));
        assertEquals("户籍类型", Screens.label(activity.findViewById(R.id.tv_sign_service_user_detail_census_type)));
        assertEquals("医保类型", Screens.label(activity.findViewById(R.id.tv_sign_service_user_detail_medicare)));
        assertEquals("同居住地址", ((TextView) activity.findViewById(R.id.tv_sign_service_user_detail_address_same)).getText().toString());
        // On load, the guardian field, the other-insurance field and the disease kind field are
        // hidden.
        assertFalse(activity.findViewById(R.id.et_sign_detail_info_guardian).isShown());
        assertFalse(activity.findViewById(R.id.et_sign_service_user_detail_medicare_other).isShown());
        assertFalse(activity.findViewById(R.id.tv_sign_service_user_detail_disease_spirit).isShown());
        ViewGroup crowd = activity.findViewById(R.id.fl_sign_service_user_detail_crowd);
        // The unticked first tag must score at least 4.5 from Contrast.of, so its text stays
        // readable.
        assertTrue(Contrast.of((TextView) crowd.getChildAt(0)) >= 4.5);
        // Pressing crowd child 1, code 104, shows the guardian name field with its label. Pressing
        // child 2, code 103, hides the field again.
        Press.on(crowd.getChildAt(1));
        assertEquals("监护人姓名", Screens.label(activity.findViewById(R.id.et_sign_detail_info_guardian)));
        Press.on(crowd.getChildAt(2));
        assertFalse(activity.findViewById(R.id.et_sign_detail_info_guardian).isShown());

        // Ticking the 109 disease tag shows its kind field. Pressing that field opens a popup
        // whose grid holds the one option, and confirming writes the option's name into the field.
        Press.on(((ViewGroup) activity.findViewById(R.id.fl_sign_service_user_detail_disease)).getChildAt(0));
        TextView kind = activity.findViewById(R.id.tv_sign_service_user_detail_disease_spirit);
        assertEquals("精神疾病类型", Screens.label(kind));
        Press.on(kind);
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup kinds = picker.findViewById(R.id.gv_content);
        // The grid is passed to Press.shown before its child 0 is pressed.
        Press.shown(kinds);
        Press.on(kinds.getChildAt(0));
        Press.on(picker.findViewById(R.id.tv_menu_confirm));
        assertEquals("精神分裂症", kind.getText().toString());
        Press.on(activity.findViewById(R.id.btn_sign_service_user_detail_info_next));
        Screens.until(activity::isFinishing);
        // The save body is form-encoded, so it is parsed as a query string on a placeholder URL to
        // pull out param. That value is decrypted to JSON. The chosen option of value 3 comes back
        // as the string options_id of the 109 entry.
        JSONObject saved = new JSONObject(Encryption.decrypt3DES(HttpUrl.get("http://x/?" + backend.received(SAVE).get(0).getBody().readUtf8()).queryParameter("param")));
        JSONObject disease = saved.getJSONArray("diseaseTagList").getJSONObject(0);
        assertEquals("109", disease.getString("code"));
        assertEquals("3", disease.getString("options_id"));
    }

    @Test
    public void theStoredPovertyKindIsSavedAsItWas() throws Exception {
        BackendServer backend = BackendServer.start();
        // the resident's 贫困 kind is the one of value 2; the tag has a second sub-tag after the kinds
        SignServiceUserDetailInfoActivity activity = open(backend, DETAIL.replace("\"remarkTagList\":[]", "\"remarkTagList\":[{\"name\":\"贫困\","
                + "\"code\":\"101\",\"isCheck\":1,\"list\":[{\"code\":\"101001\",\"tag_value\":\"2\",\"options\":[{\"name\":\"因病致贫\",\"value\":1},"
                + "{\"name\":\"因残致贫\",\"value\":2}]},{\"code\":\"101002\",\"tag_value\":\"\",\"options\":[]}]}]"));
        backend.answer(SAVE, Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":{}}"));
        // The stored tag_value 2 of sub-tag 101001 selects the option of value 2, not the first
        // option.
        assertEquals("因残致贫", ((TextView) activity.findViewById(R.id.tv_sign_service_user_detail_remark_poor)).getText().toString());

        Press.on(activity.findViewById(R.id.btn_sign_service_user_detail_info_next));
        Screens.until(activity::isFinishing);
        JSONObject saved = new JSONObject(Encryption.decrypt3DES(HttpUrl.get("http://x/?" + backend.received(SAVE).get(0).getBody().readUtf8()).queryParameter("param")));
        // Nothing was touched before next, so options_id 2 shows the stored kind is sent back
        // unchanged. This holds even with the empty 101002 sub-tag after it.
        JSONObject poverty = saved.getJSONArray("remarkTagList").getJSONObject(0);
        assertEquals("101", poverty.getString("code"));
        assertEquals("2", poverty.getString("options_id"));
    }

    @Test
    public void aRecordThatCannotBeEditedStillReadsItsValues() throws Exception {
        BackendServer backend = BackendServer.start();
        // isEdit 0 locks the record, and mobileType 2 with a mobile fills the contact number.
        SignServiceUserDetailInfoActivity activity = open(backend, DETAIL.replace("\"isEdit\":1", "\"isEdit\":0,\"mobileType\":2,\"mobile\":\"13800000000\""));
        TextView phone = activity.findViewById(R.id.sign_service_user_detail_contact_number_tv);
        assertEquals("13800000000", phone.getText().toString());
        assertFalse(phone.isEnabled());
        assertTrue(Contrast.of(phone) >= 4.5);
        // The disabled field must still pass the 4.5 floor. Its current colour must also differ
        // from its colour list's default, so the disabled state is drawn in a colour of its own.
        assertNotEquals(phone.getTextColors().getDefaultColor(), phone.getCurrentTextColor());
    }

    @Test
    public void aFamilyMembersPhoneShowsTheirName() throws Exception {
        BackendServer backend = BackendServer.start();
        // mobileType 1 with mobileFromName makes the contact name show the family label followed
        // by that name in full-width brackets.
        SignServiceUserDetailInfoActivity activity = open(backend, DETAIL.replace("\"isEdit\":1", "\"isEdit\":1,\"mobileType\":1,"
                + "\"mobileFromName\":\"Bob\",\"mobile\":\"13800000001\""));
        assertEquals("家属（Bob）", ((TextView) activity.findViewById(R.id.sign_service_user_detail_contact_name_tv)).getText().toString());
    }

    @Test
    public void twoMedicareKindsCanBeChosenAfterTheLonelyKind() throws Exception {
        BackendServer backend = BackendServer.start();
        // This adds a ticked 116 remark tag with one option. Its field is pressed and its popup
        // confirmed first, and only then is the insurance picker taken as the latest popup.
        SignServiceUserDetailInfoActivity activity = open(backend, DETAIL.replace("\"remarkTagList\":[]", "\"remarkTagList\":[{\"name\":\"孤寡\","
                + "\"code\":\"116\",\"isCheck\":1,\"list\":[{\"code\":\"116001\",\"tag_value\":\"\",\"options\":[{\"name\":\"孤寡老人\",\"value\":1}]}]}]"));
        Press.on(activity.findViewById(R.id.tv_sign_service_user_detail_remark_lonely));
        Press.on(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_menu_confirm));
        TextView medicare = activity.findViewById(R.id.tv_sign_service_user_detail_medicare);
        Press.on(medicare);
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        GridView kinds = picker.findViewById(R.id.gv_content);
        // The second kind may not be laid out yet, so setSelection moves to position 1 and the
        // wait holds until it is the last visible row. The child index is offset by the first
        // visible position to reach that row.
        kinds.setSelection(1);
        Screens.until(() -> kinds.getLastVisiblePosition() == 1);
        Press.on(kinds.getChildAt(1 - kinds.getFirstVisiblePosition()));
        Press.on(picker.findViewById(R.id.tv_menu_confirm));
        // Stored kind 1 stays chosen and the pressed kind 99 is added. The names are joined by a
        // comma in list order.
        assertEquals("职工医保,其他", medicare.getText().toString());
    }

    /** Opens the screen for a resident as the residents' search does, once the server's details are shown. */
    private static SignServiceUserDetailInfoActivity open(BackendServer backend, String detail) throws Exception {
        // The reset comes before the answer, so each test begins with only this details answer and
        // no earlier requests.
        backend.reset();
        // The envelope's data holds the details as a JSON string, not as a nested object.
        backend.answer(EDIT, Encryption.encrypt3DES(new JSONObject().put("status", 1).put("msg", "ok").put("data", detail).toString()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignServiceUserDetailInfoActivity.class)
                .putExtra("pid", "P31").putExtra("patientname", "Alice").putExtra("card_type", 1)
                .putExtra("card_num", "110101199001011234");
        SignServiceUserDetailInfoActivity activity = Robolectric.buildActivity(SignServiceUserDetailInfoActivity.class, intent).setup().get();
        // There are two waits: first for the details request to reach the server, then for the
        // details container to be shown.
        Screens.until(() -> !backend.received(EDIT).isEmpty());
        Screens.until(() -> activity.findViewById(R.id.rl_sign_service_user_detail_info).isShown());
        return activity;
    }
}
