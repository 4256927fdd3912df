/*
 * 3D effect setting whose constructor clamps distance and speed to 0–100; DEFAULT puts both at the
 * midpoint 50.
 */
package com.tencent.qqmusic.openapisdk.model.soundeffect

data class SoundEffect3DParam(
    var distance: Int,
    var speed: Int,
) : ISoundEffectParam {

    init {
        distance = checkValue(distance)
        speed = checkValue(speed)
    }

    companion object {
        val DEFAULT = SoundEffect3DParam(50, 50)
    }
}
