package com.selnolia.control.phone.module.allsearch.dialog;

import android.content.Context;

/**
 * The one-time tip before the first all-platform search (AllSearchFragment, AllSearchTvActivity):
 * the title and the text naming the platforms searched; confirm calls the listener (the caller then
 * stores that the tip was seen), cancel only closes.
 */
public class MusicSearchTipsDialog extends AllSearchDialog {

    public MusicSearchTipsDialog(Context context, String title, String content, OnMusicSearchTipListener listener) {
        super(context);
        setTitle(title);
        setContent(content);
        setOnDialogClickListener((confirm, values) -> {
            if (confirm && listener != null) {
                listener.onTipsConfirm();
            }
        });
    }

    public interface OnMusicSearchTipListener {
        void onTipsConfirm();
    }
}
