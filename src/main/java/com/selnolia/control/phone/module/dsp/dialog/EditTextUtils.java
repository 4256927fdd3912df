package com.selnolia.control.phone.module.dsp.dialog;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Input rules of the value edit dialogs (EQ, DSP, room correction, device settings).
 */
public class EditTextUtils {

    /**
     * The range a typed value may take and how many digits it may have after the dot. For example
     * new ValueLimit(1, 20.0, 20000) takes 20 to 20000 with one decimal; new ValueLimit(0, 0.0,
     * 1500) whole numbers only.
     */
    public static class ValueLimit {
        private final int decimals;
        private final double minValue;
        private final int maxValue;

        public ValueLimit(int decimals, float minValue, int maxValue) {
            this(decimals, (double) minValue, maxValue);
        }

        public ValueLimit(int decimals, double minValue, int maxValue) {
            this.decimals = decimals;
            this.minValue = minValue;
            this.maxValue = maxValue;
        }

        public int getDecimals() {
            return decimals;
        }

        public double getMinValue() {
            return minValue;
        }

        public int getMaxValue() {
            return maxValue;
        }
    }

    /**
     * Lets the field take numbers only (a minus sign when the range goes below 0, a dot when
     * decimals are allowed) and cuts what is typed after the limit's number of decimals: with one
     * decimal "12.345" stays "12.3".
     */
    public static void afterDotTwo(EditText editText, ValueLimit limit) {
        int type = InputType.TYPE_CLASS_NUMBER;
        if (limit.getDecimals() > 0) {
            type |= InputType.TYPE_NUMBER_FLAG_DECIMAL;
        }
        if (limit.getMinValue() < 0) {
            type |= InputType.TYPE_NUMBER_FLAG_SIGNED;
        }
        editText.setInputType(type);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().replace(",", ".");
                int dot = text.indexOf('.');
                if (dot < 0) {
                    return;
                }
                int keep = limit.getDecimals() == 0 ? dot : dot + 1 + limit.getDecimals();
                if (text.length() > keep) {
                    s.delete(keep, s.length());
                }
            }
        });
    }
}
