/*
 * Pushes system notices into the IM client through WDService.receiveSystemMessage, each named by a
 * notice kind and carrying a JSON body, after ImTestApp has started IM logged in. Each test then
 * polls until the effect shows: a subscriber registered on MsgObservableBus holds the decoded
 * peer, the account store holds the pushed frozen status, or an open GroupDetailActivity shows the
 * group's new name. The rename test first creates a real group through IxveRelIM so the notice has
 * a group id to name.
 */
package com.ixverel.bhc.im.global_listener;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.im.MsgObservableBus;
import com.ixverel.bhc.base.im.SubscribePushMsg;
import com.ixverel.bhc.base.im.ThreadMode;
import com.ixverel.bhc.im.ImTestApp;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.group.detail.GroupDetailActivity;
import com.ixverel.bhc.im.manager.IxveRelIM;
import com.ixverel.bhc.im.manager.callback_impl.BHCGroupCreateCallBack;
import com.ixverel.bhc.im.bean.group.GroupCreateResult;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.peer.bean.PeerBean;
import com.talriro.jupiter.core.WDService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * Notices that the IM server pushes: a colleague's friend application goes on to the peer module's
 * subscribers, a group's new name reaches the open group detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {

    /**
     * Subscriber object for MsgObservableBus; the annotation ties onApply to PeerBean payloads of
     * the named module, and received keeps them in arrival order for the test to read.
     */
    public static class Applications extends ViewModel {
        final List<PeerBean> received = new ArrayList<>();

        @SubscribePushMsg(acceptType = PeerBean.class, module = "community.doctor:add.apply.to.doctor", threadMode = ThreadMode.SOURCE)
        public void onApply(PeerBean peer) {
            received.add(peer);
        }
    }

    @Test
    public void friendApplicationReachesPeerSubscribers() {
        ImTestApp.startLoggedIn();
        Applications applications = new Applications();
        // Registered before the notice is pushed and unregistered in finally, so a failed
        // assertion leaves no subscriber on the shared bus.
        MsgObservableBus.get().register(applications);
        try {
            WDService.getInstance().receiveSystemMessage("PushInfoAddNotice",
                    "{\"type\":\"doctor_apply_friend_to_doctor\",\"data\":{\"globalId\":\"g2007\",\"name\":\"Dee\"}}");
            ImTestApp.await(() -> !applications.received.isEmpty());
            // The globalId from the notice's data object arrives on the decoded PeerBean
            // unchanged.
            assertEquals("g2007", applications.received.get(0).globalId);
        } finally {
            MsgObservableBus.get().unRegister(applications);
        }
    }

    /** The server thaws the doctor's frozen account: the account is stored as no longer frozen. */
    @Test
    public void accountThawIsStored() {
        ImTestApp.startLoggedIn();
        // Starts from 0, so the await below can only pass once the pushed frozenStatus of 1 has
        // been stored.
        AccountServiceManager.getInstance().setFrozenStatus(0);
        WDService.getInstance().receiveSystemMessage("PushInfoAddNotice",
                "{\"type\":\"doctor_account_freeze\",\"data\":{\"frozenStatus\":1}}");

        ImTestApp.await(() -> AccountServiceManager.getInstance().getFrozenStatus() == 1);
    }

    @Test
    public void groupRenameReachesOpenDetail() {
        BackendServer backend = ImTestApp.startLoggedIn();
        // Register list answer with the owner and both members, ids matching the group created
        // below.
        backend.answer("/api/doctor/registerList", "{\"code\":\"0\",\"data\":["
                + "{\"weiyiRegisterId\":1001,\"doctorName\":\"Doctor 1001\"},"
                + "{\"weiyiRegisterId\":2001,\"doctorName\":\"Ann\"},"
                + "{\"weiyiRegisterId\":2002,\"doctorName\":\"Bob\"}]}");
        // One-element array so the anonymous callback can write the id back; 0 means no result
        // yet.
        long[] groupId = new long[1];
        IxveRelIM.get().createGroup("team", Arrays.asList(2001L, 2002L), new BHCGroupCreateCallBack() {
            @Override
            protected void onSuccess(GroupCreateResult result) {
                groupId[0] = result.groupId;
            }

            @Override
            protected void onFail(NetResponseInfo netResponseInfo) {
            }
        });
        ImTestApp.await(() -> groupId[0] != 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class)
                .putExtra("im_key_chat_group_id", groupId[0]);
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.im_group_chat_name_value);
        // The detail first shows the old name "team", so the later wait sees an actual change.
        ImTestApp.await(() -> "team".contentEquals(name.getText()));

        // Notice body: the group id under gid and the new name under mucGroupName.
        WDService.getInstance().receiveSystemMessage("GroupUpdateNotice",
                "{\"gid\":" + groupId[0] + ",\"mucGroupName\":\"renamed team\"}");
        ImTestApp.await(() -> "renamed team".contentEquals(name.getText()));
    }
}
