/*
 * Shows a manual chart for one market: the market name arrives in the market intent extra and is
 * shown in the header, then a progress dialog is shown and a request is posted to the manual chart
 * endpoint on the app-wide Volley queue.
 */
package com.norvonor.android;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import bc.AppHelper;
import bc.ManualChartErrorListener;
import bc.ManualChartRequest;
import bc.ManualChartResponseListener;

import com.norvonor.v7.R;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import v3.ActivityClickListener;

import h3.AppContextHolder;

public class ManualMarketchart extends AppCompatActivity {
    /**
     * Replaced by the intent extra in onCreate; getStringExtra gives null when the extra is
     * absent.
     */
    public String marketName="";
public RecyclerView recyclerView;
public ImageView back;
public latobold market;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_market_chart);
back=findViewById(R.id.back);
        CardView toolbar=findViewById(R.id.toolbar);
        market=findViewById(R.id.market);
recyclerView=findViewById(R.id.recyclerview);
        marketName=getIntent().getStringExtra("market");
        // The back arrow uses the shared ActivityClickListener, which is given this activity.
        back.setOnClickListener(new ActivityClickListener(this));
        market.setText(marketName);
        AppHelper appHelper=new AppHelper(this);
        appHelper.show();
        RequestQueue queue = AppContextHolder.getQueue();
        // The AppHelper shown above is handed to both listeners, while the other
        // screens pass only the activity.
        Request request = new ManualChartRequest(this,Request.Method.POST, "https://backend.example/admin/public/api/get_manual_chart", new ManualChartResponseListener(this,appHelper), new ManualChartErrorListener(this,appHelper));
        // Zero initial timeout in milliseconds; retries and backoff stay at Volley's defaults.
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);

    }
}
