/*
 * Stores chat records with two colleagues in the message database and opens the chat with one of
 * them. It checks that the list shows a header row and that colleague's message only. A second
 * test opens the more panel and its picture entry, which starts the gallery for a result. Messages
 * are built by a helper addressed to uid 1001, and list rows are read through Screens.texts.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.Fragments;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageRecordDbOperatorRebuild;
import com.ixverel.bhc.base.ahbase.picture.gallery.GalleryActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.BackendServer;

/** A colleague's chat, opened from the message list: the messages kept with this colleague are shown. */
@RunWith(RobolectricTestRunner.class)
public class PeerChatActivityTest {

    @Test
    public void theKeptMessagesWithTheColleagueAreShown() throws Exception {
        BackendServer.start().reset();
        DoctorApplication app = Fragments.signIn();
        // Two records come from different colleagues, uids 2002 and 2003, so the chat for 2002
        // must leave the other one out.
        IMessageRecordDbOperatorRebuild records = new IMessageRecordDbOperatorRebuild(app);
        records.insertIMessageRecord(message(2002, "Hello doctor"));
        records.insertIMessageRecord(message(2003, "Another colleague"));

        // The doctoruid extra of 2002 picks the colleague whose records are shown.
        PeerChatActivity chat = Robolectric.buildActivity(PeerChatActivity.class,
                new Intent(app, PeerChatActivity.class).putExtra("doctoruid", 2002).putExtra("doctorname", "Dr Wang")).setup().get();
        RecyclerView list = chat.findViewById(R.id.peer_chat_listView);
        // the header row, then this colleague's message only
        Screens.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        Press.shown(list);
        // Position 1 is the first row after the header.
        assertEquals(Arrays.asList("Hello doctor"), messageTexts(list, 1));
    }

    @Test
    public void theMorePanelsPictureEntryOpensTheGallery() throws Exception {
        BackendServer.start().reset();
        DoctorApplication app = Fragments.signIn();
        PeerChatActivity chat = Robolectric.buildActivity(PeerChatActivity.class,
                new Intent(app, PeerChatActivity.class).putExtra("doctoruid", 2002).putExtra("doctorname", "Dr Wang")).setup().get();
        Press.on(chat.findViewById(R.id.layout_send_pic));
        ViewGroup more = chat.findViewById(R.id.peer_chat_more_fuction);
        // The second child of the more panel is the picture entry.
        Press.on(more.getChildAt(1));
        Screens.idle();
        ShadowActivity.IntentForResult gallery = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        // The gallery is started for a result with request code 100.
        assertEquals(100, gallery.requestCode);
    }

    /**
     * fromType and toType are both 3, and remoteId reuses the sender's uid, so each sender's
     * record gets its own remote id. dateline is in seconds: the current millis divided by 1000.
     */
    private static IMessageRebuild message(int doctorUid, String text) {
        IMessageRebuild message = new IMessageRebuild();
        message.fromUid = doctorUid;
        message.fromType = 3;
        message.toUid = 1001;
        message.toType = 3;
        message.owner = 1001;
        message.message = text;
        message.remoteId = doctorUid;
        message.dateline = System.currentTimeMillis() / 1000;
        return message;
    }

    /** The message texts of the row at the position, bound as the list binds it. */
    private static List<String> messageTexts(RecyclerView list, int position) {
        List<String> texts = Screens.texts(list, position);
        // retainAll keeps only the two known message texts, in row order, dropping any other text
        // the row shows.
        texts.retainAll(Arrays.asList("Hello doctor", "Another colleague"));
        return texts;
    }
}
