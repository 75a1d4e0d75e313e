/*
 * One Robolectric test builds ResidentLabelActivity with a stub /tag/list reply holding one label
 * and one sub-label. It expands the label, presses the sub-label, and checks the Intent started
 * for ResidentLabelOfUserActivity. The extras asserted here are the keys
 * ResidentLabelOfUserActivityTest passes in.
 */
package com.ixverel.bhc.resident.residentLabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.redisent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * The residents' labels, opened from the head of the resident list: a label with sub-labels opens
 * them, and a sub-label opens its residents (by the label's code and type and the sub-label's value).
 */
@RunWith(RobolectricTestRunner.class)
public class ResidentLabelActivityTest {

    @Test
    public void aSubLabelOpensItsResidents() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // code 7 and type 2 must come back as key_resident_code and key_resident_type, and the
        // sub-label's string value "71" as key_resident_value.
        backend.answer("/tag/list", "{\"code\":0,\"message\":\"ok\",\"data\":{\"isHide\":0,\"list\":[{\"code\":7,\"name\":\"慢病\",\"count\":3,\"type\":2,"
                + "\"sub\":[{\"value\":\"71\",\"name\":\"高血压\"}]}]}}");
        ResidentLabelActivity activity = Robolectric.buildActivity(ResidentLabelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResidentLabelActivity.class)).setup().visible().get();
        TitleBar.shows(activity, "居民标签");
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 1);

        RecyclerView list = activity.getListHolderView().getSmartRecyclerView().getRecyclerView();
        View group = HealthScreens.row(list, 0);
        assertTrue(HealthScreens.texts(group).contains("慢病"));
        // Pressing the group row expands it; the sub-label RecyclerView inside that same row must
        // then be visible.
        Press.on(group.findViewById(R.id.rl_resident_label_group));
        RecyclerView subLabels = group.findViewById(R.id.resident_item_rv_child_label);
        assertEquals(View.VISIBLE, subLabels.getVisibility());
        View subLabel = HealthScreens.row(subLabels, 0);
        assertTrue(HealthScreens.texts(subLabel).contains("高血压"));

        Press.on(subLabel);
        // Idles the main looper so any click handling still queued runs before the started Intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the oldest Intent that Robolectric recorded as started on
        // the application.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResidentLabelOfUserActivity.class.getName(), opened.getComponent().getClassName());
        // The title is the sub-label's name, not the label's.
        assertEquals("高血压", opened.getStringExtra("activity_title"));
        // 0 is the default returned when an extra is missing, so it cannot pass by accident.
        assertEquals(7, opened.getIntExtra("key_resident_code", 0));
        assertEquals(2, opened.getIntExtra("key_resident_type", 0));
        assertEquals("71", opened.getStringExtra("key_resident_value"));
    }
}
