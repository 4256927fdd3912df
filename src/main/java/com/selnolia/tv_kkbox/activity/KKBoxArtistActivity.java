/*
 * Builds an artist page for remote-control navigation: the title and artist data come from intent
 * extras, the cover is shown twice (plain, and blurred to pick a background tint), and a row of
 * tabs from a string array switches BoxListFragment instances inside right_layout. Three count
 * requests fill in each tab's item count by position. The play, shuffle and menu buttons get
 * listeners only after the first fragment reports its summary. Back moves focus from the shown
 * fragment up to the selected tab and remembers the view it left in backSelectViewMap; D-pad Down
 * on that tab sends focus back to that view.
 */
package com.selnolia.tv_kkbox.activity;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selnolia.kkboxapi.api.KKBoxDataApi;
import com.selnolia.kkboxapi.bean.BoxAlbumQuery;
import com.selnolia.kkboxapi.bean.BoxArtistQuery;
import com.selnolia.kkboxapi.bean.BoxMyBean;
import com.selnolia.kkboxapi.bean.BoxTrackQuery;
import com.selnolia.tv_kkbox.R;
import com.selnolia.tv_kkbox.adapter.BoxArtistTabAdapter;
import com.selnolia.tv_kkbox.base.BaseRecyclerAdapter;
import com.selnolia.tv_kkbox.base.KKBoxBaseActivity;
import com.selnolia.tv_kkbox.databinding.ActivityBoxArtistBinding;
import com.selnolia.tv_kkbox.dialog.KKBoxPlaylistMenuDialog;
import com.selnolia.tv_kkbox.fragment.BoxListFragment;
import com.selnolia.util.AnimationUtil;
import com.selnolia.util.ImageUtil;
import com.selnolia.view.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KKBoxArtistActivity
        extends KKBoxBaseActivity implements View.OnClickListener, View.OnFocusChangeListener {


    private ActivityBoxArtistBinding mBinding;

    private BoxArtistTabAdapter tabAdapter;
    /**
     * Index in this list equals tab position, so selectPosition picks both the tab and its
     * fragment.
     */
    private List<BoxListFragment> fragments;
    /**
     * Selected tab index; key for backSelectViewMap and the tab child that Back focuses.
     */
    private int selectPosition = 0;
    /**
     * Fragment currently shown in right_layout; null until the first setSelectedPos, so the first
     * switch hides nothing.
     */
    private BoxListFragment currentFragment = null;
    /**
     * True while a tab item holds focus; decides whether Back jumps to the tabs and whether Down
     * restores a remembered view.
     */
    private boolean isTabFocus = false;
    /**
     * Per tab position, the fragment view that had focus when Back moved focus to the tabs; a null
     * entry means Down does nothing special.
     */
    private Map<Integer, View> backSelectViewMap = new HashMap<>();
    private String title;
    private String artistId;
    private String artistImageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityBoxArtistBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Extras are read before initView because the image loads, the requests and the fragments
        // all use them; a missing extra stays null.
        title = getIntent().getStringExtra("title");
        artistId = getIntent().getStringExtra("artistId");
        artistImageUrl = getIntent().getStringExtra("artistImageUrl");
        initView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        // A null or empty title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            mBinding.tvTitle.setText(title);
        }
        showImage();
        tabAdapter = new BoxArtistTabAdapter(this);
        List<BoxMyBean> list = new ArrayList<>();
        // Array order must match the three fragments added below, since tab position indexes the
        // fragments list.
        String[] titles = getResources().getStringArray(R.array.box_artist_titles);
        for (int i = 0; i < titles.length; i++) {
            list.add(new BoxMyBean(titles[i], 0, 0));
        }
        tabAdapter.setList(list);
        mBinding.tabRecycler.setLayoutManager(new NoScrollLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mBinding.tabRecycler.setAdapter(tabAdapter);
        tabAdapter.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener<BoxMyBean>() {
            @Override
            public void itemClick(BoxMyBean data, int position) {
                // Adapter highlight, stored index and shown fragment are updated together so they
                // stay in step.
                tabAdapter.setSelectPos(position);
                selectPosition = position;
                setSelectedPos();
            }
        });
        tabAdapter.setItemFocusedListener(new BaseRecyclerAdapter.ItemFocusedListener<BoxMyBean>() {
            @Override
            public void itemFocused(BoxMyBean data, int position, boolean hasFocus) {
                isTabFocus = hasFocus;
            }
        });
        tabAdapter.setItemKeyListener(new BaseRecyclerAdapter.ItemKeyListener<BoxMyBean>() {
            @Override
            public boolean itemKey(BoxMyBean data, int position, int eventAction, int keyCode) {
                // Left on the first tab jumps to the shuffle button and consumes the event; every
                // other key returns false for default handling.
                if (eventAction == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) { // 左
                        if (position == 0) {
                            mBinding.shufflePlay.requestFocus();
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        // Fragments restored by the system after recreation are removed so only the new ones show.
        FragmentTransaction removeTransaction = getSupportFragmentManager().beginTransaction();
        // Tags are the tab titles, the same tags switchFragment uses when adding, so restored
        // copies can be found here.
        for (String tabTitle : titles) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(tabTitle);
            if (restored != null) {
                removeTransaction.remove(restored);
            }
        }
        // commitNow runs the removal immediately, so old copies are gone before setSelectedPos
        // adds the new fragment below.
        removeTransaction.commitNow();

        fragments = new ArrayList<>();
        fragments.add(new BoxListFragment(4, artistId));
        fragments.add(new BoxListFragment(25, artistId));
        fragments.add(new BoxListFragment(26, artistId));
        // Starts the count requests; with selectPosition 0 and currentFragment null,
        // setSelectedPos then adds fragment 0 under the first title.
        initData();
        setSelectedPos();

        // Once fragment 0 reports its summary, a nonzero value moves focus to its first track, tab
        // focus is cleared, and the buttons become active.
        fragments.get(0).setSummaryListener(new BoxListFragment.SummaryListener() {
            @Override
            public void getSummary(int summary) {
                if (summary != 0) {
                    fragments.get(0).trackIndexZeroFocus();
                }
                isTabFocus = false;
                initClick();
            }
        });
    }

    /**
     * Runs from the summary callback; until then the play, shuffle and menu buttons have no click
     * or focus listeners.
     */
    public void initClick() {
        mBinding.play.setOnClickListener(this);
        mBinding.shufflePlay.setOnClickListener(this);
        mBinding.menu.setOnClickListener(this);
        mBinding.play.setOnFocusChangeListener(this);
        mBinding.shufflePlay.setOnFocusChangeListener(this);
        mBinding.menu.setOnFocusChangeListener(this);
    }

    /**
     * A click on the tab that is already shown only clears its remembered view. Any other tab goes
     * through switchFragment. Exceptions, such as an index with no fragment, are printed and
     * ignored.
     */
    private void setSelectedPos() {
        try {
            BoxListFragment fragment = fragments.get(selectPosition);
            if (fragment.isVisible()) {
                backSelectViewMap.put(selectPosition, null);
            } else {
                switchFragment(currentFragment, fragment, tabAdapter.getItem(selectPosition).getTitle());
                currentFragment = fragment;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hiding instead of removing keeps each fragment's state. The first visit adds the fragment
     * under its tag; later visits only show it. commit is asynchronous, so isVisible may stay
     * false until the transaction runs. Passing the same fragment as from and to does nothing.
     */
    public void switchFragment(BoxListFragment from, BoxListFragment to, String tag) {
        if (from != to) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (from != null) {
                transaction.hide(from);
            }
            if (to != null) {
                if (!to.isAdded()) {
                    transaction.add(R.id.right_layout, to, tag);
                } else {
                    transaction.show(to);
                }
            }
            transaction.commit();
        }
    }

    /**
     * The same URL is loaded twice. The plain copy goes into ivCover, with the placeholder used
     * while loading and on error. A center-cropped copy blurred with radius 15 and sampling 50 is
     * used only to pick a colour for albumBgColor.
     */
    private void showImage() {
        Glide.with(this).load(artistImageUrl)
                .placeholder(R.drawable.kkbox_placeholder)
                .error(R.drawable.kkbox_placeholder)
                .into(mBinding.ivCover);
        Glide.with(this).load(artistImageUrl).transform(new BlurTransformation(15, 50))
                .transition(DrawableTransitionOptions.with(ImageUtil.getDrawableCrossFadeFactory()))
                .centerCrop().into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // If drawableToBitmap returns null, no tint is applied and albumBgColor is not
                // animated.
                Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
                if (bitmap != null) {
                    ImageUtil.getColorFromImage(bitmap, new ImageUtil.ColorExtractionListener() {
                        @Override
                        public void onColorExtracted(int color, int accentColor) {
                            mBinding.albumBgColor.setBackgroundColor(ImageUtil.get30Color(color));
                            // The extracted colour goes through get30Color before use, and the
                            // view then fades in over 1500 ms.
                            AnimationUtil.showViewAnimate(mBinding.albumBgColor, 1500L);
                        }
                    });
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    private void initData() {
        // The three responses can arrive in any order, and each writes only its own tab index:
        // tracks to 0, albums to 1, artists to 2. Only the summary total is read. A failure leaves
        // that tab's count as the adapter already had it.
        KKBoxDataApi.getInstance(this).getTrackListByArtistId(artistId, 0, 1).enqueue(new Callback<BoxTrackQuery>() {
            @Override
            public void onResponse(Call<BoxTrackQuery> call, Response<BoxTrackQuery> response) {
                BoxTrackQuery data = response.body();
                // Retrofit returns a null body for unsuccessful responses, so the count is skipped
                // in that case.
                if (data != null && tabAdapter != null) {
                    tabAdapter.setItemCount(0, data.getSummary().getTotal());
                }
            }

            @Override
            public void onFailure(Call<BoxTrackQuery> call, Throwable t) {

            }
        });
        KKBoxDataApi.getInstance(this).getAlbumListByArtistId(artistId, 0, 1).enqueue(new Callback<BoxAlbumQuery>() {
            @Override
            public void onResponse(Call<BoxAlbumQuery> call, Response<BoxAlbumQuery> response) {
                BoxAlbumQuery data = response.body();
                if (data != null && tabAdapter != null) {
                    tabAdapter.setItemCount(1, data.getSummary().getTotal());
                }
            }

            @Override
            public void onFailure(Call<BoxAlbumQuery> call, Throwable t) {

            }
        });
        KKBoxDataApi.getInstance(this).getArtistListByArtistId(artistId, 0, 1).enqueue(new Callback<BoxArtistQuery>() {
            @Override
            public void onResponse(Call<BoxArtistQuery> call, Response<BoxArtistQuery> response) {
                BoxArtistQuery data = response.body();
                if (data != null && tabAdapter != null) {
                    tabAdapter.setItemCount(2, data.getSummary().getTotal());
                }
            }

            @Override
            public void onFailure(Call<BoxArtistQuery> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Play and shuffle always act on fragment 0, whichever tab is selected.
        int id = view.getId();
        if (id == R.id.play) {
            if (fragments.get(0) != null) {
                fragments.get(0).playAll();
            }
        } else if (id == R.id.shuffle_play) {
            if (fragments.get(0) != null) {
                fragments.get(0).shufflePlayAll();
            }
        } else if (id == R.id.menu) {
            showMenuDialog();
        }
    }

    private void showMenuDialog() {
        new KKBoxPlaylistMenuDialog(this)
                .setInfo(title, "", artistImageUrl, artistId, 4, true)
                .show();
    }

    @Override
    public void onFocusChange(View view, boolean isFocus) {
        // A focused button grows to 1.2 times its size, and returns to 1.0 when it loses focus.
        AnimationUtil.showItemViewAnimation(view, 1f, isFocus ? 1.2f : 1.0f, isFocus);
    }

    /**
     * Example: on tab 1 with a list row focused, Back stores that row under key 1, focuses tab
     * child 1 and consumes the event. A second Back, now on a tab, falls through to super. Down on
     * the tab then refocuses the stored row if it is still on screen. Back is consumed even if
     * focusing the tab throws.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (isInFragment() && !isTabFocus) {
                    try {
                        backSelectViewMap.put(selectPosition, getCurrentFocus());
                        mBinding.tabRecycler.getLayoutManager().getChildAt(selectPosition).requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                // A null entry, set when the tab was re-clicked or never left by Back, lets Down
                // take its normal path.
                View view = backSelectViewMap.get(selectPosition);
                if (view != null && isTabFocus) {
                    if (isViewVisible(view)) {
                        view.requestFocus();
                        return true;
                    }
                }
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {

        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Looks for the focused view's id inside the current fragment's view tree, so matching is by
     * id, not by the same instance. No focus, no current fragment or no fragment view throws,
     * which is caught, and the method returns false.
     */
    public boolean isInFragment() {
        try {
            View view = getCurrentFocus();
            View view1 = currentFragment.getView().findViewById(view.getId());
            return view1 != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * isShown requires the view and all its ancestors to be visible and attached.
     * getGlobalVisibleRect returns false when the view is fully clipped or off screen. Together
     * they keep Down from focusing a row that has scrolled away.
     */
    public boolean isViewVisible(View v) {
        if (v == null || !v.isShown()) {
            return false;
        } else {
            Rect rect = new Rect();
            return v.getGlobalVisibleRect(rect);
        }
    }


}
