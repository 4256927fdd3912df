/*
 * Offers a bottom dialog with two wheels, hours 0 to 12 and minutes 1 to 59, and on OK hands the
 * total in seconds to the listener given in the constructor. The wheel listeners keep hour and
 * minutes current as the user scrolls. The theme is chosen from the stored light or dark
 * preference.
 */
package com.selnolia.control.phone.client.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zalnorel.mylibrary.utils.SPUtil;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;
import com.selnolia.control.phone.R;

import java.util.ArrayList;
import java.util.List;

public class TimeSelectDialog extends Dialog {
    private OnTimeSelectListener onTimeSelectListener;
    /**
     * Starts at 0, and minutes at 1, to match each wheel's initial position 0, so pressing OK
     * without scrolling yields 60 seconds.
     */
    private int hour;
    private int minutes = 1;

    public TimeSelectDialog(Context context, OnTimeSelectListener listener) {
        super(context, getDialogTheme(context));
        this.onTimeSelectListener = listener;
        setContentView(R.layout.dialog_time_select);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoopView loopView1 = findViewById(R.id.loop_view1);
        LoopView loopView2 = findViewById(R.id.loop_view2);
        List<String> items1 = new ArrayList<>();
        // Thirteen entries, so a wheel index equals the hour.
        for (int i = 0; i < 13; i++) {
            items1.add(i + " " + getContext().getString(R.string.hour));
        }
        List<String> items2 = new ArrayList<>();
        // Minutes start at 1, so index i stands for i + 1 minutes, and a total of zero can never
        // be picked.
        for (int i = 1; i < 60; i++) {
            items2.add(i + " " + getContext().getString(R.string.minutes));
        }
        loopView1.setTextSize(15);
        loopView2.setTextSize(15);
        loopView1.setItems(items1);
        loopView2.setItems(items2);
        loopView1.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                hour = index;
            }
        });
        loopView2.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                minutes = index + 1;
            }
        });
        loopView1.setInitPosition(0);
        loopView2.setInitPosition(0);
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: 2 hours and 30 minutes give 2*3600 + 30*60 = 9000 seconds; the largest
                // choice, 12 h 59 min, gives 46740.
                onTimeSelectListener.onTimeSelect(hour * 60 * 60 + minutes * 60);
                dismiss();
            }
        });
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Static because it runs inside the super constructor call, before the instance exists. Light
     * is checked before dark, and when neither is set the default theme is used.
     */
    private static int getDialogTheme(Context context) {
        if (SPUtil.isLightTheme(context)) {
            return R.style.Theme_TimeSelect_BottomDialog_Light;
        } else if (SPUtil.isDarkTheme(context)) {
            return R.style.Theme_TimeSelect_BottomDialog_Dark;
        }
        return R.style.Theme_TimeSelect_BottomDialog_Default;
    }

    public interface OnTimeSelectListener {
        /**
         * Time selected.
         *
         * @param s the time seconds
         */
        void onTimeSelect(int s);
    }
}
