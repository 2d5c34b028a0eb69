/*
 * Shows the feed detail layout, looks up its title, image, video player, web content and like and
 * share views, and reads the shared session map. Only the back arrow is given a listener here, and
 * it runs the normal back handling.
 */
package com.norvonor.android;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvonor.v7.R;
import com.potyvideo.library.AndExoPlayerView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

public class FeedDetail extends AppCompatActivity {
    public ImageView back;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_detail);
        back=findViewById(R.id.back);
        latobold title=findViewById(R.id.titleee);
        ImageView image=findViewById(R.id.image);
        // The player view is found by id like the plain views, so the layout must declare this
        // library class there or the assignment throws a ClassCastException.
        AndExoPlayerView andExoPlayerView = findViewById(R.id.andExoPlayerView);

        WebView content=findViewById(R.id.content);
        ImageView like_icon=findViewById(R.id.like_icon);
        latonormal like_text=findViewById(R.id.like_text);
        LinearLayout like_lay=findViewById(R.id.like);
        LinearLayout name_in=findViewById(R.id.share);
        LinearLayout likeView=findViewById(R.id.likeView);
        // sessionValues is a static field read by reference, so user sees the same map rather than
        // a copy.
        HashMap<String, String> user= Betplay.sessionValues;
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
