package bc;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.norvonor.android.SpMotor;

import java.util.ArrayList;

/**
 * A game button of the bet fragments: opens SpMotor for the game with its candidate numbers.
 */
public class GameClickListener implements View.OnClickListener {
    public Fragment fragment;
    public String game;
    public ArrayList<String> list;

    public GameClickListener(Fragment fragment, String game, ArrayList<String> list) {
        this.fragment = fragment;
        this.game = game;
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        // The market's extras (market, open_av, timing, market_type) pass on as BettingScreen got them.
        Intent intent = new Intent(fragment.getActivity(), SpMotor.class)
                .putExtras(fragment.getActivity().getIntent())
                .putExtra("game", game)
                .putStringArrayListExtra("list", list);
        fragment.startActivity(intent);
    }
}
