/*
 * Mutable holder of a singer's wiki text and key-value info maps, all null until set.
 */
package com.tencent.qqmusic.openapisdk.model

import java.util.ArrayList

class SingerWiki {
    var desc: String? = null

    var basicInfo: MutableMap<String, String>? = null

    var groupListInfo: ArrayList<MutableMap<String, String>>? = null

    var otherInfo: MutableMap<String, String>? = null
}
