package bc;

import org.json.JSONObject;

/**
 * One row of the transaction history, as the transaction answer sends it.
 */
public class TransactionItem {
    public String remark, amount, type, time;
    public JSONObject json;
}
