/*
 * Shows one composer's detail screen for D-pad navigation: name, cover, an optional summary, a
 * background tinted from the blurred cover, and a two-page pager (albums, tracks) switched by a
 * horizontal tab strip. The composer arrives as a serialized ArtistInfo in the launching Intent.
 * Tab state lives in mLastPosition, mLastClickedPosition and isEnabled, and each focus, click, key
 * and event handler writes it back to the adapter through setLastPosition. The static flags
 * isBackPressed and isSelectFocus decide what Back does and are reset in onDestroy. Playback goes
 * through PlayHelper and sorting through MusicManager's post view.
 */
package com.selnolia.streamer.player.activity.child;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalnorel.mylibrary.image.MusicImageLoader;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.PlayHelper;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.activity.AudioBaseActivity;
import com.selnolia.streamer.player.adapter.ComposerTabItemAdapter;
import com.selnolia.control.phone.module.music.adapter.TabAdapter;
import com.selnolia.streamer.player.bean.FocusLeftEvent;
import com.selnolia.streamer.player.bean.ResetDataEvent;
import com.selnolia.streamer.player.databinding.ActivityComposerDetailTvBinding;
import com.selnolia.streamer.player.dialog.BottomComposerDialog;
import com.selnolia.streamer.player.dialog.BottomSortDialog;
import com.selnolia.streamer.player.event.FocusEvent;
import com.selnolia.streamer.player.fragment.composer.ComposerAlbumFragment;
import com.selnolia.streamer.player.fragment.composer.ComposerMusicFragment;
import com.selnolia.streamer.player.tools.ImageUtils;
import com.selnolia.util.AnimationUtil;
import com.selnolia.util.ImageUtil;
import com.selnolia.util.SelnoliaMusic;
import com.selnolia.view.tv_recyclerview.utils.TvRecyclerViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComposerDetailActivity extends AudioBaseActivity implements View.OnClickListener, BottomSortDialog.OnSortListener, View.OnTouchListener {

    private ActivityComposerDetailTvBinding mBinding;
    /**
     * Intent extra key under which the caller must put a non-null ArtistInfo; initView reads its
     * name without a null check.
     */
    private static final String KEY_COMPOSER = "composer";
    private ArtistInfo mComposerInfo;
    private ComposerTabItemAdapter mItemAdapter;
    private boolean isFavor = false;
    /**
     * False until the tab strip is first focused or clicked; the first focus forces the adapter to
     * mark tab 0 with the flag true, and later calls pass false.
     */
    private boolean isEnabled=false;
    /**
     * Index of the tab that last had focus; used to put focus back on the strip after leaving it.
     */
    private int mLastPosition;
    /**
     * Tab whose page is shown: 0 is albums and 1 is tracks. It picks the sort dialog key, the sort
     * target and the empty-page checks.
     */
    private int mLastClickedPosition = 0;
    private static final String KEY_TAG = "fromTag";

    /**
     * Sort applied when playing the composer; loaded from stored settings and changed only by
     * onSort while the tracks tab is shown.
     */
    private int mTrackSort = 0;

    /**
     * Static, so it outlives this instance and onDestroy must clear it; once true, Back finishes
     * the screen instead of refocusing the tabs.
     */
    public static boolean isBackPressed = false;
    /**
     * True while the tab strip holds focus; cleared when focus leaves it or jumps to the more
     * button.
     */
    public static boolean isSelectFocus = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    protected void initView() {
        mBinding = ActivityComposerDetailTvBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        Intent intent = getIntent();

        // All data-dependent setup runs only with an Intent; the in-border key listener below is
        // attached either way.
        if (intent != null) {
            mComposerInfo = (ArtistInfo) intent.getSerializableExtra(KEY_COMPOSER);
            String mFromTag = intent.getStringExtra(KEY_TAG);
            mBinding.albumName.setText(mComposerInfo.getName());
            mBinding.ivSort.setOnClickListener(this);
            mBinding.ivMore.setOnClickListener(this);
            mBinding.play.setOnClickListener(this);
            mBinding.shufflePlay.setOnClickListener(this);
            mBinding.play.setOnTouchListener(this);
            mBinding.shufflePlay.setOnTouchListener(this);
            // Title order must match fragment order, because adapter positions are used directly
            // as pager indices.
            String[] titlesList = new String[]{getString(R.string.artist_detail_album), getString(R.string.artist_detail_music)};


            isFavor = mComposerInfo.isFavor();
            String summary = mComposerInfo.getSummary();
            // A null or empty summary hides the description block, which also changes how FOCUS_UP
            // behaves on the tab strip.
            if (TextUtils.isEmpty(summary)) {
                mBinding.contentDescription.setVisibility(View.GONE);
            } else {
                mBinding.tvDescription.setText(summary);
                mBinding.contentDescription.setVisibility(View.VISIBLE);
            }
            ImageUtils.loadArtistCover(this, getDevice(), mBinding.albumCover, mComposerInfo, true);
            setLayoutBackground(mComposerInfo);
            mTrackSort = SelnoliaMusic.getComposerSort(this);
            List<String> mList = Arrays.asList(titlesList);
            List<Fragment> mFragments = new ArrayList<>();
            // Only the album fragment receives the pager.
            mFragments.add(ComposerAlbumFragment.newInstance(mComposerInfo, mBinding.viewPager, mFromTag));
            mFragments.add(ComposerMusicFragment.newInstance(mComposerInfo, mFromTag));
            TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager(), mFragments, mList);
            mItemAdapter = new ComposerTabItemAdapter(this);
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            mBinding.recyclerView.setLayoutManager(mLinearLayoutManager);
            mItemAdapter.setList(mList);
            mBinding.recyclerView.setSpacingWithMargins(0, 20);
            mBinding.recyclerView.setAdapter(mItemAdapter);
            mBinding.viewPager.setAdapter(tabAdapter);
            // A limit of 2 keeps both page fragments created while either is shown.
            mBinding.viewPager.setOffscreenPageLimit(2);
            mBinding.viewPager.setCurrentItem(0, false);
            TvRecyclerViewUtils.setFocusView(mBinding.recyclerView, 0);
            mItemAdapter.setLastPosition(mLastPosition, true, mLastClickedPosition);
            // Focus changes record the position; a tab gaining focus for the first time is marked
            // as 0 with flag true, and later gains mark the real position with flag false.
            mItemAdapter.setOnItemFocusChangeListener((view, hasFocus, adapter, position) -> {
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
            mItemAdapter.setOnItemClickListener((view, adapter, position) -> {
                // Focus is requested in a posted runnable so it runs after the current click has
                // been handled.
                mBinding.recyclerView.post(() -> setFocusView(position));
                mLastPosition = position;
                isEnabled = true;
                mLastClickedPosition = position;
                mItemAdapter.setLastPosition(position, false, position);
                mBinding.viewPager.setCurrentItem(position, false);
                // Tells EventBus subscribers which page was selected, with a flag of true.
                EventBus.getDefault().post(new ResetDataEvent(position, true));
            });

            // When focus leaves the strip, the adapter is re-marked with the last focused and last
            // clicked tabs, using flag true.
            mBinding.recyclerView.setFocusLostListener((view, direction) -> {
                isSelectFocus = false;
                mItemAdapter.setLastPosition(mLastPosition, true, mLastClickedPosition);
            });


            // Focus on the strip arms Back to finish the screen.
            mBinding.recyclerView.setGainFocusListener((view, direction) -> {
                isSelectFocus = true;
                isBackPressed = true;
            });
        }

        setViewAnimation();
        // Returning true consumes the key at the strip's edge, so focus stays put. UP moves into
        // the description only when it is visible, by making it focusable and returning false.
        // RIGHT is always blocked, DOWN defers to setFocusPosition, and LEFT falls through to
        // default handling.
        mBinding.recyclerView.setOnInBorderKeyEventListener((direction, focused) -> {
            switch (direction) {
                case View.FOCUS_UP:
                    if (mBinding.contentDescription.getVisibility() == View.VISIBLE) {
                        mBinding.contentDescription.setFocusable(true);
                        return false;
                    } else {
                        mBinding.contentDescription.setFocusable(false);
                        return true;
                    }
                case View.FOCUS_RIGHT:
                    return true;
                case View.FOCUS_DOWN:
                    return setFocusPosition();
            }
            return false;
        });
    }

    /**
     * Blocks DOWN into an empty page by sending focus to the more button instead. For example,
     * with the tracks tab shown and ComposerMusicFragment.count at 0, ivMore is focused and true
     * is returned. Otherwise it returns false so focus can enter the page.
     */
    private boolean setFocusPosition() {
        if (mLastClickedPosition == 0 && ComposerAlbumFragment.count == 0) {
            isSelectFocus = false;
            mItemAdapter.setLastPosition(mLastPosition, true, mLastClickedPosition);
            mBinding.ivMore.requestFocus();
            return true;
        } else if (mLastClickedPosition == 1 && ComposerMusicFragment.count == 0) {
            isSelectFocus = false;
            mItemAdapter.setLastPosition(mLastPosition, true, mLastClickedPosition);
            mBinding.ivMore.requestFocus();
            return true;
        }
        return false;
    }

    private void setLayoutBackground(ArtistInfo composerInfo) {
        // The image load runs only while the activity is alive; the description listeners below
        // are attached either way.
        if (!isDestroyed() && !isFinishing()) {
            MusicImageLoader.create(this, getDevice())
                    .composer(composerInfo)
                    .loadComposer()
                    .transform(new BlurTransformation(15, 50))
                    .transition(DrawableTransitionOptions.with(ImageUtil.getDrawableCrossFadeFactory()))
                    .centerCrop()
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
                            // If the drawable can't be turned into a bitmap, no tint is applied
                            // and albumBgColor keeps its layout state.
                            if (bitmap != null) {
                                ImageUtil.getColorFromImage(bitmap, new ImageUtil.ColorExtractionListener() {
                                    @Override
                                    public void onColorExtracted(int color, int color50) {
                                        // The extracted main color is converted by get30Color and
                                        // faded in over 1500 ms; color50 is not used.
                                        mBinding.albumBgColor.setBackgroundColor(ImageUtil.get30Color(color));
                                        AnimationUtil.showViewAnimate(mBinding.albumBgColor, 1500);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
        // A focused description shows white text and an unfocused one white60, which is the only
        // focus cue for this block.
        mBinding.contentDescription.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                mBinding.tvDescription.setTextColor(ContextCompat.getColor(this, R.color.white));
            } else {
                mBinding.tvDescription.setTextColor(ContextCompat.getColor(this, R.color.white60));
            }
        });
        mBinding.contentDescription.setOnClickListener(v -> {
            // The summary is re-read at click time and passed under the "summary" extra.
            String summary = mComposerInfo.getSummary();
            Intent intent = new Intent(this, ArtistInfoDescriptionActivity.class);
            intent.putExtra("summary", summary);
            startActivity(intent);
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_sort) {
            // The albums tab and the tracks tab open the sort dialog with different keys, so each
            // shows its own options and calls back onSort.
            if (mLastClickedPosition == 0) {
                new BottomSortDialog(this, this).show("composer_detail_album");
            } else {
                new BottomSortDialog(this, this).show("home_composer");
            }
        }
        // This chain is separate from the sort check above; it cannot double-fire because view ids
        // are distinct.
        if (id == R.id.play) {
            play(false);
        } else if (id == R.id.shuffle_play) {
            play(true);
        } else if (id == R.id.iv_more) {
            new BottomComposerDialog(this, getDevice(), mComposerInfo).show();
        }

    }

    private void play(Music music) {
        play(music, false);
    }

    private void play(boolean random) {
        play(null, random);
    }

    /**
     * Both play buttons pass null music, so playback covers the whole composer by id in mTrackSort
     * order. The shuffle flag only chooses the play-mode string.
     */
    private void play(Music music, boolean random) {
        PlayHelper mPlayHelper = PlayHelper.helper();
        (music != null ? PlayHelper.helper(music) : mPlayHelper)
                .sort(mTrackSort)
                .setPlayMode(random ? "2" : "3")
                .playComposer(mComposerInfo.getId());
    }

    /**
     * Dims the pressed play or shuffle button to 0.6 alpha and restores it on up or cancel.
     * Returning false lets the click listener still fire.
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
                mBinding.play.setAlpha(1f);
            } else if (v.getId() == R.id.shuffle_play) {
                mBinding.shufflePlay.setAlpha(1f);
            }
        }
        return false;
    }

    @Override
    public void onSort(int sort) {
        // On the albums tab the sort is only forwarded; on the tracks tab it is also kept in
        // mTrackSort, so later play calls use it.
        if (mLastClickedPosition == 0) {
            MusicManager.getInstance().getPostView().onComposerDetailAlbumSort(sort);
        } else {
            mTrackSort = sort;
            MusicManager.getInstance().getPostView().onComposerDetailTrackSort(sort);
        }
    }

    private void setFocusView(int position) {
        // The holder is null when that position isn't laid out; then only the RecyclerView itself
        // gets focus.
        RecyclerView.ViewHolder viewHolder = mBinding.recyclerView.findViewHolderForAdapterPosition(position);

        mBinding.recyclerView.requestFocusFromTouch();
        if (viewHolder != null) {
            View itemView = viewHolder.itemView;
            itemView.requestFocus();
        }
    }

    /**
     * Gives the four buttons a focus scale. It also makes DPAD_RIGHT on the more button return to
     * the tab strip when the shown page is empty, mirroring setFocusPosition; otherwise the key is
     * left to default handling.
     */
    private void setViewAnimation() {
        mBinding.play.setOnFocusChangeListener(onFocus());
        mBinding.shufflePlay.setOnFocusChangeListener(onFocus());
        mBinding.ivMore.setOnFocusChangeListener(onFocus());
        mBinding.ivSort.setOnFocusChangeListener(onFocus());
        mBinding.ivMore.setOnKeyListener((view, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (mLastClickedPosition == 0 && ComposerAlbumFragment.count == 0) {
                    TvRecyclerViewUtils.setFocusView(mBinding.recyclerView, mLastPosition);
                    if (!isEnabled) {
                        mItemAdapter.setLastPosition(mLastPosition, true, mLastClickedPosition);
                        isEnabled = true;
                    } else {
                        mItemAdapter.setLastPosition(mLastPosition, false, mLastClickedPosition);
                    }
                    return true;
                } else if (mLastClickedPosition == 1 && ComposerMusicFragment.count == 0) {
                    TvRecyclerViewUtils.setFocusView(mBinding.recyclerView, mLastPosition);
                    if (!isEnabled) {
                        mItemAdapter.setLastPosition(mLastPosition, true, mLastClickedPosition);
                        isEnabled = true;
                    } else {
                        mItemAdapter.setLastPosition(mLastPosition, false, mLastClickedPosition);
                    }
                    return true;
                }
                return false;
            }

            return false;
        });
    }

    /**
     * Returns a new listener on each call. It scales the view to 1.08 on focus and back to 1 on
     * blur, and any focus gain arms Back to finish.
     */
    private View.OnFocusChangeListener onFocus() {
        return (view, hasFocus) -> {
            AnimationUtil.setScaleViewAnimation(view, hasFocus ? 1.08f : 1f);
            if (hasFocus) {
                isBackPressed = true;
            }
        };
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The statics are cleared here because they would otherwise carry into the next instance
        // of this screen.
        EventBus.getDefault().unregister(this);
        isSelectFocus = false;
        isBackPressed = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FocusEvent mEvent) {
        if (ComposerMusicFragment.count > 0) {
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
    public void onEvent(FocusLeftEvent mEvent) {
        mBinding.ivMore.requestFocus();
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the ACTION_DOWN of Back is consumed here; its ACTION_UP still reaches super. When
        // Back is not armed, the first press puts focus on the last focused tab, using the same
        // first-focus rule as above, instead of leaving.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // 在这里处理返回键事件
            if (isBackPressed) {
                finish();
            } else {
                TvRecyclerViewUtils.setFocusView(mBinding.recyclerView, mLastPosition);
                if (!isEnabled) {
                    mItemAdapter.setLastPosition(mLastPosition, true, mLastClickedPosition);
                    isEnabled=true;
                } else {
                    mItemAdapter.setLastPosition(mLastPosition, false, mLastClickedPosition);
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
