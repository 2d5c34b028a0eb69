/*
 * Base adapter for the history lists: a subclass supplies line() to turn one item into text, and
 * each row shows a date followed by those lines. items and dates are parallel lists; the row count
 * comes from dates, so items needs at least as many groups.
 */
package bc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.norvonor.android.latobold;
import com.norvonor.android.latonormal;
import com.norvonor.v7.R;

import java.util.ArrayList;

/**
 * One row per date: the date, then one text line per item of that date (items.get(k) belongs to
 * dates.get(k)).
 */
public abstract class DateGroupAdapter<T> extends RecyclerView.Adapter<DateGroupAdapter.Holder> {
    public Context context;
    public ArrayList<ArrayList<T>> items;
    public ArrayList<String> dates;

    public DateGroupAdapter(Context context, ArrayList<ArrayList<T>> items, ArrayList<String> dates) {
        this.context = context;
        this.items = items;
        this.dates = dates;
    }

    public abstract String line(T item);

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_date_group, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.date.setText(dates.get(position));
        // Holders are recycled, so the previous date's lines must be removed before this date's
        // are added; without this step they pile up.
        holder.list.removeAllViews();
        // An empty group shows just the date.
        for (T item : items.get(position)) {
            latonormal text = new latonormal(context);
            // setPadding takes pixels, not dp.
            text.setPadding(0, 8, 0, 8);
            text.setText(line(item));
            holder.list.addView(text);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public latobold date;
        public LinearLayout list;

        public Holder(View itemView) {
            super(itemView);
            // Both ids must exist in item_date_group, or findViewById returns null for these
            // fields.
            date = itemView.findViewById(R.id.group_date);
            list = itemView.findViewById(R.id.group_items);
        }
    }
}
