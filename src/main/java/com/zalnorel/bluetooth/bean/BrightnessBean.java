package com.zalnorel.bluetooth.bean;

/**
 * Reply to "getKnobBri" / "getScreenBri": value between min and max, its text, and action, the
 * command that sets a new value.
 */
public class BrightnessBean {

    private int min;
    private int max;
    private int value;
    private String valueText;
    private String action;

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getValue() {
        return value;
    }

    public String getValueText() {
        return valueText;
    }

    public String getAction() {
        return action;
    }
}
