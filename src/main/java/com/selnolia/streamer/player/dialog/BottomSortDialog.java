/*
 * Shows a bottom list of sort choices for one screen, chosen by a string tag, and saves the choice
 * the user picks. show(String) stores the tag and then shows the dialog, so onCreate and initView
 * build the rows for that tag, read that tag's saved sort value from SelnoliaMusic and highlight
 * the matching row. A row click goes through onItemClick to setSortValue, which moves the
 * highlight, writes the value back under the same tag and tells the OnSortListener. Each row pairs
 * a label with a sort value, and in some groups the row order does not follow the value order.
 */
package com.selnolia.streamer.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.SortListAdapter;
import com.selnolia.streamer.player.bean.SortBean;
import com.selnolia.streamer.player.databinding.DialogBottomSortBinding;
import com.selnolia.util.SelnoliaMusic;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Bottom sort dialog
 */
public class BottomSortDialog extends Dialog implements BaseRecyclerAdapter.OnItemClickListener<SortBean>, View.OnClickListener {

    /**
     * Receives each newly chosen sort value, and is called only after the setter for the current
     * tag has run.
     */
    private final OnSortListener mOnSortListener;
    /**
     * Kept for reading the display density when sizing the root view.
     */
    private Context context;
    private DialogBottomSortBinding mBinding;
    private SortListAdapter sortAdapter;
    /**
     * Names the screen the dialog sorts for. It is set only by show(String) and read by initView
     * and setSortValue; a tag missing from their switches gets no rows and no saved value.
     */
    private String dialogTag;

    /**
     * The DefaultDialog style is applied here, before any view exists, because the content view is
     * only set later in onCreate.
     */
    public BottomSortDialog(Context context, OnSortListener onSortListener) {
        super(context, R.style.DefaultDialog);
        this.context = context;
        mOnSortListener = onSortListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mBinding is first assigned here, so initView, which uses it throughout, can only run
        // after this line.
        mBinding = DialogBottomSortBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initView();
    }

    /**
     * Builds the rows for dialogTag, selects the row for the saved value and sizes the sheet. The
     * order matters: the list must be set on the adapter before setSelectPosition, and the height
     * depends on the row count.
     */
    private void initView() {
        mBinding.title.setVisibility(View.VISIBLE);
        mBinding.cancel.setOnClickListener(this);

        mBinding.sortList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        sortAdapter = new SortListAdapter(getContext());
        sortAdapter.setOnItemClickListener(this);
        mBinding.sortList.setAdapter(sortAdapter);

        // Tags fall into four groups: eight album rows (date, year, name, artist), four track rows
        // (date, name), six song rows (name, album, artist) and two name-only rows.
        List<SortBean> sortList = new ArrayList<>();
        // Switching on a null String throws NullPointerException, so the dialog must be opened
        // through show(String) and not plain show().
        switch (dialogTag) {
            case "favorite_album":
            case "composer_detail_album":
            case "artist_detail_album":
            case "home_album":
            case "home_years_album":
            case "home_genres_album":
                sortList.add(new SortBean(getContext().getString(R.string.audio_date_sort_desc), 0));
                sortList.add(new SortBean(getContext().getString(R.string.audio_date_sort_asc), 1));
                sortList.add(new SortBean(getContext().getString(R.string.audio_year_sort_desc), 2));
                sortList.add(new SortBean(getContext().getString(R.string.audio_year_sort_asc), 3));
                sortList.add(new SortBean(getContext().getString(R.string.audio_name_sort_a_z), 4));
                sortList.add(new SortBean(getContext().getString(R.string.audio_name_sort_z_a), 5));
                sortList.add(new SortBean(getContext().getString(R.string.audio_name_sort_artist_a_z), 6));
                sortList.add(new SortBean(getContext().getString(R.string.audio_name_sort_artist_z_a), 7));
                break;
            case "favorite_track":
            case "playlist_detail":
            case "home_years_song":
            case "my_playlist":
            case "playlist_m3u_detail":
            case "home_source":
            case "favorite_artist":
                // In this group the values do not follow the row order: the first row, newest date
                // first, carries 3, while the two name rows carry 0 and 1, so a saved value of 0
                // selects row 2.
                sortList.add(new SortBean(getContext().getString(R.string.audio_date_sort_desc), 3));
                sortList.add(new SortBean(getContext().getString(R.string.audio_date_sort_asc), 2));
                sortList.add(new SortBean(getContext().getString(R.string.audio_name_sort_a_z), 0));
                sortList.add(new SortBean(getContext().getString(R.string.audio_name_sort_z_a), 1));
                break;
            case "home_musics":
            case "home_genres_song":
                sortList.add(new SortBean(getContext().getString(R.string.audio_name_sort_a_z), 0));
                sortList.add(new SortBean(getContext().getString(R.string.audio_name_sort_z_a), 1));
                sortList.add(new SortBean(getContext().getString(R.string.audio_name_sort_album_a_z), 2));
                sortList.add(new SortBean(getContext().getString(R.string.audio_name_sort_album_z_a), 3));
                sortList.add(new SortBean(getContext().getString(R.string.audio_name_sort_artist_a_z), 4));
                sortList.add(new SortBean(getContext().getString(R.string.audio_name_sort_artist_z_a), 5));
                break;
            case "home_artist":
            case "album_detail":
            case "source_detail":
            case "source_music_mode_list":
            case "home_genres":
            case "home_composer":
            case "artist_detail_track":
            case "composer_detail_track":
                // With only two rows, a saved value other than 0 or 1 finds no row.
                sortList.add(new SortBean(getContext().getString(R.string.audio_name_sort_a_z), 0));
                sortList.add(new SortBean(getContext().getString(R.string.audio_name_sort_z_a), 1));
                break;
        }
        sortAdapter.setList(sortList);
        // Stays 0 only for a tag missing from the switch below; every tag that gets rows above
        // also has a getter here.
        int sort = 0;
        // Each tag has its own stored value. It is read here and written back under the same tag
        // in setSortValue, so the getter and setter cases must be kept in step.
        switch (dialogTag) {
            case "home_album":
                sort = SelnoliaMusic.getAlbumSort(getContext());
                break;
            case "home_musics":
                sort = SelnoliaMusic.getAudioSort(getContext());
                break;
            case "home_artist":
                sort = SelnoliaMusic.getArtistSort(getContext());
                break;
            case "home_years_album":
                sort = SelnoliaMusic.getYearAlbumSort(getContext());
                break;
            case "home_years_song":
                sort = SelnoliaMusic.getYearAudioSort(getContext());
                break;
            case "home_composer":
                sort = SelnoliaMusic.getComposerSort(getContext());
                break;
            case "home_genres":
                sort = SelnoliaMusic.getHomeGenreSort(getContext());
                break;
            case "home_genres_album":
                sort = SelnoliaMusic.getGenreAlbumSort(getContext());
                break;
            case "home_genres_song":
                sort = SelnoliaMusic.getGenreAudioSort(getContext());
                break;
            case "home_source":
                sort = SelnoliaMusic.getFolderSort(getContext());
                break;
            case "my_playlist":
                sort = SelnoliaMusic.getMyPlaylistSort(getContext());
                break;
            case "playlist_m3u_detail":
                sort = SelnoliaMusic.getMyM3uPlaylistSort(getContext());
                break;
            case "album_detail":
                sort = SelnoliaMusic.getAlbumSongSort(getContext());
                break;
            case "artist_detail_album":
                sort = SelnoliaMusic.getArtistDetailAlbumSort(getContext());
                break;
            case "artist_detail_track":
                sort = SelnoliaMusic.getArtistDetailTrackSort(getContext());
                break;
            case "playlist_detail":
                sort = SelnoliaMusic.getPlaylistSongSort(getContext());
                break;
            case "composer_detail_album":
                sort = SelnoliaMusic.getComposerDetailAlbumSort(getContext());
                break;
            case "composer_detail_track":
                sort = SelnoliaMusic.getComposerDetailTrackSort(getContext());
                break;
            case "favorite_album":
                sort = SelnoliaMusic.getFavoriteAlbumSort(getContext());
                break;
            case "favorite_artist":
                sort = SelnoliaMusic.getFavoriteArtistSort(getContext());
                break;
            case "favorite_track":
                sort = SelnoliaMusic.getFavoriteSongSort(getContext());
                break;
            case "source_detail":
                sort = SelnoliaMusic.getSourceDetailSort(getContext());
                break;
            case "source_music_mode_list":
                sort = SelnoliaMusic.getSourceMusicModeSort(getContext());
                break;
        }
        // Turns the stored value into a row index; for example, value 3 in the track group maps to
        // row 0, and value 2 maps to row 1.
        int sortposition = getSortposition(sortList, sort);
        sortAdapter.setSelectPosition(sortposition);

        // More than six rows, which only the eight-row album group has, fixes the root height at
        // 592 times the density; at a density of 2.0 that is 1184 px. Shorter lists wrap their
        // content.
        float density = context.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams layoutParams = mBinding.rootView.getLayoutParams();
        if (sortList.size() > 6) {
            layoutParams.height = (int) (density * 592);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mBinding.rootView.setLayoutParams(layoutParams);
    }

    /**
     * The tag is stored before show() because the platform runs onCreate during the first show.
     * Since onCreate runs only once per instance, the rows come from the tag given on that first
     * call.
     */
    public void show(String tag) {
        dialogTag = tag;
        show();
    }

    @Override
    public void onItemClick(View view, List<SortBean> list, int pos) {
        // Clicking the row that is already selected does nothing, so the same value is not saved
        // and reported again.
        if (pos == sortAdapter.getSelectPosition()) return;
        // Passes the row's sort value, not its position, because the two differ in the track
        // group.
        int tag = list.get(pos).getTag();
        setSortValue(tag);
    }

    // Falls back to the sort value itself when no item carries that tag
    private static int getSortposition(List<SortBean> sortList, int sort) {
        // Returns the first row whose value equals sort; for example, in the track group a sort of
        // 2 gives row 1.
        for (int i = 0; i < sortList.size(); i++) {
            if (sortList.get(i).getTag() == sort) {
                return i;
            }
        }
        return sort;
    }

    @Override
    public void onClick(View view) {
        // Only the cancel button is registered with this listener, so the dialog closes without
        // any change to the sort.
        dismiss();
    }

    /**
     * Moves the highlight to the row for the new value, calls the setter for the current tag and
     * then notifies the listener, in that order.
     */
    private void setSortValue(int sort) {
        int selectPosition = getSortposition(sortAdapter.getList(), sort);
        sortAdapter.setSelectPosition(selectPosition);
        // Uses the same tag-to-value mapping as the getters in initView. An unlisted tag saves
        // nothing but still reaches the listener below.
        switch (dialogTag) {
            case "home_album":
                SelnoliaMusic.setAlbumSort(getContext(), sort);
                break;
            case "home_musics":
                SelnoliaMusic.setAudioSort(getContext(), sort);
                break;
            case "home_artist":
                SelnoliaMusic.setArtistSort(getContext(), sort);
                break;
            case "home_years_album":
                SelnoliaMusic.setYearAlbumSort(getContext(), sort);
                break;
            case "home_years_song":
                SelnoliaMusic.setYearAudioSort(getContext(), sort);
                break;
            case "home_composer":
                SelnoliaMusic.setComposerSort(getContext(), sort);
                break;
            case "home_genres":
                SelnoliaMusic.setHomeGenreSort(getContext(), sort);
                break;
            case "home_genres_album":
                SelnoliaMusic.setGenreAlbumSort(getContext(), sort);
                break;
            case "home_genres_song":
                SelnoliaMusic.setGenreAudioSort(getContext(), sort);
                break;
            case "home_source":
                SelnoliaMusic.setFolderSort(getContext(), sort);
                break;
            case "my_playlist":
                SelnoliaMusic.setMyPlaylistSort(getContext(), sort);
                break;
            case "playlist_m3u_detail":
                SelnoliaMusic.setMyM3uPlaylistSort(getContext(), sort);
                break;
            case "album_detail":
                SelnoliaMusic.setAlbumSongSort(getContext(), sort);
                break;
            case "artist_detail_album":
                SelnoliaMusic.setArtistDetailAlbumSort(getContext(), sort);
                break;
            case "artist_detail_track":
                SelnoliaMusic.setArtistDetailTrackSort(getContext(), sort);
                break;
            case "playlist_detail":
                SelnoliaMusic.setPlaylistSongSort(getContext(), sort);
                break;
            case "composer_detail_album":
                SelnoliaMusic.setComposerDetailAlbumSort(getContext(), sort);
                break;
            case "composer_detail_track":
                SelnoliaMusic.setComposerDetailTrackSort(getContext(), sort);
                break;
            case "favorite_album":
                SelnoliaMusic.setFavoriteAlbumSort(getContext(), sort);
                break;
            case "favorite_artist":
                SelnoliaMusic.setFavoriteArtistSort(getContext(), sort);
                break;
            case "favorite_track":
                SelnoliaMusic.setFavoriteSongSort(getContext(), sort);
                break;
            case "source_detail":
                SelnoliaMusic.setSourceDetailSort(getContext(), sort);
                break;
            case "source_music_mode_list":
                SelnoliaMusic.setSourceMusicModeSort(getContext(), sort);
                break;

        }
        // The listener is called without a null check, so the constructor must receive a non-null
        // listener.
        mOnSortListener.onSort(sort);
    }

    /**
     * On sort listener
     */
    public interface OnSortListener {
        /**
         * Receives the value carried by the chosen row, not its row index.
         */
        void onSort(int sort);
    }
}
