/*
 * Defines a runtime-retained type annotation for free-listening strategy Int values, whose codes
 * are kept as companion constants.
 */
package com.tencent.qqmusic.openapisdk.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * @Description 免费试听策略
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.RUNTIME)
annotation class FreeStrategy {
    /**
     * The four codes are the distinct constants 0 to 3, and the annotation itself does not check
     * that an annotated Int is one of them.
     */
    companion object {
        /**
         * 免费时长
         */
        const val FREE_STRATEGY_DAILY_DURATION = 0

        /**
         * 免费次数,不用登录态就行
         */
        const val FREE_STRATEGY_LOGIN = 1

        /**
         * ABT下发，获取不同策略
         */
        const val FREE_STRATEGY_ABT = 2

        /**
         * 免费次数，需要测uin
         */
        const val FREE_STRATEGY_DAILY_COUNT = 3
    }
}
