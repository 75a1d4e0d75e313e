/*
 * Seeds the chat database directly, then opens the chat. An account is saved so the app has a
 * signed-in doctor, and a group snapshot plus one sent message for group 31 are inserted through
 * the DAO operators. The activity is then built from the group id with the local list type.
 * shows() walks the decor view for a TextView with the message text, and Screens.until polls it
 * because the messages load after setup.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.contants.GroupListType;
import com.elvonia.sq.doctor.contants.MessageOptionValue;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.dao.bean.IMessageSnapshotRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageRecordDbOperatorRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageSnapShotDbOperatorRebuild;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A group's chat, which the message list opens by the group's id: the stored messages are shown
 * (on a screen tall enough for the header, the list and the edit bar).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class GroupChatActivityTest {

    /**
     * Depth-first search of the view tree that stops at the first match. contentEquals compares
     * the CharSequence directly, so styled text matches too.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void showsTheGroupsStoredMessages() throws InterruptedException {
        // Touches the Robolectric application first so that DoctorApplication.getApp() has an
        // instance to return.
        RuntimeEnvironment.getApplication();
        DoctorApplication app = DoctorApplication.getApp();
        Account account = new Account();
        account.doctoruid = 1001;
        account.doctorname = "Doctor Li";
        app.getAccountKeeper().initPref();
        // The signed-in doctor is 1001, the same id the message's owner is given below.
        app.getAccountKeeper().saveAccount(account);
        IMessageSnapshotRebuild group = new IMessageSnapshotRebuild();
        group.msgType = 5;
        group.groupId = 31;
        group.groupName = "Cardiology";
        group.member = "{\"31001\":\"Doctor Li\",\"32002\":\"Doctor Wang\"}";
        // The snapshot is stored first so the chat can be opened by group id 31 alone.
        new IMessageSnapShotDbOperatorRebuild(app).insertIMessageSnapshot(group);
        IMessageRebuild message = new IMessageRebuild();
        message.owner = 1001;
        message.groupId = 31;
        // Marked as a sent group message, with the group id matching the snapshot's.
        message.groupAction = MessageOptionValue.Group_Option_Send;
        message.fromUid = 2002;
        message.fromType = 3;
        message.fromUsername = "Doctor Wang";
        message.message = "Ward round at nine";
        message.dateline = System.currentTimeMillis() * 10L;
        new IMessageRecordDbOperatorRebuild(app).insertIMessageRecord(message);

        // The intent carries only the group id and the list type; everything else comes from the
        // rows stored above.
        Intent intent = new Intent(app, GroupChatActivity.class).putExtra("groupId", 31)
                .putExtra("groupListType", GroupListType.GroupList_Local);
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();
        View root = chat.getWindow().getDecorView();
        Screens.until(() -> shows(root, "Ward round at nine"));
    }
}
