/*
 * Holds five mutable equalizer levels as floats, each defaulting to zero.
 */
package com.tencent.qqmusic.openapisdk.model

data class AdvancedEqualizer(
        var fidelity: Float = 0.0f,
        var ambience: Float = 0.0f,
        var surround: Float = 0.0f,
        var dynamicBoost: Float = 0.0f,
        var hyperBase: Float = 0.0f
) {

    companion object {
        /**
         * One shared instance, so changing its var fields affects every reference to it.
         */
        val EMPTY = AdvancedEqualizer()
    }
}
