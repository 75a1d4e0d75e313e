package com.elvonia.sq.doctor.activity;

import android.os.Bundle;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

/**
 * The appointment register's record screen, which the register's header button opens with no
 * extras. No file names the records' server path, so it shows its title and back button only.
 */
public class AppointmentBookActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_book);
        headerView = (ActivityHeaderView) findViewById(R.id.activity_appointment_book_headerView);
        headerView.setTitle(getString(R.string.appointment_register_record));
    }
}
