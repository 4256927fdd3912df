/*
 * Shows one music genre on a TV screen: it reads a GenreInfo from the launching intent, builds an
 * album page and a track page in a ViewPager driven by a horizontal tab row, and wires play,
 * shuffle and sort buttons. Tab state lives in mLastPosition (focused tab), mLastClickedPosition
 * (committed page) and isEnabled, and every focus, click, key and event path passes these into the
 * adapter's setLastPosition. The public static flags isBackPressed and isSelectFocus outlive the
 * instance until onDestroy clears them; isBackPressed decides whether Back closes the screen or
 * returns focus to the tabs. GenreAlbumFragment.count and GenreMusicFragment.count decide where
 * down and right keys send focus when a page is empty.
 */
package com.selnolia.streamer.player.activity.child;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.musicbean.GenreInfo;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.PlayHelper;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.activity.AudioBaseActivity;
import com.selnolia.streamer.player.adapter.GenreTabItemAdapter;
import com.selnolia.control.phone.module.music.adapter.TabAdapter;
import com.selnolia.streamer.player.bean.FocusLeftEvent;
import com.selnolia.streamer.player.bean.ResetDataEvent;
import com.selnolia.streamer.player.databinding.ActivityGenreDetailNewTvBinding;
import com.selnolia.streamer.player.dialog.BottomGenresDialog;
import com.selnolia.streamer.player.dialog.BottomSortDialog;
import com.selnolia.streamer.player.event.FocusEvent;
import com.selnolia.streamer.player.fragment.genre.GenreAlbumFragment;
import com.selnolia.streamer.player.fragment.genre.GenreMusicFragment;
import com.selnolia.util.AnimationUtil;
import com.selnolia.util.ImageUtil;
import com.selnolia.util.SelnoliaMusic;
import com.selnolia.view.tv_recyclerview.utils.TvRecyclerViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 音乐分类页 TV详情
 */
public class GenreNewDetailActivity extends AudioBaseActivity implements BottomSortDialog.OnSortListener, View.OnTouchListener, View.OnClickListener {

    /**
     * Extra key under which the Serializable GenreInfo is read in initView.
     */
    public static final String KEY_GENRE = "genre";

    /**
     * Replaced in initView by a one-element list holding the genre id.
     */
    private List<Integer> genres = new ArrayList<>();
    private List<Integer> categories = new ArrayList<>();
    /**
     * When true, Back finishes the activity; otherwise Back only returns focus to the tab row. It
     * is set once focus reaches the tabs, a scaled button or a FocusEvent, and is static, so
     * onDestroy must reset it.
     */
    public static boolean isBackPressed = false;
    /**
     * True while the tab row holds focus; cleared when the row loses focus or setFocusPosition
     * sends focus down to the sort button.
     */
    public static boolean isSelectFocus = false;
    private ActivityGenreDetailNewTvBinding mBinding;
    private GenreInfo mGenre;
    private int mGenreId;
    private int lastOffset = 0;
    private GenreTabItemAdapter mItemAdapter;
    /**
     * Track sort order, loaded from SelnoliaMusic before the track fragment is built and passed to
     * PlayHelper; onSort only changes it while the track page is committed.
     */
    private int mSort = 0;
    /**
     * Index into bgs and bgs2, taken modulo their length: for example 15 % 13 = 2 selects
     * genres_bg_3 and genre_color3.
     */
    private int mColorIndex = 0;
    private boolean isSort = false;
    /**
     * False until the first tab focus, click or Back; the first focus then always marks tab 0 with
     * the flag true, and later calls pass false.
     */
    private boolean isEnabled = false;
    /**
     * Committed page index, 0 for albums and 1 for tracks; it selects the sort dialog, the sort
     * callback and which fragment count is checked.
     */
    private int mLastClickedPosition = 0;
    /**
     * Last tab that gained focus or was clicked; Back and the right-key path on ivMore return
     * focus here.
     */
    private int mLastPosition;
    /**
     * Cover images; bgs2 holds the matching background colors, and both arrays have 13 entries so
     * one index picks a matching pair.
     */
    private int[] bgs = new int[]{R.drawable.genres_bg_1, R.drawable.genres_bg_2, R.drawable.genres_bg_3, R.drawable.genres_bg_4
            , R.drawable.genres_bg_5, R.drawable.genres_bg_6, R.drawable.genres_bg_7
            , R.drawable.genres_bg_8, R.drawable.genres_bg_9, R.drawable.genres_bg_10
            , R.drawable.genres_bg_11, R.drawable.genres_bg_12, R.drawable.genres_bg_13};
    private int[] bgs2 = new int[]{R.color.genre_color1, R.color.genre_color2, R.color.genre_color3, R.color.genre_color4
            , R.color.genre_color5, R.color.genre_color6, R.color.genre_color7
            , R.color.genre_color8, R.color.genre_color9, R.color.genre_color10
            , R.color.genre_color11, R.color.genre_color12, R.color.genre_color13};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup happens in initView, after the base class has run its own onCreate.
        initView();
    }

    private void initView() {
        // The layout is inflated and set before the intent check, so the screen exists even when
        // no intent is present.
        mBinding = ActivityGenreDetailNewTvBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        Intent intent = getIntent();
        if (intent != null) {
            mGenre = (GenreInfo) intent.getSerializableExtra(KEY_GENRE);
            // Math.toIntExact throws ArithmeticException if the type id does not fit in an int.
            mGenreId = Math.toIntExact(mGenre.getTypeID());
            genres = Collections.singletonList(mGenreId);
            mColorIndex = intent.getIntExtra("colorIndex", 0);
            mBinding.ivSort.setOnClickListener(this);
            mBinding.play.setOnClickListener(this);
            mBinding.shufflePlay.setOnClickListener(this);
            mBinding.play.setOnTouchListener(this);
            mBinding.shufflePlay.setOnTouchListener(this);
            mBinding.ivMore.setOnClickListener(this);
            mBinding.ivMore.setVisibility(View.GONE);
            // The subtitle uses realName and falls back to the plain name when realName is null or
            // empty.
            String realName = mGenre.getRealName();
            if (TextUtils.isEmpty(realName)) {
                mBinding.subTitle.setText(mGenre.getName());
            } else {
                mBinding.subTitle.setText(realName);
            }
            mBinding.albumName.setText(mGenre.getName());
            // Title order matches fragment order, so index 0 is albums and 1 is tracks in the tab
            // adapter, the ViewPager and mLastClickedPosition alike.
            List<String> titles = Arrays.asList(getString(R.string.artist_detail_album), getString(R.string.artist_detail_music));
            List<Fragment> fragments = new ArrayList<>();
            mSort = SelnoliaMusic.getGenreAudioSort(this);
            fragments.add(GenreAlbumFragment.newInstance(mGenreId, mBinding.viewPager, "GenreAlbumFragment"));
            fragments.add(GenreMusicFragment.newInstance(mGenre, mSort, "GenreMusicFragment"));
            TabAdapter<Fragment> adapter = new TabAdapter<>(getSupportFragmentManager(), fragments, titles);
            mItemAdapter = new GenreTabItemAdapter(this);
            //创建布局管理器
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            //设置布局管理器
            mBinding.recyclerView.setLayoutManager(layoutManager);
            mItemAdapter.setList(titles);
            mBinding.recyclerView.setSpacingWithMargins(0, 20);
            mBinding.recyclerView.setAdapter(mItemAdapter);
            mBinding.viewPager.setAdapter(adapter);
            // A limit of 2 keeps both pages alive, so switching tabs does not recreate either
            // fragment.
            mBinding.viewPager.setOffscreenPageLimit(2);
            mBinding.viewPager.setCurrentItem(0, false);
            TvRecyclerViewUtils.setFocusView(mBinding.recyclerView, 0);
            // Focus only highlights: it records the position but does not switch pages, and the
            // committed page passed along stays mLastClickedPosition.
            mItemAdapter.setOnItemFocusChangeListener((itemView, hasFocus, list, position) -> {
                mLastPosition = position;
                if (hasFocus) {
                    if (!isEnabled) {
                        mItemAdapter.setLastPosition(0, true, mLastClickedPosition);
                        isEnabled = true;
                    } else {
                        mItemAdapter.setLastPosition(position, false, mLastClickedPosition);
                    }
                }
            });
            // A click commits the tab: it moves focus there, stores it as both focused and
            // committed position, switches the page without animation and posts ResetDataEvent for
            // that page.
            mItemAdapter.setOnItemClickListener((itemView, list, position) -> {
                TvRecyclerViewUtils.setFocusView(mBinding.recyclerView, position);
                mLastPosition = position;
                isEnabled = true;
                mLastClickedPosition = position;
                mItemAdapter.setLastPosition(position, false, position);
                mBinding.viewPager.setCurrentItem(position, false);
                EventBus.getDefault().post(new ResetDataEvent(position, true));
            });
            //Tab - lost focus
            mBinding.recyclerView.setFocusLostListener((recyclerView, view) -> {
                isSelectFocus = false;
                mItemAdapter.setLastPosition(mLastPosition, true, mLastClickedPosition);
            });
            //Tab - gain focus
            mBinding.recyclerView.setGainFocusListener((recyclerView, view) -> {
                isSelectFocus = true;
                isBackPressed = true;
            });
            ContextCompat.getColor(this, R.color.es_tidal_detail_bg1);
            ContextCompat.getColor(this, R.color.es_tidal_detail_bg2);
            ContextCompat.getColor(this, R.color.es_tidal_detail_bg3);
            ContextCompat.getColor(this, R.color.es_tidal_detail_bg4);
            // The modulo keeps any non-negative colorIndex inside the 13-entry arrays.
            mBinding.cover.setImageResource(bgs[mColorIndex % bgs.length]);
            setLayoutBackground(bgs2[mColorIndex % bgs2.length]);
            setViewAnimation();
            // At the tab row's edges, up and right are consumed so focus stays put, down goes to
            // setFocusPosition, and left falls through to normal focus search.
            mBinding.recyclerView.setOnInBorderKeyEventListener((direction, focused) -> {
                switch (direction) {
                    case View.FOCUS_UP:
                        return true;
                    case View.FOCUS_RIGHT:
                        return true;
                    case View.FOCUS_DOWN:
                        return setFocusPosition();
                }
                return false;
            });
        }
    }

    /**
     * Dims play or shuffle to 0.6 alpha while pressed and restores full alpha on release or
     * cancel; returning false lets the click listener still fire.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v.getId() == R.id.play) {
                mBinding.play.setAlpha(0.6f);
            } else if (v.getId() == R.id.shuffle_play) {
                mBinding.shufflePlay.setAlpha(0.6f);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (v.getId() == R.id.play) {
                mBinding.play.setAlpha(1.0f);
            } else if (v.getId() == R.id.shuffle_play) {
                mBinding.shufflePlay.setAlpha(1.0f);
            }
        }
        return false;
    }

    @Override
    public void onSort(int sort) {
        // The sort result goes to the album or the track callback depending on the committed page;
        // only a track sort is kept in mSort, so album sorting leaves the play order unchanged.
        if (mLastClickedPosition == 0) {
            MusicManager.getInstance().getPostView().onGenreDetailAlbumSort(sort);
        } else {
            mSort = sort;
            MusicManager.getInstance().getPostView().onGenreDetailTrackSort(sort);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_sort) {
            // The sort button takes focus and sets isBackPressed before the dialog opens; the
            // dialog key depends on the committed page.
            mBinding.ivSort.requestFocus();
            isBackPressed = true;
            if (mLastClickedPosition == 0) {
                new BottomSortDialog(this, this).show("home_genres_album");
            } else {
                new BottomSortDialog(this, this).show("home_genres_song");
            }
        } else if (id == R.id.play) {
            play(false);
        } else if (id == R.id.shuffle_play) {
            play(true);
        } else if (id == R.id.iv_more) {
            new BottomGenresDialog(this, getDevice(), mGenre, mColorIndex).show();
        }
    }

    private void play(Music music) {
        play(music, false);
    }

    private void play(boolean shuffle) {
        play(null, shuffle);
    }

    /**
     * Without a Music item the helper starts from PlayHelper.helper(); shuffle selects mode "2",
     * otherwise "3". Playback is limited to this one genre, with an empty category list.
     */
    private void play(Music music, boolean shuffle) {
        PlayHelper helper;
        if (music != null) {
            helper = PlayHelper.helper(music);
        } else {
            helper = PlayHelper.helper();
        }
        helper.sort(mSort)
                .setPlayMode(shuffle ? "2" : "3")
                .genres(Collections.singletonList(mGenreId))
                .category(new ArrayList<>())
                .playMusic();
    }

    private void setLayoutBackground(int color2) {
        // The genre color resource is applied at 0.4 alpha to the header background before
        // AnimationUtil.showViewAnimate runs on it.
        int color = ImageUtil.getColorWithAlpha(this, color2, 0.4f);
        mBinding.albumBgColor.setBackgroundColor(color);
        AnimationUtil.showViewAnimate(mBinding.albumBgColor, 1500);
    }

    /**
     * Each call returns a new listener; a focused button scales to 1.08 and back to 1.0 on blur,
     * and focusing one also arms Back to finish.
     */
    private View.OnFocusChangeListener onFocus() {
        return (v, hasFocus) -> {
            AnimationUtil.setScaleViewAnimation(v, hasFocus ? 1.08f : 1.0f);
            if (hasFocus) {
                isBackPressed = true;
            }
        };
    }

    private void setViewAnimation() {
        mBinding.play.setOnFocusChangeListener(onFocus());
        mBinding.shufflePlay.setOnFocusChangeListener(onFocus());
        mBinding.ivMore.setOnFocusChangeListener(onFocus());
        mBinding.ivSort.setOnFocusChangeListener(onFocus());
        // Pressing right on ivMore while the committed page is empty (its count is 0) sends focus
        // back to the tab row at mLastPosition and consumes the key; otherwise default focus
        // search handles it.
        mBinding.ivMore.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (mLastClickedPosition == 0 && GenreAlbumFragment.count == 0) {
                    TvRecyclerViewUtils.setFocusView(mBinding.recyclerView, mLastPosition);
                    if (!isEnabled) {
                        mItemAdapter.setLastPosition(mLastPosition, true, mLastClickedPosition);
                        isEnabled = true;
                    } else {
                        mItemAdapter.setLastPosition(mLastPosition, false, mLastClickedPosition);
                    }
                    return true;
                } else if (mLastClickedPosition == 1 && GenreMusicFragment.count == 0) {
                    TvRecyclerViewUtils.setFocusView(mBinding.recyclerView, mLastPosition);
                    if (!isEnabled) {
                        mItemAdapter.setLastPosition(mLastPosition, true, mLastClickedPosition);
                        isEnabled = true;
                    } else {
                        mItemAdapter.setLastPosition(mLastPosition, false, mLastClickedPosition);
                    }
                    return true;
                }
            }
            return false;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the static flags here keeps them from carrying into the next instance of this
        // screen.
        isEnabled = false;
        isSelectFocus = false;
        isBackPressed = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FocusEvent event) {
        if (GenreMusicFragment.count > 0) {
            mLastPosition = 1;
            mLastClickedPosition = 1;
            isBackPressed = true;
            TvRecyclerViewUtils.setFocusView(mBinding.recyclerView, 1);
            mItemAdapter.setLastPosition(mLastPosition, true, mLastClickedPosition);
            mBinding.viewPager.setCurrentItem(1, false);
        } else {
            mLastPosition = 0;
            mLastClickedPosition = 0;
            TvRecyclerViewUtils.setFocusView(mBinding.recyclerView, 0);
            isBackPressed = true;
            isSelectFocus = true;
            mItemAdapter.setLastPosition(mLastPosition, false, mLastClickedPosition);
            mBinding.viewPager.setCurrentItem(0, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FocusLeftEvent event) {
        mBinding.ivSort.requestFocus();
    }

    /**
     * When the committed page is empty, a down key from the tab row moves focus to the sort
     * button (the more button is hidden); returning false leaves the default focus search in charge.
     */
    private boolean setFocusPosition() {
        // Both branches differ only in which page and fragment count they check; the tab is
        // re-marked with the flag true before focus moves to the sort button.
        if (mLastClickedPosition == 0 && GenreAlbumFragment.count == 0) {
            isSelectFocus = false;
            mItemAdapter.setLastPosition(mLastPosition, true, mLastClickedPosition);
            mBinding.ivSort.requestFocus();
            return true;
        } else if (mLastClickedPosition == 1 && GenreMusicFragment.count == 0) {
            isSelectFocus = false;
            mItemAdapter.setLastPosition(mLastPosition, true, mLastClickedPosition);
            mBinding.ivSort.requestFocus();
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN of Back is intercepted and always consumed; all other key events go to
        // the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isBackPressed) {
                finish();
            } else {
                // With Back not yet armed, focus returns to the last focused tab, using the same
                // first-time isEnabled rule as the focus listener.
                TvRecyclerViewUtils.setFocusView(mBinding.recyclerView, mLastPosition);
                if (!isEnabled) {
                    mItemAdapter.setLastPosition(mLastPosition, true, mLastClickedPosition);
                    isEnabled = true;
                } else {
                    mItemAdapter.setLastPosition(mLastPosition, false, mLastClickedPosition);
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
