/*
 * Hosts AppDataUsageFragment when GENERAL_FRAGMENT_ID is 90. Any other id, or a missing one (read
 * as 0), leaves the activity empty.
 */
package com.evretix.wifimaps.wifianalyzer.module.ui.activities;

import android.os.Bundle;

import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.AppDataUsageFragment;

import base.ActionTarget;

/**
 * Hosts one fragment chosen by the extra GENERAL_FRAGMENT_ID: 90 is the system-apps usage list,
 * the app list opened with the session, type and home-action extras of the tapped row.
 */
public class ContainerActivity extends ActionTarget {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The savedInstanceState check keeps a second copy from being added after recreation,
        // because the fragment manager restores the first.
        if (savedInstanceState == null && getIntent().getIntExtra("GENERAL_FRAGMENT_ID", 0) == 90) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new AppDataUsageFragment())
                    .commit();
        }
    }
}
