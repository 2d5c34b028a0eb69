/*
 * Opens a market screen that binds its views, shows a progress dialog through AppHelper and posts
 * one request to a fixed market endpoint on the app-wide Volley queue. The request and both of its
 * listeners are given this activity, and the fields they may need are public. Clicking either
 * history label opens the ledger screen, the chart label opens the chart screen with a page
 * address, and the back arrow runs the normal back handling.
 */
package com.norvonor.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import bc.AppHelper;
import bc.DelhiErrorListener;
import bc.DelhiRequest;
import bc.DelhiResponseListener;

import com.norvonor.v7.R;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import h3.AppContextHolder;

public class DelhiGames extends AppCompatActivity {
    public ImageView back;
public RecyclerView recyclerView;
    public latonormal bid_history, result_history, chart;
    public String url="https://backend.example/admin/public/api/delhi_market";
    public latobold single, single2, jodi;
    public AppHelper appHelper;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delhi_games2);
 back=findViewById(R.id.back);
 recyclerView=findViewById(R.id.recycler);
 single=findViewById(R.id.single);
        single2=findViewById(R.id.single2);
        jodi=findViewById(R.id.jodi);
        latonormal rate=findViewById(R.id.rate);
        bid_history=findViewById(R.id.bid_history);
        chart=findViewById(R.id.chart);
        result_history=findViewById(R.id.result_history);
        appHelper=new AppHelper(this);
        // The dialog is shown before the request is queued, so it is up while the answer is
        // awaited.
        appHelper.show();
        RequestQueue queue = AppContextHolder.getQueue();
        Request request = new DelhiRequest(this,Request.Method.POST, url, new DelhiResponseListener(this), new DelhiErrorListener(this));
        // The first argument is the initial timeout in milliseconds, here zero; the retry count
        // and backoff multiplier keep Volley's defaults.
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
back.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        onBackPressed();
    }
});
result_history.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        // Result history and bid history both lead to the same ledger screen.
        startActivity(new Intent(DelhiGames.this, ledger.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
});
bid_history.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        startActivity(new Intent(DelhiGames.this, ledger.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
});
chart.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        // The chart screen reads its page address from the href extra.
        startActivity(new Intent(DelhiGames.this, charts.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("href","https://satta-king-online.in/result-chart.php"));

    }
});

    }

}
