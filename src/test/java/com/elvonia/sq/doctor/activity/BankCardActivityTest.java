/*
 * Tests of BankCardActivity in add and browse modes against a stub backend. The add test starts
 * from a saved account named Li Wei. It checks the field hints, then presses add with the id card
 * missing and expects a warning with nothing sent. With the id card filled, the same press sends
 * the card, and the test decrypts the user field of the form. Finally it checks the kept bank name
 * and switches to modifying. The browse test loads a sealed card, checks labels, confirms
 * deletion, types a code into the code dialog and reads the code and mobile sent with the delete
 * request.
 */
package com.elvonia.sq.doctor.activity;

import static com.ixverel.bhc.my.MyScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.health.FieldHints;

import java.net.URLDecoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * Adding the doctor's bank card, opened from the older wallet in add mode: each field says what
 * to type and 修改银行卡 is not offered yet; a card without the owner's id card is refused before
 * anything is sent; a whole card goes to the server and is then shown, kept and can be modified.
 * A card looked at shows each value beside its label, and is deleted with the code texted to the
 * doctor's phone, typed into the code dialog's boxes.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardActivityTest {
    /**
     * The add path is answered in plain JSON, while the browse test's card and SMS answers are
     * 3DES-sealed.
     */
    private static final String ADD = "/doctoruser/addbank/";

    @Test
    public void aWholeCardIsAddedAndOneWithoutTheIdCardIsNot() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer(ADD, "{\"status\":1,\"msg\":\"ok\",\"data\":{}}");
        DoctorApplication app = DoctorApplication.getApp();
        Account account = new Account();
        account.doctoruid = 1001;
        account.doctorname = "Li Wei";
        app.getAccountKeeper().initPref();
        app.getAccountKeeper().saveAccount(account);
        Intent intent = new Intent(app, BankCardActivity.class)
                .putExtra("card_type", BankCardActivity.BankType.ADD).putExtra("mobile", "13800000000");
        BankCardActivity activity = Robolectric.buildActivity(BankCardActivity.class, intent).setup().get();
        // The owner's name is filled from the saved account's doctorname, not typed by the test.
        assertEquals("Li Wei", ((EditText) activity.findViewById(R.id.et_activity_bank_card_ower_name)).getText().toString());
        View add = activity.findViewById(R.id.btn_activity_bank_card_add_finish);
        FieldHints.hinted(activity.findViewById(R.id.et_activity_bank_card_ower_id_card), "请输入持卡人身份证号");
        FieldHints.hinted(activity.findViewById(R.id.et_activity_bank_bank_name), "请输入开户银行");
        // withText returns null when no view carries the text, so the modify option is absent
        // before a card exists.
        assertNull(withText(activity.getWindow().getDecorView(), "修改银行卡"));
        ((EditText) activity.findViewById(R.id.et_activity_bank_card_card_num)).setText("6222020200112233");
        ((EditText) activity.findViewById(R.id.et_activity_bank_bank_name)).setText("ICBC");
        // The button is enabled even without an id card, so that gap is caught only when add is
        // pressed.
        assertTrue(add.isEnabled());

        Press.on(add);
        Screens.idle();
        // The expected text is input_warning_text formatted with the card_owner_id_card label.
        assertEquals(String.format(activity.getString(R.string.input_warning_text), activity.getString(R.string.card_owner_id_card)),
                ShadowToast.getTextOfLatestToast());
        // No recorded request proves the refusal came before any network call.
        assertTrue(backend.received(ADD).isEmpty());

        ((EditText) activity.findViewById(R.id.et_activity_bank_card_ower_id_card)).setText("110101199001011234");
        Press.on(add);
        // The add button being gone marks that the server accepted the card.
        Screens.until(() -> add.getVisibility() == View.GONE);
        String sent = URLDecoder.decode(backend.received(ADD).get(0).getBody().readUtf8(), "UTF-8");
        // Takes the text after "user=" (5 characters) up to the next '&' and 3DES-decrypts it; for
        // "a=1&user=XYZ&b=2" the sealed part is XYZ.
        JSONObject user = new JSONObject(Encryption.decrypt3DES(sent.substring(sent.indexOf("user=") + 5).split("&")[0]));
        assertEquals("Li Wei", user.getString("doctorname"));
        assertEquals("6222020200112233", user.getString("bankcard"));
        // The card's bank name is also kept on the account held by the account keeper.
        assertEquals("ICBC", app.getAccountKeeper().getAccount().bankName);
        // shown now that the card is there: 修改银行卡, confirmed, makes the card editable again
        Press.on(withText(activity.getWindow().getDecorView(), "修改银行卡"));
        Press.on(ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_btn_ok));
        // After the modify dialog is confirmed, the same button is back and reads 完成.
        assertEquals("完成", ((TextView) add).getText().toString());
        Press.shown(add);
    }

    @Test
    public void aCardIsShownLabelledAndDeletedWithTheTextedCode() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/doctoruser/bankcard/", Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":{\"doctorname\":\"Li Wei\","
                + "\"card\":\"110101199001011234\",\"bankcard\":\"6222020200112233\",\"bankname\":\"ICBC\"}}"));
        // The SMS path is answered with a sealed success so that a code request along the delete
        // flow gets one.
        backend.answer("/mobile/securitysms/", Encryption.encrypt3DES("{\"status\":1,\"msg\":\"sent\"}"));
        backend.answer("/doctoruser/delbank/", "{\"status\":1,\"msg\":\"deleted\"}");
        DoctorApplication app = DoctorApplication.getApp();
        Intent intent = new Intent(app, BankCardActivity.class)
                .putExtra("card_type", BankCardActivity.BankType.BROWSE).putExtra("mobile", "13800000000");
        BankCardActivity activity = Robolectric.buildActivity(BankCardActivity.class, intent).setup().get();
        EditText bank = activity.findViewById(R.id.et_activity_bank_bank_name);
        // The card arrives after setup, so the bank field is polled until it shows ICBC.
        Screens.until(() -> "ICBC".contentEquals(bank.getText()));
        // Screens.label gives the text shown beside a field.
        assertEquals("开户银行", Screens.label(bank));
        assertEquals("银行卡号", Screens.label(activity.findViewById(R.id.et_activity_bank_card_card_num)));

        Press.on(withText(activity.getWindow().getDecorView(), "删除银行卡"));
        Press.on(ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_btn_ok));
        // After the delete confirmation, the latest dialog is the code dialog, whose boxes take
        // the typed code.
        Dialog code = ShadowDialog.getLatestDialog();
        Screens.type(code.findViewById(R.id.gpv_normal), "2468");
        Press.on(code.findViewById(R.id.password_dialog_btn_ok));
        View add = activity.findViewById(R.id.btn_activity_bank_card_add_finish);
        // Success is seen as the screen returning to an empty add state: add button visible and
        // bank field cleared.
        Screens.until(() -> add.getVisibility() == View.VISIBLE && bank.getText().length() == 0);
        String sent = URLDecoder.decode(backend.received("/doctoruser/delbank/").get(0).getBody().readUtf8(), "UTF-8");
        JSONObject user = new JSONObject(Encryption.decrypt3DES(sent.substring(sent.indexOf("user=") + 5).split("&")[0]));
        assertEquals("2468", user.getString("vercode"));
        // The mobile sent is the one passed in the intent extra, not read from the account.
        assertEquals("13800000000", user.getString("mobile"));
    }
}
