package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.Fragments;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageRecordDbOperatorRebuild;
import com.ixverel.bhc.user.SignInServer;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** A patient's chat, opened from the message list: the messages kept for this patient are shown. */
@RunWith(RobolectricTestRunner.class)
public class PatientChatActivityTest {

    @Test
    public void theKeptMessagesOfThePatientAreShown() throws Exception {
        BackendServer.start().reset();
        DoctorApplication app = Fragments.signIn();
        IMessageRecordDbOperatorRebuild records = new IMessageRecordDbOperatorRebuild(app);
        records.insertIMessageRecord(message(52, "Hello doctor"));
        records.insertIMessageRecord(message(53, "Another patient"));

        PatientChatActivity chat = Robolectric.buildActivity(PatientChatActivity.class,
                new Intent(app, PatientChatActivity.class).putExtra("patientuid", 52).putExtra("patientname", "Wang")).setup().visible().get();
        RecyclerView list = chat.findViewById(R.id.consult_chat_recycler_view);
        // the header row, then this patient's message only
        Screens.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        Press.shown(list);
        assertEquals(Arrays.asList("Hello doctor"), messageTexts(list, 1));
    }

    @Test
    public void aNoticeRowOpensWhatItTellsOf() throws Exception {
        BackendServer.start().reset();
        DoctorApplication app = Fragments.signIn();
        IMessageRecordDbOperatorRebuild records = new IMessageRecordDbOperatorRebuild(app);
        records.insertIMessageRecord(notice(1, 25, "{\"patientName\":\"Wang\",\"targetDoctorName\":\"Zhao\",\"appointment_id\":7,\"appointment_tpye\":0}"));
        records.insertIMessageRecord(notice(2, 33, "{\"patientName\":\"Wang\"}"));
        records.insertIMessageRecord(notice(3, 48, "{\"order_method\":\"service/serviceorderdetails\",\"order_id\":\"9\",\"title\":\"Order\",\"price\":\"20\"}"));
        records.insertIMessageRecord(notice(4, 54, "{\"msg\":\"Drugs bought\",\"id\":\"11\"}"));
        records.insertIMessageRecord(notice(5, 20, "{\"targetDoctorname\":\"Zhao\",\"recordid\":\"5\",\"appointment_tpye\":1}"));

        PatientChatActivity chat = Robolectric.buildActivity(PatientChatActivity.class,
                new Intent(app, PatientChatActivity.class).putExtra("patientuid", 52).putExtra("patientname", "Wang")).setup().visible().get();
        RecyclerView list = chat.findViewById(R.id.consult_chat_recycler_view);
        Screens.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);

        Intent appointment = pressNotice(chat, list, 1);
        assertEquals(AppointmentDetailActivity.class.getName(), appointment.getComponent().getClassName());
        assertEquals(7, appointment.getIntExtra("id", 0));
        assertEquals(5, appointment.getIntExtra("transferserver", 0));
        assertEquals(PatientCommentActivity.class.getName(), pressNotice(chat, list, 2).getComponent().getClassName());
        Intent order = pressNotice(chat, list, 3);
        assertEquals(DoctorPaymentsDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(9, order.getIntExtra("service_id", 0));
        Intent drugs = pressNotice(chat, list, 4);
        assertEquals(DrugListsActivity.class.getName(), drugs.getComponent().getClassName());
        assertEquals("11", drugs.getStringExtra("user_buy_prescription_id"));
        Intent visit = pressNotice(chat, list, 5);
        assertEquals(OutPatientDetailActivity.class.getName(), visit.getComponent().getClassName());
        assertEquals(5, visit.getIntExtra("id", 0));
        assertEquals(6, visit.getIntExtra("transferserver", 0));
    }

    @Test
    public void theMorePanelShowsItsCellsAndTheirJobsStart() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/menu/getdialogmenu/", "{\"status\":1,\"data\":[{\"id\":11,\"name\":\"开处方\"},{\"id\":12,\"name\":\"专家\"}]}");
        DoctorApplication app = Fragments.signIn();
        PatientChatActivity chat = Robolectric.buildActivity(PatientChatActivity.class,
                new Intent(app, PatientChatActivity.class).putExtra("patientuid", 52).putExtra("patientname", "Wang")).setup().visible().get();
        Press.on(chat.findViewById(R.id.layout_send_pic));
        SignInServer.settle(() -> chat.findViewById(R.id.chat_menu_gridview) != null);
        GridView cells = chat.findViewById(R.id.chat_menu_gridview);
        Press.shown(cells);
        TextView prescribe = cells.getChildAt(0).findViewById(R.id.tv_chat_menu_name);
        Press.shown(prescribe);
        assertEquals("开处方", prescribe.getText().toString());
        // the page's eight cells, two rows of four, all lie on the panel; the empty ones that fill it stay hidden
        assertEquals(8, cells.getChildCount());
        assertEquals(View.INVISIBLE, cells.getAdapter().getView(2, null, cells).findViewById(R.id.tv_chat_menu_name).getVisibility());

        Press.row(cells, 0);
        Screens.until(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent started = shadowOf(chat).getNextStartedActivity();
        assertEquals(AddPrescriptionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("52", started.getStringExtra("patientuid"));
    }

    /** Presses the notice row at the position as the list shows it; the screen it opens. */
    private static Intent pressNotice(PatientChatActivity chat, RecyclerView list, int position) {
        Press.shown(list);
        list.scrollToPosition(position);
        Screens.idle();
        Press.on(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_chat_special_row));
        Screens.idle();
        return shadowOf(chat).getNextStartedActivity();
    }

    private static IMessageRebuild notice(int order, int method, String json) {
        IMessageRebuild notice = message(52, json);
        notice.method = method;
        notice.dateline += order;
        notice.remoteId = 100 + order;
        return notice;
    }

    private static IMessageRebuild message(int patientUid, String text) {
        IMessageRebuild message = new IMessageRebuild();
        message.fromUid = patientUid;
        message.fromType = 1;
        message.toUid = 1001;
        message.toType = 3;
        message.owner = 1001;
        message.message = text;
        message.remoteId = patientUid;
        message.dateline = System.currentTimeMillis() / 1000;
        return message;
    }

    /** The message texts of the row at the position, bound as the list binds it. */
    private static List<String> messageTexts(RecyclerView list, int position) {
        List<String> texts = Screens.texts(list, position);
        texts.retainAll(Arrays.asList("Hello doctor", "Another patient"));
        return texts;
    }
}
