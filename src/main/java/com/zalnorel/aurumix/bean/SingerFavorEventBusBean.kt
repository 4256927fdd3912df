/*
 * Holds a singer id and whether that singer is favored; serializable.
 */
package com.zalnorel.aurumix.bean

import java.io.Serializable

data class SingerFavorEventBusBean(
    val isFavor:Boolean,
    val singerId:String,
) : Serializable
