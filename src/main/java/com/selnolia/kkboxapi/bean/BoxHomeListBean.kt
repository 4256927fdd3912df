/*
 * Holds one home section: a title, a playlist list and a track history list, each of which may be
 * null.
 */
package com.selnolia.kkboxapi.bean

data class BoxHomeListBean(val list: List<BoxPlaylist>?, val title: String?,val history:List<BoxTrack>?)
