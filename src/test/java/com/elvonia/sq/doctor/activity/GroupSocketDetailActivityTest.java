/*
 * Runs the group details against a stub backend that also serves the chat socket. openDetails()
 * starts the stub, signs in doctor 3021, stores the group's snapshot, binds MessageService and
 * waits for the socket sign-in. It then opens the chat, taps the header's members image and builds
 * the details from the intent the chat started for a result. DoctorSocket answers frames by
 * action, and next() hands the test the doctor's frames in order; openDetails consumes the first,
 * the "group" ask. button() finds a Button by its text under any view, which is how the test
 * reaches rows and dialog buttons.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;
import com.elvonia.sq.doctor.contants.ChatType;
import com.elvonia.sq.doctor.contants.GroupListType;
import com.elvonia.sq.doctor.contants.MessageOptionValue;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.dao.bean.IMessageSnapshotRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageRecordDbOperatorRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageSnapShotDbOperatorRebuild;
import com.elvonia.sq.doctor.service.Chatter;
import com.elvonia.sq.doctor.service.MessageService;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.SearchEditView;
import com.ixverel.bhc.base.ahstore.account.Account;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/**
 * A group's details, which its chat's header opens: the members come over the chat socket (the
 * owner first, then the tile that adds members), the no-disturb switch is sent, the group's stored
 * messages are cleared, the doctor quits the group, which the server confirms; the add tile's peer
 * picker adds a peer not yet in the group; the owner renames the group and removes a member.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupSocketDetailActivityTest {
    /** This test's doctor, whose socket alone this test answers. */
    private static final int DOCTOR = 3021;
    /**
     * The group's id, shared by the stored snapshot, the socket answers, the stored message
     * records and the Chatter query.
     */
    private static final int GROUP = 41;
    /** The server's end of the socket: the doctor's frames, answered as the server does. */
    private final DoctorSocket socket = new DoctorSocket(DOCTOR).reply("group", group("32002"))
            .reply("group_quit", "{\"action\":\"group_quit\",\"200\":\"ok\",\"groupid\":" + GROUP + "}");

    /** The server's answer to the doctor's ask for the group, whose owner it names ("3" and the doctor's id). */
    private static String group(String owner) {
        // The member field is the members JSON quoted into a string, so the frame carries JSON
        // inside a string. The owner is inserted raw: "32002" makes Doctor Wang the owner, and "3"
        // followed by DOCTOR makes the test's doctor the owner.
        return "{\"action\":\"group\",\"groupid\":" + GROUP + ",\"groupname\":\"Cardiology\",\"owner\":" + owner + ","
                + "\"member\":" + JSONObject.quote(members()) + "}";
    }

    private static String members() {
        // Keys are "3" followed by the uid, the same form the owner uses, and each value is a
        // quoted object with uid and username. That gives two members: 33021 for the doctor and
        // 32002 for Doctor Wang.
        return "{\"3" + DOCTOR + "\":" + JSONObject.quote("{\"uid\":" + DOCTOR + ",\"username\":\"Doctor Li\"}")
                + ",\"32002\":" + JSONObject.quote("{\"uid\":2002,\"username\":\"Doctor Wang\"}") + "}";
    }

    /** Opens the details from the group's chat, as the chat's header does, once the members came. */
    private GroupSocketDetailActivity openDetails() throws Exception {
        // The socket is served on /websocket. The mutual-follow list supplies the add picker:
        // Wang, who is already a member, and Zhou, who is not.
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answerWebSocket("/websocket", socket);
        backend.answer("/doctoruser/mutualfollowdoctors/", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"mutualdoctoruserlist\":"
                + "[{\"doctoruid\":2002,\"doctorname\":\"Doctor Wang\"},{\"doctoruid\":2003,\"doctorname\":\"Doctor Zhou\"}],"
                + "\"nomutualdoctoruserlist\":[]}}");
        Context app = RuntimeEnvironment.getApplication();
        // After sign-in, the stored account's id and name are overwritten so the socket's sign-in
        // comes from DOCTOR, the only doctor the stub socket answers.
        SignedInDoctor.signIn();
        Account account = AccountServiceManager.getInstance().getAccount();
        account.doctoruid = DOCTOR;
        account.doctorname = "Doctor Li";
        AccountServiceManager.getInstance().saveAccount(account);
        IMessageSnapshotRebuild group = new IMessageSnapshotRebuild();
        group.msgType = 5;
        group.groupId = GROUP;
        group.groupName = "Cardiology";
        group.member = members();
        // The snapshot lets the chat open by GROUP with the local list type.
        new IMessageSnapShotDbOperatorRebuild(app).insertIMessageSnapshot(group);
        // As in the app, the message service is bound and signed in before the details ask at once.
        app.bindService(new Intent(app, MessageService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // The chat must not open before the socket has signed in, or the details' ask for the
        // group would have no socket to go out on.
        Screens.until(socket::signedIn);

        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, new Intent(app, GroupChatActivity.class)
                .putExtra("groupId", GROUP).putExtra("groupListType", GroupListType.GroupList_Local)).setup().get();
        // The header's right image is the way into the details. It is polled for visibility before
        // the tap.
        View members = chat.headerView.getView(ActivityHeaderView.Component.RIGHT_IMAGE);
        Screens.until(() -> members.getVisibility() == View.VISIBLE);
        Press.on(members);
        Screens.idle();
        // The chat starts the details for a result. The test builds the details itself from that
        // intent so it can later feed results back to the chat flow.
        ShadowActivity.IntentForResult opened = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(GroupSocketDetailActivity.class.getName(), opened.intent.getComponent().getClassName());

        GroupSocketDetailActivity detail = Robolectric.buildActivity(GroupSocketDetailActivity.class, opened.intent).setup().visible().get();
        GridView grid = detail.findViewById(R.id.activity_group_chat_detail_gridview);
        // A count of 3 is the two members plus the add tile. Reaching it means the socket's group
        // answer has arrived and been applied.
        Screens.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        // The ask that produced the members is the first frame, and it is taken off here so that
        // each test's next() starts with its own frames.
        assertEquals("group", socket.next().get("action"));
        return detail;
    }

    @Test
    public void theMembersAreShownTheHistoryClearedAndTheDoctorQuits() throws Exception {
        GroupSocketDetailActivity detail = openDetails();
        GridView grid = detail.findViewById(R.id.activity_group_chat_detail_gridview);
        assertEquals("Cardiology", ((TextView) detail.findViewById(R.id.activity_group_chat_detail_group_name)).getText().toString());
        TitleBar.heads(detail.findViewById(R.id.activityHeaderView), "群聊详情");
        Press.shown(grid);
        // Because group("32002") names Wang as the owner and the owner's tile comes first,
        // position 0 shows Doctor Wang.
        assertEquals("Doctor Wang", Screens.texts(grid.getAdapter().getView(0, null, grid)).get(0));

        // Turning the switch on sends group_disturb with disturb "1" for this group, and the label
        // changes to the on text checked below.
        Press.on(detail.findViewById(R.id.activity_group_chat_detail_message_no_disturb));
        Map<String, String> disturb = socket.next();
        assertEquals("group_disturb", disturb.get("action"));
        assertEquals(String.valueOf(GROUP), disturb.get("groupid"));
        assertEquals("1", disturb.get("disturb"));
        assertEquals("已开启", ((TextView) detail.findViewById(R.id.activity_group_chat_detail_message_no_disturb)).getText().toString());

        // A message stored under the signed-in doctor for this group. The Chatter query must see
        // exactly this record before the clear, so that the empty result afterwards proves the
        // clear worked.
        IMessageRebuild said = new IMessageRebuild();
        said.owner = DOCTOR;
        said.groupId = GROUP;
        said.groupAction = MessageOptionValue.Group_Option_Send;
        said.fromUid = 2002;
        said.fromType = 3;
        said.message = "Ward round at nine";
        said.dateline = System.currentTimeMillis() * 10L;
        IMessageRecordDbOperatorRebuild records = new IMessageRecordDbOperatorRebuild(detail);
        records.insertIMessageRecord(said);
        Chatter group = new Chatter(3, 0, "Cardiology", GROUP, 0);
        assertEquals(1, records.queryIMessageRecordByChatter(group).size());
        // Clearing asks for confirmation in a dialog, so nothing is deleted until the dialog's
        // confirm button is pressed.
        Press.on(button(detail.getWindow().getDecorView(), "清空群聊记录"));
        Press.on(button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.confirm)));
        assertTrue(records.queryIMessageRecordByChatter(group).isEmpty());
        // After the clear, the result intent carries refresh_activity=true.
        assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("refresh_activity", false));

        // Quitting also needs confirmation. The socket's group_quit reply with "200" is what lets
        // the details finish.
        Press.on(button(detail.getWindow().getDecorView(), "删除并退出"));
        Press.on(button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.confirm)));
        assertEquals("group_quit", socket.next().get("action"));
        Screens.until(detail::isFinishing);
        // On that reply, the details finish with RESULT_OK and the group's snapshot is removed
        // from the database.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertNull(new IMessageSnapShotDbOperatorRebuild(detail).queryIMessageSnapshot(ChatType.Peer_Group_Chat, GROUP, 0));
    }

    @Test
    public void aPeerIsPickedAndAddedToTheGroup() throws Exception {
        GroupSocketDetailActivity detail = openDetails();
        GridView grid = detail.findViewById(R.id.activity_group_chat_detail_gridview);
        // the last tile adds members
        Press.shown(grid);
        // Tile 2 is the add tile, after the two members.
        Press.on(grid.getChildAt(2).findViewById(R.id.item_group_peer_gridview_avatar));
        Screens.idle();
        ShadowActivity.IntentForResult picker = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(GroupChatAddPeerActivity.class.getName(), picker.intent.getComponent().getClassName());

        GroupChatAddPeerActivity add = Robolectric.buildActivity(GroupChatAddPeerActivity.class, picker.intent).setup().get();
        ListView peers = add.findViewById(R.id.lv_my_peer);
        // Two rows come from the mutual-follow answer: Wang and Zhou.
        Screens.until(() -> peers.getAdapter() != null && peers.getAdapter().getCount() == 2);
        // Both rows are tapped, but the frame below carries only uid 2003, so the tap on Wang's
        // row selects nothing.
        for (int i = 0; i < 2; i++) {
            // a member already in the group can't be picked again
            Press.row(peers, i);
        }
        // The header's right control confirms the picks and closes the picker.
        Press.on(add.headerView.getView(ActivityHeaderView.Component.RIGHT));
        assertTrue(add.isFinishing());

        // The result is delivered by hand with null data, yet the group_add frame that follows
        // must still carry the pick.
        shadowOf(detail).receiveResult(picker.intent, Activity.RESULT_OK, null);
        Map<String, String> added = socket.next();
        assertEquals("group_add", added.get("action"));
        JSONArray member = new JSONArray(added.get("member"));
        assertEquals(1, member.length());
        assertEquals(2003, member.getJSONObject(0).getInt("uid"));
        assertEquals("Doctor Zhou", member.getJSONObject(0).getString("username"));
    }

    @Test
    public void aPeerPickedBeforeASearchThatHidesHimIsAddedToo() throws Exception {
        GroupSocketDetailActivity detail = openDetails();
        // Answered again after openDetails, so the picker, which asks for the list when it opens,
        // sees a third doctor, Zhao.
        BackendServer.start().answer("/doctoruser/mutualfollowdoctors/", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"mutualdoctoruserlist\":"
                + "[{\"doctoruid\":2002,\"doctorname\":\"Doctor Wang\"},{\"doctoruid\":2003,\"doctorname\":\"Doctor Zhou\"},"
                + "{\"doctoruid\":2004,\"doctorname\":\"Doctor Zhao\"}],\"nomutualdoctoruserlist\":[]}}");
        GridView grid = detail.findViewById(R.id.activity_group_chat_detail_gridview);
        Press.shown(grid);
        Press.on(grid.getChildAt(2).findViewById(R.id.item_group_peer_gridview_avatar));
        Screens.idle();
        ShadowActivity.IntentForResult picker = shadowOf(detail).getNextStartedActivityForResult();
        GroupChatAddPeerActivity add = Robolectric.buildActivity(GroupChatAddPeerActivity.class, picker.intent).setup().get();
        ListView peers = add.findViewById(R.id.lv_my_peer);
        Screens.until(() -> peers.getAdapter() != null && peers.getAdapter().getCount() == 3);
        // Zhou's row is found by its text rather than its position before it is picked.
        for (int i = 0; i < 3; i++) {
            if (Screens.texts(peers.getAdapter().getView(i, null, peers)).contains("Doctor Zhou")) {
                Press.row(peers, i);
            }
        }
        ((SearchEditView) add.findViewById(R.id.fragment_peer_searchEditView)).getEditText().setText("Zhao");
        Screens.until(() -> peers.getAdapter().getCount() == 1);
        Press.row(peers, 0);
        Press.on(add.headerView.getView(ActivityHeaderView.Component.RIGHT));

        shadowOf(detail).receiveResult(picker.intent, Activity.RESULT_OK, null);
        JSONArray member = new JSONArray(socket.next().get("member"));
        // Two members are added: Zhou, picked before the search hid him, and Zhao.
        assertEquals(2, member.length());
    }

    @Test
    public void theOwnerRenamesTheGroupAndRemovesAMember() throws Exception {
        // Replaces the group answer so the test's doctor is the owner. This must happen before
        // openDetails, because the ask is sent while the details open.
        socket.reply("group", group("3" + DOCTOR));
        GroupSocketDetailActivity detail = openDetails();
        // The name row has no id the test uses, so it is found by its label text.
        Press.on(button(detail.getWindow().getDecorView(), "群聊名称"));
        Screens.idle();
        ShadowActivity.IntentForResult input = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(CommonInputActivity.class.getName(), input.intent.getComponent().getClassName());
        // The current name is handed to the input screen as activity_content.
        assertEquals("Cardiology", input.intent.getStringExtra("activity_content"));
        // A resultString of "Heart Team" must produce a group_name_change frame and update the
        // name label.
        shadowOf(detail).receiveResult(input.intent, Activity.RESULT_OK, new Intent().putExtra("resultString", "Heart Team"));
        Map<String, String> renamed = socket.next();
        assertEquals("group_name_change", renamed.get("action"));
        assertEquals("Heart Team", renamed.get("groupname"));
        assertEquals("Heart Team", ((TextView) detail.findViewById(R.id.activity_group_chat_detail_group_name)).getText().toString());

        // the owner's tile comes first and has no remove badge; the other member's has
        GridView grid = detail.findViewById(R.id.activity_group_chat_detail_gridview);
        Press.shown(grid);
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.item_group_peer_gridview_delete).getVisibility());
        // Tile 1 is Wang's. Its remove badge sends group_del with to_uid "2002".
        View colleague = grid.getChildAt(1).findViewById(R.id.item_group_peer_gridview_delete);
        assertEquals(View.VISIBLE, colleague.getVisibility());
        Press.on(colleague);
        Map<String, String> removed = socket.next();
        assertEquals("group_del", removed.get("action"));
        assertEquals("2002", removed.get("to_uid"));
    }

    /**
     * Depth-first search that returns the first Button whose text equals the given text, or null
     * if there is none.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
