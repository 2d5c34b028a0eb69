/*
 * Handles SpMotor's two bet buttons. Mode 0 validates the amount and number fields and appends
 * bets, and any other mode shows a confirmation dialog before posting. Bets are kept in three
 * parallel SpMotor lists (selectedBets, selectedAmounts, betTypes), and addBet appends to all
 * three at one index. refresh rebuilds the row adapter and the total. post sends the lists joined
 * by commas with the market fields over the shared request queue; on success it stores the
 * returned wallet, clears the lists and refreshes.
 */
package helpers;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import h3.AppContextHolder;
import com.norvonor.android.CancelClickListener;
import com.norvonor.android.SpMotor;
import com.norvonor.v7.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import bc.AmountParser;
import bc.AppHelper;
import bc.AuthRequest;
import bc.ConnectionErrorListener;
import bc.EmptyChecker;

/**
 * SpMotor's add (mode 0) and submit (mode 1) buttons.
 */
public class ButtonClickListener implements View.OnClickListener {
    public SpMotor spMotor;
    public int mode;

    public ButtonClickListener(SpMotor spMotor, int mode) {
        this.spMotor = spMotor;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Any mode other than 0 submits.
        if (mode == 0) {
            add();
        } else {
            submit();
        }
    }

    /**
     * Adds the bets of the game type, each into the three lists at one index.
     */
    public void add() {
        String game = spMotor.gameType;
        boolean choice = game.equals("choice_panna");
        // choice_panna hides the enter panel and takes its amount from its own field.
        EditText amount = choice ? spMotor.choiceAmount : spMotor.amountInput;
        // The accepted range is 10 to 10000 inclusive, e.g. "9" and "10001" fail and "10" passes.
        // The empty check comes first, so the parser only runs on a non-empty field.
        if (EmptyChecker.isEmpty(amount) || AmountParser.parse(amount) < 10 || AmountParser.parse(amount) > 10000) {
            amount.setError("Enter amount between 10 - 10000");
            return;
        }
        // The typed number: the three digit fields for choice_panna, none for the spinner games.
        EditText[] numbers = choice ? new EditText[]{spMotor.firstDigit, spMotor.secondDigit, spMotor.thirdDigit}
                : game.equals("odd_even") || game.equals("red_bracket") ? new EditText[0]
                : new EditText[]{spMotor.numberInput};
        // Stops at the first empty field and marks only that one.
        for (EditText number : numbers) {
            if (EmptyChecker.isEmpty(number)) {
                number.setError("Enter number");
                return;
            }
        }
        // Only the jodi branch and the digit branch use this value.
        String number = spMotor.numberInput.getText().toString().trim();
        if (game.equals("groupjodi") || game.equals("panel")) {
            spMotor.selectJodiBets(number);
        } else if (choice) {
            // A panna is kept when each of its three digits appears somewhere in the matching
            // digit field. For example, fields 1, 23 and 45 keep 124, 125, 134 and 135. Each panna
            // needs at least three characters.
            for (String panna : spMotor.selectedList) {
                if (spMotor.firstDigit.getText().toString().indexOf(panna.charAt(0)) >= 0
                        && spMotor.secondDigit.getText().toString().indexOf(panna.charAt(1)) >= 0
                        && spMotor.thirdDigit.getText().toString().indexOf(panna.charAt(2)) >= 0) {
                    addBet(panna, amount);
                }
            }
        } else if (game.equals("odd_even")) {
            // Spinner position 0 means odd digits and any other position means even, giving five
            // single-digit bets.
            String digits = spMotor.oddEvenSpinner.getSelectedItemPosition() == 0 ? "13579" : "02468";
            for (char digit : digits.toCharArray()) {
                addBet(String.valueOf(digit), amount);
            }
        } else if (game.equals("red_bracket")) {
            // Half: 05 16 27 38 49 50 61 72 83 94; Full: 00 11 ... 99.
            boolean half = spMotor.redBracketSpinner.getSelectedItemPosition() == 0;
            for (int i = 0; i < 10; i++) {
                // Starting with "" keeps both digits as text rather than adding them. Half pairs i
                // with (i+5)%10, e.g. i=7 gives 7 and 12%10=2, so "72"; full repeats the digit,
                // e.g. "77".
                addBet("" + i + (half ? (i + 5) % 10 : i), amount);
            }
        } else {
            // All other game types are handed to SpMotor with the typed number.
            spMotor.generateDigitBets(number);
        }
        // Runs even when nothing matched, e.g. choice_panna with no panna fitting the digits.
        refresh();
    }

    /**
     * Keeps the three lists aligned. The amount is reread from the field on each call, so every
     * bet of one add carries the same amount.
     */
    public void addBet(String bet, EditText amount) {
        spMotor.selectedBets.add(bet);
        AmountListUpdater.update(amount, spMotor.selectedAmounts);
        spMotor.betTypes.add(spMotor.gameType);
    }

    /**
     * A fresh adapter over the three lists, and the total as the sum of the stored amounts.
     */
    public void refresh() {
        // A one-column grid. Setting a new adapter instead of notifying makes every row rebind,
        // which keeps the Delete positions current.
        ViewUtils.setup(spMotor, 1, spMotor.recyclerView);
        spMotor.recyclerView.setAdapter(new BetListAdapter(spMotor, spMotor.selectedAmounts, spMotor.betTypes, spMotor.selectedBets));
        spMotor.showTotal();
    }

    public void submit() {
        // With nothing added, the user only gets a toast and no dialog.
        if (spMotor.selectedBets.isEmpty()) {
            Toast.makeText(spMotor, "Add a bet first", Toast.LENGTH_SHORT).show();
            return;
        }
        // Refreshed before the dialog reads totalAmount.
        refresh();
        new AlertDialog.Builder(spMotor)
                .setTitle("Place bet")
                .setMessage(spMotor.selectedBets.size() + " bets, total " + spMotor.totalAmount + " ₹")
                .setNegativeButton("Cancel", new CancelClickListener(spMotor))
                .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing is sent unless Submit is chosen.
                        post();
                    }
                })
                .show();
    }

    public void post() {
        // Final so that the anonymous request's getParams can read it when Volley builds the body.
        final HashMap<String, String> fields = new HashMap<>();
        fields.put("market", spMotor.marketName);
        fields.put("game", spMotor.gameType);
        fields.put("timing", spMotor.timing);
        fields.put("market_type", spMotor.marketType);
        // The three lists are joined in index order, so the nth bet, amount and type line up, e.g.
        // bets "12,17" with amounts "25,25".
        fields.put("bets", TextUtils.join(",", spMotor.selectedBets));
        fields.put("amounts", TextUtils.join(",", spMotor.selectedAmounts));
        fields.put("types", TextUtils.join(",", spMotor.betTypes));
        fields.put("total", "" + spMotor.totalAmount);
        // A new progress dialog on each post. The response closes it, and the error listener
        // receives it for the failure path.
        spMotor.appHelper = new AppHelper(spMotor);
        spMotor.appHelper.show();
        // Added to the app-wide queue. Volley delivers the answer on the main thread, so the views
        // can be updated directly.
        AppContextHolder.getQueue().add(new AuthRequest(spMotor, Request.Method.POST, spMotor.apiUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                spMotor.appHelper.dialog.dismiss();
                try {
                    JSONObject json = new JSONObject(response);
                    // Only "1" counts as success. On any other value the lists stay as they are,
                    // so the same bets can be submitted again.
                    if (json.getString("success").equals("1")) {
                        // The same wallet field is saved to preferences and shown on the balance
                        // view.
                        spMotor.prefs.edit().putString("wallet", json.getString("wallet")).apply();
                        ((TextView) spMotor.findViewById(R.id.balance_home)).setText(json.getString("wallet") + " ₹");
                        spMotor.selectedBets.clear();
                        spMotor.selectedAmounts.clear();
                        spMotor.betTypes.clear();
                        // Clearing and then refreshing empties the rows and brings the total back
                        // to zero.
                        refresh();
                    }
                    // The server's message is shown for success and failure alike.
                    Toast.makeText(spMotor, json.getString("msg"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    // Covers a body that is not JSON or lacks success, wallet or msg. A missing
                    // wallet on success throws before the lists are cleared.
                    Toast.makeText(spMotor, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        }, new ConnectionErrorListener(spMotor, spMotor.appHelper.dialog)) {
            @Override
            public Map<String, String> getParams() {
                // Starts from the parent's parameters and overlays the bet fields, so on a shared
                // key the bet value wins.
                Map<String, String> params = super.getParams();
                params.putAll(fields);
                return params;
            }
        });
    }
}
