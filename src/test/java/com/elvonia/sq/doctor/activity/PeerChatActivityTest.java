package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.Fragments;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageRecordDbOperatorRebuild;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** A colleague's chat, opened from the message list: the messages kept with this colleague are shown. */
@RunWith(RobolectricTestRunner.class)
public class PeerChatActivityTest {

    @Test
    public void theKeptMessagesWithTheColleagueAreShown() throws Exception {
        BackendServer.start().reset();
        DoctorApplication app = Fragments.signIn();
        IMessageRecordDbOperatorRebuild records = new IMessageRecordDbOperatorRebuild(app);
        records.insertIMessageRecord(message(2002, "Hello doctor"));
        records.insertIMessageRecord(message(2003, "Another colleague"));

        PeerChatActivity chat = Robolectric.buildActivity(PeerChatActivity.class,
                new Intent(app, PeerChatActivity.class).putExtra("doctoruid", 2002).putExtra("doctorname", "Dr Wang")).setup().get();
        RecyclerView list = chat.findViewById(R.id.peer_chat_listView);
        // the header row, then this colleague's message only
        Screens.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Hello doctor"), messageTexts(list, 1));
    }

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
        texts.retainAll(Arrays.asList("Hello doctor", "Another colleague"));
        return texts;
    }
}
