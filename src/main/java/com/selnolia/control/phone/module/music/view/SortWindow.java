/*
 * Popup that lists sort choices for a music browse view and reports the tapped index. The
 * constructor picks the option strings by browseType. For most types it replaces the passed
 * selectSort with the order saved through the phone's SPUtil, then marks that index in the
 * adapter. The reported position is an index into the list built here, so its meaning depends on
 * the branch and the device checks that built it. setPlay and setPlaylist move the pointer arrow
 * through its right padding, and getThemeStyle chooses the theme wrapper used for inflation.
 */
package com.selnolia.control.phone.module.music.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.SupportedFeaturesUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.control.file.adapter.SimpleAdapter;
import com.selnolia.control.phone.R;
import com.zalnorel.mylibrary.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class SortWindow extends PopupWindow implements BaseRecyclerAdapter.OnItemClickListener<String> {
    /**
     * FAV_TRACK (4) and FAVORITE_TRACK (20) are separate values with separate branches below; both
     * read the saved favourite song sort.
     */
    public static final int FAV_TRACK = 4;
    public static final int TRACK = 0;
    /**
     * ARTIST_TRACK and COMPOSER_TRACK share the value 9, so this class cannot tell them apart;
     * both get the same two name options.
     */
    public static final int ARTIST_TRACK = 9;
    public static final int COMPOSER_TRACK = 9;
    public static final int YEAR_TRACK = 10;
    public static final int FAVORITE_TRACK = 20;
    public static final int ARTIST = 1;
    public static final int FAVORITE_ARTIST = 22;
    public static final int COMPOSER = 11;
    public static final int FAVORITE_COMPOSER = 23;
    public static final int ALBUM = 2;
    public static final int ALBUM_ARTIST = 14;
    public static final int FAVORITE_ALBUM = 21;
    public static final int FAVORITE_ALBUM_ARTIST = 24;
    public static final int PLAYLIST = 5;
    public static final int M3U = 12;
    public static final int GENRE = 3;
    public static final int ALL_APP = 6;
    public static final int DETAIL_ALBUM = 7;
    public static final int DETAIL_TRACK = 8;
    private OnSortListener listener;
    /**
     * Holds the option strings and the highlighted index; onItemClick moves the index before
     * notifying the listener.
     */
    private final SimpleAdapter adapter;
    private ImageView arrow;
    private LinearLayout rootLayout;
    /**
     * Index of the highlighted option. The constructor overwrites it from saved preferences for
     * each browse type except DETAIL_ALBUM, DETAIL_TRACK, ARTIST_TRACK, YEAR_TRACK and unmatched
     * types, which keep the caller's value.
     */
    private int selectSort;

    public SortWindow(Context context, int browseType, int selectSort) {
        super(context);
        // The themed wrapper styles the inflated layout, the divider and the adapter rows, while
        // option strings and the layout manager use the plain context.
        Context wrapper = new ContextThemeWrapper(context, getThemeStyle(context));
        this.selectSort = selectSort;
        View contentView = LayoutInflater.from(wrapper).inflate(R.layout.pop_browse, null);
        arrow = contentView.findViewById(R.id.arrow);
        rootLayout = contentView.findViewById(R.id.root_layout);
        // A tap on the root layout itself closes the popup without reporting a choice.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(contentView);
        // True only when a device is saved and its app code is at least 158. Only the DETAIL_ALBUM
        // branch reads it, and a missing device leaves it false.
        boolean detailLibaray = false;
        ZcpDevice device = SPUtil.getDevice(context);
        if (device != null && device.getAppCode() >= 158) {
            detailLibaray = true;
        }
        RecyclerView list = contentView.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dd = new DividerItemDecoration(wrapper, DividerItemDecoration.VERTICAL);
        dd.setDrawable(ContextCompat.getDrawable(wrapper,R.drawable.music_sort_divider_line));
        list.addItemDecoration(dd);
        List<String> items = new ArrayList<>();
        // Each branch fills items in a fixed order, and the saved sort and the reported position
        // are indexes into that order. Reordering entries therefore changes what stored values
        // mean.
        if (browseType == TRACK || browseType == FAVORITE_TRACK) {
            if (browseType == TRACK) {
                this.selectSort = com.selnolia.control.phone.tool.SPUtil.getSongSort(context);
            }else {
                this.selectSort = com.selnolia.control.phone.tool.SPUtil.getFavoriteSongSort(context);
            }
            items.add(context.getString(R.string.name_sort_a_z));
            items.add(context.getString(R.string.name_sort_z_a));
            items.add(context.getString(R.string.name_sort_album_a_z));
            items.add(context.getString(R.string.name_sort_album_z_a));
            items.add(context.getString(R.string.name_sort_artist_a_z));
            items.add(context.getString(R.string.name_sort_artist_z_a));
            items.add(context.getString(R.string.name_sort_album_artist_a_z));
            items.add(context.getString(R.string.name_sort_album_artist_z_a));
        } else if (browseType == ARTIST || browseType == FAVORITE_ARTIST) {
            if (browseType == ARTIST){
                this.selectSort = com.selnolia.control.phone.tool.SPUtil.getArtistSort(context);
            }else {
                this.selectSort = com.selnolia.control.phone.tool.SPUtil.getFavoriteArtistSort(context);
            }
            items.add(context.getString(R.string.name_sort_a_z));
            items.add(context.getString(R.string.name_sort_z_a));
        } else if (browseType == COMPOSER || browseType == FAVORITE_COMPOSER) {
            if (browseType == COMPOSER) {
                this.selectSort = com.selnolia.control.phone.tool.SPUtil.getComposerSort(context);
            }else {
                this.selectSort = com.selnolia.control.phone.tool.SPUtil.getFavoriteComposerSort(context);
            }
            items.add(context.getString(R.string.name_sort_a_z));
            items.add(context.getString(R.string.name_sort_z_a));
        } else if (browseType == ALBUM_ARTIST || browseType == FAVORITE_ALBUM_ARTIST) {
            if (browseType == ALBUM_ARTIST) {
                this.selectSort = com.selnolia.control.phone.tool.SPUtil.getAlbumArtistSort(context);
            }else {
                this.selectSort = com.selnolia.control.phone.tool.SPUtil.getFavoriteAlbumArtistSort(context);
            }
            items.add(context.getString(R.string.name_sort_a_z));
            items.add(context.getString(R.string.name_sort_z_a));
        } else if (browseType == ALBUM || browseType == FAVORITE_ALBUM) {
            if (browseType == ALBUM){
                this.selectSort = com.selnolia.control.phone.tool.SPUtil.getAlbumSort(context);
            }else {
                this.selectSort = com.selnolia.control.phone.tool.SPUtil.getFavoriteAlbumSort(context);
            }
            // The longer album list needs both a current music state and date-sort support;
            // otherwise only the two name options exist. Index 0 is therefore ascending date in
            // one case and A to Z by name in the other.
            if (MusicManager.getInstance().getMusicState() != null && SupportedFeaturesUtil.isAlbumSortDate(context)) {
                items.add(context.getString(R.string.date_sort_asc));
                items.add(context.getString(R.string.date_sort_desc));
                items.add(context.getString(R.string.year_sort_asc));
                items.add(context.getString(R.string.year_sort_desc));
                items.add(context.getString(R.string.name_sort_a_z));
                items.add(context.getString(R.string.name_sort_z_a));
                items.add(context.getString(R.string.name_sort_artist_a_z));
                items.add(context.getString(R.string.name_sort_artist_z_a));
            } else {
                items.add(context.getString(R.string.name_sort_a_z));
                items.add(context.getString(R.string.name_sort_z_a));
            }
        } else if (browseType == FAV_TRACK) {
            this.selectSort = com.selnolia.control.phone.tool.SPUtil.getFavoriteSongSort(context);
            items.add(context.getString(R.string.name_sort_a_z));
            items.add(context.getString(R.string.name_sort_z_a));
            items.add(context.getString(R.string.date_sort_desc));
            items.add(context.getString(R.string.date_sort_asc));
        } else if (browseType == PLAYLIST) {
            this.selectSort = com.selnolia.control.phone.tool.SPUtil.getSongListSongSort(context);
            items.add(context.getString(R.string.name_sort_a_z));
            items.add(context.getString(R.string.name_sort_z_a));
            items.add(context.getString(R.string.date_sort_asc));
            items.add(context.getString(R.string.date_sort_desc));
            // Custom is offered only for a saved device with an app code strictly above 134, as
            // the fifth entry at index 4.
            if (device != null && device.getAppCode() > 134) {
                items.add(context.getString(R.string.custom));
            }
        } else if (browseType == M3U) {
            this.selectSort = com.selnolia.control.phone.tool.SPUtil.getM3uSort(context);
            items.add(context.getString(R.string.name_sort_a_z));
            items.add(context.getString(R.string.name_sort_z_a));
            items.add(context.getString(R.string.date_sort_asc));
            items.add(context.getString(R.string.date_sort_desc));
            if (device != null && device.getAppCode() > 134) {
                items.add(context.getString(R.string.custom));
            }
        }else if (browseType == 13) {
            this.selectSort = com.selnolia.control.phone.tool.SPUtil.getPlaylistSort(context);
            items.add(context.getString(R.string.name_sort_a_z));
            items.add(context.getString(R.string.name_sort_z_a));
            items.add(context.getString(R.string.date_sort_desc));
            items.add(context.getString(R.string.date_sort_asc));
        } else if (browseType == ALL_APP) {
            this.selectSort = com.selnolia.control.phone.tool.SPUtil.getAllAppSort(context);
            items.add(context.getString(R.string.name_sort_a_z));
            items.add(context.getString(R.string.name_sort_z_a));
            items.add(context.getString(R.string.sort_date));
            items.add(context.getString(R.string.sort_use));
        } else if (browseType == DETAIL_ALBUM) {
            if (!detailLibaray) {
                items.add(context.getString(R.string.name_sort_a_z));
                items.add(context.getString(R.string.name_sort_z_a));
                if (MusicManager.getInstance().getMusicState() != null && SupportedFeaturesUtil.isAlbumSortDate(context)) {
                    items.add(context.getString(R.string.name_sort_artist_a_z));
                    items.add(context.getString(R.string.name_sort_artist_z_a));
                    items.add(context.getString(R.string.date_sort_asc));
                    items.add(context.getString(R.string.date_sort_desc));
                    items.add(context.getString(R.string.year_sort_asc));
                    items.add(context.getString(R.string.year_sort_desc));
                }
            } else {
                items.add(context.getString(R.string.date_sort_asc));
                items.add(context.getString(R.string.date_sort_desc));
                items.add(context.getString(R.string.year_sort_asc));
                items.add(context.getString(R.string.year_sort_desc));
                items.add(context.getString(R.string.name_sort_a_z));
                items.add(context.getString(R.string.name_sort_z_a));
                items.add(context.getString(R.string.name_sort_artist_a_z));
                items.add(context.getString(R.string.name_sort_artist_z_a));
            }
        } else if (browseType == DETAIL_TRACK) {
            items.add(context.getString(R.string.name_sort_a_z));
            items.add(context.getString(R.string.name_sort_z_a));
            items.add(context.getString(R.string.name_sort_album_a_z));
            items.add(context.getString(R.string.name_sort_album_z_a));
            items.add(context.getString(R.string.name_sort_artist_a_z));
            items.add(context.getString(R.string.name_sort_artist_z_a));
            items.add(context.getString(R.string.name_sort_album_artist_a_z));
            items.add(context.getString(R.string.name_sort_album_artist_z_a));
        } else if (browseType == ARTIST_TRACK || browseType == COMPOSER_TRACK) {
            items.add(context.getString(R.string.name_sort_a_z));
            items.add(context.getString(R.string.name_sort_z_a));
        } else if (browseType == YEAR_TRACK) {
            items.add(context.getString(R.string.date_sort_asc));
            items.add(context.getString(R.string.date_sort_desc));
            items.add(context.getString(R.string.name_sort_a_z));
            items.add(context.getString(R.string.name_sort_z_a));
        } else if (browseType == GENRE) {
            this.selectSort = com.selnolia.control.phone.tool.SPUtil.getGenreSort(context);
            items.add(context.getString(R.string.genre_sort_count));
            items.add(context.getString(R.string.name_sort_a_z));
            items.add(context.getString(R.string.name_sort_z_a));
        }
        // Created after items and selectSort are settled, so the first highlight uses the saved or
        // passed index.
        adapter = new SimpleAdapter(wrapper);
        adapter.setList(items);
        adapter.setOnItemClickListener(this);
        adapter.setSelectSort(this.selectSort);
        list.setAdapter(adapter);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
    }

    @Override
    public void onItemClick(View itemView, List<String> list, int position) {
        if (listener != null) {
            adapter.setSelectSort(position);
            listener.onSort(position);
        }
        dismiss();
    }

    /**
     * Sets the arrow's right padding to marginEnd minus 25 pixels, so a marginEnd of 100 gives 75.
     */
    public void setPlay(int marginEnd) {
        Log.i("2333", "SortWindow setPlay marginEnd: " + marginEnd);
        if (arrow != null) {
            arrow.setPadding(0, 0, marginEnd - 25, 0);
        }
    }

    /**
     * Only true applies a fixed 40 dp right padding; false leaves any earlier padding in place.
     */
    public void setPlaylist(boolean isPlaylist) {
        if (isPlaylist && arrow != null) {
            arrow.setPadding(0, 0, DensityUtil.dp2px(arrow.getContext(),40), 0);
        }
    }

    /**
     * Aligns the arrow with the anchor's horizontal centre. With the anchor at screen x 900 and
     * 120 wide, its centre is 960; on a 1080-pixel-wide screen the margin is 120 and the arrow's
     * right padding becomes 95. A null anchor leaves the arrow unchanged.
     */
    public void setPlay(Context context, View anchor) {
        if (anchor == null) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int anchorX = location[0] + anchor.getWidth() / 2;
        int margenEnd = context.getResources().getDisplayMetrics().widthPixels - anchorX;
        setPlay(margenEnd);
    }

    public void setListener(OnSortListener listener) {
        this.listener = listener;
    }

    /**
     * The light theme wins if both checks hold, and the default BottomDialog style is used when
     * neither holds. Being static, it can be called in the constructor before the window has
     * content.
     */
    public static int getThemeStyle(Context context){
        if (SPUtil.isLightTheme(context)){
            return R.style.BottomLightDialog;
        }else if (SPUtil.isDarkTheme(context)){
            return R.style.BottomDarkDialog;
        }
        return R.style.BottomDialog;
    }

    public interface OnSortListener {
        /**
         * position is the row index in the list the constructor built for the window's browse
         * type.
         */
        void onSort(int position);
    }
}
