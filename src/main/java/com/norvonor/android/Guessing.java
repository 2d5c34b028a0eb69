/*
 * Opens the guessing screen, wires the back arrow to close it, then shows a progress dialog and
 * posts one request to the guessing endpoint on the app-wide Volley queue. The request and its
 * response and error listeners all receive this activity, whose public recyclerView and appHelper
 * fields they can reach.
 */
package com.norvonor.android;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import bc.AppHelper;
import bc.GuessingErrorListener;
import bc.GuessingRequest;
import bc.GuessingResponseListener;

import com.norvonor.v7.R;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import h3.AppContextHolder;

public class Guessing extends AppCompatActivity {

public String apiUrl;
    public ImageView back;
    public AppHelper appHelper;
public RecyclerView recyclerView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guessing);
back=findViewById(R.id.back);
recyclerView=findViewById(R.id.recyclerview);
apiUrl="https://backend.example/admin/public/api/guessing";
back.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        // finish closes this activity directly instead of going through back handling.
        finish();
    }
});
        appHelper=new AppHelper(this);
        appHelper.show();
        RequestQueue queue = AppContextHolder.getQueue();
        Request request = new GuessingRequest(this,Request.Method.POST, apiUrl, new GuessingResponseListener(this), new GuessingErrorListener(this));
        // Zero initial timeout in milliseconds; retries and backoff stay at Volley's defaults.
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

}
