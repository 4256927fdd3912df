package com.zalnorel.aurumixapi.bean

import java.io.Serializable

// 分类（Category）
data class Category(
    val category_id: Int? = null,
    val current: Int? = null,
    val name: String? = null,
    val pic: String? = null
) : Serializable
