package bc;

import com.norvonor.android.BettingScreen;

import java.util.ArrayList;

/**
 * The pannas a bet can name: three digits in ascending order, 0 counted as 10 (so 190, 100, 000).
 * All distinct: single panna (120); exactly two equal: double panna (90); all equal: triple (10).
 */
public class BetLists {
    public ArrayList<String> bets = new ArrayList<>();
    public ArrayList<String> selectedBets = new ArrayList<>();

    public BetLists(BettingScreen activity, ArrayList<String> numbers, ArrayList<String> niche, ArrayList<String> not) {
        for (int a = 1; a <= 10; a++) {
            for (int b = a; b <= 10; b++) {
                for (int c = b; c <= 10; c++) {
                    String panna = "" + a % 10 + b % 10 + c % 10;
                    if (a == c) {
                        not.add(panna);
                    } else if (a == b || b == c) {
                        niche.add(panna);
                    } else {
                        numbers.add(panna);
                    }
                }
            }
        }
    }
}
