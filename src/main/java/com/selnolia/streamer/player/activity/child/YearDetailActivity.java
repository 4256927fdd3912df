/*
 * Shows the detail screen for one year, taken from the launching intent, with album and track tabs
 * held as fragments in a view pager and switched through a horizontal tab row, plus play, shuffle
 * and sort buttons. TV remote focus is tracked in mLastPosition (focused tab),
 * mLastClickedPosition (selected tab) and isEnabled, which are passed to the adapter's
 * setLastPosition, and in the static flags isSelectFocus and isBackPressed. Main-thread EventBus
 * events and key listeners move focus between the tab row, the sort button and the fragments. The
 * static count fields of the two fragments decide whether a tab has content to move into. Sorting
 * and playback go through MusicManager and PlayHelper using the year's id.
 */
package com.selnolia.streamer.player.activity.child;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.bean.YearInfo;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.PlayHelper;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.activity.AudioBaseActivity;
import com.selnolia.control.phone.module.music.adapter.TabAdapter;
import com.selnolia.streamer.player.adapter.YearTabItemAdapter;
import com.selnolia.streamer.player.bean.FocusLeftEvent;
import com.selnolia.streamer.player.bean.ResetDataEvent;
import com.selnolia.streamer.player.databinding.ActivityYearDetailNewTvBinding;
import com.selnolia.streamer.player.dialog.BottomSortDialog;
import com.selnolia.streamer.player.event.FocusEvent;
import com.selnolia.streamer.player.fragment.year.YearAlbumFragment;
import com.selnolia.streamer.player.fragment.year.YearMusicFragment;
import com.selnolia.util.AnimationUtil;
import com.selnolia.util.ImageUtil;
import com.selnolia.util.SelnoliaMusic;
import com.selnolia.view.tv_recyclerview.utils.TvRecyclerViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YearDetailActivity extends AudioBaseActivity implements BottomSortDialog.OnSortListener, View.OnTouchListener , View.OnClickListener{

    /**
     * KEY_YEAR must carry a serializable YearInfo, because initView reads its title right away
     * without a null check; KEY_COLOR_INDEX picks the background and falls back to 0.
     */
    public static final String KEY_YEAR = "year";
    public static final String KEY_TAG = "tag";
    public static final String KEY_COLOR_INDEX = "colorIndex";
    private ActivityYearDetailNewTvBinding mBinding;
    private int lastOffset = 0;
    private YearInfo mYearInfo;
    private int mSort = 0;
    private int mColorIndex = 0;
    /**
     * Static, so the value is shared by every instance. It is true while the tab row holds focus.
     */
    public static boolean isSelectFocus;
    private boolean isSort = false;
    private boolean isEnabled = false;
    /**
     * Once true, back closes the screen. It is set whenever a button or the tab row gains focus,
     * and cleared in onDestroy.
     */
    public static boolean isBackPressed;
    private YearTabItemAdapter mItemAdapter;
    /**
     * bgs and bgs2 are parallel arrays indexed by mColorIndex modulo 5. For example, index 7 gives
     * 7 % 5 = 2, which selects genres_bg_5 and genre_color5.
     */
    private int bgs[] = {R.drawable.genres_bg_4, R.drawable.genres_bg_3, R.drawable.genres_bg_5,
            R.drawable.genres_bg_6, R.drawable.genres_bg_8};

    private int[] bgs2 = {R.color.genre_color4, R.color.genre_color3, R.color.genre_color5,
            R.color.genre_color6, R.color.genre_color8};
    /**
     * Selected tab: 0 is albums and 1 is tracks. It chooses the sort dialog, the sort target and
     * which fragment count is checked.
     */
    private int mLastClickedPosition = 0;
    /**
     * Most recently focused tab, kept even after focus leaves the row so focus can be restored
     * there.
     */
    private int mLastPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mBinding = ActivityYearDetailNewTvBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        Intent intent = getIntent();
        if (intent != null) {
            // Everything below dereferences mYearInfo, so an intent without this extra fails at
            // getTitle.
            mYearInfo = (YearInfo) intent.getSerializableExtra(KEY_YEAR);
            mColorIndex = intent.getIntExtra(KEY_COLOR_INDEX, 0);
            mBinding.ivSort.setOnClickListener(this);
            mBinding.play.setOnClickListener(this);
            mBinding.shufflePlay.setOnClickListener(this);
            mBinding.play.setOnTouchListener(this);
            mBinding.shufflePlay.setOnTouchListener(this);
            mBinding.ivMore.setOnClickListener(this);
            mBinding.subTitle.setText(mYearInfo.getTitle());
            mBinding.albumName.setText(mYearInfo.getTitle());

            // Label order matches the fragments list (album at 0, music at 1), so a tab position
            // maps directly to a pager page.
            List<String> songNames = Arrays.asList(getString(R.string.artist_detail_album), getString(R.string.artist_detail_music));
            List<Fragment> fragments = new ArrayList<>();
            mSort = SelnoliaMusic.getYearAudioSort(this);
            fragments.add(YearAlbumFragment.newInstance(mYearInfo.getId(), "YearAlbumFragment"));
            fragments.add(YearMusicFragment.newInstance(mYearInfo.getId(), "YearMusicFragment"));
            TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager(), fragments, songNames);
            mItemAdapter = new YearTabItemAdapter(this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            mBinding.recyclerView.setLayoutManager(linearLayoutManager);
            mItemAdapter.setList(songNames);

            mBinding.recyclerView.setSpacingWithMargins(0, 20);
            mBinding.recyclerView.setAdapter(mItemAdapter);
            mBinding.viewPager.setAdapter(tabAdapter);
            // A limit of 2 keeps both pages alive, so both fragments exist no matter which tab is
            // shown.
            mBinding.viewPager.setOffscreenPageLimit(2);
            mBinding.viewPager.setCurrentItem(0, false);
            TvRecyclerViewUtils.setFocusView(mBinding.recyclerView, 0);

            // The first time the row gains focus (isEnabled false), tab 0 is highlighted with the
            // true flag; later gains pass the focused position with false. mLastPosition is
            // updated on every focus change, losses included.
            mItemAdapter.setOnItemFocusChangeListener((view, hasFocus, item, position) -> {
                mLastPosition = position;
                if (hasFocus) {
                    if (!isEnabled) {
                        mItemAdapter.setLastPosition(0, true, mLastClickedPosition);
                        isEnabled = true;
                    } else {
                        mItemAdapter.setLastPosition(mLastPosition, false, mLastClickedPosition);
                    }
                }
            });
            // A click selects the tab, switches the page without animation and posts
            // ResetDataEvent so subscribers can reload that tab.
            mItemAdapter.setOnItemClickListener((view, item, position) -> {
                TvRecyclerViewUtils.setFocusView(mBinding.recyclerView, position);
                mLastPosition = position;
                isEnabled = true;
                mLastClickedPosition = position;
                mItemAdapter.setLastPosition(position, false, position);
                mBinding.viewPager.setCurrentItem(position, false);
                EventBus.getDefault().post(new ResetDataEvent(position, true));
            });
            // When focus leaves the row, the last focused tab is redrawn with the true flag, the
            // same state used for an unfocused row elsewhere.
            mBinding.recyclerView.setFocusLostListener((view, direction) -> {
                isSelectFocus = false;
                mItemAdapter.setLastPosition(mLastPosition, true, mLastClickedPosition);
            });

            mBinding.recyclerView.setGainFocusListener((view, focusedView) -> {
                isSelectFocus = true;
                isBackPressed = true;
            });

            ContextCompat.getColor(this, R.color.es_tidal_detail_bg1);
            ContextCompat.getColor(this, R.color.es_tidal_detail_bg2);
            ContextCompat.getColor(this, R.color.es_tidal_detail_bg3);
            ContextCompat.getColor(this, R.color.es_tidal_detail_bg4);
            mBinding.cover.setImageResource(bgs[mColorIndex % bgs.length]);
            setLayoutBackground(bgs2[mColorIndex % bgs2.length]);
            setViewAnimation();

            // Up and right are consumed so focus cannot leave the row that way. Down goes to
            // setFocusPosition, which redirects to the sort button when the selected tab is empty.
            // Any other direction returns false and uses default handling.
            mBinding.recyclerView.setOnInBorderKeyEventListener((direction, view) -> {
                if (direction == View.FOCUS_UP || direction == View.FOCUS_RIGHT) {
                    return true;
                } else if (direction == View.FOCUS_DOWN) {
                    return setFocusPosition();
                }
                return false;
            });


        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The KeyEvent constants have the same values as MotionEvent.ACTION_DOWN and ACTION_UP (0
        // and 1). A button is dimmed to 0.6 while pressed and restored on release or cancel;
        // returning false still lets the click fire.
        if (motionEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (view.getId() == R.id.play) {
                mBinding.play.setAlpha(0.6f);
            } else if (view.getId() == R.id.shuffle_play) {
                mBinding.shufflePlay.setAlpha(0.6f);
            }
        } else if (motionEvent.getAction() == KeyEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (view.getId() == R.id.play) {
                mBinding.play.setAlpha(1f);
            } else if (view.getId() == R.id.shuffle_play) {
                mBinding.shufflePlay.setAlpha(1f);
            }
        }
        return false;
    }

    @Override
    public void onSort(int sort) {
        // Album sorting leaves mSort unchanged, so only a track sort affects later play and
        // shuffle.
        if (mLastClickedPosition == 0) {
            MusicManager.getInstance().getPostView().onYearDetailAlbumSort(sort);
        } else {
            mSort = sort;
            MusicManager.getInstance().getPostView().onYearDetailTrackSort(sort);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The sort button takes focus before the dialog opens, and the dialog key is chosen by the
        // selected tab.
        if (viewId == R.id.iv_sort) {
            isSort = true;
            mBinding.ivSort.requestFocus();
            if (mLastClickedPosition == 0) {
                new BottomSortDialog(this, this).show("home_years_album");
            } else {
                new BottomSortDialog(this, this).show("home_years_song");
            }
            return;
        } else if (viewId == R.id.play) {
            play(false);
        } else if (viewId == R.id.shuffle_play) {
            play(true);
        } else if (viewId == R.id.iv_more) {

        }
    }

    private void play(Music music) {
        play(music, false);
    }

    private void play(boolean isShuffle) {
        play(null, isShuffle);
    }

    /**
     * Without a track the default helper is used; with one, the helper is built from that track.
     * Either way the whole year is played by id.
     */
    private void play(Music music, boolean isShuffle) {
        PlayHelper helper = PlayHelper.helper();
        if (music != null) {
            helper = PlayHelper.helper(music);
        }
        // Shuffle sends play mode "2" and normal play sends "3". mSort starts from
        // SelnoliaMusic.getYearAudioSort and changes only in onSort.
        helper.sort(mSort).setPlayMode(isShuffle ? "2" : "3").playYear(mYearInfo.getId());
    }

    private void setLayoutBackground(int Bg) {
        // The color is applied at 40% alpha and then faded in over 1500 ms.
        final int bg = ImageUtil.getColorWithAlpha(this, Bg, 0.4f);
        mBinding.albumBgColor.setBackgroundColor(bg);
        AnimationUtil.showViewAnimate(mBinding.albumBgColor, 1500);
    }

    /**
     * Each call returns a new listener. A focused view grows to 1.08 and is restored to 1.0 when
     * focus is lost.
     */
    private View.OnFocusChangeListener onFocus() {
        return (view, hasFocus) -> {
            AnimationUtil.setScaleViewAnimation(view, hasFocus ? 1.08f : 1.0f);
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
        // Pressing right on the sort button, when the selected tab's fragment count is 0, sends
        // focus back to the tab row at mLastPosition and consumes the key. It uses the same
        // isEnabled branching as the row's focus listener. Otherwise it returns false, so default
        // navigation moves right into the content.
        mBinding.ivSort.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (mLastClickedPosition == 0 && YearAlbumFragment.count == 0) {
                    TvRecyclerViewUtils.setFocusView(mBinding.recyclerView, mLastPosition);
                    if (!isEnabled) {
                        mItemAdapter.setLastPosition(mLastPosition, true, mLastClickedPosition);
                        isEnabled = true;
                    } else {
                        mItemAdapter.setLastPosition(mLastPosition, false, mLastClickedPosition);
                    }
                    return true;
                } else if (mLastClickedPosition == 1 && YearMusicFragment.count == 0) {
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
        isEnabled = false;
        isSelectFocus = false;
        EventBus.getDefault().unregister(this);
        isBackPressed = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FocusEvent event) {
        if (YearMusicFragment.count > 0) {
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

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the down action of back is handled here, and it is always consumed. With
        // isBackPressed false, the first press restores the tab highlight and focus instead of
        // closing the screen.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isBackPressed) {
                finish();
            } else {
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

    /**
     * Returns true only when it moved focus to the sort button, meaning the selected tab has no
     * items. For example, with tab 1 selected and YearMusicFragment.count 0, down from the row
     * lands on sort; with items present, false lets focus enter the content.
     */
    private boolean setFocusPosition() {
        if (mLastClickedPosition == 0 && YearAlbumFragment.count == 0) {
            isSelectFocus = false;
            mItemAdapter.setLastPosition(mLastPosition, true, mLastClickedPosition);
            mBinding.ivSort.requestFocus();
            return true;
        } else if (mLastClickedPosition == 1 && YearMusicFragment.count == 0) {
            isSelectFocus = false;
            mItemAdapter.setLastPosition(mLastPosition, true, mLastClickedPosition);
            mBinding.ivSort.requestFocus();
            return true;
        }
        return false;

    }

}
