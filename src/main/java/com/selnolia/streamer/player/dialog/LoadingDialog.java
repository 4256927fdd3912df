/*
 * Non-cancelable loading dialog with an optional message line below its indicator.
 */
package com.selnolia.streamer.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnolia.streamer.player.R;

public class LoadingDialog extends Dialog {


    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.DefaultDialog);
        // The content view is set in the constructor, so setMessage can find its view before
        // show().
        setContentView(R.layout.dialog_loading);
    }

    /**
     * Takes a string resource id, not text, and makes the hidden tips view visible.
     */
    public void setMessage(int msg) {
        TextView tips = findViewById(R.id.tips);
        tips.setVisibility(View.VISIBLE);
        tips.setText(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        if (window != null) {
            // The decor-view flags are set before the base onCreate runs.
            window.getDecorView().setSystemUiVisibility(10086);
        }
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }
}
