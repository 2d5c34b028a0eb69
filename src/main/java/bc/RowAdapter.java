/*
 * Generic list adapter: RowsListener swaps in the server's rows, and each row is drawn as the
 * chosen keys' values joined by three spaces. open is empty, so taps do nothing unless a subclass
 * overrides it.
 */
package bc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvonor.android.latonormal;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows each row of a backend "data" array as one line of the given fields; a tap calls open(row).
 */
public class RowAdapter extends RecyclerView.Adapter<RowAdapter.Holder> {
    public JSONArray rows;
    public String[] keys;

    public RowAdapter(JSONArray rows, String... keys) {
        this.rows = rows;
        this.keys = keys;
    }

    public void open(JSONObject row) {
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        latonormal text = new latonormal(parent.getContext());
        text.setPadding(32, 24, 32, 24);
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final JSONObject row = rows.optJSONObject(position);
        StringBuilder line = new StringBuilder();
        for (String key : keys) {
            // Missing keys give "". With keys market, result and time and no result, "A" and "10"
            // join as "A      10". An empty first value adds no separator, because line is still
            // empty at that point.
            line.append(line.length() > 0 ? "   " : "").append(row.optString(key));
        }
        ((TextView) holder.itemView).setText(line);
        // A new listener is set on each bind, which ties a recycled view to its current row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(row);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.length();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
