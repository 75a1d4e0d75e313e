/*
 * Drives the my-messages screen against a stubbed backend that answers the nav request with two
 * message kinds, then builds and shows the activity as a signed-in doctor. It waits for the
 * adapter to hold both rows before reading any view, then checks a row's text, the red dot on the
 * kind with unread messages and the toolbar title. Last it taps the signing row, reads the intent
 * that was started and the cleared count, and presses the toolbar's left image.
 */
package com.elvonia.sq.doctor.myMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.signingRecord.SigningRecordActivity;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** My messages, under its titled toolbar: the server's message kinds listed, an unread one with its red dot; the signing kind opens its record and its unread count clears; back leaves. */
@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest {

    @Test
    public void theKindsAreListedAndTheSigningKindOpensItsRecord() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // The kind with type 7 and redNumber 0 comes first and the kind with type 3 and redNumber
        // 2 second, so row 0 should show no dot and row 1 should show one; the row positions used
        // below follow this order.
        backend.answer("/api/im/my-message-nav", "{\"code\":0,\"message\":\"ok\",\"data\":["
                + "{\"type\":7,\"title\":\"账号申诉\",\"content\":\"无\",\"redNumber\":0,\"timestamp\":\"1765000000000\"},"
                + "{\"type\":3,\"title\":\"签约消息\",\"content\":\"张三 与您签约\",\"redNumber\":2,\"timestamp\":\"1765000000000\"}]}");
        SignedInDoctor.signIn();
        MyMessageActivity activity = Robolectric.buildActivity(MyMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyMessageActivity.class)).setup().visible().get();
        // The rows arrive only after the nav reply is handled, so the test polls the adapter count
        // instead of asserting at once. Idling the main looper afterwards runs the pending layout,
        // so rows exist before they are looked up.
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.getListHolderView().getSmartRecyclerView().getRecyclerView();
        Press.shown(list);
        assertTrue(HealthScreens.texts(HealthScreens.row(list, 1)).contains("签约消息"));
        // the unread kind shows its red dot, the read one none
        Press.shown(HealthScreens.row(list, 1).findViewById(R.id.messageLittleRedDot));
        assertFalse(HealthScreens.row(list, 0).findViewById(R.id.messageLittleRedDot).isShown());
        BHCToolbar bar = activity.findViewById(R.id.BHC_toolbar);
        TitleBar.shows(activity, "我的消息");

        // Row 1 is the type 3 kind, so the tap should start the signing record with im_msg_type 3.
        // The same tap should also drop that item's redNumber from 2 to 0 in the adapter's data.
        Press.row(list, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SigningRecordActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra("im_msg_type", 0));
        assertEquals(0, activity.getAdapter().getDatas().get(1).redNumber);
        // Pressing the toolbar's left image acts as back, so the activity should be finishing
        // afterwards.
        Press.on(bar.getBHCLeftImageView());
        assertTrue(activity.isFinishing());
    }
}
