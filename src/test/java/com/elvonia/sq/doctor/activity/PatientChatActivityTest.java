/*
 * Signs a doctor in through Fragments.signIn and seeds the local message records, then opens the
 * chat for patient 52. The tests check that only this patient's kept messages are listed and that
 * the two sides sit beside their faces. They also check that each notice row opens the screen its
 * method names, and that the more panel is built from the menu answer, including a menu with no
 * cell for this chat. The last test sends texts over a websocket and checks that each sending mark
 * clears when the server confirms. message builds patient-to-doctor records and notice builds on
 * it. The remaining helpers read positions, pictures and texts back from the list.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.Fragments;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageRecordDbOperatorRebuild;
import com.ixverel.bhc.user.SignInServer;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** A patient's chat, opened from the message list: the messages kept for this patient are shown. */
@RunWith(RobolectricTestRunner.class)
public class PatientChatActivityTest {
    /**
     * Base64 text decoded at run time into the bytes both avatar paths serve as image/png.
     */
    private static final String FACE = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    @Test
    public void theKeptMessagesOfThePatientAreShown() throws Exception {
        // Started and reset even though no answer is needed, so nothing set earlier on the server
        // reaches this screen.
        BackendServer.start().reset();
        DoctorApplication app = Fragments.signIn();
        // Records are written straight to the local store that the chat reads when it opens.
        IMessageRecordDbOperatorRebuild records = new IMessageRecordDbOperatorRebuild(app);
        records.insertIMessageRecord(message(52, "Hello doctor"));
        // A record from patient 53, which must not appear in patient 52's chat.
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
    public void theDoctorsOwnTextsSitOnTheRightAndThePatientsOnTheLeftBesideTheirFaces() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Decoded once and served on both avatar paths.
        byte[] face = java.util.Base64.getDecoder().decode(FACE);
        backend.answer("/user/avatar/", "image/png", face);
        backend.answer("/doctoruser/avatar/", "image/png", face);
        DoctorApplication app = Fragments.signIn();
        IMessageRecordDbOperatorRebuild records = new IMessageRecordDbOperatorRebuild(app);
        records.insertIMessageRecord(message(52, "Hello doctor"));
        // Reverses message()'s direction: from doctor 1001 (type 3) to patient 52 (type 1). It
        // gets remoteId 60, and its time is one second later so it sorts after the patient's text.
        IMessageRebuild reply = message(1001, "Hello Wang");
        reply.fromType = 3;
        reply.toUid = 52;
        reply.toType = 1;
        reply.remoteId = 60;
        reply.dateline += 1;
        records.insertIMessageRecord(reply);

        PatientChatActivity chat = Robolectric.buildActivity(PatientChatActivity.class,
                new Intent(app, PatientChatActivity.class).putExtra("patientuid", 52).putExtra("patientname", "Wang")).setup().visible().get();
        RecyclerView list = chat.findViewById(R.id.consult_chat_recycler_view);
        // Three rows: the header, the patient's text at position 1 and the doctor's reply at 2.
        Screens.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        Press.shown(list);
        View theirs = list.findViewHolderForAdapterPosition(1).itemView;
        View mine = list.findViewHolderForAdapterPosition(2).itemView;
        ImageView theirFace = theirs.findViewById(R.id.siv_other_head);
        ImageView myFace = mine.findViewById(R.id.siv_me_head);
        Press.shown(theirFace);
        Press.shown(myFace);
        // the patient's text starts at the patient's face on the left, the doctor's ends at the doctor's face on the right
        assertEquals(left(theirFace) + theirFace.getWidth(), left(theirs.findViewById(R.id.tv_msg)));
        // The doctor's text ends exactly at the left edge of the doctor's face.
        assertEquals(left(myFace), left(mine.findViewById(R.id.tv_msg)) + mine.findViewById(R.id.tv_msg).getWidth());
        assertEquals(list.getWidth(), left(myFace) + myFace.getWidth());
        // The pictures arrive over the network, so this waits until both faces hold a bitmap.
        Screens.until(() -> shows(theirFace) && shows(myFace));
    }

    @Test
    public void aNoticeRowOpensWhatItTellsOf() throws Exception {
        BackendServer.start().reset();
        DoctorApplication app = Fragments.signIn();
        IMessageRecordDbOperatorRebuild records = new IMessageRecordDbOperatorRebuild(app);
        // Five notices with methods 25, 33, 48, 54 and 20. Each order adds seconds to the time, so
        // they list at positions 1 to 5 in this order.
        records.insertIMessageRecord(notice(1, 25, "{\"patientName\":\"Wang\",\"targetDoctorName\":\"Zhao\",\"appointment_id\":7,\"appointment_tpye\":0}"));
        records.insertIMessageRecord(notice(2, 33, "{\"patientName\":\"Wang\"}"));
        records.insertIMessageRecord(notice(3, 48, "{\"order_method\":\"service/serviceorderdetails\",\"order_id\":\"9\",\"title\":\"Order\",\"price\":\"20\"}"));
        records.insertIMessageRecord(notice(4, 54, "{\"msg\":\"Drugs bought\",\"id\":\"11\"}"));
        records.insertIMessageRecord(notice(5, 20, "{\"targetDoctorname\":\"Zhao\",\"recordid\":\"5\",\"appointment_tpye\":1}"));

        PatientChatActivity chat = Robolectric.buildActivity(PatientChatActivity.class,
                new Intent(app, PatientChatActivity.class).putExtra("patientuid", 52).putExtra("patientname", "Wang")).setup().visible().get();
        RecyclerView list = chat.findViewById(R.id.consult_chat_recycler_view);
        // Six rows: the header plus the five notices.
        Screens.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);

        Intent appointment = pressNotice(chat, list, 1);
        assertEquals(AppointmentDetailActivity.class.getName(), appointment.getComponent().getClassName());
        assertEquals(7, appointment.getIntExtra("id", 0));
        // The appointment notice opens with transferserver 5, while the visit notice below opens
        // with 6.
        assertEquals(5, appointment.getIntExtra("transferserver", 0));
        assertEquals(PatientCommentActivity.class.getName(), pressNotice(chat, list, 2).getComponent().getClassName());
        Intent order = pressNotice(chat, list, 3);
        assertEquals(DoctorPaymentsDetailActivity.class.getName(), order.getComponent().getClassName());
        // The order id arrives as the string "9" in the notice but is read back as the int 9.
        assertEquals(9, order.getIntExtra("service_id", 0));
        Intent drugs = pressNotice(chat, list, 4);
        assertEquals(DrugListsActivity.class.getName(), drugs.getComponent().getClassName());
        assertEquals("11", drugs.getStringExtra("user_buy_prescription_id"));
        Intent visit = pressNotice(chat, list, 5);
        assertEquals(OutPatientDetailActivity.class.getName(), visit.getComponent().getClassName());
        // The visit's id comes from the notice's recordid "5".
        assertEquals(5, visit.getIntExtra("id", 0));
        assertEquals(6, visit.getIntExtra("transferserver", 0));
    }

    @Test
    public void theMorePanelShowsItsCellsAndTheirJobsStart() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Two menu cells, ids 11 and 12; the first is the prescribing cell pressed below.
        backend.answer("/menu/getdialogmenu/", "{\"status\":1,\"data\":[{\"id\":11,\"name\":\"开处方\"},{\"id\":12,\"name\":\"专家\"}]}");
        DoctorApplication app = Fragments.signIn();
        PatientChatActivity chat = Robolectric.buildActivity(PatientChatActivity.class,
                new Intent(app, PatientChatActivity.class).putExtra("patientuid", 52).putExtra("patientname", "Wang")).setup().visible().get();
        Press.on(chat.findViewById(R.id.layout_send_pic));
        // The panel's grid exists only after the press, so this waits until it can be found.
        SignInServer.settle(() -> chat.findViewById(R.id.chat_menu_gridview) != null);
        GridView cells = chat.findViewById(R.id.chat_menu_gridview);
        Press.shown(cells);
        TextView prescribe = cells.getChildAt(0).findViewById(R.id.tv_chat_menu_name);
        Press.shown(prescribe);
        assertEquals("开处方", prescribe.getText().toString());
        // the page's eight cells, two rows of four, all lie on the panel; the empty ones that fill it stay hidden
        assertEquals(8, cells.getChildCount());
        // Position 2 is a filler cell whose name is INVISIBLE, keeping its space while showing
        // nothing.
        assertEquals(View.INVISIBLE, cells.getAdapter().getView(2, null, cells).findViewById(R.id.tv_chat_menu_name).getVisibility());

        Press.row(cells, 0);
        Screens.until(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent started = shadowOf(chat).getNextStartedActivity();
        assertEquals(AddPrescriptionActivity.class.getName(), started.getComponent().getClassName());
        // The patient uid is passed on as the string "52", though the chat was opened with the int
        // 52.
        assertEquals("52", started.getStringExtra("patientuid"));
    }

    @Test
    public void aMenuWithNoCellForThisChatLeavesTheChatOpen() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // A single cell, id 20, which gives this chat no panel pages.
        backend.answer("/menu/getdialogmenu/", "{\"status\":1,\"data\":[{\"id\":20,\"name\":\"随访\"}]}");
        DoctorApplication app = Fragments.signIn();
        PatientChatActivity chat = Robolectric.buildActivity(PatientChatActivity.class,
                new Intent(app, PatientChatActivity.class).putExtra("patientuid", 52).putExtra("patientname", "Wang")).setup().visible().get();
        ViewPager pages = chat.findViewById(R.id.consult_chat_viewpager);
        Screens.until(() -> pages.getAdapter() != null);
        // Zero pages, and the chat must stay open rather than finish.
        assertEquals(0, pages.getAdapter().getCount());
        assertFalse(chat.isFinishing());
    }

    @Test
    public void eachSentTextLosesItsSendingMarkWhenTheServerConfirmsIt() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // A socket that signs in doctor 1001 and hands back each frame the chat sends.
        DoctorSocket socket = new DoctorSocket(1001);
        backend.answerWebSocket("/websocket", socket);
        DoctorApplication app = Fragments.signIn();
        PatientChatActivity chat = Robolectric.buildActivity(PatientChatActivity.class,
                new Intent(app, PatientChatActivity.class).putExtra("patientuid", 52).putExtra("patientname", "Wang")).setup().visible().get();
        RecyclerView list = chat.findViewById(R.id.consult_chat_recycler_view);
        // Waits for sign-in before typing, so each send goes over an open socket.
        Screens.until(socket::signedIn);
        // Rows 1 and 2, since row 0 is the header.
        for (int row = 1; row <= 2; row++) {
            ((EditText) chat.findViewById(R.id.layout_send_msg_edit)).setText("Text " + row);
            Press.on(chat.findViewById(R.id.layout_send_msg_send));
            Map<String, String> sent = socket.next();
            // Frames other than "send" are skipped until the text's own frame arrives.
            while (!"send".equals(sent.get("action"))) {
                sent = socket.next();
            }
            // An effectively final copy of the loop variable for the lambdas.
            int position = row;
            Screens.until(() -> Screens.sendingMark(list, position).isShown());
            // a mark that shows reads as progress, not as a red error
            int colour = ((GradientDrawable) Screens.sendingMark(list, row).getIndeterminateDrawable()).getColor().getDefaultColor();
            // Red no greater than blue separates a progress colour from a red one.
            assertTrue(Color.red(colour) <= Color.blue(colour));
            // Confirming that exact frame should clear that row's mark.
            socket.confirm(sent);
            Screens.until(() -> !Screens.sendingMark(list, position).isShown());
        }
        assertTrue(Screens.texts(list, 1).contains("Text 1") && Screens.texts(list, 2).contains("Text 2"));
    }

    /**
     * Screen x coordinate, so views in different rows can be compared.
     */
    private static int left(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[0];
    }

    /** The face's picture as the server sent it. */
    private static boolean shows(ImageView face) {
        // Any other drawable type, or a bitmap drawable with no bitmap, gives false.
        return face.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) face.getDrawable()).getBitmap() != null;
    }

    /** Presses the notice row at the position as the list shows it; the screen it opens. */
    private static Intent pressNotice(PatientChatActivity chat, RecyclerView list, int position) {
        Press.shown(list);
        // Scrolling and idling first make the holder exist. getNextStartedActivity consumes the
        // intent, so each call returns only the intent its own press started.
        list.scrollToPosition(position);
        Screens.idle();
        Press.on(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_chat_special_row));
        Screens.idle();
        return shadowOf(chat).getNextStartedActivity();
    }

    private static IMessageRebuild notice(int order, int method, String json) {
        // Built on a patient-52 record. The order shifts the time by seconds and sets remoteId to
        // 100 + order, so the notices are distinct and list in order.
        IMessageRebuild notice = message(52, json);
        notice.method = method;
        notice.dateline += order;
        notice.remoteId = 100 + order;
        return notice;
    }

    /**
     * A record from the patient (type 1) to doctor 1001 (type 3), owned by 1001 and stamped with
     * the current time in seconds. remoteId defaults to the patient uid, so callers that build
     * several records for one uid set their own.
     */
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
        // retainAll keeps only the two seeded texts and drops any other text the row shows.
        texts.retainAll(Arrays.asList("Hello doctor", "Another patient"));
        return texts;
    }
}
