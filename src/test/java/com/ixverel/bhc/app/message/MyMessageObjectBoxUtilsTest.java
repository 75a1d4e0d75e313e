package com.ixverel.bhc.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixverel.bhc.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The message list's store (ObjectBox, opened by the app's start): one row a message type, whose
 * unread count adds up as messages come and goes down as they are read; patient reports read down
 * to none say so.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMessageObjectBoxUtilsTest {

    @Test
    public void messagesOfATypeAddUpAndReadingThemDownClearsTheUnreadMark() {
        MyMessageObjectBoxUtils store = MyMessageObjectBoxUtils.getInstance();
        store.removeAll();
        MessageDao first = new MessageDao(MessageType.PATIENT_REPORTS, "report 1", 2, "10:00");
        first.title = "Reports";
        store.addMessage(first);
        store.addMessage(new MessageDao(MessageType.PATIENT_REPORTS, "report 2", 3, "10:05"));

        assertEquals(1, store.findAllMessage().size());
        MessageDao reports = store.findMessage(MessageType.PATIENT_REPORTS);
        assertEquals(5, reports.redNumber);
        assertEquals("Reports", reports.title);
        assertEquals("report 2", reports.content);
        assertTrue(store.findUnReadMessage());

        store.updateMessage(MessageType.PATIENT_REPORTS, 2);
        assertEquals(3, store.findMessage(MessageType.PATIENT_REPORTS).redNumber);
        store.updateMessage(MessageType.PATIENT_REPORTS, 3);

        reports = store.findMessage(MessageType.PATIENT_REPORTS);
        assertEquals(0, reports.redNumber);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.bhc_no_un_processed_report_information),
                reports.content);
        assertEquals("", reports.timestamp);
        assertFalse(store.findUnReadMessage());
    }
}
