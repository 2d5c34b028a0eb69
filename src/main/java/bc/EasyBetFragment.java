/*
 * Builds the easy tab. BetLists fills singles with the 120 single pannas and doubles with the 90
 * double pannas, and each motor button opens SpMotor with its list.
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
 * The easy tab: the motor games.
 */
public class EasyBetFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_easy_bet, container, false);
        ArrayList<String> singles = new ArrayList<>();
        ArrayList<String> doubles = new ArrayList<>();
        // The triple pannas go into a throwaway list; the cast requires this fragment to be hosted
        // in BettingScreen.
        new BetLists((BettingScreen) getActivity(), singles, doubles, new ArrayList<String>());
        view.findViewById(R.id.sp_motor).setOnClickListener(new GameClickListener(this, "sp_motor", singles));
        view.findViewById(R.id.dp_motor).setOnClickListener(new GameClickListener(this, "dp_motor", doubles));
        return view;
    }
}
