/*
 * Holds a 5.1-channel effect setting: six per-speaker weights clamped to 0–100 when built, plus
 * distance and front and rear angles picked from three Level steps. Because copy() calls the
 * constructor, its result is clamped by init as well. Clamping happens only at construction, since
 * the var setters do not check values. DEFAULT is a preset starting point.
 */
package com.tencent.qqmusic.openapisdk.model.soundeffect

import com.google.gson.annotations.SerializedName

data class SoundEffect51Param(
    var distance: Level,
    var leftFrontWeight: Int,
    var rightFrontWeight: Int,
    var centerWeight: Int,
    var bassWeight: Int,
    var leftRearWeight: Int,
    var rightRearWeight: Int,
    var frontAngle: Level,
    var rearAngle: Level,
) : ISoundEffectParam {

    /**
     * Level fields need no clamping here, because their values are limited to the enum constants.
     */
    init {
        leftFrontWeight = checkValue(leftFrontWeight)
        rightFrontWeight = checkValue(rightFrontWeight)
        centerWeight = checkValue(centerWeight)
        bassWeight = checkValue(bassWeight)
        leftRearWeight = checkValue(leftRearWeight)
        rightRearWeight = checkValue(rightRearWeight)
    }

    // Swaps MIN and MAX; any other level maps to MIDDLE.
    fun revertLevel(level: Level): Level {
        return when (level) {
            Level.MIN -> Level.MAX
            Level.MAX -> Level.MIN
            else -> Level.MIDDLE
        }
    }

    /**
     * Builds a new instance from the current fields, so the init clamping runs again; the Level
     * values are enum constants and are shared, not duplicated.
     */
    fun copy(): SoundEffect51Param {
        return SoundEffect51Param(
            distance,
            leftFrontWeight,
            rightFrontWeight,
            centerWeight,
            bassWeight,
            leftRearWeight,
            rightRearWeight,
            frontAngle,
            rearAngle
        )
    }

    companion object {
        val DEFAULT = SoundEffect51Param(
            distance = Level.MIDDLE,
            leftFrontWeight = 60,
            rightFrontWeight = 60,
            centerWeight = 60,
            bassWeight = 50,
            leftRearWeight = 50,
            rightRearWeight = 50,
            frontAngle = Level.MIDDLE,
            rearAngle = Level.MIDDLE
        )
    }

    /**
     * Each step carries a number on the same 0–100 scale as the weights.
     */
    enum class Level(val level: Int) {
        @SerializedName("min")
        MIN(0),
        @SerializedName("MIDDLE")
        MIDDLE(50),
        @SerializedName("MAX")
        MAX(100)
    }
}
