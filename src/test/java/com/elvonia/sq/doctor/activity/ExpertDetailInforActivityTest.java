/*
 * Builds an expert in code, opens his details screen with him in the extras, and presses the
 * detail row to get the intent that opens his profile. That intent is replayed into the profile
 * screen, so the profile is tested with exactly the extras the details screen passes. Its texts,
 * tags and title are then read.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;
import com.elvonia.sq.doctor.bean.ExpertVo;
import com.elvonia.sq.doctor.bean.PatientLabel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** The expert's whole profile, opened from the top of his details: his texts and tags as given. */
@RunWith(RobolectricTestRunner.class)
public class ExpertDetailInforActivityTest {

    @Test
    public void theProfileShowsTheExpertOfTheDetails() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // The details screen's package request gets a status-0 answer, so that request has a
        // reply.
        backend.answer("/kzjdoctoruser/getauthenexpertpackage/", "{\"status\":0,\"msg\":\"none\"}");
        ExpertVo expert = new ExpertVo();
        expert.doctoruid = "d2";
        expert.doctorname = "Dr. Li";
        expert.doctor_level_name = "Chief";
        expert.hospital_name = "City";
        expert.is_sign = "1";
        // The description holds HTML markup, which the profile shows as plain text.
        expert.description = "<b>Thirty years</b> of practice";
        PatientLabel tag = new PatientLabel();
        tag.name = "Heart";
        // One label, which the profile shows in its flow layout.
        expert.tags = new ArrayList<>(List.of(tag));
        Bundle bundle = new Bundle();
        bundle.putSerializable("select_expert_doctor", expert);
        bundle.putString("patientuid", "7");
        ExpertDetailActivity details = Robolectric.buildActivity(ExpertDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExpertDetailActivity.class).putExtras(bundle)).setup().get();
        // Checks the details screen's title.
        TitleBar.heads(details, "专家详情");
        Press.on(details.findViewById(R.id.ll_expert_detail));
        Intent[] opened = new Intent[1];
        Screens.until(() -> {
            // Drains started intents until the profile's appears, ignoring any others.
            for (Intent next; (next = shadowOf(details).getNextStartedActivity()) != null; ) {
                if (ExpertDetailInforActivity.class.getName().equals(next.getComponent().getClassName())) {
                    opened[0] = next;
                }
            }
            return opened[0] != null;
        });

        // Built from the captured intent, so its extras are the ones the details screen put.
        ExpertDetailInforActivity profile = Robolectric.buildActivity(ExpertDetailInforActivity.class, opened[0]).setup().get();
        TitleBar.heads(profile, "专家介绍");
        assertEquals(View.VISIBLE, profile.findViewById(R.id.sv_expert_infor).getVisibility());
        assertEquals("Dr. Li", ((TextView) profile.findViewById(R.id.tv_expert_infor_name)).getText().toString());
        assertEquals("City", ((TextView) profile.findViewById(R.id.tv_expert_infor_hospital)).getText().toString());
        // The markup is dropped: "<b>Thirty years</b> of practice" shows as "Thirty years of
        // practice".
        assertEquals("Thirty years of practice", ((TextView) profile.findViewById(R.id.ll_expert_infor_introduce_value)).getText().toString());
        // No good-at text was set on the expert, so the field shows the empty-message string.
        assertEquals(profile.getString(R.string.empty_message), ((TextView) profile.findViewById(R.id.ll_expert_infor_good_at_value)).getText().toString());
        assertTrue(Screens.texts(profile.findViewById(R.id.flowly_expert_infor_label)).contains("Heart"));
        // With a tag present, the separate tags text view stays GONE.
        assertEquals(View.GONE, profile.findViewById(R.id.tv_expert_infor_tags).getVisibility());
    }
}
