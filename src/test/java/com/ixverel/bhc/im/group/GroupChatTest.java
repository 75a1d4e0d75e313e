/*
 * Exercises group chats the way other modules reach them, through the IGroupService that the
 * router returns for "/im/IMGroupService", as well as through IxveRelIM and the group screens
 * directly. Most tests start IM logged in as doctor 1001 and create a group of the owner with Ann
 * (2001) and Bob (2002) through createGroup. They then poll with ImTestApp.await until
 * WDGroupManager's members, the started intent, a screen's views or a request on the stubbed
 * backend show the change. Result holds either callback outcome for await to poll, and members
 * reads back the uids WDGroupManager keeps.
 */
package com.ixverel.bhc.im.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.db.BHCDatabaseManager;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterServiceCallBack;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.router.router_service.IGroupService;
import com.ixverel.bhc.im.ImTestApp;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.group.GroupInfo;
import com.ixverel.bhc.im.bean.group.GroupMember;
import com.ixverel.bhc.im.group.chat.GroupChatActivity;
import com.ixverel.bhc.im.group.detail.GroupDetailActivity;
import com.ixverel.bhc.im.group.detail.member_adapter.GroupMemberListAdapter;
import com.ixverel.bhc.im.group.list.GroupChatListActivity;
import com.ixverel.bhc.im.manager.IxveRelIM;
import com.ixverel.bhc.im.manager.callback_impl.BHCGroupOptionCallBack;
import com.ixverel.bhc.peer.bean.PeerBean;
import com.ixverel.bhc.peer.select_peer_list.SelectPeerListActivity;
import com.talriro.jupiter.client.WDGroupManager;
import com.talriro.jupiter.response.JGroupMember;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * Group chat as the peer screens start it through the routed IMGroupService: a group is created and
 * its chat opened, members are added and removed (from its details too), its detail screen shows its members, a text is
 * sent in it, the group list shows the doctor's groups.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

    /**
     * Only the uid and name are set; the picker test fills more fields on the peer it stores.
     */
    private static PeerBean peer(long uid, String name) {
        PeerBean peer = new PeerBean();
        peer.ixveRelUserId = uid;
        peer.name = name;
        return peer;
    }

    /**
     * Looks the service up by its route on every call instead of keeping it.
     */
    private static IGroupService groups() {
        return (IGroupService) RouterUtils.getInstance().navigationService("/im/IMGroupService");
    }

    /**
     * Router callback that stores whichever outcome arrives, then sets done, so a poll that sees
     * done finds value or failure already set.
     */
    private static class Result<T> implements RouterServiceCallBack<T> {
        T value;
        NetResponseInfo failure;
        boolean done;

        @Override
        public void onSuccess(T result) {
            value = result;
            done = true;
        }

        @Override
        public void onFailed(NetResponseInfo info) {
            failure = info;
            done = true;
        }
    }

    /**
     * Creates the group of the owner, Ann and Bob and waits for the callback; the JSON result
     * carries the new id under im_key_chat_group_id, the key the group screens also read from
     * their intents.
     */
    private static long createGroup() throws Exception {
        Result<JSONObject> created = new Result<>();
        groups().createGroup(Arrays.asList(peer(2001, "Ann"), peer(2002, "Bob")), created);
        ImTestApp.await(() -> created.done);
        return created.value.getLong("im_key_chat_group_id");
    }

    /**
     * Collects the uids WDGroupManager returns for the group with role argument 0; the assertions
     * compare these as the group's members.
     */
    private static List<Long> members(long groupId) {
        List<Long> uids = new ArrayList<>();
        for (JGroupMember member : WDGroupManager.getInstance().getGroupUserListByRole(groupId, 0)) {
            uids.add(member.uid);
        }
        return uids;
    }

    @Test
    public void createdGroupOpensItsChat() throws Exception {
        ImTestApp.startLoggedIn();
        long groupId = createGroup();

        GroupInfo group = IxveRelIM.get().getGroupInfo(groupId);
        // The default name joins the owner's and each member's name, owner first, and the count is
        // 1 owner + 2 members = 3.
        assertEquals("Doctor 1001、Ann、Bob", group.groupName);
        assertEquals(3, group.memberCount);
        // Creating the group also starts its chat screen, with the new group id in the intent.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GroupChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(groupId, chat.getLongExtra("im_key_chat_group_id", 0));
    }

    @Test
    public void aGroupChangeWithoutTheImServiceIsReportedAsFailed() {
        // No startLoggedIn here: IM was never started, so the quit must end in onFail with the
        // code im_group_get_data_exception and never in onSuccess.
        List<String> heard = new ArrayList<>();
        IxveRelIM.get().quitGroup(1L, new BHCGroupOptionCallBack() {
            @Override
            protected void onSuccess() {
                heard.add("success");
            }

            @Override
            protected void onFail(NetResponseInfo info) {
                heard.add(info.code);
            }
        });
        // The callback has run once the main looper is idle, so no polling is needed.
        ImTestApp.idle();

        assertEquals("[im_group_get_data_exception]", heard.toString());
    }

    @Test
    public void groupOfOnePeerIsRefused() {
        ImTestApp.startLoggedIn();
        Result<JSONObject> created = new Result<>();
        // One peer only, so with the owner the group would have two; the service refuses it with
        // the data-exception code.
        groups().createGroup(Arrays.asList(peer(2001, "Ann")), created);
        ImTestApp.idle();

        assertEquals("im_group_get_data_exception", created.failure.code);
        // Null from getNextStartedActivity means no chat screen was started.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void groupListShowsMyGroups() throws Exception {
        ImTestApp.startLoggedIn();
        createGroup();
        createGroup();
        GroupChatListActivity list = Robolectric.buildActivity(GroupChatListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupChatListActivity.class)).setup().visible().get();
        TextView count = list.findViewById(R.id.im_tv_group_chat_size);

        // Two creates give the count text for 2, matching the adapter's two items.
        ImTestApp.await(() -> "2个群聊".contentEquals(count.getText()));
        assertEquals(2, list.getAdapter().getItemCount());
        TitleBar.shows(list, "群聊");
    }

    /** The list opens with no groups; the doctor then joins one and the list counts it. */
    @Test
    public void groupListCountsAGroupJoinedAfterAnEmptyStart() throws Exception {
        ImTestApp.startLoggedIn();
        GroupChatListActivity list = Robolectric.buildActivity(GroupChatListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupChatListActivity.class)).setup().visible().get();
        TextView count = list.findViewById(R.id.im_tv_group_chat_size);
        // Waiting for the count view to go GONE makes sure the empty first load ended before the
        // group is created, so the update below comes from the join.
        ImTestApp.await(() -> count.getVisibility() == View.GONE);
        createGroup();

        ImTestApp.await(() -> "1个群聊".contentEquals(count.getText()));
        // isShown needs the view and its parents to be visible, so this proves the count view came
        // back from GONE.
        assertTrue(count.isShown());
    }

    @Test
    public void membersAreAddedAndRemoved() throws Exception {
        ImTestApp.startLoggedIn();
        long groupId = createGroup();

        Result<Void> added = new Result<>();
        // Cid (2003) joins, so the group holds 1001, 2001, 2002 and 2003.
        groups().addMembers(groupId, Arrays.asList(peer(2003, "Cid")), added);
        ImTestApp.await(() -> added.done);
        assertTrue(members(groupId).contains(2003L));

        Result<Void> removed = new Result<>();
        groups().removeMembers(groupId, Arrays.asList(peer(2001, "Ann")), removed);
        ImTestApp.await(() -> removed.done);
        // After Ann leaves, Cid stays, Ann is gone and the count is 4 - 1 = 3.
        assertTrue(members(groupId).contains(2003L));
        assertTrue(!members(groupId).contains(2001L));
        assertEquals(3, IxveRelIM.get().getGroupInfo(groupId).memberCount);
    }

    /** From a group's details the doctor adds a colleague: the member list's add button, the picker, done. */
    @Test
    public void aColleagueIsAddedFromTheGroupsDetails() throws Exception {
        BackendServer backend = ImTestApp.startLoggedIn();
        backend.answer("/api/doctor/registerList", "{\"code\":\"0\",\"data\":["
                + "{\"weiyiRegisterId\":1001,\"doctorName\":\"Doctor 1001\"},"
                + "{\"weiyiRegisterId\":2001,\"doctorName\":\"Ann\"},"
                + "{\"weiyiRegisterId\":2002,\"doctorName\":\"Bob\"}]}");
        // The peer box is cleared and only Cid is stored, with a global id, spelling and sort
        // letter as well, so the picker below has a single peer to show.
        Box<PeerBean> stored = BHCDatabaseManager.getInstance().peerBeanBox;
        stored.removeAll();
        PeerBean cid = peer(2003, "Cid");
        cid.globalId = "g-2003";
        cid.nameSpell = "cid";
        cid.sortLetter = "C";
        stored.put(cid);
        long groupId = createGroup();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class)
                .putExtra("im_key_chat_group_id", groupId);
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, intent).setup().get();

        RecyclerView members = detail.findViewById(R.id.rvImGroupChatMembers);
        // Four items: the three members plus a trailing add cell, which is why the add position is
        // the count minus one.
        ImTestApp.await(() -> members.getAdapter() != null && members.getAdapter().getItemCount() == 4);
        int add = members.getAdapter().getItemCount() - 1;
        // Scrolls so that the last cell is laid out and has a view holder to press;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        members.scrollToPosition(add);
        Press.shown(members);
        Press.on(members.findViewHolderForAdapterPosition(add).itemView.findViewById(R.id.im_item_group_member_add));

        Intent pickerIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelectPeerListActivity.class.getName(), pickerIntent.getComponent().getClassName());
        // The detail screen opens the peer picker with select_peer_list_from_type 2, the value
        // this test expects.
        assertEquals(2, pickerIntent.getIntExtra("select_peer_list_from_type", 0));
        SelectPeerListActivity picker = Robolectric.buildActivity(SelectPeerListActivity.class, pickerIntent).setup().get();
        RecyclerView rows = ((ListHolderView) picker.findViewById(R.id.bhc_cm_widget_id_holder_view))
                .getSmartRecyclerView().getRecyclerView();
        // One row, from the single stored peer.
        ImTestApp.await(() -> rows.getAdapter().getItemCount() == 1);
        Press.row(rows, 0);
        // Pressing the toolbar's right text confirms the pick; the test then waits for Cid in the
        // group and for the picker to finish.
        Press.on(((BHCToolbar) picker.findViewById(R.id.BHC_toolbar)).getBHCRightTextView());

        ImTestApp.await(() -> members(groupId).contains(2003L));
        ImTestApp.await(picker::isFinishing);
    }

    /** The owner takes Ann out from the group's details: Bob stays on the member list. */
    @Test
    public void aMemberTakenOutFromTheDetailsLeavesTheOthersListed() throws Exception {
        BackendServer backend = ImTestApp.startLoggedIn();
        backend.answer("/api/doctor/registerList", "{\"code\":\"0\",\"data\":["
                + "{\"weiyiRegisterId\":1001,\"doctorName\":\"Doctor 1001\"},"
                + "{\"weiyiRegisterId\":2001,\"doctorName\":\"Ann\"},"
                + "{\"weiyiRegisterId\":2002,\"doctorName\":\"Bob\"}]}");
        long groupId = createGroup();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class)
                .putExtra("im_key_chat_group_id", groupId);
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, intent).setup().visible().get();
        RecyclerView members = detail.findViewById(R.id.rvImGroupChatMembers);
        ImTestApp.await(() -> members.getAdapter() != null && members.getAdapter().getItemCount() == 4);
        @SuppressWarnings("unchecked")
        List<GroupMember> shown = (List<GroupMember>) ((GroupMemberListAdapter) members.getAdapter()).getDatas();
        // Ann's position is found by register id rather than assumed from the order of the list.
        int ann = -1;
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).weiyiRegisterId == 2001L) {
                ann = i;
            }
        }
        Press.shown(members);
        Press.on(members.findViewHolderForAdapterPosition(ann).itemView.findViewById(R.id.im_item_group_member_delete));
        // Idling lets the confirmation dialog be added before its confirm button is looked for
        // among the fragments.
        ImTestApp.idle();
        // Presses confirm_btn in every fragment whose view has one, which here is the delete
        // confirmation.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.confirm_btn) != null) {
                Press.on(f.getView().findViewById(R.id.confirm_btn));
            }
        }

        ImTestApp.await(() -> !members(groupId).contains(2001L));
        // One more idle lets the detail screen apply the removal to its list before the list is
        // read.
        ImTestApp.idle();
        List<Long> listed = new ArrayList<>();
        for (GroupMember member : shown) {
            listed.add(member.weiyiRegisterId);
        }
        // Owner, then Bob, then the add cell with id 0: Ann's row is gone and the rest keep their
        // order.
        assertEquals(Arrays.asList(1001L, 2002L, 0L), listed);
    }

    @Test
    public void detailShowsNameAndMembers() throws Exception {
        BackendServer backend = ImTestApp.startLoggedIn();
        backend.answer("/api/doctor/registerList", "{\"code\":\"0\",\"data\":["
                + "{\"weiyiRegisterId\":1001,\"doctorName\":\"Doctor 1001\"},"
                + "{\"weiyiRegisterId\":2001,\"doctorName\":\"Ann\"},"
                + "{\"weiyiRegisterId\":2002,\"doctorName\":\"Bob\"}]}");
        long groupId = createGroup();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class)
                .putExtra("im_key_chat_group_id", groupId);
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, intent).setup().visible().get();

        TextView name = detail.findViewById(R.id.im_group_chat_name_value);
        ImTestApp.await(() -> "Doctor 1001、Ann、Bob".contentEquals(name.getText()));
        TitleBar.shows(detail, "群聊详情");
        // The recorded register list request has both member ids in its body, read as UTF-8.
        String request = backend.received("/api/doctor/registerList").get(0).getBody().readUtf8();
        assertTrue(request, request.contains("2001") && request.contains("2002"));
    }

    /** The IM service is not reached when a group chat opens: the chat still shows, not the loading view. */
    @Test
    public void groupChatShowsWhenItsMessagesFailToLoad() {
        // No startLoggedIn: IM is not running, so group 7's messages fail to load, and the test
        // waits until the message list is shown anyway.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class)
                .putExtra("im_key_chat_group_id", 7L)
                .putExtra("im_key_chat_group_name", "team");
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, intent).setup().visible().get();

        View list = chat.findViewById(R.id.im_group_chat_recycler_view);
        ImTestApp.await(list::isShown);
    }

    @Test
    public void textIsSentInGroupChat() throws Exception {
        ImTestApp.startLoggedIn();
        long groupId = createGroup();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class)
                .putExtra("im_key_chat_group_id", groupId)
                .putExtra("im_key_chat_group_name", "team")
                .putExtra("im_key_chat_group_member_count", 3);
        // Member count 3 is passed as the owner and two members.
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();
        EditText input = chat.findViewById(R.id.chat_edit_view_input);
        input.setText("hello team");
        Press.on(chat.findViewById(R.id.chat_edit_view_send));

        List<String> texts = new ArrayList<>();
        // Each poll clears texts, asks again for the group's messages with arguments 1 and 20,
        // idles so the callback runs, and then checks for the sent text; clearing first keeps an
        // earlier answer from counting twice.
        ImTestApp.await(() -> {
            texts.clear();
            IxveRelIM.get().getGroupMessageList(1, 20, groupId, new RouterServiceCallBack<List<com.ixverel.bhc.im.bean.ChatMessage>>() {
                @Override
                public void onSuccess(List<com.ixverel.bhc.im.bean.ChatMessage> result) {
                    for (com.ixverel.bhc.im.bean.ChatMessage message : result) {
                        texts.add(message.getContent());
                    }
                }

                @Override
                public void onFailed(NetResponseInfo info) {
                }
            });
            ImTestApp.idle();
            return texts.contains("hello team");
        });
        // The input is empty once the message is stored, as after a single-chat send.
        assertEquals("", input.getText().toString());
    }
}
