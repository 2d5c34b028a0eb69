/*
 * Gives a RecyclerView a grid layout with span columns, so span 1 makes a plain vertical list.
 */
package helpers;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ViewUtils {
    public static void setup(Context context, int span, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, span));
    }
}
