/*
 * Callbacks for a search result: open an album by mid and name, or open a singer.
 */
package com.zalnorel.qqmusic.dialog;

import com.tencent.qqmusic.openapisdk.model.Singer;

public interface QQAllSearchClickListener {
    void onClickViewAlbum(String mid, String name);
    void onClickViewSinger(Singer singer);
}
