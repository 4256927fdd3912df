package com.selnolia.control.phone.base;

/**
 * The shell's base fragment: {@link com.zalnorel.mylibrary.base.BaseFragment} (the saved device,
 * toasts, disposables, permissions, device messages) under the name the shell's fragments extend.
 */
public class BaseFragment extends com.zalnorel.mylibrary.base.BaseFragment {
}
