/*
 * Appends the three strings to the list in argument order.
 */
package helpers;

import java.util.ArrayList;

public class StringListAdder {
    public static void add(ArrayList<String> list, String a, String b, String c) {
        list.add(a);
        list.add(b);
        list.add(c);
    }
}
