/*
 * A small dialog for typing one numeric value within the bounds of an EditTextUtils.ValueLimit.
 * Callers chain setTitle, setValue, setUnit and setBtRes before showing it, because onCreate reads
 * those fields once to fill the title, input, unit, button background and range label. On confirm
 * the text is parsed; a value above the maximum gets an out-of-range toast, anything else is
 * clamped to the range, reported through OnValueChangeListener, and the dialog closes.
 */
package com.selnolia.control.phone.module.dsp.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.tool.ToastUtil;

public class EQValueEditDialog extends BaseAppThemeBottomDialog implements View.OnClickListener {

    private Context mActivity;
    private EditTextUtils.ValueLimit valueLimit;
    private EditText etValue;
    private OnValueChangeListener onValueChangeListener;
    private String value;
    /**
     * 0 means the confirm button keeps its layout background.
     */
    private int btRes = 0;
    private String unit;
    private String title;

    public EQValueEditDialog(Context mActivity, EditTextUtils.ValueLimit valueLimit, OnValueChangeListener onValueChangeListener) {
        super(mActivity, R.style.DefaultDialog);
        this.mActivity = mActivity;
        this.valueLimit = valueLimit;
        this.onValueChangeListener = onValueChangeListener;
        Window window = getWindow();
        // Adjust-resize lets the keyboard shrink the window instead of covering the input.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_eq_bottom_value_edit);
        Button confirm = findViewById(R.id.confirm);
        //输入内容
        etValue = findViewById(R.id.value);
        etValue.setText(value);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        // Keeps "null" out of the unit and range labels.
        if (unit == null) {
            unit = "";
        }
        if (btRes != 0) {
            confirm.setBackgroundResource(btRes);
        }
        ((TextView) findViewById(R.id.tv_unit)).setText(unit);
        String minValue = valueLimit.getMinValue() + "";
        // Trims a trailing .0 for the label, so a limit printed as 12.0 shows as 12 while 2.5
        // stays 2.5.
        minValue = minValue.endsWith(".0") ? minValue.replace(".0", "") : minValue;
        String maxValue = valueLimit.getMaxValue() + "";
        maxValue = maxValue.endsWith(".0") ? maxValue.replace(".0", "") : maxValue;
        ((TextView) findViewById(R.id.tv_range)).setText(minValue + unit + " ~ " + maxValue + unit);
        findViewById(R.id.cancel).setOnClickListener(this);
        confirm.setOnClickListener(this);
        // Input handling from EditTextUtils.afterDotTwo is applied with the same limit used for
        // validation.
        EditTextUtils.afterDotTwo(etValue, valueLimit);
        etValue.requestFocus();
    }

    /**
     * Each setter returns this for chaining and must run before show() to be seen by onCreate.
     */
    public EQValueEditDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public EQValueEditDialog setValue(String value) {
        this.value = value;
        return this;
    }

    public EQValueEditDialog setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    public EQValueEditDialog setBtRes(int btRes) {
        this.btRes = btRes;
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            dismiss();
        } else if (id == R.id.confirm) {
            // Commas become dots, so "2,5" parses as 2.5.
            String str = etValue.getText().toString().replace(",", ".").trim();
            if (!TextUtils.isEmpty(str)) {
                try {
                    if (str.toString().length() > 0) {
                        try {
                            // Values above the maximum keep the dialog open and do not notify the
                            // listener. A parse failure here is only printed, and the parse below
                            // then throws the NumberFormatException handled further down.
                            if (Double.parseDouble(str.toString()) > valueLimit.getMaxValue()) {
                                ToastUtil.showToast(getContext(), getContext().getString(R.string.out_of_range));
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    double parseDouble = Double.parseDouble(str);
                    int maxValue = valueLimit.getMaxValue();
                    // Input that passed the maximum check is raised to the minimum when too low;
                    // with a range of -12 to 12, entering -20 reports -12.
                    double realValue = Math.min(Math.max(parseDouble, valueLimit.getMinValue()), maxValue);

                    onValueChangeListener.onValueChange(realValue);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    // The range label text is shown as the field error, and the dialog stays open.
                    etValue.setError(((TextView) findViewById(R.id.tv_range)).getText());
                    etValue.requestFocus();
                    return;
                }
            }
            // Empty input closes the dialog without calling the listener. Unparsable input keeps
            // it open with the range shown as the error.
            dismiss();
        }
    }

    /**
     * Receives the value after clamping, not the raw text.
     */
    public interface OnValueChangeListener {
        void onValueChange(double value);
    }

}
