/*
 * Runs CreateGroupChatActivity under Robolectric against a local BackendServer. The server's
 * mutual-peers answer holds one peer, uid 2002, and no non-mutual peers. Both tests save a
 * logged-in account, build the screen through setup, and wait until the shows helper finds the
 * peer's name anywhere in the window. The first test checks the title and the order of tick,
 * avatar and name in the row, then presses the header's right button with nothing ticked and
 * expects the invite-member toast. The second ticks list row 1 before the same press and expects a
 * MessageDialog with the not-connected text, with no BHCCommonLoadingDialog left among the
 * fragments.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import com.ixverel.bhc.base.widget.dialog.BHCCommonLoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubs.backend.BackendServer;

/**
 * A new group chat, which the peer tab opens: with no peers stored the doctor's mutual peers come
 * from the server, a group with no member ticked is refused, and one asked for with no chat
 * connection warns and does not stay loading.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupChatActivityTest {

    /**
     * Depth-first search of a view tree. It returns true as soon as a TextView's text equals the
     * given string character for character, so styled text still matches. A ViewGroup is searched
     * child by child, and any other view, or a tree with no match, gives false. For example, from
     * the decor view it finds the peer's name inside a list row however deeply that row is nested.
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
    public void listsTheMutualPeersAndRefusesAGroupWithoutMembers() throws InterruptedException {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // The data carries a mutual list with one peer and an empty non-mutual list, so the only
        // name the screen can show is that peer's.
        backend.answer("/doctoruser/mutualfollowdoctors/", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"mutualdoctoruserlist\":"
                + "[{\"doctoruid\":2002,\"doctorname\":\"Doctor Wang\"}],\"nomutualdoctoruserlist\":[]}}");
        // Called only so the Robolectric application is in place before the static
        // DoctorApplication.getApp is read.
        RuntimeEnvironment.getApplication();
        DoctorApplication app = DoctorApplication.getApp();
        Account account = new Account();
        account.doctoruid = 1001;
        account.doctorname = "Doctor Li";
        // initPref runs before saveAccount. The saved account, uid 1001, is the doctor the screen
        // acts for.
        app.getAccountKeeper().initPref();
        app.getAccountKeeper().saveAccount(account);

        CreateGroupChatActivity create = Robolectric.buildActivity(CreateGroupChatActivity.class,
                new Intent(app, CreateGroupChatActivity.class)).setup().get();
        View root = create.getWindow().getDecorView();
        // The list arrives from the server asynchronously, so rows are searched only once the name
        // has appeared.
        Screens.until(() -> shows(root, "Doctor Wang"));
        TitleBar.heads(create, "发起群聊");
        // the peer's tick, avatar and name lie side by side in the row
        ArrayList<View> names = new ArrayList<>();
        root.findViewsWithText(names, "Doctor Wang", View.FIND_VIEWS_WITH_TEXT);
        // The row is taken to be the name view's direct parent, and the tick and avatar are looked
        // up inside that same row.
        View row = (View) names.get(0).getParent();
        assertTrue(Screens.sideBySide(row.findViewById(R.id.item_group_chat_peer_list_iv_checked), row.findViewById(R.id.item_group_chat_peer_list_avatar)));
        assertTrue(Screens.sideBySide(row.findViewById(R.id.item_group_chat_peer_list_avatar), names.get(0)));

        // Nothing has been ticked yet, which is the case the toast below answers.
        Press.on(create.headerView.getView(ActivityHeaderView.Component.RIGHT));
        Screens.idle();
        assertEquals(create.getString(R.string.please_invite_group_member), ShadowToast.getTextOfLatestToast());
    }
    @Test
    public void aGroupAskedWithoutAChatConnectionIsNotLeftLoading() throws InterruptedException {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/doctoruser/mutualfollowdoctors/", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"mutualdoctoruserlist\":"
                + "[{\"doctoruid\":2002,\"doctorname\":\"Doctor Wang\"}],\"nomutualdoctoruserlist\":[]}}");
        RuntimeEnvironment.getApplication();
        DoctorApplication app = DoctorApplication.getApp();
        Account account = new Account();
        account.doctoruid = 1001;
        account.doctorname = "Doctor Li";
        app.getAccountKeeper().initPref();
        app.getAccountKeeper().saveAccount(account);

        CreateGroupChatActivity create = Robolectric.buildActivity(CreateGroupChatActivity.class,
                new Intent(app, CreateGroupChatActivity.class)).setup().get();
        View root = create.getWindow().getDecorView();
        Screens.until(() -> shows(root, "Doctor Wang"));
        // no chat server answers here: the group is asked for while the chat is not connected
        Press.row((ListView) create.findViewById(R.id.activity_create_group_chat_peet_list), 1);
        Press.on(create.headerView.getView(ActivityHeaderView.Component.RIGHT));
        // The wait ends only when the latest dialog is a MessageDialog and is showing.
        Screens.until(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog().isShowing());

        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), create.getString(R.string.websocket_not_connected)));
        // Every fragment still attached is checked, so a loading dialog that was shown and never
        // dismissed fails here.
        for (Fragment shown : create.getSupportFragmentManager().getFragments()) {
            assertFalse(shown instanceof BHCCommonLoadingDialog);
        }
    }
}
