/*
 * Appends four strings to the list in the order given, duplicates included.
 */
package helpers;

import java.util.ArrayList;

public class StringListFiller {
    public static void fill(ArrayList<String> list, String a, String b, String c, String d) {
        list.add(a);
        list.add(b);
        list.add(c);
        list.add(d);
    }
}
