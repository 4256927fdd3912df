/*
 * Builds one screen that lists music or video items from the media server, picked by the "type"
 * argument and, for favourites, also by "contentType", with a header, a favourite star, play-all
 * and shuffle buttons and a sort menu. onCreateView reads the arguments and calls initView, which
 * creates one adapter and starts the first page request for that type. The scroll listener calls
 * loadMoreData when the bottom is reached. Every list request shares startIndex, limit, sortBy,
 * sortOrder, isRequest and isAll, and hands its page to pullData or pullMovieData, which append
 * rows and set isAll after the last page. A sort change or playlist refresh clears the rows,
 * resets startIndex and isAll, and fetches again from offset zero.
 */
package com.selnolia.control.phone.online.emby.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.ListItemDecoration;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.mylibrary.utils.Utils;
import com.zalnorel.neteasecloud.fragment.home.BaseFragment;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.FragmentEmbyAlbumBinding;
import com.selnolia.control.phone.online.dialog.ConfirmDialog;
import com.selnolia.control.phone.online.dialog.EditDialog;
import com.selnolia.control.phone.online.emby.adapter.EmbyAlbumAdapter;
import com.selnolia.control.phone.online.emby.adapter.EmbyArtistAdapter;
import com.selnolia.control.phone.online.emby.adapter.EmbyMovieAdapter;
import com.selnolia.control.phone.online.emby.adapter.EmbyMusicAdapter;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbyBaseBean;
import com.selnolia.control.phone.online.emby.bean.EmbyMovieBean;
import com.selnolia.control.phone.online.emby.bean.EmbyMusicBean;
import com.selnolia.control.phone.online.emby.bean.EmbyMusicDetailBean;
import com.selnolia.control.phone.online.emby.bean.EmbySortBean;
import com.selnolia.control.phone.online.emby.popup.EmbyLibraryWindow;
import com.selnolia.control.phone.online.emby.popup.OnWindowClickListener;
import com.selnolia.control.phone.online.fragment.EmbyArtistFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for the header buttons through onClick(View) and as the sort
 * popup's listener through onClick(String, int).
 */
public class EmbyAlbumFragment extends BaseFragment implements View.OnClickListener, OnWindowClickListener<String> {

    private FragmentEmbyAlbumBinding albumBinding;
    /**
     * Id of the item this screen shows. Depending on type it is sent as the album, genre,
     * playlist, artist or parent id in queries, and it is the target of like and delete calls.
     * onCreateView turns null or empty into "".
     */
    private String albumId = "";
    /**
     * Chooses the setup branch in initView and the request used by loadMoreData and reFresh. A
     * value none of those switches lists leaves the screen with no adapter and no request.
     */
    private String type = "";
    /**
     * Only read when type is "IsFavorite", to pick the item kind, and in onClick, where "Playlist"
     * makes the star open the create-playlist dialog.
     */
    private String contentType = "";
    private String title = "";
    /**
     * Index into bgs for the "MusicGenre" screen. It must be 0 to 7. A larger value throws inside
     * initView, and the catch there drops the rest of that branch, so no list is loaded.
     */
    private int imagePosition = 0;
    /**
     * Created together with the fragment and only used for the delayed History reload.
     * onDestroyView removes anything still pending on it.
     */
    private Handler mHandler = new Handler();
    /**
     * Title of the last playing track this screen has seen. The History screen compares it with
     * each new playback state so it reloads only when the track changes.
     */
    private String currentMusicTitle;

    /**
     * Eight genre backgrounds. The "MusicGenre" branch shows the one at imagePosition.
     */
    private int bgs[] = new int[]{
            R.drawable.genres_bg_1,
            R.drawable.genres_bg_2,
            R.drawable.genres_bg_3,
            R.drawable.genres_bg_4,
            R.drawable.genres_bg_5,
            R.drawable.genres_bg_6,
            R.drawable.genres_bg_7,
            R.drawable.genres_bg_8
    };

    /**
     * No more than one of these four adapters is created for a screen, by the matching
     * set...Adapter method. The others stay null, and checkAdapter, adapterAddList and
     * adapterClear act on every non-null one.
     */
    private EmbyMusicAdapter musicAdapter;
    private EmbyAlbumAdapter albumAdapter;
    private EmbyArtistAdapter artistAdapter;
    private EmbyMovieAdapter movieAdapter;
    private String artistId = "";
    /**
     * Offset of the page to request. The scroll listener adds limit before loadMoreData, and each
     * failure callback takes one limit back off. Example: the first page uses 0, a bottom scroll
     * moves it to 50, and if that request fails it returns to 0, so the next bottom scroll asks
     * for the same page.
     */
    private int startIndex = 0;
    /**
     * Page size for every list request. A page shorter than this also ends paging in
     * adapterAddList and adapterAddMovieList.
     */
    private int limit = 50;

    /**
     * Stores each value under the key that onCreateView reads back.
     */
    public static EmbyAlbumFragment newInstance(String albumId, String artistId, String type, String contentType, String title, int imagePosition) {
        Bundle bundle = new Bundle();
        bundle.putString("albumId", albumId);
        bundle.putString("artistId", artistId);
        bundle.putString("type", type);
        bundle.putString("contentType", contentType);
        bundle.putString("title", title);
        bundle.putInt("imagePosition", imagePosition);
        EmbyAlbumFragment fragment = new EmbyAlbumFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The bundle must use the same keys as the other factory ("albumId", "artistId", "type",
     * "contentType", "title", "imagePosition"). Keys that are missing leave the matching field
     * null, or 0 for imagePosition.
     */
    public static EmbyAlbumFragment newInstance(Bundle bundle) {
        EmbyAlbumFragment fragment = new EmbyAlbumFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * True for screens that show a music list. The scroll listener fades the title bar only when
     * this is set.
     */
    private boolean isMusic = false;

    /**
     * Inflates the binding first because initView uses it straight away, and attaches this
     * fragment to MusicManager before any request starts. getSortData runs after initView. That
     * order works because the first requests use the default sortBy and sortOrder fields, not
     * sortData.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        albumBinding = FragmentEmbyAlbumBinding.inflate(inflater, container, false);
        MusicManager.getInstance().attach(this);
        if (getArguments() != null) {
            albumId = getArguments().getString("albumId");
            artistId = getArguments().getString("artistId");
            type = getArguments().getString("type");
            contentType = getArguments().getString("contentType");
            title = getArguments().getString("title");
            imagePosition = getArguments().getInt("imagePosition", 0);
        }
        // Makes albumId an empty string rather than null before it reaches the queries and image
        // URL builders.
        if (TextUtils.isEmpty(albumId)) {
            albumId = "";
        }
        initView();
        getSortData();
        return albumBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Drops the pending History reload so its runnable cannot touch albumBinding after the
        // view is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread for each String event that reaches it. Only "playlist", the same
     * sticky string deletePlaylist posts, causes a reload, and playlistReFresh then acts only on
     * the "Playlist" screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataFresh(String type) {
        if (TextUtils.equals(type, "playlist")) {
            playlistReFresh();
        }
    }

    /**
     * Sort options in resource order. A popup row position, sortPosition and an index into this
     * list all refer to the same entry.
     */
    private List<EmbySortBean> sortData;

    /**
     * Each resource entry has the form "name|sortName|sortOrder". For example, "A|B|C" gives
     * display name A, sort field B and order C. An entry with fewer than three parts throws. The
     * catch keeps the entries parsed before it and drops that entry and the rest.
     */
    private void getSortData() {
        sortData = new ArrayList<>();
        try {
            List<String> strings = Arrays.asList(getResources().getStringArray(R.array.emby_music_sort_key));
            for (String string : strings) {
                // The pipe is escaped because split takes a regular expression, and a bare "|"
                // would match the empty string between every character.
                String[] curString = string.split("\\|");
                EmbySortBean bean = new EmbySortBean();
                bean.setName(curString[0]);
                bean.setSortName(curString[1]);
                bean.setSortOrder(curString[2]);
                sortData.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scroll offset at which the title bar becomes fully opaque. It is worked out on the first
     * scroll event, once the layout has placed headerTitle, and 0 or less means it has not been
     * measured yet.
     */
    private float titleHeight;

    /**
     * Registers the header listeners and the scroll listener, writes the title, then runs the type
     * branch that picks an adapter and starts the first requests. Any exception is printed and
     * ends the rest of the setup, so the screen can be left without a list.
     */
    private void initView() {
        try {
            albumBinding.back.setOnClickListener(this);
            albumBinding.favor.setOnClickListener(this);
            albumBinding.artist.setOnClickListener(this);
            albumBinding.playAll.setOnClickListener(this);
            albumBinding.shufflePlayAll.setOnClickListener(this);
            albumBinding.ivSort.setOnClickListener(this);
            // Handles two things: paging at the bottom of the scroll view, and fading the title
            // bar on music screens.
            albumBinding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // The bottom is reached when the viewport height plus scrollY is at least the
                // height of the content view. Example: a viewport of 800, content of 2000 and
                // scrollY of 1200 gives 2000 ≥ 2000, so the next page loads.
                if (albumBinding.scrollView.getHeight() + scrollY >= albumBinding.scrollView.getChildAt(0).getHeight()) {
                    // isAll stops loading after the last page. isRequest stops a second request
                    // while one is still running, since scroll events keep firing at the bottom.
                    if (!isAll && !isRequest) {
                        startIndex = startIndex + limit;
                        loadMoreData();
                    }
                }
                // Video and grid screens keep the fixed title bar background set in their branch.
                if (!isMusic) {
                    return;
                }
                if (titleHeight <= 0) {
                    int[] location = new int[2];
                    albumBinding.headerTitle.getLocationInWindow(location);
                    // The threshold is the title's y position in the window minus twice its
                    // height. Example: y of 600 and height of 60 give 480.
                    titleHeight = location[1] - (albumBinding.headerTitle.getHeight() * 2);
                }
                if (scrollY < titleHeight) {
                    albumBinding.titleBarText.setVisibility(View.INVISIBLE);
                    // Alpha grows in proportion to the scroll up to the threshold. Example:
                    // scrollY of 240 with a threshold of 480 gives 255 × 240 / 480 = 127, a
                    // half-opaque bar. The product is an int, divided by the float threshold, then
                    // cast back to int.
                    albumBinding.titleLayout.setBackgroundColor(Color.argb((int) (255 * scrollY / titleHeight), 0x21, 0x21, 0x25));
                } else {
                    // At or past the threshold the bar uses its full colour and shows its own
                    // title text.
                    albumBinding.titleLayout.setBackgroundColor(getResources().getColor(R.color.emby_title_bg_color));
                    albumBinding.titleBarText.setVisibility(View.VISIBLE);
                }
            });
            albumBinding.headerTitle.setText(title);
            albumBinding.titleBarText.setText(title);
            // A null type makes this switch throw a NullPointerException, which the catch below
            // prints, so nothing loads.
            switch (type) {
                // Requests the album details and the first page of tracks at the same time.
                // getDetailAlbum fills in the name, artist link, cover, star state and artistId.
                case "MusicAlbum": {
                    isMusic = true;
                    albumBinding.artist.setVisibility(View.VISIBLE);
                    albumBinding.favor.setVisibility(View.VISIBLE);
                    setMusicAdapter();
                    getDetailAlbum();
                    getAlbumMusic();
                    break;
                }
                case "MusicGenre": {
                    isMusic = true;
                    // Uses the genre background in place of a cover image.
                    albumBinding.icon.setImageResource(bgs[imagePosition]);
                    if (!TextUtils.isEmpty(title)) {
                        // Shows the first character of the genre name on the background. An empty
                        // title leaves the letter unchanged.
                        albumBinding.genreTitle.setText(title.substring(0, 1));
                    }
                    setMusicAdapter();
                    getGenreMusic();
                    break;
                }
                case "History": {
                    // Records the track playing now before the list loads, so onStateChanged does
                    // not reload the list at once for a track already playing.
                    Music playingMusic = MusicManager.getInstance().getMusicState().getPlayingMusic();
                    if (playingMusic != null) {
                        currentMusicTitle = playingMusic.getTitle();
                    }
                    isMusic = true;
                    albumBinding.icon.setImageResource(R.drawable.emby_icon_like_history);
                    albumBinding.ivSort.setVisibility(View.GONE);
                    setMusicAdapter();
                    getHistory();
                    break;
                }
                case "Playlist": {
                    isMusic = true;
                    albumBinding.favor.setVisibility(View.VISIBLE);
                    albumBinding.ivSort.setVisibility(View.GONE);
                    // The cover comes from the playlist's own id, falling back to the album
                    // placeholder. getDetailArtist is used here only to set the star from the
                    // playlist's favourite flag.
                    String mediaImageUrl = EmbyApi.getInstance(requireActivity()).createMediaImageUrl(albumId);
                    Glide.with(requireActivity())
                            .load(mediaImageUrl)
                            .placeholder(R.drawable.img_album_bg)
                            .error(R.drawable.img_album_bg)
                            .centerCrop()
                            .into(albumBinding.icon);
                    setMusicAdapter();
                    if (musicAdapter != null) {
                        // Gives the music adapter the id of the playlist it is showing.
                        musicAdapter.setPlaylistId(albumId);
                    }
                    getDetailArtist();
                    getPlaylistMusic();
                    break;
                }
                // Here albumId holds the artist's id. It is used for the cover, the favourite
                // state and getMusicDataForArtistId.
                case "ArtistMusic": {
                    isMusic = true;
                    albumBinding.favor.setVisibility(View.VISIBLE);
                    String mediaImageUrl = EmbyApi.getInstance(requireActivity()).createMediaImageUrl(albumId);
                    Glide.with(requireActivity())
                            .load(mediaImageUrl)
                            .placeholder(R.drawable.img_album_bg)
                            .error(R.drawable.img_album_bg)
                            .centerCrop()
                            .into(albumBinding.icon);
                    setMusicAdapter();
                    getDetailArtist();
                    getMusicDataForArtistId();
                    break;
                }
                // Favourites need different layouts per item kind, so setIsFavoriteItem picks them
                // from contentType.
                case "IsFavorite": {
                    setIsFavoriteItem();
                    break;
                }
                // A grid of recently played videos with no header and no sort. The 50dp top
                // padding leaves room for the title bar. Both sides get 10dp only when
                // OrientationUtil.getOrientation() is false, and 0 otherwise.
                case "MovieHistory": {
                    albumBinding.header.setVisibility(View.GONE);
                    albumBinding.titleBarText.setVisibility(View.VISIBLE);
                    albumBinding.ivSort.setVisibility(View.GONE);
                    albumBinding.recyclerMusic.setPadding(
                            Utils.dip2px(requireContext(), OrientationUtil.getOrientation() ? 0 : 10),
                            Utils.dip2px(requireContext(), 50),
                            Utils.dip2px(requireContext(), !OrientationUtil.getOrientation() ? 10 : 0),
                            0
                    );
                    // The star is given the add-to-playlist image and then hidden, so this screen
                    // shows no favourite button.
                    albumBinding.favor.setImageResource(R.drawable.st_emby_add_paly_list);
                    albumBinding.favor.setVisibility(View.GONE);
                    albumBinding.titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent10));
                    setMovieAdapter();
                    getMovieHistory();
                    break;
                }
                case "MovieGenre":
                case "SeriesGenre": {
                    albumBinding.header.setVisibility(View.GONE);
                    albumBinding.titleBarText.setVisibility(View.VISIBLE);
                    albumBinding.recyclerMusic.setPadding(
                            Utils.dip2px(requireContext(), OrientationUtil.getOrientation() ? 0 : 10),
                            Utils.dip2px(requireContext(), 50),
                            Utils.dip2px(requireContext(), !OrientationUtil.getOrientation() ? 10 : 0),
                            0
                    );
                    albumBinding.favor.setImageResource(R.drawable.st_emby_add_paly_list);
                    albumBinding.favor.setVisibility(View.GONE);
                    albumBinding.titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent10));
                    setMovieAdapter();
                    // The genre id goes into getMovieData's artistId slot, and both "Movie" and
                    // "Series" are asked for, without the favourite filter.
                    getMovieData("Movie,Series", albumId, false);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays out the favourites screen for one item kind. Artists, albums, playlists and videos get
     * a grid with no header, and "Audio" gets the track list whose header getMusicData shows again
     * once rows arrive. A contentType not listed here sets nothing up and loads nothing.
     */
    private void setIsFavoriteItem() {
        Log.i("2333", "EmbyAlbumFragment setIsFavoriteItem contentType: " + contentType);
        switch (contentType) {
            case "MusicArtist": {
                albumBinding.header.setVisibility(View.GONE);
                albumBinding.titleBarText.setVisibility(View.VISIBLE);
                // Top padding makes room for the title bar, which now carries the title because
                // the header is hidden.
                albumBinding.recyclerMusic.setPadding(0, Utils.dip2px(getContext(), 50), 0, 0);
                albumBinding.titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent10));
                setArtistAdapter();
                getMusicData("MusicArtist");
                break;
            }
            case "Audio": {
                isMusic = true;
                albumBinding.header.setVisibility(View.GONE);
                albumBinding.titleBarText.setVisibility(View.VISIBLE);
                albumBinding.recyclerMusic.setPadding(0, Utils.dip2px(getContext(), 50), 0, 0);
                albumBinding.titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent10));
                // Favourite tracks show a fixed image in place of a cover.
                albumBinding.icon.setImageResource(R.drawable.img_sc_single);
                setMusicAdapter();
                getMusicData("Audio");
                break;
            }
            case "MusicAlbum": {
                albumBinding.header.setVisibility(View.GONE);
                albumBinding.titleBarText.setVisibility(View.VISIBLE);
                albumBinding.recyclerMusic.setPadding(0, Utils.dip2px(getContext(), 50), 0, 0);
                albumBinding.titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent10));
                setAlbumAdapter();
                getMusicData("MusicAlbum");
                break;
            }
            case "Playlist": {
                albumBinding.header.setVisibility(View.GONE);
                albumBinding.titleBarText.setVisibility(View.VISIBLE);
                albumBinding.recyclerMusic.setPadding(0, Utils.dip2px(getContext(), 50), 0, 0);
                // On the favourite-playlists screen the star is given the add-to-playlist image
                // and then hidden. onClick would route it to createPlaylistDialog.
                albumBinding.favor.setImageResource(R.drawable.st_emby_add_paly_list);
                albumBinding.favor.setVisibility(View.GONE);
                albumBinding.titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent10));
                setAlbumAdapter();
                getMusicData("Playlist");
                break;
            }
            case "Movie": {
                albumBinding.header.setVisibility(View.GONE);
                albumBinding.titleBarText.setVisibility(View.VISIBLE);
                albumBinding.recyclerMusic.setPadding(
                        Utils.dip2px(requireContext(), OrientationUtil.getOrientation() ? 0 : 10),
                        Utils.dip2px(requireContext(), 50),
                        Utils.dip2px(requireContext(), !OrientationUtil.getOrientation() ? 10 : 0),
                        0
                );
                albumBinding.favor.setImageResource(R.drawable.st_emby_add_paly_list);
                albumBinding.favor.setVisibility(View.GONE);
                albumBinding.titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent10));
                setMovieAdapter();
                // The first argument of getMovieData is the item kind, no genre id is given, and
                // the favourite filter is on.
                getMovieData("Movie", "", true);
                break;
            }
            case "Series": {
                albumBinding.header.setVisibility(View.GONE);
                albumBinding.titleBarText.setVisibility(View.VISIBLE);
                albumBinding.recyclerMusic.setPadding(
                        Utils.dip2px(requireContext(), OrientationUtil.getOrientation() ? 0 : 10),
                        Utils.dip2px(requireContext(), 50),
                        Utils.dip2px(requireContext(), !OrientationUtil.getOrientation() ? 10 : 0),
                        0
                );
                albumBinding.favor.setImageResource(R.drawable.st_emby_add_paly_list);
                albumBinding.favor.setVisibility(View.GONE);
                albumBinding.titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent10));
                setMovieAdapter();
                // Same layout as the "Movie" case, asking for favourite series.
                getMovieData("Series", "", true);
                break;
            }
            case "BoxSet": {
                albumBinding.header.setVisibility(View.GONE);
                albumBinding.titleBarText.setVisibility(View.VISIBLE);
                albumBinding.recyclerMusic.setPadding(
                        Utils.dip2px(requireContext(), OrientationUtil.getOrientation() ? 0 : 10),
                        Utils.dip2px(requireContext(), 50),
                        Utils.dip2px(requireContext(), !OrientationUtil.getOrientation() ? 10 : 0),
                        0
                );
                albumBinding.favor.setImageResource(R.drawable.st_emby_add_paly_list);
                albumBinding.favor.setVisibility(View.GONE);
                albumBinding.titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent10));
                setMovieAdapter();
                // Same layout as the "Movie" case, asking for favourite collections.
                getMovieData("BoxSet", "", true);
                break;
            }
        }
    }

    /**
     * Shows the loading footer. The matching pullData or pullMovieData hides it again when the page
     * arrives.
     */
    public void loadMoreData() {
        try {
            albumBinding.moreLayout.setVisibility(View.VISIBLE);
            // Uses the same request per type as initView, so each page continues the query that
            // filled the first page. The caller has already moved startIndex forward.
            switch (type) {
                case "MusicAlbum":
                    getAlbumMusic();
                    break;
                case "MusicGenre":
                    getGenreMusic();
                    break;
                case "History":
                    getHistory();
                    break;
                case "Playlist":
                    getPlaylistMusic();
                    break;
                case "IsFavorite":
                    getMoreFavoriteItem();
                    break;
                case "ArtistMusic":
                    getMusicDataForArtistId();
                    break;
                case "SeriesGenre":
                case "MovieGenre":
                    getMovieData("Movie,Series", albumId, false);
                    break;
                case "MovieHistory":
                    getMovieHistory();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the next favourites page for the same kind that setIsFavoriteItem loaded. Other
     * values of contentType do nothing.
     */
    private void getMoreFavoriteItem() {
        switch (contentType) {
            case "Audio":
                getMusicData("Audio");
                break;
            case "MusicAlbum":
                getMusicData("MusicAlbum");
                break;
            case "Playlist":
                getMusicData("Playlist");
                break;
            case "MusicArtist":
                getMusicData("MusicArtist");
                break;
            case "Series":
                getMovieData("Series", "", true);
                break;
            case "Movie":
                getMovieData("Movie", "", true);
                break;
            case "BoxSet":
                getMovieData("BoxSet", "", true);
                break;
        }
    }

    /**
     * True while a paged list request is running. It is set before enqueue and cleared in both
     * callbacks. Detail, like and playlist requests do not use it.
     */
    private boolean isRequest = false;

    /**
     * Fetches recently played videos under albumId at the current offset and page size.
     */
    private void getMovieHistory() {
        isRequest = true;
        EmbyApi.getInstance(requireContext()).getMovieRecentlyPlayed(albumId, startIndex, limit).enqueue(new Callback<EmbyMovieBean>() {
            @Override
            public void onResponse(Call<EmbyMovieBean> call, Response<EmbyMovieBean> response) {
                // A null body (for example on an HTTP error) only hides the footer in pullMovieData.
                EmbyMovieBean body = response.body();
                pullMovieData(body);
                isRequest = false;
            }

            @Override
            public void onFailure(Call<EmbyMovieBean> call, Throwable t) {
                // Takes the offset back one page so the next bottom scroll asks for the same page
                // again. The guard keeps it at or above zero. Example: 100 becomes 50, while 0
                // stays 0.
                if (startIndex >= limit) startIndex -= limit;
                // Hides the footer that loadMoreData showed, because no page will arrive to hide
                // it.
                albumBinding.moreLayout.setVisibility(View.GONE);
                isRequest = false;
            }
        });
    }

    /**
     * Fetches one page of the playlist's tracks at startIndex. It is also the request
     * playlistReFresh uses after resetting the offset.
     */
    private void getPlaylistMusic() {
        isRequest = true;
        EmbyApi.getInstance(getContext()).getEmbyMusicByPlaylistId(albumId, startIndex, limit).enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(Call<EmbyMusicBean> call, Response<EmbyMusicBean> response) {
                EmbyMusicBean body = response.body();
                pullData(body);
                if (musicAdapter != null) {
                    // Gives the adapter the Retrofit call whose response produced the current
                    // rows.
                    musicAdapter.setMusicCall(call);
                }
                isRequest = false;
            }

            @Override
            public void onFailure(Call<EmbyMusicBean> call, Throwable t) {
                if (startIndex >= limit) startIndex -= limit;
                albumBinding.moreLayout.setVisibility(View.GONE);
                isRequest = false;
            }
        });
    }

    /**
     * Fetches favourite items of one kind under albumId, using the current sort and the
     * "IsFavorite" filter.
     */
    private void getMusicData(String mediaType) {
        isRequest = true;
        EmbyApi.getInstance(getContext()).getEmbyQueryMusic(albumId, mediaType, true, startIndex, limit, sortBy, sortOrder, "IsFavorite", "", "", "").enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(Call<EmbyMusicBean> call, Response<EmbyMusicBean> response) {
                EmbyMusicBean body = response.body();
                pullData(body);
                if (musicAdapter != null) {
                    musicAdapter.setMusicCall(call);
                    // The favourite-tracks screen starts with the header hidden. Once it has rows,
                    // the header comes back and the separate title bar text is hidden, since the
                    // header now shows the title.
                    if (TextUtils.equals(mediaType, "Audio") && musicAdapter.getItemCount() != 0) {
                        albumBinding.header.setVisibility(View.VISIBLE);
                        albumBinding.titleBarText.setVisibility(View.GONE);
                    }
                }
                isRequest = false;
            }

            @Override
            public void onFailure(Call<EmbyMusicBean> call, Throwable t) {
                // The same rollback as the other requests: the failed page is asked for again on
                // the next bottom scroll.
                if (startIndex >= limit) startIndex -= limit;
                albumBinding.moreLayout.setVisibility(View.GONE);
                isRequest = false;
            }
        });
    }

    /**
     * Queries videos of mediaType, which may be a comma-joined list such as "Movie,Series".
     * artistId is passed in that filter slot, which the genre screens use for the genre id, and
     * isFavorite adds the "IsFavorite" filter.
     */
    private void getMovieData(String mediaType, String artistId, boolean isFavorite) {
        Log.i("2333", "EmbyAlbumFragment getMovieData================");
        isRequest = true;
        // Sends "" as the first id and uses the current offset, page size and sort.
        EmbyApi.getInstance(getContext()).getEmbyQueryMovie("", mediaType, true, startIndex, limit, sortBy, sortOrder, isFavorite ? "IsFavorite" : "", artistId, "", "", "").enqueue(new Callback<EmbyMovieBean>() {
            @Override
            public void onResponse(Call<EmbyMovieBean> call, Response<EmbyMovieBean> response) {
                Log.i("2333", "getMovieData call url: " + call.request().url());
                EmbyMovieBean body = response.body();
                pullMovieData(body);
                isRequest = false;
            }

            @Override
            public void onFailure(Call<EmbyMovieBean> call, Throwable t) {
                Log.i("2333", "getMovieData Throwable: " + t.getMessage());
                if (startIndex >= limit) startIndex -= limit;
                albumBinding.moreLayout.setVisibility(View.GONE);
                isRequest = false;
            }
        });
    }

    /**
     * Movie pages skip the isDetached check done in pullData. checkAdapter also sets the empty
     * view for movie lists.
     */
    private void pullMovieData(EmbyMovieBean bean) {
        // Hides the footer for every response, including a null body, so the loading row never
        // stays visible.
        albumBinding.moreLayout.setVisibility(View.GONE);
        if (null != bean && bean.getData() != null) {
            if (bean.getData().getItems().size() != 0) {
                adapterAddMovieList(bean.getData());
            }
        }
        checkAdapter();
    }

    /**
     * Paging ends when the adapter holds the server's total count or the page is shorter than
     * limit. Example with a total of 120: pages of 50, 50 and 20 end on the third page, both
     * because 20 < 50 and because the count reaches 120. With a total of 100, the second full page
     * ends it because the count equals the total.
     */
    private void adapterAddMovieList(EmbyMovieBean.Data data) {
        if (movieAdapter != null) {
            movieAdapter.addAll(data.getItems());
            if (movieAdapter.getItemCount() == data.getTotalRecordCount() || data.getItems().size() < limit) {
                isAll = true;
            }
            // If the adapter still holds no rows, paging stops and the scroll view is hidden.
            // reFresh makes it visible again.
            if (movieAdapter.getItemCount() == 0) {
                isAll = true;
                albumBinding.scrollView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Vertical track list. When a row opens another screen, that fragment gets this screen's
     * fragment manager and is switched to. Each call adds one more divider decoration to
     * recyclerMusic, and each branch here calls it once.
     */
    public void setMusicAdapter() {
        musicAdapter = new EmbyMusicAdapter(getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        albumBinding.recyclerMusic.setLayoutManager(manager);
        musicAdapter.setPadClickListener(fragment -> {
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).setFragmentManager(getMFragmentManager());
            }
            switchFragment(fragment);
        });
        albumBinding.recyclerMusic.addItemDecoration(new ListItemDecoration(getContext(), LinearLayoutManager.VERTICAL, R.color.gray_line));
        albumBinding.recyclerMusic.setAdapter(musicAdapter);
    }

    public void setMovieAdapter() {
        movieAdapter = new EmbyMovieAdapter(getContext());
        // Three columns when OrientationUtil.getOrientation() is true. Otherwise six when
        // getPhoneSize reports more than 9, and five if not. Example: a size of 10 gives 6
        // columns.
        int spanCount = OrientationUtil.getOrientation() ? 3 : (OrientationUtil.getPhoneSize(requireActivity()) > 9 ? 6 : 5);
        GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false);
        albumBinding.recyclerMusic.setLayoutManager(manager);
        albumBinding.recyclerMusic.addItemDecoration(new ListItemDecoration(getContext(), LinearLayoutManager.VERTICAL, R.color.gray_line));
        albumBinding.recyclerMusic.setAdapter(movieAdapter);
        // Movie rows use the music adapter's listener type, and the fragment they open is handled
        // the same way as in setMusicAdapter.
        movieAdapter.setPadClickListener(new EmbyMusicAdapter.OnPadClickListener() {
            @Override
            public void toFragment(Fragment fragment) {
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).setFragmentManager(getMFragmentManager());
                }
                switchFragment(fragment);
            }
        });
    }

    /**
     * Grid for albums and playlists, with the same column rule as setMovieAdapter.
     */
    public void setAlbumAdapter() {
        albumAdapter = new EmbyAlbumAdapter(getContext());
        int spanCount = OrientationUtil.getOrientation() ? 3 : (OrientationUtil.getPhoneSize(requireActivity()) > 9 ? 6 : 5);
        GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false);
        albumAdapter.setPadClickListener(fragment -> {
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).setFragmentManager(getMFragmentManager());
            }
            switchFragment(fragment);
        });
        albumBinding.recyclerMusic.setLayoutManager(manager);
        albumBinding.recyclerMusic.addItemDecoration(new ListItemDecoration(getContext(), LinearLayoutManager.VERTICAL, R.color.gray_line));
        albumBinding.recyclerMusic.setAdapter(albumAdapter);
    }

    /**
     * Grid for artists, with the same column rule and the same handling of the fragment a row
     * opens.
     */
    public void setArtistAdapter() {
        artistAdapter = new EmbyArtistAdapter(getContext());
        int spanCount = OrientationUtil.getOrientation() ? 3 : (OrientationUtil.getPhoneSize(requireActivity()) > 9 ? 6 : 5);
        GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false);
        albumBinding.recyclerMusic.setLayoutManager(manager);
        artistAdapter.setPadClickListener(fragment -> {
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).setFragmentManager(getMFragmentManager());
            }
            switchFragment(fragment);
        });
        albumBinding.recyclerMusic.addItemDecoration(new ListItemDecoration(getContext(), LinearLayoutManager.VERTICAL, R.color.gray_line));
        albumBinding.recyclerMusic.setAdapter(artistAdapter);
    }

    /**
     * Fetches recently played tracks under albumId at the current offset. onStateChanged also
     * calls it, after resetting the offset, to rebuild the History list.
     */
    private void getHistory() {
        isRequest = true;
        EmbyApi.getInstance(getContext()).getEmbyLibraryRecentlyPlayed(albumId, startIndex, limit).enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(Call<EmbyMusicBean> call, Response<EmbyMusicBean> response) {
                EmbyMusicBean body = response.body();
                pullData(body);
                if (musicAdapter != null) {
                    musicAdapter.setMusicCall(call);
                }
                isRequest = false;
            }

            @Override
            public void onFailure(Call<EmbyMusicBean> call, Throwable t) {
                if (startIndex >= limit) startIndex -= limit;
                albumBinding.moreLayout.setVisibility(View.GONE);
                isRequest = false;
            }
        });
    }

    private void getGenreMusic() {
        isRequest = true;
        // The library id is read through SPUtil from the "config" store under
        // "emby_current_library_id". It defaults to "" and narrows the genre query to the chosen
        // library.
        String embyCurrentLibraryId = SPUtil.getString(requireActivity(), "config", "emby_current_library_id", "");
        // albumId holds the genre id here, and "GenreAudio" is the item kind sent for genre
        // tracks.
        EmbyApi.getInstance(getContext()).getEmbyQueryMusic(albumId, "GenreAudio", true, startIndex, limit, sortBy, sortOrder, "", "", "", embyCurrentLibraryId).enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(Call<EmbyMusicBean> call, Response<EmbyMusicBean> response) {
                EmbyMusicBean body = response.body();
                pullData(body);
                if (musicAdapter != null) {
                    musicAdapter.setMusicCall(call);
                }
                isRequest = false;
            }

            @Override
            public void onFailure(Call<EmbyMusicBean> call, Throwable t) {
                if (startIndex >= limit) startIndex -= limit;
                albumBinding.moreLayout.setVisibility(View.GONE);
                isRequest = false;
            }
        });
    }

    private void getAlbumMusic() {
        isRequest = true;
        // Fetches the album's tracks, with albumId as the parent, using the sort picked in the
        // popup.
        EmbyApi.getInstance(getContext()).getEmbyQueryMusic(albumId, "Audio", true, startIndex, limit, sortBy, sortOrder, "", "", "", "").enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(Call<EmbyMusicBean> call, Response<EmbyMusicBean> response) {
                EmbyMusicBean body = response.body();
                pullData(body);
                if (musicAdapter != null) {
                    musicAdapter.setMusicCall(call);
                }
                isRequest = false;
            }

            @Override
            public void onFailure(Call<EmbyMusicBean> call, Throwable t) {
                if (startIndex >= limit) startIndex -= limit;
                albumBinding.moreLayout.setVisibility(View.GONE);
                isRequest = false;
            }
        });
    }

    private void getMusicDataForArtistId() {
        isRequest = true;
        // Here albumId is the artist's id. This request takes the sort values before the offset
        // and limit, unlike getEmbyQueryMusic.
        EmbyApi.getInstance(getContext()).getEmbyMusicByArtistId(albumId, "Audio", sortBy, sortOrder, startIndex, limit).enqueue(new Callback<EmbyMusicBean>() {
            @Override
            public void onResponse(Call<EmbyMusicBean> call, Response<EmbyMusicBean> response) {
                EmbyMusicBean body = response.body();
                pullData(body);
                if (musicAdapter != null) {
                    musicAdapter.setMusicCall(call);
                }
                isRequest = false;
            }

            @Override
            public void onFailure(Call<EmbyMusicBean> call, Throwable t) {
                if (startIndex >= limit) startIndex -= limit;
                albumBinding.moreLayout.setVisibility(View.GONE);
                isRequest = false;
            }
        });
    }

    /**
     * Only copies the item's favourite flag onto the star. It needs a body whose own status field
     * is 200. A body with missing nested data throws, and the catch prints it, leaving the star
     * unchanged.
     */
    private void getDetailArtist() {
        EmbyApi.getInstance(getContext()).getEmbyItemInfo(albumId).enqueue(new Callback<EmbyMusicDetailBean>() {
            @Override
            public void onResponse(Call<EmbyMusicDetailBean> call, Response<EmbyMusicDetailBean> response) {
                try {
                    EmbyMusicDetailBean body = response.body();
                    if (body != null && body.getStatus() == 200) {
                        albumBinding.favor.setSelected(body.getData().getUserData().isIsFavorite());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<EmbyMusicDetailBean> call, Throwable t) {

            }
        });
    }

    /**
     * Returns early when the fragment is detached, before touching the views. The subtitle shows
     * the server's total count from each non-empty page, not the number of rows loaded so far.
     */
    private void pullData(EmbyMusicBean bean) {
        try {
            if (isDetached()) {
                return;
            }
            albumBinding.moreLayout.setVisibility(View.GONE);
            if (null != bean && bean.getData() != null) {
                if (bean.getData().getItems().size() != 0) {
                    adapterAddList(bean.getData());
                    albumBinding.subtitle.setText(getString(R.string.music_count_size, bean.getData().getTotalRecordCount()));
                }
            }
            // Runs even when the body is null, so a failed first page still shows the empty
            // layout.
            checkAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each non-null adapter sets the empty layout from its own row count. Since a screen builds
     * only one adapter, that one decides. The music adapter also hides the header when it has no
     * rows. Example: an album with no tracks shows the empty layout and hides the header.
     */
    private void checkAdapter() {
        if (musicAdapter != null) {
            albumBinding.emptyLayout.setVisibility(musicAdapter.getItemCount() != 0 ? View.GONE : View.VISIBLE);
            albumBinding.header.setVisibility(musicAdapter.getItemCount() != 0 ? View.VISIBLE : View.GONE);
        }
        if (albumAdapter != null) {
            albumBinding.emptyLayout.setVisibility(albumAdapter.getItemCount() != 0 ? View.GONE : View.VISIBLE);
        }
        if (artistAdapter != null) {
            albumBinding.emptyLayout.setVisibility(artistAdapter.getItemCount() != 0 ? View.GONE : View.VISIBLE);
        }
        if (movieAdapter != null) {
            albumBinding.emptyLayout.setVisibility(movieAdapter.getItemCount() != 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Appends a page to whichever adapter this screen uses, with the same stop rule as
     * adapterAddMovieList.
     */
    private void adapterAddList(EmbyMusicBean.Data data) {
        // Uses the same stop rule as adapterAddMovieList, applied to whichever music, album or
        // artist adapter exists.
        if (musicAdapter != null) {
            musicAdapter.addAll(data.getItems());
            if (musicAdapter.getItemCount() == data.getTotalRecordCount() || data.getItems().size() < limit) {
                isAll = true;
            }
            if (musicAdapter.getItemCount() == 0) {
                isAll = true;
                albumBinding.scrollView.setVisibility(View.GONE);
            }
            // After every appended page, the adapter's last song id is set back to an empty
            // string.
            musicAdapter.setLastSongId("");
        }
        if (albumAdapter != null) {
            albumAdapter.addAll(data.getItems());
            if (albumAdapter.getItemCount() == data.getTotalRecordCount() || data.getItems().size() < limit) {
                isAll = true;
            }
            if (albumAdapter.getItemCount() == 0) {
                isAll = true;
                albumBinding.scrollView.setVisibility(View.GONE);
            }
        }
        if (artistAdapter != null) {
            artistAdapter.addAll(data.getItems());
            if (artistAdapter.getItemCount() == data.getTotalRecordCount() || data.getItems().size() < limit) {
                isAll = true;
            }
            if (artistAdapter.getItemCount() == 0) {
                isAll = true;
                albumBinding.scrollView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Empties the lists.
     */
    private void adapterClear() {
        // Replaces each existing adapter's rows with a new empty list. startIndex and isAll are
        // left alone, so each caller resets them itself.
        if (musicAdapter != null) {
            musicAdapter.setList(new ArrayList<>());
        }
        if (albumAdapter != null) {
            albumAdapter.setList(new ArrayList<>());
        }
        if (artistAdapter != null) {
            artistAdapter.setList(new ArrayList<>());
        }
        if (movieAdapter != null) {
            movieAdapter.setList(new ArrayList<>());
        }
    }

    /**
     * Fills the header from the album's own details, whose name replaces the title passed in. It
     * requires a body status of 200, and any exception from missing nested data is printed and
     * leaves the header partly filled.
     */
    private void getDetailAlbum() {
        EmbyApi.getInstance(getContext()).getEmbyItemInfo(albumId).enqueue(new Callback<EmbyMusicDetailBean>() {
            @Override
            public void onResponse(Call<EmbyMusicDetailBean> call, Response<EmbyMusicDetailBean> response) {
                try {
                    EmbyMusicDetailBean body = response.body();
                    if (body != null && body.getStatus() == 200) {
                        albumBinding.titleBarText.setText(body.getData().getName());
                        albumBinding.headerTitle.setText(body.getData().getName());
                        String artist = body.getData().getAlbumArtist();
                        // With no album artist, the artist link is hidden so it cannot be tapped
                        // with an empty artistId.
                        if (TextUtils.isEmpty(artist)) {
                            albumBinding.artist.setVisibility(View.GONE);
                        } else {
                            albumBinding.artist.setVisibility(View.VISIBLE);
                            albumBinding.artist.setText(artist);
                            Drawable drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.img_right);
                            // setCompoundDrawables draws using the drawable's bounds, so they are
                            // set to its minimum size first. Without this the arrow would have
                            // zero size.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            albumBinding.artist.setCompoundDrawables(null, null, drawable, null);
                        }
                        albumBinding.favor.setSelected(body.getData().getUserData().isIsFavorite());
                        String mediaImageUrl = EmbyApi.getInstance(requireActivity()).createMediaImageUrl(body.getData().getId());
                        String backdrop = EmbyApi.getInstance(requireActivity()).createMediaImageUrl(body.getData().getParentBackdropItemId(), "Backdrop");
                        // If the album cover fails to load, the error request tries the parent's
                        // backdrop image, and if that fails too, the album placeholder is shown.
                        Glide.with(requireActivity())
                                .load(mediaImageUrl)
                                .placeholder(R.drawable.img_album_bg)
                                .error(
                                        Glide.with(requireActivity())
                                                .load(backdrop)
                                                .centerCrop()
                                                .error(R.drawable.img_album_bg))
                                .centerCrop()
                                .into(albumBinding.icon);
                        List<EmbyMusicDetailBean.DataDTO.AlbumArtistsDTO> albumArtists = body.getData().getAlbumArtists();
                        if (albumArtists != null && albumArtists.size() != 0) {
                            // The first album artist's id becomes the target of the artist link.
                            artistId = albumArtists.get(0).getId();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<EmbyMusicDetailBean> call, Throwable t) {

            }
        });
    }

    /**
     * True once the last page has been loaded. It stops bottom-scroll loading and is reset by
     * reFresh, playlistReFresh and the History reload.
     */
    private boolean isAll = false;

    /**
     * Handles every header button by view id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            remove();
        } else if (v.getId() == R.id.favor) {
            // On a playlist screen the star likes or unlikes the playlist. On the
            // favourite-playlists screen it opens the create dialog instead. Everywhere else it
            // toggles the favourite on albumId.
            if (TextUtils.equals(type, "Playlist")) {
                setLikeItem();
            } else if (TextUtils.equals(contentType, "Playlist")) {
                createPlaylistDialog();
            } else {
                setLikeItem();
            }
        } else if (v.getId() == R.id.artist) {
            // Opens the artist screen with artistId. That value comes from the arguments, or from
            // getDetailAlbum once the album details arrive.
            EmbyArtistFragment artistFragment = new EmbyArtistFragment().setFragmentManager(getMFragmentManager());
            Bundle bundle = new Bundle();
            bundle.putString("artistId", artistId);
            artistFragment.setArguments(bundle);
            artistFragment.setFragmentManager(getMFragmentManager());
            switchFragment(artistFragment);
        } else if (v.getId() == R.id.play_all) {
            // Stops with a toast when there are no tracks. Otherwise playback starts from the
            // first row.
            if (musicAdapter.getItemCount() == 0) {
                ToastUtil.showToast(requireActivity(), R.string.tidal_no_tracks_to_play);
                return;
            }
            musicAdapter.playMusic(musicAdapter.getItem(0), false, 0, 3);
        } else if (v.getId() == R.id.shuffle_play_all) {
            if (musicAdapter.getItemCount() == 0) {
                ToastUtil.showToast(requireActivity(), R.string.tidal_no_tracks_to_play);
                return;
            }
            Random random = new Random();
            // nextInt returns a value from 0 up to count − 1. The empty check above matters
            // because nextInt(0) throws.
            int index = random.nextInt(musicAdapter.getItemCount());
            musicAdapter.playMusic(musicAdapter.getItem(index), true, index, 2);
        } else if (v.getId() == R.id.iv_sort) {
            // The popup is built once, from the sort names, on first use. Later opens only update
            // which row is selected.
            if (sortWindow == null) {
                sortWindow = new EmbyLibraryWindow(getContext(), getSortString(), sortPosition);
                sortWindow.setArrowMarginEnd(getXOffset(v));
                sortWindow.setOnWindowClickListener(this);
            }
            sortWindow.setSelectPosition(sortPosition);
            sortWindow.showAsDropDown(v);
        }
    }

    /**
     * Keeps the names in sortData order, so a row position in the popup picks the matching sort
     * entry.
     */
    public List<String> getSortString() {
        List<String> data = new ArrayList<>();
        for (EmbySortBean sortDatum : sortData) {
            data.add(sortDatum.getName());
        }
        return data;
    }

    /**
     * Distance from the centre of the button to the right edge of the screen, used as the popup
     * arrow's end margin. Example: a width of 1080, button x of 960 and button width of 80 give
     * 1080 − 960 − 40 = 80.
     */
    public int getXOffset(View v) {
        //获取手机屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) requireActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        //获取item位置
        int[] location = new int[2];
        v.getLocationInWindow(location);
        int itemWidth = v.getWidth();
        int dx = width - location[0] - itemWidth / 2;
        return dx;
    }

    /**
     * Asks for a playlist name. A blank name shows a toast and returns false without creating
     * anything. Any other name is sent to createPlaylist.
     */
    private void createPlaylistDialog() {
        new EditDialog<String>(requireActivity(), "")
                .setTitleRes(R.string.song_list_name)
                .setOnEditListener(new EditDialog.OnEditListener<String>() {
                    @Override
                    public boolean onEdit(String data, String name) {
                        if (TextUtils.isEmpty(name)) {
                            ToastUtil.showToast(requireActivity(), R.string.msg_song_list_name_empty);
                            return false;
                        }
                        createPlaylist(name);
                        return true;
                    }
                })
                .show();
    }

    /**
     * Creates an empty playlist with the given name. On a body status of 200 it calls
     * playlistReFresh, which does nothing unless this screen's type is "Playlist". Failures are
     * ignored.
     */
    private void createPlaylist(String name) {
        EmbyApi.getInstance(getContext()).createEmbyPlaylist(name, "").enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                EmbyBaseBean body = response.body();
                if (body != null && body.getStatus() == 200) {
                    playlistReFresh();
                }
            }

            @Override
            public void onFailure(Call<EmbyBaseBean> call, Throwable t) {

            }
        });
    }

    /**
     * Deletes the item at albumId. On a body status of 200 it finishes the host activity and posts
     * the sticky "playlist" event that onDataFresh handles.
     */
    private void deletePlaylist() {
        EmbyApi.getInstance(getContext()).deleteEmbyItem(albumId).enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                EmbyBaseBean body = response.body();
                if (body != null && body.getStatus() == 200) {
                    requireActivity().finish();
                    EventBus.getDefault().postSticky("playlist");
                }
            }

            @Override
            public void onFailure(Call<EmbyBaseBean> call, Throwable t) {

            }
        });
    }

    /**
     * Runs only on the "Playlist" screen with a music adapter, so playlist events reaching other
     * screens are ignored.
     */
    private void playlistReFresh() {
        // Clears the rows and refetches from the first page.
        if (musicAdapter != null && TextUtils.equals(type, "Playlist")) {
            musicAdapter.setList(new ArrayList<>());
            startIndex = 0;
            isAll = false;
            getPlaylistMusic();
        }
    }

    /**
     * Shows the playlist title as the tip and calls deletePlaylist only when the user confirms.
     */
    private void deletePlaylistDialog() {
        new ConfirmDialog<>(requireActivity())
                .setTip(title)
                .setMessage(R.string.msg_delete_song_list)
                .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<Object>() {
                    @Override
                    public void onConform(View view, Object data) {
                        deletePlaylist();
                    }
                })
                .show();
    }

    /**
     * Sends the opposite of the star's current state. The star flips only when the body status is
     * 200, so it changes only when the server reports success. Failures leave it unchanged.
     */
    private void setLikeItem() {
        EmbyApi.getInstance(getContext()).likeEmbyItem(albumId, !albumBinding.favor.isSelected()).enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                EmbyBaseBean body = response.body();
                if (body != null && body.getStatus() == 200) {
                    albumBinding.favor.setSelected(!albumBinding.favor.isSelected());
                }
            }

            @Override
            public void onFailure(Call<EmbyBaseBean> call, Throwable t) {

            }
        });
    }

    /**
     * Created on the first sort tap and reused after that.
     */
    private EmbyLibraryWindow sortWindow;

    /**
     * Ignores clicks that arrive when the popup is not showing. The position picks the sortData
     * entry, and the popup closes after the new sort is applied.
     */
    @Override
    public void onClick(String data, int position) {
        if (sortWindow != null && sortWindow.isShowing()) {
            sortPosition = position;
            EmbySortBean embySortBean = sortData.get(position);
            setSort(embySortBean.getSortName(), embySortBean.getSortOrder());
            sortWindow.dismiss();
        }
    }

    /**
     * Defaults used by every request until the user picks a sort: sort by name, ascending, with
     * the first popup row selected.
     */
    private int sortPosition = 0;
    private String sortBy = "SortName";
    private String sortOrder = "Ascending";

    /**
     * Stores the new sort for every later page request, then restarts the list so no page uses the
     * old order.
     */
    private void setSort(String sortName, String sortOrder) {
        sortBy = sortName;
        this.sortOrder = sortOrder;
        reFresh();
    }

    /**
     * Restarts the list with the current sort. Favourites reload by content type, and other screens
     * only for "MusicAlbum", "MusicGenre", "ArtistMusic" and the film and series genres.
     */
    private void reFresh() {
        // Clears the rows before resetting paging, so the new first page is not appended to rows
        // sorted the old way.
        adapterClear();
        // the list is reloaded from the first page
        startIndex = 0;
        isAll = false;
        // adapterAddList or adapterAddMovieList may have hidden the scroll view after an empty
        // result, so it is shown again before the new request.
        albumBinding.scrollView.setVisibility(View.VISIBLE);
        albumBinding.emptyReminds.setVisibility(View.GONE);
        if (TextUtils.equals(type, "IsFavorite")) {
            switch (contentType) {
                case "MusicAlbum":
                    getMusicData("MusicAlbum");
                    break;
                case "Audio":
                    getMusicData("Audio");
                    break;
                case "MusicArtist":
                    getMusicData("MusicArtist");
                    break;
                case "Playlist":
                    getMusicData("Playlist");
                    break;
                case "Movie":
                case "Series":
                case "BoxSet":
                    getMovieData(contentType, "", true);
                    break;
            }
        } else {
            switch (type) {
                case "MusicAlbum":
                    getAlbumMusic();
                    break;
                case "MusicGenre":
                    getGenreMusic();
                    break;
                case "ArtistMusic":
                    getMusicDataForArtistId();
                    break;
                case "SeriesGenre":
                case "MovieGenre":
                    getMovieData("Movie,Series", albumId, false);
                    break;
            }
        }
    }

    /**
     * Stores the new playback state in MusicManager and passes it to the music adapter. Only on
     * the History screen, when the playing title differs from the last one seen, it records the
     * new title and rebuilds the list from offset zero three seconds later. Example: title A was
     * recorded on open, so a state with A does nothing, while a state with B stores B and
     * schedules a reload.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        try {
            MusicManager.getInstance().setMusicState(state);
            if (musicAdapter != null) {
                musicAdapter.setPlayState(state);
            }
            Music playingMusic = state.getPlayingMusic();
            if (playingMusic != null) {
                String title = playingMusic.getTitle();
                if (!TextUtils.equals(title, currentMusicTitle)) {
                    if (TextUtils.equals(type, "History")) {
                        currentMusicTitle = title;
                        // The delayed runnable repeats the reset that reFresh does, then requests
                        // history again. onDestroyView removes it if the view goes away first.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adapterClear();
                                startIndex = 0;
                                isAll = false;
                                getHistory();
                            }
                        }, 3000);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
