/*
 * Drives the single-chat screen under Robolectric against the stubbed backend from ImTestApp. Each
 * test starts IM logged in as doctor 1001, opens a ChatActivity for another doctor through open,
 * and then acts on its views or feeds it a message from the IM server. It then polls with
 * ImTestApp.await until the chat adapter's list, the notifications or the IM manager show the
 * outcome. Every screen opened records its controller in the static OPENED list, which
 * closeScreens tears down after each test. The upload tests look for the stub's file URL among
 * message contents.
 */
package com.ixverel.bhc.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.elvonia.sq.doctor.Press;
import com.ixverel.bhc.im.ImTestApp;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.bean.IMMsgStatus;
import com.ixverel.bhc.im.bean.Session;
import com.ixverel.bhc.im.manager.IxveRelIM;
import com.ixverel.bhc.im.widget.ChatSmartRecyclerView;
import com.ixverel.bhc.im.widget.dialog.RecordVoiceDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import stubs.backend.BackendServer;

/**
 * A single chat between doctors: text sent from the screen and received from the IM server, the
 * session list that they make, an image and a voice note uploaded and then sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /** The screens a test opened: closed after it, so that no layout pass of theirs runs into the next test's start. */
    private static final List<ActivityController<ChatActivity>> OPENED = new ArrayList<>();

    /**
     * Runs after each test, pass or fail; a screen that a test took out of OPENED itself, as the
     * notification test does with its first screen, is not touched here.
     */
    @After
    public void closeScreens() {
        // Walks each screen back down in the lifecycle order, pause before stop before destroy.
        for (ActivityController<ChatActivity> screen : OPENED) {
            screen.pause().stop().destroy();
        }
        // The list is static, so without clearing it the next test's closeScreens would meet these
        // destroyed controllers again.
        OPENED.clear();
    }

    /**
     * Builds the intent the chat screen reads: chat id 2002, for example, gives other id "g2002",
     * name "Doctor 2002" and role 2, the same shape that ImTestApp.receiveText writes into its
     * attachment (from_id "g" plus id, from_type 2).
     */
    private static ChatActivity open(long chatId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("im_key_chat_id", chatId);
        intent.putExtra("im_key_other_id", "g" + chatId);
        intent.putExtra("im_key_chat_name", "Doctor " + chatId);
        intent.putExtra("im_key_chat_role", 2);
        // setup runs create, start, postCreate, resume and visible, so the activity returned
        // already has its views; the controller is kept for closeScreens.
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        OPENED.add(screen);
        return screen.get();
    }

    /**
     * Reaches the adapter inside the custom list widget and copies its data into a new list, so
     * callers iterate a snapshot that a reload on the main looper cannot change under them.
     */
    private static List<ChatMessage> shown(ChatActivity chat) {
        ChatSmartRecyclerView list = chat.findViewById(R.id.im_chat_recycler_view);
        return new ArrayList<>(((ChatAdapter) list.getRecyclerView().getAdapter()).getDatas());
    }

    /**
     * Matches exact content only; the image and voice tests pass the uploaded file's URL here.
     */
    private static boolean shows(ChatActivity chat, String content) {
        for (ChatMessage message : shown(chat)) {
            if (content.equals(message.getContent())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void sentTextIsShownAndInputCleared() {
        ImTestApp.startLoggedIn();
        ChatActivity chat = open(2002);
        // The chat's first load ends before the send: a late result of it (read before the send)
        // would replace the list that the send's reload shows.
        View list = chat.findViewById(R.id.im_chat_recycler_view);
        ImTestApp.await(list::isShown);
        EditText input = chat.findViewById(R.id.chat_edit_view_input);
        input.setText("hello there");
        // The send completes through work on the IM stack, so its result is awaited rather than
        // checked right after the press.
        Press.on(chat.findViewById(R.id.chat_edit_view_send));

        ImTestApp.await(() -> shows(chat, "hello there"));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void receivedTextIsShownAndRead() {
        ImTestApp.startLoggedIn();
        ChatActivity chat = open(2003);
        // The chat's first load ends before the message comes: its result replaces the list.
        View list = chat.findViewById(R.id.im_chat_recycler_view);
        ImTestApp.await(list::isShown);
        // Sender 2003 is this chat's own partner and the receiver is 1001, so the message belongs
        // to the open chat, not to a new session.
        ImTestApp.receiveText(2003, "hi back");

        ImTestApp.await(() -> shows(chat, "hi back"));
        // Zero unread shows the open chat marked the incoming message read as it showed it.
        assertEquals(0, IxveRelIM.get().getUnReadMessageNum());
    }

    /** A notification for another chat, tapped over an open chat, opens that chat: its own messages then raise none. */
    @Test
    public void chatOpenedFromANotificationRaisesNoNotificationForItsOwnMessages() {
        ImTestApp.startLoggedIn();
        ChatActivity first = open(2010);
        View list = first.findViewById(R.id.im_chat_recycler_view);
        ImTestApp.await(list::isShown);
        NotificationManager manager = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        // Sender 2011 is not the open chat 2010, so a notification is raised; await polls until
        // exactly one is posted.
        ImTestApp.receiveText(2011, "are you there");
        ImTestApp.await(() -> notifications.size() == 1);

        // The intent saved in the notification's PendingIntent is what tapping it would deliver.
        Intent tapped = shadowOf(notifications.getAllNotifications().get(0).contentIntent).getSavedIntent();
        // Removed from OPENED so that closeScreens does not close it again after it is destroyed
        // below.
        ActivityController<ChatActivity> firstScreen = OPENED.remove(0);
        // The tapped intent reaches the open chat as a new intent; the activity it then starts is
        // read back from the first screen's shadow and set up as the second screen.
        firstScreen.pause().newIntent(tapped);
        ActivityController<ChatActivity> second = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(first).getNextStartedActivity()).setup();
        OPENED.add(second);
        // The first screen is stopped and destroyed only after the second screen is set up.
        firstScreen.stop().destroy();
        ImTestApp.await(second.get().findViewById(R.id.im_chat_recycler_view)::isShown);
        // Clears the first notification so the final size check counts only what the second
        // message raises.
        manager.cancelAll();
        ImTestApp.receiveText(2011, "still there");

        ImTestApp.await(() -> shows(second.get(), "still there"));
        // Zero shows the chat now open for 2011 kept its own message from raising a notification.
        assertEquals(0, notifications.size());
    }

    @Test
    public void sessionListIsNewestFirstWithUnreadCounts() {
        ImTestApp.startLoggedIn();
        // Three messages from two doctors, 3002's last; no chat screen is open, so all of them
        // stay unread.
        ImTestApp.receiveText(3001, "first");
        ImTestApp.receiveText(3002, "second");
        ImTestApp.receiveText(3002, "third");

        // Expected: 3002 first with its latest content "third" and 2 unread, then 3001; the total
        // unread is 1 + 2 = 3.
        List<Session> sessions = IxveRelIM.get().syncSessionList();
        assertEquals(3002, sessions.get(0).getSessionId());
        assertEquals("third", sessions.get(0).getContent());
        assertEquals(2, sessions.get(0).getUnreadNum());
        assertEquals(3001, sessions.get(1).getSessionId());
        assertEquals(3, IxveRelIM.get().getUnReadMessageNum());
    }

    /**
     * Canned upload reply shared by the image and voice tests: status 1 with a file id, a URL and
     * a 40 by 30 size; that URL is what the tests then look for in the chat.
     */
    private static final String UPLOADED = "{\"status\":1,\"msg\":\"\",\"data\":{\"kanoId\":\"k1\","
            + "\"kanoUrl\":\"http://127.0.0.1/files/k1\",\"width\":40,\"height\":30}}";

    @Test
    public void pickedImageIsUploadedThenSent() throws Exception {
        BackendServer backend = ImTestApp.startLoggedIn();
        // Answers only the image upload path; the voice test answers its own path.
        backend.answer("/upload/chatImage", UPLOADED);
        ChatActivity chat = open(2004);
        // A real 40 by 30 PNG written to the activity's cache directory is what the picker hands
        // back.
        File picture = new File(chat.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        // Returns the file path as the picker's result would: request code 100, RESULT_OK and the
        // paths in a string list under the extra "data".
        shadowOf(chat).callOnActivityResult(100, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", picked));

        ImTestApp.await(() -> shows(chat, "http://127.0.0.1/files/k1"));
        // One request on the upload path shows the image was uploaded once before the send.
        assertEquals(1, backend.received("/upload/chatImage").size());
    }

    @Test
    public void recordedVoiceNoteIsUploadedThenSent() throws Exception {
        BackendServer backend = ImTestApp.startLoggedIn();
        backend.answer("/upload/voice/", UPLOADED);
        ChatActivity chat = open(2005);
        // Starting the recording sets up the record dialog whose file path is read below through
        // reflection.
        chat.onVoiceStart();
        // The recorder measures a note's length in wall-clock seconds.
        Thread.sleep(1100);
        // The microphone's part: what the recorder wrote to the dialog's file.
        Field dialog = ChatActivity.class.getDeclaredField("mRecordVoiceDialog");
        dialog.setAccessible(true);
        String recording = ((RecordVoiceDialog) dialog.get(chat)).getFilePath();
        try (FileOutputStream out = new FileOutputStream(recording)) {
            // Writes 4096 zero bytes so the recording's file exists and is not empty when the
            // recording ends.
            out.write(new byte[4096]);
        }
        // Ends the recording; after the 1100 ms sleep above the last assertion expects a voice
        // length of 1.
        chat.onVoiceEnd();

        ImTestApp.await(() -> shows(chat, "http://127.0.0.1/files/k1"));
        assertEquals(1, backend.received("/upload/voice/").size());
        // The voice note is the newest message, so it is read from the end of the snapshot.
        assertEquals(1, shown(chat).get(shown(chat).size() - 1).getVoiceLength());
    }

    @Test
    public void textOverFiveHundredCharactersIsRefusedWithNotice() {
        ImTestApp.startLoggedIn();
        ChatActivity chat = open(2008);
        EditText input = chat.findViewById(R.id.chat_edit_view_input);
        // 501 'a' characters, one over a limit of 500, made by replacing the NUL characters of a
        // fresh char array.
        String tooLong = new String(new char[501]).replace('\0', 'a');
        input.setText(tooLong);
        Press.on(chat.findViewById(R.id.chat_edit_view_send));

        // Any DialogFragment on the screen counts as the notice, so await waits until one is
        // added.
        ImTestApp.await(() -> chat.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof DialogFragment));
        // Refused means nothing reached the message list or the session list, and the text stays
        // in the input.
        assertTrue(shown(chat).isEmpty());
        assertTrue(IxveRelIM.get().syncSessionList().isEmpty());
        assertEquals(tooLong, input.getText().toString());
    }

    @Test
    public void failedUploadLeavesImageMarkedFailed() throws Exception {
        BackendServer backend = ImTestApp.startLoggedIn();
        // The image upload answers HTTP 500 with an empty JSON object.
        backend.answer("/upload/chatImage", 500, "{}");
        ChatActivity chat = open(2009);
        File picture = new File(chat.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        shadowOf(chat).callOnActivityResult(100, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", picked));

        // The image still shows as the only message, marked with the failed-send status rather
        // than dropped.
        ImTestApp.await(() -> shown(chat).size() == 1
                && shown(chat).get(0).getStatus() == IMMsgStatus.MSG_STATUS_SEND_FAILED);
    }
}
