package com.potyvideo.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for AndExoPlayer's video player view (the library is not served): a plain FrameLayout
 * that plays nothing.
 */
public class AndExoPlayerView extends FrameLayout {
    public AndExoPlayerView(Context context) {
        super(context);
    }

    public AndExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
