/*
 * Appends the trimmed text of an amount field to the list, with no checks.
 */
package helpers;

import android.widget.EditText;

import java.util.ArrayList;

public class AmountListUpdater {
    public static void update(EditText amount, ArrayList<String> list) {
        list.add(amount.getText().toString().trim());
    }
}
