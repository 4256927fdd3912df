/*
 * Declares a type-use annotation kept at runtime, whose companion object groups named integer area
 * id constants.
 */
package com.tencent.qqmusic.openapisdk.model

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.RUNTIME)
annotation class AreaId {
    companion object {
        const val AreaDolby = 635
        const val Vinly = 695
        const val Master = 661
        const val AreaHires = 565
        const val AreaGalaxy = 660
        const val Wanos = 670
        const val XiaoYuZhou = 675
        const val Voyage = 740

        /** DTS专享主区id */
        const val DTS = 10001
    }
}
