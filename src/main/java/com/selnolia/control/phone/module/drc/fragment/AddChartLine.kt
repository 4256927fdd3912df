/*
 * Converts a ChartData's file into chart points with CoverLineUtil and wraps them in a
 * LineDataSet. Each data set is styled by its type and channel. Type 1 replaces
 * currentTargetDataSet and is added only to mLineDataSets. Any other type is smoothed and added to
 * mLineDataSets and also to mDataSetsL or mDataSetsR. Every call ends by rescheduling
 * lineRunnable, so a burst of calls runs it once.
 */
package com.selnolia.control.phone.module.drc.fragment

import android.annotation.SuppressLint
import android.util.Log
import com.github.mikephil.charting.data.LineDataSet
import com.selnolia.control.phone.R
import com.selnolia.control.phone.module.drc.bean.ChartData
import com.selnolia.control.phone.module.drc.util.CoverLineUtil
import com.selnolia.control.phone.tool.MyValueFormatter

// Type 1 is the target line; the other types are drawn per channel (left/right).
@SuppressLint("UseCompatLoadingForColorStateLists")
internal fun DrcFragment.addChartLine(data: ChartData) {
    // The third argument is true only for the target type, and defualTarget is passed for every
    // type.
    val coverLine = CoverLineUtil.covertLine(
        data.file,
        defualTarget,
        data.type == 1
    )
    val lineDataSet = LineDataSet(coverLine, "")
    // Types 2, 3 and 4 each pick a left or right colour, and 255 makes the line fully opaque.
    if (data.type == 2) {
        if (data.isLeft) {
            lineDataSet.setColor(
                resources.getColor(
                    R.color.drc_equalization_color_l
                ), 255
            )
        } else {
            lineDataSet.setColor(
                resources.getColor(
                    R.color.drc_equalization_color_r
                ), 255
            )
        }
    }
    if (data.type == 4) {
        if (data.isLeft) {
            lineDataSet.setColor(
                resources.getColor(R.color.drc_line_color_l), 255
            )
        } else {
            lineDataSet.setColor(
                resources.getColor(R.color.drc_line_color_r), 255
            )
        }
    }
    if (data.type == 3) {
        if (data.isLeft) {
            lineDataSet.setColor(
                resources.getColor(
                    R.color.drc_predicted_color_l
                ), 255
            )
        } else {
            lineDataSet.setColor(
                resources.getColor(
                    R.color.drc_predicted_color_r
                ), 255
            )
        }
    }
    if (data.type == 1) {
        currentTargetDataSet = LineDataSet(coverLine, "目标")
        // The field is copied into a local so the null check can smart-cast it; this local shadows
        // the outer lineDataSet.
        val lineDataSet = currentTargetDataSet
        if (lineDataSet != null) {
            Log.d("drcapi", "targetLine: $coverLine")
            lineDataSet.setColor(
                resources.getColor(R.color.drc_target_color),
                255
            )
            lineDataSet.setDrawCircles(false)
            // The target is drawn as straight segments between its points, while the other lines
            // use cubic Bézier smoothing with intensity 0.2 below.
            lineDataSet.mode = LineDataSet.Mode.LINEAR
            lineDataSet.setDrawHighlightIndicators(false)
            lineDataSet.setDrawHorizontalHighlightIndicator(false)
            lineDataSet.lineWidth = 2f
            lineDataSet.isHighlightEnabled = false
            lineDataSet.fillColor = resources.getColor(
                R.color.transparent
            )
            lineDataSet.setDrawFilled(false)
            lineDataSet.valueFormatter = MyValueFormatter()
            mLineDataSets.add(lineDataSet)
        }
    } else {
        lineDataSet.fillColor =
            resources.getColor(R.color.transparent)
        lineDataSet.setDrawCircles(false)
        lineDataSet.cubicIntensity = .2f
        lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        lineDataSet.setDrawHighlightIndicators(false)
        lineDataSet.setDrawHorizontalHighlightIndicator(false)
        lineDataSet.lineWidth = 2f
        lineDataSet.isHighlightEnabled = false
        lineDataSet.setDrawFilled(false)
        lineDataSet.valueFormatter = MyValueFormatter()
        // The channel list is chosen only by isLeft, so types 2, 3 and 4 of one side share a list.
        if (data.isLeft) {
            mDataSetsL.add(lineDataSet)
        } else {
            mDataSetsR.add(lineDataSet)
        }
        mLineDataSets.add(lineDataSet)
    }
    // Removing the pending callback before posting debounces the redraw. For example, three lines
    // added 100 ms apart run lineRunnable once, 500 ms after the third.
    handler.removeCallbacks(lineRunnable)
    handler.postDelayed(lineRunnable, 500)
}
