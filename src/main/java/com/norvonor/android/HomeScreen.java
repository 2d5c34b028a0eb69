/*
 * Hosts the main screen: a bottom navigation bar swaps fragments in a single container, and a
 * small indicator view is attached to the wallet tab. On creation the container gets the chart
 * fragment when the switch extra equals chart, the home fragment when there is no switch extra,
 * and nothing for any other switch value. Each tab selection replaces the current fragment with a
 * fresh instance.
 */
package com.norvonor.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import bc.ChartFragment;
import bc.HomeFragment;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norvonor.v7.R;

import androidx.appcompat.app.AppCompatActivity;

import v3.ActivityClickListener;

public class HomeScreen extends AppCompatActivity {
    public LinearLayout whatsapp_lay;
    public HomeFragment homeFragment=new HomeFragment();
    public BottomNavigationView bottom_bar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
 whatsapp_lay=findViewById(R.id.whatsapp_lay);
        bottom_bar=findViewById(R.id.bottom_bar);
        // Inflated with the bar as parent so it gets fitting layout params, but not attached, so
        // that it can be added to the wallet item instead.
        View notificationBadge = LayoutInflater.from(this).inflate(R.layout.layout_indicator, bottom_bar, false);

        // Get a reference to the wallet_bal item
        BottomNavigationItemView walletBalItem = bottom_bar.findViewById(R.id.wallet_bal);

        // Add the indicator view to the wallet_bal item
        walletBalItem.addView(notificationBadge);
        whatsapp_lay.setOnClickListener( new ActivityClickListener(this));
        // The tab listener is set before the early return below, so the tabs still work when the
        // container starts empty.
        bottom_bar.setOnNavigationItemSelectedListener(navigationItemSelectedListener);
        if (getIntent().hasExtra("switch")){
        if (!getIntent().getStringExtra("switch").equals("chart")){
            return;
        }else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, new ChartFragment())
                    .commit();
        }}else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, new HomeFragment())
                    .commit();
        }
    }


    public BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener
            = item -> {
        Fragment fragment;
        switch (item.getItemId()) {
            case R.id.home:
                fragment = new HomeFragment();
                break;
            case R.id.charts:
                fragment = new ChartFragment();
                break;
            case R.id.wallet_bal:
                fragment = new TransactionHistory();
                break;
            case R.id.my_bids:
                fragment = new BidHistory();
                break;
            case R.id.more:
            // The more tab and any unknown id fall through to the more fragment.
            default:
                fragment = new MoreFragment();
        }
        // replace, not add, so only the chosen fragment stays in the container; returning true
        // marks the tapped item as selected.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,fragment).commit();
        return true;
    };
}
