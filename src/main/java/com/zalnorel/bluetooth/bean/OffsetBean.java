package com.zalnorel.bluetooth.bean;

/**
 * Reply to "getBalance": value up to max, its text, the end labels, and action, the command that
 * sets a new value.
 */
public class OffsetBean {

    private int max;
    private int value;
    private String valueText;
    private String left;
    private String right;
    private String action;

    public int getMax() {
        return max;
    }

    public int getValue() {
        return value;
    }

    public String getValueText() {
        return valueText;
    }

    public String getLeft() {
        return left;
    }

    public String getRight() {
        return right;
    }

    public String getAction() {
        return action;
    }
}
