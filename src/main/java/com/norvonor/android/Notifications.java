/*
 * Shows the notification history: the shared title view is relabelled in code, the back arrow
 * closes the screen, and a progress dialog is shown while one request to the notification endpoint
 * goes through the app-wide Volley queue. The response and error listeners receive this activity,
 * whose public recyclerView and appHelper fields they can reach.
 */
package com.norvonor.android;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bc.AppHelper;
import bc.NotificationErrorListener;
import bc.NotificationRequest;
import bc.NotificationResponseListener;

import com.norvonor.v7.R;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import h3.AppContextHolder;

public class Notifications extends AppCompatActivity {
    public AppHelper appHelper;
public RecyclerView recyclerView;
    public  String apiUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        recyclerView=findViewById(R.id.recyclerview);
((TextView) findViewById(R.id.titleee)).setText("Notification History");
apiUrl="https://backend.example/admin/public/api/get_notification";
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        appHelper=new AppHelper(this);
        appHelper.show();
        RequestQueue queue = AppContextHolder.getQueue();
        // The only one of these screens that asks with GET rather than POST.
        Request request = new NotificationRequest(this, Request.Method.GET, apiUrl, new NotificationResponseListener(this), new NotificationErrorListener(this));
        // Zero initial timeout in milliseconds; retries and backoff stay at Volley's defaults.
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }
}
