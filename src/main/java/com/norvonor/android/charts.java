/*
 * Loads the URL from the launching intent's href extra into a WebView. The back icon finishes the
 * activity and returns to whichever screen started it.
 */
package com.norvonor.android;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.norvonor.v7.R;

/**
 * Shows the chart page passed in the "href" extra.
 */
public class charts extends AppCompatActivity {
    public ImageView back;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charts);
        back = findViewById(R.id.back);
        webView = findViewById(R.id.webview);
        // The page comes only from the extra, so the caller has to supply href.
        webView.loadUrl(getIntent().getStringExtra("href"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
