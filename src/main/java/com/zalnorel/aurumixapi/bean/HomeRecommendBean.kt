/*
 * Groups five nullable lists, where hot_albums and perfection_albums share the HotAlbum type so
 * one album model serves both.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class HomeRecommendBean(
    val banners: List<Banner>? = null,
    val editors_picks: List<EditorsPick>? = null,
    val hot_albums: List<HotAlbum>? = null,
    val perfection_albums: List<HotAlbum>? = null,
    val playlists: List<RecommendPlaylists>? = null,
): Serializable
