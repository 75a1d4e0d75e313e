/*
 * Exercises the chat and reminder database operators with a doctor signed in. One test stores
 * three messages, two owned by 1001 and one by 1002, and queries them by chatter. The other stores
 * reminders under two type keys and then updates one of the keys. The static helpers build the
 * rows; the message helper sets the owner to 1001 unless it is overwritten.
 */
package com.elvonia.sq.doctor.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elvonia.sq.doctor.bean.RemindMessageVo;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageRecordDbOperatorRebuild;
import com.elvonia.sq.doctor.dao.imp.RemindMessageDbOperator;
import com.elvonia.sq.doctor.service.Chatter;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The app's chat database: a message kept for the signed-in doctor (its owner) is found for its conversation
 * (whichever side sent it), not for another one, and not one kept for another doctor on the same phone.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRecordStoreTest {

    @Test
    public void messagesAreKeptPerConversationAndPerDoctor() {
        Application app = RuntimeEnvironment.getApplication();
        SignedInDoctor.signIn();
        IMessageRecordDbOperatorRebuild records = new IMessageRecordDbOperatorRebuild(app);
        IMessageRebuild fromPatient = message(42, 1, 1001, 0, "hello doctor", 1L);
        IMessageRebuild toPatient = message(1001, 0, 42, 1, "hello patient", 2L);
        // Each insert is expected to return a positive value; 0 or less fails the test.
        assertTrue(records.insertIMessageRecord(fromPatient) > 0);
        assertTrue(records.insertIMessageRecord(toPatient) > 0);
        IMessageRebuild otherDoctors = message(42, 1, 1002, 0, "other doctor", 3L);
        // Same sender and receiver as fromPatient, but owned by doctor 1002, so it must not come
        // back in 1001's conversation.
        otherDoctors.owner = 1002;
        assertTrue(records.insertIMessageRecord(otherDoctors) > 0);

        List<IMessageRebuild> conversation = records.queryIMessageRecordByChatter(new Chatter(1, 42, "p", 0, 0));
        // Two rows come back: the patient's message and the reply, whichever side sent them,
        // without 1002's row.
        assertEquals(2, conversation.size());
        assertTrue(conversation.get(0).message.startsWith("hello"));
        // A chatter built with uid 43 matches none of the stored rows.
        assertEquals(0, records.queryIMessageRecordByChatter(new Chatter(1, 43, "q", 0, 0)).size());
    }

    @Test
    public void updatingAReminderLeavesThePatientsRemindersOfAnotherType() {
        SignedInDoctor.signIn();
        RemindMessageDbOperator reminders = new RemindMessageDbOperator(RuntimeEnvironment.getApplication());
        reminders.insertRemindMessage("doctor_health_warning_list", reminder("Blood pressure high"));
        reminders.insertRemindMessage("vaccine_remind", reminder("Vaccine due"));
        // Updating under the warning key must leave the row stored under the vaccine key
        // untouched.
        reminders.updatePatientRemind("doctor_health_warning_list", reminder("Blood pressure normal"));

        List<RemindMessageVo> vaccines = reminders.queryAllRemindMessage("vaccine_remind");
        assertEquals(1, vaccines.size());
        assertEquals("Vaccine due", vaccines.get(0).getTitle());
    }

    /**
     * Every reminder uses user 31 of type 1, so reminders differ only by their type key and title.
     */
    private static RemindMessageVo reminder(String title) {
        RemindMessageVo reminder = new RemindMessageVo();
        reminder.setUserId(31);
        reminder.setUserType(1);
        reminder.setTitle(title);
        return reminder;
    }

    private static IMessageRebuild message(int fromUid, int fromType, int toUid, int toType, String text, long cid) {
        IMessageRebuild message = new IMessageRebuild();
        message.fromUid = fromUid;
        message.fromType = fromType;
        message.toUid = toUid;
        message.toType = toType;
        message.message = text;
        message.cid = cid;
        // dateline is given the same value as cid, 1 to 3 in insert order.
        message.dateline = cid;
        message.owner = 1001;
        return message;
    }
}
