package com.selnolia.control.phone.module.setting.base;

/**
 * View side of the settings and DSP MVP screens: a failed request reports its message here.
 */
public interface BaseView {

    void showErrorTip(String msg);
}
