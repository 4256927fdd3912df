package com.zalnorel.aurumixapi.bean

import java.io.Serializable

/**
 * describe: '歌手页面data返回的东西'
 */
data class SingerDetailBean(val singerId: String? = null, val intro: String? = null, var name: String? = null, val pic: String? = null,
                            val lastPageId: String,val lastElemId: String):Serializable
