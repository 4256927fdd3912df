/*
 * Tells whether a path ends in one of a fixed list of encrypted-file suffixes; the pattern is
 * compiled once and reused.
 */
package com.tencent.qqmusic.openapisdk.model.util

import android.text.TextUtils
import java.util.regex.Pattern

object FileUtil {
    private val localPattern = Pattern.compile(".*(qmc4|qmc8|qmc6|qmc3|qmc2|qmc0|qmcflac|qmcra|mmp4|mqtp)$")

    fun isEncryptFile(filePath: String?): Boolean {
        if (TextUtils.isEmpty(filePath)) {
            return false
        }
        // The trailing $ makes only the end count, so a.qmc0 matches and a.qmc0.bak does not.
        val matcher = localPattern.matcher(filePath)
        return if (!matcher.find()) {
            false
        } else {
            //加密后缀的文件
            true
        }
    }
}
