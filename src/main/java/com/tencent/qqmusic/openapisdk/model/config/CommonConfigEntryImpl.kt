/*
 * Rewrites an image URL for a size level, using the domain config whose key occurs in the URL and
 * that config's regex.
 */
package com.tencent.qqmusic.openapisdk.model.config

import kotlin.text.Regex

/**
 * 通用配置入口实现类
 */
object CommonConfigEntryImpl {
    var imageMap: Map<String, DomainConfig> = HashMap()

    fun getUrl(baseUrl: String, size: String): String? {
        // The first matching key wins, in map iteration order.
        val entry = imageMap.entries.find {
            baseUrl.contains(it.key)
        }
        entry?.value?.let { config ->
            val sizeReplaceConfig = config.sizeReplaceConfigs.find {
                it.level == size
            } ?: return null
            val regex = Regex(config.regexPattern)
            return regex.replace(baseUrl, sizeReplaceConfig.replacePattern)
        }
        return null
    }

}
