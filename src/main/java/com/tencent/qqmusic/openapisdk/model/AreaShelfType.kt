/*
 * Holds the integer type codes that parseFromJsonObj compares against to choose song, playlist or
 * album parsing.
 */
package com.tencent.qqmusic.openapisdk.model

import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.TYPE)
annotation class AreaShelfType {
    companion object {
        const val AreaShelfType_Song = 1004
        const val AreaShelfType_Folder = 1006
        const val AreaShelfType_Album = 1005
    }
}
