/*
 * Returns true when a field holds nothing or only whitespace, because the text is trimmed first.
 */
package bc;

import android.widget.EditText;

public class EmptyChecker {
    public static boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().isEmpty();
    }
}
