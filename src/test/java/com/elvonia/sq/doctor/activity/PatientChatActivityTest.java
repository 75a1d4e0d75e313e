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
                new Intent(app, PatientChatActivity.class).putExtra("patientuid", 52).putExtra("patientname", "Wang")).setup().get();
        RecyclerView list = chat.findViewById(R.id.consult_chat_recycler_view);
        // the header row, then this patient's message only
        Screens.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Hello doctor"), messageTexts(list, 1));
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
