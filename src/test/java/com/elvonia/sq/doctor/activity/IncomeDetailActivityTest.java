/*
 * Stubs the gratitude list and opens the wall on a tall screen so the first row lays out. It
 * checks the row's name, money and content, the posted page request, and that tapping the row
 * starts the trade detail with the row's id and from 1. It then builds that trade detail from the
 * started intent against a 3DES-encrypted info answer and checks the title and the label beside
 * each value. A separate test opens the trade detail with from 0 against the finance record
 * endpoint. The last test checks that an empty first page switches the error view to its no-data
 * mode.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.Fragments;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.ixverel.bhc.encryption.Encryption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;

import stubs.backend.BackendServer;

/**
 * The heart wall, which the doctor's own page opens: the patients' paid wishes are listed with
 * their words, and one opens its trade, whose values are labelled; an empty first page shows the
 * no-data view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class IncomeDetailActivityTest {
    private static final String WALL = "/doctorgratitude/index/";
    private BackendServer backend;
    private DoctorApplication app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        app = Fragments.signIn();
    }

    private IncomeDetailActivity open() {
        // visible() lays the list out so its view holders exist for the waits below.
        return Robolectric.buildActivity(IncomeDetailActivity.class, new Intent(app, IncomeDetailActivity.class)).setup().visible().get();
    }

    @Test
    public void listsThePaidWishesAndOneOpensItsTrade() throws Exception {
        backend.answer(WALL, "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"id\":\"41\",\"username\":\"zs\",\"realname\":\"Zhang San\","
                + "\"create_time\":\"1765800000\",\"money\":\"20.00\",\"content\":\"Thank you, doctor\",\"pay_status\":\"1\"}]}");
        IncomeDetailActivity wall = open();
        XRecyclerView list = wall.findViewById(R.id.plv_income_balance_detail);
        // Adapter position 1 holds the first row; the wait also needs the row's name view, so the
        // row's own item layout is bound.
        Screens.until(() -> list.findViewHolderForAdapterPosition(1) != null
                && list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_item_send_good_will_name) != null);
        Press.shown(list);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Zhang San", ((TextView) row.findViewById(R.id.tv_item_send_good_will_name)).getText().toString());
        assertEquals("20.00", ((TextView) row.findViewById(R.id.tv_item_send_good_will_money)).getText().toString());
        assertEquals("Thank you, doctor", ((TextView) row.findViewById(R.id.tv_item_send_good_will_content)).getText().toString());
        String asked = URLDecoder.decode(backend.received(WALL).get(0).getBody().readUtf8(), "UTF-8");
        // The URL-decoded body must carry doctor_id=1001, page=1 and pay_status=1.
        assertTrue(asked, asked.contains("doctor_id=1001") && asked.contains("page=1") && asked.contains("pay_status=1"));

        Press.on(row);
        // A one-slot holder, so the started intent is taken once and kept across polls.
        Intent[] trade = new Intent[1];
        Screens.until(() -> trade[0] != null || (trade[0] = shadowOf(wall).getNextStartedActivity()) != null);
        assertEquals(TradeDetailActivity.class.getName(), trade[0].getComponent().getClassName());
        assertEquals("41", trade[0].getStringExtra("id"));
        // The wall opens the trade with from 1; the from 0 test below reads a different endpoint.
        assertEquals(1, trade[0].getIntExtra("from", 0));

        // the trade shows under its title, each value beside its label
        backend.answer("/doctorgratitude/info/", Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":{\"money\":\"20.00\","
                + "\"create_time\":\"1765800000\",\"trade_num\":\"T41\",\"pay_type\":\"1\",\"content\":\"Thank you, doctor\"}}"));
        // Built from the wall's started intent, so it carries id 41 and from 1.
        TradeDetailActivity detail = Robolectric.buildActivity(TradeDetailActivity.class, trade[0]).setup().get();
        TextView title = (TextView) detail.headerView.getView(ActivityHeaderView.Component.TITLE);
        Press.shown(title);
        assertEquals("交易详情", title.getText().toString());
        TextView number = detail.findViewById(R.id.income_tv_trade_num);
        // T41 appears only once the encrypted info answer has been read and bound.
        Screens.until(() -> "T41".contentEquals(number.getText()));
        // Each value view is expected to sit beside a label with exactly this text.
        assertEquals("交易单号", Screens.label(number));
        assertEquals("金额", Screens.label(detail.findViewById(R.id.income_tv_money)));
        assertEquals("备注", Screens.label(detail.findViewById(R.id.income_tv_comment)));
    }

    @Test
    public void anIncomeWithoutPaymentShowsItsTrade() throws Exception {
        backend.answer("/doctorfinancerecord/info/", Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":{\"id\":\"52\","
                + "\"record_type\":\"1\",\"module_id\":\"1\",\"money\":\"30.00\",\"pay_status\":\"1\",\"create_time\":\"1765800000000\"}}"));
        TradeDetailActivity detail = Robolectric.buildActivity(TradeDetailActivity.class,
                new Intent(app, TradeDetailActivity.class).putExtra("from", 0).putExtra("id", "52")).setup().get();
        TextView money = detail.findViewById(R.id.income_tv_money);
        // The money is shown with the currency sign and a space before the amount.
        Screens.until(() -> "¥ 30.00".contentEquals(money.getText()));
    }

    @Test
    public void anEmptyFirstPageShowsNoData() throws InterruptedException {
        // An empty data array on the first page.
        backend.answer(WALL, "{\"status\":1,\"msg\":\"ok\",\"data\":[]}");
        IncomeDetailActivity wall = open();
        ErrorView errorView = wall.findViewById(R.id.ev_income_balance_detail);
        Screens.until(() -> errorView.getMode() == ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
    }
}
