/*
 * Feeds SpMotor's bets to a RecyclerView with one row per index. It reads the bets, types and
 * amounts lists in parallel, so all three have to be the same length. Each row is built in code
 * from a weighted text view that fills the width beside a bold Delete label. The adapter never
 * changes the lists itself.
 */
package helpers;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.norvonor.android.SpMotor;
import com.norvonor.android.latobold;
import com.norvonor.android.latonormal;

import java.util.ArrayList;

/**
 * One row a bet: number, type and amount, and a Delete control that asks SpMotor's receiver to
 * remove the row's index from the three lists.
 */
public class BetListAdapter extends RecyclerView.Adapter<BetListAdapter.Holder> {
    public SpMotor context;
    public ArrayList<String> amounts;
    public ArrayList<String> types;
    public ArrayList<String> bets;

    public BetListAdapter(SpMotor context, ArrayList<String> amounts, ArrayList<String> types, ArrayList<String> bets) {
        this.context = context;
        this.amounts = amounts;
        this.types = types;
        this.bets = bets;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setPadding(32, 16, 32, 16);
        latonormal text = new latonormal(parent.getContext());
        text.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(text);
        latobold delete = new latobold(parent.getContext());
        delete.setText("Delete");
        row.addView(delete);
        return new Holder(row, text, delete);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // A row reads number, type, amount, e.g. "123   sp_motor   10".
        holder.text.setText(bets.get(position) + "   " + types.get(position) + "   " + amounts.get(position));
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is fixed when the row is bound. It matches the lists only if the
                // rows are rebound after every change, as refresh does by setting a new adapter.
                context.sendBroadcast(new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName())
                        .putExtra("number", String.valueOf(position)));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows bets alone, so a shorter types or amounts list would throw while
        // binding.
        return bets.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public latonormal text;
        public latobold delete;

        public Holder(View itemView, latonormal text, latobold delete) {
            super(itemView);
            this.text = text;
            this.delete = delete;
        }
    }
}
