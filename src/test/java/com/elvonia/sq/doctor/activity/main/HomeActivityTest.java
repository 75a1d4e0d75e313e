/*
 * Exercises the doctor's home screen as SignedInHome reaches it. Each test prepares the backend
 * and runs the launcher start that signs the doctor in, then builds the home from the Intent the
 * welcome screen produced. IM texts injected through ImTestApp, before or after the home opens,
 * feed the sessions list and its unread counts. Waits poll until asynchronous IM and network
 * results reach the views. After each tap, the next started Intent is read from the activity's
 * shadow and the named screen is built from it, so the flow carries on across activities.
 */
package com.elvonia.sq.doctor.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;
import com.elvonia.sq.doctor.activity.main.fragment.HomeFragment;
import com.elvonia.sq.doctor.myMessage.MyMessageActivity;
import com.elvonia.sq.doctor.myMessage.accountAppeal.AccountAppealActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseGlobalAdapter;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.ahwidget.ElvoniaBannerView;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.im.ImTestApp;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.bean.IMMsgStatus;
import com.ixverel.bhc.im.chat.ChatActivity;
import com.ixverel.bhc.im.widget.ChatSmartRecyclerView;
import com.ixverel.bhc.my.auth.MyAuthActivity;
import com.ixverel.bhc.user.SignInServer;
import com.talriro.jupiter.client.WDManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import stubs.backend.BackendServer;

/**
 * The home screen that a signed-in, authenticated doctor reaches from the start: its four tabs,
 * the home tab's content from the backend (auth tip bar, unread messages, banner) and a tab switch;
 * the IM sessions it lists, their unread count on the home tab, the messages row and the auth tip.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void anAuthenticatedDoctorReachesHomeAndSwitchesTabs() throws Exception {
        BackendServer backend = SignedInHome.backend();
        // redNumber 5 is what makes the secretary unread badge visible; the auth tip comes from
        // the status answer set in SignedInHome.backend.
        backend.answer("/api/im/my-message", "{\"code\":\"0\",\"message\":\"\",\"data\":{\"redNumber\":5}}");
        JSONArray banners = new JSONArray().put(new JSONObject().put("image", backend.url() + "/banner/1.png")
                .put("title", "Banner").put("url", backend.url() + "/banner/page"));
        // data is the banner array serialised into a string, not a nested array, and its image and
        // page urls point back at the same backend.
        backend.answer("/banner/list/", new JSONObject().put("code", "0").put("status", 1).put("msg", "ok")
                .put("data", banners.toString()).toString());

        HomeActivity home = SignedInHome.open(SignedInHome.start());
        ElvoniaBannerView<?> banner = home.findViewById(R.id.appHomeFragmentBanner);
        View unread = home.findViewById(R.id.appHomeFragmentSecretaryUnreadNum);
        TextView authTip = home.findViewById(R.id.appHomeFragmentAuthTv);
        // All three views are filled by separate asynchronous replies, so the wait covers them
        // together before anything is asserted.
        SignInServer.settle(() -> unread.getVisibility() == View.VISIBLE && !banner.isEmpty()
                && authTip.getText().length() > 0);

        // The tab fragments are looked up by the tags the activity itself uses.
        Fragment homeTab = home.getSupportFragmentManager().findFragmentByTag(HomeActivity.NAVIGATE_TAB_HOME);
        assertTrue(homeTab instanceof HomeFragment);
        BHCToolbar bar = homeTab.requireView().findViewById(R.id.BHC_toolbar);
        TitleBar.shows(bar, "首页");
        // a tab's root has no back control
        assertFalse(bar.getBHCLeftImageView().isShown());
        assertTrue(((RadioButton) home.findViewById(R.id.app_home_tab_home)).isChecked());
        assertEquals(View.VISIBLE, home.findViewById(R.id.appHomeFragmentAuthGroup).getVisibility());
        // The tip is the auth_nopass_tips format filled with the doctor name that both the stored
        // account and the status answer carry, for authenticationStatus 3.
        assertEquals(home.getString(R.string.auth_nopass_tips, "王明"), authTip.getText().toString());
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertFalse(banner.isEmpty());

        // the page above, the four tabs in one row at the foot of the screen
        View page = home.findViewById(R.id.app_home_fragment_container);
        Press.shown(page);
        Rect pageRect = new Rect();
        page.getGlobalVisibleRect(pageRect);
        // -1 marks that no tab has been seen yet. Every tab must lie at or below the page's
        // bottom, and each later tab must share the first tab's top, which puts all four on one
        // row.
        int top = -1;
        for (int tab : new int[]{R.id.app_home_tab_home, R.id.app_home_tab_resident, R.id.app_home_tab_peer, R.id.app_home_tab_my}) {
            View button = home.findViewById(tab);
            Press.shown(button);
            Rect rect = new Rect();
            button.getGlobalVisibleRect(rect);
            assertTrue(rect.top >= pageRect.bottom);
            assertTrue(top == -1 || top == rect.top);
            top = rect.top;
        }

        RadioButton myTab = home.findViewById(R.id.app_home_tab_my);
        Press.on(myTab);
        // Idling lets the work posted by the tab click run before the fragments are queried.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment my = home.getSupportFragmentManager().findFragmentByTag(HomeActivity.NAVIGATE_TAB_MY);
        // The my tab is matched by class against what the router builds for /my/MyFragment, rather
        // than by a class name written into the test.
        assertEquals(RouterUtils.getInstance().getFragment("/my/MyFragment").getClass(), my.getClass());
        assertTrue(my.isVisible());
        // The same home fragment instance found earlier is now hidden, so switching tabs hides
        // fragments rather than replacing them.
        assertTrue(homeTab.isHidden());
        assertTrue(myTab.isChecked());
    }

    /** After a start with a stored sign-in the doctor is signed in to IM: a colleague's text makes a session row that opens its chat, where a reply is sent. */
    @Test
    public void aColleaguesSessionOpensItsChatWhereTheReplyIsSent() {
        SignedInHome.backend();
        Intent started = SignedInHome.start();
        // The start has signed IM in as the stored ucUserId 1001.
        assertEquals("1001", WDManager.getInstance().getCurrentUserId());
        // This text arrives before the home exists, so the list must load it from IM state when
        // the home opens.
        ImTestApp.receiveText(2002, "are you free?");

        HomeActivity home = SignedInHome.open(started);
        RecyclerView sessions = home.findViewById(R.id.appHomeFragmentRecyclerView);
        ImTestApp.await(() -> sessions.getAdapter().getItemCount() == 1);
        // the avatar beside the colleague's name and text, the unread count on a badge at the row's end
        View row = HealthScreens.row(sessions, 0);
        TextView unread = row.findViewById(R.id.sessionItemUnreadNum);
        Press.shown(unread);
        assertEquals("1", unread.getText().toString());
        // The badge has a background drawable and ends right of the content text, which places it
        // at the row's end.
        assertTrue(unread.getBackground() != null && unread.getRight() > row.findViewById(R.id.sessionItemContent).getRight());
        assertTrue(row.findViewById(R.id.sessionItemAvatar).getRight() <= row.findViewById(R.id.sessionItemTitle).getLeft());
        // Avatar right ≤ title left puts the avatar beside the text, and title bottom ≤ content
        // top stacks the name above the text.
        assertTrue(row.findViewById(R.id.sessionItemTitle).getBottom() <= row.findViewById(R.id.sessionItemContent).getTop());
        Press.row(sessions, 0);

        Intent chatIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chatIntent.getComponent().getClassName());
        assertEquals(2002, chatIntent.getLongExtra("im_key_chat_id", 0));
        // The session id travels as a long extra, and the other party's id is "g" plus that
        // number, as in g2002 (like g1001 for the doctor).
        assertEquals("g2002", chatIntent.getStringExtra("im_key_other_id"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatIntent).setup().get();
        ChatSmartRecyclerView list = chat.findViewById(com.ixverel.bhc.im.R.id.im_chat_recycler_view);
        // The chat must hold the one received text before the reply is typed.
        ImTestApp.await(() -> list.isShown() && list.getRecyclerView().getAdapter().getItemCount() == 1);
        EditText input = chat.findViewById(com.ixverel.bhc.im.R.id.chat_edit_view_input);
        input.setText("yes");
        Press.on(chat.findViewById(com.ixverel.bhc.im.R.id.chat_edit_view_send));

        // Scans the adapter's messages for the sent text and passes only once that message reaches
        // MSG_STATUS_SEND_SUCCESS; while it is still sending, or absent, the check returns false
        // and the wait goes on.
        ImTestApp.await(() -> {
            for (Object message : ((BaseGlobalAdapter) list.getRecyclerView().getAdapter()).getDatas()) {
                if ("yes".equals(((ChatMessage) message).getContent())) {
                    return ((ChatMessage) message).getStatus() == IMMsgStatus.MSG_STATUS_SEND_SUCCESS;
                }
            }
            return false;
        });
    }

    /** A text that arrives while the home shows is on its session's row at once, unread; read in the chat, it is unread no more back on the home. */
    @Test
    public void aTextArrivingOnTheHomeShowsUnreadUntilItsChatIsRead() {
        SignedInHome.backend();
        Intent started = SignedInHome.start();
        ImTestApp.receiveText(2002, "one");
        // The controller is kept so that the home can be paused, stopped and restarted around the
        // chat.
        ActivityController<HomeActivity> shown = Robolectric.buildActivity(HomeActivity.class, started).setup();
        RecyclerView sessions = shown.get().findViewById(R.id.appHomeFragmentRecyclerView);
        ImTestApp.await(() -> sessions.getAdapter().getItemCount() == 1);
        // This text arrives while the home is resumed, so the existing row must update in place.
        ImTestApp.receiveText(2002, "two");
        ImTestApp.await(() -> HealthScreens.texts(HealthScreens.row(sessions, 0)).contains("two"));
        TextView unread = HealthScreens.row(sessions, 0).findViewById(R.id.sessionItemUnreadNum);
        Press.shown(unread);
        // Two texts in one session give a count of 2 on that single row.
        assertEquals("2", unread.getText().toString());

        Press.row(sessions, 0);
        // Pausing and stopping the home before the chat is built follows the order in which a
        // covering activity drives it.
        shown.pause().stop();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(shown.get()).getNextStartedActivity()).setup().get();
        ChatSmartRecyclerView list = chat.findViewById(com.ixverel.bhc.im.R.id.im_chat_recycler_view);
        ImTestApp.await(() -> list.isShown() && list.getRecyclerView().getAdapter().getItemCount() == 2);
        chat.onBackPressed();
        assertTrue(chat.isFinishing());
        // After restart and resume, the row's badge must turn GONE, because both texts were read
        // in the chat.
        shown.restart().resume();
        ImTestApp.await(() -> HealthScreens.row(sessions, 0).findViewById(R.id.sessionItemUnreadNum).getVisibility() == View.GONE);
    }

    /** A text that arrives while the home shows its sessions raises no notification; on another tab, the next one does. */
    @Test
    public void aTextArrivingWhileTheSessionsShowRaisesNoNotification() {
        SignedInHome.backend();
        Intent started = SignedInHome.start();
        ImTestApp.receiveText(2030, "one");
        HomeActivity home = SignedInHome.open(started);
        RecyclerView sessions = home.findViewById(R.id.appHomeFragmentRecyclerView);
        ImTestApp.await(() -> sessions.getAdapter().getItemCount() == 1);
        NotificationManager manager = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        // Clears any notification from the text that arrived before the home opened, so the count
        // below covers only the second text.
        manager.cancelAll();
        ImTestApp.receiveText(2030, "two");
        ImTestApp.await(() -> HealthScreens.texts(HealthScreens.row(sessions, 0)).contains("two"));
        // While the sessions list shows, the new text updates the row but posts no notification.
        assertEquals(0, notifications.size());

        Press.on(home.findViewById(R.id.app_home_tab_my));
        shadowOf(Looper.getMainLooper()).idle();
        ImTestApp.receiveText(2030, "three");
        // Once the my tab replaces the sessions list, the next text posts exactly one
        // notification.
        ImTestApp.await(() -> notifications.size() == 1);
    }

    @Test
    public void unreadTextsShowTheirNumberOnTheHomeTab() {
        // The badge on the home tab totals all sessions: 1 text from 2002 plus 2 from 2003 gives
        // 3.
        SignedInHome.backend();
        Intent started = SignedInHome.start();
        ImTestApp.receiveText(2002, "one");
        ImTestApp.receiveText(2003, "two");
        ImTestApp.receiveText(2003, "three");

        HomeActivity home = SignedInHome.open(started);
        TextView number = home.findViewById(R.id.app_home_tab_home_number);
        ImTestApp.await(number::isShown);
        assertEquals("3", number.getText().toString());
        Press.shown(number);
    }

    @Test
    public void theMessagesRowOpensTheDoctorsMessages() {
        BackendServer backend = SignedInHome.backend();
        // One nav entry of type 7 with red number 1; its row must lead to the account appeal
        // screen.
        backend.answer("/api/im/my-message-nav", "{\"code\":\"0\",\"message\":\"\",\"data\":[{\"type\":7,\"title\":\"账号申诉\","
                + "\"content\":\"一条新的申诉\",\"redNumber\":1,\"timestamp\":\"1700000000000\"}]}");
        HomeActivity home = SignedInHome.open(SignedInHome.start());
        // The secretary group opens the messages list; idling runs the click's posted work first.
        Press.on(home.findViewById(R.id.appHomeFragmentSecretaryGroup));
        shadowOf(Looper.getMainLooper()).idle();

        Intent messages = shadowOf(home).getNextStartedActivity();
        assertEquals(MyMessageActivity.class.getName(), messages.getComponent().getClassName());
        MyMessageActivity list = Robolectric.buildActivity(MyMessageActivity.class, messages).setup().get();
        // The list fills asynchronously from the nav answer, so the wait is for its single row.
        ImTestApp.await(() -> list.getAdapter().getItemCount() == 1);
        RecyclerView rows = ((ListHolderView) list.findViewById(R.id.bhc_cm_widget_id_holder_view))
                .getSmartRecyclerView().getRecyclerView();
        Press.row(rows, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the type-7 row starts AccountAppealActivity.
        assertEquals(AccountAppealActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedDoctorsAuthTipOpensTheAuthScreen() {
        SignedInHome.backend();
        // The status answered by SignedInHome.backend has authenticationStatus 3, the rejected
        // case whose tip is clickable.
        HomeActivity home = SignedInHome.open(SignedInHome.start());
        TextView authTip = home.findViewById(R.id.appHomeFragmentAuthTv);
        SignInServer.settle(() -> authTip.isShown() && authTip.getText().length() > 0);
        Press.on(home.findViewById(R.id.appHomeFragmentAuthGroup));
        // Tapping the tip group starts the auth screen straight away.
        assertEquals(MyAuthActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
