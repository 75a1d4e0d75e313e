/*
 * Hosts a single PeerFragment in the activity_my_peer container and asks it to refresh its data
 * each time the activity resumes, including the first resume straight after onCreate adds it.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.PeerFragment;

public class MyPeerActivity extends BaseFragmentActivity {
    private FragmentManager manager;
    private PeerFragment peerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_peer);
        manager = getSupportFragmentManager();
        peerFragment = new PeerFragment();
        manager.beginTransaction().add(R.id.activity_my_peer, peerFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        peerFragment.refreshData(true);
    }

}
