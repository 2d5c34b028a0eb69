/*
 * Switches BettingScreen's two tabs. The clicked tab's text and underline turn primary and the
 * other's turn gray, then a new fragment for that tab replaces the container.
 */
package bc;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.norvonor.android.BettingScreen;
import com.norvonor.v7.R;

import java.util.ArrayList;

/**
 * BettingScreen's tabs: 0 easy, 1 special. Colours the chosen tab primary, the other gray, and
 * shows its fragment.
 */
public class GameTypeClickListener implements View.OnClickListener {
    public BettingScreen activity;
    public int tab;

    public GameTypeClickListener(BettingScreen activity, ArrayList<String> numbers, ArrayList<String> niche, ArrayList<String> not, int tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        int primary = activity.getResources().getColor(R.color.primary);
        int gray = activity.getResources().getColor(R.color.gray);
        // Any tab other than 0 or 1, say 2, turns both tabs gray yet still shows
        // SpecialBetFragment, since only 0 picks the easy fragment.
        activity.easyText.setTextColor(tab == 0 ? primary : gray);
        activity.easyLine.setBackgroundColor(tab == 0 ? primary : gray);
        activity.specialText.setTextColor(tab == 1 ? primary : gray);
        activity.specialLine.setBackgroundColor(tab == 1 ? primary : gray);
        // A fresh fragment is made on each click, so BetLists rebuilds its panna lists.
        Fragment fragment = tab == 0 ? new EasyBetFragment() : new SpecialBetFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, null)
                .commit();
    }
}
