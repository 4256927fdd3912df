/*
 * Track list for one genre, or for one year when type is 3, built on SubFragment, which supplies
 * the adapter, header views, paging fields and play buttons that this class fills in. Genre
 * requests send the id as a one-element JSON array, while year requests send it as it is; both
 * fetch pages of 100 with the current sort. The sort is read from SPUtil in onCreate and written
 * back after each choice in the sort window. Playback goes through PlayHelper with the same sort
 * and id. The header shows either a genre image fetched from the device or one of eight bundled
 * backgrounds.
 */
package com.selnolia.control.phone.module.music.fragment.sub;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.google.gson.Gson;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.bean.FilterTypeInfo;
import com.selnolia.control.phone.module.music.utils.AlbumBgdTransformation;
import com.selnolia.control.phone.module.music.utils.PlayHelper;
import com.selnolia.control.phone.module.music.view.SortWindow;
import com.selnolia.control.phone.tool.SPUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GenreMusicFragment extends SubFragment {
    private int genreId;
    private String title;
    private String genres;
    /**
     * Index into bgs, so it must lie between 0 and 7 whenever imgUrl is empty.
     */
    private int imgId;
    private String imgUrl;
    private String genreTitle;
    private int type = 0;
    private int[] bgs = new int[]{
            R.drawable.genres_bg_1, R.drawable.genres_bg_2, R.drawable.genres_bg_3, R.drawable.genres_bg_4, R.drawable.genres_bg_5, R.drawable.genres_bg_6, R.drawable.genres_bg_7, R.drawable.genres_bg_8};
    private int sort = 0;

    public static GenreMusicFragment newInstance(FilterTypeInfo list, int imgId) {
        GenreMusicFragment fragment = new GenreMusicFragment();
        Bundle bundle = new Bundle();
        // Values go in with putSerializable but come back out through getInt and getString, which
        // only find them when they were stored as a boxed Integer or a String.
        bundle.putSerializable("genreId", list.getTypeID());
        bundle.putSerializable("title", list.getName());
        bundle.putSerializable("imgUrl", list.getGenreImage());
        bundle.putSerializable("imgId", imgId);
        bundle.putSerializable("genreTitle", list.getRealName());
        fragment.setArguments(bundle);
        return fragment;
    }

    public static GenreMusicFragment newInstance(FilterTypeInfo list, int imgId, int type) {
        GenreMusicFragment fragment = new GenreMusicFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("genreId", list.getTypeID());
        bundle.putSerializable("title", list.getName());
        bundle.putSerializable("imgUrl", list.getGenreImage());
        bundle.putSerializable("imgId", imgId);
        bundle.putSerializable("genreTitle", list.getRealName());
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            genreId = getArguments().getInt("genreId");
            List<Integer> genreList = new ArrayList<>();
            genreList.add(genreId);
            // For a genreId of 12 this gives "[12]", the genres string that refresh and loadMore
            // send.
            genres = new Gson().toJson(genreList);
            title = getArguments().getString("title");
            imgId = getArguments().getInt("imgId");
            imgUrl = getArguments().getString("imgUrl");
            genreTitle = getArguments().getString("genreTitle");
            type = getArguments().getInt("type", 0);
        }
        // Runs after type is read, because type decides which stored sort to load.
        setSort();
    }

    @Override
    protected void onCreateView(View view) {
        // Without an image URL the header shows a single letter: the first character of
        // genreTitle, or of title when genreTitle is empty. "Jazz" shows "J", and an empty title
        // stays empty.
        if (TextUtils.isEmpty(imgUrl)) {
            String title;
            if (TextUtils.isEmpty(genreTitle)) {
                title = this.title;
            } else {
                title = genreTitle;
            }

            String s = title;
            if (s.length() > 0) {
                s = String.valueOf(s.charAt(0));
            }
            mGenreTitle.setText(s);
        }
        mSort.setVisibility(View.VISIBLE);
        mSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Track numbers are shown only when genreId is 0 or below.
        mAdapter.setShowNumber(genreId <= 0);
    }

    public void sort(View view) {
        // Opens the window with kind 10 for years and 8 for genres. A new choice is stored, the
        // list reloads from the start, and the choice is then persisted.
        SortWindow sortWindow = new SortWindow(getContext(), type == 3 ? 10 : 8, sort);
        sortWindow.setPlay(getContext(), view);
        sortWindow.setListener(new SortWindow.OnSortListener() {
            @Override
            public void onSort(int sort) {
                GenreMusicFragment.this.sort = sort;
                refresh();
                saveSort();
            }
        });
        sortWindow.showAsDropDown(view);
    }

    /**
     * Reads through SPUtil's SortAlbum accessors rather than the SortMusic ones that
     * GenreAlbumFragment uses.
     */
    private void setSort() {
        if (type == 3) {
            sort = SPUtil.getYearSortAlbum(requireContext());
        } else {
            sort = SPUtil.getGenreSortAlbum(requireContext());
        }
    }

    private void saveSort() {
        if (type == 3) {
            SPUtil.setYearSortAlbum(requireContext(), sort);
        } else {
            SPUtil.setGenreSortAlbum(requireContext(), sort);
        }
    }

    @Override
    protected void onPlay(PlayHelper playHelper) {
        // Genre playback sends the genre id list and an empty category list; year playback passes
        // the id to playYear.
        if (type != 3) {
            playHelper.sort(sort).genres(Collections.singletonList(genreId)).category(new ArrayList<>()).playMusic();
        } else {
            if (type == 3) {
                playHelper.sort(sort).playYear(genreId);
            }
        }
    }

    @Override
    protected void onPlayAll() {
        // Starts from the first loaded track in play mode "3". Nothing happens when no tracks are
        // loaded.
        List<Music> list = mAdapter.getList();
        if (list.size() == 0) {
            return;
        }
        List<Integer> genreList = Collections.singletonList(genreId);
        if (type != 3) {
            PlayHelper.helper(list.get(0)).sort(sort).setPlayMode("3")
                    .genres(genreList)
                    .category(new ArrayList<>()).playMusic();
        } else {
            if (type == 3) {
                PlayHelper.helper(list.get(0)).sort(sort).setPlayMode("3")
                        .genres(genreList)
                        .category(new ArrayList<>()).playYear(genreId);
            }
        }
    }

    @Override
    protected void onShufflePlayAll() {
        List<Music> list = mAdapter.getList();
        Random random = new Random();
        if (list.size() == 0) {
            return;
        }
        // The empty check comes before nextInt, which rejects a bound of 0. With 5 tracks, the
        // start index is 0 to 4.
        int count = random.nextInt(list.size());
        if (type != 3) {
            PlayHelper.helper(list.get(count)).sort(sort).setPlayMode("2")
                    .genres(Collections.singletonList(genreId))
                    .category(new ArrayList<>())
                    .playMusic();
        } else if (type == 3) {
            PlayHelper.helper(list.get(count)).sort(sort).setPlayMode("2")
                    .genres(Collections.singletonList(genreId))
                    .category(new ArrayList<>())
                    .playYear(genreId);
        }
    }

    @Override
    protected String getTitle() {
        return title;
    }

    @Override
    protected boolean isNeedColorTitle() {
        return false;
    }

    @Override
    protected boolean isNeedNormalTitle() {
        return false;
    }

    @Override
    protected boolean isHasHeader() {
        return false;
    }

    @Override
    protected void refresh() {
        // Resets the paging total and focusPosition before asking for the first 100 tracks.
        mTotal = -1;
        focusPosition = 0.0;
        if (type != 3) {
            MusicManager.getAsync().getSingleMusics(0, 100, sort, genres, "");
        } else {
            if (type == 3) {
                MusicManager.getAsync().getYearTrackList(genreId, 0, 100, sort);
            }
        }
    }

    @Override
    protected void loadMore() {
        // There is no header here, so count equals the number of tracks loaded. With 100 loaded
        // and a total of 180, the next page starts at 100.
        int headerCount = isHasHeader() ? 1 : 0;
        int count = mAdapter.getItemCount() - headerCount;
        if (count < mTotal) {
            if (type != 3) {
                MusicManager.getAsync().getSingleMusics(count, 100, sort, genres, "");
            } else {
                if (type == 3) {
                    MusicManager.getAsync().getYearTrackList(genreId, count, 100, sort);
                }
            }
        }
    }

    @Override
    protected void onLoadIcon() {
        mIcon.setVisibility(View.VISIBLE);
        // With no URL, a bundled drawable serves as the icon and as the background source.
        // Otherwise the relative path becomes a device URL through Utils.toUrl; the icon version
        // is blurred and cross-faded, and the background version goes through
        // AlbumBgdTransformation.
        if (TextUtils.isEmpty(imgUrl)) {
            mIcon.setImageResource(bgs[imgId]);
            Glide.with(mBackgroundImg).load(bgs[imgId]).transform(new AlbumBgdTransformation(getLifecycleActivity())).into(mBackgroundImg);
        } else {
            String url = Utils.toUrl(getDevice(), "/ZidooMusicControl/v2/" + imgUrl);
            Glide.with(mIcon).load(url).transform(new BlurTransformation(10, 5)).transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory())).into(mIcon);
            Glide.with(mBackgroundImg).load(url).transform(new AlbumBgdTransformation(getLifecycleActivity())).into(mBackgroundImg);
        }
    }

    @Override
    protected void favor(boolean favor) {

    }

    @Override
    protected int getEmptyHint() {
        return R.string.hint_empty_album_musics;
    }
}
