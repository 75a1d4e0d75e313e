/*
 * Robolectric tests drive ResidentSelectListActivity, opened by its route path. Two fragments,
 * tagged ResidentAllList and ResidentFilterList, hold the full list and the search results, and
 * typing switches which one is visible. The first test answers /doctor/sign/list again before
 * typing and checks the search's plain JSON request. The second signs a doctor in and expects the
 * toolbar's right button to ask /sign/permission/ before starting ResidentBaseInfoSearchActivity.
 */
package com.ixverel.bhc.resident.select_resident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.my.setting.SignedInDoctor;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.residentManager.ResidentBaseInfoSearchActivity;
import com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean;
import com.ixverel.bhc.resident.select_resident.fragment.ResidentSelectListFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * The signed residents' files, routed from the home menu: the server's residents are listed, a
 * typed name is searched for and what is found is listed in the second list; adding a resident,
 * once the server grants the doctor signing, opens the search by ID card.
 */
@RunWith(RobolectricTestRunner.class)
public class ResidentSelectListActivityTest {

    /**
     * Reaches the RecyclerView inside the fragment's list holder and smart refresh wrapper.
     */
    private static RecyclerView rows(ResidentSelectListFragment fragment) {
        return fragment.getListHolderView().getSmartRecyclerView().getRecyclerView();
    }

    @Test
    public void aTypedNameIsSearchedForAndListed() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/doctor/sign/list", "{\"code\":0,\"message\":\"ok\",\"data\":{\"results\":[{\"uid\":11,\"pid\":\"P1001\",\"name\":\"张三\"},"
                + "{\"uid\":12,\"pid\":\"P1002\",\"name\":\"李四\"}]}}");
        ResidentSelectListActivity activity = HealthScreens.route("/resident/ResidentSelectListActivity", null);
        TitleBar.shows(activity, "居民管理");
        ResidentSelectListFragment all = (ResidentSelectListFragment) activity.getSupportFragmentManager().findFragmentByTag("ResidentAllList");
        ResidentSelectListFragment found = (ResidentSelectListFragment) activity.getSupportFragmentManager().findFragmentByTag("ResidentFilterList");
        // The first list loads off the main thread, so wait for both rows.
        HealthScreens.until(() -> all.getAdapter().getItemCount() == 2);
        assertTrue(HealthScreens.texts(HealthScreens.row(rows(all), 1)).contains("李四"));

        // The new answer makes the search return only 李四.
        backend.answer("/doctor/sign/list", "{\"code\":0,\"message\":\"ok\",\"data\":{\"results\":[{\"uid\":12,\"pid\":\"P1002\",\"name\":\"李四\"}]}}");
        ((BHCSearchEditView) activity.findViewById(R.id.et_search_resident)).getEditText().setText("李");
        HealthScreens.until(() -> found.getAdapter().getItemCount() == 1);
        assertTrue(found.isVisible());
        // While results are shown, the full list is hidden and the found list is visible.
        assertFalse(all.isVisible());
        // get(1) is the search request; get(0) was the first full load.
        JSONObject asked = new JSONObject(backend.received("/doctor/sign/list").get(1).getBody().readUtf8());
        assertEquals("李", asked.getString("name"));
        // A new search asks from page 1.
        assertEquals(1, asked.getInt("page"));

        // Draining the looper lets the found list lay out its row before row 0 is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(HealthScreens.texts(HealthScreens.row(rows(found), 0)).contains("李四"));
    }

    @Test
    public void addingAResidentAsksForThePermissionToSign() throws Exception {
        SignedInDoctor.signIn();
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/doctor/sign/list", "{\"code\":0,\"message\":\"ok\",\"data\":{\"results\":[]}}");
        // The permission reply is sealed and carries code "0".
        backend.answer("/sign/permission/", Encryption.encrypt3DES("{\"code\":\"0\",\"status\":1,\"msg\":\"ok\",\"data\":\"\"}"));
        ResidentSelectListActivity activity = HealthScreens.route("/resident/ResidentSelectListActivity", null);
        Press.on(activity.findViewById(R.id.bhc_cm_toolbar_right_tv));
        HealthScreens.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResidentBaseInfoSearchActivity.class.getName(), search.getComponent().getClassName());
        // The search is started with from-type 3 and a resident bean whose identityType is 1.
        assertEquals(3, search.getIntExtra("search_resident_from_type", 0));
        assertEquals(1, ((ResidentBaseInfoBean) search.getParcelableExtra("resident_base_info")).identityType);
        // The permission is asked exactly once for a single press.
        assertEquals(1, backend.received("/sign/permission/").size());
    }
}
