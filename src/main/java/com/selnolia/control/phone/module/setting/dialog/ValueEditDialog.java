/*
 * Modal dialog for entering one number within the limits of a ValueLimit. The builder-style
 * setters fill the title, initial text, unit and confirm-button background, and onCreate reads
 * these once to build the views and the "min ~ max" range label. On confirm, the text is parsed,
 * clamped into the range and passed to OnValueChangeListener before the dialog closes. Input that
 * does not parse keeps the dialog open and shows an error.
 */
package com.selnolia.control.phone.module.setting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.dsp.dialog.EditTextUtils;

public class ValueEditDialog extends Dialog implements View.OnClickListener {

    private EditTextUtils.ValueLimit valueLimit;
    private Context mActivity;
    private OnValueChangeListener onValueChangeListener;
    private String value;
    private String title;
    private String unit;
    private EditText etValue;
    private int btRes = 0;

    public ValueEditDialog(Context context, EditTextUtils.ValueLimit valueLimit, OnValueChangeListener onValueChangeListener) {
        super(context, R.style.DefaultDialog);
        // The theme is picked from the preference that SPUtil reads, and it is applied to the
        // context in the constructor, before onCreate inflates the layout, so the views get the
        // light, dark or black bottom-dialog style. BottomDialog is used when no preference
        // matches.
        if (SPUtil.isLightTheme(getContext())) {
            getContext().setTheme(R.style.BottomLightDialog);
        } else if (SPUtil.isDarkTheme(getContext())) {
            getContext().setTheme(R.style.BottomDarkDialog);
        }else if (SPUtil.isBlackTheme(getContext())) {
            getContext().setTheme(R.style.BottomBlackDialog);
        } else {
            getContext().setTheme(R.style.BottomDialog);
        }
        this.mActivity = context;
        this.valueLimit = valueLimit;
        this.onValueChangeListener = onValueChangeListener;
        // The window resizes so the input and buttons stay visible above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_value_edit);
        Button btConfirm = findViewById(R.id.confirm);
        etValue = findViewById(R.id.value);
        etValue.setText(value);
        ((TextView)findViewById(R.id.tv_title)).setText(title);
        // A null unit becomes empty, so the range label never shows the word "null" after a
        // number.
        if (unit == null) {
            unit = "";
        }
        if (btRes != 0) {
            btConfirm.setBackgroundResource(btRes);
        }
        ((TextView)findViewById(R.id.tv_unit)).setText(unit);
        // The limits are turned into text by string concatenation, and a trailing ".0" is removed
        // so that whole numbers read cleanly; for example, 100.0 becomes "100" and the label reads
        // "0 ~ 100" with no unit.
        String min =valueLimit.getMinValue() + "";
        if (min.endsWith(".0")) {
            min = min.replace(".0", "");
        }
        String max = valueLimit.getMaxValue() + "";
        if (max.endsWith(".0")) {
            max = max.replace(".0", "");
        }
        ((TextView)findViewById(R.id.tv_range)).setText(min + unit + " ~ " + max + unit);
        findViewById(R.id.cancel).setOnClickListener(this);
        btConfirm.setOnClickListener(this);
        EditTextUtils.afterDotTwo(etValue, valueLimit);
        etValue.requestFocus();
    }

    /**
     * Each setter returns this for chaining. Setters only take effect if they are called before
     * the dialog is first shown, because onCreate reads the fields once.
     */
    public ValueEditDialog setTitle(String title){
        this.title = title;
        return this;
    }

    public ValueEditDialog setValue(String value){
        this.value = value;
        return this;
    }

    public ValueEditDialog setUnit(String unit){
        this.unit = unit;
        return this;
    }

    public ValueEditDialog setBtRes(int res){
        this.btRes = res;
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
            // A comma is swapped for a dot so that "12,5" parses as 12.5. The value is then
            // clamped, so with limits 0 and 10, an input of 12.5 gives 10 and an input of -3 gives
            // 0.
            String inputValue = etValue.getText().toString().replace(",", ".").trim();
            // Empty input closes the dialog without calling the listener.
            if (!TextUtils.isEmpty(inputValue)) {
                try {
                    double result = Double.parseDouble(inputValue);
                    int maxValue = valueLimit.getMaxValue();
                    result = Math.min(Math.max(result, valueLimit.getMinValue()), maxValue);
                    onValueChangeListener.onValueChange(result);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    etValue.setError(((TextView) findViewById(R.id.tv_range)).getText());
                    etValue.requestFocus();
                    return;
                }
            }
            dismiss();
        }
    }

    public interface OnValueChangeListener {
        void onValueChange(double value);
    }
}
