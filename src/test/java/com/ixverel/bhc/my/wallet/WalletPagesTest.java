/*
 * Walks the wallet's pages one after another, and each test answers the endpoints its pages call.
 * A page after the first is opened from the intent the page before it started, through started(),
 * so its extras carry over. Tests check that loaded text appears, that labels share a parent with
 * their values, and which toasts validation raises. They also check the bodies the pages post.
 * Toasts are read through toastAfter, which resets the shadow toast first.
 */
package com.ixverel.bhc.my.wallet;

import static com.ixverel.bhc.my.MyScreens.ok;
import static com.ixverel.bhc.my.MyScreens.row;
import static com.ixverel.bhc.my.MyScreens.started;
import static com.ixverel.bhc.my.MyScreens.typePassword;
import static com.ixverel.bhc.my.MyScreens.withText;
import static com.ixverel.bhc.user.SignInServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.setting.SignedInDoctor;
import com.ixverel.bhc.my.wallet.bank_card.BankCardActivity;
import com.ixverel.bhc.my.wallet.bill.bill_detail.BillDetailActivity;
import com.ixverel.bhc.my.wallet.bill.bill_list.BillListActivity;
import com.ixverel.bhc.my.wallet.my_wallet.home_page.NewMyWalletActivity;
import com.ixverel.bhc.my.wallet.my_wallet.verify_withdraw.VerifyWithdrawActivity;
import com.ixverel.bhc.my.wallet.my_wallet.withdraw.WithdrawActivity;
import com.ixverel.bhc.my.wallet.my_wallet.withdraw_detail.WithdrawDetailActivity;
import com.ixverel.bhc.my.wallet.pay_sms.PaySmsActivity;
import com.ixverel.bhc.my.wallet.pwd_manage.PwdManageActivity;
import com.ixverel.bhc.my.wallet.recharge.RechargeActivity;
import com.ixverel.bhc.my.utils.MyWalletUtils;
import com.ixverel.bhc.user.SignInServer;
import com.ixverel.bhc.health.FieldHints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** The wallet's pages, each opened as the page before it opens it: withdrawal, bank card, pay password, recharge, bills. */
@RunWith(RobolectricTestRunner.class)
public class WalletPagesTest {

    /**
     * Builds, sets up and shows the screen with the given intent, either a fresh one from intent()
     * or the one the previous page started.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /**
     * An explicit intent with no extras, for the page a test opens first.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Waits for a view with exactly this text anywhere in the window, then asserts on it so that a
     * timeout fails with the text as its message.
     */
    private static void waitForText(Activity activity, String text) {
        settle(() -> withText(activity.getWindow().getDecorView(), text) != null);
        assertNotNull(text, withText(activity.getWindow().getDecorView(), text));
    }

    /**
     * Resets the shadow toast before the action runs; otherwise a toast left from an earlier step
     * would end the wait at once and its text would be returned.
     */
    private static String toastAfter(Runnable action) {
        ShadowToast.reset();
        action.run();
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aWithdrawalIsCheckedAgainstTheMinimumSentWithThePasswordAndShownInItsDetail() {
        BackendServer backend = SignInServer.backend();
        // Balance 12.50 and minimum 10; both info endpoints return the same figures, so the first
        // page and the verify page agree.
        backend.answer("/api/doctor-wallet/get-cash-info", ok("{\"balance\":\"12.50\",\"tip\":[\"Once a day\"],\"minMoney\":\"10\",\"bankCardStatus\":\"0\"}"));
        backend.answer("/api/doctor-wallet/get-withdraw-info", ok("{\"balance\":\"12.50\",\"tip\":[\"Once a day\"],\"minMoney\":\"10\",\"bankCardInfo\":\"ICBC(6789)\"}"));
        backend.answer("/api/doctor-wallet/withdraw-cash-submit", ok("{\"money\":\"11\",\"tip\":[\"In two days\"],\"time\":\"2026-12-15\",\"bankCardInfo\":\"ICBC(6789)\"}"));
        SignedInDoctor.signIn();
        WithdrawActivity withdraw = open(WithdrawActivity.class, intent(WithdrawActivity.class));
        waitForText(withdraw, "12.50");
        // the balance under its label
        TextView balanceLabel = withText(withdraw.getWindow().getDecorView(), "账户余额（元）");
        Press.shown(balanceLabel);
        // Sharing a parent puts the balance in the same row as its label.
        assertEquals(withdraw.findViewById(R.id.tv_balance).getParent(), balanceLabel.getParent());
        Press.on(withdraw.findViewById(R.id.btn_do_withdraw));

        VerifyWithdrawActivity verify = open(VerifyWithdrawActivity.class, started(VerifyWithdrawActivity.class));
        waitForText(verify, "ICBC(6789)");
        TitleBar.shows(verify, "提现");
        EditText money = verify.findViewById(R.id.et_withdrawMaxMoney);
        // the card and the amount beside their labels, 下一步 below them
        TextView amount = withText(verify.getWindow().getDecorView(), "提现金额");
        Press.shown(amount);
        assertEquals(money.getParent(), amount.getParent());
        assertEquals(verify.findViewById(R.id.tv_bankTailNumber).getParent(), withText(verify.getWindow().getDecorView(), "到账银行卡").getParent());
        // The next button's top must be at or below the bottom of the amount row.
        assertTrue(verify.findViewById(R.id.btn_do_withdraw).getTop() >= ((View) money.getParent()).getBottom());
        money.setText("5");
        // 5 is below the minimum of 10, so the press gives the minimum-amount toast.
        assertEquals("金额不能低于10元", toastAfter(() -> Press.on(verify.findViewById(R.id.btn_do_withdraw))));
        // 11 is at least the minimum of 10 and no more than the balance of 12.50, so the next
        // press opens the password popup.
        money.setText("11");
        Press.on(verify.findViewById(R.id.btn_do_withdraw));
        Application app = RuntimeEnvironment.getApplication();
        // The password is typed into the application's latest popup window, which is the one the
        // verify page shows for a valid amount.
        typePassword(shadowOf(app).getLatestPopupWindow().getContentView(), "123456");
        settle(verify::isFinishing);
        String body = backend.received("/api/doctor-wallet/withdraw-cash-submit").get(0).getBody().readUtf8();
        // The body must carry the typed amount and the six-digit password, both as strings.
        assertTrue(body, body.contains("\"money\":\"11\"") && body.contains("\"password\":\"123456\""));

        // The detail page is built from the intent the verify page started, and it shows what the
        // submit reply returned.
        WithdrawDetailActivity detail = open(WithdrawDetailActivity.class, started(WithdrawDetailActivity.class));
        TitleBar.shows(detail, "提现详情");
        assertEquals("ICBC(6789)", ((TextView) detail.findViewById(R.id.tv_bankTailNumber)).getText().toString());
        // the amount, the card and the date beside their labels
        View shown = detail.getWindow().getDecorView();
        // The submitted "11" is shown after a currency sign, in the same row as its label.
        assertEquals(withText(shown, "￥11").getParent(), withText(shown, "提现金额").getParent());
        assertEquals(detail.findViewById(R.id.tv_bankTailNumber).getParent(), withText(shown, "到账银行卡").getParent());
        TextView date = detail.findViewById(R.id.tv_apply_date);
        assertEquals("2026-12-15", date.getText().toString());
        Press.shown(withText(shown, "申请时间"));
        assertEquals(date.getParent(), withText(shown, "申请时间").getParent());
        // The tip text is compared with buildTipStr on the same one-entry list, so the test does
        // not fix the tip format itself.
        assertEquals(MyWalletUtils.buildTipStr(java.util.Collections.singletonList("In two days")),
                ((TextView) detail.findViewById(R.id.tv_tips)).getText().toString());
        // On the detail page this button closes the page.
        Press.on(detail.findViewById(R.id.btn_do_withdraw));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aNewBankCardNeedsEveryFieldAndIsAdded() {
        BackendServer backend = SignInServer.backend();
        backend.answer("/api/doctor-bank/get-info", ok("{\"status\":\"3\"}"));
        backend.answer("/api/doctor-bank/add", ok("{}"));
        SignedInDoctor.signIn();
        BankCardActivity card = open(BankCardActivity.class, intent(BankCardActivity.class));
        TextView next = card.findViewById(R.id.btn_bank_card);
        // With bank status "3", the test waits until the button reads the next-step label before
        // pressing it.
        settle(() -> card.getString(R.string.my_wallet_withdraw_next).contentEquals(next.getText()));
        // With no field filled, the ID card is the field reported missing.
        assertEquals("请填写持卡人身份证", toastAfter(() -> Press.on(next)));
        // Each field is pressed before its text is set.
        Press.on(card.findViewById(R.id.et_IdCard));
        ((EditText) card.findViewById(R.id.et_IdCard)).setText("110101199001011234");
        Press.on(card.findViewById(R.id.et_bankCard));
        ((EditText) card.findViewById(R.id.et_bankCard)).setText("6222000011112222");
        // With the ID and card number filled, the bank name is the field reported missing.
        assertEquals("请填写开户银行", toastAfter(() -> Press.on(next)));
        Press.on(card.findViewById(R.id.et_bankName));
        ((EditText) card.findViewById(R.id.et_bankName)).setText("ICBC");
        Press.on(next);
        settle(card::isFinishing);
        String body = backend.received("/api/doctor-bank/add").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("6222000011112222") && body.contains("ICBC"));
        // Adding the card finishes this page and starts the wallet home page.
        assertNotNull(started(NewMyWalletActivity.class));
    }

    @Test
    public void theFirstPayPasswordIsTypedTwiceAndSavedWithTheSmsCode() {
        BackendServer backend = SignInServer.backend();
        backend.answer("/api/doctor-wallet/get-sms-info", ok("{\"num\":\"5\",\"phone\":\"138****0000\"}"));
        backend.answer("/api/doctor-wallet/send-sms", ok("{}"));
        backend.answer("/api/doctor-wallet/set-pay-password", ok("{}"));
        SignedInDoctor.signIn();
        // A plain Activity built here is the context from which gotoPwdManageActivityByFirstSet
        // starts the first password page.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MyWalletUtils.gotoPwdManageActivityByFirstSet(home);
        PwdManageActivity first = open(PwdManageActivity.class, started(PwdManageActivity.class));
        BHCToolbar toolbar = first.findViewById(R.id.BHC_toolbar);
        TitleBar.shows(first, first.getString(R.string.my2_wallet_pay_password));
        assertTrue(toolbar.getBottom() <= first.findViewById(R.id.payPwdInputLayout).getTop());
        View keyboard = first.findViewById(R.id.payPwdKeyboardLayout);
        // Typing 12349, deleting once and typing 56 leaves 123456, six digits, and the first page
        // is finished at that point.
        typePassword(keyboard, "12349");
        Press.on(withText(keyboard, first.getString(R.string.delete)));
        typePassword(keyboard, "56");
        assertTrue(first.isFinishing());
        // The second password page is opened from the intent the first one started, and the same
        // six digits are typed into it.
        PwdManageActivity again = open(PwdManageActivity.class, started(PwdManageActivity.class));
        typePassword(again.findViewById(R.id.payPwdKeyboardLayout), "123456");
        Press.on(again.findViewById(R.id.btn_bank_card));

        PaySmsActivity sms = open(PaySmsActivity.class, started(PaySmsActivity.class));
        waitForText(sms, "138****0000");
        // The toolbar sits at the very top of the window.
        assertEquals(0, sms.findViewById(R.id.BHC_toolbar).getTop());
        Press.shown(((BHCToolbar) sms.findViewById(R.id.BHC_toolbar)).getBHCLeftImageView());
        FieldHints.hinted(sms.findViewById(R.id.et_paySmsVerifyCode), "请输入验证码");
        // the count is coloured from index 8, where the string puts it
        assertEquals("今日短信还可获取5次", ((TextView) sms.findViewById(R.id.tv_smsUsableCount)).getText().toString());
        View confirm = withText(sms.getWindow().getDecorView(), sms.getString(R.string.bhc_cm_confirm));
        // Confirming with an empty code raises the empty-code toast.
        assertEquals(sms.getString(R.string.my_wallet_sms_not_null), toastAfter(() -> Press.on(confirm)));
        // Pressing send reports success from the send-sms stub.
        assertEquals(sms.getString(R.string.my_wallet_sms_send_success),
                toastAfter(() -> Press.on(sms.findViewById(R.id.btn_send_sms))));
        ((EditText) sms.findViewById(R.id.et_paySmsVerifyCode)).setText("2468");
        Press.on(confirm);
        settle(sms::isFinishing);
        String body = backend.received("/api/doctor-wallet/set-pay-password").get(0).getBody().readUtf8();
        // The body must carry the password typed on both pages and the SMS code together.
        assertTrue(body, body.contains("\"password\":\"123456\"") && body.contains("\"code\":\"2468\""));
    }

    @Test
    public void aRechargeIsVerifiedOnlyAfterAPaidAlipayOrder() {
        BackendServer backend = SignInServer.backend();
        // Alipay with mode "2" is the only payment mode offered, and the wait below holds until
        // its selector is selected.
        backend.answer("/api/doctor-wallet/get-payment-mode", ok("[{\"name\":\"Alipay\",\"mode\":\"2\"}]"));
        backend.answer("/api/doctor-wallet/pre-recharge-alipay", ok("{\"orderId\":\"O1\",\"orderString\":\"signed\"}"));
        backend.answer("/api/doctor-wallet/verification-recharge", ok("{}"));
        SignedInDoctor.signIn();
        RechargeActivity recharge = open(RechargeActivity.class, intent(RechargeActivity.class));
        TitleBar.shows(recharge, "充值");
        settle(() -> recharge.findViewById(R.id.iv_selectAliPay).isSelected());
        Press.on(recharge.findViewById(R.id.ll_alipay));
        ((EditText) recharge.findViewById(R.id.et_money)).setText("10");
        View pay = recharge.findViewById(R.id.btn_to_pay);
        // With no answer set on PayTask the press shows the cancel toast, sends no verification
        // and leaves the page open.
        assertEquals("用户中途取消", toastAfter(() -> Press.on(pay)));
        assertEquals(0, backend.received("/api/doctor-wallet/verification-recharge").size());
        assertFalse(recharge.isFinishing());
        try {
            // With this answer set, the press leads to a verification request and the page
            // finishing. The reset in finally clears the answer even when the wait fails.
            PayTask.answer("9000", "paid");
            Press.on(pay);
            settle(recharge::isFinishing);
        } finally {
            PayTask.reset();
        }
        // The verification body carries the order id "O1" from the pre-recharge reply.
        assertTrue(backend.received("/api/doctor-wallet/verification-recharge").get(0).getBody().readUtf8().contains("O1"));
        // The wallet home page is started with the recharge-complete flag set to true.
        assertTrue(started(NewMyWalletActivity.class).getBooleanExtra("key_is_recharge_complete", false));
    }

    @Test
    public void theWithdrawPagesBillListOpensABillsDetail() {
        BackendServer backend = SignInServer.backend();
        // The tip list is empty here; the test needs the balance only to know the page has loaded.
        backend.answer("/api/doctor-wallet/get-cash-info", ok("{\"balance\":\"12.50\",\"tip\":[],\"minMoney\":\"10\",\"bankCardStatus\":\"0\"}"));
        // A single bill with id "B7" and type name "Withdrawal", the text used to find its row.
        backend.answer("/api/doctor-wallet/withdraw-cash-list", ok("[{\"id\":\"B7\",\"time\":\"2026-12-01\",\"money\":\"-11.00\","
                + "\"statusName\":\"\",\"typeName\":\"Withdrawal\",\"recordStatus\":\"0\"}]"));
        backend.answer("/api/doctor-wallet/withdraw-cash-detail", ok("[{\"name\":\"Bank\",\"value\":\"ICBC(6789)\"}]"));
        SignedInDoctor.signIn();
        WithdrawActivity withdraw = open(WithdrawActivity.class, intent(WithdrawActivity.class));
        TitleBar.shows(withdraw, "提现");
        waitForText(withdraw, "12.50");
        // The toolbar's right text opens the bill list.
        Press.on(((BHCToolbar) withdraw.findViewById(R.id.BHC_toolbar)).getBHCRightTextView());
        BillListActivity bills = open(BillListActivity.class, started(BillListActivity.class));
        TitleBar.shows(bills, "账单");
        waitForText(bills, "Withdrawal");
        // The press goes to the row found from the type-name text, not to the text view itself.
        Press.on(row(withText(bills.getWindow().getDecorView(), "Withdrawal")));
        Intent opened = started(BillDetailActivity.class);
        // The bill's id reaches the detail page in key_bill_id.
        assertEquals("B7", opened.getStringExtra("key_bill_id"));
        BillDetailActivity detail = open(BillDetailActivity.class, opened);
        TitleBar.shows(detail, "账单详情");
        waitForText(detail, "ICBC(6789)");
        // The detail request sends that id back to the server.
        assertTrue(backend.received("/api/doctor-wallet/withdraw-cash-detail").get(0).getBody().readUtf8().contains("B7"));
    }
}
