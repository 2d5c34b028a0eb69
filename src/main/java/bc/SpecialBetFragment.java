/*
 * Builds the special tab: one list gets all 220 pannas, and each of six game buttons opens SpMotor
 * with that list.
 */
package bc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norvonor.android.BettingScreen;
import com.norvonor.v7.R;

import java.util.ArrayList;

/**
 * The special tab: every other game, each given all the pannas.
 */
public class SpecialBetFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_bet, container, false);
        ArrayList<String> pannas = new ArrayList<>();
        // Passing the same list three times merges singles, doubles and triples in generation
        // order, 111 then 112 and onward.
        new BetLists((BettingScreen) getActivity(), pannas, pannas, pannas);
        String[] games = {"spdptp", "panel", "choice_panna", "odd_even", "red_bracket", "groupjodi"};
        // buttons[i] pairs with games[i], so both arrays must keep the same length and order.
        int[] buttons = {R.id.spdptp, R.id.panel, R.id.choice_panna, R.id.odd_even, R.id.red_bracket, R.id.groupjodi};
        for (int i = 0; i < games.length; i++) {
            view.findViewById(buttons[i]).setOnClickListener(new GameClickListener(this, games[i], pannas));
        }
        return view;
    }
}
