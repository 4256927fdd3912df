package com.zalnorel.aurumixapi.bean

import java.io.Serializable

// 分页分类列表返回模型
data class CategoryListBean(
    val categorys: List<Category>? = null,
    val page: Int? = null,
    val pagesize: Int? = null,
    val total: Int? = null
) : Serializable
