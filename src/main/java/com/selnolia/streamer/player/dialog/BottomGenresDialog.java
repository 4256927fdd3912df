/*
 * Menu dialog for one music genre, built on BottomMenuDialog. The header shows the genre name with
 * no sub-info line and one of thirteen background images chosen by the index passed in. It offers
 * an edit entry and a remove-from-library entry, and only the edit entry is acted on in this
 * class.
 */
package com.selnolia.streamer.player.dialog;

import android.content.Context;
import android.view.View;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.GenreInfo;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.bean.MenuInfo;

import java.util.ArrayList;
import java.util.List;

public class BottomGenresDialog extends BottomMenuDialog {
    private GenreInfo mGenre;
    private int mBgIndex;
    /**
     * Backgrounds are cycled through by mBgIndex, so any number of genres can share these thirteen
     * images.
     */
    private int[] bgs = {R.drawable.genres_bg_1, R.drawable.genres_bg_2, R.drawable.genres_bg_3, R.drawable.genres_bg_4, R.drawable.genres_bg_5, R.drawable.genres_bg_6, R.drawable.genres_bg_7,
            R.drawable.genres_bg_8, R.drawable.genres_bg_9, R.drawable.genres_bg_10, R.drawable.genres_bg_11, R.drawable.genres_bg_12, R.drawable.genres_bg_13
    };

    public BottomGenresDialog(Context context, ZcpDevice device, GenreInfo genre, int bgIndex) {
        super(context, device);
        this.mGenre = genre;
        this.mBgIndex = bgIndex;
    }

    @Override
    protected void initView() {
        super.initView();
        mBinding.title.setText(mGenre.getName());
        mBinding.subInfo.setVisibility(View.GONE);
        // The modulo wraps the index around the array, e.g. bgIndex 15 gives 15 % 13 = 2, which is
        // genres_bg_3.
        mBinding.icon.setImageResource(bgs[mBgIndex % bgs.length]);
    }

    @Override
    protected List<MenuInfo> createMenus() {
        List<MenuInfo> list = new ArrayList<>();
        list.add(new MenuInfo(19, R.string.menu_edit_genre));
        list.add(new MenuInfo(27, R.string.remove_from_music_library));
        return list;
    }

    @Override
    protected void onMenu(ZcpDevice device, MenuInfo menu) {
        // Type 19 is the edit-genre entry. Type 27 has no branch here, so choosing it only reaches
        // a listener set through setOnMenuListener before the base class dismisses.
        if (menu.getType() == 19) {
            new BottomEditDialog(mContext, device, mGenre).show();
        }
    }
}
