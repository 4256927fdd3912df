/*
 * Holds the app's shared constants: the agreement page addresses, a storage name with its keys,
 * the page size for paged loads, and the Intent extra keys that the detail-screen starters in
 * Extensions.kt put their beans under.
 */
package com.zalnorel.aurumix.util

object Constant {

    //用户协议
    const val HTTP_USER_AGREEMENT = "https://music.vendor.example/dmp/instruction/kugou_use.html"
    const val HTTP_PRIVACY_POLICY = "https://music.vendor.example/dmp/instruction/kugou_private.html"

    const val NAME_SP = "aurumix_data"
    const val SP_HOME_TAB_INDEX = "sp_home_tab_index"
    const val SP_SEARCH_HISTORY_WORD_KEY = "sp_search_history_word_key"

    /**
     * 一页最多加载多少条数据
     */
    const val LIMIT_SIZE = 30
    const val KEY_CLASSIFIED_DETAIL_CATEGORY_ID = "key_classified_detail_category_id"
    const val KEY_CLASSIFIED_DETAIL_NAME = "key_classified_detail_name"
    /**
     * Key under which startAlbumDetail puts its AlbumDetailBean.
     */
    const val KEY_ALBUM_DETAIL_DATA = "key_album_detail_data"
    const val KEY_PLAY_LIST_DETAIL_DATA = "key_play_list_detail_data"
    const val KEY_SINGER_DETAIL_DATA = "key_singer_detail_data"
}
