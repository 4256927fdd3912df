/*
 * Picks the loading indicator style: DIALOG, a centered PROGRESS, or NULL.
 */
package com.zalnorel.aurumix.util

enum class LoadingType {
    /**
     * 显示dialog
     *
     */
    DIALOG,

    /**
     * 显示中间的Progress
     *
     */
    PROGRESS,

    NULL
}
