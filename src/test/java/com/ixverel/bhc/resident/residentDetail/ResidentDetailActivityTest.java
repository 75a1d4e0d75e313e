/*
 * Opens the resident detail with pid P1001 against a stub backend and checks it from several
 * answers. One detail fills the name and a one-entry menu whose family entry starts the family
 * page, and a failed detail shows the server's message until its retry succeeds. The sign mark
 * starts the change of deputy once the permission check says yes, and is hidden when signState is
 * 0. A refused end of service shows the server's message and keeps the page open.
 */
package com.ixverel.bhc.resident.residentDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixverel.bhc.user.SignInServer.inDialog;
import static com.ixverel.bhc.user.SignInServer.settle;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.my.setting.SignedInDoctor;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.residentFamilyManage.ResidentFamilyManageActivity;
import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.ChangeDeputyListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * A resident's detail, opened from the resident list with the resident's pid: the backend's detail
 * fills the head and the menu, the family menu opens the family of that resident, and the sign mark
 * opens the change of deputy.
 */
@RunWith(RobolectricTestRunner.class)
public class ResidentDetailActivityTest {

    @Test
    public void theDetailIsShownAndItsMenuOpensTheFamily() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // One menu entry, id 3, so the list holds one item.
        backend.answer("/api/population/population-detail", "{\"code\":0,\"message\":\"ok\",\"data\":{\"pid\":\"P1001\",\"name\":\"张三\","
                + "\"gender\":\"男\",\"age\":66,\"idcard\":\"3301**********1234\",\"signState\":1,\"isEdit\":1,"
                + "\"menu\":[{\"id\":3,\"title\":\"家庭成员\",\"isClick\":1}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResidentDetailActivity.class);
        intent.putExtra("pid", "P1001");
        ResidentDetailActivity activity = Robolectric.buildActivity(ResidentDetailActivity.class, intent).setup().visible().get();
        // The adapter holds the menu entries, so one item means the detail has arrived.
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 1);

        // The detail is requested for the pid from the intent.
        assertTrue(backend.received("/api/population/population-detail").get(0).getBody().readUtf8().contains("\"pid\":\"P1001\""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("张三", ((TextView) activity.findViewById(R.id.resident_detail_tv_name)).getText().toString());
        RecyclerView list = activity.getListHolderView().getSmartRecyclerView().getRecyclerView();
        assertTrue(HealthScreens.texts(HealthScreens.row(list, 0)).contains("家庭成员"));

        Press.row(list, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResidentFamilyManageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("P1001", opened.getStringExtra("pid"));
        // The family page gets both the pid and the name from the detail.
        assertEquals("张三", opened.getStringExtra("patientname"));
    }

    @Test
    public void aFailedDetailIsAskedAgainFromItsRetry() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // A non-zero code is a failure; its message "服务繁忙" should show in the error view.
        backend.answer("/api/population/population-detail", "{\"code\":1,\"message\":\"服务繁忙\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResidentDetailActivity.class);
        intent.putExtra("pid", "P1001");
        ResidentDetailActivity activity = Robolectric.buildActivity(ResidentDetailActivity.class, intent).setup().visible().get();
        TextView error = activity.findViewById(R.id.errorview_tv);
        HealthScreens.until(() -> "服务繁忙".equals(error.getText().toString()));

        // A successful detail is answered before retry is pressed, so the second request succeeds.
        backend.answer("/api/population/population-detail", "{\"code\":0,\"message\":\"ok\",\"data\":{\"pid\":\"P1001\",\"name\":\"张三\","
                + "\"signState\":1,\"isEdit\":1,\"menu\":[{\"id\":3,\"title\":\"家庭成员\",\"isClick\":1}]}}");
        Press.on(activity.findViewById(R.id.btn_retry));
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Two requests, the failed one and the retry.
        assertEquals(2, backend.received("/api/population/population-detail").size());
        // The retry control must be gone once the detail has loaded.
        assertFalse(activity.findViewById(R.id.btn_retry).isShown());
    }

    @Test
    public void theSignMarkOpensTheChangeOfDeputyOnceTheDoctorMaySign() throws Exception {
        // The permission check sends the signed-in doctor's id, so a doctor must be signed in
        // first.
        SignedInDoctor.signIn();
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/api/population/population-detail", "{\"code\":0,\"message\":\"ok\",\"data\":{\"pid\":\"P1001\",\"name\":\"张三\","
                + "\"signState\":1,\"isCheckSign\":1,\"menu\":[{\"id\":3,\"title\":\"家庭成员\",\"isClick\":1}]}}");
        // The server's yes, encrypted as the permission path returns it.
        backend.answer("/sign/permission/", Encryption.encrypt3DES("{\"code\":\"0\",\"status\":1,\"msg\":\"ok\",\"data\":\"\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResidentDetailActivity.class).putExtra("pid", "P1001");
        ResidentDetailActivity activity = Robolectric.buildActivity(ResidentDetailActivity.class, intent).setup().visible().get();
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 1);
        TitleBar.shows(activity, activity.getString(R.string.resident_detail_title));

        Press.on(activity.findViewById(R.id.resident_detail_iv_sign));
        // The permission check runs asynchronously, so the test waits for the start.
        HealthScreens.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChangeDeputyListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("P1001", opened.getStringExtra("pid"));
        // The change of deputy is started with from-type 2; 0 is the default if the extra were
        // absent.
        assertEquals(2, opened.getIntExtra("key_change_deputy_from_type", 0));
    }

    @Test
    public void anUnsignedResidentShowsNoSignMark() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // signState 0, while isCheckSign is still 1, is what hides the mark.
        backend.answer("/api/population/population-detail", "{\"code\":0,\"message\":\"ok\",\"data\":{\"pid\":\"P1001\",\"name\":\"张三\","
                + "\"signState\":0,\"isCheckSign\":1,\"menu\":[{\"id\":3,\"title\":\"家庭成员\",\"isClick\":1}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResidentDetailActivity.class).putExtra("pid", "P1001");
        ResidentDetailActivity activity = Robolectric.buildActivity(ResidentDetailActivity.class, intent).setup().visible().get();
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.findViewById(R.id.resident_detail_iv_sign).isShown());
    }

    @Test
    public void aRefusedEndOfServiceSaysWhyAndStays() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Menu entry id 15 starts the end of service, which asks for confirmation first.
        backend.answer("/api/population/population-detail", "{\"code\":0,\"message\":\"ok\",\"data\":{\"pid\":\"P1001\",\"name\":\"张三\","
                + "\"signState\":1,\"menu\":[{\"id\":15,\"title\":\"解除服务关系\",\"isClick\":1}]}}");
        // status 0 is the refusal, and its msg is what the toast must show.
        backend.answer("/populationsign/removeInTheTube", Encryption.encrypt3DES("{\"status\":0,\"msg\":\"该居民仍在签约期内\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResidentDetailActivity.class).putExtra("pid", "P1001");
        ResidentDetailActivity activity = Robolectric.buildActivity(ResidentDetailActivity.class, intent).setup().visible().get();
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 1);

        Press.row(activity.getListHolderView().getSmartRecyclerView().getRecyclerView(), 0);
        // Waits until the confirmation dialog's button exists before pressing it.
        settle(() -> inDialog(com.ixverel.bhc.base.R.id.confirm_btn) != null);
        Press.on(inDialog(com.ixverel.bhc.base.R.id.confirm_btn));
        HealthScreens.until(() -> "该居民仍在签约期内".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal must leave the detail open.
        assertFalse(activity.isFinishing());
    }
}
