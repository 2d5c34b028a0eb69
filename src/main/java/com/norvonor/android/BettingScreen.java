/*
 * Shows the betting screen for one market and chooses which bet fragment to host from the open_av
 * extra. The market extra becomes the title. An open_av of exactly 1 highlights the easy tab and
 * adds EasyBetFragment, and any other value highlights the special tab and adds
 * SpecialBetFragment. In both cases a BetLists is built over three empty lists, and its bets and
 * selectedBets are cleared before the fragment is added. The same three list objects then go to
 * the two tab listeners.
 */
package com.norvonor.android;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import bc.BetLists;
import bc.EasyBetFragment;
import bc.GameTypeClickListener;
import bc.SpecialBetFragment;

import com.norvonor.v7.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class BettingScreen extends AppCompatActivity {

    public LinearLayout easyMode;
    public LinearLayout specialMode;

    /**
     * Starts as 0 but is overwritten in onCreate with the open_av extra.
     */
    public String openAvailability = "0";

    public View easyLine;
    public View specialLine;

    public latobold easyText;
    public latobold specialText;

    public latobold titleText;

    ArrayList<String> list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_betting_screen);

        ImageView backArrow = findViewById(R.id.back);

        easyText = findViewById(R.id.easy_text);
        easyLine = findViewById(R.id.easy_line);

        easyMode = findViewById(R.id.easy_mode);

        specialText = findViewById(R.id.sepcial_text);
        specialLine = findViewById(R.id.special_line);

        specialMode = findViewById(R.id.special_mode);

        FragmentContainerView fragmentContainer = findViewById(R.id.fragment_container);
        titleText = findViewById(R.id.ttt);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

        titleText.setText(getIntent().getStringExtra("market"));

        String game = getIntent().getStringExtra("game");
        String game_uuid = getIntent().getStringExtra("market");
        ArrayList<String> jodi = getIntent().getStringArrayListExtra("list");
        // getStringExtra returns null when the extra is absent, so callers must supply open_av
        // before the equals check below.
        openAvailability = getIntent().getStringExtra("open_av");

        // These lists start empty and are shared by reference with BetLists and both
        // GameTypeClickListener instances.
        ArrayList<String> numbers = new ArrayList<>();
        ArrayList<String> niche = new ArrayList<>();
        ArrayList<String> reverse = new ArrayList<>();
        ArrayList<String> not = new ArrayList<>();

        if (openAvailability.equals("1")) {
            easyText.setTextColor(getResources().getColor(R.color.primary));
            easyLine.setBackgroundColor(getResources().getColor(R.color.primary));

            specialLine.setBackgroundColor(getResources().getColor(R.color.gray));
            specialText.setTextColor(getResources().getColor(R.color.gray));

            // Both branches clear bets and selectedBets on the new BetLists before any fragment is
            // added, so the chosen fragment starts with those collections empty.
            BetLists betList = new BetLists(BettingScreen.this, numbers, niche, not);

            betList.bets.clear();
            betList.selectedBets.clear();

            // add does not remove anything already in fragment_container; the new fragment is
            // placed alongside any existing one.
            Fragment fragment = new EasyBetFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, fragment, null);
            // Commit the transaction
            fragmentTransaction.commit();


        } else {

            BetLists betList = new BetLists(BettingScreen.this, numbers, niche, not);

            betList.bets.clear();
            betList.selectedBets.clear();

            specialText.setTextColor(getResources().getColor(R.color.primary));
            specialLine.setBackgroundColor(getResources().getColor(R.color.primary));

            easyLine.setBackgroundColor(getResources().getColor(R.color.gray));
            easyText.setTextColor(getResources().getColor(R.color.gray));

            Fragment fragment = new SpecialBetFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, fragment, null);
            // Commit the transaction
            fragmentTransaction.commit();

        }

        // Both listeners get the same list objects; 0 is passed for the easy tab and 1 for the
        // special tab, matching the two branches above.
        easyMode.setOnClickListener(new GameTypeClickListener(BettingScreen.this, numbers, niche, not, 0));
        specialMode.setOnClickListener(new GameTypeClickListener(BettingScreen.this, numbers, niche, not, 1));

    }
}
