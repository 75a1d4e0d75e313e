/*
 * Drives the follow-up list screen under Robolectric against a stub backend, where each list
 * endpoint answers one encrypted page with a single row. The waiting endpoint names that row Alice
 * and the confirming endpoint names it Bob, so the name read from a row shows which tab's data it
 * holds. Pressing the confirm container must switch the pager to page 1. The helper then waits for
 * that page's rows to be on screen, and tapping Bob's row must start CreateHealthRecordActivity
 * with a web URL ending in his confirm link.
 */
package com.elvonia.sq.doctor.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.CreateHealthRecordActivity;
import com.elvonia.sq.doctor.activity.PatientFollowListActivity;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.ixverel.bhc.encryption.Encryption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * The follow-ups to deal with (the family doctor service's visit feedback; its waiting tab is
 * PatientFollowListActivityTest's): the confirming tab lists the residents whose follow-up waits
 * for their confirmation, and one opens its confirmation page.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientFollowDealListFragmentTest {

    /**
     * Builds a 3DES-encrypted answer with status 1, one waiting and one confirming count, and one
     * list entry whose realname and confirm_link are the arguments; every other field is fixed.
     */
    private static String page(String name, String link) {
        return Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":{\"waitingFollowUpcount\":1,\"waitingConfirmFollowUpcount\":1,"
                + "\"list\":[{\"fid\":\"9\",\"elvonia_uid\":\"E9\",\"realname\":\"" + name + "\",\"gender\":\"1\",\"age\":60,\"idcard\":\"110\","
                + "\"birth_number\":\"B9\",\"visitType\":\"2\",\"visitstype\":\"Hypertension\",\"confirm_link\":\"" + link + "\"}]}}");
    }

    /**
     * Relies on the fragment manager listing the pager's fragments in tab order, so index 1 is the
     * confirming tab; in another order the same cast succeeds but the other tab's list is checked.
     */
    private static XRecyclerView shown(PatientFollowListActivity screen, int tab) throws InterruptedException {
        PatientFollowDealListFragment fragment = (PatientFollowDealListFragment) screen.getSupportFragmentManager().getFragments().get(tab);
        XRecyclerView list = fragment.getView().findViewById(R.id.patient_follow_list);
        // a tab's page slides in, then its rows come: wait until they lie in the window
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.patient_follow_list_pager);
        Press.slid(pager);
        // Position 1 is the row checked for Bob later, so the wait is on that row existing and on
        // the list lying inside the window.
        Fragments.until(() -> Fragments.row(list, 1) != null && list.getGlobalVisibleRect(new android.graphics.Rect()));
        return list;
    }

    @Test
    public void theConfirmingTabListsItsFollowUpsAndOneOpensItsPage() throws Exception {
        // Resetting drops answers left by earlier tests, so only the two pages registered next are
        // served.
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/healthfollow/waitingfollowup", page("Alice", "/confirm/1"));
        backend.answer("/healthfollow/noconfirmlist", page("Bob", "/confirm/2"));
        PatientFollowListActivity screen = Robolectric.buildActivity(PatientFollowListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientFollowListActivity.class)).setup().visible().get();
        // Pressing the container must move the pager to page 1, which the next assertion checks
        // before the list is read.
        Press.on(screen.findViewById(R.id.ll_be_confirmed_visit_container));
        Fragments.idle();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.patient_follow_list_pager)).getCurrentItem());
        XRecyclerView confirming = shown(screen, 1);
        Press.shown(confirming);
        TextView name = confirming.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_fragment_follow_list_name);
        assertEquals("Bob", name.getText().toString());
        // Row 1 is Bob's, the only confirming entry, so the started page must carry his link,
        // /confirm/2.
        Press.row(confirming, 1);
        Fragments.idle();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreateHealthRecordActivity.class.getName(), opened.getComponent().getClassName());
        // The URL is the failure message, and endsWith allows any prefix that the screen puts
        // before the link.
        assertTrue(opened.getStringExtra("loading_weburl"), opened.getStringExtra("loading_weburl").endsWith("/confirm/2"));
    }
}
