// Part of the stand-in for the TopOn ad SDK (an ad service, not rebuilt here). A shown ad is
// this plain placeholder: a solid colour and a word, with a close control.
package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class PlaceholderAd {
    /** How long a placeholder video plays before it ends. */
    public static final long VIDEO_MS = 5000;
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The ad: clicking its word reports a click, its close control reports the close. */
    public static FrameLayout make(Context context, int color, String word, Runnable onClick, Runnable onClose) {
        FrameLayout ad = new FrameLayout(context);
        ad.setBackgroundColor(color);
        TextView text = new TextView(context);
        text.setText(word);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setOnClickListener(v -> onClick.run());
        ad.addView(text, new FrameLayout.LayoutParams(-1, -1));
        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(v -> onClose.run());
        ad.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        return ad;
    }
}
