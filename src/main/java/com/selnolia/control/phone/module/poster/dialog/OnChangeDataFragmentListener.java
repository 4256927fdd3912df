/*
 * Callback that hands an Aggregation over when the data fragment changes.
 */
package com.selnolia.control.phone.module.poster.dialog;

import com.zalnorel.mylibrary.posterbean.Aggregation;

public interface OnChangeDataFragmentListener {
    void onChangeFragment(Aggregation aggregation);
}
