// Stand-in for ExoPlayer's player view (ExoPlayer is not served here): a plain frame that only
// keeps the player it is given; it renders nothing.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import k4.u1_2;

public class StyledPlayerView extends FrameLayout {
    public u1_2 player;

    public StyledPlayerView(Context context) {
        super(context);
    }

    public StyledPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(u1_2 player) {
        this.player = player;
    }
}
