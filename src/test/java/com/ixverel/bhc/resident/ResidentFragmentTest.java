package com.ixverel.bhc.resident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.resident.residentDetail.ResidentDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * The residents tab, taken by its route as the home screen takes it: with nothing stored it asks
 * the backend for the doctor's residents, lists them under the list's head, and a resident opens
 * the resident's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ResidentFragmentTest {

    @Test
    public void theResidentsAreFetchedListedAndOpenTheirDetail() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/api/patients/patients-auth", "{\"code\":0,\"message\":\"ok\",\"data\":{\"isOpenService\":\"0\"}}");
        backend.answer("/api/population/population-list", "{\"code\":0,\"message\":\"ok\",\"data\":{\"isLastPage\":1,\"nextCursorCode\":\"c1\","
                + "\"list\":[{\"pid\":\"P1001\",\"name\":\"张三\",\"isSign\":\"1\",\"idcard\":\"330102195001011234\"}]}}");
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResidentFragment fragment = (ResidentFragment) ARouter.getInstance().build("/resident/ResidentFragment").navigation();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        HealthScreens.until(() -> fragment.getAdapter().getItemCount() == 2);

        assertTrue(backend.received("/api/population/population-list").size() >= 1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView) fragment.getView().findViewById(com.ixverel.bhc.redisent.R.id.bhc_cm_widget_id_holder_view)).getSmartRecyclerView().getRecyclerView();
        assertTrue(HealthScreens.texts(HealthScreens.row(list, 1)).contains("张三"));
        HealthScreens.row(list, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResidentDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("P1001", opened.getStringExtra("pid"));
    }
}
