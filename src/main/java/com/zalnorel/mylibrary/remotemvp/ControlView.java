package com.zalnorel.mylibrary.remotemvp;

/**
 * The view side of ControlPresenter: screens that send remote keys get its messages here.
 */
public interface ControlView {

    /**
     * A message for the user, as a string resource id.
     */
    void onMessage(int resId);
}
