package helpers;

import java.util.ArrayList;
import java.util.Arrays;

public class PannaGroups {
    /**
     * Closes the current group (adds it to groups) and starts the next one with a, b and c.
     */
    public static ArrayList<String> startNext(ArrayList<ArrayList<String>> groups, ArrayList<String> current, String a, String b, String c) {
        groups.add(current);
        return new ArrayList<>(Arrays.asList(a, b, c));
    }
}
