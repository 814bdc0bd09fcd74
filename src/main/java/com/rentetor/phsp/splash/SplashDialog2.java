/*
 * Shows the agreement layout in an untitled dialog that back presses and outside touches cannot
 * close. The agree button dismisses the dialog and then calls the listener, so the caller goes on
 * only after agreement.
 */
package com.rentetor.phsp.splash;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.rentetor.phsp.R;

/**
 * The user-agreement dialog. Only its agree button closes it; back and touches outside do not.
 */
public class SplashDialog2 extends Dialog {
    public interface onComfirmListener {
        void OnListener();
    }

    public SplashDialog2(Context context, final onComfirmListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_splash2);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Log.d("SplashDialog2", "用户协议弹窗");
        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before calling the listener means the listener runs with the dialog
                // already closed.
                dismiss();
                listener.OnListener();
            }
        });
    }
}
