/*
 * Shows one artist's page: it loads the artist's details and artwork, hosts two EmbyMusicFragment
 * pages behind a horizontal tab strip, and handles play, shuffle, favorite and sort actions.
 * onCreate reads the artistId extra, then initData wires the listeners, builds the fragments and
 * tabs, parses the sort options and starts the detail request. The sort popup and the play buttons
 * act on the fragments list that initData builds. dispatchKeyEvent steers remote-control focus
 * between the tab strip and page content, remembering the last focused content view for each tab
 * in backSelectViewMap.
 */
package com.selnolia.control.phone.online.emby.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalnorel.mylibrary.base.BaseActivity;
import com.selnolia.embytvmusic.R;
import com.selnolia.control.phone.online.emby.adapter.EmbyTabAdapter;
import com.selnolia.control.phone.online.emby.adapter.EmbyTabViewAdapter;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbyBaseBean;
import com.selnolia.control.phone.online.emby.bean.EmbyMusicDetailBean;
import com.selnolia.control.phone.online.emby.bean.EmbySortBean;
import com.selnolia.control.phone.online.databinding.ActivityEmbyArtistBinding;
import com.selnolia.control.phone.online.emby.fragment.EmbyMusicFragment;
import com.selnolia.control.phone.online.emby.popup.EmbyLibraryWindow;
import com.selnolia.control.phone.online.emby.popup.OnWindowClickListener;
import com.selnolia.util.AnimationUtil;
import com.selnolia.util.ImageUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmbyArtistActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, OnWindowClickListener<String> {
    private ActivityEmbyArtistBinding artistBinding;
    /**
     * Holds two EmbyMusicFragment pages: index 0 is built with 102 and index 1 with 101. This
     * order matches the pager and the tab titles, and play() relies on index 1.
     */
    private List<Fragment> fragments;
    /**
     * Filled by getSortData. Its indexes line up with the getSortString entries and with the popup
     * positions passed back to onClick(String, int).
     */
    private List<EmbySortBean> sortData;
    /**
     * Created on the first sort click and reused after that.
     */
    private EmbyLibraryWindow sortWindow;
    /**
     * tabPosition is the selected tab index and also the key into backSelectViewMap. sortPosition
     * is the last chosen sort option. Both start at 0.
     */
    private int tabPosition, sortPosition = 0;
    /**
     * Overwritten in onCreate by the intent extra, which is null if the extra is absent.
     */
    private String artistId = "";
    /**
     * True while any tab item holds focus. dispatchKeyEvent reads it to tell tab focus from
     * content focus.
     */
    private boolean isTabFocus = false;
    /**
     * Maps a tab index to the content view that last had focus on that tab, so DPAD_DOWN from the
     * tab strip can return there.
     */
    private Map<Integer, View> backSelectViewMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        artistBinding = ActivityEmbyArtistBinding.inflate(getLayoutInflater());
        setContentView(artistBinding.getRoot());
        // Read before initData because the fragments and the detail request are both built from
        // it.
        artistId = getIntent().getStringExtra("artistId");
        initData();
    }

    private void initData() {
        artistBinding.playAll.setOnClickListener(this);
        artistBinding.shufflePlayAll.setOnClickListener(this);
        artistBinding.favor.setOnClickListener(this);
        artistBinding.ivSort.setOnClickListener(this);
        artistBinding.playAll.setOnFocusChangeListener(this);
        artistBinding.shufflePlayAll.setOnFocusChangeListener(this);
        artistBinding.favor.setOnFocusChangeListener(this);
        artistBinding.ivSort.setOnFocusChangeListener(this);
        fragments = new ArrayList<>();
        fragments.add(new EmbyMusicFragment(artistId, 102));
        fragments.add(new EmbyMusicFragment(artistId, 101));
        String[] musicTabs = getResources().getStringArray(R.array.emby_artist_tab);
        EmbyTabAdapter embyTabAdapter = new EmbyTabAdapter(getSupportFragmentManager(), fragments, musicTabs);
        artistBinding.musicPager.setAdapter(embyTabAdapter);
        // Page 0 matches the initial tabPosition of 0, which the tab adapter also receives as its
        // selected position.
        artistBinding.musicPager.setCurrentItem(0);

        artistBinding.musicTab.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        artistBinding.musicTab.setLeft(false);
        EmbyTabViewAdapter tabViewAdapter = new EmbyTabViewAdapter(this);
        tabViewAdapter.setList(Arrays.asList(musicTabs));
        tabViewAdapter.setSelectPos(tabPosition);
        artistBinding.musicTab.setAdapter(tabViewAdapter);
        tabViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, List<String> list, int i) {
                try {
                    // A tab click updates the tab highlight, tabPosition and the pager together.
                    // Passing false skips the page-scroll animation.
                    tabViewAdapter.setSelectPos(i);
                    tabPosition = i;
                    artistBinding.musicPager.setCurrentItem(tabPosition, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tabViewAdapter.setOnItemFocusChangeListener(new BaseRecyclerAdapter.OnItemFocusChangeListener<String>() {
            @Override
            public void onItemFocusChange(View view, boolean b, List<String> list, int i) {
                isTabFocus = b;
            }
        });
        // Sort options are parsed here, before any sort click can open the popup that reads them.
        getSortData();
        getDetailArtist();
        // Posted so it runs after the tab RecyclerView has laid out its children. Before layout,
        // getChildAt(0) returns null, and the caught exception would leave no tab focused.
        artistBinding.musicTab.post(new Runnable() {
            @Override
            public void run() {
                try {
                    artistBinding.musicTab.getLayoutManager().getChildAt(0).requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getSortData() {
        sortData = new ArrayList<>();
        try {
            List<String> sortKeys = Arrays.asList(getResources().getStringArray(R.array.emby_music_sort_key));
            for (String key : sortKeys) {
                // Each entry has the form name|sortName|sortOrder, and the pipe is escaped because
                // split takes a regex. For example, "A|B|C" gives name A, sortName B and sortOrder
                // C. An entry with fewer than three parts throws, and the catch below ends
                // parsing, keeping only the entries already added.
                String[] keys = key.split("\\|");
                EmbySortBean bean = new EmbySortBean();
                bean.setName(keys[0]);
                bean.setSortName(keys[1]);
                bean.setSortOrder(keys[2]);
                sortData.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getDetailArtist() {
        // Asynchronous: the page stays usable while the request runs, and the UI changes only
        // inside the callback.
        EmbyApi.getInstance(this).getEmbyItemInfo(artistId).enqueue(new Callback<EmbyMusicDetailBean>() {
            @Override
            public void onResponse(Call<EmbyMusicDetailBean> call, Response<EmbyMusicDetailBean> response) {
                try {
                    EmbyMusicDetailBean bean = response.body();
                    // Only a body with status 200 updates the page. Network failures and other
                    // statuses leave the title, favor state and images unchanged.
                    if (bean != null && bean.getStatus() == 200) {
                        artistBinding.titleText.setText(bean.getData().getName());
                        artistBinding.favor.setSelected(bean.getData().getUserData().isIsFavorite());
                        String iconUrl = EmbyApi.getInstance(EmbyArtistActivity.this).createMediaImageUrl(bean.getData().getId());
                        String backgroundUrl = EmbyApi.getInstance(EmbyArtistActivity.this).createMediaImageUrl(bean.getData().getParentBackdropItemId(), "Backdrop");
                        // Loads the artist image into the icon, with img_artist_bg as the
                        // placeholder. If that load fails, the error request tries the parent
                        // item's backdrop, and if that also fails it shows img_artist_bg.
                        Glide.with(EmbyArtistActivity.this).load(iconUrl).placeholder(R.drawable.img_artist_bg).error(Glide.with(EmbyArtistActivity.this)
                                .load(backgroundUrl).centerCrop()
                                .error(R.drawable.img_artist_bg)).centerCrop().into(artistBinding.icon);
                        // The background tint is derived from the artist image URL only, never
                        // from the backdrop.
                        setLayoutBackground(iconUrl, backgroundUrl);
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
     * Loads a blurred copy of the image (radius 15, sampling 50) into customTarget rather than
     * into a view, because the drawable is used only to pick a color.
     */
    private void setLayoutBackground(String icon, String background) {
        Glide.with(this).load(icon)
                .transform(new BlurTransformation(15, 50))
                .transition(DrawableTransitionOptions.with(ImageUtil.getDrawableCrossFadeFactory()))
                .centerCrop().into(customTarget);
    }

    /**
     * Converts the loaded drawable to a bitmap, extracts a color from it, applies the get30Color
     * variant to backgroundImg and fades it in over 1500 ms. If the conversion yields null, the
     * background stays unchanged.
     */
    private CustomTarget<Drawable> customTarget = new CustomTarget<Drawable>() {
        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
            if (bitmap != null) {
                ImageUtil.getColorFromImage(bitmap, (color, color50) -> {
                    artistBinding.backgroundImg.setBackgroundColor(ImageUtil.get30Color(color));
                    AnimationUtil.showViewAnimate(artistBinding.backgroundImg, 1500);
                });
            }
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }
    };

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.favor) {
            // Sends the opposite of the current favor state. The button is toggled only after a
            // status 200 reply, so a failed or rejected request leaves it as it was.
            EmbyApi.getInstance(this).likeEmbyItem(artistId, !artistBinding.favor.isSelected()).enqueue(new Callback<EmbyBaseBean>() {
                @Override
                public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                    EmbyBaseBean bean = response.body();
                    if (bean != null) {
                        if (bean.getStatus() == 200) {
                            artistBinding.favor.setSelected(!artistBinding.favor.isSelected());
                        }
                    }
                }

                @Override
                public void onFailure(Call<EmbyBaseBean> call, Throwable t) {

                }
            });
        } else if (view.getId() == R.id.iv_sort) {
            // The popup is built once with the names from getSortString and its arrow is placed
            // using getXOffset of the clicked view. Later clicks only reselect sortPosition and
            // show it again.
            if (sortWindow == null) {
                sortWindow = new EmbyLibraryWindow(this, getSortString(), sortPosition);
                sortWindow.setArrowMarginEnd(getXOffset(view));
                sortWindow.setOnWindowClickListener(EmbyArtistActivity.this);
            }
            sortWindow.setSelectPosition(sortPosition);
            sortWindow.show();
        } else if (view.getId() == R.id.play_all) {
            play(false);
        } else if (view.getId() == R.id.shufflePlayAll) {
            play(true);
        }
    }

    /**
     * Always plays through fragments index 1 (the page built with 101), whichever tab is visible.
     * Any exception is printed and otherwise ignored.
     */
    public void play(boolean isShuf){
        try {
            Fragment fragment = fragments.get(1);
            if(fragment instanceof EmbyMusicFragment){
                EmbyMusicFragment musicFragment = (EmbyMusicFragment) this.fragments.get(1);
                musicFragment.play(isShuf);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Scales the focused button up to 1.1 and returns it to 1.0 when focus leaves.
        com.zalnorel.mylibrary.utils.AnimationUtil.showItemViewAnimation(view, 1.0f, b ? 1.1f : 1.0f, b);
    }

    @Override
    public void onClick(String s, int position) {
        // Acts only while the popup is showing. It applies the chosen sortData entry to every
        // fragment, so both pages share one sort, and then dismisses the popup.
        if (sortWindow != null && sortWindow.isShowing()) {
            sortPosition = position;
            EmbySortBean bean = sortData.get(position);
            for (Fragment fragment : fragments) {
                if (fragment instanceof EmbyMusicFragment) {
                    ((EmbyMusicFragment) fragment).setSort(position, bean.getSortName(), bean.getSortOrder());
                }
            }
            sortWindow.dismiss();
        }
    }

    /**
     * Returns the distance from the screen's right edge to the anchor's horizontal center. For
     * example, with a screen width of 1080, an anchor at x 900 and an anchor width of 80, the
     * result is 1080 - 900 - 40 = 140.
     */
    public int getXOffset(View anchorView) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        int anchorViewWidth = anchorView.getWidth();
        int xoff = screenWidth - location[0] - anchorViewWidth / 2;
        return xoff;
    }

    /**
     * Keeps sortData order, so popup position i refers to sortData.get(i).
     */
    public List<String> getSortString() {
        List<String> result = new ArrayList<>();
        for (EmbySortBean bean : sortData) {
            result.add(bean.getName());
        }
        return result;
    }

    // Back or up from the page content moves focus to the current tab; down from the tab restores the last content focus.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key presses are handled here. Key releases and any case not consumed below go to
        // the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                View view = getCurrentFocus();
                // Back pressed in content (outside icon_layout and not on a tab) while the tab
                // strip is visible saves the focused view and moves focus to the current tab. The
                // key is consumed, so the activity stays open. In any other case Back falls
                // through to the default handling.
                if (view != null && ((ViewGroup) view.getParent()).getId() != R.id.icon_layout && !isTabFocus && artistBinding.musicTab.getVisibility() == View.VISIBLE) {
                    backSelectViewMap.put(tabPosition, view);
                    try {
                        // Assumes tab child index equals tabPosition. If that child is not laid
                        // out, the exception is caught and the key is still consumed.
                        artistBinding.musicTab.getLayoutManager().getChildAt(tabPosition).requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Returns to the remembered content view only when a tab has focus and that view
                // is still visible on screen. Otherwise the default focus search handles the key.
                View view = backSelectViewMap.get(tabPosition);
                if (view != null && isTabFocus && isViewVisible(view)) {
                    view.requestFocus();
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                View view = getCurrentFocus();
                if (view != null) {
                    View nextView = view.focusSearch(View.FOCUS_UP);
                    // With nothing focusable above, the key is consumed so focus stays where it
                    // is.
                    if (nextView == null) {
                        return true;
                    } else if (((ViewGroup) nextView.getParent()).getId() == R.id.icon_layout) {
                        backSelectViewMap.put(tabPosition, view);
                        try {
                            artistBinding.musicTab.getLayoutManager().getChildAt(tabPosition).requestFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    } else if (((ViewGroup) nextView.getParent()).getId() == R.id.music_tab) {
                        backSelectViewMap.put(tabPosition, view);
                        try {
                            artistBinding.musicTab.getLayoutManager().getChildAt(tabPosition).requestFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * isShown requires the view and all its ancestors to be visible. getGlobalVisibleRect also
     * returns false when the view is fully clipped or scrolled off screen.
     */
    public boolean isViewVisible(View view) {
        if (view == null || !view.isShown()) {
            return false;
        }
        Rect rect = new Rect();
        return view.getGlobalVisibleRect(rect);
    }


}
