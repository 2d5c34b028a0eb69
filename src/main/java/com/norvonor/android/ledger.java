/*
 * Sets the ledger layout and adds BidHistory only on first creation. After recreation the fragment
 * manager restores the existing fragment, which keeps a second copy from being added.
 */
package com.norvonor.android;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norvonor.v7.R;

/**
 * Hosts the BidHistory fragment: the bets with their result status.
 */
public class ledger extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledger);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new BidHistory())
                    .commit();
        }
    }
}
