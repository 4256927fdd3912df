/*
 * Serializable singer record in which every field is a nullable String that defaults to null.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class Singer(val collect_time: String?=null, val fromSource: String?=null, val singer_id: String?=null, val singer_img: String?=null, val singer_name: String?=null) : Serializable
