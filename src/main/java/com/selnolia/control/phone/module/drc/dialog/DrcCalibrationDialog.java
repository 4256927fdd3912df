/*
 * Shows a non-cancelable progress dialog for channel calibration. onCreate sizes the window by
 * orientation, then setPosition and setIsLeft update the step indicator, the message and the tip
 * text. Both updaters post their work to the indicator view's queue, so they can be called off the
 * UI thread. They still look the view up immediately, so the dialog must already have been
 * created.
 */
package com.selnolia.control.phone.module.drc.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.badoualy.stepperindicator.StepperIndicator;
import com.selnolia.control.phone.R;
import com.zalnorel.mylibrary.tool.OrientationUtil;

public class DrcCalibrationDialog extends Dialog {
    private Activity mActivity;

    public DrcCalibrationDialog(Activity context) {
        super(context, R.style.DefaultDialog);
        mActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_drc_calibration);
        // Back presses and outside touches cannot close the dialog; only code can dismiss it.
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // In the true branch the dialog fills the width. Otherwise it wraps its content and is
            // centered.
            if (OrientationUtil.getOrientation()) {
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
            }
            window.setAttributes(layoutParams);
        }
    }


    /**
     * position is the step index passed to the indicator, and msg replaces the status text in the
     * same posted run.
     */
    public void setPosition(int position,String msg) {
        findViewById(R.id.stepperIndicator).post(new Runnable() {
            @Override
            public void run() {
                ((StepperIndicator) findViewById(R.id.stepperIndicator)).setCurrentStep(position);
                ((TextView) findViewById(R.id.msg)).setText(msg);
            }
        });

    }
    /**
     * Shows one of two fixed texts, chosen by isLeft.
     */
    public void setIsLeft(boolean isLeft) {
        findViewById(R.id.stepperIndicator).post(new Runnable() {
            @Override
            public void run() {
                ((TextView) findViewById(R.id.tip)).setText(isLeft?"正在设计左声道": "正在设计右声道");
            }
        });

    }
}
