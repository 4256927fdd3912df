/*
 * Lets the user pick a frequency range in Hz. A range seek bar and two tappable labels start from
 * the constructor's hzStart and hzEnd, and OK reports the bar's selected min and max to the
 * listener. Tapping a label opens an EQValueEditDialog with ValueLimit(1, 20.0, 20000), and its
 * result updates that label and the matching thumb. Cancel and Close dismiss without reporting
 * anything, and the thumb listener only logs.
 */
package com.selnolia.control.phone.module.drc.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.DialogDrcRangeBinding;
import com.selnolia.control.phone.module.dsp.dialog.EQValueEditDialog;
import com.selnolia.control.phone.module.dsp.dialog.EditTextUtils;
import com.zyl.customrangeseekbar.CustomRangeSeekBar;

public class DrcRangeDialog extends Dialog {
    private Activity mActivity;
    private OnChangeRangeListener onChangeRangeListener;

    private String title;

    /**
     * The body is empty, so calling this has no effect.
     */
    public void setPath(String path) {

    }

    /**
     * These hold the initial range only. They seed the labels, the bar and the edit dialogs'
     * starting value, and user edits never update them. For example, if the user sets the start to
     * 100 and taps the label again, the edit dialog still opens at the constructor's value.
     */
    private int hzStart;
    private int hzEnd;

    public DrcRangeDialog(Activity context, int hzStart, int hzEnd, OnChangeRangeListener onChangeRangeListener) {
        super(context, R.style.DefaultDialog);
        mActivity = context;
        this.hzStart = hzStart;
        this.hzEnd = hzEnd;
        this.onChangeRangeListener = onChangeRangeListener;
    }

    private DialogDrcRangeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogDrcRangeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            // The transparent window background means only the layout's own background shows.
            window.setBackgroundDrawableResource(android.R.color.transparent);

        }
        // Labels and bar start in sync. After this, labels change only through the edit dialogs;
        // dragging the bar does not update them.
        binding.tvStart.setText(hzStart + "");
        binding.tvEnd.setText(hzEnd + "");
        binding.crsProgress.setSelectedAbsoluteMinValue(hzStart);
        binding.crsProgress.setSelectedAbsoluteMaxValue(hzEnd);
        binding.cancel.setOnClickListener(v -> dismiss());
        binding.close.setOnClickListener(v -> dismiss());
        binding.ok.setOnClickListener(v -> {
            // The reported range comes from the bar, not from the label text, and the dialog
            // dismisses after the listener returns.
            onChangeRangeListener.onChange((int) binding.crsProgress.getSelectedAbsoluteMinValue(), (int) binding.crsProgress.getSelectedAbsoluteMaxValue());
            dismiss();
        });

        binding.tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EQValueEditDialog(mActivity, new EditTextUtils.ValueLimit(1, 20.0, 20000), new EQValueEditDialog.OnValueChangeListener() {
                    @Override
                    public void onValueChange(double value) {
                        // value is truncated to int for both the label and the thumb, so 150.9
                        // becomes 150.
                        binding.tvStart.setText(((int) value) + "");
                        binding.crsProgress.setSelectedAbsoluteMinValue((int) value);
                    }
                }).setTitle("开始").setValue(hzStart + "").setUnit("Hz").show();
            }
        });
        // Works the same way as the start label, but drives the max thumb and is seeded with
        // hzEnd.
        binding.tvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EQValueEditDialog(mActivity, new EditTextUtils.ValueLimit(1, 20.0, 20000), new EQValueEditDialog.OnValueChangeListener() {
                    @Override
                    public void onValueChange(double value) {
                        binding.tvEnd.setText(((int) value) + "");
                        binding.crsProgress.setSelectedAbsoluteMaxValue((int) value);
                    }
                }).setTitle("结束").setValue(hzEnd + "").setUnit("Hz").show();
            }
        });

        // These callbacks only write to the log. A range changed by dragging reaches the caller
        // only when OK is pressed.
        binding.crsProgress.setThumbListener(new CustomRangeSeekBar.ThumbListener() {
            @Override
            public void onClickMinThumb(Number minValue, Number maxValue) {
                Log.i("zxs", "onClickMinThumb: ");
            }

            @Override
            public void onClickMaxThumb() {
                Log.i("zxs", "onClickMaxThumb: ");
            }

            @Override
            public void onUpMinThumb(Number minValue, Number maxValue) {
                Log.i("zxs", "onUpMinThumb:" + "number =  " + minValue + "    number1 = " + maxValue);
            }

            @Override
            public void onUpMaxThumb() {
                Log.i("zxs", "onUpMaxThumb: ");
            }

            @Override
            public void onMinMove(Number minValue, Number maxValue) {
                Log.i("zxs", "onMinMove:" + "number =  " + minValue + "    number1 = " + maxValue);
            }

            @Override
            public void onMaxMove(Number minValue, Number maxValue) {
                Log.i("zxs", "onMaxMove: ");
            }
        });

    }

    /**
     * Called once per OK press with whole-number start and end values.
     */
    public interface OnChangeRangeListener {
        void onChange(int hzStart, int hzEnd);
    }


}
