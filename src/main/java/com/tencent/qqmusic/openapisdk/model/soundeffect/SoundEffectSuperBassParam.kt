/*
 * Bass-boost setting whose gain and freqCut are both clamped to 0–100 on construction, with three
 * named presets.
 */
package com.tencent.qqmusic.openapisdk.model.soundeffect

data class SoundEffectSuperBassParam(
    var gain: Int,
    var freqCut: Int,
) : ISoundEffectParam {
    init {
        gain = checkValue(gain)
        freqCut = checkValue(freqCut)
    }

    companion object {
        /**
         * The presets use gains of 60, 80 and 60 and freqCut values of 16, 18 and 4.
         */
        val NATURAL_IMMERSION = SoundEffectSuperBassParam(gain = 60, freqCut =  16)
        val ULTRA_LOW_SHOCK = SoundEffectSuperBassParam(gain = 80, freqCut = 18)
        val VIRTUAL_SUBWOOFER = SoundEffectSuperBassParam(gain = 60, freqCut = 4)
    }
}
