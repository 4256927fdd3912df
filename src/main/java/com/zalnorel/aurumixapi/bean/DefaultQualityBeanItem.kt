/*
 * Serializable description of one quality option; every field is nullable but has no default, so
 * callers must pass each one explicitly.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class DefaultQualityBeanItem(
    val quality: Int?,
    val title: String?,
    val subTitle: String?,
    val isSupport: Boolean?,
    val qualityIcon: String?,
    val description: String?,
    val isTryPlay: Boolean?,
    val showVipPage: Boolean?
): Serializable
