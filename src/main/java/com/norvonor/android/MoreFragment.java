/*
 * Inflates the More layout and makes three rows into launchers for notifications, guessing and
 * DelhiGames. opens attaches the click listener to a row, and the screen class is final so the
 * anonymous listener can capture it.
 */
package com.norvonor.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norvonor.v7.R;

/**
 * Rows that open Notifications, Guessing and DelhiGames.
 */
public class MoreFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        opens(view.findViewById(R.id.notifications), Notifications.class);
        opens(view.findViewById(R.id.guessing), Guessing.class);
        opens(view.findViewById(R.id.delhi_games), DelhiGames.class);
        return view;
    }

    /**
     * Each tap builds a new explicit Intent from the hosting activity, so the fragment has to be
     * attached when the row is clicked.
     */
    public void opens(View row, final Class<?> screen) {
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), screen));
            }
        });
    }
}
