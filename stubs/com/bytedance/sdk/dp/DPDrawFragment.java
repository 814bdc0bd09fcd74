// Part of the stand-in for the DP short-video SDK (a content service, not rebuilt here). The draw widget's
// fragment: a plain placeholder for the video feed, reporting play, continue and pause as the
// video would.
package com.bytedance.sdk.dp;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class DPDrawFragment extends Fragment {
    DPWidgetDrawParams params;
    private boolean played;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView feed = new TextView(inflater.getContext());
        feed.setBackgroundColor(0xFF263238);
        feed.setTextColor(Color.WHITE);
        feed.setGravity(Gravity.CENTER);
        feed.setText("短视频");
        return feed;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (played) {
            params.listener.onDPVideoContinue(null);
        } else {
            played = true;
            params.listener.onDPVideoPlay(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        params.listener.onDPVideoPause(null);
    }
}
