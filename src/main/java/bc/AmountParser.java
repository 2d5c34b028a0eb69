/*
 * Trims a field and parses it as an int, so " 500 " gives 500; blank or non-numeric text throws
 * NumberFormatException.
 */
package bc;

import android.widget.EditText;

public class AmountParser {
    public static int parse(EditText editText) {
        return Integer.parseInt(editText.getText().toString().trim());
    }
}
