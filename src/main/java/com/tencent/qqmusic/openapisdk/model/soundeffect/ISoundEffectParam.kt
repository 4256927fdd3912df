/*
 * Clamps sound-effect parameter values into the inclusive range 0 to 100.
 */
package com.tencent.qqmusic.openapisdk.model.soundeffect

interface ISoundEffectParam {

    /**
     * Example: 130 returns 100, -5 returns 0, and 42 comes back unchanged.
     */
    fun checkValue(value: Int): Int {
        var result = value
        if (value > MAX) {
            result = MAX
        } else if (value < MIN) {
            result = MIN
        }
        return result
    }

    companion object {
        private const val MAX = 100
        private const val MIN = 0
    }
}
