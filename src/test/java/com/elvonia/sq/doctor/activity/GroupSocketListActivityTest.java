/*
 * Seeds a signed-in account and one stored group snapshot into the local database, opens the group
 * list in its local mode and taps its only row. It checks that the tap starts the group chat with
 * that group's id and name and that the list finishes itself. The steps run in a fixed order:
 * account, then snapshot, then the activity. The tap waits until the adapter reports exactly one
 * row.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.contants.GroupListType;
import com.elvonia.sq.doctor.dao.bean.IMessageSnapshotRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageSnapShotDbOperatorRebuild;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The doctor's stored groups, which the new group chat's group count opens: a group opens its chat. */
@RunWith(RobolectricTestRunner.class)
public class GroupSocketListActivityTest {

    @Test
    public void aStoredGroupOpensItsChat() throws InterruptedException {
        // The returned application is unused; the app singleton is read through
        // DoctorApplication.getApp() on the next line.
        RuntimeEnvironment.getApplication();
        DoctorApplication app = DoctorApplication.getApp();
        Account account = new Account();
        account.doctoruid = 1001;
        // initPref runs before saveAccount, and the saved account carries doctor uid 1001.
        app.getAccountKeeper().initPref();
        app.getAccountKeeper().saveAccount(account);
        IMessageSnapshotRebuild group = new IMessageSnapshotRebuild();
        // The chat intent is later checked against groupId 31 and this name; msgType 5 is set but
        // never asserted.
        group.msgType = 5;
        group.groupId = 31;
        group.groupName = "Cardiology";
        new IMessageSnapShotDbOperatorRebuild(app).insertIMessageSnapshot(group);

        GroupSocketListActivity list = Robolectric.buildActivity(GroupSocketListActivity.class,
                new Intent(app, GroupSocketListActivity.class).putExtra("groupListType", GroupListType.GroupList_Local)).setup().get();
        ListView groups = list.findViewById(R.id.common_listview);
        // The row is pressed only after the adapter exists and counts one row, so Press.row at
        // index 0 hits the inserted group.
        Screens.until(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 1);

        Press.row(groups, 0);
        Screens.idle();
        // If the tap started nothing, this is null and the next line fails with a
        // NullPointerException rather than an assertion message.
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(GroupChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(31, chat.getIntExtra("groupId", 0));
        assertEquals("Cardiology", chat.getStringExtra("groupname"));
        // Besides starting the chat, the list must be finishing.
        assertTrue(list.isFinishing());
    }
}
