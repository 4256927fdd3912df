/*
 * Adds nothing to BaseFragment; onCreate only forwards the saved state to the superclass.
 */
package com.selnolia.control.phone.base;

import android.os.Bundle;

/**
 * <p>
 * 基类Fragment
 */
public class BaseThemeFragment extends BaseFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
