/*
 * Tests the older home's message tab against chat snapshots written straight into the database.
 * Each test starts the stub backend and resets it, signs the doctor in through Fragments, stores
 * at most one snapshot, then builds MainActivity and finds the tab's fragment by its tag. The
 * list's adapter counts the header as a row, so one stored chat gives a count of 2 and that chat
 * sits at position 1, while position 0 is the header. Started activities are read back from the
 * home's shadow, and the chat screens are then built from those intents so their titles can be
 * checked.
 */
package com.elvonia.sq.doctor.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.ElvoniaCaptureActivity;
import com.elvonia.sq.doctor.activity.MainActivity;
import com.elvonia.sq.doctor.activity.PatientChatActivity;
import com.elvonia.sq.doctor.activity.PeerChatActivity;
import com.elvonia.sq.doctor.dao.bean.IMessageSnapshotRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageSnapShotDbOperatorRebuild;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.ixverel.bhc.my.MyScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * The older home's message tab: the chats stored in the database are listed under the header, and
 * one opens its chat, titled with the patient's or colleague's name; the header names the tab and
 * its scan opens the scanner.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    /**
     * One patient chat with two unread messages must show at position 1 with its name, message and
     * badge, then open PatientChatActivity for uid 31, and that screen must be titled with the
     * stored name.
     */
    @Test
    public void theStoredChatsAreListedAndOneOpensItsChat() throws Exception {
        BackendServer.start().reset();
        Fragments.signIn();
        IMessageSnapshotRebuild snapshot = new IMessageSnapshotRebuild();
        snapshot.uidSnapshoot = 31;
        snapshot.usernameSnapshoot = "Alice";
        snapshot.msgType = 1;
        snapshot.message = "Hello doctor";
        snapshot.missCount = 2;
        // Written before the home is built, so the tab finds the chat when it first loads its
        // list.
        new IMessageSnapShotDbOperatorRebuild(RuntimeEnvironment.getApplication()).insertIMessageSnapshot(snapshot);
        MainActivity home = Fragments.home();
        MessageFragment messages = (MessageFragment) home.getSupportFragmentManager().findFragmentByTag("messageFragment");
        ListView list = messages.getView().findViewById(R.id.fragment_message_listview);
        // Two rows in all: the header at position 0 and the one stored chat at 1.
        Fragments.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        Press.shown(list);
        // a row as a user reads it before opening it (opening marks it read): the name and time on a
        // line, the message under them, the unread count on a badge, and several rows to the window
        Fragments.until(() -> list.getChildAt(1 - list.getFirstVisiblePosition()) != null);
        // getChildAt takes an index among the laid-out children, not an adapter position, so
        // subtracting the first visible position turns position 1 into that index; with nothing
        // scrolled it is child 1.
        View row = list.getChildAt(1 - list.getFirstVisiblePosition());
        TextView name = row.findViewById(R.id.message_fragment_name);
        assertEquals("Alice", name.getText().toString());
        TextView unread = row.findViewById(R.id.message_fragment_msg_tips);
        Press.shown(unread);
        assertEquals("2", unread.getText().toString());
        // The badge must have a drawable behind its count, not bare text.
        assertNotNull(unread.getBackground());
        assertEquals(name.getTop(), row.findViewById(R.id.message_fragment_time).getTop());
        assertTrue(name.getBottom() <= row.findViewById(R.id.message_fragment_msg).getTop());
        // At least five rows of this height fit in the window's decor view.
        assertTrue(row.getHeight() * 5 <= home.getWindow().getDecorView().getHeight());

        Press.row(list, 1);
        Fragments.idle();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(PatientChatActivity.class.getName(), chat.getComponent().getClassName());
        // The snapshot's uid travels as the patientuid extra; 0 is the default when the extra is
        // missing, so a wrong key fails here.
        assertEquals(31, chat.getIntExtra("patientuid", 0));
        // the chat is titled with the patient's name
        TextView title = (TextView) ((ActivityHeaderView) Robolectric.buildActivity(PatientChatActivity.class, chat).setup().visible().get()
                .findViewById(R.id.activityHeaderView)).getView(ActivityHeaderView.Component.TITLE);
        Press.shown(title);
        assertEquals("Alice", title.getText().toString());
    }

    @Test
    public void aColleaguesRowOpensTheChatTitledWithTheColleaguesName() throws Exception {
        BackendServer.start().reset();
        Fragments.signIn();
        IMessageSnapshotRebuild snapshot = new IMessageSnapshotRebuild();
        snapshot.uidSnapshoot = 2002;
        snapshot.usernameSnapshoot = "王医生";
        snapshot.msgType = 3; // a family doctor's chat with a family doctor
        snapshot.message = "会诊改到周五";
        new IMessageSnapShotDbOperatorRebuild(RuntimeEnvironment.getApplication()).insertIMessageSnapshot(snapshot);
        MainActivity home = Fragments.home();
        // Same lookup as the first test, by the fragment's tag, without keeping the fragment.
        ListView list = home.getSupportFragmentManager().findFragmentByTag("messageFragment").getView().findViewById(R.id.fragment_message_listview);
        Fragments.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        Press.row(list, 1);
        Fragments.idle();
        Intent chat = shadowOf(home).getNextStartedActivity();
        // A snapshot of type 3 must open PeerChatActivity rather than PatientChatActivity.
        assertEquals(PeerChatActivity.class.getName(), chat.getComponent().getClassName());
        TextView title = (TextView) ((ActivityHeaderView) Robolectric.buildActivity(PeerChatActivity.class, chat).setup().visible().get()
                .findViewById(R.id.activityHeaderView)).getView(ActivityHeaderView.Component.TITLE);
        Press.shown(title);
        assertEquals("王医生", title.getText().toString());
    }

    @Test
    public void aTapOnTheListsHeaderOpensNoChat() throws Exception {
        BackendServer.start().reset();
        Fragments.signIn();
        MainActivity home = Fragments.home();
        ListView list = home.getSupportFragmentManager().findFragmentByTag("messageFragment").getView().findViewById(R.id.fragment_message_listview);
        // Only waits for the adapter: with no stored chat the list holds just its header.
        Fragments.until(() -> list.getAdapter() != null);

        Press.row(list, 0);
        Fragments.idle();
        // Pressing the header must start nothing from the home.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void theHeaderSaysWhereTheDoctorIsAndItsScanOpensTheScanner() throws Exception {
        BackendServer.start().reset();
        // Camera and storage permissions are granted before the home starts, so the press on the
        // scan is checked with them already held.
        shadowOf(Fragments.signIn()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = Fragments.home();
        // The header's title must show the message tab's name from the app's strings.
        Press.shown(MyScreens.withText(home.findViewById(R.id.head_view_title), home.getString(R.string.home_old_tab_message)));

        Press.on(home.findViewById(R.id.headview_title_right));
        Fragments.idle();
        // The right-hand button of the header starts ElvoniaCaptureActivity.
        assertEquals(ElvoniaCaptureActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
