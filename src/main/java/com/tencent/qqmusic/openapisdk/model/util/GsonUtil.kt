/*
 * Shares one Gson instance, created when GSON is first read.
 */
package com.tencent.qqmusic.openapisdk.model.util

import com.google.gson.Gson

object GsonUtil {
    val GSON by lazy { Gson() }
}
