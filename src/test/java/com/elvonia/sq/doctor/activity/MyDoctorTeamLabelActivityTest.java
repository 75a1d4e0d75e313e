/*
 * Covers the specialty picker under Robolectric. Each test puts the specialties chosen so far into
 * the "Tags" extra, builds MyDoctorTeamLabelActivity, and presses the header's left button. It
 * then reads the same "Tags" key from the result intent. The tests cover marking and appending a
 * pick, picking an entry far down a long list, and backing out when the list never loads.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.PatientLabel;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * The team's specialties, picked while creating a team: the server's specialties are listed with
 * the ones chosen before marked, and the chosen ones go back to the team form.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDoctorTeamLabelActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        // Unlike the sealed answers elsewhere, data here is a plain JSON array of id and name
        // pairs.
        backend.answer("/team/team_specialty_tag", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"id\":\"7\",\"name\":\"Cardiology\"},"
                + "{\"id\":\"8\",\"name\":\"Diabetes care\"},{\"id\":\"9\",\"name\":\"Geriatrics\"}]}");
    }

    @Test
    public void marksTheChosenSpecialtiesAndHandsBackThePicked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PatientLabel chosen = new PatientLabel();
        chosen.setTid("7");
        chosen.setName("Cardiology");
        // Holds one earlier pick, tid 7, which must come back first.
        ArrayList<PatientLabel> tags = new ArrayList<>();
        tags.add(chosen);
        // as TeamProfessionalClickListener opens it from the team form, with the specialties chosen so far
        Bundle bundle = new Bundle();
        bundle.putSerializable("Tags", tags);
        MyDoctorTeamLabelActivity screen = Robolectric.buildActivity(MyDoctorTeamLabelActivity.class,
                new Intent(app, MyDoctorTeamLabelActivity.class).putExtras(bundle)).setup().get();
        ViewGroup specialties = screen.findViewById(R.id.my_doctor_team_label_flowly);
        // One child view per specialty, so three answers give three children.
        Screens.until(() -> specialties.getChildCount() == 3);

        assertEquals("Geriatrics", ((TextView) specialties.getChildAt(2)).getText().toString());
        // Geriatrics, id 9, is added to the choice.
        Press.on(specialties.getChildAt(2));
        // The header's left button hands the choice back as the result.
        Press.on(screen.findViewById(R.id.layout_activity_headview_left));

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        ArrayList<PatientLabel> back = (ArrayList<PatientLabel>) shadowOf(screen).getResultIntent().getSerializableExtra("Tags");
        // The earlier pick keeps its place and the new one is appended: 7, then 9.
        assertEquals(2, back.size());
        assertEquals("7", back.get(0).getTid());
        assertEquals("9", back.get(1).getTid());
    }

    @Test
    public void aSpecialtyPastTheWindowsFootIsScrolledToAndPicked() throws Exception {
        StringBuilder data = new StringBuilder();
        // Builds 80 entries with ids "1" to "80". Only the first is written without a leading
        // comma, so the array stays valid JSON.
        for (int i = 1; i <= 80; i++) {
            data.append(i == 1 ? "" : ",").append("{\"id\":\"").append(i).append("\",\"name\":\"慢病管理").append(i).append("\"}");
        }
        backend.answer("/team/team_specialty_tag", "{\"status\":1,\"msg\":\"ok\",\"data\":[" + data + "]}");
        Bundle bundle = new Bundle();
        // Starts with no earlier picks, so the result holds only the one pressed.
        bundle.putSerializable("Tags", new ArrayList<PatientLabel>());
        MyDoctorTeamLabelActivity screen = Robolectric.buildActivity(MyDoctorTeamLabelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyDoctorTeamLabelActivity.class).putExtras(bundle)).setup().get();
        ViewGroup specialties = screen.findViewById(R.id.my_doctor_team_label_flowly);
        Screens.until(() -> specialties.getChildCount() == 80);

        // the last one lies below the window's foot until scrolled to
        Press.on(specialties.getChildAt(79));
        Press.on(screen.findViewById(R.id.layout_activity_headview_left));

        ArrayList<PatientLabel> back = (ArrayList<PatientLabel>) shadowOf(screen).getResultIntent().getSerializableExtra("Tags");
        assertEquals(1, back.size());
        // Child 79 is the 80th entry, whose id is "80".
        assertEquals("80", back.get(0).getTid());
    }

    @Test
    public void backingOutBeforeTheSpecialtiesComeKeepsTheChosen() throws Exception {
        // A 500 with an empty body means the specialties never load.
        backend.answer("/team/team_specialty_tag", 500, "");
        PatientLabel chosen = new PatientLabel();
        chosen.setTid("7");
        chosen.setName("Cardiology");
        ArrayList<PatientLabel> tags = new ArrayList<>();
        tags.add(chosen);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Tags", tags);
        MyDoctorTeamLabelActivity screen = Robolectric.buildActivity(MyDoctorTeamLabelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyDoctorTeamLabelActivity.class).putExtras(bundle)).setup().get();
        Press.on(screen.findViewById(R.id.layout_activity_headview_left));

        // The earlier pick comes back unchanged even though nothing was shown.
        ArrayList<PatientLabel> back = (ArrayList<PatientLabel>) shadowOf(screen).getResultIntent().getSerializableExtra("Tags");
        assertEquals(1, back.size());
        assertEquals("7", back.get(0).getTid());
    }
}
