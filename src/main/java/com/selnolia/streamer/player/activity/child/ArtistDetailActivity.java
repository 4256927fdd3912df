/*
 * Shows one artist's detail screen for remote-control navigation: name, cover, a blurred-cover
 * background colour, an optional summary, and a two-item tab strip (albums, tracks) that switches
 * a ViewPager holding one fragment for each. Focus state lives in mLastPosition (last focused
 * tab), mLastClickedPosition (tab whose page is shown) and isEnabled, and is pushed into the tab
 * adapter through setLastPosition. The public static flags isSelectFocus and isBackPressed decide
 * whether Back finishes the screen or first returns focus to the tab strip; onDestroy resets them.
 * Play, sort and more buttons act on the artist, and EventBus subscribers move focus on request.
 */
package com.selnolia.streamer.player.activity.child;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalnorel.mylibrary.image.MusicImageLoader;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.PlayHelper;
import com.google.gson.Gson;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.activity.AudioBaseActivity;
import com.selnolia.streamer.player.adapter.ArtistTabItemAdapter;
import com.selnolia.control.phone.module.music.adapter.TabAdapter;
import com.selnolia.streamer.player.bean.FocusLeftEvent;
import com.selnolia.streamer.player.bean.ResetDataEvent;
import com.selnolia.streamer.player.databinding.ActivityArtistDetailTvBinding;
import com.selnolia.streamer.player.dialog.BottomArtistDialog;
import com.selnolia.streamer.player.dialog.BottomSortDialog;
import com.selnolia.streamer.player.event.FocusEvent;
import com.selnolia.streamer.player.fragment.artist.ArtistAlbumFragment;
import com.selnolia.streamer.player.fragment.artist.ArtistMusicFragment;
import com.selnolia.streamer.player.tools.ImageUtils;
import com.selnolia.util.AnimationUtil;
import com.selnolia.util.ImageUtil;
import com.selnolia.util.SelnoliaMusic;
import com.selnolia.view.tv_recyclerview.TwoWayLayoutManager;
import com.selnolia.view.tv_recyclerview.utils.TvRecyclerViewUtils;
import com.selnolia.view.tv_recyclerview.widget.ListLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArtistDetailActivity extends AudioBaseActivity implements View.OnClickListener, BottomSortDialog.OnSortListener, View.OnTouchListener {
    /**
     * Intent extra keys: the serialized ArtistInfo and a tag string that is handed to both
     * fragments.
     */
    private static final String KEY_ARTIST = "artist";
    private static final String KEY_TAG = "fromTag";
    private ArtistInfo mArtist;
    private ArtistTabItemAdapter mItemAdapter;
    /**
     * Copy of the artist's favour flag, set from mArtist in initView and refreshed in
     * onFavorArtist.
     */
    private boolean isFavor = false;
    private ActivityArtistDetailTvBinding mBinding;
    /**
     * Stays false until the tab strip is first selected, clicked or entered by Back, so the first
     * selection marks tab 0 with flag true rather than the focused tab with flag false.
     */
    private boolean isEnabled = false;
    private int mLastPosition;
    /**
     * Static, so the values outlive one instance until onDestroy clears them; isBackPressed true
     * makes Back finish the activity.
     */
    public static boolean isSelectFocus, isBackPressed;
    /**
     * Track sort used by play(); starts from the stored setting and changes only when a sort is
     * chosen on the tracks tab.
     */
    private int mTrackSort;
    /**
     * Tab whose page is shown: 0 albums, 1 tracks. It selects the sort dialog mode and which
     * fragment's count the empty-page checks read.
     */
    private int mLastClickedPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup, listeners included, runs in initView right after the base activity is
        // created.
        initView();
    }

    protected void initView() {
        mBinding = ActivityArtistDetailTvBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());


        Intent intent = getIntent();
        if (intent != null) {
            // The next lines call mArtist.getName() without a null check, so a caller must always
            // put an ArtistInfo under KEY_ARTIST.
            mArtist = (ArtistInfo) intent.getSerializableExtra(KEY_ARTIST);

            String tag = intent.getStringExtra(KEY_TAG);

            mBinding.albumName.setText(mArtist.getName());
            mBinding.ivSort.setOnClickListener(this);
            mBinding.ivMore.setOnClickListener(this);
            mBinding.play.setOnClickListener(this);
            mBinding.shufflePlay.setOnClickListener(this);
            // The touch listeners only change alpha and return false, so the click listeners above
            // still fire.
            mBinding.play.setOnTouchListener(this);
            mBinding.shufflePlay.setOnTouchListener(this);

            // Label order must match fragment order in initFragment, because a tab index is used
            // directly as the ViewPager page index.
            String[] spot = {getString(R.string.artist_detail_album),
                    getString(R.string.artist_detail_music)};
            isFavor = mArtist.isFavor();

            String summary = mArtist.getSummary();

            // An empty summary hides the description block, which also makes FOCUS_UP from the tab
            // strip stop instead of moving up to it.
            if (TextUtils.isEmpty(summary)) {
                mBinding.contentDescription.setVisibility(View.GONE);
            } else {
                mBinding.tvDescription.setText(summary);
                mBinding.contentDescription.setVisibility(View.VISIBLE);
            }

            ImageUtils.loadArtistCover(this, getDevice(), mBinding.albumCover, mArtist);
            setLayoutBackground(mArtist);

            List<String> list = Arrays.asList(spot);
            mItemAdapter = new ArtistTabItemAdapter(this);
            mItemAdapter.setList(list);
            mTrackSort = SelnoliaMusic.getArtistDetailTrackSort(this);
            ListLayoutManager layoutManager = new ListLayoutManager(this, TwoWayLayoutManager.Orientation.HORIZONTAL);
            mBinding.recyclerView.setLayoutManager(layoutManager);
            mBinding.recyclerView.setSpacingWithMargins(0, 20);
            mBinding.recyclerView.setAdapter(mItemAdapter);

            // Fragments and pager are set up before focus is put on tab 0, so the tab and the page
            // it stands for are both at index 0.
            initFragment(tag, list);
            TvRecyclerViewUtils.setFocusView(mBinding.recyclerView, 0);

            // On the first selection (isEnabled false) tab 0 is marked with flag true; later
            // selections mark the focused tab with flag false. The shown page,
            // mLastClickedPosition, is always passed as the third argument.
            mItemAdapter.setOnItemFocusChangeListener((itemView, isSelected, item, position) -> {
                mLastPosition = position;
                if (isSelected) {
                    if (!isEnabled) {
                        mItemAdapter.setLastPosition(0, true,mLastClickedPosition);
                        isEnabled = true;
                    } else {
                        mItemAdapter.setLastPosition(mLastPosition, false,mLastClickedPosition);
                    }
                }
            });


            // A click makes the tab the focused and the shown one, switches the page without
            // animation and posts ResetDataEvent so listeners can reload for that index.
            mItemAdapter.setOnItemClickListener((itemView, spot1, position) -> {
                TvRecyclerViewUtils.setFocusView(mBinding.recyclerView, position);
                mLastPosition = position;
                isEnabled = true;
                mLastClickedPosition = position;
                mItemAdapter.setLastPosition(position, false,position);
                mBinding.viewPager.setCurrentItem(position, false);
                EventBus.getDefault().post(new ResetDataEvent(position, true));
            });

            // Leaving the tab strip re-marks the last focused tab with flag true and clears
            // isSelectFocus.
            mBinding.recyclerView.setFocusLostListener((v, hasFocus) -> {
                isSelectFocus = false;
                mItemAdapter.setLastPosition(mLastPosition, true,mLastClickedPosition);
            });
            // Any focus inside the tab strip makes the next Back press finish the activity.
            mBinding.recyclerView.setGainFocusListener((oldFocus, newFocus) -> {
                isSelectFocus = true;
                isBackPressed = true;
            });

        }

        setViewAnimation();
        // Returning true consumes the key at the strip's edge. Right is always consumed; Up moves
        // on only when the description is visible and is made focusable, otherwise the description
        // is made unfocusable and the key consumed; Down is decided by setFocusPosition; other
        // directions pass.
        mBinding.recyclerView.setOnInBorderKeyEventListener((direction, focused) -> {
            switch (direction) {
                case View.FOCUS_RIGHT:
                    break;
                case View.FOCUS_UP:
                    if (mBinding.contentDescription.getVisibility() == View.VISIBLE) {
                        mBinding.contentDescription.setFocusable(true);
                        return false;
                    } else {
                        mBinding.contentDescription.setFocusable(false);
                    }
                    break;
                case View.FOCUS_DOWN:
                    return setFocusPosition();
                default:
                    return false;
            }
            return true;
        });

        mBinding.ivMore.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {

                        // Example: on the albums tab (0) with ArtistAlbumFragment.count 0 there is
                        // nothing to the right, so focus returns to tab 0 and the key is consumed;
                        // a non-zero count lets normal navigation go on.
                        if (mLastClickedPosition == 0 && ArtistAlbumFragment.count == 0) {
                            isSelectFocus = false;
                            mItemAdapter.setLastPosition(mLastPosition, true,mLastClickedPosition);
                            TvRecyclerViewUtils.setFocusView(mBinding.recyclerView, mLastClickedPosition);
                            return true;
                        } else if (mLastClickedPosition == 1 && ArtistMusicFragment.count == 0) {
                            isSelectFocus = false;
                            mItemAdapter.setLastPosition(mLastPosition, true,mLastClickedPosition);
                            TvRecyclerViewUtils.setFocusView(mBinding.recyclerView, mLastClickedPosition);
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Album fragment first, track fragment second, matching the labels; only the album fragment is
     * given the ViewPager.
     */
    private void initFragment(String tag, List<String> list) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ArtistAlbumFragment.newInstance(mArtist, mBinding.viewPager, tag));
        fragments.add(ArtistMusicFragment.newInstance(mArtist, tag));

        TabAdapter adapter = new TabAdapter(getSupportFragmentManager(), fragments, list);
        mBinding.viewPager.setAdapter(adapter);

        // With two pages, a limit of 2 keeps both fragments alive when switching tabs.
        mBinding.viewPager.setOffscreenPageLimit(2);
        // mLastClickedPosition is still 0 when this runs from initView, so the screen opens on the
        // albums page.
        mBinding.viewPager.setCurrentItem(mLastClickedPosition, false);
    }

    /*设置布局背景*/
    private void setLayoutBackground(ArtistInfo artistInfo) {
        // The image request is skipped once the activity is finishing or destroyed; the listeners
        // set after it are still attached.
        if (!isDestroyed() && !isFinishing()) {
            MusicImageLoader.create(this, getDevice())
                    .artist(artistInfo)
                    .loadArtist()
                    .transform(new BlurTransformation(15, 50)).transition(DrawableTransitionOptions.with(ImageUtil.getDrawableCrossFadeFactory()))
                    .centerCrop()
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Only a colour taken from the blurred image is used: it is passed
                            // through get30Color, set on albumBgColor and faded in over 1500 ms.
                            Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
                            if (bitmap != null) {
                                ImageUtil.getColorFromImage(bitmap, new ImageUtil.ColorExtractionListener() {
                                    @Override
                                    public void onColorExtracted(int color, int color50) {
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

        // The summary text is full white while its block has focus and white60 otherwise.
        mBinding.contentDescription.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mBinding.tvDescription.setTextColor(ContextCompat.getColor(this, R.color.white));
            } else {
                mBinding.tvDescription.setTextColor(ContextCompat.getColor(this, R.color.white60));
            }
        });

        mBinding.contentDescription.setOnClickListener(v -> {
            // The summary is read again at click time and opened full-screen under the "summary"
            // extra.
            String summary = mArtist.getSummary();
            Intent intent = new Intent(this, ArtistInfoDescriptionActivity.class);
            intent.putExtra("summary", summary);
            startActivity(intent);
        });


    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Sort is checked in its own if, separate from the else-if chain below; the dialog key
        // follows the shown tab.
        if (viewId == R.id.iv_sort) {
            if (mLastClickedPosition == 0) {
                new BottomSortDialog(this, this).show("artist_detail_album");
            } else {
                new BottomSortDialog(this, this).show("artist_detail_track");
            }
        }
        if (viewId == R.id.play) {
            play(false);
        } else if (viewId == R.id.shuffle_play) {
            play(true);
        } else if (viewId == R.id.iv_more) {
            new BottomArtistDialog(this, getDevice(), mArtist).show();
        }
    }


    private void play(Music music) {
        play(music, false);
    }

    private void play(boolean shufflePlay) {
        play(null, shufflePlay);
    }

    /**
     * Uses a music-specific helper when a Music is given, otherwise the plain one; mode "2" when
     * shuffling and "3" otherwise, with mTrackSort as sort, then plays the artist by id.
     */
    private void play(Music music, boolean shufflePlay) {
        PlayHelper helper = PlayHelper.helper();
        (music != null ? PlayHelper.helper(music) : helper).sort(mTrackSort).setPlayMode(shufflePlay ? "2" : "3")
                .playArtist(mArtist.getId());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int viewId = v.getId();
        // Dims a pressed play button to 0.6 alpha and restores 1.0 on release or cancel.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (viewId == R.id.play) {
                mBinding.play.setAlpha(0.6f);
            } else if (viewId == R.id.shuffle_play) {
                mBinding.shufflePlay.setAlpha(0.6f);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (viewId == R.id.play) {
                mBinding.play.setAlpha(1.0f);
            } else if (viewId == R.id.shuffle_play) {
                mBinding.shufflePlay.setAlpha(1.0f);
            }
        }


        return false;
    }

    @MusicView
    public void onFavorArtist(ArtistInfo artistInfo) {
        Log.i("lgh", "artistInfo:" + new Gson().toJson(artistInfo));
        // Updating mArtist too means a BottomArtistDialog opened later gets the current favour
        // state.
        isFavor = artistInfo.isFavor();
        mArtist.setFavor(isFavor);
    }

    /**
     * Album sort is only forwarded. Track sort is also stored because play() passes mTrackSort,
     * which starts from SelnoliaMusic.getArtistDetailTrackSort.
     */
    @Override
    public void onSort(int sort) {
        if (mLastClickedPosition == 0) {
            MusicManager.getInstance().getPostView().onArtistDetailAlbumSort(sort);
        } else {
            mTrackSort = sort;
            MusicManager.getInstance().getPostView().onArtistDetailTrackSort(sort);
        }
    }

    //设置焦点动画
    private void setViewAnimation() {
        // onFocus() returns a new listener on each call, one for each button.
        mBinding.play.setOnFocusChangeListener(onFocus());
        mBinding.shufflePlay.setOnFocusChangeListener(onFocus());
        mBinding.ivMore.setOnFocusChangeListener(onFocus());
        mBinding.ivSort.setOnFocusChangeListener(onFocus());
    }


    private View.OnFocusChangeListener onFocus() {
        return (view, focus) -> {
            // A focused button grows to 1.08 and shrinks back to 1.0 on losing focus; focusing any
            // of these four buttons also makes Back finish.
            AnimationUtil.setScaleViewAnimation(view, focus ? 1.08f : 1.0f);
            if (focus) {
                isBackPressed = true;
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared static flags so the next instance starts with both false.
        isSelectFocus = false;
        isBackPressed = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FocusEvent event) {

        // Example: ArtistMusicFragment.count 3 moves focus and the page to tracks (1); count 0
        // goes to albums (0) and also sets isSelectFocus, which the tracks branch leaves
        // unchanged.
        if (ArtistMusicFragment.count > 0) {
            mLastPosition = 1;
            mLastClickedPosition = 1;
            isBackPressed=true;
            TvRecyclerViewUtils.setFocusView(mBinding.recyclerView, 1);
            mItemAdapter.setLastPosition(mLastPosition, true,mLastClickedPosition);
            mBinding.viewPager.setCurrentItem(1, false);
        } else {
            mLastPosition = 0;
            mLastClickedPosition = 0;
            isBackPressed = true;
            isSelectFocus = true;
            mItemAdapter.setLastPosition(0, false,0);
            mBinding.viewPager.setCurrentItem(0, false);
            TvRecyclerViewUtils.setFocusView(mBinding.recyclerView, 0);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FocusLeftEvent event) {
        // Moves focus to the more button when another component posts FocusLeftEvent.
        mBinding.ivMore.requestFocus();
    }

    /**
     * Returns true and focuses the more button when the shown tab's fragment has no items, so Down
     * never enters an empty page; false lets default Down navigation proceed.
     */
    private boolean setFocusPosition() {
        if (mLastClickedPosition == 0 && ArtistAlbumFragment.count == 0) {
            isSelectFocus = false;
            mItemAdapter.setLastPosition(mLastPosition, true,mLastClickedPosition);
            mBinding.ivMore.requestFocus();
            return true;
        } else if (mLastClickedPosition == 1 && ArtistMusicFragment.count == 0) {
            isSelectFocus = false;
            mItemAdapter.setLastPosition(mLastPosition, true,mLastClickedPosition);
            mBinding.ivMore.requestFocus();
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the Back key-down is intercepted. With isBackPressed false it first returns focus
        // to the last focused tab and keeps the activity open; the next Back, with the strip
        // focused, finishes.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isBackPressed) {
                finish();
            } else {
                TvRecyclerViewUtils.setFocusView(mBinding.recyclerView, mLastPosition);
                if (!isEnabled) {
                    mItemAdapter.setLastPosition(mLastPosition, true,mLastClickedPosition);
                    isEnabled = true;
                } else {
                    mItemAdapter.setLastPosition(mLastPosition, false,mLastClickedPosition);
                }
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }
}
