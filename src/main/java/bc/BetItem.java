package bc;

import org.json.JSONObject;

/**
 * One bet of the bid history, as get_market_bets sends it.
 */
public class BetItem {
    public String market, amount, number, status, time;
    public JSONObject raw;
}
