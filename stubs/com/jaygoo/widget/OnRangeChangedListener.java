/* Stand-in for RangeSeekBar 3.x (com.jaygoo.widget), not served by any registry here: the
 * listener a RangeSeekBar calls while its range changes and when a drag starts and stops. */
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
