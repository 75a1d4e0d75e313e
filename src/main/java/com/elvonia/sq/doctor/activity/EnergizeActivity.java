/*
 * Screen that shows its layout and adds a new EnergizeFragment under the energizeFragment tag into
 * its container.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.EnergizeFragment;

public class EnergizeActivity extends BaseFragmentActivity {

    private EnergizeFragment mEnergizeFragment;
    private final String FRAGMENT_TAG = "energizeFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_energize);
        mEnergizeFragment = new EnergizeFragment();
        // Committed even if the activity state is already saved, so the fragment is added without
        // an exception in that case.
        getSupportFragmentManager().beginTransaction().add(R.id.energize_fragment_container, mEnergizeFragment, FRAGMENT_TAG).show(mEnergizeFragment).commitAllowingStateLoss();
    }
}
