package bc;

import android.app.Dialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dismisses the dialog and shows the answer's "data" rows in the list with the given adapter.
 */
public class RowsListener implements Response.Listener<String> {
    public Dialog dialog;
    public RecyclerView recyclerView;
    public RowAdapter adapter;

    public RowsListener(Dialog dialog, RecyclerView recyclerView, RowAdapter adapter) {
        this.dialog = dialog;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public void onResponse(String response) {
        dialog.dismiss();
        try {
            adapter.rows = new JSONObject(response).getJSONArray("data");
        } catch (JSONException e) {
            // An answer without rows leaves the list empty.
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
    }
}
